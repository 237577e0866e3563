/*
 * Copies two launch extras into the withdrawal activity: the double under "KEY_SINGLE_BUNDLE" goes
 * into balance and the boolean under "KEY_MULTIPLE_BUNDLE" goes into canWithdraw.
 */
package com.jalreria.erp.module.consumer.home.own.balance;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConsumerHomeOwnBalanceReplaceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConsumerHomeOwnBalanceReplaceActivity substitute = (ConsumerHomeOwnBalanceReplaceActivity)target;
    // Each field's current value is the default, so a missing extra leaves balance at 0.0 and
    // canWithdraw at true.
    substitute.balance = substitute.getIntent().getDoubleExtra("KEY_SINGLE_BUNDLE", substitute.balance);
    substitute.canWithdraw = substitute.getIntent().getBooleanExtra("KEY_MULTIPLE_BUNDLE", substitute.canWithdraw);
  }
}
