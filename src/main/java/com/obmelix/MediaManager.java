/*
 * Singleton that runs the incoming audio and video stream for one room at a time through
 * JJMediaSDK. init wires the SDK callbacks once: decoded video frames go to the VideoDataListener
 * through the looper executor, and PCM audio is written straight into an AudioTrack guarded by
 * mAudioLock. startMedia, stopMedia and the mute, mic, video and main-room setters all post their
 * work to that same looper. Phone call state and network changes feed in through listeners that
 * init registers. The mute, mic, video and main-room calls reach the SDK only after init has run
 * and a stream has started.
 */
package com.obmelix;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Surface;

import com.dorvaro.JJCJApplication;
import com.obmelix.helper.NetworkHelper;
import com.obmelix.media.JJMediaCallback;
import com.obmelix.media.JJMediaInfo;
import com.obmelix.media.JJMediaSDK;
import com.obmelix.protocol.jni.RoomConnection;
import com.obmelix.util.LogUtil;
import com.obmelix.util.TaskExecutor;

public class MediaManager implements NetworkHelper.NetworkStateListener{

    private static String TAG = "MediaManager";

    private static MediaManager instance;

    private static final int DEF_TCP_PORT = 0;

    private static final String DEF_TCP_IP = "";

    /**
     * Set once by init; together with mStarted it gates the SDK control calls.
     */
    private boolean inited = false;

    /**
     * True between rcvStreamStartJni and rcvStreamStopJni; written only inside tasks posted to
     * looper.
     */
    private boolean mStarted = false;

    /**
     * Whether the media gate has been reported for the current session; stopMediaInternal clears
     * it so the next session reports again.
     */
    private boolean mReceived = false;

    /**
     * Room of the running stream; 0 before the first start and after stopMediaInternal.
     */
    private int mRoomId;

    private VideoDataListener mListener;

    /**
     * Executor that every media control task and every video frame delivery is posted to.
     */
    private TaskExecutor looper;

    private TaskExecutor monitorLooper;

    /**
     * Current decode mode, seeded in init as the inverse of ifOpenHwDecode and updated whenever a
     * frame reports a different mode.
     */
    private boolean isSoftwareDecode;

    private AudioTrack mAudioTrack;

    /**
     * Guards mAudioTrack between the audio callback, which writes into it, and the looper tasks
     * that create and release it.
     */
    private Object mAudioLock = new Object();

    private MediaManager(){
        looper = new TaskExecutor();
        looper.start();

        monitorLooper = new TaskExecutor();
        monitorLooper.start();
    }

    /**
     * Lazily creates the single instance; synchronized so two concurrent first calls cannot each
     * build one, along with its own pair of started executors.
     */
    public static synchronized MediaManager getInstance(){
        if(instance == null){
            instance = new MediaManager();
        }
        return instance;
    }

    public void init(int lbsType, boolean ifOpenHwDecode,Context mContext){
        // Repeat calls do nothing, so the phone listener, SDK callbacks and network listener are
        // registered only once.
        if(!inited){

            TelephonyManager telManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Call state changes mute and unmute the stream through MobliePhoneStateListener.
            telManager.listen(new MobliePhoneStateListener(), PhoneStateListener.LISTEN_CALL_STATE);

            LogUtil.d(TAG, "ifOpenHwDecode == "+ifOpenHwDecode);
            isSoftwareDecode = !ifOpenHwDecode;

            // The last argument passed here is !isSoftwareDecode, which is true exactly when
            // ifOpenHwDecode was true.
            JJMediaSDK.initAvCoreJni(JJCJApplication.getInstance(), new JJMediaCallback() {
                @Override
                public void onVideoData(final boolean isSoftwareDecoded, final byte[] data, final int len, final int width, final int height) {
                    // Any frame, video or audio, marks the stream as received, which triggers the
                    // one-time media gate report.
                    MediaManager.this.setOnStreamReceived();
                    // The SDK can report a different decode mode mid-stream; the field follows the
                    // mode of the latest frame.
                    if(isSoftwareDecode != isSoftwareDecoded){
                        isSoftwareDecode = isSoftwareDecoded;
                        LogUtil.i(TAG,"switch to "+(isSoftwareDecode ? "software decoding" : "hardware decoding"));
                    }
                    // Frames reach the listener on looper; when no listener is set, the frame is
                    // dropped there.
                    looper.execute(new Runnable() {
                        @Override
                        public void run() {
                            if(mListener != null){
                                mListener.onVideoData(isSoftwareDecoded, data, len, width, height);
                            }
                        }
                    });
                }

                @Override
                public void onAudioData(final byte[] data, final int len){
                    MediaManager.this.setOnStreamReceived();
                    // Audio is written on the callback's own thread; if the track is null (not yet
                    // created, released by a stop, or failed to create), the samples are dropped.
                    synchronized (mAudioLock) {
                        if(mAudioTrack != null){
                            mAudioTrack.write(data, 0, len);
                        }
                    }
                }

            }, lbsType,!isSoftwareDecode);
            inited = true;
            // Network state changes arrive in onNetworkChange.
            NetworkHelper.getInstance().addListener(this);

        }
    }

