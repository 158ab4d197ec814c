/*
 * Shows a screen with a tip text passed in through the start intent, a title-bar guide icon and
 * one button that leads to PufaKuaiOpenActivity. The tip text also decides which guide page the
 * icon opens.
 */
package com.obmelix.gold.openaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratra.library.util.StringUtils;
import com.obmelix.activity.BaseActivity;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.WebViewActivity;

public class NoSupportActivity extends BaseActivity {

    @Bind(R.id.tx_openaccount_tip)
    TextView txOpenaccountTip;

    /**
     * Callers pass the tip text, which is stored under the "openaccount" extra that initData reads
     * back.
     */
    public static void start(Context context, String info) {
        Intent intent = new Intent(context, NoSupportActivity.class);
        intent.putExtra("openaccount", info);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_openaccount_nosupport;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        getTitleBar().setTitle(R.string.home_gold_openaccount);
        getTitleBar().setRightIcon(R.mipmap.open_guide);

        final String type = getIntent().getStringExtra("openaccount");
        // A null or empty extra leaves the layout's own tip text in place.
        if (StringUtils.isNotEmpty((Object) type)) {
            txOpenaccountTip.setText(type);
        }
        getTitleBar().setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The extra is compared with two string resources; text matching neither makes the
                // icon tap do nothing.
                if (getString(R.string.openaccount_pingan_openaccount).equals(type)) {
                    WebViewActivity.start(NoSupportActivity.this, getString(R.string.openaccount_pingan_guide), "http://m.openguide.example/paguide.html");

                } else if (getString(R.string.openaccount_ningbo_openaccount).equals(type)) {
                    WebViewActivity.start(NoSupportActivity.this, getString(R.string.openaccount_ningbo_guide), "http://m.openguide.example/nbguide.html");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound field after the base class has finished its own teardown.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.openaccount_into_pufa)
    public void onClick() {

        PufaKuaiOpenActivity.start(this);
    }

}
