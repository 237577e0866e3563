/*
 * Lets a user view, fill in or edit a service product and its list of quality variants, then send
 * it to the server. onCreateView reads the arguments and builds the views and an overlay editor
 * window once. It then calls initData on every call, which requests the product details after
 * setting mHttpType, so that onUploadFinish can route the reply to the matching handler. The
 * quality rows live in mListData, which the list adapter, the overlay editor (through mainVO) and
 * the top save button all share. Saving sends an add or an update request depending on mIsEdit,
 * and a reply whose state is true closes the fragment.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.ServiceGoodsDetailAdapter;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ServiceGoods2VO;
import com.jalreria.erp.vo.ServiceGoodsDetail2VO;
import com.jalreria.erp.vo.ServiceGoodsDetailVO;
import com.jalreria.erp.vo.ServiceGoodsQualityVO;
import com.jalreria.erp.vo.ServiceGoodsVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 服务商品添加编辑
 */
public class ServiceGoodsAddFragment extends BaseHasWindowFragment implements MySwipeAdapter.IOnItemRightClickListener {

    /**
     * Main form fields. In add mode the number and name come from the detail reply and are sent
     * back on save; in edit mode they are filled in but left out of the request.
     */
    private MyEditText mEtServiceNumber, mEtServiceName, mEtServiceAlais, mEtServiceFee;
    private MyInputButton mTvServiceNote;
    private ToggleButton mBtnModifyPrice;
    private Button mBtnAddQuality, mWindowManagerBtnConfrim;
    /**
     * Fields of the overlay quality editor. They are assigned only in initWindow, so the confirm
     * listener and openOrCloseWindow rely on initWindow having run first.
     */
    private MyEditText mEtNumber, mEtName, mEtFee;
    private ToggleButton mBtnModify;

    private TextView mBtnTopOther, mWindowManagerTvTitle;
    /**
     * Stays false when there are no arguments, which gives add mode. With arguments present it is
     * true unless ADD is explicitly true.
     */
    private boolean mIsEdit = false;
    private String serviceId;
    private View mLayoutQualityTitle;
    private MySwipeListView mListView;
    /**
     * The adapter is given this same list instance, so the handlers clear and refill it in place
     * rather than replacing it.
     */
    private ArrayList<ServiceGoodsQualityVO> mListData = new ArrayList<ServiceGoodsQualityVO>();
    private ServiceGoodsDetailAdapter mAdapter;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowManagerParams;
    private View mWindowManagerView;
    /**
     * Tells whether mWindowManagerView is attached. openOrCloseWindow flips it after each add or
     * remove, so it decides which of the two the next call does.
     */
    private boolean mIsWindowMangerShow = false;
    /**
     * The row being edited in the overlay. It is the list element itself, so confirming the editor
     * writes straight into mListData.
     */
    private ServiceGoodsQualityVO mainVO;
    private ScrollView mScrollView;
    /**
     * Set just before each request so that onUploadFinish and onUploadFinishError can tell which
     * of the four request kinds the reply belongs to.
     */
    private int mHttpType;
    private static final int HTTP_SAVE = 1;
    private static final int HTTP_UPDATE = 2;
    private static final int HTTP_OWN_DETAIL = 3;// 供应商详情
    private static final int HTTP_DETAIL = 4;// 非供应商详情

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ADD=true selects add mode; service_id is read on every call and is used by both modes.
        Bundle arguments = getArguments();
        if (arguments != null) {
            serviceId = arguments.getString("service_id");
            mIsEdit = !arguments.getBoolean("ADD", false);
        }

