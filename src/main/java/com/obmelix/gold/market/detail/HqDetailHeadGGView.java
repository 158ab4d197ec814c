/*
 * A market-detail header view for a single instrument: price, open, previous close, high and low,
 * change, amount, volume, amplitude, inner and outer volume, turnover, market values and
 * price-earnings ratio. It inflates its layout and binds fields in the constructor. updateData
 * converts scaled prices by 10 to the power m_nPriceDigit and colours them against the previous
 * close. The source of the market values depends on varietyCodeMarket: -126 re-decodes the dynamic
 * record as ASEC_INDEX_DYNA, 13 shows dashes, and any other code computes them from issued shares
 * times the latest price.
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
import com.obmelix.gold.market.netSocket.DllCall;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;
import com.obmelix.util.PriceUtil;
import com.talranix.kedelllibrary.stock.TimePoint;

import codec.CodecException;
import codec.DynaCodec;

/**
 * desc: 股价走势 为走势图上的一些数据
 */
public class HqDetailHeadGGView extends HqDetailHeadView {

    @Bind(R.id.title)
    TextView newTxt;//当前
    @Bind(R.id.zdzfTxt)//涨跌幅
            TextView zdezdfTxt;
    @Bind(R.id.kaiTxt)
    TextView kaiTxt;//开盘
    @Bind(R.id.zuoshuoTxt)
    TextView zuoshuoTxt;//昨收
    @Bind(R.id.maxTxt)
    TextView maxTxt;//最高
    @Bind(R.id.minTxt)
    TextView minTxt;//最低
    @Bind(R.id.zsTxt)
    TextView zsTxt;//总手
    @Bind(R.id.zeTxt)
    TextView zeTxt;//总额
    @Bind(R.id.neipanTxt)
    TextView neipanTxt;//内盘
    @Bind(R.id.waipanTxt)
    TextView waipanTxt;//外盘
    @Bind(R.id.zhfTxt)
    TextView zhfTxt;//振幅
    @Bind(R.id.zongshizhiTxt)
    TextView zongshiziTxt;//总市值
    @Bind(R.id.liutongshizhiTxt)
    TextView liutongshizhiTxt;//流通市值
    @Bind(R.id.shiyinglvTxt)
    TextView shiyinglvTxt;//市盈率
    @Bind(R.id.huanshoulvTxt)
    TextView huanshoulvTxt;//换手率

    /**
     * Chains to the three-argument constructor with null attributes and default style 0.
     */
    public HqDetailHeadGGView(Context context) {
        this(context, null);
    }

