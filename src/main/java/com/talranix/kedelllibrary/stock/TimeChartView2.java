/*
 * Draws an intraday chart on a surface: a price pane with a price line, a shaded area under it and
 * an average-price line, an optional volume pane below, grid lines with time labels in the band
 * between them, and a crosshair with value tags. New data arrives as a Bundle through
 * messageHandler, which copies points, trading sessions and min/max values into fields and
 * redraws. drawChart locks the surface canvas and first recomputes the layout fields (row height,
 * pane bottoms, price and volume scales, column width). It then calls the grid, line, axis, volume
 * and crosshair painters in turn, all of which read those fields, so they only give correct output
 * after that layout step. A press held for 200 ms without vertical scrolling turns later move
 * events into crosshair updates, which snap the finger to a data index and report it to the
 * listener; lifting the finger hides the crosshair again.
 */
package com.talranix.kedelllibrary.stock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.zenratra.library.util.Logger;
import com.talranix.kedelllibrary.R;
import com.talranix.kedelllibrary.util.AppUtil;
import com.talranix.kedelllibrary.util.NumberFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 分时图趋势的绘制类
 * <p/>
 * 1.初始化界面: 画表格线 画价格线和量图
 * 2.移动十字线: 计算坐标点 画十字线 回传数据给监听器
 */
public class TimeChartView2 extends GridChartSurfaceView implements Runnable {
    /**
     * Given in dip; initState converts it to pixels with dip2px before it is used as textSize.
     */
    protected final float defaultTextSize = 9f; //文本默认大小
    private final int defaultColumnCount = 3; //默认纵线列数
    private final int defaultLongitudesTheme = 0; //默认横坐标刻度值样式
    private final int defaultUpRowCount = 4; //价格图默认横行数
    private final int defaultDownRowCount = 2; //量图默认横行数
    private final int defaultVerticalGridColor = 0xffb7b7b7; //默认纵线颜色
    private final int defaultMidlineColor = 0xFFFF4700; //默认中线颜色
    private final int defaultHorizontalGridColor = 0xffeeeeee; //默认横线颜色
    private final float defaultGridStrokeWidth = 0.8f; //默认 GRID 宽度
    /**
     * Number of interior vertical grid lines; setLongitudesTheme overwrites it together with
     * maxPoints, and the uneven themes pick a line position by loop index up to this count.
     */
    private int columnCount = defaultColumnCount;
    /**
     * Selects one of the fixed layouts in drawVerticalGrid; setLongitudesTheme maps anything
     * outside 0 to 8 back to 0.
     */
    private int longitudesTheme = defaultLongitudesTheme;
    protected int upRowCount = defaultUpRowCount;
    protected int downRowCount = defaultDownRowCount;
    private int verticalGridColor = defaultVerticalGridColor;
    private int midlineColor = defaultMidlineColor;
    private int horizontalGridColor = defaultHorizontalGridColor;
    private float gridStrokeWidth = defaultGridStrokeWidth;
    private final int maxPointsDefault = 241;
    /**
     * Horizontal capacity of the chart: the drawable width is split into maxPoints - 1 gaps, and
     * points at or beyond this index are not drawn. Changing it moves every point's x on the next
     * draw.
     */
    private int maxPoints = maxPointsDefault; //能够显示出的最大点数
    ExecutorService threadPool = Executors.newCachedThreadPool();//创建无限自由扩大的线程池
    /**
     * Pixel text size; setSpacing replaces it with half the spacing when the spacing is above 18.
     */
    protected float textSize;//字体大小
    /**
     * Height of the band between the price and volume panes, subtracted from the view height
     * before rows are sized; the time labels are placed in it. When it is 0, drawChart calls
     * initSpacing and the time labels fall back to the view bottom.
     */
    protected float spacing; //间隔宽度
    /**
     * Set by the delayed redraw in updateCrossPosition and cleared by drawChart right after use,
     * so only that one frame is wiped first.
     */
    private boolean clearBeforeDraw; // 清屏后重新绘制

    //载入数据
    private Vector<TimePoint> dataPoints; //数据集
    /**
     * Both the points and the sessions are replaced as a whole from the data Bundle. Point i is
     * drawn at x = left offsets + 1 + columnWidth * i; a non-empty session list switches the
     * vertical grid to session-based spacing.
     */
    private List<TradeSession> tradeSessions; //交易时间集
    /**
     * Centre of the price range and base of every percentage label; a value of 0 leaves the axis
     * percentages at 0.
     */
    private float preClose; // 前收
    /**
     * drawChart rewrites upMax and upMin into a range symmetric about preClose, so after a draw
     * they no longer hold the values that came in the Bundle.
     */
    private float upMax; //价格最大值
    private float upMin; // 价格最小值
    /**
     * Volume range; the volume pane maps downMin to its bottom edge and downMax to its top edge.
     */
    private float downMax; //柱最大值
    private float downMin; // 柱最小值
    /**
     * True while a crosshair is shown: updateCrossPosition sets it, ACTION_UP clears it, and
     * incoming data does not trigger a redraw while it is set.
     */
    private boolean crossVisible; //十字是否可见
    /**
     * Snapped to the x of the selected data point, not the raw finger position; crossY is that
     * point's price mapped into the price pane.
     */
    private float crossX; //十字线的位置 X轴
    private float crossY; //十字线的位置 Y轴
    /**
     * Values of the selected point, copied by updateCrossPosition and shown in the crosshair tags.
     */
    private float selectedPrice; //选中价格
    private float selectedPercent; //选择价格的涨跌幅
    private float selectedVolume; //成交量
    private long selectedTime; //选择的时间
    /**
     * Pixels per price unit: y = upChartBottom - (price - upMin) * priceScale, so upMin lands on
     * the pane bottom and upMax on its top.
     */
    private float priceScale; //单位价格的像素高度
    private float volumeScale; //单位数量的像素高度
    /**
     * Stroke width of each volume bar, capped at 2 px in drawChart.
     */
    private float volumeBarWidth; //量柱宽度
    /**
     * Set only by longPressRunnable; ACTION_MOVE moves the crosshair only while this is true and
     * verticalScroll is false.
     */
    private boolean longPressed; //是否处于长按状态
    /**
     * Set once a move passes the vertical-swipe thresholds and kept until the next ACTION_DOWN.
     */
    private boolean verticalScroll;  //是否处于竖直滑动状态
    private float downX, downY; //手指按下的坐标
    private float touchX, touchY; //当前手指移动的坐标
    /**
     * Screen coordinates, compared with getRawX/getRawY of later events to detect a vertical
     * swipe.
     */
    private float rawDownX, rawDownY; //手指按下时相对屏幕的坐标
    /**
     * Receives onTimeSelected and onCrossChanged from updateCrossPosition, and onCrossChanged with
     * visible false on ACTION_UP.
     */
    private OnCrossLineListener timeListener; // 十字线移动监听器，十字线移动时，把选择的值回传
    private OnChartClickListener clickListener; //点击监听器，点击事件发生时将会回调
    /**
     * Posted 200 ms after ACTION_DOWN; it only sets the flag, and the crosshair appears on the
     * next move event.
     */
    private Runnable longPressRunnable; //长按判断任务
    /**
     * Set on ACTION_UP so that a long-press check still pending at that moment leaves longPressed
     * false.
     */
    private boolean touchUp; // 是否松开
    /**
     * Decimal places used to format prices, and the exponent of the step used to widen a flat
     * price range (2 gives ±0.01).
     */
    private int decimalPlaces = 2; //小数位
    /**
     * The layout fields below are recomputed at the start of every drawChart and read by all
     * painters.
     */
    protected float upChartHeight; //价格图高度
    protected float upChartBottom; //价格图底部y坐标
    protected float chartBottom; //量图底部y坐标
    protected float downChartHeight; //量图高度
    /**
     * Set by drawVerticalGrid for the evenly spaced themes 0, 1 and 3 and read by drawTimeLabels
     * to centre the middle labels.
     */
    protected float tickSpacing; //分时图固定间隔宽度
    protected float rowHeight; //每个row的高度
    /**
     * Distance between neighbouring points; drawChart computes it from the inner width and
     * maxPoints.
     */
    private float columnWidth; //相邻两点的间隔宽度
    /**
     * When false, drawChart forces downRowCount to 0 so all rows go to the price pane;
     * setDrawDownChart restores the default row count.
     */
    private boolean showDownChart = true; // true:显示交易量   false:不显示交易量
    /**
     * Both grid flags are set to true in initState, which the constructor runs.
     */
    private boolean showHorizontalGrid; // 显示横线  true：显示   false：不显示
    private boolean showVerticalGrid; // 显示竖线  true：显示   false：不显示
    /**
     * Chooses whether axis labels and crosshair tags sit inside the plot or beyond the left and
     * right stroke offsets.
     */
    private boolean axisOutside = false; // 坐标轴默认在内部 true:外部   false:内部
    /**
     * Set when the first data message arrives; it is also the loop condition of run().
     */
    private boolean hasData = false;

    /**
     * initState must run here because it computes textSize and spacing in pixels and creates the
     * long-press task that onTouchEvent posts.
     */
    public TimeChartView2(Context context) {
        super(context);
        initState();
    }

    /**
     * A no-argument Handler uses the Looper of the thread that builds the view. Message 1 only
     * redraws. Message 2 reads the keys "data", "tradetimes", "upMaxData", "upMinData",
     * "downMinData", "downMaxData" and "preClose"; a missing float key reads as 0 and a missing
     * serializable reads as null, which leaves the price line and bars undrawn and falls back to
     * the theme grid.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1: //重绘
                    drawChart();
                    break;
                case 2: //更新数据
                    Bundle dataBundle = msg.getData();
                    dataPoints = (Vector<TimePoint>) dataBundle.getSerializable("data");
                    tradeSessions = (List<TradeSession>) dataBundle.getSerializable("tradetimes");
                    upMax = dataBundle.getFloat("upMaxData");
                    upMin = dataBundle.getFloat("upMinData");
                    downMin = dataBundle.getFloat("downMinData");
                    downMax = dataBundle.getFloat("downMaxData");
                    preClose = dataBundle.getFloat("preClose");
                    hasData = true;
                    // While the crosshair is shown the fields are still updated, but the frame is
                    // not replaced; the next crosshair redraw uses the new data.
                    if (!crossVisible) {
                        drawChart();
                    }
                    break;
            }
        }
    };

    @Override
    public void run() {
        // Redraws back to back for as long as hasData stays true; each pass goes through the
        // synchronized drawChart.
        while (hasData) {
            drawChart();
        }
    }

    /**
     * 初始化状态
     */
    private void initState() {
        // Worked values: with 9 dip at a density of 3, textSize is 27 px and spacing is 54 px. The
        // runnable is created once and reused by every ACTION_DOWN.
        upMax = 0f;
        downMax = 0f;
        crossVisible = false;
        textSize = AppUtil.getInstance().dip2px(getContext(), defaultTextSize);//文字大小
        spacing = (2 * textSize);//间隔宽度
        showVerticalGrid = true;
        showHorizontalGrid = true;
        axisOutside = false;
        //长按判断
        longPressRunnable = new Runnable() {
            public void run() {
                // A press only counts as a long press if the finger is still down and the gesture
                // has not turned into a vertical swipe when the 200 ms delay ends.
                if ((!verticalScroll) && (!touchUp)) {
                    longPressed = true; //不是竖直滑动且未松开，那么就是长按状态
                }
            }
        };
    }

