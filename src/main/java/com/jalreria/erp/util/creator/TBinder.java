/*
 * Wraps one view in a fluent helper: each on method applies a tag, click listener or binder
 * callback to that view and returns the same TBinder, so calls chain. Null binders and null tags
 * are ignored. Static helpers read the keyed tag from any view or search a view tree for a tag.
 */
package com.jalreria.erp.util.creator;

import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;

public class TBinder<V extends View> {

    private Holder holder;
    protected V view;

    public TBinder(V view) {
        this.view = view;
    }

    public static final int TAG = R.id.tag_tag;

    /**
     * Sets the plain, unkeyed tag on the child at index. It acts only when the view is a ViewGroup
     * and a child exists there, so an out-of-range index does nothing.
     */
    public TBinder<V> onTag(int index, Object tag) {
        if (view instanceof ViewGroup) {
            View v = ((ViewGroup) view).getChildAt(index);
            if (v != null) {
                v.setTag(tag);
            }
        }
        return this;
    }

    /**
     * Stores under the R.id.tag_tag key, apart from the plain tag. A null tag leaves any earlier
     * keyed tag in place.
     */
    public TBinder<V> onTag(Object tag) {
        if (tag != null) {
            view.setTag(R.id.tag_tag, tag);
        }
        return this;
    }

    public TBinder<V> onClick(View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    public <D> TBinder<V> onBind(DataBinder<V, D> binder, D data) {
        if (binder != null) {
            binder.bind(view, data);
        }
        return this;
    }

    public TBinder<V> onBind(Binder<V> binder) {
        if (binder != null) {
            binder.bind(view);
        }
        return this;
    }

    public Object getTag() {
        if (view == null) {
            return null;
        }
        return view.getTag(R.id.tag_tag);
    }

    public static Object getTag(View view) {
        if (view == null) {
            return null;
        }

        return view.getTag(R.id.tag_tag);
    }

    /**
     * Searches depth-first in pre-order and returns the first match. It compares against the plain
     * tag that onTag(index, tag) sets, not the keyed tag. The view must be non-null, and a null
     * tag returns null at once.
     */
    public static View findByTag(View view, Object tag) {
        if (tag == null) {
            return null;
        }

        if (tag.equals(view.getTag())) {
            return view;
        }

        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View v = findByTag(vg.getChildAt(i), tag);

                if (v != null) {
                    return v;
                }
            }
        }


        return null;
    }


    public interface HolderBinder<V extends View, H extends Holder<V>> {
        void bind(H holder);
    }

    public interface Binder<V extends View> {
        void bind(V v);
    }

}
