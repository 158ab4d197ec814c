/*
 * Update prompt driven by the Umeng update agent. start packs version, log, download path, size
 * and checksum into extras. initView rebuilds these into a JSON object wrapped as an
 * UpdateResponse and shows the choose panel. initData registers a download listener that moves
 * between three panels through showState: 0 choose, 2 downloading, 1 install. With forceUpdate,
 * back is ignored and the ignore button exits the app, and onStop relaunches the dialog whenever
 * another tracked activity is on top.
 */
package com.obmelix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obmelix.gold.R;
import com.dorvaro.BaseApplication;
import com.obmelix.helper.ActivityTracker;
import com.obmelix.helper.ToastHelper;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateDialogActivity extends BaseActivity implements View.OnClickListener {
    private static final String tag = UpdateDialogActivity.class.getSimpleName();
    private View installView;
    private View chooseView;
    private View downloadView;

    private String version;
    private String updateLog;
    private String path;
    /**
     * Size as parsed by start; 0 when the string was not a number.
     */
    private float size;
    private String md5;
    private boolean forceUpdate = false;
    private UpdateResponse updateResponse;
    /**
     * Last value passed to showState.
     */
    private int state = 0;

    public static void start(Context context, String version, String updateLog, String path, String size, String md5, boolean forceUpdate) {
        float updateSize = 0;
        try {
            // A malformed size string is printed and sent as 0, which is shown as 0.00M.
            updateSize = Float.valueOf(size);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context, UpdateDialogActivity.class);
        intent.putExtra("INTENT_VERSION", version);
        intent.putExtra("INTENT_LOG", updateLog);
        intent.putExtra("INTENT_PATH", path);
        intent.putExtra("INTENT_SIZE", updateSize);
        intent.putExtra("INTENT_MD5", md5);
        intent.putExtra("INTENT_FORCE", forceUpdate);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Activity topActivity = ActivityTracker.getInstance().getTopActivity();
        // Compares class names with the activity ActivityTracker reports on top; if it is another
        // activity, start runs again with the same fields, so size round-trips through
        // String.valueOf and Float.valueOf.
        if (topActivity != null && !topActivity.getClass().getName().equals(UpdateDialogActivity.class.getName())) {
            //重新将UpdateDialogActivity置顶
            start(this, version, updateLog, path, String.valueOf(size), md5, forceUpdate);
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_update_dialog;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        version = intent.getStringExtra("INTENT_VERSION");
        updateLog = intent.getStringExtra("INTENT_LOG");
        path = intent.getStringExtra("INTENT_PATH");
        size = intent.getFloatExtra("INTENT_SIZE", 0);
        md5 = intent.getStringExtra("INTENT_MD5");
        forceUpdate = intent.getBooleanExtra("INTENT_FORCE", false);
        // The UpdateResponse is built from these keys; null fields are left out, while update and
        // target_size are written every time.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("update", "Yes");
            if (version != null) {
                jsonObject.put("version", version);
            }
            if (updateLog != null) {
                jsonObject.put("update_log", updateLog);
            }
            if (path != null) {
                jsonObject.put("path", path);
            }
            jsonObject.put("target_size", size);
            if (md5 != null) {
                jsonObject.put("new_md5", md5);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastHelper.show("解析错误");
            finish();
            return;
        }
        updateResponse = new UpdateResponse(jsonObject);
        installView = $(R.id.v_install);
        chooseView = $(R.id.v_choose);
        downloadView = $(R.id.v_download);

        //显示升级内容
        ((TextView) $(R.id.tv_log)).setText(updateLog);
        TextView sizeText = (TextView) $(R.id.tv_size);
        DecimalFormat df = new DecimalFormat("0.00");
        // Divides by 1024 twice and keeps two decimals: 5242880 becomes "5.00", shown as "5.00M"
        // inside the update_dialog_size text.
        String displaySize = df.format(size / 1024f / 1024f);
        sizeText.setText(String.format(getResources().getString(R.string.update_dialog_size), displaySize + "M"));

        $(R.id.bt_choose_update).setOnClickListener(this);
        Button bt_ignore = (Button) $(R.id.bt_choose_ignore);
        bt_ignore.setOnClickListener(this);
        if (forceUpdate) {   //强制更新时忽略按钮改为退出
            bt_ignore.setText(R.string.update_dialog_exit);
        }
        installView.setOnClickListener(this);

        // Opens on the choose panel.
        showState(0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // BaseActivity calls initView before initData, so after a normal initView the panels used
        // by showState exist when these callbacks arrive. The listener is set statically on
        // UmengUpdateAgent.
        UmengUpdateAgent.setDownloadListener(new UmengDownloadListener() {
            @Override
            public void OnDownloadStart() {
                showState(2);   //显示进度条
            }

            @Override
            public void OnDownloadUpdate(int progress) {
                // downloadView must be a ProgressBar in the layout for this cast and the one in
                // showState to succeed.
                ProgressBar progressBar = (ProgressBar) downloadView;
                progressBar.setProgress(progress);
            }

            @Override
            public void OnDownloadEnd(int result, String file) {
                // Only result 1 moves to the install panel; any other result leaves the progress
                // panel showing.
                switch (result) {
                    case 1:   //下载成功，通知可以安装
                        showState(1);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    protected boolean useDynamicTitleBar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // With forceUpdate the back key is swallowed, so the dialog can only be left through its
        // buttons.
        if (!forceUpdate) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_choose_update) {
            // Null only if initView returned early; the tap then does nothing.
            if (updateResponse != null) {
                UmengUpdateAgent.startDownload(this, updateResponse);
            }
        } else if (v.getId() == R.id.bt_choose_ignore) {
            if (forceUpdate) {
                BaseApplication.getInstance().exitApp();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.v_install) {  //安装
            if (updateResponse == null) {
                ToastHelper.show("安装信息出错，请联系工作人员~");
                finish();
            } else {
                // Installs the file the agent reports as downloaded for this same response.
                UmengUpdateAgent.startInstall(this, UmengUpdateAgent.downloadedFile(this, updateResponse));
            }
        }
    }

    /**
     * Exactly one panel is visible for 0, 1 or 2, and any other value hides all three. State 2
     * also resets progress to 0, so a new download starts from empty.
     */
    private void showState(int state) {
        this.state = state;
        switch (this.state) {
            case 0:
                chooseView.setVisibility(View.VISIBLE);
                installView.setVisibility(View.GONE);
                downloadView.setVisibility(View.GONE);
                break;
            case 1:
                installView.setVisibility(View.VISIBLE);
                chooseView.setVisibility(View.GONE);
                downloadView.setVisibility(View.GONE);
                break;
            case 2:
                downloadView.setVisibility(View.VISIBLE);
                installView.setVisibility(View.GONE);
                chooseView.setVisibility(View.GONE);
                ((ProgressBar) downloadView).setProgress(0);
                break;
            default:
                downloadView.setVisibility(View.GONE);
                installView.setVisibility(View.GONE);
                chooseView.setVisibility(View.GONE);
                break;
        }
    }
}
