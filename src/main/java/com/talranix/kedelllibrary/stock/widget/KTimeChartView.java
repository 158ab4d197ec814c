/*
 * A compound LinearLayout that inflates a time chart, a depth panel (KWdMxView) and a button that
 * shows or hides that panel, and forwards data setters to those child views. The constructor
 * inflates the layout; outside the layout editor it then looks up the children, applies the
 * portrait setup and wires the listeners. In the editor the child fields stay null. Tapping the
 * chart asks LifecycleManager to toggle the Activity's orientation. As an OrientationListener, the
 * view turns the chart's percent mode on in landscape and off in portrait.
 */
package com.talranix.kedelllibrary.stock.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenratra.library.util.ViewUtils;
import com.talranix.kedelllibrary.R;
import com.talranix.kedelllibrary.listener.OrientationListener;
import com.talranix.kedelllibrary.util.AppUtil;
import com.talranix.kedelllibrary.util.LifecycleManager;
import com.talranix.kedelllibrary.stock.Candle;
import com.talranix.kedelllibrary.stock.TimeChartView;
import com.talranix.kedelllibrary.stock.TradeRecord;
import com.talranix.kedelllibrary.stock.depth.DepthBook;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class KTimeChartView extends LinearLayout implements OrientationListener{

    AppUtil appUtil = AppUtil.getInstance();

    LifecycleManager lifecycleManager = LifecycleManager.getInstance();

    TimeChartView timeChartView;
    KWdMxView wdMxView;
    ImageView switchButton;

    /**
     * Declared after appUtil because field initializers run in declaration order; placed above it,
     * appUtil would still be null here. getContext already works, since the superclass constructor
     * has finished.
     */
    private final int chartHeight = appUtil.dip2px(getContext(), 160);

    public KTimeChartView(Context context){
        this(context,null);
    }

    public KTimeChartView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public KTimeChartView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_timechart_v,this,true);
        // Skipped in the layout editor, where the child fields stay null and the Activity cast in
        // findViews is never reached.
        if(!isInEditMode()){
            findViews();
            setListeners();
        }
    }

    private void findViews(){
        timeChartView = (TimeChartView) findViewById(R.id.timechartview);
        wdMxView = (KWdMxView) findViewById(R.id.wdMxView);
        switchButton = (ImageView) findViewById(R.id.switchbtn);
        // Casts the context to Activity, so this view must be created with an Activity context or
        // the cast throws.
        setViewPortrait((Activity) getContext());
    }

    private void setListeners(){
        switchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than GONE, INVISIBLE included, counts as shown, so such a tap
                // hides the panel and swaps in the closed icon.
                if(wdMxView.getVisibility() != View.GONE) {
                    ViewUtils.setGone(wdMxView,true);
                    switchButton.setImageResource(R.drawable.fenshi_close);
                } else {
                    ViewUtils.setGone(wdMxView,false);
                    switchButton.setImageResource(R.drawable.kfenshi_open);
                }
            }
        });

        timeChartView.setOnTimeChartClickListener(new TimeChartView.OnChartClickListener() {
            @Override
            public void onChartClick(View view) {
                // Rotates the host through LifecycleManager; this cast also requires an Activity
                // context.
                lifecycleManager.toggleOrientation((Activity) getContext());
            }
        });
    }

    public void setData(Vector<Candle> candleList, List<TradeRecord> tradeList, float preClose, float avgMaxNumber, float zfMax, float zfMin, int decimalPlace, boolean isMinute) {
        // The decimal count is handed to the chart before the new series, so the chart already
        // holds it when setData runs.
        timeChartView.setNum(decimalPlace);
        timeChartView.setData(candleList, tradeList, preClose, avgMaxNumber, zfMax, zfMin, isMinute);
    }

    public void setLongitudesTheme(int longitudesTheme) {
        timeChartView.setLongitudesTheme(longitudesTheme);
    }

    public void setWDData(DepthBook data){
        wdMxView.setWdData(data);
    }

    public void setDepthData(ArrayList<Map<String,Object>> list,double topprice, int decimalPlace){
        wdMxView.setDepthData(list, topprice,decimalPlace);
    }

    /**
     * The chart draws on invalidate, so coming back only draws it again.
     */
    public void resume(){
        timeChartView.invalidate();
    }

    /**
     * A touch cut off by leaving the screen ends with the cross closed.
     */
    public void pause(){
        timeChartView.closeCross();
    }

    /**
     * Hides both the panel and its toggle button, and sets each visibility only when it differs;
     * showDepth below does the reverse.
     */
    public void hideDepth(){
        if(wdMxView.getVisibility() != View.GONE){
            wdMxView.setVisibility(GONE);
        }
        if (switchButton.getVisibility() != View.GONE) {
            switchButton.setVisibility(GONE);
        }
    }

    public void showDepth(){
        if(wdMxView.getVisibility() != View.VISIBLE){
            wdMxView.setVisibility(VISIBLE);
        }
        if (switchButton.getVisibility() != View.VISIBLE) {
            switchButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setViewPortrait(Activity activity) {
        // Both orientations use the same 10 dp bottom padding; only the chart's percent mode
        // differs between them.
        setPadding(0,0,0,appUtil.dip2px(getContext(), 10));
        timeChartView.setPercentMode(false, 0, 0);
    }

    @Override
    public void setViewLandscape(Activity activity) {
        setPadding(0,0,0,appUtil.dip2px(getContext(), 10));
        // Turns percent mode on with both extra arguments at five times the chart's text size; a
        // text size of 20 gives 100 for each.
        timeChartView.setPercentMode(true,  5 * timeChartView.gettextSize(), 5 * timeChartView.gettextSize());
    }

    public void setOnTimeListener(TimeChartView.OnTimeCrossListener listener) {
        // Guarded because timeChartView is null when the view is built in the layout editor.
        if(timeChartView != null) {
            timeChartView.setOnTimeListener(listener);
        }
    }
}