        // The inflated view is kept between calls, so views and the overlay are built only once.
        // initData below still runs each time and reloads the details.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_service_goods_add,
                    container, false);
            initViews();
            initWindow();
        }
        initData();
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mScrollView = (ScrollView) mView.findViewById(R.id.scrollView);
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mEtServiceNumber = (MyEditText) mView.findViewById(R.id.etServiceNumber);
        mEtServiceName = (MyEditText) mView.findViewById(R.id.etServiceName);
        mEtServiceAlais = (MyEditText) mView.findViewById(R.id.etServiceAlais);
        mEtServiceFee = (MyEditText) mView.findViewById(R.id.etServiceFee);
        mTvServiceNote = (MyInputButton) mView.findViewById(R.id.tvServiceNote);
        mLayoutQualityTitle = mView.findViewById(R.id.layoutQualityTitle);

        mTvServiceNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initWindowNote("服务描述", mTvServiceNote.getInputValue(), 4);
            }
        });
        mBtnModifyPrice = (ToggleButton) mView.findViewById(R.id.tbFunction);
        mBtnAddQuality = (Button) mView.findViewById(R.id.btnAddQuality);
        mEtServiceName.setHasFocues(false);
        mEtServiceNumber.setHasFocues(false);

        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // The right-side delete area is 50dp wide only when authorization 270 holds. Otherwise the
        // width is 0, and the adapter receives that same width.
        int rightWidth = 0;
        // 有删除品质权限时才显示右侧删除区域
        if (mCacheStaticUtil.hasAuthorize(270)) {
            rightWidth = OtherUtil.dip2px(mBaseFragmentActivity, 50);
        }
        mListView.setRightViewWidth(rightWidth);
        mAdapter = new ServiceGoodsDetailAdapter(mBaseFragmentActivity, mListData, this,
                mListView.getRightViewWidth());
        mListView.setAdapter(mAdapter);
        // 打开品质编辑窗口
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Without authorization 269 a tap does nothing. A null row is also ignored, so the
                // editor never opens without a mainVO.
                if (mCacheStaticUtil.hasAuthorize(269)) {
                    mainVO = mListData.get(position);
                    if (null == mainVO) {
                        return;
                    }
                    openOrCloseWindow();

                }
            }
        });

    }

    /**
     * Prepares the overlay editor but does not attach it. The full-screen flag is copied from the
     * activity so that the overlay matches it.
     */
    private void initWindow() {
        mWindowManager = (WindowManager) mBaseFragmentActivity
                .getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();

        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }

        mWindowManagerParams.format = PixelFormat.RGBA_8888;

        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(
                R.layout.fragment_service_goods_add_que, null);
        // 点击标题，回顾页面
        mWindowManagerView.findViewById(R.id.layoutTopBack).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openOrCloseWindow();
                    }
                });

        mWindowManagerBtnConfrim = (Button) mWindowManagerView.findViewById(R.id.btnConfrim);
        mWindowManagerTvTitle = (TextView) mWindowManagerView.findViewById(R.id.tvTitle);

        // 保存编辑项目商品
        mWindowManagerBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields must be non-empty. The first empty one shows its prompt, and
                // nothing is written to the row. The fee is stored as typed, with no number check
                // here.
                if (TextUtils.isEmpty(mEtNumber.getInputValue())) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入品质编号");
                    return;
                }
                if (TextUtils.isEmpty(mEtName.getInputValue())) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入品质名称");
                    return;
                }
                if (TextUtils.isEmpty(mEtFee.getInputValue())) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入标准费用");
                    return;
                }
                // mainVO was set by the item click that opened the overlay, so these setters
                // update the tapped row. notifyDataSetChanged then redraws it in the list.
                mainVO.setService_ext_code(mEtNumber.getInputValue());
                mainVO.setService_ext_name(mEtName.getInputValue());
                mainVO.setService_ext_price(mEtFee.getInputValue());
                // The toggle is stored as "1" or "0", the same encoding that openOrCloseWindow
                // reads back.
                mainVO.setService_ext_price_flag(mBtnModify.isChecked() ? "1"
                        : "0");
                mAdapter.notifyDataSetChanged();
                openOrCloseWindow();
            }
        });
        // 服务商品品质编号
        mEtNumber = (MyEditText) mWindowManagerView.findViewById(R.id.etServiceNumber);
        mEtName = (MyEditText) mWindowManagerView.findViewById(R.id.etServiceName);
        mEtFee = (MyEditText) mWindowManagerView.findViewById(R.id.etServiceFee);
        mBtnModify = (ToggleButton) mWindowManagerView.findViewById(R.id.tbFunction);
    }

    /**
     * 显示隐藏悬浮窗口
     */
    private void openOrCloseWindow() {
        // Returns without doing anything when initWindow has not run.
        if (null == mWindowManager) {
            return;
        }
        if (mIsWindowMangerShow) {
            mWindowManager.removeView(mWindowManagerView);
        } else {
            // Each time the overlay opens, the editor is refilled from mainVO, so edits that were
            // never confirmed are dropped. For example, a row with flag "1" shows a checked
            // toggle, while "0", null or any other value shows it unchecked. The price is passed
            // through formatDoubleKeep0 before it is shown.
            mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
            if (null != mainVO) {
                mEtNumber.setInputValue(mainVO.getService_ext_code());
                mEtName.setInputValue(mainVO.getService_ext_name());
                mEtFee.setInputValue(OtherUtil.formatDoubleKeep0(mainVO
                        .getService_ext_price()));
                if ("1".equals(mainVO.getService_ext_price_flag())) {
                    mBtnModify.setChecked(true);
                } else {
                    mBtnModify.setChecked(false);
                }
            }
        }
        mIsWindowMangerShow = !mIsWindowMangerShow;
    }

    /**
     * Both modes send the same service_id. Edit mode uses the own-detail endpoint and add mode the
     * general detail endpoint, and mHttpType decides whether httpOwnDetail or httpDetail parses
     * the reply.
     */
    private void initData() {
        HashMap<String, Object> params = new HashMap<String, Object>();

        if (mIsEdit) {
            // 编辑
            params.put("service_id", serviceId);
            mHttpType = HTTP_OWN_DETAIL;
            mBaseFragmentActivity.request(params,
                    UrlType.GOODS_GSERVICE_OWN_DETAIL, "服务商品获取中...");
        } else {
            // 添加
            params.put("service_id", serviceId);
            mHttpType = HTTP_DETAIL;
            mBaseFragmentActivity.request(params, UrlType.GOODS_GSERVICE_DETAIL,
                    "服务商品获取中...");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mBtnTopOther) {
            mBtnTopOther.setText("保存");
            mBtnTopOther.setVisibility(View.VISIBLE);
            // The listener is set again on every resume, replacing the earlier one. On each click
            // it builds the request from the form and list as they are at that moment.
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<ServiceGoodsAddDataVO> arrayList = new ArrayList<ServiceGoodsAddDataVO>();
                    ServiceGoodsAddDataVO vo;
                    // Each quality row is copied into a ServiceGoodsAddDataVO. An empty list sends
                    // an empty quality list.
                    for (ServiceGoodsQualityVO m : mListData) {
                        vo = new ServiceGoodsAddDataVO();
                        vo.setExt_code(m.getService_ext_code());
                        vo.setExt_name(m.getService_ext_name());
                        vo.setExt_price(m.getService_ext_price());
                        vo.setExt_price_flag(m.getService_ext_price_flag());
                        arrayList.add(vo);
                    }

                    HashMap<String, Object> params = new HashMap<String, Object>();
                    // service_id, code and name are sent only when adding. An update identifies
                    // the product by the path suffix built below instead.
                    if (!mIsEdit) {
                        params.put("service_id", serviceId);
                        params.put("service_code", mEtServiceNumber.getInputValue());
                        params.put("service_name", mEtServiceName.getInputValue());
                    }
                    params.put("service_alias_name", mEtServiceAlais.getInputValue());
                    params.put("service_price", mEtServiceFee.getInputValue());
                    params.put("service_price_flag",
                            mBtnModifyPrice.isChecked() ? "1" : "0");
                    params.put("service_memo", mTvServiceNote.getInputValue());
                    params.put("quality", arrayList);
                    if (!mIsEdit) {
                        mHttpType = HTTP_SAVE;
                        mBaseFragmentActivity.request(params,
                                UrlType.GOODS_GSERVICE_ADD, "数据保存中...");
                    } else {
                        mHttpType = HTTP_UPDATE;
                        StringBuffer sbPath = new StringBuffer();
                        // The path is the separator followed by the id; for example, id 42 gives
                        // "/42" on Android, where File.separator is "/".
                        sbPath.append(File.separator).append(serviceId);
                        mBaseFragmentActivity.request(params,
                                UrlType.GOODS_GSERVICE_UPDATE, "数据保存中...",
                                sbPath);
                    }
                }
            });
        }

    }

    @Override
    protected int getAction() {
        return 826;
    }

    @Override
    protected String getName() {
        // The top title follows the mode chosen from the arguments in onCreateView.
        if (!mIsEdit) {
            return "新增服务商品";
        } else {
            return "编辑服务商品";
        }
    }

    @Override
    public void onUploadFinish(String result) {
        // Any other mHttpType value, such as the initial 0, ignores the reply.
        switch (mHttpType) {
            case HTTP_SAVE:
                httpSave(result);
                break;
            case HTTP_UPDATE:
                httpUpdate(result);
                break;
            case HTTP_OWN_DETAIL:
                httpOwnDetail(result);
                break;
            case HTTP_DETAIL:
                httpDetail(result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUploadFinishError() {
        // Only a failed detail load offers the close dialog. A failed save or update shows nothing
        // here and leaves the form open for another try.
        switch (mHttpType) {
            case HTTP_OWN_DETAIL:
            case HTTP_DETAIL:
                showCloseDialog();
                break;

            default:
                break;
        }
    }

    /**
     * 服务商品详情（供应商）
     */
    private void httpOwnDetail(String result) {
        // An empty reply means there is nothing to show, so the user is asked to close. A reply
        // that parses to null returns quietly and leaves the form unchanged.
        if (TextUtils.isEmpty(result)) {
            showCloseDialog();
            return;
        }

        ServiceGoodsDetailVO json = JsonUtils.fromJson(result, ServiceGoodsDetailVO.class);
        if (null == json) {
            return;
        }

        ServiceGoodsVO service = json.getService();
        if (null != service) {
            mEtServiceNumber.setInputValue(service.getService_code());
            mEtServiceName.setInputValue(service.getService_name());
            mEtServiceAlais.setInputValue(service.getService_alias_name());
            mEtServiceFee.setInputValue(service.getService_price());
            mTvServiceNote.setInputValue(service.getService_memo());

            // This line only ever checks the toggle. With any other flag the toggle keeps its
            // current state.
            if ("1".equals(service.getService_price_flag())) {
                mBtnModifyPrice.setChecked(true);
            }

        }

        ArrayList<ServiceGoodsQualityVO> quality = json.getQuality();
        // The list is cleared before it is refilled, so reloading never duplicates rows. The
        // quality title is hidden when the list is null or empty.
        mListData.clear();
        if (null != quality) {
            if (quality.size() == 0) {
                mLayoutQualityTitle.setVisibility(View.GONE);
            } else {
                mLayoutQualityTitle.setVisibility(View.VISIBLE);
                mListData.addAll(quality);
            }
        } else {
            mLayoutQualityTitle.setVisibility(View.GONE);
        }

        mAdapter.notifyDataSetChanged();
        // setListViewHeight resizes the list for its new row count, then fullScroll moves the page
        // back to the top.
        OtherUtil.setListViewHeight(mListView);
        mScrollView.fullScroll(View.FOCUS_UP);
    }

    /**
     * 服务商品详情 (非供应商)
     */
    private void httpDetail(String result) {
        // Follows the same flow as httpOwnDetail, but parses ServiceGoodsDetail2VO and fills the
        // note from getRemark instead of getService_memo.
        if (TextUtils.isEmpty(result)) {
            showCloseDialog();
            return;
        }
        ServiceGoodsDetail2VO json = JsonUtils.fromJson(result, ServiceGoodsDetail2VO.class);
        if (null == json) {
            return;
        }

        ServiceGoods2VO service = json.getService();
        if (null != service) {
            mEtServiceNumber.setInputValue(service.getService_code());
            mEtServiceName.setInputValue(service.getService_name());
            mEtServiceAlais.setInputValue(service.getService_alias_name());
            mEtServiceFee.setInputValue(service.getService_price());
            mTvServiceNote.setInputValue(service.getRemark());
            if ("1".equals(service.getService_price_flag())) {
                mBtnModifyPrice.setChecked(true);
            }
        }

        ArrayList<ServiceGoodsQualityVO> quality = json.getQuality();
        mListData.clear();
        if (null != quality) {
            if (quality.size() == 0) {
                mLayoutQualityTitle.setVisibility(View.GONE);
            } else {
                mLayoutQualityTitle.setVisibility(View.VISIBLE);
                mListData.addAll(quality);
            }
        } else {
            mLayoutQualityTitle.setVisibility(View.GONE);
        }

        mAdapter.notifyDataSetChanged();
        OtherUtil.setListViewHeight(mListView);
        mScrollView.fullScroll(View.FOCUS_UP);

    }

    /**
     * Used by every failed detail load. Confirming closes the dialog and then the fragment, and no
     * other button is passed.
     */
    private void showCloseDialog() {
        mPromptUtil.showDialog(mBaseFragmentActivity, "获取服务商品详情失败",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        closeFragment();
                    }
                });
    }

    /**
     * When the map holds a "msg" entry, it is cast to String before use. A missing or empty msg
     * falls back to 修改失败.
     */
    private void httpUpdate(String result) {
        HashMap<String, Object> map = JsonUtils.fromJson(result,
                new TypeToken<HashMap<String, Object>>() {
                }.getType());
        // The response must contain a boolean "state". A missing key or unparsable result counts
        // as a failure.
        boolean success = null != map && Boolean.TRUE.equals(map.get("state"));
        if (success) {
            closeFragment();
        } else {
            String msg = null != map ? (String) map.get("msg") : null;
            if (TextUtils.isEmpty(msg)) {
                msg = "修改失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }

    }

    /**
     * Same handling as httpUpdate, except that the fallback message is 保存失败.
     */
    private void httpSave(String result) {
        HashMap<String, Object> map = JsonUtils.fromJson(result,
                new TypeToken<HashMap<String, Object>>() {
                }.getType());
        boolean success = null != map && Boolean.TRUE.equals(map.get("state"));
        if (success) {
            closeFragment();
        } else {
            String msg = null != map ? (String) map.get("msg") : null;
            if (TextUtils.isEmpty(msg)) {
                msg = "保存失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    @Override
    protected void onAfterChooseNote(String tag, int requestCode) {
        if (requestCode == 4) {
            mTvServiceNote.setInputValue(tag);
        }
    }

    @Override
    public void onRightClick(View v, final int position) {
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该服务商品品质",
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        mListData.remove(position);
                        mAdapter.notifyDataSetChanged();
                        OtherUtil.setListViewHeight(mListView);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                    }
                });
    }

    /**
     * Holds the four values that the save button copies from each quality row, without the
     * service_ prefix, when it builds the quality parameter.
     */
    private class ServiceGoodsAddDataVO {
        private String ext_code;
        private String ext_name;
        private String ext_price;
        private String ext_price_flag;

        public String getExt_code() {
            return ext_code;
        }

        public void setExt_code(String ext_code) {
            this.ext_code = ext_code;
        }

        public String getExt_name() {
            return ext_name;
        }

        public void setExt_name(String ext_name) {
            this.ext_name = ext_name;
        }

        public String getExt_price() {
            return ext_price;
        }

        public void setExt_price(String ext_price) {
            this.ext_price = ext_price;
        }

        public String getExt_price_flag() {
            return ext_price_flag;
        }

        public void setExt_price_flag(String ext_price_flag) {
            this.ext_price_flag = ext_price_flag;
        }

    }
}
