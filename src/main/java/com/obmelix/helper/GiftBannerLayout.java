/*
 * Shows gift banners stacked in a LinearLayout, queueing any that arrive while the layout is full.
 * showGift adds a new GiftBannerWidget only while the container holds at most one child, so at
 * most two banners are added this way. A banner reports its own end through onDismiss, which
 * removes it. The container's LayoutTransition then animates the remaining children, and each
 * transition end polls one queued gift and shows it.
 */
package com.obmelix.helper;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obmelix.view.GiftBannerWidget;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 礼物飘屏
 */
public class GiftBannerLayout implements GiftBannerWidget.GiftDismissListener {

	private Context context;

	private LinearLayout container;

	/**
	 * Unbounded queue, so offer always succeeds and excess gifts wait rather than being dropped.
	 */
	private final LinkedBlockingQueue<GiftMessage> pendingGifts = new LinkedBlockingQueue<GiftMessage>();

	public GiftBannerLayout(Context context, LinearLayout container) {
		this.context = context;
		this.container = container;
		this.container.setLayoutTransition(createLayoutTransition());
	}

	/**
	 * 创建LayoutTransition
	 *
	 * @return LayoutTransition动画
	 */
	public LayoutTransition createLayoutTransition() {
		LayoutTransition transition = new LayoutTransition();

		// With null animators, banners appear and vanish instantly; only the siblings that shift
		// are animated.
		transition.setAnimator(LayoutTransition.APPEARING, null);
		transition.setAnimator(LayoutTransition.DISAPPEARING, null);

		// LayoutTransition uses these change animators as templates for each shifted child, with
		// the child's real start and end bounds taking over these left, top, right and bottom
		// values.
		PropertyValuesHolder pvhLeft = PropertyValuesHolder.ofInt("left", 0, 1);

		PropertyValuesHolder pvhTop = PropertyValuesHolder.ofInt("top", 0, 1);

		PropertyValuesHolder pvhRight = PropertyValuesHolder.ofInt("right", 0, 1);

		PropertyValuesHolder pvhBottom = PropertyValuesHolder.ofInt("bottom", 0, 1);

		// scaleX stays at 1 throughout, so shifting banners move without resizing.
		final PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1f, 1f);

		ObjectAnimator animIn = ObjectAnimator.ofPropertyValuesHolder(this, pvhLeft, pvhTop, pvhRight, pvhBottom, pvhScaleX)
				.setDuration(transition.getDuration(LayoutTransition.CHANGE_APPEARING));

		ObjectAnimator animOut = ObjectAnimator.ofPropertyValuesHolder(this, pvhLeft, pvhTop, pvhRight, pvhBottom, pvhScaleX)
				.setDuration(transition.getDuration(LayoutTransition.CHANGE_DISAPPEARING));

		transition.setAnimator(LayoutTransition.CHANGE_APPEARING, animIn);
		transition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, animOut);
		// The end listener drives the queue: each finished transition gives one pending gift a
		// chance to show.
		transition.addTransitionListener(new TransitionEndListener());
		return transition;
	}

	/**
	 * 显示礼物飘屏
	 */
	public void showGift(String sourceName, String targetName, String giftName, String giftImage) {
		// With 0 or 1 children the gift is shown at once; with 2 or more it waits in the queue.
		if (container.getChildCount() > 1) {
			// 排队
			pendingGifts.offer(new GiftMessage(sourceName, targetName, giftName, giftImage));
		}
		else {
			GiftBannerWidget giftView = new GiftBannerWidget(context);
			giftView.setDismissListener(this);
			container.addView(giftView);
			giftView.show(sourceName, targetName, giftName, giftImage);
		}
	}

	@Override
	public void onDismiss(final View view) {
		// Removal is posted to the container's message queue, so it runs after the widget's
		// dismiss callback returns and triggers the disappearing transition.
		container.post(new Runnable() {
			@Override
			public void run() {
				container.removeView(view);
			}
		});
	}

	private class TransitionEndListener implements LayoutTransition.TransitionListener {
		@Override
		public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {

		}

		@Override
		public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
			// This fires after any transition type, including appearing ones. If a polled gift
			// still finds two children, showGift offers it again at the tail of the queue.
			GiftBannerLayout.this.container.post(new Runnable() {
				@Override
				public void run() {
					GiftMessage msg = pendingGifts.poll();
					if (msg != null) {
						showGift(msg.senderName, msg.receiverName, msg.giftName, msg.giftIcon);
					}
				}
			});
		}
	}

	private class GiftMessage {
		String senderName; // 赠送者
		String receiverName; // 接收者
		String giftName; // 礼物名
		String giftIcon; // 礼物图标

		private GiftMessage(String senderName, String receiverName, String giftName, String giftIcon) {
			this.senderName = senderName;
			this.receiverName = receiverName;
			this.giftName = giftName;
			this.giftIcon = giftIcon;
		}
	}
}
