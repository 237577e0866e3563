/*
 * Wraps one private SharedPreferences file in a lazily created process-wide instance built from
 * the application context. It offers typed getters and setters for app settings, login data and
 * device values. Persisting setters write through one shared Editor and commit synchronously. Auth
 * info, VIP card, print settings, range set and SSO data are stored as JSON through JsonUtils;
 * each is parsed once and then kept in a field, and its setter replaces both the field and the
 * stored string. Most user and shop accessors go through getAuthInfo and return a fixed default
 * when no usable login data is stored. The company code and operator employee can also be held in
 * memory only.
 */
package com.jalreria.erp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.AppContext;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.vo.AuthInfoCompanyVO;
import com.jalreria.erp.vo.AuthInfoPlanVO;
import com.jalreria.erp.vo.AuthInfoUserVO;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.LoginSsoVo;
import com.jalreria.erp.vo.PosVO;
import com.jalreria.erp.vo.PrintServerVO;
import com.jalreria.erp.vo.PrintVO;
import com.jalreria.erp.vo.VipVO;
import com.jalreria.erp.vo.db.RangSetVO;

import java.util.ArrayList;
import java.util.List;

/*
 * 偏好工具类，提供快速访问
 */
public class CacheXmlUtil {
	private static CacheXmlUtil mCacheXmlUtil;
	private Context mContext;
	// 保存偏好数据的文件名字
	private static final String CACHE_XML_FILE_NAME = "hbj_cache_xml";
	/**
	 * In-memory override set by setTempCompanyCode and never persisted. When non-empty,
	 * getCompanyCode returns it ahead of the stored code.
	 */
	private String companyCode;
	/**
	 * Held in memory only. It lasts as long as this instance does.
	 */
	private String oprEmployee;
	
	private SharedPreferences mSp;
	
	/**
	 * Obtained once and shared by every setter. Each commit writes whatever is pending on this
	 * editor.
	 */
	private SharedPreferences.Editor mEditor;
	
	// 打印信息; key_print_info
	private static final String KEY_PRINT_INFO = "key_print_info";
	
	// 打印服务信息; key_print_server_info
	private static final String KEY_PRINT_SERVER_INFO = "key_print_server_info";
	
	// 日志上传开关，存储的是key code; http_bug_upload
	private static final String KEY_BUG_UPLOAD = "http_bug_upload";
	
	// Access_Token
	private static final String KEY_ACCESS_TOKEN = "key_access_token";

	// 养卡VIP信息; pay_card_vip
	private static final String KEY_PAY_CARD_VIP = "pay_card_vip";
	
	// 可以随意设置金额范围: rang_set
	private static final String KEY_RANG_SET = "rang_set";
	
	// 是否加密
	private static final String KEY_DATA_DEC = "data_dec";
	
	// appCookie cookie
	private static final String KEY_HTTP_COOKIE = "http_cookie";
	
	private static final String KEY_DEVICE_ANDROID_ID = "device_android_id";
	
	private static final String KEY_HIDE_COMPANY_CODE = "hide_company_code";
	
	private static final String KEY_COMPANY_CODE = "company_code";
	
	private static final String KEY_ENDGOODSCHECK_NAME = "key_endgoodscheck_name";
	
	private static final String KEY_INTEGER_TO_MONEY_RADIO = "integer_to_money_radio";
	
	private static final String KEY_NOTIFICATION_CLOSE = "key_notification_close";
	
	private static final String KEY_CAMERA_LOWCONFIG = "key_camera_lowconfig";
	
	private static final String KEY_AUTO_LOGIN="key_auto_login";
	
	// 保存用户权限信息
	private static final String KEY_AUTH_INFO = "key_auth_info";
	
	// 保存最新的APK版本信息
	private static final String KEY_LAST_APK_VERSION = "apk_version";
	
	private static final String KEY_PRINT_SERVICE = "print_service";
	
	private static final String KEY_APP_DEMO_MODE = "key_app_demo_mode";
	
