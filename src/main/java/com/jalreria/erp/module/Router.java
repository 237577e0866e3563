/*
 * Central table of route path strings, one constant per destination, so callers share a name
 * instead of repeating a path. Paths are slash-separated and grouped by prefix: /ui holds the two
 * top-level screens, /module/business the lease account pages, /module/consumer the consumer home
 * pages, and /module/common plus two standalone modules the shared features. Many paths extend
 * another constant's path by one or more segments, as lease/account/bill/detail extends
 * lease/account/bill. No two constants hold the same value, so each one identifies a single
 * destination.
 */
package com.jalreria.erp.module;

public class Router {

    /**
     * The only paths outside /module; both sit directly under /ui.
     */
    public static final String UI_MAIN = "/ui/main";
    public static final String UI_LOGIN = "/ui/login";

    /**
     * Most constants are named by upper-casing the whole path and joining segments with
     * underscores; for example, /module/business/home/own/lease/account gives
     * MODULE_BUSINESS_HOME_OWN_LEASE_ACCOUNT.
     */
    public static final String MODULE_BUSINESS_HOME_OWN_SETTING_TYPE = "/module/business/home/own/setting/type";//经营模式设置
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE_DOCUMENT = "/module/business/home/own/lease/document";//租单管理
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE_STATICS = "/module/business/home/own/lease/statics";//租赁统计
    /**
     * Prefix of every lease path below it; changing this value does not change the others, since
     * each constant spells out its full path.
     */
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE = "/module/business/home/own/lease";//获得的接口数据：账户余额……
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE_STATICS_DETAIL_GOODS = "/module/business/home/own/lease/statics/detail/goods";//商品统计
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE_REMAND = "/module/business/home/own/lease/remand";//退租管理
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE_ACCOUNT = "/module/business/home/own/lease/account";//账户
    /**
     * Unsettled, its detail and its withdraw path form a chain of nested paths, as do bill and
     * bill detail, deposit and deposit detail, and arrears and arrears detail.
     */
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE_ACCOUNT_UNSETTLED = "/module/business/home/own/lease/account/unsettled";//账户###未结款
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE_ACCOUNT_UNSETTLED_DETAIL = "/module/business/home/own/lease/account/unsettled/detail";//账户###未结款详情
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE_ACCOUNT_UNSETTLED_WITHDRAW = "/module/business/home/own/lease/account/unsettled/withdraw";//账户###未结款提现
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE_ACCOUNT_BILL = "/module/business/home/own/lease/account/bill";//账户###账单
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE_ACCOUNT_BILL_DETAIL = "/module/business/home/own/lease/account/bill/detail";//账户###账单详情
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE_ACCOUNT_DEPOSIT = "/module/business/home/own/lease/account/deposit";//账户###保证金
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE_ACCOUNT_DEPOSIT_DETAIL = "/module/business/home/own/lease/account/deposit/detail";//账户###保证金详情
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE_ACCOUNT_REPAYMENT = "/module/business/home/own/lease/account/repayment";//账户###欠款还款
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE_ACCOUNT_ARREARS = "/module/business/home/own/lease/account/arrears";//账户###欠款
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE_ACCOUNT_ARREARS_DETAIL = "/module/business/home/own/lease/account/arrears/detail";//账户###欠款详情
    /**
     * These four share a comment but differ in the last segment after account/detail, so they
     * remain separate destinations; claims and the two advance paths below continue the same
     * prefix, with advance split into store and headquarter.
     */
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE_ACCOUNT_DETAIL_ASSESSMENT = "/module/business/home/own/lease/account/detail/assessment";//账户###余额详情
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE_ACCOUNT_DETAIL_WITHDRAW = "/module/business/home/own/lease/account/detail/withdraw";//账户###余额详情
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE_ACCOUNT_DETAIL_LEASE = "/module/business/home/own/lease/account/detail/lease";//账户###余额详情
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE_ACCOUNT_DETAIL_RELET = "/module/business/home/own/lease/account/detail/relet";//账户###余额详情
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE_ACCOUNT_DETAIL_CLAIMS = "/module/business/home/own/lease/account/detail/claims";//账户###余额详情##认领授权
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE_ACCOUNT_DETAIL_ADVANCE_STORE = "/module/business/home/own/lease/account/detail/advance/store";//账户###余额详情##提前发货（店铺）
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE_ACCOUNT_DETAIL_ADVANCE_HEADQUARTER = "/module/business/home/own/lease/account/detail/advance/headquarter";//账户###余额详情##提前发货（总部）

