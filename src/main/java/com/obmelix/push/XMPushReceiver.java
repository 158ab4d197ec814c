package com.obmelix.push;

import android.content.Context;

import com.obmelix.helper.BusEvents;
import com.obmelix.helper.PushRegistrar;
import com.obmelix.util.Logger;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XMPushReceiver extends PushMessageReceiver {

	private static String TAG = XMPushReceiver.class.getSimpleName();

	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {

		// Does nothing when no PushRegistrar instance exists.
		if (PushRegistrar.getInstance() != null) {
			PushRegistrar.getInstance().initialize(context, miPushMessage.getContent());
		}
	}

	/**
	 * Only the "register" command is handled. A zero from getResultCode() posts the first argument as the push
	 * token, which is null if there are no arguments; any other value is only logged.
	 */
	@Override
	public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
		String command = miPushCommandMessage.getCommand();
		List<String> arguments = miPushCommandMessage.getCommandArguments();
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		if ("register".equals(command)) {
			if (miPushCommandMessage.getResultCode() == 0L) {
				BusEvents.postPushToken(cmdArg1);
			} else {
				Logger.error(TAG, "XiaoMi Push Register Result:" + miPushCommandMessage.getResultCode());
			}
		}
	}


}
