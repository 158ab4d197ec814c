/*
 * Shows a dismissible prompt for opening an account. setContentLayout supplies the layout,
 * initView looks up the two controls, and initData routes taps on both to onClick. The open button
 * starts OpenAccountActivity and then hides the content, while the close button only hides it.
 */
package com.obmelix.gold.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelix.gold.R;
import com.obmelix.gold.activity.OpenAccountActivity;

public class HomeOpenAccountFragment extends ProgressFragment implements View.OnClickListener {
    private final String logTag = getClass().getSimpleName();
    private TextView openButton;
    private ImageView closeButton;
    private AnimationDrawable openAnimation;
    private final int duration = 300;
    private static boolean showOnce = true;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_home_openaccount;
    }

    @Override
    protected void initView() {
        closeButton = (ImageView) $(R.id.openaccount_close_btn);
        openButton = (TextView) $(R.id.openaccount_btn);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        $(R.id.openaccount_close_btn).setOnClickListener(this);
        $(R.id.openaccount_btn).setOnClickListener(this);
    }

    public void refresh() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.openaccount_close_btn:
                closeFragment();
                break;
            case R.id.openaccount_btn:
                // The activity is started before the content is hidden, so the prompt stays gone
                // when the user comes back.
                OpenAccountActivity.start(getContext());
                closeFragment();
                break;
        }
    }

    /**
     * Stops any animation before hiding the content.
     */
    private void closeFragment() {
        stopAnimation();
        setContentVisible(false);
    }

    private void setContentVisible(boolean visible) {
        if (visible) {
            getContentView().setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden content also gives up its layout space.
            getContentView().setVisibility(View.GONE);
        }
    }

    private void stopAnimation() {
        // When openAnimation is null, nothing is stopped.
        if (openAnimation != null)
            openAnimation.stop();
    }
}