    private class MobliePhoneStateListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            switch (state) {

                // Ringing and off-hook mute the stream and idle unmutes it; muteAudio reaches the
                // SDK only while a stream is started, so a change made outside that window is not
                // kept.
                case TelephonyManager.CALL_STATE_RINGING: {
                    MediaManager.getInstance().muteAudio(true);
                }

                break;

                case TelephonyManager.CALL_STATE_OFFHOOK: {
                    MediaManager.getInstance().muteAudio(true);
                }

                break;

                case TelephonyManager.CALL_STATE_IDLE: {
                    MediaManager.getInstance().muteAudio(false);
                }
                break;
            }
        }
    }

    private  void createAudioTrack(){
        // Does nothing when a track already exists, so startMedia can call it on every start.
        if(mAudioTrack == null){
            synchronized (mAudioLock){
                try{
                    int audioSampleRate = 48000;
                    // 48 kHz stereo 16-bit PCM; getMinBufferSize returns a negative error code for
                    // an unsupported format, which the else branch logs.
                    int MinBuffSize = AudioTrack.getMinBufferSize(audioSampleRate, AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_16BIT);
                    if(MinBuffSize > 0){
                        int audioBufferSize = 1 * MinBuffSize;
                        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, audioSampleRate, AudioFormat.CHANNEL_CONFIGURATION_STEREO,
                                AudioFormat.ENCODING_PCM_16BIT, audioBufferSize, AudioTrack.MODE_STREAM);
                        // Playback starts at once so that data written by onAudioData is heard as
                        // it arrives.
                        mAudioTrack.play();
                    }else {
                        LogUtil.e(TAG, "createAudioTrack error: MinBuffSize=" + MinBuffSize);
                    }
                }catch (Throwable e){
                    LogUtil.e(TAG, "createAudioTrack error:" + e.toString());
                    // Any failure, including one from play(), leaves the track null, so incoming
                    // audio is dropped until a later start creates a track.
                    mAudioTrack = null;
                }
            }
        }
    }

    private void setOnStreamReceived(){
        // Reports the address and port from getMediaInfo once per session; a null info skips the
        // report but still sets the flag, so no retry happens.
        if(!mReceived){
            mReceived = true;
            JJMediaInfo mediaInfo = JJMediaSDK.getMediaInfo();
            if(mediaInfo != null){
                RoomConnection.reportMediaGate(mediaInfo.getAddr(), mediaInfo.getPort());
            }
        }
    }

    private void stopMediaInternal(){
        if(mStarted){
            JJMediaSDK.rcvStreamStopJni();
            mStarted = false;
        }
        // Stop, flush and release run under the lock so onAudioData cannot write to a released
        // track; nulling the field lets the next start build a new one.
        if(mAudioTrack != null){
            synchronized (mAudioLock){
                mAudioTrack.stop();
                mAudioTrack.flush();
                mAudioTrack.release();
                mAudioTrack = null;
            }
        }
        // After this reset a later startMedia sees either a different room or a stopped stream, so
        // it starts reception again.
        mRoomId = 0;
        mReceived = false;
    }

    private void setVideoEnabledInternal(boolean enabled){
        if(inited && mStarted){
            // Video is muted when disabled; before init or outside a started stream the request is
            // dropped.
            JJMediaSDK.muteVideoStreamJni(!enabled);
        }
    }

    public void setMicinfoInternal(boolean state) {
        if(inited && mStarted) {
            JJMediaSDK.setMicinfo(state);
        }
    }

    public synchronized void startMedia(final Surface surface, final int roomId,
                                        final boolean videoEnabled, final boolean onMic) {
        // All the work runs later on looper; synchronized only serializes the posting of the task.
        looper.execute(new Runnable() {
            @Override
            public void run() {
                // Switching rooms first tears down the old stream and the audio track.
                if (MediaManager.this.mRoomId != roomId) {
                    MediaManager.this.stopMediaInternal();
                }
                // Rebuilds the track if a previous stop released it.
                MediaManager.this.createAudioTrack();
                // 是否接收码流
                if (MediaManager.this.mRoomId != roomId || !MediaManager.this.mStarted) {
                    // Reception starts on a room change or when stopped. Example: with mRoomId 5
                    // and startMedia for room 7, the stop above sets mRoomId to 0 and mStarted to
                    // false, reception starts for 7 and mRoomId becomes 7; a second call for room
                    // 7 then skips both steps and only updates video and mic.
                    JJMediaSDK.rcvStreamStartJni(surface, 0, roomId);
                    MediaManager.this.mStarted = true;
                }
                MediaManager.this.setVideoEnabledInternal(videoEnabled);
                MediaManager.this.setMicinfoInternal(onMic);
                // Recorded last, because the checks above must compare against the previous room.
                MediaManager.this.mRoomId = roomId;
            }
        });

    }

    public void stopMedia(){
        // Stops whichever room mRoomId holds at the time of the call.
        stopMedia(mRoomId);
    }

    public synchronized void stopMedia(int roomId){
        LogUtil.w(TAG, "stopMedia roomId = " + roomId + " || mRoomId = " + mRoomId);
        // A stop for a different room is ignored, so a late stop for a room already left does not
        // end the new room's stream. mRoomId is read on the caller's thread, and it changes only
        // when a queued startMedia task runs.
        if(roomId == mRoomId){
            looper.execute(new Runnable() {
                @Override
                public void run() {
                    MediaManager.this.stopMediaInternal();
                }
            });
        }
    }

    public void setVideoEnabled(final boolean b){
        looper.execute(new Runnable() {
            @Override
            public void run() {
                MediaManager.this.setVideoEnabledInternal(b);
            }
        });
    }

    public void muteAudio(final boolean state) {
        looper.execute(new Runnable() {
            @Override
            public void run() {
                // Ignored before init or while no stream is started.
                if(inited && mStarted) {
                    JJMediaSDK.muteAudioStreamJni(state);
                }
            }
        });
    }

    public void setMainRoomId(final int mainRoomId){
        looper.execute(new Runnable() {
            @Override
            public void run() {
                if(inited && mStarted) {
                    JJMediaSDK.setMainRoomId(mainRoomId);
                }
            }
        });
    }

    public void setMicinfo(final boolean state) {
        looper.execute(new Runnable() {
            @Override
            public void run() {
                if(inited && mStarted) {
                    // setMicinfoInternal repeats the same check itself.
                    MediaManager.this.setMicinfoInternal(state);
                }
            }
        });
    }

    public boolean isStarted(){
        return mStarted;
    }

    public void setVideoDataListener(VideoDataListener listener){
        // Read on looper for each frame; setting null stops delivery.
        mListener = listener;
    }

    /**
     * 网络状态监听
     */
    @Override
    public void onNetworkChange(int netWorkState) {
        // Any nonzero state tells the SDK the network changed, and 0 is ignored; unlike the other
        // SDK calls, this one runs on the caller's thread without checking inited or mStarted.
        if (netWorkState != 0) {
            JJMediaSDK.networkChange();
        }
    }

    /**
     * Called on looper with each frame and the decode mode it came from.
     */
    public interface VideoDataListener {
        void onVideoData(boolean isSoftwareDecoded, byte[] data, int len, int width, int height);
    }

}
