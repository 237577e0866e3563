/*
 * Fills HomeOwnLeaseAccountUnsettledDetailActivity's data field by parsing the KEY_SINGLE_BUNDLE
 * string extra into List<AccountData> through ARouter's SerializationService. The service is
 * fetched again on every inject call. When none is registered, data keeps its prior value and only
 * an error is logged.
 */
package com.jalreria.erp.module.business.home.own.lease.account.unsettled.detail;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class HomeOwnLeaseAccountUnsettledDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeOwnLeaseAccountUnsettledDetailActivity substitute = (HomeOwnLeaseAccountUnsettledDetailActivity)target;
    if (null != serializationService) {
      // Callers send either the full shop list or a one-element list, and both land in this single
      // field.
      substitute.data = (List<com.jalreria.erp.module.business.home.own.lease.account.bean.AccountData>)serializationService.parseObject(substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE"), new TypeWrapper<List<com.jalreria.erp.module.business.home.own.lease.account.bean.AccountData>>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'data' in class 'HomeOwnLeaseAccountUnsettledDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
