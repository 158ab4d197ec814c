/*
 * Draws a two-part candlestick chart: an upper price chart with candles and either moving-average
 * or band lines, and a lower chart with volume bars or one indicator, both on dashed grids with
 * axis labels. setData first picks the first visible candle. It then hands the snapshots to a
 * DataLoader on a thread pool, which copies their base fields, runs the TechnicalIndicators
 * function for the index type and posts the result through the handler. The handler swaps
 * kLineData and indexType together and asks for a redraw. onDraw recomputes the layout and both
 * value ranges for the visible window, startIndex to startIndex + candleNum, before any draw
 * helper runs, because every helper reads those shared fields. Touch handling moves startIndex by
 * drag and fling, changes candleNum by pinch, and after a 200 ms hold shows a cross line whose
 * candle is reported to KLineListener.
 */
package com.talranix.kedelllibrary.stock;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.zenratra.library.util.CollectionUtil;
import com.zenratra.library.util.Logger;
import com.zenratra.library.util.DensityUtil;
import com.talranix.kedelllibrary.R;
import com.talranix.kedelllibrary.util.AppUtil;
import com.talranix.kedelllibrary.util.NumberFormatter;

import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * K线图控件
 */
public class KLineChartView extends GridChartView {
    // K线相关参数////////////////////////////////////////////////////////////////
    private int startIndex;// 当前显示区域开始蜡烛的索引
    /**
     * Upper-chart values map to screen y as upChartBottom - (value - minPrice) * upScale, so a
     * larger value gives a smaller y; recomputed on every onDraw.
     */
    protected float upChartBottom;// 上表下边y坐标
    /**
     * Lower-chart values map as downChartBottom - (value - minIndexValue) * downScale; this equals
     * the view height minus the stroke width and the bottom margin.
     */
    protected float downChartBottom;// 下表下边y坐标
    protected float upChartHeight;// 上表高度
    protected float downChartHeight;// 下表高度
    /**
     * Upper-chart bounds found by scanning the visible window in onDraw; both stay 0 when there is
     * no data or startIndex is outside the data.
     */
    private float maxPrice;// 最高价格
    private float minPrice;// 最低价格
    /**
     * Lower-chart bounds; for VOL and BOLL the minimum is fixed at 0, and for MACD the range is
     * forced symmetric about zero.
     */
    private float maxIndexValue;// 指标最大值
    private float minIndexValue;// 指标最小值
    /**
     * Set by updateCross from the touched candle's getHigh value, rounded to decimalNum places.
     */
    private float crossValue;// 十字线当前点的值
    /**
     * In milliseconds, because updateCross multiplies the snapshot timestamp by 1000.
     */
    private long crossTime;// 十字线当前点的时间
    /**
     * Centre x of the touched candle body and screen y of its getHigh value, both written by
     * updateCross and read by drawCrossLine.
     */
    private float crossX;
    private float crossY;
    private float upRowSpacing;// 上表每行间距
    private float downRowSpacing;// 下表每行间距
    private float columnSpacing;// 每列列间距
    /**
     * Width of one candle slot, usable width / candleNum; bodies fill the first 75% and leave a
     * 25% gap, e.g. 600 px / 60 = 10 px slots with 7.5 px bodies.
     */
    private float candleStep;// 蜡烛阶梯长度
    /**
     * Pixels per value unit, chart height / (max - min), e.g. 450 px over a 12 to 8 range gives
     * 112.5 px per unit.
     */
    private float upScale;// 上表压缩比
    private float downScale;// 下表压缩比
    /**
     * Gap between the two charts, 2 * textSize by default; drawTime and the cross line's date box
     * are drawn inside it.
     */
    private float spacing;// 上表和下表之间的间距
    private float textSize;// 绘制的字体大小
    /**
     * Turned on by updateCross when a candle is hit and off again on finger up.
     */
    private boolean crossLineVisible;// 是否显示十字线
    /**
     * Replaced by the handler in the same step as kLineData, so the drawing code reads the
     * indicator fields that match the data on screen.
     */
    private IndexType indexType;// 指标类型
    private boolean showTime;// 是否显示时间
    /**
     * Set by longPressRunnable; handleLongPressMove moves the cross only while it is true.
     */
    private boolean longPressed;// 是否进入长按状态

    // 表相关参数////////////////////////////////////////////////////////////////
    protected int upRowCount;// 上表行数
    protected int downRowCount;// 下表行数
    /**
     * Number of vertical grid lines; drawLongitudes splits the usable width into columnCount + 1
     * columns.
     */
    protected int columnCount;// 列数

    // 虚线相关参数//////////////////////////////////////////////////////////////
    private int dashColor;// 虚线颜色
    private float dashStrokeWidth;// 虚线宽度

    // K线相关参数
    private float upChartRatio;// 上表高度比例
    /**
     * Candles per screen; also the divisor for candleStep. Pinch zoom changes it, and so do
     * setCandleNum and the constructor default.
     */
    private int candleNum;// 每屏幕显示的蜡烛数
    /**
     * Limits that handleZoom checks before each step; set by setMaxCandleNum and setMinCandleNum.
     */
    private int maxCandleNum;// 每屏幕最大蜡烛数
    private int minCandleNum;// 每屏幕最小蜡烛数
    /**
     * Shift added to startIndex by the next setData while canLoadMore is true, then cleared; it is
     * set through setOffset.
     */
    private int pendingOffset;// 延迟加载蜡烛数
    /**
     * Cleared when a rightward drag reaches startIndex 0 and fires onLoadMore, so that event fires
     * once until setOffset turns it back on.
     */
    private boolean canLoadMore;// 是否可以加载更多数据

    /**
     * 主图指标：均线或布林线
     */
    public enum MainIndexType {
        /**
         * Chosen through the three-argument setData; BOLL there becomes IndexType.BOLL, and MA
         * keeps the given lower-chart type.
         */
        MA, BOLL
    }

    /**
     * Lower-chart indicator, except that BOLL switches the upper chart to bands and shows volume
     * bars below; each label equals the constant's name.
     */
    public enum IndexType {
        VOL("VOL"), MACD("MACD"), BOLL("BOLL"), KDJ("KDJ"), KD("KD"), RSI("RSI"),
        BIAS("BIAS"), BRAR("BRAR"), CCI("CCI"), DMI("DMI"), CR("CR"), PSY(
                "PSY"), DMA("DMA"), TRIX("TRIX");

        /**
         * Enum constants are single shared instances, so this flag is shared by every view and
         * caller in the process; nothing in this view reads it.
         */
        private boolean enabled = false;// 是否启用
        private String label;

