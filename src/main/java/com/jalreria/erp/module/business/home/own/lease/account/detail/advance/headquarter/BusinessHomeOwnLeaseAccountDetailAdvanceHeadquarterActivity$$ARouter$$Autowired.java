/*
 * Copies two intent extras into the headquarter advance-detail activity: "KEY_SINGLE_BUNDLE"
 * becomes url and "KEY_MULTIPLE_BUNDLE" becomes id. Both are later passed to getBillDetail, and a
 * missing extra leaves its field null.
 */
package com.jalreria.erp.module.business.home.own.lease.account.detail.advance.headquarter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BusinessHomeOwnLeaseAccountDetailAdvanceHeadquarterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be that activity, or the cast throws ClassCastException.
    BusinessHomeOwnLeaseAccountDetailAdvanceHeadquarterActivity substitute = (BusinessHomeOwnLeaseAccountDetailAdvanceHeadquarterActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE");
    substitute.id = substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE");
  }
}
