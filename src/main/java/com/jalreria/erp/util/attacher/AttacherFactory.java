/*
 * Keeps a static list of attacher instances for each NaviComponent, so a given attacher type is
 * built once per component. factory returns the first cached attacher whose class is the requested
 * one or a subclass of it. Otherwise it creates one by reflection and caches it. destroy drops the
 * component's whole list, and until then the static map keeps the component and its attachers
 * reachable.
 */
package com.jalreria.erp.util.attacher;

import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import com.trello.navi2.NaviComponent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class AttacherFactory {
    private static ArrayMap<NaviComponent,List<NaviComponentAttacher>> factories=new ArrayMap<>();
    public static <T extends NaviComponentAttacher > T factory(Class<T> tClass, NaviComponent context){
        List<NaviComponentAttacher>components = factories.get(context);
        if (components==null){
            components = new ArrayList<>();
            factories.put(context,components);
        }
        for (NaviComponentAttacher view:
                components) {
            if (view!=null){
                // isAssignableFrom lets a cached subclass instance answer a request for its
                // superclass.
                if (tClass.isAssignableFrom(view.getClass())){
                    return (T) view;
                }
            }
        }
        return getT(tClass,context,components);
    }

    private static <T extends NaviComponentAttacher> T getT(Class<T> tClass, NaviComponent context, List<NaviComponentAttacher> components) {
        NaviComponentAttacher view = create(tClass,context);
        // A failed creation is not cached, so the next call for that class retries construction.
        if (view!=null){
            components.add(view);
        }
        return (T) view;
    }

    @Nullable
    private static <T extends NaviComponentAttacher> T create(Class<T> tClass, NaviComponent context){

        try {
            // Requires a constructor declared in tClass itself with a single NaviComponent
            // parameter, and setAccessible lets a private one be used. Any reflective failure is
            // printed and yields null.
            Constructor<T> constructor = tClass.getDeclaredConstructor(NaviComponent.class);
            constructor.setAccessible(true);
            return constructor.newInstance(context);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void destroy(NaviComponent component){
        factories.remove(component);
    }
}
