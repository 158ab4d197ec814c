/*
 * Index-style quote header that inflates its own layout, binds twelve TextViews and fills them
 * from a DynaData snapshot. updateData scales the raw integer prices by 10^m_nPriceDigit. It
 * colours latest, high, open and low against the previous close, then writes the change and
 * percentage, amount, volume and amplitude. Last, it re-encodes the dynamic record as an index
 * record to read the up, down and flat counts. The TimePoint hook does nothing in this class.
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

public class HqDetailHeadZSView extends HqDetailHeadView {

    @Bind(R.id.zuoshuoTxt)
    TextView zuoshuoTxt;
    @Bind(R.id.kaiTxt)
    TextView kaiTxt;
    @Bind(R.id.maxTxt)
    TextView maxTxt;
    @Bind(R.id.minTxt)
    TextView minTxt;
    @Bind(R.id.zsTxt)
    TextView zsTxt;
    @Bind(R.id.zeTxt)
    TextView zeTxt;
    @Bind(R.id.zhfTxt)
    TextView zhfTxt;
    @Bind(R.id.zdzfTxt)
    TextView zdezdfTxt;
    @Bind(R.id.title)
    TextView newTxt;
    @Bind(R.id.zjsTxt)
    TextView zjsTxt;
    @Bind(R.id.pjsTxt)
    TextView pjsTxt;
    @Bind(R.id.djsTxt)
    TextView djsTxt;


    public HqDetailHeadZSView(Context context) {
        this(context,null);
    }

    public HqDetailHeadZSView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public HqDetailHeadZSView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // attachToRoot is true, so the layout's children become children of this view; this must
        // run before ButterKnife.bind(this) so the lookups can find them.
        LayoutInflater.from(context).inflate(R.layout.hq_detail_head_zs_layout,this,true);

        ButterKnife.bind(this);

    }

    /**
     * Left empty; this header takes its values only from updateData.
     */
    @Override
    protected void setHJData(TimePoint timePoint) {

    }

    @Override
    public void updateData(DynaData detail,byte SecTypeNum) {
        // A null detail leaves every field showing its previous text.
        if(detail != null){
            // Raw prices are integers scaled by 10^m_nPriceDigit; for example, a digit count of 2
            // gives a divisor of 100, so a raw 345678 shows as 3456.78.
            float digit = (float)Math.pow(10, detail.getSec_static().m_nPriceDigit);
            NetDll.NetInterface.SEC_STATIC sec_static=detail.getSec_static();
            NetDll.NetInterface.SEC_DYNA sec_dyna=detail.getSec_dyna();
            // The previous close, on the same scale, is the base for all colouring and for the
            // change figures below.
            double zuoshouValue = PriceUtil.getLastClose(sec_static, digit);

            //---- 最新
            float m_fLastValue_Cur= sec_dyna.m_dwNew/digit;
            // Each price is coloured by comparing it with the previous close and formatted to
            // m_nPriceDigit decimals.
            SpannableString newTxtSpan = StockColorFormatter.buildColoredDiff(m_fLastValue_Cur, zuoshouValue, sec_static.m_nPriceDigit, false);
            newTxt.setText(newTxtSpan);
            //---- 最高
            float m_fHighValue_Cur= sec_dyna.m_dwHigh/digit;
            SpannableString highTxtSpan = StockColorFormatter.buildColoredDiff(m_fHighValue_Cur, zuoshouValue, sec_static.m_nPriceDigit, false);
            maxTxt.setText(highTxtSpan);
            //----- 开盘
            float m_fOpenValue_Cur= sec_dyna.m_dwOpen/digit;
            SpannableString openTxtSpan = StockColorFormatter.buildColoredDiff(m_fOpenValue_Cur, zuoshouValue, sec_static.m_nPriceDigit, false);
            kaiTxt.setText(openTxtSpan);
            //----- 前收
            zuoshuoTxt.setText(zuoshouValue + "");
            //---- 最低
            float m_fLowValue_Cur=sec_dyna.m_dwLow/digit;
            SpannableString lowTxtSpan = StockColorFormatter.buildColoredDiff(m_fLowValue_Cur, zuoshouValue, sec_static.m_nPriceDigit, false);
            minTxt.setText(lowTxtSpan);
            //---- 涨跌幅
            StockColorFormatter.setDiffAndPercent(getContext(),sec_dyna.m_dwNew/digit,zuoshouValue,false,sec_static.m_nPriceDigit,false,zdezdfTxt);
            //--- 总额
            NumberUtil.getInstance();
            String totalStr=NumberUtil.formatAmountSimple(sec_dyna.lAmount,sec_static.m_nPriceDigit);
            zeTxt.setText(totalStr);
            //--- 总手
            NumberUtil.getInstance();
            String zszhStr= NumberUtil.formatAmountSimple(sec_dyna.lVolume,sec_static.m_nPriceDigit);
            zsTxt.setText(zszhStr);
            //---振幅=(最高-最低)*100/左收
            float mText = sec_static.m_dwLastClose == 0 ? 0 : (sec_dyna.m_dwHigh - sec_dyna.m_dwLow)*100.0f/sec_static.m_dwLastClose;
            // An exact zero, from a flat range or a zero close, gets a fixed string and skips the
            // formatter.
            if(mText == 0){
                zhfTxt.setText("0.00%");
            }else{
                NumberUtil.getInstance();
                String _mText = String.format("%s%%", NumberUtil.formatFixed(mText, 2));
                zhfTxt.setText(_mText);
            }
            //---- 涨家数--跌家数--平家数
            try {

                // Round-trips the dynamic record through DynaCodec bytes, so the same data can be
                // read through the ASEC_INDEX_DYNA layout, which exposes the up, down and flat
                // arrays.
                byte[] asec_index_dyna= DynaCodec.encode(sec_dyna);
                NetDll.NetInterface.ASEC_INDEX_DYNA aDyna = new NetDll.NetInterface.ASEC_INDEX_DYNA();
                DynaCodec.decode(aDyna, asec_index_dyna);
                short[] down = aDyna.m_dwDown;
                short[] up = aDyna.m_dwUp;
                short[] plane = aDyna.m_dwPlane;
                // Only element 1 of each array is shown; an array shorter than two would throw
                // ArrayIndexOutOfBoundsException, which the CodecException handler does not catch.
                zjsTxt.setText(((int)up[1] + ""));
                djsTxt.setText(((int)down[1] + ""));
                pjsTxt.setText(((int)plane[1] + ""));

            } catch (CodecException e) {
                // On a codec failure the three count fields keep their old text, while the fields
                // above are already updated.
                e.printStackTrace();
            }
        }
    }
}
