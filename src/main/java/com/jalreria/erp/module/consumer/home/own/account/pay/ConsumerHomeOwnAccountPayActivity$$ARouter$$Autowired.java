/*
 * Fills a pay activity's id from the KEY_SINGLE_BUNDLE string extra when inject is called with
 * that activity as the target.
 */
package com.jalreria.erp.module.consumer.home.own.account.pay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConsumerHomeOwnAccountPayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target, and getStringExtra gives null when
    // the extra was never put, so id can still be null when pullData runs.
    ConsumerHomeOwnAccountPayActivity substitute = (ConsumerHomeOwnAccountPayActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE");
  }
}
