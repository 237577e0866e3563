/*
 * Fills the withdraw activity's three route fields from the intent that launched it. inject looks
 * up ARouter's SerializationService. When one is registered, it parses the JSON string extras
 * "KEY_SINGLE_BUNDLE" into dataList and "KEY_MULTIPLE_BUNDLE" into result. Without the service
 * both fields stay untouched and an error is logged, while type is still read as a plain int
 * extra.
 */
package com.jalreria.erp.module.business.home.own.lease.account.unsettled.withdraw;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.module.business.home.own.lease.account.bean.AccountData;

import java.util.List;

public class BusinessHomeOwnLeaseAccountUnsettledWithdrawActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BusinessHomeOwnLeaseAccountUnsettledWithdrawActivity substitute = (BusinessHomeOwnLeaseAccountUnsettledWithdrawActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the full generic type List<AccountData>, which a
      // plain class literal would erase, so the parser can build AccountData elements.
      substitute.dataList = serializationService.parseObject(substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE"), new TypeWrapper<List<AccountData>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'dataList' in class 'BusinessHomeOwnLeaseAccountUnsettledWithdrawActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {
      substitute.result = serializationService.parseObject(substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE"), new TypeWrapper<AccountData>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'result' in class 'BusinessHomeOwnLeaseAccountUnsettledWithdrawActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // The field's current value is the fallback, so a missing "KEY_TRIPLE_BUNDLE" leaves type at
    // 0.
    substitute.type = substitute.getIntent().getIntExtra("KEY_TRIPLE_BUNDLE", substitute.type);
  }
}
