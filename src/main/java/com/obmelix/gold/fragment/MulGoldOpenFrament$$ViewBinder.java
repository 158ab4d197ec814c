/*
 * Wires the views of the fragment's inflated layout into the matching fields of a
 * MulGoldOpenFrament and routes their clicks to its single onClick(View) handler; unbind later
 * clears those same fields. Each lookup goes through findRequiredView, which throws with the given
 * description when the id is absent from the layout, and castView, which throws the same way when
 * the view is not of the field's type. Clicks go through DebouncingOnClickListener, which ignores
 * further clicks until the main thread has finished with the previous one, so a double tap does
 * not launch two screens.
 */
package com.obmelix.gold.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;
import com.obmelix.view.pullview.PullToRefreshView;

public class MulGoldOpenFrament$$ViewBinder<T extends MulGoldOpenFrament> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the member in the exception message; it has no effect when the
    // view is found.
    view = finder.findRequiredView(source, R.id.tx_pufabank_name, "field 'txPufabankName'");
    target.txPufabankName = finder.castView(view, R.id.tx_pufabank_name, "field 'txPufabankName'");
    view = finder.findRequiredView(source, R.id.tv_pufa_openguide, "field 'tvPufaOpenguide' and method 'onClick'");
    target.tvPufaOpenguide = finder.castView(view, R.id.tv_pufa_openguide, "field 'tvPufaOpenguide'");
    // Every listener passes the clicked view itself, so the target's switch on getId() picks the
    // action; one handler serves all eight clickable ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.openaccount_bt_pufa, "field 'openaccountBtPufa'");
    target.openaccountBtPufa = finder.castView(view, R.id.openaccount_bt_pufa, "field 'openaccountBtPufa'");
    view = finder.findRequiredView(source, R.id.tx_guangxi_name, "field 'txGuangxiName'");
    target.txGuangxiName = finder.castView(view, R.id.tx_guangxi_name, "field 'txGuangxiName'");
    view = finder.findRequiredView(source, R.id.tv_guangxi_openguide, "field 'tvGuangxiOpenguide' and method 'onClick'");
    target.tvGuangxiOpenguide = finder.castView(view, R.id.tv_guangxi_openguide, "field 'tvGuangxiOpenguide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.openaccount_bt_submit, "field 'openaccountBtSubmit' and method 'onClick'");
    target.openaccountBtSubmit = finder.castView(view, R.id.openaccount_bt_submit, "field 'openaccountBtSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tx_ningbobank_name, "field 'txNingbobankName'");
    target.txNingbobankName = finder.castView(view, R.id.tx_ningbobank_name, "field 'txNingbobankName'");
    view = finder.findRequiredView(source, R.id.pufaLayout, "field 'pufaLayout' and method 'onClick'");
    target.pufaLayout = finder.castView(view, R.id.pufaLayout, "field 'pufaLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pinganLayout, "field 'pinganLayout' and method 'onClick'");
    target.pinganLayout = finder.castView(view, R.id.pinganLayout, "field 'pinganLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ningboLayout, "field 'ningboLayout' and method 'onClick'");
    target.ningboLayout = finder.castView(view, R.id.ningboLayout, "field 'ningboLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The guangxi container is bound as a field only, with no click listener; the fragment uses it
    // just to hide it.
    view = finder.findRequiredView(source, R.id.gaungxiLayout, "field 'gaungxiLayout'");
    target.gaungxiLayout = finder.castView(view, R.id.gaungxiLayout, "field 'gaungxiLayout'");
    view = finder.findRequiredView(source, R.id.prv_open_channel, "field 'prvTradeChannel'");
    target.prvTradeChannel = finder.castView(view, R.id.prv_open_channel, "field 'prvTradeChannel'");
    // This view and the next have no field on the target; they are looked up only to attach a
    // click listener, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_pinagan_openguide, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ningbo_openguide, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the twelve fields set in bind, so the fragment stops holding views once its view
   * is destroyed; the listeners stay on the views themselves, and any callback that runs later
   * must check these fields for null.
   */
  @Override public void unbind(T target) {
    target.txPufabankName = null;
    target.tvPufaOpenguide = null;
    target.openaccountBtPufa = null;
    target.txGuangxiName = null;
    target.tvGuangxiOpenguide = null;
    target.openaccountBtSubmit = null;
    target.txNingbobankName = null;
    target.pufaLayout = null;
    target.pinganLayout = null;
    target.ningboLayout = null;
    target.gaungxiLayout = null;
    target.prvTradeChannel = null;
  }
}