    /**
     * This repayment path lives under account/detail and is distinct from account/repayment above,
     * which has no detail segment.
     */
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE_ACCOUNT_DETAIL_REPAYMENT = "/module/business/home/own/lease/account/detail/repayment";//账户###历史还款
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE_ACCOUNT_DETAIL_RECEIVE = "/module/business/home/own/lease/account/detail/receive";//账户
    public static final String MODULE_BUSINESS_HOME_OWN_LEASE_ACCOUNT_DETAIL_BALANCE = "/module/business/home/own/lease/account/detail/balance";//账户###余额

    /**
     * Every consumer path begins with /module/consumer/home; scan, share, cart and order paths sit
     * under home itself, the rest under home/own.
     */
    public static final String MODULE_CONSUMER_HOME_SCAN_LIST = "/module/consumer/home/scan/list";//扫一扫列表
    public static final String MODULE_CONSUMER_HOME_SCAN_COMMODITY = "/module/consumer/home/scan/commodity";//扫商品二维码获取商品
    public static final String MODULE_CONSUMER_HOME_SCAN_APPENDING = "/module/consumer/home/scan/appending";//扫一扫添加商品
    public static final String MODULE_CONSUMER_HOME_SHARE_COMMODITY = "/module/consumer/home/share/commodity";
    public static final String MODULE_CONSUMER_HOME_CART_AGREEMENT = "/module/consumer/home/cart/agreement";//租赁协议书
    public static final String MODULE_CONSUMER_HOME_ORDER_ABNORMAL_DETAIL_APPEAL = "/module/consumer/home/order/abnormal/detail/appeal";//申诉界面
    /**
     * Detail paths precede their parents here, as own/repay/detail comes before own/repay, and
     * likewise for order and balance; declaration order has no effect on the values.
     */
    public static final String MODULE_CONSUMER_HOME_OWN_REPAY_DETAIL = "/module/consumer/home/own/repay/detail";
    public static final String MODULE_CONSUMER_HOME_OWN_REPAY = "/module/consumer/home/own/repay";
    public static final String MODULE_CONSUMER_HOME_OWN_ORDER_DETAIL = "/module/consumer/home/own/order/detail";
    public static final String MODULE_CONSUMER_HOME_OWN_ORDER = "/module/consumer/home/own/order";

    public static final String MODULE_CONSUMER_HOME_OWN_BALANCE_DETAIL = "/module/consumer/home/own/balance/detail";
    public static final String MODULE_CONSUMER_HOME_OWN_BALANCE = "/module/consumer/home/own/balance";
    public static final String MODULE_CONSUMER_HOME_OWN_DEPOSIT = "/module/consumer/home/own/deposit";
    /**
     * credit/score and credit/marking extend credit, and message/advertising below extends
     * message.
     */
    public static final String MODULE_CONSUMER_HOME_OWN_CREDIT_SCORE = "/module/consumer/home/own/credit/score";
    public static final String MODULE_CONSUMER_HOME_OWN_CREDIT_MARKING = "/module/consumer/home/own/credit/marking";
    public static final String MODULE_CONSUMER_HOME_OWN_CREDIT = "/module/consumer/home/own/credit";
    public static final String MODULE_CONSUMER_HOME_OWN_RULES = "/module/consumer/home/own/rules";
    public static final String MODULE_CONSUMER_HOME_OWN_MESSAGE = "/module/consumer/home/own/message";
    public static final String MODULE_CONSUMER_HOME_OWN_MESSAGE_ADVERTISING = "/module/consumer/home/own/message/advertising";
    public static final String MODULE_CONSUMER_HOME_OWN_INTEGRAL = "/module/consumer/home/own/integral";
    public static final String MODULE_CONSUMER_HOME_OWN_AUTHENTICATION = "/module/consumer/home/own/authentication";

