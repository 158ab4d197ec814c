/*
 * Banner for a gift event showing a nick, a message, the gift image and the count as digit images.
 * show fills these in, slides the content and gift in, and once the gift animation ends reveals
 * the count with a spring scale bounce. The whole banner then slides up after showTime seconds,
 * and when that ends the dismiss listener gets the banner. animating is true from show until the
 * dismiss animation ends.
 */
package com.obmelix.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.obmelix.gold.R;
import com.obmelix.helper.GiftHelper;

import pl.droidsonroids.gif.GifImageView;

public class GiftBannerWidget extends LinearLayout {

    /**
     * Set true by show and false when the dismiss animation ends.
     */
    private boolean animating;

    /**
     * Only stored and returned for callers.
     */
    private int position;
    private TextView nickText;
    private TextView messageText;

    private GifImageView giftImage;

    private View contentView;
    private LinearLayout numberLayout;
    private View numberContent;

    /**
     * Indexed by digit value, 0 to 9.
     */
    private int[] digitDrawables = new int[]{
            R.drawable.vedio_present_0,
            R.drawable.vedio_present_1,
            R.drawable.vedio_present_2,
            R.drawable.vedio_present_3,
            R.drawable.vedio_present_4,
            R.drawable.vedio_present_5,
            R.drawable.vedio_present_6,
            R.drawable.vedio_present_7,
            R.drawable.vedio_present_8,
            R.drawable.vedio_present_9
    };

    /**
     * Seconds before the dismiss animation starts. setNumber overwrites it, and show calls
     * setNumber, so a value from setShowTime made before show is replaced.
     */
    private int showTime;

    private GiftDismissListener dismissListener;

    /**
     * An Activity context inflates through its own layout inflater, any other through
     * View.inflate; both attach the layout here.
     */
    public GiftBannerWidget(Context context) {
        super(context);
        if (context instanceof Activity) {
            ((Activity) context).getLayoutInflater().inflate(R.layout.widget_gift_banner, this);
        } else {
            inflate(context, R.layout.widget_gift_banner, this);
        }
        bindViews(context);
    }

    private void bindViews(Context context) {
        this.contentView = findViewById(R.id.gift_banner_rl_content);
        this.numberContent = findViewById(R.id.gift_banner_ll_number_content);
        this.numberLayout = (LinearLayout) findViewById(R.id.gift_banner_ll_number);
        this.nickText = (TextView) findViewById(R.id.gift_banner_tv_nick);
        this.messageText = (TextView) findViewById(R.id.gift_banner_tv_message);
        this.giftImage = (GifImageView) findViewById(R.id.gift_banner_iv_gift);
    }

    public void setNick(String nickString) {
        this.nickText.setText(nickString);
    }

    public void setMessage(String messageString) {
        this.messageText.setText(messageString);
    }

    /**
     * Each character must be a decimal digit, otherwise parseInt throws. Digit images replace
     * those already in the layout. Display time is one second per digit plus one: "12" gives 3
     * seconds.
     */
    private void setNumber(String numString) {
        numberLayout.removeAllViews();
        char[] digitString = numString.toCharArray();
        int len = digitString.length;
        for (int i = 0; i < len; i++) {
            int digit = Integer.parseInt(String.valueOf(digitString[i]));
            ImageView digitView = new ImageView(getContext());
            digitView.setImageResource(digitDrawables[digit]);
            numberLayout.addView(digitView);
        }
        showTime = len + 1;
    }

    public void setGift(String uri) {
        GiftHelper.getInstance().setGiftImageById(giftImage, uri);
    }

    public void setShowTime(int timeSeconds) {
        this.showTime = timeSeconds;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int p) {
        this.position = p;
    }

    /**
     * setNumber runs before the dismiss offset is computed, so showTime follows the digit count:
     * "12" gives 3 s, an offset of 3000 ms. The count stays invisible until the gift animation
     * ends.
     */
    public void show(String nickText, String message, String giftUri, String giftNum) {
        this.animating = true;
        setNick(nickText);
        setMessage(message);
        setGift(giftUri);
        setNumber(giftNum);
        numberContent.setVisibility(INVISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.view_from_left);
        contentView.startAnimation(animation);

        Animation giftShowAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.gift_from_left);
        // setAnimation only attaches the animation, so it starts on the next draw; the listener
        // set below is therefore in place before it runs.
        giftImage.setAnimation(giftShowAnimation);

        com.facebook.rebound.Spring spring = SpringSystem.create().createSpring();
        // Tension 20 with friction 3.5 lets the scale overshoot and oscillate before settling.
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(20, 3.5));
        spring.addListener(new ScaleSpringListener(numberContent));

        giftShowAnimation.setAnimationListener(new ShowAnimationListener(spring));
        Animation dismissAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.view_to_top);
        // The offset is set before startAnimation, so the slide-up waits showTime seconds while
        // the banner stays in place.
        dismissAnimation.setStartOffset(showTime * 1000);
        startAnimation(dismissAnimation);
        dismissAnimation.setAnimationListener(new DismissAnimationListener());
    }

    public void setDismissListener(GiftDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    private class ShowAnimationListener implements Animation.AnimationListener {

        private com.facebook.rebound.Spring spring;

        public ShowAnimationListener(com.facebook.rebound.Spring spring) {
            this.spring = spring;

        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        /**
         * Reveals the count and jumps the spring to 1.8, so it springs back toward 1.0 and the
         * digits shrink with a bounce.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            numberContent.setVisibility(VISIBLE);
            spring.setCurrentValue(1.8);
            spring.setEndValue(1.0);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    private class ScaleSpringListener extends com.facebook.rebound.SimpleSpringListener {
        private View scaleTarget;

        public ScaleSpringListener(View target) {
            this.scaleTarget = target;
        }

        @Override
        public void onSpringUpdate(com.facebook.rebound.Spring spring) {

            // Both ranges are 2 to 1, so the mapping is the identity: a spring value of 1.8 scales
            // the count by 1.8.
            float factor = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 2, 1, 2, 1);
            scaleTarget.setScaleX(factor);
            scaleTarget.setScaleY(factor);

        }
    }

    private class DismissAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        /**
         * Runs after the slide-up finishes: clears animating, then hands this banner to the
         * dismiss listener if one is set.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            animating = false;
            if (dismissListener != null) {
                dismissListener.onDismiss(GiftBannerWidget.this);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Called with the banner itself once its dismiss animation ends.
     */
    public interface GiftDismissListener {
        void onDismiss(View view);
    }
}
