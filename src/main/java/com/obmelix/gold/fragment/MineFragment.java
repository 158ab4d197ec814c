/*
 * Builds the account tab: a header that switches between a login and register prompt and the
 * user's avatar, nickname, ID and two balance lines, plus menu rows that open other screens. Login
 * state is read from AppSession on every refresh. Balances come from AssetSummaryLoader, which
 * answers through onTotalLoaded and onFormattedTotalLoaded. reload runs when the tab becomes
 * visible, and event-bus messages trigger the same refresh, so initView must bind the views before
 * initData creates the loader. Clearing the cache deletes three directories on a TaskExecutor2
 * task and then updates the row on the main thread.
 */
package com.obmelix.gold.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmelix.AppSession;
import com.obmelix.fragment.BaseFragment;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.AboutActivity;
import com.obmelix.gold.activity.AnnounceActivity;
import com.obmelix.gold.activity.LoginActivity;
import com.obmelix.gold.activity.MineSubcriberActivity;
import com.obmelix.gold.activity.MyAccountActivity;
import com.obmelix.gold.activity.MyDetailActivity;
import com.obmelix.gold.activity.MyRiskDisclosureActivity;
import com.obmelix.gold.activity.RechargeActivity2;
import com.obmelix.gold.activity.RegisterActivity;
import com.obmelix.gold.activity.SchoolActivity;
import com.obmelix.gold.activity.ServiceListActivity;
import com.obmelix.gold.market.view.ShareBroadView;
import com.obmelix.gold.assets.AssetSummaryLoader;
import com.obmelix.gold.assets.SummaryListener;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.BusEvents;
import com.obmelix.helper.ImageLoader;
import com.obmelix.helper.SmsHelper;
import com.obmelix.helper.StorageDirs;
import com.obmelix.helper.ToastUtil;
import com.obmelix.model.BaseEvent;
import com.obmelix.util.DocumentUriUtils;
import com.obmelix.util.Logger;
import com.obmelix.util.StringUtils;
import com.obmelix.util.TaskExecutor2;
import com.obmelix.view.MenuItemView;
import com.obmelix.view.dialog.DialogManager;
import com.obmelix.view.popup.LoadingPopup;

import java.io.File;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的Tab
 */
public class MineFragment extends BaseFragment implements  View.OnClickListener,SummaryListener {

    /**
     * Holds the login and register prompt, which is visible only to guests and hidden after login.
     */
    private RelativeLayout loginLayout;
    private ImageView avatarView;
    private TextView nickView;
    private TextView idView;
    private TextView coinView;
    private TextView creditView;
    /**
     * Kept as a field because refreshLoginState calls reset on it whenever the session is a guest.
     */
    private MenuItemView subscribeItem;
    /**
     * Shows the current cache size on its right side; refreshCacheSize sets it, and clearCache
     * overwrites it after deleting.
     */
    private MenuItemView clearCacheItem;
    private MenuItemView phoneServiceItem;
    private MenuItemView shareItem;
    private View dividerView;
    private ImageView rightArrow;

    /**
     * Created lazily by showLoading and set back to null by dismissLoading, so each loading phase
     * gets a new popup tied to the current activity.
     */
    private LoadingPopup loadingDialog;
    /**
     * Created in initData; until then it is null, and reload and the event handler skip the
     * balance requests.
     */
    private AssetSummaryLoader minePresenter;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        avatarView = $(R.id.mine_iv_avatar);
        nickView = $(R.id.mine_tv_nick);
        idView = $(R.id.mine_tv_id);
        loginLayout = $(R.id.login_relative);
        creditView = $(R.id.mine_tv_credit);
        coinView = $(R.id.mine_tv_coin);
        phoneServiceItem = $(R.id.mine_mi_phone_service);
        shareItem = $(R.id.mine_mi_share);
        dividerView = $(R.id.mine_tv_line);
        rightArrow = $(R.id.mine_right_arrow);
        $(R.id.mine_tv_login).setOnClickListener(this);
        $(R.id.mine_iv_register).setOnClickListener(this);
        subscribeItem = $(R.id.mine_mi_subscribe);
        clearCacheItem = $(R.id.mine_mi_clear_cache);

        // The share row shows no arrow; the cache row's arrow is hidden later in refreshCacheSize.
        shareItem.setArrowVisibility(View.GONE);

        subscribeItem.setOnClickListener(this);
        $(R.id.mine_ll_detail).setOnClickListener(this);
        $(R.id.mine_mi_share).setOnClickListener(this);
        $(R.id.mine_mi_phone_service).setOnClickListener(this);
        $(R.id.mine_mi_clear_cache).setOnClickListener(this);
        $(R.id.mine_mi_setting).setOnClickListener(this);


