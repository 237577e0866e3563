/*
 * Inserts extra views beside an anchor view inside a LinearLayout. When the anchor's parent is
 * another kind of ViewGroup, it first wraps the anchor in a new LinearLayout. The constructor
 * resolves that parent once through get(), which also stores the anchor's child position in index.
 * Each attach call shifts index when it inserts at or before that position, so attachNext and
 * attachPrevious keep landing beside the anchor. Added views are kept per parent in a static
 * soft-referenced map, so a later instance on the same parent can clear them.
 */
package com.jalreria.erp.util.attacher;

import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.util.creator.MultipleTBinder;
import com.jalreria.erp.util.creator.TBinder;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class LinearLayoutAttacher {

    private LinearLayout parent;
    private View anchor;
    /**
     * Shared by all instances and keyed by parent. Once the garbage collector clears the
     * reference, createCache starts a fresh map.
     */
    private static SoftReference<ArrayMap<View, List<View>>> cacheViews;
    private List<View> views;
    private int index = 0;
    private int orientation = LinearLayout.VERTICAL;

    /**
     * @param orientation LinearLayout.VERTICAL
     * LinearLayout.HORIZONTAL
     */
    public void setOrientation(int orientation){
        // Only get() reads this, and the constructor has already run it, so calling this
        // afterwards doesn't change a parent that was already resolved.
        this.orientation = orientation;
    }

    public LinearLayoutAttacher(View anchor){
        this.anchor = anchor;
        parent = get();
        if(cacheViews == null || cacheViews.get() == null){
            createCache();
        }
        // Picks up the list an earlier instance stored for this parent, so clear() here also
        // removes views that instance added.
        views = cacheViews.get().get(parent);
        if(views == null){
            views = new ArrayList<>();
        }
    }

    private void createCache() {
        ArrayMap<View, List<View>> cache = new ArrayMap<>();
        cache.put(parent, new ArrayList<View>());
        cacheViews = new SoftReference<>(cache);
    }

    public void clear() {
        if (views == null) {
            return;
        }
        // Removes every recorded view from parent and then drops the cache entry. The anchor is
        // never in the list, so it stays.
        for (View view : views) {
            if (view == null) continue;
            parent.removeView(view);
        }
        if (cacheViews != null && cacheViews.get() != null) {
            cacheViews.get().remove(parent);
        }
    }

    public LinearLayout get(){
        if(parent != null){
            return parent;
        }
        if(anchor == null){
            return null;
        }
        if(!(anchor.getParent() instanceof ViewGroup)){
            return null;
        }
        if( anchor.getParent() instanceof LinearLayout ){
            // The anchor stays where it is. A MATCH_PARENT size along the orientation becomes 0
            // with weight 1, so the anchor shares the leftover space with added views instead of
            // filling it.
            index = ((ViewGroup) anchor.getParent()).indexOfChild(anchor);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) anchor.getLayoutParams();
            if(orientation == LinearLayout.VERTICAL){
                if(params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    params.height = 0;
                    params.weight = 1;
                }
            }else{
                if(params.width == ViewGroup.LayoutParams.MATCH_PARENT){
                    params.weight = 1;
                    params.width = 0;
                }
            }
            anchor.setLayoutParams(params);
            return (LinearLayout) anchor.getParent();
        }
        index = ((ViewGroup) anchor.getParent()).indexOfChild(anchor);
        // Wrapping path, for example with the anchor at child 2 of a FrameLayout: the wrapper
        // takes the anchor's layout params and goes in at 2. The anchor, now at 3, is removed and
        // re-added inside the wrapper with size 0 and weight 1 along the orientation.
        LinearLayout parent = new LinearLayout(anchor.getContext());
        parent.setLayoutParams(anchor.getLayoutParams());
        parent.setOrientation(orientation);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(anchor.getLayoutParams());
        if(orientation == LinearLayout.VERTICAL){
            params.height = 0;
        }else{
            params.width = 0;
        }
        params.weight = 1;
        anchor.setLayoutParams(params);
        ((ViewGroup) anchor.getParent()).addView(parent, index );
        ((ViewGroup) anchor.getParent()).removeView(anchor);
        parent.addView(anchor);
        index = 0;
        return parent;
    }

    /**
     * Inserts right after the anchor. index is left unchanged because the insertion point lies
     * past it.
     */
    public <V extends View,D> TBinder<V> attachNext(ViewDataBinder<V, D> provider) {
        return attach(provider, index+1);
    }
    public <V extends View,P extends ViewProvider<V>> MultipleTBinder<V,P> attachNext(P provider) {
        return attach(provider, index+1);
    }

    /**
     * Returns null when no parent was resolved or provider is null. Example: with the anchor at 1,
     * inserting at 1 pushes it to 2, so this.index becomes 2; inserting at 2 leaves it at 1.
     */
    public <V extends View,D> TBinder<V> attach(ViewDataBinder<V, D> provider,int index) {
        if (parent == null) {
            return null;
        }
        if (provider == null) {
            return null;
        }
        V view = provider.provideView(anchor.getContext(), parent);
        provider.bind(view, provider.provideData());
        parent.addView(view, index);
        views.add(view);
        if(cacheViews == null || cacheViews.get() == null){
            createCache();
        }
        cacheViews.get().put(parent, views);
        if(index <= this.index){
            this.index++;
        }
        return new TBinder<>(view);
    }

    public  <V extends View, P extends ViewProvider<V>> MultipleTBinder<V,P> attach(P provider,int index) {
        if (parent == null) {
            return null;
        }
        if (provider == null) {
            return null;
        }
        View view = provider.provideView(anchor.getContext(), parent);
        parent.addView(view, index);
        views.add(view);
        if(cacheViews == null || cacheViews.get() == null){
            createCache();
        }
        cacheViews.get().put(parent, views);
        if(index <= this.index){
            this.index++;
        }
        return new MultipleTBinder(view, provider);
    }

    /**
     * Inserts at the anchor's own slot, which moves the anchor one place on and increments index.
     */
    public <V extends View,D> TBinder<V> attachPrevious(ViewDataBinder<V, D> provider) {
        return attach(provider, index);
    }
    public <V extends View> TBinder<V> attachPrevious(ViewProvider<V> provider) {
        return attach(provider, index);
    }

}
