/*
 * Shows the error, confirm and trade-confirm dialogs through a FragmentManager, each under a fixed
 * tag so a new one replaces any dialog with the same tag. Every show method builds a transaction,
 * removes the previous fragment, adds the new dialog, commits with state loss allowed, and then
 * runs executePendingTransactions so the dialog attaches at once. The confirm variants wrap each
 * Runnable in a click listener that runs it and dismisses the dialog, and all of them do nothing
 * when the manager was built with a null FragmentManager.
 */
package com.obmelix.view.dialog;

import android.support.annotation.ColorInt;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.obmelix.gold.R;

public class DialogManager {
    protected FragmentManager fragmentManager;

    public final String tagName = getClass().getSimpleName();

    public DialogManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Replaces any fragment tagged "tip"; the button text and callback are set before
     * executePendingTransactions, which can create the dialog's view.
     */
    public void showError(String title, String message, @StringRes int buttonTextRes, final ErrorDialog.ErrorDialogCallback callback) {
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment prev = fragmentManager.findFragmentByTag("tip");
            if (prev != null) {
                transaction.remove(prev);
            }
            ErrorDialog dialog = ErrorDialog.newInstance(title, message);
            dialog.setButtonText(buttonTextRes);
            dialog.setListener(callback);

            transaction.add(dialog, "tip");
            // commitAllowingStateLoss lets this run after the host has saved its state, at the
            // cost of the change being lost if that state is later restored.
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * Uses the cancel and ok strings; cancel only dismisses, while ok runs the runnable and then
     * dismisses.
     */
    public void showConfirm(String message, String title, Runnable runnable) {
        showConfirm(message, title, R.string.cancel, R.string.ok, null, runnable);
    }

    public void showConfirm(String message, String title, @StringRes int cancelRes, @StringRes int okRes, Runnable mRunnable) {
        showConfirm(message, title, cancelRes, okRes, null, mRunnable);
    }

    /**
     * Shares the "confirm" tag with showTradeConfirm, so either one replaces the other.
     */
    public void showConfirm(String message, String title, @StringRes int leftBtnRes, @StringRes int rightBtnRes, final Runnable leftAction, final Runnable rightAction) {
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment prev = fragmentManager.findFragmentByTag("confirm");
            if (prev != null) {
                transaction.remove(prev);
            }
            final ConfirmDialog dialog = ConfirmDialog.newInstance(message, title);
            transaction.add(dialog, "confirm");
            transaction.commitAllowingStateLoss();
            // The commit is only queued, so the buttons set here are still in place when
            // executePendingTransactions below inflates the view; moving these after that call
            // would leave the buttons without the chosen text or listeners.
            dialog.setNegativeButton(leftBtnRes, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null action just dismisses the dialog; otherwise the action runs first and
                    // the dismiss follows.
                    if (leftAction != null) {
                        leftAction.run();
                    }
                    dialog.dismiss();
                }
            });
            dialog.setPositiveButton(rightBtnRes, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightAction != null) {
                        rightAction.run();
                    }
                    dialog.dismiss();
                }
            });
            // Runs the queued add now, so the dialog is attached before this method returns.
            fragmentManager.executePendingTransactions();

        }
    }

    /**
     * Same flow as the six-argument showConfirm, but with TradeConfirmDialog and its own layout.
     */
    public void showTradeConfirm(String message, String title, @StringRes int leftBtnRes, @StringRes int rightBtnRes, final Runnable leftAction, final Runnable rightAction) {
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment prev = fragmentManager.findFragmentByTag("confirm");
            if (prev != null) {
                transaction.remove(prev);
            }
            final TradeConfirmDialog dialog = TradeConfirmDialog.newInstance(message, title);
            transaction.add(dialog, "confirm");
            transaction.commitAllowingStateLoss();
            dialog.setNegativeButton(leftBtnRes, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leftAction != null) {
                        leftAction.run();
                    }
                    dialog.dismiss();
                }
            });
            dialog.setPositiveButton(rightBtnRes, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightAction != null) {
                        rightAction.run();
                    }
                    dialog.dismiss();
                }
            });
            fragmentManager.executePendingTransactions();

        }
    }

    /**
     * 确认框，设置左右按钮文字及文字颜色
     */

    public void showConfirm(String message, String title, @StringRes int leftBtnRes, @StringRes int rightBtnRes, final Runnable leftAction, final Runnable rightAction,
                            @ColorInt int leftBtnTextColor, @ColorInt int rightBtnTextColor) {
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment prev = fragmentManager.findFragmentByTag("confirm");
            if (prev != null) {
                transaction.remove(prev);
            }
            final ConfirmDialog dialog = ConfirmDialog.newInstance(message, title);
            transaction.add(dialog, "confirm");
            transaction.commitAllowingStateLoss();

            // Zero colors are skipped here, leaving the layout's default color, matching the same
            // check inside ConfirmDialog.
            if (leftBtnTextColor != 0) {
                dialog.setNegativeTextColor(leftBtnTextColor);
            }

            if (rightBtnTextColor != 0) {
                dialog.setPositiveTextColor(rightBtnTextColor);
            }

            dialog.setNegativeButton(leftBtnRes, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leftAction != null) {
                        leftAction.run();
                    }
                    dialog.dismiss();
                }
            });
            dialog.setPositiveButton(rightBtnRes, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightAction != null) {
                        rightAction.run();
                    }
                    dialog.dismiss();
                }
            });
            fragmentManager.executePendingTransactions();

        }
    }
}
