/*
 * Form that creates a depot or edits an existing one. Edit mode is chosen when the arguments carry
 * a DepotVO under "obj", which then pre-fills the name, the note and the selected shop. The shop
 * choices come from the cache: every cached shop when the cached shop id is "1", otherwise just
 * the current shop. The shared top button, rewired in each onResume, validates the form and posts
 * it to the add URL or, in edit mode, to the update URL with the depot id as a path suffix. The
 * reply is routed through mHttpType to httpSave, whose success dialog closes the form. Picks made
 * in the base class's grid and note windows come back through onAfterChooseShop and
 * onAfterChooseNote.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.db.DepotVO;
import com.jalreria.erp.vo.ShopVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新增/编辑 仓库
 */
public class DepotAddFragment extends BaseHasWindowFragment {

    private static final int HTTP_SAVE = 1;
    private static final int HTTP_GET_SHOP_DATA = 3;

    private MyEditText mTvWareName;//仓库名
    private MyInputButton mSpinnerShop;//分销门店
    private MyInputButton mSpinnerNote;//仓位备注
    private boolean mIsEdit = false;//是否编辑
    /**
     * Depot being edited, taken from the arguments; null means a new depot.
     */
    private DepotVO wareManagVO;// 包装好的数据对象
    /**
     * Selected shop; its key is sent as depot_shop, and while it is null saving is refused.
     */
    private BaseSpinnerVO shopVo;//选中的分销门店
    /**
     * Which request the next onUploadFinish belongs to; it must be set before each request is
     * sent.
     */
    private int mHttpType;
    private TextView mBtnTopOther;
    private ArrayList<BaseSpinnerVO> shopListBase = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read on every call, even when the view is reused, and mIsEdit is only ever
        // switched on here.
        Bundle bundle = getArguments();
        if (null != bundle) {
            wareManagVO = (DepotVO) bundle.getSerializable("obj");
            if (null != wareManagVO) {
                mIsEdit = true;
            }
        }
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_warehouse_management_add, container, false);
            initViews();
            initWindowGrid();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;

    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mTvWareName = (MyEditText) mView.findViewById(R.id.tvWareName);
        mSpinnerShop = (MyInputButton) mView.findViewById(R.id.tvWareShop);//分销门店
        mSpinnerShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(shopListBase);
                setGridSelectedData(shopVo);
                openOrCloseWindowGrid("分销门店", HTTP_GET_SHOP_DATA);
            }
        });
        // With cached shop id "1" every cached shop is offered, and in edit mode the one matching
        // the depot's shop becomes the selection; depot_shop must then be non-null since equals is
        // called on it.
        if ("1".equals(SpCacheUtils.getShopId())) {
            List<ShopVO> shops = mCacheStaticUtil.getShop();
            for (ShopVO shopVO : shops) {
                BaseSpinnerVO base = new BaseSpinnerVO();
                base.setKey(shopVO.getShop_id());
                base.setName(shopVO.getShop_name());
                shopListBase.add(base);
                if (wareManagVO != null) {
                    if (wareManagVO.getDepot_shop().equals(shopVO.getShop_id())) {
                        mSpinnerShop.setInputValue(shopVO.getShop_name());
                        shopVo = new BaseSpinnerVO();
                        shopVo.setKey(shopVO.getShop_id());
                        shopVo.setName(shopVO.getShop_name());
                    }
                }
            }
        } else {
            // Otherwise only the current shop is offered, and it is preselected even in edit mode.
            // If it is not in the cache, the list stays empty, shopVo stays null and saving stops
            // at the shop prompt.
            ShopVO mShopVO = mCacheStaticUtil.queryShopVOById(SpCacheUtils.getShopId());
            if (mShopVO != null) {
                BaseSpinnerVO base = new BaseSpinnerVO();
                base.setKey(mShopVO.getShop_id());
                base.setName(mShopVO.getShop_name());
                shopListBase.add(base);
                shopVo = base;
                mSpinnerShop.setInputValue(shopVo.getName());
            }
        }

        mSpinnerNote = (MyInputButton) mView.findViewById(R.id.tvWareNote);//仓位备注
        mSpinnerNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the base class's note window seeded with the current note; the chosen text
                // returns through onAfterChooseNote.
                initWindowNote("仓位备注", mSpinnerNote.getInputValue(), 4);
            }
        });
        //回显仓库数据
        if (wareManagVO != null) {
            mTvWareName.setInputValue(wareManagVO.getDepot_name());
            mSpinnerNote.setInputValue(wareManagVO.getDepot_memo());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mBtnTopOther != null) {
            // Set on every resume because the button is the activity's, and another fragment may
            // have changed its text, visibility or listener.
            mBtnTopOther.setText("保存");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mWareName = mTvWareName.getInputValue();
                    if (TextUtils.isEmpty(mWareName)) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入仓库名称");
                        return;
                    }
                    if (shopVo == null) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入分销门店");
                        return;
                    }
                    mHttpType = HTTP_SAVE;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("depot_name", mWareName);
                    // Letter and code are always sent empty from this form.
                    map.put("depot_letter", "");
                    map.put("depot_memo", mSpinnerNote.getInputValue());
                    map.put("depot_code", "");
                    map.put("depot_shop", shopVo.getKey());
                    if (!mIsEdit) {
                        mBaseFragmentActivity.request(map, UrlType.SET_WAREHOUSE_MANAGEMENT_ADD, "数据保存中...");
                    } else {
                        //编辑操作
                        String id = wareManagVO.getDepot_id();
                        // The update URL gets the id as an extra path segment, e.g. depot id 12
                        // gives the suffix "/12".
                        StringBuffer sb = new StringBuffer();
                        sb.append(File.separator).append(id);
                        mBaseFragmentActivity.request(map, UrlType.SET_WAREHOUSE_MANAGEMENT_UPDATE, "数据保存中...", sb);
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected String getName() {
        // The title follows mIsEdit, which is settled from the arguments in onCreateView.
        if (!mIsEdit) {
            return "新增仓位";
        } else {
            return "编辑仓位管理";
        }
    }

    @Override
    public void onUploadFinish(String resultData) {
        switch (mHttpType) {
            case HTTP_SAVE://保存
                httpSave(resultData);
                break;
            case HTTP_GET_SHOP_DATA://分销门店
                httpGetShopList(resultData);
                break;

        }

    }

    //分销门店
    private void httpGetShopList(String resultData) {
        // Rebuilds the shop choices from a reply listing shops and, in edit mode, reselects the
        // depot's shop, as the cached branch of initViews does.
        List<ShopVO> shopVOList = JsonUtils.fromJson(resultData, new TypeToken<List<ShopVO>>() {
        }.getType());
        shopListBase.clear();
        for (ShopVO shopVO : shopVOList) {
            BaseSpinnerVO base = new BaseSpinnerVO();
            base.setKey(shopVO.getShop_id());
            base.setName(shopVO.getShop_name());
            shopListBase.add(base);
            if (wareManagVO != null) {
                if (wareManagVO.getDepot_shop().equals(shopVO.getShop_id())) {
                    mSpinnerShop.setInputValue(shopVO.getShop_name());
                    shopVo = new BaseSpinnerVO();
                    shopVo.setKey(shopVO.getShop_id());
                    shopVo.setName(shopVO.getShop_name());
                }
            }
        }

    }

    private void httpSave(String resultData) {
        HashMap<String, Object> maps = JsonUtils.fromJson(resultData, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // The reply is expected to carry a boolean "state" and, on failure, an optional "msg"; an
        // empty msg falls back to a generic failure text.
        boolean state = (Boolean) maps.get("state");
        if (state) {
            mPromptUtil.showDialog(mBaseFragmentActivity, "保存成功", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                    // The dialog is closed first, and the form closes only after the user
                    // acknowledges the save.
                    closeFragment();
                }
            });
        } else {
            String msg = (String) maps.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "保存失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }


    @Override
    protected void onAfterChooseShop(BaseSpinnerVO base) {
        //指定分销门店
        this.shopVo = base;
        // The picked shop replaces the selection, so its key is what the next save sends as
        // depot_shop.
        mSpinnerShop.setInputValue(base.getName());
    }


    //仓位备注
    @Override
    protected void onAfterChooseNote(String note, int selectedIndex) {
        mSpinnerNote.setInputValue(note);
    }

    @Override
    protected int getAction() {
        // Same number DepotFragment passes to startNewFragment both for adding and for editing a
        // depot.
        return 648;
    }
}
