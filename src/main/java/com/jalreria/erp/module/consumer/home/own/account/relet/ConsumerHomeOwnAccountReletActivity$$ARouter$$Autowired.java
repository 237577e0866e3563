/*
 * Copies the KEY_SINGLE_BUNDLE string extra into the relet activity's id when inject is called
 * with that activity as the target, so the activity's intent must exist by then.
 */
package com.jalreria.erp.module.consumer.home.own.account.relet;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConsumerHomeOwnAccountReletActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConsumerHomeOwnAccountReletActivity substitute = (ConsumerHomeOwnAccountReletActivity)target;
    // The cast requires a relet activity, and the read gives null if the extra was never put.
    substitute.id = substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE");
  }
}
