/*
 * Shows modal prompts through one shared instance that holds at most one alert dialog and one
 * progress dialog, each behind a soft reference. Every show method first closes both slots, so
 * showing an alert removes any progress dialog and the reverse. Buttons default to closing the
 * dialog when no listener is given. Two-button dialogs all pass through showReallyDialog. Progress
 * dialogs can close themselves through a Timer, and each close or new show cancels that Timer.
 * Dialogs whose Context is a finishing Activity are built but not shown.
 */
package com.jalreria.erp.utils;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalreria.erp.custom.view.MyAlertDialog;
import com.jalreria.erp.custom.view.MyProgressDialog;

import java.lang.ref.SoftReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Dialog and progress dialog prompts
 */
public class PromptUtil {

    /**
     * Created on the first getInstance call; every caller shares this instance and so the same two
     * dialog slots.
     */
    private static PromptUtil sIntance = null;
    /**
     * Held softly, so the dialog and the Context it was built with can be reclaimed under memory
     * pressure; each accessor checks both the reference and its referent before use.
     */
    private SoftReference<MyAlertDialog> mMyDialog;
    /**
     * Slot for the progress dialog; a non-null reference here is exactly what
     * isProgressDialogShowing reports.
     */
    private SoftReference<MyProgressDialog> mMyProgressDialog;
    /**
     * Pending auto-close for the progress dialog, set only when a timeout above one second was
     * given.
     */
    private Timer mTimer;

    private PromptUtil() {

    }

    public static PromptUtil getInstance() {
        if (sIntance == null) {
            sIntance = new PromptUtil();
        }
        return sIntance;
    }

    // ------------------------------------------Prompt------------------------------------------//
    public void showPrompts(Context context, int message) {
        // Resolves the string resource id and delegates; an unknown id makes getString throw
        // before any dialog is touched.
        showPrompts(context, context.getString(message));
    }

    public void showPrompts(Context context, String message) {
        // A null listener means the confirm button simply closes the dialog.
        showDialog(context, message, null);
    }

    public void showPrompts(Context context, int message, View.OnClickListener listener) {
        showPrompts(context, context.getString(message), listener);
    }

    public void showPrompts(Context context, String message, View.OnClickListener listener) {
        showDialog(context, message, listener);
    }

    public void closePrompt() {
        closeDialog();
    }

    // ------------------------------------------Dialog------------------------------------------//
    public void closeDialog() {
        // Does nothing if no dialog was shown or the soft referent was already collected; the
        // field is cleared only after a real dismiss.
        if (mMyDialog != null && mMyDialog.get() != null) {
            mMyDialog.get().dismiss();
            mMyDialog = null;
        }
    }

    public void showDialog(Context context, int message, OnClickListener listener) {
        showDialog(context, context.getString(message), listener);
    }

