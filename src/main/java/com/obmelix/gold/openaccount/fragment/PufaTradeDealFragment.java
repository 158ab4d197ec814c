/*
 * Shows the logged-in user's spot trade deals in a RecyclerView. loadDeals runs on lazy load and
 * on each EVENT_DATA bus event. It builds a query JSON and posts it through the OpenAccountRequest
 * created in initData, with this fragment as the callback. onResult then refills dealList, which
 * backs the adapter, and refreshes the list. Loading needs both that request object and the
 * MainActivity login model, and results that arrive while the fragment is hidden or detached are
 * dropped.
 */
package com.obmelix.gold.openaccount.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmelix.fragment.BaseFragment;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.contract.PositionPresenter;
import com.obmelix.gold.model.PufaLoginModel;
import com.obmelix.gold.model.SpotQueryDealModel;
import com.obmelix.gold.openaccount.OpenAccountJsonBuilder;
import com.obmelix.gold.openaccount.OpenAccountRequest;
import com.obmelix.gold.openaccount.ResultCallback;
import com.obmelix.gold.widget.ViewProvider;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.BusEvents;
import com.obmelix.model.BaseEvent;
import com.zenratra.library.util.CollectionUtil;
import com.obmelix.util.Logger;
import com.obmelix.view.recyclerview.DividerItemDecoration;
import com.recycler.quick.adapter.base.QuickAdapter;
import com.recycler.quick.adapter.base.QuickViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PufaTradeDealFragment extends BaseFragment implements ViewProvider, ResultCallback {
    @Bind(R.id.rv_trade_list)
    RecyclerView mTradeRecyclerView;

    private PositionPresenter dealRepository = new PositionPresenter();
    private OpenAccountRequest presenter;
    /**
     * Passed to the adapter at construction and refilled in place by onResult, so the reference
     * itself is never reassigned.
     */
    protected ArrayList<SpotQueryDealModel.LoopResult> dealList = new ArrayList<SpotQueryDealModel.LoopResult>();

    /**
     * Used as the log tag in loadDeals.
     */
    private final String className = getClass().getSimpleName();

    /**
     * Field initializers run in textual order, so dealList is already non-null when it is handed
     * to the adapter here.
     */
    private QuickAdapter<SpotQueryDealModel.LoopResult> adapter
            = new QuickAdapter(R.layout.item_pufa_trade_deal, dealList) {
        @Override
        protected void convert(QuickViewHolder helper, Object tradeModel) {
            bindDeal(helper, (SpotQueryDealModel.LoopResult) tradeModel);
        }

        // The whole row binding sits in one try, so an exception from any getter stops filling the
        // row at that point and is ignored.
        protected void bindDeal(QuickViewHolder helper, SpotQueryDealModel.LoopResult model) {
            try {
                DecimalFormat df = new DecimalFormat("");
                String bargCode = "";
                if ("".equals(model.getAgreementNo())) {
                    bargCode = "";
                } else if ("".equals(model.getAgreementNo())) {
                    bargCode = "";
                } else if ("".equals(model.getAgreementNo())) {
                    bargCode = "";
                }
                helper.setText(R.id.tv_trade_list_code, bargCode);

                String spotAll = "";
                if (model.getKaratEvenFlag().equals("")) {
                    spotAll = "";
                } else if (model.getKaratEvenFlag().equals("")) {
                    spotAll = "";
                }
                String bsWay = "";
                if (model.getBusinessWay().equals("")) {
                    bsWay = "";
                } else if (model.getBusinessWay().equals("")) {
                    bsWay = "";
                }

                helper.setText(R.id.tv_trade_list_1_1, bsWay);
                helper.setText(R.id.tv_trade_list_1_2, spotAll);
                helper.setText(R.id.tv_trade_list_1_3, model.getBargainPrice());
                helper.setText(R.id.tv_trade_list_2_1, model.getBargainAmount());
                helper.setText(R.id.tv_trade_list_2_2, model.getBargainMoney());
                helper.setText(R.id.tv_trade_list_2_3, model.getBargainTime());
            } catch (Exception e) {

            }
        }

    };

    public static PufaTradeDealFragment newInstance() {
        PufaTradeDealFragment fragment = new PufaTradeDealFragment();
        return fragment;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_trade_list;
    }

    @Override
    protected void initView() {
        // Must run before mTradeRecyclerView is touched, since the field stays null until bound.
        ButterKnife.bind(this, getContentView());
        mTradeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTradeRecyclerView.setAdapter(adapter);
        mTradeRecyclerView.addItemDecoration(new DividerItemDecoration(
                getResources(), R.color.bg_gray2, R.dimen.list_divider_height, 1
        ));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // loadDeals returns early while this is null, so a load requested before initData does
        // nothing.
        presenter = new OpenAccountRequest(this);
    }

    @Override
    protected void lazyLoad() {
        loadDeals();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated binder's unbind, which nulls mTradeRecyclerView, so getView2 returns
        // null after this.
        ButterKnife.unbind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // Other event types are left to the base class handling above.
        if (event.getEvent() == BusEvents.EVENT_DATA) {
            loadDeals();
        }
    }

    public void loadDeals() {
        if (presenter == null) {
            return;
        }

        // Assumes the host is a MainActivity; any other host makes this cast throw.
        PufaLoginModel model = ((MainActivity) getActivity()).getLoginModel();

        if (model == null) {
            return;
        }

        String j_json = OpenAccountJsonBuilder.buildEntrustQueryJson("", "", "", "", "", "", "", "", "", "");
        j_json = j_json.replaceAll("", "");

        // The deal URL is the base spot deal URL with the user's id number appended directly.
        String dealUrl = ApiUrls.spotDealUrl + model.getIdNo();
        Logger.d(className, dealUrl + "");
        Logger.d(className, j_json + "");
        if (j_json != null && j_json.length() > 0) {
            // The request code given here is the one onResult compares against before it accepts
            // the result.
            presenter.postJson(dealUrl, j_json, SpotQueryDealModel.class, "");
        }
    }

    @Override
    public void onResult(Object result, String requestCode) {
        // A result that arrives while hidden is discarded rather than deferred, so the list stays
        // stale until the next load.
        if (isDetached() || isHidden() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if ("".equals(requestCode)) {
            if (result instanceof SpotQueryDealModel) {
                SpotQueryDealModel model = (SpotQueryDealModel) result;
                // Every level of this getter chain must be non-null, since nothing here catches a
                // failure.
                List<SpotQueryDealModel.LoopResult> loopResult = model.getIASPDB().getPLAIN().getBODY().getLoopResult();
                // An empty result leaves the previously shown deals in place instead of clearing
                // the list.
                if (CollectionUtil.isNotEmpty(loopResult)) {
                    dealList.clear();
                    dealList.addAll(loopResult);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onError(String message, String tag) {

    }


    /**
     * Exposes the list view itself as this fragment's ViewProvider view.
     */
    @Override
    public View getView2() {
        return mTradeRecyclerView;
    }
}
