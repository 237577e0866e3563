/*
 * Turns the screen's Bundles into one POST request. Inside flatMap it builds a JSON body holding
 * the total amount and a recipients array of shop id and amount pairs, then picks the endpoint by
 * type. The resulting Flowable is handed to the listener l, which the presenter supplies.
 */
package com.jalreria.erp.module.business.home.own.lease.account.unsettled.withdraw;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalreria.erp.module.bean.StateMessageBean;
import com.jalreria.erp.module.business.home.own.lease.account.bean.AccountData;
import com.jalreria.erp.module.business.home.own.lease.account.unsettled.withdraw.impl.Bundle;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import java.util.List;

public class BusinessHomeOwnLeaseAccountUnsettledWithdrawModel implements BusinessHomeOwnLeaseAccountUnsettledWithdrawContract.IModel {
    @Override
    public void withdraw(int type, List<Bundle> data, Rx2RequestListener<StateMessageBean> l) {
        final BusinessHomeOwnLeaseAccountUnsettledWithdrawContract.IService service =
                RetrofitServiceCreator.getInstance().createRetrofitService
                        (2, BusinessHomeOwnLeaseAccountUnsettledWithdrawContract.IService.class);

        l.create(Flowable.just(data)
                .flatMap(bundles -> {
                    JsonObject body = new JsonObject();
                    JsonArray recipients = new JsonArray();
                    int amount = 0;
                    for (Bundle bundle : bundles) {
                        if (bundle == null) {
                            continue;
                        }
                        // Values below 100 are left out, and so are bundles without an AccountData
                        // tag, since the shop id comes from that tag.
                        if (bundle.getValue() >= 100) {
                            JsonObject json = new JsonObject();
                            AccountData data1 = (AccountData) bundle.getTag();
                            if (data1 == null) {
                                continue;
                            }
                            json.addProperty("sid", data1.getShop_id());
                            // Each amount is floored to whole hundreds, so 250 is sent as 200. The
                            // top-level amount is the sum of these floored values: 250 and 130
                            // give 300.
                            json.addProperty("amount", bundle.getValue() / 100 * 100);
                            recipients.add(json);
                            amount += bundle.getValue() / 100 * 100;
                        }

                    }
                    body.addProperty("amount", amount);
                    body.add("recipients", recipients);
                    // Type 0 posts to withdraw; every other value posts to advance.
                    if (type == 0) {
                        return service.withdraw(create(body));
                    }
                    return service.advance(create(body));
                }));
    }
}