        //充值
        $(R.id.mine_mi_recharge).setOnClickListener(this);
        $(R.id.mine_mi_coin).setOnClickListener(this);
        $(R.id.mine_mi_school).setOnClickListener(this);
        $(R.id.mine_mi_announced).setOnClickListener(this);
        $(R.id.mine_mi_disclosure).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initData requests no balances itself; the first balance load waits for reload or a bus
        // event, while the login-state refresh runs at once.
        minePresenter = new AssetSummaryLoader(this);
        refreshLoginState();
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * mine_tv_login acts only for guests; mine_mi_subscribe, mine_mi_coin and mine_mi_recharge
     * send guests to LoginActivity instead of their screen; mine_ll_detail ignores guests inside
     * gotoDetail; the remaining rows ignore login state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_mi_setting://关于
                gotoAbout();
                break;
            case R.id.mine_ll_detail://详情
                gotoDetail();
                break;
            case R.id.mine_tv_login://去登陆
                if(AppSession.getInstance().isGuest()) {
                    gotoLogin();
                }
                break;

            case R.id.mine_iv_register://去注册
                gotoRegister();
                break;
            case R.id.mine_mi_subscribe://我的关注
                if(!AppSession.getInstance().isGuest()) {
                    gotoSubscriber();
                }else{
                    gotoLogin();
                }
                break;
            case R.id.mine_mi_coin://我的资产
                if(AppSession.getInstance().isGuest()) {
                    gotoLogin();
                }else{
                    MyAccountActivity.start(getContext());
                }
                break;

            case R.id.mine_mi_recharge://充值
                if(AppSession.getInstance().isGuest()) {
                    gotoLogin();
                }else{
                    RechargeActivity2.start(getContext());
                }
                break;

            case R.id.mine_mi_phone_service://联系客服
                ServiceListActivity.launch(getContext());
                break;

            case R.id.mine_mi_school://学习
                SchoolActivity.start(getContext());
                break;

            case R.id.mine_mi_announced://公告
                AnnounceActivity.start(getContext());
                break;
            case R.id.mine_mi_disclosure://风险批露
                MyRiskDisclosureActivity.start(getContext());
                break;

            case R.id.mine_mi_share:
                // Passes ApiUrls.loadPageUrl, the app name and the share text to the
                // ShareBroadView screen as name-value pairs.
                showItemActivity(ShareBroadView.class,
                        new BasicNameValuePair("url", ApiUrls.loadPageUrl),
                        new BasicNameValuePair("title", getContext().getString(R.string.app_name)),
                        new BasicNameValuePair("content", getContext().getString(R.string.mine_share_app_content)));
                break;
            case R.id.mine_mi_clear_cache://清理

