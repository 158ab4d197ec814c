/*
 * Base for the dialog fragments here, which keep title, cancel flag and message in the fragment's
 * argument Bundle. The static put helpers fill that Bundle before setArguments; onCreate reads it
 * back through loadArguments and applies the cancel flag, so a subclass overrides loadArguments to
 * pull any extra fields.
 */
package com.obmelix.view.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {
    protected int dialogId;
    protected String title;
    protected boolean cancelable;

    protected void loadArguments(Bundle args) {
        dialogId = args.getInt("extra_dialog_id");
        title = args.getString("extra_dialog_title_key");
        cancelable = args.getBoolean("extra_dialog_cancelable");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before onCreate, since loadArguments reads the Bundle without a
        // null check.
        loadArguments(getArguments());
        this.setCancelable(cancelable);
    }

    protected static void putTitle(Bundle args, String title) {
        args.putString("extra_dialog_title_key", title);
    }

    protected static void putCancelable(Bundle args, boolean cancelable) {
        args.putBoolean("extra_dialog_cancelable", cancelable);
    }

    protected static void putMessage(Bundle args, String message) {
        args.putString("extra_dialog_message_key", message);
    }

    protected String getMessage() {
        Bundle args = getArguments();
        return args == null ? null : args.getString("extra_dialog_message_key");
    }

    protected void setListener(DialogCallback listener) {
    }

    public interface DialogCallback {
    }
}
