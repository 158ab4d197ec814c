/*
 * Eagerly created singleton holding one dialog and one dismiss listener for the app; BaseActivity
 * registers itself as the listener and calls dismissDialog.
 */
package com.zenratra.library.util;

import android.app.Dialog;
import android.content.DialogInterface;

public class DialogManager {

	private static StringBuffer buffer = new StringBuffer();
	private static DialogManager instance = new DialogManager();

	private DialogInterface.OnDismissListener dismissListener;
	private Dialog dialog;
	public static DialogManager getInstance(){
		return instance;
	}
	public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
		getInstance().dismissListener = dismissListener;
	}
	/**
	 * Does nothing unless a dialog is held and showing; after dismissing, it drops both the dialog
	 * and the listener, so a second call is a no-op.
	 */
	public void dismissDialog(){
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
			dialog = null;
			if(dismissListener != null){
				dismissListener = null;
			}
		}
	}


}
