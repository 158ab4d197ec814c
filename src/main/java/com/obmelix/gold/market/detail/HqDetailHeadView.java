/*
 * Abstract header strip for a quote detail screen, built on LinearLayout; each subclass fills it
 * from a DynaData snapshot plus a security-type byte, and separately from a TimePoint.
 */
package com.obmelix.gold.market.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obmelix.gold.market.moden.DynaData;
import com.talranix.kedelllibrary.stock.TimePoint;

public abstract class HqDetailHeadView extends LinearLayout{
    public HqDetailHeadView(Context context) {
        super(context);
    }

    public HqDetailHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    protected abstract void updateData(DynaData detail,byte SecTypeNum);
    protected abstract void setHJData(TimePoint timePoint);
}
