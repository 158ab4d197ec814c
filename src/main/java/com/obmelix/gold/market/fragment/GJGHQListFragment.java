/*
 * Shows a paged, sortable quote list for one list type, filled from asynchronous replies to
 * requests sent through a DllCallInterface. initEvent reads the list type, key and title from the
 * fragment arguments and also builds the refresh timer, the request interface and the scroll
 * listener, so it must run before getData. Requests go out from the timer, from sort toggles and
 * when scrolling stops, and each asks for 10 rows starting at the current page position. Replies
 * arrive in handleMessages, which writes them into a full-length list of placeholders. Visibility
 * callbacks and quote-page bus events attach or detach the handler and start or stop the timer.
 */
package com.obmelix.gold.market.fragment;

import com.zenratra.library.util.ViewUtils;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenratra.library.widget.PullableListView;
import com.obmelix.util.PriceUtil;
import com.obmelix.util.Logger;
import com.obmelix.gold.R;
import com.obmelix.gold.market.activity.BkListActivity;
import com.obmelix.gold.market.adapter.StockAdapter;
import com.obmelix.gold.market.dll.DllCallFactory;
import com.obmelix.gold.market.dll.DllCallFactory.ListType;
import com.obmelix.gold.market.data.RefreshTimer;
import com.obmelix.gold.market.moden.DynaData;
import com.obmelix.gold.market.moden.DynaDataRes;
import com.obmelix.gold.market.netSocket.interfaces.DllCallInterface;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;
import com.obmelix.helper.BusEvents;
import com.obmelix.model.BaseEvent;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 国际黄金行情列表
 */
public class GJGHQListFragment extends BaseListFragment {
    @Bind(android.R.id.text1)
    TextView text1;  //价格
    @Bind(R.id.switchTxt)
    TextView switchTxt;
    @Bind(R.id.ganggutong)
    ViewStub ganggutong;//港股通布局
    @Bind(R.id.progressBar)
    View progressBar;
    private TextView inputMoneyView, remainView;
    private TextView limitView;
    private byte attrType;   //属性
    private boolean userVisible = false;      //是否对用户可见
    RefreshTimer refreshTimer;          //界面刷新
    /**
     * Holds one slot per row of the whole list, with null placeholders for rows not yet received,
     * so positions in the adapter match row positions on the server.
     */
    private List dataList = new ArrayList();
    /**
     * listPos and pageSize mark the window written by the last reply; the next reply nulls that
     * window before writing its own.
     */
    private int listPos = 0;
    private int pageSize = 10;
    /**
     * Sent to the server as a byte, so only 0 and 1 are used.
     */
    protected int sortOrder = 1;  //0升序 1降序
    private long lastRefreshTime = System.currentTimeMillis();//最后一次刷新的时间
    private boolean loading = false;
    private boolean firstLoad = true;
    private ListType listType; // 列表类型
    private int listKey;  //列表id
    private String title;  //标题
    DllCallInterface dllCallInterface;

