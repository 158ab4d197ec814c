/*
 * Shows one centred text row per index type and reports taps on them. Rows are plain TextViews
 * built in code and styled only when first created. setData replaces the list, turning null into
 * empty, and refreshes. The listener is read at tap time, so setting it after the rows are shown
 * still takes effect.
 */
package com.talranix.kedelllibrary.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talranix.kedelllibrary.R;
import com.talranix.kedelllibrary.stock.KLineChartView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of lower-chart indexes beside the K-line chart in landscape. A tap on a row hands its
 * index type to the OnIndexSelectedListener.
 */
public class IndexLIstViewAdapter extends BaseAdapter {

    public interface OnIndexSelectedListener {
        void onIndexSelected(KLineChartView.IndexType type);
    }

    private Context context;
    private List<KLineChartView.IndexType> data = new ArrayList<KLineChartView.IndexType>();
    private OnIndexSelectedListener onIndexSelectedListener;

    public IndexLIstViewAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<KLineChartView.IndexType> data) {
        // A null list becomes an empty one, so getCount returns 0.
        this.data = data == null ? new ArrayList<KLineChartView.IndexType>() : data;
        notifyDataSetChanged();
    }

    public void setOnIndexSelectedListener(OnIndexSelectedListener listener) {
        this.onIndexSelectedListener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public KLineChartView.IndexType getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only ever hands out TextViews as rows.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setTextSize(12f);
            textView.setGravity(Gravity.CENTER);
            // Size, gravity and colour are set only on new views; recycled rows keep them.
            textView.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
        final KLineChartView.IndexType type = getItem(position);
        textView.setText(type.getLabel());
        // A new listener is attached on each bind, replacing the old one, so a recycled row
        // reports its current type rather than the one it showed before.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onIndexSelectedListener != null) {
                    onIndexSelectedListener.onIndexSelected(type);
                }
            }
        });
        return textView;
    }
}
