package com.jalreria.erp.module.service.router;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.module.service.serialization.GsonSerializationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * Both lookups, by interface and by route path, must resolve to the Gson service, so autowired
 * fields and path navigation get the same serializer.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTablesTest {

    @Test
    public void autowiredFieldsGetTheGsonService() {
        SerializationService service = ARouter.getInstance().navigation(SerializationService.class);
        assertTrue(service instanceof GsonSerializationService);
        assertTrue(ARouter.getInstance().build("/module/service/serialization/gson").navigation() instanceof GsonSerializationService);
    }
}