	private static final String KEY_BILL_DEPOSIT = "key_bill_deposit";
	// 搜索配置
	private static final String KEY_SEARCH_CONFIG = "key_search_config";
	// 离线模式
	private static final String KEY_OFFLINE_MODE = "key_offline_mode";
	
	// 客户ID
	private static final String KEY_CLIENT_ID = "key_client_id";
	
	// 保存当前的背景
	private static final String KEY_SET_BACKGROUND = "key_set_background";
	
	private static final String KEY_CAN_SIGN = "key_can_sign";
	
	// 通讯录上传时间
	private String KEY_UPLOAD_CONTACT_TIME = "key_upload_contact_time";
	
	// POS机信息
	private static final String KEY_POSES = "poses";
	
	private String mStrBugUpload;
	
	// 账号历史纪录
	private static final String KEY_HISTORY_ACCOUNT = "key_history_account";
	
	private static final String KEY_CLOSE_WINDOW = "key_close_window";
	
	private static final String KEY_CLOSE = "key_close";
	
	/**
	 * Parsed auth info, filled lazily by getAuthInfo or directly by setAuthInfo. Accessors read it
	 * directly once getAuthInfo has returned non-null.
	 */
	private AuthInfoVO mAuthInfoVO;
	
	private VipVO mPayCardVip;
	
	private PrintVO mPrintVO;
	
	private PrintServerVO mPrintServerVO;
	
	private RangSetVO mRangSetVO;
	
	LoginSsoVo mLoginSsoVO;
	
	private CacheXmlUtil(Context mContext) {
		this.mContext = mContext;
		// MODE_PRIVATE keeps the file readable only by this app. Every key below lives in this one
		// file.
		mSp = mContext.getSharedPreferences(CACHE_XML_FILE_NAME, Context.MODE_PRIVATE);
		mEditor = mSp.edit();
	}
	
	public static CacheXmlUtil getInstall() {
		if(mCacheXmlUtil == null) {
			// The application context is used, so the singleton never holds on to an Activity.
			mCacheXmlUtil = new CacheXmlUtil(AppContext.getAppContext());
		}
		return mCacheXmlUtil;
	}
	
	public int getLastApkVersion() {
		return mSp.getInt(KEY_LAST_APK_VERSION, 0);
	}
	
	public void setLastApkVersion(int versionCode) {
		mEditor.putInt(KEY_LAST_APK_VERSION, versionCode);
		mEditor.commit();
	}
	
	/**
	 * 检查上次启动的APP的版本和当前启动的APK的版本是否一致，如果不一致，保存当前版本
	 */
	public void checkVersion() {
		// Any exception from the package lookup is swallowed. In that case the stored version
		// stays unchanged.
		try {
		    int versionCode = mContext.getPackageManager()
		        .getPackageInfo(mContext.getPackageName(), 0).versionCode;
		    // The stored value is written only when it differs. On first launch the stored value
		    // is the default 0, so the current code is saved.
		    if(versionCode != getLastApkVersion()) {
		    	setLastApkVersion(versionCode);
		    }
	    } catch (Exception e) {
	    	
	    }
	}
	
	public boolean isActivityClose(){
		return mSp.getBoolean(KEY_CLOSE, false);
	}
	
	public void setActivityClose(boolean isclose){
		mEditor.putBoolean(KEY_CLOSE, isclose);
		mEditor.commit();
	}

	public boolean isAppDemoMode() {
		return mSp.getBoolean(KEY_APP_DEMO_MODE, false);
	}
	
	public void setAppDemoMode(boolean isDemoMode) {
		mEditor.putBoolean(KEY_APP_DEMO_MODE, isDemoMode);
		mEditor.commit();
	}
	
