/*
 * Lets the user set the price and quantity of a service goods line and submits the line with its
 * total. The line comes from one of three arguments: "obj" for a service without quality,
 * "objQuality" for a service with a chosen quality, or "editObj" for an existing retail line being
 * edited. initViews fills the labels and inputs from whichever are present, and decides whether
 * the price may be edited from the sell mode and the item's price flag. Editing the price or
 * quantity recomputes the total through data(). The save button set up in onResume sends service
 * id, quality, number, price and total, and httpSave expects the plain text "true".
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.RetailServiceGoodsVO;
import com.jalreria.erp.vo.ServiceGoodsQualityModifyVO;
import com.jalreria.erp.vo.ServiceGoodsVO;

import java.util.HashMap;

/**
 * 服务商品议价
 */
public class ServiceModifyGoodsPriceFragment extends BaseFragment {

    private static final int HTTP_DATA_SAVE = 1;

    private int mHttpType;

    private TextView mBtnTopRight;

    private LinearLayout mLayoutQuality;

    private MyEditText mEtServicePrice;
    private MyEditText mEtServiceNumber;

    private MyTitleTextView mTvServiceName;
    private MyTitleTextView mTvServiceCode;
    private MyTitleTextView mTvPrice;
    private MyTitleTextView mTvQualityName;

    /**
     * Each of these three is set from its own argument key and may be null. initViews and the save
     * handler check them in the same order, so when more than one is present the later one wins
     * for shared fields and parameters.
     */
    private ServiceGoodsVO mServiceVo;
    private ServiceGoodsQualityModifyVO mServiceGoodsQualityVo;
    private RetailServiceGoodsVO retailServiceGoodsVO;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Arguments are read and views bound only on first creation, so a reused view keeps the
        // values it was first filled with.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_service_modify_goods_price, container, false);
            Bundle data = getArguments();
            if (data != null) {
                mServiceVo = (ServiceGoodsVO) data.getSerializable("obj");
                mServiceGoodsQualityVo = (ServiceGoodsQualityModifyVO) data.getSerializable("objQuality");
                retailServiceGoodsVO = (RetailServiceGoodsVO) data.getSerializable("editObj");
            }
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    protected String getName() {
        return "服务商品议价";
    }

    @Override
    protected int getAction() {
        return 832;
    }

