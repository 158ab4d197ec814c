// Stand-in for Umeng update's UmengUpdateAgent: downloads the offered apk over HTTP on a worker
// thread into the app's files, reports progress on the main thread, and hands the file to the
// package installer.
package com.umeng.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves the apk under the app's files in an update folder, named by new_md5 or else by version, so
 * startDownload and downloadedFile resolve the same path and startInstall can take
 * downloadedFile's result. The download goes to a .part file that is renamed only on success, so a
 * half-written apk never counts as downloaded. Progress is posted only when the server sends a
 * length and the whole percent changes, and the listener is captured when startDownload is called.
 */
public class UmengUpdateAgent {
    private static final int TIMEOUT_MS = 30000;
    private static UmengDownloadListener downloadListener;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void setDownloadListener(UmengDownloadListener listener) {
        downloadListener = listener;
    }

    /** The file an update is saved to, or null when it has not been downloaded. */
    public static File downloadedFile(Context context, UpdateResponse response) {
        File file = targetFile(context, response);
        return file.exists() ? file : null;
    }

    public static void startInstall(Context context, File file) {
        if (file == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startDownload(Context context, final UpdateResponse response) {
        final UmengDownloadListener listener = downloadListener;
        final File target = targetFile(context, response);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.OnDownloadStart();
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = download(response.path, target, listener);
                final int result = ok ? 1 : 0;
                final String path = ok ? target.getAbsolutePath() : null;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.OnDownloadEnd(result, path);
                        }
                    }
                });
            }
        }, "update-download").start();
    }

    private static File targetFile(Context context, UpdateResponse response) {
        String name = response.new_md5 != null ? response.new_md5 : String.valueOf(response.version);
        return new File(new File(context.getFilesDir(), "update"), name + ".apk");
    }

    private static boolean download(String url, File target, final UmengDownloadListener listener) {
        if (url == null) {
            return false;
        }
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            target.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastProgress = -1;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    if (total > 0) {
                        final int progress = (int) (done * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.OnDownloadUpdate(progress);
                                    }
                                }
                            });
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            return part.renameTo(target);
        } catch (IOException e) {
            part.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
