/*
 * Copies the string extras stored under KEY_SINGLE_BUNDLE and KEY_MULTIPLE_BUNDLE in the launching
 * intent into the balance activity's url and id fields. That activity's pullData later hands this
 * pair to getBillDetail.
 */
package com.jalreria.erp.module.business.home.own.lease.account.detail.balance;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BusinessHomeOwnLeaseAccountDetailBalanceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BusinessHomeOwnLeaseAccountDetailBalanceActivity substitute = (BusinessHomeOwnLeaseAccountDetailBalanceActivity)target;
    // A missing extra leaves the field null, because getStringExtra returns null for an absent
    // key.
    substitute.url = substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE");
    substitute.id = substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE");
  }
}
