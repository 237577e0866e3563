/*
 * Copies two intent extras into a LoginNewActivity when ARouter injects it: the KEY_SINGLE_BUNDLE
 * flag into returnAble and the route string into route.
 */
package com.jalreria.erp.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginNewActivity substitute = (LoginNewActivity)target;
    // The field's current value is the fallback, so returnAble stays false when the extra is
    // absent.
    substitute.returnAble = substitute.getIntent().getBooleanExtra("KEY_SINGLE_BUNDLE", substitute.returnAble);
    substitute.route = substitute.getIntent().getStringExtra("route");
  }
}