    public HqDetailHeadGGView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HqDetailHeadGGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before ButterKnife.bind, because the binder throws when a
        // required child id is not found.
        LayoutInflater.from(context).inflate(R.layout.hq_detail_head_gg_layout, this, true);
        ButterKnife.bind(this);
    }

    @Override
    public void updateData(DynaData dynaData,byte varietyCodeMarket ) {
        // When the snapshot is null, every text keeps its previous content.
        if (dynaData != null) {

            // Example: m_nPriceDigit 3 gives priceUnit 1000, so a raw price of 12345 displays as
            // 12.345.
            float priceUnit = (float) Math.pow((double) 10, dynaData.getSec_static().m_nPriceDigit);
            NetDll.NetInterface.SEC_STATIC mStatic = dynaData.getSec_static();
            NetDll.NetInterface.SEC_DYNA mDyne = dynaData.getSec_dyna();
            // step is the previous close in display units. It is the colour baseline for the
            // current, high, open and low prices, and for the change.
            double step = PriceUtil.getLastClose(mStatic, priceUnit);

            SpannableString highStr = StockColorFormatter.buildColoredDiff(mDyne.m_dwNew / priceUnit, step, mStatic.m_nPriceDigit, false);
            newTxt.setText(highStr);

            SpannableString str = StockColorFormatter.buildColoredDiff(mDyne.m_dwHigh / priceUnit, step, mStatic.m_nPriceDigit, false);
            maxTxt.setText(str);

            str = StockColorFormatter.buildColoredDiff(mDyne.m_dwOpen / priceUnit, step, mStatic.m_nPriceDigit, false);
            kaiTxt.setText(str);

            // The previous close is shown by plain string concatenation of step, not through
            // StockColorFormatter.
            zuoshuoTxt.setText(step+"");//昨收

            str = StockColorFormatter.buildColoredDiff(mDyne.m_dwLow / priceUnit, step, mStatic.m_nPriceDigit, false);
            minTxt.setText(str);

            StockColorFormatter.setDiffAndPercent(getContext(), mDyne.m_dwNew / priceUnit, step, false, mStatic.m_nPriceDigit, false, zdezdfTxt);

            String mony = NumberUtil.getInstance().formatAmountSimple(mDyne.lAmount, mStatic.m_nPriceDigit);
            zeTxt.setText(mony);

            String number = NumberUtil.getInstance().formatAmountSimple(mDyne.lVolume, mStatic.m_nPriceDigit);
            zsTxt.setText(number);

            // Amplitude uses the raw scaled values, so the price scale cancels out. Example: high
            // 1050, low 1000 and last close 1000 give 50 × 100 / 1000 = 5.00%. A zero last close
            // yields 0, shown as "0.00%".
            float heightMinus = mStatic.m_dwLastClose == 0 ? 0 : (mDyne.m_dwHigh - mDyne.m_dwLow) * 100f / mStatic.m_dwLastClose;
            if (heightMinus == 0) {
                zhfTxt.setText("0.00%");
            } else {
                String zhf = String.format("%s%%", NumberUtil.getInstance().formatFixed(heightMinus, 2));
                zhfTxt.setText(zhf);
            }

            // Inner volume is grey when the formatter returns "--" and uses the down colour
            // otherwise.
            String neipan = NumberUtil.getInstance().formatAmountSimple(mDyne.lInnerVol, mStatic.m_nPriceDigit);
            neipanTxt.setText(neipan);
            if ("--".equalsIgnoreCase(neipan)) {
                neipanTxt.setTextColor(getResources().getColor(R.color.color_999999));
            } else {
                neipanTxt.setTextColor(getResources().getColor(R.color.color_down));
            }


            // Outer volume is derived as total volume minus inner volume. It is grey when
            // formatted as "--" and uses the up colour otherwise.
            String waipan = NumberUtil.getInstance().formatAmountSimple(mDyne.lVolume - mDyne.lInnerVol, mStatic.m_nPriceDigit);
            waipanTxt.setText(waipan);
            if ("--".equalsIgnoreCase(waipan)) {
                waipanTxt.setTextColor(getResources().getColor(R.color.color_999999));
            } else {
                waipanTxt.setTextColor(getResources().getColor(R.color.color_up));
            }


            // Zero volume or zero float shares shows "--". Otherwise turnover is volume × 100 /
            // float shares, for example 300 and 6000 giving 5.00%.
            if (mDyne.lVolume == 0 || mStatic.lFloatIssued == 0) {
                huanshoulvTxt.setText("--");
            } else {
                String huanshoulv = String.format("%s%%", NumberUtil.getInstance().formatFixed(((mDyne.lVolume * 100.0f) / mStatic.lFloatIssued), 2));
                huanshoulvTxt.setText(huanshoulv);
            }

            // the market code decides where the market values come from
            if ( varietyCodeMarket == -126) {
                // For market code -126, the record is re-decoded as ASEC_INDEX_DYNA. Float market
                // value is converted with DllCall.getMWord, while total market value is used as
                // decoded. Both are multiplied by 10000 and divided by priceUnit: 5000 with
                // priceUnit 100 becomes 500000 before unit formatting. The ratio text shows
                // m_nMarketPE divided by 100 to two places.
                try {
                    byte[] bb = DynaCodec.encode(mDyne);
                    NetDll.NetInterface.ASEC_INDEX_DYNA asecIndexDyna = new NetDll.NetInterface.ASEC_INDEX_DYNA();
                    DynaCodec.decode(asecIndexDyna, bb);
                    asecIndexDyna.floatMktValue = DllCall.getMWord(asecIndexDyna.m_mFloatMktValue);
                    String liutong = NumberUtil.getInstance().formatWithUnit(
                            (asecIndexDyna.floatMktValue * 10000.0f) / priceUnit,
                            mStatic.m_nPriceDigit
                    );
                    liutongshizhiTxt.setText(liutong);
                    String zongshizhi = NumberUtil.getInstance().formatWithUnit(
                            (asecIndexDyna.totalMtkValue * 10000.0f) / priceUnit,
                            mStatic.m_nPriceDigit
                    );
                    zongshiziTxt.setText(zongshizhi);
                    String syl = NumberUtil.getInstance().formatFixed(
                            asecIndexDyna.m_nMarketPE / 100,
                            2
                    );
                    shiyinglvTxt.setText(syl);
                } catch (CodecException e) {
                    e.printStackTrace();
                }
            }else if ( varietyCodeMarket == 13){
                // Only the two market-value texts are set for code 13; the ratio text is not
                // written in this branch or the next.
                liutongshizhiTxt.setText( "--");
                zongshiziTxt.setText( "--");
            } else{
                // Market value is shares × latest display price × 100. Example: lFloatIssued 1000,
                // m_dwNew 1250 and priceUnit 100 give 1000 × 12.5 × 100 = 1250000 before
                // formatting.
                String liutong = NumberUtil.getInstance().formatAmountSimple(
                        mStatic.lFloatIssued * (mDyne.m_dwNew / priceUnit) * 100f,
                        mStatic.m_nPriceDigit
                );
                liutongshizhiTxt.setText(liutong);
                String zongshizhi = NumberUtil.getInstance().formatAmountSimple(
                        mStatic.lTotalIssued * (mDyne.m_dwNew / priceUnit) * 100f,
                        mStatic.m_nPriceDigit
                );
                zongshiziTxt.setText(zongshizhi);
            }
        }
    }

    @Override
    protected void setHJData(TimePoint timePoint) {

    }
}
