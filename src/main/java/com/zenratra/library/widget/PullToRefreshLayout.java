/*
 * Vertical pull-to-refresh and pull-to-load container: its three children (header, Pullable
 * content and footer) are stacked in onLayout around headerOffset and footerOffset.
 * dispatchTouchEvent sorts each gesture into horizontal or vertical. While the content reports it
 * is at its top or bottom, vertical finger travel becomes damped offset changes, and an int state
 * moves through idle, ready, busy and the load states. setState updates the header and footer
 * views and calls the listener. On release, or one second after a result is shown, startTimer
 * drives handleMessage, which shrinks the offsets step by step and requests layout.
 */
package com.zenratra.library.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratra.library.R;
import com.zenratra.library.util.HandlerTimer;
import com.zenratra.library.util.Logger;

public class PullToRefreshLayout extends RelativeLayout {
	private static final String PULL_LAYOUT_TAG = "PullLayout";

	/**
	 * Current mode: 0, 1 and 2 are the named modes below; 3 is entered when the footer is pulled
	 * past loadThreshold, 4 is the mode whose setState calls onLoadMore, 5 is set by the delayed
	 * reset after a result, and -1 hides the footer parts.
	 */
	private int state = 0;
	private int gestureMode = 0; // 利用手势方向判断box的拖动哪个标志，0，无方向状态，1，横向状态，2，竖向状态

	private final int idleMode = 0;// 初始状态
	private final int readyMode = 1;// 准备状态
	private final int busyMode = 2;// 刷新中

	private HandlerTimer timer;
	/**
	 * Pixels the header is pulled down; onLayout shifts all three children down by headerOffset +
	 * footerOffset.
	 */
	public float headerOffset = 0;
	/**
	 * Zero or negative: how far the content is pulled up past its bottom.
	 */
	private float footerOffset = 0;
	/**
	 * Stays Integer.MIN_VALUE until the first onLayout replaces it with the height of the header's
	 * first child; refresh() checks for this sentinel.
	 */
	private float refreshThreshold = Integer.MIN_VALUE;
	/**
	 * Replaced by the footer's measured height on the first layout.
	 */
	private float loadThreshold = 200;
	/**
	 * Pixels removed per timer tick; handleMessage recomputes it from the current offset.
	 */
	public float scrollStep = 8;
	private float downY;
	private float downX;
	private float lastY;

	private boolean sizeInitialized = false;
	/**
	 * Set when the user drags while a refresh or load is running; while true, the rebound does not
	 * stop at the threshold.
	 */
	private boolean holdPosition = false;
	/**
	 * Finger travel is divided by this to get offset travel; it is recomputed on each move, so
	 * pulling stiffens as the offset grows.
	 */
	private float dragRatio = 2;

	/**
	 * These let a gesture that pushes the header back past zero continue as a footer pull, and
	 * vice versa; both are reset on each ACTION_DOWN.
	 */
	private boolean allowDownDrag = true;
	private boolean allowUpDrag = true;
	private boolean pullUpEnabled = true;
	private boolean touching = false;
	private boolean detached = false;
	/**
	 * Asks the next onLayout to set headerOffset again once refreshThreshold is known.
	 */
	private boolean resetOnLayout = false;

	private View headerView;
	private View footerView;
	private View contentView;

	private ImageView refreshingIcon;
	private TextView stateText;
	private ImageView stateIcon;
	private TextView refreshTimeText;

	private ImageView pullUpIcon;
	/**
	 * Set to -1 by a second pointer going down or up, so the next move only resyncs lastY instead
	 * of adding a jump to the offset.
	 */
	private int pointerState;

	private TextView loadStateText;
	private View loadStateIcon;
	private TextView adText;

	private OnRefreshListener refreshListener;

	private RotateAnimation reverseAnim;

	private AnimationDrawable refreshingAnim;

	private AnimationDrawable pullUpAnim;

