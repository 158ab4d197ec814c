/*
 * Builds the settings screen. initView looks up the menu rows, registers this activity as their
 * click listener and calls refreshState. refreshState shows or hides the login-only sections by
 * guest state and fills in the bound phone text. onClick routes each row to a helper that opens
 * the matching screen, clears caches through a task, or confirms and logs out. Login, logout and
 * refresh events re-run refreshState, and a logout also sets RESULT_OK and signs in as a guest.
 */
package com.obmelix.gold.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorvaro.LoginManager;
import com.obmelix.gold.R;
import com.obmelix.helper.AppEvents;
import com.obmelix.helper.AppPrefs;
import com.obmelix.helper.CacheDirs;
import com.obmelix.helper.ToastHelper;
import com.obmelix.model.BaseEvent;
import com.obmelix.util.ActivityUtils;
import com.obmelix.util.DialogUtil;
import com.obmelix.util.FileUtil;
import com.obmelix.util.StringUtils;
import com.obmelix.util.TaskExecutor2;
import com.obmelix.view.MenuItemView;

import java.io.File;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends ProgressActivity implements View.OnClickListener {

    private View privateView;
    private View bottomView;
    private View logoutView;
    private MenuItemView phoneItem;
    private View passwordItem;
    private View cacheItem;
    private View aboutItem;
    private View networkItem;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        privateView = findViewById(R.id.setting_ll_private);
        bottomView = findViewById(R.id.setting_ll_bottom);
        logoutView = findViewById(R.id.setting_ll_logout);
        phoneItem = (MenuItemView) findViewById(R.id.setting_mi_phone);
        passwordItem = findViewById(R.id.setting_mi_password);
        cacheItem = findViewById(R.id.setting_mi_cache);
        aboutItem = findViewById(R.id.setting_mi_about);
        networkItem = findViewById(R.id.setting_mi_network);
        if (LoginManager.getInstance().isGuest()) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
        }
        logoutView.setOnClickListener(this);
        phoneItem.setOnClickListener(this);
        passwordItem.setOnClickListener(this);
        cacheItem.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
        // refreshState must run after every lookup above, because it dereferences privateView,
        // bottomView, passwordItem and phoneItem.
        refreshState();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.setting));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent event) {

        super.onEventMainThread(event);
        if (event.getEvent() == AppEvents.EVENT_LOGON_DONE
                || event.getEvent() == AppEvents.EVENT_LOGOUT
                || event.getEvent() == AppEvents.EVENT_REFRESH) {
            refreshState();
            // On logout the activity sets RESULT_OK for whichever screen started it for a result,
            // then loginAsGuest switches the session to a guest.
            if (event.getEvent() == AppEvents.EVENT_LOGOUT) {
                setResult(Activity.RESULT_OK);
                LoginManager.getInstance().loginAsGuest();
            }
        }
    }

    /**
     * 刷新状态
     */
    private void refreshState() {
        boolean isGuest = LoginManager.getInstance().isGuest();
        // One visibility value drives both sections: GONE for a guest and VISIBLE otherwise.
        int visibility = isGuest ? View.GONE : View.VISIBLE;
        privateView.setVisibility(visibility);
        bottomView.setVisibility(visibility);

        // passwordItem is only ever hidden here and never made visible again. Once an other-login
        // session hides it, it stays hidden for the rest of this screen's life.
        if (LoginManager.getInstance().isOtherLogin()) {
            passwordItem.setVisibility(View.GONE);
        }

        String phone = LoginManager.getInstance().getPhone();
        // An empty phone shows the "none" placeholder resource instead of a number.
        if (StringUtils.isEmpty(phone)) {
            phoneItem.setRightText(R.string.setting_text_bound_phone_none);
        } else {
            phoneItem.setRightText(phone);
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Only a non-guest session is logged out, so for a guest the confirmed dialog changes
        // nothing.
        if (!LoginManager.getInstance().isGuest()) {
            LoginManager.getInstance().logout2();
        }
    }

    /**
     * 打开关于
     */
    private void openAbout() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    /**
     * 打开密码管理
     */
    private void openPassword() {
        // An other-login user without a bound phone is sent to bind one. Everyone else, including
        // other-login users who have a phone, goes straight to the change-password screen.
        if (LoginManager.getInstance().isOtherLogin() && !LoginManager.getInstance().isBoundTel()) {
            startActivity(new Intent(this, OtherBoundPhoneActivity.class));
        } else {
            startActivity(new Intent(this, ChangePasswordActivity.class));
        }
    }

    /**
     * 打开手机设置
     */
    private void openPhone() {
        // The order of checks matters. A bound phone always leads to the change screen. Without
        // one, other-login users and normal users each get their own binding screen.
        if (LoginManager.getInstance().isBoundTel()) {
            startActivity(new Intent(this, ChangeBoundPhoneActivity.class));
        } else {
            if (LoginManager.getInstance().isOtherLogin()) {
                startActivity(new Intent(this, OtherBoundPhoneActivity.class));
            } else {
                startActivity(new Intent(this, BoundPhoneActivity.class));
            }
        }
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        showProgressDialog(getString(R.string.cache_deleting));
        // The three folder deletes are handed to TaskExecutor2. Closing the dialog and showing the
        // toast are posted back through runOnUiThread, so the progress dialog stays up until all
        // three deletes have returned.
        TaskExecutor2.postTask(0, new Runnable() {
            @Override
            public void run() {
                FileUtil.deleteFolderFile(new File(getCacheDir(), "volley"), false);
                FileUtil.deleteFolderFile(new File(getCacheDir(), "picasso-cache"), false);
                FileUtil.deleteFolderFile(CacheDirs.getInstance().getSoDataDir(), false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgressDialog();
                        ToastHelper.showDownResource(R.string.cache_deleted);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_mi_network:
                // testMode is captured before the dialog opens, so the confirm action flips
                // exactly the mode the message named. The app then restarts so the switch is
                // applied.
                final boolean testMode = AppPrefs.getInstance().isTestMode();
                String msg = "是否切换到" + (testMode ? "正式环境？" : "测试环境？");
                DialogUtil.showDialog(this, getString(R.string.setting_menu_network), msg, new Runnable() {
                    @Override
                    public void run() {
                        AppPrefs.getInstance().setTestMode(!testMode);
                        ActivityUtils.restartApp(SettingActivity.this);
                    }
                });
                break;
            case R.id.setting_mi_about:
                openAbout();
                break;
            case R.id.setting_mi_password:
                openPassword();
                break;
            case R.id.setting_mi_phone:
                openPhone();
                break;
            case R.id.setting_mi_cache:
                clearCache();
                break;
            case R.id.setting_ll_logout:
                // Logout only runs if the user confirms the dialog.
                DialogUtil.showDialog(this, getString(R.string.login_out_title), getString(R.string.login_out_message), new Runnable() {
                    @Override
                    public void run() {
                        logout();
                    }
                });
                
                break;
        }
    }
}
