/*
 * Places a list of data objects into a vertical LinearLayout, count items per horizontal row, and
 * reuses rows and item views between calls. Rows, item containers and data views are cached in
 * SparseArrays keyed by item index. Shrinking detaches surplus views but keeps them cached, so
 * growing again reattaches them instead of inflating new ones. A LayoutProvider builds the views
 * and a DataBinder fills each data view after layout, optionally unbinding it first. get caches
 * one creator per parent view tag, and a provider must be set before the first create or add,
 * because row and item creation call it directly.
 */
package com.jalreria.erp.util.creator;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.R;

import java.util.ArrayList;
import java.util.List;

public class DynamicVerticalLayoutCreator<V extends View, D> {
    private static final String TAG = "VerticalLayoutCreator";
    private static final int TAG_CREATOR = R.id.tag_creator;

    public static void clear(LinearLayout parent) {
        if (parent == null) {
            return;
        }
        parent.removeAllViews();
        parent.setTag(null);
        parent.setTag(TAG_CREATOR, null);
    }

    private DataBinder<V, D> binder;
    private Context context;
    private LinearLayout parent;
    /**
     * views holds the provider's data view for each index, items the container holding it, and
     * parentLayouts the row for each index; all three keep entries for detached views until clear.
     */
    private SparseArray<V> views = new SparseArray<>();
    private SparseArray<View> items = new SparseArray<>();
    private LayoutInflater inflater;
    private LayoutProvider<V> provider;
    private List<D> data;
    /**
     * Items per row; also the divisor in getWeight.
     */
    private int count = 2;
    private boolean useResize = false;

    private SparseArray<LinearLayout> parentLayouts = new SparseArray<>();

    private DynamicVerticalLayoutCreator(LinearLayout parent) {
        parent.setOrientation(LinearLayout.VERTICAL);
        this.parent = parent;
        this.context = parent.getContext();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Attaches and binds the first dataSize items, then detaches the rest. A surplus index at a
     * row start removes its whole row; other surplus items are removed from their still-attached
     * row. Example with count 2, 5 cached and 3 new: item 3 leaves the row of item 2, and the row
     * of item 4 is removed.
     */
    private void removeViews(List<D> data) {
        int dataSize = data == null ? 0 : data.size();
        addViews(data);
        for (int i = dataSize; i < parentLayouts.size(); i++) {
            if (i % count == 0) {
                this.parent.removeView(parentLayouts.get(i));
            } else {
                LinearLayout full = parentLayouts.get(i);
                if (full == null || full.getParent() == null) {
                    //已经移除，不用再移除
                    continue;
                }
                View candidate = items.get(i);
                if (candidate == null || candidate.getParent() == null) {
                    //已经移除，不用再移除
                    continue;
                }
                full.removeView(candidate);
            }
        }
    }


    /**
     * Only the last item of a list with more than one item passes this test and takes the
     * remaining share of its row; every other item gets 1/count. Example: count 3, size 5, last
     * i=4 gives 1 - (1/3)*1 ≈ 0.667, filling the two free slots; count 2, size 3 gives 1.0.
     */
    private float getWeight(int i, int size) {
        if (!((i < (size - 1)) || (i % size) == 0)) {
            float temp = 1f / count;
            Log.d(TAG, "getWeight: radio=" + temp);
            return 1 - temp * (i % count);
        }
        return 1f / count;
    }

    public void setUseResize(boolean useResize) {
        this.useResize = useResize;
    }

    /**
     * Does nothing unless enabled. Keeps the first-seen width under tag_width, and sets width 0
     * with the new weight only when the weight changes.
     */
    private void resizeItem(View t, int i, int size) {
        if (!this.useResize) {
            return;
        }
        if (t == null) {
            return;
        }
        float temp = getWeight(i, size);
        Log.d(TAG, "resizeItem: weight=" + temp);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) t.getLayoutParams();
        int width = layoutParams.width;
        if(t.getTag(R.id.tag_width) == null) {
            t.setTag(R.id.tag_width, width);
        }
        if (layoutParams.weight == temp) {
            return;
        }
        layoutParams.width = 0;
        layoutParams.weight = temp;
        t.setLayoutParams(layoutParams);
    }

