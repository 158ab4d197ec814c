/*
 * Binds an icon-and-text row holder: bind finds the image and text views by id and casts them into
 * the holder's icon and text fields, and unbind sets both to null.
 */
package com.obmelix.gold.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

public class IconTextAdapter$ViewHolder$$ViewBinder<T extends IconTextAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id fails at bind time with the field description in the message.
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
