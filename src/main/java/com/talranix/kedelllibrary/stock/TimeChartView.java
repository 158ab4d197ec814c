/*
 * Draws a minute-by-minute price chart on a GridChartView. The upper area holds a price line, a
 * second line and a gradient fill; the lower area holds volume bars; grid lines, time labels and a
 * crosshair with value tags complete it. setData queues a DataProcessTask on a single-thread
 * executor, and the task stamps each candle with a session minute, colours it, finds the value
 * ranges and posts a Bundle as message 2, which the handler copies into the view's fields before
 * redrawing. Each onDraw derives row heights, point spacing and scales from those fields, centres
 * the price range on preClose, and calls the drawing helpers in a fixed order so later layers
 * cover earlier ones. Touches arm a 200 ms long-press task; once it fires, moves pick the nearest
 * point through selectTouchPoint, and lifting the finger or calling closeCross hides the crosshair
 * again.
 */
package com.talranix.kedelllibrary.stock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talranix.kedelllibrary.R;
import com.talranix.kedelllibrary.util.AppUtil;
import com.talranix.kedelllibrary.util.NumberFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds two kinds of state: layout values that onDraw recomputes on every pass, and data fields
 * that only the handler replaces. The drawing helpers and selectTouchPoint read whatever the last
 * draw and the last delivered message left behind.
 */
public class TimeChartView extends GridChartView {
    /**
     * Stroke width of each volume bar, set in onDraw as the plot width divided by pointCount and
     * capped at 2 px.
     */
    private float barWidth;
    /**
     * Gesture flags, all reset on ACTION_DOWN. longPressTask sets longPressed only when, 200 ms
     * later, the finger has neither been lifted (released) nor judged a vertical scroll (moved).
     */
    private boolean moved, released, longPressed;
    private Runnable longPressTask;
    /**
     * downX and downY are view coordinates of the down event and decide whether a gesture started
     * in the side margins. rawDownX and rawDownY are screen coordinates used to spot a vertical
     * scroll. touchX and touchY feed selectTouchPoint.
     */
    private float touchX, touchY, downX, downY, rawDownX, rawDownY;
    /**
     * Horizontal distance between neighbouring points, chosen so point 0 and point pointCount - 1
     * land just inside the left and right edges of the plot.
     */
    private float pointSpacing;
    /**
     * Crosshair state, set by selectTouchPoint and cleared on ACTION_UP or closeCross; crossX and
     * crossY are the pixel position of the snapped point.
     */
    private boolean crossVisible;
    private float crossX, crossY;
    /**
     * Values of the snapped candle shown in the crosshair tags: its open as price, its ma10 as
     * percent, its high as volume, and its timestamp.
     */
    private float selectedPrice, selectedPercent, selectedVolume;
    private long selectedTime;
    private OnTimeCrossListener timeListener;
    /**
     * Both default to true in initView. While drawTimeAxis is false, neither column lines nor time
     * labels are drawn.
     */
    private boolean drawTimeAxis, drawHorizontalGrid;
    /**
     * When set, axis labels and crosshair tags are drawn outside the plot, in the margins given to
     * setPercentMode, instead of just inside its edges.
     */
    private boolean percentMode;
    private OnChartClickListener clickListener;
    /**
     * Label size in pixels, converted from 9 dp in initView; setSpacing replaces it with half of
     * any spacing above 18.
     */
    protected float textSize;
    /**
     * Height of the band between the upper and lower areas where the time labels sit; a value of 0
     * moves those labels to the view's bottom edge.
     */
    protected float spacing;
    protected float columnSpacing;
    /**
     * rowHeight is shared by both areas. upBottom is the y of the upper area's bottom line and
     * chartBottom that of the lower area; onDraw sets all three.
     */
    protected float rowHeight;
    protected float upBottom;
    protected float chartBottom;
    protected float upHeight;
    protected float downHeight;
    /**
     * Candles delivered by the handler; index i is drawn at x = strokeWidth + strokeLeft + 1 +
     * pointSpacing * i.
     */
    private Vector<Candle> dataList;
    /**
     * Session records copied by DataProcessTask, where getPrice holds each session's length in
     * hours. When this list is null or empty, the time axis falls back to the theme's fixed
     * labels.
     */
    private List<TradeRecord> tradeTimes;
    /**
     * upMax and upMin bound both upper lines, and downMin and downMax bound the volume labels.
     * onDraw widens upMax or upMin in place so the range centres on preClose.
     */
    private float upMax, upMin, downMin, downMax, preClose;
    protected final float defaultTextSize = 9f;
    private final int initialColumns = 3;//默认纵向表格列数
    private final int initialTheme = 0;
    private final int initialRows = 4;
    private final int defaultDecimals = 2;
    private final int defaultGridColor = 0xffb7b7b7;
    private final int defaultHighlightColor = 0xffff4700;
    private final int defaultLineColor = 0xffeeeeee;
    private final float defaultStrokeWidth = 0.8f;
    private int columns = initialColumns;
    private int theme = initialTheme;
    protected int rows = initialRows;
    /**
     * Rows given to the volume area. hiddenDownRows keeps the last non-zero value while onDraw
     * forces downRows to 0 for a hidden volume chart.
     */
    protected int downRows = 2;
    private int hiddenDownRows;
    private int gridColor = defaultGridColor;
    private int highlightColor = defaultHighlightColor;
    private int lineColor = defaultLineColor;
    private float strokeWidth = defaultStrokeWidth;
    /**
     * Matches theme 0 in setLongitudesTheme; the handler replaces pointCount with the count of
     * each processed data set.
     */
    private final int defaultPointCount = 241;//默认需要显示的分时点位数量
    private int pointCount = defaultPointCount;
    /**
     * Uses one worker thread, so DataProcessTask runs execute one after another in submission
     * order.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    private int decimals = defaultDecimals;
    private boolean drawDownChart = true;//绘制下表成交量

    /**
     * Each constructor runs initView after the parent is built, because initView needs getContext
     * for the dp conversion.
     */
    public TimeChartView(Context context) {
        super(context);
        initView();
    }

    public TimeChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TimeChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Sets the size-related defaults. For example, if dpToPx turns 9 dp into 18 px, spacing
     * becomes 36 px, leaving room for one line of time labels.
     */
    private void initView() {
        upMax = 0;
        downMax = 0;
        crossVisible = false;
        textSize = AppUtil.getInstance()
                .dpToPx(getContext(), defaultTextSize);
        spacing = textSize * 2;
        drawTimeAxis = true;
        drawHorizontalGrid = true;
        percentMode = false;
        // Posted 200 ms after each ACTION_DOWN. By then a lift will have set released, or a
        // vertical scroll will have set moved, and either one keeps the long press from starting.
        longPressTask = new Runnable() {
            @Override
            public void run() {
                if (!moved && !released) {
                    longPressed = true;
                }
            }
        };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The parent draws first, so everything below paints over its output.
        super.onDraw(canvas);
        float height = getHeight();
        float width = getWidth();
        //计算左边像素宽度,默认显示成比较
        TextPaint p = new TextPaint();
        p.setTextSize(textSize);
        //由于可能最大最小值对应的数字长度不同,因此对比最长的长度
        int upCount = NumberFormatter.getInstance()
                .format(upMax, decimals)
                .length();
        int downCount = NumberFormatter.getInstance()
                .formatVolume(downMax)
                .length();
        // The left label width must fit the longer of the top price text and the top volume text,
        // and must be at least the width of the seven-character template "0000.00". For example, a
        // five-character price text and a six-character volume text are both shorter than seven,
        // so the template's width is used.
        int startCount = "0000.00".length();
        float paddingLeft;
        if (upCount > downCount) {
            if (startCount > upCount) {
                paddingLeft = p.measureText("0000.00");
            } else {
                paddingLeft = p.measureText(
                        NumberFormatter.getInstance()
                                .format(upMax, decimals));
            }
        } else {
            if (startCount > downCount) {
                paddingLeft = p.measureText("0000.00");
            } else {
                paddingLeft = p.measureText(
                        NumberFormatter.getInstance()
                                .formatVolume(downMax));
            }
        }
        // A spacing of 0 leaves no time-label band, so the parent's label spacing is set to
        // textSize instead.
        if (spacing == 0) {
            setLabelSpacing(textSize);
        }
        //计算每格行高
        if (!drawDownChart) {
            // Without the volume chart, downRows becomes 0, so every row goes to the price chart.
            // The earlier value is kept and restored once the volume chart is drawn again.
            if (downRows != 0) {
                hiddenDownRows = downRows;
            }
            downRows = 0;
        } else if (downRows == 0 && hiddenDownRows != 0) {
            downRows = hiddenDownRows;
        }
        // Takes the height left after both strokes, the label band, and the top and bottom stroke
        // offsets, and shares it evenly among all rows. With height 400, stroke width 1, spacing
        // 36 and zero offsets, 4 + 2 rows get (400 - 2 - 36) / 6 = 60.33 each. upHeight is then
        // 241.3, upBottom 242.3 and chartBottom 399, and the lower area starts at 278.33, which
        // leaves the 36 px band.
        rowHeight = (height - getStrokeWidth() * 2 - spacing - getStrokeTop() - getStrokeBottom()) / (rows + downRows);
        upHeight = rowHeight * rows;
        upBottom = rowHeight * rows + getStrokeTop() + getStrokeWidth();
        downHeight = rowHeight * downRows;
        chartBottom = height - getStrokeBottom() - getStrokeWidth();

        // With width 1080, stroke width 1 and zero offsets, 1078 / 241 gives about 4.47 px, which
        // the cap reduces to 2 px so the bars stay thin.
        barWidth = (getWidth() - getStrokeWidth() * 2 - getStrokeLeft() - getStrokeRight()) / pointCount;
        if (barWidth > 2) {
            barWidth = 2;
        }
        // The extra 2 px keeps the last point inside the right edge. With the same numbers, 1076 /
        // 240 gives a spacing of 4.48, so point 240 lands at 2 + 1076 = 1078, one pixel left of
        // the right stroke at 1079.
        pointSpacing = (getWidth() - getStrokeWidth() * 2 - getStrokeLeft() - getStrokeRight() - 2) / (this.pointCount - 1);
        //重新定义上照上限和下限,使之左上标和佐下标对应
        if (upMax >= preClose && upMin <= preClose) {
            if (upMax - preClose >= preClose - upMin) {//最高和最低至少一边到昨收差值尽量相等,保持图形居中。
                upMin = preClose - (upMax - preClose);//调整最低值和差值相等
            } else {
                upMax = preClose + (preClose - upMin);
            }
        } else if (upMax >= preClose && upMin >= preClose) {
            upMin = preClose - (upMax - preClose);
        } else {
            upMax = preClose + (preClose - upMin);
        }
        // A flat price range is widened by one tick. If downMax equals downMin, the float division
        // gives Infinity or NaN, and the mapped y values follow it.
        if (upMax == upMin) {
            // With decimals 2, a flat 10.00 becomes 9.99 to 10.01, so priceScale becomes upHeight
            // / 0.02.
            upMax += (float) Math.pow(10, -decimals);
            upMin -= (float) Math.pow(10, -decimals);
        }
        // Pixels per price unit; a price maps to y = upBottom - (price - upMin) * priceScale. With
        // upHeight 241.3 and a range of 9.5 to 10.5, a price of 10 lands at 242.3 - 120.65 =
        // 121.65, which is the centre line.
        priceScale = upHeight / (upMax - upMin);
        // Pixels per volume unit. drawVolumeBars measures each bar upward from chartBottom by
        // volume * volumeScale.
        volumeScale = downHeight / (downMax - downMin);
        Paint paint = new Paint();
        // Layers go in this order: grid, time columns, lines, upper labels, volume bars, lower
        // labels, and finally the crosshair. Labels therefore sit on top of the lines, and the
        // crosshair covers everything.
        if (drawHorizontalGrid) {
            //绘制表格横线
            drawHorizontalGridLines(canvas, paint);
        }
        //绘制表格纵线和时间刻度
        if (drawTimeAxis) {
            // A delivered session list drives a proportional time axis; without one, the theme's
            // fixed labels and column layout are used.
            if (tradeTimes == null || tradeTimes.size() <= 0) {
                //绘制默认时间刻度
                drawDefaultTimeScale(canvas, paint);
            } else {
                //绘制收盘时间刻度
                drawTradeTimeScale(canvas, paint);
            }
        }
        //绘制分时线
        paint.reset();
        // The Paint was just reset, which clears the dash effect, colour and width the grid step
        // left on it before the price lines are drawn.
        drawPriceLines(canvas, paint);
        //绘制上表坐标标注
        drawUpAxisLabels(canvas, p, paddingLeft);
        // The volume bars and their labels are drawn only while drawDownChart is set, but the
        // crosshair still draws its volume tag near the bottom.
        if (drawDownChart) {
            //绘制下表成交量柱
            drawVolumeBars(canvas, paint);
            //绘制下表坐标标注
            drawDownAxisLabels(canvas, p, paddingLeft);
        }
        //绘制十字线和对应的标注
        drawCrossLine(canvas, paint);
    }

