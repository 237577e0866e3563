/*
 * ARouter injector that fills a RulesWebActivity's url and title from string extras on the Intent
 * that started it; inject must receive that activity as its target.
 */
package com.jalreria.erp.module.consumer.home.own.rules;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RulesWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast fails with ClassCastException if any other object is passed in.
    RulesWebActivity substitute = (RulesWebActivity)target;
    // getStringExtra yields null when the extra is absent, so url or title may stay null.
    substitute.url = substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE");
    substitute.title = substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE");
  }
}