	public interface OnRefreshListener {
		/**
		 * 刷新操作
		 */
		void onRefresh(PullToRefreshLayout view);

		/**
		 * 载入操作
		 */
		void onLoadMore(PullToRefreshLayout view);
	}

	public void setPullUpEnable(boolean enable) {
		pullUpEnabled = enable;
	}

	/**
	 * 主动刷新
	 */
	public void refresh() {
		// Shows the header at the refresh height and enters busyMode, whose setState branch starts
		// the animation and calls onRefresh. Before the first layout the threshold is still the
		// sentinel, so the offset is applied later in onLayout.
		headerOffset = refreshThreshold;
		if (headerOffset == Integer.MIN_VALUE) {
			resetOnLayout = true;
		}
		Logger.logInfoWithTag(PULL_LAYOUT_TAG, "refreshDist=" + refreshThreshold + "..........");
		footerOffset = 0;
		requestLayout();
		adText.setText(getRandomAd());
		setState(busyMode);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		detached = false;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Stops the rebound ticks; scheduleAutoReset also checks detached.
		if (timer != null)
			timer.stop();

		detached = true;
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		// Minimum travel before a move counts as horizontal or vertical in dispatchTouchEvent.
		touchSlop = configuration.getScaledTouchSlop();
	}

	/**
	 * 设置刷新监听器
	 * 
	 * @param listener
	 */
	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	private void initView(Context context) {
		timer = new HandlerTimer(handler);
		reverseAnim = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.reverse_anim);
		LinearInterpolator lir = new LinearInterpolator();
		reverseAnim.setInterpolator(lir);
	}

	@Override
	protected void onFinishInflate() {
		// The XML must declare children in the order header, content, footer. The content is later
		// cast to Pullable, and initChildViews looks up fixed ids in the header and footer.
		super.onFinishInflate();
		// head view
		headerView = getChildAt(0);
		// content view
		contentView = getChildAt(1);
		// foot view
		footerView = getChildAt(2);
		initChildViews();
	}

	// 定时回弹，偏移越大回弹越快
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Speed grows with the total offset: at offset 0 the step is 8 px; at half the
			// measured height, tan(π/4)=1 gives 13 px; near full height, tan rises steeply.
			scrollStep = (float) (8 + 5 * Math.tan(Math.PI / 2 / getMeasuredHeight()
					* (headerOffset + Math.abs(footerOffset))));

			// While busy or loading and not held by a later drag, the timer stops once the header
			// is back to refreshThreshold or the footer back to loadThreshold; these checks run
			// before this tick's step.
			if (!holdPosition) {
				if (state == busyMode && headerOffset <= refreshThreshold) {
					headerOffset = refreshThreshold;
					timer.stop();
				} else if (state == 4 && -footerOffset <= loadThreshold) {
					footerOffset = -loadThreshold;
					timer.stop();
				}
			}
			// Only one side moves per tick, the header first.
			if (headerOffset > 0) {
				headerOffset -= scrollStep;
			} else if (footerOffset < 0) {
				footerOffset += scrollStep;
			}
			// Passing zero ends the rebound; the state returns to idle unless a refresh or load is
			// still running.
			if (headerOffset < 0) {
				headerOffset = 0;
				if (state != busyMode && state != 4)
					setState(idleMode);
				timer.stop();
			}
			if (footerOffset > 0) {
				footerOffset = 0;
				if (pullUpAnim.isRunning()) {
					pullUpAnim.stop();
				}
				pullUpIcon.clearAnimation();
				if (state != busyMode && state != 4)
					setState(idleMode);
				timer.stop();
			}
			requestLayout();
		}
	};

	private void startTimer() {
		// Starts the HandlerTimer built on handler, so handleMessage keeps stepping the offsets
		// back.
		timer.start(5);
	}

	/**
	 * 显示刷新结果 head
	 * 
	 * @param refreshResult
	 *            0 表示成功，其它值显示失败提示
	 * */
	public void showRefreshResult(int refreshResult) {
		// Any nonzero result shows the failure text and icon; zero leaves the header as it is.
		// Either way, the header springs back one second later.
		switch (refreshResult) {
		case 0:
			// 刷新成功不显示提示
			break;
		default:
			stateIcon.setVisibility(View.VISIBLE);
			stateText.setText(R.string.refresh_fail);
			stateIcon.setImageResource(R.drawable.refresh_failed);
			break;
		}
		scheduleAutoReset();
	}

	private void scheduleAutoReset() {
		// detached is checked both when posting and when the delay ends, since the view can leave
		// the window during the wait.
		if (!detached) {
			postDelayed(new Runnable() {
				@Override
				public void run() {
					removeCallbacks(this);
					if (!detached) {
						// State 5 stops both animations and hides the footer texts. Because the
						// state is no longer busy or loading, the rebound then runs all the way to
						// zero and ends in idle.
						setState(5);
						startTimer();
					}
				}
			}, 1000);
		}
	}

	public void setRefreshTime(String refreshTime) {
		refreshTimeText.setText(refreshTime);
	}

	/**
	 * 显示载入结果 foot
	 * 
	 * @param loadResult
	 *            0 表示成功，其它值显示失败提示
	 * */
	public void showLoadResult(int loadResult) {
		switch (loadResult) {
		case 0:
			break;
		default:
			loadStateIcon.setVisibility(View.VISIBLE);
			loadStateText.setText(R.string.load_fail);
			loadStateIcon.setBackgroundResource(R.drawable.refresh_failed);
			break;
		}
		scheduleAutoReset();
	}

	/**
	 * 设置状态
	 * 
	 * @param state
	 */
	public void setState(int state) {
		// The state is stored before views change. busyMode and state 4 call the listener
		// synchronously, so a listener that calls back into this view runs inside this call.
		this.state = state;
		switch (this.state) {
		case idleMode:
			stateIcon.setVisibility(View.GONE);
			stateText.setText(R.string.header_hint_refresh_normal);
			loadStateIcon.setVisibility(View.GONE);
			loadStateText.setVisibility(View.VISIBLE);
			pullUpIcon.clearAnimation();
			pullUpIcon.setVisibility(View.VISIBLE);
			break;
		case readyMode:
			stateText.setText(R.string.header_hint_refresh_ready);

			break;
		case busyMode:
			refreshingIcon.setVisibility(View.VISIBLE);
			if (!refreshingAnim.isRunning())
				refreshingAnim.start();
			stateText.setText(R.string.header_hint_refresh_loading);
			stateIcon.setVisibility(View.GONE);

			if (null != refreshListener)
				refreshListener.onRefresh(this);
			break;
		case 3:
			loadStateText.setVisibility(View.VISIBLE);
			break;
		case 4:
			loadStateIcon.setVisibility(View.VISIBLE);
			loadStateText.setVisibility(View.VISIBLE);
			loadStateText.setVisibility(View.VISIBLE);
			if (null != refreshListener)
				refreshListener.onLoadMore(this);
			break;
		case 5:
			loadStateIcon.setVisibility(View.GONE);
			loadStateText.setVisibility(View.GONE);
			if (refreshingAnim.isRunning())
				refreshingAnim.stop();
			if (pullUpAnim.isRunning()) {
				pullUpAnim.stop();
			}
			break;
		case -1:
			loadStateIcon.setVisibility(View.GONE);
			loadStateText.setVisibility(View.GONE);
			pullUpIcon.setVisibility(View.GONE);
		default:
			break;
		}
	}

	private int touchSlop;

	private void resetDirections() {
		allowDownDrag = true;
		allowUpDrag = true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent evt) {
		// Handles every event before the children. Horizontal gestures go to super unchanged and
		// return its result. All others are forwarded to super, possibly as a cancel, and return
		// true, so this layout keeps receiving the whole gesture.
		switch (evt.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// idleMode doubles as "direction not decided yet" for gestureMode.
			gestureMode = idleMode;
			downX = evt.getX();
			downY = evt.getY();

			// Stopping the timer freezes any rebound under the finger, so the drag continues from
			// the current offset.
			timer.stop();
			pointerState = idleMode;
			touching = true;

			resetDirections();

			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			pointerState = -1;
			break;
		case MotionEvent.ACTION_UP:
			touching = false;
			if (gestureMode == 1) {
				return super.dispatchTouchEvent(evt);
			}
			if (gestureMode == 2) {
				// Releasing beyond a threshold clears holdPosition, so the rebound can stop at the
				// threshold again.
				if (headerOffset > refreshThreshold || -footerOffset > loadThreshold)
					holdPosition = false;
				// Releasing in readyMode starts the refresh, and in state 3 starts the load; the
				// timer then springs the offset back toward the threshold or to zero.
				if (state == readyMode) {
					setState(busyMode);
				} else if (state == 3) {
					setState(4);
				}
				startTimer();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// 尚未确定方向时根据移动距离判断手势方向
			if (gestureMode == idleMode) {
				// lastY starts at the move that first sees an undecided gesture, so travel inside
				// the slop is never added to the offset.
				lastY = evt.getY();
				// Example with slop 16: dx 20 and dy 5 is horizontal; dx 5 and dy 20 is vertical;
				// dx 20 and dy 20 stays undecided and is checked again on the next move.
				if (Math.abs(evt.getX() - downX) > touchSlop && Math.abs(evt.getY() - downY) < touchSlop) {
					gestureMode = 1;
				} else if (Math.abs(evt.getY() - downY) > touchSlop && Math.abs(evt.getX() - downX) < touchSlop) {
					gestureMode = 2;
				}
			}

			if (gestureMode == 1) {
				touching = false;
				return super.dispatchTouchEvent(evt);
			} else if (gestureMode == 2) {
				if (pointerState == idleMode && (state != 4 || state != busyMode)) {
					if (((Pullable) contentView).isAtTop() && allowDownDrag && state != 4) {
						if (!refreshingAnim.isRunning()) {
							refreshingAnim.start();
							adText.setText(getRandomAd());
						}
						// Example: a 10 px move with dragRatio 2 adds 5 px.
						headerOffset += (evt.getY() - lastY) / dragRatio;
						// Pushing back past zero pins the header and lets the same gesture
						// continue as a footer pull.
						if (headerOffset < 0) {
							headerOffset = 0;
							allowDownDrag = false;
							allowUpDrag = true;
						}
						if (headerOffset > getMeasuredHeight()) {
							headerOffset = getMeasuredHeight();
						}
						Logger.logInfoWithTag(PULL_LAYOUT_TAG, "MODE2 y =" + headerOffset + ".........." + lastY + "   "
								+ dragRatio);
						// Dragging during a refresh holds the position, so the later rebound is
						// not stopped at the threshold unless the release is beyond it.
						if (state == busyMode) {
							holdPosition = true;
						}
					} else if (pullUpEnabled && ((Pullable) contentView).isAtBottom() && allowUpDrag && state != 2) {
						if (!pullUpAnim.isRunning()) {
							pullUpAnim.start();
							loadStateText.setText(getRandomAd());
						}
						footerOffset += (evt.getY() - lastY) / dragRatio;
						if (footerOffset > 0) {
							footerOffset = 0;
							allowDownDrag = true;
							allowUpDrag = false;
						}
						if (footerOffset < -getMeasuredHeight()) {
							footerOffset = -getMeasuredHeight();
						}
						if (state == 4) {
							holdPosition = true;
						}
					} else {
						// 既不能下拉也不能上拉，重置方向
						resetDirections();
					}
				} else {
					// The move after a pointer change skips the offset update; lastY is still set
					// below, so the next move measures from this position.
					pointerState = 0;
				}

				lastY = evt.getY();
				// Example: the ratio is 2 at offset 0 and 4 at half the measured height.
				dragRatio = (float) (2 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight()
						* (headerOffset + Math.abs(footerOffset))));
				requestLayout();
				// Crossing refreshThreshold switches between idle and ready, and crossing
				// loadThreshold switches between idle and state 3; state 5 also enters these once
				// dragged.
				if (headerOffset <= refreshThreshold && (state == readyMode || state == 5))
					setState(idleMode);
				if (headerOffset >= refreshThreshold && (state == idleMode || state == 5))
					setState(readyMode);
				if (-footerOffset <= loadThreshold && (state == 3 || state == 5))
					setState(idleMode);
				if (-footerOffset >= loadThreshold && (state == idleMode || state == 5))
					setState(3);

				// Children then receive ACTION_CANCEL in place of the move, which ends any pending
				// press on them.
				if (headerOffset + Math.abs(footerOffset) > 8) {
					// 防止下拉过程中误触发长按事件和点击事件
					evt.setAction(MotionEvent.ACTION_CANCEL);
				}
			}
			break;
		}
		super.dispatchTouchEvent(evt);
		return true;
	}

	private void initChildViews() {
		// Header and footer layouts must contain these ids, and both icons' drawables must be
		// AnimationDrawable.
		stateText = (TextView) headerView.findViewById(R.id.state_tv);
		refreshingIcon = (ImageView) headerView.findViewById(R.id.refreshing_icon);
		stateIcon = (ImageView) headerView.findViewById(R.id.state_iv);
		refreshTimeText = (TextView) headerView.findViewById(R.id.state_time);
		adText = (TextView) headerView.findViewById(R.id.textview);
		refreshingAnim = (AnimationDrawable) refreshingIcon.getDrawable();

		pullUpIcon = (ImageView) footerView.findViewById(R.id.pullup_icon);
		pullUpAnim = (AnimationDrawable) pullUpIcon.getDrawable();
		loadStateText = (TextView) footerView.findViewById(R.id.loadstate_tv);
		loadStateIcon = (View) footerView.findViewById(R.id.loadstate_iv);
	}

	private String getRandomAd() {
		String[] loadingAdArray = getResources().getStringArray(R.array.loading_ad);
		// Math.random() is in [0,1), so the index is 0 to length-1; an empty array throws.
		int randomIndex = (int) (Math.random() * loadingAdArray.length);
		Logger.logInfoWithTag(PULL_LAYOUT_TAG, "index=" + randomIndex + "..........");
		return loadingAdArray[randomIndex];
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		// Thresholds are measured once, at the first layout, so later size changes of the header
		// or footer do not update them.
		if (!sizeInitialized) {
			sizeInitialized = true;
			refreshThreshold = ((ViewGroup) headerView).getChildAt(0).getMeasuredHeight();
			loadThreshold = footerView.getMeasuredHeight();
		}
		if (resetOnLayout) {
			resetOnLayout = false;
			headerOffset = refreshThreshold;
		}

		// The header's bottom and the content's top sit at headerOffset + footerOffset, and the
		// footer follows the content. Example: headerOffset 120 and footerOffset 0 put the content
		// top at 120; footerOffset -80 with headerOffset 0 lifts all three by 80.
		headerView.layout(0, (int) (headerOffset + footerOffset) - headerView.getMeasuredHeight(),
				headerView.getMeasuredWidth(), (int) (headerOffset + footerOffset));

		contentView.layout(0, (int) (headerOffset + footerOffset), contentView.getMeasuredWidth(), (int) (headerOffset
				+ footerOffset)
				+ contentView.getMeasuredHeight());

		footerView.layout(0, (int) (headerOffset + footerOffset) + contentView.getMeasuredHeight(),
				footerView.getMeasuredWidth(), (int) (headerOffset + footerOffset) + contentView.getMeasuredHeight()
						+ footerView.getMeasuredHeight());

	}
}
