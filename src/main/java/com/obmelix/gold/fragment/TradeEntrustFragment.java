/*
 * Lists order rows, held as String arrays, in a RecyclerView and reports cancel taps to a
 * listener. initView binds the list view and attaches the adapter. initData loads rows only when
 * LoginManager reports a trade session, and EVENT_DATA_A events reload them on the main thread.
 * loadEntrustList asks TradePositionPresenter.queryHistory for rows and replaces entrustList,
 * which the adapter renders by fixed array indexes. A row's cancel button appears when its index 9
 * value is positive, and a tap on it passes index 1 of that row to the listener.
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
import com.obmelix.gold.trade.presenter.TradePositionPresenter;
import com.obmelix.gold.widget.ViewProvider;
import com.obmelix.helper.AppEvents;
import com.dorvaro.LoginManager;
import com.obmelix.model.BaseEvent;
import com.obmelix.view.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradeEntrustFragment extends BaseFragment implements ViewProvider {

    public static TradeEntrustFragment newInstance() {
        return new TradeEntrustFragment();
    }

    /**
     * Receives the value at index 1 of the tapped row; this fragment ignores the boolean result.
     */
    public interface EntrustCancelListener {
        boolean onCancelClicked(String order_id);
    }

    /**
     * A cancel tap delivered as cancelOrder.
     */
    public interface OnEntrustOperateListener extends EntrustCancelListener {
        boolean cancelOrder(String orderId);

        @Override
        default boolean onCancelClicked(String order_id) {
            return cancelOrder(order_id);
        }
    }

    /**
     * Source of the rows; each loadEntrustList call issues a new query through it.
     */
    private TradePositionPresenter dataLoader = new TradePositionPresenter();
    private EntrustCancelListener cancelListener;

    /**
     * Must stay declared above adapter: field initializers run in text order, and the adapter is
     * built with this list, so rows added here appear after notifyDataSetChanged.
     */
    protected ArrayList<String[]> entrustList = new ArrayList<>();

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_trade_list;
    }

    @Bind(R.id.rv_trade_list)
    RecyclerView mTradeRecyclerView;

    private com.chad.library.adapter.base.BaseQuickAdapter<String[]> adapter = new com.chad.library.adapter.base.BaseQuickAdapter<String[]>(R.layout.item_trade_entrust, entrustList) {

        // One listener is shared by all rows; the tapped button carries its row position as an
        // Integer tag set in convert, which indexes entrustList.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_trade_item_button_2:
                        int position = (int) v.getTag();
                        // With no listener set, the tap is ignored.
                        if (cancelListener == null) return;

                        String[] order = entrustList.get(position);
                        cancelListener.onCancelClicked(order[1]);
                        break;
                }
            }
        };

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, String[] item) {
            // Any failure, such as a short array, a non-numeric count or a time shorter than six
            // characters, is printed and leaves the row only partly filled.
            try {
                helper.setText(R.id.tv_trade_list_code, item[6]);
                String direction = "";
                // Codes with no match leave the direction text empty.
                if (item[4].equals("4041")) {
                    direction = "开多";
                } else if (item[4].equals("4042")) {
                    direction = "开空";
                } else if (item[4].equals("4043")) {
                    direction = "平多";
                } else if (item[4].equals("4044")) {
                    direction = "平空";
                }
                helper.setText(R.id.tv_trade_list_1_1, direction);
                helper.setText(R.id.tv_trade_list_1_2, item[7]);
                // Shows index 8 minus index 9, e.g. 10 and 4 give 6; both must parse as ints.
                helper.setText(R.id.tv_trade_list_1_3, String.valueOf(Integer.parseInt(item[8]) - Integer.parseInt(item[9])));

                String status = "";
                // A status code not listed leaves the status text empty.
                if (item[18].equals("1")) {
                    status = "正在报入";
                } else if (item[18].equals("2")) {
                    status = "无效";
                } else if (item[18].equals("c")) {
                    status = "全部成交";
                } else if (item[18].equals("d")) {
                    status = "已撤销";
                } else if (item[18].equals("o")) {
                    status = "已报入";
                } else if (item[18].equals("p")) {
                    status = "部分成交";
                } else if (item[18].equals("s")) {
                    status = "系统撤销";
                } else if (item[18].equals("3")) {
                    status = "部成部撤";
                }
                helper.setText(R.id.tv_trade_list_2_1, status);
                helper.setText(R.id.tv_trade_list_2_2, item[8]);

                // Only rows with a positive index 9 count get a visible, tagged cancel button;
                // other rows hide it.
                if (Integer.parseInt(item[9]) > 0) {
                    View button = helper.getView(R.id.tv_trade_item_button_2);
                    button.setVisibility(View.VISIBLE);
                    button.setTag(Integer.valueOf(helper.getLayoutPosition()));
                    button.setOnClickListener(clickListener);
                } else {
                    helper.setVisible(R.id.tv_trade_item_button_2, false);
                }

                helper.setText(R.id.tv_trade_list_2_3, item[9]);
                // Splits the first six characters of index 22 into pairs, e.g. "093015" becomes
                // "09:30:15".
                helper.setText(R.id.tv_trade_list_3_1,
                        item[22].substring(0, 2) + ":" + item[22].substring(2, 4) + ":" + item[22].substring(4, 6));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void initView() {
        // Binding must come first, since the following lines use mTradeRecyclerView.
        ButterKnife.bind(this, getContentView());
        mTradeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTradeRecyclerView.setAdapter(adapter);
        mTradeRecyclerView.addItemDecoration(new DividerItemDecoration(getResources(),
                R.color.bg_gray2, R.dimen.list_divider_height, 1));
    }

    @Override
    protected void initData(Bundle bundle) {
        // Without a trade session nothing loads until an EVENT_DATA_A event arrives.
        if (LoginManager.getInstance().hasTradeSession()) {
            loadEntrustList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);

        // Other events go only to the base handler.
        if (event.getEvent() == AppEvents.EVENT_DATA_A) {
            loadEntrustList();
        }
    }

    public void loadEntrustList() {
        dataLoader.queryHistory(new TradePositionPresenter.HistoryCallback() {
            @Override
            public void onResult(List<String[]> result) {
                // Clearing before adding makes each result replace the list; a null result leaves
                // it empty.
                entrustList.clear();
                if (result != null) {
                    entrustList.addAll(result);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns null after onDestroyView, since unbind clears the field.
     */
    @Override
    public View getView2() {
        return mTradeRecyclerView;
    }

    public void setCancelListener(EntrustCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Same as setCancelListener; passing null turns cancel taps off.
     */
    public void setListener(EntrustCancelListener listener) {
        setCancelListener(listener);
    }
}
