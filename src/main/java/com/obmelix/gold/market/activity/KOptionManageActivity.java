/*
 * Lets the user reorder the stocks passed in the intent by dragging rows, then saves that order on
 * confirmation. initData builds the RecyclerView, attaches an ItemTouchHelper whose callback
 * forwards moves to the adapter, loads the rows and registers on the main-thread bus, which
 * onDestroy undoes. The right title button asks for confirmation, then rewrites the stored stock
 * list in the adapter's order, saves it and announces the change.
 */
package com.obmelix.gold.market.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.zenratra.library.BaseActivity;
import com.zenratra.library.dialog.ECAlertDialog;
import com.zenratra.library.util.CollectionUtil;
import com.zenratra.library.util.DensityUtil;
import com.zenratra.library.widget.MyTitleBar;
import com.obmelix.gold.R;
import com.obmelix.gold.market.adapter.OptionalStockAdapter;
import com.obmelix.gold.market.event.MainThreadBus;
import com.obmelix.gold.market.moden.AddStocks;
import com.obmelix.gold.market.moden.Stock;
import com.obmelix.gold.market.netSocket.interfaces.DllCallInterface;
import com.obmelix.gold.market.touch.DragStartListener;
import com.obmelix.gold.market.touch.TouchHelperCallback;
import com.obmelix.helper.AppEvents;
import com.obmelix.util.StockListManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class KOptionManageActivity extends BaseActivity implements MyTitleBar.RightBtnClickListener, DragStartListener {
    @Bind(R.id.titleBar)MyTitleBar titleBar;
    @Bind(android.R.id.list)RecyclerView list;

    DllCallInterface dllCall;
    android.support.v7.widget.helper.ItemTouchHelper touchHelper;
    OptionalStockAdapter adapter;

    @Override
    protected void initViews(Bundle state) {}

    @Override
    protected void initData() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(manager);
        list.setHasFixedSize(true);
        // Rows are separated by a divider 0.5dp tall, converted to pixels.
        list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.second_tab_back).size(DensityUtil.dip2px(getBaseContext(), 0.5f)).build());
        adapter = new OptionalStockAdapter(this,this);
        list.setAdapter(adapter);

        // The adapter is passed as the callback's OptionalActionListener, so each accepted drag
        // step reaches its onItemMove.
        TouchHelperCallback callback = new TouchHelperCallback(adapter);
        touchHelper = new android.support.v7.widget.helper.ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(list);

        titleBar.setTitle("自选");
        titleBar.setTitleSize(16);
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setRightBtnClickListener(this);

        loadStocks();
        // This registration is paired with the unregister at the start of onDestroy.
        MainThreadBus.getInstance().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_koption;
    }

    @Override
    protected void onDestroy() {
        MainThreadBus.getInstance().unregister(this);
        if(dllCall != null) dllCall.removeHandler(handler);
        super.onDestroy();
    }
    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    private void loadStocks(){
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // A missing bundle, missing data or an empty list leaves the adapter with no rows.
            List<Stock> data = (List<Stock>) bundle.getSerializable("data");
            if(CollectionUtil.isNotEmpty(data)){
                adapter.setItems(data);
            }
        }
    }
    @Override
    public void onRightBtnClicked(View view) {
        ECAlertDialog.create(this, "确认保存修改?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If nothing is stored yet, the screen closes without saving, even if rows were
                // reordered.
                AddStocks stocks = StockListManager.getStocks(getApplicationContext());
                // This local list shadows the RecyclerView field of the same name.
                List<Stock> list = stocks.getStocks();
                if(CollectionUtil.isEmpty(list)){
                    finish();
                    return;
                }
                // The stored list is cleared and refilled in place with adapter items 0..getItemCount()-1 in
                // their current order.
                list.clear();
                for(int i = 0;i < adapter.getItemCount();i++){
                    list.add((Stock) adapter.getItem(i));
                }
                stocks.setStocks(list);
                StockListManager.saveAndRefresh(getApplicationContext(),stocks);
                MainThreadBus.getInstance().post(true);
                AppEvents.notifyStocksChanged(0);
                finish();
            }
        }).show();
    }
}
