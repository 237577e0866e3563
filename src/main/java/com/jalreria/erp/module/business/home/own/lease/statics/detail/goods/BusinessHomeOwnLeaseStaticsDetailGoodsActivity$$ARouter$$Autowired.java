/*
 * Copies the goods detail screen's navigation extras into the target activity's fields. The list
 * extra arrives as a serialized string, so inject looks up ARouter's SerializationService and
 * parses it as a List of GoodsItemImpl. Without that service the list field stays untouched and an
 * error is logged. The four summary strings are read straight from the intent.
 */
package com.jalreria.erp.module.business.home.own.lease.statics.detail.goods;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.module.business.home.own.lease.statics.detail.impl.GoodsItemImpl;

import java.util.List;

public class BusinessHomeOwnLeaseStaticsDetailGoodsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up on every inject call; a null result means no SerializationService implementation
    // is registered.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BusinessHomeOwnLeaseStaticsDetailGoodsActivity substitute = (BusinessHomeOwnLeaseStaticsDetailGoodsActivity)target;
    if (null != serializationService) {
      substitute.data = serializationService.parseObject(substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE"), new TypeWrapper<List<GoodsItemImpl>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'data' in class 'BusinessHomeOwnLeaseStaticsDetailGoodsActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.name = substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE");
    substitute.weight = substitute.getIntent().getStringExtra("KEY_TRIPLE_BUNDLE");
    substitute.sale = substitute.getIntent().getStringExtra("KEY_FOURFOLD_BUNDLE");
    substitute.number = substitute.getIntent().getStringExtra("KEY_FIVEFOLD_BUNDLE");
  }
}