    /**
     * 绘制表格横线
     */
    private void drawHorizontalGridLines(Canvas canvas, Paint paint) {
        // Draws one line under each upper row, at rowHeight * i below the top for i = 1 to rows,
        // then the lower area's lines counted up from the bottom.
        paint.reset();
        PathEffect effects = new DashPathEffect(new float[]{4, 4}, 1);
        paint.setColor(lineColor);
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        Path path = new Path();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        for (int i = 1; i <= rows; i++) {
            // With rows 4, (4 + 1) / 2 = 2 in integer division picks the middle line, where
            // preClose lies after onDraw's centring. That line takes defaultHighlightColor and a 1
            // px width.
            if (i == (rows + 1) / 2) {
                paint.setColor(defaultHighlightColor);
                paint.setStrokeWidth(1f);
            } else {
                paint.setColor(lineColor);
                paint.setStrokeWidth(strokeWidth);
            }
            if (i == rows || i == rows / 2) {
                paint.setPathEffect(effects);
            } else {
                paint.setPathEffect(effects);
            }

            canvas.drawLine(getStrokeLeft(),
                    getStrokeWidth() + rowHeight * i + getStrokeTop(),
                    getWidth() - getStrokeRight(),
                    getStrokeWidth() + rowHeight * i + getStrokeTop(), paint);
        }
        if (drawDownChart) {
            // Counting j up from the bottom, lines below downRows are dashed, and line downRows,
            // the top edge of the volume area, is solid. With downRows 2, the dashed line sits one
            // row above the bottom and the solid one two rows above. With downRows 0, nothing is
            // drawn.
            for (int j = 1; j <= downRows; j++) {
                if (j == downRows) {
                    paint.setPathEffect(null);
                } else {
                    paint.setPathEffect(effects);
                }
                canvas.drawLine(
                        getStrokeLeft(),
                        getHeight() - getStrokeWidth() - getStrokeBottom()
                                - rowHeight * j,
                        getWidth() - getStrokeRight(),
                        getHeight() - getStrokeWidth() - getStrokeBottom()
                                - rowHeight * j, paint);
            }
        }
    }

