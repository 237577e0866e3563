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
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.VipGradeVO;
import com.jalreria.erp.vo.VipVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新增客户
 */
public class VipAddFragment extends BaseFragment {

    /**
     * Only one request is tracked at a time. mHttpType is set just before each request, and
     * onUploadFinish routes the reply by whatever value it holds then.
     */
    protected static final int HTTP_DOWN_VIPGRADE = 1; // 客户等级
    protected static final int HTTP_SAVE = 2; // 保存

    protected int mHttpType;

    private TextView mBtnTopOther;

    protected MyEditText mTvName; // 客户名称
    protected MyEditText mTvMobile; // 手机
    protected MyEditText mTvCardCode; // 会员卡号
    protected MyListButton mTvSex; // 性别
    protected MyDateView mTvBirthday; // 生日
    protected MyListButton mTvGrade; // 客户等级
    protected MyListButton mTvShop; // 门店
    protected MyListButton mTvState; // 状态
    protected MyEditText mTvIdentity; // 身份证
    protected MyListButton mTvCreditMode; // 信用额度标志
    protected MyEditText mTvCreditMoney; // 信用额度
    protected MyDateView mTvCreditTime; // 信用额度有效期
    protected MyEditText mTvMemo; // 备注

    /**
     * The member being edited; a new member starts empty and gets its fields from the form on
     * save.
     */
    protected VipVO mVipVO = new VipVO();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in mView when the fragment is re-created. So the form is built and the
        // grades requested only the first time, and the same views come back on return.
        if (mView == null) {
            mView = inflater.inflate(getLayoutId(), container, false);
            initViews();

            // The grade list comes first; the form's grade list is filled from its reply.
            mHttpType = HTTP_DOWN_VIPGRADE;
            mBaseFragmentActivity.request("", UrlType.VIP_GRADE_LIST, "客户等级获取中...");
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    protected int getLayoutId() {
        return R.layout.fragment_vip_add;
    }

    protected void initViews() {
        // This top bar button belongs to the activity and is shared between fragments. That is why
        // onResume sets it up and onPause clears it.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

        mTvName = (MyEditText) mView.findViewById(R.id.etVipName);
        mTvName.setTitle("客户名称");
        mTvName.setMust();
        mTvMobile = (MyEditText) mView.findViewById(R.id.etVipMobile);
        mTvMobile.setTitle("手机号码");
        mTvMobile.setMust();
        mTvMobile.setIsNumber();
        mTvCardCode = (MyEditText) mView.findViewById(R.id.etVipCardCode);
        mTvCardCode.setTitle("会员卡号");

        mTvSex = (MyListButton) mView.findViewById(R.id.lbVipSex);
        mTvSex.setTitle("性别");
        mTvSex.setData(mCacheStaticUtil.getSex());

        mTvBirthday = (MyDateView) mView.findViewById(R.id.dvVipBirthday);
        mTvBirthday.setInputTitle("生日");

        mTvGrade = (MyListButton) mView.findViewById(R.id.lbVipGrade);
        mTvGrade.setTitle("客户等级");

        // Every shop entry gets id 0 and carries shop_id as its key, so the shop is read back with
        // keyOf, not idOf.
        ArrayList<BaseSpinnerVO> shopList = new ArrayList<>();
        for (ShopVO vo : mCacheStaticUtil.getShop()) {
            shopList.add(new BaseSpinnerVO(0, vo.getShop_name(), vo.getShop_id(), ""));
        }
        mTvShop = (MyListButton) mView.findViewById(R.id.lbVipShop);
        mTvShop.setTitle("所属门店");
        mTvShop.setData(shopList);

        mTvState = (MyListButton) mView.findViewById(R.id.lbVipState);
        mTvState.setTitle("状态");
        mTvState.setData(mCacheStaticUtil.getVipState());

        mTvIdentity = (MyEditText) mView.findViewById(R.id.etVipIdentity);
        mTvIdentity.setTitle("身份证");

        mTvCreditMode = (MyListButton) mView.findViewById(R.id.lbVipCreditMode);
        mTvCreditMode.setTitle("信用额度标志");
        mTvCreditMode.setData(mCacheStaticUtil.getCreidtMode());
        mTvCreditMoney = (MyEditText) mView.findViewById(R.id.etVipCreditMoney);
        mTvCreditMoney.setTitle("信用额度");
        mTvCreditMoney.setIsNumber();
        mTvCreditTime = (MyDateView) mView.findViewById(R.id.dvVipCreditTime);
        mTvCreditTime.setInputTitle("信用额度有效期");

        mTvMemo = (MyEditText) mView.findViewById(R.id.etVipMemo);
        mTvMemo.setTitle("备注");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The second top button is hidden. The first is relabelled and its listener replaced on
        // every resume, since another screen may have used it.
        mBaseFragmentActivity.getTopOtherButton2().setVisibility(View.GONE);
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("保存");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSave();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so the next screen does not show a save button still wired to this form.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    private void onSave() {
        // Only name and mobile are required. Every other field may be empty, and lists left
        // unselected are sent as "".
        if (TextUtils.isEmpty(mTvName.getInputValue())) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入客户名称");
            return;
        }
        if (TextUtils.isEmpty(mTvMobile.getInputValue())) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入手机号码");
            return;
        }

        // The form is written into mVipVO rather than a new object, so fields that are not on the
        // form, such as a loaded member's id, go with the request.
        mVipVO.setMemberName(mTvName.getInputValue());
        mVipVO.setMemberMobile(mTvMobile.getInputValue());
        mVipVO.setMemberCardCode(mTvCardCode.getInputValue());
        // Sex and state are sent as the entry's id; grade, shop and credit mode as its key.
        // setViewsValue reads them back the same way.
        mVipVO.setMemberSex(idOf(mTvSex.getInputValue()));
        mVipVO.setMemberBirthday(mTvBirthday.getInputValue());
        mVipVO.setMemberType(keyOf(mTvGrade.getInputValue()));
        mVipVO.setMemberShop(keyOf(mTvShop.getInputValue()));
        mVipVO.setMemberState(idOf(mTvState.getInputValue()));
        mVipVO.setMemberIdentity(mTvIdentity.getInputValue());
        mVipVO.setMemberCreditMode(keyOf(mTvCreditMode.getInputValue()));
        mVipVO.setMemberCreditMoney(mTvCreditMoney.getInputValue());
        mVipVO.setMemberCreditTime(mTvCreditTime.getInputValue());
        mVipVO.setMemberMemo(mTvMemo.getInputValue());

        mHttpType = HTTP_SAVE;
        requestSave(mVipVO);
    }

