/*
 * Fills HomeOwnLeaseAccountBillActivity.data from the intent. Each inject call looks up the
 * SerializationService through ARouter. If the service is found, the string extra
 * KEY_SINGLE_BUNDLE is parsed into a List of AccountData. If it is absent, an error is logged and
 * data keeps its current value.
 */
package com.jalreria.erp.module.business.home.own.lease.account.bill;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.module.business.home.own.lease.account.bean.AccountData;

import java.util.List;

public class HomeOwnLeaseAccountBillActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeOwnLeaseAccountBillActivity substitute = (HomeOwnLeaseAccountBillActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the full List<AccountData> type, which a plain
      // class literal would lose to erasure.
      substitute.data = serializationService.parseObject(substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE"), new TypeWrapper<List<AccountData>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'data' in class 'HomeOwnLeaseAccountBillActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
