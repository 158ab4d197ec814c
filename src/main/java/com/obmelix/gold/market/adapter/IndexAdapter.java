/*
 * Array adapter for index tiles, each one third of the screen wide, that show a DynaData's name,
 * current value and change. Prices come in as scaled integers: the static record's m_nPriceDigit
 * gives the number of decimal places, and values are divided by 10 to that power before
 * StockColorFormatter formats and colours them. An item with no dynamic data shows only its name.
 */
package com.obmelix.gold.market.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenratra.library.adapter.MyArrayAdapter;
import com.zenratra.library.util.DensityUtil;
import com.zenratra.library.util.StockColorFormatter;
import com.obmelix.gold.R;
import com.obmelix.gold.market.moden.DynaData;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;
import com.obmelix.util.StockListManager;

public class IndexAdapter extends MyArrayAdapter<DynaData> {

    /**
     * Screen width divided by 3 with integer division, e.g. 1080 px gives 360 px per tile.
     */
    int itemWidth;

    /**
     * Constructor
     *
     * @param context The current context.
     */
    public IndexAdapter(Context context) {
        super(context, 0);
        // The cast needs an Activity context; any other Context throws ClassCastException.
        itemWidth = DensityUtil.getScreenWidth((Activity) context) / 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.index_view_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            // The width is set only when the view is first created, and recycled views keep it.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            convertView.setLayoutParams(param);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DynaData dynaData = getItem(position);
        NetDll.NetInterface.SEC_STATIC marketInfo = dynaData.getSec_static();
        NetDll.NetInterface.SEC_DYNA dynaField = dynaData.getSec_dyna();
        // e.g. m_nPriceDigit 2 gives a divisor of 100, so an m_dwNew of 325012 is shown as
        // 3250.12.
        double divisor = Math.pow(10, marketInfo.m_nPriceDigit);
        double dClosePrice = StockListManager.getScaledPrice(marketInfo, divisor);
        viewHolder.name.setText(StockListManager.normalizeIndexName(marketInfo.utf8Name));
        // Both value fields are emptied so that a recycled view does not keep another item's
        // numbers.
        if (dynaField == null) {
            viewHolder.SHDianWei.setText("");
            viewHolder.SHDes.setText("");
            return convertView;
        }
        viewHolder.SHDianWei.setText(StockColorFormatter.buildColoredDiff(dynaField.m_dwNew / divisor, dClosePrice, marketInfo.m_nPriceDigit, false));
        StockColorFormatter.setDiffAndPercent(getContext(), dynaField.m_dwNew / divisor, dClosePrice, false, marketInfo.m_nPriceDigit, false, viewHolder.SHDes);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.SHDianWei)
        TextView SHDianWei;
        @Bind(R.id.SHDes)
        TextView SHDes;
        @Bind(R.id.name)
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
