/*
 * Fills the two ARouter-injected fields of HomeOwnLeaseAccountArrearsActivity from the Intent that
 * started it. The string extras under KEY_SINGLE_BUNDLE and KEY_MULTIPLE_BUNDLE are parsed by
 * ARouter's SerializationService into a List<AccountData> and a single AccountData. If no such
 * service is registered, each field keeps its current value and an error is logged for it.
 */
package com.jalreria.erp.module.business.home.own.lease.account.arrears;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.module.business.home.own.lease.account.bean.AccountData;

import java.util.List;

public class HomeOwnLeaseAccountArrearsActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // The service is looked up again on every inject call, so this field only holds the result
        // of the latest lookup.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        HomeOwnLeaseAccountArrearsActivity substitute = (HomeOwnLeaseAccountArrearsActivity)target;
        if (null != serializationService) {
            // The anonymous TypeWrapper subclass keeps the full generic type List<AccountData>, so
            // the parser can build AccountData elements instead of untyped objects.
            substitute.data = serializationService.<List<AccountData>>parseObject(substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE"), new TypeWrapper<List<AccountData>>(){}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'data' in class 'HomeOwnLeaseAccountArrearsActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
        
        if (null != serializationService) {
            // Despite its key name, this extra is parsed into one AccountData, the summary used by
            // updateView.
            substitute.result = serializationService.parseObject(substitute.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE"), new TypeWrapper<AccountData>(){}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'result' in class 'HomeOwnLeaseAccountArrearsActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }

    }
}
