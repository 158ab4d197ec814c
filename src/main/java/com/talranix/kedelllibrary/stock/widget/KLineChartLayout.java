/*
 * Wraps a KLineChartView with info bars, indicator tabs, a side indicator list and a 前复权/不复权
 * toggle, and feeds it bars in raw or rights-adjusted form. setData stores the raw Vector; when
 * rights info is present and adjustment is enabled, a RightsThread builds an adjusted copy off the
 * main thread and posts itself to the handler, which draws the copy only if its source list is
 * still dataList. Index picks from the tabs (setTabSelected) or the adapter both end in
 * onIndexSelected, which stores currentIndexType and redraws with the adjusted list when it is
 * enabled and non-empty, else the raw one. The constructor must run bindViews, initIndexAdapter
 * and setListeners in that order, because initIndexAdapter calls setViewPortrait, which calls
 * initTabs on the bound views. Touch callbacks from the chart come back through the KLineListener,
 * which writes the touched bar's main and sub-chart indicator values into the two info texts.
 */
package com.talranix.kedelllibrary.stock.widget;

import com.zenratra.library.util.DensityUtil;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratra.library.util.CollectionUtil;
import com.zenratra.library.util.Logger;
import com.talranix.kedelllibrary.R;
import com.talranix.kedelllibrary.adapters.IndexLIstViewAdapter;
import com.talranix.kedelllibrary.listener.OrientationListener;
import com.talranix.kedelllibrary.stock.KLineChartView;
import com.talranix.kedelllibrary.stock.Tick;
import com.talranix.kedelllibrary.stock.TickBlock;
import com.talranix.kedelllibrary.stock.StockSnapshot;
import com.talranix.kedelllibrary.util.LifecycleManager;
import com.talranix.kedelllibrary.util.AppUtil;
import com.talranix.kedelllibrary.util.NumberFormatter;
import com.talranix.kedelllibrary.util.TextColorUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * setViewPortrait and setViewLandscape are the OrientationListener methods, and onIndexSelected
 * receives picks from indexAdapter once setListeners registers this object.
 */
public class KLineChartLayout extends RelativeLayout implements OrientationListener, IndexLIstViewAdapter.OnIndexSelectedListener {

	/**
	 * Receives every chart data-change event forwarded by the KLineListener; it may stay null, and
	 * the forwarding call is skipped in that case.
	 */
	private OnKLineDataChangeListener dataChangeListener;
	/**
	 * 原始的K线数据
	 */
	private Vector<StockSnapshot> dataList;

	/**
	 * 除权处理后的数据
	 */
	private Vector<StockSnapshot> rightsDataList;

	/**
	 * 股票的除权信息
	 */
	private TickBlock rightsInfo;

	/**
	 * 需要显示的指标类型
	 */
	private KLineChartView.IndexType[] indexTypes = { KLineChartView.IndexType.VOL, KLineChartView.IndexType.MACD,
			KLineChartView.IndexType.KDJ };
	RelativeLayout indexLayout;// 副图指标相关的布局，横屏的时候显示在右侧
	KLineChartView chartView;
	TextView upInfoText;
	LinearLayout upInfoLayout;
	TextView indexNameText;
	View detailsView;
	/**
	 * 详细信息视图
	 */
	TextView indexInfoText;
	LinearLayout downInfoLayout;
	/**
	 * 详细信息的parent视图
	 */
	View detailsParentView;
	/**
	 * kline图表的parent父视图
	 */
	View klineParentView;
	/**
	 * k线图表
	 */
	View klineView;
	/**
	 * 副图标题和指标选择的parent父视图
	 */
	LinearLayout indexParentLayout;
	/**
	 * 具体指标按钮布局
	 */
	LinearLayout indexButtonLayout;
	/**
	 * 指标选择的tab
	 */
	List<TextView> tabViews;
	LinearLayout indexSelectLayout;
	/**
	 * 副图指标选择布局
	 */
	LinearLayout fuquanButtonLayout;
	TextView fuquanText;
	Button fuquanButton;
	LinearLayout rightsParentLayout;
	TextView qianRightsText;
	TextView noRightsText;
	IndexLIstViewAdapter indexAdapter;
	private android.content.Context context;
	/**
	 * Shared instance whose dip2px converts the dp sizes used throughout the layout code.
	 */
	AppUtil screenUtil = AppUtil.getInstance();
	LifecycleManager chartHelper = LifecycleManager.getInstance();
	/**
	 * 前复权开关 true，可以复权
	 */
	private boolean fuquanEnabled = true;
	/**
	 * 指数显示的数字
	 */
	private int displayNum = 2;

	/**
	 * This initial instance is never started, so isAlive() is false and the first setData with
	 * rights info replaces it with a fresh thread.
	 */
	private RightsThread rightsThread = new RightsThread();
	private HorizontalScrollView moreIndexLayout;
	private ListView moreIndexListView;
	/**
	 * Tab labels. A tab's position selects a name here, and that name is matched to an entry of
	 * indexTypes by label.
	 */
	private String[] indexNames = { "VOL", "MACD", "KDJ" };
	private boolean loadFlag = true;
	private KLineChartView.IndexType currentIndexType = KLineChartView.IndexType.VOL;
	/**
	 * True means moreIndexLayout is currently hidden, so the next click on fuquanButtonLayout
	 * shows it and flips this flag to false.
	 */
	private boolean moreIndexVisible = true;
	/**
	 * Same inverted sense for moreIndexListView: true means the list is hidden and the next
	 * fuquanButton click shows it.
	 */
	private boolean indexListVisible = true;

	/**
	 * 主图指标模式 默认是MA模式
	 */
	private KLineChartView.MainIndexType mainIndexMode = KLineChartView.MainIndexType.MA;
	/**
	 * maButton/bollButton and maButtonH/bollButtonH are separate pairs. Each pair recolors only
	 * itself when clicked, but both pairs write the shared mainIndexMode.
	 */
	private Button maButton;
	private Button bollButton;
	private Button maButtonH;
	private Button bollButtonH;

