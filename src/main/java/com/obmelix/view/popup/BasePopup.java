/*
 * Popups supply their root view and a separate view to animate.
 */
package com.obmelix.view.popup;

import android.view.View;

public interface BasePopup {

    View getPopupView();

    public View getAnimaView();
}
