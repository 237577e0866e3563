/*
 * Builds a replenishment bill from the records and shop passed in the arguments. The user picks a
 * supplier and enters the delivery address, the receiver and a phone number. The checked records
 * are then posted either as a plain save, from the toolbar button, with need_share "0", or as a
 * save that also shares, from the share text, with need_share "1". The supplier list is requested
 * as soon as the view is built. The single mHttpType field records which reply is expected and
 * routes onUploadFinish to the matching handler. Each action sets mHttpType itself before calling
 * its request. A successful save closes the page. A successful share passes the returned bill id
 * to ShareUtil. A failure shows the server's msg, or "保存失败" when msg is empty.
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
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.ShareUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.GoodsStyleVO;
import com.jalreria.erp.vo.ShopReplenishmentRecordVO;
import com.jalreria.erp.vo.ShopReplenishmentVO;
import com.jalreria.erp.vo.SupplierVO;
import com.jalreria.erp.vo.TotalShopReplenishmentRecordVO;
import com.jalreria.erp.vo.db.GoodsClassVO;
import com.jalreria.erp.vo.response.ResponseSupplierVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 补货保存或分享
 **/
public class TotalShopReplenishmentSaveFragment extends BaseHasWindowFragment {


    /**
     * The hosting activity's top button, so this page labels and binds it in onResume and clears
     * its text in onPause.
     */
    private TextView mBtnTopRight; // 右上角保存提交按钮

    /**
     * Opens the supplier grid and shows the name of the chosen supplier.
     */
    private MyInputButton mSpinnerShop;
    /**
     * Comes from the "shop" argument and may be null; shop_id is sent only when it is set.
     */
    private BaseSpinnerVO shopVo;
    /**
     * Null until a supplier is picked; onSave refuses to send while it is null.
     */
    private BaseSpinnerVO supplierVo;
    private MyEditText mEtReceiveAddress;
    private MyEditText mEtPeople;
    private MyEditText mEtPhone;
    private TextView mTvShare;


    /**
     * Replaced by the "obj" argument list; only the entries whose isCheckBox is true are sent.
     */
    private ArrayList<ShopReplenishmentRecordVO> mListData = new ArrayList<>();

