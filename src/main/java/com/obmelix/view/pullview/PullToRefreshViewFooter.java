/*
 * Load-more footer row, inflated from a layout with a tip text and a progress bar and given a
 * fixed height of 40dp. setState switches between five display states by changing visibility and
 * text. The pull-to-refresh view adds this footer to a ListView or RecyclerView or removes it from
 * one.
 */
package com.obmelix.view.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmelix.gold.R;
import com.obmelix.util.ViewUtil;

/**
 * 加载更多布局
 */
public class PullToRefreshViewFooter extends RelativeLayout {

    private View rootView;

    private TextView tipsTextView;

    private ProgressBar progressBar;

    private int footerHeight;

    /**
     * Stays -1 until setState is first called; other values outside 1 to 5 change nothing on
     * screen but are still stored.
     */
    private int state = -1;

    public PullToRefreshViewFooter(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // View.inflate returns the root it is given, so rootView is this footer itself, and
        // visibility changes on it show or hide the whole footer.
        rootView = inflate(context, R.layout.pull_refresh_footer, this);
        tipsTextView = (TextView) rootView.findViewById(R.id.tv_refresh_footer);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pb_refresh_footer);
        footerHeight = (int) ViewUtil.dpToPx(getContext(),40);
    }

    public void setState(int state) {
        // 1: more, 2: loading, 3: no more, 4: hidden, 5: load failed
        if (state == 1) {
            rootView.setVisibility(View.VISIBLE);
            tipsTextView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            tipsTextView.setText("载入更多");
        } else if (state == 2) {
            rootView.setVisibility(View.VISIBLE);
            tipsTextView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            tipsTextView.setText(R.string.text_load_more);
        }else if (state == 3){
            // State 3 hides the whole row, so its tip text is set but not seen.
            rootView.setVisibility(View.GONE);
            tipsTextView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            tipsTextView.setText("没有了！");
        }else if(state == 4){
            rootView.setVisibility(View.GONE);
            tipsTextView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            tipsTextView.setText("没有数据");
        }else if(state == 5){
            rootView.setVisibility(View.VISIBLE);
            tipsTextView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            tipsTextView.setText(R.string.text_load_failed);
        }
        this.state = state;
    }

    public int getVisiableHeight() {
        return ((LinearLayout.LayoutParams) rootView.getLayoutParams()).height;
    }

    public void setTextColor(int color) {
        tipsTextView.setTextColor(color);
    }

    public void setTextSize(int size) {
        tipsTextView.setTextSize(size);
    }

    @Override
    public void setBackgroundColor(int color) {
        rootView.setBackgroundColor(color);
    }

    public ProgressBar getFooterProgressBar() {
        return progressBar;
    }

    public void setFooterProgressBarDrawable(Drawable drawable) {
        progressBar.setIndeterminateDrawable(drawable);
    }

    public int getFooterHeight(){
        return footerHeight;
    }

    public void setVisiableHeight(int height) {
        // Negative heights are clamped to 0.
        if (height < 0)
            height = 0;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        lp.height = height;
        rootView.setLayoutParams(lp);
    }

    public int getState(){
        return state;
    }
}
