/*
 * Bottom-gravity popup hosting a GiftWidget; the gift list, balance and give-click listener are
 * forwarded to it. initView finds the widget, calls showGiftPopup once during construction, and
 * installs a dismiss listener that calls dismissGiftPopup on every close. It slides in from 500 px
 * below over 200 ms and closes without a dismiss animation.
 */
package com.obmelix.view.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.obmelix.gold.R;
import com.obmelix.gold.model.Gift;
import com.obmelix.view.GiftWidget;

import java.util.List;

public class GiftPopup extends BasePopupWindow {
    private GiftWidget giftWidget;

    public GiftPopup(Activity activity) {
        super(activity);
        gravity = Gravity.BOTTOM;
    }

    @Override
    protected void initView(Activity activity) {
        giftWidget = (GiftWidget) contentView.findViewById(R.id.popup_gift_widget);
        giftWidget.showGiftPopup(activity);
        // The listener is installed through setOnDismissListener, so a later call to that method
        // replaces it.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                giftWidget.dismissGiftPopup();
            }
        });
    }

    public void setGifts(List<Gift> gifts) {
        giftWidget.setGifts(gifts);
    }

    public void setBalance(String balance) {
        giftWidget.setBalance(balance);
    }

    public void setOnGiftGiveClickListener(GiftWidget.OnGiftGiveClickListener giftGiveClickListener) {
        giftWidget.setOnGiftGiveClickListener(giftGiveClickListener);
    }


    @Override
    protected Animation createShowAnimation() {
        return createTranslateAnimation(500, 0, 200);
    }

    @Override
    protected View getDismissView() {
        return null;
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(activity).inflate(R.layout.popup_gift, null);
    }

    @Override
    public View getAnimatedView() {
        return contentView;
    }
}
