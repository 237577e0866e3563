/*
 * Keeps one static map, shared by every provider, from a provider instance to the list of
 * attachers created for it, so repeated getAttacher calls for the same provider and type hand back
 * the same attacher. Entries leave the map through destroy, which onAttacherDestroy calls when an
 * attacher reports that it has been destroyed.
 */
package com.jalreria.erp.util.attacher;

import android.support.v4.util.ArrayMap;

import com.trello.navi2.NaviComponent;

import java.util.ArrayList;

public interface NaviComponentAttacherProvider extends NaviComponent,
        NaviComponentAttacher.DestroyListener {
    ArrayMap<NaviComponentAttacherProvider, ArrayList<NaviComponentAttacher>> CLASS_WEAK_HASH_MAP_ARRAY_MAP =
            new ArrayMap<>();
    static void destroy(NaviComponentAttacherProvider provider) {
        CLASS_WEAK_HASH_MAP_ARRAY_MAP.remove(provider);
    }

    default void destroy() {
        destroy(this);
    }


    /**
     * Fetches the provider's list and creates it if absent. An empty list gets a new attacher at
     * once. Otherwise the first entry whose class is clz or a subclass of it is returned, and a
     * new attacher of clz is appended only when no entry matches.
     */
    static <A extends NaviComponentAttacher, P extends NaviComponentAttacherProvider> A getAttacher(Class<A> clz, P activity) {
        ArrayMap<NaviComponentAttacherProvider, ArrayList<NaviComponentAttacher>>
                classWeakHashMapArrayMap = CLASS_WEAK_HASH_MAP_ARRAY_MAP;
        ArrayList<NaviComponentAttacher> cache = classWeakHashMapArrayMap.get(activity);
        if (cache == null) {
            cache = new ArrayList<>();
            classWeakHashMapArrayMap.put(activity, cache);
        }
        if (cache.isEmpty()) {
            NaviComponentAttacher attacher = NaviComponentAttacher.attach(clz, activity);
            cache.add(attacher);
            return ((A) attacher);
        } else {
            for (NaviComponentAttacher temp : cache) {
                if (temp == null) continue;
                if (clz.isAssignableFrom(temp.getClass()))
                    return (A) temp;
            }
        }
        NaviComponentAttacher attacher = NaviComponentAttacher.attach(clz, activity);
        cache.add(attacher);
        return (A) attacher;
    }

    @Override
    default void onAttacherDestroy() {
        destroy();
    }
}
