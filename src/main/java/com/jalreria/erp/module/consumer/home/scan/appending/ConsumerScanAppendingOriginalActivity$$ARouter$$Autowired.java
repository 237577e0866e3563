/*
 * Copies four intent extras into the activity's package-visible fields, under the keys named in
 * its @Autowired annotations. The store provider and the item are rebuilt from string extras
 * through ARouter's SerializationService; price and barcode are copied as plain strings.
 */
package com.jalreria.erp.module.consumer.home.scan.appending;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.module.consumer.bean.CommodityDetail;
import com.jalreria.erp.module.consumer.home.scan.provider.StoreProvider;

public class ConsumerScanAppendingOriginalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up on every inject. When it is null, the two object fields keep their
    // current values and only an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConsumerScanAppendingOriginalActivity substitute = (ConsumerScanAppendingOriginalActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the full generic type, so the service is told to
      // build a DefaultStoreProvider.
      substitute.provider = serializationService.parseObject(substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE"), new TypeWrapper<StoreProvider.DefaultStoreProvider>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'provider' in class 'ConsumerScanAppendingOriginalActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // A missing extra gives null here, which updateView treats as empty through TextUtils.isEmpty.
    substitute.price = substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE");
    substitute.code = substitute.getIntent().getStringExtra("KEY_TRIPLE_BUNDLE");
    if (null != serializationService) {
      // This overwrites the field's default CommodityDetail, so updateView creates a fresh one if
      // the result is null.
      substitute.goods = serializationService.parseObject(substitute.getIntent().getStringExtra("KEY_FOURFOLD_BUNDLE"), new TypeWrapper<CommodityDetail>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'goods' in class 'ConsumerScanAppendingOriginalActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
