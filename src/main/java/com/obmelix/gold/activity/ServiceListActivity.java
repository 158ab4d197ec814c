/*
 * Shows the service screen. On start it asks PhoneNumberFetcher for the hotline, passing this
 * activity as the callback. The formatted number then appears on the phone item once it loads, or
 * the ApiUrls.serviceHotline fallback appears if the fetch fails. Tapping the phone item asks for
 * confirmation and then places a call. Tapping the online item opens the service team's live room
 * through JoinRoomHelper.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelix.gold.R;
import com.obmelix.gold.coin.PhoneNumberCallback;
import com.obmelix.gold.coin.PhoneNumberFetcher;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.JoinRoomHelper;
import com.obmelix.helper.RoomDataHelper;
import com.obmelix.util.PhoneFormatter;
import com.obmelix.view.MenuItemView;
import com.obmelix.view.dialog.DialogManager;

/**
 * 服务列表 界面的 获取手机号
 */
public class ServiceListActivity extends ProgressActivity implements
        PhoneNumberCallback {

    @Bind(R.id.mine_mi_phone)
    MenuItemView mineMiPhone;

    /**
     * 服务热线号码
     */
    private String phoneNumber;

    /**
     * 启动页面
     */
    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ServiceListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The result comes back through onPhoneLoaded or onPhoneFailed. Until onPhoneLoaded runs,
        // phoneNumber is null and a tap on the phone item falls back to the default hotline.
        PhoneNumberFetcher instance = new PhoneNumberFetcher(this);
        instance.fetch();
    }

    @Override
    protected void initView() {
        // Binding has to come before setArrowVisibility, since mineMiPhone is null until the
        // binder fills it.
        ButterKnife.bind(this);
        getTitleBar().setTitle(R.string.mine_my_servic);
        mineMiPhone.setArrowVisibility(View.GONE);

    }

    @Override
    protected int setContentLayout() {

        return R.layout.activity_servicelist;
    }




    /**
     * 打电话
     */
    private void callPhone(final String phone) {
        final String number;
        // A null or empty phone, for example after a failed fetch, dials ApiUrls.serviceHotline
        // instead.
        if(TextUtils.isEmpty(phone)) {
            number = ApiUrls.serviceHotline;
        } else {
            number = phone;
        }
        DialogManager dialogManager = new DialogManager(getSupportFragmentManager());
        dialogManager.showConfirm(
                getString(R.string.mine_phone_service),
                getString(R.string.mine_mycall) + "\n" + "\n" + PhoneFormatter.formatPhone(number),
                new Runnable() {
                    @Override
                    public void run() {
                        // ACTION_CALL places the call directly rather than opening the dialer,
                        // which is why the confirm dialog comes first. trim strips any surrounding
                        // spaces from the fetched number.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri
                                .parse("tel:" + number.trim()));
                        startActivity(intent);
                    }
                });
    }

    @OnClick({R.id.mine_mi_phone, R.id.mine_mi_online})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_mi_phone:
                callPhone(phoneNumber);
                break;
            case R.id.mine_mi_online:
                JoinRoomHelper joinRoomHelper = JoinRoomHelper.getInstance();
                joinRoomHelper.startLiveRoom(this, RoomDataHelper.getInstance().getServiceTeam());
                break;
        }
    }

    @Override
    public void onPhoneLoaded(String phone) {
        phoneNumber = phone;
        mineMiPhone.setRightText(PhoneFormatter.formatPhone(phoneNumber));
    }

    @Override
    public void onPhoneFailed(String phone) {
        // phoneNumber is not set here, so a later tap dials the same fallback hotline that this
        // line displays.
        mineMiPhone.setRightText(PhoneFormatter.formatPhone(ApiUrls.serviceHotline));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}
