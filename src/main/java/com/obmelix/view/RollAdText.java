/*
 * Cycles through a list of notices in a ViewSwitcher, one every 3000 ms, moving views with a
 * camera-translated animation. setNotices resets the position and starts the loop once. rollToNext
 * fills the switcher's hidden view (built by makeView with a NoticeViewHolder tag), binds its
 * click to the listener, calls showNext and re-posts itself. The one rollRunnable drives every
 * later step, so the list can be swapped without starting a second loop.
 */
package com.obmelix.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.obmelix.gold.R;
import com.obmelix.gold.model.ImportantNotice;
import com.zenratra.library.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 重要的通知 滚动显示
 */
public class RollAdText extends ViewSwitcher implements ViewSwitcher.ViewFactory {

    private RollAnimation inAnimation, outAnimation;
    private Runnable rollRunnable;
    /**
     * notifyIndex counts steps taken, and currentIndex is that count modulo the list size.
     */
    private int notifyIndex;
    private int currentIndex;

    public RollAdText(Context context) {
        super(context);
        init();
    }

    public RollAdText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFactory(this);
        inAnimation = createAnimation(true, true);
        outAnimation = createAnimation(false, true);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    List<ImportantNotice.Data> notices = new ArrayList<>();

    public void setNotices(List<ImportantNotice.Data> notices) {
        this.notices = notices;
        notifyIndex = 0;
        startRolling();
    }


    /**
     * Only the first call creates the runnable and takes the first step. Later calls do nothing,
     * so one postDelayed chain runs per view and picks up a new list at its next step.
     */
    private void startRolling() {
        if (rollRunnable == null) {
            rollRunnable = new Runnable() {
                @Override
                public void run() {
                    rollToNext();
                }
            };
            rollToNext();
        }
    }

    /**
     * With a null or empty list nothing is shown or posted, so the chain stops. With three
     * notices, notifyIndex 0, 1, 2, 3 gives currentIndex 0, 1, 2, 0.
     */
    public void rollToNext() {
        if (!CollectionUtil.isEmpty(notices)) {
            int count = notices.size();
            if (count > 0) {
                resetAnimations();
                // Resetting at Integer.MAX_VALUE keeps notifyIndex++ from wrapping negative, which
                // would give a negative remainder and an invalid list index.
                if (notifyIndex == Integer.MAX_VALUE) {
                    notifyIndex = 0;
                }
                currentIndex = (notifyIndex++) % count;
                final ImportantNotice.Data notice = notices.get(currentIndex);
                // getNextView returns the view not on screen, so its text is set before showNext
                // brings it in.
                View view = getNextView();
                Object tag = view.getTag();
                if (tag instanceof NoticeViewHolder) {
                    NoticeViewHolder viewHolder = (NoticeViewHolder) tag;
                    viewHolder.noticeText.setText(notice.getContent());
                    // The click reports the notice this view shows, even after setNotices
                    // replaced the list.
                    viewHolder.noticeText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener != null){
                                listener.onNoticeClick(notice);
                            }
                        }
                    });

                }
                showNext();
            }
            postDelayed(rollRunnable, 3000);
        }
    }

    /**
     * Restores this class's animations before each step if other code replaced them.
     */
    public void resetAnimations() {
        if (getInAnimation() != inAnimation) {
            setInAnimation(inAnimation);
        }
        if (getOutAnimation() != outAnimation) {
            setOutAnimation(outAnimation);
        }
    }


    private class NoticeViewHolder {
        private TextView noticeText;

        private NoticeViewHolder(View view) {
            noticeText = (TextView) view.findViewById(R.id.notice_tv);
        }
    }

    @Override
    public View makeView() {
        // ViewSwitcher's setFactory calls this to create its two children, each tagged with a
        // holder so rollToNext can reach the text view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_notice_item, null);
        view.setTag(new NoticeViewHolder(view));
        return view;
    }


    /**
     * Runs for 500 ms with an accelerating interpolator and does not keep its end state.
     */
    private RollAnimation createAnimation(boolean fromBottom, boolean turnUp) {
        RollAnimation rollAnimation = new RollAnimation(fromBottom, turnUp);
        rollAnimation.setDuration(500);
        rollAnimation.setFillAfter(false);
        rollAnimation.setInterpolator(new AccelerateInterpolator());
        return rollAnimation;
    }


    /**
     * Translates along the camera's y axis by the switcher's height. With a height of 60, the
     * variant whose first flag is true moves from -60 to 0 and the other from 0 to 60, and a false
     * second flag flips the sign. init builds the in animation with the first flag true and the
     * out animation with it false.
     */
    class RollAnimation extends Animation {

        private final boolean outgoing, upward;
        private Camera camera;
        private float fromWidth;
        private float fromHeight;


        public RollAnimation(boolean outgoing, boolean upward) {
            this.outgoing = outgoing;
            this.upward = upward;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // Sizes come from the switcher itself, not from the animated child.
            fromHeight = RollAdText.this.getHeight();
            fromWidth = RollAdText.this.getWidth();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            float roatation = fromWidth;
            float y = fromHeight;
            int deriction = upward ? 1 : -1;
            Matrix matrix = t.getMatrix();
            camera.save();
            if (outgoing) {
                camera.translate(0, (deriction * fromHeight * (interpolatedTime - 1)), 0);
            } else {
                camera.translate(0, (deriction * fromHeight * interpolatedTime), 0);
            }
            camera.getMatrix(matrix);
            camera.restore();
            // Moves the camera matrix's origin to the point (width, height) of the switcher before
            // and after applying it.
            matrix.preTranslate(-roatation, -y);
            matrix.postTranslate(roatation, y);

        }
    }


    public interface OnRollTextClickListener {
        void onNoticeClick(ImportantNotice.Data notice);
    }


    private OnRollTextClickListener listener;

    /**
     * The listener is read at click time, so one set later also applies to views already bound.
     */
    public void setmOnRollTextClickListener(OnRollTextClickListener listener) {
        this.listener = listener;
    }
}
