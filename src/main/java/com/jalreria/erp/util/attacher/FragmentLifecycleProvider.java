package com.jalreria.erp.util.attacher;

import com.trello.navi2.NaviComponent;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

/**
 * Mixin for Navi fragments: the RxLifecycle provider methods go through the component's
 * FragmentLifecycleAttacher, which turns Navi events into FragmentEvents.
 */
public interface FragmentLifecycleProvider extends LifecycleProvider<FragmentEvent>, NaviComponent {

    /**
     * All three provider methods go through this, so overriding it changes where every lifecycle
     * event comes from.
     */
    default FragmentLifecycleAttacher getFragmentLifecycleProvider() {
        return FragmentLifecycleAttacher.attach(this);
    }

    @Override
    default Observable<FragmentEvent> lifecycle() {
        return getFragmentLifecycleProvider().lifecycle();
    }

    @Override
    default <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return getFragmentLifecycleProvider().bindUntilEvent(event);
    }

    @Override
    default <T> LifecycleTransformer<T> bindToLifecycle() {
        return getFragmentLifecycleProvider().bindToLifecycle();
    }
}
