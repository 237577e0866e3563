/*
 * Generated by ARouter to fill the activity's routed fields from its launch intent. inject reads
 * two double extras and one boolean extra into repayAmount, balanceAmount and canRepay. Each field
 * keeps its current value when its extra is absent.
 */
package com.jalreria.erp.module.consumer.home.own.repay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConsumerHomeOwnRepayReplaceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConsumerHomeOwnRepayReplaceActivity substitute = (ConsumerHomeOwnRepayReplaceActivity)target;
    substitute.repayAmount = substitute.getIntent().getDoubleExtra("KEY_SINGLE_BUNDLE", substitute.repayAmount);
    substitute.balanceAmount = substitute.getIntent().getDoubleExtra("KEY_MULTIPLE_BUNDLE", substitute.balanceAmount);
    // canRepay falls back to its initializer value of true when KEY_TRIPLE_BUNDLE is missing.
    substitute.canRepay = substitute.getIntent().getBooleanExtra("KEY_TRIPLE_BUNDLE", substitute.canRepay);
  }
}
