/*
 * Shows the registration dialog through the inherited fragmentManager. Any fragment tagged
 * "confirm" is first removed in its own committed transaction. A new LiveRegisterDialog is then
 * added under the tag "tip". A null fragmentManager makes showRegister do nothing.
 */
package com.obmelix.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.obmelix.view.dialog.DialogManager;

public class TipDialogHelper extends DialogManager
{
    public TipDialogHelper(FragmentManager fragmentManager)
    {
        super(fragmentManager);
    }

    public void showRegister(LiveRegisterDialog.LiveRegisterListener callback)
    {
        if (fragmentManager != null)
        {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment confirmDialog = fragmentManager.findFragmentByTag("confirm");

            if (confirmDialog != null)
            {
                fragmentTransaction.remove(confirmDialog);
                fragmentTransaction.commit();
            }

            // A fresh dialog is created on every call. An earlier "tip" fragment is not looked up,
            // so repeated calls each add their own dialog.
            LiveRegisterDialog dialog = LiveRegisterDialog.newInstance();
            dialog.setListener(callback);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(dialog, "tip");
            fragmentTransaction.commit();
            // Runs the pending commits now, so the dialog is attached when showRegister returns.
            fragmentManager.executePendingTransactions();
        }
    }
}
