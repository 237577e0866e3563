/*
 * Turns the Navi lifecycle events of one activity component into an RxLifecycle ActivityEvent
 * stream. The constructor registers a Navi listener for each of create, start, resume, pause, stop
 * and destroy. Each listener pushes the matching ActivityEvent into one BehaviorSubject.
 * lifecycle, bindUntilEvent and bindToLifecycle all read that subject, so bound streams end as the
 * activity moves through its lifecycle.
 */
package com.jalreria.erp.util.attacher;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.util.Log;

import com.trello.navi2.Event;
import com.trello.navi2.NaviComponent;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class ActivityLifecycleAttacher extends NaviComponentAttacher implements LifecycleProvider<ActivityEvent> {
    private static final String TAG = "LifecycleAttacher";
    /**
     * BehaviorSubject replays the latest event to each new subscriber, so a binding made after an
     * event has fired still sees the current state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    private NaviComponent component;
    /**
     * Private; it is reached by reflection through a single NaviComponent parameter, as
     * AttacherFactory.create does. With a null component no listener is registered and the subject
     * never emits.
     */
    private ActivityLifecycleAttacher(NaviComponent component) {
        super(component);
        this.component = component;
        init();
    }

    private void addDestroyListener() {
        if (component==null){
            return;
        }
        component.addListener(Event.DESTROY, o -> lifecycleSubject.onNext(ActivityEvent.DESTROY));
    }

    private void addStopListener() {
        if (component ==null){
            return;
        }
        component.addListener(Event.STOP, o -> lifecycleSubject.onNext(ActivityEvent.STOP));
    }

    private void addPauseListener() {
        if (component ==null){
            return;
        }
        component.addListener(Event.PAUSE, o -> lifecycleSubject.onNext(ActivityEvent.PAUSE));
    }

    private void addResumeListener() {
        if (component ==null){
            return;
        }
        component.addListener(Event.RESUME, o -> lifecycleSubject.onNext(ActivityEvent.RESUME));
    }

    private void addStartListener() {
        if (component ==null){
            return;
        }
        component.addListener(Event.START, o -> lifecycleSubject.onNext(ActivityEvent.START));
    }

    private void addCreateListener() {
        if (component ==null){
            return;
        }
        component.addListener(Event.CREATE, saveInstanceState -> lifecycleSubject.onNext(ActivityEvent.CREATE));
    }

    private void init() {
        if (component ==null){
            return;
        }
        addCreateListener();
        addDestroyListener();
        addPauseListener();
        addResumeListener();
        addStartListener();
        addStopListener();
    }

    public static ActivityLifecycleAttacher attach(NaviComponent component) {
        return attach(ActivityLifecycleAttacher.class, component);
    }

    @Override
    @NonNull
    @CheckResult
    public Observable<ActivityEvent> lifecycle() {
        Log.d(TAG, "lifecycle: enter");
        // hide keeps callers from casting the stream back to a Subject and emitting into it.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    @CheckResult
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        // Ends the bound stream when the subject replays or emits the given event. Because of the
        // replay, asking for the current event ends the stream at once.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    @CheckResult
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the counterpart of the latest event; for example, CREATE ends at
        // DESTROY and RESUME ends at PAUSE. Binding after DESTROY fails with an
        // OutsideLifecycleException.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }
}
