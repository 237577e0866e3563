/*
 * Fills a WebViewActivity's fields from its launch intent extras: the url, the result receiver,
 * the title, the filter key, and a header map parsed from a string through ARouter's
 * SerializationService.
 */
package com.jalreria.erp.module.common.web;

import android.os.ResultReceiver;
import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;

public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebViewActivity substitute = (WebViewActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE");
    substitute.receiver = (ResultReceiver) substitute.getIntent().getParcelableExtra("KEY_MULTIPLE_BUNDLE");
    substitute.title = substitute.getIntent().getStringExtra("KEY_TITLE");
    // Without a serialization service, headers is left unset and only an error is logged, so pages
    // then load with no extra headers.
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the full HashMap<String, String> generic type, so
      // the parser can see it.
      substitute.headers = serializationService.parseObject(substitute.getIntent().getStringExtra("KEY_HEADER"), new TypeWrapper<HashMap<String, String>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'headers' in class 'WebViewActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // keyFilter must be set before initDataBeforeCreateView reads it, or no filter is found.
    substitute.keyFilter = substitute.getIntent().getStringExtra("KEY_WEB_FILTER");
  }
}
