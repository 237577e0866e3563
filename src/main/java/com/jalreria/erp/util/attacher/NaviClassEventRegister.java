/*
 * Keeps a list of event and listener pairs for each component class. check() adds them to an
 * instance of that class, and unregister(component) removes them again. sendMessage builds on
 * this: it broadcasts a JSON payload through LocalBroadcastManager at once. It then registers a
 * one-shot listener, so the same broadcast is sent again when an instance of the target class next
 * reaches the given event. getData turns the broadcast back into an object for a receiver that
 * knows its own class.
 */
package com.jalreria.erp.util.attacher;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.jalreria.erp.AppContext;
import com.jalreria.erp.provider.EqualsProvider;
import com.trello.navi2.Event;
import com.trello.navi2.Listener;
import com.trello.navi2.NaviComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 动态注册生命周期事件
 */
public class NaviClassEventRegister {
    public static final String ACTION = "ACTION_BROADCAST_NAVI_CLASS_EVENT_REGISTER";
    public static final String DATA = "DATA";
    private static final String TAG = "NaviClassEventRegister";
    /**
     * Keyed by exact class. check and unregister look up component.getClass(), so actions
     * registered for a superclass don't reach instances of a subclass.
     */
    private static ArrayMap<Class<? extends NaviComponent>, ArrayList<Action<?>>> classActionArrayMap = new ArrayMap<>();

    public static <T> void register(Class<? extends NaviComponent> target, Event<T> event, Listener<T> listener) {
        if (target == null) return;
        ArrayList<Action<?>> actions = getActions(target);
        if (actions == null) {
            actions = new ArrayList<>();
            classActionArrayMap.put(target, actions);
        }
        // Duplicates are detected by Action.equals over both event and listener, so the same pair
        // is kept only once per class.
        Action action = create(event, listener);
        if (actions.contains(action)) return;
        actions.add(action);
    }

    public static <T> void register(Class<? extends NaviComponent> target, Action<T> action) {
        if (target == null || action == null || action.event == null || action.listener == null) {
            return;
        }
        register(target, action.event, action.listener);
    }

    public static <T> void register(Class<? extends NaviComponent> target, List<Action<?>> actions) {
        if (target == null || actions == null) return;
        for (Action action : actions) {
            if (action == null) continue;
            register(target, action);
        }
    }

    public static boolean check(NaviComponent component) {
        if (component == null) return false;
        // Returns true if at least one action has both an event and a listener. addListener still
        // runs for every action and skips only those without an event.
        boolean registed = false;
        ArrayList<Action<?>> actions = getActions(component.getClass());
        if (actions == null) return false;
        for (Action action : actions) {
            if (action != null && action.listener != null && action.event != null) {
                registed = true;
            }
            addListener(component, action);
        }
        return registed;
    }

    public static <T> Listener<T> getListener(NaviComponent component, Event<T> event) {
        if (component == null || event == null) return null;
        Action<T> action = getAction(component.getClass(), event);
        if (action == null) return null;
        return action.listener;
    }

    /**
     * Removes this instance's listeners but leaves the class list intact, so a later check() adds
     * them again.
     */
    public static <T extends NaviComponent> void unregister(T component) {
        if (component == null) return;
        ArrayList<Action<?>> actions = getActions(component.getClass());
        if (actions == null) return;
        for (Action action : actions) {
            removeListener(component, action);
        }
    }

    public static <T> void unregister(NaviComponent component, Event<T> event) {
        if (component == null || event == null) return;
        // Only the first action for event is found, so other listeners on the same event stay
        // attached.
        Listener<T> listener = getListener(component, event);
        if (listener == null) return;
        component.removeListener(listener);
    }

    public static <T> void unregister(Class<? extends NaviComponent> target, Event<T> event) {
        if (target == null || event == null) return;
        List<Action<?>> actions = getActions(target);
        if (actions == null) return;
        // Edits the class list only; listeners that check() already put on live instances stay
        // attached. The iterator lets entries be removed during the loop.
        Iterator<Action<?>> iterator = actions.iterator();
        while (iterator.hasNext()) {
            Action<?> a = iterator.next();
            if (event.equals(a.event)) {
                iterator.remove();
            }
        }
    }