    /**
     * 绘制默认时间刻度
     */
    private void drawDefaultTimeScale(Canvas canvas, Paint paint) {
        Paint temPaint = null;
        DashPathEffect eff = new DashPathEffect(new float[]{4, 4}, 1);
        TextPaint p = new TextPaint();
        // Time labels in this method use three quarters of textSize, in bold.
        p.setTextSize(textSize / 4 * 3);
        p.setTypeface(Typeface.DEFAULT_BOLD);
        temPaint = new Paint();
        temPaint.setColor(gridColor);
        temPaint.setStyle(Style.STROKE);
        temPaint.setStrokeWidth(strokeWidth);
        temPaint.setAntiAlias(true);
        temPaint.setPathEffect(eff);
        Path linePath = new Path();
        // Plot width w, the base for every theme's column offsets.
        float w = (getWidth() - getStrokeWidth() * 2 - getStrokeLeft()
                - getStrokeRight() - 2);// 表格宽度
        if (theme == 0) {
            // Equal columns: with three columns, w / (columns + 1) cuts w into four. For w 1076
            // that is 269, so lines fall at 269, 538 and 807 from the plot's left, and
            // drawTimeLabels centres labels 1 to 3 on the same offsets.
            columnSpacing = w / (columns + 1);
            for (int i = 1; i <= columns; i++) {
                // With rows 4, i == rows / 2 marks the second of the three lines, the middle one.
                if (i == rows / 2) {
                    temPaint.setColor(highlightColor);
                } else {
                    temPaint.setColor(gridColor);
                }
                // Each column adds two segments to one Path, one across the upper area and one
                // across the lower area, and the Path is stroked once with the dashed temPaint.
                // With downRows 0, the lower segment has no length.
                linePath.moveTo(columnSpacing * i + getStrokeWidth() + getStrokeLeft(),
                        getStrokeWidth() + getStrokeTop());
                linePath.lineTo(columnSpacing * i + getStrokeWidth() + getStrokeLeft(),
                        getStrokeWidth() + rowHeight * rows + getStrokeTop());
                linePath.moveTo(columnSpacing * i + getStrokeWidth() + getStrokeLeft(),
                        getHeight() - getStrokeWidth() - getStrokeBottom());
                linePath.lineTo(columnSpacing * i + getStrokeWidth() + getStrokeLeft(),
                        getHeight() - getStrokeWidth() - getStrokeBottom()
                                - rowHeight * downRows);
            }
            canvas.drawPath(linePath, temPaint);
            // Five labels for four columns: the first sits at the left edge, the last ends at the
            // right edge, and the others centre on the column lines.
            ArrayList<String> times = new ArrayList<>();
            times.add("09:30");
            times.add("10:30");
            times.add("11:30/13:00");
            times.add("14:00");
            times.add("15:00");
            drawTimeLabels(canvas, p, times);
        } else if (theme == 1) {
            //四栏均分
            columnSpacing = w / (columns + 1);
            for (int i = 1; i <= columns; i++) {
                // Themes 1 to 8 draw their column lines with the Paint passed in from onDraw, in
                // whatever state the grid step left it.
                canvas.drawLine(columnSpacing * i + getStrokeWidth() + getStrokeLeft(),
                        getStrokeWidth() + getStrokeTop(),
                        columnSpacing * i + getStrokeWidth() + getStrokeLeft(),
                        getStrokeWidth() + rowHeight * rows + getStrokeTop(),
                        paint);
                if (drawDownChart) {
                    canvas.drawLine(columnSpacing * i + getStrokeWidth() + getStrokeLeft(),
                            getHeight() - getStrokeWidth() - getStrokeBottom(),
                            columnSpacing * i + getStrokeWidth() + getStrokeLeft(),
                            getHeight() - getStrokeWidth() - getStrokeBottom()
                                    - rowHeight * downRows, paint);
                }
            }
            // The same five-label layout as theme 0, here over four equal columns.
            ArrayList<String> times = new ArrayList<>();
            times.add("06:00");
            times.add("12:00");
            times.add("18:00");
            times.add("00:00");
            times.add("06:00");
            drawTimeLabels(canvas, p, times);
        } else if (theme == 2) {
            //按照6.5/2.5/2比例分为三栏
            float u = w / 11f;
            // Unit layout: w is split into 11 units with lines at 6.5 and 9 units, giving sections
            // of 6.5, 2.5 and 2. With w 1100, u is 100 and the lines fall at 650 and 900. 11 × 60
            // = 660, the point count setLongitudesTheme gives this theme.
            float columnW1 = u * 6.5f;
            float columnW2 = u * 9f;
            // The loop expects columns to equal the number of offsets listed, as
            // setLongitudesTheme sets it; any index of 1 or more reuses the last offset.
            for (int i = 0; i < columns; i++) {
                float x = i == 0 ? columnW1 : columnW2;
                canvas.drawLine(getStrokeLeft() + getStrokeWidth() / 2 + x,
                        getStrokeWidth() + getStrokeTop(),
                        getStrokeLeft() + getStrokeWidth() / 2 + x,
                        getStrokeWidth() + rowHeight * rows + getStrokeTop(),
                        paint);
                if (drawDownChart) {
                    canvas.drawLine(
                            getStrokeLeft() + getStrokeWidth() / 2 + x,
                            getHeight() - getStrokeWidth() - getStrokeBottom(),
                            getStrokeLeft() + getStrokeWidth() / 2 + x,
                            getHeight() - getStrokeWidth() - getStrokeBottom()
                                    - rowHeight * downRows, paint);
                }
            }
            p.setColor(getResources().getColor(R.color.text_color_5c5f66));
            p.setAntiAlias(true);
            ArrayList<String> times = new ArrayList<>();
            times.add("20:00");
            times.add("02:30/09:00");
            times.add("13:30");
            times.add("15:30");
            float baseline;
            // Uses the same baseline rule as drawTimeLabels. The labels are placed here instead
            // because they centre on unequal offsets rather than on columnSpacing * i.
            if (spacing != 0) {
                baseline = upBottom + textSize;
            } else {
                baseline = getHeight();
            }
            for (int i = 0; i < times.size(); i++) {
                if (i == times.size() - 1) {
                    float textWidth = getWidth() - getStrokeWidth() - getStrokeRight() - 2 - p.measureText(times.get(i));
                    canvas.drawText(times.get(i), textWidth, baseline, p);
                } else {
                    if (i == 0) {
                        canvas.drawText(times.get(i), getStrokeLeft() + getStrokeWidth() + 2, baseline, p);
                    } else {
                        // Label 1 centres on the first line and label 2 on the second. The first
                        // label is left-aligned 2 px in, and the last is right-aligned 2 px from
                        // the right stroke.
                        float txtCenter = i == 1 ? columnW1 : columnW2;
                        canvas.drawText(times.get(i), getStrokeWidth() / 2 + getStrokeLeft() + txtCenter - p.measureText(times.get(i)) / 2, baseline, p);
                    }
                }
            }
        } else if (theme == 3) {
            //三栏均分
            columnSpacing = w / (columns + 1);
            // Three equal sections, each w / 3 with columns 2, carrying four labels.
            for (int i = 1; i <= columns; i++) {
                canvas.drawLine(columnSpacing * i + getStrokeWidth() + getStrokeLeft(),
                        getStrokeWidth() + getStrokeTop(),
                        columnSpacing * i + getStrokeWidth() + getStrokeLeft(),
                        getStrokeWidth() + rowHeight * rows + getStrokeTop(),
                        paint);
                if (drawDownChart) {
                    canvas.drawLine(columnSpacing * i + getStrokeWidth() + getStrokeLeft(),
                            getHeight() - getStrokeWidth() - getStrokeBottom(),
                            columnSpacing * i + getStrokeWidth() + getStrokeLeft(),
                            getHeight() - getStrokeWidth() - getStrokeBottom()
                                    - rowHeight * downRows, paint);
                }
            }
            ArrayList<String> times = new ArrayList<>();
            times.add("08:00");
            times.add("14:00");
            times.add("20:00");
            times.add("02:00");
            drawTimeLabels(canvas, p, times);
        } else if (theme == 4) {
            //按照1.5/1/1.5/5.5比例分栏
            float u = w / 9.5f;
            // 9.5 units with lines at 1.5, 2.5 and 4 give sections of 1.5, 1, 1.5 and 5.5, and 9.5
            // × 60 = 570, this theme's point count. With w 950, the lines fall at 150, 250 and
            // 400.
            float columnW1 = u * 1.5f;
            float columnW2 = u * 2.5f;
            float columnW3 = u * 4f;
            for (int i = 0; i < columns; i++) {
                float offset = i == 0 ? columnW1 : i == 1 ? columnW2 : columnW3;
                canvas.drawLine(offset + getStrokeLeft() + getStrokeWidth() / 2,
                        getStrokeWidth() + getStrokeTop(),
                        offset + getStrokeLeft() + getStrokeWidth() / 2,
                        getStrokeWidth() + rowHeight * rows + getStrokeTop(),
                        paint);
                if (drawDownChart) {
                    canvas.drawLine(
                            offset + getStrokeLeft() + getStrokeWidth() / 2,
                            getHeight() - getStrokeWidth() - getStrokeBottom(),
                            offset + getStrokeLeft() + getStrokeWidth() / 2,
                            getHeight() - getStrokeWidth() - getStrokeBottom()
                                    - rowHeight * downRows, paint);
                }
            }

            p.setColor(getResources().getColor(R.color.text_color_5c5f66));
            p.setAntiAlias(true);
            ArrayList<String> times = new ArrayList<>();
            times.add("09:00");
            times.add("10:30");
            times.add("13:30");
            times.add("21:00");
            times.add("02:00");
            float baseline;
            if (spacing != 0) {
                baseline = upBottom + textSize;
            } else {
                baseline = getHeight();
            }
            for (int i = 0; i < times.size(); i++) {
                if (i == times.size() - 1) {
                    float textWidth = getWidth() - getStrokeWidth() - getStrokeRight() - 2 - p.measureText(times.get(i));
                    canvas.drawText(times.get(i), textWidth, baseline, p);
                } else {
                    if (i == 0) {
                        canvas.drawText(times.get(i), getStrokeLeft() + getStrokeWidth() + 2, baseline, p);
                    } else {
                        // Labels 1 to 3 centre on the three lines in order, so five labels cover
                        // the four sections.
                        float txtCenter = i == 1 ? columnW1 : i == 2 ? columnW2 : columnW3;
                        canvas.drawText(times.get(i), getStrokeWidth() / 2 + getStrokeLeft() + txtCenter - p.measureText(times.get(i)) / 2, baseline, p);
                    }
                }
            }
        } else if (theme == 5) {
            //按照1.25/1/1.5比例分栏
            float u = w / 3.75f;
            // 3.75 units with lines at 1.25 and 2.25 give sections of 1.25, 1 and 1.5; 3.75 × 60 =
            // 225 points for this theme.
            float columnW1 = u * 1.25f;
            float columnW2 = u * 2.25f;
            for (int i = 0; i < columns; i++) {
                float offset = i == 0 ? columnW1 : columnW2;
                canvas.drawLine(offset + getStrokeLeft() + getStrokeWidth() / 2,
                        getStrokeWidth() + getStrokeTop(),
                        offset + getStrokeLeft() + getStrokeWidth() / 2,
                        getStrokeWidth() + rowHeight * rows + getStrokeTop(),
                        paint);
                if (drawDownChart) {
                    canvas.drawLine(
                            offset + getStrokeLeft() + getStrokeWidth() / 2,
                            getHeight() - getStrokeWidth() - getStrokeBottom(),
                            offset + getStrokeLeft() + getStrokeWidth() / 2,
                            getHeight() - getStrokeWidth() - getStrokeBottom()
                                    - rowHeight * downRows, paint);
                }
            }
            p.setColor(getResources().getColor(R.color.text_color_5c5f66));
            p.setAntiAlias(true);
            ArrayList<String> times = new ArrayList<>();
            times.add("09:00");
            times.add("10:30");
            times.add("13:30");
            times.add("15:00");
            float baseline;
            if (spacing != 0) {
                baseline = upBottom + textSize;
            } else {
                baseline = getHeight();
            }
            for (int i = 0; i < times.size(); i++) {
                if (i == times.size() - 1) {
                    float textWidth = getWidth() - getStrokeWidth() - getStrokeRight() - 2 - p.measureText(times.get(i));
                    canvas.drawText(times.get(i), textWidth, baseline, p);
                } else {
                    if (i == 0) {
                        canvas.drawText(times.get(i), getStrokeLeft() + getStrokeWidth() + 2, baseline, p);
                    } else {
                        float txtCenter = i == 1 ? columnW1 : columnW2;
                        canvas.drawText(times.get(i), getStrokeWidth() / 2 + getStrokeLeft() + txtCenter - p.measureText(times.get(i)) / 2, baseline, p);
                    }
                }
            }
        } else if (theme == 6) {
            //按照1.25/1/1.5/2.5比例分栏
            float u = w / 6.25f;
            // 6.25 units with lines at 1.25, 2.25 and 3.75 give sections of 1.25, 1, 1.5 and 2.5;
            // 6.25 × 60 = 375 points.
            float columnW1 = u * 1.25f;
            float columnW2 = u * 2.25f;
            float columnW3 = u * 3.75f;
            for (int i = 0; i < columns; i++) {
                float offset = i == 0 ? columnW1 : i == 1 ? columnW2 : columnW3;
                canvas.drawLine(offset + getStrokeLeft() + getStrokeWidth() / 2,
                        getStrokeWidth() + getStrokeTop(),
                        offset + getStrokeLeft() + getStrokeWidth() / 2,
                        getStrokeWidth() + rowHeight * rows + getStrokeTop(),
                        paint);
                if (drawDownChart) {
                    canvas.drawLine(
                            offset + getStrokeLeft() + getStrokeWidth() / 2,
                            getHeight() - getStrokeWidth() - getStrokeBottom(),
                            offset + getStrokeLeft() + getStrokeWidth() / 2,
                            getHeight() - getStrokeWidth() - getStrokeBottom()
                                    - rowHeight * downRows, paint);
                }
            }
            p.setColor(getResources().getColor(R.color.text_color_5c5f66));
            p.setAntiAlias(true);
            ArrayList<String> times = new ArrayList<>();
            times.add("09:00");
            times.add("10:30");
            times.add("13:30");
            times.add("21:00");
            times.add("23:30");
            float baseline;
            if (spacing != 0) {
                baseline = upBottom + textSize;
            } else {
                baseline = getHeight();
            }
            for (int i = 0; i < times.size(); i++) {
                if (i == times.size() - 1) {
                    float textWidth = getWidth() - getStrokeWidth() - getStrokeRight() - 2 - p.measureText(times.get(i));
                    canvas.drawText(times.get(i), textWidth, baseline, p);
                } else {
                    if (i == 0) {
                        canvas.drawText(times.get(i), getStrokeLeft() + getStrokeWidth() + 2, baseline, p);
                    } else {
                        float txtCenter = i == 1 ? columnW1 : i == 2 ? columnW2 : columnW3;
                        canvas.drawText(times.get(i), getStrokeWidth() / 2 + getStrokeLeft() + txtCenter - p.measureText(times.get(i)) / 2, baseline, p);
                    }
                }
            }
        } else if (theme == 7) {
            //按照1.25/1/1.5/2比例分栏
            float u = w / 5.75f;
            // 5.75 units with the same three lines as theme 6, so only the last section changes,
            // to 2; 5.75 × 60 = 345 points.
            float columnW1 = u * 1.25f;
            float columnW2 = u * 2.25f;
            float columnW3 = u * 3.75f;
            for (int i = 0; i < columns; i++) {
                float offset = i == 0 ? columnW1 : i == 1 ? columnW2 : columnW3;
                canvas.drawLine(offset + getStrokeLeft() + getStrokeWidth() / 2,
                        getStrokeWidth() + getStrokeTop(),
                        offset + getStrokeLeft() + getStrokeWidth() / 2,
                        getStrokeWidth() + rowHeight * rows + getStrokeTop(),
                        paint);
                if (drawDownChart) {
                    canvas.drawLine(
                            offset + getStrokeLeft() + getStrokeWidth() / 2,
                            getHeight() - getStrokeWidth() - getStrokeBottom(),
                            offset + getStrokeLeft() + getStrokeWidth() / 2,
                            getHeight() - getStrokeWidth() - getStrokeBottom()
                                    - rowHeight * downRows, paint);
                }
            }
            p.setColor(getResources().getColor(R.color.text_color_5c5f66));
            p.setAntiAlias(true);
            ArrayList<String> times = new ArrayList<>();
            times.add("09:00");
            times.add("10:30");
            times.add("13:30");
            times.add("21:00");
            times.add("23:00");
            float baseline;
            if (spacing != 0) {
                baseline = upBottom + textSize;
            } else {
                baseline = getHeight();
            }
            for (int i = 0; i < times.size(); i++) {
                if (i == times.size() - 1) {
                    float textWidth = getWidth() - getStrokeWidth() - getStrokeRight() - 2 - p.measureText(times.get(i));
                    canvas.drawText(times.get(i), textWidth, baseline, p);
                } else {
                    if (i == 0) {
                        canvas.drawText(times.get(i), getStrokeLeft() + getStrokeWidth() + 2, baseline, p);
                    } else {
                        float txtCenter = i == 1 ? columnW1 : i == 2 ? columnW2 : columnW3;
                        canvas.drawText(times.get(i), getStrokeWidth() / 2 + getStrokeLeft() + txtCenter - p.measureText(times.get(i)) / 2, baseline, p);
                    }
                }
            }
        } else if (theme == 8) {
            //按照1.25/1/1.5/4比例分栏
            float u = w / 7.75f;
            // 7.75 units with the same lines again, making the last section 4; 7.75 × 60 = 465
            // points.
            float columnW1 = u * 1.25f;
            float columnW2 = u * 2.25f;
            float columnW3 = u * 3.75f;
            for (int i = 0; i < columns; i++) {
                float offset = i == 0 ? columnW1 : i == 1 ? columnW2 : columnW3;
                canvas.drawLine(offset + getStrokeLeft() + getStrokeWidth() / 2,
                        getStrokeWidth() + getStrokeTop(),
                        offset + getStrokeLeft() + getStrokeWidth() / 2,
                        getStrokeWidth() + rowHeight * rows + getStrokeTop(),
                        paint);
                if (drawDownChart) {
                    canvas.drawLine(
                            offset + getStrokeLeft() + getStrokeWidth() / 2,
                            getHeight() - getStrokeWidth() - getStrokeBottom(),
                            offset + getStrokeLeft() + getStrokeWidth() / 2,
                            getHeight() - getStrokeWidth() - getStrokeBottom()
                                    - rowHeight * downRows, paint);
                }
            }
            p.setColor(getResources().getColor(R.color.text_color_5c5f66));
            p.setAntiAlias(true);
            ArrayList<String> times = new ArrayList<>();
            times.add("09:00");
            times.add("10:30");
            times.add("13:30");
            times.add("21:00");
            times.add("01:00");
            float baseline;
            if (spacing != 0) {
                baseline = upBottom + textSize;
            } else {
                baseline = getHeight();
            }
            for (int i = 0; i < times.size(); i++) {
                if (i == times.size() - 1) {
                    float textWidth = getWidth() - getStrokeWidth() - getStrokeRight() - 2 - p.measureText(times.get(i));
                    canvas.drawText(times.get(i), textWidth, baseline, p);
                } else {
                    if (i == 0) {
                        canvas.drawText(times.get(i), getStrokeLeft() + getStrokeWidth() + 2, baseline, p);
                    } else {
                        float txtCenter = i == 1 ? columnW1 : i == 2 ? columnW2 : columnW3;
                        canvas.drawText(times.get(i), getStrokeWidth() / 2 + getStrokeLeft() + txtCenter - p.measureText(times.get(i)) / 2, baseline, p);
                    }
                }
            }
        }
    }

