/*
 * Copies the launching Intent's extras into a ConsumerOrderDetailActivity: the int under
 * KEY_SINGLE_BUNDLE becomes dataType and the string under KEY_MULTIPLE_BUNDLE becomes id.
 */
package com.jalreria.erp.module.consumer.home.own.order.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConsumerOrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConsumerOrderDetailActivity substitute = (ConsumerOrderDetailActivity)target;
    // The fallback is the field's current value, so a missing extra leaves dataType at 0, which
    // DataPresenter handles as a share order.
    substitute.dataType = substitute.getIntent().getIntExtra("KEY_SINGLE_BUNDLE", substitute.dataType);
    // getStringExtra returns null when the extra is missing, so id can be null.
    substitute.id = substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE");
  }
}