    protected void requestSave(VipVO vo) {
        mBaseFragmentActivity.request(vo, UrlType.VIP_LIST_ADD, "客户信息新增中...");
    }

    @Override
    public void onUploadFinish(String result) {
        // A reply for any other type is ignored.
        switch (mHttpType) {
            case HTTP_DOWN_VIPGRADE:
                httpDownVipGradeFinish(result);
                break;
            case HTTP_SAVE:
                httpSaveFinish(result);
                break;
        }
    }

    private void httpDownVipGradeFinish(String result) {
        // A null parse still yields an empty grade list, and onAfterGradeList runs either way.
        List<VipGradeVO> list = JsonUtils.fromJson(result, new TypeToken<List<VipGradeVO>>() {
        }.getType());
        ArrayList<BaseSpinnerVO> gradeList = new ArrayList<>();
        if (list != null) {
            for (VipGradeVO vo : list) {
                gradeList.add(new BaseSpinnerVO(0, vo.getTypeName(), vo.getTypeId(), ""));
            }
        }
        mTvGrade.setData(gradeList);
        onAfterGradeList();
    }

    /**
     * Called once the grade list is in the form.
     */
    protected void onAfterGradeList() {
    }

    private void httpSaveFinish(String result) {
        HashMap<String, Object> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // Only a JSON boolean true counts as success. A string "true", a missing state or an
        // unparsable reply shows the message instead.
        if (map != null && Boolean.TRUE.equals(map.get("state"))) {
            closeFragment();
        } else {
            String msg = map == null ? null : (String) map.get("msg");
            // Falls back to a fixed text when the server gives no message.
            if (TextUtils.isEmpty(msg)) {
                msg = "保存失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * Fills the form from a member, e.g. one loaded for editing.
     */
    protected void setViewsValue(VipVO vo) {
        mTvName.setInputValue(vo.getMemberName());
        mTvMobile.setInputValue(vo.getMemberMobile());
        mTvCardCode.setInputValue(vo.getMemberCardCode());
        // Sex and state were saved as ids, so they are matched by id here.
        selectById(mTvSex, vo.getMemberSex());
        mTvBirthday.setInputValue(vo.getMemberBirthday());
        // Grade, shop and credit mode get the stored key, and their lists must already be filled.
        // That is why the detail load waits for the grade list.
        mTvGrade.setInputId(vo.getMemberType());
        mTvShop.setInputId(vo.getMemberShop());
        selectById(mTvState, vo.getMemberState());
        mTvIdentity.setInputValue(vo.getMemberIdentity());
        mTvCreditMode.setInputId(vo.getMemberCreditMode());
        mTvCreditMoney.setInputValue(vo.getMemberCreditMoney());
        mTvCreditTime.setInputValue(vo.getMemberCreditTime());
        mTvMemo.setInputValue(vo.getMemberMemo());
    }

    /**
     * The sex and state lists carry their value as id (e.g. sex -1 保密未知, 0 女, 1 男).
     */
    private void selectById(MyListButton button, String id) {
        // With no id or no list the current selection is left as it is. Otherwise the first entry
        // whose id text matches is selected, and none if nothing matches.
        if (TextUtils.isEmpty(id) || button.getData() == null) {
            return;
        }
        for (BaseSpinnerVO vo : button.getData()) {
            if (id.equals(String.valueOf(vo.getId()))) {
                button.setInputValue(vo);
                break;
            }
        }
    }

    private static String idOf(BaseSpinnerVO vo) {
        // No selection gives "" rather than null.
        return vo == null ? "" : String.valueOf(vo.getId());
    }

    private static String keyOf(BaseSpinnerVO vo) {
        return vo == null ? "" : vo.getKey();
    }

    @Override
    protected int getAction() {
        return 624;
    }

    @Override
    protected String getName() {
        return "新增客户";
    }
}
