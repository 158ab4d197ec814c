/*
 * Shows the fullest quote header: updateData fills prices, change, a previous-price label chosen
 * by market type, the lAmount, lVolume and lInnerVol figures with colors, open interest and its
 * difference, and lNowVol from a DynaData snapshot, and caches that snapshot. setHJData then fills
 * only junjiaTxt from a TimePoint and does nothing until the cache exists, so updateData has to
 * run first. Raw prices are integers divided by ten to the power of m_nPriceDigit.
 */
package com.obmelix.gold.market.detail;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenratra.library.util.NumberUtil;
import com.zenratra.library.util.StockColorFormatter;
import com.obmelix.gold.R;
import com.obmelix.gold.market.moden.DynaData;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;
import com.obmelix.util.StockListManager;
import com.talranix.kedelllibrary.util.NumberFormatter;
import com.talranix.kedelllibrary.stock.TimePoint;

public class HqDetailHeadQHView extends HqDetailHeadView {

    @Bind(R.id.title)
    TextView newTxt;
    @Bind(R.id.zdzfTxt)
    TextView zdezdfTxt;
    @Bind(R.id.kaiTxt)
    TextView kaiTxt;
    @Bind(R.id.zuoshuoTxt)
    TextView zuoshuoTxt;
    @Bind(R.id.zuoshuoLable)
    TextView zuoshouLable;
    @Bind(R.id.maxTxt)
    TextView maxTxt;
    @Bind(R.id.minTxt)
    TextView minTxt;
    @Bind(R.id.zsTxt)
    TextView zsTxt;
    @Bind(R.id.zeTxt)
    TextView zeTxt;
    @Bind(R.id.neipanTxt)
    TextView neipanTxt;
    @Bind(R.id.waipanTxt)
    TextView waipanTxt;
    @Bind(R.id.junjiaTxt)
    TextView junjiaTxt;
    @Bind(R.id.chicangTxt)
    TextView chicangliangTxt;
    @Bind(R.id.cangchaTxt)
    TextView cangchaTxt;
    @Bind(R.id.zongshouTxt)
    TextView zongshouTxt;
    @Bind(R.id.xianshouTxt)
    TextView xianshouTxt;
    /**
     * Snapshot from the last non-null updateData call; setHJData checks it, so a candle arriving
     * before any snapshot is ignored.
     */
    DynaData dynaData;

    public HqDetailHeadQHView(Context context) {
        this(context, null);
    }

