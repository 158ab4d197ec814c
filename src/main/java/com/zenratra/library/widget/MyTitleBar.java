/*
 * Builds a title bar from an inflated layout: a back area on the left, a title with an optional
 * subtitle, and a right button area, where each side shows either an image or text. The
 * constructor inflates and looks up the children first, then reads XML attributes and passes them
 * through the public setters. Each side's stored text and background resource decide which inner
 * view showBackBtn or showRightBtn reveals. Clicks on both areas go through DelayedClickListener
 * to optional listeners, and the left side falls back to the Activity's back action.
 */
package com.zenratra.library.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratra.library.R;
import com.zenratra.library.listener.DelayedClickListener;

/**
 * Title bar
 */

public class MyTitleBar extends RelativeLayout {
	protected ImageView backBtn;
	protected View leftBtnLayout;
	protected TextView backBtnTextView;
	private TextView titleTextView, rightBtnTextView, titleBottomText;
	private ImageView rightBtn;
	private FrameLayout rightBtnLayout;

	protected CharSequence backBtnText;
	private CharSequence rightBtnText, titleText;

	private LeftBtnClickListener leftBtnClickListener;

	private RightBtnClickListener rightBtnClickListener;
	protected int backBtnBackground;
	private int rightBtnBackground;
	private boolean backBtnVisible;
	private boolean rightBtnVisible;
	private Context context;
	private int titleColor;
	/**
	 * The initial 12 is overwritten in the constructor by the attribute or by its default of 16.
	 */
	private int titleSize = 12;

	private int btnTextColor;
	private int btnTextSize;

	// 用来存放动作id
	private int animId = R.anim.scale_alpha;