    Path path = new Path();
    Path areaPath = new Path();
    boolean isDrawing = false;

    /**
     * Synchronizing on surfaceHolder keeps the handler, the delayed crosshair redraw and run()
     * from drawing at the same time. lockCanvas returns null while the surface is not ready, and
     * then nothing happens. Any exception from a painter is printed, and finally still posts the
     * canvas so the surface does not stay locked.
     */
    protected void drawChart() {
        synchronized (surfaceHolder) {
            drawCanvas = surfaceHolder.lockCanvas(null);
            if (drawCanvas != null) {
                try {
                    Logger.debug(getClass().getSimpleName(), "doDraw...............");
                    // Fills the frame white and then clears it with CLEAR, leaving it transparent
                    // before the new frame is drawn; the flag is reset at once, so only the frame
                    // right after a crosshair move is wiped.
                    if (clearBeforeDraw) {
                        clearCanvas();
                    }
                    clearBeforeDraw = false;
                    //1.基础数据初始化
                    drawBorder(drawCanvas);
                    float height = getHeight(); //得到控件高度
                    float width = getWidth(); //得到控件宽度

                    TextPaint textPaint = new TextPaint();
                    textPaint.setTextSize(textSize);//设置字体大小

                    //计算坐标文本的最大宽度
                    float max;
                    // Compares the character counts of the formatted upMax, the formatted downMax
                    // and the seven-character "0000.00", and measures whichever is longest. For
                    // example, upMax 12.34 with 2 places is 5 characters, so "0000.00" is
                    // measured. The width is passed to both axis painters.
                    int length = NumberFormatter.getInstance().formatDecimal(upMax, decimalPlaces).length();
                    int length1 = NumberFormatter.getInstance().formatAmount(downMax).length();
                    int length2 = "0000.00".length();
                    //取最长的文本宽度
                    if (length > length1) {
                        if (length2 > length) {
                            max = textPaint.measureText("0000.00");
                        } else {
                            max = textPaint.measureText(NumberFormatter.getInstance().formatDecimal(upMax, decimalPlaces));
                        }
                    } else {
                        if (length2 > length1) {
                            max = textPaint.measureText("0000.00");
                        } else {
                            max = textPaint.measureText(NumberFormatter.getInstance().formatAmountValue(Float.valueOf(downMax)));
                        }
                    }

                    // spacing is 0 only if setSpacing stored 0; initSpacing is inherited and
                    // recomputes it from the text size.
                    if (spacing == 0) {
                        initSpacing(textSize);
                    }
                    if (!showDownChart) {
                        downRowCount = 0;
                    }
                    // Worked layout with height 600, stroke width 1, top and bottom offsets 10 and
                    // spacing 54: rowHeight = (600 - 2 - 54 - 10 - 10) / 6 ≈ 87.33, upChartBottom
                    // ≈ 360.3 and chartBottom = 589. The volume pane starts at 589 - 174.7 ≈
                    // 414.3, leaving exactly the 54 px spacing band for time labels.
                    rowHeight = (height - (2 * getStrokeWidth()) - spacing - getStrokeTop() - getStrokeBottom()) / (upRowCount + downRowCount); //表格的高度
                    upChartHeight = rowHeight * upRowCount; //价格图高度
                    upChartBottom = (rowHeight * upRowCount) + getStrokeTop() + getStrokeWidth(); //价格图底部y轴坐标
                    downChartHeight = rowHeight * downRowCount; //量图高度
                    // chartBottom is measured from the view height, not from the rows; the volume
                    // pane spans chartBottom - downChartHeight to chartBottom.
                    chartBottom = height - (getStrokeBottom()) - getStrokeWidth();

                    //每个点的量柱宽度
                    volumeBarWidth = (getWidth() - 2 * getStrokeWidth() - getStrokeLeft() - getStrokeRight()) / maxPoints;
                    // Example: an inner width of 722 px over 241 points gives about 3 px, which is
                    // capped to 2 px so that neighbouring bars keep a gap.
                    if (volumeBarWidth > 2.0f) {
                        volumeBarWidth = 2.0f;
                    }
                    // There are maxPoints - 1 gaps, so point 0 sits 1 px inside the left edge and
                    // point maxPoints - 1 sits 1 px inside the right edge; the 2 removes those two
                    // 1 px insets. For example, (722 - 2) / 240 = 3 px.
                    columnWidth = (getWidth() - 2 * getStrokeWidth() - getStrokeLeft() - getStrokeRight() - 2) / (maxPoints - 1); //相邻两点的间隔

                    //以昨收为中心，使最大值和最小值对称
                    if (upMax >= preClose && upMin <= preClose) {
                        // Widens the range so that preClose is centred. With preClose 10, upMax
                        // 10.5 and upMin 9.8, the larger distance 0.5 wins and upMin becomes 9.5.
                        // If both bounds are above preClose, upMin is mirrored; otherwise upMax is
                        // mirrored. This keeps the middle grid line at the preClose level.
                        if ((upMax - preClose) >= (preClose - upMin)) {
                            upMin = preClose - (upMax - preClose);
                        } else {
                            upMax = preClose + (preClose - upMin);
                        }
                    } else if (upMax >= preClose && upMin >= preClose) {
                        upMin = preClose - (upMax - preClose);
                    } else {
                        upMax = preClose + (preClose - upMin);
                    }
                    //得到 价格图和量图与最大值和最小值的比例
                    if (upMax == upMin) {
                        // A flat range, such as every price equal to preClose 10.00 with 2 places,
                        // becomes 10.01 to 9.99, so priceScale has a non-zero divisor.
                        upMax += (float) Math.pow(10, -decimalPlaces);
                        upMin -= (float) Math.pow(10, -decimalPlaces);
                    }
                    // Example: a pane 349.3 px high over the range 9.5 to 10.5 gives 349.3 px per
                    // unit, so price 10.2 is drawn at 360.3 - 0.7 * 349.3 ≈ 115.8.
                    priceScale = upChartHeight / (upMax - upMin); //控件部分除以实际涨跌
                    // The volume range is not widened like the price range; this is float
                    // division, so equal bounds give Infinity or NaN here rather than an
                    // exception.
                    volumeScale = downChartHeight / (downMax - downMin);

                    Paint paint = new Paint();

                    //2.开始绘制
                    //画网格线
                    if (showHorizontalGrid) { //画横线
                        // The grid is drawn first so that the lines, labels and crosshair paint
                        // over it.
                        drawHorizontalGrid(drawCanvas, paint);
                    }
                    if (showVerticalGrid) { //画竖线
                        // Session spacing takes priority over longitudesTheme whenever at least
                        // one trading session is loaded.
                        if (tradeSessions != null && tradeSessions.size() > 0) { //有交易时间段时按时间段绘制
                            drawSessionGrid(drawCanvas, paint);
                        } else {
                            drawVerticalGrid(drawCanvas, paint);
                        }
                    }
                    // The grid painters leave a dash effect, colour and width on the shared paint,
                    // so it is reset before the price line uses it.
                    paint.reset();
                    drawPriceLine(drawCanvas, paint);
                    drawPriceAxis(drawCanvas, textPaint, max);

                    //是否显示交易量
                    if (showDownChart) {
                        // Volume bars and labels are skipped entirely when the pane is hidden;
                        // downRowCount is already 0 then, so the price pane fills the height.
                        drawVolumeBars(drawCanvas, paint);
                        drawVolumeAxis(drawCanvas, textPaint, max);
                    }

                    // The crosshair comes last so that it sits on top of every other layer.
                    drawCrossLine(drawCanvas, paint);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    surfaceHolder.unlockCanvasAndPost(drawCanvas);
                }
            }
        }
    }

    /**
     * 消毁surface时执行
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only logs; after the surface is gone, lockCanvas returns null, so drawChart does
        // nothing.
        Logger.debug(getClass().getSimpleName(), "surfaceDestroyed...........");
    }

    /**
     * clear the canvas
     */
    private void clearCanvas() {
        // drawColor paints white, then a paint with CLEAR mode over the whole canvas turns every
        // pixel transparent. The last line only changes the local paint.
        if (drawCanvas != null) {
            drawCanvas.drawColor(Color.WHITE);
            Paint p = new Paint();
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            drawCanvas.drawPaint(p);
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        }
    }

    /**
     * 画横线
     */
    private void drawHorizontalGrid(Canvas canvas, Paint paint) { //网格线
        // Dashes of 4 px on and 4 px off. The price-pane lines are placed rowHeight * i below the
        // top offset for i = 1..upRowCount, so the top edge gets no grid line and the last line
        // falls on upChartBottom.
        paint.reset();
        DashPathEffect effect = new DashPathEffect(new float[]{4, 4}, 1);
        paint.setColor(horizontalGridColor); //网格线颜色
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(gridStrokeWidth); //网格线大小
        paint.setAntiAlias(true); //抗锯齿
        //画上面的线
        Path pathLine = new Path();
        // The line at index (upRowCount + 1) / 2 is 2 for the default 4 rows. That is the centre
        // of the symmetric range, which is the preClose level, and it is drawn in the midline
        // colour at 1 px; the other lines use the grid colour and width.
        for (int i = 1; i <= upRowCount; i++) {
            if (i == (upRowCount + 1) / 2) {
                paint.setColor(defaultMidlineColor); //中线颜色
                paint.setStrokeWidth(1f); //中线线条
            } else {
                paint.setColor(horizontalGridColor);
                paint.setStrokeWidth(gridStrokeWidth);
            }
            if (i == upRowCount || i == upRowCount / 2) {
                paint.setPathEffect(effect);
            } else {
                paint.setPathEffect(effect);
            }
            // The lines span from the left stroke offset to the width minus the right offset, so
            // they reach past the inner plot inset used by the data points.
            canvas.drawLine(getStrokeLeft(), (rowHeight * i) + getStrokeWidth() + getStrokeTop(), getWidth() - getStrokeRight(), (rowHeight * i) + getStrokeWidth() + getStrokeTop(), paint);
        }

        //画下面的线 画量图
        if (showDownChart) {
            // The volume-pane lines are measured upward from the bottom edge. With 2 rows, i = 1
            // is a dashed middle line and i = 2 is a solid line at the top of the pane. They keep
            // whatever colour the last price-pane line set.
            for (int i = 1; i <= downRowCount; i++) {
                if (i == downRowCount) {
                    paint.setPathEffect(null);
                } else {
                    paint.setPathEffect(effect);
                }
                canvas.drawLine(getStrokeLeft(), getHeight() - getStrokeWidth() - getStrokeBottom() - (rowHeight * i), getWidth() - getStrokeRight(), getHeight() - getStrokeWidth() - getStrokeBottom() - (rowHeight * i), paint);
            }
        }
    }