	/**
	 * 是否开启手牵手
	 * @return
	 */
	public String getHandWithOld() {
		// getAuthInfo returns non-null only when mAuthInfoVO has been parsed and has a user, so
		// the field can be read directly here. The same pattern is repeated in the accessors
		// below.
		if(getAuthInfo() != null) {
			AuthInfoUserVO WpAuthInfoUserVO = mAuthInfoVO.getUser();
			if(WpAuthInfoUserVO != null) {
				return WpAuthInfoUserVO.getHandWithOld();
			}
		}
		return "";
	}
	
	public String getSellMode() {
		if(getAuthInfo() != null) {
			AuthInfoUserVO WpAuthInfoUserVO = mAuthInfoVO.getUser();
			if(WpAuthInfoUserVO != null) {
				return WpAuthInfoUserVO.getSellMode();
			}
		}
		// With no login data, the sell mode defaults to "1", not to an empty string.
		return "1";
	}
	
	public int getEndGoodsCheckFlag() {
		if(getAuthInfo() != null) {
			AuthInfoUserVO WpAuthInfoUserVO = mAuthInfoVO.getUser();
			if(WpAuthInfoUserVO != null) {
				return WpAuthInfoUserVO.getInitialized();
			}
		}
		return 0;
	}
	
	public void setEndGoodsCheckFlag(int flag) {
		if(getAuthInfo() != null) {
			AuthInfoUserVO WpAuthInfoUserVO = mAuthInfoVO.getUser();
			if(WpAuthInfoUserVO != null) {
				// This changes only the cached object. The stored JSON keeps the old value until
				// setAuthInfo is called again, so the change is lost if the object is later parsed
				// from preferences.
				WpAuthInfoUserVO.setInitialized(flag);
			}
		}
	}
	
	public String getEndGoodsCheckName(String name) {
		// The argument here is the same suffix that setEndGoodsCheckName takes as uniqueFlag. For
		// example, "A1" reads the key "key_endgoodscheck_nameA1".
		return mSp.getString(KEY_ENDGOODSCHECK_NAME+name, "");
	}
	
	public void setEndGoodsCheckName(String name, String uniqueFlag) {
		mEditor.putString(KEY_ENDGOODSCHECK_NAME + uniqueFlag, name);
		mEditor.commit();
	}
	
	public void clearEndGoodsCheckName(String uniqueFlag) {
		mEditor.remove(KEY_ENDGOODSCHECK_NAME + uniqueFlag);
		mEditor.commit();
	}
	
	public int getManagerMode() {
		if(getAuthInfo() != null) {
			AuthInfoUserVO WpAuthInfoUserVO = mAuthInfoVO.getUser();
			if(WpAuthInfoUserVO != null) {
				return OtherUtil.parseInt(WpAuthInfoUserVO.getManageMode());
			}
		}
		return 0;
	}
	
	/**
	 * 获取整单属性折扣权限
	 * @return
	 */
	public int getDocumentAllDiscount() {
		if(getAuthInfo() != null) {
			AuthInfoUserVO WpAuthInfoUserVO = mAuthInfoVO.getUser();
			if(WpAuthInfoUserVO != null) {
				return OtherUtil.parseInt(WpAuthInfoUserVO.getUseDiscount());
			}
		}
		return 0;
	}
	
	/**
	 * 是否必须选择导购员（NeedSeller为0时不必选择，默认必须选择）
	 * @return
	 */
	public boolean isDocumentMustChooseSeller() {
		if(getAuthInfo() != null) {
			AuthInfoUserVO WpAuthInfoUserVO = mAuthInfoVO.getUser();
			if(WpAuthInfoUserVO != null) {
				// Only the exact string "0" disables the requirement. A null value also counts as
				// required, because "0".equals(null) is false.
				return !"0".equals(WpAuthInfoUserVO.getNeedSeller());
			}
		}
		return true;
	}
	
	public boolean getCameraLowConfig() {
		return mSp.getBoolean(KEY_CAMERA_LOWCONFIG, false);
	}
	
	public void setCameraLowConfig(boolean cameraLowConfig) {
		mEditor.putBoolean(KEY_CAMERA_LOWCONFIG, cameraLowConfig);
		mEditor.commit();
	}
	
