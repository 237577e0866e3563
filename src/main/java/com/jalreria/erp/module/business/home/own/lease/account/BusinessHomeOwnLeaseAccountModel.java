/*
 * Supplies the account center's two streams: the server list of accounts, and a local sum of that
 * list into one AccountData. Each stream is passed to the caller's listener through create.
 */
package com.jalreria.erp.module.business.home.own.lease.account;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.business.home.own.lease.account.bean.AccountData;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import java.util.List;

public class BusinessHomeOwnLeaseAccountModel implements BusinessHomeOwnLeaseAccountContract.IModel {

    @Override
    public void getData(Rx2RequestListener<MessageStateResultBean<List<AccountData>>> listener) {
        BusinessHomeOwnLeaseAccountContract.IService service = RetrofitServiceCreator.getInstance().createRetrofitService(2, BusinessHomeOwnLeaseAccountContract.IService.class);
        listener.create(service.getData());
    }

    @Override
    public void parseData(List<AccountData> data, Rx2RequestListener<AccountData> listener) {
        // The summing runs inside a Flowable map, so it happens on subscription, and an exception
        // thrown in it becomes an error on the stream.
        listener.create(Flowable.just(data).map(list -> {
            AccountData result = new AccountData();
            // Null entries are skipped. For two accounts with balances 10 and 5, the result's
            // balance is 15; an empty list yields a fresh AccountData with its default values.
            for (AccountData bean : list) {
                if (bean == null) {
                    continue;
                }
                result.setBalance(result.getBalance() + bean.getBalance());
                result.setBalance_freeze(result.getBalance_freeze() + bean.getBalance_freeze());
                result.setBalance_today(result.getBalance_today() + bean.getBalance_today());
                result.setCredit_balance(result.getCredit_balance() + bean.getCredit_balance());
                result.setCredit_used(result.getCredit_used() + bean.getCredit_used());
                result.setRepay_in_week(result.getRepay_in_week() + bean.getRepay_in_week());
                result.setDeposit(result.getDeposit() + bean.getDeposit());
                // Shop id and name are overwritten on each pass, so the result keeps those of the
                // last non-null account.
                result.setShop_id(bean.getShop_id());
                result.setShop_name(bean.getShop_name());
            }
            return result;
        }));
    }
}
