/*
 * Copies the LatLng parcelable stored under "KEY_SINGLE_BUNDLE" in the launching intent into
 * StoreListActivity.point. ARouter calls inject during injection, so point is set before the
 * activity asks the presenter for stores.
 */
package com.jalreria.erp.module.common.home.content.stores;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;

public class StoreListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoreListActivity substitute = (StoreListActivity)target;
    substitute.point = (LatLng) substitute.getIntent().getParcelableExtra("KEY_SINGLE_BUNDLE");
  }
}
