/*
 * Shows gift banners in a LinearLayout with at most two on screen, queuing the rest. show adds a
 * GiftBannerWidget when the container has room and otherwise stores the banner's text in a FIFO
 * queue. When a widget reports dismissal, onDismiss removes it. The layout transition's end
 * callback then takes the next queued banner while space remains. Removal and refill both run
 * later through container.post.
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

public class GiftBannerQueue implements GiftBannerWidget.GiftDismissListener {
	/**
	 * Unbounded, so offer always succeeds; banners wait here in arrival order.
	 */
	private final LinkedBlockingQueue<BannerInfo> queue = new LinkedBlockingQueue<BannerInfo>();

	private Context context;
	private LinearLayout container;

	public GiftBannerQueue(Context context, LinearLayout container) {
		this.context = context;
		this.container = container;
		// The queue depends on this transition, since its end callback is the only place queued
		// banners are taken.
		this.container.setLayoutTransition(createLayoutTransition());
	}

	public LayoutTransition createLayoutTransition() {
		LayoutTransition transition = new LayoutTransition();
		// Null appear and disappear animators let banners enter and leave without animation; only
		// siblings shifting position are animated.
		transition.setAnimator(LayoutTransition.APPEARING, null);
		transition.setAnimator(LayoutTransition.DISAPPEARING, null);

		// The 0 and 1 values only name the bound properties; LayoutTransition supplies each
		// changing view's real start and end bounds and sets the view as the animator's target.
		PropertyValuesHolder pvhLeft = PropertyValuesHolder.ofInt("left", 0, 1);
		PropertyValuesHolder pvhTop = PropertyValuesHolder.ofInt("top", 0, 1);
		PropertyValuesHolder pvhRight = PropertyValuesHolder.ofInt("right", 0, 1);
		PropertyValuesHolder pvhBottom = PropertyValuesHolder.ofInt("bottom", 0, 1);
		PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1f, 1f);
		ObjectAnimator changeIn = ObjectAnimator.ofPropertyValuesHolder(this, pvhLeft, pvhTop, pvhRight, pvhBottom, pvhScaleX)
				.setDuration(transition.getDuration(LayoutTransition.CHANGE_APPEARING));
		ObjectAnimator changeOut = ObjectAnimator.ofPropertyValuesHolder(this, pvhLeft, pvhTop, pvhRight, pvhBottom, pvhScaleX)
				.setDuration(transition.getDuration(LayoutTransition.CHANGE_DISAPPEARING));

		transition.setAnimator(LayoutTransition.CHANGE_APPEARING, changeIn);
		transition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, changeOut);
		transition.addTransitionListener(new TransitionCallback());
		return transition;
	}

	public void show(String senderName, String receiverName, String giftName, String giftCount) {
		// More than one child means two banners are showing, so a third is queued; with zero or
		// one child the banner is added at once.
		if (container.getChildCount() > 1) {
			queue.offer(new BannerInfo(senderName, receiverName, giftName, giftCount));
		} else {
			GiftBannerWidget bannerWidget = new GiftBannerWidget(context);
			bannerWidget.setDismissListener(this);
			container.addView(bannerWidget);

			bannerWidget.show(senderName, receiverName, giftName, giftCount);
		}
	}

	@Override
	public void onDismiss(final View view) {
		// Removal is posted so it runs after the dismiss callback returns; the layout change then
		// goes through the transition above, whose end callback checks the queue.
		container.post(new Runnable() {
			@Override
			public void run() {
				container.removeView(view);
			}
		});
	}

	private class BannerInfo {
		String senderName;
		String receiverName;
		String giftName;
		String giftCount;

		private BannerInfo(String senderName, String receiverName, String giftName, String giftCount) {
			this.senderName = senderName;
			this.receiverName = receiverName;
			this.giftName = giftName;
			this.giftCount = giftCount;
		}
	}

	private class TransitionCallback implements LayoutTransition.TransitionListener {
		@Override
		public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
		}

		@Override
		public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
			// Runs for every view and transition type that ends, so the check may repeat; each run
			// takes at most one banner.
			GiftBannerQueue.this.container.post(new Runnable() {
				@Override
				public void run() {
					// poll returns null on an empty queue, so nothing happens.
					// While the container is full the queued banner stays at the head of the queue.
					BannerInfo info = container.getChildCount() > 1 ? null : queue.poll();
					if (info != null) {
						// The container has room, so show adds this banner at once.
						show(info.senderName, info.receiverName, info.giftName, info.giftCount);
					}
				}
			});
		}
	}
}
