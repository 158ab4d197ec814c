/*
 * Pull-to-refresh header: an inflated strip with an animated arrow image and a tip text, with a
 * fixed height of 40dp. setState maps states 0 (pull down), 1 (release), 2 (refreshing) and 3
 * (idle) to tip texts and starts the frame animation on refreshing. setArrowFrame steps through
 * the animation frames as the header moves during a pull.
 */
package com.obmelix.view.pullview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelix.gold.R;
import com.obmelix.util.ViewUtil;

/**
 * 下拉刷新布局
 */
public class PullToRefreshViewHeader extends FrameLayout {

    private final int maxPullHeight = 180;
    private long lastRefreshTime = 0;

    private TextView tipsTextView;

    private ImageView arrowImageView;

    private LinearLayout headerLayout;

    private int headerHeight;

    private int state = -1;

    public PullToRefreshViewHeader(Context context) {
        super(context);
        initView(context);
    }



    private void initView(Context context) {
        View header = LayoutInflater.from(context).inflate(R.layout.pull_refresh_header, this);
        // The inflated layout is added under this FrameLayout, so its root strip is the first
        // child.
        headerLayout = (LinearLayout) getChildAt(0);

        arrowImageView = (ImageView) header.findViewById(R.id.iv_refresh_header);
        // The drawable must be an AnimationDrawable, because setArrowFrame and state 2 cast it to
        // one.
        arrowImageView.setImageResource(R.drawable.anim_refresh);
        tipsTextView = (TextView) header.findViewById(R.id.tv_refresh_header);
        headerHeight = (int) ViewUtil.dpToPx(context,40);
        // 3: idle
        setState(3);
    }


    /**
     * Shows one frame per 10px of offset, wrapping around: with 12 frames, offset 135 gives frame
     * 13 % 12 = 1. Negative offsets, while the header is still partly hidden, leave the frame
     * unchanged. Stopping the animation first keeps it from advancing on its own.
     */
    public void setArrowFrame(int offset) {
        if (offset >= 0) {
            AnimationDrawable anim = (AnimationDrawable) arrowImageView.getDrawable();
            anim.stop();
            anim.selectDrawable(offset / 10 % anim.getNumberOfFrames());
        }
    }

    public void setState(int state) {
        // Repeated calls with the same state return early, so texts and the animation are not
        // restarted.
        if (state == this.state) {
            return;
        }
        switch (state) {
            // 下拉刷新
            case 0:
                tipsTextView.setText(R.string.refresh_header_pulldown);
                // The time is recorded only while it is still 0, i.e. the first time pull-down is
                // shown unless setLastRefreshTime set it.
                if(lastRefreshTime == 0)
                    lastRefreshTime = System.currentTimeMillis();
                break;
            // 释放刷新
            case 1:
                tipsTextView.setText(R.string.refresh_release);
                break;
            // 正在刷新
            case 2:
                ((AnimationDrawable) arrowImageView.getDrawable()).start();
                tipsTextView.setText(R.string.refresh_refreshing);
                break;
        }
        // States without a case, such as 3, only store the value.
        this.state = state;
    }


    public void setLastRefreshTime(long time){
        this.lastRefreshTime = time;
    }


    public void setVisiableHeight(int height) {
        // Negative heights are clamped to 0; this sets the height of the inner strip, not of this
        // FrameLayout.
        if (height < 0)
            height = 0;
        ViewGroup.LayoutParams lp = headerLayout.getLayoutParams();
        lp.height = height;
        headerLayout.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        ViewGroup.LayoutParams lp = headerLayout.getLayoutParams();
        return lp.height;
    }

    public LinearLayout getHeaderView(){
        return headerLayout;
    }

    public int getHeaderHeight(){
        return headerHeight;
    }

    public void setTextColor(int color) {
        tipsTextView.setTextColor(color);
    }

    @Override
    public void setBackgroundColor(int color){
         headerLayout.setBackgroundColor(color);
    }

    public int getState(){
        return this.state;
    }




    public void setStateTextSize(int pixels){
        tipsTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,pixels);
    }



    public ImageView getArrowImageView(){
        return arrowImageView;
    }
    public void setArrowImage(int resId){
        arrowImageView.setImageResource(resId);
    }

    public TextView getTipsTextview(){
        return tipsTextView;
    }

}
