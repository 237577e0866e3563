/*
 * Shows the shop-type settings page in a WebView under a fixed toolbar title, sends cached login
 * credentials as request headers, and offers a customer-service call from the toolbar. The
 * constructor sets the inherited url, and initView loads it with headers from getHeaders. In-page
 * navigation reloads through shouldOverrideUrlLoading, which adds headers only for the base host.
 * The single menu item opens a confirm dialog whose first button runs call(). call() packs this
 * activity and a join point into $AjcClosure1 and hands it to PermissionAspect's advice with the
 * method's NeedPermission annotation; the closure's run then calls callPhone.
 */
package com.jalreria.erp.module.business.home.own.setting.type;

import android.Manifest;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.jalreria.erp.R;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.module.consumer.home.own.credit.score.ScoreActivity;
import com.jalreria.erp.net.http.develop.impl.DevelopConsumerRetrofitServiceProvider;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.LoginSsoVo;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/module/business/home/own/setting/type")
public class BusinessHomeOwnLeaseSettingActivity extends ScoreActivity {
	private static final String TAG = "SettingActivity";

	public BusinessHomeOwnLeaseSettingActivity() {
		super();
		// Set in the constructor so url is ready before initView loads it and before isSameHost
		// compares hosts against it.
		url = DevelopConsumerRetrofitServiceProvider.getBaseUrl() + "../ui/merchant/rent/shop/type";
	}

	@Override
	protected void createLocalMenu(Menu menu) {
		super.createLocalMenu(menu);
		// Adds one icon-only entry with an empty title; its clicks arrive in
		// onSingleMenuItemClick.
		createSingleMenu(menu, "", R.drawable.ic_business_custom_service);
	}

	@Override
	protected void onSingleMenuItemClick(MenuItem item) {
		super.onSingleMenuItemClick(item);
		showCallDialog();
	}

	private void showCallDialog() {
		// The first button dials; the second has no action.
		StyledDialog.buildIosAlert("提示", "是否拨打客服电话？", new MyDialogListener() {
			@Override
			public void onFirst() {
				call();
			}

			@Override
			public void onSecond() {

			}
		}).show();
	}

	// runs the body through the permission advice
	@NeedPermission(permissions = Manifest.permission.CALL_PHONE, deniedMessage = "如需拨打电话请授予该权限！")
	private void call() {
		try {
			// The join point names this activity as both caller and target of the call() execution
			// described by ajc$tjp_0.
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
			PermissionAspect aspect = PermissionAspect.aspectOf();
			// The order here, activity first and join point second, is the order $AjcClosure1.run
			// reads them back by index.
			Object[] state = {this, joinPoint};
			ProceedingJoinPoint proceedingJoinPoint = new BusinessHomeOwnLeaseSettingActivity$AjcClosure1(state)
					.linkClosureAndJoinPoint(69648);
			// The annotation is read by reflection on first use and cached in a static field, so
			// later calls skip the lookup.
			Annotation annotation = ajc$anno$0;
			if (annotation == null) {
				annotation = BusinessHomeOwnLeaseSettingActivity.class.getDeclaredMethod("call")
						.getAnnotation(NeedPermission.class);
				ajc$anno$0 = annotation;
			}
			aspect.adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * The dialing body, reached through the closure. It passes the activity's context and a fixed
	 * number to OtherUtil.doCallPhone.
	 */
	static final void callPhone(BusinessHomeOwnLeaseSettingActivity activity, JoinPoint joinPoint) {
		OtherUtil.doCallPhone(activity.getActivity(), "12300000000");
	}

	@Override
	protected void initView() {
		WebSettings settings = mViewBinding.webView.getSettings();
		mViewBinding.toolbar.setTitle("门店类型");
		settings.setJavaScriptEnabled(true);
		mViewBinding.webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Any certificate error cancels the load instead of proceeding.
				handler.cancel();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// The progress bar is shown for each page load and hidden when it finishes, and
				// onProgressChanged fills it in between.
				mViewBinding.progress.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				mViewBinding.progress.setVisibility(View.GONE);
			}

			// Auth headers are attached only to URLs on the same host as the base page, so tokens
			// are not sent to other hosts. Returning true after loadUrl keeps the WebView from
			// also running its own load.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (isSameHost(url)) {
					mViewBinding.webView.loadUrl(url, getHeaders());
				} else {
					mViewBinding.webView.loadUrl(url);
				}
				return true;
			}
		});
		mViewBinding.webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				mViewBinding.progress.setProgress(newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {

			}
		});
		// The first load always carries headers, since it targets the base page itself.
		mViewBinding.webView.loadUrl(url, getHeaders());
	}

	/**
	 * Compares hosts only, ignoring letter case, scheme, port and path. A target without a host,
	 * such as a relative or tel: link, gives null and returns false, so it loads without headers.
	 */
	private boolean isSameHost(String target) {
		if (target == null || url == null) {
			return false;
		}
		String targetHost = Uri.parse(target).getHost();
		String baseHost = Uri.parse(url).getHost();
		return targetHost != null && targetHost.equalsIgnoreCase(baseHost);
	}

	/**
	 * Built fresh on each call from the cached login data, so a refreshed token is used on the
	 * next load. Each header is added only when its source exists, and with nothing cached the map
	 * is empty. Example: token type Bearer and access token abc give Authorization "Bearer abc".
	 */
	private ArrayMap<String, String> getHeaders() {
		AuthInfoVO authInfo = SpCacheUtils.getAuthInfo();
		LoginSsoVo ssoInfo = SpCacheUtils.getSsoInfo();
		ArrayMap<String, String> map = new ArrayMap<>();
		if (ssoInfo != null) {
			map.put("Authorization", ssoInfo.getToken_type() + " " + ssoInfo.getAccess_token());
			// Records that Authorization was set without writing the token itself to the log.
			Log.d(TAG, "getHeaders: Authorization set");
		}
		if (authInfo != null) {
			if (authInfo.getCompany() != null) {
				map.put("COMPANY-ID", String.valueOf(authInfo.getCompany().getId()));
				Log.d(TAG, "getHeaders: COMPANY-ID=" + authInfo.getCompany().getId());
			}
			if (authInfo.getUser() != null) {
				map.put("SHOP-ID", authInfo.getUser().getShop_id());
				Log.d(TAG, "getHeaders: SHOP-ID=" + authInfo.getUser().getShop_id());
			}
		}
		Log.d(TAG, "getHeaders: keys=" + map.keySet());
		return map;
	}

	@SuppressWarnings("all")
	private static void initJoinPoints() {
		Factory factory = new Factory("BusinessHomeOwnLeaseSettingActivity.java", BusinessHomeOwnLeaseSettingActivity.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "call", "com.jalreria.erp.module.business.home.own.setting.type.BusinessHomeOwnLeaseSettingActivity", "", "", "", "void"), 79);
	}

	/**
	 * The static block below runs after this null initializer, because static initializers run in
	 * textual order. Moving the block above this field would leave ajc$tjp_0 null.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0 = null;

	static {
		initJoinPoints();
	}

	private static Annotation ajc$anno$0;

	@Override
	protected boolean isARouterInjected() {
		return false;
	}

	@Override
	protected int provideToolbarBackgroundColorId() {
		return R.color.white;
	}

	@Override
	protected int provideToolbarNavigationIcon() {
		return R.drawable.ic_back_chevron_pink;
	}

	@Override
	protected CharSequence provideToolbarTitle() {
		return "门店类型";
	}

	@Override
	protected int provideToolbarTitleColorResId() {
		return R.color.black;
	}

	@Override
	protected boolean translucentStatusBar() {
		return false;
	}

	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