	/**
	 * initViews runs before the attributes are read, because the setters below write into the
	 * child views it looks up.
	 */
	public MyTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;
		initViews(context);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.MyTitleBar);

		backBtnBackground = a.getResourceId(
				R.styleable.MyTitleBar_backBtnBackground, 0);
		backBtnVisible = a.getBoolean(
				R.styleable.MyTitleBar_backBtnVisibility, true);
		backBtnText = a.getText(R.styleable.MyTitleBar_backBtnText);

		rightBtnBackground = a.getResourceId(
				R.styleable.MyTitleBar_rightBtnBackground, 0);
		rightBtnVisible = a.getBoolean(
				R.styleable.MyTitleBar_rightBtnVisibility, true);
		rightBtnText = a.getText(R.styleable.MyTitleBar_rightBtnText);

		titleText = a.getText(R.styleable.MyTitleBar_ktext);
		titleColor = a.getColor(R.styleable.MyTitleBar_ktextColor,
				Color.parseColor("#3f3f3f"));
		// Size attributes are read as plain integers and later applied in sp, so 16 gives 16sp.
		titleSize = a.getInt(R.styleable.MyTitleBar_ktextSize, 16);

		btnTextColor = a.getColor(R.styleable.MyTitleBar_btnTextColor,
				Color.parseColor("#3f3f3f"));
		btnTextSize = a.getInt(R.styleable.MyTitleBar_btnTextSize,
				14);

		setTitle(titleText);
		setTitleColor(titleColor);
		setTitleSize(titleSize);
		setBtnTextSize(btnTextSize);
		setBtnTextColor(btnTextColor);

		// On the back button a background resource wins over text: with both set, the text is
		// cleared so that showBackBtn later chooses the image.
		if (backBtnVisible) {
			if (backBtnBackground != 0) {
				backBtnText = null;
				this.setBackBtnBackground(backBtnBackground);
			} else {
				if (backBtnText != null) {
					this.setBackBtnText(backBtnText);
				}
			}
		} else {
			hideBackBtn();
		}

		// The right button also prefers the image but keeps its text; the image still wins because
		// showRightBtn checks the background first.
		if (rightBtnVisible) {
			if (rightBtnBackground != 0) {
				this.setRightBtnBackground(rightBtnBackground);
			} else {
				if (rightBtnText != null) {
					this.setRightBtnText(rightBtnText);
				}
			}
		} else {
			hideRightBtn();
		}
		a.recycle();
	}

	public MyTitleBar(Context context) {
		this(context, null);
	}

	public MyTitleBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void setBackBtnVisibility(boolean visible) {
		this.backBtnVisible = visible;
		if (visible) {
			showBackBtn();
		} else {
			hideBackBtn();
		}
	}

	public void setRightBtnVisibility(boolean visible) {
		this.rightBtnVisible = visible;
		if (visible) {
			showRightBtn();
		} else {
			hideRightBtn();
		}
	}

	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.title_bar, this, true);
		leftBtnLayout = findViewById(R.id.leftBtn_linear);
		// With no listener set, the context must be an Activity, or the cast throws
		// ClassCastException at click time. The back press is followed by a slide-in-left,
		// slide-out-right transition.
		leftBtnLayout.setOnClickListener(new DelayedClickListener(context,
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (leftBtnClickListener != null) {
							leftBtnClickListener.onBack(v);
						} else {
							((Activity) context).onBackPressed();
							((Activity) context)
									.overridePendingTransition(
											android.R.anim.slide_in_left,
											android.R.anim.slide_out_right);
						}
					}
				}, null));
		titleBottomText = (TextView) findViewById(R.id.title_bar_bottom);

		rightBtnLayout = (FrameLayout) findViewById(R.id.rightbtn_linear);
		// Right clicks do nothing until a RightBtnClickListener is set.
		rightBtnLayout.setOnClickListener(new DelayedClickListener(
				MyTitleBar.this.context, new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (rightBtnClickListener != null) {
							rightBtnClickListener.onRightBtnClicked(v);
						}
					}
				}, null));

		backBtn = (ImageView) findViewById(R.id.leftBtn);
		backBtnTextView = (TextView) findViewById(R.id.leftBtn_text);

		rightBtn = (ImageView) findViewById(R.id.rightbtn);
		rightBtnTextView = (TextView) findViewById(R.id.rightbtn_text);
		// The title view is stored through setTitleTxt. The title setters null-check it because
		// setTitleTxt can replace it later, including with null.
		setTitleTxt((TextView) findViewById(R.id.titlebar));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	public void setTitle(CharSequence title) {
		if (titleTextView != null) {
			titleTextView.setText(title);
		}
	}

	/**
	 * @see android.widget.TextView#setText(int)
	 */
	public void setTitle(int resId) {
		if (titleTextView != null) {
			titleTextView.setText(resId);
		}
	}

	/**
	 * 设置副标题
	 */
	public void setTitleBottom(String bottomText) {
		// The subtitle is made visible on first use, and no method here hides it again.
		if (titleBottomText != null) {
			titleBottomText.setVisibility(View.VISIBLE);
			titleBottomText.setText(bottomText);
		}

	}

	public CharSequence getTitle() {
		if (titleTextView == null) {
			return null;
		} else {
			return titleTextView.getText();
		}
	}

	/**
	 * One size and one color apply to both side texts. These two setters have no null check and
	 * rely on initViews having found both views.
	 */
	public void setBtnTextSize(int size) {
		backBtnTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		rightBtnTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setBtnTextColor(int color) {
		backBtnTextView.setTextColor(color);
		rightBtnTextView.setTextColor(color);
	}

	public void setTitleSize(int size) {
		if (titleTextView == null) {
			return;
		}
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setTitleColor(int color) {
		if (titleTextView == null) {
			return;
		}
		titleTextView.setTextColor(color);
	}

	/**
	 * Set the title's text color by a ColorStateList.
	 * 
	 * @param color
	 *            The color state list holding titles' text colors.
	 */
	public void setTitleColor(ColorStateList color) {
		if (titleTextView == null) {
			return;
		}
		titleTextView.setTextColor(color);
	}

	/**
	 * For the back button, text takes precedence over an image, the reverse of showRightBtn. When
	 * neither text nor background is set, only the outer area is shown and the inner views keep
	 * their previous visibility.
	 */
	public void showBackBtn() {
		leftBtnLayout.setVisibility(View.VISIBLE);
		if (backBtnText != null) {
			backBtn.setVisibility(View.GONE);
			backBtnTextView.setVisibility(View.VISIBLE);
		} else if (backBtnBackground != 0) {
			backBtn.setVisibility(View.VISIBLE);
			backBtnTextView.setVisibility(View.GONE);
		}
	}

	public void hideBackBtn() {
		// INVISIBLE keeps the area's space in the layout, unlike GONE.
		leftBtnLayout.setVisibility(View.INVISIBLE);
	}

	public void showRightBtn() {
		rightBtnLayout.setVisibility(View.VISIBLE);
		if (rightBtnBackground != 0) {
			rightBtn.setVisibility(View.VISIBLE);
			rightBtnTextView.setVisibility(View.GONE);
		} else if (rightBtnText != null) {
			rightBtnTextView.setVisibility(View.VISIBLE);
			rightBtn.setVisibility(View.GONE);
		}
	}

	public void hideRightBtn() {
		rightBtnLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * The resource is stored first so that the visibility call below picks the image view. With 0,
	 * the image becomes btn_default, but the stored 0 means showBackBtn does not select the image
	 * view.
	 */
	public void setBackBtnBackground(int resId) {
		backBtnBackground = resId;
		setBackBtnVisibility(true);
		if (resId != 0) {
			backBtn.setImageResource(resId);
		} else {
			backBtn.setImageResource(R.drawable.btn_default);
		}
	}

	/**
	 * Same order as setBackBtnBackground: store, show, then set the image, with btn_default for 0.
	 */
	public void setRightBtnBackground(int resId) {
		rightBtnBackground = resId;
		setRightBtnVisibility(true);
		if (resId != 0) {
			rightBtn.setImageResource(resId);
		} else {
			rightBtn.setImageResource(R.drawable.btn_default);
		}
	}

	public void setTitleTxt(TextView tv) {
		this.titleTextView = tv;
	}

	public TextView getTitleTxt() {
		return this.titleTextView;
	}

	/**
	 * Shows the back area first; after that only the stored reference changes. The given button is
	 * not placed into the layout here, and later calls such as setBackBtnBackground act on it.
	 */
	public void setBackBtn(ImageButton ib) {
		setBackBtnVisibility(true);

		backBtn = ib;
	}

	public ImageView getBackBtn() {
		return backBtn;
	}

	public void setRightBtn(ImageButton ib) {
		setRightBtnVisibility(true);
		this.rightBtn = ib;
	}

	public ImageView getRightBtn() {
		return rightBtn;
	}

	public void setAnimId(int resId) {
		this.animId = resId;
	}

	public int getAnimId() {
		return this.animId;
	}

	public void setRightBtnClickListener(
			RightBtnClickListener rightBtnClickListener) {
		this.rightBtnClickListener = rightBtnClickListener;
	}

	public RightBtnClickListener getRightBtnClickListener() {
		return this.rightBtnClickListener;
	}

	public void setLeftBtnClickListener(
			LeftBtnClickListener leftBtnClickListener) {
		this.leftBtnClickListener = leftBtnClickListener;
	}

	public LeftBtnClickListener getLeftBtnClickListener() {
		return this.leftBtnClickListener;
	}

	public void setBackBtnText(CharSequence text) {
		// The text is stored before showing, so showBackBtn and getBackBtnText use the new value.
		this.backBtnText = text;
		this.setBackBtnVisibility(true);
		// With null, the stored text is cleared but the text view keeps its old characters.
		if (text != null) {
			backBtnTextView.setText(text);
		}
	}

	public CharSequence getBackBtnText() {
		return this.backBtnText;
	}

	public void setRightBtnText(CharSequence text) {
		// Same order as setBackBtnText: store the text, show the area, then set the visible text.
		this.rightBtnText = text;
		this.setRightBtnVisibility(true);
		if (text != null) {
			rightBtnTextView.setText(text);
		}
	}

	public CharSequence getRightBtnText() {
		return rightBtnText;
	}

	/**
	 * 设置右键按钮文字 资源id
	 * 
	 * @param res_id
	 * @see android.widget.TextView#setText(int)
	 */
	public void setRightBtnText(int res_id) {
		// Changes only the visible text. rightBtnText is left as it was, so neither showRightBtn's
		// choice of view nor getRightBtnText's result changes.
		rightBtnTextView.setText(res_id);
	}

	/**
	 * 设置左键按钮文字 资源id
	 * 
	 * @param res_id
	 * @see android.widget.TextView#setText(int)
	 */
	public void setLeftBtnText(int res_id) {
		// Changes only the visible text; backBtnText and what showBackBtn picks stay as they were.
		backBtnTextView.setText(res_id);
	}

	/**
	 * 获得右键按钮 可根据返回TextView 改变其文字
	 */
	public TextView getRightTextView() {
		return rightBtnTextView;
	}

	/**
	 * 获得左键按钮 可根据返回TextView 改变其文字
	 */
	public TextView getLeftTextView() {
		return backBtnTextView;
	}

	/**
	 * Receives the left area view on click; once set, it replaces the default back action.
	 */
	public interface LeftBtnClickListener {
		void onBack(View mlayout_left);
	}

	public interface RightBtnClickListener {
		void onRightBtnClicked(View v);
	}

}
