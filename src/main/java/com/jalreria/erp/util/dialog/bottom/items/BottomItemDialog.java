/*
 * Builds a bottom-anchored dialog whose content is a vertical list of checkable rows with an
 * optional footer view under it, and returns a Config that tunes and shows it. build creates the
 * AppCompatDialog and the content layout separately. Config's constructor then installs the
 * content and finds the list and footer again by their ids R.id.recyclerView and R.id.button to
 * attach its own click handlers. Height, width, alpha and dim settings collect in the window's
 * LayoutParams and only take effect when show() runs. Gravity and background changes reach the
 * window at once, and row clicks run a single-choice pass over the adapter's data.
 */
package com.jalreria.erp.util.dialog.bottom.items;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.util.SimpleDataBinderAdapter;
import com.jalreria.erp.util.attacher.ViewDataBinder;

import java.util.List;

public class BottomItemDialog {
    /**
     * Typical use chains build(...).itemClick(...).heightWeight(...).show(). A null binder gives a
     * dialog without a footer.
     */
    public static Config build(Context context, List<? extends CheckViewProvider> providers, ViewDataBinder binder){
        return new Config(createDialog(context),initDialog(context, providers,binder));
    }

    /**
     * The footer view is made first but added after the list, so it sits below the rows in the
     * vertical layout.
     */
    private static View initDialog(Context ctx, List<? extends CheckViewProvider> providers, ViewDataBinder binder) {
        LinearLayout layout = createLayout(ctx);
        RecyclerView recyclerView = createRecyclerView(ctx, providers);
        View button = createButton(ctx, layout, binder);
        if (recyclerView != null){
            layout.addView(recyclerView);
        }
        if (button!=null) {
            layout.addView(button);
        }
        return layout;
    }