    public static <T> void unregister(Class<? extends NaviComponent> target, Listener<T> listener) {
        if (target == null || listener == null) return;
        List<Action<?>> actions = getActions(target);
        if (actions == null) return;
        Iterator<Action<?>> iterator = actions.iterator();
        while (iterator.hasNext()) {
            Action<?> a = iterator.next();
            if (listener.equals(a.listener)) {
                iterator.remove();
            }
        }
    }

    public static ArrayList<Action<?>> getActions(Class<? extends NaviComponent> target) {
        return classActionArrayMap.get(target);
    }

    public static <T> Action<T> getAction(Class<? extends NaviComponent> target, Event<T> event) {
        ArrayList<Action<?>> actions = getActions(target);
        if (actions == null) return null;
        for (Action<?> action : actions) {
            if (action == null || action.event == null) continue;
            if (action.event.equals(event)) {
                return (Action<T>) action;
            }
        }
        return null;
    }

    public static <T> void addListener(NaviComponent component, Action<T> action) {
        if (component == null || action == null || action.event == null) return;
        component.addListener(action.event, action.listener);
    }

    public static <T> void removeListener(NaviComponent component, Action<T> action) {
        if (component == null || action == null || action.listener == null) return;
        component.removeListener(action.listener);
    }

    public static <T> Action<T> create(Event<T> event, Listener<T> listener) {
        return Action.create(event, listener);
    }

    public static void sendMessage(Class<? extends NaviComponent> targetClass, Object data) {
        sendMessage(targetClass, Event.CREATE, data);
    }

    /**
     * 发送信息
     * @param targetClass 要发送信息的类
     * @param event 特定生命周期
     * @param data  数据
     */
    public static <T> void sendMessage(Class<? extends NaviComponent> targetClass, Event<T> event, Object data) {
        // Broadcasts now and again once the event fires. The sent flag makes the listener act only
        // once, even though it stays attached to the instance after unregister drops it from the
        // class list. Each call creates a new listener, so register never merges two messages as
        // duplicates.
        sendMessage(data, targetClass);
        register(targetClass, event, new Listener<T>() {
            private boolean sent;

            @Override
            public void call(T value) {
                if (sent) return;
                sent = true;
                sendMessage(data, targetClass);
                unregister(targetClass, this);
            }
        });
    }

    private static void sendMessage(Object data, Class<? extends NaviComponent> targetClass) {
        Intent intent = new Intent();
        intent.setAction(ACTION);
        if (data == null) {
            // The extra key is DATA plus the target's class name, for example DATAa.b.Foo, so a
            // receiver finds only messages meant for its class. A null payload is sent as a null
            // string, which getData turns back into null.
            intent.putExtra(DATA + targetClass.getName(), (String) null);
        } else {
            // The payload's runtime class travels with it, so getData can have fastjson parse the
            // JSON into that type.
            intent.putExtra("dataClass", data.getClass());
            intent.putExtra(DATA + targetClass.getName(), JSON.toJSONString(data));
        }
        LocalBroadcastManager.getInstance(AppContext.getAppContext()).sendBroadcast(intent);
    }

    public static Object getData(Class<?> targetClass, Intent intent) {
        String json = intent.getStringExtra(DATA + targetClass.getName());
        if (json == null) return null;
        // Returns null if the intent lacks either the JSON string for this class or the class
        // extra.
        Class<?> clazz = (Class<?>) intent.getSerializableExtra("dataClass");
        if(clazz == null) return null;
        return JSON.parseObject(json, clazz);
    }

    /**
     * Holds one event and listener pair, built only through create. Both fields take part in
     * equality, so equal pairs count as duplicates in register.
     */
    public static class Action<T> implements EqualsProvider {

        private static <T> Action<T> create(Event<T> event, Listener<T> listener) {
            Action<T> action = new Action<>();
            action.listener = listener;
            action.event = event;
            return action;
        }

        private Listener<T> listener;
        private Event<T> event;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o instanceof Action) {
                Action<?> action = (Action<?>) o;
                if (equals(event, action.event) && equals(listener, action.listener)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            return hash(event, listener);
        }
    }
}
