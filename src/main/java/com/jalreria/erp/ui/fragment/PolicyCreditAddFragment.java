/*
 * Lets a user create or edit one credit policy rule. The user picks goods classes, brands, styles
 * and price tags in the inherited multi-select grid, enters an amount or weight, a credit count
 * and a cap, and chooses one of two types; the rule is posted when save is pressed. Optional
 * arguments carry an existing policy, which prefills the selections and inputs, and a typeId that
 * is passed through unchanged to the save request. Selections are kept in four BaseSpinnerVO
 * lists: the grid callback replaces them, and the save handler joins their keys into
 * comma-separated strings. Requests go through the host activity and their replies return through
 * onUploadFinish, which is routed by mHttpType; each request sets mHttpType just before it is
 * sent.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.service.DownBaseInfoService;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.PolicyCreditVO;
import com.jalreria.erp.vo.db.GoodsColorVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新增与修改积分政策
 */
public class PolicyCreditAddFragment extends BaseHasWindowMoreFragment {
    /**
     * Type codes handed to the grid when it opens and handed back to onAfterChooseMoreGrid, which
     * uses them to choose which selection list to replace; they only need to differ from one
     * another.
     */
    private final static int TYPE_BRAND = 0x1203;
    private final static int TYPE_CLASS = 0x1204;
    private final static int TYPE_STYLE = 0x1202;
    private final static int TYPE_PRICE_LABEL = 0x1201;

    /**
     * Values stored in mHttpType so onUploadFinish knows which parser a reply needs.
     */
    private final static int HTTP_DOWN_TAGS = 0x0004;
    private final static int HTTP_SAVE = 0x0005;

    /**
     * Shared top-bar button taken from the host activity; this fragment turns it into a save
     * button only while it is resumed.
     */
    private TextView mBtnTopOther;
    private MyInputButton selectBrand,selectClass,selectStyle,selectLabel;
    private RadioButton mRbInner, mRbOutter;
    private TextView mTvFaocus, tvLimitFaocus;
    private MyTypefaceTextView tvUnit;
    private MyTypefaceEditText tvCredit, tvCreditUnit, tvLimit;
    private RadioGroup mRgOwner;
    /**
     * Current selections per dimension. Each item's key is the id sent on save, and its name is
     * what the matching selector displays.
     */
    private ArrayList<BaseSpinnerVO> mBrandList = new ArrayList<>();
    private ArrayList<BaseSpinnerVO> mClassList = new ArrayList<>();
    private ArrayList<BaseSpinnerVO> mStyleList = new ArrayList<>();
    /**
     * Every price tag received from the server, filled by httpDownTags and offered as the choices
     * in the tag grid.
     */
    private ArrayList<BaseSpinnerVO> mTagAllList = new ArrayList<>();   //颜色等
    private ArrayList<BaseSpinnerVO> mTagList = new ArrayList<>();

    /**
     * Policy being edited, or null when creating one; null also decides the title and makes save
     * send id "-1".
     */
    private PolicyCreditVO creditVO;

    private String typeId;