    /**
     * 绘制收盘时间刻度
     */
    private void drawTradeTimeScale(Canvas canvas, Paint paint) {
        // Draws column lines and labels in proportion to session lengths, which DataProcessTask
        // stores in each record's price field as hours. Labels here use half of textSize.
        DashPathEffect eff = new DashPathEffect(new float[]{4, 4}, 1);
        TextPaint p = new TextPaint();
        p.setTextSize(textSize / 2);
        p.setTypeface(Typeface.DEFAULT_BOLD);
        paint.reset();
        paint.setColor(gridColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setPathEffect(eff);
        Path linePath = new Path();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        float w = (getWidth() - getStrokeWidth() * 2 - getStrokeLeft() - getStrokeRight() - 2);// 表格宽度
        //第一步先根据传入的TradeRecord对象数组计算总时间的比例
        float total = 0;
        // n sessions yield n + 1 labels: the first session's start, one "end/start" label for each
        // boundary, and the last session's end. total sums all the lengths; the extra pass at i ==
        // size adds nothing to it and only emits the closing label. Two sessions of 2 h each give
        // a total of 4 and three labels.
        List<String> columns = new ArrayList<>();
        for (int i = 0; i < tradeTimes.size() + 1; i++) {
            total = i == tradeTimes.size() ? total : total + tradeTimes.get(i).getPrice();
            if (i == 0 && i != tradeTimes.size()) {
                columns.add(AppUtil.getInstance().formatTime("HH:mm", tradeTimes.get(i).getStartTime()));
            } else if (i == tradeTimes.size() && i != 0) {
                columns.add(AppUtil.getInstance().formatTime("HH:mm", tradeTimes.get(i - 1).getEndTime()));
            } else if (i != 0) {
                columns.add(AppUtil.getInstance().formatTime("HH:mm", tradeTimes.get(i - 1).getEndTime()) + "/" + AppUtil.getInstance().formatTime("HH:mm", tradeTimes.get(i).getStartTime()));
            }
        }
        float cur = 0;
        float offset;
        // A boundary line goes at the start of each session after the first, at offset = lengths
        // so far / total × w. With sessions of 2 h and 2 h and w 1076, the single line sits at
        // 538.
        for (int i = 0; i < tradeTimes.size(); i++) {
            offset = cur / total * w;
            if (i != 0) {
                if (i == tradeTimes.size() / 2) {
                    paint.setColor(gridColor);
                } else {
                    paint.setColor(gridColor);
                }
                canvas.drawLine(offset + getStrokeLeft() + getStrokeWidth() / 2,
                        getStrokeWidth() + getStrokeTop(),
                        offset + getStrokeLeft() + getStrokeWidth() / 2,
                        getStrokeWidth() + rowHeight * rows + getStrokeTop(),
                        paint);
                if (drawDownChart) {
                    canvas.drawLine(
                            offset + getStrokeLeft() + getStrokeWidth() / 2,
                            getHeight() - getStrokeWidth() - getStrokeBottom(),
                            offset + getStrokeLeft() + getStrokeWidth() / 2,
                            getHeight() - getStrokeWidth() - getStrokeBottom()
                                    - rowHeight * downRows, paint);
                }
            }
            cur += tradeTimes.get(i).getPrice();
        }
        canvas.drawPath(linePath, paint);
        p.setColor(getResources().getColor(R.color.text_color_5c5f66));
        p.setAntiAlias(true);
        float baseline;
        if (spacing != 0) {
            baseline = upBottom + textSize;
        } else {
            baseline = getHeight();
        }
        cur = 0;
        // Label i sits at the summed length of the first i sessions, so each boundary label
        // centres on its line; the first label is left-aligned and the last right-aligned.
        for (int i = 0; i < columns.size(); i++) {
            offset = cur / total * w;
            //绘制时间标注
            if (i == columns.size() - 1) {
                //最后一个
                float textWidth = getWidth() - getStrokeWidth() - getStrokeRight() - 2 - p.measureText(columns.get(i));
                canvas.drawText(columns.get(i), textWidth, baseline, p);
            } else {
                if (i == 0) {
                    canvas.drawText(columns.get(i), getStrokeLeft() + getStrokeWidth() + 2, baseline, p);
                } else {
                    canvas.drawText(columns.get(i), getStrokeWidth() / 2 + getStrokeLeft() + offset - p.measureText(columns.get(i)) / 2, baseline, p);
                }
            }
            // There is one more label than there are records, so the last pass does not advance
            // cur, which keeps the index within tradeTimes.
            cur = i == columns.size() - 1 ? cur : cur + tradeTimes.get(i).getPrice();
        }
    }

    /**
     * Set on each onDraw before any helper runs; selectTouchPoint also reads priceScale from the
     * last draw.
     */
    private float priceScale, volumeScale;

    /**
     * 绘制分时线及阴影
     */
    private void drawPriceLines(Canvas canvas, Paint paint) {
        // With no candles nothing is drawn. A single candle shows as a dot, of radius 3 for the
        // price and radius 2 for the second line, instead of a path.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        paint.setStrokeWidth(1f);
        paint.setAntiAlias(true);
        // Point 0 sits 1 px right of the left stroke, the same x that selectTouchPoint and
        // drawVolumeBars use for index 0.
        float prevX = getStrokeWidth() + getStrokeLeft() + 1;
        float prevY = (float) (upBottom - (dataList.get(0).getOpen() - upMin)
                * priceScale);
        paint.setColor(getContext().getResources().getColor(R.color.timechart_line_yellow));
        int size = dataList.size();
        if (size == 1) {
            canvas.drawCircle(prevX, prevY, 3, paint);
        } else {
            Path linePath = new Path();
            Path endPath = new Path();
            // Each pass adds the previous point, so point i - 1 joins the path on pass i, and the
            // final pass also adds the current point. Only the first pointCount candles are used.
            // For three candles, pass 1 starts at point 0, and pass 2 adds point 1 and then point
            // 2 as the last.
            for (int i = 1; i < dataList.size() && i < pointCount; i++) {
                float curY = (float) (upBottom - (dataList.get(i).getOpen() - upMin) * priceScale);
                float curX = getStrokeWidth() + getStrokeLeft() + 1 + pointSpacing * i;
                if (i == 1) {
                    linePath.moveTo(prevX, prevY);
                    endPath.moveTo(prevX, prevY);
                } else {
                    linePath.lineTo(prevX, prevY);
                    endPath.lineTo(prevX, prevY);
                }
                // At the last point, endPath also drops to upBottom, runs back along the bottom to
                // the x of point 0, and climbs to that point's y. Closing it therefore encloses
                // the area under the line for the gradient.
                if (i == dataList.size() - 1 || i == pointCount - 1) {
                    linePath.lineTo(curX, curY);
                    endPath.lineTo(curX, curY);
                    endPath.lineTo(curX, upBottom);
                    endPath.lineTo(getStrokeWidth() + getStrokeLeft() + 1, upBottom);
                    endPath.lineTo(getStrokeWidth() + getStrokeLeft() + 1, (float) (upBottom - (dataList.get(0).getOpen() - upMin) * priceScale));
                }
                prevX = curX;
                prevY = curY;
            }
            endPath.close();
            paint.setStyle(Style.STROKE);
            canvas.drawPath(linePath, paint);

            //填充阴影
            Paint shadowPaint = new Paint();
            // A vertical gradient from the view's top to its bottom, between the two colour
            // resources and mirrored past the ends. Alpha 80 of 255 makes the fill about 31
            // percent opaque.
            shadowPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), getContext().getResources().getColor(R.color.timechart_line_yellow_start), getContext().getResources().getColor(R.color.timechart_line_yellow_end), Shader.TileMode.MIRROR));
            shadowPaint.setStyle(Style.FILL);
            shadowPaint.setAlpha(80);
            canvas.drawPath(endPath, shadowPaint);
        }

        // The second line is drawn from each candle's amount with the same upMin and priceScale as
        // the price. When shiftState is false, DataProcessTask folds the amounts into the upper
        // range so this line fits.
        paint.setColor(getContext().getResources().getColor(R.color.timechart_yellow));
        prevX = getStrokeWidth() + getStrokeLeft() + 1;
        prevY = (float) (upBottom - (dataList.get(0).getAmount() - upMin) * priceScale);
        if (size == 1) {
            canvas.drawCircle(prevX, prevY, 2, paint);
        } else {
            Path linePath = new Path();
            // Uses the same path scheme as the price line, without a fill.
            for (int i = 1; i < dataList.size() && i < pointCount; i++) {
                float curY = (float) (upBottom - (dataList.get(i).getAmount() - upMin) * priceScale);
                float curX = getStrokeWidth() + getStrokeLeft() + 1 + pointSpacing * i;
                if (i == 1) {
                    linePath.moveTo(prevX, prevY);
                } else {
                    linePath.lineTo(prevX, prevY);
                }
                if (i == dataList.size() - 1 || i == pointCount - 1) {
                    linePath.lineTo(curX, curY);
                }
                prevX = curX;
                prevY = curY;
            }
            paint.setStyle(Style.STROKE);
            canvas.drawPath(linePath, paint);
        }

    }

    /**
     * Draws rows + 1 price labels from upMax down to upMin in steps of (upMax - upMin) / rows,
     * each paired with its percent change from preClose. With preClose 10, a range of 9.5 to 10.5
     * and rows 4, the prices are 10.50, 10.25, 10.00, 9.75 and 9.50, with percents 5, 2.5, 0, -2.5
     * and -5.
     */
    private void drawUpAxisLabels(Canvas canvas, TextPaint p, float strLen) {
        p.setColor(getResources().getColor(R.color.text_color_5c5f66));
        p.setAntiAlias(true);
        if (!percentMode) {
            float value = upMax;
            // With preClose 0, percent stays 0 for every label instead of being divided by zero.
            float percent = preClose != 0 ? (value - preClose) / preClose * 100 : 0;
            float gap = (upMax - upMin) / rows;
            for (int i = 0; i < rows + 1; i++) {
                String per = NumberFormatter.getInstance().formatPercent(percent) + "%";
                // A value just below preClose can round to "-0.00%", which is shown as "0.00%".
                if ("-0.00%".equals(per)) {
                    per = "0.00%";
                }
                if (i > 2) {
                    p.setColor(getContext().getResources().getColor(R.color.green1));
                } else if (i < 2) {
                    p.setColor(getContext().getResources().getColor(R.color.red));
                } else {
                    p.setColor(getContext().getResources().getColor(R.color.text_color_5c5f66));
                }
                // The top label's baseline sits textSize below the top so the text stays inside
                // the plot, the bottom label sits 2 px above the bottom line, and middle labels
                // sit textSize / 2 below their line. Prices start 2 px in from the left, and
                // percents end 2 px in from the right.
                if (i == 0) {
                    canvas.drawText(NumberFormatter.getInstance().format(upMax, decimals),
                            getStrokeWidth() + getStrokeLeft() + 2,
                            getStrokeWidth() + getStrokeTop() + textSize, p);
                    canvas.drawText(per, getWidth() - getStrokeRight()
                                    - getStrokeWidth() / 2 - p.measureText(per) - 2,
                            getStrokeWidth() + getStrokeTop() + textSize
                                    + rowHeight * i, p);
                } else if (i == rows) {
                    canvas.drawText(NumberFormatter.getInstance().format(upMin, decimals),
                            getStrokeWidth() + getStrokeLeft() + 2,
                            getStrokeWidth() + getStrokeTop() + rowHeight * rows
                                    - 2, p);
                    canvas.drawText(per, getWidth() - getStrokeRight()
                                    - getStrokeWidth() / 2 - p.measureText(per) - 2,
                            getStrokeWidth() + getStrokeTop() + rowHeight * i - 2,
                            p);
                } else {
                    canvas.drawText(NumberFormatter.getInstance().format(value, decimals),
                            getStrokeWidth() + getStrokeLeft() + 2,
                            getStrokeWidth() + getStrokeTop() + textSize / 2
                                    + rowHeight * i, p);
                    canvas.drawText(per, getWidth() - getStrokeRight()
                                    - getStrokeWidth() / 2 - p.measureText(per) - 2,
                            getStrokeWidth() + getStrokeTop() + textSize / 2
                                    + rowHeight * i, p);
                }
                value -= gap;
                if (preClose != 0) {
                    percent = (value - preClose) / preClose * 100;
                }
            }
        } else {
            // Same values and colours, but prices end 2 px left of the left stroke and percents
            // start 2 px right of the right stroke, inside the margins setPercentMode set.
            float value = upMax;
            float percent = preClose != 0 ? (value - preClose) / preClose * 100 : 0;
            float gap = (upMax - upMin) / rows;
            for (int i = 0; i < rows + 1; i++) {
                String per = NumberFormatter.getInstance().formatPercent(percent) + "%";
                if ("-0.00%".equals(per)) {
                    per = "0.00%";
                }
                if (i > 2) {
                    p.setColor(getContext().getResources().getColor(R.color.green1));
                } else if (i < 2) {
                    p.setColor(getContext().getResources().getColor(R.color.red));
                } else {
                    p.setColor(getContext().getResources().getColor(R.color.text_color_5c5f66));
                }
                if (i == 0) {
                    canvas.drawText(NumberFormatter.getInstance().format(value, decimals),
                            getStrokeLeft() - getStrokeWidth() / 2 - 2 - p.measureText(NumberFormatter.getInstance().format(value, decimals)),
                            getStrokeWidth() + getStrokeTop() + textSize
                                    + rowHeight * i, p);
                    canvas.drawText(per, getWidth() - getStrokeRight() + 2,
                            getStrokeWidth() + getStrokeTop() + textSize
                                    + rowHeight * i, p);
                } else if (i == rows) {
                    canvas.drawText(NumberFormatter.getInstance().format(value, decimals),
                            getStrokeLeft() - getStrokeWidth() / 2 - 2 - p.measureText(NumberFormatter.getInstance().format(value, decimals)),
                            getStrokeWidth() + getStrokeTop() + rowHeight * i
                                    - 2, p);
                    canvas.drawText(per, getWidth() - getStrokeRight() + 2,
                            getStrokeWidth() + getStrokeTop() + rowHeight * i - 2,
                            p);
                } else {
                    canvas.drawText(NumberFormatter.getInstance().format(value, decimals),
                            getStrokeLeft() - getStrokeWidth() / 2 - 2 - p.measureText(NumberFormatter.getInstance().format(value, decimals)),
                            getStrokeWidth() + getStrokeTop() + textSize / 2
                                    + rowHeight * i, p);
                    canvas.drawText(per, getWidth() - getStrokeRight() + 2,
                            getStrokeWidth() + getStrokeTop() + textSize / 2
                                    + rowHeight * i, p);
                }
                value -= gap;
                if (preClose != 0) {
                    percent = (value - preClose) / preClose * 100;
                }
            }
        }

    }

    /**
     * 绘制成交量柱
     */
    private void drawVolumeBars(Canvas canvas, Paint paint) {
        // Draws one vertical line per candle, up to pointCount, rising from chartBottom by the
        // candle's high × volumeScale. An empty list draws nothing.
        if (dataList == null) {
            return;
        }
        paint.setStrokeWidth(barWidth);
        paint.setAntiAlias(true);
        for (int i = 0; i < dataList.size() && i < pointCount; i++) {
            float start = (float) dataList.get(i).getHigh();
            // The colour comes from the candle's count field, set by DataProcessTask: red for a
            // rise, green for a fall, and -1 for no change, which as an ARGB int is opaque white.
            int color = dataList.get(i).getCount();
            paint.setColor(color);
            float offset = getStrokeWidth() + getStrokeLeft() + 1 + pointSpacing * i;
            canvas.drawLine(offset, chartBottom, offset, chartBottom
                    - start * volumeScale, paint);
        }
    }

    /**
     * 绘制下表坐标
     */
    private void drawDownAxisLabels(Canvas canvas, TextPaint p, float strLen) {
        // Draws downRows + 1 labels from downMin upward in steps of (downMax - downMin) /
        // downRows. The bottom label always reads "0". The top label sits textSize below the
        // area's top line, and middle labels sit textSize / 2 below theirs. With downMin 0,
        // downMax 5000 and downRows 2, the values are 0, 2500 and 5000.
        p.setColor(getResources().getColor(R.color.text_color_5c5f66));
        p.setAntiAlias(true);
        if (!percentMode) {
            float minData = downMin;
            float gap = (downMax - downMin) / downRows;
            for (int i = 0; i < downRows + 1; i++) {
                if (i == downRows) {
                    canvas.drawText(NumberFormatter.getInstance().formatNumber(minData, 2, false),
                            getStrokeWidth() + getStrokeLeft() + 2, chartBottom
                                    + textSize - rowHeight * i, p);
                } else if (i == 0) {
                    canvas.drawText("0", getStrokeWidth() + getStrokeLeft() + 2,
                            chartBottom - rowHeight * i - 2, p);
                } else {
                    canvas.drawText(NumberFormatter.getInstance().formatNumber(minData, 2, false),
                            getStrokeWidth() + getStrokeLeft() + 2, chartBottom
                                    + textSize / 2 - rowHeight * i, p);
                }
                minData += gap;
            }
        } else {
            // The same values, placed in the left margin and right-aligned 2 px left of the left
            // stroke.
            float minData = downMin;
            float gap = (downMax - downMin) / downRows;
            for (int i = 0; i < downRows + 1; i++) {
                if (i == downRows) {
                    canvas.drawText(NumberFormatter.getInstance().formatNumber(minData, 2, false),
                            getStrokeLeft() - getStrokeWidth() / 2 - 2 - p.measureText(NumberFormatter.getInstance().formatNumber(minData, 2, false)),
                            chartBottom + textSize - rowHeight * i, p);
                } else if (i == 0) {
                    canvas.drawText("0", getStrokeLeft() - getStrokeWidth() / 2 - 2 - p.measureText("0"),
                            chartBottom - rowHeight * i - 2, p);
                } else {
                    canvas.drawText(NumberFormatter.getInstance().formatNumber(minData, 2, false),
                            getStrokeLeft() - getStrokeWidth() / 2 - 2 - p.measureText(NumberFormatter.getInstance().formatNumber(minData, 2, false)),
                            chartBottom + textSize / 2 - rowHeight * i, p);
                }
                minData += gap;
            }
        }
    }

    //绘制时间刻度文字
    private void drawTimeLabels(Canvas canvas, TextPaint p, ArrayList<String> headTimes) {
        // Places labels on the equal column offsets columnSpacing * i, so the caller must set
        // columnSpacing first, as themes 0, 1 and 3 do.
        p.setColor(getResources().getColor(R.color.text_color_5c5f66));
        p.setAntiAlias(true);
        float baseline;
        // With a label band, the baseline sits textSize below upBottom, inside the band; with
        // spacing 0, it is the view's bottom edge.
        if (spacing != 0) {
            baseline = upBottom + textSize;
        } else {
            baseline = getHeight();
        }
        for (int i = 0; i < headTimes.size(); i++) {
            // The last label is right-aligned 2 px inside the right stroke and the first
            // left-aligned 2 px in, so neither runs off the plot; the others centre on their
            // column.
            if (i == headTimes.size() - 1) {
                float textWidth = getWidth() - getStrokeWidth() - getStrokeRight() - 2 - p.measureText(headTimes.get(i));
                canvas.drawText(headTimes.get(i), textWidth, baseline, p);
            } else {
                if (i == 0) {
                    canvas.drawText(headTimes.get(i), getStrokeLeft() + getStrokeWidth() + 2, baseline, p);
                } else {
                    canvas.drawText(headTimes.get(i), getStrokeWidth() + getStrokeLeft() + columnSpacing * i - p.measureText(headTimes.get(i)) / 2, baseline, p);
                }
            }
        }
    }

    /**
     * 绘制十字线与文字
     */
    private void drawCrossLine(Canvas canvas, Paint paint) {
        // Draws only while a long press has selected a point.
        if (!crossVisible) {
            return;
        }
        paint.setStrokeWidth(1f);
        paint.setColor(getContext().getResources().getColor(R.color.cross_line_color));//十字线颜色
        paint.setAntiAlias(true);
        // Each arm of the cross stops ea px short of the centre and is clamped to the plot edges,
        // leaving a gap for the circles. The upper arms stay between the top and upBottom, and the
        // lower area gets one full-height line.
        final int ea = 12;//十字线中心位置圆的半径,十字线在圆的上下左右分别延长即可
        canvas.drawLine(getStrokeLeft() + getStrokeWidth(), crossY, crossX - ea >= getStrokeLeft()
                + getStrokeWidth() ? crossX - ea : (getStrokeLeft() + getStrokeWidth()), crossY, paint);
        canvas.drawLine(crossX + ea <= getWidth() - getStrokeWidth()
                - getStrokeRight() ? (ea + crossX) : (getWidth()
                - getStrokeWidth() - getStrokeRight()), crossY,
                getWidth() - getStrokeWidth() - getStrokeRight(), crossY, paint);
        canvas.drawLine(crossX, getStrokeWidth() + getStrokeTop(), crossX, crossY - ea >= getStrokeWidth() + getStrokeTop() ? (crossY - ea)
                : (getStrokeWidth() + getStrokeTop()), paint);
        canvas.drawLine(crossX, crossY + ea <= upBottom ? (ea + crossY)
                : (upBottom), crossX, upBottom, paint);
        if (drawDownChart) {
            canvas.drawLine(crossX, getHeight() - getStrokeWidth()
                    - getStrokeBottom(), crossX, chartBottom
                    - downHeight, paint);
        }
        Paint circlePaint = new Paint();
        circlePaint.setColor(getContext().getResources().getColor(R.color.cross_line_color));
        circlePaint.setAntiAlias(true);
        circlePaint.setAlpha(150);
        // A 12 px circle at alpha 150 under an opaque 6 px circle marks the selected point.
        canvas.drawCircle(crossX, crossY, ea, circlePaint); // 大圆
        circlePaint.setAlpha(255);
        canvas.drawCircle(crossX, crossY, ea / 2, circlePaint);
        TextPaint txtPaint = new TextPaint();
        txtPaint.setColor(Color.WHITE);
        txtPaint.setTextSize(textSize);
        txtPaint.setAntiAlias(true);
        txtPaint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setColor(getResources().getColor(R.color.cross_line_color));
        // A stroke as wide as textSize + 6 turns each drawLine below into a filled bar behind a
        // text tag.
        paint.setStrokeWidth(textSize + 6);
        String text = NumberFormatter.getInstance().format(selectedPrice, decimals);
        String per = NumberFormatter.getInstance().formatPercent(selectedPercent) + "%";
        String text2 = NumberFormatter.getInstance().formatNumber(selectedVolume, 2, false);
        if (!percentMode) {
            // Keeps the price tag's bar, which is textSize + 6 tall, between the top and upBottom.
            // With textSize 18, top 0 and stroke width 1, a crossY of 5 moves down to 13.
            float lineCenterY = crossY > getStrokeTop() + getStrokeWidth()
                    + (textSize + 6) / 2 ? crossY : (getStrokeTop()
                    + getStrokeWidth() + (textSize + 6) / 2);
            lineCenterY = lineCenterY + (textSize + 6) / 2 < upBottom ? lineCenterY
                    : (upBottom - (textSize + 6) / 2);
            // Each bar stretches lineGap past its text, lineGap / 2 on each side: 10 dp inside the
            // plot, and 1 dp in the margins in the branch below.
            float lineGap = AppUtil.getInstance().dpToPx(getContext(), 10f);
            canvas.drawLine(getStrokeLeft() + getStrokeWidth() / 2
                    + txtPaint.measureText(text) + lineGap,
                    lineCenterY, getStrokeLeft() + getStrokeWidth() / 2,
                    lineCenterY, paint);
            // The price tag goes at the left edge at the cross's height, and the percent tag at
            // the right edge, with "+" added for a rise.
            canvas.drawText(text, (getStrokeLeft()
                    + getStrokeWidth() / 2 + lineGap / 2), lineCenterY
                    + textSize / 2 - 3, txtPaint);

            //选择的偏移百分比数据
            if (selectedPercent > 0) {
                per = "+" + per;
            }
            float w = txtPaint.measureText(per);
            canvas.drawLine(getWidth() - getStrokeRight()
                    - getStrokeWidth() / 2 - w - lineGap, lineCenterY,
                    getWidth() - getStrokeWidth() / 2 - getStrokeRight(),
                    lineCenterY, paint);

            canvas.drawText(per, getWidth() - getStrokeRight()
                    - getStrokeWidth() / 2 - w - lineGap / 2, lineCenterY
                    + textSize / 2 - 3, txtPaint);

            //选择的成交量数据
            float txtStartX = txtPaint.measureText(text2);
            // The volume tag sits near the lower area's bottom, centred on crossX and clamped so
            // its bar stays within the plot edges.
            float lineY = chartBottom - textSize / 2 - 3;
            float lineCenterX = crossX - (txtStartX + lineGap) / 2;
            if (lineCenterX <= getStrokeLeft() + getStrokeWidth() / 2) {
                lineCenterX = getStrokeLeft() + getStrokeWidth() / 2;
            } else if (lineCenterX >= getWidth() - getStrokeRight() - getStrokeWidth() / 2 - txtStartX - lineGap) {
                lineCenterX = getWidth() - getStrokeRight() - getStrokeWidth() / 2 - txtStartX - lineGap;
            }
            //控制显示位置
            canvas.drawLine(lineCenterX, lineY, lineCenterX + txtStartX + lineGap, lineY, paint);
            canvas.drawText(text2, (lineCenterX + lineGap / 2), lineY + textSize / 2, txtPaint);

            //显示选中的时间
            String selectTime = AppUtil.getInstance().formatTime("HH:mm", selectedTime);
            // The time tag sits in the label band, centred on crossX with the same clamp.
            float txtStartXTime = txtPaint.measureText(selectTime);
            float lineYTime = upBottom + textSize / 2;
            float lineCenterXTime = crossX - (txtStartXTime + lineGap) / 2;
            if (lineCenterXTime <= getStrokeLeft() + getStrokeWidth() / 2) {
                lineCenterXTime = getStrokeLeft() + getStrokeWidth() / 2;
            } else if (lineCenterXTime >= getWidth() - getStrokeRight() - getStrokeWidth() / 2 - txtStartXTime - lineGap) {
                lineCenterXTime = getWidth() - getStrokeRight() - getStrokeWidth() / 2 - txtStartXTime - lineGap;
            }
            //控制显示位置
            canvas.drawLine(lineCenterXTime, lineYTime, lineCenterXTime + txtStartXTime + lineGap, lineYTime, paint);
            canvas.drawText(selectTime, (lineCenterXTime + lineGap / 2), lineYTime + textSize / 2, txtPaint);
        } else {
            // The same tags, but the price and percent tags sit in the side margins, each bar
            // touching its plot edge.
            float lineCenterY = crossY > getStrokeTop() + getStrokeWidth()
                    + (textSize + 6) / 2 ? crossY : (getStrokeTop()
                    + getStrokeWidth() + (textSize + 6) / 2);
            lineCenterY = lineCenterY + (textSize + 6) / 2 < upBottom ? lineCenterY
                    : (upBottom - (textSize + 6) / 2);
            float lineGap = AppUtil.getInstance().dpToPx(getContext(), 1f);
            canvas.drawLine(getStrokeLeft() - getStrokeWidth() / 2
                    - txtPaint.measureText(text) - lineGap,
                    lineCenterY, getStrokeLeft() - getStrokeWidth() / 2,
                    lineCenterY, paint);
            canvas.drawText(text, (getStrokeLeft() - getStrokeWidth()
                    / 2 - lineGap / 2 - txtPaint.measureText(text)), lineCenterY
                    + textSize / 2 - 3, txtPaint);

            //选择的偏移百分比数据
            if (selectedPercent > 0) {
                per = "+" + per;
            }
            float w = txtPaint.measureText(per);
            canvas.drawLine(getWidth() - getStrokeRight(),
                    lineCenterY, getWidth() - getStrokeRight() + w + lineGap,
                    lineCenterY, paint);

            canvas.drawText(per, getWidth() - getStrokeRight() + lineGap / 2, lineCenterY
                    + textSize / 2 - 3, txtPaint);

            //选择的成交量数据
            float txtStartX = txtPaint.measureText(text2);
            float lineY = chartBottom - textSize / 2 - 3;
            float lineCenterX = crossX - (txtStartX + lineGap) / 2;
            if (lineCenterX <= getStrokeLeft() + getStrokeWidth() / 2) {
                lineCenterX = getStrokeLeft() + getStrokeWidth() / 2;
            } else if (lineCenterX >= getWidth() - getStrokeRight() - getStrokeWidth() / 2 - txtStartX - lineGap) {
                lineCenterX = getWidth() - getStrokeRight() - getStrokeWidth() / 2 - txtStartX - lineGap;
            }
            //控制显示位置
            canvas.drawLine(lineCenterX, lineY, lineCenterX + txtStartX + lineGap, lineY, paint);
            canvas.drawText(text2, (lineCenterX + lineGap / 2), lineY + textSize / 2, txtPaint);

            //显示选中的时间
            String selectTime = AppUtil.getInstance().formatTime("HH:mm", selectedTime);
            float txtStartXTime = txtPaint.measureText(selectTime);
            float lineYTime = upBottom + textSize / 2;
            float lineCenterXTime = crossX - (txtStartXTime + lineGap) / 2;
            if (lineCenterXTime <= getStrokeLeft() + getStrokeWidth() / 2) {
                lineCenterXTime = getStrokeLeft() + getStrokeWidth() / 2;
            } else if (lineCenterXTime >= getWidth() - getStrokeRight() - getStrokeWidth() / 2 - txtStartXTime - lineGap) {
                lineCenterXTime = getWidth() - getStrokeRight() - getStrokeWidth() / 2 - txtStartXTime - lineGap;
            }
            //控制显示位置
            canvas.drawLine(lineCenterXTime, lineYTime, lineCenterXTime + txtStartXTime + lineGap, lineYTime, paint);
            canvas.drawText(selectTime, (lineCenterXTime + lineGap / 2), lineYTime + textSize / 2, txtPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any gesture whose down point falls in a side margin, left of strokeLeft or right of
        // width - strokeRight, goes to View's default handling on every event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                //如果是在回缩边界,直接传递事件到父布局
                if (downX < getStrokeLeft() || downX > getWidth() - getStrokeRight()) {
                    return super.onTouchEvent(event);
                }
                //非移动边界,进行触摸事件处理
                if (Math.abs(event.getRawY() - rawDownY) > 50 && Math.abs(event.getRawX() - rawDownX) < 150) {
                    // A move of more than 50 px vertically with less than 150 px horizontally
                    // counts as a scroll: moved is set, which also stops a pending long press, and
                    // the parent may intercept again.
                    moved = true;
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // After a long press, each move snaps the cross to the candle under the finger.
                if (longPressed && !moved) {
                    touchX = event.getX();
                    touchY = event.getY();
                    selectTouchPoint();
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
                if (downX < getStrokeLeft() || downX > getWidth() - getStrokeRight()) {
                    return super.onTouchEvent(event);
                }
                // A tap is a lift within 30 px of the down point on both axes, with no long press
                // and no scroll.
                if (!longPressed && !moved && clickListener != null) {
                    if (Math.abs(Math.abs(event.getX()) - Math.abs(downX)) < 30 && Math.abs(Math.abs(event.getY()) - Math.abs(downY)) < 30) {
                        clickListener.onChartClick(this);
                    }
                }
                // Every lift inside the plot hides the cross, tells the cross listener and
                // redraws; setting released also turns a still-pending longPressTask into a no-op.
                released = true;
                crossVisible = false;
                longPressed = false;
                if (timeListener != null) {
                    timeListener.onCrossChanged(this, crossVisible, crossX);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                if (downX < getStrokeLeft() || downX > getWidth() - getStrokeRight()) {
                    return super.onTouchEvent(event);
                }
                // A new gesture clears all flags and restarts the 200 ms long-press timer,
                // dropping any timer left from the previous gesture.
                touchX = downX;
                touchY = downY;
                rawDownX = event.getRawX();
                rawDownY = event.getRawY();
                moved = false;
                released = false;
                longPressed = false;
                if (longPressTask != null) {
                    removeCallbacks(longPressTask);
                    postDelayed(longPressTask, 200);
                }
                // Keeps the parent from taking the gesture until a move is judged a vertical
                // scroll.
                getParent().requestDisallowInterceptTouchEvent(true);//父布局不继续拦截事件序列
                break;
            // A second finger is consumed when the gesture started inside the plot.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (downX < getStrokeLeft() || downX > getWidth() - getStrokeRight()) {
                    return super.onTouchEvent(event);
                }
                break;
            default:
                return super.onTouchEvent(event);
        }
        // Down, up and second-finger events that reach this point are consumed.
        return true;
    }

    /**
     * Built without a Looper argument, so it handles messages on the thread that creates the view;
     * all changes to the data fields happen there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 only redraws.
                    postInvalidate();
                    break;
                case 2:
                    // Message 2 carries one DataProcessTask result, and its keys must match those
                    // written in run. pointCount keeps its old value if its key is missing.
                    Bundle b = msg.getData();
                    dataList = (Vector<Candle>) b.getSerializable("data");
                    tradeTimes = (List<TradeRecord>) b.getSerializable("tradetimes");
                    upMax = b.getFloat("upMaxData");
                    upMin = b.getFloat("upMinData");
                    downMin = b.getFloat("downMinData");
                    downMax = b.getFloat("downMaxData");
                    preClose = b.getFloat("preClose");
                    pointCount = b.getInt("pointCount", pointCount);
                    // While a cross is showing, the redraw is held back so the tags stay put; the
                    // new data appears at the next redraw, such as the one on lifting the finger.
                    if (!crossVisible) {
                        postInvalidate();
                    }
                    break;
            }
        }
    };

    /**
     * A minute point as the chart's candle: open holds the price, low the day's volume, volume the
     * day's amount, high the minute's volume, close the minute's amount and amount the average
     * price.
     */
    public static Vector<Candle> toCandles(Vector<TimePoint> points) {
        // A null vector gives null; otherwise each point becomes one candle in the same order,
        // which the view's index-based drawing relies on.
        if (points == null) {
            return null;
        }
        Vector<Candle> candles = new Vector<Candle>();
        for (TimePoint p : points) {
            Candle d = new Candle();
            d.setTimestamp(p.getTime());
            d.setOpen(p.getPrice());
            d.setLow(p.getTotalVolume());
            d.setVolume(p.getTotalAmount());
            d.setHigh(p.getVolume());
            d.setClose(p.getVolumePrice());
            d.setAmount(p.getAveragePrice());
            candles.add(d);
        }
        return candles;
    }

    /**
     * A trade session as the chart's trade record: market holds the open time and side the end
     * time.
     */
    public static List<TradeRecord> toTradeRecords(List<TradeSession> sessions) {
        // A null list gives null; otherwise the records keep session order, which DataProcessTask
        // and drawTradeTimeScale rely on when chaining sessions.
        if (sessions == null) {
            return null;
        }
        List<TradeRecord> records = new ArrayList<TradeRecord>();
        for (TradeSession session : sessions) {
            TradeRecord record = new TradeRecord();
            record.setSide(session.getEnd());
            record.setMarket(session.getOpen());
            records.add(record);
        }
        return records;
    }

    /**
     * 设置数据,在线程中完成数据处理
     */
    public void setData(Vector<Candle> data, List<TradeRecord> times, float maxData,
                        float minData, float downMinValue, float prevClose,
                        boolean shiftState) {
        // Processing runs on a single background thread, in call order. The view's data and
        // ranges change only when the handler receives message 2.
        executor.execute(new DataProcessTask(data, times, maxData, minData, downMinValue, prevClose, shiftState));
    }

    /**
     * Carries one setData call's arguments to the worker thread. Its fields shadow the view's
     * range fields, so run works on these copies and hands results back only through the Bundle.
     * downMax is not passed in and is computed in run.
     */
    class DataProcessTask implements Runnable {
        private Vector<Candle> data;
        private List<TradeRecord> times;
        private float upMax, upMin, downMin, downMax, preClose;
        private boolean shiftState;

        public DataProcessTask(Vector<Candle> data, List<TradeRecord> times, float upMax, float upMin,
                               float downMin, float preClose, boolean shiftState) {
            this.data = data;
            this.times = times;
            this.upMax = upMax;
            this.upMin = upMin;
            this.downMin = downMin;
            this.preClose = preClose;
            this.shiftState = shiftState;
        }

        @Override
        public void run() {
            // Tasks run one at a time in call order, so results arrive in that order. A task
            // that has no session list does nothing, and the chart keeps the last delivered set.
            if (!computing && times != null) {//没有正在计算且交易时间段不为空时
                // computing stays set for the whole computation and is cleared after the message
                // is sent.
                computing = true;
                List<Long> points = new ArrayList<>();//全天点位时间记录
                float totalTime = 0;
                //复制交易时间段
                List<TradeRecord> shadow = new ArrayList<>();
                // The copies receive the computed times and lengths below, leaving the caller's
                // records unchanged, and they are what the view receives.
                for (int i = 0; i < times.size(); i++) {
                    TradeRecord tr = times.get(i);
                    TradeRecord copy = new TradeRecord();
                    copy.setMarket(tr.getMarket());
                    copy.setSide(tr.getSide());
                    shadow.add(copy);
                }
                //第一步先计算每个时间段的时间差,得到交易所的总交易时间
                for (int i = 0; i < shadow.size(); i++) {
                    final int base = 60;//固定基数,按照一个小时的分钟数量计算
                    // Each time is read as text: one character means 00:00, three characters such
                    // as "930" mean 9:30, and any other length takes the first two characters as
                    // the hour, so "1500" means 15:00.
                    String startTemp = NumberFormatter.getInstance().
                            valueToString(shadow.get(i).getMarket());
                    String endTemp = NumberFormatter.getInstance().
                            valueToString(shadow.get(i).getSide());
                    int startHour = 0, startMinute = 0;
                    int endHour = 0, endMinute = 0;
                    if (startTemp.length() == 1) {
                        startHour = 0;
                        startMinute = 0;
                    } else if (startTemp.length() == 3) {
                        startHour = NumberFormatter.getInstance().parseInt(startTemp.substring(0, 1));
                        startMinute = NumberFormatter.getInstance().parseInt(startTemp.substring(1, startTemp.length()));
                    } else {
                        startHour = NumberFormatter.getInstance().parseInt(startTemp.substring(0, 2));
                        startMinute = NumberFormatter.getInstance().parseInt(startTemp.substring(2, startTemp.length()));
                    }
                    if (endTemp.length() == 1) {
                        endHour = 0;
                        endMinute = 0;
                    } else if (endTemp.length() == 3) {
                        endHour = NumberFormatter.getInstance().parseInt(endTemp.substring(0, 1));
                        endMinute = NumberFormatter.getInstance().parseInt(endTemp.substring(1, endTemp.length()));
                    } else {
                        endHour = NumberFormatter.getInstance().parseInt(endTemp.substring(0, 2));
                        endMinute = NumberFormatter.getInstance().parseInt(endTemp.substring(2, endTemp.length()));
                    }
                    float minuteDiff = 0;
                    int hourDiff = 0;
                    //按照分钟差异计算
                    if (endMinute < startMinute) {//分钟不足时向小时借位
                        // Borrows an hour when the end minute is smaller. For 13:45 to 15:00, the
                        // end minute 0 is less than 45, so hourDiff becomes 14 and minuteDiff (0 +
                        // 60 - 45) / 60 = 0.25, giving 14 - 13 + 0.25 = 1.25 h. For 9:30 to 11:30
                        // no borrow is needed, and the length is 2.00 h.
                        hourDiff = endHour - 1;
                        minuteDiff = (endMinute + base - startMinute) / 60f;
                    } else {
                        hourDiff = endHour;
                        minuteDiff = (endMinute - startMinute) / 60f;
                    }

                    int timeDiff = 0;
                    //结束时间不晚于开始时间时视为跨天
                    if (endHour * base + endMinute <= startHour * base + startMinute) {
                        // An end at or before the start means the session crosses midnight, so 24
                        // h are added and the end goes on the day after the start. For 21:00 to
                        // 02:30, hourDiff is 2 + 24 = 26, and 26 - 21 + 0.5 gives 5.5 h. Equal
                        // start and end give 24 h. Sessions that do not cross midnight are placed
                        // on that later day, the same day as an overnight session's end.
                        hourDiff = hourDiff + 24;
                        timeDiff = hourDiff - startHour;
                        shadow.get(i).setStartTimeText(String.format("2016-01-01 %02d:%02d:00", startHour, startMinute));
                        shadow.get(i).setEndTimeText(String.format("2016-01-02 %02d:%02d:00", endHour, endMinute));
                    } else {
                        timeDiff = hourDiff - startHour;
                        shadow.get(i).setStartTimeText(String.format("2016-01-02 %02d:%02d:00", startHour, startMinute));
                        shadow.get(i).setEndTimeText(String.format("2016-01-02 %02d:%02d:00", endHour, endMinute));
                    }
                    // Rounded to two decimals through text, so 9:00 to 10:10 gives 1.1666, stored
                    // as 1.17. These lengths set the column proportions in drawTradeTimeScale.
                    String formatTime = String.format("%.2f", timeDiff + minuteDiff);
                    shadow.get(i).setPrice(NumberFormatter.getInstance().parseFloat(formatTime));
                    totalTime += shadow.get(i).getPrice();
                    //将交易时间段转换为每分钟的时间戳集合
                    for (long curTime = shadow.get(i).getStartTime(); curTime <= shadow.get(i).getEndTime(); curTime += 60 * 1000) {
                        //第一段保留开始时间,之后各段舍弃开始时间,避免与上一段结束时间重复
                        if (i == 0) {
                            // Stamps run one per minute from start to end inclusive, so a 2.5 h
                            // session yields 151 stamps, or 150 when it is not the first session.
                            points.add(curTime);
                        } else {
                            if (curTime != shadow.get(i).getStartTime()) {
                                points.add(curTime);
                            }
                        }
                    }
                }
                //小时换算成分钟
                totalTime = 60 * totalTime;
                // The point count is the number of minute stamps, which includes the closing
                // point. Two sessions of 2 h give 241 stamps, the same as the theme 0 default.
                int pointCount = Math.max(points.size(), 1);//总点位需要包含收盘点位

                //以计算出的时间点对齐传入的数据
                Vector<Candle> temp = new Vector<>();
                // Candle i takes minute stamp i; input beyond the last stamp is dropped, and
                // minutes beyond the data simply have no candle yet. pointCount above is at least
                // 1 even when the sessions give no stamps.
                if (data != null && data.size() > 0 && points.size() > 0) {
                    for (int i = 0; i < data.size() && i < points.size(); i++) {
                        // Each candle is compared with the one before it, and the first with
                        // preClose. With preClose 10 and prices 10.1, 10.1 and 10.0, the colours
                        // are red, -1 and green; drawVolumeBars uses them for the bars.
                        double ma = i > 0 ? temp.get(i - 1).getOpen() : preClose;
                        Candle candle = new Candle();
                        candle.setTimestamp(points.get(i));
                        candle.setOpen(data.get(i).getOpen());
                        candle.setLow(data.get(i).getLow());
                        candle.setVolume(data.get(i).getVolume());
                        candle.setHigh(data.get(i).getHigh());
                        candle.setClose(data.get(i).getClose());
                        candle.setAmount(data.get(i).getAmount());
                        // ma5 holds the change from preClose and ma10 the percent change, which
                        // the crosshair shows: 10.25 against 10 gives 0.25 and 2.5. With preClose
                        // 0, the division gives an infinite or NaN percent.
                        double maFive = data.get(i).getOpen() - preClose;
                        double maTen = maFive / preClose * 100;
                        candle.setMa5(maFive);
                        candle.setMa10(maTen);
                        if (candle.getOpen() > ma) {
                            candle.setCount(getResources().getColor(R.color.red));
                        } else if (candle.getOpen() < ma) {
                            candle.setCount(getResources().getColor(R.color.green));
                        } else {
                            candle.setCount(-1);
                        }
                        temp.add(candle);
                    }
                    // Without shiftState, the upper range comes from the data: every candle's open
                    // and, from index 1 on, its amount, over the first pointCount candles. Opens
                    // of 10.1, 10.3 and 9.9 with amounts of 10.0, 10.2 and 10.4 give upMax 10.4
                    // and upMin 9.9. With shiftState, the caller's maxData and minData are kept.
                    // downMax always comes from the candles' high values.
                    if (!shiftState) {
                        upMax = (float) temp.get(0).getOpen();//当前最大
                        upMin = upMax;//最小
                    }
                    downMax = (float) temp.get(0).getHigh();// 下表成交量最大值
                    for (int i = 1; i < temp.size() && i < pointCount; i++) {
                        if (!shiftState) {
                            upMax = (float) (temp.get(i).getOpen() < upMax ? upMax : temp
                                    .get(i).getOpen());//当前最大
                            upMin = (float) (temp.get(i).getOpen() > upMin ? upMin : temp
                                    .get(i).getOpen());//当前最小
                            upMax = (float) (temp.get(i).getAmount() < upMax ? upMax : temp.get(i).getAmount());//最大
                            upMin = (float) (temp.get(i).getAmount() > upMin ? upMin : temp
                                    .get(i).getAmount());//最小
                        }
                        if (temp.size() == 0) {
                            return;
                        }
                        downMax = (float) (temp.get(i).getHigh() < downMax ? downMax : temp.get(i).getHigh());
                    }
                } else {
                    // With no data or no stamps, temp stays empty and downMax is 0.
                    downMax = 0;
                }
                // Everything is packed into a Bundle so that only the handler's thread writes the
                // view's fields; the keys match those read in message 2.
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", temp);
                bundle.putSerializable("tradetimes", (Serializable) shadow);
                bundle.putFloat("upMaxData", upMax);
                bundle.putFloat("upMinData", upMin);
                bundle.putFloat("downMinData", downMin);
                bundle.putFloat("downMaxData", downMax);
                bundle.putFloat("preClose", preClose);
                bundle.putInt("pointCount", pointCount);
                Message msg = handler.obtainMessage();
                msg.what = 2;
                msg.setData(bundle);
                handler.sendMessage(msg);
                // Cleared only after sending, so the flag covers the whole computation.
                computing = false;
            }
        }
    }

    Path cachePath = new Path();
    Path cacheFillPath = new Path();
    /**
     * Set by DataProcessTask.run while it works; a task that starts while the flag is set does
     * nothing.
     */
    boolean computing = false;

    public float gettextSize() {
        return textSize;
    }

    /**
     * Returns the absolute value, because rowHeight and therefore upHeight turn negative when the
     * view is shorter than its strokes and label band; a height of 30 with spacing 36 is one such
     * case.
     */
    public float getUpChartHeight() {
        return Math.abs(upHeight);
    }

    /**
     * 设置上下图形距离边界的间距,至少要大于文字大小的距离,不能再实际显示中不够
     */
    public void setSpacing(float spacing) {
        // Values between 0 and 9 are ignored. A value of 0 is accepted and moves the time labels
        // to the view's bottom, and above 18, textSize becomes half the spacing. So 40 gives
        // textSize 20, 12 keeps textSize, and 5 changes nothing. No redraw is requested.
        if (spacing < 9 && spacing > 0) {
            return;//最小显示下限
        }
        if (spacing > 18) {
            this.spacing = spacing;
            this.textSize = spacing / 2;
        } else {
            this.spacing = spacing;
        }
    }

    public void setLongitudesTheme(int theme) {
        // Themes outside 0 to 8 fall back to 0.
        if (theme < 0 || theme > 8) {
            theme = 0;
        }
        //如果更改了主题显示,则经纬列数和横坐标点位数量都需要更改
        if (theme == 0) {
            // Each theme sets the column count that drawDefaultTimeScale's offsets expect, and a
            // point count; for themes 2 and 4 to 8 that count is 60 times the layout's unit total,
            // so theme 4 gets 9.5 × 60 = 570. The handler replaces pointCount with each processed
            // data set's count, so these values hold only until data arrives. No redraw is
            // requested.
            columns = 3;
            pointCount = 241;
        } else if (theme == 1) {
            columns = 3;
            pointCount = 1440;
        } else if (theme == 2) {
            columns = 2;
            pointCount = 660;
        } else if (theme == 3) {
            columns = 2;
            pointCount = 1080;
        } else if (theme == 4) {
            columns = 3;
            pointCount = 570;
        } else if (theme == 5) {
            columns = 2;
            pointCount = 225;
        } else if (theme == 6) {
            columns = 3;
            pointCount = 375;
        } else if (theme == 7) {
            columns = 3;
            pointCount = 345;
        } else if (theme == 8) {
            columns = 3;
            pointCount = 465;
        }
        this.theme = theme;
    }

    /**
     * When off, both side margins shrink to 1 so labels sit inside the plot. When on, upCenter and
     * downCenter become the left and right margin widths that the outside labels and tags use.
     * Either way, the view then redraws.
     */
    public void setPercentMode(boolean enable, float upCenter, float downCenter) {
        this.percentMode = enable;
        if (!percentMode) {
            setLeftAxisWidth(1);
            setRightAxisWidth(1);
        } else {
            setLeftAxisWidth(upCenter);
            setRightAxisWidth(downCenter);
        }
        invalidate();
    }

    /**
     * Sets the decimal places for price labels and tags, and the size of the tick, 10^-decimals,
     * that onDraw uses to widen a flat range.
     */
    public void setNum(int dec) {
        this.decimals = dec;
        invalidate();
    }

    /**
     * The listener receives the selected index on each long-press move, and cross visibility
     * whenever the cross shows or hides.
     */
    public void setOnTimeListener(OnTimeCrossListener listener) {
        this.timeListener = listener;
    }

    /**
     * Called from selectTouchPoint with the view's candles, the selected index, preClose as max,
     * and the decimal count as digii.
     */
    public interface OnTimeSelectListener {
        /**
         * 手指触摸滑动选择的数据
         */
        void onTimeSelected(View view, Vector<Candle> data, int selectedIndex, double max, int digii);
    }

    /**
     * cross is true when a point is selected and false on lift or closeCross; selectedCx is the
     * snapped x.
     */
    public interface OnTimeCrossListener extends OnTimeSelectListener {
        /**
         * 手指触摸或者抬起时触发
         *
         * @param cross      是否显示十字叉
         * @param selectedCx 横坐标
         */
        void onCrossChanged(View view, boolean cross, float selectedCx);
    }

    /**
     * Snaps to a candle from the finger's x. touchX is made relative to point 0 and clamped to the
     * plot, then divided by pointSpacing and truncated, and the index is clamped to the last
     * candle. With pointSpacing 4.48 and a relative x of 100, i is 22. The cross then sits exactly
     * on that point's x and price y.
     */
    private void selectTouchPoint() {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        // Re-asserts that the parent must not intercept while the cross follows the finger.
        getParent().requestDisallowInterceptTouchEvent(true);
        touchX -= (getStrokeWidth() + getStrokeLeft() + 1);
        if (touchX < 0) {
            touchX = 0;
        } else if (touchX > getWidth()
                - (getStrokeWidth() + getStrokeLeft() + getStrokeRight() + 2)) {
            touchX = getWidth() - (getStrokeWidth() + getStrokeLeft() + getStrokeRight() + 2);
        }
        int i = (int) (touchX / pointSpacing);
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (i > (dataList.size() - 1)) {//避免缺失最终点位置时出现数组下标越界
            i = dataList.size() - 1;
        }
        // Uses priceScale and upMin from the last draw, so the cross lands on the drawn line.
        crossX = getStrokeWidth() + getStrokeLeft() + 1 + pointSpacing * i;
        crossY = (float) (upBottom - (dataList.get(i).getOpen() - upMin) * priceScale);
        selectedPrice = (float) dataList.get(i).getOpen();
        selectedPercent = (float) dataList.get(i).getMa10();
        selectedVolume = (float) dataList.get(i).getHigh();
        selectedTime = dataList.get(i).getTimestamp();
        crossVisible = true;
        invalidate();
        // The listener receives the selection first, then the visibility.
        if (timeListener != null) {
            timeListener.onTimeSelected(this, dataList, i, preClose, decimals);
            timeListener.onCrossChanged(this, crossVisible, crossX);
        }
    }

    /**
     * Ends a touch that was cut off as lifting the finger does: a pending long press is dropped and
     * the cross closes.
     */
    public void closeCross() {
        // Also sets released so that a long press still pending does not start; the listener call
        // and the redraw happen only if a cross or a long press was active.
        released = true;
        if (crossVisible || longPressed) {
            crossVisible = false;
            longPressed = false;
            if (timeListener != null) {
                timeListener.onCrossChanged(this, crossVisible, crossX);
            }
            invalidate();
        }
    }

    /**
     * Fired on a tap, as decided in onTouchEvent.
     */
    public void setOnTimeChartClickListener(OnChartClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Only stores the flag; it takes effect at the next draw, which this method does not request.
     */
    public void setDrawDownChart(boolean drawReduceChart) {
        // onDraw sets downRows to 0 once this is false, and restores the earlier value once it is
        // true again.
        this.drawDownChart = drawReduceChart;
    }

    /**
     * Called with this view on a tap inside the plot.
     */
    public interface OnChartClickListener {
        void onChartClick(View view);
    }
}
