/*
 * Shows a quote header for one instrument: the constructor inflates its layout and binds the
 * TextView fields, updateData fills price, change, previous-price and open-interest cells from a
 * DynaData snapshot, and setHJData fills volume and average price from a TimePoint. updateData
 * caches the snapshot, and setHJData does nothing until that cache is non-null, so updateData must
 * be called first. Raw prices are integers divided by ten to the power of m_nPriceDigit before
 * display.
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
import com.obmelix.gold.market.netSocket.FormatTransfer;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;
import com.obmelix.util.StockListManager;
import com.talranix.kedelllibrary.util.NumberFormatter;
import com.talranix.kedelllibrary.stock.TimePoint;

import java.io.UnsupportedEncodingException;

public class HqDetailHeadHJView extends HqDetailHeadView {
    @Bind(R.id.title)
    TextView newTxt;
    @Bind(R.id.zdzfTxt)
    TextView zdezdfTxt;
    @Bind(R.id.kaiTxt)
    TextView kaiTxt;
    @Bind(R.id.zuoshuoTxt)
    TextView zuoshuoTxt;
    @Bind(R.id.zuoshuoLable)
    TextView zuoshuoLable;
    @Bind(R.id.maxTxt)
    TextView maxTxt;
    @Bind(R.id.minTxt)
    TextView minTxt;
    @Bind(R.id.liangTxt)
    TextView liangTxt;
    @Bind(R.id.junjiaTxt)
    TextView junjiaTxt;
    @Bind(R.id.chicangliangTxt)
    TextView chicangliangTxt;
    @Bind(R.id.cangchaText)
    TextView cangchaTxt;

    /**
     * Last snapshot given to updateData, null until then; setHJData checks it before doing
     * anything.
     */
    DynaData dynaData;

    public HqDetailHeadHJView(Context context) {
        this(context, null);
    }

    public HqDetailHeadHJView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is attached directly to this view, and ButterKnife.bind must follow because the
     * ids it looks up exist only after inflation.
     */
    public HqDetailHeadHJView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.hq_detail_head_hj_layout, this, true);

        ButterKnife.bind(this);
    }

    /**
     * A null dynaData leaves every cell and the cached snapshot unchanged.
     */
    @Override
    public void updateData(DynaData dynaData, byte market) {
        if (dynaData!=null) {
            this.dynaData = dynaData;
            NetDll.NetInterface.SEC_STATIC sec_static = dynaData.getSec_static();
            NetDll.NetInterface.SEC_DYNA sec_dyna = dynaData.getSec_dyna();

            // With m_nPriceDigit 2, fScale is 100, so a raw m_dwNew of 12345 enters
            // buildColoredDiff as 123.45; curPrice is the reference each colored value is compared
            // against.
            float fScale = (float) (Math.pow(10.0d, sec_static.m_nPriceDigit));
            double curPrice = StockListManager.getScaledPrice(sec_static, fScale);
            SpannableString sc=null;

            //最新
            sc=StockColorFormatter.buildColoredDiff((sec_dyna.m_dwNew / fScale),
                    curPrice, sec_static.m_nPriceDigit,false);
            newTxt.setText(sc);
            //最高
            sc=StockColorFormatter.buildColoredDiff((sec_dyna.m_dwHigh / fScale),
                    curPrice, sec_static.m_nPriceDigit,false);
            maxTxt.setText(sc);
            //开
            sc=StockColorFormatter.buildColoredDiff((sec_dyna.m_dwOpen / fScale),
                    curPrice, sec_static.m_nPriceDigit,false);
            kaiTxt.setText(sc);
            //昨收
            zuoshuoTxt.setText(curPrice + "");
            String sExMarket = "";
            // Only the low seven bits of market are tested; when they equal 2 the market code is
            // not decoded and the label falls to the second string.
            byte type = (byte) (market & 0x7F);
            if (type != 2) {
                byte[] szBytes = FormatTransfer.toLH(this.dynaData.getMarket());
                try {
                    // UTF-8 is a charset every Java platform must support, so the catch branch
                    // should not run; if it did, sExMarket would stay unchanged.
                    sExMarket = new String(szBytes, 0, szBytes.length, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // The match ignores case; any code other than the three listed, including an undecoded
            // one, selects the second label.
            if ("SG".equalsIgnoreCase(sExMarket)||"NX".equalsIgnoreCase(sExMarket)||"IC".equalsIgnoreCase(sExMarket))
            {
                zuoshuoLable.setText("昨结");
            }
            else
            {
                zuoshuoLable.setText("昨收");

            }

            //最低
            sc=StockColorFormatter.buildColoredDiff((sec_dyna.m_dwLow / fScale),
                    curPrice, sec_static.m_nPriceDigit,false);
            minTxt.setText(sc);
            //涨跌,涨跌幅
            StockColorFormatter.setDiffAndPercent(getContext(),sec_dyna.m_dwNew / fScale,curPrice,false,sec_static.m_nPriceDigit,false,zdezdfTxt);

            //持仓量
            String sTempStr = NumberFormatter.getInstance().formatWithUnit(sec_dyna.m_dwOpenInterest,2);
            chicangliangTxt.setText(sTempStr);
            // The sign is prefixed by hand and only the magnitude is formatted: m_dwOpenInterest
            // 1000 with lFloatIssued 1200 gives -200, shown as a minus sign before
            // formatDecimal(200, 2).
            double chichang = sec_dyna.m_dwOpenInterest - sec_static.lFloatIssued;
            if (chichang<0)
            {
                sTempStr = "-"+NumberFormatter.getInstance().formatDecimal(Math.abs(chichang),2);
            } else {
                sTempStr = NumberFormatter.getInstance().formatDecimal(chichang,2);
            }

            cangchaTxt.setText(sTempStr);

        }
    }

    /**
     * Runs only when both candle and the cached snapshot exist; otherwise liangTxt and junjiaTxt
     * keep their old text.
     */
    @Override
    protected void setHJData(TimePoint candle) {
        if (candle != null && dynaData != null) {
            NetDll.NetInterface.SEC_STATIC secStatic = dynaData.getSec_static();
            NetDll.NetInterface.SEC_DYNA sec_dyna = dynaData.getSec_dyna();
            float fScale = (float) (Math.pow(10.0d, dynaData.getSec_static().m_nPriceDigit));
            double curPrice = StockListManager.getScaledPrice(secStatic, fScale);

            double curVol = (double) candle.getVolume();
            String sTempStr = NumberFormatter.getInstance().formatWithUnit(curVol,2);
            liangTxt.setText(sTempStr);

            String junStr;
            NumberUtil.getInstance();
            // The average price is parsed with the "#.##" pattern; a positive result is printed
            // with the default double conversion, while zero or less shows "--".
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