	public boolean getNotificationClose() {
		return mSp.getBoolean(KEY_NOTIFICATION_CLOSE, false);
	}
	
	public void setNotificationClose(boolean isClose) {
		mEditor.putBoolean(KEY_NOTIFICATION_CLOSE, isClose);
		mEditor.commit();
	}
	
	public String getUserName() {
		if(getAuthInfo() != null) {
			AuthInfoUserVO WpAuthInfoUserVO = mAuthInfoVO.getUser();
			if(WpAuthInfoUserVO != null) {
				return WpAuthInfoUserVO.getUser_tel();
			}
		}
		return "";
	}
	
	public void setIntegerToMoneyRadio(String money) {
		mEditor.putString(KEY_INTEGER_TO_MONEY_RADIO, money);
		mEditor.commit();
	}
	
	public String getIntegerToMoneyRadio() {
		return mSp.getString(KEY_INTEGER_TO_MONEY_RADIO, "");
	}
	
	public int getGoodsImageCount() {
		if(getAuthInfo() != null) {
			AuthInfoPlanVO mAuthInfoPlanVO = mAuthInfoVO.getPlan();
			if(mAuthInfoPlanVO != null) {
				return mAuthInfoPlanVO.getImg_count();
			}
		}
		// With no login data or plan, 4 is assumed as the image count.
		return 4;
	}
	
	public String getCompanyCode() {
		// Lookup order is the temporary override, then the stored value, then "demo". A stored
		// empty string, for example after setCompanyCode(""), also falls back to "demo".
		if(!TextUtils.isEmpty(companyCode)) {
			return companyCode;
		}
		String comCode = mSp.getString(KEY_COMPANY_CODE, "demo");
		if(!TextUtils.isEmpty(comCode)) {
			return comCode;
		}
		return "demo";
	}
	
	public void setCompanyCode(String companyCode) {
		if(!TextUtils.isEmpty(companyCode)) {
			// Only non-empty input is trimmed, so " abc " is stored as "abc" and "   " is stored
			// as "", which getCompanyCode reads as "demo". A null value makes the editor remove
			// the key.
			companyCode = companyCode.trim();
		}
		mEditor.putString(KEY_COMPANY_CODE, companyCode);
		mEditor.commit();
	}
	
	public void setTempCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
	
	public String getTempCompanyCode() {
		return this.companyCode;
	}
	
	public void setOprEmployee(String opr_employee) {
		this.oprEmployee = opr_employee;
	}
	
	public String getOprEmployee() {
		return this.oprEmployee;
	}
	
	public boolean isShowCompanyCode() {
		// The key name says hide, but the value stored here is the show flag exactly as given. It
		// is true when never set.
		return mSp.getBoolean(KEY_HIDE_COMPANY_CODE, true);
	}
	
	public void setShowCompanyCode(boolean showCompanyCode) {
		mEditor.putBoolean(KEY_HIDE_COMPANY_CODE, showCompanyCode);
		mEditor.commit();
	}
	
	public String getAndroidId() {
		String androidId = mSp.getString(KEY_DEVICE_ANDROID_ID, "");
		// The stored id wins. If it is empty, the system ANDROID_ID is read only once
		// SpCacheUtils.isAgreePrimaryRule() is true; otherwise "" is returned.
		if(TextUtils.isEmpty(androidId)) {
			//尝试从系统获得当前设备的androidId
			if(SpCacheUtils.isAgreePrimaryRule()) {
				// This system value is not written back. Each call queries the system again until
				// setAndroidId stores a value.
				androidId = Settings.Secure.getString(AppContext.getAppContext().getContentResolver(),
		                   Settings.Secure.ANDROID_ID);
			}
		}
		return androidId;
	}
	
	public void setAndroidId(String androidId) {
		mEditor.putString(KEY_DEVICE_ANDROID_ID, androidId);
		mEditor.commit();
	}
	
