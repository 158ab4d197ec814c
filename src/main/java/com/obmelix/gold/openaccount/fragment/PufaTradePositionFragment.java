/*
 * Lists the logged-in user's open gold positions and lets the user select a row or press its trade
 * buttons. A lazy load or an EVENT_DATA event calls loadHoldList, which posts the hold query
 * through OpenAccountRequest with tag "10014". The reply comes back to onResult, which hands the
 * raw records to the parent fragment's trade helper, rebuilds tradeItems with each record's short
 * side split into its own row, and refreshes the adapter. The adapter and the click listener share
 * tradeItems and selectedPosition: rows are tagged with their position, and taps update the
 * selection and pass the row's record to the TradeActionListener set through setPositionListener.
 */
package com.obmelix.gold.openaccount.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelix.fragment.BaseFragment;
import com.obmelix.gold.R;
import com.obmelix.gold.widget.ViewProvider;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.model.PufaLoginModel;
import com.obmelix.gold.model.SpotQueryGoldHoldModel;
import com.obmelix.gold.openaccount.OpenAccountJsonBuilder;
import com.obmelix.gold.openaccount.OpenAccountRequest;
import com.obmelix.gold.openaccount.ResultCallback;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.BusEvents;
import com.obmelix.model.BaseEvent;
import com.zenratra.library.util.CollectionUtil;
import com.obmelix.util.Logger;
import com.obmelix.view.recyclerview.DividerItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 持仓界面
 *
 */
public class PufaTradePositionFragment extends BaseFragment implements ViewProvider, ResultCallback {
	// 菜单选中项
	private int selectedPosition = -1;
	/**
	 * Bound by ButterKnife in initView and set back to null in onDestroyView, so code that may run
	 * after the view is destroyed must not rely on it.
	 */
	@Bind(R.id.rv_trade_list)
	RecyclerView mTradeRecyclerView;

    /**
     * Created in initData with this fragment as callback. loadHoldList uses it without a null
     * check, so initData must have run before any load is triggered.
     */
    private OpenAccountRequest presenter;

    /**
     * Rows shown by the adapter, which is built over this same list. onResult refills it in place,
     * and click handlers index it by the adapter position stored in each view's tag.
     */
    protected ArrayList<SpotQueryGoldHoldModel.LoopResult> tradeItems = new ArrayList<SpotQueryGoldHoldModel.LoopResult>();

    // 数字格式化
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    private final String logTag = getClass().getSimpleName();
    /** 交易按钮监听器 */
    private TradeActionListener listener;

	public static PufaTradePositionFragment newInstance() {
		return new PufaTradePositionFragment();
	}

	@Override
	protected int setContentLayout() {
		return R.layout.fragment_trade_list;
	}

	@Override
	protected void initView() {
		// Binding must come first, because the calls below dereference mTradeRecyclerView, which
		// is null until ButterKnife assigns it.
		ButterKnife.bind(this, getContentView());
		// 添加选择菜单列表视图样式
		mTradeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mTradeRecyclerView.setAdapter(adapter);
        mTradeRecyclerView.addItemDecoration(new DividerItemDecoration(getResources(), R.color.bg_gray2,
                R.dimen.list_divider_height, LinearLayoutManager.VERTICAL));
	}

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Passing this routes the request's replies to onResult and onError below.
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

    /***
     * 获取持仓列表
     */
    public void loadHoldList() {
        // The host activity must be MainActivity or the cast throws. With no login model yet,
        // nothing is requested and the list keeps its rows.
        PufaLoginModel model = ((MainActivity)getActivity()).getLoginModel();
        if (model != null) {
            String json = OpenAccountJsonBuilder.buildDefaultJson();
            // 处理url中的/字符
            json = json.replaceAll("%2F", "/");

            String url = ApiUrls.spotGoldHoldUrl + model.getIdNo();
            Logger.d(logTag, "url=" + url);
            Logger.d(logTag, "json=" + json);

            if (json != null && json.length() > 0) {
                // The tag "10014" is what onResult checks to recognise this reply, so both must
                // change together.
                presenter.postJson(url, json, SpotQueryGoldHoldModel.class, "10014");
            }
        }
    }

