/*
 * Turns the Navi lifecycle events of one fragment component into an RxLifecycle FragmentEvent
 * stream. At construction it registers one listener for each of ten events: attach, create,
 * create-view, start, resume, pause, stop, destroy-view, destroy and detach. Each listener pushes
 * the matching FragmentEvent into one BehaviorSubject, which lifecycle, bindUntilEvent and
 * bindToLifecycle all read. Each listener is tied to a distinct event, so the order in init does
 * not matter; events reach the subject in the order the fragment fires them.
 */
package com.jalreria.erp.util.attacher;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.util.Log;

import com.trello.navi2.Event;
import com.trello.navi2.Listener;
import com.trello.navi2.NaviComponent;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class FragmentLifecycleAttacher extends NaviComponentAttacher implements LifecycleProvider<FragmentEvent> {
    private static final String TAG = "LifecycleAttacher";
    /**
     * Replays the latest event to each new subscriber, so a stream bound after RESUME still sees
     * that the fragment is resumed.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    private NaviComponent component;
    /**
     * Private; it is reached by reflection through a single NaviComponent parameter, as
     * AttacherFactory.create does. With a null component no listener is registered and the subject
     * never emits.
     */
    private FragmentLifecycleAttacher(NaviComponent component) {
        super(component);
        this.component = component;
        init();
    }
    private void addDetachListener() {
        if (component==null){
            return;
        }
        component.addListener(Event.DETACH, new Listener<Object>() {
            @Override
            public void call(Object o) {
                lifecycleSubject.onNext(FragmentEvent.DETACH);
            }
        });
    }
    private void addDestroyListener() {
        if (component==null){
            return;
        }
        component.addListener(Event.DESTROY, new Listener<Object>() {
            @Override
            public void call(Object o) {
                lifecycleSubject.onNext(FragmentEvent.DESTROY);
            }
        });
    }
    private void addDestroyViewListener() {
        if (component==null){
            return;
        }
        component.addListener(Event.DESTROY_VIEW, new Listener<Object>() {
            @Override
            public void call(Object o) {
                lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
            }
        });
    }
    private void addStopListener() {
        if (component==null){
            return;
        }
        component.addListener(Event.STOP, new Listener<Object>() {
            @Override
            public void call(Object o) {
                lifecycleSubject.onNext(FragmentEvent.STOP);
            }
        });
    }
    private void addPauseListener() {
        if (component==null){
            return;
        }
        component.addListener(Event.PAUSE,o->lifecycleSubject.onNext(FragmentEvent.PAUSE));
    }
    private void addResumeListener() {
        if (component==null){
            return;
        }
        component.addListener(Event.RESUME,o->lifecycleSubject.onNext(FragmentEvent.RESUME));
    }
    private void addStartListener() {
        if (component==null){
            return;
        }
        component.addListener(Event.START,o->lifecycleSubject.onNext(FragmentEvent.START));
    }
    private void addCreateViewListener() {
        if (component==null){
            return;
        }
        component.addListener(Event.CREATE_VIEW,saveInstanceState->lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW));
    }
    private void addAttachListener() {
        if (component==null){
            return;
        }
        // Navi's Context, and the Bundle in the create listeners, are ignored; only the kind of
        // event is pushed.
        component.addListener(Event.ATTACH,context->lifecycleSubject.onNext(FragmentEvent.ATTACH));
    }

    private void addCreateListener() {
        if (component==null){
            return;
        }
        component.addListener(Event.CREATE,saveInstanceState->lifecycleSubject.onNext(FragmentEvent.CREATE));
    }
    private void init() {
        if (component==null){
            return;
        }
        addAttachListener();
        addCreateListener();
        addCreateViewListener();
        addDestroyViewListener();
        addDestroyListener();
        addDetachListener();
        addPauseListener();
        addResumeListener();
        addStartListener();
        addStopListener();
    }

    public static FragmentLifecycleAttacher attach(NaviComponent component){
        return attach(FragmentLifecycleAttacher.class,component);
    }

    @Override
    @NonNull
    @CheckResult
    public Observable<FragmentEvent> lifecycle() {
        // hide keeps callers from casting the stream back to a Subject and emitting into it.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    @CheckResult
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        // Ends the bound stream when the subject replays or emits the given event. Asking for the
        // current event ends the stream at once.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    @CheckResult
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        Log.d(TAG, "lifecycle: enter");
        // Ends the stream at the counterpart of the latest event: ATTACH at DETACH, CREATE at
        // DESTROY, CREATE_VIEW at DESTROY_VIEW, START at STOP, RESUME at PAUSE, PAUSE at STOP,
        // STOP at DESTROY_VIEW, DESTROY_VIEW at DESTROY and DESTROY at DETACH. Binding after
        // DETACH fails with an OutsideLifecycleException.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }
}
