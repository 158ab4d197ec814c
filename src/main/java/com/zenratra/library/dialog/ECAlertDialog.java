/*
 * A full-screen dialog built from a generic layout with a title area, a content area and up to
 * three buttons. Each button's listener is stored in that button's tag. onClick reads it back,
 * passes the button's index (0 to 2) and then dismisses the dialog. The setContentView overloads
 * place custom views inside the content area instead of replacing the dialog's layout. show counts
 * the visible buttons to choose their background and the 1px gaps between them.
 */
package com.zenratra.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zenratra.library.R;

import java.util.ArrayList;
import java.util.List;

public class ECAlertDialog extends Dialog implements View.OnClickListener {

	/**
	 * Indexes 0, 1 and 2 match dilaog_button1 to dilaog_button3. setButton, setButtonListener and
	 * the index passed to listeners all use this order.
	 */
	private List<Button> buttons;

	private ViewGroup contentLayout;

	private View buttonLayout;

	private View titleLayout;

	/**
	 * 点击按钮后会自动执行dismiss
	 */
	private boolean autoDismiss = true;

	/**
	 * Copies of the values passed to the overridden setters, kept because onTouchEvent reads them.
	 */
	private boolean cancelable = true;
	private boolean canceledOnTouchOutside = false;

	public ECAlertDialog(Context context) {
		// The superclass setContentView is called directly because this class's override adds
		// views into contentLayout, which is still null at this point.
		super(context, R.style.Theme_Light_FullScreenDialogAct);

		super.setContentView(R.layout.common_dialog_generic);

		initViews();
	}

	private void initViews() {
		// Stretches the dialog window to fill the screen in both directions.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(lp);

		buttons = new ArrayList<>();

		// 获取按钮实例
		Button b = (Button) findViewById(R.id.dilaog_button1);
		b.setOnClickListener(this);
		buttons.add(b);
		b = (Button) findViewById(R.id.dilaog_button2);
		b.setOnClickListener(this);
		buttons.add(b);
		b = (Button) findViewById(R.id.dilaog_button3);
		b.setOnClickListener(this);
		buttons.add(b);

		titleLayout = findViewById(R.id.dialog_layout_title);
		contentLayout = (ViewGroup) findViewById(R.id.dialog_layout_content);
		buttonLayout = findViewById(R.id.dialog_layout_button);

		// These calls go through the overrides, so both mirror fields are true after construction
		// and replace the false default of canceledOnTouchOutside.
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		// The default title is the app_tip string. Passing null or an empty title to setTitle
		// hides the title area.
		setTitle(R.string.app_tip);
	}

	/**
	 * Two-button shortcut. Button 0 shows the platform "Cancel" text with no listener, and button
	 * 2 shows the confirm string with the given listener.
	 */
	public static ECAlertDialog create(Context context, CharSequence message,
			OnClickListener listener) {
		return create(context, message,
				context.getString(android.R.string.cancel),
				context.getString(R.string.string_confirm), null, listener);
	}

	public static ECAlertDialog create(Context context, CharSequence message,
			CharSequence button1Text, CharSequence button2Text,
			OnClickListener button1Listener, OnClickListener button2Listener) {
		ECAlertDialog dialog = new ECAlertDialog(context);
		dialog.setMessage(message);
		// Only the outer buttons, 0 and 2, are set; the middle button is not touched here.
		dialog.setButton(0, button1Text,
				button1Listener);
		dialog.setButton(2, button2Text,
				button2Listener);

		return dialog;
	}

	/**
	 * Button按钮的点击监听事件处理
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		// The tag is set by setButtonListener. A button with no listener has a null tag, so the
		// click only dismisses the dialog.
		OnClickListener listener = (OnClickListener) v.getTag();
		if (listener != null) {
			// The index is found by identity in buttons and is -1 for a view that is not one of
			// them.
			listener.onClick(this, indexOfButton(v));
		}
		// Runs after the listener, so the listener still sees the dialog as showing.
		if (autoDismiss) {
			dismiss();
		}
	}

	/**
	 * 设置对话框中的按钮名称、监听事件处理
	 * 
	 * @param whichButton
	 * @param text
	 * @param listener
	 * @return
	 */
	public final Button setButton(int whichButton, CharSequence text,
							final OnClickListener listener) {
		// whichButton must be 0, 1 or 2; any other value throws IndexOutOfBoundsException from the
		// list.
		Button button = buttons.get(whichButton);
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		setButtonListener(whichButton, listener);
		// Making any button visible also shows the whole button bar.
		buttonLayout.setVisibility(View.VISIBLE);
		return button;
	}

