/*
 * Flattens a list of parent items into one RecyclerView row per child, and the sticky-headers
 * interface shows each child's parent as its header. initData builds the flat row list, the
 * child-to-parent map and the row count together, so setData clears all three before rebuilding
 * and add appends to them. Rows under the same parent share a header id.
 */
package com.jalreria.erp.util.sticky;

import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class StickyAdapter extends RecyclerView.Adapter<StickyHolder> implements StickyRecyclerHeadersAdapter<StickyHolder> {
    private static final String TAG = "StickyAdapter";

    //data needed
    private List<ParentItemProvider> data;
    /**
     * Child items in row order; an adapter position indexes this list, and count tracks its size.
     */
    private List<ChildItemProvider> providers;
    /**
     * Owning parent of each child; a child instance listed under two parents maps to the later
     * one.
     */
    private ArrayMap<ChildItemProvider, ParentItemProvider> map;
    private int count;
    /**
     * Maps each view type to the first position seen with that type; getItemViewType fills it.
     */
    private SparseIntArray types;

    public StickyAdapter() {
        data = new ArrayList<>();
        providers = new ArrayList<>();
        map = new ArrayMap<>();
        count = 0;
        types = new SparseIntArray();
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public void setData(List<ParentItemProvider> data) {
        if (data == null)
            data = new ArrayList<>();

        // Copied, so later changes to the caller's list do not affect header lookup.
        this.data = new ArrayList<>(data);
        providers.clear();
        map.clear();
        types.clear();
        count = 0;

        initData(data);
    }

    public void add(List<ParentItemProvider> list) {
        data.addAll(list);
        // Rows from the new parents go after the current ones, so the inserted range starts at the
        // old count.
        int start = count;
        initData(list);
        if (count - start > 0) {
            notifyItemRangeInserted(start, count - start);
        }
    }

    private void initData(List<ParentItemProvider> list) {
        if (list == null)
            return;
        for (ParentItemProvider provider : list) {
            if (provider == null)
                continue;
            List<ChildItemProvider> temps = provider.provideChildren();
            if (temps != null) {
                for (ChildItemProvider temp : temps) {
                    if (temp == null) {
                        continue;
                    }
                    map.put(temp, provider);
                    providers.add(temp);
                    count++;
                }
            }
        }
        Log.d(TAG, "initData: count=" + count);
    }

    @Override
    public StickyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView asks for the type before it creates a holder, so types already holds a
        // position whose provider can inflate this view.
        int pos = types.get(viewType);
        return new StickyHolder(providers.get(pos).provideView(parent.getContext(), parent));
    }

    @Override
    public void onBindViewHolder(StickyHolder holder, int position) {
        providers.get(position).bind(holder.itemView, providers.get(position).provideData());
    }


    @Override
    public int getItemViewType(int position) {
        // Example: types 5, 5, 7 at positions 0 to 2 leave types as {5→0, 7→2}.
        int type = providers.get(position).getType();
        if (types.get(type, -1) == -1) {
            types.append(type, position);
        }
        return type;
    }


    @Override
    public long getHeaderId(int position) {
        if (map == null || providers == null)
            return -1;

        // Example: data [A, B] with A owning two children gives rows 0 and 1 header id 1 and row 2
        // header id 2. A parent not found in data gives 0.
        return data.indexOf(map.get(providers.get(position))) + 1;
    }


    @Override
    public StickyHolder onCreateHeaderViewHolder(ViewGroup parent) {
        if (data.size() == 0) {
            return null;
        }
        // Every header view is inflated by the first parent; onBindHeaderViewHolder then binds the
        // row's own parent into it.
        return new StickyHolder(data.get(0).provideView(parent.getContext(), parent));
    }

    @Override
    public void onBindHeaderViewHolder(StickyHolder holder, int position) {
        ParentItemProvider provider = map.get(providers.get(position));
        provider.bind(holder.itemView, provider.provideData());
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