    /**
     * Builds the fragment with a fixed list key, title and the ZHANG_FU_BANG type; initEvent reads
     * these three argument keys back.
     */
    public static Fragment newInstance() {
        GJGHQListFragment fragment = new GJGHQListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent.key", 1114112);
        bundle.putString("intent.title", "国际黄金");
        bundle.putString("intent.type", ListType.ZHANG_FU_BANG.toString());
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.switchZDZF)
    void zdzfOnclicked(View view) {
        // Flips between descending and ascending and swaps the arrow on switchTxt to match.
        if (sortOrder == 1) {
            sortOrder = 0;
            Drawable topUpDrawable = getResources().getDrawable(R.mipmap.up);
            switchTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, topUpDrawable, null);
        } else {
            sortOrder = 1;
            Drawable topUpDrawable = getResources().getDrawable(R.mipmap.down);
            switchTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, topUpDrawable, null);
        }
        // Restarts from the first row, so the new order is requested from the top and the list is
        // scrolled there once the pending layout has run.
        page = 0;
        ViewUtils.setGone(progressBar, false);
        getData();
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelectionFromTop(0, 0);
            }
        });
    }

    /**
     * 启动自动更新
     */
    public void startAutoRefresh() {
        // The timer is created in initEvent, so a call made before that skips the timer but still
        // clears the progress bar's gone flag and scrolls to the top.
        if (refreshTimer != null) // 防止报错
            refreshTimer.start(5000L, 5000L);
        ViewUtils.setGone(progressBar, false);
        if (listView != null) {
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelectionFromTop(0, 0);
                }
            });
        }
    }

    /**
     * 停止自动更新
     */
    public void stopAutoRefresh() {
        if (refreshTimer != null) // 防止报错
            refreshTimer.stop();
    }

    @Override
    protected ArrayAdapter createAdapter() {
        // Rows are rendered by StockAdapter, which receives the null placeholders from dataList as
        // well.
        return new StockAdapter(getActivity());

    }

    @Override
    protected void init() {
        super.init();
        showLoadingView();
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        super.initEvent(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {//类型，存入key  标题
            // valueOf needs the exact constant name, as newInstance stores it, or it throws
            // IllegalArgumentException.
            listType = ListType.valueOf(arguments.getString("intent.type"));
            listKey = arguments.getInt("intent.key");
            title = arguments.getString("intent.title");
            if (listType == ListType.BANG_KUAI) {
                text1.setText("领涨个股");
            } else if (listType == ListType.DIE_FU_BANG || listType == ListType.ZHANG_FU_BANG || listType == ListType.ZHONG_GAI_GU || listType == ListType.GANG_GU_TONG || listType == ListType.GUO_QI_GU
                    || listType == ListType.GUO_NEI_ZHI_SHU || listType == ListType.QUAN_QIU_ZHI_SHU) {
                text1.setText("现价");
                // BANG_KUAI has already been handled above, so only DIE_FU_BANG reaches the else
                // branch, where it starts ascending with the up arrow; every other type here stays
                // descending.
                if (listType == ListType.ZHANG_FU_BANG || listType == ListType.BANG_KUAI || listType == ListType.ZHANG_FU_BANG || listType == ListType.ZHONG_GAI_GU || listType == ListType.GANG_GU_TONG || listType == ListType.GUO_QI_GU
                        || listType == ListType.GUO_NEI_ZHI_SHU || listType == ListType.QUAN_QIU_ZHI_SHU) {
                    sortOrder = 1;
                } else {
                    sortOrder = 0;
                    Drawable topUpDrawable = getResources().getDrawable(R.mipmap.up);
                    switchTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, topUpDrawable, null);
                }
            }
            // A ViewStub leaves its parent once inflated, so the parent check makes sure it is
            // inflated only the first time.
            if (listType == ListType.GANG_GU_TONG && ganggutong.getParent() != null) {//港股通
                View view = ganggutong.inflate();
                inputMoneyView = (TextView) view.findViewById(R.id.inputMoney);
                remainView = (TextView) view.findViewById(R.id.remain);
                limitView = (TextView) view.findViewById(R.id.limit);
            }
        }
        page = 0;
        refreshTimer = new RefreshTimer();
        // attrType is only passed on to the detail screen in onItemClick.
        attrType = getArguments().getByte("attrType");
        // The handler given here receives the replies that handleMessages processes.
        dllCallInterface = DllCallFactory.create(handler);
        refreshTimer.setListener(new RefreshTimer.RefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 0 is the idle scroll state: once scrolling stops, the rows starting at the first
                // visible item are requested.
                if (scrollState == 0) {
                    ViewUtils.setGone(progressBar, false);
                    getData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // page tracks the first visible row while scrolling, so the next request starts at
                // what the user is looking at.
                page = firstVisibleItem;
            }
        });
        // Pull-up loading is turned off; further rows arrive through the scroll listener instead.
        getListView().setCanPullUp(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Remembered so the quote-page-shown event only restarts refreshing when this fragment is
        // the one in view.
        userVisible = isVisibleToUser;
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        registerAndStart();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        registerAndStart();
    }

    @Override
    public void onFirstUserInvisible() {
        super.onFirstUserInvisible();
        unregisterAndStop();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        unregisterAndStop();
    }

    /**
     * An existing interface is reused by attaching the handler again; one is created only if none
     * exists yet.
     */
    private void registerAndStart() {
        if (dllCallInterface == null)
            dllCallInterface = DllCallFactory.create(handler);
        else
            dllCallInterface.setHandler(handler);
        startAutoRefresh();
    }

    private void unregisterAndStop() {
        if (dllCallInterface != null)
            dllCallInterface.removeHandler(handler);
        stopAutoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // A shown event restarts refreshing only for the visible fragment, while a hidden event
        // always stops it.
        if (event.getEvent() == BusEvents.EVENT_QUOTE_PAGE_SHOWN) {
            Logger.d(getClass().getSimpleName(), "--------------onEventMainThread--------------");
            if (userVisible) {
                registerAndStart();
            }
        } else if (event.getEvent() == BusEvents.EVENT_QUOTE_PAGE_HIDDEN) {
            unregisterAndStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayout() {
        return R.layout.gfragment_stock_list;
    }

    @Override
    protected String getRefreshTimeKey() {
        // Keyed by list type, so each list type has its own stored refresh time.
        return listType.toString();
    }

    PullableListView getListView() {
        return (PullableListView) listView;
    }

    @Override
    protected void getData() {
        Logger.d(TAG, "getData..................");
        loading = true;
        if (listType == ListType.BANG_KUAI) {
            // Both requests ask for 10 rows from position page, sent as a short, in the current
            // order, and tag the reply with getMessageOffset() + 4096, which handleMessages
            // matches.
            dllCallInterface.typeBKLZLDSTKAsk(listKey, (byte) sortOrder, (short) page, (byte) 10, getMessageOffset() + 4096);
        } else
            dllCallInterface.typeTypeListAsk(listKey, (byte) sortOrder, (short) page, (byte) 10, getMessageOffset() + 4096);
    }

    @Override
    protected void handleMessages(Message msg) {
        super.handleMessages(msg);
        try {
            Logger.d(TAG, "handleMessages.............." + msg.what + "   Consts.RESULT_LIST+1=4098");
            // With the default offset of 2, replies arrive with what = 4098.
            if (msg.what == getMessageOffset() + 4096) {
                Logger.d(TAG, "RESULT_LIST..............");
                lastRefreshTime = System.currentTimeMillis();
                loading = false;
                ViewUtils.setGone(progressBar, true);
                if (msg.obj == null)
                    showEmptyView();
                else {
                    DynaDataRes dataRes = (DynaDataRes) msg.obj;
                    // First reply: the list is filled with total placeholders and the returned
                    // rows are written at their positions. For example, total 50, pos 0, num 10
                    // gives 50 slots with rows 0 to 9 filled.
                    if (firstLoad) {
                        firstLoad = false;
                        for (int i = 0; i < dataRes.getTotal(); i++) {
                            dataList.add(null);
                        }
                        for (int j = 0; j < dataRes.getNum(); j++) {
                            dataList.set(dataRes.getPos() + j, dataRes.getObjects().get(j));
                        }
                    } else {
                        //清除上一次的数据
                        for (int j = listPos; j < listPos + pageSize; j++) {
                            dataList.set(j, null);
                        }
                        while (dataList.size() < dataRes.getPos() + dataRes.getNum()) {
                            dataList.add(null);
                        }
                        for (int j = 0; j < dataRes.getNum(); j++) {
                            dataList.set(dataRes.getPos() + j, dataRes.getObjects().get(j));
                        }
                    }
                    // The adapter is refilled from the whole list, placeholders included, so row
                    // positions stay fixed.
                    adapter.clear();
                    adapter.addAll(dataList);
                    //填参
                    listPos = dataRes.getPos();
                    pageSize = dataRes.getNum();
                    // The latest reply is kept on the list view so that onItemClick can hand it to
                    // the detail screen.
                    listView.setTag(dataRes);

                    stopLoad(true);
                }
            } else if (msg.what == -1) {
                // A what of -1 is treated as a failed request: the spinner is hidden and the error
                // view shown.
                ViewUtils.setGone(progressBar, true);
                showErrorView();
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter.clear();
        dataList.clear();
        // Resetting firstLoad means the next reply rebuilds the placeholder list from its total.
        firstLoad = true;
        page = 0;
        listPos = 0;
        stopAutoRefresh();
    }

    /**
     * 用于设置listview每次接受异步消息message的不同id
     */
    protected int getMessageOffset() {
        // Requests and replies both use this offset plus 4096, so an override changes both ids
        // together.
        return 2;
    }

    @Override
    protected void createTestData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        if (listType == ListType.BANG_KUAI) {
            // Sector rows are opened in BkListActivity with their close, new, digit and two label
            // values, and attrType fixed at 1.
            NetDll.NetInterface.BKLZLDSTK bk = (NetDll.NetInterface.BKLZLDSTK) adapter.getItem(position);
            Intent intent = new Intent(getActivity(), BkListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("key_close", bk.m_nBkClose);
            bundle.putInt("key_new", bk.m_nBkNew);
            bundle.putByte("key_digit", bk.m_nBkDigit);
            bundle.putString("key_name", bk.label[3]);
            bundle.putString("key_id", bk.label[2]);
            intent.putExtras(bundle);
            intent.putExtra("attrType", (byte) 1);
            startActivity(intent);
        } else {
            DynaData dynaData = (DynaData) adapter.getItem(position);
            // Other rows open the stock detail from the reply stored on the list view, at the
            // tapped position.
            PriceUtil.openStockDetail(getActivity(), (DynaDataRes) listView.getTag(), position, attrType);
        }
    }
}
