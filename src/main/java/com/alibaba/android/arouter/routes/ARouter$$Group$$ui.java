package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import static com.alibaba.android.arouter.routes.ARouter$$Group$$module.meta;
import static com.alibaba.android.arouter.routes.ARouter$$Group$$module.put;

/**
 * Routes of the group "ui": one line for each @Route whose path starts with "/ui" (see ARouter$$Root$$app),
 * built with the module group's helpers, which load each target by name.
 */
public class ARouter$$Group$$ui implements IRouteGroup {
    /**
     * The group argument must be "ui", the key this class has in ARouter$$Root$$app.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // A target missing from the build is left out, exactly as in the module group.
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.ui.FragmentActivity", "/ui/fragment", "ui", null));
        // Besides the bundle keys, this route declares a parameter named "route".
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.ui.LoginBusinessActivity", "/ui/login", "ui", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 0); put("KEY_MULTIPLE_BUNDLE", 8); put("KEY_TRIPLE_BUNDLE", 0); put("route", 8);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.ui.HomeMainActivity", "/ui/main", "ui", null));
    }
}
