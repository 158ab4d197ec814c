/*
 * Shows the signed-in user's profile (avatar, nickname, signature and bound phone) with rows that
 * open editors or other screens, plus a button whose label depends on whether the user is a guest.
 * Values are read from LoginManager when the screen starts, and read again when the event bus
 * delivers a user-info, account or logout event. A logout event makes the screen return RESULT_OK,
 * switch to a guest login and close. The nickname and signature rows open MyDetailEditActivity
 * with a type extra that picks the field to edit.
 */
package com.obmelix.gold.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvaro.LoginManager;
import com.obmelix.util.LoginUtil;
import com.obmelix.util.StringUtils;
import com.obmelix.gold.R;
import com.obmelix.helper.AppEvents;
import com.obmelix.helper.ImageLoader;
import com.obmelix.model.BaseEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDetailActivity extends ProgressActivity implements View.OnClickListener {

    private ImageView avatarView;
    private TextView nickView;
    private TextView signView;
    private TextView phoneView;
    private Button logoutButton;
    private LinearLayout signLayout;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_mydetail;
    }

    @Override
    protected void initView() {
        avatarView = (ImageView) this.findViewById(R.id.mydetail_iv_avatar);

        if (LoginManager.getInstance().isVip()) {
            // The avatar URL is built from the head id, with default_user_head used when nothing
            // loads.
            ImageLoader.getInstance().load(StringUtils.headIconUrl(LoginManager.getInstance().getHeadId()), avatarView, R.drawable.default_user_head);
        } else {
            ImageLoader.getInstance().load(StringUtils.headIconUrl(LoginManager.getInstance().getHeadId()), avatarView, R.drawable.default_user_head);
        }

        nickView = (TextView) this.findViewById(R.id.mydetail_tv_nick);
        signView = (TextView) this.findViewById(R.id.mydetail_tv_sign);
        phoneView = (TextView) this.findViewById(R.id.setting_mi_phone);
        logoutButton = (Button) this.findViewById(R.id.setting_ll_logout);
        signLayout = (LinearLayout) this.findViewById(R.id.mydetail_ll_sign);
        this.findViewById(R.id.mydetail_ll_nick).setOnClickListener(this);
        this.findViewById(R.id.mydetail_ll_phone).setOnClickListener(this);
        this.findViewById(R.id.setting_ll_logout).setOnClickListener(this);
        this.findViewById(R.id.mydetail_ll_sign).setOnClickListener(this);
        this.findViewById(R.id.mydetail_iv_avatar).setOnClickListener(this);
        this.findViewById(R.id.setting_layout_cache).setOnClickListener(this);
        // Needs logoutButton, phoneView and signLayout, so it must follow the lookups above.
        updateButtons();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.mycenter));
        // Uses nickView, signView and avatarView, which initView assigns.
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        nickView.setText(LoginManager.getInstance().getNick());
        signView.setText(LoginManager.getInstance().getSign());
        ImageLoader.getInstance().load(StringUtils.headIconUrl(LoginManager.getInstance().getHeadId()), avatarView, R.drawable.default_user_head);
    }

    /**
     * A guest sees the login label and everyone else sees logout. An empty phone shows the "none
     * bound" text. The signature row is only ever hidden here, never shown again, so once hidden
     * it stays hidden while this screen lives.
     */
    private void updateButtons() {
        if (LoginManager.getInstance().isGuest()) {
            logoutButton.setText(R.string.login);
        } else {
            logoutButton.setText(R.string.logout);
        }
        String phone = LoginManager.getInstance().getPhone();
        if (StringUtils.isEmpty(phone)) {
            phoneView.setText(R.string.setting_text_bound_phone_none);
        } else {
            phoneView.setText(phone);
        }
        if (LoginManager.getInstance().isOtherLogin()) {
            signLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Guests skip the call entirely. This screen reacts only when EVENT_LOGOUT later arrives on
     * the event bus.
     */
    private void logout() {
        if (!LoginManager.getInstance().isGuest()) {
            LoginManager.getInstance().logout2();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // A user-info change rereads nickname, signature and avatar. An account change or logout
        // rereads the button label and the phone.
        if (event.getEvent() == AppEvents.EVENT_USER_INFO_CHANGED) {
            refreshUserInfo();
        } else if (event.getEvent() == AppEvents.EVENT_ACCOUNT_CHANGED || event.getEvent() == AppEvents.EVENT_LOGOUT || event.getEvent() == AppEvents.EVENT_USER_INFO_CHANGED) {
            updateButtons();
            // On logout the caller gets RESULT_OK, a guest session is started, and the screen
            // closes.
            if (event.getEvent() == AppEvents.EVENT_LOGOUT) {
                setResult(RESULT_OK);
                LoginManager.getInstance().loginAsGuest();
                finish();
            }
        }
    }

    /**
     * The type extra tells MyDetailEditActivity which field to edit: 1 is nickname and 3 is
     * signature.
     */
    private void openEditPage(int type) {
        startActivity(new Intent(this, MyDetailEditActivity.class).putExtra("type", type));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mydetail_ll_nick:
                openEditPage(1);
                break;
            case R.id.mydetail_ll_sign:
                openEditPage(3);
                break;
            case R.id.mydetail_ll_phone:
                ChangeBoundPhoneActivity.start(this);
                break;
            case R.id.setting_ll_logout:
                // logout runs only through the Runnable given to the confirmation dialog.
                LoginUtil.showDialog(MyDetailActivity.this, getString(R.string.login_out_title), getString(R.string.login_out_message), new Runnable() {
                    @Override
                    public void run() {
                        logout();
                    }
                });
                break;

            // The avatar and the cache row both open the same image grid.
            case R.id.mydetail_iv_avatar:
            case R.id.setting_layout_cache:
                ImageGridActivity.start(this);
                break;
            default:
                break;
        }

    }
}
