/*
 * Copies launch-intent extras into a MarkingActivity's package-private fields when ARouter injects
 * it. The int extra under KEY_SINGLE_BUNDLE becomes score, and the string under
 * KEY_MULTIPLE_BUNDLE becomes description.
 */
package com.jalreria.erp.module.consumer.home.own.credit.marking;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MarkingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MarkingActivity substitute = (MarkingActivity)target;
    // A missing extra falls back to the field's current value, which is 0 by default.
    substitute.score = substitute.getIntent().getIntExtra("KEY_SINGLE_BUNDLE", substitute.score);
    // There is no fallback here, so a missing extra sets description to null and overwrites its
    // default text.
    substitute.description = substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE");
  }
}
