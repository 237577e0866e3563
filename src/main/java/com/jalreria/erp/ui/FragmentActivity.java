/*
 * Hosts one fragment chosen by the integer "action" extra and is reached through the router path
 * /ui/fragment. On a fresh start it reuses a fragment already tagged with that action or asks
 * mFragmentUtil for one. It then gives that fragment all the intent extras as arguments and adds
 * it to layoutFragment.
 */
package com.jalreria.erp.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalreria.erp.R;
import com.jalreria.erp.ui.common.BaseFragmentActivity;
import com.umeng.socialize.UMShareAPI;

@Route(path = "/ui/fragment")
public class FragmentActivity extends BaseFragmentActivity {

	@Override
	protected int getActivityCode() {
		// Returns a value from 1000 to 1099; for example, 0.5 from Math.random() gives 1050.
		return (int) (Math.random() * 100 + 1000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int action = getIntent().getIntExtra("action", -1);

		if (savedInstanceState == null && action != -1) {
			mFragmentTransaction = mFragmentManager.beginTransaction();
			setAnimation();

			Fragment fragment = mFragmentManager.findFragmentByTag(String.valueOf(action));
			if (null == fragment) {
				fragment = mFragmentUtil.getFragmentByTag(action);
			}

			Bundle intentBundle = getIntent().getExtras();
			if (null != intentBundle) {
				fragment.setArguments(intentBundle);
			}

			mFragmentTransaction.add(R.id.layoutFragment, fragment);
			mFragmentTransaction.commitAllowingStateLoss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UMShareAPI.get(this).release();
	}

	@Override
	protected int getOrientation() {
		return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}

}
