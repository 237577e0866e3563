/*
 * Implements the detail model. Each of the four methods builds the matching GET from the
 * contract's service and hands the resulting Flowable to the listener. The model only chooses the
 * response type and leaves subscribing and result handling to the listener.
 */
package com.jalreria.erp.module.business.home.own.lease.document.common.detail.common;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.business.home.own.lease.document.abnormal.detail.impl.AbnormalTestOrderDetailProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.impl.TestOrderDetailProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.document.completion.detail.impl.CompletionTestOrderDetailHeadProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.document.share.detail.impl.ShareTestOrderDetailHeadProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.impl.RemandTestOrderDetailHeadProviderImpl;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

public class BusinessHomeOwnLeaseDocumentCommonDetailCommonModel implements BusinessHomeOwnLeaseDocumentCommonDetailCommonContract.IModel {
    /**
     * Built once per model instance from the RetrofitServiceCreator singleton, with the same first
     * argument, 2, as the print model.
     */
    private BusinessHomeOwnLeaseDocumentCommonDetailCommonContract.IService service= RetrofitServiceCreator.getInstance().createRetrofitService(2, BusinessHomeOwnLeaseDocumentCommonDetailCommonContract.IService.class);

    @Override
    public void getRemandDetail(String id, Rx2RequestListener<MessageStateResultBean<TestOrderDetailProviderImpl<RemandTestOrderDetailHeadProviderImpl>>> listener) {
        // All four methods hit the same URL; only the generic type in each signature decides which
        // bean the body is parsed into.
        listener.create(service.getRemandDetail(id));
    }

    @Override
    public void getShareDetail(String id, Rx2RequestListener<MessageStateResultBean<TestOrderDetailProviderImpl<ShareTestOrderDetailHeadProviderImpl>>> listener) {
        listener.create(service.getShareDetail(id));
    }

    @Override
    public void getAbnormalDetail(String id, Rx2RequestListener<MessageStateResultBean<AbnormalTestOrderDetailProviderImpl>> listener) {
        // The abnormal variant parses into its own provider class rather than
        // TestOrderDetailProviderImpl with a head type.
        listener.create(service.getAbnormalDetail(id));
    }

    @Override
    public void getCompleteDetail(String id, Rx2RequestListener<MessageStateResultBean<TestOrderDetailProviderImpl<CompletionTestOrderDetailHeadProviderImpl>>> listener) {
        listener.create(service.getCompleteDetail(id));
    }


}
