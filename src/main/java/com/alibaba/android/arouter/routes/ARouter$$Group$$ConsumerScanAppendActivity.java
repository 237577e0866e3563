package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of the group "ConsumerScanAppendActivity": one line for each @Route whose path starts with "/ConsumerScanAppendActivity" (see ARouter$$Root$$app).
 */
public class ARouter$$Group$$ConsumerScanAppendActivity implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.consumer.home.scan.appending.ConsumerScanAppendingActivity", "/ConsumerScanAppendActivity/", "ConsumerScanAppendActivity", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 11); put("KEY_MULTIPLE_BUNDLE", 8); put("KEY_TRIPLE_BUNDLE", 8); put("KEY_FOURFOLD_BUNDLE", 11);}}));
    }

    private static void put(Map<String, RouteMeta> atlas, RouteMeta meta) {
        if (meta != null) {
            atlas.put(meta.getPath(), meta);
        }
    }

    /**
     * The target is loaded by name: a target that is not in this build is left out of the table,
     * so its path answers as unknown.
     */
    static RouteMeta meta(RouteType type, String className, String path, String group, Map<String, Integer> paramsType) {
        try {
            return RouteMeta.build(type, Class.forName(className), path, group, paramsType, -1, Integer.MIN_VALUE);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
