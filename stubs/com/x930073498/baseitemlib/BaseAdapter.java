// Stand-in for BaseItemLib (com.x930073498.baseitemlib), written from the project's calls:
// a RecyclerView adapter whose rows are BaseItems inflated and bound through data binding.
package com.x930073498.baseitemlib;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BaseAdapter extends RecyclerView.Adapter<BaseAdapter.ItemHolder> {

    /**
     * Binds one data object into a row of this adapter (see BaseItemWrapper).
     */
    public interface OnBindViewEngine<T> extends BaseItemDataBinder<T> {
    }

    private ObservableArrayList<BaseItem> data;
    private boolean dataObservable = true;

    private final ObservableList.OnListChangedCallback<ObservableList<BaseItem>> callback =
            new ObservableList.OnListChangedCallback<ObservableList<BaseItem>>() {
                @Override
                public void onChanged(ObservableList<BaseItem> sender) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(ObservableList<BaseItem> sender, int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(ObservableList<BaseItem> sender, int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(ObservableList<BaseItem> sender, int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(ObservableList<BaseItem> sender, int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }
            };

    /**
     * When true (the default), changes made to the list returned by getData() refresh the rows
     * they touch; when false only setData and the notify calls refresh them.
     */
    public void setDataObservable(boolean dataObservable) {
        if (this.dataObservable == dataObservable) return;
        this.dataObservable = dataObservable;
        if (data == null) return;
        if (dataObservable) data.addOnListChangedCallback(callback);
        else data.removeOnListChangedCallback(callback);
    }

    /**
     * Copies the given items into the adapter's own list and redraws; null empties it.
     */
    public void setData(List<? extends BaseItem> list) {
        if (data != null) data.removeOnListChangedCallback(callback);
        ObservableArrayList<BaseItem> copy = new ObservableArrayList<>();
        if (list != null) copy.addAll(list);
        data = copy;
        if (dataObservable) data.addOnListChangedCallback(callback);
        notifyDataSetChanged();
    }

    /**
     * The adapter's own list, or null before any setData.
     */
    public List<BaseItem> getData() {
        return data;
    }

    public BaseItem getItem(int position) {
        return data == null || position < 0 || position >= data.size() ? null : data.get(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLayoutId();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // A layout without data binding gives no binding; its row is inflated plainly.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        View view = binding != null ? binding.getRoot() : inflater.inflate(layoutId, parent, false);
        return new ItemHolder(view, binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        BaseItem item = getItem(position);
        if (item == null) return;
        item.attachToParent(holder.itemView);
        if (holder.binding != null) {
            holder.binding.setVariable(item.getVariableId(), item);
        }
        item.onBindView(holder.binding, position);
        if (holder.binding != null) {
            holder.binding.executePendingBindings();
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        ItemHolder(View itemView, ViewDataBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
