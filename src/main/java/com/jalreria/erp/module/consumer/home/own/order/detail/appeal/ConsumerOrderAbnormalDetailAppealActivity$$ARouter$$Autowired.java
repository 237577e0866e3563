/*
 * Copies the string extra stored under "KEY_SINGLE_BUNDLE" from the appeal activity's intent into
 * its id field, after fetching ARouter's SerializationService.
 */
package com.jalreria.erp.module.consumer.home.own.order.detail.appeal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConsumerOrderAbnormalDetailAppealActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConsumerOrderAbnormalDetailAppealActivity substitute = (ConsumerOrderAbnormalDetailAppealActivity)target;
    // Sets id to null when the intent has no such extra; the activity later parses it as an int.
    substitute.id = substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE");
  }
}
