/*
 * Shows a showroom's business card and lets the user follow it. On first inflation it reads the
 * showroom id from the arguments and requests the showroom's details, then fills in the name,
 * address, background image, four policy texts, the first brand, contact rows and bank rows. Both
 * the detail request and the follow request answer through the shared onUploadFinish callback, so
 * the mHttpType field records which request is pending and routes the response to httpInfo or
 * httpSave. Each contact row has a phone icon that dials the number through onTel after checking
 * that the SIM is ready.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.CollapsibleTextView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.BankVO;
import com.jalreria.erp.vo.ContactsVO;
import com.jalreria.erp.vo.DisplayInfoVO;
import com.jalreria.erp.vo.PoliciesVO;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DisplayCardNewFragment extends BaseHasWindowFragment {

    /**
     * Request kinds stored in mHttpType; it must be set before each request, because
     * onUploadFinish dispatches only on the latest value.
     */
    private static final int HTTP_SAVE = 1;
    private static final int HTTP_INFO = 17;
    private int mHttpType;

    private MyTitleTextView mTvDisplayName;//展厅名
    private MyTitleTextView mTvBrand;//品牌
    private TextView mTvAddress;//地址


    private LinearLayout mLayoutMoreContacts;
    private LinearLayout mLayoutMoreBank;
    private LinearLayout contactView;/*联系人view*/
    private LinearLayout bandView;/*银行view*/

    /**
     * Read from the "display_id" argument and appended after File.separator to form the request
     * path, e.g. id 42 gives "/42" on Android.
     */
    private String displayId;

    private ArrayList<ContactsVO> contactsList = new ArrayList<>();

    private ArrayList<BankVO> bankList = new ArrayList<>();

    private TextView mTvFollow;
    private ImageView displayBackImg;    //背景图片
    private int mWidth, mHeight;

    private View viewServicePolicy;
    private View viewCustomerServicePolicy;
    private View viewPaymentPolicy;
    private View viewLogisticsPolicy;

    private CollapsibleTextView mTvServicePolicy;
    private CollapsibleTextView mTvCustomerServicePolicy;
    private CollapsibleTextView mTvPaymentPolicy;
    private CollapsibleTextView mTvLogisticsPolicy;

    @Override
    protected String getName() {

        return "企业名片信息";
    }

    @Override
    protected int getAction() {

        return 21281;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            displayId = bundle.getString("display_id");
        }
        // mView is kept across calls, so initViews and the detail request run only when the view
        // is first inflated; a later call reuses the already filled view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_display_card_new, container, false);
            initViews();
        }

        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mTvDisplayName = mView.findViewById(R.id.tvDisplayName);
        mTvBrand = mView.findViewById(R.id.tvBrand);
        mLayoutMoreContacts = mView.findViewById(R.id.layoutMoreContacts);
        mLayoutMoreBank = mView.findViewById(R.id.layoutMoreBank);
        contactView = mView.findViewById(R.id.contactView);
        bandView = mView.findViewById(R.id.bandView);
        mTvAddress = mView.findViewById(R.id.tvAddress);
        mTvFollow = mView.findViewById(R.id.tvFollow);
        // Following posts to EXH_FOLLOWS_DISPLAY with the same "/" + id path as the detail
        // request; httpSave handles the answer.
        mTvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHttpType = HTTP_SAVE;
                StringBuffer url = new StringBuffer().append(File.separator).append(displayId);
                mBaseFragmentActivity.request("", "关注展厅...", UrlType.EXH_FOLLOWS_DISPLAY, url);
            }
        });
        displayBackImg = mView.findViewById(R.id.displayBackImg);
        mWidth = OtherUtil.initWidth(mBaseFragmentActivity);
        // Height keeps the background at a width-to-height ratio of 1.339, e.g. width 1080 gives
        // 1080 / 1.339 = 806.57, truncated to 806 by the int cast.
        mHeight = (int) ((double) mWidth / 1.339);
        ViewGroup.LayoutParams layoutParams = displayBackImg.getLayoutParams();
        layoutParams.width = mWidth;
        layoutParams.height = mHeight;
        displayBackImg.setLayoutParams(layoutParams);


        viewServicePolicy = mView.findViewById(R.id.viewServicePolicy);
        viewCustomerServicePolicy = mView.findViewById(R.id.viewCustomerServicePolicy);
        viewPaymentPolicy = mView.findViewById(R.id.viewPaymentPolicy);
        viewLogisticsPolicy = mView.findViewById(R.id.viewLogisticsPolicy);

        mTvServicePolicy = mView.findViewById(R.id.tvServicePolicy);
        mTvCustomerServicePolicy = mView.findViewById(R.id.tvCustomerServicePolicy);
        mTvPaymentPolicy = mView.findViewById(R.id.tvPaymentPolicy);
        mTvLogisticsPolicy = mView.findViewById(R.id.tvLogisticsPolicy);
        // Sets the pending type before firing the detail request, so its response reaches
        // httpInfo.
        mHttpType = HTTP_INFO;
        StringBuffer url = new StringBuffer().append(File.separator).append(displayId);
        mBaseFragmentActivity.request("", "我的展厅数据", UrlType.EXH_MY_DISPLAY, url);

    }

    @Override
    public void onUploadFinish(String response) {
        // Types other than the two constants are ignored, so a response arriving while mHttpType
        // holds neither is dropped.
        switch (mHttpType) {
            case HTTP_SAVE:
                httpSave(response);
                break;
            case HTTP_INFO:
                httpInfo(response);
                break;
        }
    }

    /**
     * 我的展厅详细数据
     *
     * @param response
     */
    private void httpInfo(String response) {
        // An unparsable response gives null and is ignored silently; state false shows a "showroom
        // not found" dialog whose button closes both the dialog and this fragment.
        BaseMainVO vo = JsonUtils.fromJson(response, BaseMainVO.class);
        if (vo == null) {
            return;
        }

        if (vo.isState()) {
            setData(vo.getData());
        } else {
            mPromptUtil.showDialog(mBaseFragmentActivity, "未找到对应的展厅", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                    closeFragment();
                }
            });
        }
    }

    /**
     * Expects data, its contacts list and its banks list to be non-null, since all three are
     * dereferenced without checks.
     */
    private void setData(DisplayInfoVO data) {
        mTvDisplayName.setInputValue(data.getName());
        mTvAddress.setText(data.getAddress());
        String bgImg = data.getAvatar();

        if (TextUtils.isEmpty(bgImg)) {
            displayBackImg.setVisibility(View.GONE);
        } else {
            // Picasso shows the placeholder while loading and on error, decodes as RGB_565 (2
            // bytes per pixel instead of 4) to save memory, and tags the request with the activity
            // so it can be paused or cancelled by that tag.
            String imgUrl = UrlManager.getDownloadImgUrl("1", "", data.getAvatar(), "");
            Picasso.with(mBaseFragmentActivity).load(imgUrl).placeholder(R.drawable.diamond_no_picture)
                    .error(R.drawable.diamond_no_picture).config(Bitmap.Config.RGB_565).tag(mBaseFragmentActivity).into(displayBackImg);
            displayBackImg.setVisibility(View.VISIBLE);
        }
        // Policies are applied only when exactly one entry is returned; with none or several, the
        // four policy sections keep their layout defaults. Each of the four texts hides its own
        // section when empty.
        if (data.getPolicies() != null && data.getPolicies().size() == 1) {
            PoliciesVO referencePriceVO = data.getPolicies().get(0);

            if (TextUtils.isEmpty(referencePriceVO.getService_desc())) {
                viewServicePolicy.setVisibility(View.GONE);
            } else {
                mTvServicePolicy.setText(referencePriceVO.getService_desc());
                viewServicePolicy.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(referencePriceVO.getSale_desc())) {
                viewCustomerServicePolicy.setVisibility(View.GONE);
            } else {
                mTvCustomerServicePolicy.setText(referencePriceVO.getSale_desc());
                viewCustomerServicePolicy.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(referencePriceVO.getPaid_desc())) {
                viewPaymentPolicy.setVisibility(View.GONE);
            } else {
                mTvPaymentPolicy.setText(referencePriceVO.getPaid_desc());
                viewPaymentPolicy.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(referencePriceVO.getTrans_desc())) {
                viewLogisticsPolicy.setVisibility(View.GONE);
            } else {
                mTvLogisticsPolicy.setText(referencePriceVO.getTrans_desc());
                viewLogisticsPolicy.setVisibility(View.VISIBLE);
            }

        }

        // When the showroom is already followed or is the logged-in company's own, the button
        // shows only if the user holds authorization 490; otherwise it is always shown.
        if (data.isIs_followed() || data.getId() == SpCacheUtils.getAuthInfo().getCompany().getId()) {
            if (mCacheStaticUtil.hasAuthorize(490)) {
                mTvFollow.setVisibility(View.VISIBLE);
            } else {
                mTvFollow.setVisibility(View.GONE);
            }

        } else {
            mTvFollow.setVisibility(View.VISIBLE);
        }
        // Brands arrive as a JSON string parsed into BrandVO items; only the first name is shown,
        // and an empty or unparsable list leaves the brand view unchanged.
        if (!TextUtils.isEmpty(data.getBrands())) {//返回的品牌 是否为null
            Type type = new TypeToken<List<BrandVO>>() {
            }.getType();
            List<BrandVO> brandList = JsonUtils.fromJson(data.getBrands(), type);
            if (brandList != null && brandList.size() != 0) {
                mTvBrand.setInputValue(brandList.get(0).getName());//默认只显示一个
            }
        }
        // One inflated row is appended per contact; the layout is not cleared first, so each call
        // adds to any rows already there. With no contacts the whole contact section is hidden.
        if (data.getContacts().size() > 0) {//显示联系人
            for (int i = 0; i < data.getContacts().size(); i++) {
                mLayoutMoreContacts.addView(
                        generalContactsView(data.getContacts().get(i)));
            }

        } else {
            contactView.setVisibility(View.GONE);
        }
        // Same pattern for bank accounts: one row per account, or the bank section hidden when the
        // list is empty.
        if (data.getBanks().size() > 0) {
            for (int i = 0; i < data.getBanks().size(); i++) {
                mLayoutMoreBank.addView(
                        generalBankView(data.getBanks().get(i)));
            }
        } else {
            bandView.setVisibility(View.GONE);
        }
    }


    /**
     * 关注展厅接口返回
     *
     * @param response
     */
    private void httpSave(String response) {
        // The answer is read as a loose map: "state" true closes the fragment, otherwise the
        // server's "msg" is shown, falling back to "save failed" when it is empty.
        HashMap<String, Object> map = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if ((boolean) map.get("state")) {
            closeFragment();
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "保存失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }


    /**
     * True only when the SIM state is READY; any exception while querying the telephony service
     * yields false.
     */
    public boolean isCanUseSim() {
        try {

            TelephonyManager mgr = (TelephonyManager) mBaseFragmentActivity.getSystemService(Context.TELEPHONY_SERVICE);

            return android.telephony.TelephonyManager.SIM_STATE_READY == mgr
                    .getSimState();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Inflated with a null parent, so the row's root layout attributes are not applied and addView
     * gives it the parent's default parameters.
     */
    private View generalContactsView(final ContactsVO contactsVO) {
        View contactsView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_display_card_contacts_more
                , null);
        MyTitleTextView mTvName = contactsView.findViewById(R.id.tvName);
        // Title is the contact name plus a colon and the value is the mobile number; the phone
        // icon dials that same number.
        mTvName.setInputTitle(contactsVO.getName() + ":");
        mTvName.setInputValue(contactsVO.getMobile());
        ((ImageView) contactsView.findViewById(R.id.imgPhone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTel(contactsVO);
            }
        });

        return contactsView;
    }

    /**
     * Fills the row by view id: tvName gets the account holder (getMan), tvType the bank name and
     * tvCode the account number.
     */
    private View generalBankView(final BankVO bankVO) {
        View bankView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_display_card_bank_more
                , null);
        MyTitleTextView mTvCode = bankView.findViewById(R.id.tvName);
        mTvCode.setInputValue(bankVO.getMan());
        MyTitleTextView mTvName = bankView.findViewById(R.id.tvType);
        mTvName.setInputValue(bankVO.getBank());
        MyTitleTextView mTvNo = bankView.findViewById(R.id.tvCode);
        mTvNo.setInputValue(bankVO.getNo());
        return bankView;
    }
    /**
     * Shape of one entry in the brands JSON, filled by Gson in setData; only name is read.
     */
    private class BrandVO {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * ACTION_CALL places the call directly without a dialer confirmation, which is why CALL_PHONE
     * is required; without a ready SIM the user is asked to check that a SIM card is inserted.
     */
    @NeedPermission(permissions = {Manifest.permission.CALL_PHONE})
    private void onTel(ContactsVO contactsVO) {
        if (!isCanUseSim()) {
            PromptUtil.getInstance().showPrompts(mBaseFragmentActivity, "请确认sim卡是否插入");
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactsVO.getMobile()));
            startActivity(intent);
        }

    }

    /**
     * Envelope of the detail response: a success flag plus the showroom payload, parsed by Gson in
     * httpInfo.
     */
    private class BaseMainVO {
        private boolean state;
        private DisplayInfoVO data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public DisplayInfoVO getData() {
            return data;
        }

        public void setData(DisplayInfoVO data) {
            this.data = data;
        }
    }


}