	/**
	 * 获取appCookie
	 * @return
	 */
	public String getCookie() {
		return mSp.getString(KEY_HTTP_COOKIE, "");
	}
	
	/**
	 * 设置appCookie
	 */
	public void setCookie(String cookie) {
		mEditor.putString(KEY_HTTP_COOKIE, cookie);
		mEditor.commit();
	}
	
	/**
	 * 是否加密，默认加密
	 */
	public boolean isDataDec() {
		return mSp.getBoolean(KEY_DATA_DEC, true);
	}
	
	/**
	 * 设置是否加密
	 */
	public void setDataDec(boolean isyes) {
		mEditor.putBoolean(KEY_DATA_DEC, isyes);
		mEditor.commit();
	}
	
	/**
	 * 获取门店ID
	 * @return
	 */
	public String getShopId() {
		if(getAuthInfo() != null) {
			AuthInfoUserVO WpAuthInfoUserVO = mAuthInfoVO.getUser();
			if(WpAuthInfoUserVO != null) {
				return WpAuthInfoUserVO.getShop_id();
			}
		}
		return "";
	}
	
	public String getShopName() {
		if(getAuthInfo() != null) {
			AuthInfoUserVO WpAuthInfoUserVO = mAuthInfoVO.getUser();
			if(WpAuthInfoUserVO != null) {
				return WpAuthInfoUserVO.getShop_name();
			}
		}
		return "";
	}
	
	/**
	 * 获取岗位ID
	 * @return
	 */
	public String getJobId() {
		if(getAuthInfo() != null) {
			AuthInfoUserVO WpAuthInfoUserVO = mAuthInfoVO.getUser();
			if(WpAuthInfoUserVO != null) {
				return WpAuthInfoUserVO.getUser_role();
			}
		}
		return "";
	}
	
	public void setPms275(boolean val) {
		// These keys are literal strings with no matching constants. hasPms275 and hasPms530 must
		// use the same spellings.
		mEditor.putBoolean("pms275", val);
		mEditor.commit();
		
	}
	
	public boolean hasPms275() {
		return mSp.getBoolean("pms275", false);
	}
	
	public void setPms530(boolean val) {
		mEditor.putBoolean("pms530", val);
		mEditor.commit();

	}
	
	public boolean hasPms530() {
		return mSp.getBoolean("pms530", false);
	}
	
	public String getEmpoyeeId() {
		if(getAuthInfo() != null) {
			AuthInfoUserVO WpAuthInfoUserVO = mAuthInfoVO.getUser();
			if(WpAuthInfoUserVO != null) {
				return WpAuthInfoUserVO.getUser_id();
			}
		}
		return "";
	}
	
	public String getEmpoyeeName() {
		if(getAuthInfo() != null) {
			AuthInfoUserVO WpAuthInfoUserVO = mAuthInfoVO.getUser();
			if(WpAuthInfoUserVO != null) {
				return WpAuthInfoUserVO.getUser_name();
			}
		}
		return "";
	}
	
	public String getCompanyName() {
		if(getAuthInfo() != null) {
			AuthInfoCompanyVO WpAuthInfoUserVO = mAuthInfoVO.getCompany();
			if(WpAuthInfoUserVO != null) {
				return WpAuthInfoUserVO.getCompany_name();
			}
		}
		return "";
	}
	
	public String getEmployeeMobile() {
		if(getAuthInfo() != null) {
			AuthInfoUserVO WpAuthInfoUserVO = mAuthInfoVO.getUser();
			if(WpAuthInfoUserVO != null) {
				return WpAuthInfoUserVO.getUser_tel();
			}
		}
		return "";
	}
	
	/**
	 * 获取BUG上传开关
	 * @return
	 */
	public String getBugUpload() {
		// mStrBugUpload starts empty, so the stored value is read until setBugUpload has been
		// given a non-empty code. "0" is returned when nothing has been stored.
		if(!TextUtils.isEmpty(mStrBugUpload)) {
			return mStrBugUpload;
		}
		return mSp.getString(KEY_BUG_UPLOAD, "0");
	}
	
