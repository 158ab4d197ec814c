/*
 * Draws a doughnut chart: each value is a fraction of a full turn drawn as a filled wedge from the
 * top, then a circle in the centre color covers the middle to leave a ring. setData checks the
 * fractions and colors and stores them, and invalidateChart posts a redraw.
 */
package com.obmelix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class DoughnutChartView extends View {
	private Paint arcPaint;// 扇形
	private Paint centerPaint;
	/**
	 * Canvas angles run clockwise from three o'clock, so 270 starts the first wedge at twelve
	 * o'clock.
	 */
	private float startAngle = 270;// 开始的角度
	/**
	 * 0 means not yet set; onDraw derives it from the width on first draw.
	 */
	private float ringWidth = 0;
	private float sweepAngle = 360;// 扫过的角度
	private ArrayList<Float> values;
	private ArrayList<Integer> colors;
	private Context context;
	
	public DoughnutChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		arcPaint = new Paint();
		arcPaint.setAntiAlias(true);
		arcPaint.setStyle(Paint.Style.FILL);
		
		centerPaint = new Paint();
		centerPaint.setAntiAlias(true);
		centerPaint.setStyle(Paint.Style.FILL);
		
		// The background is read only here; a ColorDrawable background gives the centre its color,
		// any other background gives opaque white.
		Drawable background = getBackground();
		if(background instanceof ColorDrawable) {
			centerPaint.setColor(((ColorDrawable) background).getColor());
		} else {
			centerPaint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		if(ringWidth == 0){
			// A 200 px wide view gets a 40 px ring; the value is kept, so later size changes do
			// not recompute it.
			this.ringWidth = this.getWidth() / 5.0f;
		}
		// 设置 RectF,绘制扇形
		RectF outBound = new RectF(0, 0, this.getWidth(), this.getHeight());
		
		if(values != null && values.size() > 0) {
			float curAngle = startAngle;
			for(int i = 0; i < values.size(); ++i) {
				// A value of 0.25 sweeps 90 degrees; each wedge starts where the previous ended,
				// and colors are indexed in step with values.
				float curSweep = sweepAngle * values.get(i);
				arcPaint.setColor(colors.get(i));
				canvas.drawArc(outBound, curAngle, curSweep, true, arcPaint);
				curAngle += curSweep;
			}
		} else {
			//no data
			arcPaint.setARGB(0xFF, 0x38, 0x3c, 0x64);
			// With no data, a single grey disc fills the whole bounds.
			canvas.drawArc(outBound, 0, sweepAngle, false, arcPaint);
		}
		
		float innerOuterSize = outBound.width();
		// Inner radius is half the width minus ringWidth: 200 px wide gives 100 − 40 = 60 px. Only
		// the width is used, so on a non-square view the circle follows the width.
		canvas.drawCircle(outBound.centerX(), outBound.centerY(), innerOuterSize / 2 - ringWidth, centerPaint);
		super.onDraw(canvas);
	}
	
	/**
	 * View.post runs invalidate on the UI thread, so this can be called from another thread.
	 */
	public void invalidateChart() {
		this.post(new Runnable() {
			
			@Override
			public void run() {
				DoughnutChartView.this.invalidate();
			}
		});
	}
	
	/**
	 * Throws if the values sum above 1 or there are fewer colors than values; a sum below 1 leaves
	 * an empty gap in the ring. Both lists are stored by reference and take effect on the next
	 * draw.
	 */
	public void setData(ArrayList<Float> values, ArrayList<Integer> colors) {
		float total = 0.0f;
		for(float v : values) {
			total += v;
		}
		if(total > 1.0f) {
			throw new RuntimeException("比率不对");
		}
		if(values.size() > colors.size()) {
			throw new RuntimeException("颜色数量少于数据");
		}
		this.values = values;
		this.colors = colors;
	}
}
