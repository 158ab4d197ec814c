/*
 * Shows a paged, sortable quote list that is filled one window of rows at a time. readIntent picks
 * the board type, title and header, and initData binds dllCall to the handler and sets the refresh
 * timer and scroll listener. loadData asks for 10 rows from the first visible position. The 4096
 * answer goes through applyResult into a list sized to the full total, where rows outside the
 * window stay null. Tapping a row opens a board's stock list or the detail screen.
 */
package com.obmelix.gold.market.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenratra.library.util.ViewUtils;
import com.zenratra.library.widget.MyTitleBar;
import com.zenratra.library.widget.PullableListView;
import com.obmelix.gold.R;
import com.obmelix.gold.market.adapter.StockAdapter;
import com.obmelix.gold.market.category.QuoteConfig;
import com.obmelix.gold.market.data.RefreshTimer;
import com.obmelix.gold.market.moden.DynaDataRes;
import com.obmelix.gold.market.netSocket.interfaces.DllCallInterface;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;
import com.obmelix.util.StockListManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用行情列表页
 */
public class HQListActivity extends BaseActivity implements MyTitleBar.RightBtnClickListener {
    DllCallInterface dllCall;
    @Bind(R.id.progressBar)View progressBar;
    @Bind(R.id.titleBar) MyTitleBar titleBar;
    @Bind(R.id.ganggutong)ViewStub ganggutong;

    @Bind(android.R.id.text1) TextView text1;
    @Bind(R.id.switchTxt) TextView switchTxt;

    private TextView inputMoneyTxt,remainTxt,limitTxt;

    private String title;
    private int typeKey;

