/*
 * Fills the activity's data field when ARouter injects it. It reads the JSON string extra
 * KEY_SINGLE_BUNDLE from the launching intent and parses it into an AccountBean. This only works
 * when the app registers a SerializationService; without one, data stays untouched and an error is
 * logged.
 */
package com.jalreria.erp.module.consumer.home.own.repay;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.module.consumer.home.own.bean.ConsumerOwnData;

public class ConsumerHomeOwnRepayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call instead of being cached across targets.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConsumerHomeOwnRepayActivity substitute = (ConsumerHomeOwnRepayActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic AccountBean type, so the parser gets
      // the full type at runtime.
      substitute.data = serializationService.<ConsumerOwnData.AccountBean>parseObject(substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE"), new TypeWrapper<ConsumerOwnData.AccountBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'data' in class 'ConsumerHomeOwnRepayActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