	public void setBugUpload(String code) {
		mStrBugUpload = code;
		mEditor.putString(KEY_BUG_UPLOAD, code);
		mEditor.commit();
	}

	/**
	 * 获取养卡VIP相关信息
	 * @return
	 */
	public VipVO getPayCardVip() {
		// The stored JSON is parsed only while the field is null. After the first parse, or after
		// setPayCardVip, the in-memory object is returned without reading preferences.
		if(mPayCardVip == null) {
			String jsonVipVO = mSp.getString(KEY_PAY_CARD_VIP, "");
			mPayCardVip =  JsonUtils.fromJson(jsonVipVO, VipVO.class);
		}
		return mPayCardVip;
	}
	
	public void setPayCardVip(VipVO vipVO) {
		// The field keeps the caller's object. Changes made to it later show through getPayCardVip
		// but reach the stored JSON only when a setter is called again.
		mPayCardVip = vipVO;
		String jsonVipVO = JsonUtils.toJson(vipVO);
		mEditor.putString(KEY_PAY_CARD_VIP, jsonVipVO);
		mEditor.commit();
	}
	
	public RangSetVO getRangSet() {
		if(mRangSetVO == null) {
			String mStringt = mSp.getString(KEY_RANG_SET, "");
			mRangSetVO = JsonUtils.fromJson(mStringt, RangSetVO.class);
		}
		return mRangSetVO;
	}
	
	public void setRangSet(RangSetVO mRangSetVO) {
		this.mRangSetVO = mRangSetVO;
		String mStringt = JsonUtils.toJson(mRangSetVO);
		mEditor.putString(KEY_RANG_SET, mStringt);
		mEditor.commit();
	}
	
	public PrintVO getPrint() {
		if(this.mPrintVO == null) {
			String mPrintString = mSp.getString(KEY_PRINT_INFO, "");
			mPrintVO = JsonUtils.fromJson(mPrintString, PrintVO.class);
		}
		return this.mPrintVO;
	}
	
	public void setPrint(PrintVO mPrintVO) {
		this.mPrintVO = mPrintVO;
		String mLogisticsString = JsonUtils.toJson(mPrintVO);
		mEditor.putString(KEY_PRINT_INFO, mLogisticsString);
		mEditor.commit();
	}

	public PrintServerVO getPrintServer() {
		if (mPrintServerVO == null) {
			String mPrintString = mSp.getString(KEY_PRINT_SERVER_INFO, "");
			mPrintServerVO = JsonUtils.fromJson(mPrintString,
					PrintServerVO.class);
		}
		return this.mPrintServerVO;
	}

	public void setPrintServer(PrintServerVO mPrintServerVO) {
		this.mPrintServerVO = mPrintServerVO;

		String mLogisticsString = JsonUtils.toJson(mPrintServerVO);
		mEditor.putString(KEY_PRINT_SERVER_INFO, mLogisticsString);
		mEditor.commit();
	}
	
	public AuthInfoVO getAuthInfo() {
		// The stored string is checked on every call. An empty value, which is what
		// setAuthInfo(null) writes, makes every auth-based accessor fall back to its default, even
		// if the field was filled earlier.
		String mAuthInfo = mSp.getString(KEY_AUTH_INFO, "");
		if(TextUtils.isEmpty(mAuthInfo)) {
			return null;
		}
		if(mAuthInfoVO == null) {
			mAuthInfoVO = JsonUtils.fromJson(mAuthInfo, 
					AuthInfoVO.class);
		}
		// Login data without a user is treated as no login data. The accessors rely on this when
		// they read mAuthInfoVO.getUser().
		if(mAuthInfoVO != null && mAuthInfoVO.getUser() == null) {
			return null;
		}
		return mAuthInfoVO;
	}
	
