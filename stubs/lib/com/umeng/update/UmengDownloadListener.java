// Stand-in for Umeng update's UmengDownloadListener: progress of the update download. End result
// 1 means the file was downloaded, 0 that it failed.
package com.umeng.update;

public interface UmengDownloadListener {
    void OnDownloadStart();

    void OnDownloadUpdate(int progress);

    void OnDownloadEnd(int result, String file);
}
