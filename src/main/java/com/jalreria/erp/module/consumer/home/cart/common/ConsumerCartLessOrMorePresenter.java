/*
 * Loads a customer's cart and deletes cart entries through the model, turning each reply into view
 * updates. getCartList hands the cart data to the view several ways: the whole bean, the credit
 * amount and a credit flag, the fees, and a flat item list in which each cart contributes a parent
 * row followed by its child row. The same bean is also posted on the default EventBus. delete
 * reports success by asking the view to refresh. Both calls do nothing when no model is attached.
 */
package com.jalreria.erp.module.consumer.home.cart.common;

import android.text.TextUtils;
import android.util.Log;

import com.jalreria.erp.module.consumer.home.cart.bean.CartListResultBean;
import com.jalreria.erp.mvp.base.fragment.BasePresenter;
import com.x930073498.baseitemlib.BaseItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConsumerCartLessOrMorePresenter extends BasePresenter<ConsumerCartLessOrMoreContract.IView, ConsumerCartLessOrMoreContract.IModel>
        implements ConsumerCartLessOrMoreContract.IPresenter {
    private static final String TAG = "CartLessOrMorePresenter";

    public ConsumerCartLessOrMorePresenter(ConsumerCartLessOrMoreContract.IView iView, ConsumerCartLessOrMoreContract.IModel iModel) {
        super(iView, iModel);
    }

    @Override
    public void getCartList(String cust_id, boolean visi) {
        if (mModel != null) {
            // The reply is handled in the first lambda; the second one shows any message string it
            // receives as a toast.
            mModel.getCartList(cust_id, visi, create(result -> {
                // A null reply is treated as a network failure, and nothing else is updated.
                if (result == null) {
                    mView.showNetError();
                } else {
                    CartListResultBean bean = result.getData();
                    mView.update(bean);
                    Log.d(TAG, "onSuccess: result=" + bean);
                    // Subscribers on the default EventBus receive the same cart data that the view
                    // gets.
                    EventBus.getDefault().post(bean);
                    if (bean != null) {
                        List<CartListResultBean.CartsBean> beans = bean.getCarts();
                        CartListResultBean.FeesBean feesBean = bean.getFees();

                        // no_credit is inverted, so the view receives true when credit can be
                        // used.
                        boolean creditorable = !bean.isNo_credit();
                        String credit = bean.getAmount();
                        mView.update(credit);
                        mView.updateCredit(creditorable);
                        if (feesBean != null) mView.update(feesBean);

                        if (beans != null) {
                            Log.d(TAG, "onSuccess: carts=" + beans);
                            // Parent and child rows alternate. For three carts with one null
                            // entry, the list holds four items: parent then child for each of the
                            // two remaining carts.
                            List<BaseItem> items = new ArrayList<>();
                            for (int i = 0; i < beans.size(); i++) {
                                CartListResultBean.CartsBean cartsBean = beans.get(i);
                                if (cartsBean == null) continue;
                                items.add(cartsBean.getParentItem());
                                items.add(cartsBean.getChildItem());
                            }
                            if (mView != null) mView.update(items);
                        }
                    }
                }
            }, message -> mView.showToast(message)));
        }
    }

    @Override
    public void delete(String cartId) {
        if(mModel!=null){
            mModel.delete(cartId,create(result->{
                if(result==null){
                    mView.showNetError();
                }else{
                    // A reply whose state is false is a refusal. Its message is shown if present;
                    // otherwise the generic network error is shown.
                    boolean state =result.getState();
                    String message = result.getMsg();
                    if(state){
                        mView.notifyUpdate();
                    }else{
                        if(TextUtils.isEmpty(message)){
                            mView.showNetError();
                        }else{
                            mView.showToast(message);
                        }
                    }
                }
            },msg->mView.showToast(msg)));
        }
    }

    @Override
    public void showDetail() {
        mView.showDetail();
    }
}