	public void setAuthInfo(AuthInfoVO mAuthInfoVO) {
		this.mAuthInfoVO = mAuthInfoVO;
		if(mAuthInfoVO == null) {
			// An empty string is stored rather than removing the key. getAuthInfo treats it as
			// absent.
			mEditor.putString(KEY_AUTH_INFO, "");
			mEditor.commit();
			return;
		}
		
		String mString = JsonUtils.toJson(mAuthInfoVO);
		mEditor.putString(KEY_AUTH_INFO, mString);
		mEditor.commit();
	}
	
	/**
	 * 是否按件打印：1 按件; 0 按分类 
	 * @return
	 */
	public boolean printByLittle() {
		if(getAuthInfo() != null) {
			AuthInfoUserVO WpAuthInfoUserVO = mAuthInfoVO.getUser();
			if(WpAuthInfoUserVO != null) {
				// "1" means printing by item. Any other value, including null, gives false.
				return "1".equals(WpAuthInfoUserVO.getShop_print_method());
			}
		}
		return false;
	}
	
	/**
	 * 删除养卡VIP相关信息;
	 */
	public void cleanPayCardVip() {
		mPayCardVip = null;
		// The stored value becomes empty and the field is cleared, so the next getPayCardVip
		// parses the empty string.
		mEditor.putString(KEY_PAY_CARD_VIP, "");
		mEditor.commit();
	}
	
	/**
	 * 保存pos信息
	 * @param poses
	 */
	public void setPoses(String poses) {
		mEditor.putString(KEY_POSES, poses);
		mEditor.commit();
	}
	
	/**
	 * pos信息
	 */
	public ArrayList<PosVO> getPoses() {
		String strPoses = mSp.getString(KEY_POSES, "");
		// A new list is returned on every call, and it is never null. It is empty when nothing is
		// stored or when parsing gives null.
		ArrayList<PosVO> args = new ArrayList<PosVO>();
		if(!TextUtils.isEmpty(strPoses)) {
			ArrayList<PosVO> allPoses = (ArrayList<PosVO>) JsonUtils.fromJson(strPoses, new TypeToken<List<PosVO>>() {}.getType());
			if(allPoses != null) {
				args.addAll(allPoses);
			}
		}
		return args;
	}
	
	/**
	 * 在登陆之后拿到的产品数据中获得销售流水打印的模板号
	 * @return
	 */
	public String getPrintSellBill() {
		if(getAuthInfo() != null) {
			AuthInfoUserVO WpAuthInfoUserVO = mAuthInfoVO.getUser();
			if(WpAuthInfoUserVO != null) {
				return WpAuthInfoUserVO.getShop_tpl_sell();
			}
		}
		return "";
	}
	
	/**
	 * 在登陆之后拿到的产品数据中获得交班打印的模板号
	 * @return
	 */
	public String getPrintTradeBill() {
		if(getAuthInfo() != null) {
			AuthInfoUserVO WpAuthInfoUserVO = mAuthInfoVO.getUser();
			if(WpAuthInfoUserVO != null) {
				return WpAuthInfoUserVO.getShop_tpl_trade();
			}
		}
		return "";
	}
	
	public String getMaLing() {
		if(getAuthInfo() != null) {
			AuthInfoUserVO WpAuthInfoUserVO = mAuthInfoVO.getUser();
			if(WpAuthInfoUserVO != null) {
				return WpAuthInfoUserVO.getMaling();
			}
		}
		return "";
	}
	
	public String getShopTradeLabor()
	{
		if(getAuthInfo() != null){
			AuthInfoUserVO user = mAuthInfoVO.getUser();
			if(user != null){
				return user.getShop_trade_labor();
			}
		}
		return "";
	}
	
	public String getShopTradeSale()
	{
		if(getAuthInfo() != null){
			AuthInfoUserVO user = mAuthInfoVO.getUser();
			if(user != null){
				return user.getShop_trade_sale();
			}
		}
		return "";
	}
	
