/*
 * Lists TradePosition items in a RecyclerView, tracks one selected row and reports row and button
 * taps to a PositionActionListener. Rows load through TradePositionPresenter.queryDeferPositions
 * when a trade session exists at initData, and again on each EVENT_DATA_A event. The click
 * handler, convert and getSelectedPosition share selectedPosition: a row tap toggles it and
 * redraws all rows, and convert marks the row at that index as selected. Each row shows long-side
 * or short-side figures depending on its direction, with prices formatted to two decimals.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmelix.fragment.BaseFragment;
import com.obmelix.gold.R;
import com.obmelix.gold.model.TradePosition;
import com.obmelix.gold.trade.presenter.TradePositionPresenter;
import com.obmelix.gold.widget.ViewProvider;
import com.obmelix.helper.AppEvents;
import com.dorvaro.LoginManager;
import com.obmelix.model.BaseEvent;
import com.obmelix.view.recyclerview.DividerItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradePositionFragment extends BaseFragment implements ViewProvider {

    public static TradePositionFragment newInstance() {
        return new TradePositionFragment();
    }

    /**
     * Callbacks for a row tap and for the two row buttons; this fragment ignores their boolean
     * results.
     */
    public interface PositionActionListener {
        boolean onItemSelected(TradePosition position);

        boolean onCloseClicked(TradePosition position);

        boolean onModifyClicked(TradePosition position);
    }

    /**
     * Row taps delivered as selectPosition, the close button as closeAllPosition and the second
     * button as closeHalfPosition.
     */
    public interface OnPositionOperateListener extends PositionActionListener {
        boolean selectPosition(TradePosition position);

        boolean closeAllPosition(TradePosition position);

        boolean closeHalfPosition(TradePosition position);

        @Override
        default boolean onItemSelected(TradePosition position) {
            return selectPosition(position);
        }

        @Override
        default boolean onCloseClicked(TradePosition position) {
            return closeAllPosition(position);
        }

        @Override
        default boolean onModifyClicked(TradePosition position) {
            return closeHalfPosition(position);
        }
    }

    private TradePositionPresenter dataLoader = new TradePositionPresenter();
    /**
     * May be null, in which case taps only change the selection.
     */
    private PositionActionListener listener;
    /**
     * Layout position of the selected row, or -1 for none. Reloads do not reset it, so it then
     * points at whatever row now has that index.
     */
    private int selectedPosition = -1;
    protected ArrayList<TradePosition> positionList = new ArrayList<>();
    /**
     * Two fixed decimals with DecimalFormat's default half-even rounding, e.g. 3.456 shows as 3.46
     * and 2 as 2.00.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_trade_list;
    }

    @Bind(R.id.rv_trade_list)
    RecyclerView mTradeRecyclerView;

    /**
     * Built with positionList, which must stay declared above it because field initializers run in
     * text order.
     */
    private com.chad.library.adapter.base.BaseQuickAdapter<TradePosition> adapter = new com.chad.library.adapter.base.BaseQuickAdapter<TradePosition>(R.layout.item_trade_position, positionList) {

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.item_trade_position:
                        int position = (int) v.getTag();
                        // Tapping a new row selects it and tells the listener; tapping the
                        // selected row again clears the selection with no callback. Example: tap
                        // row 2 gives selection 2 and onItemSelected; a second tap on row 2 gives
                        // -1.
                        if (selectedPosition != position) {
                            selectedPosition = position;
                            if (listener != null) {
                                TradePosition tradePos = positionList.get(position);
                                // A listener exception is printed and does not stop the redraw
                                // below.
                                try {
                                    listener.onItemSelected(tradePos);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            selectedPosition = -1;
                        }
                        // Redraws every row so that both the old and the new selected row update.
                        notifyDataSetChanged();
                        break;
                    // The buttons leave the selection unchanged; each passes the row found through
                    // its tag to the listener.
                    case R.id.tv_trade_item_button_1_1:
                        position = (int) v.getTag();
                        if (listener != null) {
                            listener.onCloseClicked(positionList.get(position));
                        }
                        break;
                    case R.id.tv_trade_item_button_1_2:
                        position = (int) v.getTag();
                        if (listener != null) {
                            listener.onModifyClicked(positionList.get(position));
                        }
                        break;
                }
            }
        };

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, TradePosition item) {
            // 设置点击回调
            helper.setOnClickListener(R.id.item_trade_position, clickListener);
            // The tag holds the layout position at bind time, which the click handler uses to
            // index positionList.
            helper.setTag(R.id.item_trade_position, Integer.valueOf(helper.getLayoutPosition()));

            // 设置按钮点击回调
            helper.setVisible(R.id.ll_trade_item_button_1, true);
            View tv1 = helper.getView(R.id.tv_trade_item_button_1_1);
            View tv2 = helper.getView(R.id.tv_trade_item_button_1_2);
            tv1.setOnClickListener(clickListener);
            tv2.setOnClickListener(clickListener);
            tv1.setTag(Integer.valueOf(helper.getLayoutPosition()));
            tv2.setTag(Integer.valueOf(helper.getLayoutPosition()));

            // 设置按钮选择状态
            if (helper.getLayoutPosition() == selectedPosition) {
                helper.getView(R.id.item_trade_position).setSelected(true);
                tv1.setSelected(false);
                tv2.setSelected(false);
            } else {
                helper.getView(R.id.item_trade_position).setSelected(false);
            }

            // 设置内容
            try {
                // Any exception while filling the text is swallowed without logging, leaving the
                // row only partly filled.
                helper.setText(R.id.tv_trade_list_code, item.getProd_code());

                double marginValue = 0;
                int positionCount = 0;
                double avgOpenPrice = 0;
                double avgPositionPrice = 0;
                int canUseCount = 0;

                // Direction 1 takes the long-side figures; any other value takes the short side.
                if (item.getDirection() == 1) {
                    helper.setText(R.id.tv_trade_list_1_1, "多");
                    marginValue = item.getLong_margin();
                    positionCount = item.getCurr_long_amt();
                    avgOpenPrice = item.getLong_open_avg_price();
                    avgPositionPrice = item.getLong_posi_avg_price();
                    canUseCount = item.getCurr_long_can_use();
                } else {
                    helper.setText(R.id.tv_trade_list_1_1, "空");
                    marginValue = item.getShort_margin();
                    positionCount = item.getCurr_short_amt();
                    avgOpenPrice = item.getShort_open_avg_price();
                    avgPositionPrice = item.getShort_posi_avg_price();
                    canUseCount = item.getCurr_short_can_use();
                }

                helper.setText(R.id.tv_trade_list_1_2, "" + positionCount);
                helper.setText(R.id.tv_trade_list_1_3, priceFormat.format(avgOpenPrice));

                helper.setText(R.id.tv_trade_list_2_1, priceFormat.format(marginValue));
                helper.setText(R.id.tv_trade_list_2_2, "" + canUseCount);
                helper.setText(R.id.tv_trade_list_2_3, priceFormat.format(avgPositionPrice));
            } catch (Exception e) {
            }
        }
    };

    @Override
    protected void initView() {
        ButterKnife.bind(this, getContentView());
        mTradeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTradeRecyclerView.setAdapter(adapter);
        mTradeRecyclerView.addItemDecoration(new DividerItemDecoration(getResources(),
                R.color.bg_gray2, R.dimen.list_divider_height, 1));
    }

    @Override
    protected void initData(Bundle bundle) {
        // Without a trade session the list stays empty until an EVENT_DATA_A event.
        if (LoginManager.getInstance().hasTradeSession()) {
            loadPositions();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);

        if (event.getEvent() == AppEvents.EVENT_DATA_A) {
            loadPositions();
        }
    }

    public void loadPositions() {
        dataLoader.queryDeferPositions(new TradePositionPresenter.PositionListCallback() {
            @Override
            public void onResult(List<TradePosition> result) {
                // Replaces the whole list with the result and redraws; selectedPosition is left
                // unchanged.
                positionList.clear();
                positionList.addAll(result);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mTradeRecyclerView, so getView2 returns null afterwards.
        ButterKnife.unbind(this);
    }

    @Override
    public View getView2() {
        return mTradeRecyclerView;
    }

    public void setListener(PositionActionListener listener) {
        this.listener = listener;
    }

    /**
     * Resets to no selection and redraws so that no row stays highlighted; the listener is not
     * called.
     */
    public void clearSelection() {
        selectedPosition = -1;
        adapter.notifyDataSetChanged();
    }

    public TradePosition getSelectedPosition() {
        // Checks the index against the current list size, e.g. an index of 3 after a reload to two
        // rows returns null rather than throwing.
        return selectedPosition != -1 && selectedPosition < positionList.size() ? positionList.get(selectedPosition) : null;
    }
}
