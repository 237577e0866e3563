/*
 * Gathers fixed values for user settings: keys for locally saved data, the login request code, the
 * super-admin flag texts and the integer ids that tell HTTP requests apart. Nothing here is
 * computed. The values matter because code that saves and code that reads must use the same
 * constant.
 */
package com.jalreria.erp.config;

/**
 * 用户本地配置
 */
public class UserConfig {

    /**
     * The flags are strings, so a stored value must be compared as text: "1" matches
     * LOGIN_SUPER_ADMIN, but the integer 1 does not.
     */
    public static final String LOGIN_SUPER_ADMIN = "1";//超级管理员
    public static final String LOGIN_NOT_SUPER_ADMIN = "0";//不是超级管理员


    /**
     * 用户登录的账号，密码
     */
    public static final String DEBUG_ACCOUNT = "13000000000";
    public static final String DEBUG_PASSWORD = "<debug-password>";


    //共享数据保存的键值
    public static final String PREFERENCES_USER_INFO = "UserInfo";//用户信息

    //用户登录 请求码
    public static final int REQUEST_CODE_LOGIN = 2323;

    public static final String KEY_FIRST_LOAD = "app_first_load";

    /**
     * KEY_AUTH_INFO ("key_auth_info") and UrlConfig.AUTH_INFO ("auth/info") are different strings.
     * One names saved data, the other a request path.
     */
    public static final String KEY_AUTH_INFO = "key_auth_info";
    //自动登录功能
    public static final String KEY_AUTO_LOGIN = "key_auto_login";


    //公司号
    public static final String KEY_COMPANY_CODE = "company_code";

    //隐藏公司号
    public static final String KEY_HIDE_COMPANY_CODE = "hide_company_code";
    //打印服务
    public static final String KEY_PRINT_SERVICE = "print_service";
    public static final String KEY_UPLOAD_CONTACT_TIME = "key_upload_contact_time";

    public static final String KEY_DATA_DEC = "data_dec";


    //设置推送消息关闭
    public static final String KEY_CLOSE = "key_close";

    public static final String KEY_PAY_CARD_VIP = "pay_card_vip";

    public static final String KEY_BILL_DEPOSIT = "key_bill_deposit";

    /**
     * 是否进入低配摄像头模式
     */
    public static final String KEY_CAMERA_LOWCONFIG = "key_camera_lowconfig";

    /**
     * 是否设置访问背景
     */
    public static final String KEY_SET_BACKGROUND = "key_set_background";

    public static final String KEY_APP_DEMO_MODE = "key_app_demo_mode";

    /**
     * 用户名缓存
     */
    public static final String USER_INPUT_HISTORY = "history";
    /**
     * 历史记录个数
     */
    public static final int HISTORY_SIZE = 3;



    //设备的android_id
    public static final String KEY_DEVICE_ANDROID_ID = "device_android_id";
    //登录的clientid
    public static final String KEY_CLIENT_ID = "key_client_id";
    //登录的access_token
    public static final String KEY_ACCESS_TOKEN = "key_access_token";
    //http 请求的Cookie
    public static final String KEY_HTTP_COOKIE = "http_cookie";
    public static final String KEY_BUG_UPLOAD = "http_bug_upload";
    public static final String KEY_NOTIFICATION_CLOSE = "key_notification_close";
    //离线模式
    public static final String KEY_OFFLINE_MODE = "key_offline_mode";
    public static final String KEY_SEARCH_CONFIG = "key_search_config";
    public static final String KEY_POSES = "poses";
    //打印设备名称(lable - name)
    public static final  String KEY_PRINT_INFO = "key_print_info";
    public static final  String KEY_PRINT_SERVER_INFO = "key_print_server_info";
    public static final  String KEY_RANG_SET = "rang_set";
    public static final  String KEY_INTEGER_TO_MONEY_RADIO = "integer_to_money_radio";
    /**
     * 上一次点击的项目名称
     */
    public static final String KEY_ENDGOODSCHECK_NAME = "key_endgoodscheck_name";
    /**
     * Unlike most keys, this text is mixed case. Keys match exactly, so "OprEmployee" and
     * "opremployee" name different entries.
     */
    public static final String KEY_OPREMPLOYEE = "OprEmployee";
    public static final String PMS275 = "pms275";

    public static final String PMS530 = "pms530";

    /**
     * No two of these seven ids share a value, so code that branches on the id can tell each
     * request apart. HTTP_LOGIN_SSO (0x123457, 1193047) and HTTP_USER (1193048) are neighbours,
     * HTTP_AUTH_INFO (0x01234567) is 19088743, and the rest are the small values 2, 3, 5 and 6.
     */
    public static final int HTTP_LOGIN_SSO = 0x123457;
    public static final int HTTP_USER = 0x123458;
    public static final int HTTP_AUTH_INFO = 0x01234567;
    public static final int HTTP_LOGIN = 2;
    public static final int HTTP_VARIFYCODE = 3;
    public static final int HTTP_SAVE_FILE = 5;
    public static final int HTTP_SAVE_FILE_TOKEN = 6;
}