    private void initViews() {
        mBtnTopRight = mBaseFragmentActivity.getTopOtherButton();
        mLayoutQuality = (LinearLayout)mView.findViewById(R.id.layoutQualityName);
        mTvServiceName = (MyTitleTextView)mView.findViewById(R.id.tvServiceName);
        mTvServiceCode = (MyTitleTextView)mView.findViewById(R.id.tvServiceCode);
        mTvQualityName = (MyTitleTextView)mView.findViewById(R.id.tvQualityName);
        mEtServicePrice = (MyEditText)mView.findViewById(R.id.etServicePrice);
        mEtServicePrice.setBodyFontAsBold(true);
        mEtServicePrice.setNegative(true);
        // Both inputs call data() on any change, so the total follows edits to either field.
        mEtServicePrice.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
            @Override
            public void myEditTextValueChange(String value) {
                data();
            }
        });
        mEtServiceNumber = (MyEditText)mView.findViewById(R.id.etServiceNumber);
        mEtServiceNumber.setBodyFontAsBold(true);
        mEtServiceNumber.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
            @Override
            public void myEditTextValueChange(String value) {
                data();
            }
        });
        // data(), which both listeners call, writes to mTvPrice, so mTvPrice is bound here before
        // any input below is filled.
        mTvPrice =(MyTitleTextView)mView.findViewById(R.id.tvPrice);
        //是否可以修改单价
        boolean isModify = false;
        // Sell mode "1" locks the price and leaves isModify false, so the per-item price flags
        // below are ignored. In any other mode the price starts editable, and an item flag of "0"
        // locks it again.
        if("1".equals(SpCacheUtils.getSellMode())){
            //价格不可编辑
            mEtServicePrice.setHasFocues(false);
        } else {
            isModify = true;
            mEtServicePrice.setHasFocues(true);
        }
        if(mServiceVo != null){
            mLayoutQuality.setVisibility(View.GONE);
            // The alias name is preferred, and the plain name is used when the alias is empty. The
            // quality row is hidden for the plain service, which carries no quality.
            String serviceName = mServiceVo.getService_alias_name();
            if(TextUtils.isEmpty(serviceName)){
                serviceName = mServiceVo.getService_name();
            }
            mTvServiceName.setInputValue(serviceName);
            mTvServiceCode.setInputValue(mServiceVo.getService_code());
            mEtServicePrice.setInputValue(OtherUtil.formatDoubleKeep2(mServiceVo.getService_price()));
            mEtServiceNumber.setInputValue("1");
            if(isModify) {
                if ("0".equals(mServiceVo.getService_price_flag())) {
                    mEtServicePrice.setHasFocues(false);
                }else{
                    mEtServicePrice.setHasFocues(true);
                }
            }
        }
        if(mServiceGoodsQualityVo != null){
            mLayoutQuality.setVisibility(View.VISIBLE);
            String serviceName = mServiceGoodsQualityVo.getService_alias_name();
            if(TextUtils.isEmpty(serviceName)){
                serviceName = mServiceGoodsQualityVo.getService_name();
            }
            mTvQualityName.setInputValue(mServiceGoodsQualityVo.getService_ext_name());
            mTvServiceName.setInputValue(serviceName);
            // The shown code joins the service code and the quality code with no separator, e.g.
            // "S01" and "A" give "S01A".
            mTvServiceCode.setInputValue(mServiceGoodsQualityVo.getService_code()+mServiceGoodsQualityVo.getService_ext_code());
            mEtServicePrice.setInputValue(OtherUtil.formatDoubleKeep2(mServiceGoodsQualityVo.getService_ext_price()));
            mEtServiceNumber.setInputValue("1");
            if(isModify) {
                if ("0".equals(mServiceGoodsQualityVo.getService_ext_price_flag())) {
                    mEtServicePrice.setHasFocues(false);
                }else{
                    mEtServicePrice.setHasFocues(true);
                }
            }
        }

        // For an edited line, a non-empty service_quality decides whether the quality row shows.
        // Only the alias name is used here, with no fallback to the plain name.
        if(retailServiceGoodsVO != null){
            if(TextUtils.isEmpty(retailServiceGoodsVO.getService_quality())) {
                mLayoutQuality.setVisibility(View.GONE);
                mTvServiceName.setInputValue(retailServiceGoodsVO.getService_alias_name());
                mTvServiceCode.setInputValue(retailServiceGoodsVO.getService_code());
                if(isModify) {
                    // The empty check followed by "0".equals means that null, empty and any value
                    // other than "0" all leave the price editable.
                    if (!TextUtils.isEmpty(retailServiceGoodsVO.getService_price_flag())
                            &&"0".equals(retailServiceGoodsVO.getService_price_flag())) {
                        mEtServicePrice.setHasFocues(false);
                    }else{
                        mEtServicePrice.setHasFocues(true);
                    }
                }
            }else{
                mLayoutQuality.setVisibility(View.VISIBLE);
                mTvQualityName.setInputValue(retailServiceGoodsVO.getService_ext_name());
                mTvServiceName.setInputValue(retailServiceGoodsVO.getService_alias_name());
                mTvServiceCode.setInputValue(retailServiceGoodsVO.getService_code()+retailServiceGoodsVO.getService_quality());
                if(isModify) {
                    if (!TextUtils.isEmpty(retailServiceGoodsVO.getService_ext_price_flag())
                            &&"0".equals(retailServiceGoodsVO.getService_ext_price_flag())) {
                        mEtServicePrice.setHasFocues(false);
                    }else{
                        mEtServicePrice.setHasFocues(true);
                    }
                }
            }
            // Quantity, price and total are restored from the saved line as stored strings, rather
            // than the fixed quantity of 1 used for new items.
            mEtServiceNumber.setInputValue(retailServiceGoodsVO.getNumber());
            mEtServicePrice.setInputValue(retailServiceGoodsVO.getPrice());
            mTvPrice.setInputValue(retailServiceGoodsVO.getMoney());
        }
    }

    private void data(){
        // Both inputs are parsed with OtherUtil.parseDouble and multiplied, then formatted with
        // OtherUtil.formatDoubleKeep2; e.g. price 12.5 and quantity 3 give 37.5 before formatting.
        final double salePrice = OtherUtil.parseDouble(mEtServicePrice.getInputValue());
        final double number =  OtherUtil.parseDouble(mEtServiceNumber.getInputValue());
        //获取实际支付价格
        mTvPrice.setInputValue(OtherUtil.formatDoubleKeep2("" + salePrice * number));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBtnTopRight != null) {
            mBtnTopRight.setText("保存");
            mBtnTopRight.setVisibility(View.VISIBLE);
            mBtnTopRight.setOnClickListener(new View.OnClickListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onClick(View view) {
                    mHttpType = HTTP_DATA_SAVE;
                    // The quantity is parsed as an integer and must be at least 1; zero or a
                    // negative value shows the prompt and sends nothing.
                    int number = OtherUtil.parseInt(mEtServiceNumber.getInputValue());
                    if (number <=0) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "数量不能小于1");
                        return;
                    }
                    HashMap<String, Object> params = new HashMap<>();
                    // Each present source puts service_id in turn, so "editObj" overrides
                    // "objQuality", which overrides "obj". service_quality comes from the quality
                    // code, or from the edited line only when that value is non-empty.
                    if(mServiceVo != null){
                        params.put("service_id",mServiceVo.getService_id());
                    }
                    if(mServiceGoodsQualityVo != null){
                        params.put("service_id",mServiceGoodsQualityVo.getService_id());
                        params.put("service_quality",mServiceGoodsQualityVo.getService_ext_code());
                    }
                    if(retailServiceGoodsVO != null){
                        params.put("service_id",retailServiceGoodsVO.getService_id());
                        if(!TextUtils.isEmpty(retailServiceGoodsVO.getService_quality())) {
                            params.put("service_quality", retailServiceGoodsVO.getService_quality());
                        }
                    }
                    // number is sent as the parsed integer, while price and money are sent as the
                    // text currently in the price input and the total label.
                    params.put("number",number+"");
                    params.put("price",mEtServicePrice.getInputValue());
                    params.put("money",mTvPrice.getInputValue());

                    mBaseFragmentActivity.request(params, UrlType.MODIFY_SERVICE_SAVE, "...");
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the button's text is cleared here; its visibility and listener stay as onResume set
        // them. The keyboard is hidden through the price input whether or not the button exists.
        if (mBtnTopRight != null) {
            mBtnTopRight.setText("");
        }
        mBaseFragmentActivity.hideSoftInputWindow(mEtServicePrice);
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
        switch (mHttpType) {
            case HTTP_DATA_SAVE:
                httpSave(result);
                break;
        }
    }

    private void httpSave(String result) {
        // The reply is compared as plain text, not parsed as JSON. Only exactly "true" counts as
        // saved; null, empty or any other text shows the failure prompt. On success the fragments
        // are closed back to the activity's first fragment, and then the activity itself is
        // closed.
        if (!TextUtils.isEmpty(result) && result.equals("true")) {
            closeFragmentToFirstActivityFragment();
            mBaseFragmentActivity.closeActivity();
        } else {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "添加服务商品失败");
        }
    }
}
