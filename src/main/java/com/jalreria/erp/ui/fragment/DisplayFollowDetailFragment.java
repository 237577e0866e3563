/*
 * Shows the showrooms the user follows in a grid, filtered by a start and end date chosen in an
 * overlay panel. onCreateView builds the grid and the overlay once, then requests the list using
 * the overlay's date fields. onUploadFinish routes the JSON reply by mHttpType to httpDownCompany,
 * which refills mListData, the list the adapter was built on. The activity's shared top button
 * opens the overlay, and the overlay's confirm button closes it and queries again; tapping a grid
 * item opens another page with that showroom's id. mIsWindowMangerShow records whether the overlay
 * is attached, so add and remove calls stay paired.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.FollowDetailAdapter;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;

import java.util.ArrayList;
import java.util.HashMap;

/** 展厅关注信息
 */
public class DisplayFollowDetailFragment extends BaseFragment implements FollowDetailAdapter.IFollowDetailAdapterListener {
    // 网络请求类型 获取已关注展厅
    private static final int                        DOWN_INFO  = 1;
    /**
     * Overlay state: the window manager, its layout params and the inflated panel are created once
     * in initWindow and reused for every open and close.
     */
    private WindowManager                           mWindowManager;
    private WindowManager.LayoutParams              mWindowManagerParams;
    private View                                    mWindowManagerView;
    private TextView                                mWindowManagerBtnConfrim;
    private TextView                                mBtnTopOther;
    private String                                  mToken;
    private GridView                                mGridView;
    private FollowDetailAdapter                            mAdapter;
    private int                                     mHttpType;
    /**
     * Backing list shared with mAdapter; it is cleared and refilled in place and never replaced,
     * so the adapter keeps seeing the same instance.
     */
    private ArrayList<BaseSpinnerVO>                 mListData  = new ArrayList<>();
    /**
     * True while mWindowManagerView is attached to the window manager; openOrCloseWindow flips it
     * after each add or remove.
     */
    private boolean                                 mIsWindowMangerShow = false;

    private MyDateView                              mTvdStart;
    private MyDateView                              mTvdEnd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once and kept in mView, so returning to this fragment reuses the
        // grid, the overlay and the loaded rows instead of requesting again.
        if (mView == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                mToken = bundle.getString("token");
            }
            mView = inflater.inflate(R.layout.fragment_follow_detail_main, container, false);
            initViews();
            // initWindow must run before getDataList, because getDataList reads mTvdStart and
            // mTvdEnd, which are found inside the overlay layout.
            initWindow();
            getDataList();
        }
        // 添加基础控件
        super.onCreateView(inflater, container, savedInstanceState);
        // 返回视图
        return mView;
    }
    // 初始化控件
    private void initViews() {
        // The top button belongs to the host activity and is shared between fragments; its text
        // and click listener are set in onResume.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mGridView = mView.findViewById(R.id.gridView);

        mAdapter = new FollowDetailAdapter(mBaseFragmentActivity,mListData,this);
        mGridView.setAdapter(mAdapter);
    }
    // 初始化窗体
    private void initWindow() {
        // WindowManager.LayoutParams from the default constructor fills the whole screen as an
        // application window; only the full-screen flag and the pixel format are changed here.
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();
        // 是否是全屏的
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParams.format = PixelFormat.RGBA_8888;
        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_follow_detail, null);
        mWindowManagerView.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindow();
            }
        });
        mWindowManagerView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindow();
            }
        });
        mWindowManagerBtnConfrim = (TextView) mWindowManagerView.findViewById(R.id.btnTopOther);
        // Order matters: the panel is closed first, then the list is fetched again with the dates
        // currently in the two date views.
        mWindowManagerBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭窗口
                openOrCloseWindow();
                // 按日期重新查询
                getDataList();
            }
        });

        mTvdStart = mWindowManagerView.findViewById(R.id.tvdStart);
        mTvdEnd = mWindowManagerView.findViewById(R.id.tvdEnd);
    }

    // 按日期获取已关注展厅列表
    private void getDataList() {
        HashMap<String, String> params = new HashMap<>();
        // Set before the request so onUploadFinish knows the reply belongs to this list; s_d and
        // e_d carry the start and end date text.
        mHttpType = DOWN_INFO;
        params.put("s_d",mTvdStart.getInputValue());
        params.put("e_d",mTvdEnd.getInputValue());
        mBaseFragmentActivity.request(params, "已关注的展厅...", UrlType.EXH_FOLLOWED);
    }
    // 开关窗口
    private void openOrCloseWindow() {
        // Before initWindow runs, mWindowManager is null and the call does nothing. The flag
        // chooses between removeView and addView, so two calls in a row open the panel and then
        // close it.
        if (mWindowManager != null) {
            if (mIsWindowMangerShow) {
                mWindowManager.removeView(mWindowManagerView);
            } else {
                mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
            }
            mIsWindowMangerShow = !mIsWindowMangerShow;
        }
    }

    // 重载 onResume 方法
    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on every resume is needed because another fragment may have changed the shared
        // button's text, visibility or listener in the meantime.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("查询");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 打开窗口
                    openOrCloseWindow();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // 视图销毁时关闭窗口
        if (mIsWindowMangerShow) {
            // Detaches the overlay if it is still showing, so it does not stay on screen after
            // this fragment's view is gone.
            openOrCloseWindow();
        }
        super.onDestroyView();
    }

    // 重载网络结果方法
    @Override
    public void onUploadFinish(final String json) {
        if (mHttpType == DOWN_INFO) {
            httpDownCompany(json);
        }
    }
    // 解析已关注展厅列表
    private void httpDownCompany(String json) {
        // Clearing first means each reply replaces the old rows. When the reply can't be parsed,
        // has no data or has an empty list, the grid ends up empty and a no-followed-showroom
        // prompt is shown.
        mListData.clear();
        BaseMianVO vo = JsonUtils.fromJson(json, BaseMianVO.class);
        if (vo != null) {
            if (vo.getData() != null) {
                if (vo.getData().size() != 0) {
                    mListData.addAll(vo.getData());
                } else {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "无关注展厅信息");
                }
            } else {
                mPromptUtil.showPrompts(mBaseFragmentActivity, "无关注展厅信息");
            }
        } else {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "无关注展厅信息");
        }
        // Called on every path, so the grid also redraws when the list was only cleared.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChoose(BaseSpinnerVO item) {
        Bundle bundle = new Bundle();
        // The id is turned into a string by concatenation, so an id of 42 becomes "42", and it is
        // passed to page 1330 under display_id.
        bundle.putString("display_id",""+item.getId());
        startNewFragment(1330, bundle);
    }

    /**
     * 数据请求所有基本对象
     */
    private class BaseMianVO {
        /**
         * Fields match the reply's JSON keys; data is parsed into BaseSpinnerVO items, which
         * httpDownCompany copies into mListData.
         */
        private boolean                    state;
        private ArrayList<BaseSpinnerVO>    data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public ArrayList<BaseSpinnerVO> getData() {
            return data;
        }

        public void setData(ArrayList<BaseSpinnerVO> data) {
            this.data = data;
        }
    }

    @Override
    protected int getAction() {
        // The realtime information page opens this same number from its tvSmsTemp1 entry.
        return 1331;
    }

    @Override
    protected String getName() {
        return "关注详情";
    }
}
