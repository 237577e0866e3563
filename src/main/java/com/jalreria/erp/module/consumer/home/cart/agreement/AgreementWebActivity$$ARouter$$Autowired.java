/*
 * Copies the "KEY_SINGLE_BUNDLE" string extra of the launching intent into AgreementWebActivity's
 * Url field whenever ARouter runs injection for that activity, after first fetching ARouter's
 * serialization service.
 */
package com.jalreria.erp.module.consumer.home.cart.agreement;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AgreementWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AgreementWebActivity substitute = (AgreementWebActivity) target;
    substitute.Url = substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE");
  }
}