    /**
     * 画竖线
     */
    private void drawVerticalGrid(Canvas canvas, Paint paint) {
        //1.先声明所用东西
        Paint paint_touch = new Paint();
        // Theme 0 draws with its own dashed paint in the vertical-grid colour. Themes 1 to 8 draw
        // with the paint passed in, so their style is whatever the earlier painters left on it.
        // Label text is three quarters of textSize and bold.
        DashPathEffect mPathEffect = new DashPathEffect(new float[]{4, 4}, 1);
        TextPaint textpaint = new TextPaint();
        textpaint.setTextSize((textSize / 4f) * 3);
        textpaint.setTypeface(Typeface.DEFAULT_BOLD);

        //2.对paint_touch赋值
        paint_touch.setColor(verticalGridColor); //股票竖直线
        paint_touch.setStyle(Paint.Style.STROKE);
        paint_touch.setStrokeWidth(gridStrokeWidth);
        paint_touch.setAntiAlias(true);
        paint_touch.setPathEffect(mPathEffect);
        //3.开始画图
        Path path = new Path();
        // The inner width matches the numerator of columnWidth, so the grid and the data points
        // share the same horizontal span.
        float width = getWidth() - (2 * getStrokeWidth()) - getStrokeLeft() - getStrokeRight() - 2;
        if (longitudesTheme == 0) { //默认类型
            // Even split: 3 lines divide the width into 4 columns, so an inner width of 720 gives
            // tickSpacing 180 and lines at 180, 360 and 540 px.
            tickSpacing = (width) / (columnCount + 1);
            //画竖线
            for (int i = 1; i <= columnCount; i++) {
                if (i == upRowCount / 2) {
                    paint_touch.setColor(midlineColor);
                } else {
                    paint_touch.setColor(verticalGridColor);
                }
                // Each line has two segments, one from the top of the price pane to upChartBottom
                // and one from the bottom of the volume pane up by downRowCount rows, so the label
                // band stays clear. The path is reset after each line so that each is drawn once
                // in its own colour.
                path.moveTo(((tickSpacing * i) + getStrokeWidth()) + getStrokeLeft(), getStrokeWidth() + (getStrokeTop()));
                path.lineTo(((tickSpacing * i) + getStrokeWidth()) + getStrokeLeft(), (rowHeight * upRowCount) + getStrokeWidth() + getStrokeTop());
                path.moveTo(((tickSpacing * i) + getStrokeWidth()) + getStrokeLeft(), getHeight() - getStrokeWidth() - (getStrokeBottom()));
                path.lineTo(((tickSpacing * i) + getStrokeWidth()) + getStrokeLeft(), getHeight() - getStrokeWidth() - (getStrokeBottom()) - (rowHeight * this.downRowCount));
                canvas.drawPath(path, paint_touch);
                path.reset();

            }
            canvas.drawPath(path, paint_touch); //设置使得线显露

            ArrayList<String> timeList = new ArrayList<String>();
            // Five labels for 3 lines: index 0 and 4 go to the plot edges and index i to line i,
            // matching drawTimeLabels.
            timeList.add("09:30");
            timeList.add("10:30");
            timeList.add("11:30/13:00");
            timeList.add("14:00");
            timeList.add("15:00");
            drawTimeLabels(canvas, textpaint, timeList);

        } else if (longitudesTheme == 1) {
            // Same even spacing as theme 0, but the volume segment is only drawn when the volume
            // pane is shown.
            tickSpacing = (width) / (columnCount + 1);
            for (int i = 1; i <= columnCount; i++) {
                canvas.drawLine(((tickSpacing * i) + getStrokeWidth()) + getStrokeLeft(), getStrokeWidth() + (getStrokeTop()), ((tickSpacing * i) + getStrokeWidth()) + getStrokeLeft(), (rowHeight * upRowCount) + getStrokeWidth() + getStrokeTop(), paint);
                if (showDownChart) {
                    canvas.drawLine(((tickSpacing * i) + getStrokeWidth()) + getStrokeLeft(), getHeight() - getStrokeWidth() - (getStrokeBottom()), ((tickSpacing * i) + getStrokeWidth()) + getStrokeLeft(), getHeight() - getStrokeWidth() - (getStrokeBottom()) - (rowHeight * this.downRowCount), paint);
                }
            }

            ArrayList<String> timeList = new ArrayList<String>();
            timeList.add("06:00");
            timeList.add("12:00");
            timeList.add("18:00");
            timeList.add("00:00");
            timeList.add("06:00");
            drawTimeLabels(canvas, textpaint, timeList);

        } else if (longitudesTheme == 2) {
            // Uneven split in elevenths of the width: with 720 px, the lines fall at 425.45 and
            // 589.09 px. Only index 0 uses the first position and every later index uses the
            // second, which with the 2 lines set by setLongitudesTheme gives one of each.
            float actual_line_step_1 = ((width) / 11.0f) * 6.5f;
            float actual_line_step_2 = ((width) / 11.0f) * 9.0f;
            //画竖线
            for (int i = 0; i < columnCount; i++) {
                float actual_line_step;
                if (i == 0) {
                    actual_line_step = actual_line_step_1;
                } else {
                    actual_line_step = actual_line_step_2;
                }

                canvas.drawLine(getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, getStrokeWidth() + (getStrokeTop()), getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, (rowHeight * upRowCount) + getStrokeWidth() + getStrokeTop(), paint);
                if (showDownChart) {
                    canvas.drawLine(getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, getHeight() - getStrokeWidth() - (getStrokeBottom()), getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, getHeight() - getStrokeWidth() - getStrokeBottom() - (rowHeight * downRowCount), paint);
                }
            }
            //画时间
            textpaint.setColor(getResources().getColor(R.color.text_color_5c5f66));
            textpaint.setAntiAlias(true);

            ArrayList<String> timeList = new ArrayList<String>();
            timeList.add("20:00");
            timeList.add("02:30/09:00");
            timeList.add("13:30");
            timeList.add("15:30");

            // The label baseline sits one textSize below the price-pane bottom, inside the spacing
            // band; with zero spacing it is the view's bottom edge.
            float textY = 0;//时间文字的y坐标
            if (spacing != 0) {
                textY = upChartBottom + textSize;
            } else {
                textY = getHeight();
            }

            // The first label is left-aligned 2 px inside the left edge, the last is right-aligned
            // 2 px inside the right edge, and the middle labels are centred on their line by
            // subtracting half their measured width. This is the same as drawTimeLabels, but with
            // the uneven line positions.
            for (int i = 0; i < timeList.size(); i++) {
                if (i == timeList.size() - 1) {//最后一个
                    canvas.drawText(timeList.get(i), getWidth() - getStrokeWidth() - (getStrokeRight()) - 2.0f - textpaint.measureText(timeList.get(i)), textY, textpaint);
                } else if (i == 0) {//第一个点
                    canvas.drawText(timeList.get(i), getStrokeLeft() + getStrokeWidth() + 2.0f, textY, textpaint);
                } else {
                    float actual_line_step;
                    if (i == 1) {
                        actual_line_step = actual_line_step_1;
                    } else {
                        actual_line_step = actual_line_step_2;
                    }
                    canvas.drawText(timeList.get(i), getStrokeWidth() / 2 + getStrokeLeft() + actual_line_step - textpaint.measureText(timeList.get(i)) / 2, textY, textpaint);
                }
            }

        } else if (longitudesTheme == 3) {
            // Two evenly spaced lines: a 720 px width gives tickSpacing 240, and the four labels
            // go through drawTimeLabels.
            tickSpacing = (width) / (columnCount + 1);
            //画竖线
            for (int i = 1; i <= columnCount; i++) {
                canvas.drawLine(((tickSpacing * i) + getStrokeWidth()) + getStrokeLeft(), getStrokeWidth() + (getStrokeTop()), ((tickSpacing * i) + getStrokeWidth()) + getStrokeLeft(), (rowHeight * upRowCount) + getStrokeWidth() + getStrokeTop(), paint);
                if (showDownChart) {
                    canvas.drawLine(((tickSpacing * i) + getStrokeWidth()) + getStrokeLeft(), getHeight() - getStrokeWidth() - (getStrokeBottom()), ((tickSpacing * i) + getStrokeWidth()) + getStrokeLeft(), getHeight() - getStrokeWidth() - (getStrokeBottom()) - (rowHeight * this.downRowCount), paint);
                }

            }

            ArrayList<String> timeList = new ArrayList<String>();
            timeList.add("08:00");
            timeList.add("14:00");
            timeList.add("20:00");
            timeList.add("02:00");
            drawTimeLabels(canvas, textpaint, timeList);

        } else if (longitudesTheme == 4) {
            // The width is split into 9.5 units and the lines go at 1.5, 2.5 and 4.0 units; with
            // 720 px that is about 113.7, 189.5 and 303.2 px. Index 0 and 1 pick the first two
            // positions and every later index the third.
            float actual_line_step_1 = ((width) / (6 + 2 + 1.5f)) * 1.5f;
            float actual_line_step_2 = ((width) / (6 + 2 + 1.5f)) * 2.5f;
            float actual_line_step_3 = ((width) / (6 + 2 + 1.5f)) * 4.0f;
            //画竖线
            for (int i = 0; i < columnCount; i++) {
                float actual_line_step;
                if (i == 0) {
                    actual_line_step = actual_line_step_1;
                } else if (i == 1) {
                    actual_line_step = actual_line_step_2;
                } else {
                    actual_line_step = actual_line_step_3;
                }
                canvas.drawLine(getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, getStrokeWidth() + (getStrokeTop()), getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, (rowHeight * upRowCount) + getStrokeWidth() + getStrokeTop(), paint);
                if (showDownChart) {
                    canvas.drawLine(getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, getHeight() - getStrokeWidth() - (getStrokeBottom()), getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, getHeight() - getStrokeWidth() - getStrokeBottom() - (rowHeight * downRowCount), paint);
                }
            }
            //画时间
            textpaint.setColor(getResources().getColor(R.color.text_color_5c5f66));
            textpaint.setAntiAlias(true);

            ArrayList<String> timeList = new ArrayList<String>();
            timeList.add("09:00");
            timeList.add("10:30");
            timeList.add("13:30");
            timeList.add("21:00");
            timeList.add("02:00");

            float textY = 0;//时间文字的y坐标
            if (spacing != 0) {
                textY = upChartBottom + textSize;
            } else {
                textY = getHeight();
            }

            for (int i = 0; i < timeList.size(); i++) {
                if (i == timeList.size() - 1) {//最后一个
                    canvas.drawText(timeList.get(i), getWidth() - getStrokeWidth() - (getStrokeRight()) - 2.0f - textpaint.measureText(timeList.get(i)), textY, textpaint);
                } else if (i == 0) {//第一个点
                    canvas.drawText(timeList.get(i), getStrokeLeft() + getStrokeWidth() + 2.0f, textY, textpaint);
                } else {
                    float actual_line_step;
                    if (i == 1) {
                        actual_line_step = actual_line_step_1;
                    } else if (i == 2) {
                        actual_line_step = actual_line_step_2;
                    } else {
                        actual_line_step = actual_line_step_3;
                    }
                    // Label i (for 1..3) is centred on line i - 1, so label 1 sits under the first
                    // line, and so on.
                    canvas.drawText(timeList.get(i), getStrokeWidth() / 2 + getStrokeLeft() + actual_line_step - textpaint.measureText(timeList.get(i)) / 2, textY, textpaint);
                }
            }

        } else if (longitudesTheme == 5) {
            // Split into 3.75 units with lines at 1.25 and 2.25 units; with 720 px that is 240 and
            // 432 px.
            float actual_line_step_1 = ((width) / (2 + 1 + 0.75f)) * 1.25f;
            float actual_line_step_2 = ((width) / (2 + 1 + 0.75f)) * 2.25f;
            //画竖线
            for (int i = 0; i < columnCount; i++) {
                float actual_line_step;
                if (i == 0) {
                    actual_line_step = actual_line_step_1;
                } else {
                    actual_line_step = actual_line_step_2;
                }
                canvas.drawLine(getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, getStrokeWidth() + (getStrokeTop()), getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, (rowHeight * upRowCount) + getStrokeWidth() + (getStrokeTop()), paint);
                if (showDownChart) {
                    canvas.drawLine(getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, getHeight() - getStrokeWidth() - (getStrokeBottom()), getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, getHeight() - getStrokeWidth() - getStrokeBottom() - (rowHeight * downRowCount), paint);
                }
            }
            //画时间
            textpaint.setColor(getResources().getColor(R.color.text_color_5c5f66));
            textpaint.setAntiAlias(true);

            ArrayList<String> timeList = new ArrayList<String>();
            timeList.add("09:00");
            timeList.add("10:30");
            timeList.add("13:30");
            timeList.add("15:00");

            float textY = 0;//时间文字的y坐标
            if (spacing != 0) {
                textY = upChartBottom + textSize;
            } else {
                textY = getHeight();
            }


            for (int i = 0; i < timeList.size(); i++) {
                if (i == timeList.size() - 1) {//最后一个
                    canvas.drawText(timeList.get(i), getWidth() - getStrokeWidth() - (getStrokeRight()) - 2.0f - textpaint.measureText(timeList.get(i)), textY, textpaint);
                } else if (i == 0) {//第一个点
                    canvas.drawText(timeList.get(i), getStrokeLeft() + getStrokeWidth() + 2.0f, textY, textpaint);
                } else {
                    float actual_line_step;
                    if (i == 1) {
                        actual_line_step = actual_line_step_1;
                    } else {
                        actual_line_step = actual_line_step_2;
                    }
                    canvas.drawText(timeList.get(i), getStrokeWidth() / 2 + getStrokeLeft() + actual_line_step - textpaint.measureText(timeList.get(i)) / 2, textY, textpaint);
                }
            }

        } else if (longitudesTheme == 6) {
            // Split into 6.25 units with lines at 1.25, 2.25 and 3.75 units; with 720 px that is
            // 144, 259.2 and 432 px.
            float actual_line_step_1 = ((width) / 6.25f) * 1.25f;
            float actual_line_step_2 = ((width) / 6.25f) * 2.25f;
            float actual_line_step_3 = ((width) / 6.25f) * 3.75f;
            //画竖线
            for (int i = 0; i < columnCount; i++) {
                float actual_line_step;
                if (i == 0) {
                    actual_line_step = actual_line_step_1;
                } else if (i == 1) {
                    actual_line_step = actual_line_step_2;
                } else {
                    actual_line_step = actual_line_step_3;
                }
                canvas.drawLine(getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, getStrokeWidth() + (getStrokeTop()), getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, (rowHeight * upRowCount) + getStrokeWidth() + (getStrokeTop()), paint);
                if (showDownChart) {
                    canvas.drawLine(getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, getHeight() - getStrokeWidth() - (getStrokeBottom()), getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, getHeight() - getStrokeWidth() - getStrokeBottom() - (rowHeight * downRowCount), paint);
                }
            }
            //画时间
            textpaint.setColor(getResources().getColor(R.color.text_color_5c5f66));
            textpaint.setAntiAlias(true);

            ArrayList<String> timeList = new ArrayList<String>();
            timeList.add("09:00");
            timeList.add("10:30");
            timeList.add("13:30");
            timeList.add("21:00");
            timeList.add("23:30");

            float textY = 0;//时间文字的y坐标
            if (spacing != 0) {
                textY = upChartBottom + textSize;
            } else {
                textY = getHeight();
            }

            for (int i = 0; i < timeList.size(); i++) {
                if (i == timeList.size() - 1) {//最后一个
                    canvas.drawText(timeList.get(i), getWidth() - getStrokeWidth() - (getStrokeRight()) - 2.0f - textpaint.measureText(timeList.get(i)), textY, textpaint);
                } else if (i == 0) {//第一个点
                    canvas.drawText(timeList.get(i), getStrokeLeft() + getStrokeWidth() + 2.0f, textY, textpaint);
                } else {
                    float actual_line_step;
                    if (i == 1) {
                        actual_line_step = actual_line_step_1;
                    } else if (i == 2) {
                        actual_line_step = actual_line_step_2;
                    } else {
                        actual_line_step = actual_line_step_3;
                    }
                    canvas.drawText(timeList.get(i), getStrokeWidth() / 2 + getStrokeLeft() + actual_line_step - textpaint.measureText(timeList.get(i)) / 2, textY, textpaint);
                }
            }

        } else if (longitudesTheme == 7) {
            // Split into 5.75 units with lines at 1.25, 2.25 and 3.75 units; with 720 px that is
            // about 156.5, 281.7 and 469.6 px.
            float actual_line_step_1 = ((width) / (1 + 3 + 1.75f)) * 1.25f;
            float actual_line_step_2 = ((width) / (1 + 3 + 1.75f)) * 2.25f;
            float actual_line_step_3 = ((width) / (1 + 3 + 1.75f)) * 3.75f;
            //画竖线
            for (int i = 0; i < columnCount; i++) {
                float actual_line_step;
                if (i == 0) {
                    actual_line_step = actual_line_step_1;
                } else if (i == 1) {
                    actual_line_step = actual_line_step_2;
                } else {
                    actual_line_step = actual_line_step_3;
                }
                canvas.drawLine(getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, getStrokeWidth() + (getStrokeTop()), getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, (rowHeight * upRowCount) + getStrokeWidth() + (getStrokeTop()), paint);
                if (showDownChart) {
                    canvas.drawLine(getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, getHeight() - getStrokeWidth() - (getStrokeBottom()), getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, getHeight() - getStrokeWidth() - getStrokeBottom() - (rowHeight * downRowCount), paint);
                }
            }
            //画时间
            textpaint.setColor(getResources().getColor(R.color.text_color_5c5f66));
            textpaint.setAntiAlias(true);

            ArrayList<String> timeList = new ArrayList<String>();
            timeList.add("09:00");
            timeList.add("10:30");
            timeList.add("13:30");
            timeList.add("21:00");
            timeList.add("23:00");

            float textY = 0;//时间文字的y坐标
            if (spacing != 0) {
                textY = upChartBottom + textSize;
            } else {
                textY = getHeight();
            }

            for (int i = 0; i < timeList.size(); i++) {
                if (i == timeList.size() - 1) {//最后一个
                    canvas.drawText(timeList.get(i), getWidth() - getStrokeWidth() - (getStrokeRight()) - 2.0f - textpaint.measureText(timeList.get(i)), textY, textpaint);
                } else if (i == 0) {//第一个点
                    canvas.drawText(timeList.get(i), getStrokeLeft() + getStrokeWidth() + 2.0f, textY, textpaint);
                } else {
                    float actual_line_step;
                    if (i == 1) {
                        actual_line_step = actual_line_step_1;
                    } else if (i == 2) {
                        actual_line_step = actual_line_step_2;
                    } else {
                        actual_line_step = actual_line_step_3;
                    }
                    canvas.drawText(timeList.get(i), getStrokeWidth() / 2 + getStrokeLeft() + actual_line_step - textpaint.measureText(timeList.get(i)) / 2, textY, textpaint);
                }
            }

        } else if (longitudesTheme == 8) {
            // Split into 7.75 units with lines at 1.25, 2.25 and 3.75 units; with 720 px that is
            // about 116.1, 209.0 and 348.4 px.
            float actual_line_step_1 = ((width) / 7.75f) * 1.25f;
            float actual_line_step_2 = ((width) / 7.75f) * 2.25f;
            float actual_line_step_3 = ((width) / 7.75f) * 3.75f;
            //画竖线
            for (int i = 0; i < columnCount; i++) {
                float actual_line_step;
                if (i == 0) {
                    actual_line_step = actual_line_step_1;
                } else if (i == 1) {
                    actual_line_step = actual_line_step_2;
                } else {
                    actual_line_step = actual_line_step_3;
                }
                canvas.drawLine(getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, getStrokeWidth() + (getStrokeTop()), getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, (rowHeight * upRowCount) + getStrokeWidth() + (getStrokeTop()), paint);
                if (showDownChart) {
                    canvas.drawLine(getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, getHeight() - getStrokeWidth() - (getStrokeBottom()), getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, getHeight() - getStrokeWidth() - getStrokeBottom() - (rowHeight * downRowCount), paint);
                }
            }
            //画时间
            textpaint.setColor(getResources().getColor(R.color.text_color_5c5f66));
            textpaint.setAntiAlias(true);

            ArrayList<String> timeList = new ArrayList<String>();
            timeList.add("09:00");
            timeList.add("10:30");
            timeList.add("13:30");
            timeList.add("21:00");
            timeList.add("01:00");

            float textY = 0;//时间文字的y坐标
            if (spacing != 0) {
                textY = upChartBottom + textSize;
            } else {
                textY = getHeight();
            }


            for (int i = 0; i < timeList.size(); i++) {
                if (i == timeList.size() - 1) {//最后一个
                    canvas.drawText(timeList.get(i), getWidth() - getStrokeWidth() - (getStrokeRight()) - 2.0f - textpaint.measureText(timeList.get(i)), textY, textpaint);
                } else if (i == 0) {//第一个点
                    canvas.drawText(timeList.get(i), getStrokeLeft() + getStrokeWidth() + 2.0f, textY, textpaint);
                } else {
                    float actual_line_step;
                    if (i == 1) {
                        actual_line_step = actual_line_step_1;
                    } else if (i == 2) {
                        actual_line_step = actual_line_step_2;
                    } else {
                        actual_line_step = actual_line_step_3;
                    }

                    canvas.drawText(timeList.get(i), getStrokeWidth() / 2 + getStrokeLeft() + actual_line_step - textpaint.measureText(timeList.get(i)) / 2, textY, textpaint);
                }
            }
        }
    }

