/*
 * Fills the overdue activity's id field from the intent's string extra KEY_SINGLE_BUNDLE; the
 * target given to inject must be that activity, since it is cast directly.
 */
package com.jalreria.erp.module.consumer.home.own.account.overdue;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConsumerHomeOwnAccountOverdueActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConsumerHomeOwnAccountOverdueActivity substitute = (ConsumerHomeOwnAccountOverdueActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE");
  }
}