	/**
	 * 初始化指标的 选择器
	 */
	public void initTabs(android.content.Context context) {
		// 首先要判断一下传过来的数据是否是空，如果不为空，先清空所有的
		if (!CollectionUtil.isEmpty(indexNames)) {
			// initTabs runs on every setViewPortrait, so old tabs are removed first to keep the
			// tab row from filling with duplicates.
			indexSelectLayout.removeAllViews();
			tabViews = new ArrayList<>();
			// 根据屏幕宽度的百分比动态初始化每个tab的宽度
			// 默认平均布局
			int weight = (int) (((Activity) getContext()).getWindowManager()
					.getDefaultDisplay().getWidth() / 6.5);
			// Each tab is the screen width divided by 6.5, truncated; on a 1080-px-wide display
			// that gives 166 px per tab, so three tabs take about half the row.
			int width = weight;
			int height = screenUtil.dip2px(getContext(), 20);
			int len = indexNames.length;
			// Stays -1 when no label equals currentIndexType's label, which triggers the fallback
			// selection after the loop.
			int startIndex = -1;

			for (int a = 0; a < len; a++) {
				TextView textView = new TextView(context);
				textView.setText(indexNames[a]);
				textView.setTextSize(12f);

				textView.setWidth(width);
				textView.setHeight(height);
				textView.setGravity(Gravity.CENTER);

				// The id equals the tab's position 0..len-1, so the click handler can pass
				// v.getId() straight to setTabSelected as an index.
				textView.setId(a);
				if (textView.getText().equals(currentIndexType.getLabel())) {
					textView.setSelected(true);
					textView.setTextColor(getResources().getColor(
							R.color.market_yellow));
					startIndex = a;
				} else {
					textView.setTextColor(getResources().getColor(
							R.color.color_666666));
				}
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Besides selecting the tab, this collapses the more-index strip and
						// resets moreIndexVisible and the up arrow, matching the collapse branch
						// of the fuquanButtonLayout listener.
						setTabSelected(v.getId());
						moreIndexLayout.setVisibility(View.GONE);
						moreIndexVisible = true;
						Drawable d = getResources().getDrawable(
								R.drawable.index_up);
						fuquanText.setCompoundDrawablePadding(DensityUtil
								.dip2px(KLineChartLayout.this.context, 2));
						fuquanText.setCompoundDrawablesWithIntrinsicBounds(
								null, null, d, null);
					}
				});
				tabViews.add(textView);
				indexSelectLayout.addView(textView);
			}
			// 默认选择第一个，除非外部有指定
			if (startIndex < 0 && len > 0) {
				setTabSelected(0);
			}
		}
	}

	public KLineChartLayout(android.content.Context context) {
		// The context field is assigned only after the chained three-argument constructor returns.
		// That constructor does not set it itself, so nothing it calls can read the field.
		this(context, null);
		this.context=context;
	}

	public KLineChartLayout(android.content.Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context=context;
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public KLineChartLayout(android.content.Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getResources().getConfiguration();
		// attachToRoot is true, so the inflated views become children of this layout and the
		// findViewById calls in bindViews can find them.
		LayoutInflater.from(context).inflate(
				R.layout.layout_klinechart_v, this, true);
		// In the layout editor only the inflated XML is shown. Binding and listeners are skipped.
		if (isInEditMode()) { // 在编辑器中显示预览
			return;
		}

		// Order matters: initIndexAdapter needs the bound views and reaches initTabs through
		// setViewPortrait, and setListeners registers on indexAdapter, which initIndexAdapter
		// creates.
		bindViews();
		initIndexAdapter();
		setListeners();

	}

	/**
	 * 绑定视图
	 */
	private void bindViews() {
		indexLayout = (RelativeLayout) findViewById(R.id.ll_index);
		chartView = (KLineChartView) findViewById(R.id.klinechartview);
		upInfoText = (TextView) findViewById(R.id.tv_up);
		upInfoLayout = (LinearLayout) findViewById(R.id.ll_up_);
		detailsView = findViewById(R.id.ll_details_k);
		indexInfoText = (TextView) findViewById(R.id.tv_index);
		downInfoLayout = (LinearLayout) findViewById(R.id.ll_down_);
		detailsParentView = findViewById(R.id.ll_details_parent_k);// 详细信息
		klineParentView = findViewById(R.id.fl_kline_parent);
		klineView = findViewById(R.id.rl_kline);
		indexParentLayout = (LinearLayout) findViewById(R.id.rl_index_parent);
		indexButtonLayout = (LinearLayout) findViewById(R.id.ll_index_button);
		indexSelectLayout = (LinearLayout) findViewById(R.id.indexSelectLayout);
		fuquanButtonLayout = (LinearLayout) findViewById(R.id.ll_fuquan_button);
		fuquanText = (TextView) findViewById(R.id.tv_fu_quan);
		fuquanButton = (Button) findViewById(R.id.tv_fu_quan_h);
		rightsParentLayout = (LinearLayout) findViewById(R.id.ll_rights_parent);
		qianRightsText = (TextView) findViewById(R.id.tv_qian_rights);
		noRightsText = (TextView) findViewById(R.id.tv_no_rights);
		indexNameText = (TextView) findViewById(R.id.tv_index_);
		moreIndexLayout = (HorizontalScrollView) findViewById(R.id.selectMoreIndexLayout);
		maButton = (Button) findViewById(R.id.bt_index_ma);
		bollButton = (Button) findViewById(R.id.bt_index_boll);
		maButtonH = (Button) findViewById(R.id.bt_index_ma_h);
		bollButtonH = (Button) findViewById(R.id.bt_index_boll_h);

		/** 详细信息view 默认是gone */
		detailsParentView.setVisibility(View.GONE);
		moreIndexListView = (ListView) findViewById(R.id.more_index_listview);
		// Switches the main chart to MA and redraws with getDisplayList, so the current rights
		// choice and currentIndexType are kept.
		maButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				maButton.setTextColor(getResources().getColor(
						R.color.index_check));
				bollButton.setTextColor(getResources().getColor(
						R.color.color_333333));
				mainIndexMode = KLineChartView.MainIndexType.MA;
				chartView.setData(getDisplayList(), getIndexType(), mainIndexMode);

			}
		});
		bollButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				maButton.setTextColor(getResources().getColor(
						R.color.color_333333));
				bollButton.setTextColor(getResources().getColor(
						R.color.index_check));
				mainIndexMode = KLineChartView.MainIndexType.BOLL;
				chartView.setData(getDisplayList(), getIndexType(), mainIndexMode);
			}
		});

		// Same effect as maButton, but it recolors only maButtonH/bollButtonH, so the other pair's
		// colors are left as they were.
		maButtonH.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				maButtonH.setTextColor(getResources().getColor(
						R.color.index_check));
				bollButtonH.setTextColor(getResources().getColor(
						R.color.color_333333));
				mainIndexMode = KLineChartView.MainIndexType.MA;
				chartView.setData(getDisplayList(), getIndexType(), mainIndexMode);

			}
		});
		bollButtonH.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				maButtonH.setTextColor(getResources().getColor(
						R.color.color_333333));
				bollButtonH.setTextColor(getResources().getColor(
						R.color.index_check));
				mainIndexMode = KLineChartView.MainIndexType.BOLL;
				chartView.setData(getDisplayList(), getIndexType(), mainIndexMode);

			}
		});

		// Runs before every frame while the chart is attached: it pins indexParentLayout to the
		// parent's bottom with a 30dp minimum height. Returning true lets the frame draw.
		chartView.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						RelativeLayout.LayoutParams llParams = (RelativeLayout.LayoutParams) indexParentLayout
								.getLayoutParams();
						int h = (int) (chartView.getUpChartHeight()
								+ (int) chartView.getDownChartHeight()
								+ chartView.getTextSize() + screenUtil.dip2px(
								getContext(), 12));
						llParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						indexParentLayout.setLayoutParams(llParams);
						indexParentLayout.setMinimumHeight(screenUtil.dip2px(
								getContext(), 30));
						return true;
					}
				});

	}

	/**
	 * 初始化右侧指标列表
	 */
	private void initIndexAdapter() {
		indexAdapter = new IndexLIstViewAdapter(getContext());
		// Feeds the default indexTypes to the adapter, so the list and the item-click lookup below
		// use the same order.
		setIndexTypes(indexTypes);
		moreIndexListView.setAdapter(indexAdapter);
		// The click only updates the button label and hides the list. Redrawing for a pick goes
		// through onIndexSelected, which is registered on the adapter in setListeners.
		moreIndexListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				KLineChartView.IndexType type = indexTypes[position];
				Logger.info(getClass().getSimpleName(), "indexTypes.getValue()=" + type.getLabel());
				fuquanButton.setText(type.getLabel());
				moreIndexListView.setVisibility(View.GONE);
			}
		});
		indexNameText.setTag(indexTypes[0]);
		// Casts the context to Activity, here and in initTabs, so this layout must be created with
		// an Activity context or a ClassCastException is thrown.
		setViewPortrait((Activity) getContext());
	}

	/**
	 * index 选择器
	 */
	void setTabSelected(int pos) {
		// tabViews must already be built by initTabs. A pos outside 0..tabViews.size()-1 deselects
		// every tab and triggers no redraw.
		if (!CollectionUtil.isEmpty(indexNames)) {
			final int len = tabViews.size();
			for (int i = 0; i < len; i++) {
				TextView tabView = tabViews.get(i);
				if (i == pos) {
					tabView.setSelected(true);
					tabView.setTextColor(getResources().getColor(
							R.color.market_yellow));

					// 选择当前的指标
					KLineChartView.IndexType[] indexTypes = this.indexTypes;
					int indlen = indexTypes.length;
					String indName = indexNames[pos];
					for (int j = 0; j < indlen; j++) {
						if (indexTypes[j].getLabel().equals(indName)) {
							fuquanText.setText(indName);
							onIndexSelected(indexTypes[j]);
						}
					}
				} else {
					tabView.setSelected(false);
					tabView.setTextColor(getResources().getColor(
							R.color.color_666666));

				}
			}
		}
	}

	/**
	 * K线数据改变监听器
	 */
	public interface OnKLineDataChangeListener {
		void onDataChanged(View container, boolean touched, float ratio,
				Vector<StockSnapshot> list, int startIndex, int num);
	}

	public void setData(Vector<StockSnapshot> list, KLineChartView.IndexType type,
			TickBlock rightsInfo) {
		// Clearing rightsDataList keeps any redraw made before the new adjustment arrives from
		// showing adjusted bars that belong to the previous list.
		dataList = list;
		rightsDataList = null;
		this.rightsInfo = rightsInfo;
		// The toggle layouts are only made visible here. A null rightsInfo leaves their visibility
		// as it was.
		if (rightsInfo != null) {
			fuquanButtonLayout.setVisibility(View.VISIBLE);
			rightsParentLayout.setVisibility(View.VISIBLE);
			if (fuquanEnabled) {
				// A Thread can be started only once, so each computation gets a fresh
				// RightsThread. While an earlier one is still running, the given list is drawn
				// unadjusted now and a new computation is started for it. A result computed
				// from a list that has since been replaced is dropped by the handler.
				if (!rightsThread.isAlive()) {
					rightsThread = new RightsThread();
					rightsThread.prepare(rightsInfo, list).start();
					Logger.debug("KLineChart", "Set Data mRightsThread not isAlive=...");
				} else {
					Logger.debug("KLineChart", "Set Data mRightsThread  isAlive=...");
					chartView.setData(list, type, mainIndexMode);
					rightsThread = new RightsThread();
					rightsThread.prepare(rightsInfo, list).start();
				}
			} else {
				// type goes to the chart only on these unadjusted paths. The handler later draws
				// with getIndexType() instead, and setData never updates currentIndexType.
				chartView.setData(list, type, mainIndexMode);
			}
		} else {
			Logger.debug("KLineChart", "Set Data powerData is null=..."+type);
			chartView.setData(list, type, mainIndexMode);
		}
	}

	public void setShowTime(boolean showTime) {
		chartView.setShowTime(showTime);
	}

	/**
	 * 在后台线程中计算除权后的数据，完成后交给 handler 刷新图表
	 */
	class RightsThread extends Thread {

		/**
		 * Set by prepare, which must be called before start(). prepare returns this so the two
		 * calls can be chained.
		 */
		private TickBlock rightsInfo;
		private Vector<StockSnapshot> list;
		private Vector<StockSnapshot> adjusted;

		public RightsThread prepare(TickBlock rightsInfo,
				Vector<StockSnapshot> list) {
			this.rightsInfo = rightsInfo;
			this.list = list;
			return this;
		}

		@Override
		public void run() {
			super.run();
			// Always created, even for null inputs. An empty result then reaches the handler, and
			// getDisplayList treats an empty rightsDataList as absent.
			adjusted = new Vector<StockSnapshot>();
			if (rightsInfo != null && list != null) {
				// The time of the last bar is the cutoff: only rights events at or before it are
				// applied. For an empty list it is 0, and the loop below does not run.
				long endTime = list.isEmpty() ? 0 : list.get(list.size() - 1)
						.getTime();
				for (int i = 0; i < list.size(); i++) {
					StockSnapshot dataStore = list.get(i);
					double closeValue = dataStore.getClose();
					// Bars with a non-positive close are dropped, not copied, so adjusted can be
					// shorter than list and the same index can refer to different bars in the two
					// lists.
					if (closeValue <= 0) {
						continue;
					}
					double openValue = dataStore.getOpen();
					double highValue = dataStore.getHigh();
					double lowValue = dataStore.getLow();
					short num = rightsInfo.count;
					// Walks rightsInfo.count entries of ticks. The event time is read from the
					// tick's volume field.
					for (int k = 0; k < num; k++) {
						Tick rights = rightsInfo.ticks[k];
						// An event adjusts every bar dated before it, and each event is applied on
						// top of the previous ones. A bar that precedes two events is adjusted
						// twice in sequence.
						if (dataStore.getTime() < rights.volume
								&& endTime >= rights.volume) {
							// All four prices of a bar go through the same formula, so the bar's
							// shape scales consistently.
							closeValue = adjustPrice(rights, closeValue);
							openValue = adjustPrice(rights, openValue);
							highValue = adjustPrice(rights, highValue);
							lowValue = adjustPrice(rights, lowValue);
						}
					}
					// The new bar gets only time, OHLC, volume and amount. Other StockSnapshot
					// values are left at whatever a fresh instance holds.
					StockSnapshot stick = new StockSnapshot();
					stick.setTime(dataStore.getTime());
					stick.setClose(closeValue);
					stick.setOpen(openValue);
					stick.setHigh(highValue);
					stick.setLow(lowValue);
					stick.setVolume(dataStore.getVolume());
					stick.setAmount(dataStore.getAmount());
					adjusted.add(stick);
				}
			}
			// The handler was created on the thread that constructed the layout, so the result is
			// applied on that thread's looper, not on this worker.
			Message message = handler.obtainMessage();
			message.what = 1;
			message.obj = this;
			handler.sendMessage(message);
		}

		/**
		 * 复权的计算公式
		 * 
		 */
		private double adjustPrice(Tick rights, double price) {
			// Computes (price - change + low*high) / (1 + price + high). For example, price 10,
			// change 0.5, low 5, high 0.1 and tick price 0.2 give (10 - 0.5 + 0.5) / 1.3 ≈ 7.69.
			return (price - rights.change + rights.low
					* rights.high)
					/ (1.0f + rights.price + rights.high);
		}
	}

	/**
	 * 设置各个控件的监听
	 */
	public void setListeners() {

		// Setting a listener makes the layout clickable, so taps on it are consumed and do not
		// reach views underneath, even though the handler does nothing.
		indexButtonLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		// 指标选择开关
		fuquanButtonLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 点击切换show/hide 指标选择
				if (moreIndexVisible) {
					moreIndexLayout.setVisibility(View.VISIBLE);
					moreIndexVisible = false;
					Drawable d = getResources().getDrawable(
							R.drawable.index_down);
					fuquanText.setCompoundDrawablePadding(DensityUtil.dip2px(
							context, 2));
					fuquanText.setCompoundDrawablesWithIntrinsicBounds(null,
							null, d, null);
				} else {
					moreIndexLayout.setVisibility(View.GONE);
					moreIndexVisible = true;
					Drawable d = getResources().getDrawable(R.drawable.index_up);
					fuquanText.setCompoundDrawablePadding(DensityUtil.dip2px(
							context, 2));
					fuquanText.setCompoundDrawablesWithIntrinsicBounds(null,
							null, d, null);
				}
			}
		});
		// 选择指标
		fuquanButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 点击切换show/hide ”指标选择框“
				if (indexListVisible) {
					moreIndexListView.setVisibility(View.VISIBLE);
					indexListVisible = false;
					Drawable d = getResources().getDrawable(
							R.drawable.index_right);
					fuquanButton.setCompoundDrawablePadding(DensityUtil.dip2px(
							context, 1));
					fuquanButton.setCompoundDrawablesWithIntrinsicBounds(d,
							null, null, null);
				} else {
					moreIndexListView.setVisibility(View.GONE);
					indexListVisible = true;
					Drawable d = getResources().getDrawable(
							R.drawable.index_left);
					fuquanButton.setCompoundDrawablePadding(DensityUtil.dip2px(
							context, 1));
					fuquanButton.setCompoundDrawablesWithIntrinsicBounds(d,
							null, null, null);
				}

			}
		});

		// One listener serves both rights labels and tells them apart by view id. It is built with
		// no popup, so its dismiss calls are skipped.
		RightsClickListener rightsClickListener = new RightsClickListener(null);
		qianRightsText.setOnClickListener(rightsClickListener);
		noRightsText.setOnClickListener(rightsClickListener);

		// 点击ListView的item事件
		indexAdapter.setOnIndexSelectedListener(this);
		chartView
		.setOnKLineChartClickListener(new KLineChartView.OnKLineChartClickListener() {

			@Override
			public void onClick(View view) {

				chartHelper.toggleOrientation((Activity) getContext());
			}

		});

		// Called by the chart on data or touch changes. startIndex is used as the index of the
		// touched bar in list, and pos/pos2 supply the line colors for the main and sub chart.
		chartView.setKLineListener(new KLineChartView.KLineListener() {

			@Override
			public void onDataChanged(
					View view,
					boolean isTouch,
					float ratio,
					int[] pos,
					int[] pos2,
					Vector<StockSnapshot> list,
					int startIndex,
					KLineChartView.IndexType type,
					int num) {
				// isFullScreen is set to true by setViewLandscape and to false by setViewPortrait,
				// and it picks which sizing branch runs further down.
				boolean isLand = chartView.isFullScreen();
				if (dataChangeListener != null) {
					dataChangeListener.onDataChanged(view, isTouch, ratio,
							list, startIndex, num);
				}
				if (isTouch) {
					// Each value shows "--" until startIndex reaches the indicator's warm-up. MID,
					// UPPER and LOWER need index 25, the 26th bar for the 26-period band.
					if (mainIndexMode == KLineChartView.MainIndexType.BOLL) {
						String info[] = new String[4];
						info[0] = "BOLL(26,2)  ";
						info[1] = "MID:"
								+ (startIndex >= 25 ? getParse()
										.format(list.get(startIndex).getForce().getFy(),
												num) : "--") + "  ";
						info[2] = "UPPER:"
								+ (startIndex >= 25 ? getParse()
										.format(list.get(startIndex).getForce().getFx(),
												num) : "--") + "  ";
						info[3] = "LOWER:"
								+ (startIndex >= 25 ? getParse()
										.format(list.get(startIndex).getForce().getFz(),
												num) : "--");

						// The first color is repeated so the title and the first value share
						// pos[0]. The color array must match info in length.
						int color[] = { pos[0], pos[0], pos[1], pos[2] };
						upInfoText.setText(TextColorUtil.buildColoredText(info, color));
					} else {

						String info[] = new String[3];
						// MA5 needs index 4, MA10 index 9 and MA20 index 19, which is the first
						// bar where that many bars exist.
						info[0] = "MA5:"
								+ (startIndex >= 4 ? getParse()
										.format(list.get(startIndex).getPosition()
												.getPx(), num) : "--")
								+ "  ";
						info[1] = "MA10:"
								+ (startIndex >= 9 ? getParse()
										.format(list.get(startIndex).getPosition()
												.getPy(), num) : "--")
								+ "  ";
						info[2] = "MA20:"
								+ (startIndex >= 19 ? getParse()
										.format(list.get(startIndex).getPosition()
												.getPz(), num) : "--");
						upInfoText.setText(TextColorUtil.buildColoredText(info, pos));

					}

					// 显示副图指标的详细信息
					if (type == KLineChartView.IndexType.VOL || mainIndexMode == KLineChartView.MainIndexType.BOLL) {
						String info[] = new String[3];
						info[0] = "MA5:"
								+ (startIndex >= 4 ? getParse()
										.format(list.get(startIndex).getRotation()
												.getRx(), num) : "--")
								+ "  ";
						info[1] = "MA10:"
								+ (startIndex >= 9 ? getParse()
										.format(list.get(startIndex).getRotation()
												.getRy(), num) : "--")
								+ "  ";
						info[2] = "MA20:"
								+ (startIndex >= 19 ? getParse()
										.format(list.get(startIndex).getRotation()
												.getRz(), num) : "--");
						indexInfoText.setText(TextColorUtil.buildColoredText(info, pos2));
					} else if (type == KLineChartView.IndexType.MACD) {
						String info[] = new String[4];
						info[0] = "MACD(12,26,9)  ";
						// DIFF needs 26 bars (index 25). DEA and MACD add a 9-bar signal on top,
						// so they need index 25 + 8 = 33.
						info[1] = "DIFF:"
								+ (startIndex >= 25 ? getParse()
										.format(list.get(startIndex).getMomentum()
												.getMx(), num) : "--")
								+ "  ";
						info[2] = "DEA:"
								+ (startIndex >= 33 ? getParse()
										.format(list.get(startIndex).getMomentum()
												.getMy(), num)
										: "--") + "  ";
						info[3] = "MACD:"
								+ (startIndex >= 33 ? getParse()
										.format(list.get(startIndex).getMomentum()
												.getMz(), num)
										: "--");

						int color[] = { pos2[0], pos2[0], pos2[1], pos2[2] };
						indexInfoText.setText(TextColorUtil.buildColoredText(info, color));
					} else if (type == KLineChartView.IndexType.KDJ) {
						String info[] = new String[4];
						info[0] = "KDJ(9,3,3)  ";
						info[1] = "K:"
								+ (startIndex >= 8 ? getParse()
										.format(list.get(startIndex).getVelocity()
												.getVx(), num) : "--")
								+ "  ";
						info[2] = "D:"
								+ (startIndex >= 8 ? getParse()
										.format(list.get(startIndex).getVelocity()
												.getVy(), num) : "--")
								+ "  ";
						info[3] = "J:"
								+ (startIndex >= 8 ? getParse()
										.format(list.get(startIndex).getVelocity()
												.getVz(), num) : "--");

						int color[] = { pos2[0], pos2[0], pos2[1], pos2[2] };
						indexInfoText.setText(TextColorUtil.buildColoredText(info, color));
					} else if (type == KLineChartView.IndexType.KD) {

						String info[] = new String[3];
						info[0] = "KD(9,3,3)  ";
						info[1] = "K:"
								+ (startIndex >= 8 ? getParse()
										.format(list.get(startIndex).getVelocity()
												.getVx(), num) : "--")
								+ "  ";
						info[2] = "D:"
								+ (startIndex >= 8 ? getParse()
										.format(list.get(startIndex).getVelocity()
												.getVy(), num) : "--");

						int color[] = { pos2[0], pos2[0], pos2[1] };
						indexInfoText.setText(TextColorUtil.buildColoredText(info, color));
					} else if (type == KLineChartView.IndexType.RSI) {
						String info[] = new String[4];
						info[0] = "RSI(6,12,24)  ";
						info[1] = "RSI1:"
								+ (startIndex >= 6 ? getParse()
										.format(list.get(startIndex).getAcceleration()
												.getAx(), num) : "--")
								+ "  ";
						info[2] = "RSI2:"
								+ (startIndex >= 12 ? getParse()
										.format(list.get(startIndex).getAcceleration()
												.getAy(), num) : "--")
								+ "  ";
						info[3] = "RSI3:"
								+ (startIndex >= 24 ? getParse()
										.format(list.get(startIndex).getAcceleration()
												.getAz(), num) : "--");

						int color[] = { pos2[0], pos2[0], pos2[1], pos2[2] };
						indexInfoText.setText(TextColorUtil.buildColoredText(info, color));
					} else if (type == KLineChartView.IndexType.BIAS) {
						String info[] = new String[4];
						info[0] = "BIAS(6,12,24)  ";
						info[1] = "BIAS1:"
								+ (startIndex >= 5 ? getParse()
										.format(list.get(startIndex).getOffset()
												.getDx(), num) : "--")
								+ "  ";
						info[2] = "BIAS2:"
								+ (startIndex >= 11 ? getParse()
										.format(list.get(startIndex).getOffset()
												.getDy(), num) : "--")
								+ "  ";
						info[3] = "BIAS3:"
								+ (startIndex >= 23 ? getParse()
										.format(list.get(startIndex).getOffset()
												.getDz(), num) : "--");

						int color[] = { pos2[0], pos2[0], pos2[1], pos2[2] };
						indexInfoText.setText(TextColorUtil.buildColoredText(info, color));
					} else if (type == KLineChartView.IndexType.BRAR) {
						String info[] = new String[3];
						info[0] = "BRAR(26)  ";
						info[1] = "AR:"
								+ (startIndex >= 25 ? getParse()
										.format(list.get(startIndex).getRange()
												.getStart(), num) : "--")
								+ "  ";
						info[2] = "BR:"
								+ (startIndex >= 26 ? getParse()
										.format(list.get(startIndex).getRange()
												.getEnd(), num) : "--");

						int color[] = { pos2[0], pos2[0], pos2[1] };
						indexInfoText.setText(TextColorUtil.buildColoredText(info, color));
					} else if (type == KLineChartView.IndexType.CCI) {

						String info[] = new String[2];
						info[0] = "CCI(14)  ";
						info[1] = "CCI:"
								+ (startIndex >= 13 ? getParse()
										.format(list.get(startIndex).getLimit()
												.getMaxValue(), num) : "--");
						int color[] = { pos2[0], pos2[0] };
						indexInfoText.setText(TextColorUtil.buildColoredText(info, color));
					} else if (type == KLineChartView.IndexType.DMI) {
						// This branch builds five strings and five colors, so pos2 must supply at
						// least four entries here and for CR.
						String info[] = new String[4 + 1];
						info[0] = "DMI(14,6)  ";
						info[1] = "PDI:"
								+ (startIndex >= 14 ? getParse()
										.format(list.get(startIndex).getCandle()
												.getQw(), num) : "--")
								+ "  ";
						info[2] = "MDI:"
								+ (startIndex >= 14 ? getParse()
										.format(list.get(startIndex).getCandle()
												.getQx(), num) : "--")
								+ "  ";
						info[3] = "ADX:"
								+ (startIndex >= 19 ? getParse()
										.format(list.get(startIndex)
												.getCandle().getQy(), num) : "--")
								+ "  ";
						info[4] = "ADXR:"
								+ (startIndex >= 25 ? getParse()
										.format(list.get(
												startIndex).getCandle()
												.getQz(), num)
										: "--");

						int color[] = { pos2[0], pos2[0], pos2[1],
								pos2[2], pos2[3] };
						indexInfoText.setText(TextColorUtil.buildColoredText(info, color));
					} else if (type == KLineChartView.IndexType.CR) {
						String info[] = new String[5];
						info[0] = "CR(26,5,10,20)  ";
						info[1] = "CR:"
								+ (startIndex >= 14 ? getParse()
										.format(list.get(startIndex).getRect()
												.getLeft(), num)
										: "--") + "  ";
						info[2] = "MA1:"
								+ (startIndex >= 14 ? getParse()
										.format(list.get(startIndex).getRect()
												.getTop(), num)
										: "--") + "  ";
						info[3] = "MA2:"
								+ (startIndex >= 19 ? getParse()
										.format(list.get(startIndex).getRect()
												.getRight(), num)
										: "--") + "  ";
						info[4] = "MA3:"
								+ (startIndex >= 24 ? getParse()
										.format(list.get(startIndex).getRect()
												.getBottom(), num)
										: "--");

						int color[] = { pos2[0], pos2[0], pos2[1],
								pos2[2], pos2[3] };
						indexInfoText.setText(TextColorUtil.buildColoredText(info, color));
					} else if (type == KLineChartView.IndexType.PSY) {
						String info[] = new String[2];
						info[0] = "PSY(12)  ";
						info[1] = "PSY:"
								+ (startIndex >= 14 ? getParse()
										.format(list.get(startIndex).getScale()
												.getFactor(), num)
										: "--");
						int color[] = { pos2[0], pos2[0] };
						indexInfoText.setText(TextColorUtil.buildColoredText(info, color));
					} else if (type == KLineChartView.IndexType.DMA) {
						String info[] = new String[3];
						info[0] = "DMA(10,50,10)  ";
						// DIF needs 50 bars (index 49). MA averages 10 DIF values on top of that,
						// so it needs index 49 + 9 = 58.
						info[1] = "DIF:"
								+ (startIndex >= 49 ? getParse()
										.format(list.get(startIndex).getBounds()
												.getMin(), num)
										: "--") + "  ";
						info[2] = "MA:"
								+ (startIndex >= 58 ? getParse()
										.format(list.get(startIndex).getBounds()
												.getMax(), num)
										: "--");

						int color[] = { pos2[0], pos2[0], pos2[1] };
						indexInfoText.setText(TextColorUtil.buildColoredText(info, color));
					} else if (type == KLineChartView.IndexType.TRIX) {
						String info[] = new String[3];
						info[0] = "TRIX(12,20)  ";
						// TRMA needs index 53, which is the TRIX warm-up index 33 plus 20.
						info[1] = "TRIX:"
								+ (startIndex >= 33 ? getParse()
										.format(list.get(startIndex)
												.getExtent().getWidth(), num)
										: "--") + "  ";
						info[2] = "TRMA:"
								+ (startIndex >= 53 ? getParse()
										.format(list
												.get(startIndex)
												.getExtent()
												.getHeight(),
												num) : "--");

						int color[] = { pos2[0], pos2[0], pos2[1] };
						indexInfoText.setText(TextColorUtil.buildColoredText(info, color));
					}

					float w = chartView.getMeasuredWidth();
					float h = chartView.getMeasuredHeight();
					ViewGroup.LayoutParams params = downInfoLayout
							.getLayoutParams();
					ViewGroup.LayoutParams params2 = detailsView
							.getLayoutParams();

					// In portrait the details area is the upper chart height minus the info bar
					// plus spacing; for example, 600 - 40 + 50 gives 610 px.
					if (!isLand) {// 竖屏
						upInfoLayout.setVisibility(View.VISIBLE);
						params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
						downInfoLayout.setBackgroundColor(0xDD323847);
						downInfoLayout.setMinimumHeight(screenUtil.dip2px(
								getContext(), 22));
						params2.height = (int) (chartView
								.getUpChartHeight() - upInfoLayout
								.getHeight() + chartView.getSpacing());
						detailsView.setPadding(0, 0, 0,
								(int) chartView.getSpacing());
					} else {// 横屏

						upInfoLayout.setVisibility(View.VISIBLE);
						downInfoLayout
						.setMinimumHeight(screenUtil.dip2px(
								getContext(), 18));
						// In landscape the lower info bar spans the chart's measured width minus
						// its right stroke, so it stops where the plot area ends.
						params.width = (int) (chartView.getMeasuredWidth() - chartView
								.getStrokeRight());

						downInfoLayout.setBackgroundResource(R.color.title_bg_color);
						// For example, an upper chart of 600, spacing 80, lower bar 30 and upper
						// bar 40 give 600 + 50 - 40 = 610 px. The bottom padding is 80 - 30/2 =
						// 65.
						params2.height = (int) (chartView
								.getUpChartHeight()
								+ (chartView.getSpacing() - downInfoLayout
										.getHeight()) - upInfoLayout
										.getHeight());
						detailsView.setPadding(
								0,
								0,
								0,
								(int) chartView.getSpacing()
								- downInfoLayout.getHeight()
								/ 2);
					}

					LinearLayout.LayoutParams infoParams = (LinearLayout.LayoutParams) upInfoLayout
							.getLayoutParams();
					// The left margin equals the chart's left stroke, so the upper info text
					// starts at the plot's left edge.
					infoParams.setMargins((int) chartView.getStrokeLeft(),
							0, 0, 0);
					upInfoLayout.setLayoutParams(infoParams);
					downInfoLayout.setLayoutParams(params);
					detailsView.setLayoutParams(params2);
					detailsParentView.setVisibility(View.VISIBLE);
				} else {
					// On release the whole details overlay is hidden, but the text it last showed
					// is kept.
					detailsParentView.setVisibility(View.GONE);
				}

			}
		});

	}

	/**
	 * 设置可选的技术指标类型
	 * 
	 * @param types
	 *            不同的技术指标类型
	 */
	public void setIndexTypes(KLineChartView.IndexType... types) {
		// Arrays.asList gives a fixed-size view backed by the varargs array. The indexTypes field
		// is not changed, so item clicks still read the old array.
		List<KLineChartView.IndexType> list = Arrays.asList(types);
		indexAdapter.setData(list);
	}

	/**
	 * 重设竖屏
	 * 
	 * @param activity
	 */
	@Override
	public void setViewPortrait(Activity activity) {
		Logger.info("KLineChart", "setViewPortrait*****************************");

		// Portrait hides the side index panel, the more-index strip and the list, and shows the
		// bottom tab bar instead.
		moreIndexLayout.setVisibility(View.GONE);
		final int indexWidth = screenUtil.dip2px(getContext(), 22);

		indexLayout.setVisibility(View.GONE);
		moreIndexListView.setVisibility(View.GONE);

		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		int widthPixels = dm.widthPixels;
		Logger.info("KLineChart", "Portrait height===" + dm.heightPixels
				+ "   width=" + widthPixels);

		// The chart parent is the screen width minus 12dp. If 12dp converts to 36 px on a
		// 1080-px-wide screen, it is 1044 px wide.
		int klineWidth = widthPixels - screenUtil.dip2px(getContext(), 12);
		indexParentLayout.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams chartViewParams = new RelativeLayout.LayoutParams(
				klineWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
		chartViewParams.setMargins(0, 0, 0, 0);
		chartViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Placing the chart above indexParentLayout, which the pre-draw listener pins to the
		// bottom, keeps the tabs under the chart.
		chartViewParams.addRule(RelativeLayout.ABOVE, indexParentLayout.getId());
		klineParentView.setLayoutParams(chartViewParams);

		FrameLayout.LayoutParams chartParams = (FrameLayout.LayoutParams)chartView.getLayoutParams();
		// The existing params are changed in place to give the chart a 5dp bottom margin.
		chartParams.setMargins(0,0,0,screenUtil.dip2px(getContext(),5));

		// Portrait spacing is the text size plus 12dp. Landscape uses 30dp, and the touch layout
		// code reads this spacing back.
		chartView.setSpacing(chartView.getTextSize()
				+ screenUtil.dip2px(getContext(), 12));
		chartView.setFullScreen(false, 0, 0);//是否横屏


		// Rebuilding the tabs here selects the tab for currentIndexType, which keeps the choice
		// across orientation changes.
		initTabs(activity);

	}

	/**
	 * 重设置为横屏
	 * 
	 * @param activity
	 */
	@Override
	public void setViewLandscape(Activity activity) {
		Logger.warn("KLineChart", "setViewLandscape****************************");

		moreIndexLayout.setVisibility(View.GONE);

		final int indexWidth = screenUtil.dip2px(getContext(), 55);
		final int indexHeight = screenUtil.dip2px(getContext(), 160);

		// The side index panel is a fixed 55dp by 160dp block on the right edge, with a 10dp
		// bottom margin.
		RelativeLayout.LayoutParams indexParams = new RelativeLayout.LayoutParams(
				indexWidth, indexHeight);
		indexParams.setMargins(0, 0, 0, screenUtil.dip2px(getContext(), 10));
		indexParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		indexLayout.setLayoutParams(indexParams);
		indexLayout.setVisibility(View.VISIBLE);

		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		int widthPixels = dm.widthPixels;
		Logger.info("KLineChart", "ViewLandscape height===" + dm.heightPixels
				+ "   width=" + widthPixels);
		// The text-size terms cancel apart from int truncation, leaving screen width - 12dp -
		// panel width. For example, 1920 - 36 - 165 gives 1719 px.
		int klineWidth = (int) (widthPixels - screenUtil.dip2px(getContext(), 6)
				- (int) (0 - chartView.getTextSize() * 5
						+ screenUtil.dip2px(getContext(), 6))
				- chartView.getTextSize() * 5 - indexWidth);

		chartView.setSpacing(chartView.getTextSize()
				+ screenUtil.dip2px(getContext(), 30));
		chartView.setFullScreen(true, 5 * chartView.getTextSize(),
				5 * chartView.getTextSize());

		TypedValue outValue = new TypedValue();
		// The dimen is read as a float width-to-height ratio, and the chart height is width /
		// ratio; a width of 1719 with a ratio of 2.5 gives 687 px.
		getResources().getValue(
				R.dimen.klinechart_landscape_height, outValue, true);
		float landscapeHeight = outValue.getFloat();
		RelativeLayout.LayoutParams chartViewParams = new RelativeLayout.LayoutParams(
				klineWidth, (int) (klineWidth / landscapeHeight));
		chartViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		chartViewParams.addRule(RelativeLayout.LEFT_OF, indexLayout.getId());
		// The right margin is 6dp minus five text heights. It is negative once those exceed 6dp,
		// which extends the chart's right edge past the LEFT_OF boundary.
		chartViewParams.setMargins(0, 0, (int) (0 - chartView.getTextSize() * 5
				+ screenUtil.dip2px(getContext(), 6)), 0);
		klineParentView.setLayoutParams(chartViewParams);

		indexParentLayout.setVisibility(View.GONE);

		// The list width subtracts 10 raw pixels, not dp, from the panel width, and the list sits
		// just left of the panel.
		RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
				indexWidth - 10, indexHeight);
		listParams.setMargins(0, 0, 0, 0);
		listParams.addRule(RelativeLayout.LEFT_OF, indexLayout.getId());
		moreIndexListView.setLayoutParams(listParams);

	}

	/**
	 * 设置显示数字的位数
	 * 
	 * @param num
	 */
	public void setNum(int num) {
		// The digit count is stored and passed to the chart, which draws its own labels with it.
		displayNum = num;
		chartView.setNum(num);
	}

	/**
	 * 设置详细信息提示的位置
	 * 
	 * @param infoPosition
	 *            ：Gravity.LEFT 靠左 | Gravity.RIGHT 靠右
	 */
	public void setInfoPosition(int infoPosition) {
		// Only the exact LEFT and RIGHT constants are accepted. Any other value, including
		// START/END, is ignored.
		if (infoPosition == Gravity.LEFT || infoPosition == Gravity.RIGHT) {
			upInfoLayout.setGravity(infoPosition);
			downInfoLayout.setGravity(infoPosition);
		}
	}

	private NumberFormatter getParse() {
		return NumberFormatter.getInstance();
	}

	@Override
	public void onIndexSelected(KLineChartView.IndexType type) {
		// The stored type is what later redraws use: the MA/BOLL buttons, the handler and the
		// "不复权" switch.
		currentIndexType = type;
		// This is the same choice as getDisplayList: adjusted bars only when adjustment is on and
		// the adjusted list is non-empty.
		if (fuquanEnabled && CollectionUtil.isNotEmpty(rightsDataList)) {
			chartView.setData(rightsDataList, type, mainIndexMode);
		} else {
			chartView.setData(dataList, type, mainIndexMode);
		}

		fuquanButton.setText(currentIndexType.getLabel());
		// Collapses the list and resets indexListVisible and the left arrow, so the next
		// fuquanButton click opens it again.
		moreIndexListView.setVisibility(View.GONE);
		indexListVisible = true;
		Drawable d = getResources().getDrawable(R.drawable.index_left);
		fuquanButton.setCompoundDrawablePadding(DensityUtil.dip2px(context, 1));
		fuquanButton.setCompoundDrawablesWithIntrinsicBounds(d, null, null,
				null);
	}

	public void clearData() {
		// Only the chart is cleared. dataList and rightsDataList are kept, so a later index pick
		// redraws the old bars.
		chartView.clearData();
	}

	public void refresh() {
		chartView.invalidate();
	}

	public interface OnIndexButtonListener {

	}

	private OnIndexButtonListener indexBtnListener;

	public KLineChartView.IndexType getIndexType() {
		return currentIndexType;
	}

	private Vector<StockSnapshot> getDisplayList() {
		// An empty or null adjusted list falls back to the raw dataList even when adjustment is
		// enabled.
		return fuquanEnabled && CollectionUtil.isNotEmpty(rightsDataList) ? rightsDataList : dataList;
	}

	/**
	 * 前复权 / 不复权 的点击处理
	 */
	class RightsClickListener implements View.OnClickListener {
		private PopupWindow popupWindow;

		public RightsClickListener(PopupWindow popupWindow) {
			this.popupWindow = popupWindow;
		}

		@Override
		public void onClick(View v) {
			int id = v.getId();
			// A switch to adjusted mode happens only if the label differs and no worker is
			// running; clicks while one runs are ignored. The chart updates when the handler
			// receives the result.
			if (id == R.id.tv_qian_rights) {
				if (!"前复权".equals(fuquanText.getText().toString())
						&& !rightsThread.isAlive()) {
					fuquanText.setText("前复权");
					qianRightsText.setTextColor(getResources().getColor(R.color.white));
					noRightsText.setTextColor(getResources().getColor(R.color.white));
					if (popupWindow != null) {
						popupWindow.dismiss();
					}
					fuquanEnabled = true;
					rightsThread = new RightsThread();
					// Adjusts the current dataList with the stored rightsInfo, and the handler
					// applies the result only if dataList has not been replaced by then.
					rightsThread.prepare(rightsInfo, dataList).start();
				}
			} else if (id == R.id.tv_no_rights
					&& !"不复权".equals(fuquanText.getText().toString())
					&& !rightsThread.isAlive()) {
				fuquanText.setText("不复权");
				noRightsText.setTextColor(getResources().getColor(R.color.white));
				qianRightsText.setTextColor(getResources().getColor(R.color.white));
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				// Switching off redraws the raw bars at once. rightsDataList is kept, so switching
				// back still recomputes it.
				fuquanEnabled = false;
				chartView.setData(dataList, getIndexType(), mainIndexMode);
			}
		}
	}

	public void setOnKLineDataChangeListener(OnKLineDataChangeListener listener) {
		this.dataChangeListener = listener;
	}

	/**
	 * 设置K线实体控件显示第几组数据
	 *
	 * @param startIndex
	 */
	public void setStartIndex(int startIndex) {
		chartView.setStartIndex(startIndex);
	}

	/**
	 * After older bars were loaded in front of the data, shifts the view by their count on the next
	 * setData.
	 */
	public void setOffset(int offset) {
		chartView.setOffset(offset);
	}

	/**
	 * 加载更多的监听器
	 *
	 * @param l
	 */
	public void setOnLoadMoreListener(KLineChartView.OnLoadMoreListener l) {
		chartView.setOnLoadMoreListener(l);
	}

	public boolean flagY = false;
	public boolean flagZ = true;
	/**
	 * 复权数据计算完成后刷新图表
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only what == 1 is handled. It carries the RightsThread whose adjusted Vector is
			// drawn with the index type and main mode current when the message is delivered.
			switch (msg.what) {
				case 1:
					RightsThread done = (RightsThread) msg.obj;
					// The match is by reference, so any setData with a different Vector makes an
					// older result stale. Passing the same Vector again lets the result through.
					if (done.list != dataList) {
						break;
					}
					// Storing the result makes getDisplayList, onIndexSelected and the MA/BOLL
					// buttons draw adjusted bars from now on.
					rightsDataList = done.adjusted;
					chartView
					.setData(
							rightsDataList,
							getIndexType(), mainIndexMode);
					break;
				default:
					break;
			}
		}

	};

	/**
	 * 具体指标详情的监听事件
	 * 
	 * @param listener
	 */
	public void setmOnIndexBtnListener(OnIndexButtonListener listener) {
		this.indexBtnListener = listener;
	}
}
