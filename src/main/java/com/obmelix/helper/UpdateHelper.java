/*
 * Checks a server endpoint for updates and acts on the JSON reply. A non-empty "path" leads to the
 * APK update dialog; otherwise a non-empty "soPath" starts a download of a zip of native
 * libraries. The instance is its own FileDownloader listener: it shows a progress bar over the
 * Activity's content view, then checks the file's MD5, unzips it into the so-lib cache directory
 * and records the new library versions in AppPrefs. Outcomes are reported through notifySoSuccess
 * and notifySoFailure.
 */
package com.obmelix.helper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.obmelix.gold.R;
import com.obmelix.activity.UpdateDialogActivity;
import com.obmelix.binder.DataBinder;
import com.obmelix.util.FileUtil;
import com.obmelix.util.Logger;
import com.obmelix.util.Md5Utils;
import com.obmelix.util.StringUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.update.UpdateConfig;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class UpdateHelper extends com.liulishuo.filedownloader.FileDownloadSampleListener {
    private static String TAG = UpdateHelper.class.getSimpleName();
    /**
     * Must be an Activity whenever a library download starts, because the progress bar code casts
     * it.
     */
    private Context context;
    /**
     * Only checkUpdate sets this and nothing resets it, so after one manual check, later silent
     * checks on the same instance also behave as manual.
     */
    private boolean manualCheck;
    /**
     * Filled from the reply's "md5" before the download starts and compared in completed.
     */
    private String expectedMd5;
    private static String UPDATE_TYPE = "update";
    public static String SO_ZIP_NAME = "so.zip";
    /**
     * Example: String.format(MEDIA_SO_FORMAT, 3) gives "libjjmedia_3.so".
     */
    public static String MEDIA_SO_FORMAT = "libjjmedia_%1$s.so";
    public static String PROTOCOL_SO_FORMAT = "libprotocol_%1$s.so";
    private int localMediaVer = 0, localProtocolVer = 0;
    private int mediaVer = 0, protocolVer = 0;
    private ProgressBar progressBar;
    private SoUpdateCallback callback;

    public UpdateHelper(Context context) {
        this.context = context;
    }

    public void checkUpdate(String url) {
        manualCheck = true;
        requestUpdateInfo(url);
    }

    public void checkUpdateSilently(String url) {
        requestUpdateInfo(url);
    }

    private void requestUpdateInfo(String url) {
        Logger.warn(TAG,"Update url == "+url);
        NetworkManager.getInstance().addJsonRequest(url, null, UPDATE_TYPE, new DataBinder() {
            @Override
            public void setData(Object data) {
                JSONObject json = (JSONObject) data;
                Logger.warn(TAG,"json  == "+json.toString());
                try {
                    // getBoolean throws if "update" is missing, and the catch below reports that
                    // as a failure.
                    boolean status = json.getBoolean("update");
                    if (status) {
                        String apkPath =  json.optString("path");
                        if(StringUtils.isNotEmpty(apkPath)) {
                            boolean force = json.getBoolean("force");
                            String version = json.getString("version");
                            String log = json.getString("log");
                            String md5 = json.getString("md5");
                            String size = json.getString("size");
                            // Example: if the ignored md5 is X, a silent check returning X without
                            // force shows nothing, while checkUpdate or a forced update still
                            // opens the dialog.
                            if (force || manualCheck || md5 == null || !md5.equals(UpdateConfig.getIgnoreMd5(context))){
                                UpdateDialogActivity.start(context, version, log, apkPath, size, md5, force);
                            }
                        }else{
                            String soPath = json.optString("soPath");
                            if(StringUtils.isNotEmpty(soPath)){
                                expectedMd5 = json.getString("md5");
                                mediaVer = json.optInt("mediaVer");
                                protocolVer = json.optInt("protocolVer");
                                Logger.warn(TAG,"soPath = !!!!!!!!!!!!!!! "+soPath);
                                // Forced re-download fetches so.zip again even if a file is
                                // already at that path, with up to three automatic retries.
                                FileDownloader.getImpl().create(soPath)
                                        .setForceReDownload(true)
                                        .setAutoRetryTimes(3)
                                        .setPath(CacheDirs.getInstance().getSoLibDir().getAbsolutePath() + File.separator + SO_ZIP_NAME)
                                        .setListener(UpdateHelper.this)
                                        .start();

                                // With a non-null root, inflate attaches the layout to the content
                                // view and returns that root, so the lookup below finds the bar
                                // inside it.
                                View view = LayoutInflater.from(context).inflate(R.layout.pb_update_so,
                                        (ViewGroup) ((Activity) context).findViewById(android.R.id.content));
                                progressBar = (ProgressBar) view.findViewById(R.id.pb_update_so);
                            }else{
                                notifySoSuccess("服务器没有更新信息");
                            }
                        }
                    } else {
                        // A reply with "update" false goes to the success callback, not the
                        // failure one.
                        notifySoSuccess("服务器没有更新信息");
                        if (manualCheck) {
                            ToastHelper.showResource(R.string.show_update_no);
                        }
                    }
                } catch (Exception e) {
                    notifySoFailure("解析数据异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void setText(int status, String error) {
                // Network errors reach only the failure callback and, for manual checks, a toast;
                // no download has started.
                notifySoFailure("网络异常");
                Logger.error(TAG,"update error:" + error);
                if (manualCheck) {
                    ToastHelper.showResource(R.string.show_update_timeout);
                }
            }
        });
    }


    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Example: 512000 of 2048000 bytes gives 25; the float division keeps the ratio from
        // truncating to 0.
        progressBar.setProgress((int) (((float) soFarBytes / (float) totalBytes) * 100));
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        super.completed(task);
        // 下载完成移除进度框
        ViewGroup view = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        // Removes the bar's parent from the content view before any check, so the bar disappears
        // whatever the outcome.
        view.removeView((View) progressBar.getParent());
        Logger.warn(TAG,"下载成功  ");
        if(FileUtil.fileIsExists(new File(task.getPath()))){
            String md5 =  Md5Utils.fileMd5(task.getPath());
            // Any mismatch ends in failure before anything is unzipped.
            if(expectedMd5.equals(md5)) {
                Logger.warn(TAG,"MD5匹配成功~~~~~~~~");
                try {
                    FileUtil.unzip(task.getPath(),CacheDirs.getInstance().getSoLibDir().getAbsolutePath());
                } catch (IOException e) {
                    Logger.warn(TAG,e.toString());
                    notifySoFailure("解压数据异常");
                    return;
                }
                // Each version is recorded only if its expected file is present after unzipping,
                // e.g. libjjmedia_3.so for mediaVer 3; success is reported either way once this
                // check passes.
                if(mediaVer > localMediaVer || protocolVer > localProtocolVer) {
                    // 更新SO库
                    if (FileUtil.fileExistsInDir(CacheDirs.getInstance().getSoLibDir().getAbsolutePath(), String.format(MEDIA_SO_FORMAT, mediaVer))) {
                        Logger.warn(TAG, "Media库更新成功！");
                        AppPrefs.getInstance().setExternalMediaVersion(mediaVer);
                    }
                    if (FileUtil.fileExistsInDir(CacheDirs.getInstance().getSoLibDir().getAbsolutePath(), String.format(PROTOCOL_SO_FORMAT, protocolVer))) {
                        Logger.warn(TAG, "PROTOCOL库更新成功！");
                        AppPrefs.getInstance().setExternalProtocolVersion(protocolVer);
                    }
                    notifySoSuccess("so库更成功！！！");
                }else{
                    notifySoFailure("更新配置出错！");
                }
            }else{
                notifySoFailure("MD5出错！");
            }
        }else{
            notifySoFailure("ZIP压缩文件更新出错！");
        }
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        // The bar is removed on a download error too, before the failure is reported.
        super.error(task, e);
        // 下载失败移除进度框
        ViewGroup view = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        view.removeView((View) progressBar.getParent());
        notifySoFailure("下载文件出错！");
        Logger.warn(TAG,"onFileDownloadStatusFailed failReason ==  "+e.getMessage());
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        // A warn is handled like an error, and the task's error cause is logged.
        super.warn(task);
        // 下载失败移除进度框
        ViewGroup view = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        view.removeView((View) progressBar.getParent());
        notifySoFailure("下载文件出错！");
        Logger.warn(TAG,"onFileDownloadStatusFailed failReason ==  "+task.getErrorCause());
    }

    public interface SoUpdateCallback {
        void onSoUpdateResult(String info, boolean success);
    }

    /**
     * Both notifiers do nothing when no callback is set.
     */
    private void notifySoSuccess(String info) {
        if (callback != null) {
            Logger.warn(TAG, "update so success = "+info);
            callback.onSoUpdateResult(info, true);
        }
    }

    private void notifySoFailure(String info) {
        if (callback != null) {
            Logger.warn(TAG, "update so fail = "+info);
            callback.onSoUpdateResult(info, false);
        }
    }

}
