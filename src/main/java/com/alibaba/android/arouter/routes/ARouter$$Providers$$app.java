package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

/**
 * Services of the app by the interface they are asked for, e.g. navigation(SerializationService.class).
 */
public class ARouter$$Providers$$app implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // This uses the same class name and path as the module group's line for this service. If
        // the class is absent, no provider is registered.
        RouteMeta meta = ARouter$$Group$$module.meta(RouteType.PROVIDER, "com.jalreria.erp.module.service.serialization.GsonSerializationService", "/module/service/serialization/gson", "module", null);
        if (meta != null) {
            // The key is the interface's fully qualified name, which is what a lookup by
            // SerializationService.class uses.
            providers.put("com.alibaba.android.arouter.facade.service.SerializationService", meta);
        }
    }
}