    /**
     * Holds one of the three HTTP_ constants below, and is read by onUploadFinish to choose a
     * handler.
     */
    private int mHttpType;
    private static final int HTTP_SAVE = 3; // 保存
    private static final int HTTP_SHARE = 2; // 分享
    private static final int HTTP_DOWN_SUPPLIER = 4; // 供应商获取

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_window_total_shop_rep_save, container, false);
            Bundle bundle = getArguments();
            if (bundle != null) {
                // The arguments are read only on the first inflation, together with initViews.
                mListData = (ArrayList<ShopReplenishmentRecordVO>) bundle.getSerializable("obj");
                shopVo = (BaseSpinnerVO) bundle.getSerializable("shop");
            }
            initViews();
            initWindowGrid();
            // The share component is set up once, before any share reply can arrive.
            ShareUtil.getInstance().initShareComponent(mBaseFragmentActivity);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopRight = mBaseFragmentActivity.getTopOtherButton();

        mSpinnerShop = mView.findViewById(R.id.spinnerShop);
        mSpinnerShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listSupplier stays empty until the supplier reply has been parsed, so an early
                // tap opens an empty grid.
                setWindowGridData(listSupplier);
                setGridSelectedData(supplierVo);
                openOrCloseWindowGrid("供应商", 34);
            }
        });

        mEtReceiveAddress = mView.findViewById(R.id.etReceiveAddress);
        mEtPeople = mView.findViewById(R.id.etPeople);
        mEtPhone = mView.findViewById(R.id.etPhone);

        mTvShare = mView.findViewById(R.id.tvShare);
        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHttpType = HTTP_SHARE;
                onSave("1");
            }
        });
        // Sets mHttpType to the supplier type, so the first reply is parsed as the supplier list.
        httpSupplier();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBtnTopRight != null) {
            mBtnTopRight.setText("保存");
            mBtnTopRight.setVisibility(View.VISIBLE);
            // The listener is bound again on each resume because the button belongs to the
            // activity.
            mBtnTopRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHttpType = HTTP_SAVE;
                    onSave("0");
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBtnTopRight != null) {
            // Only the label is cleared; onResume sets it and its listener again.
            mBtnTopRight.setText("");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onUploadFinish(String result) {
        // Any mHttpType value other than these three is ignored.
        switch (mHttpType) {
            case HTTP_SAVE:
                httpSave(result);
                break;
            case HTTP_SHARE:
                httpShare(result);
                break;
            case HTTP_DOWN_SUPPLIER:
                httpDownSupplier(result);
                break;
        }
    }

    private void httpShare(String result) {
        // The reply is read as a generic map holding a boolean state, data and msg.
        Map<String,Object> map = (Map<String, Object>) JsonUtils.fromJson(result,new TypeToken<HashMap<String,Object>>(){}.getType());
        boolean state = (boolean) map.get("state");
        if (state) { // 成功
            // The data is turned back into text and parsed as a record; sharing happens only when
            // that record has a non-empty bill_id.
            Object data = map.get("data");
            String msg = data.toString();
            if (TextUtils.isEmpty(msg)) {
                return;
            } else {
                TotalShopReplenishmentRecordVO obj = JsonUtils.fromJson(msg, TotalShopReplenishmentRecordVO.class);
                if (obj != null && !TextUtils.isEmpty(obj.getBill_id())) {
                    ShareUtil.getInstance().share(mBaseFragmentActivity, obj.getBill_id());
                }
            }
        }else{
            // Example: state false with an empty msg shows "保存失败".
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "保存失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    private void httpSave(String result) {
        Map<String,Object> map = (Map<String, Object>) JsonUtils.fromJson(result,new TypeToken<HashMap<String,Object>>(){}.getType());
        boolean state = (boolean) map.get("state");
        if (state) { // 成功
            // A save that succeeds leaves this page; there is nothing more to show.
            closeFragment(); // 关闭当前页面
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "保存失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }


    private void httpDownSupplier(String result) {
        // Each SupplierVO becomes a grid entry, keyed by id and labelled by title.
        ResponseSupplierVO obj = JsonUtils.fromJson(result, ResponseSupplierVO.class);
        if (obj != null && obj.getData() != null) {
            ArrayList<SupplierVO> data = obj.getData();
            // The list is cleared first, so a repeated reply does not add duplicates; a reply with
            // no data keeps the old list.
            listSupplier.clear();
            for (SupplierVO supplierVO:data){
                BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
                baseSpinnerVO.setKey(supplierVO.getId());
                baseSpinnerVO.setName(supplierVO.getTitle());
                listSupplier.add(baseSpinnerVO);
            }
        }
    }

    /**
     * The supplier entries shared between the grid opener and the reply handler.
     */
    ArrayList<BaseSpinnerVO> listSupplier = new ArrayList<>();

    private void httpSupplier() {
        mHttpType = HTTP_DOWN_SUPPLIER;
        HashMap<String, Object> params = new HashMap<>();
        // The "supplier" dType asks the base info service for suppliers.
        params.put("dType", "supplier");
        mBaseFragmentActivity.request(params, UrlType.GET_BASE_INFO, "供应商获取中...");
    }


    /**
     * state is the need_share value. The checks run in order, and the first one that fails shows
     * its prompt and stops the save. Example: a supplier is chosen and the address is filled, but
     * the receiver is empty, so only "请输入收货人" is shown.
     */
    private void onSave(String state) {
        if (supplierVo == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择供应商");
            return;
        }

        if (TextUtils.isEmpty(mEtReceiveAddress.getInputValue())) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入收货地");
            return;
        }
        if (TextUtils.isEmpty(mEtPeople.getInputValue())) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入收货人");
            return;
        }
        if (TextUtils.isEmpty(mEtPhone.getInputValue())) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入手机号");
            return;
        }
        // The phone must be non-empty and must also pass OtherUtil.isMobileNumber.
        if (!OtherUtil.isMobileNumber(mEtPhone.getInputValue())) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入合法手机号");
            return;
        }

        // Example: three records with only the second one checked give one entry, holding that
        // record's id and its goods_number as the amount.
        boolean isHasCheckBox = false;
        ArrayList<recordVo> list = new ArrayList<recordVo>();
        for (ShopReplenishmentRecordVO obj:mListData){
            if(obj.isCheckBox()){
                isHasCheckBox = true;
                recordVo vo = new recordVo();
                vo.setRecord_id(obj.getId());
                vo.setAmount(obj.getGoods_number());
                list.add(vo);
            }
        }
        // At least one checked record is required; otherwise nothing is sent.
        if (!isHasCheckBox) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择要保存的数据");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("need_share",state);
        if(shopVo!= null){
            params.put("shop_id", shopVo.getKey());
        }

        params.put("supplier_id", supplierVo.getKey());
        params.put("receive_addr", mEtReceiveAddress.getInputValue());
        params.put("receive_user", mEtPeople.getInputValue());
        params.put("user_phone", mEtPhone.getInputValue());

        // Sent as a list of entries, each with record_id and amount.
        params.put("record", list);
        mBaseFragmentActivity.request(params, UrlType.SELLER_V2_RESTOCK_SAVEBILL, "保存中");
    }


    /**
     * Holds the lists of goods classes, goods styles and replenishment items.
     */
    public class ShopReplenishmenMainVO {

        private ArrayList<GoodsClassVO> classe;
        private ArrayList<GoodsStyleVO> variety;
        private ArrayList<ShopReplenishmentVO> data;

        public ArrayList<GoodsClassVO> getClasse() {
            return classe;
        }

        public void setClasse(ArrayList<GoodsClassVO> classe) {
            this.classe = classe;
        }

        public ArrayList<GoodsStyleVO> getVariety() {
            return variety;
        }

        public void setVariety(ArrayList<GoodsStyleVO> variety) {
            this.variety = variety;
        }

        public ArrayList<ShopReplenishmentVO> getData() {
            return data;
        }

        public void setData(ArrayList<ShopReplenishmentVO> data) {
            this.data = data;
        }

    }

    /**
     * One entry of the "record" parameter; the field names match the keys the bill save request
     * sends.
     */
    private class recordVo {
        private String record_id;
        private String amount;

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }

    @Override
    protected void onAfterChooseSupplier(BaseSpinnerVO respObj) {
        supplierVo = respObj;
        mSpinnerShop.setInputValue(respObj.getName());
    }

    @Override
    protected int getAction() {
        return 822;
    }

    @Override
    protected String getName() {
        return "确认补货单";
    }
}
