/*
 * Fills the claim-payment activity's url, id and typeName from the launching intent's string
 * extras under KEY_SINGLE_BUNDLE, KEY_MULTIPLE_BUNDLE and KEY_TRIPLE_BUNDLE. url and id feed the
 * bill-detail request.
 */
package com.jalreria.erp.module.business.home.own.lease.account.detail.claims;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BusinessHomeOwnLeaseAccountDetailClaimPaymentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BusinessHomeOwnLeaseAccountDetailClaimPaymentActivity substitute = (BusinessHomeOwnLeaseAccountDetailClaimPaymentActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE");
    substitute.id = substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE");
    // typeName is only the fallback label, used when the response has no balanced key.
    substitute.typeName = substitute.getIntent().getStringExtra("KEY_TRIPLE_BUNDLE");
  }
}