    /**
     * 按交易时间段绘制竖线和横向时间刻度
     */
    private void drawSessionGrid(Canvas canvas, Paint paint) { //展示交易时间
        //1.声明使用的东西
        DashPathEffect mPathEffect = new DashPathEffect(new float[]{4, 4}, 1);
        // Places the lines in proportion to the trading time elapsed, so each session's width
        // matches its share of the total duration. drawChart only calls this with at least one
        // session. The label text here is half of textSize.
        TextPaint textpaint = new TextPaint();
        textpaint.setTextSize(textSize / 2);
        textpaint.setTypeface(Typeface.DEFAULT_BOLD);
        //2.对paint进行赋值
        paint.reset();
        paint.setColor(verticalGridColor); //竖线颜色
        paint.setStrokeWidth(gridStrokeWidth); //线的宽度
        paint.setAntiAlias(true); //抗锯齿
        paint.setPathEffect(mPathEffect); //虚线

        //3.开始画图
        float width = getWidth() - (2 * getStrokeWidth()) - getStrokeLeft() - getStrokeRight() - 2;

        // totalTimeInMins adds up getDuration over all sessions, in whatever unit getDuration
        // returns; the same unit is used for every x position below.
        Path path = new Path();
        float totalTimeInMins = 0;//开盘总时间
        //显示横坐标刻线
        ArrayList<String> timeList = new ArrayList<String>();

        // The loop runs once per session plus once more. Index 0 adds the first session's start, a
        // middle index adds "end/start" of the two sessions it separates, and the extra pass adds
        // the last session's end. For example, two sessions give three labels such as start,
        // "end/start" and end.
        for (int i = 0; i < (tradeSessions.size() + 1); i++) {
            if (i == tradeSessions.size()) {
            } else {
                totalTimeInMins += tradeSessions.get(i).getDuration(); //累加每个交易时间段的时长
            }

            if (i == 0 && i != tradeSessions.size()) {//第一个点
                String date = AppUtil.getInstance().formatDate("HH:mm", tradeSessions.get(i).getStartTime());
                timeList.add(date);
            } else if (i == tradeSessions.size() && i != 0) {//最后一个点
                timeList.add(AppUtil.getInstance().formatDate("HH:mm", tradeSessions.get(i - 1).getEndTime()));
            } else if (i != 0) {//中间点
                String date = AppUtil.getInstance().formatDate("HH:mm", tradeSessions.get(i - 1).getEndTime()) + "/" + AppUtil.getInstance().formatDate("HH:mm", tradeSessions.get(i).getStartTime());
                timeList.add(date);
            }
        }

        float timeInMins = 0; //已累计的交易时长
        // A boundary line is drawn at the start of each session except the first, whose start is
        // the left edge. Example: two sessions of 120 each with a 720 px width put the single line
        // at 720 / 240 * 120 = 360 px.
        for (int i = 0; i < tradeSessions.size(); i++) {
            float actual_line_step = (width / totalTimeInMins) * timeInMins;
            if (i == 0) { //开始位置
            } else {//不是第一个
                if (i == tradeSessions.size() / 2) {//控制中位线
                    paint.setColor(verticalGridColor);
                } else {
                    paint.setColor(verticalGridColor);
                }
                canvas.drawLine(getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, getStrokeWidth() + (getStrokeTop()), getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, (rowHeight * upRowCount) + getStrokeWidth() + (getStrokeTop()), paint);
                if (showDownChart) {
                    canvas.drawLine(getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, getHeight() - getStrokeWidth() - (getStrokeBottom()), getStrokeLeft() + (getStrokeWidth() / 2) + actual_line_step, getHeight() - getStrokeWidth() - (getStrokeBottom()) - (rowHeight * this.downRowCount), paint);
                }
            }
            // The duration is added after drawing, so the line for session i sits at the total of
            // the sessions before it.
            timeInMins += tradeSessions.get(i).getDuration();
        }
        canvas.drawPath(path, paint); //设置使得线显露

        //画时间数据
        textpaint.setColor(getResources().getColor(R.color.text_color_5c5f66));
        textpaint.setAntiAlias(true);

        float textY = 0;//时间文字的y坐标
        if (spacing != 0) {
            textY = upChartBottom + textSize;
        } else {
            textY = getHeight();
        }

        timeInMins = 0;
        // The labels reuse the same running total, so label i is centred over the boundary line
        // before session i. The last label is right-aligned instead, and no duration is added
        // after it because no session i exists for that index.
        for (int i = 0; i < timeList.size(); i++) {
            float actual_line_step = (width / totalTimeInMins) * timeInMins;

            if (i == timeList.size() - 1) { //最后一个
                canvas.drawText(timeList.get(i), getWidth() - getStrokeWidth() - (getStrokeRight()) - 2.0f - textpaint.measureText(timeList.get(i)), textY, textpaint);
            } else if (i == 0) {//第一个点
                canvas.drawText(timeList.get(i), getStrokeLeft() + getStrokeWidth() + 2.0f, textY, textpaint);
            } else { //中间点
                canvas.drawText(timeList.get(i), getStrokeWidth() / 2 + getStrokeLeft() + actual_line_step - textpaint.measureText(timeList.get(i)) / 2, textY, textpaint);
            }

            if (i != timeList.size() - 1) {
                timeInMins += tradeSessions.get(i).getDuration();
            }
        }
    }

