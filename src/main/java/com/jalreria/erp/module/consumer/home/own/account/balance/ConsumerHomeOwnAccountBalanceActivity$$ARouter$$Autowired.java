/*
 * Fills the balance detail activity's id from the intent's "KEY_SINGLE_BUNDLE" string extra. The
 * target passed to inject must be that activity, or the cast throws.
 */
package com.jalreria.erp.module.consumer.home.own.account.balance;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConsumerHomeOwnAccountBalanceActivity$$ARouter$$Autowired implements ISyringe {
	private SerializationService serializationService;

	@Override
	public void inject(Object target) {
		serializationService = ARouter.getInstance().navigation(SerializationService.class);
		ConsumerHomeOwnAccountBalanceActivity substitute = (ConsumerHomeOwnAccountBalanceActivity)target;
		// The id stays null when the extra is absent.
		substitute.id = substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE");
	}
}
