/*
 * Fills a ScoreActivity's public url and title from its launch intent when ARouter injects it.
 */
package com.jalreria.erp.module.consumer.home.own.credit.score;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ScoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ScoreActivity substitute = (ScoreActivity)target;
    // A missing extra leaves null in either field, and url is passed straight to the web view
    // load.
    substitute.url = substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE");
    substitute.title = substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE");
  }
}
