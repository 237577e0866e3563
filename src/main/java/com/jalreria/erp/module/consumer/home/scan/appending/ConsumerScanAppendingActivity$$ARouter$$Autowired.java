/*
 * Copies four route extras from the target activity's launch intent into its routed fields. The
 * SerializationService is looked up through ARouter each time inject runs. The two object fields,
 * provider and goods, are parsed from strings by that service. If no service is registered, they
 * are left untouched and an error is logged. The two string fields, price and code, are copied
 * from their extras as they are.
 */
package com.jalreria.erp.module.consumer.home.scan.appending;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.module.consumer.bean.CommodityDetail;
import com.jalreria.erp.module.consumer.home.scan.provider.StoreProvider;

public class ConsumerScanAppendingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The field is reassigned on every call, so it only holds the service from the latest
    // injection.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConsumerScanAppendingActivity substitute = (ConsumerScanAppendingActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic type at runtime, so the parser knows
      // to build a StoreProvider.DefaultStoreProvider.
      substitute.provider = serializationService.parseObject(substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE"), new TypeWrapper<StoreProvider.DefaultStoreProvider>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'provider' in class 'ConsumerScanAppendingActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }

    substitute.price = substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE");

    substitute.code = substitute.getIntent().getStringExtra("KEY_TRIPLE_BUNDLE");

    if (null != serializationService) {
      substitute.goods = serializationService.parseObject(substitute.getIntent().getStringExtra("KEY_FOURFOLD_BUNDLE"), new TypeWrapper<CommodityDetail>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'goods' in class 'ConsumerScanAppendingActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
