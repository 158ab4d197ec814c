/*
 * Maps numeric error codes to localized resource strings. Zero and negative codes are treated as
 * client or socket conditions and go to getSocketErrorMessage, while positive ones go through a
 * table for login or room entry. A code missing from a table falls back to a generic string
 * formatted with the code. Methods that take no Context use the application instance.
 */
package com.obmelix.helper;

import android.content.Context;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;

public class ErrorMessages {
	public static String getLoginErrorMessage(Context context, int err) {
		String errmsg;
		// 0 and negatives count as socket errors, so a login failing with -1002 shows the
		// no-network text.
		if (err <= 0) {
			errmsg = getSocketErrorMessage(context, err);
		} else {
			switch (err) {
			case 2101:
				errmsg = context.getString(R.string.error_login_forbidden);
				break;
			// 2103, 2104 and 2106 all show the same invalid-credentials text.
			case 2103:
				errmsg = context.getString(R.string.error_invalid_username_password);
				break;
			case 2104:
				errmsg = context.getString(R.string.error_invalid_username_password);
				break;
			case 2105:
				errmsg = context.getString(R.string.error_low_version);
				break;
			case 2106:
				errmsg = context.getString(R.string.error_invalid_username_password);
				break;
            case 2107:
                errmsg = context.getString(R.string.error_login_freezed);
                break;
			default:
				// E.g. 2102 yields the unknown-code text with 2102 inserted.
				errmsg = getUnknownErrorMessage(context, err);
				break;
			}
		}
		return errmsg;
	}

	public static String getOldPasswordErrorMessage(Context context, int err) {
		// The code is ignored; every value gives the same old-password message.
		return context.getString(R.string.error_old_password_error);
	}

	public static String getErrorMessage(int err) {
		Context context = JJCJApplication.getInstance();
		String errmsg;
		if (err <= 0) {
			errmsg = getSocketErrorMessage(context, err);
		} else {
			switch (err) {
			case 3101:
				errmsg = context.getString(R.string.error_room_forbidden);
				break;
			case 3201:
				errmsg = context.getString(R.string.error_room_need_password);
				break;
			case 3203:
				errmsg = context.getString(R.string.error_invalid_username_password);
				break;
			case 3404:
				errmsg = context.getString(R.string.error_room_not_found);
				break;
			case 3405:
				errmsg = context.getString(R.string.error_room_closed);
				break;
			case 3502:
				errmsg = context.getString(R.string.error_room_full);
				break;
			case 3505:
				errmsg = context.getString(R.string.error_low_version);
				break;
			case 3600:
				errmsg = context.getString(R.string.error_ticker_room);
				break;
			default:
				// Formats the string inline, giving the same text getUnknownErrorMessage would.
				errmsg = context.getString(R.string.error_unkonw_code, err);
				break;
			}
		}
		return errmsg;
	}

	public static String getSocketErrorMessage(Context context, int err) {
		String errmsg;
		// Codes absent here, such as -1003 or -1005, reach default and show their number.
		switch (err) {
		case 0:
			errmsg = context.getString(R.string.error_unkonw);
			break;
		case -1000:
			errmsg = context.getString(R.string.error_custom_server_unkown);
			break;
		case -1001:
			errmsg = context.getString(R.string.error_custom_server_unable);
			break;
		case -1002:
			errmsg = context.getString(R.string.error_custom_network_no);
			break;
		case -1004:
			errmsg = context.getString(R.string.error_custom_network_timeout);
			break;
		case -1006:
			errmsg = context.getString(R.string.error_custom_socket_close);
			break;
		default:
			errmsg = context.getString(R.string.error_unkonw_code, err);
			break;
		}
		return errmsg;
	}

	public static String getUnknownErrorMessage(Context context, int err) {
		return context.getString(R.string.error_unkonw_code, err);
	}

	public static String getKickOutMessage(int code) {
		Context context = JJCJApplication.getInstance();
		String msg;
		// Only 107 and 522 have their own texts; any other code gets the generic kick-out text.
		switch (code) {
		case 107:
			msg = context.getString(R.string.error_room_kick_out_same_id);
			break;
		case 522:
			msg = context.getString(R.string.error_room_kick_out_timeout);
			break;
		default:
			msg = context.getString(R.string.error_room_kick_out_other);
			break;
		}
		return msg;
	}
}
