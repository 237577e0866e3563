/*
 * Fills the repayment bill activity's url and id fields from the launching Intent's string extras,
 * reading each under the key named in its @Autowired annotations.
 */
package com.jalreria.erp.module.business.home.own.lease.account.detail.repayment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BusinessHomeOwnLeaseAccountDetailRepaymentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any other kind of target makes this cast throw ClassCastException, and an absent extra
    // leaves its field null.
    BusinessHomeOwnLeaseAccountDetailRepaymentActivity substitute = (BusinessHomeOwnLeaseAccountDetailRepaymentActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE");
    substitute.id = substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE");
  }
}
