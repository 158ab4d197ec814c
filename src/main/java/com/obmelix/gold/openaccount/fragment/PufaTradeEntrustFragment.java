/*
 * Shows the logged-in user's spot trade entrusts in a RecyclerView and lets the user ask to cancel
 * one. Loading runs from lazyLoad and from each EVENT_DATA bus event. loadEntrustList builds a
 * JSON query and posts it through OpenAccountRequest to a URL ending in the login model's ID
 * number, and the response comes back through onResult. onResult refills entrustResults, the same
 * list the adapter was built on, and then refreshes the adapter. Pressing a row's cancel button
 * reads the row position from the button's tag and passes that row's entrust number to the
 * EntrustListener given to setListener. Nothing loads until initData has created presenter.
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
import com.obmelix.gold.widget.ViewProvider;
import com.obmelix.gold.contract.PositionPresenter;
import com.obmelix.gold.model.PufaLoginModel;
import com.obmelix.gold.model.SpotQueryEntrustModel;
import com.obmelix.gold.openaccount.OpenAccountJsonBuilder;
import com.obmelix.gold.openaccount.OpenAccountRequest;
import com.obmelix.gold.openaccount.ResultCallback;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.BusEvents;
import com.obmelix.model.BaseEvent;
import com.zenratra.library.util.CollectionUtil;
import com.obmelix.util.Logger;
import com.obmelix.view.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 浦发委托列表
 */

public class PufaTradeEntrustFragment extends BaseFragment implements ViewProvider, ResultCallback {
    /**
     * Filled in by the view binder during initView and cleared again in onDestroyView.
     */
    @Bind(R.id.rv_trade_list)
    RecyclerView mTradeRecyclerView;

    private PositionPresenter requestHelper = new PositionPresenter();
    /**
     * Stays null until initData runs, and while it is null loadEntrustList returns without sending
     * a request.
     */
    private OpenAccountRequest presenter;
    /**
     * The adapter holds this same instance, so onResult must change it in place with clear and
     * addAll rather than assign a new list.
     */
    protected ArrayList<SpotQueryEntrustModel.LoopResult> entrustResults = new ArrayList<>();
    /**
     * May be null; in that case cancel clicks do nothing.
     */
    private EntrustListener listener;

