/*
 * Base for helpers bound to one NaviComponent. The constructor subscribes the helper to the
 * component's DESTROY event. That event calls destroy(), which hands the component to
 * AttacherFactory, and then notifies the registered DestroyListener. Subclasses are obtained
 * through attach, which defers to AttacherFactory.factory.
 */
package com.jalreria.erp.util.attacher;

import com.trello.navi2.Event;
import com.trello.navi2.Listener;
import com.trello.navi2.NaviComponent;

/**
 * 生命周期组件
 */
public class NaviComponentAttacher implements Listener<Object> {

    private NaviComponent component;
    private DestroyListener listener;

    protected NaviComponentAttacher(NaviComponent component) {
        this.component = component;
        if(component != null){
            if(component instanceof NaviComponentAttacherProvider){
                // The cast relies on every NaviComponentAttacherProvider also being a
                // DestroyListener; any other provider type throws ClassCastException here.
                setDestroyListener((DestroyListener) component);
            }
            component.addListener(Event.DESTROY, this);
        }
    }

    public static <T extends NaviComponentAttacher> T attach(Class<T> clazz, NaviComponent component) {
        return AttacherFactory.factory(clazz, component);
    }

    public void setDestroyListener(DestroyListener listener) {
        this.listener = listener;
    }

    public static void destroy(NaviComponentAttacher attacher){
        if(attacher != null){
            attacher.destroy();
        }
    }

    protected void destroy() {
        AttacherFactory.destroy(getComponent());
    }

    @Override
    public void call(Object value) {
        destroy();
        if(listener != null) {
            listener.onAttacherDestroy();
        }
    }

    protected NaviComponent getComponent() {
        return component;
    }

    public interface DestroyListener {
        void onAttacherDestroy();
    }

}
