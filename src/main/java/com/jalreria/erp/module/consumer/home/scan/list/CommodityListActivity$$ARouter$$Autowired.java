/*
 * Fills the result field of CommodityListActivity from the launching intent. The registered
 * serialization service parses the JSON string extra KEY_SINGLE_BUNDLE into an ArrayList of
 * SearchGood.
 */
package com.jalreria.erp.module.consumer.home.scan.list;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.module.consumer.home.scan.bean.SearchGood;

import java.util.ArrayList;

public class CommodityListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call. If none is registered, the field is
    // left as it was and only an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommodityListActivity substitute = (CommodityListActivity)target;
    if (null != serializationService) {
      substitute.result = (ArrayList<SearchGood>)serializationService.parseObject(substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE"), new TypeWrapper<ArrayList<SearchGood>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'result' in class 'CommodityListActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