    private void addViews(List<D> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // Indices run upward, so for an index that is not a row start, the row of i - 1 is already
        // cached.
        for (int i = 0; i < data.size(); i++) {
            LinearLayout full = parentLayouts.get(i);
            if (full == null) {
                if (i % count == 0) {
                    //此处应该新构造项
                    full = createFull(i);
                } else {
                    full = parentLayouts.get(i - 1);
                }
                parentLayouts.put(i, full);
            }
            // Reattaches a row detached by an earlier shrink; a row fresh from createFull already
            // has a parent and is skipped.
            if (full.getParent() == null) {
                this.parent.addView(full);
            }
            View candidate = items.get(i);
            V v = views.get(i);
            if (candidate == null) {
                //此处应该新构造项
                candidate = createItem(full, i);
                v = createView(candidate, i);
                views.put(i, v);
                items.put(i, candidate);
            }
            // Reattaches a cached item and its data view if an earlier shrink removed them.
            if (candidate.getParent() == null) {
                full.addView(candidate);
            }
            if (v.getParent() == null) {
                if (candidate instanceof ViewGroup) {
                    ((ViewGroup) candidate).addView(v);
                }
            }
        }
        bindAllValue(data);
    }

    private View createItem(LinearLayout full, int position) {
        return provider.provideItemView(context, full, inflater, position);
    }

    private V createView(View itemView, int position) {
        return provider.provideDataView(context, itemView, inflater, position);
    }

    public List<D> getData() {
        return data;
    }

    /**
     * create(null) detaches every row first, then the caches are emptied so the next data builds
     * new views.
     */
    public void clear() {
        create(null);
        items.clear();
        views.clear();
        parentLayouts.clear();
    }

    /**
     * Appends to the list last passed to create, so the caller's list changes too.
     */
    public void add(D t) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(t);
        addViews(data);
    }

    /**
     * Removes the first equal element and rebuilds through create, which detaches the surplus last
     * view and rebinds all items.
     */
    public void remove(D t) {
        if (this.data == null) {
            return;
        }
        this.data.remove(t);
        create(this.data);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setBinder(DataBinder<V, D> binder) {
        this.binder = binder;
    }

    public DataBinder<? extends V, ? extends D> getBinder() {
        return binder;
    }

    /**
     * A different provider clears all views and caches, since the cached views came from the old
     * one; the same provider or null is ignored.
     */
    public void setProvider(LayoutProvider<V> provider) {
        if (provider == null) {
            return;
        }
        if (provider.equals(this.provider)) {
            return;
        }
        this.provider = provider;
        clear();
    }

    /**
     * Reuses the creator stored on the parent, but always replaces its count and binder with the
     * given ones.
     */
    public static <V extends View, D> DynamicVerticalLayoutCreator<V, D> get(
            LinearLayout parent, int count, DataBinder<V, D> binder) {
        DynamicVerticalLayoutCreator<V, D> creator = (DynamicVerticalLayoutCreator<V, D>) parent.getTag(R.id.tag_creator);
        if (creator == null) {
            creator = new DynamicVerticalLayoutCreator<>(parent);
        }
        creator.setCount(count);
        creator.setBinder(binder);
        parent.setTag(R.id.tag_creator, creator);
        return creator;
    }

    public void create(List<D> list) {
        this.data = list;
        // A null or smaller list goes through removeViews; an equal or larger size only adds and
        // rebinds.
        if (list == null || list.size() < parentLayouts.size()) {
            removeViews(list);
        } else {
            addViews(list);
        }
    }

    private boolean unbind = false;

    public void setUnbind(boolean unbind) {
        this.unbind = unbind;
    }

    /**
     * With no binder, nothing is resized or bound. Otherwise each item is resized against the full
     * size, then unbound if requested and bound to its data element.
     */
    private void bindAllValue(List<D> data) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (binder != null) {
                View candidate = items.get(i);
                if (candidate != null) {
                    resizeItem(candidate, i, data.size());
                }
                V v = views.get(i);
                if (v != null) {
                    if (unbind) {
                        binder.unbind(this, v);
                    }
                    binder.bind(this, v, data.get(i));
                }
            }
        }
    }

    /**
     * Forces horizontal orientation and attaches the row to the vertical parent straight away.
     */
    private LinearLayout createFull(int position) {
        LinearLayout full = provider.provideParentView(context, parent, inflater, position);
        full.setOrientation(LinearLayout.HORIZONTAL);
        this.parent.addView(full);
        return full;
    }

    public interface LayoutProvider<V extends View> {
        public LinearLayout provideParentView(Context context, ViewGroup parent, LayoutInflater inflater, int position);

        public View provideItemView(Context context, LinearLayout full, LayoutInflater inflater, int position);

        public V provideDataView(Context context, View itemView, LayoutInflater inflater, int position);
    }

    /**
     * unbind does nothing by default and is only called after setUnbind(true).
     */
    public interface DataBinder<V extends View, D> {
        public void bind(DynamicVerticalLayoutCreator<V, D> creator, V t, D h);

        public default void unbind(DynamicVerticalLayoutCreator<V, D> creator, V t) {

        }
    }
}
