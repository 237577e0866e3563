package com.jalreria.erp.module.service.router;

import android.app.Application;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.module.service.serialization.GsonSerializationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteTablesTest {

    @Test
    public void autowiredFieldsGetTheGsonService() {
        RouteTables.init(RuntimeEnvironment.getApplication());
        SerializationService service = ARouter.getInstance().navigation(SerializationService.class);
        assertTrue(service instanceof GsonSerializationService);
        assertTrue(ARouter.getInstance().build("/module/service/serialization/gson").navigation() instanceof GsonSerializationService);
    }
}
