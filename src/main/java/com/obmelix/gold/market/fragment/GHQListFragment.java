/*
 * Shows one market quote list and keeps it fresh while the page is visible; the list is chosen by
 * the type, key and title in the fragment arguments. initEvent reads those arguments to set the
 * header text, the sort order and an optional inflated header, then wires a RefreshTimer whose
 * every tick calls getData. getData sends a request through netInterface, and the reply returns on
 * the handler as message 4096. handleMessages then drops the excluded labels, moves three labels
 * to the top and fills the adapter. Visibility callbacks and quote-page bus events either attach
 * the handler and start the timer, or detach it and stop the timer.
 */
package com.obmelix.gold.market.fragment;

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

import com.zenratra.library.utils.SortHelper;
import com.zenratra.library.util.ViewUtils;
import com.zenratra.library.widget.PullableListView;
import com.zenratra.library.util.CollectionUtil;
import com.obmelix.util.Logger;
import com.obmelix.gold.R;
import com.obmelix.gold.market.activity.BkListActivity;
import com.obmelix.gold.market.adapter.StockAdapter;
import com.obmelix.gold.market.dll.DllCallFactory;
import com.obmelix.gold.market.data.RefreshTimer;
import com.obmelix.gold.market.moden.DynaData;
import com.obmelix.gold.market.moden.DynaDataRes;
import com.obmelix.gold.market.netSocket.interfaces.DllCallInterface;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;
import com.obmelix.helper.BusEvents;
import com.obmelix.model.BaseEvent;
import com.obmelix.util.PriceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 股交所列表
 */
public class GHQListFragment extends BaseListFragment {

    /**
     * Created in initEvent; until then startRefresh and stopRefresh do nothing.
     */
    RefreshTimer refreshTimer;
    /**
     * Request channel bound to this fragment's handler, whose replies reach handleMessages;
     * detachAndStop removes the handler and attachAndLoad puts it back or creates a new channel.
     */
    DllCallInterface netInterface;

    @Bind(R.id.ganggutong)
    ViewStub ganggutong;
    private DllCallFactory.ListType listType;//列表类型  板块不一样
    private int listKey;//列表关键字
    private byte attrType;
    @Bind(android.R.id.text1)
    TextView text1;

    @Bind(R.id.progressBar)
    View progressBar;

    private TextView inputMoneyView;
    private TextView remainView;
    private TextView limitView ;

