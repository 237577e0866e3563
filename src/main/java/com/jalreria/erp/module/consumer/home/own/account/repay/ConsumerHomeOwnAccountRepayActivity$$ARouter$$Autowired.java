/*
 * Copies the launch argument into the repay bill activity: inject casts its target to that
 * activity and sets its id from the intent's string extra "KEY_SINGLE_BUNDLE", which is null when
 * the extra is absent.
 */
package com.jalreria.erp.module.consumer.home.own.account.repay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConsumerHomeOwnAccountRepayActivity$$ARouter$$Autowired
  implements ISyringe
{
  private SerializationService serializationService;
  
  public void inject(Object target)
  {
    this.serializationService = ((SerializationService)ARouter.getInstance().navigation(SerializationService.class));
    // The cast throws ClassCastException if inject is handed any other object.
    ConsumerHomeOwnAccountRepayActivity substitute = (ConsumerHomeOwnAccountRepayActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE");
  }
}
