/*
 * Lets the user choose which shops and which data groups to clear before the confirmation screen.
 * Shop choice goes through the base class's multi-select window: clicking the shop field loads
 * spinnerListShop and the current mChooseShop into it, and onAfterChooseMoreGrid turns the result
 * back into a comma-separated shopId. Each of the three data areas toggles the visibility of its
 * check image, and that visibility is the only record of the selection. The top button reads those
 * images, builds the data id list, and opens action 1638 with shop_id and data_id in a bundle.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyImageView;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ShopVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键清零
 *
 */
public class InitSystemMainFragment extends BaseHasWindowMoreFragment {

    private final static int HTTP_VERIFYCODE = 1; //获取验证码
    private final static int HTTP_SUBMIT = 2;//提交数据

    private int mHttpType;

    private TextView mBtnTopOther;//提交按钮


    private MyInputButton mTvShop;//按钮-门店
    private final static int WINDOW_TYPE_SHOP = 101;//窗口类型-门店
    /**
     * Current multi-select choice, given to the window as its preselection and replaced in full
     * after each choice.
     */
    private ArrayList<BaseSpinnerVO> mChooseShop = new ArrayList<BaseSpinnerVO>();//多选列表内容-所选的门店
    /**
     * Comma-separated shop ids sent to the next screen; shopAllId keeps the value set in initViews
     * as the fallback for an empty choice.
     */
    private String shopId="";
    private String shopAllId="";

    private View vipDataView;
    private View purchaseDataView;
    private View saleDataView;


    private ImageView vipDataImg;
    private ImageView purchaseDataImg;
    private ImageView saleDataImg;

    private MyImageView vipImg1;
    private MyImageView purchaseImg2;
    private MyImageView dataImg3;

