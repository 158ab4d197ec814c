/*
 * Hosts the app's main screen: a splash or first-run intro, then a seven-page pager that cannot be
 * swiped, driven by five bottom radio tabs and a shared title bar. Tab clicks, relaunch intents
 * and the static EntrustTabs.selectedTab together decide which trade page is shown, and pages 5
 * and 6 both map back onto the trade radio. currentSelect and splashFinished survive recreation
 * through the saved state bundle. Login errors from AppSession or the event bus appear in a
 * reusable popup; dismissing it logs the user out unless relogin was chosen. A double back press
 * leaves the room, closes the connection, stops the socket service and exits the process.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obmelix.AppSession;
import com.obmelix.gold.R;
import com.obmelix.gold.adapter.TabPagerAdapter;
import com.obmelix.gold.assets.ServiceTelListener;
import com.obmelix.gold.assets.ServiceTelLoader;
import com.obmelix.gold.fragment.HomeAudioFragment;
import com.obmelix.gold.fragment.HomeFragment;
import com.obmelix.gold.fragment.LiveHomeFragment;
import com.obmelix.gold.fragment.MineFragment;
import com.obmelix.gold.fragment.PufaLoginFragment;
import com.obmelix.gold.fragment.TradeFragment;
import com.obmelix.gold.market.fragment.GHQFragment;
import com.obmelix.gold.market.netSocket.service.SocketService;
import com.obmelix.gold.market.push.MarketPushManager;
import com.obmelix.gold.model.PufaLoginModel;
import com.obmelix.gold.openaccount.EntrustTabs;
import com.obmelix.gold.openaccount.fragment.PufaTradeFragment;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.BusEvents;
import com.obmelix.helper.JoinRoomHelper;
import com.obmelix.helper.SettingsStore;
import com.obmelix.helper.ToastUtil;
import com.obmelix.helper.UpdateHelper;
import com.obmelix.helper.swipebackhelp.SwipeBackHelper;
import com.obmelix.model.BaseEvent;
import com.obmelix.protocol.jni.LoginConnection;
import com.obmelix.util.ActivityUtils;
import com.obmelix.util.LoginUtils;
import com.obmelix.util.Logger;
import com.obmelix.util.PriceUtil;
import com.obmelix.view.NoScrollViewPager;
import com.obmelix.view.popup.PopupError;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */
public class MainActivity extends LoadingBaseActivity implements View.OnClickListener, ServiceTelListener {
    private final String tag = getClass().getSimpleName();
    private View splashLayout;
    private NoScrollViewPager viewPager;
    private RadioButton goldRadio;
    private RadioButton liveRadio;
    private RadioButton tradeRadio;
    private RadioButton mineRadio;
    private RadioButton homeRadio;
    private String text;
    private RadioGroup tabGroup;
    /**
     * Indexed by radio tab in the order home, live, trade, gold, mine; selectTab and
     * ensureLoggedIn use pager positions 0 to 4 directly and index 2 for positions 5 and 6.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();

    /**
     * Set once the splash or intro has ended and saved across recreation, so a restored activity
     * skips the two-second splash.
     */
    private boolean splashFinished = false;
    private long lastBackPressTime;
    private TabPagerAdapter pagerAdapter;
    private HomeFragment homeFragment;
    private LiveHomeFragment quoteFragment;
    private TradeFragment tradeFragment;
    private MineFragment accountFragment;
    private GHQFragment ghqFragment;
    private PufaTradeFragment pufaTradeFragment;
    private PufaLoginFragment pufaLoginFragment;
    private HomeAudioFragment homeAudioFragment;
    private PopupError loginErrorDialog;
    /**
     * Set only by the relogin button just before it dismisses the error popup; the dismiss
     * listener logs out while it is still false.
     */
    private boolean reloginRequested = false;
    /**
     * Last goldtype extra read in onNewIntent, 0 when the extra is absent; exposed through
     * getGoldType.
     */
    private int goldType;
    /**
     * Taken from the PARAM_CAPITAL extra when a relaunch selects page 5; its getIdName becomes
     * that page's title.
     */
    private PufaLoginModel loginModel;
    /**
     * Stays false until the splash ends, so EVENT_LOGIN_ERROR events that arrive earlier are
     * ignored and only AppSession's stored error is shown at that point.
     */
    private boolean canShowLoginError = false;
    /**
     * A pager position from 0 to 6, not a radio index; it is saved with the instance state and
     * reapplied after recreation.
     */
    private int currentSelect = 0;//默认选择第一项

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate inflates the layout; clearWindowFlags
        // lifts its fullscreen flags once the splash ends.
        setTheme(R.style.Fullscreen);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        splashLayout = findViewById(R.id.splash_ll_root);
        viewPager = (NoScrollViewPager) findViewById(R.id.main_vp_pager);
        // Pages change only through selectTab, so a swipe cannot bypass its title bar and login
        // handling.
        viewPager.setNoScroll(true);
        // With seven pages, a limit of 6 keeps every page alive, so switching tabs never recreates a
        // fragment.
        viewPager.setOffscreenPageLimit(6);
        homeRadio = $(R.id.main_home);
        homeRadio.setOnClickListener(this);
        liveRadio = $(R.id.main_live);
        liveRadio.setOnClickListener(this);
        tradeRadio = $(R.id.main_trade);
        tradeRadio.setOnClickListener(this);
        goldRadio = $(R.id.main_gold);
        goldRadio.setOnClickListener(this);
        mineRadio = $(R.id.main_mine);
        mineRadio.setOnClickListener(this);
        tabGroup = $(R.id.main_ts_tab);
        radioButtons.add(homeRadio);
        radioButtons.add(liveRadio);
        radioButtons.add(tradeRadio);
        radioButtons.add(goldRadio);
        radioButtons.add(mineRadio);
    }

    @Override
    protected boolean notUseLeftDefaultIcon() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //从桌面再次启动且已有实例时，直接关闭本页
        if (!isTaskRoot()) {
            String action = getIntent().getAction();
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        getTitleBar().getLeftView().setVisibility(View.GONE);
        getTitleBar().hideLeftIcon();
        // Restores the splash state and the pager position written by onSaveInstanceState; a first
        // launch keeps the defaults false and 0.
        if (savedInstanceState != null) {
            splashFinished = savedInstanceState.getBoolean("splashFinished");
            currentSelect = savedInstanceState.getInt("current_select");
        }
        startService(new Intent(getApplicationContext(), SocketService.class));
        Logger.d(tag, "Start Service ...............");

        initFragments();
        // The intro takes precedence over the splash; after it, onActivityResult with request code
        // 1 runs onSplashFinished. A restored activity whose splash already ended skips both.
        if (shouldShowIntro()) {
            showIntro();
        } else if (splashFinished) {
            onSplashFinished();
        } else {
            showSplash();
        }
        StatConfig.setAutoExceptionCaught(false);
        StatService.trackCustomEvent(this, "onCreate", "");

        // Posted to the pager's queue so the tab is selected after this initialization pass, with
        // the adapter already attached by initFragments.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                selectTab(currentSelect);
            }
        });
        // The loaded service number comes back through onServiceTel, which stores it in text.
        ServiceTelLoader loader = new ServiceTelLoader(this);
        loader.load();
        getTitleBar().setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketPushManager.getInstance().push("Success");
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // These keys must match the ones read back in initData.
        savedInstanceState.putBoolean("splashFinished", splashFinished);
        savedInstanceState.putInt("current_select", currentSelect);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fragment comes from the layout rather than the pager, and findFragmentById returns
        // null when the layout has none with that id.
        if(homeAudioFragment != null) homeAudioFragment.refreshTeamInfo();
    }

        @Override
    protected void onDestroy() {
        // Dismisses the login popup while the window it is attached to still exists.
        dismissLoginDialog();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        try {
            long currentTime = System.currentTimeMillis();
            // lastBackPressTime starts at 0, so the first press always shows the exit toast, and a
            // second press within 2000 ms exits. For example, presses at 10000 and 11500 ms differ
            // by 1500 and exit; presses at 10000 and 12500 ms differ by 2500 and only restart the
            // window.
            if (currentTime - lastBackPressTime > 2000) {
                ToastUtil.showToast(getString(R.string.show_exit));
                lastBackPressTime = currentTime;
            } else {
                // Teardown runs before System.exit(0) ends the process: the current room is left,
                // the login connection is closed, and the socket service started in initData is
                // stopped.
                JoinRoomHelper.getInstance().exitRoom(JoinRoomHelper.getInstance().getCurrentRoomId());
                LoginConnection.close();
                stopService(new Intent(getApplicationContext(), SocketService.class));
                System.exit(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the intro started by showIntro; any result code, including leaving the
        // intro with back, ends the splash phase.
        if (1 == requestCode) {
            onSplashFinished();
        }
    }

    private void showSplash() {
        getTitleBar().setVisibility(View.GONE);
        splashLayout.setVisibility(View.VISIBLE);
        // The splash stays up for 2000 ms; a restored activity never reaches this point because
        // initData checks splashFinished first.
        splashLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                onSplashFinished();
            }
        }, 2000);
    }

    private void onSplashFinished() {
        splashFinished = true;
        clearWindowFlags();
        splashLayout.setVisibility(View.GONE);
        getTitleBar().setVisibility(View.VISIBLE);
        // An error stored before the splash ended is shown now; canShowLoginError is raised only
        // afterwards, so later errors arrive through onEventMainThread instead.
        if (AppSession.getInstance().hasLoginError()) {
            showLoginError(AppSession.getInstance().getLoginError());
        }
        canShowLoginError = true;
        // A failure while starting the update check is printed and does not stop startup.
        try {
            UpdateHelper updateHelper = new UpdateHelper(this);
            updateHelper.checkUpdate(ApiUrls.getAppUpdateUrl(false));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //43: 当前引导页版本
    private boolean shouldShowIntro() {
        // Any stored intro version other than 43 shows the intro; showIntro then stores 43, so the
        // intro appears once per version.
        return 43 != SettingsStore.getInstance().getIntroVersion();
    }

    private void showIntro() {
        // Stored before the intro starts, so the intro is not shown again even if the user leaves
        // it early.
        SettingsStore.getInstance().setIntroVersion(43);
        startActivityForResult(new Intent(this, IntroActivity.class), 1);
    }

    private void clearWindowFlags() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears the fullscreen bit through the layout parameters and then the no-limits flag, so
        // the status bar returns and the window is again laid out within the screen decorations.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * 初始化所有的fragment
     */
    private void initFragments() {
        homeFragment = new HomeFragment();//首页
        quoteFragment = new LiveHomeFragment();
        tradeFragment = TradeFragment.newInstance();//交易
        ghqFragment = new GHQFragment();//贵金属
        accountFragment = new MineFragment();//我的
        pufaLoginFragment = new PufaLoginFragment();//登录
        pufaTradeFragment = new PufaTradeFragment();
        // Taken from the layout rather than created here, so it is not one of the pager's pages;
        // onResume refreshes it when it is found.
        homeAudioFragment = (HomeAudioFragment) getSupportFragmentManager().findFragmentById(R.id.main_quick_video);
        //放到一个fragmentList 中
        if (pagerAdapter == null) {
            // The list order fixes the pager positions used throughout: 0 HomeFragment, 1
            // LiveHomeFragment, 2 PufaLoginFragment, 3 GHQFragment, 4 MineFragment, 5
            // PufaTradeFragment, 6 TradeFragment. selectTab and onNewIntent depend on these
            // indexes.
            ArrayList<Fragment> fragments = new ArrayList<>();
            fragments.add(homeFragment);
            fragments.add(quoteFragment);
            fragments.add(pufaLoginFragment);
            fragments.add(ghqFragment);
            fragments.add(accountFragment);
            fragments.add(pufaTradeFragment);
            fragments.add(tradeFragment);
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
        }
    }


    /**
     * 选择fragment fragment的位置和current index相同
     */
    public void selectTab(final int position) {
        this.currentSelect = position;
        int relativePos = position;
        // Positions 5 and 6 have no radio of their own and light the trade radio; for example,
        // selectTab(6) checks radioButtons.get(2) and shows page 6.
        if (position > 4) {
            relativePos = 2;
        }
        radioButtons.get(relativePos).setChecked(true);
        viewPager.setCurrentItem(position, false);
        // The right-side controls are cleared first so each case adds only its own; otherwise, for
        // example, page 5's refresh icon would stay visible on the home page.
        getTitleBar().hideFirstRightIcon();
        getTitleBar().hideRightIcon();
        getTitleBar().resetRightText();
        switch (position) {
            case 0:
                getTitleBar().getLeftView().setVisibility(View.GONE);
                setTitle(getString(R.string.home_title));
                break;
            case 1:
                getTitleBar().getLeftView().setVisibility(View.GONE);
                setTitle(getString(R.string.main_live));
                break;
            case 2:
                getTitleBar().getLeftView().setVisibility(View.GONE);
                setTitle(getString(R.string.pufalogin_title));
                break;
            case 3:
                getTitleBar().getLeftView().setVisibility(View.VISIBLE);
                setTitle(getString(R.string.main_stock));
                // The edit text appears only when the optional list can be edited;
                // EVENT_OPTIONAL_CHANGED toggles it later.
                if (PriceUtil.canEditOptional(this)) {
                    getTitleBar().setRightText(getString(R.string.optional_edit_text));
                }
                break;
            case 4:
                getTitleBar().getLeftView().setVisibility(View.GONE);
                setTitle(getString(R.string.main_mine_tab));
                break;
            case 5:
                getTitleBar().getLeftView().setVisibility(View.GONE);
                // loginModel stays null until a relaunch with select 5 supplies PARAM_CAPITAL, so
                // the generic trade title shows before that.
                if (loginModel == null) {
                    setTitle(getString(R.string.main_trade));
                } else {
                    setTitle(loginModel.getIdName());
                }
                getTitleBar().setFirstRightIcon(R.drawable.trade_refresh_n);
                getTitleBar().setFirstRightIconOnClickListener(refreshListener);
                getTitleBar().showFirstRightIcon();
                getTitleBar().setRightIcon(R.drawable.trade_add1_n);
                getTitleBar().setRightIconOnClickListener(pufaTradeMenuListener);
                getTitleBar().showRightIcon();
                // The back icon marks AppSession as logged in with this model and relaunches this
                // activity with select 2.
                getTitleBar().setLeftIconOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppSession.loggedIn = true;
                        AppSession.loginModel = loginModel;
                        startWithSelect(MainActivity.this,2);
                    }
                });
                // Page 5 re-checks its own login state on every visit.
                if (pufaTradeFragment != null) {
                    pufaTradeFragment.checkLogin();
                }
                break;
            case 6:
                getTitleBar().getLeftView().setVisibility(View.GONE);
                String liveUser = AppSession.getInstance().getLiveUserName();
                if (TextUtils.isEmpty(liveUser)) {
                    setTitle(getString(R.string.main_trade));
                } else {
                    setTitle(liveUser);
                }

                getTitleBar().setFirstRightIcon(R.drawable.selector_trade_refresh);
                getTitleBar().setFirstRightIconOnClickListener(refreshListener);
                getTitleBar().showFirstRightIcon();
                getTitleBar().setRightIcon(R.drawable.selector_trade_add);
                getTitleBar().setRightIconOnClickListener(pufaTradeMenuListener);
                getTitleBar().showRightIcon();
                // The flag is cleared before the alert is shown, so the disclosure appears only
                // once even if the user leaves without confirming.
                if (SettingsStore.getInstance().isRiskNoticePending()) {
                    SettingsStore.getInstance().setRiskNoticePending(false);
                    LoginUtils.showAlert(this, getString(R.string.mine_my_disclosure),"　　贵金属延期业务是一项高风险的投资，可能获得较高的收益，也可能发生大额损失。投资者在进入市场前，应充分了解贵金属市场的相关风险和交易产品的规则和特点。投资者应充分评估自身的风险承受能力，合理配置资产、不应用全部资金做投资，不应借钱来做投资，理性地进行贵金属投资。投资者不应听信市场上任何具有操作建议的资讯服务，须根据自身的真实意愿和理性判断独立进行投资或交易，并对自己的交易行为和结果负责。交易所导致的后果和责任均由投资者自行承担，我方不因此承担任何法律责任。",R.string.have_read_button);
                }
                break;
        }
    }


    public void openLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * These listeners are fields, so selectTab attaches the same instances on every visit to pages
     * 5 and 6. Both pages route them to pufaTradeFragment, which initFragments creates.
     */
    private View.OnClickListener pufaTradeMenuListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pufaTradeFragment.showPopup(getTitleBar());
        }
    };

    private View.OnClickListener turtorTeamListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TurtorTeamActivity.start(MainActivity.this);
        }
    };

    private View.OnClickListener refreshListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pufaTradeFragment.onRefresh();
        }
    };

    /**
     * CLEAR_TOP finishes any activities stacked above an existing MainActivity; the select extra
     * is a pager position that onNewIntent reads.
     */
    public static void startWithSelect(Context context, int selectId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("select", selectId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Works like startWithSelect but also carries a serializable capital model; onNewIntent reads
     * the model only when select is 5.
     */
    public static void startWithLogin(Context context, int selectId, PufaLoginModel capital) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("select", selectId);
        intent.putExtra("PARAM_CAPITAL", capital);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d(tag, "onNewIntent");
        // The static EntrustTabs.selectedTab decides how the intent is read: 4 honours select and
        // goldtype, 5 always lands on page 2, and any other value accepts only select 2 or 5 and
        // ignores the rest.
        if (EntrustTabs.selectedTab == 4) {
            int select = intent.getIntExtra("select", 0);
            goldType = intent.getIntExtra("goldtype", 0);
            // goldtype defaults to 0 when absent, so the event is posted unless the sender passed
            // a negative value.
            if (goldType >= 0) {
                BusEvents.postGoldTypeEvent(goldType);
            }
            if (select == 6) {
                // Page 6 needs a login; without one, ensureLoggedIn only restores the current
                // radio, because selectedTab is 4.
                if (ensureLoggedIn()) {
                    selectTab(select);
                }
            } else {
                selectTab(select);
            }
        } else if (EntrustTabs.selectedTab == 5) {
            // Both outcomes select page 2; when logged out, ensureLoggedIn has already selected it
            // once, because selectedTab is 5.
            if (ensureLoggedIn()) {
                EntrustTabs.selectedTab = 5;
                selectTab(2);
            } else {
                selectTab(2);
            }
        } else {
            int select = intent.getIntExtra("select", 0);
            if (select == 2) {
                if (ensureLoggedIn()) {
                    EntrustTabs.selectedTab = 5;
                    selectTab(select);
                }
            } else if (select == 5) {
                // Setting selectedTab to 1 makes later trade clicks go straight to page 5.
                EntrustTabs.selectedTab = 1;
                loginModel = (PufaLoginModel) intent.getSerializableExtra("PARAM_CAPITAL");
                selectTab(select);
            }
        }
    }

    private void showLoginError(String errorMsg) {
        // Reset on each show so that a relogin chosen for an earlier error does not stop this
        // dismissal from logging out.
        reloginRequested = false;
        // The popup and its listeners are built once and reused; later errors only replace the
        // message.
        if (loginErrorDialog == null) {
            loginErrorDialog = new PopupError(this);
            loginErrorDialog.setTitleRes(R.string.login_error_title);
            loginErrorDialog.setPositiveButton(R.string.relogin, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before dismiss so the dismiss listener sees it and skips the logout.
                    reloginRequested = true;
                    loginErrorDialog.dismiss();
                    openLogin();
                }
            });
            loginErrorDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (!reloginRequested) {
                        AppSession.getInstance().logout();
                    }
                }
            });
        }
        loginErrorDialog.setMessage(errorMsg);
        loginErrorDialog.show();
    }

    private void dismissLoginDialog() {
        if (loginErrorDialog != null && loginErrorDialog.isShowing()) {
            loginErrorDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent event) {
        if (event.getEvent() == BusEvents.EVENT_LOGIN_ERROR) {
            // Errors are shown only after the splash has ended, and not while LoginActivity is on
            // top.
            if (canShowLoginError) {
                if (!ActivityUtils.isTopActivity(this, LoginActivity.class.getName())) {
                    showLoginError(event.getMessage());
                }
            }
        } else if (event.getEvent() == BusEvents.EVENT_ROOM_REFRESH) {
            setTitle(getString(R.string.main_trade));
        } else if (event.getEvent() == BusEvents.EVENT_OPTIONAL_CHANGED) {
            // An int value of 0, with optional editing allowed, shows the edit text; any other
            // value hides it.
            if (event.getIntValue() == 0 && PriceUtil.canEditOptional(this)) {
                getTitleBar().showRightText();
                getTitleBar().setRightText(getString(R.string.optional_edit_text));
            } else {
                getTitleBar().hideRightText();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.main_home:
                selectTab(0);
                break;
            case R.id.main_live:
                selectTab(1);
                break;
            case R.id.main_trade:
                // Trade radio routing: selectedTab 5 or -1 leads to page 2, where a logged-out
                // user is sent by ensureLoggedIn itself; 4 leads to page 6 only with a login and
                // otherwise reapplies the current page; 1 opens page 5 without a login check.
                if (EntrustTabs.selectedTab == 5 || EntrustTabs.selectedTab == -1) {
                    EntrustTabs.selectedTab = 5;
                    if (ensureLoggedIn()) {
                        selectTab(2);
                    }
                } else if (EntrustTabs.selectedTab == 4) {
                    if (ensureLoggedIn()) {
                        selectTab(6);
                    } else {
                        // Restores the current page's title bar after the failed login check.
                        selectTab(currentSelect);
                    }
                } else if (EntrustTabs.selectedTab == 1) {
                    selectTab(5);
                }
                break;
            case R.id.main_gold:
                selectTab(3);
                break;
            case R.id.main_mine:
                selectTab(4);
                break;
        }
    }


    /**
     * 确认目前在登录状态
     *
     * @return true: 已经登录，false: 未登录
     */
    public boolean ensureLoggedIn() {
        // The RadioButton has already checked itself before onClick runs, so a failed check puts
        // back the radio for currentSelect, using the trade radio for pages 5 and 6.
        if (!AppSession.getInstance().isLoggedIn()) {
            if (currentSelect > 4) {
                radioButtons.get(2).setChecked(true);
            } else {
                radioButtons.get(currentSelect).setChecked(true);
            }
            // Even when logged out, selectedTab 5 falls back to page 2 and 1 falls back to page 5;
            // other values change no page.
            if (5 == EntrustTabs.selectedTab) {
                selectTab(2);
            } else if (1 == EntrustTabs.selectedTab) {
                selectTab(5);
            }
            return false;
        }

        return true;
    }

    @Override
    protected void showProgressDialog(String message) {
        super.showProgressDialog(message);
    }

    @Override
    public void onLoadFailed(String error) {

    }


    @Override
    public void onServiceTel(String tel) {
        text = tel;
    }

    public int getGoldType() {
        return goldType;
    }

    public PufaLoginModel getLoginModel() {
        return loginModel;
    }

    public void setTitleText(String text) {
        setTitle(text);
    }

}