    private static LinearLayout createLayout(Context ctx) {
        LinearLayout layout = new LinearLayout(ctx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(params);
        return layout;
    }

    private static RecyclerView createRecyclerView(Context ctx, List<? extends CheckViewProvider> providers) {
        RecyclerView recyclerView = new RecyclerView(ctx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        recyclerView.setLayoutParams(params);
        // Config looks the list up again through this id, so no other view in the content may
        // carry it.
        recyclerView.setId(R.id.recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(ctx,LinearLayoutManager.VERTICAL));
        // Config casts this adapter back to SimpleDataBinderAdapter and registers itself as its
        // item-click listener.
        recyclerView.setAdapter(new SimpleDataBinderAdapter(providers));
        return recyclerView;
    }

    /**
     * Returns null when no binder is given, which initDialog treats as no footer. The view is
     * bound once here with the binder's own data. Any id the binder gave it is replaced by
     * R.id.button so Config can find it and hook its clicks.
     */
    private static <V extends View, D> V createButton(Context context, ViewGroup parent, ViewDataBinder<V, D> viewProvider) {
        if (viewProvider==null){
            return null;
        }
        V v = viewProvider.provideView(context,parent);
        viewProvider.bind(v,viewProvider.provideData());
        v.setId(R.id.button);
        return v;
    }

    /**
     * Bottom-centre gravity is only the starting position; Config.gravity can replace it. If
     * getWindow returns null, the dialog keeps the platform's placement.
     */
    private static AppCompatDialog createDialog(Context context) {
        AppCompatDialog appCompatDialog = new AppCompatDialog(context);
        Window window = appCompatDialog.getWindow();
        if (window != null){
            window.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        }
        return appCompatDialog;
    }

    /**
     * Acts as click listener for both the footer and the list rows, and keeps window settings in
     * params until show() applies them.
     */
    public static class Config implements View.OnClickListener, SimpleDataBinderAdapter.OnItemClickListener {
        private  static final String TAG = "Config";
        private AppCompatDialog dialog;
        private RecyclerView recyclerView;
        private SimpleDataBinderAdapter adapter;
        private View button;
        private WindowManager.LayoutParams params;
        private Window window;
        private View.OnClickListener listener;
        private Animator in;
        private Animator out;
        /**
         * Display size in pixels, read once in the constructor for the weight methods. It stays
         * 0,0 when no window manager is available, so the weight methods then set a size of 0.
         */
        private Point point = new Point();
        private OnItemClickListener itemClickListener;
        /**
         * The adapter's provider list, which onItemClick walks to uncheck every row.
         */
        private List<CheckViewProvider> data;


        /**
         * Relies on the layout from initDialog: the list is always present, while the footer
         * lookup returns null when build had no binder.
         */
        private Config(AppCompatDialog dialog, View view) {
            this.dialog = dialog;
            dialog.setContentView(view);
            button = view.findViewById(R.id.button);
            recyclerView = view.findViewById(R.id.recyclerView);
            adapter = (SimpleDataBinderAdapter) recyclerView.getAdapter();
            if (adapter!=null) {
                adapter.setOnItemClickListener(this);
                data = adapter.getData();
            }
            if (button!=null){
                button.setOnClickListener(this);
            }
            window = dialog.getWindow();
            if (window!=null){
                // Default background, set once so background() and transparent() can replace it.
                window.setBackgroundDrawableResource(R.color.white);
                // This is the window's own attributes object. The setters change it in place, and
                // show() hands it back through setAttributes so the window applies the changes.
                params = window.getAttributes();
                WindowManager windowManager = window.getWindowManager();
                if (windowManager!=null) {
                    windowManager.getDefaultDisplay().getSize(point);
                }
            }

        }

        public Config buttonClick(View.OnClickListener listener){
            this.listener = listener;
            return this;
        }

        public Config gravity(int gravity) {
            if (window != null) {
                window.setGravity(gravity);
            }
            return this;
        }

        public Config itemClick(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        /**
         * Size, alpha and dim changes made after this call take effect only when show() is called
         * again.
         */
        public void show() {
            if (window != null) {
                window.setAttributes(this.params);
            }
            dialog.show();
        }

        /**
         * Pixels or a LayoutParams constant such as MATCH_PARENT, applied at show().
         */
        public Config height(int height) {
            if (params != null) {
                params.height = height;
            }
            return this;
        }

        public Config dimAmount(float dimAmount) {
            if (params != null) {
                params.dimAmount = dimAmount;
            }
            return this;
        }

        public Config transparent() {
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            return this;
        }

        public Config background(Drawable background) {
            if (window != null) {
                window.setBackgroundDrawable(background);
            }
            return this;
        }

        public Config alpha(float alpha) {
            if (params != null) {
                params.alpha = alpha;
            }
            return this;
        }

        /**
         * Fraction of the display height: on a 1920-pixel-high display, 0.5 gives (int) 960.0 =
         * 960 pixels.
         */
        public Config heightWeight(float weight) {
            return height((int) (point.y * weight));
        }

        public Config width(int width) {
            Log.d(TAG, "width: width="+width);
            if (params != null) {
                params.width = width;
            }
            return this;
        }

        /**
         * Fraction of the display width: on a 1080-pixel-wide display, 0.25 gives 270 pixels.
         */
        public Config widthWeight(float weight) {
            return width((int) (point.x * weight));
        }

        @Override
        public void onClick(View v) {
            // The footer closes the dialog first and then calls the caller's listener with the
            // footer view.
            if (v.getId() == R.id.button) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        }


        @Override
        public void onItemClick(SimpleDataBinderAdapter.DataBinderHolder holder, ViewDataBinder viewProvider, int position) {
            //单选逻辑
            CheckViewProvider checkViewProvider = (CheckViewProvider) viewProvider;
            // Unchecks every non-null row before checking the clicked one, so at most one bundle
            // ends up checked.
            for (CheckViewProvider viewProvider1 : data) {
                if (viewProvider1 == null) {
                    continue;
                }
                viewProvider1.setChecked(false);
            }
            checkViewProvider.setChecked(true);
            // Rebinds all rows, because a row's radio shows a new state only when bind runs again.
            adapter.notifyDataSetChanged();
            // The caller decides by returning true whether the dialog closes; with no listener it
            // stays open.
            if (itemClickListener != null&&itemClickListener.onItemClick(checkViewProvider,position)) {
                dialog.dismiss();
            }
        }
    }
    public interface OnItemClickListener{

        /**
         * Called when each item be clicked.
         * @param viewProvider the clicked view provide
         * @param position the clicked view position
         * @return true when should dismiss dialog
         */
        boolean onItemClick(CheckViewProvider viewProvider, int position);
    }
}
