package com.jalreria.erp.custom.view.date;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Template of a full-window popup: a subclass names its layout in beforeInitView() (setViewID),
 * finds its views in initView() through popView, and refreshes them in update(), which runs on each
 * show. The popup covers the window over a dimmed background, its content at the bottom.
 */
public abstract class PopwindowTpl {

    protected Context context;
    protected View popView;
    protected PopupWindow popWindow;
    private int mViewId;

    public PopwindowTpl(Context context) {
        this.context = context;
        // Runs inside this constructor, before the subclass's field initializers. It must call
        // setViewID and must not rely on the subclass's own fields.
        beforeInitView();
        popView = LayoutInflater.from(context).inflate(mViewId, null);
        popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Half-transparent black (alpha 0x80) over the full-window popup dims the screen behind
        // the content.
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0x80, 0, 0, 0)));
        popWindow.setOutsideTouchable(true);
        initView();
    }

    /** Sets the layout of the popup; call it from beforeInitView(). */
    protected void setViewID(int layoutId) {
        mViewId = layoutId;
    }

    protected abstract void beforeInitView();

    protected abstract void initView();

    public abstract void update();

    /**
     * Shows the popup over the window that holds the view anchorId (a view of layoutId); without
     * such a view, over the window of the context.
     */
    public void showAsDropDown(int layoutId, int anchorId) {
        // update runs even when no Activity is found and nothing is shown.
        update();
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        View anchor = activity.findViewById(anchorId);
        // A view with no window token is not attached and cannot host the popup, so the Activity's
        // decor view is used instead.
        View parent = anchor != null && anchor.getWindowToken() != null
                ? anchor.getRootView() : activity.getWindow().getDecorView();
        popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private static Activity findActivity(Context context) {
        // Unwraps context wrappers until an Activity is found. A context that wraps none, such as
        // the application context, gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
