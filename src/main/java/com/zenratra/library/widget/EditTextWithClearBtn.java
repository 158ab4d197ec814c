/*
 * Combines a text field and a clear button from an inflated layout into one LinearLayout, styled
 * from XML attributes. Construction inflates and wires the children first, then applies the
 * attributes to them. The widget registers itself as the field's text watcher and focus listener.
 * Each text change toggles the button and is then passed on to one optional outside watcher, and
 * focus changes show or hide the button. Clicking the button empties the field, and that hides the
 * button through the same text-change path.
 */
package com.zenratra.library.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenratra.library.R;

/**
 * 在EditText基础上，增加了清除功能，并且可以通过xml接口控制显示样式
 */
public class EditTextWithClearBtn extends LinearLayout implements TextWatcher,
		View.OnClickListener, View.OnFocusChangeListener {

	private EditText editText;
	private ImageView clearButton;
	private TextWatcher textWatcher;

	public EditTextWithClearBtn(Context context) {
		this(context, null);
	}

	public EditTextWithClearBtn(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * initViews must run before applyAttributes, because applying attributes writes to the
	 * children it looks up; in the reverse order editText and clearButton would still be null.
	 */
	public EditTextWithClearBtn(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
		applyAttributes(context, attrs);
	}

	private void applyAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.EditTextWithClear);
		// The default clear button size is 24dp in pixels, used for both width and height unless
		// overridden; on a screen with density 2.0 it becomes 48.
		int defaultButtonSize = (int) android.util.TypedValue.applyDimension(
				android.util.TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
						.getDisplayMetrics());

		ColorStateList textColor = a.getColorStateList(R.styleable.EditTextWithClear_etextColor);
		ColorStateList textColorHint = a.getColorStateList(R.styleable.EditTextWithClear_etextColorHint);
		CharSequence hint = a.getText(R.styleable.EditTextWithClear_hint);
		ColorStateList hintColor = a.getColorStateList(R.styleable.EditTextWithClear_hintColor);
		// The text size is read as a plain integer with a default of 15 and is always applied in
		// sp below, so 15 gives 15sp.
		int textSize = a.getInt(R.styleable.EditTextWithClear_etextSize, 15);
		int inputType = a.getInt(R.styleable.EditTextWithClear_inputType, 0);
		Drawable clearBtnSrc = a.getDrawable(R.styleable.EditTextWithClear_src);
		int width = a.getDimensionPixelSize(R.styleable.EditTextWithClear_clearButtonWidth,
				defaultButtonSize);
		int height = a.getDimensionPixelSize(R.styleable.EditTextWithClear_clearButtonHeight,
				defaultButtonSize);
		// -1 marks gravity, maxLength and maxLines as unset, so the field keeps its own values for
		// them.
		int gravity = a.getInt(R.styleable.EditTextWithClear_gravity, -1);
		int length = a.getInt(R.styleable.EditTextWithClear_maxLength, -1);
		int maxLines = a.getInt(R.styleable.EditTextWithClear_maxLines, -1);
		if(length != -1){
			// setFilters replaces any filters the field already had with this single length limit.
			editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
		}
		if(maxLines > 0){
			editText.setMaxLines(maxLines);
		}
		if(gravity != -1){
			editText.setGravity(gravity);
		}
		
		
		if(textColor != null) editText.setTextColor(textColor);
		if(textColorHint != null) editText.setHintTextColor(textColorHint);
		// When both hint color attributes are set, hintColor is applied second and wins.
		if(hintColor != null) editText.setHintTextColor(hintColor);
		if(hint != null) editText.setHint(hint);
		// An inputType of 0 means the attribute was absent, so the input type from the inflated
		// layout stays.
		if(inputType != 0) editText.setInputType(inputType);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		
		if (clearBtnSrc != null) {
			clearButton.setImageDrawable(clearBtnSrc);
		}

		// The size is written into the button's existing layout params object instead of a new
		// one.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) clearButton
				.getLayoutParams();
		params.width = width;
		params.height = height;
		a.recycle();
	}

	/**
	 * The children are found by the framework ids android.R.id.edit and android.R.id.closeButton,
	 * so the inflated layout must use those ids or the listener calls below fail on null.
	 */
	private void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.edit_text_clear_btn, this);
		this.editText = (EditText) this.findViewById(android.R.id.edit);
		this.clearButton = (ImageView) this
				.findViewById(android.R.id.closeButton);

		this.editText.addTextChangedListener(this);
		this.editText.setOnFocusChangeListener(this);
		this.clearButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clearing the editable fires afterTextChanged with empty text, which hides the button and
		// also notifies the outside watcher.
		if (editText != null)
			editText.getEditableText().clear();
	}

	@Override
	public void clearFocus() {
		super.clearFocus();
		this.editText.clearFocus();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (!TextUtils.isEmpty(this.editText.getEditableText()))
				clearButton.setVisibility(View.VISIBLE);
		} else
			clearButton.setVisibility(View.GONE);
	}

	/**
	 * These forwarding calls let the outside watcher see the same callbacks it would get if it
	 * were registered on the field directly.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		if (textWatcher != null) {
			textWatcher.beforeTextChanged(s, start, count, after);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (textWatcher != null) {
			textWatcher.onTextChanged(s, start, before, count);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 0) {
			this.clearButton.setVisibility(View.GONE);
		} else {
			this.clearButton.setVisibility(View.VISIBLE);
		}

		if (textWatcher != null) {
			textWatcher.afterTextChanged(s);
		}
	}

	public void setText(CharSequence text) {
		editText.setText(text);
	}

	/**
	 * Returns a String snapshot; later edits do not change it.
	 */
	public String getText() {
		return editText.getText().toString();
	}

	public void setHint(CharSequence hint) {
		editText.setHint(hint);
	}

	public void setHint(int resId) {
		editText.setHint(resId);
	}

	public void setHintColor(ColorStateList color) {
		editText.setHintTextColor(color);
	}

	public void setHintColor(int color) {
		editText.setHintTextColor(color);
	}

	public void setSelection(int index) {
		editText.setSelection(index);
	}
	
	/**
	 * Only one outside watcher is held: a new call replaces the previous one, and null stops
	 * forwarding.
	 */
	public void setTextWatcher(TextWatcher watcher) {
		this.textWatcher = watcher;
	}
	
	/**
	 * @see android.widget.TextView#setInputType(int)
	 */
	public void setInputType(int type) {
		editText.setInputType(type);
	}

	/**
	 * @see android.widget.TextView#getInputType()
	 */
	public int getInputType() {
		return editText.getInputType();
	}

	public EditText getEditText() {
		return editText;
	}

}
