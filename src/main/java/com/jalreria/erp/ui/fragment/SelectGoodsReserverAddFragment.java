/*
 * Shows a form for reserving a goods item, or for viewing an existing reservation: deposit,
 * quantity, gold and stone weight ranges with units, price range, memo, pickup date, delivery mode
 * and address. onCreateView reads the arguments and inflates the layout once. initViews wires the
 * widgets, pre-fills them from a passed reservation and the goods' own ranges, and queries the
 * goods detail when not adding. The top "确定" button set up in onResume runs saveReserver.
 * saveReserver validates the input, checks each range against the goods' range through checkGold,
 * and sends one of two requests. mHttpType records which request was sent last, so onUploadFinish
 * can route the response to the matching parser.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyListAddressButton;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ExhGoodsInfoVO;
import com.jalreria.erp.vo.SGReserverVO;
import com.jalreria.erp.vo.db.AreaVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 新增预订信息
 */
public class SelectGoodsReserverAddFragment extends BaseHasWindowFragment {

    /**
     * Request kinds stored in mHttpType just before a request is sent; onUploadFinish switches on
     * them to pick the response handler.
     */
    private static final int HTTP_QUERY_DETAIL = 2;
    private static final int HTTP_SAVE = 5;

    /**
     * 当前请求类型
     */
    private int mHttpType;

