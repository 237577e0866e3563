/*
 * Fills the deposit-detail activity's data field from the launching intent. It looks up the
 * router's SerializationService and parses the JSON string stored under "KEY_SINGLE_BUNDLE" into a
 * List<AccountData>; if no such service is registered, it only logs an error and leaves data
 * unset.
 */
package com.jalreria.erp.module.business.home.own.lease.account.deposit.detail;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.module.business.home.own.lease.account.bean.AccountData;

import java.util.List;

public class HomeOwnLeaseAccountDepositDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call and kept in the field.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be the deposit-detail activity, or this cast throws ClassCastException.
    HomeOwnLeaseAccountDepositDetailActivity substitute = (HomeOwnLeaseAccountDepositDetailActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the full List<AccountData> type, so the parser
      // knows what type the list elements are.
      substitute.data = serializationService.parseObject(substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE"), new TypeWrapper<List<AccountData>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'data' in class 'HomeOwnLeaseAccountDepositDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
