package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.vo.ShopTraderVO;

/**
 * 分销门店详情：门店列表（83）点击一行后，以 "obj" 传入该行的门店信息并显示。
 */
public class ShopTraderDetailFragment extends BaseFragment {

    private ShopTraderVO mShopTraderVO;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The arguments are read on every call, but the fields are filled only when the view is
        // first built, so a later "obj" does not change what is shown.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // An "obj" of another Serializable type throws ClassCastException here.
            mShopTraderVO = (ShopTraderVO) bundle.getSerializable("obj");
        }
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_shop_trader_detail, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        MyTitleTextView tvCode = (MyTitleTextView) mView.findViewById(R.id.tvCode);
        MyTitleTextView tvShop = (MyTitleTextView) mView.findViewById(R.id.tvShop);
        MyTitleTextView tvType = (MyTitleTextView) mView.findViewById(R.id.tvType);
        MyTitleTextView tvPhone = (MyTitleTextView) mView.findViewById(R.id.tvPhone);
        MyTitleTextView tvPhone400 = (MyTitleTextView) mView.findViewById(R.id.tvPhone400);
        MyTitleTextView tvAddress = (MyTitleTextView) mView.findViewById(R.id.tvAddress);
        MyTitleTextView tvMemo = (MyTitleTextView) mView.findViewById(R.id.tvMemo);
        tvCode.setInputTitle("商家编号:");
        tvShop.setInputTitle("商家名称:");
        tvType.setInputTitle("商家类别:");
        tvPhone.setInputTitle("商家电话:");
        tvPhone400.setInputTitle("400电话:");
        tvAddress.setInputTitle("商家地址:");
        tvMemo.setInputTitle("备注:");
        // Without a row passed in the screen stays empty.
        if (mShopTraderVO != null) {
            tvCode.setInputValue(mShopTraderVO.getShop_code());
            tvShop.setInputValue(mShopTraderVO.getShop_name());
            tvType.setInputValue(mShopTraderVO.getShop_type());
            tvPhone.setInputValue(mShopTraderVO.getShop_phone());
            tvPhone400.setInputValue(mShopTraderVO.getShop_phone400());
            tvAddress.setInputValue(mShopTraderVO.getShop_address());
            tvMemo.setInputValue(mShopTraderVO.getShop_memo());
        }
    }

    @Override
    protected int getAction() {
        return 518;
    }

    @Override
    protected String getName() {
        return "门店详情";
    }
}
