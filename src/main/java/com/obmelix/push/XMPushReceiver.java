package com.obmelix.push;

import android.content.Context;

import com.obmelix.helper.BusEvents;
import com.obmelix.helper.PushRegistrar;
import com.obmelix.util.Logger;
import com.xiaomi.mipush.sdk.c_2;
import com.xiaomi.mipush.sdk.d_2;
import com.xiaomi.mipush.sdk.f_2;

import java.util.List;

public class XMPushReceiver extends f_2 {

	private static String TAG = XMPushReceiver.class.getSimpleName();

	@Override
	public void a(Context context, d_2 miPushMessage) {

		// Does nothing when no PushRegistrar instance exists.
		if (PushRegistrar.getInstance() != null) {
			PushRegistrar.getInstance().initialize(context, miPushMessage.c());
		}
	}

	/**
	 * Only the "register" command is handled. A zero from c() posts the first argument as the push
	 * token, which is null if there are no arguments; any other value is only logged.
	 */
	@Override
	public void a(Context context, c_2 miPushCommandMessage) {
		String command = miPushCommandMessage.a();
		List<String> arguments = miPushCommandMessage.b();
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		if ("register".equals(command)) {
			if (miPushCommandMessage.c() == 0L) {
				BusEvents.postPushToken(cmdArg1);
			} else {
				Logger.error(TAG, "XiaoMi Push Register Result:" + miPushCommandMessage.c());
			}
		}
	}


}
