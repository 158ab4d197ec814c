// Stand-in for Tencent LiteAV's TXLivePlayer: a plain player with no decoder. It keeps its
// settings and the url it was asked to play; no video or audio is produced and no event is sent.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private TXCloudVideoView playerView;
    private ITXLivePlayListener playListener;
    private TXLivePlayConfig config;
    private boolean hardwareDecode;
    private int renderMode;
    private int renderRotation;
    private String playUrl;
    private boolean mute;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.playListener = listener;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public boolean enableHardwareDecode(boolean enable) {
        this.hardwareDecode = enable;
        return true;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    /** Returns 0 once the url is taken, -1 for an empty one. */
    public int startPlay(String url, int type) {
        if (url == null || url.length() == 0) {
            return -1;
        }
        playUrl = url;
        return 0;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public int stopPlay(boolean clearLastFrame) {
        playUrl = null;
        return 0;
    }
}
