/*
 * Process-wide singleton that plays one room's RTMP live stream through a TXLivePlayer and tracks
 * which room is active. play() stops any other room, builds the stream URL from ApiUrls and the
 * room id, and remembers the player it used. stopMedia, stopRoom and replay tear playback down
 * only for the current room. Shared state (roomId, playing, player, audio and mic flags) is also
 * read by the phone-call listener, which stops playback during calls, and by media callbacks that
 * write audio to an AudioTrack and post frame notifications on a background executor. init must
 * run before resumeVideo and setRoomId take effect.
 */
package com.dorvaro;

import android.content.Context;
import android.media.AudioTrack;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.obmelix.util.Logger;
import com.obmelix.util.TaskExecutor;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.AppEvents;
import com.obmelix.helper.NetworkMonitor;
import com.obmelix.media.JJMediaCallback;
import com.tencent.rtmp.TXLivePlayer;

/**
 * Gets network changes once init registers it with NetworkMonitor, and audio and video data
 * through the JJMediaCallback methods below.
 */
public class MediaManager implements NetworkMonitor.NetworkChangeListener2, JJMediaCallback {

    /**
     * Called on the worker executor each time onVideoData reports a frame.
     */
    public interface PlaybackCallback {
        void onFrameReady();
    }

    private static String TAG = "MediaManager";
    boolean initialized = false;
    boolean playing = false;
    private boolean videoEnabled;
    private boolean audioEnabled = true;
    private boolean micEnabled = true;
    private Context context;
    /**
     * Id of the active room; 0 means none, and startPlayback refuses to start for 0.
     */
    private int roomId;
    private boolean dataReceived = false;
    /**
     * Guards audioTrack so onAudioData cannot write while resetPlayback stops and clears it.
     */
    private Object audioLock = new Object();
    private AudioTrack audioTrack;
    private PlaybackCallback callback;
    /**
     * Guards callback between setCallback and the executor task queued in onVideoData.
     */
    private Object callbackLock = new Object();
    private TaskExecutor executor = new TaskExecutor();
    private TaskExecutor callbackExecutor;
    private static MediaManager instance;
    private boolean hardwareDecode;

    private TXLivePlayer player;

    /**
     * Both executors are started once here; executor runs the visibility and frame-callback tasks.
     */
    private MediaManager() {
        executor.start();
        callbackExecutor = new TaskExecutor();
        callbackExecutor.start();
    }

    /**
     * Lazy singleton; synchronized so concurrent first calls create only one instance.
     */
    public static synchronized MediaManager getInstance() {
        if (instance == null)
            instance = new MediaManager();
        return instance;
    }

    public void init(Context context, boolean debug, boolean hardDecode,int playerType) {
        // Runs once: later calls return without registering the call-state and network listeners
        // again.
        if (!initialized) {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(new CallStateListener(),
                    PhoneStateListener.LISTEN_CALL_STATE);

            Logger.info(TAG, "hardware decode == " + hardDecode);
            this.hardwareDecode = hardDecode;

            this.initialized = true;
            NetworkMonitor monitor = NetworkMonitor.getInstance();
            monitor.addListener(this);
        }
    }

    private void markDataReceived() {
        if (!dataReceived)
            dataReceived = true;
    }

    /**
     * Returns to the idle state: playing false, roomId 0 and dataReceived cleared, so the next
     * play() for any room starts a fresh stream. The player passed in, not necessarily the stored
     * one, is stopped last.
     */
    private void resetPlayback(TXLivePlayer livePlayer) {
        if (this.playing)
            this.playing = false;
        if (this.audioTrack != null) {
            synchronized (this.audioLock) {
                this.audioTrack.stop();
                this.audioTrack.flush();
                this.audioTrack = null;
            }
        }
        this.roomId = 0;
        this.dataReceived = false;
        stopPlayer(livePlayer);
    }

    public void stopPlayer(TXLivePlayer livePlayer) {
        if (livePlayer != null) {
            livePlayer.stopPlay(true);
        }
    }

    private void resumeVideo(boolean visible) {
        if (this.initialized && this.playing && (player != null) && (player != null) && visible) {
            startPlayback(player, this.videoEnabled);
        }
    }

    public void setVisible(boolean visible) {
        if (!this.initialized || !this.playing)
            return;
    }

    // Returns 1 when the requested room is already playing, 0 when playback was started
    public synchronized int play(Context context, TXLivePlayer livePlayer, int roomId, boolean videoEnabled, boolean flag) {
        // Result stays 1 (already playing) and becomes 0 only when a stream is started.
        int i = 1;
        this.context = context;
        this.videoEnabled = videoEnabled;
        // Switching rooms stops the stored player and zeroes roomId and playing, so the else
        // branch below always starts the new room.
        if (this.roomId != roomId) {
            resetPlayback(player);
        }
        // Example: with room 5 playing on player p1, play(ctx, p2, 5, ...) keeps p1 as the stored
        // player and returns 1; with room 3 playing it stops p1, starts p2 on room 5 and returns
        // 0.
        if (this.roomId == roomId && playing) {
            if (player != null) {
                livePlayer = player;
            }
        } else {
            // roomId must be set before startPlayback, which builds the URL from it and skips room
            // 0.
            this.roomId = roomId;
            startPlayback(livePlayer, this.videoEnabled);
            playing = true;
            i = 0;
        }
        this.roomId = roomId;
        // The stored player is the one applyMute, replay and the call listener act on.
        player = livePlayer;
        return i;
    }

