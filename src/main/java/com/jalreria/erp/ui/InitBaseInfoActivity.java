/*
 * Hosts an InitBaseInfoCompanyFragment in portrait and hands it the intent's "token" extra.
 * Creation goes through PermissionAspect: onCreate wraps its arguments in
 * InitBaseInfoActivity$AjcClosure1, and the aspect proceeds into onCreate_aroundBody0.
 */
package com.jalreria.erp.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.jalreria.erp.R;
import com.jalreria.erp.ui.common.BaseFragmentActivity;
import com.jalreria.erp.ui.fragment.InitBaseInfoCompanyFragment;
import com.jalreria.erp.util.permission.PermissionAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class InitBaseInfoActivity extends BaseFragmentActivity{
	/**
	 * Join point description for onCreate, built once by ajc$preClinit in the static initializer.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0 = null;

	static {
		ajc$preClinit();
	}

	//切点静态信息
	private static void ajc$preClinit() {
		Factory factory = new Factory("InitBaseInfoActivity.java", InitBaseInfoActivity.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("4", "onCreate", "com.jalreria.erp.ui.InitBaseInfoActivity", "android.os.Bundle",
				"savedInstanceState", "", "void"), 21);
	}

	@Override
	protected int getActivityCode() {
		return 272;
	}
	@Override
	protected int getOrientation() {
		return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}

	/**
	 * Adds the fragment only on a fresh start. After recreation the fragment manager restores the
	 * existing fragment, and adding it again would stack a second copy. commitAllowingStateLoss
	 * lets the commit go through even if state was already saved.
	 */
	static final void onCreate_aroundBody0(InitBaseInfoActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
		activity.super$onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			activity.mFragmentTransaction = activity.mFragmentManager.beginTransaction();
			activity.setAnimation();
			String token = activity.getIntent().getStringExtra("token");
			InitBaseInfoCompanyFragment companyFragment = new InitBaseInfoCompanyFragment();
			Bundle bundle = new Bundle();
			bundle.putString("token", token);
			companyFragment.setArguments(bundle);
			activity.mFragmentTransaction.add(R.id.layoutFragment, companyFragment);
			activity.mFragmentTransaction.commitAllowingStateLoss();
		}
	}

	//由PermissionAspect包装执行
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
			PermissionAspect aspect = PermissionAspect.aspectOf();
			// The order matches the casts in InitBaseInfoActivity$AjcClosure1.run.
			Object[] state = {this, savedInstanceState, joinPoint};
			aspect.adviceOnActivityCreate(new InitBaseInfoActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	/**
	 * Throws the caught Throwable unchanged, checked or not, through a cast to the inferred type
	 * T.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private void super$onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