    /**
     * Records the request most recently sent, so its reply is parsed the matching way.
     */
    private int mHttpType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Arguments are read on every call, even when the view is reused, so creditVO and typeId
        // always follow the current bundle.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if(arguments.containsKey("obj")) {
                creditVO = (PolicyCreditVO)arguments.getSerializable("obj");
            }
            typeId = arguments.getString("typeId");
        }

        // Widgets, grid and data are set up only when the view is first inflated, so a reused view
        // keeps its listeners and selections. The order matters: initData writes into widgets that
        // initViews has looked up, and initTagData starts the tag download whose reply fills
        // mTagAllList.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_policy_credit_add, container,
                    false);
            initViews();
            initWindowMoreGrid();
            initTagData();
            initData();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * Asks the server for the price-tag list; the reply reaches onUploadFinish while mHttpType is
     * HTTP_DOWN_TAGS.
     */
    private void initTagData() {
        mHttpType = HTTP_DOWN_TAGS;
        HashMap<String, Object> map = new HashMap<>();
        map.put("dType", "pTags");
        mBaseFragmentActivity.request(map, UrlType.GET_BASE_INFO, "...");
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        selectBrand = (MyInputButton) mView.findViewById(R.id.selectBrand);
        selectClass = (MyInputButton) mView.findViewById(R.id.selectClass);
        selectStyle = (MyInputButton) mView.findViewById(R.id.selectStyle);
        selectLabel = (MyInputButton) mView.findViewById(R.id.selectLabel);
        selectBrand.setSingleLine();
        selectClass.setSingleLine();
        selectStyle.setSingleLine();
        selectLabel.setSingleLine();
        // Each selector opens the shared grid with every choice for its dimension, marks the items
        // already chosen, and tags the grid with a type code so the result returns to the right
        // list.
        selectBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMoreGridTitle("商品品牌");
                setMoreGridData(mCacheStaticUtil.getAllGoodsBrandSpinnerData(), TYPE_BRAND);
                setMoreSelectedGridData(mBrandList);
                openOrCloseWindowMoreGrid();
            }
        });
        selectClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMoreGridTitle("商品分类");
                setMoreGridData(mCacheStaticUtil.getAllGoodsClassSpinnerData(), TYPE_CLASS);
                setMoreSelectedGridData(mClassList);
                openOrCloseWindowMoreGrid();
            }
        });
        selectStyle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setMoreGridTitle("商品样式");
                setMoreGridData(mCacheStaticUtil.getAllGoodsStyleSpinnerData(), TYPE_STYLE);
                setMoreSelectedGridData(mStyleList);
                openOrCloseWindowMoreGrid();
            }
        });
        selectLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMoreGridTitle("价格标签");
                // A shallow clone is passed, so the grid gets its own list object and not
                // mTagAllList itself. If the tag reply has not arrived yet, the grid opens with no
                // choices.
                setMoreGridData((ArrayList<BaseSpinnerVO>) mTagAllList.clone(), TYPE_PRICE_LABEL);
                setMoreSelectedGridData(mTagList);
                openOrCloseWindowMoreGrid();
            }
        });
        mRgOwner = (RadioGroup) mView.findViewById(R.id.rgTypeOwner);
        mRbInner = (RadioButton) mView.findViewById(R.id.rbInner);
        mRbOutter = (RadioButton) mView.findViewById(R.id.rbOutter);
        // The checked button turns white and the other takes the accent colour. The unit label
        // beside the credit input switches between the weight-based and the amount-based text.
        mRgOwner.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbInner:
                        mRbInner.setTextColor(Color.WHITE);
                        mRbOutter.setTextColor(Color.parseColor("#00adef"));
                        tvUnit.setText("克积");
                        break;
                    case R.id.rbOutter:
                        mRbInner.setTextColor(Color.parseColor("#00adef"));
                        mRbOutter.setTextColor(Color.WHITE);
                        tvUnit.setText("元积");
                        break;
                }
            }
        });

        mTvFaocus = (TextView) mView.findViewById(R.id.tvFaocus);       //下方的下划线（价格下划线）
        tvLimitFaocus = (TextView) mView.findViewById(R.id.tvLimitFaocus);      //积分上限下划线

        tvCredit = (MyTypefaceEditText) mView.findViewById(R.id.tvCredit);      //金额（克重）输入框
        // The underline is shown and the text highlighted only while this input has focus.
        tvCredit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvCredit.setTextColor(Color.parseColor("#F18C48"));
                    mTvFaocus.setVisibility(View.VISIBLE);
                } else {
                    tvCredit.setTextColor(Color.parseColor("#444443"));
                    mTvFaocus.setVisibility(View.GONE);
                }
            }
        });
        tvCreditUnit = (MyTypefaceEditText) mView.findViewById(R.id.tvCreditUnit);      //积分输入框
        tvCreditUnit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvCredit.setTextColor(Color.parseColor("#F18C48"));
                    mTvFaocus.setVisibility(View.VISIBLE);
                } else {
                    tvCredit.setTextColor(Color.parseColor("#444443"));
                    mTvFaocus.setVisibility(View.GONE);
                }
            }
        });

        // tvUnit is looked up after the radio listener is registered. This works because the
        // listener reads it only when the check changes, and initData, which checks a button, runs
        // after initViews.
        tvUnit = (MyTypefaceTextView) mView.findViewById(R.id.tvUnit);      //克积或元积

        tvLimit = (MyTypefaceEditText) mView.findViewById(R.id.tvLimit);       //积分上限输入框
        // Same focus highlight for the cap input, using its own underline.
        tvLimit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvLimit.setTextColor(Color.parseColor("#F18C48"));
                    tvLimitFaocus.setVisibility(View.VISIBLE);
                } else {
                    tvLimit.setTextColor(Color.parseColor("#444443"));
                    tvLimitFaocus.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Prefills from creditVO when editing. Each dimension is stored as two parallel
     * comma-separated strings, ids and names, which are split and paired by index. If either
     * string is empty or the counts differ, that dimension stays empty and its selector blank.
     * Example: brand "3,7" with brand_name "A,B" gives items (key "3", name "A") and (key "7",
     * name "B"), and the selector shows "A,B".
     */
    private void initData() {
        if (creditVO != null) {
            if(!(TextUtils.isEmpty(creditVO.getBrand()) || TextUtils.isEmpty(creditVO.getBrand_name()))) {
                String[] keyArray = creditVO.getBrand().split(",");
                String[] valueArray = creditVO.getBrand_name().split(",");
                if (keyArray.length == valueArray.length) {
                    for (int i = 0; i < keyArray.length; i++) {
                        // Only key and name of these items are used later, when they are saved or
                        // marked in the grid.
                        BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(0, valueArray[i], keyArray[i], "");
                        mBrandList.add(baseSpinnerVO);
                    }
                    selectBrand.setInputValue(creditVO.getBrand_name());
                }
            }

            if(!(TextUtils.isEmpty(creditVO.getClasses()) || TextUtils.isEmpty(creditVO.getClasses_name()))) {
                String[] keyArray = creditVO.getClasses().split(",");
                String[] valueArray = creditVO.getClasses_name().split(",");
                if (keyArray.length == valueArray.length) {
                    for (int i = 0; i < keyArray.length; i++) {
                        BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(0, valueArray[i], keyArray[i], "");
                        mClassList.add(baseSpinnerVO);
                    }
                    selectClass.setInputValue(creditVO.getClasses_name());
                }
            }

            if(!(TextUtils.isEmpty(creditVO.getTag()) || TextUtils.isEmpty(creditVO.getTagName()))) {
                String[] keyArray = creditVO.getTag().split(",");
                String[] valueArray = creditVO.getTagName().split(",");
                if (keyArray.length == valueArray.length) {
                    for (int i = 0; i < keyArray.length; i++) {
                        BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(0, valueArray[i], keyArray[i], "");
                        mTagList.add(baseSpinnerVO);
                    }
                    selectLabel.setInputValue(creditVO.getTagName());
                }
            }

            if(!(TextUtils.isEmpty(creditVO.getVariety()) || TextUtils.isEmpty(creditVO.getVariety_name()))) {
                String[] keyArray = creditVO.getVariety().split(",");
                String[] valueArray = creditVO.getVariety_name().split(",");
                if (keyArray.length == valueArray.length) {
                    for (int i = 0; i < keyArray.length; i++) {
                        BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(0, valueArray[i], keyArray[i], "");
                        mStyleList.add(baseSpinnerVO);
                    }
                    selectStyle.setInputValue(creditVO.getVariety_name());
                }
            }

            // unit goes into the amount/weight field and value into the credit field, which is the
            // same pairing the save handler uses when it sends them back.
            tvCredit.setText(creditVO.getUnit());
            tvCreditUnit.setText(creditVO.getValue());
            // The cap is displayed formatted by OtherUtil to two decimals.
            tvLimit.setText(OtherUtil.formatDoubleKeep2(creditVO.getLimit()));

            // Type "1" checks the second button; any other value, null included, checks the first.
            // setChecked also fires the group listener, which recolours the buttons.
            if("1".equals(creditVO.getType())) {
                mRbOutter.setChecked(true);
                tvUnit.setText("元积");
            } else {
                mRbInner.setChecked(true);
                tvUnit.setText("克积");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button is wired on every resume because other screens share it and may have changed
        // its text, visibility and listener.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("保存");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {       // 保存
                    // Class is the only required selection; brand, style and tag may stay empty
                    // and are then sent as "".
                    if (mClassList.size() == 0) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择商品分类");
                        return;
                    }
                    String creditString = tvCredit.getText().toString();
                    if(TextUtils.isEmpty(creditString)) {
                        // The prompt names amount or weight depending on which type is checked.
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入" + (mRbOutter.isChecked() ? "金額" : "重量"));
                        return;
                    }
                    // The parsed number is used only for the zero check; the raw text is what gets
                    // sent.
                    int creditParseVlaue = OtherUtil.parseInt(creditString);
                    if (creditParseVlaue == 0) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, (mRbOutter.isChecked() ? "金額" : "重量") + "必须大于零");
                        return;
                    }
                    String valueString = tvCreditUnit.getText().toString();
                    if(TextUtils.isEmpty(valueString)) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入积分数量");
                        return;
                    }
                    int valueParseVlaue = OtherUtil.parseInt(valueString);
                    if (valueParseVlaue == 0) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "积分数量必须大于零");
                        return;
                    }

                    // Each list's keys are joined with commas and the trailing comma is dropped,
                    // so keys 5 and 9 give "5,9". An empty list stays "", because the trim runs
                    // only when something was appended.
                    String classKey = "";
                    String brandKey = "";
                    String styleKey = "";
                    String tagKey = "";
                    for (BaseSpinnerVO b : mClassList) {
                        classKey += b.getKey() + ",";
                    }
                    if (classKey.length() > 0) {
                        classKey = classKey.substring(0, classKey.length() - 1);
                    }
                    for (BaseSpinnerVO b : mBrandList) {
                        brandKey += b.getKey() + ",";
                    }
                    if (brandKey.length() > 0) {
                        brandKey = brandKey.substring(0, brandKey.length() - 1);
                    }
                    for (BaseSpinnerVO b : mStyleList) {
                        styleKey += b.getKey() + ",";
                    }
                    if (styleKey.length() > 0) {
                        styleKey = styleKey.substring(0, styleKey.length() - 1);
                    }

                    for (BaseSpinnerVO t : mTagList) {
                        tagKey += t.getKey() + ",";
                    }
                    if (tagKey.length() > 0) {
                        tagKey = tagKey.substring(0, tagKey.length() - 1);
                    }

                    HashMap<String, Object> requestMap = new HashMap<String, Object>();
                    HashMap<String, Object> creditMap = new HashMap<String, Object>();

                    creditMap.put("classes", classKey);       //品类
                    creditMap.put("brands", brandKey);         //品牌
                    creditMap.put("tags", tagKey);                 //标签
                    creditMap.put("varieties", styleKey);      //款式
                    creditMap.put("type", mRbOutter.isChecked() ? "1" : "0");   //0为内积，1为外积
                    creditMap.put("value", valueString);          //积分数量
                    creditMap.put("unit", creditString);              //金额或克重
                    // The cap is sent as typed, with no check, so it may be empty.
                    creditMap.put("limit", tvLimit.getText().toString());    //积分上限

                    requestMap.put("typeId", typeId);
                    // Editing sends the existing policy's id; creating sends "-1".
                    if(creditVO != null) {
                        requestMap.put("id", creditVO.getId());
                    } else {
                        requestMap.put("id", "-1");
                    }

                    // Set before the request goes out so the reply is routed to httpSave.
                    mHttpType = HTTP_SAVE;
                    ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
                    list.add(creditMap);
                    // The rule is sent as a one-element list under "rules", next to typeId and id.
                    requestMap.put("rules", list);

                    mBaseFragmentActivity.request(requestMap, UrlType.POLICY_INTEG_SAVE, "...");
                }
            });
        }
    }

    /**
     * Clears and hides the shared button so other screens don't show a save button with this
     * fragment's listener.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    /**
     * The title depends only on whether an existing policy was passed in.
     */
    @Override
    protected String getName() {
        if(creditVO != null) {
            return "编辑积分政策";
        } else {
            return "新增积分政策";
        }
    }

    @Override
    protected int getAction() {
        return 1303;
    }

    /**
     * Routes by the last request type. Any other value of mHttpType is ignored.
     */
    @Override
    public void onUploadFinish(String response) {
        switch (mHttpType) {
            case HTTP_DOWN_TAGS:
                httpDownTags(response);
                break;
            case HTTP_SAVE:
                httpSave(response);
                break;
        }
    }

    /**
     * Parses the reply as a generic map. A true "state" closes the fragment. Otherwise the
     * server's "msg" is shown, or a default failure text when "msg" is missing or empty. A null
     * parse result shows nothing.
     */
    @SuppressWarnings({"unchecked"})
    private void httpSave(String response) {
        HashMap<String, Object> result = (HashMap<String, Object>) JsonUtils.fromJson(response,
                new TypeToken<HashMap<String, Object>>() {
                }.getType());
        if (result != null) {
            boolean state = (Boolean) result.get("state");
            if (state) {
                closeFragment();
            } else {
                String msg = (String) result.get("msg");
                if (TextUtils.isEmpty(msg)) {
                    msg = "保存失败";
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
            }
        }
    }

    /**
     * 接收颜色等标签数据
     */
    private void httpDownTags(String response) {
        // Tag replies are parsed with the goods-colour response type, and each entry's id and
        // title become the key and name.
        DownBaseInfoService.ResponseGoodsColor responseGoodsColor = JsonUtils.fromJson(response, DownBaseInfoService.ResponseGoodsColor.class);
        ArrayList<BaseSpinnerVO> list = new ArrayList<>();
        // When parsing fails or data is missing, the list stays empty and nothing is added.
        if (responseGoodsColor != null) {
            List<GoodsColorVO> downStyle = responseGoodsColor.getData();
            if (downStyle != null) {
                BaseSpinnerVO ss;
                for (GoodsColorVO gs : downStyle) {
                    ss = new BaseSpinnerVO();
                    ss.setKey(gs.getId());
                    ss.setName(gs.getTitle());
                    list.add(ss);
                }
            }

        }
        // Appended to mTagAllList without clearing it first.
        mTagAllList.addAll(list);
    }

    /**
     * Grid callback with the chosen items and the type code passed when the grid opened. The
     * matching selection list is replaced as a whole, and the chosen names, joined with commas,
     * are shown in its selector. An empty choice clears both. Codes other than the four are
     * ignored.
     */
    @Override
    protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> list, int chooseImageType) {
        // Despite its name, this collects display names, not keys; keys are read from the lists
        // only on save.
        String id = "";
        switch (chooseImageType) {
            case TYPE_PRICE_LABEL:
                mTagList.clear();
                mTagList.addAll(list);
                for (BaseSpinnerVO d : list) {
                    id += d.getName() + ",";
                }
                if (id.length() > 0) {
                    id = id.substring(0, id.length() - 1);
                }
                selectLabel.setInputValue(id);
                break;
            case TYPE_STYLE:
                mStyleList.clear();
                mStyleList.addAll(list);
                for (BaseSpinnerVO d : list) {
                    id += d.getName() + ",";
                }
                if (id.length() > 0) {
                    id = id.substring(0, id.length() - 1);
                }
                selectStyle.setInputValue(id);
                break;
            case TYPE_BRAND:
                mBrandList.clear();
                mBrandList.addAll(list);
                for (BaseSpinnerVO d : list) {
                    id += d.getName() + ",";
                }
                if (id.length() > 0) {
                    id = id.substring(0, id.length() - 1);
                }
                selectBrand.setInputValue(id);
                break;
            case TYPE_CLASS:
                mClassList.clear();
                mClassList.addAll(list);
                for (BaseSpinnerVO d : list) {
                    id += d.getName() + ",";
                }
                if (id.length() > 0) {
                    id = id.substring(0, id.length() - 1);
                }
                selectClass.setInputValue(id);
                break;
        }
    }
}
