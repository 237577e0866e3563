/*
 * Shows one showroom's business card and lets the user follow it. On first inflation it requests
 * the showroom data by the display_id argument, and the follow button sends a follow request for
 * the same id. Both responses come back through onUploadFinish, which uses mHttpType to decide
 * whether the reply is showroom data or a follow result. setData fills the name, address and first
 * brand, and adds one inflated row per contact and per bank account. Contact rows can place a call
 * when a SIM card is ready.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.BankVO;
import com.jalreria.erp.vo.ContactsVO;
import com.jalreria.erp.vo.DisplayInfoVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DisplayCardFragment extends BaseHasWindowFragment {

    private MyTitleTextView mTvDisplayName;
    private MyTitleTextView mTvBrand;

    private LinearLayout mLayoutMoreContacts, mLayoutMoreBank;
    private LinearLayout contactView, bandView;
    private TextView mTvFollow;
    private TextView mTvAddress;

    private static final int HTTP_SAVE = 1;
    private static final int HTTP_INFO = 17;
    /**
     * Records which request the next onUploadFinish reply belongs to. Each request sets it just
     * before it is sent, so only the most recent request type is remembered.
     */
    private int mHttpType;
    private ArrayList<ContactsVO> contactsList = new ArrayList<>();
    private ArrayList<BankVO> bankList = new ArrayList<>();
    private String displayId;

    @Override
    protected int getAction() {
        return 1330;
    }

    @Override
    protected String getName() {
        return "企业名片信息";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // If there are no arguments, displayId keeps its earlier value. If the arguments lack
        // display_id, getString returns null.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            displayId = bundle.getString("display_id");
        }
        // The inflated view is kept across view recreation, so initViews, and with it the showroom
        // data request, runs only the first time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_display_card,
                    container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mTvDisplayName = (MyTitleTextView) mView.findViewById(R.id.tvDisplayName);
        mTvBrand = (MyTitleTextView) mView.findViewById(R.id.tvBrand);
        mLayoutMoreContacts = (LinearLayout) mView.findViewById(R.id.layoutMoreContacts);
        mLayoutMoreBank = (LinearLayout) mView.findViewById(R.id.layoutMoreBank);
        contactView = (LinearLayout) mView.findViewById(R.id.contactView);
        bandView = (LinearLayout) mView.findViewById(R.id.bandView);
        mTvAddress = (TextView) mView.findViewById(R.id.tvAddress);


        mTvFollow = (TextView) mView.findViewById(R.id.tvFollow);
        mTvFollow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Switch the reply routing to httpSave before sending the follow request.
                mHttpType = HTTP_SAVE;
                StringBuffer sb = new StringBuffer();
                // The request path is the separator followed by the id, for example "/42" for
                // displayId "42".
                sb.append(File.separator).append(displayId);
                mBaseFragmentActivity.request("",
                        "关注展厅...", UrlType.EXH_FOLLOWS_DISPLAY, sb);

            }
        });
        // Route the reply to httpInfo; the info request is sent as soon as the views are bound.
        mHttpType = HTTP_INFO;
        StringBuffer sb = new StringBuffer();
        sb.append(File.separator).append(displayId);
        mBaseFragmentActivity.request("",
                "我的展厅数据", UrlType.EXH_MY_DISPLAY, sb);

    }

    @Override
    public void onUploadFinish(String obj) {
        // Replies arriving while mHttpType holds any other value are ignored.
        switch (mHttpType) {
            case HTTP_SAVE:
                httpSave(obj);
                break;
            case HTTP_INFO:
                httpInfo(obj);
                break;
        }
    }

    private void httpInfo(String obj) {
        // The reply is a {state, data} envelope. If parsing yields null, nothing is shown and no
        // dialog appears.
        BaseMainVO baseMainVO = JsonUtils.fromJson(obj, BaseMainVO.class);
        if (null != baseMainVO) {
            if (baseMainVO.isState()) {
                setData(baseMainVO.getData());
            } else {
                // A false state means no showroom matched the id; dismissing the dialog also
                // closes the fragment.
                mPromptUtil.showDialog(mBaseFragmentActivity, "未找到对应的展厅", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        closeFragment();
                    }
                });

            }
        }


    }

    private void setData(DisplayInfoVO displayInfoVO) {
        mTvDisplayName.setInputValue(displayInfoVO.getName());
        mTvAddress.setText(displayInfoVO.getAddress());
        // The follow button is shown only when three conditions hold: the showroom is not already
        // followed, its id differs from the logged-in company's id, and permission 490 is granted.
        // In every other case it is hidden.
        if (!(displayInfoVO.isIs_followed() || (displayInfoVO.getId() == SpCacheUtils.getAuthInfo().getCompany().getId()))) {
            if (!mCacheStaticUtil.hasAuthorize(490)) {
                mTvFollow.setVisibility(View.GONE);
            } else {
                mTvFollow.setVisibility(View.VISIBLE);
            }
        } else {
            mTvFollow.setVisibility(View.GONE);
        }
        // Brands arrive as a JSON string holding a list. Only the first entry's name is displayed,
        // and an empty or unparseable list leaves the brand field unset.
        if (!TextUtils.isEmpty(displayInfoVO.getBrands())) {
            Type type = new TypeToken<List<BrandVO>>() {
            }.getType();
            List<BrandVO> o = JsonUtils.fromJson(displayInfoVO.getBrands(), type);
            if (o != null && o.size() != 0) {
                mTvBrand.setInputValue(o.get(0).getName());
            }

        }

        // getContacts and getBanks must return non-null lists. An empty list hides the whole
        // section instead of adding rows.
        if (displayInfoVO.getContacts().size() > 0) {
            for (int j = 0; j < displayInfoVO.getContacts().size(); j++) {
                mLayoutMoreContacts.addView(generalContactsView(displayInfoVO.getContacts().get(j)));
            }
        } else {
            contactView.setVisibility(View.GONE);
        }

        if (displayInfoVO.getBanks().size() > 0) {
            for (int i = 0; i < displayInfoVO.getBanks().size(); i++) {
                mLayoutMoreBank.addView(generalBankView(displayInfoVO.getBanks().get(i)));
            }
        } else {
            bandView.setVisibility(View.GONE);
        }
    }

    private void httpSave(String obj) {
        // The follow reply is read as a generic map. The cast requires a boolean "state" entry to
        // be present.
        HashMap<String, Object> map = JsonUtils.fromJson(obj, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean state = (boolean) map.get("state");
        if (state) {
            // A successful follow closes the card, so the user leaves the screen instead of seeing
            // a hidden button.
            closeFragment();
        } else {
            String message = (String) map.get("message");
            // An empty or missing server message falls back to the default failure text.
            if (TextUtils.isEmpty(message)) message = "保存失败";
            mPromptUtil.showPrompts(mBaseFragmentActivity, message);

        }

    }

    /**
     * Returns true only when the SIM state is SIM_STATE_READY. Any exception while reading the
     * telephony service yields false.
     */
    public boolean isCanUseSim() {
        try {
            TelephonyManager mgr = (TelephonyManager) mBaseFragmentActivity.getSystemService(Context.TELEPHONY_SERVICE);
            return TelephonyManager.SIM_STATE_READY == mgr.getSimState();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }


    /**
     * Builds one contact row: the title is the name followed by a colon, and the value is the
     * mobile number. The phone icon dials that number through onTel.
     */
    private View generalContactsView(final ContactsVO contactsVO) {
        View view = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_display_card_contacts_more, null);
        MyTitleTextView tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
        tvName.setInputTitle(contactsVO.getName() + ":");
        tvName.setInputValue(contactsVO.getMobile());
        ImageView imgPhone = (ImageView) view.findViewById(R.id.imgPhone);
        imgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTel(contactsVO);
            }
        });
        return view;
    }

    /**
     * Checks the SIM first so no call intent is fired without a usable card.
     */
    private void onTel(final ContactsVO contactsVO) {
        if (!isCanUseSim()) {
            PromptUtil.getInstance().showPrompts(mBaseFragmentActivity, "请确认sim卡是否插入");
            return;
        }
        // ACTION_CALL dials immediately rather than opening the dialer, which requires the
        // CALL_PHONE permission on Android.
        Intent intentb = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactsVO.getMobile()));
        startActivity(intentb);
    }

    /**
     * Builds one bank row showing the account holder, the bank name and the account number, each
     * in its own field.
     */
    private View generalBankView(BankVO bankVO) {
        View view = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_display_card_bank_more, null);
        MyTitleTextView tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
        tvName.setInputValue(bankVO.getMan());
        MyTitleTextView tvType = (MyTitleTextView) view.findViewById(R.id.tvType);
        tvType.setInputValue(bankVO.getBank());
        MyTitleTextView tvCode = (MyTitleTextView) view.findViewById(R.id.tvCode);
        tvCode.setInputValue(bankVO.getNo());
        return view;
    }

    /**
     * Gson fills these private fields by name from the "state" and "data" keys of the showroom
     * info reply.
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

    /**
     * Element type for the brands JSON list; setData reads only the name.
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
}