    private String title;
    @Bind(R.id.switchTxt)
    TextView switchTxt;
    /**
     * Labels matched exactly and case-sensitively by isNotExcluded; matching rows never reach the
     * adapter or the response kept for the detail screen.
     */
    private String [] excludedCodes = {"Ag999","Au50g","iAu995","Au995","Ag9999"};
    /**
     * Builds the default instance, whose arguments ask for the ZHANG_FU_BANG list under key
     * 0x70000, so initEvent shows the 现价 header with sortOrder 1; no attrType is put, so initEvent
     * reads it as 0.
     */
    public static Fragment newInstance(){
        GHQListFragment fragment =  new GHQListFragment();
        Bundle bundle = new Bundle();
        int listKey = 0x70000;
        bundle.putInt("intent.key", listKey);
        bundle.putString("intent.title", "上海黄金");
        bundle.putString("intent.type", DllCallFactory.ListType.ZHANG_FU_BANG.toString());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passes 5000 ms for both timer arguments and calls setGone with false on the progress bar,
     * the opposite of the true passed when a reply arrives. The scroll to the first row is posted
     * so it runs after the list handles any pending layout; none of this happens before initEvent
     * has made the timer.
     */
    public void startRefresh(){
        if(refreshTimer != null){
            refreshTimer.start(5000L, 5000L);
            ViewUtils.setGone(progressBar, false);
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelectionFromTop(0, 0);
                }
            });
        }
    }

    /**
     * The null check lets onDestroy and detachAndStop call this before initEvent has created the
     * timer.
     */
    public void stopRefresh(){
        if(refreshTimer != null) {
            refreshTimer.stop();
        }
    }

    @Override
    protected ArrayAdapter createAdapter() {
        return new StockAdapter(getActivity());
    }

    @Override
    protected void init() {
        super.init();
    }
    @Override
    protected void initEvent(Bundle savedInstanceState) {
        super.initEvent(savedInstanceState);

        /***界面显示**/
        Bundle bundle = getArguments();
        if (bundle != null) {
            // valueOf throws when intent.type is absent or is not a ListType constant name, so
            // every caller must supply one.
            listType = DllCallFactory.ListType.valueOf(bundle.getString("intent.type"));
            listKey = bundle.getInt("intent.key");
            title = bundle.getString("intent.title");
            if (listType == DllCallFactory.ListType.BANG_KUAI) {//板块
                text1.setText("领涨个股");
            } else if (listType == DllCallFactory.ListType.DIE_FU_BANG
                    || listType == DllCallFactory.ListType.ZHANG_FU_BANG   || listType == DllCallFactory.ListType.ZHONG_GAI_GU
                    || listType == DllCallFactory.ListType.GANG_GU_TONG
                    || listType== DllCallFactory.ListType.GUO_QI_GU
                    || listType == DllCallFactory.ListType.GUO_NEI_ZHI_SHU
                    || listType == DllCallFactory.ListType.QUAN_QIU_ZHI_SHU
                    ) {
                text1.setText("现价");
                // Of the types admitted by the outer test, only DIE_FU_BANG passes this one, so it
                // alone sorts with order 0 and gets the up arrow drawn at the right of switchTxt.
                if(listType != DllCallFactory.ListType.ZHANG_FU_BANG
                        && listType != DllCallFactory.ListType.BANG_KUAI
                        && listType != DllCallFactory.ListType.ZHANG_FU_BANG
                        && listType != DllCallFactory.ListType.ZHONG_GAI_GU
                        && listType != DllCallFactory.ListType.GANG_GU_TONG
                        && listType != DllCallFactory.ListType.GUO_QI_GU
                        && listType != DllCallFactory.ListType.GUO_NEI_ZHI_SHU
                        && listType != DllCallFactory.ListType.QUAN_QIU_ZHI_SHU
                        ){//跌幅榜 sortOrder 为 0，其余为 1
                    sortOrder = 0;
                    Drawable upDrawable = getResources().getDrawable(R.mipmap.up);
                    switchTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                }
                else{
                    sortOrder = 1;
                }
            }
            if (listType == DllCallFactory.ListType.GANG_GU_TONG) {//港股通 头部布局不同  在默认之后
                // A ViewStub leaves the view tree once inflated, so a null parent means the header
                // already exists; inflating a stub a second time would throw. For other list types
                // the three header TextViews stay null.
                if (ganggutong.getParent() != null) {
                    View view=ganggutong.inflate();
                    inputMoneyView = (TextView) view.findViewById(R.id.inputMoney);
                    remainView = (TextView) view.findViewById(R.id.remain);
                    limitView = (TextView) view.findViewById(R.id.limit);
                }
            }
        }
        page = 0;
        refreshTimer = new RefreshTimer();
        // Read outside the null check above, so arguments must exist here; without an attrType
        // entry getByte returns 0, and that value is later passed to the stock detail screen.
        attrType = getArguments().getByte("attrType");
        // Creates the request channel with this fragment's handler; attachAndLoad reuses it rather
        // than creating another.
        netInterface = DllCallFactory.create(handler);
        // Every timer tick issues a new request, and its reply replaces the whole list in
        // handleMessages.
        refreshTimer.setListener(new RefreshTimer.RefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
                    totalItemCount) {
                // The whole list arrives in one response, so every refresh starts at the first row
                // whatever the scroll position.
                page = 0;
            }
        });
        getListView().setCanPullUp(false);
    }

    private boolean visible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Kept so that EVENT_QUOTE_PAGE_SHOWN resumes loading only while the page is shown.
        visible = isVisibleToUser;
    }


    /**
     * First and later showings both attach and load, and both kinds of hiding detach and stop.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        attachAndLoad();
    }
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        attachAndLoad();
    }
    @Override
    public void onFirstUserInvisible() {
        super.onFirstUserInvisible();
        detachAndStop();
    }
    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        detachAndStop();
    }
    /**
     * Reattaches the handler that detachAndStop removed, or creates the channel if none exists,
     * before the timer starts issuing requests.
     */
    private void attachAndLoad(){
        if(netInterface == null) {
            netInterface = DllCallFactory.create(handler);
        }
        else{
            netInterface.setHandler(handler);
        }
        startRefresh();
    }
    /**
     * Undoes attachAndLoad: the handler comes off the channel first, then the timer is stopped.
     */
    private void detachAndStop(){
        if(netInterface != null){
            netInterface.removeHandler(handler);
        }
        stopRefresh();
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread, so the view and timer calls below
     * run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if(event.getEvent() == BusEvents.EVENT_QUOTE_PAGE_SHOWN){
            Logger.d(this.getClass().getSimpleName(), "--------------onEventMainThread--------------");
            // Without this check, a fragment on a tab that is not shown would restart polling
            // whenever the quote page reappears.
            if(visible) {
                attachAndLoad();
            }
        }
        else if(event.getEvent() == BusEvents.EVENT_QUOTE_PAGE_HIDDEN){
            // Refresh stops whatever the visibility; only EVENT_QUOTE_PAGE_SHOWN turns it back on.
            detachAndStop();
        }
    }

    @Override
    public void onResume() {
        Logger.d(TAG, "onResume..................");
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
        // Uses the list type's string, so it is only valid after initEvent has set listType.
        return listType.toString();
    }

    /**
     * The layout's list must be a PullableListView, or this cast throws.
     */
    PullableListView getListView(){
        return (PullableListView)listView;
    }

    /**
     * Marks loading, then sends sortOrder as a byte, page as a short, 20 (the same value as
     * pageSize) and the code 4096 that handleMessages matches. BANG_KUAI lists use a different
     * request, whose items onItemClick reads as BKLZLDSTK.
     */
    @Override
    protected void getData() {
        Logger.d(TAG, "getData..................");

        loading = true;
        if (listType == DllCallFactory.ListType.BANG_KUAI) {
            netInterface.typeBKLZLDSTKAsk(listKey, (byte) sortOrder, (short) page, (byte) 20, 4096);
        } else {
            netInterface.typeTypeListAsk(listKey, (byte) sortOrder, (short) page, (byte) 20, 4096);
        }
    }

    private final byte pageSize = 20;
    /**
     * Replaced by the number of kept rows after each reply that has any.
     */
    private int totalNum = pageSize;
    /**
     * 1 for every list type except DIE_FU_BANG, which initEvent sets to 0; sent with every
     * request.
     */
    protected int sortOrder = 1;
    private boolean needReload = true;
    private List dataList = new ArrayList();

    /**
     * Updated on each 4096 reply, whether or not it carries data.
     */
    private long lastLoadTime = System.currentTimeMillis();
    private boolean loading;

    /**
     * Reset to 0 on each filled reply and in onDestroy, matching the pos written into the
     * response.
     */
    private int pos = 0;

    @Override
    protected void handleMessages(Message msg) {
        super.handleMessages(msg);

        switch (msg.what) {
            // A break inside the try leaves the switch, but finally still runs, so stopLoad(true)
            // follows every reply, including null ones and ones that threw.
            case 4096: {
                try {
                    lastLoadTime = System.currentTimeMillis();
                    loading = false;
                    ViewUtils.setGone(progressBar, true);
                    // A null reply shows the empty view and leaves the adapter rows as they were.
                    if(msg.obj == null) {
                        showEmptyView();
                        break;
                    }
                    DynaDataRes tmpData = (DynaDataRes) msg.obj;

                    dataList.clear();
                    // Walks the first getNum entries; if that count is larger than the object
                    // list, get throws IndexOutOfBoundsException, which is caught below before the
                    // adapter is touched.
                    for(int i = 0; i < tmpData.getNum(); i ++) {
                        if(isNotExcluded(getLabel((DynaData)(tmpData.getObjects().get(i))))) {
                            dataList.add(tmpData.getObjects().get(i));
                        }
                    }
                    // When every row was excluded or none came back, the previous rows stay in the
                    // adapter and the list's tag is left unchanged.
                    if(CollectionUtil.isEmpty(dataList))
                        break;

                    // Clearing, sorting and refilling keeps adapter positions in the same order as
                    // dataList.
                    adapter.clear();
                    sortList();
                    adapter.addAll(dataList);

                    // The response is rewritten to hold only the kept, sorted rows, so the
                    // position onItemClick passes to openStockDetail indexes the same row in the
                    // tag as in the adapter. A copy is stored so later dataList.clear calls do not
                    // empty the tag's list. Example: 25 rows with 2 excluded leave num, total and
                    // totalNum at 23.
                    tmpData.setObjects(new ArrayList(dataList));
                    tmpData.setNum(dataList.size());
                    tmpData.setTotal(dataList.size());
                    tmpData.setPos(0);

                    pos = 0;
                    totalNum = tmpData.getNum();
                    listView.setTag(tmpData);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                } finally {
                    stopLoad(true);
                }
            }
            break;
        }
    }

    /**
     * Returns false on the first exact match; a null or empty label matches nothing and is kept.
     */
    private boolean isNotExcluded(String label){
        boolean flag = true;
        for(int i = 0; i < excludedCodes.length; i ++) {
            if(excludedCodes[i].equals(label))
                return false;
        }
        return flag;
    }

    //把 AuT+D、mAuT+D、AgT+D 排在前面
    private void sortList(){
        // Collections.sort is stable, so rows of equal rank keep the order they arrived in.
        // Example: labels [X, AgT+D, Y, AuT+D] rank [3, 2, 3, 0] and sort to [AuT+D, AgT+D, X, Y].
        Collections.sort(dataList, new Comparator() {
            SortHelper helper = SortHelper.getInstance();

            @Override
            public int compare(Object o, Object o2) {
                return compareData((DynaData) o, (DynaData) o2);
            }

            public int compareData(DynaData newData, DynaData oldData) {
                // Ranks run from 0 to 3, so the difference cannot overflow and its sign gives the
                // order.
                return sortRank(getLabel(newData)) - sortRank(getLabel(oldData));
            }
        });
    }

    private String getLabel(DynaData data){
        // A null row gets an empty label, which ranks last and is never excluded.
        return data == null ? "" : data.getSec_static().mLabel;
    }

    /**
     * Any label other than the three listed gets rank 3; the match is exact and case-sensitive.
     */
    private int sortRank(String label){
        if("AuT+D".equals(label)) return 0;
        if("mAuT+D".equals(label)) return 1;
        if("AgT+D".equals(label)) return 2;
        return 3;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // BANG_KUAI rows open the sector's stock list, passing its close, new and digit values,
        // label entries 2 and 3 as id and name, and attrType fixed at 1.
        if (this.listType == DllCallFactory.ListType.BANG_KUAI) {
            NetDll.NetInterface.BKLZLDSTK bklzldstk = (NetDll.NetInterface.BKLZLDSTK) adapter.getItem(position);
            Intent targetIntent = new Intent(getActivity(), BkListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("key_close", bklzldstk.m_nBkClose);
            bundle.putInt("key_new", bklzldstk.m_nBkNew);
            bundle.putByte("key_digit", bklzldstk.m_nBkDigit);
            bundle.putString("key_name", bklzldstk.label[3]);
            bundle.putString("key_id", bklzldstk.label[2]);
            targetIntent.putExtras(bundle);
            targetIntent.putExtra("attrType", (byte)1);
            startActivity(targetIntent);
        }
        else{
            DynaData dynaData=(DynaData)adapter.getItem(position);
            // Other rows open the detail screen with the whole rewritten response from the list's
            // tag and the clicked position, which handleMessages keeps aligned with the adapter.
            PriceUtil.openStockDetail(getActivity(),(DynaDataRes)listView.getTag(),position,attrType);
        }
    }

    @Override
    protected void createTestData() {
    }

    @Override
    public void onDestroy() {
        // Clears the rows and resets paging, then stops the timer so no further getData calls come
        // from the destroyed fragment.
        super.onDestroy();
        adapter.clear();
        dataList.clear();
        needReload = true;
        page=0;
        pos=0;
        stopRefresh();
    }
}
