/*
 * Copies three string extras of the launching Intent into the lease bill activity's url, id and
 * typeName fields, which the activity then uses to request and label its bill.
 */
package com.jalreria.erp.module.business.home.own.lease.account.detail.lease;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BusinessHomeOwnLeaseAccountDetailLeaseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BusinessHomeOwnLeaseAccountDetailLeaseActivity substitute = (BusinessHomeOwnLeaseAccountDetailLeaseActivity)target;
    // Keys map by position: KEY_SINGLE_BUNDLE fills url, KEY_MULTIPLE_BUNDLE fills id and
    // KEY_TRIPLE_BUNDLE fills typeName. getStringExtra yields null for an absent key.
    substitute.url = substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE");
    substitute.id = substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE");
    substitute.typeName = substitute.getIntent().getStringExtra("KEY_TRIPLE_BUNDLE");
  }
}
