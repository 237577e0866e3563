package com.jalreria.erp.custom.view.WheelView;

import android.content.Context;
import android.util.AttributeSet;

import com.jalreria.erp.custom.view.date.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel that shows the items of a WheelAdapter; the row in the middle is the current item. The
 * changing listeners hear each change of the current item, by the user or by setCurrentItem.
 */
public class WheelView extends ScrollerNumberPicker {

    private WheelAdapter mAdapter;
    /**
     * Called in the order added; a listener added twice is called twice.
     */
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
    private int mCurrentItem;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the adapter's items, the first one current. */
    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        List<String> items = new ArrayList<String>();
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemsCount(); i++) {
                String item = adapter.getItem(i);
                // Null items show as empty rows, so row indexes still match the adapter.
                items.add(item == null ? "" : item);
            }
        }
        setData(items);
        setDefault(0);
        // Reset to 0 without telling the listeners.
        mCurrentItem = 0;
    }

    public void setVisibleItems(int count) {
        setVisibleItemCount(count);
    }

    public void setCyclic(boolean cyclic) {
        setCyclicScroll(cyclic);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        // With no adapter or an index out of range, the call is ignored and no listener hears it.
        if (mAdapter == null || index < 0 || index >= mAdapter.getItemsCount()) {
            return;
        }
        setDefault(index);
        changed(index);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    /**
     * onSelecting and onEndSelect may report the same index; changed() passes it on only once.
     */
    @Override
    protected void onSelecting(int index) {
        super.onSelecting(index);
        changed(index);
    }

    @Override
    protected void onEndSelect(int index) {
        super.onEndSelect(index);
        changed(index);
    }

    private void changed(int index) {
        int old = mCurrentItem;
        // The same index again calls no one, so listeners hear only real changes.
        if (old == index) {
            return;
        }
        mCurrentItem = index;
        // Loops over a copy, so a listener may add listeners while it is being called.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(mChangingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }
}
