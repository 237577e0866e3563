/*
 * Fills the two package-visible fields of HomeOwnLeaseAccountDepositActivity from its launching
 * intent. The string extra under KEY_SINGLE_BUNDLE is parsed as a list of AccountData into data,
 * and the one under KEY_MULTIPLE_BUNDLE is parsed as a single AccountData into result, both
 * through the router's SerializationService.
 */
package com.jalreria.erp.module.business.home.own.lease.account.deposit;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.module.business.home.own.lease.account.bean.AccountData;

import java.util.List;

public class HomeOwnLeaseAccountDepositActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up again on every inject call. When no SerializationService is registered, both
    // fields keep their current values and only an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be this activity; any other object fails the cast with ClassCastException.
    HomeOwnLeaseAccountDepositActivity substitute = (HomeOwnLeaseAccountDepositActivity)target;
    if (null != serializationService) {
      substitute.data = (List<AccountData>) serializationService.parseObject(substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE"), new TypeWrapper<List<AccountData>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'data' in class 'HomeOwnLeaseAccountDepositActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {
      substitute.result = (AccountData)serializationService.parseObject(substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE"), new TypeWrapper<AccountData>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'result' in class 'HomeOwnLeaseAccountDepositActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