	/**
	 * 设置按钮事件
	 * 
	 * @param whichButton 按钮索引
	 * @param listener
	 * @return
	 */
	public final ECAlertDialog setButtonListener(int whichButton,
			final OnClickListener listener) {
		// A null listener clears the tag, but a click still dismisses the dialog.
		buttons.get(whichButton).setTag(listener);
		return this;
	}

	/**
	 * 设置对话框中描述文本
	 * 
	 * @param message 提示内容
	 */
	public final void setMessage(CharSequence message) {
		TextView textView = (TextView) findViewById(R.id.dialog_tv_message);
		textView.setText(message);
	}

	public final void setTitleVisibility(int visibility) {
		titleLayout.setVisibility(visibility);
	}

	private int indexOfButton(View v) {
		for (int i = 0; i < buttons.size(); i++) {
			if (buttons.get(i) == v) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void setCancelable(boolean flag) {
		super.setCancelable(flag);
		cancelable = flag;
	}

	@Override
	public void setCanceledOnTouchOutside(boolean cancel) {
		super.setCanceledOnTouchOutside(cancel);
		canceledOnTouchOutside = cancel;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		// Dialog only receives touches that no view in its window consumed. Because the window
		// fills the screen, the first such ACTION_DOWN cancels the dialog when both flags are
		// true.
		if (cancelable && canceledOnTouchOutside && event.getAction() == MotionEvent.ACTION_DOWN) {
			cancel();
			handled = true;
		}

		if (!handled) {
			// Every other touch falls back to Dialog's default handling.
			handled = super.onTouchEvent(event);
		}
		return handled;

	}

	@Override
	public final void setContentView(int layoutResID) {
		// Inflated with a null parent, so the view gets no layout params from contentLayout. It is
		// then routed to setContentView(View).
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		// Any earlier custom content is replaced rather than stacked.
		if (contentLayout.getChildCount() > 0){
			contentLayout.removeAllViews();
		}
		contentLayout.addView(view);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		if (contentLayout.getChildCount() > 0){
			contentLayout.removeAllViews();
		}
		contentLayout.addView(view, params);
	}

	@Override
	public void setTitle(int titleId) {
		setTitle(getContext().getString(titleId));
	}

	@Override
	public void setTitle(CharSequence title) {
		// A null or empty title hides the title bar. The content area is made visible in both
		// branches.
		if (title == null || TextUtils.isEmpty(title.toString())){
			contentLayout.setVisibility(View.VISIBLE);
			setTitleVisibility(View.GONE);
		}else{
			TextView titleView = (TextView) findViewById(R.id.dialog_tv_title);
			titleView.setText(title);
			contentLayout.setVisibility(View.VISIBLE);
			setTitleVisibility(View.VISIBLE);
		}
	}

	@Override
	public void show() {
		// Styling runs after super.show(), so only buttons made visible before show are counted.
		// Visibility changes made later are not restyled.
		super.show();
		// 设置按钮分割样式
		int count = 0;
		Button b = null;
		// b ends as the last visible button in list order. For example, with buttons 0 and 2
		// visible, count is 2 and b is button 2.
		for (Button button : buttons) {
			if (button.getVisibility() == View.VISIBLE) {
				b = button;
				count++;
			}
		}
		// A single visible button gets its own background drawable.
		if (count == 1) {
			b.setBackgroundResource(R.drawable.btn_dialog_single);
		}
		// With two buttons, the last visible one is marked selected and button 0 gets a 1px right
		// margin as the divider.
		if (count == 2) {
			b.setSelected(true);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) buttons.get(0).getLayoutParams();
			params.rightMargin = 1;
		}
		// With three buttons, button 2 is selected and 1px gaps are opened on both sides of the
		// middle button through the outer buttons' inner margins.
		if (count == 3) {
			b.setSelected(true);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) buttons.get(2).getLayoutParams();
			params.leftMargin = 1;

			params = (ViewGroup.MarginLayoutParams) buttons.get(0).getLayoutParams();
			params.rightMargin = 1;
		}
	}
}
