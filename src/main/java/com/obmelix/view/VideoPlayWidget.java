/*
 * A player overlay built around TXCloudVideoView. It inflates its layout into itself and switches
 * between a status layer (loading animations or a no-mic notice) and the video layer. It also
 * shows a title bar and forwards button clicks to a VideoPlayActionListener. The selected state of
 * the video-mode and screen-mode icons holds the current mode. A click reports the opposite of
 * that state but does not change it, so the owner must call setVideoMuteSelected or setFullScreen
 * to update the icon. Touches are passed to an optional listener during interception without being
 * consumed.
 */
package com.obmelix.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmelix.gold.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoPlayWidget
        extends RelativeLayout
        implements View.OnClickListener
{
    private TXCloudVideoView videoView;
    private View statusLayout;
    private ImageView logoView;
    private View loadingLayout;
    private TextView loadingText;
    private View titleLayout;
    private TextView titleView;
    private ImageView backView;
    private ImageView videoModeView;
    private ImageView screenModeView;
    private VideoPlayActionListener actionListener;
    private OnTouchListener touchListener;
    /**
     * Starts true and is set true by showTitle; isTitleShown reports it.
     */
    private boolean titleShown = true;

    /**
     * Set by onConfigurationChanged on portrait or landscape, and cleared by the next layout pass
     * whose bounds changed.
     */
    boolean orientationChanged = false;
    
    public VideoPlayWidget(Context context)
    {
        super(context);

        // Inflating with this as the root attaches the layout's children directly to this
        // RelativeLayout. That is why it must come before initViews, whose findViewById calls look
        // them up.
        inflate(context, R.layout.widget_video_player, this);
        initViews(context);
    }
    
    public VideoPlayWidget(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        inflate(context, R.layout.widget_video_player, this);
        initViews(context);
    }

    public void setOnTouch(OnTouchListener l)
    {
        touchListener = l;
    }

    public boolean isTitleShown()
    {
        return titleShown;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if (touchListener != null)
        {
            // The listener's return value is ignored and the event continues to super, so child
            // views still receive it.
            touchListener.onTouch(this, ev);
        }

        return super.onInterceptTouchEvent(ev);
    }

    private void initViews(Context context)
    {
        videoView = (TXCloudVideoView) findViewById(R.id.video_player_sv_surface);
        statusLayout = findViewById(R.id.video_player_ll_status);
        titleLayout = findViewById(R.id.video_player_rl_title);
        loadingLayout = findViewById(R.id.video_player_ll_loading);
        loadingText = (TextView) findViewById(R.id.video_player_tv_loading);
        titleView = (TextView) findViewById(R.id.video_player_tv_title);
        logoView = (ImageView) findViewById(R.id.video_player_iv_logo);
        backView = (ImageView) findViewById(R.id.video_player_iv_back);
        screenModeView = (ImageView) findViewById(R.id.video_player_iv_screen_mode);
        videoModeView = (ImageView) findViewById(R.id.video_player_iv_video_mode);

        // The root is made clickable and routed to onClick, but its id has no case there.
        findViewById(R.id.video_player_fl_root).setOnClickListener(this);
        backView.setOnClickListener(this);
        screenModeView.setOnClickListener(this);
        videoModeView.setOnClickListener(this);
    }

    public TXCloudVideoView getVideoView()
    {
        return videoView;
    }

    /**
     * 显示标题
     *
     * @param visible 标题栏可见性
     * @param title   标题文字,为空时不设置标题文字
     * @param anim    是否使用进场动画,暂时无效
     */
    public void showTitle(int visible, CharSequence title, boolean anim)
    {
        // Only the title bar container takes the visible argument. The title text and the back
        // arrow are made visible on every call, and the text size is reset to 14 sp, the unit
        // setTextSize(float) uses.
        titleView.setVisibility(VISIBLE);
        
        if (!TextUtils.isEmpty(title))
        {
            titleView.setText(title);
        }

        backView.setVisibility(VISIBLE);
        titleView.setTextSize(14);
        titleShown = true;
        titleLayout.setVisibility(visible);
    }

    /**
     * Like showTitle; a negative visible leaves the title bar's visibility as it is.
     */
    public void setTitleInfo(int visible, CharSequence title, boolean anim)
    {
        // The visibility constants VISIBLE (0), INVISIBLE (4) and GONE (8) are all non-negative,
        // so a negative value can never clash with a real one.
        showTitle(visible < 0 ? titleLayout.getVisibility() : visible, title, anim);
    }

    public void setTitleText(CharSequence text)
    {
        titleView.setText(text);
    }

    public void setTitleTextVisbile(int visible)
    {
        titleView.setVisibility(visible);
    }

    public void setControlsVisibility(int visible)
    {
        videoModeView.setVisibility(visible);
        screenModeView.setVisibility(visible);
    }

    public void showVideoLoading()
    {
        // Each setImageResource creates a new drawable, so start must be called after it. The cast
        // requires the resource to be an AnimationDrawable.
        showStatusLayer();
        loadingLayout.setVisibility(GONE);
        logoView.setImageResource(R.drawable.anim_video_loading);
        ((AnimationDrawable) logoView.getDrawable()).start();
    }

    public void showAudioLoading()
    {
        // Only OutOfMemoryError from loading the animation frames is caught. If it is thrown, the
        // video-mode icon is not marked selected.
        try
        {
            showStatusLayer();
            loadingLayout.setVisibility(GONE);
            logoView.setImageResource(R.drawable.anim_audio_loading);
            ((AnimationDrawable) logoView.getDrawable()).start();

            // A selected video-mode icon stands for audio-only mode; showNoMic clears it again.
            videoModeView.setSelected(true);
        } catch (
                OutOfMemoryError e)
        {
            e.printStackTrace();
        }
    }

    public void showNoMic()
    {
        showStatusLayer();
        // Unlike the two loading states, the no-mic state shows the loading layout together with
        // its text.
        loadingLayout.setVisibility(VISIBLE);
        logoView.setImageResource(R.drawable.room_video_no_mic);
        videoModeView.setSelected(false);
        loadingText.setVisibility(VISIBLE);
        loadingText.setText(R.string.video_no_mic);
    }

    public void showStatusLayer()
    {
        statusLayout.setVisibility(VISIBLE);
        // The video is made INVISIBLE rather than GONE, so it keeps its space in the layout while
        // the status layer covers it.
        videoView.setVisibility(INVISIBLE);
    }

    public void showVideoLayer()
    {
        statusLayout.setVisibility(GONE);
        videoView.setVisibility(VISIBLE);
    }

    /**
     * Reflects only the layer last chosen by showVideoLayer or showStatusLayer, not whether
     * playback is running.
     */
    public boolean isVideoVisible()
    {
        return videoView.getVisibility() == VISIBLE;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.video_player_iv_back:
                if (actionListener != null)
                {
                    actionListener.onBackClick();
                }
                
                break;
            case R.id.video_player_iv_video_mode:
                if (actionListener != null)
                {
                    // Passes the requested new state, which is the inverse of the current one. For
                    // example, a selected icon sends false. The icon itself is not changed here.
                    boolean isSelected = videoModeView.isSelected();
                    actionListener.onVideoModeClick(!isSelected);
                }
                
                break;
            case R.id.video_player_iv_screen_mode:
                if (actionListener != null)
                {
                    boolean isSelected = screenModeView.isSelected();
                    actionListener.onFullScreenClick(!isSelected);
                }
                
                break;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

        // The flag is cleared only once a layout pass actually changes bounds after an orientation
        // change.
        if (changed && orientationChanged)
        {
            orientationChanged = false;
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // Both orientations set the flag. Other values, such as an undefined orientation, leave it
        // unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            orientationChanged = true;
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            orientationChanged = true;
        }
    }

    private void setVideoFrameSize(int width)
    {
        int nWidth = width;
        // The height is 11/16 of the given width, while the width itself becomes MATCH_PARENT. For
        // example, 1080 gives 11880 / 16 = 742 px.
        int nHeight = (nWidth * 11) / 16;
        
        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = nHeight;
        videoView.setLayoutParams(params);
    }

    public void setFullScreen(boolean fullScreen)
    {
        // This changes only the icon's state, which is what isFullScreen and the next click read.
        screenModeView.setSelected(fullScreen);
    }

    /**
     * Reflects the full-screen icon's selected state, as set by setFullScreen.
     */
    public boolean isFullScreen()
    {
        return screenModeView.isSelected();
    }

    public void setVideoMuteSelected(boolean selected)
    {
        videoModeView.setSelected(selected);
    }
    
    public void setOnVideoPlayActionClickListener(VideoPlayActionListener listener)
    {
        // Only one listener is held; each call replaces it, and null stops clicks from being
        // forwarded.
        actionListener = listener;
    }
    
    /**
     * Each isSelected argument carries the state the user asked for, not the icon's current state.
     */
    public interface VideoPlayActionListener
    {
        void onBackClick();
        
        void onVideoModeClick(boolean isSelected);
        
        void onFullScreenClick(boolean isSelected);
    }
}