    private QuoteConfig.BoardType listType;
    /**
     * firstLoad marks that items has not yet been sized to a result's total; onDestroy sets it
     * back.
     */
    private boolean firstLoad = true;
    private List items = new ArrayList();
    private int startPos = 0;
    private int pageSize = 10;
    protected int sortOrder = 1;//默认涨幅降序
    private byte sortType;
    private long lastRefreshTime = System.currentTimeMillis();
    private boolean loading = false;
    /**
     * receiving is true only while applyResult runs from onHandleMessage. It blocks results that
     * arrive during that time and freezes pageIndex against scroll callbacks.
     */
    private boolean receiving = false;
    RefreshTimer refreshTimer;
    /**
     * 点击切换 涨幅，跌幅排序
     * @param view
     */
    @OnClick(R.id.switchZDZF)
    void zdzfOnclicked(View view){
        // Flips between 1 (descending, down arrow) and 0 (ascending, up arrow), then reloads from
        // the top.
        if(sortOrder ==0) {
            sortOrder = 1;
            Drawable dowm = getResources().getDrawable(R.mipmap.down);
            switchTxt.setCompoundDrawablesWithIntrinsicBounds(null,null,dowm,null);
        }
        else {
            sortOrder =0;
            Drawable up = getResources().getDrawable(R.mipmap.up);
            switchTxt.setCompoundDrawablesWithIntrinsicBounds(null,null,up,null);
        }
        pageIndex = 0;
        ViewUtils.setGone(progressBar,false);
        loadData();
        // Posted so the jump to the first row runs after this click has been handled.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelectionFromTop(0,0);
            }
        });
    }

    @Override
    protected ArrayAdapter createAdapter() {
        return new StockAdapter(getApplication());
    }


    public void startRefresh(){
        // The timer's listener, set in initData, calls loadData on each tick, so the visible
        // window is re-requested while the screen is resumed.
        refreshTimer.start(3000,3000);
        ViewUtils.setGone(progressBar,false);
    }

    public void stopRefresh(){
        refreshTimer.stop();
    }

    @Override
    protected void initViews(Bundle state) {
        // refreshTimer is created here, before super.initViews, so it exists when initData sets
        // its listener and onResume starts it.
        readIntent();
        autoLoad = false;
        refreshTimer = new RefreshTimer();
        super.initViews(state);
    }

    protected void readIntent() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null){
            String Type_key = "intent.type";

            // Enum.valueOf throws if the extra is missing or names no BoardType, so callers must
            // pass a valid type name.
            listType = QuoteConfig.BoardType.valueOf(bundle.getString(Type_key));
            typeKey = bundle.getInt("intent.key");
            title = bundle.getString("intent.title");
            if(TextUtils.isEmpty(title)) titleBar.setTitle(listType.getLabel());
            else titleBar.setTitle(title);

            if(listType == QuoteConfig.BoardType.BANG_KUAI)
                text1.setText("领涨个股");
            else if(listType == QuoteConfig.BoardType.DIE_FU_BANG
                    || listType == QuoteConfig.BoardType.ZHANG_FU_BANG
                    || listType == QuoteConfig.BoardType.ZHONG_GAI_GU
                    || listType == QuoteConfig.BoardType.GANG_GU_TONG
                    || listType == QuoteConfig.BoardType.GUO_QI_GU
                    || listType == QuoteConfig.BoardType.GUO_NEI_ZHI_SHU
                    || listType == QuoteConfig.BoardType.QUAN_QIU_ZHI_SHU
                    )
            {
                text1.setText("现价");
                // Of the types that get here, only DIE_FU_BANG fails this test, so it alone starts
                // in ascending order with the up arrow.
                if(listType == QuoteConfig.BoardType.ZHANG_FU_BANG
                        || listType == QuoteConfig.BoardType.BANG_KUAI
                        || listType == QuoteConfig.BoardType.ZHANG_FU_BANG
                        || listType == QuoteConfig.BoardType.ZHONG_GAI_GU
                        || listType == QuoteConfig.BoardType.GANG_GU_TONG
                        || listType == QuoteConfig.BoardType.GUO_QI_GU
                        || listType == QuoteConfig.BoardType.GUO_NEI_ZHI_SHU
                        || listType == QuoteConfig.BoardType.QUAN_QIU_ZHI_SHU
                      )
                    sortOrder = 1;// 排序顺序默认为降序
                else {
                    sortOrder = 0;
                    Drawable up = getResources().getDrawable(R.mipmap.up);
                    switchTxt.setCompoundDrawablesWithIntrinsicBounds(null,null,up,null);
                }
            }

            // A ViewStub leaves its parent once inflated, so the getParent check limits inflation
            // to one time.
            if(listType == QuoteConfig.BoardType.GANG_GU_TONG && ganggutong.getParent() != null){
                View inflate = ganggutong.inflate();
                inputMoneyTxt = (TextView) inflate.findViewById(R.id.inputMoney);
                remainTxt = (TextView) inflate.findViewById(R.id.remain);
                limitTxt = (TextView) inflate.findViewById(R.id.limit);
            }
        }
        pageIndex = 0;
    }

    @Override
    protected void initData() {
        titleBar.setRightBtnClickListener(this);

        dllCall = QuoteConfig.initDllCall(handler);
        refreshTimer.setListener(new RefreshTimer.RefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // 滚动浏览数据的监听
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Example: after a result at pos 0, scrolling until row 25 is first sets pageIndex to
            // 25. When scrolling stops, 25 != 0 triggers a request for rows 25 to 34.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滚动停止且位置已变化时，重新请求当前位置的数据
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && !receiving && startPos != pageIndex) {
                    ViewUtils.setGone(progressBar,false);
                    loadData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if(!receiving) pageIndex = firstVisibleItem;//记录首个可见位置
            }
        });
        getPullableList().setCanPullUp(false);
    }

    @Override
    public void onResume(){
        // If dllCall already exists, only the handler is reattached, because onPause removed it.
        if(dllCall == null) dllCall = QuoteConfig.initDllCall(handler);
        else dllCall.setHandler(handler);

        startRefresh();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(dllCall != null) dllCall.removeHandler(handler);
        stopRefresh();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_list;
    }

    @Override
    protected String getCacheKey() {
        return listType.toString();
    }
    PullableListView getPullableList() {
        return (PullableListView) listView;
    }

    @Override
    protected void loadData() {
        // typeKey selects the list and pageIndex, the first visible row, is sent as a short. The
        // 4096 argument matches the msg.what handled in onHandleMessage.
        loading = true;
        // 获取列表
        if(listType == QuoteConfig.BoardType.BANG_KUAI)
            dllCall.typeBKLZLDSTKAsk(typeKey, (byte) sortOrder, (short) pageIndex, (byte) 10, 4096);
        else
            dllCall.typeTypeListAsk(typeKey, (byte) sortOrder, (short) pageIndex, (byte) 10, 4096);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch(msg.what) {
            case 4096:// 获取列表结果
                // A result that arrives while another is being applied is dropped, not queued.
                if(!receiving) {
                    receiving = true;
                   applyResult(msg);
                    receiving = false;
                }
                break;
        }
    }
    private synchronized void applyResult(Message msg){
        lastRefreshTime = System.currentTimeMillis();
        loading = false;
        ViewUtils.setGone(progressBar,true);

        if (msg.obj != null) {
            DynaDataRes res = (DynaDataRes) msg.obj;

            // Example: a first result with total 50, pos 0 and num 10 makes 50 nulls and fills
            // rows 0 to 9. A later result at pos 20 with num 10 nulls rows 0 to 9 and fills rows
            // 20 to 29.
            if (firstLoad) {
                firstLoad = false;

                for (int i = 0; i < res.getTotal(); i++) {
                    items.add(null);
                }
                for (int i = 0; i < res.getNum(); i++) {
                    items.set(res.getPos() + i, res.getObjects().get(i));
                }
            } else {
                for (int j = startPos; j < startPos + pageSize; j++) {
                    items.set(j, null);
                }

                for (int i = 0; i < res.getNum(); i++) {
                    items.set(res.getPos() + i, res.getObjects().get(i));
                }
            }
            // The adapter is refilled from all of items, null rows included, so a row's position
            // equals its absolute position in the result.
            adapter.clear();
            adapter.addAll(items);
            // This window is recorded for the next result to clear and for the scroll listener's
            // comparison.
            startPos = res.getPos();
            pageSize = res.getNum();

            listView.setTag(res);
            finishLoadingDelayed();
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        if(listType == QuoteConfig.BoardType.BANG_KUAI) {
            // In BANG_KUAI mode rows are board entries. A null row, one outside the loaded window,
            // is ignored.
            final NetDll.NetInterface.BKLZLDSTK item = (NetDll.NetInterface.BKLZLDSTK) adapter.getItem(position);
            if(item == null) return;
            Intent intent = new Intent(HQListActivity.this, BkListActivity.class);
            Bundle bundle = new Bundle();
            // These key_* extras are what BkListActivity.readIntent reads: label[3] becomes the
            // name and label[2] the id.
            bundle.putInt("key_close",item.m_nBkClose);
            bundle.putInt("key_new",item.m_nBkNew);
            bundle.putByte("key_digit",item.m_nBkDigit);
            bundle.putString("key_name",item.label[3]);
            bundle.putString("key_id",item.label[2]);
            intent.putExtras(bundle);
            intent.putExtra("attrType",(byte)1);
            startActivity(intent);
        } else {
            StockListManager.openDetailActivity(HQListActivity.this,(DynaDataRes) listView.getTag(),position,sortType);
        }
    }

    @Override
    public void onRightBtnClicked(View view) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.clear();
        items.clear();
        firstLoad = true;
        pageIndex = 0;
        startPos = 0;
        stopRefresh();
    }
}
