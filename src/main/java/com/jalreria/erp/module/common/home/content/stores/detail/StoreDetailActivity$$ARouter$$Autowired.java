/*
 * Fills the target activity's fields from its intent extras: store id, alert flag and share URL,
 * under the same keys its field annotations name.
 */
package com.jalreria.erp.module.common.home.content.stores.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoreDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoreDetailActivity substitute = (StoreDetailActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE");
    // When the extra is absent the field keeps its current value, which is false by default.
    substitute.shouldAlert = substitute.getIntent().getBooleanExtra("KEY_MULTIPLE_BUNDLE", substitute.shouldAlert);
    substitute.shareUrl = substitute.getIntent().getStringExtra("KEY_TRIPLE_BUNDLE");
  }
}
