/*
 * Drives the home screen. initView picks up views, and initData wires a pull-to-refresh header, an
 * ad banner, a menu, a news list and a hot-room video grid, then starts a quote subscription that
 * a RefreshTimer renews on a fixed interval before calling refreshAll. refreshAll fires the
 * banner, hot-room and gold-news requests, reloads the embedded WebView and rechecks account
 * status, and pulling the header runs it again. Replies return through requestSuccess, matched
 * against request ids kept in fields, through the news request's TextBinder, and through
 * onDataChanged for live gold and silver prices. Lifecycle and visibility callbacks pause and
 * resume the banner and stop and start the quote timer.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zenratra.library.util.StockColorFormatter;
import com.zenratra.library.util.DensityUtil;
import com.obmelix.AppSession;
import com.obmelix.fragment.BaseWebFragment;
import com.obmelix.callback.TextBinder;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.CreditShopWebActivity;
import com.obmelix.gold.activity.LoginActivity;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.activity.MineDrawLotteryActivity;
import com.obmelix.gold.activity.NewsListActivity;
import com.obmelix.gold.activity.OpenAccountActivity;
import com.obmelix.gold.activity.TurtorTeamActivity;
import com.obmelix.gold.activity.WebViewActivity;
import com.obmelix.gold.adapter.HomeNewsListAdapter;
import com.obmelix.gold.adapter.LiveCategoryAdapter;
import com.obmelix.gold.adapter.VideoListAdapter;
import com.obmelix.gold.market.moden.DynaData;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;
import com.obmelix.gold.market.util.KLineComparator;
import com.obmelix.gold.market.data.RefreshTimer;
import com.obmelix.gold.model.AdBanner;
import com.obmelix.gold.model.GoldNewsList;
import com.obmelix.gold.model.HotRoomModel;
import com.obmelix.gold.model.ImportantNotice;
import com.obmelix.gold.model.RoomGroupModel;
import com.obmelix.gold.assets.OpenAccountChecker;
import com.obmelix.gold.assets.OpenAccountListener;
import com.obmelix.gold.quote.DynaDataListener;
import com.obmelix.gold.quote.DynamicQuotePresenter;
import com.obmelix.helper.BusEvents;
import com.obmelix.helper.GiftHelper;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.JoinRoomHelper;
import com.obmelix.helper.MiPushHandler;
import com.obmelix.helper.VolleyHelper;
import com.obmelix.helper.RoomDataHelper;
import com.obmelix.helper.SettingsStore;
import com.obmelix.http.RequestTask;
import com.obmelix.model.BaseEvent;
import com.obmelix.model.BaseModel;
import com.obmelix.protocol.jni.HttpMessage;
import com.zenratra.library.util.CollectionUtil;
import com.obmelix.util.Logger;
import com.obmelix.util.PriceUtil;
import com.obmelix.view.AdBannerView;
import com.obmelix.view.HomeHeadView;
import com.zenratra.library.widget.linearlistview.LinearListView;
import com.obmelix.view.LoadStatusWidget;
import com.obmelix.view.RedPointTextView;
import com.obmelix.view.RollAdText;
import com.obmelix.view.pullview.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the listener for much of what it owns: video grid item clicks, account status, quote
 * updates, rolling notice clicks and the pull header's refresh.
 */
