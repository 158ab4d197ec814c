/*
 * Builds a stock-quote panel that inflates one layout holding an intraday time chart and a K-line
 * chart, with one tab strip for portrait and another for landscape. Tab clicks, whether from a
 * strip or from the minute popup, choose which chart is visible, clear the current K-line series
 * and ask the host's StockLoadListener to load the chosen StockPeriod. A series found in dataCache
 * is drawn through the handler on the thread that built the view. The orientation callbacks carry
 * the selected tab across from one strip to the other, and cross-hair callbacks from both charts
 * show or hide the detail panels and pass the data on to registered listeners. release undoes the
 * registrations and listeners set up by the constructor and setters.
 */
package com.talranix.kedelllibrary.stock.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratra.library.util.Logger;
import com.talranix.kedelllibrary.R;
import com.talranix.kedelllibrary.listener.AnimationEndListener;
import com.talranix.kedelllibrary.listener.OrientationListener;
import com.talranix.kedelllibrary.util.AppUtil;
import com.talranix.kedelllibrary.util.LifecycleManager;
import com.talranix.kedelllibrary.util.StockPeriod;
import com.talranix.kedelllibrary.stock.Candle;
import com.talranix.kedelllibrary.stock.KLineChartView;
import com.talranix.kedelllibrary.stock.StockSnapshot;
import com.talranix.kedelllibrary.stock.TickBlock;
import com.talranix.kedelllibrary.stock.TimePoint;
import com.talranix.kedelllibrary.stock.TradeSession;
import com.talranix.kedelllibrary.stock.TimeChartView;
import com.talranix.kedelllibrary.stock.TradeRecord;
import com.talranix.kedelllibrary.stock.depth.DepthBook;
import com.talranix.kedelllibrary.widget.HaveCheckedLineaLayout;
import com.talranix.kedelllibrary.widget.IndexTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 行情详情：
 * 1. 竖屏模式：{@link #ll_switch_chart} - （分时图、日K、周K、月K、分钟线(单)）
 * 2. 横屏模式：{@link #ll_switch_chart_h} - （分时图、日K、周K、月K、60m、1m、5m、15、30m）
 */
public class StockDetailsView extends RelativeLayout implements View.OnClickListener, OrientationListener,
    TimeChartView.OnTimeCrossListener, KLineChartLayout.OnKLineDataChangeListener {

  /**
   * Shared singleton: the constructor registers the time chart with it, and release unregisters
   * the time chart, the K-line layout and this view.
   */
  private LifecycleManager lifecycleManager = LifecycleManager.getInstance();
  /**
   * Used here only to convert the popup's size from dip to pixels.
   */
  private AppUtil unitConverter = AppUtil.getInstance();

  /**
   * 竖屏模式: 分时图、日K、周K、月K、分钟线(单)切换Tab
   */
  private FrameLayout ll_switch_chart;
  /**
   * Portrait tabs; tv_select_minute sits inside ll_select_minute and shows the label of the minute
   * period last chosen in the popup.
   */
  private IndexTextView tv_time_chart, tv_day_k, tv_week_k, tv_month_k, tv_select_minute;
  /**
   * Clicking this container opens the minute popup; its selected state is switched together with
   * tv_select_minute.
   */
  private HaveCheckedLineaLayout ll_select_minute;
  /**
   * Rotated when the popup opens and rotated back when it is dismissed; each animation swaps the
   * arrow image when it ends.
   */
  private ImageView iv_select_arrow;

  /**
   * K线
   */
  private KLineChartLayout kLineChartLayout;
  /**
   * 分时图
   */
  private KTimeChartView kTimeChartView;
  /**
   * 横屏模式: 分时图、日K、周K、月K、60m、1m、5m、15、30m切换Tab
   */
  private LinearLayout ll_switch_chart_h;
  private IndexTextView tv_time_chart_h, tv_day_k_h, tv_week_k_h, tv_month_k_h;
  private IndexTextView tv_one_hour_h, tv_one_m_k_h, tv_five_m_k_h, tv_fifteen_m_k_h, tv_thirty_m_k_h;
  /** 横屏模式下K线详情 */
  private LinearLayout ll_kline_detail_h;
  /** 时分详情布局 */
  private LinearLayout ll_time_detail_h;
  /** 竖屏模式的K线详情 */
  private LinearLayout ll_kline_detail_v;
  /** 时分详情布局 */
  private LinearLayout ll_time_detail_v;
  /**
   * Made visible in landscape and hidden in portrait.
   */
  private LinearLayout fl_1;
  /** 横屏模式下详情 */
  private FrameLayout fl_detail_parent_h;

  /**
   * Selected portrait tab, compared by identity against the tab fields; findViews starts it on the
   * time chart tab.
   */
  private IndexTextView portraitTab;
  /**
   * Selected landscape tab. Each orientation keeps its own selection, and setViewPortrait and
   * setViewLandscape map one onto the other.
   */
  private IndexTextView landscapeTab;

  // K线数据
  private Vector<StockSnapshot> klineData;
  /**
   * Host callback. Every call is null-checked, so with no listener set a tab switch only changes
   * visibility and clears the chart.
   */
  private StockLoadListener stockLoadListener;
  /**
   * Statistics stored by setKLineData and passed to every later setData, including redraws from
   * the handler.
   */
  private TickBlock stockInfo;
  /**
   * Last value chosen by the handler before it redraws cached data.
   */
  private boolean showTime;
  /**
   * Shown only in portrait.
   */
  private View verticalLine;

  /**
   * Undoes the constructor and setters: unregisters the views from lifecycleManager, empties both
   * listener lists, drops the load listener, clears the current series and the cache, and detaches
   * every tab click listener and both chart callbacks. After this call, clicks and chart events no
   * longer reach this view.
   */
  public void release(){
    lifecycleManager.unregister(kTimeChartView);
    lifecycleManager.unregister(kLineChartLayout);
    lifecycleManager.unregister(this);
    timeDataListeners.clear();
    klineDataListeners.clear();
    stockLoadListener = null;
    if (klineData != null) {
      klineData.clear();
    }
    dataCache.clear();

    tv_time_chart.setOnClickListener(null);
    tv_day_k.setOnClickListener(null);
    tv_week_k.setOnClickListener(null);
    tv_month_k.setOnClickListener(null);
    ll_select_minute.setOnClickListener(null);
    tv_time_chart_h.setOnClickListener(null);
    tv_day_k_h.setOnClickListener(null);
    tv_week_k_h.setOnClickListener(null);
    tv_month_k_h.setOnClickListener(null);
    tv_one_hour_h.setOnClickListener(null);
    tv_one_m_k_h.setOnClickListener(null);
    tv_five_m_k_h.setOnClickListener(null);
    tv_fifteen_m_k_h.setOnClickListener(null);
    tv_thirty_m_k_h.setOnClickListener(null);

    kTimeChartView.setOnTimeListener(null);
    kLineChartLayout.setOnKLineDataChangeListener(null);
  }

  /**
   * Appends without a duplicate check, so a listener added twice gets every onTimeSelected call
   * twice. setTimeDetailView and setTimeDetailViewH also add through here.
   */
  public void addTimeDataListener(TimeChartView.OnTimeSelectListener timeDataListener){
    timeDataListeners.add(timeDataListener);
  }

  /**
   * Must run after the layout is inflated, because findViewById only searches this view's
   * children. Every field set here is dereferenced by bindClickListeners and setTags.
   */
  private void findViews() {
    // 横屏模式：{@link #ll_switch_chart_h} - （分时图、日K、周K、月K、60m、1m、5m、15、30m）
    ll_switch_chart_h = (LinearLayout) findViewById(R.id.ll_switch_chart_h);
    tv_time_chart_h = (IndexTextView) findViewById(R.id.tv_time_chart_h);
    tv_day_k_h = (IndexTextView) findViewById(R.id.tv_day_k_h);
    tv_week_k_h = (IndexTextView) findViewById(R.id.tv_week_k_h);
    tv_month_k_h = (IndexTextView) findViewById(R.id.tv_month_k_h);
    tv_one_hour_h = (IndexTextView) findViewById(R.id.tv_one_hour_h);
    tv_one_m_k_h = (IndexTextView) findViewById(R.id.tv_one_m_k_h);
    tv_five_m_k_h = (IndexTextView) findViewById(R.id.tv_five_m_k_h);
    tv_fifteen_m_k_h = (IndexTextView) findViewById(R.id.tv_fifteen_m_k_h);
    tv_thirty_m_k_h = (IndexTextView) findViewById(R.id.tv_thirty_m_k_h);
    // 竖屏模式：{@link #ll_switch_chart} - （分时图、日K、周K、月K、分钟线(单)）
    ll_switch_chart = (FrameLayout) findViewById(R.id.fl_switch_chart);
    tv_time_chart = (IndexTextView) findViewById(R.id.tv_time_chart);
    tv_day_k = (IndexTextView) findViewById(R.id.tv_day_k);
    tv_week_k = (IndexTextView) findViewById(R.id.tv_week_k);
    tv_month_k = (IndexTextView) findViewById(R.id.tv_month_k);
    ll_select_minute = (HaveCheckedLineaLayout) findViewById(R.id.ll_select_minute);
    tv_select_minute = (IndexTextView) findViewById(R.id.tv_select_minute);
    iv_select_arrow = (ImageView) findViewById(R.id.iv_select_arrow);
    // K线和分时图
    kLineChartLayout = (KLineChartLayout) findViewById(R.id.kLineChartLayout);
    kTimeChartView = (KTimeChartView) findViewById(R.id.kTimeChartView);
    // 数据显示
    ll_time_detail_v = (LinearLayout) findViewById(R.id.ll_time_detail_v);
    ll_kline_detail_v = (LinearLayout) findViewById(R.id.ll_kline_detail_v);
    // 横屏详情
    fl_detail_parent_h = (FrameLayout) findViewById(R.id.fl_detail_parent_h);
    ll_time_detail_h = (LinearLayout) findViewById(R.id.ll_time_detail_h);
    ll_kline_detail_h = (LinearLayout) findViewById(R.id.ll_kline_detail_h);

    verticalLine = findViewById(R.id.verticalLine);
    fl_1 = (LinearLayout) findViewById(R.id.fl_1);

    // 初始化切换View
    portraitTab = tv_time_chart;
    // Both strips start on their time chart tab.
    landscapeTab = tv_time_chart_h;
  }

  public StockDetailsView(Context context) {
    this(context, null);
  }

  public StockDetailsView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Order matters: inflating first lets findViews find the children, and bindClickListeners and
   * setTags then use the views it stored.
   */
  public StockDetailsView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    LayoutInflater inflater = LayoutInflater.from(context);
    // attachToRoot true adds the layout's content as children of this RelativeLayout.
    inflater.inflate(R.layout.fragmentactivity_details, this, true);

    findViews(); // 查找控件
    bindClickListeners(); // 绑定监听
    setTags(); // 注册标签
    lifecycleManager.register(kTimeChartView);
  }

  /**
   * Sends every tab click to onClick, time-chart cross events to onCrossChanged and
   * onTimeSelected, and K-line events to onDataChanged.
   */
  void bindClickListeners() {
    // 竖屏模式的K线类型切换
    tv_time_chart.setOnClickListener(this);
    tv_day_k.setOnClickListener(this);
    tv_week_k.setOnClickListener(this);
    tv_month_k.setOnClickListener(this);
    ll_select_minute.setOnClickListener(this);

    // 横屏模式的K线类型切换
    tv_time_chart_h.setOnClickListener(this);
    tv_day_k_h.setOnClickListener(this);
    tv_week_k_h.setOnClickListener(this);
    tv_month_k_h.setOnClickListener(this);
    tv_one_hour_h.setOnClickListener(this);
    tv_one_m_k_h.setOnClickListener(this);
    tv_five_m_k_h.setOnClickListener(this);
    tv_fifteen_m_k_h.setOnClickListener(this);
    tv_thirty_m_k_h.setOnClickListener(this);

    // 分时图时间监听
    kTimeChartView.setOnTimeListener(this);
    kLineChartLayout.setOnKLineDataChangeListener(this);
  }

  /**
   * Each tag is the StockPeriod that switchTab uses both as the dataCache key and as the period
   * passed to onLoadStock. The time chart tabs get no tag. The popup's minute items are tagged
   * separately in showMinutePopup.
   */
  private void setTags() {
    tv_week_k.setTag(StockPeriod.Week);
    tv_day_k.setTag(StockPeriod.Day);
    tv_month_k.setTag(StockPeriod.Month);

    tv_day_k_h.setTag(StockPeriod.Day);
    tv_week_k_h.setTag(StockPeriod.Week);
    tv_month_k_h.setTag(StockPeriod.Month);
    tv_one_hour_h.setTag(StockPeriod.Min60);
    tv_one_m_k_h.setTag(StockPeriod.Min1);
    tv_five_m_k_h.setTag(StockPeriod.Min5);
    tv_fifteen_m_k_h.setTag(StockPeriod.Min15);
    tv_thirty_m_k_h.setTag(StockPeriod.Min30);
  }

  @Override
  public void setViewPortrait(Activity activity) {
    Logger.logWarn("StockDetailsView", "StockDetailsView setViewPortrait****************************");
    kLineChartLayout.setViewPortrait(activity);
    ll_switch_chart.setVisibility(View.VISIBLE);
    fl_detail_parent_h.setVisibility(View.GONE);
    ll_switch_chart_h.setVisibility(View.GONE);
    verticalLine.setVisibility(View.VISIBLE);
    fl_1.setVisibility(View.GONE);
    // Deselects the old portrait tab first, so that only the mapped tab ends up selected.
    portraitTab.setSelectable(false);
    if(portraitTab==tv_select_minute) {
      ll_select_minute.setSelectable(false);
    } else {
      portraitTab.setSelectable(false);
    }

    // All five landscape minute periods share the single portrait selector.
    if (landscapeTab == tv_one_m_k_h || landscapeTab == tv_five_m_k_h || landscapeTab == tv_fifteen_m_k_h
        || landscapeTab == tv_thirty_m_k_h || landscapeTab == tv_one_hour_h) {
      portraitTab = tv_select_minute;
      portraitTab.setText(landscapeTab.getText());
      portraitTab.setSelectable(true);
      ll_select_minute.setSelectable(true);
    } else {
      if (landscapeTab == tv_time_chart_h) {
        portraitTab = tv_time_chart;
      } else if (landscapeTab == tv_day_k_h) {
        portraitTab = tv_day_k;
      } else if (landscapeTab == tv_week_k_h) {
        portraitTab = tv_week_k;
      } else if (landscapeTab == tv_month_k_h) {
        portraitTab = tv_month_k;
      }
      // If no branch matched, portraitTab keeps its previous tab and is simply selected again.
      portraitTab.setSelectable(true);
    }
  }

  @Override
  public void setViewLandscape(Activity activity) {
    Logger.logWarn("KLineChart", "StockDetailsView setViewLandscape****************************");
    kLineChartLayout.setViewLandscape(activity);
    ll_switch_chart.setVisibility(View.GONE);
    fl_detail_parent_h.setVisibility(View.VISIBLE);
    ll_switch_chart_h.setVisibility(View.VISIBLE);
    fl_1.setVisibility(View.VISIBLE);
    verticalLine.setVisibility(View.GONE);
    landscapeTab.setSelectable(false);

    if (portraitTab == tv_select_minute) {
      // Works only when the selector's text equals one of these resource strings. If none match,
      // landscapeTab keeps its previous tab and is selected again below.
      if (getResString(R.string.one_minute_zh).equals(portraitTab.getText().toString())) {
        landscapeTab = tv_one_m_k_h;
      } else if (getResString(R.string.five_minute_zh).equals(portraitTab.getText().toString())) {
        landscapeTab = tv_five_m_k_h;
      } else if (getResString(R.string.fifteen_minute_zh).equals(portraitTab.getText().toString())) {
        landscapeTab = tv_fifteen_m_k_h;
      } else if (getResString(R.string.thirty_minute_zh).equals(portraitTab.getText().toString())) {
        landscapeTab = tv_thirty_m_k_h;
      } else if (getResString(R.string.one_hour_zh).equals(portraitTab.getText().toString())) {
        landscapeTab = tv_one_hour_h;
      }
    } else {
      if (portraitTab == tv_time_chart) {
        landscapeTab = tv_time_chart_h;
      } else if (portraitTab == tv_day_k) {
        landscapeTab = tv_day_k_h;
      } else if (portraitTab == tv_week_k) {
        landscapeTab = tv_week_k_h;
      } else if (portraitTab == tv_month_k) {
        landscapeTab = tv_month_k_h;
      }
    }
    // Whichever branch ran, exactly one landscape tab ends up selected.
    landscapeTab.setSelectable(true);
  }

  private String getResString(int id) {
    return getContext().getString(id);
  }

  /**
   * 获取K线Layout布局
   */
  public KLineChartLayout getKLineChartLayout() {
    return kLineChartLayout;
  }

  /**
   * 获取分时图View
   */
  public KTimeChartView getKTimeChartView() {
    return kTimeChartView;
  }

  /**
   * Only the time chart takes part in resume and pause; the K-line layout is left as it is.
   */
  public void resumeChart() {
    if (kTimeChartView != null) {
      kTimeChartView.resume();
    }
  }

  public void pauseChart() {
    if (kTimeChartView != null) {
      kTimeChartView.pause();
    }
  }

  /**
   * 缓存数据, k线的多条数据的缓存
   */
  Map<StockPeriod, Vector<StockSnapshot>> dataCache = new HashMap<StockPeriod, Vector<StockSnapshot>>();

  /**
   * Builds a new popup on every call. The item whose text equals selectText is highlighted, and
   * every item gets a listener holding that same text. For example, if the time chart tab is
   * current, its label matches no item, so nothing is highlighted and any choice counts as a
   * change.
   */
  private void showMinutePopup(String selectText) {
    final PopupWindow popupWindow = new PopupWindow(this);
    // On dismiss, plays the reverse rotation and restores the drop-down arrow image once it ends.
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      Animation rotateAnimation;

      @Override
      public void onDismiss() {
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.my_rotate_180_l);
        rotateAnimation.setAnimationListener(new AnimationEndListener() {
          @Override
          public void onAnimationEnd(Animation animation) {
            iv_select_arrow.clearAnimation();
            iv_select_arrow.setImageResource(R.drawable.arrow_dropdown_grey_img);
          }
        });
        iv_select_arrow.startAnimation(rotateAnimation);
      }
    });
    // A background drawable, together with setFocusable(true), lets the popup close on touches
    // outside it on older platform versions.
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    // Inflated with a null parent because the popup window becomes its container.
    View popupView =
        LayoutInflater.from(getContext()).inflate(R.layout.layout_quote_select_time, null);

    IndexTextView tv_one_m_k = ((IndexTextView) popupView.findViewById(R.id.tv_one_m_k));
    IndexTextView tv_five_m_k = ((IndexTextView) popupView.findViewById(R.id.tv_five_m_k));
    IndexTextView tv_fifteen_m_k = ((IndexTextView) popupView.findViewById(R.id.tv_fifteen_m_k));
    IndexTextView tv_thirty_m_k = ((IndexTextView) popupView.findViewById(R.id.tv_thirty_m_k));
    IndexTextView tv_one_hour_k = ((IndexTextView) popupView.findViewById(R.id.tv_one_hour_k));

    // Same periods as the landscape minute tabs, so cache keys and load requests match in both
    // orientations.
    tv_one_m_k.setTag(StockPeriod.Min1);
    tv_five_m_k.setTag(StockPeriod.Min5);
    tv_fifteen_m_k.setTag(StockPeriod.Min15);
    tv_thirty_m_k.setTag(StockPeriod.Min30);
    tv_one_hour_k.setTag(StockPeriod.Min60);

    if (tv_one_m_k.getText().toString().equals(selectText)) {
      tv_one_m_k.setSelectable(true);
    } else if (tv_five_m_k.getText().toString().equals(selectText)) {
      tv_five_m_k.setSelectable(true);
    } else if (tv_fifteen_m_k.getText().toString().equals(selectText)) {
      tv_fifteen_m_k.setSelectable(true);
    } else if (tv_thirty_m_k.getText().toString().equals(selectText)) {
      tv_thirty_m_k.setSelectable(true);
    } else if (tv_one_hour_k.getText().toString().equals(selectText)) {
      tv_one_hour_k.setSelectable(true);
    }
    // One listener per item; all of them share this popup and the selectText captured when it
    // opened.
    tv_one_m_k.setOnClickListener(new TabPopupClickListener(popupWindow, selectText));
    tv_five_m_k.setOnClickListener(new TabPopupClickListener(popupWindow, selectText));
    tv_fifteen_m_k.setOnClickListener(new TabPopupClickListener(popupWindow, selectText));
    tv_thirty_m_k.setOnClickListener(new TabPopupClickListener(popupWindow, selectText));
    tv_one_hour_k.setOnClickListener(new TabPopupClickListener(popupWindow, selectText));

    popupWindow.setFocusable(true);
    popupWindow.setContentView(popupView);
    popupWindow.setAnimationStyle(R.style.popAnimation);
    // Fixed size of 160dp high by 80dp wide, converted to pixels for the current screen density.
    popupWindow.setHeight(unitConverter.dip2px(getContext(), 160.0F));
    popupWindow.setWidth(unitConverter.dip2px(getContext(), 80.0F));

    // Anchored below the selector container.
    popupWindow.showAsDropDown(findViewById(R.id.ll_select_minute));
  }

  /**
   * Handles a choice in the minute popup. selectText is the selector's label at the moment the
   * popup opened.
   */
  class TabPopupClickListener implements OnClickListener {

    PopupWindow popupWindow;
    String selectText;

    public TabPopupClickListener(PopupWindow popupWindow, String selectText) {
      this.popupWindow = popupWindow;
      this.selectText = selectText;
    }

    @Override
    public void onClick(View v) {
      // Records one analytics event per item, each under a fixed key.
      if (v.getId() == R.id.tv_one_m_k || v.getId() == R.id.tv_five_m_k || v.getId() == R.id.tv_fifteen_m_k ||
          v.getId() == R.id.tv_thirty_m_k || v.getId() == R.id.tv_one_hour_k) {
        if (v.getId() == R.id.tv_one_m_k) {
          MobclickAgent.onEvent(StockDetailsView.this.getContext(), "gg1min");
          Logger.logInfoWithTag("StockDetail", "gg1min click ........");
        } else if (v.getId() == R.id.tv_five_m_k) {
          MobclickAgent.onEvent(StockDetailsView.this.getContext(), "gg5min");
        } else if (v.getId() == R.id.tv_fifteen_m_k) {
          MobclickAgent.onEvent(StockDetailsView.this.getContext(), "gg15min");
        } else if (v.getId() == R.id.tv_thirty_m_k) {
          MobclickAgent.onEvent(StockDetailsView.this.getContext(), "gg30min");
        } else if (v.getId() == R.id.tv_one_hour_k) {
          MobclickAgent.onEvent(StockDetailsView.this.getContext(), "gg60min");
        }
      }

      // Choosing the label that is already selected does nothing more: the popup stays open and no
      // load is asked for.
      if (!((TextView) v).getText().toString().equals(selectText)) {
        popupWindow.dismiss();
        kLineChartLayout.setShowTime(true);
        // portraitTab is still the previous tab here. Leaving the time chart calls
        // onBackToTimeChart; leaving any other tab calls onPrepareLoad. Only one of the two is
        // called.
        if (portraitTab == tv_time_chart) {
          if (stockLoadListener != null) {
            stockLoadListener.onBackToTimeChart();
          }
        } else {
          if (stockLoadListener != null) {
            stockLoadListener.onPrepareLoad();
          }
        }
        // Drops the current series and chart content so that candles from the old period are not
        // shown while the new period loads.
        klineData = null;
        kLineChartLayout.clearData();
        // Coming from a fixed tab, that tab is deselected. Coming from another minute period, the
        // selector stays selected and only its text changes.
        if (portraitTab != tv_select_minute) {
          portraitTab.setSelectable(false);
        }
        portraitTab = tv_select_minute;
        tv_select_minute.setText(((TextView) v).getText());
        ll_select_minute.setSelectable(true);
        tv_select_minute.setSelectable(true);

        kTimeChartView.setVisibility(View.GONE);
        kLineChartLayout.setVisibility(View.VISIBLE);
        // Looks up the chosen period's tag. On a miss, a fresh load is asked for with isCache
        // false. On a hit, the cached series is shown and a reload is still asked for with isCache
        // true.
        Vector<StockSnapshot> cacheData = dataCache.get(v.getTag());
        if (cacheData == null) {
          if (stockLoadListener != null) {
            stockLoadListener.onLoadStock((StockPeriod) v.getTag(), false);
          }
        } else {
          klineData = cacheData;
          // Posted rather than drawn directly, so setData runs from the handler after this click
          // returns.
          sendMessage(0x4002);
          // 缓存策略： k线的加载都要发送从新请求数据的通知
          if (stockLoadListener != null) {
            stockLoadListener.onLoadStock((StockPeriod) v.getTag(), true);
          }
        }
      }

    }
  }


  /**
   * 点击切换Tab
   */
  @Override
  public void onClick(View v) {
    // Three routes: the selector opens the popup, a portrait tab switches the portrait strip, and
    // a landscape tab switches the landscape strip. Clicking the tab that is already selected
    // changes nothing, apart from the portrait analytics event.
    if (v.getId() == R.id.ll_select_minute) {
      openMinuteMenu();
    } else if (v.getId() == R.id.tv_time_chart || v.getId() == R.id.tv_day_k
        || v.getId() == R.id.tv_week_k || v.getId() == R.id.tv_month_k) {

      if (v.getId() == R.id.tv_time_chart) {
        MobclickAgent.onEvent(StockDetailsView.this.getContext(), "ggfenshitu");
        Logger.logInfoWithTag("StockDetail", "gg1min click ........");
      } else if (v.getId() == R.id.tv_day_k) {
        MobclickAgent.onEvent(StockDetailsView.this.getContext(), "ggrik");
      } else if (v.getId() == R.id.tv_week_k) {
        MobclickAgent.onEvent(StockDetailsView.this.getContext(), "ggzhouk");
      } else if (v.getId() == R.id.tv_month_k) {
        MobclickAgent.onEvent(StockDetailsView.this.getContext(), "ggyuek");
      }

      // Identity check: clicking the tab that is already selected skips the whole switch.
      if (portraitTab != v) {
        // 竖直模式具体实现K线切换
        if (portraitTab == tv_select_minute) {
          ll_select_minute.setSelectable(false);
        } else {
          portraitTab.setSelectable(false);
        }
        portraitTab.setSelectable(false);
        portraitTab = (IndexTextView) v;
        portraitTab.setSelectable(true);

        // K线切换时重置状态
        kLineChartLayout.setShowTime(false);
        switchTab(v, portraitTab, tv_time_chart, R.id.tv_time_chart);

      }
    } else if (v.getId() == R.id.tv_time_chart_h || v.getId() == R.id.tv_day_k_h || v.getId() == R.id
        .tv_week_k_h || v.getId() == R.id.tv_week_k_h ||
        v.getId() == R.id.tv_month_k_h || v.getId() == R.id.tv_one_hour_h || v.getId() == R.id.tv_one_m_k_h ||
        v.getId() == R.id.tv_fifteen_m_k_h || v.getId() == R.id.tv_five_m_k_h || v
        .getId() == R.id.tv_thirty_m_k_h) {

      if (landscapeTab != v) {
        // 横屏模式具体实现K线切换
        landscapeTab.setSelectable(false);
        landscapeTab = (IndexTextView) v;
        landscapeTab.setSelectable(true);
        // K线切换时重置状态
        if (v.getId() == R.id.tv_day_k_h || v.getId() == R.id.tv_week_k_h || v.getId() == R.id
            .tv_month_k_h) {
          kLineChartLayout.setShowTime(false);
        } else {
          kLineChartLayout.setShowTime(true);
        }
        switchTab(v, landscapeTab, tv_time_chart_h, R.id.tv_time_chart_h);
      }
    }
  }

  /**
   * Shared by both strips. v is the clicked view, tab is the newly selected tab, and timeChartTab
   * and resId identify that strip's time chart tab. onPrepareLoad always comes first. A K-line
   * target clears the chart, shows the K-line layout and loads, or serves from cache, the tag's
   * period. For example, a portrait day-K click shows the K-line layout and looks up
   * StockPeriod.Day.
   */
  private void switchTab(View v, TextView tab, TextView timeChartTab, int resId) {
    if (stockLoadListener != null) {
      stockLoadListener.onPrepareLoad();
    }
    // 切换时清除K线数据
    if (v != timeChartTab) {
      if (tab == timeChartTab) {
        if (stockLoadListener != null) {
          stockLoadListener.onBackToTimeChart();
        }
      }

      klineData = null;
      kLineChartLayout.clearData();
    }

    // 分时图与K线显示切换
    if (v.getId() == resId) {
      kLineChartLayout.setVisibility(View.GONE);
      kTimeChartView.setVisibility(View.VISIBLE);
    } else {
      kTimeChartView.setVisibility(View.GONE);
      kLineChartLayout.setVisibility(View.VISIBLE);
    }

    // Only K-line targets have a period tag. Choosing the time chart calls onSameTabSelected
    // instead of loading.
    if (v != timeChartTab) {
      Vector<StockSnapshot> cacheData = dataCache.get(v.getTag());
      // On a cache miss, the chart gets the null entry with its current index type, and then the
      // listener is asked for a fresh load with isCache false.
      if (cacheData == null) {
        if (stockLoadListener != null) {
          kLineChartLayout.setData(cacheData, kLineChartLayout.getIndexType(), stockInfo);
          stockLoadListener.onLoadStock((StockPeriod) v.getTag(), false);
        }
      } else {
        // On a hit, the cached series becomes current and is drawn through the handler; a reload
        // with isCache true follows.
        klineData = cacheData;
        sendMessage(0x4002);
        // 缓存策略： k线的加载都要发送从新请求数据的通知
        if (stockLoadListener != null) {
          stockLoadListener.onLoadStock((StockPeriod) v.getTag(), true);
        }
      }
    } else {
      if (stockLoadListener != null) {
        stockLoadListener.onSameTabSelected();
      }
    }
  }

  /**
   * 分钟显示筛选菜单
   */
  private void openMinuteMenu() {
    // Rotates the arrow, swaps it to the up image when the animation ends, and opens the popup
    // with the current portrait tab's text as the selection.
    Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.my_rotate_180);
    rotateAnimation.setAnimationListener(new AnimationEndListener() {
      @Override
      public void onAnimationEnd(Animation animation) {
        iv_select_arrow.clearAnimation();
        iv_select_arrow.setImageResource(R.drawable.arrow_up_grey_img);
      }
    });
    iv_select_arrow.startAnimation(rotateAnimation);
    showMinutePopup(portraitTab.getText().toString());
  }

  // ====================分时图详情信息===================
  /** 分时详情 */
  private List<TimeChartView.OnTimeSelectListener> timeDataListeners =
      new ArrayList<TimeChartView.OnTimeSelectListener>();
  /**
   * Filled by setKDetailView and setKDetailViewH.
   */
  private List<KLineChartLayout.OnKLineDataChangeListener> klineDataListeners =
      new ArrayList<KLineChartLayout.OnKLineDataChangeListener>();

  /**
   * Sets both orientation panels together. Only the one whose parent is visible actually appears:
   * fl_detail_parent_h is hidden in portrait.
   */
  @Override
  public void onCrossChanged(View sender, boolean isCrossMove, float crossPointX) {
    if (isCrossMove) {
      ll_time_detail_v.setVisibility(View.VISIBLE);
      ll_time_detail_h.setVisibility(View.VISIBLE);
    } else {
      ll_time_detail_v.setVisibility(View.GONE);
      ll_time_detail_h.setVisibility(View.GONE);
    }
  }

  /**
   * Forwards each selection unchanged to every registered listener, in the order they were added.
   */
  @Override
  public void onTimeSelected(View sender, Vector<Candle> displayData, int pointAt, double ref, int lastClose) {
    if (timeDataListeners != null) {
      for (int i = 0; i < timeDataListeners.size(); i++) {
        timeDataListeners.get(i).onTimeSelected(sender, displayData,
            pointAt, ref, lastClose);
      }
    }

  }

  /**
   * Listeners are notified only while the cross-hair moves. When it stops, the panels are hidden
   * and the listeners get no final call.
   */
  @Override
  public void onDataChanged(View sender, boolean isCrossMove, float crossPointDatetime,
                       Vector<StockSnapshot> displayData, int pointAt, int totalDataCount) {
    if (isCrossMove) {
      // 竖屏模式的详情
      ll_kline_detail_v.setVisibility(View.VISIBLE);
      // 横屏模式的详情
      ll_kline_detail_h.setVisibility(View.VISIBLE);
      if (klineDataListeners != null) {
        for (int i = 0; i < klineDataListeners.size(); i++) {
          klineDataListeners.get(i).onDataChanged(sender, isCrossMove, crossPointDatetime, displayData,
              pointAt, totalDataCount);
        }
      }
    } else {
      // 竖屏模式的详情
      ll_kline_detail_v.setVisibility(View.GONE);
      // 横屏模式的详情
      ll_kline_detail_h.setVisibility(View.GONE);
    }
  }


  // ===============详情切换============
  private void sendMessage(int level) {
    // The message carries only its code. The handler reads klineData when it runs, so a later
    // change before then wins, and a null there means nothing is drawn.
    handler.sendEmptyMessage(level);
  }

  /**
   * 刷新的Handler
   */
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // Only this code is handled; any other message is ignored.
      super.handleMessage(msg);
      switch (msg.what) {
        case 0x4002:
          // May be null if a tab switch cleared the series after this message was posted.
          if (klineData != null) {
            KLineChartView.IndexType indexType = kLineChartLayout.getIndexType();

            // Only the tab field of the orientation currently shown is checked, because each
            // keeps its last selection.
            if (ll_switch_chart.getVisibility() == View.VISIBLE
                ? (portraitTab == tv_day_k ||
                portraitTab == tv_week_k ||
                portraitTab == tv_month_k)
                : (landscapeTab == tv_day_k_h ||
                landscapeTab == tv_week_k_h ||
                landscapeTab == tv_month_k_h)) {
              // Day, week and month use showTime false. For example, landscape on the 30-minute
              // tab takes the else branch and uses true.
              showTime = false;
              kLineChartLayout.setShowTime(showTime);
            } else {
              showTime = true;
              kLineChartLayout.setShowTime(showTime);
            }

            // Redraws with the index type the chart already shows and the statistics last stored
            // by setKLineData.
            kLineChartLayout.setData(klineData, indexType, stockInfo);
          }
          break;
      }
    }
  };

  /**
   * K线详情监听
   *
   * @param kDetailView 如果需要接收K线消息的监听器；实现 OnKLineDataChangeListener 接口
   */
  public void setKDetailView(View kDetailView) {
    // Replaces the portrait K-line detail panel's content and registers the new view as a data
    // listener. The previous child is removed from the panel but stays in klineDataListeners, so
    // it keeps receiving data. A view that is not a listener is still added before the exception
    // is thrown.
    if (ll_kline_detail_v.getChildCount() > 0) {
      ll_kline_detail_v.removeAllViews();
    }
    ll_kline_detail_v.addView(kDetailView);
    if (kDetailView instanceof KLineChartLayout.OnKLineDataChangeListener) {
      addKLineDataListener((KLineChartLayout.OnKLineDataChangeListener) kDetailView);
    } else {
      throw new IllegalArgumentException(this.getClass().getSimpleName() + ": 详情View必须实现OnKLineDataChangeListener接口");
    }
  }

  /**
   * K线详情监听
   *
   * @param kDetailView 如果需要接收K线消息的监听器；实现 OnKLineDataChangeListener 接口
   */
  public void setKDetailViewH(View kDetailView) {
    // Landscape version of setKDetailView. Its listener joins the same list, so both panels get
    // every onDataChanged call.
    if (ll_kline_detail_h.getChildCount() > 0) {
      ll_kline_detail_h.removeAllViews();
    }
    ll_kline_detail_h.addView(kDetailView);
    if (kDetailView instanceof KLineChartLayout.OnKLineDataChangeListener) {
      addKLineDataListener((KLineChartLayout.OnKLineDataChangeListener) kDetailView);
    } else {
      throw new IllegalArgumentException(this.getClass().getSimpleName() + ": 详情View必须实现OnKLineDataChangeListener接口");
    }
  }


  /**
   * 添加 K线数据监听器
   *
   * @param klineDataSelectedListener
   */
  private void addKLineDataListener(
      KLineChartLayout.OnKLineDataChangeListener klineDataSelectedListener) {
    // Appends without a duplicate check.
    klineDataListeners.add(klineDataSelectedListener);
  }

  /**
   * 设置K线详情的位置
   *
   * @param position
   */
  public void setKIinfoPosition(int position) {
    // Forwarded unchanged; how the position value is read is up to KLineChartLayout.
    kLineChartLayout.setInfoPosition(position);
  }

  /**
   * 设置分时详情监听
   *
   * @param timeDetailDisplay 必须实现 OnTimeDataChangeListener 接口
   */
  public void setTimeDetailView(View timeDetailDisplay) {
    // Replaces the portrait time detail panel's content and registers the view as a time listener.
    // An earlier view stays registered, and a view that is not a listener is added before the
    // exception is thrown.
    if (ll_time_detail_v.getChildCount() > 0) {
      ll_time_detail_v.removeAllViews();
    }
    ll_time_detail_v.addView(timeDetailDisplay);
    if (timeDetailDisplay instanceof TimeChartView.OnTimeSelectListener) {
      addTimeDataListener((TimeChartView.OnTimeSelectListener) timeDetailDisplay);
    } else {
      throw new IllegalArgumentException(
          this.getClass().getSimpleName() + ": 详情界面对象必须实现OnTimeDataChangeListener接口");
    }
  }

  /**
   * 设置分时详情监听
   *
   * @param timeDetailDisplay 必须实现 OnTimeDataChangeListener 接口
   */
  public void setTimeDetailViewH(View timeDetailDisplay) {
    // Landscape version; both panels share timeDataListeners.
    if (ll_time_detail_h.getChildCount() > 0) {
      ll_time_detail_h.removeAllViews();
    }
    ll_time_detail_h.addView(timeDetailDisplay);
    if (timeDetailDisplay instanceof TimeChartView.OnTimeSelectListener) {
      addTimeDataListener((TimeChartView.OnTimeSelectListener) timeDetailDisplay);
    } else {
      throw new IllegalArgumentException(
          this.getClass().getSimpleName() + ": 详情界面对象必须实现OnTimeDataChangeListener接口");
    }
  }


  /**
   * 放入分时图列表数据
   *
   * @param displayData
   * @param trade
   * @param ref
   */
  public void setTimeChartData(Vector<Candle> displayData, List<TradeRecord> trade, float ref, float high,
                               float low, float base,
                               int digit, boolean isCNeedTrade) {
    // Passes everything straight to the time chart; this view keeps no copy.
    kTimeChartView.setData(displayData, trade, ref, high, low,
      base, digit, isCNeedTrade);
  }


  /**
   * The same as setTimeChartData, with minute points and trade sessions.
   */
  public void setTimeData(Vector<TimePoint> points, List<TradeSession> sessions, float ref, float high,
                          float low, float base, int digit, boolean isCNeedTrade) {
    // Converts the points and sessions with TimeChartView's static helpers, then takes the same
    // path as setTimeChartData.
    setTimeChartData(TimeChartView.toCandles(points), TimeChartView.toTradeRecords(sessions), ref, high,
        low, base, digit, isCNeedTrade);
  }

  /**
   * 通过主题设置经纬度的颜色
   *
   * @param longitudesTheme
   */
  public void setLongitudesTheme(int longitudesTheme) {
    // Affects only the time chart.
    kTimeChartView.setLongitudesTheme(longitudesTheme);
  }

  public void setWdData(DepthBook data) {
    // Depth-book data goes only to the time chart.
    kTimeChartView.setWDData(data);
  }

  /**
   * 分时图右下角数据
   *
   * @param extraList
   * @param digit
   */
  public void setTimeChartExtra(ArrayList<Map<String, Object>> extraList, double base, int digit) {
    // Forwards the extra rows, base and digit count to the time chart's depth area.
    kTimeChartView.setDepthData(extraList, base, digit);

  }

  /**
   * 设置K线数据源
   *
   * @param stockSnapshots 行情快照数据
   * @param tickBlock      统计信息
   * @param digit          小数位数
   */
  public void setKLineData(Vector<StockSnapshot> stockSnapshots, TickBlock tickBlock, int digit) {
    // The statistics are kept for later handler redraws. The digit count is set before the data,
    // so the new series is drawn with it. Neither klineData nor dataCache is touched here.
    this.stockInfo = tickBlock;
    kLineChartLayout.setNum(digit);
    kLineChartLayout.setData(stockSnapshots, kLineChartLayout.getIndexType(),
        this.stockInfo);
  }

  public void setOnLoadStockDataListener(
      StockLoadListener onLoadStockDataListener) {
    // Replaces any earlier listener; passing null makes tab switches skip all load callbacks.
    this.stockLoadListener = onLoadStockDataListener;
  }

  public void setKLineIndex(int index) {
    // Forwarded unchanged to KLineChartLayout.
    kLineChartLayout.setTabSelected(index);
  }

  /**
   * 设置加载更多的回调
   *
   * @param loadMoreListener
   */
  public void setOnLoadMoreListener(KLineChartView.OnLoadMoreListener loadMoreListener) {
    // Load-more callbacks go straight to the K-line layout and do not pass through
    // StockLoadListener.
    kLineChartLayout.setOnLoadMoreListener(loadMoreListener);
  }

  public LinearLayout getLl_kline_detail_v() {
    // Exposes the portrait K-line detail panel itself, not a copy.
    return ll_kline_detail_v;
  }

  /**
   * onPrepareLoad comes before a strip switch and before a popup choice that leaves a K-line tab.
   * onLoadStock gives the period and whether cached data is already shown. onBackToTimeChart is
   * called when a popup choice leaves the time chart. onSameTabSelected is called when switchTab
   * targets the time chart.
   */
  public interface StockLoadListener {
    public void onPrepareLoad();

    public void onLoadStock(StockPeriod stockPeriod, boolean isCache);

    public void onBackToTimeChart();

    public void onSameTabSelected();
  }
}
