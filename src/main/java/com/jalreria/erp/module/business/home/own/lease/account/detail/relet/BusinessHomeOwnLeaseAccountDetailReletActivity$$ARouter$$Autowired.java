/*
 * Fills the relet bill activity's routed fields from the Intent that started it, reading each
 * string extra under the same key named in that activity's @Autowired annotations.
 */
package com.jalreria.erp.module.business.home.own.lease.account.detail.relet;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BusinessHomeOwnLeaseAccountDetailReletActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Passing any other kind of target makes this cast throw ClassCastException.
    BusinessHomeOwnLeaseAccountDetailReletActivity substitute = (BusinessHomeOwnLeaseAccountDetailReletActivity)target;
    // getStringExtra returns null for an absent key, so any of these fields can be null after
    // injection.
    substitute.url = substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE");
    substitute.id = substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE");
    substitute.typeName = substitute.getIntent().getStringExtra("KEY_TRIPLE_BUNDLE");
  }
}
