package com.jalreria.erp.util.attacher;

import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.sticky.ParentItemProvider;
import com.jalreria.erp.util.sticky.StickyAdapter;
import com.jalreria.erp.util.sticky.StickyObserver;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * A list grouped under date headers (the parents), whose current header floats at the top of the
 * RecyclerView. create() sets up the list; the floating header is attached by create() too,
 * unless setAutoAttachFloat(false), in which case attach() does it later.
 */
public class SimpleStickyHeadListWithDateSelectHelper {

    /**
     * The one instance; its constructor is private.
     */
    public static final Companion Companion = new Companion();

    private RecyclerView recyclerView;
    private StickyAdapter adapter = new StickyAdapter();
    private StickyRecyclerHeadersDecoration decoration;
    private boolean autoAttachFloat = true;

    public SimpleStickyHeadListWithDateSelectHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setAutoAttachFloat(boolean autoAttachFloat) {
        this.autoAttachFloat = autoAttachFloat;
    }

    public void create() {
        // Each call adds another divider decoration, so create() should run once per RecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        // With auto attach off, no header floats until attach() is called.
        if (autoAttachFloat) {
            attach();
        }
    }

    /**
     * Attaches the floating header once; later calls do nothing.
     */
    public void attach() {
        // The decoration doubles as the attached flag, so the header and its observer are added
        // only once.
        if (decoration != null) {
            return;
        }
        decoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(decoration);
        // Registered on the adapter, so the observer hears the notifyDataSetChanged() sent by
        // update().
        adapter.registerAdapterDataObserver(new StickyObserver(decoration));
    }

    /**
     * Replaces the groups; the list is copied, so later adds leave the caller's list alone. Call
     * update() to show them.
     */
    public void setData(List<? extends ParentItemProvider> data) {
        // Null clears the groups instead of failing.
        adapter.setData(data == null ? new ArrayList<>() : new ArrayList<ParentItemProvider>(data));
    }

    public void add(List<? extends ParentItemProvider> data) {
        // A null list adds nothing; otherwise the list is copied before the adapter gets it.
        if (data == null) {
            return;
        }
        adapter.add(new ArrayList<ParentItemProvider>(data));
    }

    public void update() {
        // Redraws every row and header at once.
        adapter.notifyDataSetChanged();
    }

    /**
     * True when no group holds a row.
     */
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The header view of a group: one line of text on the list's grey background.
         */
        public TextView createParentTextView(Context context, ViewGroup parent) {
            // 35 dp high with 15 dp side padding; setTextSize takes sp, so the text follows the
            // user's font scale.
            AppCompatTextView tv = new AppCompatTextView(context);
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dip2px(35)));
            tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            tv.setPadding(ScreenUtils.dip2px(15), 0, ScreenUtils.dip2px(15), 0);
            tv.setTextSize(14);
            tv.setTextColor(ActivityCompat.getColor(context, R.color.text_color_light_black));
            tv.setBackgroundColor(ActivityCompat.getColor(context, R.color.light_grey));
            return tv;
        }
    }
}
