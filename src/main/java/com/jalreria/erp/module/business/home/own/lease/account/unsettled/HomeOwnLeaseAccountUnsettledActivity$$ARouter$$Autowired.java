/*
 * Fills HomeOwnLeaseAccountUnsettledActivity's two @Autowired fields from the Intent that launched
 * it. Each extra is read as a string and parsed into the field's declared generic type by
 * ARouter's SerializationService. The service is looked up again on every inject call and kept in
 * a field. If no service is registered, neither field is touched and one error is logged per
 * field.
 */
package com.jalreria.erp.module.business.home.own.lease.account.unsettled;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class HomeOwnLeaseAccountUnsettledActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeOwnLeaseAccountUnsettledActivity substitute = (HomeOwnLeaseAccountUnsettledActivity)target;
    if (null != serializationService) {
      // The TypeWrapper keeps the List<AccountData> element type, so parsing can build AccountData
      // items. If the extra is absent, getStringExtra hands parseObject a null string.
      substitute.data = (List<com.jalreria.erp.module.business.home.own.lease.account.bean.AccountData>)serializationService.parseObject(substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE"), new TypeWrapper<List<com.jalreria.erp.module.business.home.own.lease.account.bean.AccountData>>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'data' in class 'HomeOwnLeaseAccountUnsettledActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {
      // KEY_MULTIPLE_BUNDLE carries one AccountData, the summary whose balances fill the page
      // head.
      substitute.result = (com.jalreria.erp.module.business.home.own.lease.account.bean.AccountData)serializationService.parseObject(substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE"), new TypeWrapper<com.jalreria.erp.module.business.home.own.lease.account.bean.AccountData>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'result' in class 'HomeOwnLeaseAccountUnsettledActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
