/*
 * Delivers list results to a Callback through a Handler. Messages whose what equals resultWhat
 * carry a List in obj, which is passed to onResult. BaseListActivity hands this handler out as
 * handler2.
 */
package com.zenratra.library.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zenratra.library.DljApplication;

import java.util.List;

public class ListLoader<T> {

	private Callback callback;
	private Context context = DljApplication.getInstance();

	private final int flags = 589824;
	private final int resultWhat = 9437185;

	private int requestId = -1;

	public ListLoader(Callback callback) {
		this.callback = callback;
	}
	/**
	 * Handler() binds to the Looper of the thread that constructs the loader, so that thread must
	 * have one, as the main thread does in BaseListActivity.onCreate.
	 */
	protected final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			int requestId = 0;
			List list;
			if (data != null) {
				requestId = data.getInt("req_id");
			}
			// Messages with any other what value are ignored.
			switch (msg.what) {
			case resultWhat:
				list = (List) msg.obj;
				callback.onResult(list);
				break;
			}
		}
	};

	public Handler getHandler() {
		return handler;
	}

	public interface Callback {
		void onResult(List<?> list);
	}
}
