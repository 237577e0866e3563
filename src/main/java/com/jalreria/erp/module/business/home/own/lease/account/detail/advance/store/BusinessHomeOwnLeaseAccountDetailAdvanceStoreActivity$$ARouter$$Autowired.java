/*
 * Copies the launch intent's string extras into the advance-store bill screen: inject casts the
 * target to BusinessHomeOwnLeaseAccountDetailAdvanceStoreActivity, looks up ARouter's
 * SerializationService, then fills url and id so that pullData can use them.
 */
package com.jalreria.erp.module.business.home.own.lease.account.detail.advance.store;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BusinessHomeOwnLeaseAccountDetailAdvanceStoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is handed any other object type.
    BusinessHomeOwnLeaseAccountDetailAdvanceStoreActivity substitute = (BusinessHomeOwnLeaseAccountDetailAdvanceStoreActivity)target;
    // getStringExtra returns null for an absent key, so a launch without these extras leaves url
    // or id null.
    substitute.url = substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE");
    substitute.id = substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE");
  }
}
