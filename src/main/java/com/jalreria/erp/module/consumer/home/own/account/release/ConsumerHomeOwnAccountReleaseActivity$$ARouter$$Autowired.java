/*
 * Sets the release activity's id from the KEY_SINGLE_BUNDLE string extra when inject is given that
 * activity; any other target type fails the cast with ClassCastException.
 */
package com.jalreria.erp.module.consumer.home.own.account.release;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConsumerHomeOwnAccountReleaseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConsumerHomeOwnAccountReleaseActivity substitute = (ConsumerHomeOwnAccountReleaseActivity)target;
    // getStringExtra gives null when the extra was not supplied, and that null then goes into the
    // detail request as the id.
    substitute.id = substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE");
  }
}
