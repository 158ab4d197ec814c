/*
 * Connects a TradeChannelAdapter row holder to its row view: bind finds the image and text views
 * by id and casts them into the holder's fields, and unbind sets both back to null.
 */
package com.obmelix.gold.openaccount.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

public class TradeChannelAdapter$ViewHolder$$ViewBinder<T extends TradeChannelAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws here, with the field named in the message.
    view = finder.findRequiredView(source, R.id.icontext_img, "field 'icon'");
    target.icon = finder.castView(view, R.id.icontext_img, "field 'icon'");
    view = finder.findRequiredView(source, R.id.icontext_text, "field 'text'");
    target.text = finder.castView(view, R.id.icontext_text, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.icon = null;
    target.text = null;
  }
}
