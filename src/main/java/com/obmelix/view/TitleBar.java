/*
 * Builds all of its children in the constructor, with no layout file. There is a left LinearLayout
 * holding the back icon, a centered title TextView, and a right LinearLayout holding two icons and
 * a text. Setters change the content and visibility of these fixed children. finishSetup measures
 * the two sides to cap the title's width, so it should be called after changes to them.
 * smoothToTop reacts to title taps using the view stored by setSmoothToTopView.
 */
package com.obmelix.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obmelix.gold.R;

/**
 * The title bar the base screens build in code: a back area on the left (icon and text), the
 * title in the middle and, on the right, two icons and a text button. Right-side items are
 * hidden until something is set on them. Tapping the title scrolls the view given to
 * setSmoothToTopView back to its top.
 */
public class TitleBar extends RelativeLayout {
    private LinearLayout leftView;
    private ImageView leftIcon;
    private TextView titleView;
    private LinearLayout rightView;
    private ImageView firstRightIcon;
    private ImageView rightIcon;
    private TextView rightText;
    private View smoothToTopView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Bar height comes from the title_bar_height dimension. The minimum height keeps the bar
        // at least that tall even where a parent gives it other layout params.
        int height = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int padding = dp(10);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        setMinimumHeight(height);

        leftView = new LinearLayout(context);
        leftView.setOrientation(LinearLayout.HORIZONTAL);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(padding, 0, padding, 0);
        leftIcon = new ImageView(context);
        // The left icon starts visible with the back selector; hideLeftIcon and setLeftIcon toggle
        // it.
        leftIcon.setImageResource(R.drawable.skin_button_selector_back);
        leftView.addView(leftIcon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftView, leftParams);

        titleView = createText(context, 18);
        titleView.setSingleLine();
        // The title is clickable only to scroll the registered view to its top; with no view
        // registered, the tap does nothing.
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                smoothToTop();
            }
        });
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centered in the whole bar rather than between the sides, so a long title can run under
        // them until finishSetup caps its width.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightView = new LinearLayout(context);
        rightView.setOrientation(LinearLayout.HORIZONTAL);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        // The right group carries only end padding. Each child adds its own start padding, so
        // hidden children leave no gap.
        rightView.setPadding(0, 0, padding, 0);
        firstRightIcon = new ImageView(context);
        firstRightIcon.setPadding(padding, 0, padding, 0);
        // All three right-side children start GONE and appear only through their setters or show
        // methods.
        firstRightIcon.setVisibility(GONE);
        rightView.addView(firstRightIcon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        rightIcon = new ImageView(context);
        rightIcon.setPadding(padding, 0, 0, 0);
        rightIcon.setVisibility(GONE);
        rightView.addView(rightIcon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        rightText = createText(context, 15);
        rightText.setPadding(padding, 0, 0, 0);
        rightText.setVisibility(GONE);
        rightView.addView(rightText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightView, rightParams);
    }

    private TextView createText(Context context, int sizeSp) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Sets the background from a colour resource.
     */
    public void setBackground(int colorRes) {
        // Takes a color resource id, not a color value or a Drawable, and resolves it before
        // setting a solid background.
        setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public View getLeftView() {
        return leftView;
    }

    public void setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
        leftIcon.setVisibility(VISIBLE);
    }

    public void hideLeftIcon() {
        leftIcon.setVisibility(GONE);
    }

    public void setLeftIconOnClickListener(OnClickListener listener) {
        // The listener goes on the whole left group, so the padding is part of the tap area and
        // the group still reacts after hideLeftIcon.
        leftView.setOnClickListener(listener);
    }

    public void setFirstRightIcon(int resId) {
        firstRightIcon.setImageResource(resId);
        firstRightIcon.setVisibility(VISIBLE);
    }

    public void setFirstRightIconOnClickListener(OnClickListener listener) {
        // Attaching a listener does not make the icon visible; a set or show call is still needed.
        firstRightIcon.setOnClickListener(listener);
    }

    public void showFirstRightIcon() {
        firstRightIcon.setVisibility(VISIBLE);
    }

    public void hideFirstRightIcon() {
        firstRightIcon.setVisibility(GONE);
    }

    public void setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(VISIBLE);
    }

    public void setRightIconOnClickListener(OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    public void showRightIcon() {
        rightIcon.setVisibility(VISIBLE);
    }

    public void hideRightIcon() {
        rightIcon.setVisibility(GONE);
    }

    public void setRightText(CharSequence text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
    }

    public void setRightText(int resId) {
        setRightText(getResources().getText(resId));
    }

    public void setRightTextOnClickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    public void showRightText() {
        rightText.setVisibility(VISIBLE);
    }

    public void hideRightText() {
        rightText.setVisibility(GONE);
    }

    /**
     * Clears and hides the right text; its click listener stays for the next time it shows.
     */
    public void resetRightText() {
        // Unlike hideRightText, this also empties the text, so a later showRightText shows nothing
        // until text is set again.
        rightText.setText(null);
        rightText.setVisibility(GONE);
    }

    /**
     * Ends a batch of changes to the right-side items: the title is kept clear of both sides and
     * the bar is laid out again.
     */
    public void finishSetup() {
        // UNSPECIFIED specs give each side its natural width, and GONE children add nothing to it.
        rightView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        leftView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int side = Math.max(rightView.getMeasuredWidth(), leftView.getMeasuredWidth());
        // Keeps the centered title clear of the wider side on both edges. A 1080px display with
        // sides of 200 and 150 leaves 1080 - 2 × 200 = 680px. It uses the display width, not the
        // bar's own width.
        titleView.setMaxWidth(Math.max(0, getResources().getDisplayMetrics().widthPixels - 2 * side));
        requestLayout();
    }

    public void setSmoothToTopView(View view) {
        this.smoothToTopView = view;
    }

    private void smoothToTop() {
        View view = smoothToTopView;
        if (view == null) {
            return;
        }
        // Lists and RecyclerViews animate to their first item and ScrollViews to offset 0; any
        // other view jumps there at once.
        if (view instanceof AbsListView) {
            ((AbsListView) view).smoothScrollToPosition(0);
        } else if (view instanceof RecyclerView) {
            ((RecyclerView) view).smoothScrollToPosition(0);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).smoothScrollTo(0, 0);
        } else {
            view.scrollTo(0, 0);
        }
    }
}
