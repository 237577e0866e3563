package com.jalreria.erp.mvp.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.trello.rxlifecycle2.LifecycleProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class IBaseModelTest {

    @Test
    public void checkMessageBeanGivesTheDataOrTellsTheListenerWhy() {
        // No method is overridden, so checkMessageBean is tested as the type itself provides it.
        IBaseModel model = new IBaseModel() {
        };
        List<String> errors = new ArrayList<>();
        // The lifecycle provider is null. This listener only records the messages passed to
        // onError.
        Rx2RequestListener<String> listener = new Rx2RequestListener<String>((LifecycleProvider<?>) null) {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(String message) {
                errors.add(message);
            }
        };

        List<String> data = model.checkMessageBean(Observable.just(bean(true, null, "https://mall")), listener)
                .toList().blockingGet();
        assertEquals("[https://mall]", data.toString());
        assertTrue(errors.isEmpty());

        // A false state emits nothing downstream and hands the bean's msg to onError instead.
        data = model.checkMessageBean(Observable.just(bean(false, "余额不足", null)), listener).toList().blockingGet();
        assertTrue(data.isEmpty());
        assertEquals("[余额不足]", errors.toString());
    }

    private static MessageStateResultBean<String> bean(boolean state, String msg, String data) {
        MessageStateResultBean<String> bean = new MessageStateResultBean<>();
        bean.setState(state);
        bean.setMsg(msg);
        bean.setData(data);
        return bean;
    }
}