        IndexType(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * updateCross calls it with isLongPress true and the touched data index, and finger up calls
     * it with false and the last visible index. The color arrays are whatever the last draw
     * stored, so they are null before the first draw.
     */
    public interface KLineListener {
        /**
         * 当十字线交换时回调此方法
         *
         * @param view        K线图控件
         * @param isLongPress 当前是否为长按
         * @param crossX      十字线x值
         * @param bollColors  上表均线所使用的颜色
         * @param indexColors 下表指标线所使用的颜色
         * @param data        K线图绑定的数据集合
         * @param index       在data中的索引
         * @param indexType   当前指标类型
         * @param decimalNum  小数位数
         */
        void onDataChanged(View view, boolean isLongPress, float crossX,
                           int[] bollColors, int[] indexColors,
                           Vector<StockSnapshot> data, int index, IndexType indexType, int decimalNum);
    }

    /**
     * Fired from handleDrag when a rightward drag reaches startIndex 0 while canLoadMore is true;
     * call setOffset before the next setData to arm it again and to keep the same candles in view.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Fired on finger up when no drag, zoom or long press began and the finger ended within 30 px
     * of its down point on both axes.
     */
    public interface OnKLineChartClickListener {
        void onClick(View view);
    }

    private KLineListener kLineListener;
    private OnKLineChartClickListener clickListener;// 点击事件监听
    private OnLoadMoreListener loadMoreListener;// 加载更多
    /**
     * Set only by the handler, to the loader's indicator-filled copy, or to null by clearData; the
     * vector given to setData is not stored here.
     */
    private Vector<StockSnapshot> kLineData;// 绑定的数据对象

    private float viewHeight;// 控件的高度
    private float viewWidth;// 控件的宽度

    /**
     * Colors of the upper-chart lines and of the lower-chart lines from the last draw; each draw
     * helper overwrites them, and both are handed to KLineListener.
     */
    private int[] bollColors;
    private int[] indexColors;

    // 常量默认值/////////////////////////////////////////////////////////////////
    private final int defaultUpRowCount = 4;// 上表默认行数
    private final int defaultDownRowCount = 2;// 下表默认行数
    private final int defaultColumnCount = 3;// 默认列数
    private final float defaultUpRatio = 0.75f;// 默认上表占整体的比例
    private final int defaultDashColor = 0xffb7b7b7;// 默认虚线颜色
    private final float defaultDashStrokeWidth = 0.8f;// 默认虚线宽度
    /**
     * In dp; initView converts it to pixels, and setSpacing uses it as its lower limit.
     */
    private final float defaultTextSize = 9f;// 默认字体大小
    private final int defaultCandleNum = 60;// 默认每屏幕显示的蜡烛数

    // 触摸相关///////////////////////////////////////////////////////////////////
    private final int touchModeDrag = 1;// 非空闲拖动
    private final int touchModeZoom = 2;// 空闲拉伸
    private final int touchModeLongPress = 3;// 空闲长按
    /**
     * View-relative down point; for the whole gesture, a down that fell in a side margin sends
     * every later event to the superclass.
     */
    private float downX;// 落下时的x坐标
    private float downY;// 落下时的y坐标
    /**
     * Screen-relative down point; handleDrag moves rawDownX forward after each step, so each
     * offset is measured from the last step, not from the first down.
     */
    private float rawDownX;// 落下时的原始x坐标
    private float rawDownY;// 落下时的原始y坐标
    /**
     * Set by drags, zooms, flings and large vertical moves; when set, the pending long press does
     * nothing.
     */
    private boolean moved;// 是否移动过
    private boolean released;// 是否抬起
    /**
     * Posted 200 ms after each down and removed before being posted again, so only one is pending
     * at a time.
     */
    private Runnable longPressRunnable;
    private int touchMode;

    /**
     * Each setData call runs a new DataLoader here; because the pool is cached, several loaders
     * can run at the same time.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Replaced on every setData; getIndexType reads the type stored in it.
     */
    private DataLoader dataLoader = new DataLoader();
    /**
     * Midpoint of two fingers at pointer down, used to find the candle that zooming keeps in
     * place.
     */
    private PointF downPoint = new PointF();
    /**
     * Finger position at down, the origin that computeScroll measures fling offsets from.
     */
    private PointF touchPoint = new PointF();
    /**
     * -1 when the pinch midpoint lies over no candle; handleZoom then leaves startIndex as it is.
     */
    private int zoomCenterIndex = -1;// 缩放中心蜡烛的索引
    private int zoomStartNum = 15;// 缩放开始时的蜡烛数
    private int zoomStartIndex = 0;// 缩放开始时的起始索引
    /**
     * Finger distance at the start of a pinch; the current distance divided by it gives the zoom
     * scale.
     */
    private float zoomStartDistance = 1.0f;
    private float zoomDistance = 1.0f;
    /**
     * 0 means not yet set; the first fling frame stores its offset here, and finger up resets it.
     */
    private float lastScrollOffset = 0.0f;
    private long flingStartTime = 0L;
    private PointF flingPoint = new PointF();
    /**
     * A non-zero x means a fling is running; computeScroll slows it each frame and stopFling
     * zeroes it.
     */
    private PointF flingVelocity = new PointF();
    private VelocityTracker velocityTracker;
    /**
     * Decimal places for price and indicator labels and for the cross value; also passed to
     * KLineListener.
     */
    private int decimalNum = 2;// 小数位
    /**
     * The no-argument constructor binds it to the Looper of the thread that builds the view.
     * Message 1 carries the loader result in its Bundle under "data" and the index type in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    // Data and index type are swapped together, so onDraw never pairs one
                    // indicator's fields with another type's drawing.
                    kLineData = (Vector<StockSnapshot>) bundle
                            .getSerializable("data");
                    indexType = (IndexType) msg.obj;
                    // During a gesture no redraw is requested here; the new data shows on the next
                    // invalidate the gesture causes.
                    if (touchMode == 0) {
                        Logger.logInfoWithTag("KLineChartView",
                                "postInvalidate============" + kLineData.size());
                        postInvalidate();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Chooses between labels drawn inside the grid and labels drawn in margins outside it; changed
     * only through setFullScreen.
     */
    private boolean fullScreen;// 是否全屏

    public KLineChartView(Context context) {
        super(context);
        initView();
    }

    public KLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public KLineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Sets the defaults shared by all three constructors; onDraw divides by candleNum and by the
     * row counts, so these must be non-zero before the first draw.
     */
    private void initView() {
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // 默认参数//////////////////////////////////////////////////////////////
        touchMode = 0;
        upRowCount = defaultUpRowCount;
        downRowCount = defaultDownRowCount;
        columnCount = defaultColumnCount;
        dashColor = defaultDashColor;
        dashStrokeWidth = defaultDashStrokeWidth;
        // Converted from dp to pixels, e.g. at a density of 3 this gives 27 px text and a 54 px
        // gap between the charts.
        textSize = AppUtil.getInstance().dpToPx(getContext(), defaultTextSize);
        spacing = textSize * 2;
        upChartRatio = defaultUpRatio;
        candleNum = defaultCandleNum;// 默认每屏幕显示的蜡烛数
        // Pinch zoom stops once candleNum reaches these limits.
        maxCandleNum = 240;// 每屏幕最大蜡烛数
        minCandleNum = 15;// 每屏幕最小蜡烛数
        pendingOffset = 0;
        startIndex = 0;
        crossLineVisible = false;
        indexType = IndexType.VOL;
        fullScreen = false; // 初始不是全屏
        canLoadMore = true;
        // Enters long-press mode only if the finger neither moved nor lifted in the 200 ms since
        // down; from then on, moves update the cross line instead of scrolling.
        longPressRunnable = new Runnable() {

            @Override
            public void run() {
                if (moved || released) {
                    return;
                }
                longPressed = true;
                touchMode = touchModeLongPress;
            }
        };
    }

    /**
     * Recomputes the layout and both value ranges on every frame, then draws in layers: grid, time
     * labels, candles, upper lines, lower indicator, axis labels, and the cross line last so it
     * sits on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Logger.logInfoWithTag("KLineChart", "onDraw====================================");
        super.onDraw(canvas);
        try {
            viewHeight = getHeight();// 控件的高度
            viewWidth = getWidth();// 控件的宽度
            // Height left after the strokes, margins and the gap is shared by upChartRatio; e.g.
            // 600 px at 0.75 gives a 450 px upper chart and a 150 px lower chart.
            upChartHeight = (viewHeight - getStrokeWidth() * 2 - getStrokeTop()
                    - getStrokeBottom() - spacing) * upChartRatio;
            upChartBottom = upChartHeight + getStrokeWidth()
                    + getStrokeTop();
            // Width is split into columnCount + 1 equal columns, e.g. 800 px and 3 columns give
            // 200 px.
            columnSpacing = (viewWidth - (getStrokeWidth() * 2 + getStrokeLeft() + getStrokeRight()))
                    / (columnCount + 1);
            // Row spacing per chart, e.g. 450 / 4 = 112.5 px above and 150 / 2 = 75 px below.
            upRowSpacing = upChartHeight / upRowCount;
            downChartHeight = (viewHeight - getStrokeWidth() * 2 - getStrokeTop()
                    - getStrokeBottom() - spacing) * (1 - upChartRatio);
            downChartBottom = viewHeight - getStrokeWidth() - getStrokeBottom();
            downRowSpacing = downChartHeight / downRowCount;
            // Depends on candleNum, so a pinch that changes candleNum resizes every slot on the
            // next frame.
            candleStep = (viewWidth - getStrokeWidth() * 2 - getStrokeLeft() - getStrokeRight()) / candleNum;
            // Reset every frame; without data they stay 0, and the scales below become float
            // divisions by zero, which give Infinity or NaN instead of throwing.
            maxPrice = 0;
            minPrice = 0;
            maxIndexValue = 0;
            Logger.logInfoWithTag("KLineChart", "onDraw....viewHeight=" + viewHeight + "  viewWidth=" + viewWidth);
            // The range scans read kLineData.get(startIndex), so they run only when startIndex
            // lies inside the data.
            if (kLineData != null
                    && kLineData.size() > 0 && startIndex < kLineData.size() && startIndex >= 0) {
                // Seeded from the first visible snapshot; the loop then takes the largest getLow
                // and the smallest getClose in the window.
                maxPrice = (float) kLineData.get(startIndex).getLow();
                minPrice = (float) kLineData.get(startIndex).getClose();
                for (int i = startIndex; i < kLineData.size()
                        && i < (candleNum + startIndex); i++) {
                    maxPrice = maxPrice < (float) kLineData.get(i).getLow() ? (float) kLineData
                            .get(i).getLow() : maxPrice;
                    minPrice = (float) (minPrice < kLineData.get(i).getClose() ? minPrice
                            : kLineData.get(i).getClose());
                    // Line values join the range from the same indices their lines start at, 25
                    // for the bands and 4, 9 and 19 for the three averages, so those lines stay
                    // inside the chart.
                    if (indexType == IndexType.BOLL) {
                        // BOLL线从索引25开始参与最大最小值计算
                        if (i >= 25) {
                            maxPrice = maxPrice < (float) kLineData.get(i)
                                    .getForce().getFirst() ? (float) kLineData.get(i).getForce().getFirst()
                                    : maxPrice;
                            minPrice = (float) (minPrice < kLineData.get(i).getForce().getThird() ? minPrice
                                    : kLineData.get(i).getForce().getThird());
                        }
                    } else {
                        if (i >= 4) {// 至少需要5个蜡烛
                            maxPrice = (float) (maxPrice < kLineData.get(i).getPosition()
                                    .getFirst() ? kLineData.get(i).getPosition().getFirst() : maxPrice);
                            minPrice = (float) (minPrice < kLineData.get(i).getPosition()
                                    .getFirst() ? minPrice : kLineData.get(i).getPosition().getFirst());
                            if (i >= 9) {// 至少需要10个蜡烛
                                maxPrice = (float) (maxPrice < kLineData.get(i).getPosition()
                                        .getSecond() ? kLineData.get(i).getPosition().getSecond() : maxPrice);
                                minPrice = (float) (minPrice < kLineData.get(i).getPosition()
                                        .getSecond() ? minPrice : kLineData.get(i).getPosition().getSecond());
                                if (i >= 19) {// 至少需要20个蜡烛
                                    maxPrice = (float) (maxPrice < kLineData.get(i).getPosition()
                                            .getThird() ? kLineData.get(i).getPosition().getThird() : maxPrice);
                                    minPrice = (float) (minPrice < kLineData.get(i).getPosition()
                                            .getThird() ? minPrice : kLineData.get(i).getPosition().getThird());
                                }
                            }
                        }
                    }
                }

                // Volume uses an axis that starts at 0; the maximum covers the bar value and the
                // three average values from getRotation.
                if (indexType == IndexType.VOL || indexType == IndexType.BOLL) {
                    maxIndexValue = (float) kLineData.get(startIndex).getRotation()
                            .getFirst();
                    minIndexValue = 0;
                    for (int i = startIndex; i < kLineData.size()
                            && i < (candleNum + startIndex); i++) {
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getRotation().getFirst()
                                ? kLineData.get(i).getRotation().getFirst() : maxIndexValue);
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getRotation().getSecond()
                                ? kLineData.get(i).getRotation().getSecond() : maxIndexValue);
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getRotation().getThird()
                                ? kLineData.get(i).getRotation().getThird() : maxIndexValue);
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getRotation().getFourth()
                                ? kLineData.get(i).getRotation().getFourth() : maxIndexValue);
                    }
                } else if (indexType == IndexType.MACD) {
                    // Extremes of the three getMomentum values, kept symmetric about zero so the
                    // zero line sits in the middle of the lower chart.
                    maxIndexValue = (float) kLineData.get(startIndex).getMomentum()
                            .getFirst();
                    minIndexValue = maxIndexValue;
                    for (int i = startIndex; i < kLineData.size()
                            && i < (candleNum + startIndex); i++) {
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getMomentum().getFirst()
                                ? kLineData.get(i).getMomentum().getFirst() : maxIndexValue);
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getMomentum().getSecond()
                                ? kLineData.get(i).getMomentum().getSecond() : maxIndexValue);
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getMomentum().getThird()
                                ? kLineData.get(i).getMomentum().getThird() : maxIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getMomentum().getFirst()
                                ? kLineData.get(i).getMomentum().getFirst() : minIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getMomentum().getSecond()
                                ? kLineData.get(i).getMomentum().getSecond() : minIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getMomentum().getThird()
                                ? kLineData.get(i).getMomentum().getThird() : minIndexValue);
                        // 以0轴为中心对称
                        if (maxIndexValue >= 0 && minIndexValue <= 0) {
                            if (maxIndexValue - 0.0f >= 0.0f - minIndexValue) {
                                minIndexValue = 0.0f - (maxIndexValue - 0.0f);
                            } else {
                                maxIndexValue = 0.0f - minIndexValue + 0.0f;
                            }
                        } else if (maxIndexValue >= 0 && minIndexValue >= 0) {
                            minIndexValue = 0.0f - (maxIndexValue - 0.0f);
                        } else {
                            maxIndexValue = 0.0f - minIndexValue + 0.0f;
                        }
                    }
                    // A last pass after the loop widens the smaller absolute bound, so the final
                    // range is symmetric even if the loop's branches left it uneven.
                    float absMax = Math.abs(maxIndexValue - 0.0f);
                    float absMin = Math.abs(minIndexValue - 0.0f);
                    if (absMax > absMin) {
                        minIndexValue = 0.0f - absMax;
                    } else {
                        maxIndexValue = absMin + 0.0f;
                    }
                } else if (indexType == IndexType.KDJ
                        || indexType == IndexType.KD) {
                    // KDJ and KD both read getVelocity; the third value joins the range only for
                    // KDJ, since drawKdj draws that line only for KDJ.
                    maxIndexValue = (float) kLineData.get(startIndex).getVelocity()
                            .getFirst();
                    minIndexValue = maxIndexValue;
                    for (int i = startIndex; i < kLineData.size()
                            && i < (candleNum + startIndex); i++) {
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getVelocity().getFirst()
                                ? kLineData.get(i).getVelocity().getFirst() : maxIndexValue);
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getVelocity().getSecond()
                                ? kLineData.get(i).getVelocity().getSecond() : maxIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getVelocity().getFirst()
                                ? kLineData.get(i).getVelocity().getFirst() : minIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getVelocity().getSecond()
                                ? kLineData.get(i).getVelocity().getSecond() : minIndexValue);
                        if (indexType != IndexType.KD) {
                            maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getVelocity().getThird()
                                    ? kLineData.get(i).getVelocity().getThird() : maxIndexValue);
                            minIndexValue = (float) (minIndexValue > kLineData.get(i).getVelocity().getThird()
                                    ? kLineData.get(i).getVelocity().getThird() : minIndexValue);
                        }
                    }
                } else if (indexType == IndexType.RSI) {
                    // RSI range from the three getAcceleration values.
                    maxIndexValue = (float) kLineData.get(startIndex).getAcceleration()
                            .getFirst();
                    minIndexValue = maxIndexValue;
                    for (int i = startIndex; i < kLineData.size()
                            && i < (candleNum + startIndex); i++) {
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getAcceleration().getFirst()
                                ? kLineData.get(i).getAcceleration().getFirst() : maxIndexValue);
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getAcceleration().getSecond()
                                ? kLineData.get(i).getAcceleration().getSecond() : maxIndexValue);
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getAcceleration().getThird()
                                ? kLineData.get(i).getAcceleration().getThird() : maxIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getAcceleration().getFirst()
                                ? kLineData.get(i).getAcceleration().getFirst() : minIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getAcceleration().getSecond()
                                ? kLineData.get(i).getAcceleration().getSecond() : minIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getAcceleration().getThird()
                                ? kLineData.get(i).getAcceleration().getThird() : minIndexValue);
                    }
                } else if (indexType == IndexType.BIAS) {
                    // BIAS range from the three getOffset values.
                    maxIndexValue = (float) kLineData.get(startIndex).getOffset()
                            .getFirst();
                    minIndexValue = maxIndexValue;
                    for (int i = startIndex; i < kLineData.size()
                            && i < (candleNum + startIndex); i++) {
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getOffset().getFirst()
                                ? kLineData.get(i).getOffset().getFirst() : maxIndexValue);
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getOffset().getSecond()
                                ? kLineData.get(i).getOffset().getSecond() : maxIndexValue);
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getOffset().getThird()
                                ? kLineData.get(i).getOffset().getThird() : maxIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getOffset().getFirst()
                                ? kLineData.get(i).getOffset().getFirst() : minIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getOffset().getSecond()
                                ? kLineData.get(i).getOffset().getSecond() : minIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getOffset().getThird()
                                ? kLineData.get(i).getOffset().getThird() : minIndexValue);
                    }
                } else if (indexType == IndexType.BRAR) {
                    // BRAR range from the first two getRange values, the two that drawBrar plots.
                    maxIndexValue = (float) kLineData.get(startIndex).getRange().getFirst();
                    minIndexValue = maxIndexValue;
                    for (int i = startIndex; i < kLineData.size()
                            && i < (candleNum + startIndex); i++) {
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getRange().getFirst()
                                ? kLineData.get(i).getRange().getFirst() : maxIndexValue);
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getRange().getSecond()
                                ? kLineData.get(i).getRange().getSecond() : maxIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getRange().getFirst()
                                ? kLineData.get(i).getRange().getFirst() : minIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getRange().getSecond()
                                ? kLineData.get(i).getRange().getSecond() : minIndexValue);
                    }
                } else if (indexType == IndexType.CCI) {
                    // CCI range from the single getLimit value it plots.
                    maxIndexValue = (float) kLineData.get(startIndex).getLimit()
                            .getFirst();
                    minIndexValue = maxIndexValue;
                    for (int i = startIndex; i < kLineData.size()
                            && i < (candleNum + startIndex); i++) {
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getLimit().getFirst()
                                ? kLineData.get(i).getLimit().getFirst() : maxIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getLimit().getFirst()
                                ? kLineData.get(i).getLimit().getFirst() : minIndexValue);
                    }
                } else if (indexType == IndexType.DMI) {
                    // DMI range from all four getCandle values.
                    maxIndexValue = (float) kLineData.get(startIndex).getCandle()
                            .getFirst();
                    minIndexValue = maxIndexValue;
                    for (int i = startIndex; i < kLineData.size()
                            && i < (candleNum + startIndex); i++) {
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getCandle().getFirst()
                                ? kLineData.get(i).getCandle().getFirst() : maxIndexValue);
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getCandle().getSecond()
                                ? kLineData.get(i).getCandle().getSecond() : maxIndexValue);
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getCandle().getThird()
                                ? kLineData.get(i).getCandle().getThird() : maxIndexValue);
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getCandle().getFourth()
                                ? kLineData.get(i).getCandle().getFourth() : maxIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getCandle().getFirst()
                                ? kLineData.get(i).getCandle().getFirst() : minIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getCandle().getSecond()
                                ? kLineData.get(i).getCandle().getSecond() : minIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getCandle().getThird()
                                ? kLineData.get(i).getCandle().getThird() : minIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getCandle().getFourth()
                                ? kLineData.get(i).getCandle().getFourth() : minIndexValue);
                    }
                } else if (indexType == IndexType.CR) {
                    // CR range from all four getRect values.
                    maxIndexValue = (float) kLineData.get(startIndex).getRect().getFirst();
                    minIndexValue = maxIndexValue;
                    for (int i = startIndex; i < kLineData.size()
                            && i < (candleNum + startIndex); i++) {
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getRect().getFirst()
                                ? kLineData.get(i).getRect().getFirst() : maxIndexValue);
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getRect().getSecond()
                                ? kLineData.get(i).getRect().getSecond() : maxIndexValue);
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getRect().getThird()
                                ? kLineData.get(i).getRect().getThird() : maxIndexValue);
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getRect().getFourth()
                                ? kLineData.get(i).getRect().getFourth() : maxIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getRect().getFirst()
                                ? kLineData.get(i).getRect().getFirst() : minIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getRect().getSecond()
                                ? kLineData.get(i).getRect().getSecond() : minIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getRect().getThird()
                                ? kLineData.get(i).getRect().getThird() : minIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getRect().getFourth()
                                ? kLineData.get(i).getRect().getFourth() : minIndexValue);
                    }
                } else if (indexType == IndexType.PSY) {
                    // PSY range from the single getScale value.
                    maxIndexValue = (float) kLineData.get(startIndex).getScale()
                            .getFirst();
                    minIndexValue = maxIndexValue;
                    for (int i = startIndex; i < kLineData.size()
                            && i < (candleNum + startIndex); i++) {
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getScale().getFirst()
                                ? kLineData.get(i).getScale().getFirst() : maxIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getScale().getFirst()
                                ? kLineData.get(i).getScale().getFirst() : minIndexValue);
                    }
                } else if (indexType == IndexType.DMA) {
                    // DMA range from the two getBounds values.
                    maxIndexValue = (float) kLineData.get(startIndex).getBounds()
                            .getFirst();
                    minIndexValue = maxIndexValue;
                    for (int i = startIndex; i < kLineData.size()
                            && i < (candleNum + startIndex); i++) {
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getBounds().getFirst()
                                ? kLineData.get(i).getBounds().getFirst() : maxIndexValue);
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getBounds().getSecond()
                                ? kLineData.get(i).getBounds().getSecond() : maxIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getBounds().getFirst()
                                ? kLineData.get(i).getBounds().getFirst() : minIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getBounds().getSecond()
                                ? kLineData.get(i).getBounds().getSecond() : minIndexValue);
                    }
                } else if (indexType == IndexType.TRIX) {
                    // TRIX range from the two getExtent values.
                    maxIndexValue = (float) kLineData.get(startIndex).getExtent()
                            .getFirst();
                    minIndexValue = maxIndexValue;
                    for (int i = startIndex; i < kLineData.size()
                            && i < (candleNum + startIndex); i++) {
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getExtent().getFirst()
                                ? kLineData.get(i).getExtent().getFirst() : maxIndexValue);
                        maxIndexValue = (float) (maxIndexValue < kLineData.get(i).getExtent().getSecond()
                                ? kLineData.get(i).getExtent().getSecond() : maxIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getExtent().getFirst()
                                ? kLineData.get(i).getExtent().getFirst() : minIndexValue);
                        minIndexValue = (float) (minIndexValue > kLineData.get(i).getExtent().getSecond()
                                ? kLineData.get(i).getExtent().getSecond() : minIndexValue);
                    }
                }
            }

            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(textSize);
            textPaint.setAntiAlias(true);
            float labelWidth = textPaint.measureText("19990909");
            // Computed after the range scans and before every draw helper, since each helper maps
            // values through these scales.
            upScale = upChartHeight / (maxPrice - minPrice);
            // e.g. a 150 px lower chart over 0 to 5000 gives 0.03 px per unit, so a volume of 2000
            // draws a 60 px bar.
            downScale = downChartHeight / (maxIndexValue - minIndexValue);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // Draw order matters: later calls paint over earlier ones, so the grid sits under the
            // candles and the cross line is on top.
            drawLatitudes(canvas, paint);
            drawLongitudes(canvas, paint);
            drawTime(canvas, textPaint);
            drawCandleSticks(canvas, paint, textPaint);
            drawMovingAverages(canvas, paint);
            drawIndex(canvas, paint);
            drawUpAxisLabels(canvas, textPaint, labelWidth);
            drawDownAxisLabels(canvas, textPaint, labelWidth);
            drawCrossLine(canvas, paint, textPaint);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * 纬线
     *
     * @param canvas
     * @param paint
     */
    private void drawLatitudes(Canvas canvas, Paint paint) {
        Logger.logInfoWithTag("KLineChart", "drawLatitudes.....................");
        // Dashes of 4 px drawn and 4 px skipped with phase 1; drawLongitudes builds the same
        // paint.
        Paint dashPaint = new Paint();
        dashPaint.setColor(dashColor);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(dashStrokeWidth);
        dashPaint.setAntiAlias(true);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 1));
        Path path = new Path();
        // Upper rows are measured down from the top, so the last line lies on upChartBottom, e.g.
        // lines at 112.5, 225, 337.5 and 450 px below the top.
        for (int i = 1; i <= upRowCount; i++) {
            path.moveTo(getStrokeLeft(), upRowSpacing * i + getStrokeWidth() + getStrokeTop());
            path.lineTo(getWidth() - getStrokeRight(), upRowSpacing * i
                    + getStrokeWidth() + getStrokeTop());
        }
        canvas.drawPath(path, dashPaint);
        // Lower rows are measured up from the bottom, so the line for i = downRowCount marks the
        // top of the lower chart.
        for (int i = 1; i <= downRowCount; i++) {
            canvas.drawLine(getStrokeLeft(),
                    getHeight() - getStrokeWidth() - getStrokeBottom() - downRowSpacing * i,
                    getWidth() - getStrokeRight(),
                    getHeight() - getStrokeWidth() - getStrokeBottom() - downRowSpacing * i, dashPaint);
        }
    }

