/*
 * Shows a read-only list of gold holdings with pull-to-refresh, hosted by PufaTradeQueryActivity.
 * A lazy load, an EVENT_DATA event or a header pull each calls loadHoldList, which posts the hold
 * query with tag "10014". onResult copies the returned records into tradeItems as they are and
 * refreshes the adapter, while onError shows the error view. Both callbacks end the
 * pull-to-refresh animation first, and each row shows long and short figures side by side.
 */
package com.obmelix.gold.openaccount.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelix.fragment.BaseFragment;
import com.obmelix.gold.R;
import com.obmelix.gold.widget.ViewProvider;
import com.obmelix.gold.model.PufaLoginModel;
import com.obmelix.gold.model.SpotQueryGoldHoldModel;
import com.obmelix.gold.openaccount.OpenAccountJsonBuilder;
import com.obmelix.gold.openaccount.OpenAccountRequest;
import com.obmelix.gold.openaccount.ResultCallback;
import com.obmelix.gold.openaccount.activity.PufaTradeQueryActivity;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.BusEvents;
import com.obmelix.model.BaseEvent;
import com.zenratra.library.util.CollectionUtil;
import com.obmelix.util.Logger;
import com.obmelix.view.pullview.PullToRefreshView;
import com.obmelix.view.recyclerview.DividerItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 持仓查询界面
 *
 */
public class PufaTradePositionQueryFragment extends BaseFragment implements ViewProvider, ResultCallback, PullToRefreshView.OnHeaderRefreshListener {
	// 菜单选中项
	private int selectedPosition = -1;
	@Bind(R.id.rv_trade_list)
	RecyclerView mTradeRecyclerView;
	/**
	 * Null after onDestroyView unbinds it. onResult and onError test it to drop replies that
	 * arrive once the view is gone.
	 */
	@Bind(R.id.prv_hold_query)
	PullToRefreshView mPullToRefreshView;

    private OpenAccountRequest presenter;

    /**
     * Rows for the adapter, refilled wholesale on each recognised reply.
     */
    protected ArrayList<SpotQueryGoldHoldModel.LoopResult> tradeItems = new ArrayList<SpotQueryGoldHoldModel.LoopResult>();

    // 数字格式化
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    private final String logTag = getClass().getSimpleName();

	@Override
	protected int setContentLayout() {
		return R.layout.fragment_pufa_trade_hold;
	}

	@Override
	protected void initView() {
		ButterKnife.bind(this, getContentView());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mTradeRecyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
		mTradeRecyclerView.setAdapter(adapter);
        mTradeRecyclerView.addItemDecoration(new DividerItemDecoration(getResources(), R.color.bg_gray2,
                R.dimen.line_size, LinearLayoutManager.VERTICAL));
	}

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A header pull calls onHeaderRefresh, which reloads the list.
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        // Created after the pull listener is set. loadHoldList checks it for null, so a load
        // triggered before this line runs sends no request.
        presenter = new OpenAccountRequest(this);
    }
	@Override
	protected void lazyLoad() {
        loadHoldList();
	}

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);

        if (event.getEvent() == BusEvents.EVENT_DATA) {
            loadHoldList();
        }
    }


    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadHoldList();
    }

    /***
     * 获取持仓列表
     */
    public void loadHoldList() {
        // The host activity must be PufaTradeQueryActivity or the cast throws.
        PufaLoginModel model = ((PufaTradeQueryActivity)getActivity()).getLoginModel();
        if (model != null) {
            String json = OpenAccountJsonBuilder.buildDefaultJson();
            // 处理url中的/字符
            json = json.replaceAll("%2F", "/");

            String url = ApiUrls.spotGoldHoldUrl + model.getIdNo();
            Logger.d(logTag, "url=" + url);
            Logger.d(logTag, "json=" + json);

            if (json != null && json.length() > 0  && presenter != null) {
                presenter.postJson(url, json, SpotQueryGoldHoldModel.class, "10014");
            }
        }
    }

    /***
     * 返回持仓数据的回调
     */
    @Override
    public void onResult(Object result, String tag) {
        if (isDetached() || isHidden() || getActivity() == null || getActivity().isFinishing() || mPullToRefreshView == null) {
            return;
        }

        // The refresh header is closed and the content view shown before the tag is checked, so
        // even an unrecognised reply ends the loading state.
        mPullToRefreshView.finishRefresh();
        showContentView();

        if ("10014".equals(tag) && result instanceof SpotQueryGoldHoldModel) {
            // 持仓查询结果
            SpotQueryGoldHoldModel model = (SpotQueryGoldHoldModel) result;
            // 持仓数据
            List<SpotQueryGoldHoldModel.LoopResult> itemResults = model.getIASPDB().getPLAIN().getBODY().getLoopResult();
            // Cleared first, so a reply whose list fails the isNotEmpty check leaves the screen
            // empty instead of keeping old rows. Records are added unsplit and in reply order.
            tradeItems.clear();
            if(CollectionUtil.isNotEmpty(itemResults)){
                tradeItems.addAll(itemResults);
        }
            adapter.notifyDataSetChanged();

        }
    }

    @Override
	public void onError(String error, String tag) {
        if (isDetached() || isHidden() || getActivity() == null || getActivity().isFinishing() || mPullToRefreshView == null) {
            return;
        }

        mPullToRefreshView.finishRefresh();
        // tradeItems is left unchanged on error.
        showErrorView();
	}


	/**
	 * 销毁视图时解绑
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	/**
	 * 持仓列表适配器
	 */
	private BaseQuickAdapter<SpotQueryGoldHoldModel.LoopResult> adapter = new BaseQuickAdapter(R.layout.item_pufa_trade_hishold , tradeItems) {

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object object) {
            SpotQueryGoldHoldModel.LoopResult topListQuoteModel = (SpotQueryGoldHoldModel.LoopResult)object;
            bindItem(baseViewHolder, topListQuoteModel);
        }

        // 绑定数据
        protected void bindItem(BaseViewHolder helper, SpotQueryGoldHoldModel.LoopResult topListQuoteModel) {
            try {
                String agreemntStr = "";
                // Agreement numbers 3, 7 and 9 get a contract label, and other values show an
                // empty code.
                if("3".equals(topListQuoteModel.getAgreementNo())){
                    agreemntStr = "Au(T+D)";
                }else if("7".equals(topListQuoteModel.getAgreementNo())){
                    agreemntStr = "Ag (T+D)";
                }else if("9".equals(topListQuoteModel.getAgreementNo())){
                    agreemntStr = "mAu (T+D)";
                }
                helper.setText(R.id.agreementNoTx, agreemntStr);

                // Long and short price and volume, plus the floating value, are shown as the raw
                // reply strings with no formatting.
                helper.setText(R.id.buyEvenPriceTx, topListQuoteModel.getBuyEvenPrice());
                helper.setText(R.id.buyHoldVolumeTx, topListQuoteModel.getBuyHoldVolume());

                helper.setText(R.id.saleEvenPriceTx, topListQuoteModel.getSaleEvenPrice());
                helper.setText(R.id.saleHoldVolumeTx, topListQuoteModel.getSaleHoldVolume());

                helper.setText(R.id.floatingPriceTx, topListQuoteModel.getFloatingPrice());

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    @Override
    public View getView2() {
        return mTradeRecyclerView;
    }
}
