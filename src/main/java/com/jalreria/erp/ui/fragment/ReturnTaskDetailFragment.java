/*
 * Shows one return-visit task read-only. When the fragment arguments carry a ReturnTaskMainVO
 * under "obj", the first onCreateView inflates the edit layout, wires the views, sets mHttpType to
 * HTTP_DETAIL and requests that task by id. onUploadFinish then sends the response through
 * httpDetail into setData. setData fills the fields, shows the panel for the task type and
 * disables the inputs, so the edit layout serves only as a display. The inflated view is kept in
 * mView, so a later onCreateView reuses it and sends no second request.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyListAddressButton;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.ReturnTaskMainVO;
import com.jalreria.erp.vo.ReturnTaskNewVO;

import java.io.File;

public class ReturnTaskDetailFragment extends BaseHasWindowMoreFragment {

    private MyEditText mTvName;
    private MyInputButton markType;
    private MyInputButton mTvGrade;
    private MyInputButton mTvShop;
    private MyListAddressButton mTvArea;
    private MyListButton mTvRoad;
    private MyInputButton mTvEmployee;
    private RadioGroup rgGroup;
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private MyInputButton initiationStartDate;
    private MyInputButton initiationEndDate;
    private MyInputButton planDate;
    private MyInputButton consumptionStartDate;
    private MyInputButton consumptionEndDate;
    private MyInputButton birthdayStartDate;
    private MyInputButton birthdayEndDate;
    private MyInputButton markStartDate;
    private MyInputButton markEndDate;
    /**
     * Container of the radio group. initViews hides it, so the user never picks a panel; only
     * setData chooses one.
     */
    private View linearLayoutRg;

    private static final int HTTP_DETAIL = 18;

    /**
     * Kind of the request last sent, which onUploadFinish uses to route the response. It stays 0
     * when no task was passed, so any response is then ignored.
     */
    private int mHttpType;

    /**
     * Task summary from the arguments; only its id is used here, to build the detail request path.
     */
    private ReturnTaskMainVO mainVO;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read on every call, before the mView check, so mainVO is refreshed even
        // when the cached view is reused, though the request below goes out only on first
        // inflation.
        Bundle args = getArguments();
        if (args != null) {
            mainVO = (ReturnTaskMainVO) args.getSerializable("obj");
        }
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_return_task_edit, container, false);

            initViews();
            if (mainVO != null) {
                // Must be set before the request so the response reaches httpDetail.
                mHttpType = HTTP_DETAIL;
                // The path suffix is File.separator followed by the id, so id 42 gives "/42" on
                // Android; it is passed along with MEMBER_FEEDBACK_TASK.
                StringBuffer sb = new StringBuffer();
                sb.append(File.separator);
                sb.append(mainVO.getId());
                mBaseFragmentActivity.request("", UrlType.MEMBER_FEEDBACK_TASK, "...", sb);
            }
        }

        super.onCreateView(inflater, container, savedInstanceState);

        return mView;

    }

    private void initViews() {
        view1 = mView.findViewById(R.id.view1);
        view2 = mView.findViewById(R.id.view2);
        view3 = mView.findViewById(R.id.view3);
        view4 = mView.findViewById(R.id.view4);

        linearLayoutRg=mView.findViewById(R.id.linearLayoutRg);
        linearLayoutRg.setVisibility(View.GONE);

        rgGroup = mView.findViewById(R.id.rgGroup);
        // Shows exactly one of the four panels for the checked button; any other checked id leaves
        // visibility unchanged.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbView1) {
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                    view4.setVisibility(View.GONE);
                } else if (checkedId == R.id.rbView2) {
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.VISIBLE);
                    view3.setVisibility(View.GONE);
                    view4.setVisibility(View.GONE);
                } else if (checkedId == R.id.rbView3) {
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.VISIBLE);
                    view4.setVisibility(View.GONE);
                } else if (checkedId == R.id.rbView4) {
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                    view4.setVisibility(View.VISIBLE);
                }
            }
        });
        mTvName = mView.findViewById(R.id.tvName);
        // Not focusable, so the name cannot be typed into.
        mTvName.setFocusable(false);
        markType = mView.findViewById(R.id.markType);
        mTvGrade = mView.findViewById(R.id.tvGrade);

        mTvShop = mView.findViewById(R.id.tvShop);

        mTvEmployee = mView.findViewById(R.id.tvEmployee);
        mTvArea = mView.findViewById(R.id.tvArea);
        // The area picker is seeded with the cached areas whose parent id is 0.
        mTvArea.setProvinceData(mCacheStaticUtil.getAreaByParentId(mBaseFragmentActivity, 0));
        mTvRoad = mView.findViewById(R.id.tvRoad);
        planDate = mView.findViewById(R.id.planDate);
        initiationStartDate = mView.findViewById(R.id.initiationStartDate);
        initiationEndDate = mView.findViewById(R.id.initiationEndDate);
        consumptionStartDate = mView.findViewById(R.id.consumptionStartDate);
        consumptionEndDate = mView.findViewById(R.id.consumptionEndDate);
        birthdayStartDate = mView.findViewById(R.id.birthdayStartDate);
        birthdayEndDate = mView.findViewById(R.id.birthdayEndDate);
        markStartDate = mView.findViewById(R.id.markStartDate);
        markEndDate = mView.findViewById(R.id.markEndDate);

    }

    /**
     * Types 1 and 2 copy d_s and d_e as received, while types 3 and 4 format them through
     * DateUtils.getFormatTime4, and type 4 also shows date_type_name. Any other type fills no date
     * field and forces no panel visible. Visibility is set directly as well as through check()
     * because RadioGroup fires its listener only when the checked id actually changes.
     */
    private void setData(ReturnTaskNewVO obj) {
        if (obj.getType() == 1) {
            initiationStartDate.setInputValue(obj.getD_s());
            initiationEndDate.setInputValue(obj.getD_e());
            rgGroup.check(R.id.rbView1);
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
        } else if (obj.getType() == 2) {
            consumptionStartDate.setInputValue(obj.getD_s());
            consumptionEndDate.setInputValue(obj.getD_e());
            rgGroup.check(R.id.rbView2);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
        } else if (obj.getType() == 3) {
            birthdayStartDate.setInputValue(DateUtils.getFormatTime4(obj.getD_s()));
            birthdayEndDate.setInputValue(DateUtils.getFormatTime4(obj.getD_e()));
            rgGroup.check(R.id.rbView3);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.VISIBLE);
            view4.setVisibility(View.GONE);
        } else if (obj.getType() == 4) {
            markStartDate.setInputValue(DateUtils.getFormatTime4(obj.getD_s()));
            markEndDate.setInputValue(DateUtils.getFormatTime4(obj.getD_e()));
            markType.setInputValue(obj.getDate_type_name());
            rgGroup.check(R.id.rbView4);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            view4.setVisibility(View.VISIBLE);
        }
        // The remark is handed to the host activity through setInfoValue rather than shown in a
        // field of this layout.
        mBaseFragmentActivity.setInfoValue(obj.getRemark());
        // Disables each radio button so the shown panel cannot be switched, even if the group were
        // made visible.
        disableRadioGroup(rgGroup);

        mTvName.setInputValue(obj.getTitle());

        // A null or empty type_name falls back to a fixed label.
        if (TextUtils.isEmpty(obj.getType_name())) {
            mTvGrade.setInputValue("全部级别");
        } else {
            mTvGrade.setInputValue(obj.getType_name());
        }
        mTvShop.setInputValue(obj.getShop_name());

        // The area text is set only when all three names are non-empty. They are joined with no
        // separator, so "A", "B" and "C" show as "ABC". Otherwise the field keeps whatever it
        // held.
        if (TextUtils.isEmpty(obj.getProvince_name()) ||
                TextUtils.isEmpty(obj.getCity_name()) ||
                TextUtils.isEmpty(obj.getDistrict_name())) {

        } else {
            mTvArea.setInputValue(obj.getProvince_name() + obj.getCity_name() + obj.getDistrict_name());
        }

        // Disables every picker so the screen is view-only. mTvName is already unfocusable, and
        // mTvShop is not disabled here.
        initiationStartDate.setEnable(false);
        initiationEndDate.setEnable(false);
        consumptionStartDate.setEnable(false);
        consumptionEndDate.setEnable(false);
        birthdayStartDate.setEnable(false);
        birthdayEndDate.setEnable(false);
        markStartDate.setEnable(false);
        markEndDate.setEnable(false);
        markType.setEnable(false);
        mTvArea.setEnabled(false);
        mTvRoad.setEnabled(false);
        mTvEmployee.setEnable(false);
        mTvGrade.setEnable(false);
        planDate.setEnable(false);

        // Road and employee are overwritten only when the response has a non-empty value.
        if (!TextUtils.isEmpty(obj.getCountry())) {
            mTvRoad.setInputValue(obj.getCountry());
        }
        if (!TextUtils.isEmpty(obj.getEmployee_name())) {
            mTvEmployee.setInputValue(obj.getEmployee_name());
        }
        // The plan date is always set, using getFormatTime2 rather than the getFormatTime4 used
        // for the birthday and mark ranges.
        planDate.setInputValue(DateUtils.getFormatTime2(obj.getTime()));

    }

    /**
     * Disables each direct child. enableRadioGroup reverses this in the same way.
     */
    public void disableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(false);
        }
    }

    public void enableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(true);
        }
    }

    @Override
    public void onUploadFinish(String response) {
        // Only HTTP_DETAIL is handled; for any other mHttpType the response is dropped.
        if (mHttpType == HTTP_DETAIL) {
            httpDetail(response);
            return;
        }
    }


    private void httpDetail(String response) {
        ReturnTaskNewVO obj = (ReturnTaskNewVO) JsonUtils.fromJson(response, ReturnTaskNewVO.class);
        // When JsonUtils returns null, the fields keep their empty state.
        if (obj != null) {
            setData(obj);
        }
    }

    @Override
    protected int getAction() {
        return 1363;
    }

    @Override
    protected String getName() {
        return "";
    }
}
