/*
 * Fills the data field of HomeOwnLeaseAccountArrearsDetailActivity by parsing the
 * KEY_SINGLE_BUNDLE string extra into a List<AccountData> with ARouter's SerializationService. The
 * arrears screen sends under that key either one shop wrapped in a list or its whole list. If no
 * service is registered, the field is left as it is and an error is logged.
 */
package com.jalreria.erp.module.business.home.own.lease.account.arrears.detail;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.module.business.home.own.lease.account.bean.AccountData;

import java.util.List;

public class HomeOwnLeaseAccountArrearsDetailActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        HomeOwnLeaseAccountArrearsDetailActivity substitute = (HomeOwnLeaseAccountArrearsDetailActivity)target;
        if (null != serializationService) {
            // The TypeWrapper subclass keeps the element type, so each entry is parsed as
            // AccountData.
            substitute.data = serializationService.<List<AccountData>>parseObject(substitute.getIntent().getStringExtra("KEY_SINGLE_BUNDLE"), new TypeWrapper<List<AccountData>>(){}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'data' in class 'HomeOwnLeaseAccountArrearsDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
        
    }

}
