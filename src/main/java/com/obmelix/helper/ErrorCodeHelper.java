/*
 * Turns numeric error codes into localized messages from string resources, with one mapping per
 * context: room-server login, account login, gift giving and buying secrets. In the first three
 * mappings, codes at or below zero go through getCustomError, and positive codes go through the
 * mapping's own switch. Any unmatched code falls back to the error_unkonw_code format string
 * filled with the code, so every method returns a message. The same number can mean different
 * things by context: 101 is both a login error and a room error, so the caller must pick the
 * method that matches the request that failed.
 */
package com.obmelix.helper;

import android.content.Context;

import com.obmelix.gold.R;

public class ErrorCodeHelper {
    /**
     * The login, gift and secrets codes are public so callers can compare server replies with
     * them; the room codes below are private and used only inside getRoomServerLoginError.
     */
    public static final int ERROR_CODE_LOGIN_101 = 101;
    public static final int ERROR_CODE_LOGIN_103 = 103;
    public static final int ERROR_CODE_LOGIN_104 = 104;
    public static final int ERROR_CODE_LOGIN_105 = 105;
    public static final int ERROR_CODE_LOGIN_106 = 106;
    public static final int ERROR_CODE_LOGIN_107 = 107;
    public static final int ERROR_CODE_GIFT_205 = 205;
    public static final int ERROR_CODE_GIFT_204 = 204;
    public static final int ERROR_CODE_GIFT_202 = 202;
    /**
     * Same value as ERROR_CODE_LOGIN_101, but it maps to a different message.
     */
    private static final int ERROR_CODE_ROOM_101 = 101;
    private static final int ERROR_CODE_ROOM_201 = 201;
    private static final int ERROR_CODE_ROOM_203 = 203;
    private static final int ERROR_CODE_ROOM_404 = 404;
    private static final int ERROR_CODE_ROOM_405 = 405;
    private static final int ERROR_CODE_ROOM_502 = 502;
    private static final int ERROR_CODE_ROOM_505 = 505;
    /**
     * These small values mean something only to getBuySecretsError, which has no branch for zero
     * or below, so 0 there yields the formatted unknown-code text rather than getCustomError's
     * text.
     */
    public static final int ERROR_CODE_SECRETS_BUY_1 = 1;
    public static final int ERROR_CODE_SECRETS_BUY_2 = 2;
    public static final int ERROR_CODE_SECRETS_BUY_3 = 3;

    public static String getRoomServerLoginError(Context context, int errorCode) {
        String message;
        // Example: -1002 goes to getCustomError and gives error_custom_network_no, while 101 gives
        // error_room_forbidden.
        if (errorCode <= 0) {
            message = getCustomError(context, errorCode);
        } else {
            switch (errorCode) {
                case ERROR_CODE_ROOM_101:
                    message = context.getString(R.string.error_room_forbidden);
                    break;
                case ERROR_CODE_ROOM_201:
                    message = context.getString(R.string.error_room_need_password);
                    break;
                case ERROR_CODE_ROOM_203:
                    message = context.getString(R.string.error_invalid_username_password);
                    break;
                case ERROR_CODE_ROOM_404:
                    message = context.getString(R.string.error_room_not_found);
                    break;
                case ERROR_CODE_ROOM_405:
                    message = context.getString(R.string.error_room_full);
                    break;
                // Codes 405 and 502 both produce the room-full message.
                case ERROR_CODE_ROOM_505:
                    message = context.getString(R.string.error_low_version);
                    break;
                case ERROR_CODE_ROOM_502:
                    message = context.getString(R.string.error_room_full);
                    break;
                default:
                    // For an unlisted code such as 300, String.format inserts 300 into the
                    // error_unkonw_code text.
                    message = String.format(context.getString(R.string.error_unkonw_code), errorCode);
                    break;
            }
        }
        return message;
    }

    public static String getLoginError(Context context, int errorCode) {
        String message;
        if (errorCode <= 0) {
            message = getCustomError(context, errorCode);
        } else {
            switch (errorCode) {
                case ERROR_CODE_LOGIN_101:
                    message = context.getString(R.string.error_login_forbidden);
                    break;
                // Codes 103, 104 and 106 all yield the same invalid-username-or-password message.
                case ERROR_CODE_LOGIN_103:
                    message = context.getString(R.string.error_invalid_username_password);
                    break;
                case ERROR_CODE_LOGIN_104:
                    message = context.getString(R.string.error_invalid_username_password);
                    break;
                case ERROR_CODE_LOGIN_105:
                    message = context.getString(R.string.error_low_version);
                    break;
                case ERROR_CODE_LOGIN_106:
                    message = context.getString(R.string.error_invalid_username_password);
                    break;
                case ERROR_CODE_LOGIN_107:
                    message = context.getString(R.string.error_login_freezed);
                    break;
                default:
                    message = String.format(context.getString(R.string.error_unkonw_code), errorCode);
                    break;
            }
        }
        return message;
    }

    /**
     * Only 0 and five negative codes have their own text; others, such as -1003 or -1005, fall
     * through to the formatted unknown-code message.
     */
    public static String getCustomError(Context context, int errorCode) {
        String message;
        switch (errorCode) {
            case 0:
                message = context.getString(R.string.error_unkonw);
                break;
            case -1000:
                message = context.getString(R.string.error_custom_server_unkown);
                break;
            case -1001:
                message = context.getString(R.string.error_custom_server_unable);
                break;
            case -1002:
                message = context.getString(R.string.error_custom_network_no);
                break;
            case -1004:
                message = context.getString(R.string.error_custom_network_timeout);
                break;
            case -1006:
                message = context.getString(R.string.error_custom_socket_close);
                break;
            default:
                message = String.format(context.getString(R.string.error_unkonw_code), errorCode);
                break;
        }
        return message;
    }

    /**
     * Example: 202 gives the insufficient-balance message, the same string getBuySecretsError uses
     * for its code 2.
     */
    public static String getGiveGiftError(Context context, int errorCode) {
        String message;
        if (errorCode <= 0) {
            message = getCustomError(context, errorCode);
        } else {
            switch (errorCode) {
                case ERROR_CODE_GIFT_202:
                    message = context.getString(R.string.error_balance_insufficient);
                    break;
                case ERROR_CODE_GIFT_204:
                    message = context.getString(R.string.error_gift_server_error);
                    break;

                case ERROR_CODE_GIFT_205:
                    message = context.getString(R.string.error_gift_not_found);
                    break;
                default:
                    message = String.format(context.getString(R.string.error_unkonw_code), errorCode);
                    break;
            }
        }
        return message;
    }

    public static String getBuySecretsError(Context context, int buySecretError) {
        String message;
        switch (buySecretError) {
            case ERROR_CODE_SECRETS_BUY_1:
                message = context.getString(R.string.error_secrtes_not_found);
                break;
            case ERROR_CODE_SECRETS_BUY_2:
                message = context.getString(R.string.error_balance_insufficient);
                break;
            case ERROR_CODE_SECRETS_BUY_3:
                message = context.getString(R.string.error_secrtes_server_error);
                break;
            default:
                message = String.format(context.getString(R.string.error_unkonw_code), buySecretError);
                break;
        }
        return message;
    }
}