    /**
     * 经线
     *
     * @param canvas
     * @param paint
     */
    private void drawLongitudes(Canvas canvas, Paint paint) {
        Paint dashPaint = new Paint();
        dashPaint.setColor(dashColor);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(dashStrokeWidth);
        dashPaint.setAntiAlias(true);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 1));
        Path path = new Path();
        for (int i = 1; i <= columnCount; i++) {
            float x = getStrokeLeft() + i * columnSpacing;
            path.moveTo(x,
                    getStrokeTop() + getStrokeWidth() / 2);
            path.lineTo(x, upChartBottom);
            path.moveTo(x, upChartBottom + spacing);
            path.lineTo(x, downChartBottom);
        }
        canvas.drawPath(path, dashPaint);
    }

    /**
     * 时间
     *
     * @param canvas
     * @param textPaint
     */
    private void drawTime(Canvas canvas, TextPaint textPaint) {
        // Index errors from the window bounds are caught, which leaves both time labels undrawn
        // for that frame.
        try {
            textPaint.setColor(getResources().getColor(
                    R.color.text_color_5c5f66));
            // Shown when there is no data or startIndex is past its end.
            String startTime = "00:00";
            String endTime = "00:00";
            if (kLineData != null && kLineData.size() > startIndex) {
                // Timestamps are multiplied by 1000, so snapshots hold seconds and the formatter
                // takes milliseconds.
                String startText = AppUtil.getInstance().formatDate("yyyy/MM/dd HH:mm:ss", kLineData.get(startIndex).getTimestamp() * 1000L);
                String endText;
                // The end label uses the last snapshot when the window runs past the data, e.g. 50
                // snapshots with startIndex 0 and 60 candles use index 49.
                if (startIndex + candleNum >= kLineData.size()) {
                    endText = AppUtil.getInstance().formatDate("yyyy/MM/dd HH:mm:ss", kLineData
                            .get(kLineData.size() - 1).getTimestamp() * 1000L);
                } else {
                    endText = AppUtil.getInstance().formatDate("yyyy/MM/dd HH:mm:ss", kLineData
                            .get(startIndex + candleNum - 1).getTimestamp() * 1000L);
                }

                // The formatted text is 19 characters; dropping 3 removes the seconds to leave
                // date and minutes, and dropping 9 leaves the 10-character date.
                if (showTime) {
                    startTime = startText.substring(0, startText.length() - 3);
                    endTime = endText.substring(0, endText.length() - 3);
                } else {
                    startTime = startText.substring(0, startText.length() - 9);
                    endTime = endText.substring(0, endText.length() - 9);
                }

            }
            // Both labels sit in the gap between the charts, with baselines textSize below
            // upChartBottom, one at each side with a 2 px inset.
            canvas.drawText(startTime, getStrokeLeft() + getStrokeWidth() + 2,
                    upChartBottom + textSize, textPaint);
            canvas.drawText(endTime, getWidth() - getStrokeRight() - getStrokeWidth()
                    - textPaint.measureText(endTime) - 2, upChartBottom + textSize,
                    textPaint);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }

    /**
     * 绘制蜡烛
     *
     * @param canvas
     * @param paint
     */
    private void drawCandleSticks(Canvas canvas, Paint paint, TextPaint textPaint) {
        if (kLineData != null) {
            paint.setStrokeWidth(2f);
            StockSnapshot maxStockData = null;
            StockSnapshot minStockData = null;
            // Left edge of the current slot; it moves by candleStep after each candle.
            float drawX = getStrokeWidth() + getStrokeLeft();
            int count = 0;
            // maxLow keeps the smallest screen y of any getLow value (the topmost mark) and
            // minClose the largest screen y of any getClose value (the bottom-most); each keeps
            // its snapshot and position for the value labels.
            float maxLow = Float.MAX_VALUE;
            float maxLowX = 0.0f;
            float maxLowY = 0.0f;
            float minClose = 0.0f;
            float minCloseX = 0.0f;
            float minCloseY = 0.0f;
            for (int i = startIndex; i < kLineData.size()
                    && i < (candleNum + startIndex); i++) {
                StockSnapshot item = kLineData.get(i);
                double highPrice = item.getHigh();
                double openPrice = item.getOpen();
                // Each value maps to a y, e.g. minPrice 10, upScale 50 and a value of 12 give 100
                // px above upChartBottom.
                float y1 = upChartBottom - (float) (openPrice - minPrice) * upScale;
                float y2 = upChartBottom - (float) (highPrice - minPrice) * upScale;
                float y3 = upChartBottom
                        - (float) (item.getLow() - minPrice) * upScale;
                float y4 = upChartBottom
                        - (float) (item.getClose() - minPrice) * upScale;
                // Right edge of the body, leaving the last quarter of the slot empty, e.g. slot 0
                // with 10 px slots ends 7.5 px from the left.
                float stopX = getStrokeWidth() + getStrokeLeft()
                        + (candleStep * (count + 1) - candleStep * 0.25f);
                if (y3 < maxLow) {
                    maxLow = y3;
                    maxLowX = stopX;
                    maxLowY = y3;
                    maxStockData = item;
                }
                if (y4 > minClose) {
                    minClose = y4;
                    minCloseX = stopX;
                    minCloseY = y4;
                    minStockData = item;
                }
                // y1 < y2 means the open is drawn above the getHigh value: a green body between
                // the two, plus one vertical line from the getLow point to the getClose point
                // through the body centre.
                if (y1 < y2) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(getResources().getColor(R.color.green));
                    canvas.drawRect(drawX, y1, stopX, y2, paint);// 实体
                    canvas.drawLine(drawX + (stopX - drawX) / 2, y3, drawX + (stopX - drawX) / 2, y4, paint);// 长竖线
                } else if (y1 > y2) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(getResources().getColor(R.color.red));
                    canvas.drawRect(drawX, y2, stopX, y1, paint);
                    paint.setStyle(Paint.Style.FILL);

                    canvas.drawLine(drawX + (stopX - drawX) / 2, y3, drawX + (stopX - drawX) / 2, y2, paint);
                    canvas.drawLine(drawX + (stopX - drawX) / 2, y4, drawX + (stopX - drawX) / 2, y1, paint);
                } else {
                    if (i != 0) {// 不是第一条蜡烛,通过与前一条蜡烛比较决定此蜡烛画的颜色
                        StockSnapshot upStockSnapshot = kLineData.get(i - 1);
                        double upUp = upStockSnapshot.getHigh();
                        if (highPrice > upUp) {
                            paint.setColor(getResources().getColor(R.color.red));
                        } else if (highPrice < upUp) {
                            paint.setColor(getResources().getColor(R.color.green));
                        } else {
                            double upPrice = upStockSnapshot.getOpen();
                            if (openPrice > upPrice) {
                                paint.setColor(getResources().getColor(R.color.red));
                            } else if (openPrice < upPrice) {
                                paint.setColor(getResources().getColor(R.color.green));
                            } else {
                                paint.setColor(getResources().getColor(R.color.red));
                            }
                        }
                    } else {
                        paint.setColor(getResources().getColor(R.color.red));
                    }
                    paint.setStyle(Paint.Style.FILL);

                    canvas.drawLine(drawX, y1, stopX, y1, paint);// 横线
                    canvas.drawLine(drawX + (stopX - drawX) / 2, y3, drawX + (stopX - drawX) / 2, y4, paint);// 长竖线
                }
                // Next slot starts a full candleStep after this slot's start, not at this body's
                // end, which leaves the 25% gap.
                drawX = getStrokeWidth() + getStrokeLeft() + candleStep * (count + 1);

                count++;
            }
            textPaint.setColor(getResources().getColor(R.color.color_333333));
            if (maxStockData != null) {
                // Always formatted with 2 decimals, whatever decimalNum holds.
                String maxValue = NumberFormatter.getInstance().format(Double.valueOf(maxStockData.getLow()), 2);
                Rect bounds = new Rect();
                textPaint.getTextBounds(maxValue, 0, maxValue.length(), bounds);
                float minHeightTemp = maxLowY + DensityUtil.dip2px(getContext(), 10);
                float minWidthTemp;
                // The label goes on the side toward the centre of the view: to the left of a
                // candle in the right half, to the right of one in the left half. A 12 dp arrow
                // runs from the label to 2 dp from the candle.
                if (viewWidth / 2 < maxLowX) {
                    minWidthTemp = maxLowX - bounds.width() - DensityUtil.dip2px(getContext(), 15);
                    drawArrow(canvas, textPaint, (int) minWidthTemp + bounds.width() + DensityUtil.dip2px(getContext(), 1), (int) minHeightTemp + bounds.height() / 2,
                            (int) minWidthTemp + bounds.width() + DensityUtil.dip2px(getContext(), 13), (int) minHeightTemp + bounds.height() / 2);
                } else {
                    minWidthTemp = maxLowX + DensityUtil.dip2px(getContext(), 15);
                    drawArrow(canvas, textPaint, (int) minWidthTemp - DensityUtil.dip2px(getContext(), 1), (int) minHeightTemp + bounds.height() / 2,
                            (int) minWidthTemp - DensityUtil.dip2px(getContext(), 13), (int) minHeightTemp + bounds.height() / 2);
                }
                // The baseline is one text height below a point 10 dp under the mark, so the label
                // hangs below it.
                canvas.drawText(maxValue, minWidthTemp, bounds.height() + minHeightTemp, textPaint);

            }
            if (minStockData != null) {
                String minValue = NumberFormatter.getInstance().format(Double.valueOf(minStockData.getClose()), 2);

                Rect bounds = new Rect();
                textPaint.getTextBounds(minValue, 0, minValue.length(), bounds);

                // This label's baseline sits 10 dp above the getClose mark, and the arrow is
                // placed at half the text height above that baseline.
                float maxHeightTemp = minCloseY - DensityUtil.dip2px(getContext(), 10);
                float maxWidthTemp;
                if (viewWidth / 2 < minCloseX) {
                    maxWidthTemp = minCloseX - bounds.width() - DensityUtil.dip2px(getContext(), 15);
                    drawArrow(canvas, textPaint, (int) maxWidthTemp + bounds.width() + DensityUtil.dip2px(getContext(), 1), (int) maxHeightTemp - bounds.height() / 2,
                            (int) maxWidthTemp + bounds.width() + DensityUtil.dip2px(getContext(), 13), (int) maxHeightTemp - bounds.height() / 2);
                } else {
                    maxWidthTemp = minCloseX + DensityUtil.dip2px(getContext(), 15);
                    drawArrow(canvas, textPaint, (int) maxWidthTemp - DensityUtil.dip2px(getContext(), 1), (int) maxHeightTemp - bounds.height() / 2,
                            (int) maxWidthTemp - DensityUtil.dip2px(getContext(), 13), (int) maxHeightTemp - bounds.height() / 2);
                }
                canvas.drawText(minValue, maxWidthTemp, maxHeightTemp, textPaint);
            }

        }
    }

    /**
     * 均线
     *
     * @param canvas
     * @param paint
     */
    private void drawMovingAverages(Canvas canvas, Paint paint) {
        // Allows size == startIndex; the loops then draw nothing.
        if (kLineData != null && kLineData.size() >= startIndex) {
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(1);
            if (indexType == IndexType.BOLL) {
                // Band colors are stored in the field so that KLineListener gets the colors of the
                // lines just drawn.
                int[] bollColors = new int[]{0xff187cef, 0xfff5a623, 0xfff80101};
                this.bollColors = bollColors;
                Path bollCenterPath = new Path();
                Path bollUpPath = new Path();
                Path bollDownPath = new Path();
                int count = 0;
                for (int i = startIndex; i < kLineData.size()
                        && i < (candleNum + startIndex); i++) {
                    StockSnapshot item = kLineData.get(i);
                    // Each step reads candle i + 1, so the loop stops one short of both the data
                    // end and the window end, and bands begin at index 25.
                    if (i < kLineData.size() - 1
                            && i < ((candleNum + startIndex) - 1) && i >= 25) {
                        float startCenterY = upChartBottom
                                - ((float) item.getForce().getFirst() - minPrice) * upScale;
                        float stopCenterY = upChartBottom
                                - ((float) kLineData.get(i + 1).getForce().getFirst() - minPrice) * upScale;
                        float startCenterX = getStrokeWidth() + getStrokeLeft()
                                + (candleStep * count)
                                + candleStep * 0.75f / 2;
                        float stopCenterX = getStrokeWidth() + getStrokeLeft()
                                + (candleStep * (count + 1))
                                + candleStep * 0.75f / 2;
                        float startBolUpY = upChartBottom
                                - ((float) item.getForce().getSecond() - minPrice) * upScale;
                        float stopBolUpY = upChartBottom
                                - ((float) kLineData.get(i + 1).getForce().getSecond() - minPrice) * upScale;
                        float startBolDownY = upChartBottom
                                - ((float) item.getForce().getThird() - minPrice) * upScale;
                        float stopBolDownY = upChartBottom
                                - ((float) kLineData.get(i + 1).getForce().getThird() - minPrice) * upScale;
                        // A path begins with moveTo at candle i's own point, on startIndex or on
                        // index 25 when the window starts earlier; each later candle appends a
                        // lineTo to the point of candle i + 1.
                        if (i == startIndex || (startIndex <= 25 && i == 25)) {
                            bollCenterPath.moveTo(startCenterX, startCenterY);
                            bollUpPath.moveTo(startCenterX, startBolUpY);
                            bollDownPath.moveTo(startCenterX, startBolDownY);
                        } else {
                            bollCenterPath.lineTo(stopCenterX, stopCenterY);
                            bollUpPath.lineTo(stopCenterX, stopBolUpY);
                            bollDownPath.lineTo(stopCenterX, stopBolDownY);
                        }
                    }
                    count++;
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(bollColors[0]);
                canvas.drawPath(bollCenterPath, paint);
                paint.setColor(bollColors[1]);
                canvas.drawPath(bollUpPath, paint);
                paint.setColor(bollColors[2]);
                canvas.drawPath(bollDownPath, paint);
            } else {
                // Colors for the three getPosition lines, stored for KLineListener in place of the
                // band colors.
                int[] movingAverageColors = new int[]{0xfff5a623, 0xff187cef, 0xffbd10e0};
                this.bollColors = movingAverageColors;
                Path movingAverage3Path = new Path();
                Path movingAverage5Path = new Path();
                Path movingAverage10Path = new Path();
                int count = 0;
                for (int i = startIndex; i < kLineData.size()
                        && i < (candleNum + startIndex); i++) {
                    StockSnapshot item = kLineData.get(i);
                    if (i < kLineData.size() - 1
                            && i < ((candleNum + startIndex) - 1) && i >= 4) {
                        float stopMovingAverage3Y = (upChartBottom - ((float) item.getPosition().getFirst() - minPrice) * upScale);
                        float stopIndexY = upChartBottom - ((float) kLineData.get(i + 1).getPosition().getFirst() - minPrice) * upScale;
                        float stopX = getStrokeWidth() + getStrokeLeft() + candleStep * count + (candleStep * 0.75f / 2);
                        float stopIndexX = getStrokeWidth() + getStrokeLeft() + (candleStep * (count + 1)) + candleStep * 0.75f / 2;
                        // The first average starts at index 4; the nested checks start the second
                        // at 9 and the third at 19, and each starts its path the same way as the
                        // bands.
                        if (i == startIndex || (startIndex <= 4 && i == 4)) {
                            movingAverage3Path.moveTo(stopX, stopMovingAverage3Y);
                        } else {
                            movingAverage3Path.lineTo(stopIndexX, stopIndexY);
                        }
                        if (i >= 9) {
                            float stopMovingAverage5Y = (upChartBottom - ((float) item.getPosition().getSecond() - minPrice) * upScale);
                            float stopMovingAverage5StartY = upChartBottom - ((float) kLineData.get(i + 1).getPosition().getSecond() - minPrice) * upScale;
                            if (i == startIndex || (startIndex <= 9 && i == 9)) {
                                movingAverage5Path.moveTo(stopX, stopMovingAverage5Y);
                            } else {
                                movingAverage5Path.lineTo(stopIndexX, stopMovingAverage5StartY);
                            }

                            if (i >= 19) {
                                float stopMovingAverage10Y = (upChartBottom - ((float) item.getPosition().getThird() - minPrice) * upScale);
                                float stopMovingAverage10StartY = upChartBottom - ((float) kLineData.get(i + 1).getPosition().getThird() - minPrice) * upScale;

                                if (i == startIndex || (startIndex <= 19 && i == 19)) {
                                    movingAverage10Path.moveTo(stopX, stopMovingAverage10Y);
                                } else {
                                    movingAverage10Path.lineTo(stopIndexX, stopMovingAverage10StartY);
                                }
                            }
                        }
                    }
                    count++;
                }

                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(movingAverageColors[0]);
                canvas.drawPath(movingAverage3Path, paint);// 5均线
                paint.setColor(movingAverageColors[1]);
                canvas.drawPath(movingAverage5Path, paint);// 10均线
                paint.setColor(movingAverageColors[2]);
                canvas.drawPath(movingAverage10Path, paint);// 20均线
            }

        }
    }

    /**
     * 指标图
     *
     * @param canvas
     * @param paint
     */
    private void drawIndex(Canvas canvas, Paint paint) {
        if (kLineData != null) {
            // BOLL shares drawVol, so the lower chart shows volume while the upper chart shows
            // bands; KD and KDJ share drawKdj, which leaves out the third line for KD.
            if (indexType == IndexType.VOL) {
                drawVol(canvas, paint);
            } else if (indexType == IndexType.MACD) {
                drawMacd(canvas, paint);
            } else if (indexType == IndexType.BOLL) {
                drawVol(canvas, paint);
            } else if (indexType == IndexType.KDJ) {
                drawKdj(canvas, paint);
            } else if (indexType == IndexType.KD) {
                drawKdj(canvas, paint);
            } else if (indexType == IndexType.RSI) {
                drawRsi(canvas, paint);
            } else if (indexType == IndexType.BIAS) {
                drawBias(canvas, paint);
            } else if (indexType == IndexType.BRAR) {
                drawBrar(canvas, paint);
            } else if (indexType == IndexType.CCI) {
                drawCci(canvas, paint);
            } else if (indexType == IndexType.DMI) {
                drawDmi(canvas, paint);
            } else if (indexType == IndexType.CR) {
                drawCr(canvas, paint);
            } else if (indexType == IndexType.PSY) {
                drawPsy(canvas, paint);
            } else if (indexType == IndexType.DMA) {
                drawDma(canvas, paint);
            } else if (indexType == IndexType.TRIX) {
                drawTrix(canvas, paint);
            }

        }
    }

    /**
     * VOL柱状图
     *
     * @param canvas
     * @param paint
     */
    private void drawVol(Canvas canvas, Paint paint) {
        // Red for bars whose getHigh is at least the open, green otherwise.
        int[] colors = new int[]{getResources().getColor(R.color.red), getResources().getColor(R.color.green)};
        if (kLineData != null && kLineData.size() >= startIndex) {
            int count = 0;
            for (int i = startIndex; i < kLineData.size()
                    && i < (candleNum + startIndex); i++) {
                StockSnapshot item = kLineData.get(i);
                float startX, startY, stopX, stopY;
                if (item.getHigh() >= item.getOpen()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(colors[0]);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(colors[1]);
                }
                startX = getStrokeWidth() + getStrokeLeft() + (candleStep * count);
                stopX = getStrokeWidth() + getStrokeLeft() + (candleStep * (count + 1) - candleStep * 0.25f);
                // Bar top from the first getRotation value, e.g. 2000 at a scale of 0.03 is 60 px
                // above the zero line.
                startY = downChartBottom - ((float) item.getRotation().getFirst() - minIndexValue) * downScale;
                // Zero line; because VOL and BOLL fix minIndexValue at 0, it lies on
                // downChartBottom.
                stopY = downChartBottom - (0 - minIndexValue) * downScale;
                canvas.drawRect(startX, startY, stopX, stopY, paint);
                count++;
            }
            // The averages are drawn after the bars so they sit on top.
            drawVolMa(canvas, paint);
        }
    }

    // VOL均线
    private void drawVolMa(Canvas canvas, Paint paint) {
        // Stored for KLineListener as the lower-chart colors.
        int[] voilIndexColors = new int[]{0xff187cef, 0xfff5a623, 0xffbd10e0};
        this.indexColors = voilIndexColors;
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        Path ma1Path = new Path();
        Path ma2Path = new Path();
        Path ma3Path = new Path();
        int count = 0;
        // Reads candle i + 1, so the loop ends one short of the data end and of the window end.
        for (int i = startIndex; i < kLineData.size() - 1
                && i < (candleNum + startIndex) - 1; i++) {
            StockSnapshot item = kLineData.get(i);
            float stopMAX = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * count);
            float stopMAXDraw = candleStep * 0.75f / 2 + stopMAX;
            float stopMAX1 = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * (count + 1));
            float stopMAX1Draw = candleStep * 0.75f / 2 + stopMAX1;

            // The second, third and fourth getRotation values start at indices 4, 9 and 19; each
            // path begins at its own candle and then adds lineTo to the next candle.
            if (i >= 4) {
                float stopMA1Y1 = (float) (downChartBottom - (item.getRotation().getSecond() - minIndexValue) * downScale);
                float stopMA1Y = (float) (downChartBottom - (kLineData.get(i + 1).getRotation().getSecond() - minIndexValue) * downScale);
                if (i == startIndex || (startIndex <= 4 && i == 4)) {
                    ma1Path.moveTo(stopMAXDraw, stopMA1Y1);
                } else {
                    ma1Path.lineTo(stopMAX1Draw, stopMA1Y);
                }
            }
            if (i >= 9) {
                float stopMA2Y1 = (float) (downChartBottom - (item.getRotation().getThird() - minIndexValue) * downScale);
                float stopMA2Y = (float) (downChartBottom - (kLineData.get(i + 1).getRotation().getThird() - minIndexValue) * downScale);

                if (i == startIndex || (startIndex <= 9 && i == 9)) {
                    ma2Path.moveTo(stopMAXDraw, stopMA2Y1);
                } else {
                    ma2Path.lineTo(stopMAX1Draw, stopMA2Y);
                }
            }
            if (i >= 19) {
                float stopMA3Y1 = (float) (downChartBottom - (item.getRotation().getFourth() - minIndexValue) * downScale);
                float stopMA3Y = (float) (downChartBottom - (kLineData.get(i + 1).getRotation().getFourth() - minIndexValue) * downScale);
                if (i == startIndex || (startIndex <= 19 && i == 19)) {
                    ma3Path.moveTo(stopMAXDraw, stopMA3Y1);
                } else {
                    ma3Path.lineTo(stopMAX1Draw, stopMA3Y);
                }
            }
            count++;
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(voilIndexColors[0]);
        canvas.drawPath(ma1Path, paint);// 5均线
        paint.setColor(voilIndexColors[1]);
        canvas.drawPath(ma2Path, paint);// 10均线
        paint.setColor(voilIndexColors[2]);
        canvas.drawPath(ma3Path, paint);// 20均线
    }

    /**
     * MACD
     *
     * @param canvas
     * @param paint
     */
    private void drawMacd(Canvas canvas, Paint paint) {
        // The first array holds the two line colors for KLineListener; the second holds the red
        // and green for the histogram.
        int[] macdIndexColors = new int[]{0xff187cef, 0xfff5a623, 0xfff80101};
        int[] colors = new int[]{getResources().getColor(R.color.red), getResources().getColor(R.color.green)};
        this.indexColors = macdIndexColors;
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);

        int count = 0;
        float stopOLX, stopOLY, stopOLX1, stopOLY1;
        for (int i = startIndex; i < kLineData.size()
                && i < (candleNum + startIndex); i++) {
            StockSnapshot item = kLineData.get(i);
            float stopOLXDraw = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * count) + candleStep * 0.75f / 2;

            // Histogram bars come only from index 33: a line at the body centre from the zero line
            // to the third getMomentum value.
            if (i >= 33) {
                stopOLY1 = (float) (downChartBottom - (item.getMomentum()
                        .getThird() - minIndexValue) * downScale);
                stopOLY = downChartBottom - (0 - minIndexValue)
                        * downScale;

                // A bar ending above the zero line, a positive value, is red; otherwise it is
                // green.
                if (stopOLY1 < stopOLY) {
                    paint.setColor(colors[0]);
                } else {
                    paint.setColor(colors[1]);
                }
                canvas.drawLine(stopOLXDraw, stopOLY, stopOLXDraw, stopOLY1,
                        paint);
            }
            count++;
        }
        // A second pass draws the two lines, which reads candle i + 1 and so ends one candle
        // earlier than the histogram.
        Path macdMA2Path = new Path();
        Path macdMA3Path = new Path();
        count = 0;

        for (int i = startIndex; i < kLineData.size() - 1
                && i < (candleNum + startIndex) - 1; i++) {
            StockSnapshot item = kLineData.get(i);
            stopOLX = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * count);
            float stopOLXDraw = candleStep * 0.75f / 2 + stopOLX;
            stopOLX1 = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * (count + 1));
            float stopOLX1Draw = candleStep * 0.75f / 2 + stopOLX1;

            if (i >= 25) {
                stopOLY1 = (float) (downChartBottom - (item.getMomentum()
                        .getFirst() - minIndexValue) * downScale);
                stopOLY = (float) (downChartBottom - (kLineData.get(i + 1).getMomentum().getFirst() - minIndexValue) * downScale);
                // Both moveTo branches do the same thing: the first line starts at startIndex or
                // at index 25, whichever is later.
                if (i == startIndex) {
                    macdMA2Path.moveTo(stopOLXDraw, stopOLY1);
                } else if (startIndex <= 25 && i == 25) {
                    macdMA2Path.moveTo(stopOLXDraw, stopOLY1);
                } else {
                    macdMA2Path.lineTo(stopOLX1Draw, stopOLY);
                }
            }
            if (i >= 33) {
                stopOLY1 = (float) (downChartBottom - (item.getMomentum()
                        .getSecond() - minIndexValue) * downScale);
                stopOLY = (float) (downChartBottom - (kLineData
                        .get(i + 1).getMomentum().getSecond() - minIndexValue) * downScale);

                // The second line starts at startIndex or at index 33, the same index the
                // histogram starts at.
                if (i == startIndex) {
                    macdMA3Path.moveTo(stopOLXDraw, stopOLY1);
                } else if (startIndex <= 33 && i == 33) {
                    macdMA3Path.moveTo(stopOLXDraw, stopOLY1);
                } else {
                    macdMA3Path.lineTo(stopOLX1Draw, stopOLY);
                }
            }

            count++;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(macdIndexColors[0]);
        canvas.drawPath(macdMA2Path, paint);
        paint.setColor(macdIndexColors[1]);
        canvas.drawPath(macdMA3Path, paint);
    }

    /**
     * KDJ
     *
     * @param canvas
     * @param paint
     */
    private void drawKdj(Canvas canvas, Paint paint) {
        int[] kdjIndexColors = new int[]{0xff187cef, 0xfff5a623, 0xfff80101};
        this.indexColors = kdjIndexColors;
        paint.setStrokeWidth(1);
        Path kdjMA1Path = new Path();
        Path kdjMA2Path = new Path();
        Path kdjMA3Path = new Path();
        int count = 0;
        float stopKDJX, stopKDJMA1Y, stopKDJX1, stopKDJMA1Y1;
        float stopKDJMA2Y, stopKDJMA2Y1;
        float stopKDJMA3Y, stopKDJMA3Y1;
        for (int i = startIndex; i < kLineData.size() - 1
                && i < (candleNum + startIndex) - 1; i++) {
            StockSnapshot item = kLineData.get(i);
            stopKDJX = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * count);
            float stopKDJXDraw = candleStep * 0.75f / 2 + stopKDJX;
            stopKDJX1 = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * (count + 1));
            float stopKDJX1Draw = candleStep * 0.75f / 2 + stopKDJX1;

            // K and D lines, the first two getVelocity values, both start at index 8.
            if (i >= 8) {
                stopKDJMA1Y1 = (float) (downChartBottom - (item
                        .getVelocity().getFirst() - minIndexValue)
                        * downScale);
                stopKDJMA1Y = (float) (downChartBottom - (kLineData
                        .get(i + 1).getVelocity().getFirst() - minIndexValue)
                        * downScale);
                stopKDJMA2Y1 = (float) (downChartBottom - (item
                        .getVelocity().getSecond() - minIndexValue)
                        * downScale);
                stopKDJMA2Y = (float) (downChartBottom - (kLineData
                        .get(i + 1).getVelocity().getSecond() - minIndexValue)
                        * downScale);
                if (i == startIndex || (startIndex <= 8 && i == 8)) {
                    kdjMA1Path.moveTo(stopKDJXDraw, stopKDJMA1Y1);
                    kdjMA2Path.moveTo(stopKDJXDraw, stopKDJMA2Y1);
                } else {
                    kdjMA1Path.lineTo(stopKDJX1Draw, stopKDJMA1Y);
                    kdjMA2Path.lineTo(stopKDJX1Draw, stopKDJMA2Y);
                }
                // The third line is built and drawn only for KDJ, which is why KD shows two lines.
                if (indexType == IndexType.KDJ) {
                    stopKDJMA3Y1 = (float) (downChartBottom - (item
                            .getVelocity().getThird() - minIndexValue)
                            * downScale);
                    stopKDJMA3Y = (float) (downChartBottom - (kLineData
                            .get(i + 1).getVelocity().getThird() - minIndexValue)
                            * downScale);
                    if (i == startIndex || (startIndex <= 8 && i == 8)) {
                        kdjMA3Path.moveTo(stopKDJXDraw, stopKDJMA3Y1);
                    } else {
                        kdjMA3Path.lineTo(stopKDJX1Draw, stopKDJMA3Y);
                    }
                }

            }
            count++;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(kdjIndexColors[0]);
        canvas.drawPath(kdjMA1Path, paint);
        paint.setColor(kdjIndexColors[1]);
        canvas.drawPath(kdjMA2Path, paint);
        if (indexType == IndexType.KDJ) {
            paint.setColor(kdjIndexColors[2]);
            canvas.drawPath(kdjMA3Path, paint);
        }
    }

    /**
     * RSI
     *
     * @param canvas
     * @param paint
     */
    private void drawRsi(Canvas canvas, Paint paint) {
        int[] rsiIndexColors = new int[]{0xff187cef, 0xfff5a623, 0xfff80101};
        this.indexColors = rsiIndexColors;
        paint.setStrokeWidth(1);
        Path rsiMA1Path = new Path();
        Path rsiMA2Path = new Path();
        Path rsiMA3Path = new Path();
        int count = 0;
        float stopRSIX, stopRSIMA1Y, stopRSIX1, stopRSIMA1Y1;
        float stopRSIMA2Y, stopRSIMA2Y1;
        float stopRSIMA3Y, stopRSIMA3Y1;

        for (int i = startIndex; i < kLineData.size() - 1
                && i < (candleNum + startIndex) - 1; i++) {
            StockSnapshot item = kLineData.get(i);
            stopRSIX = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * count);
            float stopRSIXDraw = candleStep * 0.75f / 2 + stopRSIX;
            stopRSIX1 = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * (count + 1));
            float stopRSIX1Draw = candleStep * 0.75f / 2 + stopRSIX1;

            // Nested thresholds start the three getAcceleration lines at 6, 12 and 24; a candle
            // must pass the outer check before the inner ones are tested.
            if (i >= 6) {
                stopRSIMA1Y1 = (float) (downChartBottom - (item
                        .getAcceleration().getFirst() - minIndexValue)
                        * downScale);
                stopRSIMA1Y = (float) (downChartBottom - (kLineData
                        .get(i + 1).getAcceleration().getFirst() - minIndexValue)
                        * downScale);

                if (i == startIndex || (startIndex <= 6 && i == 6)) {
                    rsiMA1Path.moveTo(stopRSIXDraw, stopRSIMA1Y1);
                } else {
                    rsiMA1Path.lineTo(stopRSIX1Draw, stopRSIMA1Y);
                }
                if (i >= 12) {
                    stopRSIMA2Y1 = (float) (downChartBottom - (item
                            .getAcceleration().getSecond() - minIndexValue)
                            * downScale);
                    stopRSIMA2Y = (float) (downChartBottom - (kLineData
                            .get(i + 1).getAcceleration().getSecond() - minIndexValue)
                            * downScale);
                    if (i == startIndex || (startIndex <= 12 && i == 12)) {
                        rsiMA2Path.moveTo(stopRSIXDraw, stopRSIMA2Y1);
                    } else {
                        rsiMA2Path.lineTo(stopRSIX1Draw, stopRSIMA2Y);
                    }
                    if (i >= 24) {
                        stopRSIMA3Y1 = (float) (downChartBottom - (item
                                .getAcceleration().getThird() - minIndexValue)
                                * downScale);
                        stopRSIMA3Y = (float) (downChartBottom - (kLineData
                                .get(i + 1).getAcceleration().getThird() - minIndexValue)
                                * downScale);
                        if (i == startIndex || (startIndex <= 24 && i == 24)) {
                            rsiMA3Path.moveTo(stopRSIXDraw, stopRSIMA3Y1);
                        } else {
                            rsiMA3Path.lineTo(stopRSIX1Draw, stopRSIMA3Y);
                        }
                    }
                }
            }
            count++;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(rsiIndexColors[0]);
        canvas.drawPath(rsiMA1Path, paint);
        paint.setColor(rsiIndexColors[1]);
        canvas.drawPath(rsiMA2Path, paint);
        paint.setColor(rsiIndexColors[2]);
        canvas.drawPath(rsiMA3Path, paint);
    }

    /**
     * BIAS
     *
     * @param canvas
     * @param paint
     */
    private void drawBias(Canvas canvas, Paint paint) {
        int[] biasIndexColors = new int[]{0xff187cef, 0xfff5a623, 0xfff80101};
        this.indexColors = biasIndexColors;
        paint.setStrokeWidth(1);

        Path biasMA1Path = new Path();
        Path biasMA2Path = new Path();
        Path biasMA3Path = new Path();
        int count = 0;
        float stopBIASX, stopBIASMA1Y, stopBIASX1, stopBIASMA1Y1;
        float stopBIASMA2Y, stopBIASMA2Y1;
        float stopBIASMA3Y, stopBIASMA3Y1;
        for (int i = startIndex; i < kLineData.size() - 1
                && i < (candleNum + startIndex) - 1; i++) {
            StockSnapshot item = kLineData.get(i);
            stopBIASX = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * count);
            float stopBIASXDraw = candleStep * 0.75f / 2 + stopBIASX;
            stopBIASX1 = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * (count + 1));
            float stopBIASX1Draw = candleStep * 0.75f / 2 + stopBIASX1;

            // The three getOffset lines start at 5, 11 and 23, nested like the RSI lines.
            if (i >= 5) {
                stopBIASMA1Y1 = (float) (downChartBottom - (item
                        .getOffset().getFirst() - minIndexValue)
                        * downScale);
                stopBIASMA1Y = (float) (downChartBottom - (kLineData
                        .get(i + 1).getOffset().getFirst() - minIndexValue)
                        * downScale);

                if (i == startIndex || (startIndex <= 5 && i == 5)) {
                    biasMA1Path.moveTo(stopBIASXDraw, stopBIASMA1Y1);
                } else {
                    biasMA1Path.lineTo(stopBIASX1Draw, stopBIASMA1Y);
                }
                if (i >= 11) {
                    stopBIASMA2Y1 = (float) (downChartBottom - (item
                            .getOffset().getSecond() - minIndexValue)
                            * downScale);
                    stopBIASMA2Y = (float) (downChartBottom - (kLineData
                            .get(i + 1).getOffset().getSecond() - minIndexValue)
                            * downScale);
                    if (i == startIndex || (startIndex <= 11 && i == 11)) {
                        biasMA2Path.moveTo(stopBIASXDraw, stopBIASMA2Y1);
                    } else {
                        biasMA2Path.lineTo(stopBIASX1Draw, stopBIASMA2Y);
                    }
                    if (i >= 23) {
                        stopBIASMA3Y1 = (float) (downChartBottom - (item
                                .getOffset().getThird() - minIndexValue)
                                * downScale);
                        stopBIASMA3Y = (float) (downChartBottom - (kLineData
                                .get(i + 1).getOffset().getThird() - minIndexValue)
                                * downScale);
                        if (i == startIndex || (startIndex <= 23 && i == 23)) {
                            biasMA3Path.moveTo(stopBIASXDraw, stopBIASMA3Y1);
                        } else {
                            biasMA3Path.lineTo(stopBIASX1Draw, stopBIASMA3Y);
                        }
                    }
                }
            }
            count++;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(biasIndexColors[0]);
        canvas.drawPath(biasMA1Path, paint);
        paint.setColor(biasIndexColors[1]);
        canvas.drawPath(biasMA2Path, paint);
        paint.setColor(biasIndexColors[2]);
        canvas.drawPath(biasMA3Path, paint);

    }

    /**
     * BRAR
     *
     * @param canvas
     * @param paint
     */
    private void drawBrar(Canvas canvas, Paint paint) {
        int[] brarIndexColors = new int[]{0xff187cef, 0xfff5a623};
        this.indexColors = brarIndexColors;
        paint.setStrokeWidth(1);

        Path brarMA1Path = new Path();
        Path brarMA2Path = new Path();
        int count = 0;
        float stopBRARX, stopBRARMA1Y, stopBRARX1, stopBRARMA1Y1;
        float stopBRARMA2Y, stopBRARMA2Y1;
        for (int i = startIndex; i < kLineData.size() - 1
                && i < (candleNum + startIndex) - 1; i++) {
            StockSnapshot item = kLineData.get(i);
            stopBRARX = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * count);
            float stopBRARXDraw = candleStep * 0.75f / 2 + stopBRARX;
            stopBRARX1 = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * (count + 1));
            float stopBRARX1Draw = candleStep * 0.75f / 2 + stopBRARX1;

            // The first path plots the second getRange value from index 25, and the second path
            // plots the first value from 26.
            if (i >= 25) {
                stopBRARMA1Y1 = (float) (downChartBottom - (item
                        .getRange().getSecond() - minIndexValue) * downScale);
                stopBRARMA1Y = (float) (downChartBottom - (kLineData
                        .get(i + 1).getRange().getSecond() - minIndexValue) * downScale);

                if (i == startIndex || (startIndex <= 25 && i == 25)) {
                    brarMA1Path.moveTo(stopBRARXDraw, stopBRARMA1Y1);
                } else {
                    brarMA1Path.lineTo(stopBRARX1Draw, stopBRARMA1Y);
                }
                if (i >= 26) {
                    stopBRARMA2Y1 = (float) (downChartBottom - (item
                            .getRange().getFirst() - minIndexValue) * downScale);
                    stopBRARMA2Y = (float) (downChartBottom - (kLineData
                            .get(i + 1).getRange().getFirst() - minIndexValue) * downScale);
                    if (i == startIndex || (startIndex <= 26 && i == 26)) {
                        brarMA2Path.moveTo(stopBRARXDraw, stopBRARMA2Y1);
                    } else {
                        brarMA2Path.lineTo(stopBRARX1Draw, stopBRARMA2Y);
                    }
                }
            }
            count++;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(brarIndexColors[0]);
        canvas.drawPath(brarMA1Path, paint);
        paint.setColor(brarIndexColors[1]);
        canvas.drawPath(brarMA2Path, paint);
    }

    /**
     * CCI
     *
     * @param canvas
     * @param paint
     */
    private void drawCci(Canvas canvas, Paint paint) {
        // Assigns the field and a local in one statement; one line needs one color.
        int[] indexColors = this.indexColors = new int[]{0xff187cef};
        paint.setStrokeWidth(1);

        Path cciMAPath = new Path();
        int count = 0;
        float stopCCIX, stopCCIMAY, stopCCIX1, stopCCIMAY1;
        for (int i = startIndex; i < kLineData.size() - 1
                && i < (candleNum + startIndex) - 1; i++) {
            StockSnapshot item = kLineData.get(i);
            stopCCIX = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * count);
            float stopCCIXDraw = stopCCIX + candleStep * 0.75f / 2;
            stopCCIX1 = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * (count + 1));
            float stopCCIX1Draw = stopCCIX1 + candleStep * 0.75f / 2;

            // Single getLimit line from index 13.
            if (i >= 13) {
                stopCCIMAY1 = (float) (downChartBottom - (item
                        .getLimit().getFirst() - minIndexValue) * downScale);
                stopCCIMAY = (float) (downChartBottom - (kLineData
                        .get(i + 1).getLimit().getFirst() - minIndexValue) * downScale);

                if (i == startIndex || (startIndex <= 13 && i == 13)) {
                    cciMAPath.moveTo(stopCCIXDraw, stopCCIMAY1);
                } else {
                    cciMAPath.lineTo(stopCCIX1Draw, stopCCIMAY);
                }
            }
            count++;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(indexColors[0]);
        canvas.drawPath(cciMAPath, paint);
    }

    /**
     * DMI
     *
     * @param canvas
     * @param paint
     */
    private void drawDmi(Canvas canvas, Paint paint) {
        int[] dmiIndexColors = new int[]{0xff187cef, 0xfff5a623, 0xfff80101,
                0xff74bd4f};
        this.indexColors = dmiIndexColors;
        paint.setStrokeWidth(1);

        Path dmiMAPath1 = new Path();
        Path dmiMAPath2 = new Path();
        Path dmiMAPath3 = new Path();
        Path dmiMAPath4 = new Path();
        int count = 0;
        float stopDMIX, stopDMIMA1Y, stopDMIX1, stopDMIMA1Y1;
        float stopDMIMAY2, stopDMIMA2Y1;
        float stopDMIMA3Y, stopDMIMA3Y1;
        float stopDMIMA4Y, stopDMIMA4Y1;
        for (int i = startIndex; i < kLineData.size() - 1
                && i < (candleNum + startIndex) - 1; i++) {
            StockSnapshot item = kLineData.get(i);
            stopDMIX = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * count);
            float stopDMIXDraw = candleStep * 0.75f / 2 + stopDMIX;
            stopDMIX1 = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * (count + 1));
            float stopDMIX1Draw = candleStep * 0.75f / 2 + stopDMIX1;

            // The first two getCandle lines start together at 14, the third at 19 and the fourth
            // at 25, each nested inside the one before.
            if (i >= 14) {
                stopDMIMA1Y1 = (float) (downChartBottom - (item
                        .getCandle().getFirst() - minIndexValue) * downScale);
                stopDMIMA1Y = (float) (downChartBottom - (kLineData
                        .get(i + 1).getCandle().getFirst() - minIndexValue) * downScale);
                stopDMIMA2Y1 = (float) (downChartBottom - (item
                        .getCandle().getSecond() - minIndexValue) * downScale);
                stopDMIMAY2 = (float) (downChartBottom - (kLineData
                        .get(i + 1).getCandle().getSecond() - minIndexValue) * downScale);
                if (i == startIndex || (startIndex <= 14 && i == 14)) {
                    dmiMAPath1.moveTo(stopDMIXDraw, stopDMIMA1Y1);
                    dmiMAPath2.moveTo(stopDMIXDraw, stopDMIMA2Y1);
                } else {
                    dmiMAPath1.lineTo(stopDMIX1Draw, stopDMIMA1Y);
                    dmiMAPath2.lineTo(stopDMIX1Draw, stopDMIMAY2);
                }
                if (i >= 19) {
                    stopDMIMA3Y1 = (float) (downChartBottom - (item
                            .getCandle().getThird() - minIndexValue) * downScale);
                    stopDMIMA3Y = (float) (downChartBottom - (kLineData
                            .get(i + 1).getCandle().getThird() - minIndexValue) * downScale);
                    if (i == startIndex || (startIndex <= 19 && i == 19)) {
                        dmiMAPath3.moveTo(stopDMIXDraw, stopDMIMA3Y1);
                    } else {
                        dmiMAPath3.lineTo(stopDMIX1Draw, stopDMIMA3Y);
                    }
                    if (i >= 25) {
                        stopDMIMA4Y1 = (float) (downChartBottom - (item
                                .getCandle().getFourth() - minIndexValue) * downScale);
                        stopDMIMA4Y = (float) (downChartBottom - (kLineData
                                .get(i + 1).getCandle().getFourth() - minIndexValue) * downScale);
                        if (i == startIndex || (startIndex <= 25 && i == 25)) {
                            dmiMAPath4.moveTo(stopDMIXDraw, stopDMIMA4Y1);
                        } else {
                            dmiMAPath4.lineTo(stopDMIX1Draw, stopDMIMA4Y);
                        }
                    }
                }
            }
            count++;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(dmiIndexColors[0]);
        canvas.drawPath(dmiMAPath1, paint);
        paint.setColor(dmiIndexColors[1]);
        canvas.drawPath(dmiMAPath2, paint);
        paint.setColor(dmiIndexColors[2]);
        canvas.drawPath(dmiMAPath3, paint);
        paint.setColor(dmiIndexColors[3]);
        canvas.drawPath(dmiMAPath4, paint);
    }

    /**
     * CR
     *
     * @param canvas
     * @param paint
     */
    private void drawCr(Canvas canvas, Paint paint) {
        int[] crIndexColors = new int[]{0xff187cef, 0xfff5a623, 0xfff80101,
                0xff74bd4f};
        this.indexColors = crIndexColors;
        paint.setStrokeWidth(1);

        Path crMAPath1 = new Path();
        Path crMAPath2 = new Path();
        Path crMAPath3 = new Path();
        Path crMAPath4 = new Path();
        int count = 0;
        float stopCRX, stopCRMA1Y, stopCRX1, stopCRMA1Y1;
        float stopCRMA2Y, stopCRMA2Y1;
        float stopCRMA3Y, stopCRMA3Y1;
        float stopCRMA4Y, stopCRMA4Y1;
        for (int i = startIndex; i < kLineData.size() - 1
                && i < (candleNum + startIndex) - 1; i++) {
            StockSnapshot item = kLineData.get(i);
            stopCRX = getStrokeWidth() + getStrokeLeft() + (candleStep * count);
            float stopCRXDraw = candleStep * 0.75f / 2 + stopCRX;
            stopCRX1 = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * (count + 1));
            float stopCRX1Draw = candleStep * 0.75f / 2 + stopCRX1;

            // The four getRect lines start at 26, 33, 40 and 54; because the checks are nested, a
            // candle past 54 adds a point to all four.
            if (i >= 26) {
                stopCRMA1Y1 = (float) (downChartBottom - (item
                        .getRect().getFirst() - minIndexValue) * downScale);
                stopCRMA1Y = (float) (downChartBottom - (kLineData
                        .get(i + 1).getRect().getFirst() - minIndexValue) * downScale);

                if (i == startIndex || (startIndex <= 26 && i == 26)) {
                    crMAPath1.moveTo(stopCRXDraw, stopCRMA1Y1);
                } else {
                    crMAPath1.lineTo(stopCRX1Draw, stopCRMA1Y);
                }
                if (i >= 33) {
                    stopCRMA2Y1 = (float) (downChartBottom - (item
                            .getRect().getSecond() - minIndexValue) * downScale);
                    stopCRMA2Y = (float) (downChartBottom - (kLineData
                            .get(i + 1).getRect().getSecond() - minIndexValue) * downScale);
                    if (i == startIndex || (startIndex <= 33 && i == 33)) {
                        crMAPath2.moveTo(stopCRXDraw, stopCRMA2Y1);
                    } else {
                        crMAPath2.lineTo(stopCRX1Draw, stopCRMA2Y);
                    }
                    if (i >= 40) {
                        stopCRMA3Y1 = (float) (downChartBottom - (item
                                .getRect().getThird() - minIndexValue) * downScale);
                        stopCRMA3Y = (float) (downChartBottom - (kLineData
                                .get(i + 1).getRect().getThird() - minIndexValue) * downScale);
                        if (i == startIndex || (startIndex <= 40 && i == 40)) {
                            crMAPath3.moveTo(stopCRXDraw, stopCRMA3Y1);
                        } else {
                            crMAPath3.lineTo(stopCRX1Draw, stopCRMA3Y);
                        }
                        if (i >= 54) {
                            stopCRMA4Y1 = (float) (downChartBottom - (item
                                    .getRect().getFourth() - minIndexValue) * downScale);
                            stopCRMA4Y = (float) (downChartBottom - (kLineData
                                    .get(i + 1).getRect().getFourth() - minIndexValue) * downScale);
                            if (i == startIndex || (startIndex <= 54 && i == 54)) {
                                crMAPath4.moveTo(stopCRXDraw, stopCRMA4Y1);
                            } else {
                                crMAPath4.lineTo(stopCRX1Draw, stopCRMA4Y);
                            }
                        }
                    }
                }
            }
            count++;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(crIndexColors[0]);
        canvas.drawPath(crMAPath1, paint);
        paint.setColor(crIndexColors[1]);
        canvas.drawPath(crMAPath2, paint);
        paint.setColor(crIndexColors[2]);
        canvas.drawPath(crMAPath3, paint);
        paint.setColor(crIndexColors[3]);
        canvas.drawPath(crMAPath4, paint);
    }

    /**
     * PSY
     *
     * @param canvas
     * @param paint
     */
    private void drawPsy(Canvas canvas, Paint paint) {
        int[] indexColors = this.indexColors = new int[]{0xff187cef};

        paint.setStrokeWidth(1);

        Path psyMAPath = new Path();
        int count = 0;
        float stopPSYX, stopPSYMAY, stopPSYX1, stopPSYMAY1;

        for (int i = startIndex; i < kLineData.size() - 1
                && i < (candleNum + startIndex) - 1; i++) {
            StockSnapshot item = kLineData.get(i);
            stopPSYX = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * count);
            float stopPSYXDraw = stopPSYX + candleStep * 0.75f / 2;
            stopPSYX1 = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * (count + 1));
            float stopPSYX1Draw = stopPSYX1 + candleStep * 0.75f / 2;

            // Single getScale line from index 12.
            if (i >= 12) {
                stopPSYMAY1 = (float) (downChartBottom - (item
                        .getScale().getFirst() - minIndexValue) * downScale);
                stopPSYMAY = (float) (downChartBottom - (kLineData
                        .get(i + 1).getScale().getFirst() - minIndexValue) * downScale);

                if (i == startIndex || (startIndex <= 12 && i == 12)) {
                    psyMAPath.moveTo(stopPSYXDraw, stopPSYMAY1);
                } else {
                    psyMAPath.lineTo(stopPSYX1Draw, stopPSYMAY);
                }
            }
            count++;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(indexColors[0]);
        canvas.drawPath(psyMAPath, paint);
    }

    /**
     * DMA
     *
     * @param canvas
     * @param paint
     */
    private void drawDma(Canvas canvas, Paint paint) {
        int[] dmaIndexColors = new int[]{0xff187cef, 0xfff5a623};
        this.indexColors = dmaIndexColors;
        paint.setStrokeWidth(1);

        Path dmaMAPath1 = new Path();
        Path dmaMAPath2 = new Path();
        int count = 0;
        float stopDMAX, stopDMAMA1Y, stopDMAX1, stopDMAMA1Y1;
        float stopDMAMA2Y, stopDMAMA2Y1;
        for (int i = startIndex; i < kLineData.size() - 1
                && i < (candleNum + startIndex) - 1; i++) {
            StockSnapshot item = kLineData.get(i);
            stopDMAX = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * count);
            float stopDMAXDraw = candleStep * 0.75f / 2 + stopDMAX;
            stopDMAX1 = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * (count + 1));
            float stopDMAX1Draw = candleStep * 0.75f / 2 + stopDMAX1;

            // The two getBounds lines start at 49 and 58, so with 50 or fewer snapshots nothing is
            // drawn even though the range was computed.
            if (i >= 49) {
                stopDMAMA1Y1 = (float) (downChartBottom - (item
                        .getBounds().getFirst() - minIndexValue) * downScale);
                stopDMAMA1Y = (float) (downChartBottom - (kLineData
                        .get(i + 1).getBounds().getFirst() - minIndexValue) * downScale);
                if (i == startIndex || (startIndex <= 49 && i == 49)) {
                    dmaMAPath1.moveTo(stopDMAXDraw, stopDMAMA1Y1);
                } else {
                    dmaMAPath1.lineTo(stopDMAX1Draw, stopDMAMA1Y);
                }
                if (i >= 58) {
                    stopDMAMA2Y1 = (float) (downChartBottom - (item
                            .getBounds().getSecond() - minIndexValue) * downScale);
                    stopDMAMA2Y = (float) (downChartBottom - (kLineData
                            .get(i + 1).getBounds().getSecond() - minIndexValue) * downScale);
                    if (i == startIndex || (startIndex <= 58 && i == 58)) {
                        dmaMAPath2.moveTo(stopDMAXDraw, stopDMAMA2Y1);
                    } else {
                        dmaMAPath2.lineTo(stopDMAX1Draw, stopDMAMA2Y);
                    }
                }
            }
            count++;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(dmaIndexColors[0]);
        canvas.drawPath(dmaMAPath1, paint);
        paint.setColor(dmaIndexColors[1]);
        canvas.drawPath(dmaMAPath2, paint);
    }

    /**
     * TRIX
     *
     * @param canvas
     * @param paint
     */
    private void drawTrix(Canvas canvas, Paint paint) {
        int[] colors = new int[]{0xff187cef, 0xfff5a623};
        this.indexColors = colors;
        paint.setStrokeWidth(1);

        Path trixMAPath1 = new Path();
        Path trixMAPath2 = new Path();
        int count = 0;
        float stopTRIXX, stopTRIXMA1Y, stopTRIXX1, stopTRIXMA1Y1;
        float stopTRIXMA2Y, stopTRIXMA2Y1;
        for (int i = startIndex; i < kLineData.size() - 1
                && i < (candleNum + startIndex) - 1; i++) {
            StockSnapshot item = kLineData.get(i);
            stopTRIXX = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * count);
            float stopTRIXXDraw = candleStep * 0.75f / 2 + stopTRIXX;
            stopTRIXX1 = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * (count + 1));
            float stopTRIXX1Draw = candleStep * 0.75f / 2 + stopTRIXX1;

            // The two getExtent lines start at 33 and 53.
            if (i >= 33) {
                stopTRIXMA1Y1 = (float) (downChartBottom - (item
                        .getExtent().getFirst() - minIndexValue) * downScale);
                stopTRIXMA1Y = (float) (downChartBottom - (kLineData
                        .get(i + 1).getExtent().getFirst() - minIndexValue) * downScale);
                if (i == startIndex || (startIndex <= 33 && i == 33)) {
                    trixMAPath1.moveTo(stopTRIXXDraw, stopTRIXMA1Y1);
                } else {
                    trixMAPath1.lineTo(stopTRIXX1Draw, stopTRIXMA1Y);
                }
                if (i >= 53) {
                    stopTRIXMA2Y1 = (float) (downChartBottom - (item
                            .getExtent().getSecond() - minIndexValue) * downScale);
                    stopTRIXMA2Y = (float) (downChartBottom - (kLineData
                            .get(i + 1).getExtent().getSecond() - minIndexValue) * downScale);
                    if (i == startIndex || (startIndex <= 53 && i == 53)) {
                        trixMAPath2.moveTo(stopTRIXXDraw, stopTRIXMA2Y1);
                    } else {
                        trixMAPath2.lineTo(stopTRIXX1Draw, stopTRIXMA2Y);
                    }
                }
            }
            count++;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(colors[0]);
        canvas.drawPath(trixMAPath1, paint);
        paint.setColor(colors[1]);
        canvas.drawPath(trixMAPath2, paint);
    }

    /**
     * 上表坐标
     *
     * @param canvas
     * @param paint
     */
    private void drawUpAxisLabels(Canvas canvas, TextPaint paint, float labelWidth) {
        paint.setColor(getResources().getColor(R.color.text_color_5c5f66));
        // Normal mode draws labels inside the grid at the left, and full-screen mode right-aligns
        // them in the margin left of the grid.
        if (fullScreen == false) { // 非全屏
            float scaleValue = maxPrice;
            // Labels step down from the maximum, e.g. a 12 to 8 range over 4 rows gives 12, 11,
            // 10, 9 and 8.
            float valueStep = (maxPrice - minPrice) / upRowCount;
            for (int i = 0; i < (upRowCount + 1); i++) {
                // The top label's baseline is textSize below the top so it stays inside, the
                // bottom label sits 2 px above the bottom line, and the others are centred on
                // their lines.
                if (i == 0) {
                    canvas.drawText(NumberFormatter.getInstance().format(Float.valueOf(maxPrice), decimalNum),
                            getStrokeWidth() + getStrokeLeft() + 2,
                            getStrokeWidth() + getStrokeTop() + textSize, paint);
                } else if (i == upRowCount) {
                    // Normal mode prints minPrice itself at the bottom, not the value stepped down
                    // from the top.
                    canvas.drawText(NumberFormatter.getInstance().format(Float.valueOf(minPrice), decimalNum),
                            getStrokeWidth() + getStrokeLeft() + 2,
                            getStrokeWidth() + getStrokeTop() + upRowSpacing * upRowCount - 2, paint);
                } else {
                    canvas.drawText(NumberFormatter.getInstance().format(Float.valueOf(scaleValue), decimalNum),
                            getStrokeWidth() + getStrokeLeft() + 2,
                            getStrokeWidth() + getStrokeTop() + textSize / 2 + upRowSpacing * i, paint);
                }

                scaleValue -= valueStep;

            }

        } else {
            float scaleValue = maxPrice;
            float valueStep = (maxPrice - minPrice) / upRowCount;
            for (int i = 0; i < (upRowCount + 1); i++) {
                if (i == 0) {
                    // The x subtracts the text width so each label ends 2 px left of the grid
                    // edge.
                    canvas.drawText(NumberFormatter.getInstance().format(Float.valueOf(scaleValue), decimalNum),
                            getStrokeLeft() - getStrokeWidth() / 2 - 2 - paint.measureText(NumberFormatter.getInstance().format(Float.valueOf(scaleValue), decimalNum)),
                            getStrokeWidth() + getStrokeTop() + textSize + upRowSpacing * i, paint);
                } else if (i == upRowCount) {
                    canvas.drawText(NumberFormatter.getInstance().format(Float.valueOf(scaleValue), decimalNum),
                            getStrokeLeft() - getStrokeWidth() / 2 - 2 - paint.measureText(NumberFormatter.getInstance().format(Float.valueOf(scaleValue), decimalNum)),
                            getStrokeWidth() + getStrokeTop() + upRowSpacing * i - 2, paint);
                } else {
                    canvas.drawText(NumberFormatter.getInstance().format(Float.valueOf(scaleValue), decimalNum),
                            getStrokeLeft() - getStrokeWidth() / 2 - 2 - paint.measureText(NumberFormatter.getInstance().format(Float.valueOf(scaleValue), decimalNum)),
                            getStrokeWidth() + getStrokeTop() + textSize / 2 + upRowSpacing * i, paint);
                }

                scaleValue -= valueStep;
            }
        }

    }

    /**
     * 下表坐标
     *
     * @param canvas
     * @param paint
     */
    private void drawDownAxisLabels(Canvas canvas, TextPaint paint, float labelWidth) {
        paint.setColor(getResources().getColor(R.color.text_color_5c5f66));
        // Labels step upward from the minimum, so i = 0 is the bottom line and i = downRowCount is
        // the top.
        float scaleValue = minIndexValue;
        float valueStep = (maxIndexValue - minIndexValue) / downRowCount;
        String scaleText;
        if (fullScreen == false) {
            for (int i = 0; i < (downRowCount + 1); i++) {
                // Normal mode formats VOL and BOLL with units to 2 decimals, and every other type
                // with decimalNum.
                if (indexType != IndexType.VOL && indexType != IndexType.BOLL) {
                    scaleText = NumberFormatter.getInstance().format(Float.valueOf(scaleValue), decimalNum);
                } else {
                    scaleText = NumberFormatter.getInstance().formatWithUnit(
                            Float.valueOf(scaleValue), 2, false);
                }
                // The top label's baseline is textSize below the top line so it stays inside the
                // chart; the bottom label is 2 px above the bottom, and the middle ones are
                // centred.
                if (i == downRowCount) {
                    canvas.drawText(scaleText,
                            getStrokeWidth() + getStrokeLeft() + 2,
                            downChartBottom + textSize - downRowSpacing * i, paint);
                } else if (i == 0) {
                    canvas.drawText(scaleText,
                            getStrokeWidth() + getStrokeLeft() + 2,
                            downChartBottom - downRowSpacing * i - 2, paint);
                } else {
                    canvas.drawText(scaleText,
                            getStrokeWidth() + getStrokeLeft() + 2,
                            downChartBottom + textSize / 2 - downRowSpacing * i, paint);
                }
                scaleValue += valueStep;
            }
        } else {
            for (int i = 0; i < (downRowCount + 1); i++) {
                // Full-screen mode formats only VOL with units; BOLL, like the other indicators
                // here, uses decimalNum.
                if (indexType == IndexType.VOL) {
                    scaleText = NumberFormatter.getInstance().formatWithUnit(
                            Float.valueOf(scaleValue), 2, false);
                } else if (indexType == IndexType.MACD || indexType == IndexType.BOLL || indexType == IndexType.KDJ ||
                        indexType == IndexType.KD || indexType == IndexType.RSI || indexType == IndexType.BIAS ||
                        indexType == IndexType.BRAR || indexType == IndexType.CCI || indexType == IndexType.DMI ||
                        indexType == IndexType.CR || indexType == IndexType.PSY || indexType == IndexType.DMA ||
                        indexType == IndexType.TRIX) {
                    scaleText = NumberFormatter.getInstance().format(Float.valueOf(scaleValue), decimalNum);
                } else {
                    scaleText = NumberFormatter.getInstance().formatWithUnit(
                            Float.valueOf(scaleValue), 2, false);
                }
                if (i == downRowCount) {
                    canvas.drawText(scaleText,
                            getStrokeLeft() - getStrokeWidth() / 2 - 2 - paint.measureText(scaleText),
                            downChartBottom + textSize - downRowSpacing * i, paint);
                } else if (i == 0) {
                    canvas.drawText(scaleText,
                            getStrokeLeft() - getStrokeWidth() / 2 - 2 - paint.measureText(scaleText),
                            downChartBottom - downRowSpacing * i - 2, paint);
                } else {
                    canvas.drawText(scaleText,
                            getStrokeLeft() - getStrokeWidth() / 2 - 2 - paint.measureText(scaleText),
                            downChartBottom + textSize / 2 - downRowSpacing * i, paint);
                }
                scaleValue += valueStep;
            }
        }
    }

    /**
     * 绘制十字线
     *
     * @param canvas
     * @param paint
     * @param textPaint
     */
    private void drawCrossLine(Canvas canvas, Paint paint, TextPaint textPaint) {
        // Lines span the whole plot width at crossY and both charts at crossX, skipping the gap
        // between them.
        if (crossLineVisible) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getContext().getResources().getColor(R.color.cross_line_color));
            paint.setStrokeWidth(1);
            canvas.drawLine(getStrokeLeft() + getStrokeWidth(), crossY,
                    viewWidth - getStrokeWidth() - getStrokeRight(), crossY, paint);
            canvas.drawLine(crossX,
                    getStrokeWidth() + getStrokeTop(),
                    crossX, upChartBottom, paint);
            canvas.drawLine(crossX, spacing + upChartBottom,
                    crossX, downChartBottom, paint);
            textPaint.setColor(0xffffffff);
            String scaleText;
            String dateText;
            // The local spacing hides the field of the same name; it is the padding around the
            // value box, 10 dp here and 1 dp in full screen.
            float spacing = AppUtil.getInstance().dpToPx(getContext(), 10);
            // 绘制y刻度
            float rectHeight = textSize + 6;
            paint.setStrokeWidth(rectHeight);
            scaleText = NumberFormatter.getInstance().format(Float.valueOf(crossValue), decimalNum);
            float validCrossY;
            // The box is clamped inside the upper chart, e.g. a crossY 5 px below the top is moved
            // to half the box height, 16.5 px, below it.
            if (crossY - rectHeight / 2 <= getStrokeTop() + getStrokeWidth()) {
                validCrossY = getStrokeTop() + getStrokeWidth() + rectHeight / 2;
            } else {
                validCrossY = crossY;
            }
            if (rectHeight / 2 + validCrossY >= upChartBottom) {
                validCrossY = upChartBottom - rectHeight / 2;
            }
            float textWidth = textPaint.measureText(scaleText);
            float textSpacing = 3;
            if (!fullScreen) {
                // The value box starts at the left edge, is the text width plus padding wide, and
                // the text is inset by half the padding.
                canvas.drawLine(getStrokeLeft() + getStrokeWidth() / 2
                                + textWidth + spacing, validCrossY,
                        getStrokeWidth() / 2 + getStrokeLeft(), validCrossY,
                        paint);
                canvas.drawText(
                        scaleText,
                        getStrokeLeft() + getStrokeWidth() / 2 + spacing / 2,
                        textSize / 2 + validCrossY - textSpacing, textPaint);
                // 绘制x时间刻度
                if (showTime) {
                    dateText = AppUtil.getInstance().formatDate("yyyy/MM/dd HH:mm",
                            crossTime);
                } else {
                    dateText = AppUtil.getInstance().formatDate("yyyy/MM/dd",
                            crossTime);
                }
                float dateWidth = textPaint.measureText(dateText);

                // The date box is centred on crossX in the gap under the upper chart, then clamped
                // so it never crosses the left margin or the right edge.
                float dateY = textSize / 2 + upChartBottom;
                float validCrossX = crossX - (dateWidth + spacing) / 2;
                if (validCrossX <= getStrokeLeft() + getStrokeWidth() / 2) {
                    validCrossX = getStrokeLeft() + getStrokeWidth() / 2;
                } else if (validCrossX >= getWidth() - getStrokeRight()
                        - getStrokeWidth() / 2 - dateWidth - spacing) {
                    validCrossX = getWidth() - getStrokeRight()
                            - getStrokeWidth() / 2 - dateWidth - spacing;
                }

                canvas.drawLine(validCrossX, dateY, dateWidth + validCrossX + spacing,
                        dateY, paint);
                canvas.drawText(dateText, spacing / 2 + validCrossX, textSize / 2 + dateY, textPaint);
            } else {
                // In full screen the value box is drawn in the left margin and ends at the grid's
                // left edge.
                spacing = AppUtil.getInstance().dpToPx(getContext(), 1);

                canvas.drawLine(getStrokeLeft() - getStrokeWidth() / 2
                                - textWidth - spacing, validCrossY,
                        getStrokeLeft() - getStrokeWidth() / 2, validCrossY,
                        paint);
                canvas.drawText(
                        scaleText,
                        getStrokeLeft() - getStrokeWidth() / 2 - textWidth - spacing / 2,
                        textSize / 2 + validCrossY - textSpacing, textPaint);

                // 绘制x时间刻度
                if (showTime) {
                    dateText = AppUtil.getInstance().formatDate("yyyy/MM/dd HH:mm",
                            crossTime);
                } else {
                    dateText = AppUtil.getInstance().formatDate("yyyy/MM/dd",
                            crossTime);
                }
                float dateWidth = textPaint.measureText(dateText);

                float dateY = textSize / 2 + upChartBottom;
                float validCrossX = crossX - (dateWidth + spacing) / 2;
                if (validCrossX <= getStrokeLeft() + getStrokeWidth() / 2) {
                    validCrossX = getStrokeLeft() + getStrokeWidth() / 2;
                } else if (validCrossX >= getWidth() - getStrokeRight()
                        - getStrokeWidth() / 2 - dateWidth - spacing) {
                    validCrossX = getWidth() - getStrokeRight()
                            - getStrokeWidth() / 2 - dateWidth - spacing;
                }

                canvas.drawLine(validCrossX, dateY, dateWidth + validCrossX + spacing,
                        dateY, paint);
                canvas.drawText(dateText, spacing / 2 + validCrossX, textSize / 2 + dateY, textPaint);
            }
        }
    }

    /**
     * 绘制箭头
     *
     * @param canvas
     * @param paint
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     */
    public void drawArrow(Canvas canvas, Paint paint, int x1, int y1, int x2, int y2) {
        // Arrow head points lie 8 px back from the tip and 3.5 px either side of the shaft, since
        // the rotation angle and length come from an 8 by 3.5 right triangle.
        double angle = Math.atan(3.5 / 8.0);
        double hyp = Math.sqrt(8.0 * 8.0 + 3.5 * 3.5);
        double[] dirPoint1 = rotatePoint(x2 - x1, y2 - y1, angle, true, hyp);//旋转箭头的一边
        double[] dirPoint2 = rotatePoint(x2 - x1, y2 - y1, -angle, true, hyp);//旋转箭头的另一边
        double arrowX1 = x2 - dirPoint1[0];
        double arrowY1 = y2 - dirPoint1[1];
        double arrowX2 = x2 - dirPoint2[0];
        double arrowY2 = y2 - dirPoint2[1];
        // Head corners are cut to whole pixels, dropping the fraction, before the path is built.
        int x3 = new Double(arrowX1).intValue();
        int y3 = new Double(arrowY1).intValue();
        int x4 = new Double(arrowX2).intValue();
        int y4 = new Double(arrowY2).intValue();
        // Shaft first, then the closed triangle; with the paint's default fill style the head is
        // solid.
        canvas.drawLine(x1, y1, x2, y2, paint);
        Path pathDraw = new Path();
        pathDraw.moveTo(x2, y2);
        pathDraw.lineTo(x3, y3);
        pathDraw.lineTo(x4, y4);
        pathDraw.close();
        canvas.drawPath(pathDraw, paint);
    }

    // 旋转向量,setLen为false时返回零向量
    public double[] rotatePoint(int tx, int ty, double angle, boolean setLen, double len) {
        // Standard 2D rotation by angle; with setLen the result is scaled to length len, and a
        // zero input vector would give NaN because its length is 0.
        double[] d = new double[2];
        double txter = tx * Math.cos(angle) - ty * Math.sin(angle);
        double tyter = tx * Math.sin(angle) + ty * Math.cos(angle);
        if (setLen) {
            double lenter = Math.sqrt(txter * txter + tyter * tyter);
            d[0] = txter / lenter * len;
            d[1] = tyter / lenter * len;
        }
        return d;
    }

    @Override
    @TargetApi(8)
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = false;
        // Every event is fed to the tracker; a cancel recycles it, and the next event obtains a
        // new one.
        trackVelocity(event);
        if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            recycleVelocityTracker();
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling.
                if (kLineData != null)
                    stopFling();
                downX = event.getX();
                downY = event.getY();
                // A down in a side margin is handed to the superclass, and because later cases
                // test the same downX, the whole gesture goes there.
                if (downX < getStrokeLeft() || downX > (getWidth() - getStrokeRight())) {
                    ret = super.onTouchEvent(event);
                    break;
                }
                rawDownX = event.getRawX();
                rawDownY = event.getRawY();
                touchPoint.set(event.getX(), event.getY());
                touchMode = 0;
                moved = false;
                released = false;
                longPressed = false;
                // Stops parents from taking the gesture until a vertical move or finger up gives
                // it back.
                getParent().requestDisallowInterceptTouchEvent(true); // 交由本控件处理
                if (longPressRunnable != null) {
                    // Removing first means only this gesture's long press is pending.
                    removeCallbacks(longPressRunnable);
                    postDelayed(longPressRunnable, 200L);
                }
                ret = true;
                break;

            case MotionEvent.ACTION_UP:
                if (downX < getStrokeLeft() || downX > (getWidth() - getStrokeRight())) {
                    ret = super.onTouchEvent(event);
                    break;
                }
                VelocityTracker tracker = velocityTracker;
                int pointerId = event.getPointerId(0);
                // Velocity in pixels per second, capped at GestureUtil's maximum fling velocity.
                tracker.computeCurrentVelocity(1000, GestureUtil.getMaximumFlingVelocity());
                float velocityY = tracker.getYVelocity(pointerId);
                float velocityX = tracker.getXVelocity(pointerId);
                lastScrollOffset = 0;
                // A fling starts only from drag mode and only above the minimum fling velocity;
                // computeScroll runs it.
                if ((Math.abs(velocityX) > GestureUtil.getMinimumFlingVelocity()) && touchMode == touchModeDrag) {
                    flingStartTime = AnimationUtils.currentAnimationTimeMillis();
                    flingPoint = new PointF(event.getX(), event.getY());
                    flingVelocity = new PointF(velocityX, velocityY);
                    GestureUtil.postInvalidateOnAnimation(this);
                }
                // A click counts only if the gesture stayed idle and the finger ended within 30 px
                // of the down on both axes.
                if (touchMode == 0 && Math.abs(downX - event.getX()) < 30 && Math.abs(downY - event.getY()) < 30 && clickListener != null) {
                    clickListener.onClick(this);
                }
                touchMode = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                released = true;
                // Lifting always hides the cross line and reports the last visible index, e.g. 100
                // snapshots with startIndex 40 and 60 candles report 99.
                crossLineVisible = false;
                if (kLineListener != null && kLineData != null) {
                    kLineListener.onDataChanged(KLineChartView.this, false, crossX, bollColors, indexColors,
                            kLineData, startIndex + candleNum >= kLineData.size() ?
                                    kLineData.size() - 1 : candleNum + startIndex - 1,
                            indexType, decimalNum);
                }
                invalidate();
                recycleVelocityTracker();
                ret = true;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                if (downX < getStrokeLeft() || downX > (getWidth() - getStrokeRight())) {
                    ret = super.onTouchEvent(event);
                    break;
                }
                // Lifting one of two fingers ends zooming; the other finger stays idle until the
                // drag test passes again.
                touchMode = 0;
                GestureUtil.onPointerUp(event, velocityTracker);
                ret = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downX < getStrokeLeft() || downX > (getWidth() - getStrokeRight())) {
                    ret = super.onTouchEvent(event);
                    break;
                }
                if (kLineData != null) {
                    // More than 50 px vertical with under 150 px horizontal, while idle, gives the
                    // gesture back to the parent, e.g. for scrolling a list.
                    if (Math.abs(event.getRawY() - rawDownY) > 50 && Math.abs(event.getRawX() - rawDownX) < 150 && touchMode == 0) {
                        moved = true;
                        // 如果竖直位移大于50,交由主界面处理
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    // Zoom mode handles the move and skips the drag and long-press tests.
                    if (touchMode == touchModeZoom) {
                        ret = handleZoom(event);
                        break;
                    }
                    // More than 50 px horizontal with under 150 px vertical, while idle, switches
                    // to drag; a long press already started is not changed.
                    if (Math.abs(Math.abs(event.getX()) - Math.abs(downX)) > 50
                            && Math.abs(Math.abs(event.getY()) - Math.abs(downY)) < 150
                            && touchMode == 0) {
                        moved = true;
                        touchMode = touchModeDrag;
                    }
                    if (touchMode == touchModeDrag) {
                        ret = handleDrag(event);
                    } else if (touchMode == touchModeLongPress) {
                        ret = handleLongPressMove(event);
                    } else {
                        ret = true;
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                if (downX < getStrokeLeft() || downX > (getWidth() - getStrokeRight())) {
                    ret = super.onTouchEvent(event);
                    break;
                }
                if (kLineData != null) {
                    // With two or more fingers the start distance and centre candle are recorded;
                    // zoom mode starts only when the finger span passes 10.
                    if (event.getPointerCount() >= 2) {
                        zoomStartDistance = GestureUtil.pointerDistance(event);
                        zoomDistance = GestureUtil.pointerSpan(event);
                        if (zoomDistance > 10) {
                            moved = true;
                            touchMode = touchModeZoom;
                        }
                        GestureUtil.midPoint(downPoint, event);
                        zoomCenterIndex = findCandleIndex(downPoint);
                        // candleNum and startIndex are saved so each zoom step scales from the
                        // pinch start instead of building on the last step.
                        zoomStartNum = candleNum;
                        zoomStartIndex = startIndex;
                    }
                    ret = true;
                }
                break;
            default:
                ret = super.onTouchEvent(event);
                break;
        }
        return ret;
    }

    @Override
    public void computeScroll() {
        // Runs each frame while flingVelocity.x is non-zero, turning the decaying velocity into
        // whole-candle changes of startIndex.
        if (kLineData != null) {
            int count = kLineData.size();
            if (flingVelocity.x != 0) {
                long animTime = AnimationUtils.currentAnimationTimeMillis();
                // Velocity falls by 10% each frame, e.g. 2000 px/s falls below 1 px/s, which ends
                // the fling, after about 73 frames.
                flingVelocity.x = (float) (flingVelocity.x * 0.9);
                flingPoint.x += (animTime - flingStartTime) / 1000.0f * flingVelocity.x;

                // A synthetic move event is built only to read the fling position, and it is
                // recycled further down.
                MotionEvent fakeEvent = MotionEvent
                        .obtain(animTime, animTime, MotionEvent.ACTION_MOVE, flingPoint.x, flingPoint.y, 0);

                float scrollOffsetX = fakeEvent.getX() - touchPoint.x;
                // The first frame only records the offset, so it scrolls nothing.
                if (lastScrollOffset == 0) {
                    lastScrollOffset = scrollOffsetX;
                }
                float delta = scrollOffsetX - lastScrollOffset;// 移动偏移量
                // Scrolling waits until the offset passes one candle width, then resets the
                // reference point to the current offset.
                if (Math.abs(delta) > candleStep) {// 移动偏移量大于一个蜡烛的宽度
                    lastScrollOffset = scrollOffsetX;
                    if (delta < 0) {
                        moved = true;
                        // With fewer snapshots than slots the fling is left without scrolling.
                        if (count < candleNum) {
                            return;
                        }
                        // The loop runs index + 1 times, one candle per whole candleStep, e.g. a
                        // delta of -25 px with 10 px slots moves two candles to the right.
                        int index = (int) Math.abs(delta / candleStep) - 1;
                        for (int i = index; i >= 0; i--) {
                            startIndex += 1;
                            // Clamped at count - candleNum, where the last snapshot fills the last
                            // slot.
                            if (startIndex >= (count - candleNum)) {
                                startIndex = count - candleNum;
                                invalidate();
                                break;
                            }
                            invalidate();
                        }
                    } else {
                        moved = true;
                        if (count < candleNum) {
                            return;
                        }
                        int index = (int) Math.abs(
                                delta / candleStep) - 1;
                        for (int i = index; i >= 0; i--) {
                            startIndex -= 1;
                            // A rightward fling stops at the first snapshot; unlike a drag, it
                            // does not fire onLoadMore.
                            if (startIndex <= 0) {
                                startIndex = 0;
                                invalidate();
                                break;
                            }
                            invalidate();
                        }
                    }
                }
                fakeEvent.recycle();
                // The next frame measures elapsed time from this frame.
                flingStartTime = animTime;
                if (Math.abs(flingVelocity.x) >= 1) {
                    GestureUtil.postInvalidateOnAnimation(this);
                } else {
                    stopFling();
                }
            }
        }
    }

    public void stopFling() {
        // Zeroing x is what computeScroll checks to stop.
        flingVelocity = new PointF(0.0f, 0.0f);
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private boolean handleDrag(MotionEvent event) {
        boolean ret = true;
        float xOffset = event.getRawX() - rawDownX;
        // A drag of more than half a slot moves at least one candle, otherwise the floor of offset
        // / candleStep, e.g. -27 px with 10 px slots gives startIndex + 2.
        if (xOffset < 0 - candleStep / 2) {// 向左移动半个蜡烛宽度
            rawDownX = event.getRawX();
            moved = true;
            // With fewer snapshots than slots nothing scrolls and false is returned.
            if (kLineData.size() < candleNum) {
                ret = false;
            } else {
                int moveCandleNum = (int) Math.abs(xOffset / candleStep);
                startIndex = (moveCandleNum == 0 ? 1 : moveCandleNum) + startIndex;
                // Clamped so the last snapshot stays in the last slot.
                if (startIndex >= (kLineData.size() - candleNum)) { // 滑动到尾部了
                    startIndex = kLineData.size() - candleNum;
                }
                invalidate();
            }
        } else if (xOffset > candleStep / 2) { // 向右移动半个蜡烛宽度
            rawDownX = event.getRawX();
            moved = true;
            if (kLineData.size() < candleNum) {
                ret = false;
            } else {
                int moveCandleNum = (int) Math.abs(xOffset / candleStep);
                moveCandleNum = moveCandleNum == 0 ? 1 : moveCandleNum;
                startIndex -= moveCandleNum;
                // Clamped at the first snapshot.
                if (startIndex <= 0) {
                    startIndex = 0;
                }
                invalidate();
                // Reaching the first snapshot fires onLoadMore once; canLoadMore stays false until
                // setOffset sets it again.
                if (canLoadMore && startIndex == 0) {
                    canLoadMore = false;
                    if (loadMoreListener != null) { // 滑动到头部了
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        }
        return ret;
    }

    private boolean handleLongPressMove(MotionEvent event) {
        // 长按移动
        if (longPressed && kLineData != null && kLineData.size() > 0) {
            updateCross(event);
        }
        return true;
    }

    @TargetApi(5)
    private boolean handleZoom(MotionEvent event) {
        boolean ret = false;
        // Steps need two fingers spread more than 10 apart; all other events are still consumed.
        if (event.getPointerCount() >= 2 && GestureUtil.pointerSpan(event) > 10) {
            float scale = GestureUtil.pointerDistance(event)
                    / zoomStartDistance;
            boolean zoomOut = scale < 1;
            // Zooming out stops once candleNum has reached maxCandleNum, and zooming in once it
            // has reached minCandleNum.
            if (zoomOut ? candleNum >= maxCandleNum : candleNum <= minCandleNum) {
                return ret;
            }
            moved = true;
            if (zoomCenterIndex != -1) {
                // Keeps the centre candle under the fingers, e.g. centre 100, start 70 and scale 2
                // give startIndex 85.
                startIndex = (int) (zoomCenterIndex - (zoomCenterIndex - zoomStartIndex) / scale);
            }
            if (startIndex < 0) {
                startIndex = 0;
            }
            // Scaled from the count at pinch start, e.g. 60 candles at scale 2 become 30.
            candleNum = (int) (zoomStartNum / scale);
            invalidate();
        }
        return true;
    }

    // 更新十字线
    private void updateCross(MotionEvent event) {
        float startX, stopX, openY, highY;
        // Hit test uses the candle body only; a touch in the gap after a body matches nothing and
        // leaves the cross where it was.
        startX = getStrokeLeft() + getStrokeWidth();
        int count = 0;
        for (int i = startIndex; i < kLineData.size()
                && i < (candleNum + startIndex); i++) {
            StockSnapshot item = kLineData.get(i);
            openY = upChartBottom
                    - ((float) item.getOpen() - minPrice) * upScale;
            highY = upChartBottom
                    - ((float) item.getHigh() - minPrice) * upScale;
            stopX = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * (count + 1) - candleStep * 0.25f);
            if ((event.getX() > startX) && (event.getX() < stopX)) {// 点中蜡烛
                crossLineVisible = true;
                crossX = (stopX - startX) / 2 + startX;
                // All three branches end with the y of the getHigh value, since the last branch
                // only runs when openY equals highY.
                if (openY < highY) {
                    crossY = highY;
                } else if (openY > highY) {
                    crossY = highY;
                } else {
                    crossY = openY;
                }
                // Rounded to decimalNum places by formatting and parsing back, so the label
                // matches the axis labels.
                crossValue = NumberFormatter.getInstance().parseFloat(
                        NumberFormatter.getInstance().format(Double.valueOf(item.getHigh()), decimalNum));
                crossTime = item.getTimestamp() * 1000L;
                // Reports the data index i, not the slot position within the window.
                if (kLineListener != null)
                    kLineListener.onDataChanged(KLineChartView.this, true,
                            crossX, bollColors, indexColors, kLineData, i, indexType, decimalNum);
                invalidate();
                break;
            }
            startX = candleStep * (count + 1)
                    + (getStrokeWidth() + getStrokeLeft());
            count++;
        }
    }

    /**
     * Returns the data index of the candle whose body contains the x, or -1 when it lies in a gap
     * or outside the window.
     */
    private int findCandleIndex(PointF point) {
        float startX = getStrokeWidth() + getStrokeLeft();
        float stopX;
        int count = 0;
        for (int i = startIndex; i < kLineData.size()
                && i < (candleNum + startIndex) && i >= 0; i++) {
            StockSnapshot item = kLineData.get(i);
            stopX = getStrokeWidth() + getStrokeLeft()
                    + (candleStep * (count + 1) - candleStep * 0.25f);

            if ((point.x > startX) && (point.x < stopX)) {// 点中蜡烛
                return i;
            }
            startX = candleStep * (count + 1)
                    + (getStrokeWidth() + getStrokeLeft());
            count++;
        }
        return -1;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Used directly as the pixel size in onDraw; spacing keeps its value until setSpacing is
     * called.
     */
    public void setTextSize(float dpSize) {
        this.textSize = dpSize;
    }

    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float spacing) {
        // Values below the default text size in pixels are replaced by twice that size, e.g. 20 px
        // at a density of 3 becomes 54 px.
        if (spacing < AppUtil.getInstance().dpToPx(getContext(), defaultTextSize)) {
            this.spacing = AppUtil.getInstance().dpToPx(getContext(), defaultTextSize) * 2;
        } else {
            this.spacing = spacing;
        }
    }

    // 上表下边y坐标
    public float getUpChartBottom() {
        // Layout getters return values from the last onDraw, so they read 0 before the first draw.
        return upChartBottom;
    }

    // 上表高度
    public float getUpChartHeight() {
        return Math.abs(upChartHeight);
    }

    // 下表高度
    public float getDownChartHeight() {
        return downChartHeight;
    }

    /**
     * 设置数据
     *
     * @param data
     * @param indexType
     */
    public synchronized void setData(Vector<StockSnapshot> data, IndexType indexType) {
        // The first data shows the last candleNum snapshots, e.g. 100 snapshots and 60 candles
        // give startIndex 40.
        if (kLineData == null) { // 第一次设置数据，没有旧数据
            if (data == null || data.size() < candleNum) {
                startIndex = 0;
            } else {
                // 默认显示最后candleNum个蜡烛
                startIndex = data.size() - candleNum;
            }
        } else {
            // Later data keeps the current window where it can: it clamps startIndex, and while
            // canLoadMore is true it shifts by pendingOffset, e.g. 0 with offset 50 becomes 50,
            // never beyond size - candleNum.
            if (data == null || data.size() < candleNum) {
                startIndex = 0;
            } else {
                if (startIndex > (data.size() - candleNum)) {// 显示的烛数越界
                    startIndex = data.size() - candleNum;
                } else if (startIndex < 0) {
                    startIndex = 0;
                } else {
                    if (canLoadMore) {
                        startIndex += pendingOffset;
                        pendingOffset = 0;
                        if (startIndex > (data.size() - candleNum)) {// 显示的烛数越界
                            startIndex = data.size() - candleNum;
                        }
                    }
                }
            }
        }
        // A new loader is set up and run on the pool. Runs can overlap, and the handler
        // keeps whichever result arrives last. getIndexType reports the type passed here even
        // before its data is drawn.
        dataLoader = new DataLoader();
        dataLoader.setSource(data, indexType);
        executor.execute(dataLoader);
    }

    /**
     * With BOLL as the main index the lower chart shows VOL, as setData with IndexType.BOLL draws it.
     */
    public void setData(Vector<StockSnapshot> data, IndexType indexType, MainIndexType mainIndexType) {
        // MA passes the lower-chart type through unchanged.
        setData(data, mainIndexType == MainIndexType.BOLL ? IndexType.BOLL : indexType);
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void clearData() {
        // A loader still running will post its result later and replace the null data.
        this.kLineData = null;
        invalidate();
    }

    public IndexType getIndexType() {
        return dataLoader.getLoaderIndexType();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen, float candleWidth, float indexHeightRatioLy) {
        this.fullScreen = fullScreen;
        // In normal mode both axis margins passed to the base class are 1; in full screen they hold
        // the labels drawn outside the grid.
        if (fullScreen == false) {
            setLeftAxisWidth(1f);// 非全屏情况下蜡烛图表宽高都为1
            setRightAxisWidth(1f);
        } else {
            setLeftAxisWidth(candleWidth);// 根据需求进行缩放
            setRightAxisWidth(indexHeightRatioLy);
        }

        invalidate();

    }

    public void setCandleNum(int candleNum) {
        // Resets the window to the last candleNum snapshots without a redraw, e.g. 100 snapshots
        // and 30 candles give startIndex 70.
        this.candleNum = candleNum;
        if (kLineData == null || kLineData.size() < candleNum) {
            startIndex = 0;
        } else {
            // 默认显示最后candleNum个蜡烛
            startIndex = kLineData.size() - candleNum;
        }

    }

    public void setStartIndex(int startIndex) {
        // Not clamped here; callers must keep it between 0 and size - candleNum.
        this.startIndex = startIndex;
        invalidate();
    }

    public void setMaxCandleNum(int num) {
        this.maxCandleNum = num;
    }

    public void setMinCandleNum(int num) {
        this.minCandleNum = num;
    }

    public void setOffset(int offset) {
        // Re-enables onLoadMore and stores the shift that the next setData applies to startIndex.
        this.canLoadMore = true;
        this.pendingOffset = offset;
    }

    public void setNum(int decimalNum) {
        // Redraws so all labels pick up the new decimal places.
        this.decimalNum = decimalNum;
        invalidate();
    }

    public void setKLineListener(KLineListener kLineListener) {
        this.kLineListener = kLineListener;
    }

    public void setOnKLineChartClickListener(
            OnKLineChartClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Carries one source and index type; run on the executor, it changes no view field and hands
     * its result to the handler.
     */
    class DataLoader implements Runnable {
        private Vector<StockSnapshot> sourceData = null;
        private IndexType loaderIndexType = IndexType.VOL;

        public DataLoader() {

        }

        public void setSource(Vector<StockSnapshot> sourceData, IndexType indexType) {
            this.sourceData = sourceData;
            this.loaderIndexType = indexType;
        }

        public IndexType getLoaderIndexType() {
            return loaderIndexType;
        }

        @Override
        public void run() {
            // When CollectionUtil.isEmpty reports the source empty, nothing is posted and the view
            // keeps its current data.
            if (!CollectionUtil.isEmpty(sourceData)) {
                // New snapshots carry only the timestamp, prices, amount and volume, so the
                // indicator functions work on fresh objects rather than on the caller's.
                Vector<StockSnapshot> candles = new Vector<StockSnapshot>();
                for (int i = 0; i < sourceData.size(); i++) {
                    StockSnapshot sData = sourceData.get(i);
                    StockSnapshot candle = new StockSnapshot();
                    candle.setTimestamp(sData.getTimestamp());
                    candle.setHigh(sData.getHigh());
                    candle.setOpen(sData.getOpen());
                    candle.setClose(sData.getClose());
                    candle.setLow(sData.getLow());
                    candle.setAmount(sData.getAmount());
                    candle.setVolume(sData.getVolume());
                    candles.add(candle);
                }
                Vector<StockSnapshot> copy;
                // Each type runs the TechnicalIndicators function whose fields its drawing reads;
                // BOLL chains bollinger into movingAverages, since its charts read both getForce
                // and getRotation values.
                if (loaderIndexType == IndexType.VOL) {
                    copy = TechnicalIndicators.movingAverages(candles);
                } else if (loaderIndexType == IndexType.MACD) {
                    copy = TechnicalIndicators.macd(candles);
                } else if (loaderIndexType == IndexType.BOLL) {
                    copy = TechnicalIndicators.movingAverages(TechnicalIndicators.bollinger(candles));
                } else if (loaderIndexType == IndexType.KDJ || loaderIndexType == IndexType.KD) {
                    copy = TechnicalIndicators.stochastic(candles);
                } else if (loaderIndexType == IndexType.RSI) {
                    copy = TechnicalIndicators.rsi(candles);
                } else if (loaderIndexType == IndexType.BIAS) {
                    copy = TechnicalIndicators.bias(candles);
                } else if (loaderIndexType == IndexType.BRAR) {
                    copy = TechnicalIndicators.dmi(candles);
                } else if (loaderIndexType == IndexType.CCI) {
                    copy = TechnicalIndicators.cci(candles);
                } else if (loaderIndexType == IndexType.DMI) {
                    copy = TechnicalIndicators.adx(candles);
                } else if (loaderIndexType == IndexType.CR) {
                    copy = TechnicalIndicators.accumulationOscillator(candles);
                } else if (loaderIndexType == IndexType.PSY) {
                    copy = TechnicalIndicators.psy(candles);
                } else if (loaderIndexType == IndexType.DMA) {
                    copy = TechnicalIndicators.dpo(candles);
                } else if (loaderIndexType == IndexType.TRIX) {
                    copy = TechnicalIndicators.trix(candles);
                } else {
                    copy = candles;
                }
                // Key, what and obj match what the handler reads when it swaps in the data.
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", copy);
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.setData(bundle);
                msg.obj = loaderIndexType;
                handler.sendMessage(msg);
            }
        }

    }
}
