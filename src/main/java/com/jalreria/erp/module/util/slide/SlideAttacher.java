/*
 * Turns an anchor view into a slide-out panel. On first open, the anchor is moved into a new
 * DrawerLayout that is added to a parent found by the lookup provider, and the content view
 * becomes the drawer on the start or end side. Each open runs the link provider with the last
 * result. Each close runs the collector and, on a non-null result, stores it and calls the
 * callback. Set the lookup provider, content view, collector, callback and link provider before
 * showLeft or showRight.
 */
package com.jalreria.erp.module.util.slide;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SlideAttacher<T extends ResultProvider>  implements DrawerLayout.DrawerListener{
    private Context context;
    private View archerView;
    private View contentView;
    private DrawerLayout drawerLayout;
    /**
     * Side used by open, dismiss and isOpen; showLeft and showRight change it.
     */
    private int gravity = Gravity.START;
    private ParentLookupProvider lookupProvider;
    private ViewGroup parent;
    /**
     * Guard so that the anchor is moved into a drawer only once.
     */
    private boolean isDrawerInit = false;
    /**
     * Guard so that the content view is added to the drawer only once.
     */
    private boolean isContentAppending = false;
    private ContentViewInitializer initializer;
    private ResultCollector<T> collector;
    private ProcessLinkProvider<T> linkProvider;
    private ResultCallback<T> callback;
    /**
     * Last non-null collected result, passed to the link provider on the next open.
     */
    private T result;
    private boolean hasLinked;

    private SlideAttacher(View view){
        archerView = view;
        context = view.getContext();
    }

    /**
     * Runs the initializer if one is already set, and makes the content clickable so that touches
     * on it are consumed rather than reaching views beneath.
     */
    public void setContentView(View view){
        contentView = view;
        if(initializer != null && contentView != null){
            initializer.initContent(this, contentView);
        }
        if(contentView != null)
            contentView.setClickable(true);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Runs once. It finds the parent if not yet known, then wraps the anchor in a MATCH_PARENT
     * DrawerLayout. Only FrameLayout, LinearLayout and CoordinatorLayout parents get matching
     * layout params. Any other parent, a null parent or a null content view returns before the
     * anchor is moved and leaves isDrawerInit false.
     */
    private void initDrawerLayout(){

        if(isDrawerInit) return;

        if(parent == null)
            parent = lookupProvider.lookup(this, archerView);

        if(parent == null) return;
        if(contentView == null) return;

        drawerLayout = new DrawerLayout(context);
        ViewGroup.MarginLayoutParams params = null;

        if(parent instanceof FrameLayout){
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }else if(parent instanceof LinearLayout){
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }else if(parent instanceof CoordinatorLayout){
            params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        if(params == null) return;

        drawerLayout.setLayoutParams(params);

        drawerLayout.addDrawerListener(this);

        // The anchor keeps its width and height through the copied DrawerLayout params and is
        // added without gravity, so DrawerLayout treats it as the main content.
        ViewGroup archerParent = (ViewGroup) archerView.getParent();
        if(archerParent == null){
            drawerLayout.addView(archerView);
        }else {
            DrawerLayout.LayoutParams layoutParams = new DrawerLayout.LayoutParams(archerView.getLayoutParams());
            archerParent.removeView(archerView);
            archerView.setLayoutParams(layoutParams);
            drawerLayout.addView(archerView);
        }

        // The drawer joins the looked-up parent, which need not be the anchor's old parent.
        parent.addView(drawerLayout);

        isDrawerInit = true;
    }

    /**
     * Initializes an already set content view right away; otherwise setContentView does it later.
     */
    public void setContentViewInitializer(ContentViewInitializer initializer){
        this.initializer = initializer;
        if(contentView != null)
            this.initializer.initContent(this, contentView);
    }

    /**
     * Resolves the parent eagerly; a null provider keeps any parent already found.
     */
    public void setParentLookupProvider(ParentLookupProvider lookupProvider){
        this.lookupProvider = lookupProvider;
        if(lookupProvider == null)
            return;
        if(archerView != null)
            this.parent = this.lookupProvider.lookup(this, archerView);
    }

    public void setQueryCollector(ResultCollector<T> collector){
        this.collector = collector;
    }

    public void setCallback(ResultCallback<T> callback){
        this.callback = callback;
    }

    /**
     * Needs both a collector and a callback. A null collected result leaves the previous result
     * untouched and skips the callback.
     */
    private void setResult(){

        if(callback == null || collector == null) return;

        T result = collector.collect(this, contentView);

        if(result == null) return;

        this.result = result;
        callback.onResult(SlideAttacher.this, result);
    }

    public void setLinkProvider(ProcessLinkProvider<T> linkProvider){
        this.linkProvider = linkProvider;
    }

    /**
     * Closing leads to onDrawerClosed, which collects the result.
     */
    public void dismiss(){
        if(drawerLayout == null)
            return;

        if(drawerLayout.isDrawerOpen(gravity)){
            drawerLayout.closeDrawer(gravity);
        }
    }

    public void showLeft(){
        if(contentView == null)
            return;
        gravity = Gravity.START;
        openDrawer();

    }

    /**
     * Gravity is set first so that the content is added as a drawer, then the one-time wrapping
     * and adding run, then the link step, which needs the link provider, callback and parent.
     * Opening is posted to the drawer's message queue and skipped if the drawer is already open.
     */
    private void openDrawer(){

        setContentLayoutParams();

        initDrawerLayout();

        if(!isContentAppending) {
            drawerLayout.addView(contentView);
            isContentAppending = true;
        }

        if(linkProvider != null && contentView != null && callback != null && archerView != null && parent != null) {
            linkProvider.link(SlideAttacher.this, archerView, contentView, parent, result, callback);
        }

        drawerLayout.post(() -> {
            if(drawerLayout.isDrawerOpen(gravity))
                return;
            drawerLayout.openDrawer(gravity);
        });
    }


    /**
     * Existing params must be null or DrawerLayout.LayoutParams, or the cast throws. Null gets
     * MATCH_PARENT params, and a matching gravity skips the update.
     */
    private void setContentLayoutParams(){

        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) contentView.getLayoutParams();

        if(layoutParams == null)
            layoutParams = new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        else if(layoutParams.gravity == gravity)
            return;

        layoutParams.gravity = gravity;

        contentView.setLayoutParams(layoutParams);

    }

    public void showRight(){
        if(contentView == null)
            return;
        gravity = Gravity.END;
        openDrawer();
    }

    /**
     * Reports only the side last opened.
     */
    public boolean isOpen(){
        if(drawerLayout == null) {
            return false;
        }
        boolean drawerOpen = drawerLayout.isDrawerOpen(gravity);
        return drawerOpen;
    }

    /**
     * Entry point; the anchor must be non-null, since its context is read at once.
     */
    public static <T extends ResultProvider> SlideAttacher<T> attach(View view){
        return new SlideAttacher<T>(view);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    /**
     * Every close, however it is triggered, runs collection; the cancel path relies on a null tag
     * to skip the callback.
     */
    @Override
    public void onDrawerClosed(View drawerView) {
        setResult();
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }


}
