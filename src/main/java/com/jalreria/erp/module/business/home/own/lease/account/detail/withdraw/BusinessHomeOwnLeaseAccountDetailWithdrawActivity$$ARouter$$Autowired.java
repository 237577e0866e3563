/*
 * Copies two string extras from the launching Intent of the withdraw-detail activity into its url
 * and id fields. The activity's pullData later passes these two fields to the bill-detail request.
 */
package com.jalreria.erp.module.business.home.own.lease.account.detail.withdraw;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BusinessHomeOwnLeaseAccountDetailWithdrawActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast is unchecked, so any other target throws ClassCastException. Missing extras leave
    // url or id null.
    BusinessHomeOwnLeaseAccountDetailWithdrawActivity substitute = (BusinessHomeOwnLeaseAccountDetailWithdrawActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE");
    substitute.id = substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE");
  }
}