    public HqDetailHeadQHView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HqDetailHeadQHView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflation into this view must happen before ButterKnife.bind, which looks up the ids
        // inside the inflated layout.
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.hq_detail_head_qh_layout,
                this, true);

        ButterKnife.bind(this);
    }

    @Override
    public void updateData(DynaData dynaData, byte market) {
        if (dynaData != null) {
            this.dynaData = dynaData;
            NetDll.NetInterface.SEC_STATIC secStatic = dynaData.getSec_static();
            NetDll.NetInterface.SEC_DYNA sec_dyna = dynaData.getSec_dyna();

            // Example: m_nPriceDigit 2 gives fScale 100, so a raw m_dwOpen of 45678 enters
            // buildColoredDiff as 456.78.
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
            // The top bit of market is masked off; only a remaining value of 64 picks the first
            // label text, and every other value picks the second.
            if ((market & 0x7F) == 64) {
                zuoshouLable.setText("昨收");
            } else {
                zuoshouLable.setText("昨结");
            }

            //最低
            sc=StockColorFormatter.buildColoredDiff((sec_dyna.m_dwLow / fScale),
                    curPrice, secStatic.m_nPriceDigit,false);
            minTxt.setText(sc);
            //涨跌,涨跌幅
            StockColorFormatter.setDiffAndPercent(getContext(),sec_dyna.m_dwNew / fScale,curPrice,false,secStatic.m_nPriceDigit,false,zdezdfTxt);
            String sTempStr = "";
            NumberUtil.getInstance();
            // lAmount is formatted with two decimals, whereas the volume figures below pass
            // m_nPriceDigit as their decimal count.
            sTempStr = NumberUtil.formatAmountSimple(sec_dyna.lAmount, 2);
            zeTxt.setText(sTempStr);
            NumberUtil.getInstance();
            sTempStr = NumberUtil.formatAmountSimple(sec_dyna.lVolume, secStatic.m_nPriceDigit);
            // The same lVolume string fills both zsTxt and zongshouTxt.
            zsTxt.setText(sTempStr);
            zongshouTxt.setText(sTempStr);
            NumberUtil.getInstance();
            sTempStr = NumberUtil.formatAmountSimple(sec_dyna.lInnerVol, secStatic.m_nPriceDigit);
            neipanTxt.setText(sTempStr);
            // A "--" result from formatAmountSimple is shown in color_999999, anything else in
            // color_down; the color is reset on every update, so the cell leaves the gray once a
            // figure arrives.
            if ("--".equalsIgnoreCase(sTempStr))
            {
                neipanTxt.setTextColor(getResources().getColor(R.color.color_999999));
            } else
            {
                neipanTxt.setTextColor(getResources().getColor(R.color.color_down));

            }
            NumberUtil.getInstance();
            // The waipanTxt figure is lVolume minus lInnerVol, for example 500 minus 180 gives
            // 320, and it uses color_up unless the formatter returns "--".
            sTempStr = NumberUtil.formatAmountSimple(sec_dyna.lVolume - sec_dyna.lInnerVol,
                    secStatic.m_nPriceDigit);
            waipanTxt.setText(sTempStr);
            if ("--".equalsIgnoreCase(sTempStr))
            {
                waipanTxt.setTextColor(getResources().getColor(R.color.color_999999));
            } else
            {
                waipanTxt.setTextColor(getResources().getColor(R.color.color_up));

            }

            //持仓量
            sTempStr = NumberFormatter.getInstance().formatWithUnit(sec_dyna.m_dwOpenInterest,2);
            chicangliangTxt.setText(sTempStr);
            // The sign is prefixed by hand and only the magnitude formatted: m_dwOpenInterest 800
            // with lFloatIssued 950 gives -150, shown as a minus sign before formatDecimal(150,
            // 2).
            double chichang = sec_dyna.m_dwOpenInterest - secStatic.lFloatIssued;
            if (chichang<0)
            {
                sTempStr = "-"+NumberFormatter.getInstance().formatDecimal(Math.abs(chichang),2);
            } else {
                sTempStr = NumberFormatter.getInstance().formatDecimal(chichang,2);
            }

            cangchaTxt.setText(sTempStr);

            // lNowVol goes through String.valueOf, with none of the unit formatting used for the
            // other volume cells.
            sTempStr = String.valueOf(sec_dyna.lNowVol);
            xianshouTxt.setText(sTempStr);
        }
    }

    protected void setVol(int vol) {
    }

    /**
     * Only junjiaTxt is written: the average price is parsed with the "#.##" pattern, a positive
     * result is printed with the default double conversion, and zero or less shows "--".
     */
    @Override
    protected void setHJData(TimePoint candle) {
        if (candle != null && dynaData != null) {
            NetDll.NetInterface.SEC_STATIC secStatic = dynaData.getSec_static();
            NetDll.NetInterface.SEC_DYNA sec_dyna = dynaData.getSec_dyna();
            float fScale = (float) (Math.pow(10.0d, dynaData.getSec_static().m_nPriceDigit));
            double curPrice = StockListManager.getScaledPrice(secStatic, fScale);

            String junStr;
            NumberUtil.getInstance();
            double fJun = NumberUtil.parseWithPattern(candle.getAveragePrice(), "#.##");
            if (fJun > 0) {
                junStr = fJun + "";
            } else {
                junStr = "--";
            }
            junjiaTxt.setText(junStr);
        }
    }
}
