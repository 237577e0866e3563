/*
 * Fills the service field of a TakePhotoAttacher with the object ARouter returns for the gson
 * serialization route; the target is cast directly, so passing any other type throws
 * ClassCastException.
 */
package com.jalreria.erp.util.attacher;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.module.service.serialization.GsonSerializationService;

public class TakePhotoAttacher$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        TakePhotoAttacher substitute = (TakePhotoAttacher)target;
        substitute.service = (GsonSerializationService) ARouter.getInstance().build("/module/service/serialization/gson").navigation();
    }
}
