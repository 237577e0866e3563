/*
 * Keeps the app's login, permission, printing and settings values in one SharedPreferences group,
 * behind static getters and setters. Objects are stored as JSON through FastJsonUtils and parsed
 * again on each read. Lists go through JsonUtils instead. Most user, shop and template getters
 * pull from the stored AuthInfoVO, so setAuthInfo must run first; until then they fall back to
 * null, "", 0 or a fixed default. Two static fields hold values only in memory. getCompanyCode
 * prefers one of them over the stored code, and getAndroidId reads the system ID only once
 * isAgreePrimaryRule reports consent.
 */
package com.jalreria.erp.module.common;

import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.AppContext;
import com.jalreria.erp.globle.LoginStateContainer;
import com.jalreria.erp.util.FastJsonUtils;
import com.jalreria.erp.util.SharedPreferencesUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.LoginSsoVo;
import com.jalreria.erp.vo.PosVO;
import com.jalreria.erp.vo.PrintServerVO;
import com.jalreria.erp.vo.PrintVO;
import com.jalreria.erp.vo.VipVO;
import com.jalreria.erp.vo.db.RangSetVO;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class SpCacheUtils {

    /**
     * Group name passed as the first argument to every save, load and remove call in this class.
     * Renaming it would leave all previously stored values under the old group, where these
     * getters can no longer find them.
     */
    private static final String USER_KEY = "UserInfo";
    /**
     * Memory-only override of the company code. It is never persisted, so it lasts until the
     * process ends or it is set to null or empty. While non-empty, getCompanyCode returns it ahead
     * of the stored value.
     */
    private static String companyCode;//公司code
    /**
     * Memory-only like companyCode. Only setOprEmployee and getOprEmployee touch it, so it starts
     * as null in each new process.
     */
    private static String oprEmployee;
    private static final String TAG = "SpCacheUtils";

    /**
     * 有问题保存的公司code
     *
     * @param code
     */
    public static void setTempCompanyCode(String code) {
        // Passing null or "" makes getCompanyCode go back to the persisted company_code lookup.
        companyCode = code;
    }

    public static String getTempCompanyCode() {
        return companyCode;
    }

    /**
     * 有问题保存的售货员
     *
     * @param handler
     */
    public static void setOprEmployee(String handler) {
        oprEmployee = handler;
    }

    public static String getOprEmployee() {
        return oprEmployee;
    }

    /**
     * 保存用户token信息
     *
     * @param ssoVo
     */
    public static void setSsoInfo(LoginSsoVo ssoVo) {//如果用户为null 更新登录状态,将此方法放在setAuthInfo可能导致认证界面loading没有隐藏掉
        // The login state is pushed before the token is written, so listeners hear false for a
        // null token and true otherwise, whatever the save then does.
        if (ssoVo==null){
            LoginStateContainer.pushState(false);
        }else {
            LoginStateContainer.pushState(true);
        }
        // Stored as a JSON string under key_access_token, which getSsoInfo parses back into a
        // LoginSsoVo.
        SharedPreferencesUtils.save(USER_KEY, "key_access_token", FastJsonUtils.toJsonString(ssoVo));
    }

    /**
     * 获取用户token信息
     *
     * @return
     */
    public static LoginSsoVo getSsoInfo() {
        // Falls back to "" when nothing was saved. Edits to the returned object persist only if it
        // is passed back to setSsoInfo.
        String data = (String) SharedPreferencesUtils.load(USER_KEY, "key_access_token", "");
        return FastJsonUtils.getSingleBean(data, LoginSsoVo.class);
    }


    /**
     * 保存公司code
     *
     * @param data
     */
    public static void setCompanyCode(String data) {
        Log.d(TAG, "setCompanyCode: enter this line ---data=" + data);
        // Non-empty codes are trimmed, so " abc " is stored as "abc". A null or empty code takes
        // the isEmpty branch and is stored unchanged, which also keeps trim from running on null.
        SharedPreferencesUtils.save(USER_KEY, "company_code", TextUtils.isEmpty(data) ? data : data.trim());
    }

    /**
     * 获取公司code
     *
     * @return
     */
    public static String getCompanyCode() {
        // Lookup order: the in-memory temp code first, then the stored company_code, then "demo".
        // For example, with no temp code and a stored "" the empty check below returns "demo".
        String code = "demo";
        if (!TextUtils.isEmpty(companyCode)) {
            return companyCode;
        }
        code = (String) SharedPreferencesUtils.load(USER_KEY, "company_code", "demo");
        if (TextUtils.isEmpty(code)) {
            return "demo";
        }
        Log.d(TAG, "getCompanyCode: enter this line ---code=" + code);
        return code;
    }

    /**
     * 保存用户权限信息
     *
     * @param authInfoVO
     */
    public static void setAuthInfo(AuthInfoVO authInfoVO) {

        // Saves the whole authorization object in one key. Every user, company, plan and shop
        // getter below reads from this value, so replacing it changes all of them at once.
        SharedPreferencesUtils.save(USER_KEY, "key_auth_info", FastJsonUtils.toJsonString(authInfoVO));
    }

    /**
     * 获取用户权限信息
     *
     * @return
     */
    public static AuthInfoVO getAuthInfo() {

        String data = (String) SharedPreferencesUtils.load(USER_KEY, "key_auth_info", "");
        return FastJsonUtils.getSingleBean(data, AuthInfoVO.class);
    }

    /**
     * 设置离线模式
     *
     * @param mode
     */
    public static void setOfflineMode(boolean mode) {
        SharedPreferencesUtils.save(USER_KEY, "key_offline_mode", mode);
    }

    /**
     * 获取离线模式
     *
     * @return true  离线模式    false  在线模式
     */
    public static boolean getOfflineMode() {
        // Defaults to true, so before any setOfflineMode call the app reports offline mode.
        return (Boolean) SharedPreferencesUtils.load(USER_KEY, "key_offline_mode", true);
    }

    /**
     * 设置是否使用demo模式
     *
     * @param isUse
     */
    public static void setAppDemoMode(boolean isUse) {
        SharedPreferencesUtils.save(USER_KEY, "key_app_demo_mode", isUse);
    }

    /**
     * 是否是使用demo模式 离线 和 在线 情况也不管了
     *
     * @return
     */
    public static boolean getAppDemoMode() {
        return (Boolean) SharedPreferencesUtils.load(USER_KEY, "key_app_demo_mode", false);
    }

    /**
     * 获取员工ID
     *
     * @return
     */
    public static String getEmployeeId() {
        // Each getAuthInfo call loads and parses the stored JSON again, so this check can parse it
        // three times. It returns null when there is no auth info or no user.
        if (getAuthInfo() != null && getAuthInfo().getUser() != null) {
            return getAuthInfo().getUser().getUser_id();
        }

        return null;
    }

    /**
     * 获取员工名
     *
     * @return
     */
    public static String getEmployeeName() {
        if (getAuthInfo() != null && getAuthInfo().getUser() != null) {
            return getAuthInfo().getUser().getUser_name();
        }

        return null;
    }

    /**
     * 获取公司名称
     *
     * @return
     */
    public static String getCompanyName() {
        String data = null;
        // Same pattern as getEmployeeId, but it checks the company object instead of the user and
        // returns null when either is missing.
        if (getAuthInfo() != null && getAuthInfo().getCompany() != null) {
            data = getAuthInfo().getCompany().getCompany_name();
        }
        return data;
    }

    /**
     * 获取员工手机号
     *
     * @return
     */
    public static String getEmployeeMobile() {
        String data = null;
        // Returns null without a user. getUserName reads the same user_tel field but falls back to
        // "".
        if (getAuthInfo() != null && getAuthInfo().getUser() != null) {
            data = getAuthInfo().getUser().getUser_tel();
        }
        return data;
    }

    /**
     * 保存服务器请求认证cookie
     *
     * @param cookie
     */
    public static void setCookie(String cookie) {

        SharedPreferencesUtils.save(USER_KEY, "http_cookie", cookie);
    }

    /**
     * 获取认证cookie
     *
     * @return
     */
    public static String getCookie() {

        return (String) SharedPreferencesUtils.load(USER_KEY, "http_cookie", "");
    }

    /**
     * 设置自动登录开关
     *
     * @param open
     */
    public static void setAutoLogin(boolean open) {
        SharedPreferencesUtils.save(USER_KEY, "key_auto_login", open);
    }

    /**
     * 获取自动登录开关状态
     *
     * @return
     */
    public static boolean getAutoLogin() {
        return (boolean) SharedPreferencesUtils.load(USER_KEY, "key_auto_login", false);
    }

    /**
     * 是否允许收银员手输旧机款
     *
     * @return
     */
    public static String getHandWithOld() {
        // Returns "" only when there is no auth info or user. A user whose handWithOld is unset
        // passes its own value through, which may be null.
        String openSet = "";
        if (getAuthInfo() != null && getAuthInfo().getUser() != null) {
            openSet = getAuthInfo().getUser().getHandWithOld();
        }
        return openSet;
    }


    /**
     * 是否允许开单选择营业员
     *
     * @return 销售模式设置，默认 "1"
     */
    public static String getSellMode() {
        // The "1" default applies only when no user is stored. Once a user exists, its sellMode is
        // returned as is, even if null.
        String openSet = "1";
        if (getAuthInfo() != null && getAuthInfo().getUser() != null) {
            openSet = getAuthInfo().getUser().getSellMode();
        }
        return openSet;
    }

    /**
     * 是否必须盘点
     *
     * @return
     */
    public static int getEndGoodsCheckFlag() {
        int checkFlag = 0;
        if (getAuthInfo() != null && getAuthInfo().getUser() != null) {
            // The user's initialized value serves as the check flag, and it is 0 when no user is
            // stored.
            checkFlag = getAuthInfo().getUser().getInitialized();
        }
        return checkFlag;
    }

    /**
     * 设置是否必须盘点字段
     *
     * @param isDocCheck
     */
    public static void setEndGoodsCheckFlag(int isDocCheck) {
        // Read-modify-write: a second, fresh copy is loaded, its initialized value is changed, and
        // the whole object is saved again. Other fields are written back exactly as they were
        // read.
        if (getAuthInfo() != null) {
            AuthInfoVO authInfoVO = getAuthInfo();
            authInfoVO.getUser().setInitialized(isDocCheck);
            setAuthInfo(authInfoVO);
        }
    }

    /**
     * 获取盘点状态
     *
     * @return
     */
    public static String getEndGoodsCheckName(String barInfo) { //根据条码来区别
        // One key per barcode: barInfo "A1" gives "key_endgoodscheck_nameA1", and Java
        // concatenation turns a null barInfo into "...namenull". Set, get and clear must pass the
        // same barInfo to reach the same entry.
        return (String) SharedPreferencesUtils.load(USER_KEY, "key_endgoodscheck_name" + barInfo, "");
    }

    /**
     * 设置盘点状态
     *
     * @param state
     */
    public static void setEndGoodsCheckName(String state, String barInfo) {
        SharedPreferencesUtils.save(USER_KEY, "key_endgoodscheck_name" + barInfo, state);
    }

    /**
     * 清除盘点状态
     */
    public static void clearEndGoodsCheckName(String barInfo) {
        // Removes the key instead of saving "", so a later get returns its "" default.
        SharedPreferencesUtils.remove(USER_KEY, "key_endgoodscheck_name" + barInfo);
    }

    /**
     * 管理模式类型
     *
     * @return
     */
    public static int getManagerMode() {
        int authorityType = 0;
        if (getAuthInfo() != null && getAuthInfo().getUser()
                != null) {
            // The user's manageMode string is converted with OtherUtil.parseInt, and the result is
            // 0 when no user is stored.
            authorityType = OtherUtil.parseInt(getAuthInfo().getUser().getManageMode());
        }
        return authorityType;
    }

    /**
     * 获取整单折扣设置
     *
     * @return
     */
    public static int getDocumentAllDiscount() {
        int allDiscount = 0;
        if (getAuthInfo() != null && getAuthInfo().getUser() != null) {
            String value = getAuthInfo().getUser().getUseDiscount();
            // The useDiscount string is converted with OtherUtil.parseInt, giving 0 without a
            // user.
            allDiscount = OtherUtil.parseInt(value);
        }

        return allDiscount;
    }

    /**
     * 是否必须选择营业员
     *
     * @return
     */
    public static boolean isDocumentMustChooseSeller() {
        boolean isDocMustSeller = true;

        // The condition reduces to "no auth info or no user", which keeps the default true.
        // Otherwise only a needSeller of exactly "0" gives false; "1", "" or null all give true.
        if ((getAuthInfo() == null) || (getAuthInfo() != null) && (getAuthInfo().getUser() == null)) {
            isDocMustSeller = true;
        } else {
            isDocMustSeller = !"0".equals(getAuthInfo().getUser().getNeedSeller());
        }

        return isDocMustSeller;
    }

    /**
     * 摄像头低配开关
     *
     * @return
     */
    public static boolean getCameraLowConfig() {
        //低配开关默认关闭
        return (Boolean) SharedPreferencesUtils.load(USER_KEY, "key_camera_lowconfig", false);
    }

    /**
     * 设置摄像头低配状态
     *
     * @param enable
     */
    public static void setCameraLowConfig(boolean enable) {
        // Stored as a plain boolean; getCameraLowConfig reads it with false as the default.
        SharedPreferencesUtils.save(USER_KEY, "key_camera_lowconfig", enable);
    }

    /**
     * 通知栏是否关闭
     */
    public static boolean getNotificationClose() {
        //默认开启状态
        return (Boolean) SharedPreferencesUtils.load(USER_KEY, "key_notification_close", false);
    }

    /**
     * 设置通知栏关闭状态
     *
     * @param state
     */
    public static void setNotificationClose(boolean state) {
        SharedPreferencesUtils.save(USER_KEY, "key_notification_close", state);
    }

    /**
     * 获取用户名
     *
     * @return
     */
    public static String getUserName() {
        // Despite the name, this returns the user's user_tel, the same source as
        // getEmployeeMobile, but with "" instead of null when no user is stored.
        String data = "";
        if (getAuthInfo() != null && getAuthInfo().getUser() != null) {
            data = getAuthInfo().getUser().getUser_tel();
        }
        return data;
    }

    /**
     * 获取当前员工id
     *
     * @return
     */
    public static String getUserId() {
        String data = "";
        if (getAuthInfo() != null && getAuthInfo().getUser() != null) {
            // Same source as getEmployeeId, but the fallback is "" rather than null.
            data = getAuthInfo().getUser().getUser_id();
        }
        return data;
    }

    /**
     * 保存积分的余额比
     *
     * @param data
     */
    public static void setIntegerToMoneyRadio(String data) {
        SharedPreferencesUtils.save(USER_KEY, "integer_to_money_radio", data);
    }

    /**
     * 获取积分余额比例
     *
     * @return
     */
    public static String getIntegerToMoneyRadio() {
        return (String) SharedPreferencesUtils.load(USER_KEY, "integer_to_money_radio", "");
    }


    /**
     * 获取商品图片数量
     *
     * @return
     */
    public static int getGoodsImageCount() {
        if (getAuthInfo() != null && getAuthInfo().getPlan() != null) {
            // The image count comes from the plan, not the user. It is 4 when auth info or the
            // plan is missing.
            return getAuthInfo().getPlan().getImg_count();
        }
        return 4;
    }

    /**
     * 公司信息隐藏
     *
     * @return
     */
    public static boolean isShowCompanyCode() {
        // The key is named hide_company_code, but it holds the show flag exactly as passed to
        // setShowCompanyCode, and it defaults to true (shown).
        return (Boolean) SharedPreferencesUtils.load(USER_KEY, "hide_company_code", true);
    }

    /**
     * 隐藏 公司code
     * @param isShow 显示或者隐藏公司code
     */
    public static void setShowCompanyCode(boolean isShow) {
        SharedPreferencesUtils.save(USER_KEY, "hide_company_code", isShow);
    }

    /**
     * 获取安卓设备ID
     *
     * @return
     */
    public static String getAndroidId() {
        // The cached ID wins. The system ANDROID_ID is read only when nothing is cached and the
        // user agreed to the primary rules, otherwise "" comes back. The value read here is not
        // saved; setAndroidId does that.
        String uniqueId = (String) SharedPreferencesUtils.load(USER_KEY, "device_android_id", "");
        // 未缓存时，仅在用户同意基本权限后才读取系统的设备ID
        if (TextUtils.isEmpty(uniqueId) && isAgreePrimaryRule()) {
            uniqueId = Settings.Secure.getString(AppContext.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return uniqueId;
    }

    /**
     * 保存安卓设备ID
     *
     * @param id
     */
    public static void setAndroidId(String id) {
        SharedPreferencesUtils.save(USER_KEY, "device_android_id", id);
    }

    /**
     * 数据隐藏
     *
     * @return
     */
    public static boolean isDataDec() {
        // Defaults to true until setDataDec stores another value.
        return (Boolean) SharedPreferencesUtils.load(USER_KEY, "data_dec", true);
    }

    /**
     * 开关 数据隐藏
     * @param isShow 显示或者隐藏数据
     */
    public static void setDataDec(boolean isShow) {
        SharedPreferencesUtils.save(USER_KEY, "data_dec", isShow);
    }


    /**
     * 获取当前员工的门店
     *
     * @return
     */
    public static String getShopId() {
        String shopId = "";
        AuthInfoVO vo = getAuthInfo();
        if (vo != null && vo.getUser() != null) {
            // Falls back to "" when no user is stored, though a stored user's null shop_id is
            // returned as is.
            shopId = vo.getUser().getShop_id();
        }
        return shopId;
    }

    /**
     * 获取当前用户所属门店名称
     *
     * @return
     */
    public static String getShopName() {
        return getAuthInfo() != null && getAuthInfo().getUser() != null ? getAuthInfo().getUser().getShop_name() : "";
    }

    /**
     * 获取当前用户的职位
     *
     * @return
     */
    public static String getJobId() {
        String jobId = "";
        AuthInfoVO vo = getAuthInfo();
        if (vo != null && vo.getUser() != null) {
            jobId = vo.getUser().getUser_role();
        }
        return jobId;
    }

    /**
     * 设置是否有pms275打印
     *
     * @param open
     */
    public static void setPms275(boolean open) {
        SharedPreferencesUtils.save(USER_KEY, "pms275", open);
    }

    /**
     * 是否有pms275打印权限
     *
     * @return
     */
    public static boolean hasPms275() {
        // Stays false until setPms275(true) is saved. pms530 works the same way under its own key.
        return (boolean) SharedPreferencesUtils.load(USER_KEY, "pms275", false);
    }

    /**
     * 设置是否有pms530打印
     *
     * @param open
     */
    public static void setPms530(boolean open) {
        SharedPreferencesUtils.save(USER_KEY, "pms530", open);
    }

    /**
     * 是否有pms530打印权限
     *
     * @return
     */
    public static boolean hasPms530() {
        return (boolean) SharedPreferencesUtils.load(USER_KEY, "pms530", false);
    }

    /**
     * 获取支付绑定的会员账号
     *
     * @return
     */
    public static VipVO getPayCardVip() {
        String data = (String) SharedPreferencesUtils.load(USER_KEY, "pay_card_vip", "");
        // Parses the JSON that setPayCardVip wrote, or the "" left by clearPayCardVip.
        return FastJsonUtils.getSingleBean(data, VipVO.class);
    }

    /**
     * 更新绑定支付绑定的会员账号
     *
     * @param vip
     */
    public static void setPayCardVip(VipVO vip) {
        SharedPreferencesUtils.save(USER_KEY, "pay_card_vip", FastJsonUtils.toJsonString(vip));
    }


    /**
     * 获取电子围栏的设置
     *
     * @return
     */
    public static RangSetVO getRangSet() {
        String data = (String) SharedPreferencesUtils.load(USER_KEY, "rang_set", "");
        Log.d("电子围栏", "getRangSet: " + data);
        return FastJsonUtils.getSingleBean(data, RangSetVO.class);
    }

    /**
     * 更新电子围栏的设置
     *
     * @param vo
     */
    public static void setRangSet(RangSetVO vo) {
        // The settings are serialized twice: once for the log line under the 电子围栏 tag and once for
        // storage.
        Log.d("电子围栏", "setRangSet: " + FastJsonUtils.toJsonString(vo));
        SharedPreferencesUtils.save(USER_KEY, "rang_set", FastJsonUtils.toJsonString(vo));
    }

    /**
     * 获取打印配置信息
     */
    public static PrintVO getPrint() {
        String data = (String) SharedPreferencesUtils.load(USER_KEY, "key_print_info", "");
        // Printer settings and print server settings use separate keys, so saving one never
        // changes the other.
        return FastJsonUtils.getSingleBean(data, PrintVO.class);
    }

    /**
     * 设置打印
     *
     * @param print 打印配置
     */
    public static void setPrint(PrintVO print) {
        SharedPreferencesUtils.save(USER_KEY, "key_print_info", FastJsonUtils.toJsonString(print));
    }

    /**
     * 获取打印配置信息
     */
    public static PrintServerVO getPrintServer() {
        String data = (String) SharedPreferencesUtils.load(USER_KEY, "key_print_server_info", "");
        return FastJsonUtils.getSingleBean(data, PrintServerVO.class);
    }

    /**
     * 设置打印服务
     *
     * @param vo 打印配置
     */
    public static void setPrintServer(PrintServerVO vo) {
        SharedPreferencesUtils.save(USER_KEY, "key_print_server_info", FastJsonUtils.toJsonString(vo));
    }

    //获取打印类型  true 小票   false A4
    public static boolean printByLittle() {
        // True only when shop_print_method is exactly "1". A missing auth info or user, or any
        // other value such as "2", gives false (A4).
        return getAuthInfo() != null && getAuthInfo().getUser() != null ? "1".equals(getAuthInfo().getUser().getShop_print_method()) : false;
    }

    /**
     * 删除绑定的充值卡会员
     */
    public static void clearPayCardVip() {
        // Overwrites the key with "" rather than removing it, so getPayCardVip then parses an
        // empty string.
        SharedPreferencesUtils.save(USER_KEY, "pay_card_vip", "");
    }


    /**
     * 保存所有台位信息
     *
     * @param data json
     */
    public static void setPoses(String data) {
        // Keeps the raw JSON text as given; getPoses parses it into PosVO objects.
        SharedPreferencesUtils.save(USER_KEY, "poses", data);
    }


    /**
     * 获取所有台位信息
     *
     * @return list
     */
    public static ArrayList<PosVO> getPoses() {
        // Never returns null. The result is empty when nothing is stored or parsing yields null,
        // and parsed items are copied into a new list the caller owns.
        String data = (String) SharedPreferencesUtils.load(USER_KEY, "poses", "");
        ArrayList<PosVO> all = new ArrayList<>();
        if (!TextUtils.isEmpty(data)) {
            ArrayList<PosVO> list = JsonUtils.fromJson(data, new TypeToken<List<PosVO>>() {
            }.getType());
            if (list != null) {
                all.addAll(list);
            }
        }
        return all;
    }

    public static String getPrintPort() {
        // Fixed value; nothing is read from storage.
        return "8080";
    }


    /**
     * 获取售出打印模板
     *
     * @return
     */
    public static String getPrintSellBill() {
        // Template text comes from the stored user, and it is "" when no user is stored.
        return getAuthInfo() != null && getAuthInfo().getUser() != null ? getAuthInfo().getUser().getShop_tpl_sell() : "";
    }

    /**
     * 获取回收打印模板
     *
     * @return
     */
    public static String getPrintTradeBill() {
        return getAuthInfo() != null && getAuthInfo().getUser() != null ? getAuthInfo().getUser().getShop_tpl_trade() : "";
    }

    /**
     * 获取抹零设置
     *
     * @return
     */
    public static String getMaLing() {
        // Like the other shop settings below, this reads a string field of the stored user and
        // falls back to "".
        return getAuthInfo() != null && getAuthInfo().getUser() != null ? getAuthInfo().getUser().getMaling() : "";
    }

    /**
     * 获取工费提示
     *
     * @return
     */
    public static String getShopTradeLabor() {
        return getAuthInfo() != null && getAuthInfo().getUser() != null ? getAuthInfo().getUser().getShop_trade_labor() : "";
    }

    /**
     * 获取销售费用提示
     *
     * @return
     */
    public static String getShopTradeSale() {
        return getAuthInfo() != null && getAuthInfo().getUser() != null ? getAuthInfo().getUser().getShop_trade_sale() : "";
    }

    /**
     * 获取折旧费用提示
     *
     * @return
     */
    public static String getShopTradeDepreciation() {
        return getAuthInfo() != null && getAuthInfo().getUser() != null ? getAuthInfo().getUser().getShop_trade_depreciation() : "";
    }

    /**
     * 保存查询条件的缓存
     *
     * @param data
     */
    public static void setSearchConfig(String data) {
        SharedPreferencesUtils.save(USER_KEY, "key_search_config", data);
    }

    /***
     * 获取查询条件的缓存
     * @return
     */
    public static String getSearchConfig() {
        return (String) SharedPreferencesUtils.load(USER_KEY, "key_search_config", "");
    }


    /**
     * 保存保证金codes
     *
     * @param data json {billids:'',billcodes:''}
     */
    public static void setBillDeposit(String data) {
        // Stored verbatim; this class neither checks nor parses the JSON.
        SharedPreferencesUtils.save(USER_KEY, "key_bill_deposit", data);
    }

    /**
     * 获取保证金codes
     *
     * @return json
     */
    public static String getBillDeposit() {
        return (String) SharedPreferencesUtils.load(USER_KEY, "key_bill_deposit", "");
    }

    /**
     * 保存Client_id
     *
     * @param data
     */
    public static void setClientID(String data) {
        // Plain string under key_client_id, and getClientID returns "" until it is set.
        SharedPreferencesUtils.save(USER_KEY, "key_client_id", data);
    }

    /**
     * 获取Client_id
     *
     * @return
     */
    public static String getClientID() {
        return (String) SharedPreferencesUtils.load(USER_KEY, "key_client_id", "");
    }

    /**
     * 保存背景图片路径
     *
     * @param path
     */
    public static void setBackground(String path) {
        // Only the path string is stored, not the image.
        SharedPreferencesUtils.save(USER_KEY, "key_set_background", path);
    }

    /**
     * 获取背景图
     *
     * @return
     */
    public static String getBackground() {
        return (String) SharedPreferencesUtils.load(USER_KEY, "key_set_background", "");
    }

    /**
     * 上传通讯录
     * 设置上传的时间
     *
     * @param data 时间戳
     */
    public static void setUploadContactTime(long data) {
        // Stored as a long; getUploadContactTime returns 0 until a time is saved.
        SharedPreferencesUtils.save(USER_KEY, "key_upload_contact_time", data);
    }

    /**
     * 上传通讯录
     * 获取上传的时间
     *
     * @return 时间戳
     */
    public static long getUploadContactTime() {
        return (long) SharedPreferencesUtils.load(USER_KEY, "key_upload_contact_time", 0L);
    }

    //设置闪退错误是否上传数据
    public static String getBugUpload() {
        // String flag read with "" as the default until setBugUpload stores a value.
        return (String) SharedPreferencesUtils.load(USER_KEY, "http_bug_upload", "");
    }

    public static void setBugUpload(String data) {
        SharedPreferencesUtils.save(USER_KEY, "http_bug_upload", data);
    }

    //获取珠宝清单第一次启动
    public static boolean isFirstLoad() {
        // Overloaded name: the no-arg form reads and the boolean form writes. It reports true
        // until isFirstLoad(false) is saved.
        return (boolean) SharedPreferencesUtils.load(USER_KEY, "app_first_load", true);
    }

    public static void isFirstLoad(boolean status) {
        SharedPreferencesUtils.save(USER_KEY, "app_first_load", status);
    }

    //启动页面广告是否已初始化
    public static boolean adHasInit() {
        // Same read/write overload pattern, defaulting to false.
        return (boolean) SharedPreferencesUtils.load(USER_KEY, "ad_has_init", false);
    }

    public static void adHasInit(boolean status) {
        SharedPreferencesUtils.save(USER_KEY, "ad_has_init", status);
    }

    //第一次启动 用户是否同意基本权限
    public static boolean isAgreePrimaryRule() {
        // Defaults to false. getAndroidId checks this before touching the system device ID.
        return (boolean) SharedPreferencesUtils.load(USER_KEY, "agree_primary_rule", false);
    }

    public static void isAgreePrimaryRule(boolean status) {
        SharedPreferencesUtils.save(USER_KEY, "agree_primary_rule", status);
    }

    // 记录申请被拒绝的权限
    public static void permissionIsDenied(ArrayList<String> permissions) {
        // Each permission gets its own key, "permission_denied_" plus the name, set to true.
        // Nothing in this class removes these keys, so a permission stays filtered out by
        // permissionNoneDenied.
        for (String per : permissions) {
            SharedPreferencesUtils.save(USER_KEY, "permission_denied_" + per, true);
        }
        Log.i(TAG, "permissionNoneDenied: " + permissions.toString());
    }

    //筛选出没有被拒绝的权限
    public static String[] permissionNoneDenied(String[] permissions) {
        // Keeps input order and drops permissions marked as denied. For example,
        // ["CAMERA","STORAGE"] with CAMERA denied gives ["STORAGE"], and an empty input gives an
        // empty array.
        List<String> temp = new ArrayList<>();
        for (String per : permissions) {
            boolean denied = (boolean) SharedPreferencesUtils.load(USER_KEY, "permission_denied_" + per, false);
            if (!denied) {
                temp.add(per);
            }
        }
        // The array is sized to the survivors, so toArray fills it in place and no element is left
        // null.
        String[] other = new String[temp.size()];
        temp.toArray(other);
        Log.i(TAG, "permissionNoneDenied: " + temp.toString());
        return other;
    }


}