    /**
     * Items offered in the shop window, built once in initViews.
     */
    private ArrayList<BaseSpinnerVO> spinnerListShop=new ArrayList<>(); //门店列表

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_init_system_main, container, false);
            initViews();
            super.initWindowMoreGrid();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    protected int getAction() {
        // Action id of this screen in the base framework.
        return 182;
    }

    /**
     * 初始化各个控件
     *
     */
    private void initViews() {
        // 3.初始化top栏目
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

        // 4.初始化页面
        //门店
        mTvShop = (MyInputButton) mView.findViewById(R.id.tvShop);
        // A cached shop id of 1 is treated as head office, which may choose among all cached
        // shops; any other shop only sees itself.
        if("1".equals(SpCacheUtils.getShopId())){
            //总店，设置其他门店
            BaseSpinnerVO base = new BaseSpinnerVO(0,"全部","","");
            // The 全部 item is listed first and also preselected.
            spinnerListShop.add(base);
            mChooseShop.add(base);
            List<ShopVO> listShop = mCacheStaticUtil.getShop();
            for (ShopVO shop : listShop) {
                BaseSpinnerVO item = new BaseSpinnerVO();
                item.setKey(shop.getShop_id());
                item.setName(shop.getShop_name());
                // The logged-in shop is marked as selected in the list.
                if (SpCacheUtils.getShopId().equals(shop.getShop_id())) {
                    item.setSelect(true);
                }
                // Every id is appended with a trailing comma: shops "1", "2" and "5" build
                // "1,2,5," and the last comma is cut below, giving "1,2,5".
                shopId = shopId + shop.getShop_id() + ",";
                spinnerListShop.add(item);
            }
            mTvShop.setInputValue("全部");
            // Guarded so that an empty shop list does not call substring with a negative end.
            if(!TextUtils.isEmpty(shopId)){
                shopId = shopId.substring(0,shopId.length()-1);
            }



        }else {
            //非总店，直接设定门店
            shopId = SpCacheUtils.getShopId();
            spinnerListShop.add(new BaseSpinnerVO(0,SpCacheUtils.getShopName(), SpCacheUtils.getShopId(), ""));
            mChooseShop.add(new BaseSpinnerVO(0,SpCacheUtils.getShopName(), SpCacheUtils.getShopId(), ""));
            mTvShop.setInputValue(SpCacheUtils.getShopName());
        }

        // Saved before any user choice so onAfterChooseMoreGrid can fall back to it.
        shopAllId = shopId;

        mTvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is refilled from these lists on every click, so it opens with the
                // last confirmed choice.
                setMoreGridData(spinnerListShop, WINDOW_TYPE_SHOP);
                setMoreSelectedGridData(mChooseShop);
                openOrCloseWindowMoreGrid("选择清零门店");
            }
        });

        vipDataView = mView.findViewById(R.id.vipDataView);
        // Each tap flips the check image between VISIBLE and INVISIBLE; the listeners read image
        // fields that are assigned further down in initViews, before any tap can happen.
        vipDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(vipDataImg.getVisibility() == View.VISIBLE){
                    vipDataImg.setVisibility(View.INVISIBLE);
                }else{
                    vipDataImg.setVisibility(View.VISIBLE);
                }
            }
        });

        purchaseDataView = mView.findViewById(R.id.purchaseDataView);
        purchaseDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(purchaseDataImg.getVisibility() == View.VISIBLE){
                    purchaseDataImg.setVisibility(View.INVISIBLE);
                }else{
                    purchaseDataImg.setVisibility(View.VISIBLE);
                }
            }
        });

        saleDataView = mView.findViewById(R.id.saleDataView);
        saleDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(saleDataImg.getVisibility() == View.VISIBLE){
                    saleDataImg.setVisibility(View.INVISIBLE);
                }else{
                    saleDataImg.setVisibility(View.VISIBLE);
                }
            }
        });


        // The visibility of these check images is the selection state read by the next-step
        // button.
        vipDataImg = (ImageView) mView.findViewById(R.id.vipDataImg);
        purchaseDataImg = (ImageView) mView.findViewById(R.id.purchaseDataImg);
        saleDataImg = (ImageView) mView.findViewById(R.id.saleDataImg);


        vipImg1 = (MyImageView) mView.findViewById(R.id.vipImg1);
        // Fixed colour and icon for each of the three data areas.
        vipImg1.setBackgroundColor(Color.parseColor("#00ADEF"));
        vipImg1.setImageResource(R.drawable.menu_item_3);

        purchaseImg2 = (MyImageView) mView.findViewById(R.id.purchaseImg2);
        purchaseImg2.setBackgroundColor(Color.parseColor("#F05D4B"));
        purchaseImg2.setImageResource(R.drawable.menu_item_5);

        dataImg3 = (MyImageView) mView.findViewById(R.id.dataImg3);
        dataImg3.setBackgroundColor(Color.parseColor("#58BD32"));
        dataImg3.setImageResource(R.drawable.menu_item_7);



    }

    @Override
    protected String getName() {
        return "一键清零";
    }

    /**
     * 请求获取验证码
     *
     */
    private void onVaterifyCode() {
        mHttpType = HTTP_VERIFYCODE;
        mBaseFragmentActivity.request("", UrlType.INIT_SYSTEM_CODE, "...");
    }

    @Override
    public void onResume() {
        super.onResume();
        // 3.初始化top栏目

        if (mBtnTopOther != null) {
            mBtnTopOther.setVisibility(View.VISIBLE);
            // The top button is fetched from the activity, so its text and listener are set again
            // on each resume.
            mBtnTopOther.setText("下一步");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When all three images are INVISIBLE, no data group is chosen and the user is
                    // prompted instead.
                    if (vipDataImg.getVisibility() == View.INVISIBLE
                            && purchaseDataImg.getVisibility() == View.INVISIBLE
                            && saleDataImg.getVisibility() == View.INVISIBLE) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择要删除的数据");
                    }else{
                       // Ids are added in the fixed order 1, 2, 3 with commas only between them;
                       // e.g. member and sales data give "1,3".
                       StringBuffer ids =  new StringBuffer();
                        if (vipDataImg.getVisibility() == View.VISIBLE) {
                            ids.append("1");
                        }
                        if (purchaseDataImg.getVisibility() == View.VISIBLE) {
                            if(ids.length()>0){
                                ids.append(",2");
                            }else{
                                ids.append("2");
                            }
                        }
                        if (saleDataImg.getVisibility() == View.VISIBLE) {
                            if(ids.length()>0){
                                ids.append(",3");
                            }else{
                                ids.append("3");
                            }
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("shop_id",shopId);
                        bundle.putString("data_id",ids.toString());

                        // 1638 is the action id InitSystemFragment returns, and the bundle keys
                        // match the ones it reads.
                        startNewFragment(1638,bundle);
                    }
                }
            });
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if(mBtnTopOther != null){
            // Clears the top button's text when this screen is left.
            mBaseFragmentActivity.setTopOtherButtonValue("");
        }

    }

    @Override
    public void onUploadFinish(String response) {
    }

    @Override
    protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> mChooseItem, int mWindowMoreType) {
        // Only the shop window type is handled.
        if (mWindowMoreType == WINDOW_TYPE_SHOP) {
            //选择店铺
            mChooseShop.clear();
            mChooseShop.addAll(mChooseItem);
            String shopNames="";
            shopId = "";
            for (BaseSpinnerVO base : mChooseShop) {
                // Names and keys get trailing commas that are cut together below; a choice of A
                // with key 2 and B with key 5 gives names "A,B" and shopId "2,5".
                shopNames = shopNames + base.getName() + ",";
                shopId = shopId + base.getKey() + ",";
            }
            if(!TextUtils.isEmpty(shopNames)){
                shopNames = shopNames.substring(0,shopNames.length()-1);
                shopId = shopId.substring(0,shopId.length()-1);
            }
            // An empty choice falls back to the shop ids saved in initViews, while the field then
            // shows empty text.
            if(TextUtils.isEmpty(shopId)){
                shopId =shopAllId;
            }
            mTvShop.setInputValue(shopNames);
        }
    }
}
