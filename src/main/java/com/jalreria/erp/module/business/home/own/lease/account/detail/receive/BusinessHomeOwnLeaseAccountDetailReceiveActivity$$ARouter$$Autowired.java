/*
 * Copies two string extras of the launching Intent into the receive bill activity's url and id
 * fields, which its pullData passes to the presenter.
 */
package com.jalreria.erp.module.business.home.own.lease.account.detail.receive;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BusinessHomeOwnLeaseAccountDetailReceiveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BusinessHomeOwnLeaseAccountDetailReceiveActivity substitute = (BusinessHomeOwnLeaseAccountDetailReceiveActivity)target;
    // KEY_SINGLE_BUNDLE fills url and KEY_MULTIPLE_BUNDLE fills id; a missing extra leaves the
    // field null.
    substitute.url = substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE");
    substitute.id = substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE");
  }
}
