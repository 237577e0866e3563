package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of the group "module", as arouter-compiler writes them from each @Route (see ARouter$$Root$$app).
 */
public class ARouter$$Group$$module implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/module/service/serialization/gson", RouteMeta.build(RouteType.PROVIDER, com.jalreria.erp.module.service.serialization.GsonSerializationService.class, "/module/service/serialization/gson", "module", null, -1, -2147483648));
    }
}
