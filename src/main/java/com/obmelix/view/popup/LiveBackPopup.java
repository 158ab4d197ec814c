/*
 * A small focusable popup with one back button, and tapping that button dismisses the underlying
 * PopupWindow. showBelow anchors it as a drop-down under a given view, shifted down by 60 dp after
 * DensityUtil.dip2px converts it to pixels. It has no show animation and no dismiss view.
 */
package com.obmelix.view.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import com.zenratra.library.util.DensityUtil;
import com.obmelix.gold.R;

public class LiveBackPopup extends BasePopupWindow {

  private Button backButton;

  public LiveBackPopup(Activity activity, int width, int height, int gravity) {
    super(activity, width, height, gravity);
  }

  @Override
  protected boolean isFocusable() {
    return true;
  }

  @Override
  protected void initView(Activity activity) {

    backButton = (Button) contentView.findViewById(R.id.live_back_btn);

    backButton.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View v) {
	  // Dismisses the PopupWindow directly.
	  popupWindow.dismiss();
	}
      });

  }

  public void showBelow(View view ){
    // The horizontal offset is 0, so the popup lines up with the anchor's left edge. The vertical
    // offset is the converted 60 dp value.
    int height = DensityUtil.dip2px(activity,60f);
    popupWindow.showAsDropDown(view,0,height);
  }

  @Override
  protected Animation createShowAnimation() {
    return null;
  }

  @Override
  protected View getDismissView() {
    return null;
  }

  @Override
  public View createContentView() {
    // Inflated with a null parent, so the root's own layout_* attributes in popup_live_back are
    // not applied.
    return LayoutInflater.from(activity).inflate(R.layout.popup_live_back, null);
  }

  @Override
  public View getAnimatedView() {
    return contentView;
  }
}
