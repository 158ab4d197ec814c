/*
 * Shows the reduced quote header: the constructor inflates its layout and binds six TextViews, and
 * updateData fills price, change and previous-price cells from a DynaData snapshot, dividing raw
 * integer prices by ten to the power of m_nPriceDigit. Unlike the other header views it keeps no
 * snapshot, and its setHJData ignores candle data, so only updateData ever changes what it shows.
 */
package com.obmelix.gold.market.detail;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenratra.library.util.StockColorFormatter;
import com.obmelix.gold.R;
import com.obmelix.gold.market.moden.DynaData;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;
import com.obmelix.util.StockListManager;
import com.talranix.kedelllibrary.stock.TimePoint;

public class HqDetailHeadNormalView extends HqDetailHeadView {
    @Bind(R.id.title)
    TextView newTxt;
    @Bind(R.id.zdzfTxt)
    TextView zdezdfTxt;
    @Bind(R.id.kaiTxt)
    TextView kaiTxt;
    @Bind(R.id.zuoshuoTxt)
    TextView zuoshuoTxt;
    @Bind(R.id.maxTxt)
    TextView maxTxt;
    @Bind(R.id.minTxt)
    TextView minTxt;


    public HqDetailHeadNormalView(Context context) {
        this(context, null);
    }

    public HqDetailHeadNormalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is attached to this view before ButterKnife.bind, because the bound ids exist
     * only once it is inflated.
     */
    public HqDetailHeadNormalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.hq_detail_head_normal_layout,
                this, true);

        ButterKnife.bind(this);
    }

    /**
     * A null snapshot leaves all cells as they were; nothing is cached either way.
     */
    @Override
    public void updateData(DynaData dynaData, byte market) {
        if (dynaData != null) {
            NetDll.NetInterface.SEC_STATIC secStatic = dynaData.getSec_static();
            NetDll.NetInterface.SEC_DYNA sec_dyna = dynaData.getSec_dyna();
            // With m_nPriceDigit 3, fScale is 1000, so a raw m_dwHigh of 2500 is passed on as 2.5
            // and compared against curPrice by buildColoredDiff.
            float fScale = (float) (Math.pow(10.0d, dynaData.getSec_static().m_nPriceDigit));
            double curPrice = StockListManager.getScaledPrice(secStatic, fScale);
            SpannableString sc=null;

            //最新
            sc=StockColorFormatter.buildColoredDiff((sec_dyna.m_dwNew / fScale),
                    curPrice, secStatic.m_nPriceDigit,false);
            newTxt.setText(sc);
            //最高
            sc=StockColorFormatter.buildColoredDiff((sec_dyna.m_dwHigh / fScale),
                    curPrice, secStatic.m_nPriceDigit,false);
            maxTxt.setText(sc);
            //开
            sc=StockColorFormatter.buildColoredDiff((sec_dyna.m_dwOpen / fScale),
                    curPrice, secStatic.m_nPriceDigit,false);
            kaiTxt.setText(sc);
            //昨收
            zuoshuoTxt.setText(curPrice + "");
            //最低
            sc=StockColorFormatter.buildColoredDiff((sec_dyna.m_dwLow / fScale),
                    curPrice, secStatic.m_nPriceDigit,false);
            minTxt.setText(sc);
            //涨跌,涨跌幅
            StockColorFormatter.setDiffAndPercent(getContext(),sec_dyna.m_dwNew / fScale,curPrice,false,secStatic.m_nPriceDigit,false,zdezdfTxt);
        }
}

    /**
     * Left empty, so candle updates sent to this header have no visible effect.
     */
    @Override
    protected void setHJData(TimePoint candle) {

    }
}