                // The dialog is attached to this fragment's child fragment manager; cancel is
                // given null and only OK runs clearCache.
                final DialogManager dlgManager = new DialogManager(getChildFragmentManager());
                dlgManager.showConfirm(null, getString(R.string.mine_clear_cache),
                        R.string.cancel, R.string.ok,
                        null,
                        new Runnable() { // OK
                            @Override
                            public void run() {
                                clearCache();
                            }
                        }, getResources().getColor(R.color.text_33),
                        getResources().getColor(R.color.text_f6a));
                break;
        }
    }

    /**
     * Guests see the login prompt and the default avatar with the balance lines hidden; logged-in
     * users get avatar, nickname and formatted ID with the balances shown. Any exception inside is
     * printed and swallowed, which also skips refreshCacheSize for that call.
     */
    private void refreshLoginState() {
        // 刷新登录状态
        try{
            if (AppSession.getInstance().isGuest()) {
                subscribeItem.reset();

                idView.setVisibility(View.GONE);
                nickView.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
                coinView.setVisibility(View.GONE);
                creditView.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                rightArrow.setVisibility(View.GONE);

                avatarView.setImageResource(R.drawable.default_user_head);

            } else {
                // The logged-in branch writes views only when avatarView is bound, so a call
                // before initView changes nothing in that branch.
                if(avatarView != null){
                    // An empty avatar URL is passed as null, and default_user_head is given as the
                    // placeholder image.
                    ImageLoader.getInstance().load(StringUtils.emptyToNull(AppSession.getInstance().getAvatarUrl()), avatarView, R.drawable.default_user_head);
                    nickView.setText(AppSession.getInstance().getNickName());
                    // The ID format string is filled with the user id, then the whole result is
                    // wrapped in parentheses.
                    idView.setText("(" + String.format(getString(R.string.mydetail_text_id_format), AppSession.getInstance().getUserId()) + ")");

                    idView.setVisibility(View.VISIBLE);
                    nickView.setVisibility(View.VISIBLE);
                    creditView.setVisibility(View.VISIBLE);
                    coinView.setVisibility(View.VISIBLE);
                    loginLayout.setVisibility(View.GONE);
                    dividerView.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.VISIBLE);
                }

            }
            refreshCacheSize();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The size string is shown as returned; nothing happens to the row if clearCacheItem is not
     * bound yet.
     */
    private void refreshCacheSize() {
        String sizeString = DocumentUriUtils.getCacheSize(getContext());

        if (clearCacheItem != null) {
            clearCacheItem.setRightText(sizeString);
            clearCacheItem.setRightTextColor(getResources().getColor(R.color.text_93));
            clearCacheItem.setArrowVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only the switch to visible refreshes; becoming hidden does nothing.
        if (isVisibleToUser) {
            reload();
        }
    }


    /**
     * Requests both balances and then redraws the login state; the balance text changes later, in
     * the SummaryListener callbacks.
     */
    public void reload() {
        if (minePresenter != null) {
            minePresenter.loadTotal();
            minePresenter.loadFormattedTotal();
        }
        refreshLoginState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent msg) {
        // Leaving a room or logging in does the same work as reload. A coin change only rewrites
        // coinView from SmsHelper's balance. A balance refresh requests both totals without
        // touching the login state.
        if (msg.getEvent() == BusEvents.EVENT_LEAVE_ROOM || msg.getEvent() == BusEvents.EVENT_LOGIN_SUCCESS) {
            if (minePresenter != null) {
                Logger.debug("MineFragment" , "EVENT_LOGIN_SUCCESS  request..............");
                minePresenter.loadTotal();
                minePresenter.loadFormattedTotal();
            }

            refreshLoginState();
        }else if(msg.getEvent() == BusEvents.EVENT_COIN_CHANGED){
            coinView.setText(String.format(getString(R.string.mydetail_text_coin_format), SmsHelper.getCoinBalance(getContext())));
        }else if(msg.getEvent() == BusEvents.EVENT_BALANCE_REFRESH){
            if (minePresenter != null) {
                minePresenter.loadTotal();
                minePresenter.loadFormattedTotal();
            }
        }
    }

    private void gotoLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    private void gotoRegister() {
        Intent intent = new Intent(getActivity(), RegisterActivity.class);
        startActivity(intent);
    }

    private void gotoSubscriber(){
        Intent intent = new Intent(getActivity(), MineSubcriberActivity.class);
        startActivity(intent);
    }

    private void clearCache() {
        // Shows a screen-locking popup until the main-thread runnable below dismisses it.
        showLoading(getString(R.string.cache_deleting));
        // Taken now: once the user leaves, getActivity() is null on the worker thread.
        final Activity activity = getActivity();

        // Deletion is handed to the TaskExecutor2 background thread with no delay. The views are then updated
        // only through runOnUiThread.
        TaskExecutor2.postTask(0, new Runnable() {
            @Override
            public void run() {
                DocumentUriUtils.deleteContents(new File(activity.getCacheDir(), "volley"), false);
                DocumentUriUtils.deleteContents(new File(activity.getCacheDir(), "picasso-cache"), false);
                DocumentUriUtils.deleteContents(StorageDirs.getInstance().getSoDataDir(), false);

                // The popup, toast and row text are view updates, so they are posted back to the
                // main thread through the captured activity.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        ToastUtil.showDownToast(R.string.cache_deleted);
                        // The row is set to a fixed zero text instead of being measured again with
                        // refreshCacheSize.
                        clearCacheItem.setRightText("0.00KB");
                    }
                });
            }
        });
    }

    private void gotoAbout() {
        Intent intent = new Intent(getActivity(), AboutActivity.class);
        startActivity(intent);
    }

    /**
     * A guest tapping the detail row gets no response.
     */
    private void gotoDetail(){
        if(!AppSession.getInstance().isGuest()) {
            Intent intent = new Intent(getActivity(), MyDetailActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void showLoading(String tip) {
        // The popup is reused only while it exists; after dismissLoading a new one is built.
        if (loadingDialog == null) {
            loadingDialog = new LoadingPopup(getActivity());
        }

        loadingDialog.setText(tip);
        loadingDialog.show();
        loadingDialog.lockScreen();

    }

    @Override
    protected void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the popup was not showing, so the next showLoading always starts with
        // a fresh popup.
        loadingDialog = null;
    }


    /**
     * Shows the loader's total in creditView. The guard drops results that arrive after the
     * fragment is detached or hidden, when its activity is gone or finishing, or before the view
     * is bound.
     */
    @Override
    public void onTotalLoaded(AssetSummaryLoader.Summary summary) {
        if (summary != null && !isDetached() && !isHidden() && getActivity() != null && !getActivity().isFinishing() && creditView != null) {
            creditView.setVisibility(View.VISIBLE);
            creditView.setText(String.format(getString(R.string.mydetail_text_credit_format), summary.getTotal()));
        }
    }

    /**
     * Same guard as onTotalLoaded, but the value goes to coinView with the coin format.
     */
    @Override
    public void onFormattedTotalLoaded(AssetSummaryLoader.Summary summary) {
        if (summary != null && !isDetached() && !isHidden() && getActivity() != null && !getActivity().isFinishing() && coinView != null) {
            coinView.setVisibility(View.VISIBLE);
            coinView.setText(String.format(getString(R.string.mydetail_text_coin_format), summary.getTotal()));
        }
    }
}
