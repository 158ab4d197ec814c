/*
 * Masks its text as a password by default and toggles between masked and plain when a touch is
 * released over the right compound drawable, trying to keep the cursor in place across the toggle.
 * It is its own focus listener and forwards focus changes to the listener callers set with
 * setOnFocusChangeListener.
 */
package com.obmelix.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 密码可见切换EditText框
 */
public class HideEditText extends EditText implements TextWatcher,
		View.OnFocusChangeListener {
	private boolean hasFocus;
	private boolean hidden;
	private OnFocusChangeListener focusListener;
	private int savedSelection = -1;

	public HideEditText(Context context) {
		super(context);
		initState();
	}

	public HideEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initState();
	}

	public HideEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	/**
	 * 初始化状态
	 */
	private void initState() {
		// Calls the super setter directly because the override below only stores the caller's
		// listener.
		super.setOnFocusChangeListener(this);
		addTextChangedListener(this);
		setHide(true);
		// Drops the position setHide just saved so the first cursor move is not pulled back.
		savedSelection = -1;
	}

	/**
	 * 是否隐藏内容
	 * 
	 * @param hide
	 */
	protected void setHide(boolean hide) {
		hidden = hide;
		// Saved before the transformation changes; if the change moves the cursor to the end,
		// onSelectionChanged puts it back.
		savedSelection = getSelectionStart();
		if (hide) {
			setSelected(false);
			setTransformationMethod(PasswordTransformationMethod.getInstance());
		} else {
			setSelected(true);
			setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
		}
	}

	/**
	 * 文字改变前事件
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * 文字改变事件
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * 文字改变之后的事件
	 */
	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * 在光标改变事件中赋位防止光标位置错乱
	 */
	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		Editable text = this.getText();
		int length = text.length();
		// One-shot restore, e.g. text abcd with the cursor at 2: the toggle moves it to 4, the
		// length, so it returns to 2 and the saved value is cleared.
		if((this.savedSelection != -1) && (selStart == length)) {
			setSelection(this.savedSelection);
			this.savedSelection = -1;
		}
	}

	/**
	 * 监听屏幕touch事件，点击右侧图标切换显示
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Index 2 of the compound drawables is the right one; with none there, touches never
			// toggle.
			Drawable drawable = getCompoundDrawables()[2];
			if (drawable != null) {
				// The hit zone is the strip left of the right padding, e.g. width 300, total right
				// padding 60 and right padding 10 accept x strictly between 240 and 290.
				boolean touchable = event.getX() > (getWidth()
						- getTotalPaddingRight())
						&& (event.getX() < (getWidth() - getPaddingRight()));
				if (touchable)
					setHide(!hidden);
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 监听焦点改变事件
	 */
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		this.hasFocus = hasFocus;
		if(this.focusListener != null)
			this.focusListener.onFocusChange(view, hasFocus);
	}

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
		this.focusListener = onFocusChangeListener;
	}
}