public class HomeFragment extends BaseWebFragment implements AdapterView.OnItemClickListener, LiveCategoryAdapter.OnRoomClickListener, OpenAccountListener, DynaDataListener, RollAdText.OnRollTextClickListener, PullToRefreshView.OnHeaderRefreshListener {
    @Bind(R.id.DollarDes)
    TextView DollarDes;
    @Bind(R.id.DollarDianWei)
    TextView DollarDianWei;
    @Bind(R.id.SilverDes)
    TextView SilverDes;
    @Bind(R.id.SilverDianWei)
    TextView SilverDianWei;
    @Bind(R.id.adLayout)
    LinearLayout adLayout;
    /**
     * Created in initData rather than bound, and onPause uses it directly, so initData must have
     * run before the fragment pauses.
     */
    AdBannerView adController;
    @Bind(R.id.arrowBtn)
    ImageView arrowBtn;
    /**
     * Built with this fragment as listener, so its results arrive in onAccountStatus.
     */
    private OpenAccountChecker openAccountChecker;
    /**
     * Shared presenter obtained with this as listener; each subscribe call requests price data
     * that comes back through onDataChanged.
     */
    private DynamicQuotePresenter quotePresenter;
    private PullToRefreshView refreshView;
    /**
     * Calls quotePresenter.subscribe on every tick. initData starts it, setUserVisibleHint starts
     * and stops it, and onDestroy stops it.
     */
    RefreshTimer quoteTimer;
    @Bind(R.id.goldDes)
    TextView goldDes;
    @Bind(R.id.goldTitle)
    TextView caifutitle;
    @Bind(R.id.goldDianWei)
    TextView goldDianWei;
    @Bind(R.id.goldLayout)
    RelativeLayout goldLayout;


    @Bind(R.id.headView)
    HomeHeadView headView;

    @Bind(R.id.homeNewsList)
    LinearListView homeNewsList;
    @Bind(R.id.rp_goldnews_count)
    RedPointTextView goldNewsCountTx;
    @Bind(R.id.home_prv_video_list)
    PullToRefreshView homePrvVideoList;
    private HomeNewsListAdapter newsAdapter;
    private VideoListAdapter videoAdapter;

    /**
     * Replaced by each parsed news reply. The news list's click handler reads it by the clicked
     * position.
     */
    private List<GoldNewsList.Obj> newsItems;

    @Bind(R.id.img_main_open_account)
    ImageView mOpenAccountBtn;
    @Bind(R.id.noticeAd)
    RollAdText mUpTextView;
    /**
     * Interleaved title and content entries built by pairNotices and handed to the rolling text
     * view.
     */
    private List<ImportantNotice.Data> noticeItems;
    private List<ImportantNotice.Data> noticeTitles;
    private List<ImportantNotice.Data> noticeContents;
    /**
     * Ids returned by RequestTask.call. requestSuccess compares incoming ids against these to
     * decide which reply arrived.
     */
    private String bannerRequestId;
    private String noticeRequestId;
    private String hotRoomRequestId;
    private GridView videoGrid;
    /**
     * Sent as pageindex in the gold news request.
     */
    private final int firstPageIndex = 1;
    private final int initialCount = 0;
    private int scrollPosition = 0;
    /**
     * Used as both arguments to quoteTimer.start in initData.
     */
    private final int rollIntervalMillis = 3000;
    private boolean visibleFlag = false;
    private boolean paused = false;
    private boolean goldNewsEnabled = true;
    private final String logTag = getClass().getSimpleName();