	public String getShopTradeDepreciation(){
		if(getAuthInfo() != null){
			AuthInfoUserVO user = mAuthInfoVO.getUser();
			if(user != null){
				return user.getShop_trade_depreciation();
			}
		}
		return "";
	}
	
	public void setOfflineMode(boolean isOfflineMode) {
		mEditor.putBoolean(KEY_OFFLINE_MODE, isOfflineMode);
		mEditor.commit();
	}
	
	public boolean getOfflineMode() {
		// Offline mode counts as on until setOfflineMode stores a value.
		return mSp.getBoolean(KEY_OFFLINE_MODE, true);
	}
	
	/**
	 * 保存搜索配置
	 * @param config
	 */
	public void setSearchConfig(String config) {
		mEditor.putString(KEY_SEARCH_CONFIG, config);
		mEditor.commit();
	}
	
	/**
	 * 搜索配置
	 */
	public String getSearchConfig() {
		return mSp.getString(KEY_SEARCH_CONFIG, "");
	}

	public void setBillDeposit(String config) {
		mEditor.putString(KEY_BILL_DEPOSIT, config);
		mEditor.commit();
	}
	
	public String getBillDeposit() {
		return mSp.getString(KEY_BILL_DEPOSIT, "");
	}
	
	public void setClientID(String config) {
		mEditor.putString(KEY_CLIENT_ID, config);
		mEditor.commit();
	}
	
	public String getClientID() {
		return mSp.getString(KEY_CLIENT_ID, "");
	}

	/**
	 * 保存背景
	 * @param config
	 */
	public void setBackground(String config) {
		mEditor.putString(KEY_SET_BACKGROUND, config);
		mEditor.commit();
	}
	
	/**
	 * 背景
	 */
	public String getBackground() {
		return mSp.getString(KEY_SET_BACKGROUND, "");
	}

	public void setCanSign(String config) {
		mEditor.putString(KEY_CAN_SIGN, config);
		mEditor.commit();
	}
	
	public String getCanSign() {
		return mSp.getString(KEY_CAN_SIGN, "");
	}
	
	public void setUploadContactTime(long time) {
		mEditor.putLong(KEY_UPLOAD_CONTACT_TIME, time);
		mEditor.commit();
	}
	
	/**
	 * 获取通讯录上传时间
	 */
	public long getUploadContactTime() {
		// The value is stored as a long and is 0 until setUploadContactTime is called.
		return mSp.getLong(KEY_UPLOAD_CONTACT_TIME, 0);
	}
	
	public void setHistoryAccount(String account) {
		mEditor.putString(KEY_HISTORY_ACCOUNT, account);
		mEditor.commit();
	}
	
	public String getHistoryAccount() {
		return mSp.getString(KEY_HISTORY_ACCOUNT, "");
	}
	
	public void setSsoInfo(LoginSsoVo mLoginSsoVO ) {
		this.mLoginSsoVO = mLoginSsoVO;
		String mString = JsonUtils.toJson(mLoginSsoVO);
		// The whole SSO object is stored as JSON under the access-token key.
		mEditor.putString(KEY_ACCESS_TOKEN, mString);
		mEditor.commit();
	}
	
	public LoginSsoVo getSsoInfo() {
		
		// This uses the same parse-once rule as the other JSON-backed getters.
		if(mLoginSsoVO == null) {
			String mSignJobString = mSp.getString(KEY_ACCESS_TOKEN, "");
			mLoginSsoVO = JsonUtils.fromJson(mSignJobString, LoginSsoVo.class);
		}
	
		return mLoginSsoVO;
	}
	public void setAutoLogin(boolean isAutoLogin) {
		mEditor.putBoolean(KEY_AUTO_LOGIN, isAutoLogin);
		mEditor.commit();
	}
	
	public boolean getAutoLogin() {
		// Auto login counts as on until setAutoLogin stores a value.
		return mSp.getBoolean(KEY_AUTO_LOGIN, true);
	}
	
	public String getPrintPort() {
		// The port is a fixed value and is not read from preferences.
		return "8080";
	}
}
