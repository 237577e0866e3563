/*
 * Copies extras from the launching intent into fields of a LoginBusinessActivity when ARouter
 * injects it; the two boolean fields keep their current values if their extras are absent.
 */
package com.jalreria.erp.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginBusinessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a LoginBusinessActivity, or this cast throws ClassCastException.
    LoginBusinessActivity substitute = (LoginBusinessActivity)target;
    substitute.returnAble = substitute.getIntent().getBooleanExtra("KEY_SINGLE_BUNDLE", substitute.returnAble);
    // String extras get no default, so a missing extra sets the field to null.
    substitute.phoneNumber = substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE");
    substitute.userNameChangable = substitute.getIntent().getBooleanExtra("KEY_TRIPLE_BUNDLE", substitute.userNameChangable);
    substitute.route = substitute.getIntent().getStringExtra("route");
  }
}