    public void showDialog(Context context, String message, OnClickListener listener) {
        try {
            // Both slots are closed first so at most one prompt is on screen; closeProgressDialog
            // also cancels any pending auto-close timer.
            closeDialog();
            closeProgressDialog();
            // Passing false here, where showReallyDialog passes true, is the only constructor
            // difference between the one-button and two-button forms.
            MyAlertDialog myAlertDialog = new MyAlertDialog(context, false);
            mMyDialog = new SoftReference<>(myAlertDialog);
            myAlertDialog.setMessage(message);
            // Back presses cannot dismiss it, so only the button listeners close it.
            myAlertDialog.setCancelable(false);
            myAlertDialog.setHideTitle(true);
            myAlertDialog.setConfrimButtonText("确认");
            if (listener == null) {
                myAlertDialog.setConfrimButtonListener((View view) -> closeDialog());
            } else {
                myAlertDialog.setConfrimButtonListener(listener);
            }
            // Attaching a window to a finishing Activity fails, so that case is skipped; the
            // unshown dialog still sits in mMyDialog, and dialogIsShowing then reports false for
            // it.
            if (context instanceof Activity) {
                Activity act = (Activity) context;
                if (!act.isFinishing()) {
                    myAlertDialog.show();
                }
            } else {
                myAlertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the String version, for styled text.
     */
    public void showDialog(Context context, SpannableStringBuilder message, OnClickListener listener) {
        try {
            closeDialog();
            closeProgressDialog();
            MyAlertDialog myAlertDialog = new MyAlertDialog(context, false);
            mMyDialog = new SoftReference<>(myAlertDialog);
            myAlertDialog.setMessage(message);
            myAlertDialog.setCancelable(false);
            myAlertDialog.setHideTitle(true);
            myAlertDialog.setConfrimButtonText("确认");
            if (listener == null) {
                myAlertDialog.setConfrimButtonListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        closeDialog();
                    }
                });
            } else {
                myAlertDialog.setConfrimButtonListener(listener);
            }
            if (context instanceof Activity) {
                Activity act = (Activity) context;
                if (!act.isFinishing()) {
                    myAlertDialog.show();
                }
            } else {
                myAlertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialog(Context context, int message, OnClickListener confirmListener,
                           OnClickListener cancelListener) {
        showDialog(context, context.getString(message), confirmListener, cancelListener);
    }

    public void showDialog(Context context, String message, OnClickListener confirmListener,
                           OnClickListener cancelListener, boolean isSlide) {
        // All two-button variants funnel into showReallyDialog; an empty label string keeps the
        // dialog's default button text, because a label is applied only when TextUtils.isEmpty is
        // false.
        showReallyDialog(context, message, "", "", confirmListener, cancelListener, isSlide);
    }

    public void showDialog(Context context, String message, OnClickListener confirmListener,
                           OnClickListener cancelListener) {
        showReallyDialog(context, message, "", "", confirmListener, cancelListener, true);
    }

    public void showDialog(Context context, String message, String confirmText,
                           OnClickListener confirmListener, OnClickListener cancelListener) {
        showReallyDialog(context, message, confirmText, "", confirmListener, cancelListener, true);
    }

    public void showDialog(Context context, SpannableStringBuilder message, String confirmText, String cancelText,
                           OnClickListener confirmListener, OnClickListener cancelListener) {
        showReallyDialog(context, message, confirmText, cancelText, confirmListener, cancelListener, true);
    }

    public void showDialog(Context context, String message, String confirmText, String cancelText,
                           OnClickListener confirmListener, OnClickListener cancelListener) {
        showReallyDialog(context, message, confirmText, cancelText, confirmListener, cancelListener, true);
    }

    /**
     * Example: showDialog(ctx, "Delete?", "Yes", listener, null) arrives with cancelText "" and a
     * null cancel listener, so the cancel button keeps its default label and only closes the
     * dialog, while Yes runs the given listener in place of the default close.
     */
    private void showReallyDialog(Context context, String message, String confirmText, String cancelText,
                                  OnClickListener confirmListener, OnClickListener cancelListener, boolean isSlide) {
        try {
            closeDialog();
            closeProgressDialog();
            MyAlertDialog myAlertDialog = new MyAlertDialog(context, true);
            mMyDialog = new SoftReference<>(myAlertDialog);
            myAlertDialog.setMessage(message);
            myAlertDialog.setHideTitle(true);
            myAlertDialog.setCancelable(false);
            if (!TextUtils.isEmpty(confirmText)) {
                myAlertDialog.setConfrimButtonText(confirmText);
            }
            if (!TextUtils.isEmpty(cancelText)) {
                myAlertDialog.setCancelButtonText(cancelText);
            }
            if (confirmListener == null) {
                myAlertDialog.setConfrimButtonListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        closeDialog();
                    }
                });
            } else {
                myAlertDialog.setConfrimButtonListener(confirmListener);
            }
            if (cancelListener == null) {
                myAlertDialog.setCancelButtonListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        closeDialog();
                    }
                });
            } else {
                myAlertDialog.setCancelButtonListener(cancelListener);
            }

            if (context instanceof Activity) {
                Activity act = (Activity) context;
                if (!act.isFinishing()) {
                    myAlertDialog.show();
                }
            } else {
                myAlertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Styled-text twin of the method above; the two bodies must be changed together to keep the
     * dialogs consistent.
     */
    private void showReallyDialog(Context context, SpannableStringBuilder message, String confirmText, String cancelText,
                                  OnClickListener confirmListener, OnClickListener cancelListener, boolean isSlide) {
        try {
            closeDialog();
            closeProgressDialog();
            MyAlertDialog myAlertDialog = new MyAlertDialog(context, true);
            mMyDialog = new SoftReference<>(myAlertDialog);
            myAlertDialog.setMessage(message);
            myAlertDialog.setHideTitle(true);
            myAlertDialog.setCancelable(false);
            if (!TextUtils.isEmpty(confirmText)) {
                myAlertDialog.setConfrimButtonText(confirmText);
            }
            if (!TextUtils.isEmpty(cancelText)) {
                myAlertDialog.setCancelButtonText(cancelText);
            }
            if (confirmListener == null) {
                myAlertDialog.setConfrimButtonListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        closeDialog();
                    }
                });
            } else {
                myAlertDialog.setConfrimButtonListener(confirmListener);
            }
            if (cancelListener == null) {
                myAlertDialog.setCancelButtonListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        closeDialog();
                    }
                });
            } else {
                myAlertDialog.setCancelButtonListener(cancelListener);
            }

            if (context instanceof Activity) {
                Activity act = (Activity) context;
                if (!act.isFinishing()) {
                    myAlertDialog.show();
                }
            } else {
                myAlertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * False when no dialog was shown, it was closed, or its soft referent was collected.
     */
    public boolean dialogIsShowing() {
        if (mMyDialog != null && mMyDialog.get() != null) {
            return mMyDialog.get().isShowing();
        }
        return false;
    }

    // -------------------------------------ProgressDialog---------------------------------------//
    public void showProgressDialog(Context context, int message) {
        showProgressDialog(context, context.getString(message));
    }

    public void showProgressDialog(Context context, String message) {
        // -1 is below the one-second threshold, so no auto-close timer is started.
        showProgressDialog(context, message, false, -1);
    }

    public void showProgressDialog(Context context, int message, long timeout) {
        showProgressDialog(context, context.getString(message), false, timeout);
    }

    public void showProgressDialog(Context context, String message, boolean isRemoveTime, long timeout) {
        try {
            // Closing the old progress dialog first also cancels its timer, so an earlier timeout
            // cannot dismiss this new dialog.
            closeProgressDialog();
            closeDialog();
            MyProgressDialog myProgressDialog = new MyProgressDialog(context);
            mMyProgressDialog = new SoftReference<>(myProgressDialog);
            myProgressDialog.setMessage(message);
            myProgressDialog.setCancelable(false);
            myProgressDialog.showMessage(isRemoveTime);
            if (context instanceof Activity) {
                Activity act = (Activity) context;
                if (!act.isFinishing()) {
                    myProgressDialog.show();
                }
            } else {
                myProgressDialog.show();
            }
            // Close automatically after the timeout when it is longer than one second
            if (timeout > 1000) {
                // The check is strict: a timeout of exactly 1000 never auto-closes, while 3000
                // closes after three seconds. The task runs on the Timer's own thread and goes
                // through closeProgressDialog, which also cancels and clears mTimer.
                mTimer = new Timer();
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        closeProgressDialog();
                    }
                }, timeout);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Changes the text of the progress dialog already held; does nothing when none is held.
     */
    public void setProgressMsg(String message) {
        if (mMyProgressDialog != null && mMyProgressDialog.get() != null) {
            mMyProgressDialog.get().setMessage(message);
        }
    }

    /**
     * Acts on the current alert dialog only; every show method sets the title hidden, so this is
     * the way to change that after showing.
     */
    public void setHideTitle(Boolean hideTitle) {
        if (mMyDialog != null && mMyDialog.get() != null) {
            mMyDialog.get().setHideTitle(hideTitle);
        }
    }

    public void setProgressMsg(Context context, int message) {
        if (mMyProgressDialog != null && mMyProgressDialog.get() != null) {
            mMyProgressDialog.get().setMessage(context.getString(message));
        }
    }

    /**
     * Dismiss and timer cancellation are guarded separately, so a failing dismiss still cancels
     * the timer; both steps do nothing when nothing is open.
     */
    public void closeProgressDialog() {
        try {
            if (mMyProgressDialog != null && mMyProgressDialog.get() != null) {
                mMyProgressDialog.get().dismiss();
                mMyProgressDialog = null;
            }
        } catch (Exception e) {
        }
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {
        }
    }

    public boolean isProgressDialogShowing() {
        // True while a progress dialog reference is held, without asking the dialog whether it is
        // visible; it turns false once closeProgressDialog dismisses it.
        return mMyProgressDialog != null;
    }

}
