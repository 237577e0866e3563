package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route table of the app, in the form arouter-compiler generates: one group class per first path
 * segment, listing each @Route. ARouter finds such classes by scanning the dex, which a JVM run has
 * not; RouteTables registers them by name when ARouter is initialised.
 */
public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        // Each key is a group name. It must equal the group argument of every route in that class
        // and the first segment of those routes' paths. A new group needs its own line here.
        routes.put("module", ARouter$$Group$$module.class);
        routes.put("ui", ARouter$$Group$$ui.class);
    }
}