    /**
     * Eight icons passed with R.array.homepage_menu to the menu. The menu's click switch handles
     * positions 0 through 7 in the same order.
     */
    private Integer[] menuIcons = new Integer[]{R.drawable.skin_selector_menu_product, R.drawable.skin_selector_menu_trade, R.drawable.skin_selector_menu_market,
            R.drawable.skin_selector_menu_live, R.drawable.skin_selector_menu_activity, R.drawable.skin_selector_menu_tutor,
            R.drawable.skin_selector_menu_account, R.drawable.skin_selector_menu_service};

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {
        // Fills every @Bind field through the ViewBinder, so it must run before any of those
        // fields is touched.
        ButterKnife.bind(this, getContentView());
        // These four fields are inherited from BaseWebFragment and are filled here by id lookup.
        webView = (WebView) $(R.id.webview_wv_webview);
        progressBar = (ProgressBar) $(R.id.webview_pb_progress);
        contentView = $(R.id.webview_ll_content);
        statusWidget = (LoadStatusWidget) $(R.id.webview_ls_load_status);
        // Same view as homePrvVideoList, since both use R.id.home_prv_video_list; the rest of the
        // class uses this reference for refresh control.
        refreshView = (PullToRefreshView) $(R.id.home_prv_video_list);
        videoGrid = (GridView) $(R.id.lv_live_home);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Logger.debug(logTag, "Density: " + DensityUtil.getDensity(getContext()) + " Width=" + DensityUtil.getScreenWidth(getContext()) + "  Height=" + DensityUtil.getScreenHeight(getContext()));
        webView.loadUrl("http://viewapi.quotes.example");
        // Only pull-down refresh is enabled. A pull calls onHeaderRefresh, and loading more at the
        // bottom is turned off.
        refreshView.setPullRefreshEnable(true);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setLoadMoreEnable(false);
        adController = new AdBannerView(getActivity());
        // Starts with an empty banner list; requestSuccess supplies the fetched banners later.
        adController.showBanners(new ArrayList(), adLayout);

        // An empty list makes refreshNoticeRoll in onResume a no-op until pairNotices fills it.
        noticeItems = new ArrayList<>();
        headView.setMenuItems(menuIcons, R.array.homepage_menu);
        openAccountChecker = new OpenAccountChecker(this);
        quotePresenter = DynamicQuotePresenter.getInstance(this);
        // Subscribes once right away; the timer below repeats the call on each tick.
        quotePresenter.subscribe();
        quoteTimer = new RefreshTimer();
        quoteTimer.setRefreshListener(new RefreshTimer.RefreshListener() {
            @Override
            public void onRefresh() {
                quotePresenter.subscribe();
            }
        });
        // Passes 3000 ms for both arguments, the same values setUserVisibleHint uses when the
        // fragment becomes visible again.
        quoteTimer.start(rollIntervalMillis, rollIntervalMillis);
        MiPushHandler.doBind().bindToken(AppSession.getInstance().getUserId());
        // Must follow the creation of openAccountChecker, which refreshAll reads, and of
        // adController, which the banner reply uses.
        refreshAll();
        GiftHelper.init();
        headView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow menuIcons. Position 1 switches tab only after ensureLoggedIn
                // returns true, positions 2 and 3 switch tabs without a login check, and any
                // position outside 0 to 7 does nothing.
                switch (position) {
                    case 0: { // 产品介绍
                        getString(R.string.home_product);
                        WebViewActivity.start(getActivity(), null, "http://m.quotes.example/productPage-APP-1.html");
                        break;
                    }
                    case 1:
                        if (((MainActivity) getActivity()).ensureLoggedIn()) {
                            ((MainActivity) getActivity()).selectTab(6);
                        }
                        break;
                    case 2:
                        ((MainActivity) getActivity()).selectTab(3);
                        break;
                    case 3:
                        ((MainActivity) getActivity()).selectTab(1);
                        break;
                    case 4: { // 活动
                        getString(R.string.home_activity);
                        WebViewActivity.start(getActivity(), null, "http://m.quotes.example/APPactivePage.html");
                        break;
                    }

                    case 5: { //导师团队
                        getString(R.string.home_turtor);
                        TurtorTeamActivity.start(getActivity());
                        break;
                    }
                    case 6: // 开立账户
                        getString(R.string.home_open_account);
                        OpenAccountActivity.start(getContext());
                        break;
                    case 7:
                        JoinRoomHelper.getInstance().startLiveRoom(parentActivity, RoomDataHelper.getInstance().get10000Room());
                        break;
                }
            }
        });

        newsAdapter = new HomeNewsListAdapter(getContext());
        videoAdapter = new VideoListAdapter(getContext());
        videoGrid.setAdapter(videoAdapter);
        // Video grid taps go to this fragment's onItemClick, which maps the position to a room in
        // videoAdapter.
        videoGrid.setOnItemClickListener(this);
        homeNewsList.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                // Ignores taps while no news has loaded; otherwise the position indexes newsItems
                // directly.
                if (!CollectionUtil.isEmpty(newsItems)) {
                    GoldNewsList.Obj item = newsItems.get(position);
                    if (item != null) {
                        // The item's id is appended as the Id query parameter of the news page
                        // address.
                        String url = "http://m.quotes.example/appnewsPage.html?Id=" + item.getId();
                        Logger.debug(logTag, "News Url=" + url);
                        String title = getString(R.string.home_gold_title);
                        // Opens the page under a fixed section title and passes the item's own
                        // title along for sharing.
                        WebViewActivity.startWithShareTitle(getContext(), title, url, item.getTitle(), true);
                    }
                }

            }
        });

    }


    /**
     * Issues three asynchronous requests, reloads the WebView and rechecks account status. Only
     * the news and notice reply paths call finishRefresh, so the news reply is what ends a pull
     * gesture.
     */
    private void refreshAll() {
        loadBanner();
        loadHotRooms();
        loadGoldNews();
        webView.reload();
        if (openAccountChecker != null) {
            openAccountChecker.check();
        }
    }

    /**
     * Does nothing while noticeItems is empty. Called from onResume and after pairNotices rebuilds
     * the list.
     */
    private void refreshNoticeRoll() {
        if (!CollectionUtil.isEmpty(noticeItems)) {
            mUpTextView.setNotices(noticeItems);
            mUpTextView.setmOnRollTextClickListener(this);
        }
    }


    @Override
    public void onDestroy() {
        ButterKnife.unbind(getActivity());
        super.onDestroy();
        if (quoteTimer != null) {
            // Stops the renewals so the timer no longer calls subscribe after the fragment is
            // gone.
            quoteTimer.stop();
        }
    }

    /**
     * Requests the first page with a page size of 2. Success arrives in bind and failure in
     * bindText, and both call finishRefresh first so the pull header stops either way.
     */
    private void loadGoldNews() {
        String url = ApiUrls.getNewsListUrl() + "&pagesize=" + 2 + "&pageindex=" + firstPageIndex;
        VolleyHelper.getInstance().request(url, null, getTag(), new TextBinder() {
            @Override
            public void bind(Object data) {
                refreshView.finishRefresh();
                JSONObject json = (JSONObject) data;
                try {
                    if (null != json) {
                        GoldNewsList goldNewsList = JSON.parseObject(json.toString(), GoldNewsList.class);
                        if (null != goldNewsList) {
                            newsItems = goldNewsList.getObj();
                            if (!CollectionUtil.isEmpty(newsItems)) {
                                GoldNewsList.Data meta = goldNewsList.getData();
                                if (meta != null) {
                                    int lastId = 0;
                                    int latestId = 0;
                                    // Treats the first item as the newest, and its id is what gets
                                    // compared with the stored id.
                                    GoldNewsList.Obj latestNews = newsItems.get(0);
                                    String unreadCount = meta.getTotal();
                                    if (latestNews != null) {
                                        latestId = latestNews.getId();
                                    }
                                    lastId = SettingsStore.getInstance().getExternalNewsLastId();
                                    // The badge changes only when the first id differs from the
                                    // stored one and is positive. The new id is saved before the
                                    // total is parsed, so a non-numeric total throws into the
                                    // catch with the id already saved and the list left
                                    // unrefreshed.
                                    if (lastId != latestId && latestId > 0) {
                                        SettingsStore.getInstance().setExternalNewsLastId(latestId);
                                        if (!TextUtils.isEmpty(unreadCount)) {
                                            int count = Integer.parseInt(unreadCount);
                                            int listUnreadCount = latestId - lastId;
                                            // Takes the smaller of the id gap and the server
                                            // total. With stored 100, latest 105 and total "20",
                                            // the gap is 5, so the badge shows 5. With stored 10,
                                            // latest 40 and total "12", the gap of 30 is not below
                                            // 12, so the badge shows 12.
                                            if (listUnreadCount > 0 && listUnreadCount < count) {
                                                count = listUnreadCount;
                                            }
                                            goldNewsCountTx.setUnreadCount(count);
                                        }
                                    }
                                    // Clears and refills the adapter and sets it on the list again
                                    // on every reply, so the list always shows only the latest
                                    // page.
                                    if (newsAdapter != null) {
                                        newsAdapter.clear();
                                        newsAdapter.addAll(newsItems);
                                        homeNewsList.setAdapter(newsAdapter);
                                        newsAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    } else {
                        Logger.error(getClass().getSimpleName(), "request gold news list error: data is null");
                    }
                } catch (Exception e) {
                    Logger.error(getClass().getSimpleName(), "request gold news list error:" + e.toString());
                }

            }

            @Override
            public void bindText(int code, String message) {
                refreshView.finishRefresh();
                Logger.error(getClass().getSimpleName(), "request gold news list error: code=" + code + "message=" + message);
            }
        });
    }


    /**
     * Reached through the ViewBinder's listeners for all nine ids and dispatched on the clicked
     * view's id.
     */
    @OnClick({R.id.goldTitle, R.id.goldIndexLayout, R.id.silerIndexLayout, R.id.homeLiveLayout, R.id.img_point_shop,
            R.id.img_main_open_account, R.id.goldLayout, R.id.img_lottery_draw, R.id.viewapi_layout})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_main_open_account://开户
                OpenAccountActivity.start(getContext());
                break;
            case R.id.viewapi_layout: {
                String title = getString(R.string.home_information);
                WebViewActivity.startWithOverTitle(getContext(), false, title, "http://viewapi.quotes.example");
                break;
            }
            case R.id.img_lottery_draw: {//抽奖
                // Guests are sent to login. Signed-in users get the lottery page with user id and
                // token appended as path segments.
                if (AppSession.getInstance().isGuest()) {
                    LoginActivity.start(getContext());
                } else {
                    final StringBuilder mSb = new StringBuilder();
                    mSb.append("/userid/").append(AppSession.getInstance().getUserId()).append("/token/").append(AppSession.getInstance().getToken());
                    String title = getContext().getString(R.string.mine_credit_luck_draw);
                    MineDrawLotteryActivity.startWithUrl(getContext(), true, title, ApiUrls.getLotteryUrl() + mSb.toString());
                    Logger.debug("MyCreditFrament", "url=" + ApiUrls.getLotteryUrl());
                }
                break;
            } //抽奖
            case R.id.img_point_shop:
                if (AppSession.getInstance().isGuest()) {
                    LoginActivity.start(getContext());
                } else {
                    final StringBuilder mSb = new StringBuilder();
                    // The point shop appends the same values as query parameters to the mall
                    // address instead of as path segments.
                    mSb.append("&userid=").append(AppSession.getInstance().getUserId()).append("&token=").append(AppSession.getInstance().getToken());
                    String title = getContext().getString(R.string.mine_credit_shop);
                    CreditShopWebActivity.start(getContext(), true, title, ApiUrls.getMallUrl() + mSb.toString());
                    Logger.debug("MyCreditFrament", "url=" + ApiUrls.getLotteryUrl());
                }
                break;
            case R.id.goldIndexLayout:
                // Opens the chart with the label that onDataChanged also matches for the gold row;
                // the silver case below does the same for its row.
                KLineComparator.open(getContext(), "AuT+D", "黄金T+D", (short) 18259);
                break;
            case R.id.silerIndexLayout:
                KLineComparator.open(getContext(), "AgT+D", "白银T+D", (short) 18259);
                break;
            case R.id.homeLiveLayout:
                ((MainActivity) getActivity()).selectTab(1);
                break;
            case R.id.goldLayout:
                // goldNewsEnabled starts true and is not reassigned in this class.
                if (goldNewsEnabled) {
                    NewsListActivity.start(getContext());
                }
                break;
            default:
                break;

        }
    }


    private void loadBanner() {
        // Stores the request id; the reply is routed by requestSuccess to the banner branch.
        bannerRequestId = RequestTask.get(ApiUrls.getCmsBaseUrl() + "type=topnewslist&ClassId=18&pagesize=6").model(AdBanner.class).tag(this).call(this);
    }

    private void loadHotRooms() {
        hotRoomRequestId = RequestTask.get(ApiUrls.getOfficialWebsiteUrl()).model(HotRoomModel.class).tag(this).call(this);
    }


    /**
     * EventBus delivers on the main thread, so the badge can be updated directly. Other event
     * types are ignored. This and loadGoldNews both set the badge, and the later call wins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent event) {
        if (event.getEvent() == BusEvents.GOLD_NEWS_COUNT) {
            int count = event.getIntValue();
            goldNewsCountTx.setUnreadCount(count);
        }

    }


    /**
     * Runs only when both lists are non-empty and pairs them up to the shorter length, capped at
     * 10 pairs. With 3 titles and 5 contents it builds 6 entries: title0, content0, title1,
     * content1, title2, content2.
     */
    private void pairNotices() {
        if (!CollectionUtil.isEmpty(noticeTitles) && !CollectionUtil.isEmpty(noticeContents)) {
            int minSize = noticeTitles.size() > noticeContents.size() ? noticeContents.size() : noticeTitles.size();
            noticeItems = new ArrayList<>();
            for (int i = 0; i < minSize && i < 10; ++i) {
                noticeItems.add(noticeTitles.get(i));
                noticeItems.add(noticeContents.get(i));
            }
            refreshNoticeRoll();
        }
    }


    /**
     * Each branch handles one request id, and a reply whose data has the wrong type is ignored.
     */
    @Override
    public void requestSuccess(String requestId, BaseModel data) {
        if (bannerRequestId.equals(requestId)) {
            if (data instanceof AdBanner) {
                AdBanner banner = (AdBanner) data;
                if (banner != null) {
                    adController.setBanners(banner.getObj());
                    adController.loadBanners();
                    if (adLayout != null) {
                        adLayout.setFocusable(true);
                        adLayout.setFocusableInTouchMode(true);
                        adLayout.requestFocus();
                    }
                }
            }
        } else if (requestId.equals(noticeRequestId)) {
            // The notice branch ends the pull gesture before checking the data.
            refreshView.finishRefresh();
            if (data instanceof ImportantNotice) {
                ImportantNotice importantNotice = (ImportantNotice) data;
                if (!CollectionUtil.isEmpty(importantNotice.getData())) {
                    noticeContents = importantNotice.getData();
                    pairNotices();
                }
            }
        } else if (requestId.equals(hotRoomRequestId)) {
            if (data instanceof HotRoomModel) {
                HotRoomModel roomModel = (HotRoomModel) data;
                List<HotRoomModel.Data> hotRooms = roomModel.getData();
                if (CollectionUtil.isNotEmpty(hotRooms)) {
                    videoAdapter.clear();
                    // Keeps at most the first two rooms: five rooms yield two, one room yields
                    // one. Room id and online count go through Integer.parseInt, so a non-numeric
                    // value throws out of this method.
                    for (int i = 0; i < 2 && i < hotRooms.size(); ++i) {
                        HttpMessage.Team team = new HttpMessage.Team();
                        team.setRoomid(Integer.parseInt(hotRooms.get(i).getRoomId()));
                        team.setTeamname(hotRooms.get(i).getRoomName());
                        team.setOnlineusercount(Integer.parseInt(hotRooms.get(i).getRoomNum()));
                        team.setTeamicon(hotRooms.get(i).getRoomPic());
                        team.setOnmic_userid(hotRooms.get(i).getIsLive());
                        team.setLocked(hotRooms.get(i).getIf_lock());
                        videoAdapter.addRoom(team);
                    }
                }
            }
        }

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A pull re-runs the same full refresh that initData does.
        refreshAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adController != null) {
            adController.resumeBanner();
        }
        paused = false;
        // Reapplies any existing notices to the rolling text after the fragment returns.
        refreshNoticeRoll();
    }

    @Override
    public void onPause() {
        super.onPause();
        adController.pauseBanner();
        paused = true;
    }

    /**
     * Can be called before initData has created the timer and banner controller, which the null
     * checks cover. Hiding the fragment stops quote renewals and pauses the banner, and showing it
     * reverses both.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (quoteTimer != null) {
                quoteTimer.start(3000L, 3000L);
            }
            if (adController != null) {
                adController.resumeBanner();
            }
        } else {
            if (quoteTimer != null) {
                quoteTimer.stop();
            }
            if (adController != null) {
                adController.pauseBanner();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes videoAdapter, which holds the up to two rooms added in
        // requestSuccess.
        HttpMessage.Team room = videoAdapter.getItem(position);
        JoinRoomHelper.getInstance().startLiveRoom(getActivity(), room);
    }

    @Override
    public void onRoomClick(RoomGroupModel.RoomGroup.Room999 room) {

    }


    @Override
    public void onAccountStatus(boolean isShow) {
        // GONE rather than INVISIBLE, so the layout closes the space when the button is hidden.
        mOpenAccountBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDataChanged(List<DynaData> list) {
        // Skips the update when the host is finishing or no data arrived.
        if (isFinishing() || CollectionUtil.isEmpty(list)) {
            return;
        }
        try {
            for (int i = 0; i < list.size(); i++) {
                DynaData data = list.get(i);
                NetDll.NetInterface.SEC_STATIC sec_static = data.getSec_static();
                NetDll.NetInterface.SEC_DYNA sec_dyna = data.getSec_dyna();
                // Prices arrive as scaled integers. With m_nPriceDigit 2, pow is 100, so m_dwNew
                // 38512 becomes 385.12, and that value is compared with the previous close scaled
                // the same way.
                float pow = (float) Math.pow(10.0d, data.getSec_static().m_nPriceDigit);
                double privouesClose = PriceUtil.getPreClose(sec_static, pow);
                StockColorFormatter.buildColoredDiff(sec_dyna.m_dwNew / pow, privouesClose, sec_static.m_nPriceDigit, false);
                // Only the gold and silver labels update views; rows with other labels are passed
                // over.
                if ("AuT+D".equals(sec_static.mLabel)) {
                    goldDianWei.setText(StockColorFormatter.buildColoredDiff(sec_dyna.m_dwNew / pow, privouesClose, sec_static.m_nPriceDigit, false));
                    StockColorFormatter.setDiffAndPercent(getContext(), sec_dyna.m_dwNew / pow, privouesClose, true, 2, false, goldDes);
                } else if ("AgT+D".equals(sec_static.mLabel)) {
                    SilverDianWei.setText(StockColorFormatter.buildColoredDiff(sec_dyna.m_dwNew / pow, privouesClose, sec_static.m_nPriceDigit, false));
                    StockColorFormatter.setDiffAndPercent(getContext(), sec_dyna.m_dwNew / pow, privouesClose, true, 2, false, SilverDes);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and removes this as a quote listener, so later price
        // updates no longer reach the released views.
        ButterKnife.unbind(this);
        DynamicQuotePresenter.removeListener(this);
        if (!isDetached() && !isHidden() && getActivity() != null && getActivity().isFinishing()) {

        }
    }


    @Override
    public void onNoticeClick(ImportantNotice.Data data) {
        Logger.debug(logTag, "importtantNotice url=" + data.getUrl());
        String title = data.getContent();
        String url = data.getUrl();
        if (!TextUtils.isEmpty(url)) {
            WebViewActivity.startWithShare(getContext(), title, url, true);
        }
    }
}
