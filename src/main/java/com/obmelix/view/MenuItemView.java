/*
 * Menu row inflated from a fixed layout that holds a title, left and right texts, an icon and an
 * arrow. The attribute constructor reads the title, right text, colour, size, icon and arrow
 * visibility into fields, and initViews then applies each one to its child view. After that, the
 * setters change the child views directly and leave the fields as they were.
 */
package com.obmelix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmelix.gold.R;

/**
 * 菜单项
 */
public class MenuItemView extends RelativeLayout {
    private TextView titleView;

    private TextView rightTextView;

    private TextView leftTextView;

    private ImageView iconView;

    private ImageView arrowView;

    /**
     * Holds the styled value only until initViews applies it; setText does not update it.
     */
    private CharSequence title;

    private CharSequence rightText;

    /**
     * 0 means not set, and initViews then keeps the layout's colour. A colour value of 0 from the
     * attribute is therefore ignored.
     */
    private int textColor;

    private int iconRes;

    private int textSize;

    /**
     * The attribute defaults to true, but the one-argument constructor leaves this false, so
     * initViews hides the arrow for views built that way.
     */
    private boolean arrowVisible;

    public MenuItemView(Context context) {
        super(context);
        // Inflation must come before initViews so that findViewById finds the children.
        inflate(context, R.layout.widget_menu_item, this);
        initViews();
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        // Delegates with defStyleAttr 0, so only the layout attributes and theme supply values.
        this(context, attrs, 0);
    }

    public MenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.widget_menu_item, this);
        // The array is recycled once all six values are read, before initViews uses the fields.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MenuItemView, defStyleAttr, 0);
        title = arr.getText(R.styleable.MenuItemView_text);
        rightText = arr.getText(R.styleable.MenuItemView_rightText);
        textColor = arr.getColor(R.styleable.MenuItemView_textColor, 0);
        textSize = arr.getDimensionPixelSize(R.styleable.MenuItemView_textSize, 0);
        iconRes = arr.getResourceId(R.styleable.MenuItemView_imageSrc, 0);
        arrowVisible = arr.getBoolean(R.styleable.MenuItemView_arrowVibility, true);
        arr.recycle();
        initViews();
    }

    /**
     *
     * @param visibility   View.GONE, View.INVISIBLE, View.VISIBLE
     */
    public void setArrowVisibility(int visibility){
        arrowView.setVisibility(visibility);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.menu_item_tv_title);
        leftTextView = (TextView) findViewById(R.id.menu_item_tv_left);
        rightTextView = (TextView) findViewById(R.id.menu_item_tv_right);
        iconView = (ImageView) findViewById(R.id.menu_item_iv_icon);
        arrowView = (ImageView) findViewById(R.id.menu_item_iv_arrow);
        // The title can be null here when the attribute is missing or the one-argument constructor
        // ran.
        titleView.setText(title);
        if (iconRes != 0)
            iconView.setImageResource(iconRes);

        if (textColor != 0)
            titleView.setTextColor(textColor);

        if (textSize != 0)
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        if (arrowVisible == false)
            arrowView.setVisibility(View.GONE);

        // The right text is shown only when the attribute gave one; otherwise its visibility stays
        // as the layout sets it.
        if (rightText != null) {
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(rightText);
        }
        // Makes the row take presses even when no click listener is set.
        setClickable(true);
    }

    public void setText(String s) {
        titleView.setText(s);
    }

    public void setLeftText(String leftTxt) {
        leftTextView.setVisibility(VISIBLE);
        leftTextView.setText(leftTxt);
    }

    public void setRightText(int resId) {
        rightTextView.setVisibility(VISIBLE);
        rightTextView.setText(resId);
    }

    public void setRightText(String text) {
        rightTextView.setVisibility(VISIBLE);
        rightTextView.setText(text);
    }

    /**
     * The argument goes to setTextColor as a colour value, not a resource id, and the call also
     * makes the right text visible.
     */
    public void setRightTextColor(int resColor) {
        rightTextView.setVisibility(VISIBLE);
        rightTextView.setTextColor(resColor);
    }

    public void setRightTextVisibility(int visibility) {
        rightTextView.setVisibility(visibility);
    }

    public void hideLeftText() {
        leftTextView.setVisibility(GONE);
    }

    /** Back to the plain row: the left and right texts set for a user are hidden. */
    public void reset() {
        leftTextView.setVisibility(GONE);
        rightTextView.setVisibility(GONE);
    }


}