    //基本信息
    MyEditText tvReserverMoney; //定金
    MyEditText tvReserverNumber; //预订数量
    MyTypefaceEditText etWGoldStart; //金重区间起
    MyTypefaceEditText etWGoldEnd; //金重区间--止
    MyTypefaceEditText etWStoneStart; //石重起
    MyTypefaceEditText etWStoneEnd; //石重--止
    MyListButton lbWGoldUnit; //重量单位
    MyListButton lbWStoneUnit; //重量单位
    MyTypefaceEditText etPriceStart; //价格起
    MyTypefaceEditText etPriceEnd; //价格--止
    MyInputButton ibMemo; //备注
    MyDateView dvTime; //预计提货时间
    RadioGroup rgType; //领取类型
    RadioButton rbTake2Home; //送货到家
    RadioButton rbPickBySelf; //到店自提
    /**
     * Assigned later in initViews than the radio-group listener that uses it; the listener runs
     * only on a check change, and initReserverInfo checks a button only after this field is set.
     */
    private MyListAddressButton mlbArea; //所在地区
    MyEditText etAddressDetail; //街道地址
    LinearLayout layoutBottom; //预订深度，下方内容
    MyTitleTextView tvMoney; //预订深度，订金
    MyTypefaceTextView tvDetail; //预订深度，预订详情
    /**
     * Existing reservation passed in the arguments; when present, its values pre-fill the form and
     * closeFragment also closes the host activity.
     */
    SGReserverVO mReserverVO;
    //商品UID
    private String g_id;
    //是新增还是查看
    private boolean isAdd = false;
    //商家库存
    private boolean isShop = false;
    //标题右侧按钮
    private TextView mBtnTopOther;
    /**
     * The goods' allowed gold, stone and price bounds, from the arguments or rebuilt by
     * httpQueryFinish; while null, setViewValues does nothing and saveReserver skips the range
     * checks.
     */
    private ExhGoodsInfoVO mGoodsInfoVO;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The arguments are re-read on every call, even when the inflated view is reused below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.g_id = bundle.getString("g_id", "");
            this.isAdd = bundle.getBoolean("isAdd", false);
            this.isShop = bundle.getBoolean("shop", false);
            this.mReserverVO = (SGReserverVO) bundle.getSerializable("ReserverVO");
            this.mGoodsInfoVO = (ExhGoodsInfoVO) bundle.getSerializable("GoodsInfoVO");
        }
        // mView is kept across calls, so the layout is inflated and initViews runs only while it
        // is still null.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_select_goods_reserver, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        // The host activity's top-right button; onResume turns it into the save button and onPause
        // hides it again.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        tvReserverMoney = (MyEditText) mView.findViewById(R.id.tvReserverMoney);
        tvReserverNumber = (MyEditText) mView.findViewById(R.id.tvReserverNumber);
        // Default quantity of 1; initReserverInfo overwrites it when an existing reservation is
        // passed.
        tvReserverNumber.setInputValue("1");
        etWGoldStart = (MyTypefaceEditText) mView.findViewById(R.id.etWGoldStart);
        etWGoldEnd = (MyTypefaceEditText) mView.findViewById(R.id.etWGoldEnd);
        etWStoneStart = (MyTypefaceEditText) mView.findViewById(R.id.etWStoneStart);
        etWStoneEnd = (MyTypefaceEditText) mView.findViewById(R.id.etWStoneEnd);
        lbWGoldUnit = (MyListButton) mView.findViewById(R.id.lbWGoldUnit);
        lbWStoneUnit = (MyListButton) mView.findViewById(R.id.lbWStoneUnit);
        lbWGoldUnit.setRightArrowAsDown();
        lbWStoneUnit.setRightArrowAsDown();
        // Gold and stone use the same three unit options; the second constructor argument is the
        // key that saveReserver reads through getInputValue().getKey() and sends as g_unit or
        // s_unit.
        ArrayList<BaseSpinnerVO> goldSs = new ArrayList<>();
        goldSs.add(new BaseSpinnerVO(0, "g", "g", "克"));
        goldSs.add(new BaseSpinnerVO(1, "ct", "ct", "克拉"));
        goldSs.add(new BaseSpinnerVO(2, "mi", "mi", "分"));
        lbWGoldUnit.setData(goldSs);
        ArrayList<BaseSpinnerVO> stoneSs = new ArrayList<>();
        stoneSs.add(new BaseSpinnerVO(0, "g", "g", "克"));
        stoneSs.add(new BaseSpinnerVO(1, "ct", "ct", "克拉"));
        stoneSs.add(new BaseSpinnerVO(2, "mi", "mi", "分"));
        lbWStoneUnit.setData(stoneSs);
        // Preselects the ct option for stone weight; initReserverInfo may replace it with the
        // saved unit.
        lbWStoneUnit.setInputId("ct");
        etPriceStart = (MyTypefaceEditText) mView.findViewById(R.id.etPriceStart);
        etPriceEnd = (MyTypefaceEditText) mView.findViewById(R.id.etPriceEnd);
        ibMemo = (MyInputButton) mView.findViewById(R.id.ibMemo);
        // Opens the note window with action 4; onAfterChooseNote writes the text back to this
        // button only for that action.
        ibMemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initWindowNote("备注", ibMemo.getInputValue(), 4);
            }
        });
        dvTime = (MyDateView) mView.findViewById(R.id.dvTime);
        rgType = (RadioGroup) mView.findViewById(R.id.rgType);
        rbTake2Home = (RadioButton) mView.findViewById(R.id.rbTake2Home);
        rbPickBySelf = (RadioButton) mView.findViewById(R.id.rbPickBySelf);
        // Self-pickup hides the area and street fields, and home delivery shows them; the text
        // colors are swapped so the checked option is white and the other is blue1.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbPickBySelf:
                        mlbArea.setVisibility(View.GONE);
                        etAddressDetail.setVisibility(View.GONE);
                        rbTake2Home.setTextColor(mBaseFragmentActivity.getResources()
                                .getColor(R.color.blue1));
                        rbPickBySelf.setTextColor(mBaseFragmentActivity.getResources()
                                .getColor(R.color.white));
                        break;
                    case R.id.rbTake2Home:
                        mlbArea.setVisibility(View.VISIBLE);
                        etAddressDetail.setVisibility(View.VISIBLE);
                        rbTake2Home.setTextColor(mBaseFragmentActivity.getResources()
                                .getColor(R.color.white));
                        rbPickBySelf.setTextColor(mBaseFragmentActivity.getResources()
                                .getColor(R.color.blue1));
                        break;
                }
            }
        });
        mBaseFragmentActivity.showViewTop(true);
        mlbArea = (MyListAddressButton) mView.findViewById(R.id.lbArea);
        // Only the top-level list (parent id 0) is loaded here; city and district lists are loaded
        // later by setDefaultProvince and setDefaultCity when a saved address matches.
        mlbArea.setProvinceData(mCacheStaticUtil.getAreaByParentId(mBaseFragmentActivity, 0));
        etAddressDetail = (MyEditText) mView.findViewById(R.id.etAddressDetail);
        etAddressDetail.hideTitleView();
        layoutBottom = (LinearLayout) mView.findViewById(R.id.layoutBottom);
        tvMoney = (MyTitleTextView) mView.findViewById(R.id.tvMoney);
        tvDetail = (MyTypefaceTextView) mView.findViewById(R.id.tvDetail);
        // Opens fragment action 1336 for the same goods in read-only reservation mode.
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳入详情页
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", g_id);
                bundle.putBoolean("reserver", true);
                bundle.putBoolean("onlyView", true);
                startNewFragment(1336, bundle);
            }
        });
        // A new reservation has no record yet, so the bottom deposit and details section is
        // hidden.
        if (isAdd) {
            //接收，显示隐藏预定记录
            layoutBottom.setVisibility(View.GONE);
        }

        // In shop stock mode the deposit, pickup time, delivery type and address are hidden;
        // saveReserver then skips their checks and sends a replenish request instead.
        if (isShop) {
            tvReserverMoney.setVisibility(View.GONE);
            dvTime.setVisibility(View.GONE);
            mView.findViewById(R.id.lineTime).setVisibility(View.GONE);
            mView.findViewById(R.id.lineType).setVisibility(View.GONE);
            mView.findViewById(R.id.layoutType).setVisibility(View.GONE);
            mView.findViewById(R.id.lineArea).setVisibility(View.GONE);
            mlbArea.setVisibility(View.GONE);
            etAddressDetail.setVisibility(View.GONE);
            //接收，显示隐藏预定记录
            layoutBottom.setVisibility(View.GONE);
        }

        dvTime.setMyDateViewListener(new MyDateView.MyDateViewListener() {
            @Override
            public void onSelected(String date) {
                dvTime.setInputValue(date);
            }
        });
        // initReserverInfo runs before setViewValues, so when goods info is also present its range
        // bounds overwrite the reservation's saved ranges in the six range fields.
        if (mReserverVO != null) {
            initReserverInfo(mReserverVO);
        }
        //填充基础信息
        setViewValues();
        //请求接口获取详情
        if (!isAdd) {
            // The response comes back through onUploadFinish; httpQueryFinish then rebuilds
            // mGoodsInfoVO and refills the range fields a second time.
            queryDetail();
        }
    }

    /**
     * Builds the path suffix as the separator followed by the goods id, sets mHttpType first so
     * the response is routed to httpQueryFinish, then issues the fetch.
     */
    private void queryDetail() {
        //获取款号详情
        mHttpType = HTTP_QUERY_DETAIL;
        StringBuffer sb = new StringBuffer();
        sb.append(File.separator).append(g_id);
        mBaseFragmentActivity.request("", UrlType.EXH_STY_FETCH, "", sb);
    }

    /**
     * 网络请求完成
     */
    @Override
    public void onUploadFinish(String response) {
        // Any other value of mHttpType leaves the response unhandled.
        switch (mHttpType) {
            case HTTP_QUERY_DETAIL:
                httpQueryFinish(response);
                break;
            case HTTP_SAVE:
                httpSave(response);
                break;
        }
    }

    /**
     * A null parse result is ignored with no prompt; a failed state shows the server message or a
     * default text.
     */
    private void httpQueryFinish(String response) {
        ShopSelectGoodsDetailFragment.ResponseGetGoodsVO responseGoodsVO = JsonUtils.fromJson(response,
                ShopSelectGoodsDetailFragment.ResponseGetGoodsVO.class);
        if (responseGoodsVO != null) {
            if (responseGoodsVO.isState()) {
                ShopSelectGoodsDetailFragment.BaseGoodSVO data = responseGoodsVO.getData();
                if (data != null) {
                    HashMap<String, Object> sty = data.getSty();
                    //规格
                    if (sty != null) {
                        //默认值
                        mGoodsInfoVO = new ExhGoodsInfoVO();
                        // sty holds untyped JSON values, and each present bound is cast to String
                        // before it is stored.
                        if (sty.containsKey("s_m")) {
                            mGoodsInfoVO.setS_m((String) sty.get("s_m"));
                        }
                        if (sty.containsKey("e_m")) {
                            mGoodsInfoVO.setE_m((String) sty.get("e_m"));
                        }
                        if (sty.containsKey("s_s")) {
                            mGoodsInfoVO.setS_s((String) sty.get("s_s"));
                        }
                        if (sty.containsKey("e_s")) {
                            mGoodsInfoVO.setE_s((String) sty.get("e_s"));
                        }
                        if (sty.containsKey("s_g")) {
                            mGoodsInfoVO.setS_g((String) sty.get("s_g"));
                        }
                        if (sty.containsKey("e_g")) {
                            mGoodsInfoVO.setE_g((String) sty.get("e_g"));
                        }
                        setViewValues();
                    }
                }
            } else {
                String msg = responseGoodsVO.getMsg();
                if (TextUtils.isEmpty(msg)) {
                    msg = "查询失败";
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
            }
        }
    }

    /**
     * Copies the six range bounds of mGoodsInfoVO into the start and end fields; it does nothing
     * while no goods info is known.
     */
    private void setViewValues() {
        if (mGoodsInfoVO == null) return;
        etWGoldStart.setText(mGoodsInfoVO.getS_g());
        etWGoldEnd.setText(mGoodsInfoVO.getE_g());
        etWStoneStart.setText(mGoodsInfoVO.getS_s());
        etWStoneEnd.setText(mGoodsInfoVO.getE_s());
        etPriceStart.setText(mGoodsInfoVO.getS_m());
        etPriceEnd.setText(mGoodsInfoVO.getE_m());
    }

    /**
     * The save response is parsed into a generic map; on success an added reservation also sets
     * the shared close-window flag before the fragment closes.
     */
    private void httpSave(String response) {
        HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if (map != null) {
            boolean state = (boolean) map.get("state");
            if (state) {
                if (isAdd) {
                    //预定成功
                    OtherUtil.setCloseWindow(true);
                }
                // closeFragment also closes the activity when the form was opened with an existing
                // reservation.
                closeFragment();
            } else {
                String msg = (String) map.get("msg");
                if (TextUtils.isEmpty(msg)) {
                    msg = "保存失败";
                }
                // Shows the server message, or a default text when it is empty, and keeps the form
                // open so the user can retry.
                mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
            }
        }
    }

    private void saveReserver() {
        String deposit = tvReserverMoney.getInputValue();
        // The deposit is required only outside shop mode; the quantity check that follows applies
        // to both modes.
        if (!isShop && TextUtils.isEmpty(deposit)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入订金");
            return;
        }
        String number = tvReserverNumber.getInputValue();
        if (TextUtils.isEmpty(number)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入预订数量");
            return;
        }
        // Set before the range checks; if a check returns early no request goes out, and a later
        // call sets it again.
        mHttpType = HTTP_SAVE;
        SGReserverVO reserverVO = new SGReserverVO();
        reserverVO.setG_id(g_id);
        reserverVO.setNumber(number);
        reserverVO.setDeposit(deposit);
        reserverVO.setS_g(etWGoldStart.getText().toString());
        reserverVO.setE_g(etWGoldEnd.getText().toString());
        reserverVO.setS_s(etWStoneStart.getText().toString());
        reserverVO.setE_s(etWStoneEnd.getText().toString());
        reserverVO.setS_m(etPriceStart.getText().toString());
        reserverVO.setE_m(etPriceEnd.getText().toString());
        // Sends the key of the selected unit, such as g, ct or mi.
        reserverVO.setG_unit(lbWGoldUnit.getInputValue().getKey());
        reserverVO.setS_unit(lbWStoneUnit.getInputValue().getKey());
        // The checks run in a fixed order: gold weight, then stone weight, then price. Only the
        // first failing check shows a dialog, because each failure returns immediately.
        // mGoodsInfoVO comes from the fragment arguments or from the detail query. While it is not
        // set, the range checks are skipped and the input is sent as typed.
        if (mGoodsInfoVO != null && !checkGold(mGoodsInfoVO.getS_g(), mGoodsInfoVO.getE_g(),
                reserverVO.getS_g(), reserverVO.getE_g(), reserverVO.getG_unit(), 1)) {
            //金重验证不通过
            return;
        }
        if (mGoodsInfoVO != null && !checkGold(mGoodsInfoVO.getS_s(), mGoodsInfoVO.getE_s(),
                reserverVO.getS_s(), reserverVO.getE_s(), reserverVO.getS_unit(), 2)) {
            //石重验证不通过
            return;
        }
        // The price check passes a literal currency unit for the dialog text and type 0, which
        // picks the price label and the price fields.
        if (mGoodsInfoVO != null && !checkGold(mGoodsInfoVO.getS_m(), mGoodsInfoVO.getE_m(),
                reserverVO.getS_m(), reserverVO.getE_m(), "元", 0)) {
            //价格验证不通过
            return;
        }
        reserverVO.setMemo(ibMemo.getInputValue());
        if (!isShop) {
            //店员交易记录需要填写其他信息
            reserverVO.setDelivery_mode(rbTake2Home.isChecked() ? "0" : "1");
            reserverVO.setDelivery_at(dvTime.getInputValue());
            // The address is joined as province,city,district,street even for self-pickup;
            // initReserverInfo splits it on commas, so a street containing a comma yields more
            // than four parts and is not restored.
            StringBuffer addressSb = new StringBuffer();
            addressSb.append(mlbArea.getProvinceValue());
            addressSb.append(",");
            addressSb.append(mlbArea.getCityValue());
            addressSb.append(",");
            addressSb.append(mlbArea.getDistrictValue());
            addressSb.append(",");
            addressSb.append(etAddressDetail.getInputValue());
            reserverVO.setDelivery_address(addressSb.toString());
            // The area and street are required only when home delivery is checked.
            if (rbTake2Home.isChecked()) {
                if (TextUtils.isEmpty(mlbArea.getInputValue())) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择所在地区");
                    return;
                } else if (TextUtils.isEmpty(etAddressDetail.getInputValue())) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入街道地址");
                    return;
                }
            }
            // Both dates are compared at midnight, so a pickup date of today passes and only an
            // earlier day is refused.
            if (TextUtils.isEmpty(dvTime.getInputValue())) {
                mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择预提时间");
                return;
            } else if (DateUtils.parseDateTime(dvTime.getInputValue() + " 00:00:00") < DateUtils.parseDateTime
                    (DateUtils.getCurrentSimpleDate() + " 00:00:00")) {
                mPromptUtil.showPrompts(mBaseFragmentActivity, "预提时间不能小于当天！");
                return;
            }
            // Reservation request with the loading text; the response reaches httpSave through
            // mHttpType.
            mBaseFragmentActivity.request(reserverVO, UrlType.SELLER_STY_BOOK, "信息保存中。。。");
        } else {
            // Shop mode sends a flat map with the employee id and no deposit or delivery fields to
            // the replenish endpoint.
            HashMap<String, String> map = new HashMap<>();
            map.put("u_id", SpCacheUtils.getEmployeeId());
            map.put("g_id", g_id);
            map.put("number", number);
            map.put("memo", ibMemo.getInputValue());
            map.put("s_g", etWGoldStart.getText().toString());
            map.put("e_g", etWGoldEnd.getText().toString());
            map.put("s_s", etWStoneStart.getText().toString());
            map.put("e_s", etWStoneEnd.getText().toString());
            map.put("s_m", etPriceStart.getText().toString());
            map.put("e_m", etPriceEnd.getText().toString());
            map.put("g_unit", lbWGoldUnit.getInputValue().getKey());
            map.put("s_unit", lbWStoneUnit.getInputValue().getKey());
            mBaseFragmentActivity.request(map, "...", UrlType.EXH_STY_REPLENISH_APPLY);
        }
    }

    /**
     * @param minValue   款号区间最小值
     * @param maxValue   款号区间最大值
     * @param inputStart 起
     * @param inputEnd   止
     * @param unit       单位
     * @param type       类型0 价格 1 金重 2石重
     * @return 是否通过校验
     */
    private boolean checkGold(final String minValue, final String maxValue,
                              final String inputStart, final String inputEnd, final String unit, final int type) {
        // inputStartEmpty and inputValueEmpty mark blank start and end inputs, and beyondStart and
        // beyondEnd mark values outside the goods' range.
        boolean inputStartEmpty = false;
        boolean inputValueEmpty = false;
        boolean beyondStart = false;
        boolean beyondEnd = false;
        double minGold = OtherUtil.parseDouble(minValue);
        double maxGold = OtherUtil.parseDouble(maxValue);
        double startGold = 0.0;
        // Checks run only when both goods bounds parse to values above zero; otherwise the typed
        // range is accepted as it is.
        if (minGold > 0 && maxGold > 0) {
            if (TextUtils.isEmpty(inputStart)) {
                inputStartEmpty = true;
            } else {
                startGold = OtherUtil.parseDouble(inputStart);
                // Example: bounds 2 to 5 with a start of 1.5 or 6 set beyondStart; a start of 2 or
                // 5 is accepted because the limits are inclusive.
                if (startGold < minGold || startGold > maxGold) {
                    beyondStart = true;
                }
            }
            if (TextUtils.isEmpty(inputEnd)) {
                inputValueEmpty = true;
            } else {
                double endGold = OtherUtil.parseDouble(inputEnd);
                // endGold is also compared to startGold, which stays 0.0 when the start is blank,
                // so the end-before-start case only triggers when a start was typed.
                if (endGold < minGold || endGold > maxGold || endGold < startGold) {
                    beyondEnd = true;
                }
            }
            //弹出提示 修正
            String hint;
            if (type == 0) {
                hint = "价格";
            } else if (type == 1) {
                hint = "金重";
            } else {
                hint = "石重";
            }
            StringBuilder stringBuilder = new StringBuilder();
            // The "not entered" message needs both sides blank; a single blank side passes unless
            // the other side is out of range.
            if (inputStartEmpty && inputValueEmpty) {
                stringBuilder.append("你没输入预订" + hint + "区间，");
            }
            if (beyondStart || beyondEnd) {
                stringBuilder.append("你输入预订" + hint + "区间超出范围，");
            }
            // Example for gold with bounds 2 and 5, unit g, start 3 and end 6: beyondEnd is set,
            // and the text becomes the out-of-range sentence followed by the offer to book with
            // 2-5g.
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                //提示
                stringBuilder.append("将以款号本身" + hint + "区间" + minValue + "-" + maxValue + unit + "预订");
            }
            // Any message means a problem was found, so a confirm-or-cancel dialog is shown and
            // false is returned at once; saveReserver stops without sending anything.
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                mPromptUtil.showDialog(mBaseFragmentActivity, stringBuilder.toString(), new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        // Confirm writes the goods' own bounds into the matching pair of fields.
                        if (type == 0) {
                            etPriceStart.setText(minValue);
                            etPriceEnd.setText(maxValue);
                        } else if (type == 1) {
                            etWGoldStart.setText(minValue);
                            etWGoldEnd.setText(maxValue);
                        } else {
                            etWStoneStart.setText(minValue);
                            etWStoneEnd.setText(maxValue);
                        }
                        // Runs the whole save again, which rebuilds the request from the corrected
                        // fields and repeats every check from the start.
                        saveReserver();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        // Cancel only moves focus to the start field of the failing range so the
                        // user can edit it.
                        if (type == 0) {
                            etPriceStart.requestFocus();
                        } else if (type == 1) {
                            etWGoldStart.requestFocus();
                        } else {
                            etWStoneStart.requestFocus();
                        }
                    }
                });
                return false;
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The label and listener are set on every resume, since onPause clears the label and hides
        // the shared button when another screen takes over.
        if (mBtnTopOther != null) {
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setText("确定");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveReserver();
                }
            });
        }
    }

    /**
     * 设置省份的默认选项
     */
    private void setDefaultProvince(String province) {
        // Picks the first province whose name starts with the given text, sets it and loads its
        // cities; without a match the city list stays as it was, so setDefaultCity finds nothing
        // to select.
        if (TextUtils.isEmpty(province)) {
            return;
        }
        ArrayList<AreaVO> proviceAreas = (ArrayList<AreaVO>) mlbArea.getProvinceData();
        if (proviceAreas != null) {
            for (AreaVO vo : proviceAreas) {
                if (!TextUtils.isEmpty(vo.getName()) && vo.getName().startsWith(province)) {
                    mlbArea.setInputProvinceId(vo.getId() + "");
                    mlbArea.setCityData(mCacheStaticUtil.getAreaByParentId
                            (mBaseFragmentActivity, vo.getId()));
                    break;
                }
            }
        }
    }

    /**
     * Uses the city list loaded by setDefaultProvince, so it must run after it; a match also loads
     * the districts for setDefaultDistrict.
     */
    private void setDefaultCity(String city) {
        if (TextUtils.isEmpty(city)) {
            return;
        }
        ArrayList<AreaVO> areas = (ArrayList<AreaVO>) mlbArea.getCityData();
        if (areas != null) {
            for (AreaVO vo : areas) {
                if (!TextUtils.isEmpty(vo.getName()) && vo.getName().startsWith(city)) {
                    mlbArea.setInputCityId(vo.getId() + "");
                    mlbArea.setDistrictData(mCacheStaticUtil.getAreaByParentId
                            (mBaseFragmentActivity, vo.getId()));
                    break;
                }
            }
        }
    }

    /**
     * Selects the first district whose name starts with the given text; no further list depends on
     * it.
     */
    private void setDefaultDistrict(String district) {
        if (TextUtils.isEmpty(district)) {
            return;
        }
        ArrayList<AreaVO> areas = (ArrayList<AreaVO>) mlbArea.getDistrictData();
        if (areas != null) {
            for (AreaVO vo : areas) {
                if (!TextUtils.isEmpty(vo.getName()) && vo.getName().startsWith(district)) {
                    mlbArea.setInputDistrictId(vo.getId() + "");
                    break;
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides and clears the shared top button so other screens do not keep this save action.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getAction() {
        return 1346;
    }

    @Override
    protected String getName() {
        return "预订信息";
    }

    @Override
    public void closeFragment() {
        // When opened for an existing reservation, the host activity is closed as well.
        super.closeFragment();
        if (mReserverVO != null) {
            mBaseFragmentActivity.closeActivity();
        }
    }

    @Override
    protected void onAfterChooseNote(String remark, int action) {
        // Only action 4, the memo window opened in initViews, writes back here.
        if (action == 4) {
            ibMemo.setInputValue(remark);
        }
    }

    /**
     * 初始化预订信息
     */
    private void initReserverInfo(SGReserverVO srVO) {
        //款号id
        this.g_id = srVO.getSty_id();
        //预订金
        this.tvReserverMoney.setInputValue(srVO.getDeposit());
        //预订数量
        this.tvReserverNumber.setInputValue(srVO.getNumber());
        //金起
        this.etWGoldStart.setText(srVO.getS_g());
        //金止
        this.etWGoldEnd.setText(srVO.getE_g());
        //石起
        this.etWStoneStart.setText(srVO.getS_s());
        //石止
        this.etWStoneEnd.setText(srVO.getE_s());
        //价起
        this.etPriceStart.setText(srVO.getS_m());
        //价止
        this.etPriceEnd.setText(srVO.getE_m());
        //金格式
        this.lbWGoldUnit.setInputId(srVO.getG_unit());
        //石格式
        this.lbWStoneUnit.setInputId(srVO.getS_unit());
        //备注
        this.ibMemo.setInputValue(srVO.getMemo());
        //提货时间
        this.dvTime.setInputValue(DateUtils.getFormatTime2(srVO.getDelivery_at()));
        //提货地方式
        if ("1".equals(srVO.getDelivery_mode())) {
            //到店自提
            this.rbPickBySelf.setChecked(true);
        } else {
            //送货上门
            this.rbTake2Home.setChecked(true);
        }
        // Restores the area selections from the saved comma-joined address; the saved goods id,
        // delivery time and mode are applied first.
        String deliver_address = srVO.getDelivery_address();
        if (!TextUtils.isEmpty(deliver_address)) {
            String[] arr = deliver_address.split(",");
            if (arr != null && arr.length > 0) {
                // Three parts restore province, city and district only; four parts also restore
                // the street; any other count leaves the address fields unset.
                if (arr.length == 3) {
                    setDefaultProvince(arr[0]);
                    setDefaultCity(arr[1]);
                    setDefaultDistrict(arr[2]);
                } else if (arr.length == 4) {
                    setDefaultProvince(arr[0]);
                    setDefaultCity(arr[1]);
                    setDefaultDistrict(arr[2]);
                    //街道
                    this.etAddressDetail.setInputValue(arr[3]);
                }
            }
        }
        // The bottom section repeats the saved deposit next to the link to the reservation
        // details.
        this.tvMoney.setInputValue(srVO.getDeposit());
    }
}