    public void startPlayback(TXLivePlayer mPlayer, boolean videoEnabled) {
         // For room 42 the URL is getRtmpUrl() followed by "42", plus "?only-audio=1" when video
         // is off; nothing starts for a null player or room 0.
         if (mPlayer!=null&&roomId!=0)
            if (videoEnabled) {
                Logger.warn(TAG, "setVideoURI  Video.........................");
                mPlayer.startPlay(ApiUrls.getRtmpUrl()+ roomId, 0);
            } else {
                Logger.warn(TAG, "setVideoURI  audio.........................");
                 mPlayer.startPlay(ApiUrls.getRtmpUrl() + roomId + "?only-audio=1", 0);
            }
    }

    /**
     * Stops, and does not restart, the stored player for the current room through stopMedia.
     */
    public void replay() {
        stopMedia(player,roomId);
    }

    public void stopRoom(TXLivePlayer mPlayer) {
        stopMedia(mPlayer,roomId);
    }

    public synchronized void stopMedia(TXLivePlayer mPlayer,int roomId) {
        Logger.warn(TAG, "stopMedia roomId = " + roomId + " || mRoomId = " + this.roomId);
        // Stops only when the id matches the active room, so a late stop for an earlier room
        // leaves the current one playing.
        if (roomId != this.roomId)
            return;
        resetPlayback(mPlayer);
    }

    public void updateVideoVisibility(boolean visible) {
        resumeVideo(visible);
    }

    public void setRoomId(int roomId) {
        // Ignored unless initialized and playing; 0 never overwrites the active room.
        if (!(this.initialized && this.playing))
            return;
        if (roomId != 0)
            this.roomId = roomId;
    }

    public void applyVisibilityAsync(boolean visible) {
        // The flags are checked again on the worker thread because they can change before the task
        // runs.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!MediaManager.this.initialized || !MediaManager.this.playing)
                    return;
                setVisible(visible);
            }
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setAudioEnabled(boolean enabled) {
        this.audioEnabled = enabled;
        applyMute();
    }

    public void setMicEnabled(boolean enabled) {
        this.micEnabled = enabled;
        applyMute();
    }

    /**
     * The stored player is heard only while audio is on and someone is on the mic.
     */
    private void applyMute() {
        if (player != null) {
            // Example: audio on and mic off gives setMute(true); both on gives setMute(false). Has
            // no effect until play() has stored a player.
            player.setMute(!(audioEnabled && micEnabled));
        }
    }

    @Override
    public void onNetworkChange(int type) {
    }

    @Override
    public void onAudioData(byte[] data, int size) {
        // Audio is written only while an AudioTrack is set; resetPlayback clears it under the same
        // lock.
        markDataReceived();
        synchronized (audioLock) {
            if (this.audioTrack != null)
                this.audioTrack.write(data, 0, size);
        }
    }


    @Override
    public void onVideoData(boolean softwareDecode, int width, int height) {
        markDataReceived(); // 接受数据
        // Keeps hardwareDecode the opposite of the reported softwareDecode flag; e.g.
        // hardwareDecode true with softwareDecode true flips it to false.
        if (hardwareDecode == softwareDecode) {
            hardwareDecode = !softwareDecode;
            Logger.info(TAG, "switch to " + (hardwareDecode ? "software decoding" : "hardware decoding"));
        }

        // The callback runs on the worker executor, not the caller's thread, and is read under
        // callbackLock so a concurrent setCallback takes effect.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (callbackLock) {
                    if (callback != null)
                        callback.onFrameReady();
                }
            }
        });
    }

    public TXLivePlayer getPlayer() {
        return player;
    }

    private class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // States 0, 1 and 2 are TelephonyManager's CALL_STATE_IDLE, CALL_STATE_RINGING and
            // CALL_STATE_OFFHOOK.
            switch (state) {
                case 0:
                    if (MediaManager.this.player != null) {
                        AppEvents.onCallIdle();
                    }
                    break;
                case 1:
                // A ringing or active call stops playback of the current room through replay();
                // nothing happens when no player has been stored.
                case 2:
                    if (MediaManager.this.player != null) {
                        replay();
                    }
                    break;
            }
        }
    }

    public void setCallback(PlaybackCallback callback) {
        synchronized (callbackLock) {
            this.callback = callback;
        }
    }

}
