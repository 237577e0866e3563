/*
 * Fills the intent fields of ConsumerHomeScanCommodityActivity. inject casts the target to that
 * activity and copies two intent extras into its package-visible fields.
 */
package com.jalreria.erp.module.consumer.home.scan.commodity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.module.consumer.home.scan.bean.SearchGood;

public class ConsumerHomeScanCommodityActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConsumerHomeScanCommodityActivity substitute = (ConsumerHomeScanCommodityActivity)target;
    // If this extra is missing, source stays null and the activity's parseIntent tries the same
    // key again; a target of any other class fails the cast.
    substitute.source = (SearchGood) substitute.getIntent().getParcelableExtra("KEY_SINGLE_BUNDLE");
    substitute.cartId = substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE");
  }
}
