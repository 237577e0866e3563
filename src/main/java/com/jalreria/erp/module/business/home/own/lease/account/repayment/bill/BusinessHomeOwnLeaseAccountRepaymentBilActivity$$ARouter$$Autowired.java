package com.jalreria.erp.module.business.home.own.lease.account.repayment.bill;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.module.business.home.own.lease.account.repayment.provider.ItemProvider;

/**
 * Injector for the activity. inject runs when isARouterInjected returns true.
 */
public class BusinessHomeOwnLeaseAccountRepaymentBilActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BusinessHomeOwnLeaseAccountRepaymentBilActivity substitute = (BusinessHomeOwnLeaseAccountRepaymentBilActivity)target;
    // The row the screen was opened for, as the serializable extra "KEY_SINGLE_BUNDLE".
    substitute.provider = (ItemProvider) substitute.getIntent().getSerializableExtra("KEY_SINGLE_BUNDLE");
    // A missing extra fails fast with a RuntimeException instead of leaving provider unset.
    if (null == substitute.provider) {
      throw new RuntimeException("The field 'provider' is null, in class '" + BusinessHomeOwnLeaseAccountRepaymentBilActivity.class.getName() + "!");
    }
  }
}
