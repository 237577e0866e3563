package com.jalreria.erp.util.helper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 软键盘的弹出与收起：根视图的可见高度比整体少了超过 1/4 时算弹出
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final View rootView;
    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private boolean isSoftKeyboardOpened;

    public KeyboardWatcher(View rootView) {
        this.rootView = rootView;
        // Registered at once, so the next layout pass already reports.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // The root view's full height includes the part the keyboard covers.
        int total = rootView.getRootView().getHeight();
        // For example, a 2000 px root with the visible frame ending at 1200 px gives 800 px, more
        // than 500, so the keyboard counts as open.
        int keyboardHeight = total - visible.bottom;
        // The state changes only on crossing a quarter, so each listener hears each change once;
        // exactly a quarter changes nothing.
        if (!isSoftKeyboardOpened && keyboardHeight > total / 4) {
            isSoftKeyboardOpened = true;
            // Walks a copy, so a listener may remove itself during the call.
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                listener.onSoftKeyboardOpened(keyboardHeight);
            }
        } else if (isSoftKeyboardOpened && keyboardHeight < total / 4) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }
}
