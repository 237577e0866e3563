/*
 * Turns a list of arbitrary items into one-TextView rows and exposes a Filter, the shape
 * auto-complete views expect. Each row shows the item's toString. getCount, getItem and getView
 * all read mObjects. setDataSource replaces its contents, and a filter pass swaps it for a copy of
 * a snapshot kept in mOriginalValues. The snapshot is taken under mLock on the first filtering
 * pass, and setDataSource clears it so the next pass snapshots the new data.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchKeywordsAdapter<T> extends BaseAdapter implements Filterable {


    public static final int ALL = -1;
    private Context mContext;
    /**
     * The list given to the List constructor is stored as is, so setDataSource clears and refills
     * the caller's own list; after a filter pass this field points to the filter's copy instead.
     */
    private List<T> mObjects;
    private final Object mLock = new Object();
    private LayoutInflater mInflater;
    private int mResource;
    private int mFieldId = 0;
    /**
     * Snapshot of the items taken at the first filtering pass; null means no snapshot has been
     * taken yet.
     */
    private ArrayList<T> mOriginalValues;
    private SearchKeywordsAdapter<T>.ArrayFilter mFilter;
    private int maxMatch = 10;


    public SearchKeywordsAdapter(Context context, int textViewResourceId, List<T> objects, int maxMatch) {
        // The layout id becomes mResource and mFieldId stays 0, so with either constructor the
        // layout's root view itself must be a TextView.
        this.init(context, textViewResourceId, 0, objects);
        this.maxMatch = maxMatch;
    }

    public SearchKeywordsAdapter(Context context, int textViewResourceId, T[] objects,int maxMatch) {
        this.init(context, textViewResourceId, 0, new ArrayList<T>(Arrays.asList(objects)));
        // The array is copied into a resizable list, so setDataSource can call clear and addAll on
        // it for an adapter built this way.
        this.maxMatch = maxMatch;
    }

    private void init(Context context, int resource, int textViewResourceId, List<T> objects) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mResource = resource;
        this.mObjects = objects;
        this.mFieldId = textViewResourceId;

    }

    public void setDataSource(List<T> objects) {
        if (this.mObjects == null) {
            this.mObjects = objects;
        } else {
            this.mObjects.clear();
            this.mObjects.addAll(objects);
        }

        // Dropping the snapshot makes the next performFiltering copy the new items instead of
        // restoring the old ones.
        this.mOriginalValues = null;
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return this.mObjects.size();
    }

    public T getItem(int position) {
        return this.mObjects.get(position);
    }

    public int getPosition(T item) {
        return this.mObjects.indexOf(item);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return this.createViewFromResource(position, convertView, parent, this.mResource);
    }

    private View createViewFromResource(int position, View convertView, ViewGroup parent, int resource) {
        View view;
        TextView text;
        if (convertView == null) {
            view = this.mInflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }

        try {
            // With mFieldId 0 the whole row is cast to TextView; a root of any other type raises
            // ClassCastException, which is rethrown as IllegalStateException.
            if (this.mFieldId == 0) {
                text = (TextView) view;
            } else {
                text = (TextView) view.findViewById(this.mFieldId);
            }
        } catch (ClassCastException e) {
            Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", e);
        }

        text.setText(this.getItem(position).toString());
        return view;
    }

    public Filter getFilter() {
        if (this.mFilter == null) {
            this.mFilter = new ArrayFilter();
        }

        return this.mFilter;
    }

    private class ArrayFilter extends Filter {
        private ArrayFilter() {
        }

        /**
         * Filter runs this on a worker thread. It returns a copy of every snapshot item, and the
         * prefix is not used to narrow them.
         */
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            if (mOriginalValues == null) {
                // The lock covers creating and copying the snapshot, which happens off the UI
                // thread.
                synchronized (mLock) {
                    mOriginalValues = new ArrayList(mObjects);
                }
            }

            ArrayList values;
            synchronized (mLock) {
                values = new ArrayList(mOriginalValues);
            }

            results.values = values;
            results.count = values.size();
            return results;
        }

        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; from here the adapter reads the filter's copy, so later
            // setDataSource calls edit that copy.
            SearchKeywordsAdapter.this.mObjects = (List) results.values;
            // An empty result invalidates the data set instead of only signalling a change.
            if (results.count > 0) {
                SearchKeywordsAdapter.this.notifyDataSetChanged();
            } else {
                SearchKeywordsAdapter.this.notifyDataSetInvalidated();
            }

        }
    }
}
