/*
 * Lists banks as rows with a logo and a name. getView reuses a recycled row's ViewHolder from its
 * tag or inflates a new row, and bindItem fills the holder from the BankModel at that position.
 */
package com.obmelix.gold.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmelix.gold.R;
import com.obmelix.gold.model.BankModel;

public class IconTextAdapter extends ArrayAdapter {
    /**
     * Overwritten on every getView call; only the parameter passed to bindItem is used for
     * binding.
     */
    ViewHolder viewHolder;

    public IconTextAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            View view = (View) LayoutInflater.from(getContext()).inflate(R.layout.item_icontext,
                    null);
            viewHolder = new ViewHolder(view);
            convertView = view;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        bindItem(position, viewHolder);
        return convertView;
    }

    protected void bindItem(int position, ViewHolder viewHolder) {
        BankModel item = (BankModel) getItem(position);
        // A null item binds nothing, so a recycled row keeps the logo and name it showed before.
        if (item != null) {
            // getBanklogo must return a drawable resource id, since it is passed to
            // setImageResource.
            viewHolder.icon.setImageResource(item.getBanklogo());
            viewHolder.text.setText(item.getBankname());
        }
    }

    class ViewHolder {
        @Bind(R.id.icontext_img)
        ImageView icon;

        @Bind(R.id.icontext_text)
        TextView text;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
