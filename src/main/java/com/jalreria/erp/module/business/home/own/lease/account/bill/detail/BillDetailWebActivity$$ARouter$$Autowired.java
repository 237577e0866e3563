/*
 * Fills BillDetailWebActivity's type and id fields from the string extras of the Intent that
 * opened it, under the same keys as its @Autowired names.
 */
package com.jalreria.erp.module.business.home.own.lease.account.bill.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BillDetailWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BillDetailWebActivity substitute = (BillDetailWebActivity)target;
    // getStringExtra returns null when the extra is absent, so a missing key leaves the field
    // null.
    substitute.type = substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE");
    substitute.id = substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE");
  }
}
