/*
 * Copies the destination point, read as a parcelable and cast to LatLonPoint, and the destination
 * address text from the activity's intent into its fields, using the keys named in their
 * @Autowired annotations.
 */
package com.jalreria.erp.module.common.route;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.LatLonPoint;

public class RoutePlanningActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RoutePlanningActivity substitute = (RoutePlanningActivity)target;
    substitute.pointEnd = (LatLonPoint) substitute.getIntent().getParcelableExtra("KEY_SINGLE_BUNDLE");
    substitute.targetAddress = substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE");
  }
}
