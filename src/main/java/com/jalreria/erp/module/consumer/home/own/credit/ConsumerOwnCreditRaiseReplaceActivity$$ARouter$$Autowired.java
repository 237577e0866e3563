/*
 * Copies the string extra stored under KEY_SINGLE_BUNDLE in the target activity's launching Intent
 * into its shareUrl field whenever ARouter calls inject.
 */
package com.jalreria.erp.module.consumer.home.own.credit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConsumerOwnCreditRaiseReplaceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ConsumerOwnCreditRaiseReplaceActivity; any other object fails this cast
    // with a ClassCastException.
    ConsumerOwnCreditRaiseReplaceActivity substitute = (ConsumerOwnCreditRaiseReplaceActivity)target;
    substitute.shareUrl = substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE");
  }
}
