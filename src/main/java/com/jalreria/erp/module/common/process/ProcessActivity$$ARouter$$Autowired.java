/*
 * Fills a ProcessActivity's fields from its launching intent, reading each extra under the same
 * key as the field's @Autowired name. An absent string extra leaves its field null, while
 * showNegative falls back to its current value. The receiver is read as a parcelable and cast to
 * ResultReceiver.
 */
package com.jalreria.erp.module.common.process;

import android.os.ResultReceiver;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProcessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProcessActivity substitute = (ProcessActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE");
    substitute.result = substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE");
    substitute.description = substitute.getIntent().getStringExtra("KEY_TRIPLE_BUNDLE");
    substitute.showNegative = substitute.getIntent().getBooleanExtra("KEY_FOURFOLD_BUNDLE", substitute.showNegative);
    substitute.negativeName = substitute.getIntent().getStringExtra("KEY_FIVEFOLD_BUNDLE");
    substitute.positiveName = substitute.getIntent().getStringExtra("KEY_SIXFOLD_BUNDLE");
    substitute.receiver = (ResultReceiver) substitute.getIntent().getParcelableExtra("KEY_RECEIVER");
  }
}