    /**
     * 画价格线与均价线
     */
    private void drawPriceLine(Canvas canvas, Paint paint) {
        // Both the price line and the average line map point i to x = left offsets + 1 +
        // columnWidth * i and take y from priceScale. Points are drawn only up to maxPoints - 1,
        // so later data is ignored.
        if (dataPoints == null || dataPoints.size() == 0) return; //如果点位为空，则退出

            paint.setStrokeWidth(1); //线宽
            paint.setAntiAlias(true);//抗锯齿
            float preX = getStrokeWidth() + getStrokeLeft() + 1; //x轴存储上一个点位置
            float preY = (float) (upChartBottom - ((dataPoints.get(0).getPrice() - upMin) * priceScale)); //y轴存储上一个点位置
            paint.setColor(getContext().getResources().getColor(R.color.timechart_line_yellow));//价格线的颜色
            int callBackCount = dataPoints.size();
            // A single point cannot form a line, so it is shown as a dot of radius 3.
            if (callBackCount == 1) {
                //若只有一个点的情况
                canvas.drawCircle(preX, preY, 3f, paint);
            } else { //价格线
                Path path = new Path();
                Path areaPath = new Path(); // 绘图区域
                int nextCount = 1;
                // Each pass adds the previous point, and the pass at the last drawable index also
                // adds the current one. With 3 points: pass 1 moves to p0, and pass 2 adds p1 and
                // then p2, because 2 is the last index.
                while (nextCount < dataPoints.size() && nextCount < maxPoints) {

                    /**
                     * preX,preY 表示上一个点的位置
                     * getStrokeLeft() 表示相对于控件的左边距离 ; getStrokeWidth()表示线条的宽度 ; columnWidth表示相邻两点的间隔
                     */
                    float nextY = (float) (upChartBottom - ((dataPoints.get(nextCount).getPrice() - upMin) * priceScale));
                    float nextX = getStrokeWidth() + getStrokeLeft() + 1 + (columnWidth * nextCount); //x轴位置 = 左边界 + 间隔 * 序号

                    if (nextCount == 1) {
                        //一开始先画上一个点
                        path.moveTo(preX, preY);
                        areaPath.moveTo(preX, preY);
                    } else {
                        path.lineTo(preX, preY); //上个点
                        areaPath.lineTo(preX, preY);
                    }

                    // At the last point the area outline drops to the pane bottom, runs back left
                    // to the x of point 0 and climbs to p0's height. close() then joins it to its
                    // starting point.
                    if (nextCount == dataPoints.size() - 1 || nextCount == maxPoints - 1) {
                        //画最后一个点的情况
                        path.lineTo(nextX, nextY); //当前点
                        areaPath.lineTo(nextX, nextY);
                        areaPath.lineTo(nextX, upChartBottom);
                        areaPath.lineTo(getStrokeWidth() + getStrokeLeft() + 1, upChartBottom);
                        areaPath.lineTo(getStrokeWidth() + getStrokeLeft() + 1, (float) (upChartBottom - ((dataPoints.get(0).getPrice() - upMin) * priceScale)));
                    }
                    preY = nextY;
                    preX = nextX;

                    nextCount++;
                }
                areaPath.close(); //收尾闭合

                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, paint);

                // A vertical gradient over the full view height, painted at alpha 80 after the
                // stroke, so the translucent fill also lies over the line.
                Paint shaderPaint = new Paint();
                shaderPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), getContext().getResources().getColor(R.color.timechart_line_yellow_start), getContext().getResources().getColor(R.color.timechart_line_yellow_end), Shader.TileMode.MIRROR));
                shaderPaint.setStyle(Paint.Style.FILL);
                shaderPaint.setAlpha(80);
                canvas.drawPath(areaPath, shaderPaint);


            }

            //均价线
            paint.setColor(getContext().getResources().getColor(R.color.timechart_yellow));
            // The average line uses the same x positions and price scale with getAveragePrice, and
            // becomes a dot of radius 2 when there is only one point.
            float preX1 = getStrokeWidth() + getStrokeLeft() + 1;
            float preY1 = (float) (upChartBottom - ((dataPoints.get(0).getAveragePrice() - upMin) * priceScale)); //（（真实数值 - 最小值） * 比例）
            if (callBackCount == 1) {
                canvas.drawCircle(preX1, preY1, 2f, paint);
            } else {
                Path path = new Path();
                int nextCount = 1;
                while (nextCount < dataPoints.size() && nextCount < maxPoints) {
                    float nextY = (float) (upChartBottom - ((dataPoints.get(nextCount).getAveragePrice() - upMin) * priceScale));
                    float nextX = getStrokeWidth() + getStrokeLeft() + 1 + (columnWidth * nextCount);

                    if (nextCount == 1) {
                        path.moveTo(preX1, preY1);
                    } else {
                        path.lineTo(preX1, preY1);
                    }

                    if (nextCount == dataPoints.size() - 1 || nextCount == maxPoints - 1) {
                        path.lineTo(nextX, nextY);
                    }
                    preY1 = nextY;
                    preX1 = nextX;
                    nextCount++;
                }
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, paint);
            }
    }

    /**
     * 画价格图的坐标轴文字
     *
     * @param textpaint paint that used to write the axis' value
     * @param maxLength width of the longest axis text
     */
    private void drawPriceAxis(Canvas canvas, TextPaint textpaint, float maxLength) {
        // Labels upRowCount + 1 grid lines from upMax down to upMin in equal steps. With upMax
        // 10.5, upMin 9.5, preClose 10 and 4 rows, the step is 0.25 and the labels read
        // 10.50/+5.00%, 10.25/2.50%, 10.00/0.00%, 9.75/-2.50% and 9.50/-5.00%. maxLength does not
        // affect placement.
        textpaint.setColor(getResources().getColor(R.color.text_color_5c5f66));
        textpaint.setAntiAlias(true);
        if (!axisOutside) { //坐标轴默认在内部
            float retPrice = upMax;
            float retRate; //涨跌幅
            if (preClose != 0) {
                retRate = (((retPrice - preClose) / preClose) * 100);
            } else {
                retRate = 0;
            }

            float price_step = (upMax - upMin) / upRowCount; //价格刻度

            for (int l = 0; l < upRowCount + 1; l++) { //upRowCount表示上图的横行数
                String strPrice_changedRate = NumberFormatter.getInstance().formatPercent(retRate) + "%";
                // Rounding a tiny negative change can give "-0.00%", which is shown as "0.00%".
                if ("-0.00%".equals(strPrice_changedRate)) {
                    strPrice_changedRate = "0.00%";
                }

                // The colour is chosen by row index: rows 0 and 1 are red, row 2 is neutral and
                // rows 3 and up are green. Row 2 is the preClose line only when upRowCount is 4.
                if (l > 2) {//按行设置文字颜色
                    textpaint.setColor(getContext().getResources().getColor(R.color.green1));
                } else if (l < 2) {
                    textpaint.setColor(getContext().getResources().getColor(R.color.red));
                } else {
                    textpaint.setColor(getContext().getResources().getColor(R.color.text_color_5c5f66));
                }
                // The top label's baseline is one textSize below the top, so the text hangs inside
                // the pane. The bottom label sits 2 px above the pane bottom, and the middle
                // labels are shifted down by half a text size to straddle their line. Prices go on
                // the left and percentages are right-aligned on the right.
                if (l == 0) { //最上面一条线
                    canvas.drawText(NumberFormatter.getInstance().formatDecimal(upMax, decimalPlaces), getStrokeWidth() + getStrokeLeft() + 2, getStrokeWidth() + getStrokeTop() + textSize, textpaint);
                    canvas.drawText(strPrice_changedRate, getWidth() - getStrokeRight() - getStrokeWidth() / 2 - textpaint.measureText(strPrice_changedRate) - 2, getStrokeWidth() + getStrokeTop() + textSize + (rowHeight * l), textpaint);
                } else if (l == upRowCount) { //最底部的一条线
                    canvas.drawText(NumberFormatter.getInstance().formatDecimal(upMin, decimalPlaces), getStrokeWidth() + getStrokeLeft() + 2, getStrokeWidth() + getStrokeTop() + rowHeight * upRowCount - 2, textpaint);
                    canvas.drawText(strPrice_changedRate, getWidth() - getStrokeRight() - getStrokeWidth() / 2 - textpaint.measureText(strPrice_changedRate) - 2, getStrokeWidth() + getStrokeTop() + (rowHeight * l) - 2, textpaint);
                } else { //画中间线
                    canvas.drawText(NumberFormatter.getInstance().formatDecimal(retPrice, decimalPlaces), getStrokeWidth() + getStrokeLeft() + 2, getStrokeWidth() + getStrokeTop() + textSize / 2 + (rowHeight * l), textpaint);
                    canvas.drawText(strPrice_changedRate, getWidth() - getStrokeRight() - getStrokeWidth() / 2 - textpaint.measureText(strPrice_changedRate) - 2, getStrokeWidth() + getStrokeTop() + textSize / 2 + (rowHeight * l), textpaint);
                }

                retPrice -= price_step;
                // When preClose is 0, retRate stays 0 for every row, so all percentages read
                // 0.00%.
                if (preClose != 0) {
                    retRate = ((retPrice - preClose) / preClose) * 100;
                }
            }
        } else { //坐标轴在外部
            // Outside layout: prices are right-aligned so they end 2 px left of the left stroke
            // offset, and percentages start 2 px right of the right offset, so the offsets must
            // leave room for the text.
            float retPrice = upMax;
            float retRate; //涨跌幅
            if (preClose != 0) {
                retRate = (((retPrice - preClose) / preClose) * 100);
            } else {
                retRate = 0;
            }

            float price_step = (upMax - upMin) / upRowCount; //价格刻度

            for (int l = 0; l < upRowCount + 1; l++) { //upRowCount表示上图的横行数
                String strPrice_changedRate = NumberFormatter.getInstance().formatPercent(retRate) + "%";
                if ("-0.00%".equals(strPrice_changedRate)) {
                    strPrice_changedRate = "0.00%";
                }
                if (l > 2) {//按行设置文字颜色
                    textpaint.setColor(getContext().getResources().getColor(R.color.green1));
                } else if (l < 2) {
                    textpaint.setColor(getContext().getResources().getColor(R.color.red));
                } else {
                    textpaint.setColor(getContext().getResources().getColor(R.color.text_color_5c5f66));
                }
                if (l == 0) { //最上面一条线
                    canvas.drawText(NumberFormatter.getInstance().formatDecimal(retPrice, decimalPlaces), getStrokeLeft() - getStrokeWidth() / 2 - 2 - textpaint.measureText(NumberFormatter.getInstance().formatDecimal(retPrice, decimalPlaces)), getStrokeWidth() + getStrokeTop() + textSize + (rowHeight * l), textpaint);
                    canvas.drawText(strPrice_changedRate, getWidth() - getStrokeRight() + 2, getStrokeWidth() + getStrokeTop() + textSize + (rowHeight * l), textpaint);
                } else if (l == upRowCount) { //最底部的一条线
                    canvas.drawText(NumberFormatter.getInstance().formatDecimal(retPrice, decimalPlaces), getStrokeLeft() - getStrokeWidth() / 2 - 2 - textpaint.measureText(NumberFormatter.getInstance().formatDecimal(retPrice, decimalPlaces)), getStrokeWidth() + getStrokeTop() + (rowHeight * l) - 2, textpaint);
                    canvas.drawText(strPrice_changedRate, getWidth() - getStrokeRight() + 2, getStrokeWidth() + getStrokeTop() + (rowHeight * l) - 2, textpaint);
                } else { //画中间线
                    canvas.drawText(NumberFormatter.getInstance().formatDecimal(retPrice, decimalPlaces), getStrokeLeft() - getStrokeWidth() / 2 - 2 - textpaint.measureText(NumberFormatter.getInstance().formatDecimal(retPrice, decimalPlaces)), getStrokeWidth() + getStrokeTop() + textSize / 2 + (rowHeight * l), textpaint);
                    canvas.drawText(strPrice_changedRate, getWidth() - getStrokeRight() + 2, getStrokeWidth() + getStrokeTop() + textSize / 2 + (rowHeight * l), textpaint);
                }

                retPrice -= price_step;
                if (preClose != 0) {
                    retRate = ((retPrice - preClose) / preClose) * 100;
                }
            }
        }
    }

    /**
     * @说明：绘制成交量柱
     **/
    private void drawVolumeBars(Canvas canvas, Paint paint) {
        // Only null is checked; an empty vector simply draws nothing. Each bar is a vertical
        // stroke at its point's x, rising vol * volumeScale from chartBottom, in the colour stored
        // on the point. For example, a 174.7 px pane over 0 to 50000 makes a volume of 10000 about
        // 34.9 px tall.
        if (dataPoints == null) return; //如果点位为空，则退出

        paint.setStrokeWidth(volumeBarWidth);
        paint.setAntiAlias(true);

        for (int i = 0; i < dataPoints.size() && i < maxPoints; i++) {
            float vol = (float) dataPoints.get(i).getVolume();
            paint.setColor(dataPoints.get(i).getColor());
            float x = getStrokeWidth() + getStrokeLeft() + 1 + (columnWidth * i);
            canvas.drawLine(x, chartBottom, x, (chartBottom - (vol * volumeScale)), paint); //chartBottom表示量图底部y轴坐标
        }
    }

    /**
     * 画量图坐标轴
     *
     * @param textpaint paint that used to write the axis' value.
     * @param maxLength width of the longest axis text
     */
    private void drawVolumeAxis(Canvas canvas, TextPaint textpaint, float maxLength) {
        // Rows are labelled from the bottom up, starting at downMin and rising by (downMax -
        // downMin) / downRowCount. The bottom row is labelled with a literal "0" whatever downMin
        // is. With 0 to 50000 and 2 rows, the labels are "0", then 25000 and 50000 through
        // formatVolume.
        textpaint.setColor(getResources().getColor(R.color.text_color_5c5f66));
        textpaint.setAntiAlias(true);
        if (!axisOutside) { //坐标轴默认在内部
            float retPrice = downMin;
            float price_step = (downMax - downMin) / (downRowCount); //量图刻度

            for (int l = 0; l < downRowCount + 1; l++) {
                if (l == downRowCount) { //最上面一条
                    // The top label's baseline is one textSize below the pane top so that it hangs
                    // inside; line l sits at chartBottom - rowHeight * l.
                    canvas.drawText(NumberFormatter.getInstance().formatVolume(retPrice, 2, false), getStrokeWidth() + getStrokeLeft() + 2, chartBottom + textSize - (rowHeight * l), textpaint);
                } else if (l == 0) { //最底下一条
                    canvas.drawText("0", getStrokeWidth() + getStrokeLeft() + 2, chartBottom - (rowHeight * l) - 2, textpaint);
                } else { //中间线
                    canvas.drawText(NumberFormatter.getInstance().formatVolume(retPrice, 2, false), getStrokeWidth() + getStrokeLeft() + 2, chartBottom + textSize / 2 - (rowHeight * l), textpaint);
                }
                retPrice += price_step;
            }
        } else { //坐标轴在外部
            // Outside layout: each label is right-aligned to end 2 px left of the left stroke
            // offset, using the same values and heights as the inside layout.
            float retPrice = downMin;
            float price_step = (downMax - downMin) / (downRowCount); //量图刻度

            for (int l = 0; l < downRowCount + 1; l++) {
                if (l == downRowCount) { //最上面一条
                    canvas.drawText(NumberFormatter.getInstance().formatVolume(retPrice, 2, false), getStrokeLeft() - getStrokeWidth() / 2 - 2 - textpaint.measureText(NumberFormatter.getInstance().formatVolume(retPrice, 2, false)), chartBottom + textSize - (rowHeight * l), textpaint);
                } else if (l == 0) { //最底下一条
                    canvas.drawText("0", getStrokeLeft() - getStrokeWidth() / 2 - 2 - textpaint.measureText("0"), chartBottom - (rowHeight * l) - 2, textpaint);
                } else { //中间线
                    canvas.drawText(NumberFormatter.getInstance().formatVolume(retPrice, 2, false), getStrokeLeft() - getStrokeWidth() / 2 - 2 - textpaint.measureText(NumberFormatter.getInstance().formatVolume(retPrice, 2, false)), chartBottom + textSize / 2 - (rowHeight * l), textpaint);
                }
                retPrice += price_step;
            }
        }
    }

    /**
     * 画X轴坐标
     *
     * @param textpaint paint
     * @param timeList  the list of time
     */
    private void drawTimeLabels(Canvas canvas, TextPaint textpaint, ArrayList<String> timeList) {
        // The middle labels are centred at tickSpacing * i, so the caller must set tickSpacing
        // first; only the evenly spaced themes call this. With tickSpacing 180, labels 1 to 3
        // centre at 180, 360 and 540 px past the left offsets, while the first and last are pinned
        // to the edges.
        textpaint.setColor(getResources().getColor(R.color.text_color_5c5f66));
        textpaint.setAntiAlias(true);
        float textY = 0;//时间文字的y坐标
        if (spacing != 0) {
            textY = upChartBottom + textSize;
        } else {
            textY = getHeight();
        }
        for (int i = 0; i < timeList.size(); i++) {
            if (i == timeList.size() - 1) {//最后一个
                canvas.drawText(timeList.get(i), getWidth() - getStrokeWidth() - (getStrokeRight()) - 2.0f - textpaint.measureText(timeList.get(i)), textY, textpaint);
            } else if (i == 0) {//第一个点
                canvas.drawText(timeList.get(i), getStrokeLeft() + getStrokeWidth() + 2.0f, textY, textpaint);
            } else {
                canvas.drawText(timeList.get(i), (tickSpacing * i) + getStrokeWidth() + getStrokeLeft() - textpaint.measureText(timeList.get(i)) / 2, textY, textpaint);
            }
        }
    }

    /**
     * 画十字线
     */
    private void drawCrossLine(Canvas canvas, Paint paint) {

        // Draws the horizontal line across the price pane at crossY and the vertical line through
        // crossX, each leaving a 12 px gap around the point that matches the outer circle's
        // radius. In the volume pane, the vertical line runs the full pane height.
        if (crossVisible) { //如果显示十字线
            paint.setStrokeWidth(1f);
            paint.setColor(getContext().getResources().getColor(R.color.cross_line_color));
            paint.setAntiAlias(true);

            //1.画十字线
            canvas.drawLine(((getStrokeLeft()) + getStrokeWidth()), crossY, (crossX - 12 >= getStrokeLeft() + getStrokeWidth()) ? (crossX - 12) : ((getStrokeLeft()) + getStrokeWidth()), crossY, paint); //中点左边
            // Each gap end is clamped to the plot edge, so that near an edge the short segment
            // becomes zero length instead of drawing backwards.
            canvas.drawLine((crossX + 12 <= getWidth() - getStrokeWidth() - (getStrokeRight())) ? (crossX + 12) : (getWidth() - getStrokeWidth() - (getStrokeRight())), crossY, getWidth() - getStrokeWidth() - (getStrokeRight()), crossY, paint); //中点右边
            canvas.drawLine(crossX, (getStrokeWidth() + getStrokeTop()), crossX, (crossY - 12 >= getStrokeWidth() + getStrokeTop()) ? (crossY - 12) : (getStrokeWidth() + getStrokeTop()), paint); //中点上面
            canvas.drawLine(crossX, crossY + 12 <= upChartBottom ? (crossY + 12) : upChartBottom, crossX, upChartBottom, paint); //中点下面

            if (showDownChart) {
                canvas.drawLine(crossX, getHeight() - getStrokeWidth() - (getStrokeBottom()), crossX, chartBottom - downChartHeight, paint);
            }

            Paint crossPaint = new Paint();
            crossPaint.setColor(getContext().getResources().getColor(R.color.cross_line_color));
            crossPaint.setAntiAlias(true);
            crossPaint.setAlpha(150);
            // Two circles: a 12 px halo at alpha 150 and a solid 6 px dot on top.
            canvas.drawCircle(crossX, crossY, 12, crossPaint);//画圆
            crossPaint.setAlpha(255);
            canvas.drawCircle(crossX, crossY, 6, crossPaint);
            //画背景以及显示文字
            TextPaint textpaint = new TextPaint();
            textpaint.setColor(Color.WHITE);
            textpaint.setTextSize(textSize);
            textpaint.setAntiAlias(true);
            textpaint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setColor(getResources().getColor(R.color.cross_line_color));
            // Each tag background is a straight line stroked textSize + 6 px thick, which draws a
            // bar; the white bold text is then painted on it.
            paint.setStrokeWidth(textSize + 6);

            //处理左右边的文字
            String strPrice = NumberFormatter.getInstance().formatDecimal(selectedPrice, decimalPlaces);
            // A "+" is added later only for positive changes; zero and negative values keep the
            // formatter's text.
            String strchange = NumberFormatter.getInstance().formatPercent(selectedPercent) + "%";

            if (!axisOutside) { //坐标轴在内部
                // Keeps the tag bar, which is half (textSize + 6) tall above and below its centre,
                // inside the price pane. With textSize 27 the half-height is 16.5, so a crossY of
                // 20 under a top edge of 11 is pushed down to 27.5; the second line pulls it up
                // near the bottom in the same way.
                float linelayoutY = crossY - (textSize + 6) / 2 <= getStrokeTop() + getStrokeWidth() ?
                        (getStrokeTop() + getStrokeWidth() + ((textSize + 6) / 2)) : crossY;//控制文本背景y轴位置
                linelayoutY = (linelayoutY + (textSize + 6) / 2) < upChartBottom ? linelayoutY : (upChartBottom - (textSize + 6) / 2);

                // Inside layout pads the tags by 10 dip; the outside layout uses 1 dip. The price
                // tag hugs the left edge and the percent tag the right edge.
                float padd = AppUtil.getInstance().dip2px(getContext(), 10);
                //左边
                canvas.drawLine((getStrokeLeft() + getStrokeWidth() / 2 + textpaint.measureText(strPrice)) + padd, linelayoutY, (getStrokeLeft() + getStrokeWidth() / 2), linelayoutY, paint); // 背景 (getStrokeWidth()/2是线条宽度)
                canvas.drawText(strPrice, getStrokeLeft() + getStrokeWidth() / 2 + padd / 2, linelayoutY + (textSize / 2) - 3, textpaint); //文字

                if (selectedPercent > 0) {
                    strchange = "+" + strchange;
                }
                float whidth2 = textpaint.measureText(strchange);
                //右边
                canvas.drawLine((getWidth() - getStrokeRight() - getStrokeWidth() / 2 - whidth2) - padd, linelayoutY, (getWidth() - getStrokeWidth() / 2 - getStrokeRight()), linelayoutY, paint);//背景
                canvas.drawText(strchange, getWidth() - getStrokeRight() - getStrokeWidth() / 2 - whidth2 - padd / 2, linelayoutY + (textSize / 2) - 3, textpaint); //文字

                //画交易量
                String strVolume = NumberFormatter.getInstance().formatVolume(selectedVolume, 2, false);
                // The volume tag is centred on crossX near the bottom of the volume pane and
                // clamped so it stays between the left and right stroke offsets. It is drawn even
                // when the volume pane is hidden.
                float volumeW = textpaint.measureText(strVolume);

                float volumeH = chartBottom - (textSize / 2) - 3;

                float layoutX = crossX - ((volumeW + padd) / 2);
                if (layoutX <= getStrokeLeft() + getStrokeWidth() / 2) {
                    layoutX = getStrokeLeft() + getStrokeWidth() / 2;
                } else if (layoutX >= getWidth() - getStrokeRight() - getStrokeWidth() / 2 - volumeW - padd) {
                    layoutX = getWidth() - getStrokeRight() - getStrokeWidth() / 2 - volumeW - padd;
                }
                canvas.drawLine(layoutX, volumeH, layoutX + volumeW + padd, volumeH, paint);
                canvas.drawText(strVolume, layoutX + padd / 2, volumeH + (textSize / 2), textpaint); //文字
                canvas.drawText(strVolume, layoutX + padd / 2, volumeH + (textSize / 2), textpaint); //文字

                //画底下时间
                String dateStr = AppUtil.getInstance().formatDate("HH:mm", selectedTime);
                // The time tag is centred on crossX just below the price pane, in the label band,
                // with the same left and right clamping as the volume tag.
                float timeW = textpaint.measureText(dateStr);
                float timeH = upChartBottom + (textSize / 2);
                float layoutTimeX = crossX - ((timeW + padd) / 2);

                if (layoutTimeX <= getStrokeLeft() + getStrokeWidth() / 2) {
                    layoutTimeX = getStrokeLeft() + getStrokeWidth() / 2;
                } else if (layoutTimeX >= getWidth() - getStrokeRight() - getStrokeWidth() / 2 - timeW - padd) {
                    layoutTimeX = getWidth() - getStrokeRight() - getStrokeWidth() / 2 - timeW - padd;
                }
                canvas.drawLine(layoutTimeX, timeH, layoutTimeX + timeW + padd, timeH, paint);
                canvas.drawText(dateStr, layoutTimeX + padd / 2, timeH + (textSize / 2), textpaint); //文字

            } else { //坐标轴在外部

                // Outside layout: the price tag sits left of the left stroke offset and the
                // percent tag right of the right offset, where the outside axis labels also go.
                float linelayoutY = crossY - (textSize + 6) / 2 <= getStrokeTop() + getStrokeWidth() ?
                        (getStrokeTop() + getStrokeWidth() + ((textSize + 6) / 2)) : crossY;//控制文本背景y轴位置
                linelayoutY = (linelayoutY + (textSize + 6) / 2) < upChartBottom ? linelayoutY : (upChartBottom - (textSize + 6) / 2);

                float padd = AppUtil.getInstance().dip2px(getContext(), 1);
                //左边
                canvas.drawLine((getStrokeLeft() - getStrokeWidth() / 2 - textpaint.measureText(strPrice)) - padd, linelayoutY, getStrokeLeft() - getStrokeWidth() / 2, linelayoutY, paint); // 背景 (getStrokeWidth()/2是线条宽度)
                canvas.drawText(strPrice, getStrokeLeft() - getStrokeWidth() / 2 - textpaint.measureText(strPrice) - padd / 2, linelayoutY + (textSize / 2) - 3, textpaint); //文字

                if (selectedPercent > 0) {
                    strchange = "+" + strchange;
                }
                float whidth = textpaint.measureText(strchange);
                //右边
                canvas.drawLine((getWidth() - getStrokeRight()), linelayoutY, (getWidth() - getStrokeRight()) + whidth + padd, linelayoutY, paint);//背景
                canvas.drawText(strchange, getWidth() - getStrokeRight() + padd / 2, linelayoutY + (textSize / 2) - 3, textpaint); //文字

                //画交易量
                String strVolume = NumberFormatter.getInstance().formatVolume(selectedVolume, 2, false);
                float volumeW = textpaint.measureText(strVolume);

                float volumeH = chartBottom - (textSize / 2) - 3;

                float layoutX = crossX - ((volumeW + padd) / 2);
                if (layoutX <= getStrokeLeft() + getStrokeWidth() / 2) {
                    layoutX = getStrokeLeft() + getStrokeWidth() / 2;
                } else if (layoutX >= getWidth() - getStrokeRight() - getStrokeWidth() / 2 - volumeW - padd) {
                    layoutX = getWidth() - getStrokeRight() - getStrokeWidth() / 2 - volumeW - padd;
                }
                canvas.drawLine(layoutX, volumeH, layoutX + volumeW + padd, volumeH, paint);
                canvas.drawText(strVolume, layoutX + padd / 2, volumeH + (textSize / 2), textpaint); //文字

                //画底下时间
                String dateStr = AppUtil.getInstance().formatDate("HH:mm", selectedTime);
                float timeW = textpaint.measureText(dateStr);
                float timeH = upChartBottom + (textSize / 2);
                float layoutTimeX = crossX - ((timeW + padd) / 2);

                if (layoutTimeX <= getStrokeLeft() + getStrokeWidth() / 2) {
                    layoutTimeX = getStrokeLeft() + getStrokeWidth() / 2;
                } else if (layoutTimeX >= getWidth() - getStrokeRight() - getStrokeWidth() / 2 - timeW - padd) {
                    layoutTimeX = getWidth() - getStrokeRight() - getStrokeWidth() / 2 - timeW - padd;
                }
                canvas.drawLine(layoutTimeX, timeH, layoutTimeX + timeW + padd, timeH, paint);
                canvas.drawText(dateStr, layoutTimeX + padd / 2, timeH + (textSize / 2), textpaint); //文字
            }
        }
    }

    /**
     * 触碰事件处理
     *
     * @param event
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Gestures that start left of the left stroke offset or right of the right one are handed
        // to the default handler. Later events test the stored downX, so the whole gesture is
        // passed through.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: //手指按下

                /**
                 * 业务注释：用于长按弹出十字线
                 */
                downX = event.getX(); //记录X轴
                downY = event.getY(); //记录Y轴

                /**
                 * 业务注释：边界控制
                 */
                if ((downX < getStrokeLeft()) || (downX > getWidth() - getStrokeRight())) {
                    // The default View handling decides what happens for presses outside the plot.
                    return super.onTouchEvent(event);
                }

                /**
                 * 业务作用：用于手指滑动,当前点距离之前点距离处理
                 */
                touchX = downX;
                touchY = downY;

                rawDownX = event.getRawX(); //相对于手机屏幕的坐标
                rawDownY = event.getRawY();

                verticalScroll = false;
                touchUp = false;
                longPressed = false;

                // Removing first keeps only one pending long-press check per gesture. The parent
                // is then asked not to intercept, so a scrolling container cannot take the gesture
                // before it is classed.
                if (longPressRunnable != null) {
                    removeCallbacks(longPressRunnable);
                    postDelayed(longPressRunnable, 200);
                }

                // 请求父控件不拦截触摸事件
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;

            /**
             * 手指移动后处理函数
             */
            case MotionEvent.ACTION_MOVE:
                //边界问题处理
                if ((downX < getStrokeLeft()) || (downX > getWidth() - getStrokeRight())) {
                    return super.onTouchEvent(event);
                }

                /***
                 * 业务作用：判断是否是竖直滑动
                 */
                if ((Math.abs(event.getRawY() - rawDownY) > 50)
                        && (Math.abs(event.getRawX() - rawDownX) < 150)) {
                    // A swipe counts as vertical after more than 50 px of vertical travel with
                    // under 150 px horizontally, in screen coordinates; for example, 60 px down
                    // and 20 px across. The parent may then intercept, and the crosshair stays off
                    // for the rest of the gesture.
                    verticalScroll = true;
                    getParent().requestDisallowInterceptTouchEvent(false); //允许父控件拦截
                }

                /***
                 * 业务作用：如果正在竖直滑动，则不允许十字线出现
                 */
                if (longPressed && !verticalScroll) { //长按后手指滑动
                    // The crosshair only appears on a move event after the 200 ms long press; the
                    // finger position is stored and then snapped by updateCrossPosition.
                    touchX = event.getX();
                    touchY = event.getY();
                    updateCrossPosition();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if ((downX < getStrokeLeft()) || (downX > getWidth() - getStrokeRight())) {
                    return super.onTouchEvent(event);
                }
                // A second finger is consumed, so it starts neither a click nor a scroll here.
                return true;
            case MotionEvent.ACTION_UP: //手指抬起
                if ((downX < getStrokeLeft()) || (downX > getWidth() - getStrokeRight())) {
                    return super.onTouchEvent(event);
                }
                // A tap is a release with no long press and no vertical swipe, within 30 px of the
                // press point on both axes.
                if (!longPressed && !verticalScroll //当前移动距离在允许范围之内，认定为点击事件
                        && Math.abs(Math.abs(event.getX()) - Math.abs(downX)) < 30
                        && Math.abs(Math.abs(event.getY()) - Math.abs(downY)) < 30) {
                    if (clickListener != null) {
                        clickListener.onChartClick(this);
                    }
                }

                // 恢复标志
                touchUp = true;
                // Hides the crosshair and tells the listener, with the last crossX, that it is no
                // longer visible; the immediate redraw removes it from the screen.
                crossVisible = false;
                longPressed = false;
                if (timeListener != null) {
                    timeListener.onCrossChanged(this, this.crossVisible, this.crossX);
                }
                drawChart();
                return true;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public float gettextSize() {
        // Returns the pixel text size, which setSpacing may have changed.
        return textSize;
    }

    public float getUpChartHeight() {
        // Reflects the last drawChart; it is 0 before the first draw.
        return Math.abs(upChartHeight);
    }

    /***
     * 设置间隔宽度
     */
    public void setSpacing(float spacing) {
        // Values between 0 and 9 are ignored. Values above 18 also set textSize to half the
        // spacing, so 40 gives spacing 40 and text 20. Values from 9 to 18, and zero or negative
        // ones, are stored as given, and a stored 0 makes drawChart call initSpacing. No redraw is
        // triggered.
        if (spacing < 9f && spacing > 0) {
            //0到9之间的值不处理
        } else if (spacing > 18f) {
            this.spacing = spacing;
            this.textSize = spacing / 2f;
        } else {
            this.spacing = spacing;
        }
    }

    /**
     * 横坐标类型
     *
     * @param longitudesTheme
     */
    public void setLongitudesTheme(int longitudesTheme) {
        // Each theme sets the number of interior vertical lines and the point capacity maxPoints.
        // The new capacity changes columnWidth on the next draw, which moves every point's x and
        // the crosshair's index mapping.
        if (longitudesTheme < 0 || longitudesTheme > 8) {
            longitudesTheme = 0;
        }
        if (longitudesTheme == 0) {
            columnCount = 3;
            maxPoints = 241;

        } else if (longitudesTheme == 1) {
            columnCount = 3;
            maxPoints = 1440;

        } else if (longitudesTheme == 2) {
            columnCount = 2;
            maxPoints = 660;

        } else if (longitudesTheme == 3) {
            columnCount = 2;
            maxPoints = 1080;

        } else if (longitudesTheme == 4) {
            columnCount = 3;
            maxPoints = 570;

        } else if (longitudesTheme == 5) {
            columnCount = 2;
            maxPoints = 225;

        } else if (longitudesTheme == 6) {
            columnCount = 3;
            maxPoints = 375;

        } else if (longitudesTheme == 7) {
            columnCount = 3;
            maxPoints = 345;

        } else if (longitudesTheme == 8) {
            columnCount = 3;
            maxPoints = 465;

        }

        this.longitudesTheme = longitudesTheme;
    }

    /**
     * 小数点位数
     *
     * @param num
     */
    public void setNum(int num) {
        // Also sets the widening step for a flat price range: 3 places widen it by ±0.001.
        this.decimalPlaces = num;
    }

    /**
     * 十字线移动监听器，十字线移动时，把选择的值回传
     *
     * @param listener 监听器对象
     */
    public void setOnTimeListener(OnCrossLineListener listener) {
        // The listener type combines both callbacks, so one object receives both the selection and
        // the visibility changes.
        this.timeListener = listener;
    }

    /**
     * 更新十字线数据
     */
    private void updateCrossPosition() {
        // The finger x, relative to the first point, is clamped to the plot and divided by
        // columnWidth, rounding down. With columnWidth 3, a relative x of 100 selects index 33.
        // touchX is changed in place, so the caller must store a fresh finger position before each
        // call.
        if (dataPoints == null || dataPoints.size() <= 0) return;
        getParent().requestDisallowInterceptTouchEvent(true);

        touchX -= getStrokeWidth() + getStrokeLeft() + 1; //选中点X轴位置
        if (touchX < 0) { // 小于第一个点，取第一个点位置
            touchX = 0;
        } else if (touchX > getWidth() - (getStrokeWidth() + getStrokeLeft() + getStrokeRight() + 2)) { // 当前移动大于整条线,回到最后一个点
            touchX = getWidth() - (getStrokeWidth() + getStrokeLeft() + getStrokeRight() + 2);
        }
        int touchIndex;
        // Rounding down means the crosshair jumps to the next point only once the finger passes
        // it.
        touchIndex = (int) (touchX / columnWidth); //触摸的点属于几号点

        if (dataPoints == null || dataPoints.size() == 0) return;
        // The index is limited to the last loaded point, so beyond the end of the data the
        // crosshair stays on the last point.
        if (touchIndex > dataPoints.size() - 1) {
            touchIndex = dataPoints.size() - 1;
        }
        crossX = getStrokeWidth() + getStrokeLeft() + 1 + (columnWidth * touchIndex);//十字线X轴
        // crossY follows the selected point's price, not the finger's y.
        crossY = (float) (upChartBottom - ((dataPoints.get(touchIndex).getPrice() - upMin) * priceScale));//十字线Y轴

        //画值
        selectedPrice = (float) dataPoints.get(touchIndex).getPrice();//十字线所指Y轴对应的价格
        selectedPercent = (float) dataPoints.get(touchIndex).getChangePercent();//涨幅
        selectedVolume = (float) dataPoints.get(touchIndex).getVolume();//成交量
        selectedTime = dataPoints.get(touchIndex).getTime();//当前所指时间
        crossVisible = true;

        // The redraw is posted 100 ms later on the current thread's Looper, with clearBeforeDraw
        // set so that frame is wiped first. Each move posts its own delayed redraw.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clearBeforeDraw = true;
                drawChart();
            }
        }, 100);


        if (timeListener != null) {
            // The listener gets the whole vector plus the selected index, preClose and decimal
            // places, and then the crosshair's visibility and snapped x.
            timeListener.onTimeSelected(
                    this, dataPoints,
                    touchIndex,
                    preClose,
                    decimalPlaces
            );
            timeListener.onCrossChanged(this, this.crossVisible, this.crossX);
        }
    }


    /**
     * 设置点击监听器
     */
    public void setOnTimeChartClickListener(OnChartClickListener listener) {
        // Called on ACTION_UP for a short tap, with this view as the argument.
        this.clickListener = listener;
    }

    /**
     * 设置是否显示量图
     *
     * @param drawDownChart true:显示  false:不显示
     */
    public void setDrawDownChart(boolean drawDownChart) {
        // drawChart sets downRowCount to 0 while the pane is hidden, so turning it back on
        // restores the default 2 rows. The change shows on the next redraw.
        this.showDownChart = drawDownChart;
        if (drawDownChart && downRowCount == 0) {
            downRowCount = defaultDownRowCount;
        }
    }


    /**
     * 点击调用
     */
    public interface OnChartClickListener {
        /**
         * Receives this view when a short tap is released over the plot.
         */
        void onChartClick(View view);
    }

    /**
     * 十字线移动监听需要实现的接口
     */
    public interface OnTimeSelectedListener {
        /**
         * 实时回调
         *
         * @param view       趋势view
         * @param datas      趋势view的 datas
         * @param timeIndex  选择点 (Vector<TimePoint> datas)
         * @param preClose   昨收价
         * @param decimalNum 小数位
         */
        void onTimeSelected(View view, Vector<TimePoint> datas, int timeIndex, double preClose, int decimalNum);
    }

    /**
     * 十字线移动监听需要实现的接口
     */
    public interface OnCrossLineListener extends OnTimeSelectedListener {
        /**
         * 十字线位置改变时回调
         *
         * @param visible  十字线是否可见
         * @param position 十字线当前位置
         */
        void onCrossChanged(View view, boolean visible, float position);
    }
}
