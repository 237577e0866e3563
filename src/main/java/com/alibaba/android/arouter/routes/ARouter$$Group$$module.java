package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of the group "module": one line for each @Route whose path starts with "/module" (see ARouter$$Root$$app).
 */
public class ARouter$$Group$$module implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Each line adds one route keyed by its path. A path that appears twice keeps the later
        // line, because put replaces the earlier entry. The group argument must be "module", the
        // key this class has in ARouter$$Root$$app.
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.BusinessHomeOwnLeaseActivity", "/module/business/home/own/lease", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.account.BusinessHomeOwnLeaseAccountActivity", "/module/business/home/own/lease/account", "module", null));
        // Inside the double braces, put is the HashMap's own two-argument put, not this class's
        // helper. The map names the extras the target reads, with a type code for each; null means
        // the route declares none. Each such map is an anonymous HashMap subclass created on every
        // load.
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.account.arrears.HomeOwnLeaseAccountArrearsActivity", "/module/business/home/own/lease/account/arrears", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 11); put("KEY_MULTIPLE_BUNDLE", 11);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.account.arrears.detail.HomeOwnLeaseAccountArrearsDetailActivity", "/module/business/home/own/lease/account/arrears/detail", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 11);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.account.bill.HomeOwnLeaseAccountBillActivity", "/module/business/home/own/lease/account/bill", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 11);}}));
        // The keys must match the extra names the target activity reads; renaming one on either
        // side alone leaves that extra unset.
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.account.bill.detail.BillDetailWebActivity", "/module/business/home/own/lease/account/bill/detail", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 8); put("KEY_MULTIPLE_BUNDLE", 8);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.account.deposit.HomeOwnLeaseAccountDepositActivity", "/module/business/home/own/lease/account/deposit", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 11); put("KEY_MULTIPLE_BUNDLE", 11);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.account.deposit.detail.HomeOwnLeaseAccountDepositDetailActivity", "/module/business/home/own/lease/account/deposit/detail", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 11);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.account.detail.advance.headquarter.BusinessHomeOwnLeaseAccountDetailAdvanceHeadquarterActivity", "/module/business/home/own/lease/account/detail/advance/headquarter", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 8); put("KEY_MULTIPLE_BUNDLE", 8);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.account.detail.advance.store.BusinessHomeOwnLeaseAccountDetailAdvanceStoreActivity", "/module/business/home/own/lease/account/detail/advance/store", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 8); put("KEY_MULTIPLE_BUNDLE", 8);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.account.detail.assessment.BusinessHomeOwnLeaseAccountDetailAssessmentActivity", "/module/business/home/own/lease/account/detail/assessment", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 8); put("KEY_MULTIPLE_BUNDLE", 8); put("KEY_TRIPLE_BUNDLE", 8);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.account.detail.balance.BusinessHomeOwnLeaseAccountDetailBalanceActivity", "/module/business/home/own/lease/account/detail/balance", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 8); put("KEY_MULTIPLE_BUNDLE", 8);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.account.detail.claims.BusinessHomeOwnLeaseAccountDetailClaimPaymentActivity", "/module/business/home/own/lease/account/detail/claims", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 8); put("KEY_MULTIPLE_BUNDLE", 8); put("KEY_TRIPLE_BUNDLE", 8);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.account.detail.lease.BusinessHomeOwnLeaseAccountDetailLeaseActivity", "/module/business/home/own/lease/account/detail/lease", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 8); put("KEY_MULTIPLE_BUNDLE", 8); put("KEY_TRIPLE_BUNDLE", 8);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.account.detail.receive.BusinessHomeOwnLeaseAccountDetailReceiveActivity", "/module/business/home/own/lease/account/detail/receive", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 8); put("KEY_MULTIPLE_BUNDLE", 8);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.account.detail.relet.BusinessHomeOwnLeaseAccountDetailReletActivity", "/module/business/home/own/lease/account/detail/relet", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 8); put("KEY_MULTIPLE_BUNDLE", 8); put("KEY_TRIPLE_BUNDLE", 8);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.account.detail.repayment.BusinessHomeOwnLeaseAccountDetailRepaymentActivity", "/module/business/home/own/lease/account/detail/repayment", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 8); put("KEY_MULTIPLE_BUNDLE", 8);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.account.detail.withdraw.BusinessHomeOwnLeaseAccountDetailWithdrawActivity", "/module/business/home/own/lease/account/detail/withdraw", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 8); put("KEY_MULTIPLE_BUNDLE", 8);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.account.repayment.BusinessHomeOwnLeaseAccountRepaymentActivity", "/module/business/home/own/lease/account/repayment", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.account.repayment.certificate.BusinessHomeOwnLeaseAccountRepaymentCertificateActivity", "/module/business/home/own/lease/account/repayment/certificate", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.account.repayment.pending.BusinessHomeOwnLeaseAccountRepaymentCheckPendingActivity", "/module/business/home/own/lease/account/repayment/pending", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.account.repayment.pending.bill.BusinessHomeOwnLeaseAccountRepaymentCertificateBillActivity", "/module/business/home/own/lease/account/repayment/pending/bill", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.account.unsettled.HomeOwnLeaseAccountUnsettledActivity", "/module/business/home/own/lease/account/unsettled", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 11); put("KEY_MULTIPLE_BUNDLE", 11);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.account.unsettled.detail.HomeOwnLeaseAccountUnsettledDetailActivity", "/module/business/home/own/lease/account/unsettled/detail", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 11);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.account.unsettled.withdraw.BusinessHomeOwnLeaseAccountUnsettledWithdrawActivity", "/module/business/home/own/lease/account/unsettled/withdraw", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 11); put("KEY_MULTIPLE_BUNDLE", 11); put("KEY_TRIPLE_BUNDLE", 3);}}));
        // Callers look this route up by its path exactly as written. The path does not follow the
        // class's package, so moving the class must not change the path.
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.account.detail.center.BusinessHomeOwnLeaseAccountDetailCenterActivity", "/module/business/home/own/lease/detail/center", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.document.BusinessHomeOwnLeaseDocumentActivity", "/module/business/home/own/lease/document", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.remand.BusinessHomeOwnLeaseRemandActivity", "/module/business/home/own/lease/remand", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.statics.BusinessHomeOwnLeaseRentStaticsNativeActivity", "/module/business/home/own/lease/statics", "module", null));
        // Five keys, so callers may pass up to five extras. The first has a different type code
        // from the other four.
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.lease.statics.detail.goods.BusinessHomeOwnLeaseStaticsDetailGoodsActivity", "/module/business/home/own/lease/statics/detail/goods", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 11); put("KEY_MULTIPLE_BUNDLE", 8); put("KEY_TRIPLE_BUNDLE", 8); put("KEY_FOURFOLD_BUNDLE", 8); put("KEY_FIVEFOLD_BUNDLE", 8);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.business.home.own.setting.type.BusinessHomeOwnLeaseSettingActivity", "/module/business/home/own/setting/type", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.common.camera.CameraActivity", "/module/common/camera", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 10);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.common.home.content.head.HeadLineListActivity", "/module/common/home/content/head", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.common.home.content.stores.StoreListActivity", "/module/common/home/content/stores", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 10);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.common.home.content.stores.detail.StoreDetailActivity", "/module/common/home/content/stores/detail", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 8); put("KEY_MULTIPLE_BUNDLE", 0); put("KEY_TRIPLE_BUNDLE", 8);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.common.image.scanner.ImageScannerActivity", "/module/common/image/scanner", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.common.login.LoginActivity", "/module/common/login", "module", null));
        // Besides the numbered bundle keys, this route also declares KEY_RECEIVER.
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.common.process.ProcessActivity", "/module/common/process", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 8); put("KEY_MULTIPLE_BUNDLE", 8); put("KEY_TRIPLE_BUNDLE", 8); put("KEY_FOURFOLD_BUNDLE", 0); put("KEY_FIVEFOLD_BUNDLE", 8); put("KEY_SIXFOLD_BUNDLE", 8); put("KEY_RECEIVER", 10);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.common.route.RoutePlanningActivity", "/module/common/route", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 10); put("KEY_MULTIPLE_BUNDLE", 8);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.common.web.WebViewActivity", "/module/common/web", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 8); put("KEY_MULTIPLE_BUNDLE", 10); put("KEY_TITLE", 8); put("KEY_HEADER", 11); put("KEY_WEB_FILTER", 8);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.homemap.HomeMapActivity", "/module/homemap", "module", null));
        // The same class name and path are also registered in ARouter$$Providers$$app under the
        // service's interface name. Both lines must change together, or a lookup by path and a
        // lookup by interface reach different targets.
        put(atlas, meta(RouteType.PROVIDER, "com.jalreria.erp.module.service.serialization.GsonSerializationService", "/module/service/serialization/gson", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.consumer.home.own.account.ConsumerAmountActivity", "/module/consumer/home/own/account", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.consumer.home.own.account.detail.ConsumerAmountDetailActivity", "/module/consumer/home/own/account/detail", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.consumer.home.own.authentication.AuthenticationReplaceActivity", "/module/consumer/home/own/authentication", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.consumer.home.own.credit.marking.MarkingActivity", "/module/consumer/home/own/credit/marking", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.consumer.home.own.credit.score.ScoreActivity", "/module/consumer/home/own/credit/score", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.consumer.home.own.integral.OwnIntegralActivity", "/module/consumer/home/own/integral", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.consumer.home.own.order.ConsumerOrderReplaceActivity", "/module/consumer/home/own/order", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.consumer.home.own.order.detail.ConsumerOrderDetailActivity", "/module/consumer/home/own/order/detail", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.consumer.home.own.rules.RulesWebActivity", "/module/consumer/home/own/rules", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.consumer.home.scan.list.CommodityListActivity", "/module/consumer/home/scan/list", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.consumer.home.own.message.advertising.AdvertisingWebActivity", "/module/consumer/home/own/message/advertising", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 11);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.consumer.home.ConsumerHomeActivity", "/module/consumer/home", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.consumer.home.own.message.ConsumerMessageActivity", "/module/consumer/home/own/message", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.consumer.home.own.balance.ConsumerHomeOwnBalanceReplaceActivity", "/module/consumer/home/own/balance", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.consumer.home.own.balance.detail.ConsumerHomeOwnBalanceDetailReplaceActivity", "/module/consumer/home/own/balance/detail", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.consumer.home.own.repay.ConsumerHomeOwnRepayReplaceActivity", "/module/consumer/home/own/repay", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.consumer.home.own.repay.detail.ConsumerHomeOwnRepayDetailReplaceActivity", "/module/consumer/home/own/repay/detail", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.consumer.home.own.deposit.ConsumerDepositReplaceActivity", "/module/consumer/home/own/deposit", "module", null));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.consumer.home.own.credit.ConsumerOwnCreditRaiseReplaceActivity", "/module/consumer/home/own/credit", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 8);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.consumer.home.scan.commodity.ConsumerHomeScanCommodityReplaceActivity", "/module/consumer/home/scan/commodity", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 10); put("KEY_MULTIPLE_BUNDLE", 8);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.consumer.home.scan.appending.ConsumerScanAppendingActivity", "/module/consumer/home/scan/appending", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 11); put("KEY_MULTIPLE_BUNDLE", 8); put("KEY_TRIPLE_BUNDLE", 8); put("KEY_FOURFOLD_BUNDLE", 11);}}));
        // Like the route above, this path does not mirror the package; callers depend on the path
        // as written.
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.consumer.home.own.order.detail.appeal.ConsumerOrderAbnormalDetailAppealActivity", "/module/consumer/home/order/abnormal/detail/appeal", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 8);}}));
        put(atlas, meta(RouteType.ACTIVITY, "com.jalreria.erp.module.consumer.home.cart.agreement.AgreementWebActivity", "/module/consumer/home/cart/agreement", "module", new java.util.HashMap<String, Integer>(){{put("KEY_SINGLE_BUNDLE", 8);}}));
    }

    /**
     * A null meta, meaning the class was not found, adds nothing. The key is meta.getPath(), so
     * the path passed to meta is the lookup key.
     */
    static void put(Map<String, RouteMeta> atlas, RouteMeta meta) {
        if (meta != null) {
            atlas.put(meta.getPath(), meta);
        }
    }

    /**
     * The target is loaded by name: a target that is not in this build is left out of the table,
     * so its path answers as unknown.
     */
    static RouteMeta meta(RouteType type, String className, String path, String group, Map<String, Integer> paramsType) {
        // Class.forName loads and initialises the target, so its static initialisers run when this
        // group loads, not when it is first opened. Every route gets the same -1 and
        // Integer.MIN_VALUE for the priority and extra arguments.
        try {
            return RouteMeta.build(type, Class.forName(className), path, group, paramsType, -1, Integer.MIN_VALUE);
        } catch (ClassNotFoundException e) {
            // Only ClassNotFoundException is absorbed. An error raised while initialising or
            // linking the class is not caught, and it stops the rest of loadInto.
            return null;
        }
    }
}