    /**
     * Parent of every own path in the consumer section, declared after several of its children.
     */
    public static final String MODULE_CONSUMER_HOME_OWN = "/module/consumer/home/own";
    /**
     * These three names do not follow the naming pattern: the paths sit under
     * /module/business/home/own/lease/detail, the value of
     * GROUP_DETAIL_ACCOUNT_LEASE_OWN_HOME_BUSINESS, while the names list segments in reverse order
     * and include ACCOUNT, which the paths lack.
     */
    public static final String ACTIVITY_STORE_DETAIL_ACCOUNT_LEASE_OWN_HOME_BUSINESS = "/module/business/home/own/lease/detail/store";
    public static final String ACTIVITY_CENTER_DETAIL_ACCOUNT_LEASE_OWN_HOME_BUSINESS = "/module/business/home/own/lease/detail/center";
    public static final String GROUP_DETAIL_ACCOUNT_LEASE_OWN_HOME_BUSINESS = "/module/business/home/own/lease/detail";

    /**
     * Root of the consumer section; every /module/consumer path in this class starts with it.
     */
    public static final String MODULE_CONSUMER_HOME = "/module/consumer/home";
    /**
     * Balance, detail, overdue, release, relet, repay, pay and share each add one segment to
     * own/account.
     */
    public static final String MODULE_CONSUMER_HOME_OWN_ACCOUNT = "/module/consumer/home/own/account";
    public static final String MODULE_CONSUMER_HOME_OWN_ACCOUNT_BALANCE = "/module/consumer/home/own/account/balance";
    public static final String MODULE_CONSUMER_HOME_OWN_ACCOUNT_DETAIL = "/module/consumer/home/own/account/detail";
    public static final String MODULE_CONSUMER_HOME_OWN_ACCOUNT_OVERDUE = "/module/consumer/home/own/account/overdue";
    public static final String MODULE_CONSUMER_HOME_OWN_ACCOUNT_RELEASE = "/module/consumer/home/own/account/release";
    public static final String MODULE_CONSUMER_HOME_OWN_ACCOUNT_RELET = "/module/consumer/home/own/account/relet";
    /**
     * own/account/repay differs from own/repay above; the two are separate destinations.
     */
    public static final String MODULE_CONSUMER_HOME_OWN_ACCOUNT_REPAY = "/module/consumer/home/own/account/repay";
    public static final String MODULE_CONSUMER_HOME_OWN_ACCOUNT_PAY = "/module/consumer/home/own/account/pay";
    public static final String MODULE_CONSUMER_HOME_OWN_ACCOUNT_SHARE = "/module/consumer/home/own/account/share";

    /**
     * A single-segment path directly under /module, with no home segment.
     */
    public static final String MODULE_HOMEMAP = "/module/homemap";//定位
    /**
     * The only constant under /module/service.
     */
    public static final String MODULE_SERVICE_SERIALIZATION_GSON = "/module/service/serialization/gson";//Gson

    /**
     * Shared paths under /module/common; stores/detail extends stores, and both extend
     * home/content, as head does.
     */
    public static final String MODULE_COMMON_HOME_CONTENT_HEAD = "/module/common/home/content/head";//头像昵称
    public static final String MODULE_COMMON_HOME_CONTENT_STORES = "/module/common/home/content/stores";//门店
    public static final String MODULE_COMMON_HOME_CONTENT_STORES_DETAIL = "/module/common/home/content/stores/detail";//门店详情
    public static final String MODULE_COMMON_LOGIN = "/module/common/login";//账号
    public static final String MODULE_COMMON_PROCESS = "/module/common/process";//加工厂
    public static final String MODULE_COMMON_ROUTE = "/module/common/route";//物流

    /**
     * image/scanner nests one level deeper than camera and web, which sit directly under
     * /module/common.
     */
    public static final String MODULE_COMMON_IMAGE_SCANNER = "/module/common/image/scanner";//图像扫描
    public static final String MODULE_COMMON_CAMERA = "/module/common/camera";//摄像机
    public static final String MODULE_COMMON_WEB = "/module/common/web";
}
