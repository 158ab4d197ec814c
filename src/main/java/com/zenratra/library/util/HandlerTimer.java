/*
 * Periodic ticker. A Timer thread runs TickTask, which sends an empty message to the handler each
 * period, so the ticks are handled on the handler's own thread. schedule replaces any running
 * task, and stop cancels the timer; a later schedule then creates a new Timer.
 */
package com.zenratra.library.util;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class HandlerTimer {

	class TickTask extends TimerTask{
		private Handler handler;
		public TickTask(Handler handler){
			this.handler = handler;
		}


		@Override
		public void run() {
			// The handler is captured when schedule runs, so setHandler affects only the next
			// schedule; with a null handler, ticks do nothing.
			if(handler != null){
				handler.obtainMessage().sendToTarget();
			}
		}
	}


	private Handler handler;
	private TickTask task;
	private Timer timer = new Timer();

	public HandlerTimer(){

	}

	public HandlerTimer(Handler handler){
		this();
		this.handler = handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	public void start(long peroid){
		// Delay 0: the first tick fires at once and then repeats every peroid milliseconds.
		schedule(0, peroid);
	}
	public void schedule(long time, long peroid) {
		if(task != null){
			// Cancelling the previous task first keeps only one task ticking.
			task.cancel();
			task = null;
		}
		task = new TickTask(handler);
		// stop leaves timer null, and a cancelled Timer accepts no new tasks, so a fresh one is
		// created here.
		if (timer == null) {
			timer = new Timer();
		}
		timer.schedule(task, time, peroid);
	}

	public void stop() {
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}

		if(task != null){
			task.cancel();
			task = null;
		}

	}
}
