/*
 * Copies the launch intent's string extras into the damage-assessment bill screen:
 * KEY_SINGLE_BUNDLE to url, KEY_MULTIPLE_BUNDLE to id, and KEY_TRIPLE_BUNDLE to typeName, the
 * fallback amount label. The target must be that activity or the cast throws.
 */
package com.jalreria.erp.module.business.home.own.lease.account.detail.assessment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BusinessHomeOwnLeaseAccountDetailAssessmentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BusinessHomeOwnLeaseAccountDetailAssessmentActivity substitute = (BusinessHomeOwnLeaseAccountDetailAssessmentActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE");
    substitute.id = substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE");
    // A missing extra yields null, and getTypeName would then return null whenever the response
    // lacks "balanced".
    substitute.typeName = substitute.getIntent().getStringExtra("KEY_TRIPLE_BUNDLE");
  }
}
