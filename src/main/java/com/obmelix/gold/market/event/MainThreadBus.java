/*
 * Wraps a single static Otto Bus that accepts any thread, and delivers each post made through it
 * on the main thread. Posts made on the main looper go straight through, and others are queued to
 * it via a Handler. register and unregister act at once on the calling thread, and every
 * MainThreadBus instance shares the same inner bus.
 */
package com.obmelix.gold.market.event;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class MainThreadBus extends Bus {
	private static MainThreadBus instance;
	private Handler mainHandler;
	private static final Bus bus = new Bus(ThreadEnforcer.ANY);

	public static Bus getInstance() {
		if (instance == null) {
			instance = new MainThreadBus();
		}
		return instance;
	}

	public MainThreadBus() {
		mainHandler = new Handler(Looper.getMainLooper());
	}

	@Override
	public void register(Object object) {
		bus.register(object);
	}

	@Override
	public void unregister(Object object) {
		bus.unregister(object);
	}

	@Override
	public void post(final Object event) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			bus.post(event);
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					bus.post(event);
				}
			});
		}
	}

}
