/*
 * Tab strip that builds one view per adapter item in a tab container, plus a slot with the same
 * layout params in a parallel cursor container. The cursor ImageView sits in one slot, under its
 * tab, and slides with a TranslateAnimation. Construction inflates layoutResId and adds it;
 * setAdapter registers an observer so data changes rebuild the tabs. populateTabs zeroes
 * cursorOffset through setDEV, which makes the next onMeasure recompute per-tab width in
 * initMetrics. A tab click goes through notifySelected to setItemSelection, which marks each
 * Selectable tab and moves the cursor by index difference, and then reaches the listener.
 */
package com.zenratra.library.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenratra.library.R;
import com.zenratra.library.adapter.TabBarAdapter;
import com.zenratra.library.listener.OnItemClickListener;
import com.zenratra.library.listener.Selectable;
import com.zenratra.library.util.DensityUtil;

import java.util.Arrays;

/**
 * 通用选项卡，带可随选中项移动的游标
 */
public class TabBar extends LinearLayout {
	protected BaseAdapter adapter;
	/**
	 * Both a change and an invalidation rebuild the tabs through onDataChanged.
	 */
	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			onDataChanged();
		}

		@Override
		public void onInvalidated() {
			onDataChanged();
		}
	};
	private int columnCount = 4; // 横向几个条目
	/**
	 * 0 keeps the image from the inflated layout.
	 */
	private int cursorResId;
	// The programmatic constructors take the tab layout that the layouts give this widget.
	protected int layoutResId = R.layout.tab_bar_cursor;
	/**
	 * Also acts as a flag: 0 makes the next onMeasure run initMetrics.
	 */
	protected int cursorOffset = 0; // 动画偏移量 针对与背景和最左边
	/**
	 * Index difference of the last cursor move, counted from selectedIndex; getCurrentIndex adds
	 * the two.
	 */
	protected int animOffset = 0; // 平移值
	protected int selectedIndex = 0; // 选择条目
	protected int tabWidth = 0;

	private OnItemClickListener selectionListener = null;

	protected ImageView cursorView;
	protected View rootView = null;
	protected ViewGroup tabContainer = null;
	protected ViewGroup cursorContainer = null;

	public void setAnimationListener(Animation.AnimationListener animationListener) {
		this.animationListener = animationListener;
	}

	private Animation.AnimationListener animationListener;

	// 编程模型
	public TabBar(Context context) {
		this(context, null);
	}

	public TabBar(Context context, int start) {
		super(context);
		setup(context, start);
	}

	public TabBar(Context context, int start, int numberWidth) {
		super(context);
		setDEV(numberWidth);
		setup(context, start);
	}

	public TabBar(Context context, int start, int numberWidth, int cursorRes) {
		super(context);
		setDEV(numberWidth);
		this.cursorResId = cursorRes;
		setup(context, start);
	}

	public TabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// tabLayout is required here; dev, origin and cursor default to 4, 0 and none.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabBar);
		columnCount = typedArray.getInt(R.styleable.TabBar_dev, 4);
		selectedIndex = typedArray.getInt(R.styleable.TabBar_origin, 0);
		cursorResId = typedArray.getResourceId(R.styleable.TabBar_cursor, 0);
		layoutResId = typedArray.getResourceId(R.styleable.TabBar_tabLayout, 0);
		typedArray.recycle();
		if (layoutResId == 0)
			throw new IllegalArgumentException("mLayoutResource is not be null");

		int start = selectedIndex;

		setup(context, start);
	}

	private void setup(Context context, int start) {
		initViews(context);
		if (cursorResId != 0)
			cursorView.setImageResource(cursorResId);

		// The root fills this layout; -1 is MATCH_PARENT.
		this.addView(rootView, new LayoutParams(-1, -1));
		selectedIndex = start;
		if (adapter != null) {
			setAdapter(adapter);
		}
	}

	public void initViews(Context context) {
		// The layout must contain the ids tab, cursor and cursor_content; inflating with a null
		// parent drops the root's layout params, which setup supplies.
		rootView = LayoutInflater.from(context).inflate(layoutResId, null);
		tabContainer = (ViewGroup) rootView.findViewById(R.id.tab);
		cursorView = (ImageView) rootView.findViewById(R.id.cursor);
		cursorContainer = (ViewGroup) rootView.findViewById(R.id.cursor_content);
	}

	public void setAdapter(BaseAdapter aAdapter) {
		// The old adapter is unregistered first so its changes no longer rebuild this bar; a null
		// adapter just clears the tabs.
		if (adapter != null) {
			adapter.unregisterDataSetObserver(dataObserver);
		}

		adapter = aAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		populateTabs();
	}

	/**
	 * 数据适配发生改变的时候
	 */
	public void onDataChanged() {
		if (adapter != null) {
			populateTabs();
		}
	}

	/**
	 * 获取游标图片对象
	 * 
	 * @return
	 */
	public View getCursor() {
		return cursorView;
	}

	public void populateTabs() {
		// pos is incremented before use, so it always equals i.
		int pos = -1;
		int tabCount = adapter == null ? 0 : adapter.getCount();
		// 因为cursor也是一个view 而且大小要一样，所以layoutparams要一样 所以
		tabContainer.removeAllViews();
		cursorContainer.removeAllViews();
		LinearLayout.LayoutParams wrapContent = new LayoutParams(-1, -1);
		wrapContent.weight = 1; // 就这句搞了几天，坑爹... fuck
		if (tabCount != 0) {
			for (int i = 0; i < tabCount; ++i) {
				// getView is given no view to reuse and no parent.
				View childView = adapter.getView(i, null, null);
				childView.setOnClickListener(new TabClickListener(++pos));
				LayoutParams childVParam = (LayoutParams) childView.getLayoutParams();
				if (childVParam == null) {
					childVParam = wrapContent;
				}
				tabContainer.addView(childView, i, childVParam);
				// Only the slot at selectedIndex holds the cursor; the others get empty Views with
				// the same params, so the cursor lines up with its tab. If selectedIndex is
				// outside 0 to count-1, the cursor is not added.
				View oneCursor = pos == selectedIndex ? cursorView : new View(getContext());
				cursorContainer.addView(oneCursor, i, childVParam);
			}
			// The column count follows the tab count; setDEV also zeroes cursorOffset, so metrics
			// are recomputed on the next measure.
			setDEV(tabCount);
		}
	}

	/**
	 * jumper 因为下面的和selectedIndex有关，涉及需要外部类的特别设置
	 */
	protected void initMetrics(Context context, int jumper) {
		// Example: measured width 1080 and 4 columns give cursorOffset 135 and tabWidth 270; width
		// 1084 gives 271 per column, but tabWidth is 270 after the integer halving.
		cursorOffset = (this.getMeasuredWidth()) / columnCount / 2;
		tabWidth = cursorOffset * 2;
		setOrigin(jumper);
	}

	public TabBarAdapter setTabsFromResource(int arrayResId, int start) {
		// Get titles from resource
		if (start < 0)
			start = 0;
		String[] titles = getResources().getStringArray(arrayResId);
		// start == 跳转用参数
		int width = (DensityUtil.getScreenWidth((Activity) getContext()) - getPaddingLeft() - getPaddingRight())
				/ titles.length;
		TabBarAdapter adp = new TabBarAdapter(getContext(), Arrays.asList(titles), width);
		setAdapter(adp);
		// setOrigin places the cursor at start before setSelection marks that tab and notifies the
		// listener.
		setOrigin(start);
		setSelection(start);
		return adp;
	}

	public TabBarAdapter setTabsFromResource(int arrayResId) {
		return setTabsFromResource(arrayResId, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec); // 测量完成
		// Runs only while cursorOffset is 0, that is, after construction or setDEV.
		if (cursorOffset == 0)
			initMetrics(getContext(), selectedIndex); // 保证方法执行一次
	}

	/**
	 * get current cursor picture's actual width
	 * 
	 * @return view's width
	 */
	public int getCursorWidth() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the bounds are decoded, not the pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), cursorResId, options);
		return options.outWidth;
	}

	/**
	 * move cursor with animation
	 * 
	 * @param chosenIndex
	 *            = 应该移动到的地方
	 */
	public void moveCursor(int chosenIndex) {
		// createMoveAnimation must run before animOffset is updated, since it starts from the
		// previous offset. Example: selectedIndex 1, move to 3 and then to 0: the animations go
		// 0→2 tabs and then 2→-1 tabs, leaving animOffset -1 and current index 0.
		Animation animation = createMoveAnimation(chosenIndex - selectedIndex);
		animOffset = chosenIndex - selectedIndex;
		if (animation != null) {
			// setFillAfter keeps the cursor drawn at the end position, since the translation does
			// not move the view itself.
			animation.setFillAfter(true);
			animation.setDuration(100);
			cursorView.startAnimation(animation);
		}
		invalidate();
		requestLayout();

	}

	@SuppressLint("NewApi")
	private Animation createMoveAnimation(int detI) {
		Animation animation = null;
		if (animOffset == 0)
			animation = new TranslateAnimation(0, tabWidth * detI, 0, 0);
		else
			animation = new TranslateAnimation(tabWidth * animOffset, tabWidth * detI, 0, 0);
		if (animationListener != null)
			animation.setAnimationListener(animationListener);
		return animation;
	}

	public void setOnSelectionListener(OnItemClickListener aSelectionListener) {
		this.selectionListener = aSelectionListener;
	}

	public OnItemClickListener getOnSelectionListener() {
		return this.selectionListener;
	}

	/**
	 * determine every tabItem's width 能被整除就好 外面的 渲染颜色显得一致才好看 ... weight 和 width 取余 被遮盖
	 * 
	 * @param dev
	 */
	public void setDEV(int dev) {
		// Zeroing cursorOffset marks the metrics stale so onMeasure recomputes them.
		cursorOffset = 0;
		this.columnCount = dev;
		requestLayout();
	}

	public int getDEV() {
		return columnCount;
	}

	public void setOrigin(int start) {
		this.selectedIndex = start;
		// Index 0 shifts the cursor image by half a tab, and any other index by whole tabs; the
		// cursor view is also moved to slot start.
		Matrix mMatrix = new Matrix();
		// set the point where the Cursor starts!
		if (start == 0)
			mMatrix.postTranslate(cursorOffset, 0);
		else
			mMatrix.postTranslate(tabWidth * start, 0);

		if (cursorView != null) {
			cursorView.setImageMatrix(mMatrix);
			// Removing before re-adding keeps a single cursor slot; the empty slots after it shift
			// by one.
			cursorContainer.removeView(cursorView);
			cursorContainer.addView(cursorView, start);
		}

	}

	/**
	 * 获取当前指向的条目
	 * 
	 * @return
	 */
	public int getCurrentIndex() {
		return selectedIndex + animOffset;
	}

	public void setSelection(int position) {
		// A position with no tab passes a null view to the listener.
		notifySelected(tabContainer.getChildAt(position), position);
	}

	public void notifySelected(View view, int position) {
		setItemSelection(position);
		if (selectionListener != null) {
			selectionListener.onItemClick(view, position);
		}
	}

	public void setItemSelection(int position) {
		// Negative positions select the first tab. Every tab must implement Selectable or this
		// throws; a position past the end selects none.
		if (position < 0)
			position = 0;
		int tabCount = this.adapter == null ? 0 : adapter.getCount();
		for (int idx = 0; idx < tabCount; ++idx) {
			Object v = this.getTabAt(idx); // 返回每个子条目
			Selectable item = null;
			if (v instanceof Selectable)
				item = (Selectable) v;
			else
				throw new IllegalArgumentException("child item must implements OnItemChangedListener");
			if (idx == position) {
				item.setSelectable(true);
			} else {
				item.setSelectable(false);
			}
		}

		// The cursor moves only when the target differs from where it currently points.
		if (position != getCurrentIndex())
			moveCursor(position);
	}

	public Object getTabAt(int position) {
		return tabContainer.getChildAt(position);
	}

	public class TabClickListener implements OnClickListener {
		private int position = -1;

		public TabClickListener(int position) {
			// The index is fixed when populateTabs creates the listener.
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			notifySelected(v, position);
		}
	}

}