    public static PufaTradeEntrustFragment newInstance() {
        PufaTradeEntrustFragment fragment = new PufaTradeEntrustFragment();
        return fragment;
    }

    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private final String tagName = this.getClass().getSimpleName();

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_trade_list;
    }

    @Override
    protected void initView() {
        // Binding has to come first, because the calls below use mTradeRecyclerView.
        ButterKnife.bind(this, getContentView());

        mTradeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTradeRecyclerView.setAdapter(adapter);
        // Draws the row dividers using the bg_gray2 color and the list_divider_height dimension.
        mTradeRecyclerView.addItemDecoration(new DividerItemDecoration(getResources(), R.color.bg_gray2,
                R.dimen.list_divider_height, 1));
    }


    /**
     * Built when the field is initialized, over entrustResults, and written as an anonymous
     * subclass so its click handler can reach the fragment's listener and list.
     */
    private com.chad.library.adapter.base.BaseQuickAdapter<SpotQueryEntrustModel.LoopResult> adapter = new com.chad.library.adapter.base.BaseQuickAdapter(R.layout.item_pufa_trade_entrust, entrustResults) {

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder holder, Object item) {
            // Because the adapter uses the raw type, items arrive as Object and are cast to
            // LoopResult before the row is filled.
            convertItem(holder, (SpotQueryEntrustModel.LoopResult) item);
        }

        protected void convertItem(com.chad.library.adapter.base.BaseViewHolder helper, SpotQueryEntrustModel.LoopResult item) {
            // An exception while filling a row, such as a null field in the server data, is
            // printed and leaves the row partly filled instead of crashing the list.
            try {
                String tvCode = "";//品种代码

                if ("".equals(item.getAgreementNo())) {
                    tvCode = "";
                } else if ("".equals(item.getAgreementNo())) {
                    tvCode = "";
                } else if ("".equals(item.getAgreementNo())) {
                    tvCode = "";
                }

                helper.setText(R.id.tv_trade_list_code, tvCode);

                String isT02Val = "";
                if (item.getKaratEvenFlag().equals("")) {
                    isT02Val = "";
                } else if (item.getKaratEvenFlag().equals("")) {
                    isT02Val = "";
                }

                String isT01Val = "";
                if (item.getBusinessWay().equals("")) {
                    isT01Val = "";
                } else if (item.getBusinessWay().equals("")) {
                    isT01Val = "";
                }

                helper.setText(R.id.tv_trade_list_1_1, isT01Val);
                helper.setText(R.id.tv_trade_list_1_2, isT02Val);
                // Price, amounts and time are shown as they come from the server, with no
                // formatting.
                helper.setText(R.id.tv_trade_list_1_3, item.getEntrustPrice());

                String entrustStatus = "";//委托状态
                if (item.getEntrustStatus().equals("")) {
                    entrustStatus = "";
                } else if (item.getEntrustStatus().equals("")) {
                    entrustStatus = "";
                } else if (item.getEntrustStatus().equals("")) {
                    entrustStatus = "";
                } else if (item.getEntrustStatus().equals("")) {
                    entrustStatus = "";
                } else if (item.getEntrustStatus().equals("")) {
                    entrustStatus = "";
                } else if (item.getEntrustStatus().equals("")) {
                    entrustStatus = "";
                } else if (item.getEntrustStatus().equals("")) {
                    entrustStatus = "";
                } else if (item.getEntrustStatus().equals("")) {
                    entrustStatus = "";
                } else if (item.getEntrustStatus().equals("")) {
                    entrustStatus = "";
                } else if (item.getEntrustStatus().equals("")) {
                    entrustStatus = "";
                } else if (item.getEntrustStatus().equals("")) {
                    entrustStatus = "";
                } else if (item.getEntrustStatus().equals("")) {
                    entrustStatus = "";
                }

                helper.setText(R.id.tv_trade_list_2_1, entrustStatus);
                helper.setText(R.id.tv_trade_list_2_2, item.getEntrustAmount());

                // For the matching statuses the cancel button is hidden. Otherwise it is shown and
                // wired to the shared click listener.
                if (!"".equals(item.getEntrustStatus()) && !"".equals(item.getEntrustStatus())) {
                    helper.setVisible(R.id.tv_trade_item_button_2, false);
                } else {
                    View viewCancel = helper.getView(R.id.tv_trade_item_button_2);
                    //撤单
                    viewCancel.setVisibility(View.VISIBLE);
                    // The adapter position stored here is the index that itemClickListener later
                    // uses to read from entrustResults.
                    viewCancel.setTag(helper.getAdapterPosition());
                    viewCancel.setOnClickListener(itemClickListener);
                }

                helper.setText(R.id.tv_trade_list_2_3, item.getBargainAmount());

                helper.setText(R.id.tv_trade_list_3_1, item.getEntrustTime());

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // One listener serves every row, and it tells rows apart only by the tag on the clicked
        // view.
        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.tv_trade_item_button_2:
                        int index = (Integer) v.getTag();
                        if (listener != null) {
                            // Only the entrust number is passed on, and the boolean that
                            // cancelEntrust returns is ignored.
                            SpotQueryEntrustModel.LoopResult item = entrustResults.get(index);
                            listener.cancelEntrust(item.getEntrustNo());
                        }
                        break;

                }
            }
        };
    };

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers this fragment as the callback that receives request results in onResult and
        // onError.
        presenter = new OpenAccountRequest(this);
    }

    @Override
    protected void lazyLoad() {
        loadEntrustList();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the bound RecyclerView once the view has been destroyed.
        ButterKnife.unbind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent data) {
        super.onEventMainThread(data);
        // Every EVENT_DATA event starts a new query, so the list reloads whenever something in the
        // app posts that event.
        if (data.getEvent() == BusEvents.EVENT_DATA) {
            loadEntrustList();
        }
    }

    /**
     * 获取委托列表数据
     */
    public void loadEntrustList() {
        if (presenter == null) {
            return;
        }
        // The hosting activity is cast to MainActivity, and that cast throws if the host is some
        // other activity. With no login model there is no ID number for the URL, so no request is
        // sent.
        PufaLoginModel loginModel = ((MainActivity) getActivity()).getLoginModel();
        if (loginModel == null) {
            return;
        }

        String jsonData = OpenAccountJsonBuilder.buildEntrustQueryJson("", "", "", "", "", "", "", "", "", "").replaceAll("", "");
        String url = ApiUrls.spotEntrustQueryUrl + loginModel.getIdNo();
        Logger.d(tagName, "" + url);

        Logger.d(tagName, "" + jsonData);
        // The request goes out only when the built JSON is non-null and non-empty.
        if (jsonData != null && jsonData.length() > 0) {
            presenter.postJson(url, jsonData, SpotQueryEntrustModel.class, "");
        }
    }

    @Override
    public void onResult(Object result, String message) {
        // A result that arrives while the fragment is detached or hidden, or while its activity is
        // gone or finishing, is dropped without touching the UI. The next lazyLoad or EVENT_DATA
        // event loads the list again.
        if (isDetached() || isHidden() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if ("".equals(message)) {
            if (result instanceof SpotQueryEntrustModel) {
                SpotQueryEntrustModel dataModel = (SpotQueryEntrustModel) result;
                // The rows sit several wrapper objects deep inside the response model.
                List<SpotQueryEntrustModel.LoopResult> list = dataModel.getIASPDB().getPLAIN().getBODY().getLoopResult();
                // The list is cleared first, so a response with a null or empty row list empties
                // the display instead of leaving the old rows.
                entrustResults.clear();
                if (CollectionUtil.isNotEmpty(list)) {
                    entrustResults.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onError(String message, String tag) {

    }

    @Override
    public View getView2() {
        return mTradeRecyclerView;
    }

    /**
     * A listener has to be set here for cancel clicks to have any effect.
     */
    public void setListener(EntrustListener listener) {
        this.listener = listener;
    }

    /**
     * 委托列表的监听事件
     */
    public interface EntrustListener {

        /**
         * 撤单
         *
         * @param entrustNo
         */
        boolean cancelEntrust(String entrustNo);

    }
}
