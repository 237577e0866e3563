/*
 * Turns the report endpoints into listener-driven requests. Each method calls the matching
 * IService endpoint and maps the response into a new MessageStateResultBean whose data is a plain
 * Parent list, with state and message copied unchanged. The mapped Flowable is then handed to the
 * listener's create method. The service is built once in the constructor and shared by all four
 * calls.
 */
package com.jalreria.erp.module.business.home.own.lease.account.bill;

import com.jalreria.erp.layout.provider.DefaultProvider;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

import java.util.ArrayList;
import java.util.List;

public class HomeOwnLeaseAccountBillModel implements HomeOwnLeaseAccountBillContract.IModel {
    private HomeOwnLeaseAccountBillContract.IService service;

    public HomeOwnLeaseAccountBillModel() {
        service = RetrofitServiceCreator.getInstance().createRetrofitService(2, HomeOwnLeaseAccountBillContract.IService.class);
    }

    /**
     * A null data list in the response is passed on as null, so the presenter can tell an empty
     * success from a failure by the state.
     */
    private static List<DefaultProvider.Parent> copyOf(List<? extends DefaultProvider.Parent> data) {
        // Copying into a new list lets a List<Parent<X>> be returned as a List<Parent>, because
        // Java generic lists are not covariant.
        return data == null ? null : new ArrayList<>(data);
    }

    @Override
    public void getBills(int num, String type, String free_state, String start, String end, String shopId, Rx2RequestListener<MessageStateResultBean<List<DefaultProvider.Parent>>> listener) {
        // The map runs once for each emitted response, and only after the Flowable is subscribed.
        listener.create(service.getBills(num, type, free_state, start, end, shopId)
                .map(parentMessageStateResultBean -> {
                    // A new bean is needed because the service's bean type, with provider-typed
                    // rows, cannot be cast to the listener's type.
                    MessageStateResultBean<List<DefaultProvider.Parent>> bean = new MessageStateResultBean<>();
                    List<DefaultProvider.Parent> list = copyOf(parentMessageStateResultBean.getData());
                    bean.setData(list);
                    // State and message are copied unchanged so callers can still judge success,
                    // even when data is null.
                    bean.setState(parentMessageStateResultBean.getState());
                    bean.setMsg(parentMessageStateResultBean.getMsg());
                    return bean;
                })
        );
    }

    @Override
    public void getArrears(int num, String type, String start, String end, String shopId, Rx2RequestListener<MessageStateResultBean<List<DefaultProvider.Parent>>> listener) {
        listener.create(service.getArrears(num, type, start, end, shopId).map(parentMessageStateResultBean -> {
                    MessageStateResultBean<List<DefaultProvider.Parent>> bean = new MessageStateResultBean<>();
                    List<DefaultProvider.Parent> data = copyOf(parentMessageStateResultBean.getData());
                    bean.setData(data);
                    bean.setState(parentMessageStateResultBean.getState());
                    bean.setMsg(parentMessageStateResultBean.getMsg());
                    return bean;
                }
        ));
    }

    @Override
    public void getDeposit(int num, String start, String type, String end, String shopId, Rx2RequestListener<MessageStateResultBean<List<DefaultProvider.Parent>>> listener) {
        // Arguments reach the service by position, so the order in this call decides which query
        // parameter each value fills. Keep it in step with IService.
        listener.create(service.getDeposit(num, start, type, end, shopId).map(parentMessageStateResultBean -> {
                    MessageStateResultBean<List<DefaultProvider.Parent>> bean = new MessageStateResultBean<>();
                    List<DefaultProvider.Parent> data = copyOf(parentMessageStateResultBean.getData());
                    bean.setData(data);
                    bean.setState(parentMessageStateResultBean.getState());
                    bean.setMsg(parentMessageStateResultBean.getMsg());
                    return bean;
                }
        ));
    }
    @Override
    public void getBalance(int num, String start, String end,String button1, String button2, String shopId, Rx2RequestListener<MessageStateResultBean<List<DefaultProvider.Parent>>> listener) {
        // As with getDeposit, the argument order here decides which of offset, type_one, type_two,
        // start, end and shop_id each value becomes.
        listener.create(service.getBalance(num, start, end, button1,button2,  shopId).map(parentMessageStateResultBean -> {
                    MessageStateResultBean<List<DefaultProvider.Parent>> bean = new MessageStateResultBean<>();
                    List<DefaultProvider.Parent> data = copyOf(parentMessageStateResultBean.getData());
                    bean.setData(data);
                    bean.setState(parentMessageStateResultBean.getState());
                    bean.setMsg(parentMessageStateResultBean.getMsg());
                    return bean;
                }
        ));
    }
}
