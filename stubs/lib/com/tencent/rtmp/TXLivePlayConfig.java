// Stand-in for Tencent LiteAV's TXLivePlayConfig: the player's buffer settings, kept as values.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    private boolean autoAdjustCacheTime = true;
    private float minAutoAdjustCacheTime = 1;
    private float maxAutoAdjustCacheTime = 5;

    public void setAutoAdjustCacheTime(boolean autoAdjust) {
        this.autoAdjustCacheTime = autoAdjust;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        this.minAutoAdjustCacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        this.maxAutoAdjustCacheTime = seconds;
    }
}
