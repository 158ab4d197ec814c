/*
 * Shows the account-opening channels, hides any channel the server marks as not shown, and sends
 * each tap to the matching start screen or guide page. After the views are bound, initData fetches
 * the channel list and registers the pull-to-refresh listener, and each header pull repeats the
 * same fetch. Every response path ends the refresh animation. UI access in the callbacks is
 * null-checked because onDestroyView unbinds the fields while a request may still be in flight.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelix.gold.R;
import com.obmelix.gold.activity.WebViewActivity;
import com.obmelix.gold.model.PufaAccountChannelModel;
import com.obmelix.gold.openaccount.NoSupportActivity;
import com.obmelix.gold.openaccount.PufaKuaiOpenActivity;
import com.obmelix.helper.ApiUrls;
import com.obmelix.http.HttpCallBack;
import com.obmelix.http.RequestTask;
import com.obmelix.model.BaseModel;
import com.zenratra.library.util.CollectionUtil;
import com.obmelix.view.pullview.PullToRefreshView;

import java.util.List;

public class MulGoldOpenFrament extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener   {
    @Bind(R.id.tx_pufabank_name)
    TextView txPufabankName;
    @Bind(R.id.tv_pufa_openguide)
    TextView tvPufaOpenguide;
    @Bind(R.id.openaccount_bt_pufa)
    TextView openaccountBtPufa;
    @Bind(R.id.tx_guangxi_name)
    TextView txGuangxiName;
    @Bind(R.id.tv_guangxi_openguide)
    TextView tvGuangxiOpenguide;
    @Bind(R.id.openaccount_bt_submit)
    Button openaccountBtSubmit;
    @Bind(R.id.tx_ningbobank_name)
    TextView txNingbobankName;
    @Bind(R.id.pufaLayout)
    RelativeLayout pufaLayout;
    @Bind(R.id.pinganLayout)
    RelativeLayout pinganLayout;
    @Bind(R.id.ningboLayout)
    RelativeLayout ningboLayout;
    @Bind(R.id.gaungxiLayout)
    RelativeLayout gaungxiLayout;
    @Bind(R.id.prv_open_channel)
    PullToRefreshView prvTradeChannel;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_gold_open_account;
    }

    @Override
    protected void initView() {
        // initData dereferences prvTradeChannel right away, so this binding must already have
        // happened, or that call throws a NullPointerException.
        ButterKnife.bind(this, getContentView());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadTradeChannels();
        prvTradeChannel.setOnHeaderRefreshListener(this);
    }

    /**
     * Issues a GET to the account-channel endpoint and asks for the body as
     * PufaAccountChannelModel; the three callbacks cover a success, an exception that carries a
     * model, and a plain error with a code.
     */
    private void loadTradeChannels() {
        RequestTask
                .get(ApiUrls.getAccountChannelUrl())
                .model(PufaAccountChannelModel.class)
                .call(new HttpCallBack() {
                    @Override
                    public void requestSuccess(String s, BaseModel baseModel) {
                        // Checked because the response can arrive after onDestroyView, when
                        // unbinding has set the field to null.
                        if (prvTradeChannel != null) {
                            prvTradeChannel.finishRefresh();
                        }

                        // The instanceof test also rejects a null model, so a success without a
                        // parsed body changes only the refresh state.
                        if (baseModel instanceof PufaAccountChannelModel) {
                            PufaAccountChannelModel accountChannelModel = (PufaAccountChannelModel) baseModel;
                            List<PufaAccountChannelModel.Data>  data = accountChannelModel.getData();
                            // A null or empty list leaves every layout as it is. Layouts are only
                            // hidden here, never made visible again, so a later refresh in which a
                            // channel comes back with is_show other than "0" does not bring it
                            // back.
                            if (CollectionUtil.isNotEmpty(data)) {
                                for (int i = 0; i < data.size(); i++) {
                                    PufaAccountChannelModel.Data  accountData = data.get(i);
                                    // hide the layouts of channels the server marks as not shown
                                    if ("0".equals(accountData.getIs_show())) {
                                        // Matching is on the exact code. For example, an entry
                                        // with enname "PAB" and is_show "0" hides pinganLayout. An
                                        // unlisted code is ignored, and so is a null is_show,
                                        // because each comparison calls equals on the constant.
                                        if ("NBCB".equals(accountData.getEnname())) {
                                            if (ningboLayout!=null){
                                                ningboLayout.setVisibility(View.GONE);
                                            }
                                        } else if ("SPDB".equals(accountData.getEnname())){
                                            if (pufaLayout!=null) {
                                                pufaLayout.setVisibility(View.GONE);
                                            }
                                        } else if ("PAB".equals(accountData.getEnname())){
                                            if (pinganLayout!=null) {
                                                pinganLayout.setVisibility(View.GONE);
                                            }
                                        }else if ("FESSC".equals(accountData.getEnname())){
                                            if (gaungxiLayout!=null) {
                                                gaungxiLayout.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Both failure paths only stop the refresh indicator; the layouts keep
                    // whatever visibility the last successful response gave them.
                    @Override
                    public void requestException(String s, int i, BaseModel baseModel) {
                        if (prvTradeChannel != null) {
                            prvTradeChannel.finishRefresh();
                        }
                    }

                    @Override
                    public void requestError(String s, int i) {
                        if (prvTradeChannel != null) {
                            prvTradeChannel.finishRefresh();
                        }
                    }

                });
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A header pull reruns the same fetch, and its callbacks end the pull through
        // finishRefresh.
        loadTradeChannels();
    }

    @Override
    public  void onDestroyView()  {
        super.onDestroyView();
        // Unbinding after the superclass call sets the bound fields to null, which is what the
        // null checks in the request callbacks guard against.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.pufaLayout, R.id.tv_pufa_openguide, R.id.pinganLayout, R.id.tv_pinagan_openguide,
             R.id.ningboLayout, R.id.tv_ningbo_openguide, R.id.tv_guangxi_openguide, R.id.openaccount_bt_submit})
    public void onClick(View view) {
        // Dispatches on the clicked view's id; an id with no case reaches default and does
        // nothing.
        switch (view.getId()) {
            case R.id.pufaLayout:
                // The pufa layout opens the quick-open flow, while the pingan and ningbo layouts
                // open NoSupportActivity, each with its own title text.
                PufaKuaiOpenActivity.start(getActivity());
                break;

            case R.id.tv_pufa_openguide:

                // Each guide link opens WebViewActivity with a localized title and a fixed guide
                // page address.
                WebViewActivity.start(getActivity(), getString(R.string.openaccount_pufa_guide),
                        "http://m.goldapp.example/pfaccount/apppfguide.html");
                break;

            case R.id.pinganLayout:
                NoSupportActivity.start(getActivity(),getString(R.string.openaccount_pingan_openaccount));
                break;

            case R.id.tv_pinagan_openguide:
                WebViewActivity.start(getActivity(), getString(R.string.openaccount_pingan_guide),
                        "http://m.goldapp.example/paguide.html");
                break;

            case R.id.ningboLayout:
                NoSupportActivity.start(getActivity(),getString(R.string.openaccount_ningbo_openaccount));
                break;

            case R.id.tv_ningbo_openguide:
                WebViewActivity.start(getActivity(), getString(R.string.openaccount_ningbo_guide),
                        "http://m.goldapp.example/nbguide.html");
                break;
            default:
                break;
        }
    }


}
