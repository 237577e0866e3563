/*
 * Builds the menu list of the cached title group whose id is "1" and opens the screen of whichever
 * menu is tapped. initValue finds that group and sets the activity title. It then adds each menu
 * only when the cache reports at least one of the permissions listed for that menu; menus whose id
 * matches no case are not added. onClickItem logs the menu id and starts the fragment numbered by
 * that id.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.BasicDataAdapter;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.vo.AuthorizeMenuVO;
import com.jalreria.erp.vo.AuthorizeTitleVO;

import java.util.ArrayList;

public class BasicDataFragment extends BaseFragment
		implements BasicDataAdapter.IBasicDataAdapterListener {

	private TextView mBtnTopOther;

	private ListView mListView;
	private BasicDataAdapter mAdapter;
	private ArrayList<AuthorizeMenuVO> mListData = new ArrayList<AuthorizeMenuVO>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_basic_data, container,
					false);

			initViews();
			initValue();
		}

		super.onCreateView(inflater, container, savedInstanceState);

		return mView;
	}

	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

		mListView = (ListView) mView.findViewById(R.id.list);
		mAdapter = new BasicDataAdapter(mBaseFragmentActivity, mListData, this);
		mListView.setAdapter(mAdapter);
	}

	private void initValue() {
		// The cached list must not be null. An empty list leaves vo null, so nothing is listed and
		// the title is not changed.
		ArrayList<AuthorizeTitleVO> listAuthorizeTitle = mCacheStaticUtil
				.getListAuthorizeTitle();
		AuthorizeTitleVO vo = null;
		if (listAuthorizeTitle.size() > 0) {
			for (AuthorizeTitleVO item : listAuthorizeTitle) {
				if ("1".equals(item.getId())) {
					vo = item;
					break;
				}
			}
		}
		if (vo != null) {
			mBaseFragmentActivity.setTitle(vo.getTitle());

			ArrayList<AuthorizeMenuVO> list = vo.getMenus();
			if (list != null) {
				for (AuthorizeMenuVO item : list) {
					// Menus 41 and 78 are never listed, whatever permissions the user holds.
					if ("41".equals(item.getMenuId())
							|| "78".equals(item.getMenuId())) {
						continue;
					}
					// 菜单只在拥有其任一权限时显示
					switch (Integer.parseInt(item.getMenuId())) {
					case 12:
						if (mCacheStaticUtil.hasAuthorize(8)
								|| mCacheStaticUtil.hasAuthorize(9)
								|| mCacheStaticUtil.hasAuthorize(10)) {
							mListData.add(item);
						}
						break;
					case 36:
						if (mCacheStaticUtil.hasAuthorize(23)
								|| mCacheStaticUtil.hasAuthorize(24)
								|| mCacheStaticUtil.hasAuthorize(25)
								|| mCacheStaticUtil.hasAuthorize(26)) {
							mListData.add(item);
						}
						break;
					case 38:
						if (mCacheStaticUtil.hasAuthorize(38)
								|| mCacheStaticUtil.hasAuthorize(39)
								|| mCacheStaticUtil.hasAuthorize(40)
								|| mCacheStaticUtil.hasAuthorize(41)
								|| mCacheStaticUtil.hasAuthorize(42)) {
							mListData.add(item);
						}
						break;
					case 39:
						if (mCacheStaticUtil.hasAuthorize(43)
								|| mCacheStaticUtil.hasAuthorize(46)
								|| mCacheStaticUtil.hasAuthorize(47)
								|| mCacheStaticUtil.hasAuthorize(48)
								|| mCacheStaticUtil.hasAuthorize(49)) {
							mListData.add(item);
						}
						break;
					case 40:
						if (mCacheStaticUtil.hasAuthorize(50)
								|| mCacheStaticUtil.hasAuthorize(51)
								|| mCacheStaticUtil.hasAuthorize(52)
								|| mCacheStaticUtil.hasAuthorize(53)) {
							mListData.add(item);
						}
						break;
					case 41:
						if (mCacheStaticUtil.hasAuthorize(54)
								|| mCacheStaticUtil.hasAuthorize(55)
								|| mCacheStaticUtil.hasAuthorize(56)) {
							mListData.add(item);
						}
						break;
					case 59:
						if (mCacheStaticUtil.hasAuthorize(154)
								|| mCacheStaticUtil.hasAuthorize(155)
								|| mCacheStaticUtil.hasAuthorize(156)
								|| mCacheStaticUtil.hasAuthorize(157)
								|| mCacheStaticUtil.hasAuthorize(158)
								|| mCacheStaticUtil.hasAuthorize(159)
								|| mCacheStaticUtil.hasAuthorize(160)) {
							mListData.add(item);
						}
						break;
					case 61:
						if (mCacheStaticUtil.hasAuthorize(172)
								|| mCacheStaticUtil.hasAuthorize(173)
								|| mCacheStaticUtil.hasAuthorize(174)
								|| mCacheStaticUtil.hasAuthorize(176)) {
							mListData.add(item);
						}
						break;
					case 78:
						if (mCacheStaticUtil.hasAuthorize(194)
								|| mCacheStaticUtil.hasAuthorize(195)
								|| mCacheStaticUtil.hasAuthorize(196)) {
							mListData.add(item);
						}
						break;
					case 123:
						if (mCacheStaticUtil.hasAuthorize(354)
								|| mCacheStaticUtil.hasAuthorize(355)
								|| mCacheStaticUtil.hasAuthorize(356)
								|| mCacheStaticUtil.hasAuthorize(359)) {
							mListData.add(item);
						}
						break;
					case 126:
						if (mCacheStaticUtil.hasAuthorize(378)
								|| mCacheStaticUtil.hasAuthorize(379)
								|| mCacheStaticUtil.hasAuthorize(380)) {
							mListData.add(item);
						}
						break;
					}
				}

				// The adapter is notified once, after the whole list is built, rather than once
				// per item.
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// This screen has no top action, so the shared button is hidden on every resume.
		if (mBtnTopOther != null) {
			mBtnTopOther.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClickItem(AuthorizeMenuVO vo) {
		// The menu id is logged and then passed as the number to startNewFragment, so each listed
		// id must be one that startNewFragment can open.
		mBaseFragmentActivity.writeLogFile(vo.getMenuId());
		startNewFragment(Integer.parseInt(vo.getMenuId()));
	}

	@Override
	protected int getAction() {
		return 579;
	}

	@Override
	protected String getName() {
		return "信息中心";
	}
}
