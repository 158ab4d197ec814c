/*
 * A market-detail header view that inflates its own layout, binds its text fields, and fills them
 * from a DynaData snapshot in updateData. Prices arrive as scaled integers and are divided by 10
 * to the power m_nPriceDigit before display. Each price is coloured against the previous close
 * that PriceUtil.getLastClose returns. Turnover is computed from volume and float shares. Up and
 * down counts are read by re-decoding the dynamic record's bytes as an ASEC_INDEX_DYNA.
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
import com.zenratra.library.util.NumberUtil;
import com.obmelix.gold.R;
import com.obmelix.gold.market.moden.DynaData;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;
import com.obmelix.util.PriceUtil;
import com.talranix.kedelllibrary.stock.TimePoint;

import codec.CodecException;
import codec.DynaCodec;

/**
 * desc: 股价走势 为走势图上的一些数据
 */
public class HqDetailHeadBKView extends HqDetailHeadView {

    @Bind(R.id.title)
    TextView newTxt;//当前
    @Bind(R.id.zdzfTxt)//涨跌幅
            TextView zdezdfTxt;
    @Bind(R.id.kaiTxt)
    TextView kaiTxt;//开盘
    @Bind(R.id.huanshouTxt)
    TextView huanshouTxt;//换手
    @Bind(R.id.maxTxt)
    TextView maxTxt;//最高
    @Bind(R.id.minTxt)
    TextView minTxt;//最低
    @Bind(R.id.zsTxt)
    TextView zsTxt;//总手
    @Bind(R.id.zeTxt)
    TextView zeTxt;//总额
    @Bind(R.id.zjsTxt)
    TextView zjsTxt;//涨家数
    @Bind(R.id.djsTxt)
    TextView djsTxt;//跌家数

    /**
     * Chains to the three-argument constructor with null attributes and default style 0, so
     * inflation and binding happen in one place.
     */
    public HqDetailHeadBKView(Context context) {
        this(context, null);
    }

    public HqDetailHeadBKView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HqDetailHeadBKView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before ButterKnife.bind, because the binder looks up the child ids
        // in the inflated layout and throws when a required view is absent.
        LayoutInflater.from(context).inflate(R.layout.hq_detail_head_bk_layout, this, true);
        ButterKnife.bind(this);
    }

    @Override
    public void updateData(DynaData dynaData,byte varietyCodeMarket) {
        // A null snapshot leaves every text unchanged.
        if (dynaData != null) {
            // Example: m_nPriceDigit 2 gives priceUnit 100, so a raw m_dwNew of 1234 is shown as
            // 12.34.
            float priceUnit = (float) Math.pow((double) 10, dynaData.getSec_static().m_nPriceDigit);
            NetDll.NetInterface.SEC_STATIC mStatic = dynaData.getSec_static();
            NetDll.NetInterface.SEC_DYNA mDyne = dynaData.getSec_dyna();
            // step is the previous close in display units and is the baseline that every coloured
            // price below is compared with.
            double step = PriceUtil.getLastClose(mStatic, priceUnit);

            SpannableString highStr = StockColorFormatter.buildColoredDiff(mDyne.m_dwNew / priceUnit, step, mStatic.m_nPriceDigit, false);
            newTxt.setText(highStr);

            SpannableString str = StockColorFormatter.buildColoredDiff(mDyne.m_dwHigh / priceUnit, step, mStatic.m_nPriceDigit, false);
            maxTxt.setText(str);

            str = StockColorFormatter.buildColoredDiff(mDyne.m_dwOpen / priceUnit, step, mStatic.m_nPriceDigit, false);
            kaiTxt.setText(str);

            // Zero volume or zero float shares shows "--" instead of a 0% or infinite value.
            // Example: lVolume 500 and lFloatIssued 10000 give 500 × 100 / 10000 = 5.00%.
            if (mDyne.lVolume == 0 || mStatic.lFloatIssued == 0) {
                huanshouTxt.setText("--");
            } else {
                String huanshouStr = String.format("%s%%", NumberUtil.getInstance().formatFixed(((mDyne.lVolume * 100.0f) / mStatic.lFloatIssued), 2));
                huanshouTxt.setText(huanshouStr);
            }


            str = StockColorFormatter.buildColoredDiff(mDyne.m_dwLow / priceUnit, step, mStatic.m_nPriceDigit, false);
            minTxt.setText(str);

            // Writes the change and change percentage of the latest price against the previous
            // close straight into zdezdfTxt.
            StockColorFormatter.setDiffAndPercent(getContext(), mDyne.m_dwNew / priceUnit, step, false, mStatic.m_nPriceDigit, false, zdezdfTxt);

            // Amount and volume are both formatted with the price digit count passed as the second
            // argument.
            String mony = NumberUtil.getInstance().formatAmountSimple(mDyne.lAmount, mStatic.m_nPriceDigit);
            zeTxt.setText(mony);

            String totalNuber = NumberUtil.getInstance().formatAmountSimple(mDyne.lVolume, mStatic.m_nPriceDigit);
            zsTxt.setText(totalNuber);

            // The SEC_DYNA is encoded to bytes and decoded into an ASEC_INDEX_DYNA so that the up
            // and down arrays can be read from the same data. Element 1 of each array is
            // displayed, and a zero count is shown as "--". If the codec fails, the trace is
            // printed and both count texts keep their previous content.
            try {
                // re-read the dynamic data as index data to get the rise/fall counts
                byte[] bb = DynaCodec.encode(mDyne);
                NetDll.NetInterface.ASEC_INDEX_DYNA asecIndexDyna = new NetDll.NetInterface.ASEC_INDEX_DYNA();
                DynaCodec.decode(asecIndexDyna, bb);
                short[] dynaNun = asecIndexDyna.m_dwDown;
                short[] upNun = asecIndexDyna.m_dwUp;
                short[] plani = asecIndexDyna.m_dwPlane;
                zjsTxt.setText(upNun[1]== 0 ? "--" : upNun[1] + "");
                djsTxt.setText(dynaNun[1]== 0 ? "--" : dynaNun[1] + "");

            } catch (CodecException e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    protected void setHJData(TimePoint timePoint) {

    }
}