    /***
     * 返回持仓数据的回调
     */
    @Override
    public void onResult(Object result, String tag) {
        // Replies are dropped if they arrive after the fragment is detached or hidden, or while
        // its activity is finishing. A hidden fragment therefore keeps its old rows until the next
        // load.
        if (isDetached() || isHidden() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        try {

            if ("10014".equals(tag) && result instanceof SpotQueryGoldHoldModel) {
                // 持仓查询结果
                SpotQueryGoldHoldModel model = (SpotQueryGoldHoldModel) result;
                // 持仓数据
                List<SpotQueryGoldHoldModel.LoopResult> itemResults = model.getIASPDB().getPLAIN().getBODY().getLoopResult();
                // A null result leaves the previous rows untouched. An empty result clears them.
                if (itemResults != null) {
                    // The parent fragment must be a PufaTradeFragment. Its trade helper receives
                    // itemResults on the next statement, before the loop below zeroes sale fields
                    // on those same record objects.
                    tradeItems.clear();
                    ((PufaTradeFragment) getParentFragment()).getTradeHelper().setHoldData(itemResults, ((PufaTradeFragment) getParentFragment()).getFloatingEarnView());

                    // 将卖持仓分离到一个新的单元
                    for (int idx = 0; idx < itemResults.size(); idx++) {
                        SpotQueryGoldHoldModel.LoopResult loopResult = itemResults.get(idx);

                        // A record with a positive short volume is split into two rows. For
                        // example, buy volume 2 and sale volume 3 gives the original record with
                        // its sale fields zeroed, followed by a new record holding the agreement
                        // number and the sale price, volume and freeze. If buy volume and buy
                        // freeze are both 0, only the new short row is added.
                        if (loopResult.getSaleHoldVolume() != null && Long.parseLong(loopResult.getSaleHoldVolume()) > 0) {
                            // 空单
                            SpotQueryGoldHoldModel.LoopResult saleResult = new SpotQueryGoldHoldModel.LoopResult();
                            saleResult.setAgreementNo(loopResult.getAgreementNo());
                            saleResult.setSaleEvenPrice(loopResult.getSaleEvenPrice());
                            // Zeroing the sale fields on the original makes bindItem treat it as a
                            // long row. Without this, a record holding only frozen long quantity
                            // would match the sale volume branch in bindItem first.
                            loopResult.setSaleEvenPrice("0");
                            saleResult.setSaleHoldVolume(loopResult.getSaleHoldVolume());
                            loopResult.setSaleHoldVolume("0");
                            saleResult.setSaleHoldFreeze(loopResult.getSaleHoldFreeze());
                            loopResult.setSaleHoldFreeze("0");

                            Logger.d(logTag, "floatingPrice=" + loopResult.getFloatingPrice());

                            // The original stays in the list only when it still has long volume or
                            // frozen long volume above zero.
                            if (loopResult.getBuyHoldVolume() != null && Long.parseLong(loopResult.getBuyHoldVolume()) > 0) {
                                tradeItems.add(loopResult);
                            } else if (loopResult.getBuyHoldFreeze() != null && Long.parseLong(loopResult.getBuyHoldFreeze()) > 0) {
                                tradeItems.add(loopResult);
                            }
                            // The short row is added after the long row of the same record, if
                            // there is one.
                            tradeItems.add(saleResult);
                        } else if (loopResult.getSaleHoldFreeze() != null && Long.parseLong(loopResult.getSaleHoldFreeze()) > 0) {
                            // Same split when only the frozen short quantity is positive. The new
                            // row then carries a sale volume that is null or not above zero, so
                            // bindItem reaches its frozen sale branch and hides the button bar for
                            // it.
                            SpotQueryGoldHoldModel.LoopResult saleResult = new SpotQueryGoldHoldModel.LoopResult();
                            saleResult.setAgreementNo(loopResult.getAgreementNo());
                            saleResult.setSaleEvenPrice(loopResult.getSaleEvenPrice());
                            loopResult.setSaleEvenPrice("0");
                            saleResult.setSaleHoldVolume(loopResult.getSaleHoldVolume());
                            loopResult.setSaleHoldVolume("0");
                            saleResult.setSaleHoldFreeze(loopResult.getSaleHoldFreeze());
                            loopResult.setSaleHoldFreeze("0");
                            Logger.d(logTag, "floatingPrice=" + loopResult.getFloatingPrice());

                            if (loopResult.getBuyHoldVolume() != null && Long.parseLong(loopResult.getBuyHoldVolume()) > 0) {
                                tradeItems.add(loopResult);
                            } else if (loopResult.getBuyHoldFreeze() != null && Long.parseLong(loopResult.getBuyHoldFreeze()) > 0) {
                                tradeItems.add(loopResult);
                            }
                            tradeItems.add(saleResult);
                        } else if (loopResult.getBuyHoldVolume() != null && Long.parseLong(loopResult.getBuyHoldVolume()) > 0) {
                            tradeItems.add(loopResult);
                        } else if (loopResult.getBuyHoldFreeze() != null && Long.parseLong(loopResult.getBuyHoldFreeze()) > 0) {
                            tradeItems.add(loopResult);
                        }
                    }

                    // Reached only after the whole loop completes. A parse or null failure earlier
                    // jumps to the catch below, and the adapter is not notified.
                    adapter.notifyDataSetChanged();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
	public void onError(String error, String tag) {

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
	private BaseQuickAdapter<SpotQueryGoldHoldModel.LoopResult> adapter = new BaseQuickAdapter(R.layout.item_pufa_trade_position , tradeItems) {

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object object) {
            SpotQueryGoldHoldModel.LoopResult topListQuoteModel = (SpotQueryGoldHoldModel.LoopResult)object;
            bindItem(baseViewHolder, topListQuoteModel);
        }

        // 绑定数据
        protected void bindItem(BaseViewHolder helper, SpotQueryGoldHoldModel.LoopResult topListQuoteModel) {
            // The row and both buttons share itemClickListener. Each view's tag holds the adapter
            // position at bind time, which onClick uses to index tradeItems.
            helper.setOnClickListener(R.id.item_trade_position, itemClickListener);
            helper.setTag(R.id.item_trade_position, Integer.valueOf(helper.getAdapterPosition()));
            helper.setVisible(R.id.ll_trade_item_button_1, true);
            View firstButton = helper.getView(R.id.tv_trade_item_button_1_1);
            View secondButton = helper.getView(R.id.tv_trade_item_button_1_2);
            firstButton.setOnClickListener(itemClickListener);
            secondButton.setOnClickListener(itemClickListener);
            firstButton.setTag(helper.getAdapterPosition());
            secondButton.setTag(helper.getAdapterPosition());

            // 设置选中样式
            if (helper.getAdapterPosition() == selectedPosition) {
                helper.getView(R.id.item_trade_position).setSelected(true);
                firstButton.setSelected(false);
                secondButton.setSelected(false);
            } else {
                helper.getView(R.id.item_trade_position).setSelected(false);
            }

            try {
                String agreemntStr = "";
                // Agreement numbers 3, 7 and 9 get a contract label, and any other value shows an
                // empty code.
                if("3".equals(topListQuoteModel.getAgreementNo())){
                    agreemntStr = "Au(T+D)";
                }else if("7".equals(topListQuoteModel.getAgreementNo())){
                    agreemntStr = "Ag(T+D)";
                }else if("9".equals(topListQuoteModel.getAgreementNo())){
                    agreemntStr = "mAu(T+D)";
                }
                helper.setText(R.id.tv_trade_list_code, agreemntStr);

                TextView secondButtonText = (TextView) helper.getView(R.id.tv_trade_item_button_1_2);
                // The side is chosen in this order: long volume, short volume, frozen long, frozen
                // short. Rows with only frozen quantity hide the button bar. For example, a split
                // short row with sale volume 0 and freeze 2 takes the last branch.
                if (topListQuoteModel.getBuyHoldVolume() != null && Integer.parseInt(topListQuoteModel.getBuyHoldVolume()) > 0) {
                    helper.setVisible(R.id.ll_trade_item_button_1, true);
                    bindBuyInfo(helper, topListQuoteModel);
                } else if(topListQuoteModel.getSaleHoldVolume() != null && Integer.parseInt(topListQuoteModel.getSaleHoldVolume()) > 0){
                    helper.setVisible(R.id.ll_trade_item_button_1, true);
                    bindSaleInfo(helper, topListQuoteModel);
                } else if (topListQuoteModel.getBuyHoldFreeze() != null && Integer.parseInt(topListQuoteModel.getBuyHoldFreeze()) > 0) {
                    helper.setVisible(R.id.ll_trade_item_button_1, false);
                    bindBuyInfo(helper, topListQuoteModel);
                } else if (topListQuoteModel.getSaleHoldFreeze() != null && Integer.parseInt(topListQuoteModel.getSaleHoldFreeze()) > 0) {
                    helper.setVisible(R.id.ll_trade_item_button_1, false);
                    bindSaleInfo(helper, topListQuoteModel);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

	/** 赋值volume字段标题 */
	private void bindBuyInfo(BaseViewHolder helper, SpotQueryGoldHoldModel.LoopResult topListQuoteModel) {
		// This runs for frozen-only rows as well. The buy volume parse at 276 then throws on a
		// non-numeric value, and the try block in bindItem catches it.
		helper.setText(R.id.tv_price_title, "买均价");
		helper.setText(R.id.tv_volumn_title, "买持仓");

        // Average price and volume go in the first line and frozen quantity in the second, shown
        // as the raw strings from the reply.
        helper.setText(R.id.tv_trade_list_1_1, topListQuoteModel.getBuyEvenPrice());
        helper.setText(R.id.tv_trade_list_1_2, topListQuoteModel.getBuyHoldVolume());
        helper.setText(R.id.tv_trade_list_2_1, topListQuoteModel.getBuyHoldFreeze());

		helper.setText(R.id.tv_trade_list_1_3, "多");

        // With exactly one lot, the second button and its separator are hidden. Any other value,
        // such as 5, shows them.
        if(topListQuoteModel.getBuyHoldVolume() != null && Integer.parseInt(topListQuoteModel.getBuyHoldVolume()) == 1){
            helper.setVisible(R.id.saleLine, false);
            helper.setVisible(R.id.tv_trade_item_button_1_2, false);
        }else{
            helper.setVisible(R.id.saleLine, true);
            helper.setVisible(R.id.tv_trade_item_button_1_2, true);
        }
	}

	/** 赋值volume字段标题 */
	private void bindSaleInfo(BaseViewHolder helper, SpotQueryGoldHoldModel.LoopResult topListQuoteModel) {
		// Short-side counterpart of bindBuyInfo. It fills the same views with sale fields and the
		// short marker, and applies the same one-lot rule.
		helper.setText(R.id.tv_price_title, "卖均价");
		helper.setText(R.id.tv_volumn_title, "卖持仓");
        helper.setText(R.id.tv_trade_list_1_1, topListQuoteModel.getSaleEvenPrice());
        helper.setText(R.id.tv_trade_list_1_2, topListQuoteModel.getSaleHoldVolume());
        helper.setText(R.id.tv_trade_list_2_1, topListQuoteModel.getSaleHoldFreeze());

		helper.setText(R.id.tv_trade_list_1_3, "空");

        if(topListQuoteModel.getSaleHoldVolume() != null && Integer.parseInt(topListQuoteModel.getSaleHoldVolume()) == 1){
            helper.setVisible(R.id.saleLine, false);
            helper.setVisible(R.id.tv_trade_item_button_1_2, false);
        }else{
            helper.setVisible(R.id.saleLine, true);
            helper.setVisible(R.id.tv_trade_item_button_1_2, true);
        }
	}

	// 列表按钮点击监听器
	private View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
                case R.id.tv_trade_item_button_1_1:
                    int freezePosition = (Integer) v.getTag();
                    if(listener != null){
                        // The listener's boolean return value is ignored here. With no listener
                        // set, the button click does nothing.
                        listener.onFirstButtonClick(tradeItems.get(freezePosition));
                    }
                    break;
                case R.id.tv_trade_item_button_1_2:
                    int buyPosition = (Integer) v.getTag();
                    if (listener != null) {
                        listener.onSecondButtonClick(tradeItems.get(buyPosition));
                    }
                    break;
                case R.id.item_trade_position:
                        // 未选中
                        int clickPosition = (Integer) v.getTag();
                        // Tapping the selected row again clears the selection, and tapping another
                        // row selects it and reports it. For example, with row 2 selected, tapping
                        // row 2 sets -1, while tapping row 4 sets 4 and calls onItemSelected with
                        // row 4.
                        if (selectedPosition != clickPosition) {
                            selectedPosition = clickPosition;

                            if (listener != null) {
                                SpotQueryGoldHoldModel.LoopResult item = tradeItems.get(selectedPosition);
                                // Exceptions thrown by the listener are caught, so the list still
                                // redraws with the new selection.
                                try{
                                    listener.onItemSelected(item);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            selectedPosition = -1;
                        }
                        // A full refresh is needed because both the old and the new highlighted
                        // rows change.
                        adapter.notifyDataSetChanged();
                    break;
                default:
                    break;

                }
        }
    };

    /**
     * 交易按钮动作监听
     */
    public interface TradeActionListener {
        /**
         * The boolean results of all three methods are not read in this class.
         */
        boolean onItemSelected(SpotQueryGoldHoldModel.LoopResult topListQuoteModel);

        boolean onFirstButtonClick(SpotQueryGoldHoldModel.LoopResult topListQuoteModel);

        boolean onSecondButtonClick(SpotQueryGoldHoldModel.LoopResult topListQuoteModel);
    }

    /**
     * May be null, in which case clicks only change the selection.
     */
    public void setPositionListener(TradeActionListener listener) {
        this.listener = listener;
    }

    /***
	 * 消除选中态
	 */
	public void clearSelection() {
		selectedPosition = -1;
        adapter.notifyDataSetChanged();
	}

    /***
     * 获取选中项
     */
    public SpotQueryGoldHoldModel.LoopResult getSelectedItem() {
        // Returns null when nothing is selected, or when a reload has shrunk the list below the
        // stored position.
        if(selectedPosition == -1 || selectedPosition >= tradeItems.size())
            return null;
        return tradeItems.get(selectedPosition);
    }

    @Override
    public View getView2() {
        return mTradeRecyclerView;
    }
}
