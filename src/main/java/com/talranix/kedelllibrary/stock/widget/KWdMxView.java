/*
 * A FrameLayout showing two panes for one stock: a five-level bid/ask quote and a trade-detail
 * list, with a RadioGroup choosing which pane is visible. Clicking fiveDetailsLayout flips the
 * checked radio button, which fires the same change listener, so pane visibility and the analytics
 * event are handled in one place. setWdData formats and colours the five levels from a DepthBook,
 * and setDepthData feeds the list through a DetailAdapter created on first use. The constructor
 * inflates the layout, looks up the views, and only then attaches listeners, because the listeners
 * need those views.
 */
package com.talranix.kedelllibrary.stock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talranix.kedelllibrary.R;
import com.talranix.kedelllibrary.adapters.DetailAdapter;
import com.talranix.kedelllibrary.util.NumberFormatter;
import com.talranix.kedelllibrary.stock.depth.DepthBook;
import com.talranix.kedelllibrary.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

public class KWdMxView extends FrameLayout {

    public KWdMxView(Context context) {
        this(context, null);
    }

    public KWdMxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KWdMxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.wd_mx_layout, this, true);
        findViews();
        initListeners();
    }

    /**
     * Each array holds the five levels in order, index 0 for the view whose id ends in 1;
     * setWdData writes indexes 0 to 4.
     */
    private TextView[] bidPriceViews = new TextView[5];     // 买盘价格
    private TextView[] bidVolumeViews = new TextView[5];    // 买盘数量
    private TextView[] askPriceViews = new TextView[5];     // 卖盘价格
    private TextView[] askVolumeViews = new TextView[5];    // 卖盘数量

    /**
     * Created on the first setDepthData call and reused afterwards.
     */
    private DetailAdapter adapter;

    private View wdmxParent, fiveDetailsLayout, wdLayout, mxLayout;     // 五档 明细布局
    private MyListView mxList;
    private RadioGroup detailGroup;

    private void findViews() {
        detailGroup = (RadioGroup) findViewById(R.id.ll_detail_group);

        askPriceViews[0] = (TextView) findViewById(R.id.tv_sp1);
        askPriceViews[1] = (TextView) findViewById(R.id.tv_sp2);
        askPriceViews[2] = (TextView) findViewById(R.id.tv_sp3);
        askPriceViews[3] = (TextView) findViewById(R.id.tv_sp4);
        askPriceViews[4] = (TextView) findViewById(R.id.tv_sp5);

        askVolumeViews[0] = (TextView) findViewById(R.id.tv_sv1);
        askVolumeViews[1] = (TextView) findViewById(R.id.tv_sv2);
        askVolumeViews[2] = (TextView) findViewById(R.id.tv_sv3);
        askVolumeViews[3] = (TextView) findViewById(R.id.tv_sv4);
        askVolumeViews[4] = (TextView) findViewById(R.id.tv_sv5);

        bidPriceViews[0] = (TextView) findViewById(R.id.tv_bp1);
        bidPriceViews[1] = (TextView) findViewById(R.id.tv_bp2);
        bidPriceViews[2] = (TextView) findViewById(R.id.tv_bp3);
        bidPriceViews[3] = (TextView) findViewById(R.id.tv_bp4);
        bidPriceViews[4] = (TextView) findViewById(R.id.tv_bp5);

        bidVolumeViews[0] = (TextView) findViewById(R.id.tv_bv1);
        bidVolumeViews[1] = (TextView) findViewById(R.id.tv_bv2);
        bidVolumeViews[2] = (TextView) findViewById(R.id.tv_bv3);
        bidVolumeViews[3] = (TextView) findViewById(R.id.tv_bv4);
        bidVolumeViews[4] = (TextView) findViewById(R.id.tv_bv5);

        wdLayout = findViewById(R.id.ll_wd);
        // 明细界面
        mxList = (MyListView) findViewById(R.id.lv_mx);
        mxLayout = findViewById(R.id.ll_mx);
        wdmxParent = findViewById(R.id.wdmx_parent);
        fiveDetailsLayout = findViewById(R.id.ll_five_details);
    }

    void initListeners() {
        // Any checked id other than tv_five, tv_details included, shows the detail list and hides
        // the five-level pane.
        detailGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.tv_five) {
                    // Logs a Umeng analytics event on each switch, whether it came from a radio
                    // tap or from the fiveDetailsLayout click below.
                    MobclickAgent.onEvent(getContext(), "ggwudang");
                    wdLayout.setVisibility(View.VISIBLE);
                    mxLayout.setVisibility(View.GONE);
                } else {

                    MobclickAgent.onEvent(getContext(), "ggmingxi");
                    wdLayout.setVisibility(View.GONE);
                    mxLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        fiveDetailsLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // check() fires onCheckedChanged above, so toggling here also swaps the panes and
                // logs the event.
                if (detailGroup.getCheckedRadioButtonId() == R.id.tv_five) {
                    detailGroup.check(R.id.tv_details);
                } else {
                    detailGroup.check(R.id.tv_five);
                }
            }
        });
    }

    /**
     * 放置5档数据
     * @param data 盘口 实体类
     */
    public void setWdData(DepthBook data) {

        int[] bidPrices = data.getBidPrices();
        int[] bidVolumes = data.getBidVolumes();
        int[] askPrices = data.getAskPrices();
        int[] askVolumes = data.getAskVolumes();
        double topPrice = data.getLastPrice();
        // The integer part of log10 of the divisor, passed to formatPrice with each scaled price:
        // a topPrice of 100 gives intLen 2, and 1000 gives 3.
        int intLen = (int) Math.log10(topPrice);
        NumberFormatter numberFormatter = NumberFormatter.getInstance();

        // Only bidPrices is null-checked. The loop reads indexes 0 to 4 of all four arrays, so
        // whenever bidPrices is set, each array must exist and hold at least five entries.
        if(bidPrices != null) {
            for (int i = 0; i < 5; i++) {
                if (bidPrices[i] != 0) {
                    // The raw integer is divided by lastPrice for display: 1234 with a topPrice of
                    // 100 gives 12.34, which formatPrice then formats with intLen.
                    bidPriceViews[i].setText(numberFormatter.formatPrice(bidPrices[i]/topPrice, intLen));
                    // The colour compares the raw integer price with level, not the scaled value:
                    // above is red, below is green and equal is white.
                    if (bidPrices[i] > data.getLevel()) {
                        bidPriceViews[i].setTextColor(getContext().getResources().getColor(R.color.red));
                    } else if (bidPrices[i] < data.getLevel()) {
                        bidPriceViews[i].setTextColor(getContext().getResources().getColor(R.color.green));
                    } else {
                        bidPriceViews[i].setTextColor(getContext().getResources().getColor(R.color.white));
                    }
                } else {
                    // A zero price marks an empty level, shown as -- in white.
                    bidPriceViews[i].setText("--");
                    bidPriceViews[i].setTextColor(getContext().getResources().getColor(R.color.white));
                }
                if (bidVolumes[i] != 0) {
                     // Volumes are formatted with 0 as the second argument; a zero volume shows --
                     // instead.
                     bidVolumeViews[i].setText(numberFormatter.formatVolume(bidVolumes[i], 0));
                } else {
                    bidVolumeViews[i].setText("--");
                }

                if (askVolumes[i] != 0) {
                    askVolumeViews[i].setText(numberFormatter.formatVolume(askVolumes[i],0));
                } else {
                    askVolumeViews[i].setText("--");
                }

                if (askPrices[i] != 0) {
                    askPriceViews[i].setText(numberFormatter.formatPrice(askPrices[i]/topPrice, intLen));
                    if (askPrices[i] > data.getLevel()) {
                        askPriceViews[i].setTextColor(getContext().getResources().getColor(R.color.red));
                    } else if (askPrices[i] < data.getLevel()){
                        askPriceViews[i].setTextColor(getContext().getResources().getColor(R.color.green));
                    } else {
                        // Ask prices equal to level, and empty ask levels, use grey where the bid
                        // side uses white.
                        askPriceViews[i].setTextColor(getContext().getResources().getColor(R.color.grey));
                    }
                } else {
                    askPriceViews[i].setText("--");
                    askPriceViews[i].setTextColor(getContext().getResources().getColor(R.color.grey));
                }
            }
        }
    }

    public void setDepthData(ArrayList<Map<String,Object>> list,double topprice, int decimalPlace){
        // The adapter is attached only while the list has none; later calls reuse it and only
        // refresh its data.
        if (mxList.getAdapter() == null) {
            if (adapter == null) {
                // decimalPlace is read only here, so the value from the first call stays in
                // effect; later calls change only the list and topprice.
                adapter = new DetailAdapter(null,getContext(),topprice,decimalPlace);
            }
            mxList.setAdapter(adapter);
        }
        // Runs on every call, the first included, because the adapter is built with null data.
        adapter.setData(list,topprice);
    }

    /**
     * Sets this view's own layout height, not that of wdmxParent. getLayoutParams must return
     * non-null, so the view needs layout params, as it has once added to a parent.
     */
    public void setWdmxParentHegith(int height){
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }
}
