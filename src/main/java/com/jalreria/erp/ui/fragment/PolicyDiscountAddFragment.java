/*
 * Creates or edits one goods discount policy. The user picks goods classes, brands, styles and
 * price tags from a shared multi-select grid, chooses branded (品牌贴牌) or 精工 and discount or fixed
 * amount, enters a value, and saves it to the server. When the arguments carry a PolicyCreditVO
 * under "obj", initData pre-fills every selection and locks the 精工 choice; otherwise the amount
 * mode is preselected. Both network calls share mHttpType, so onUploadFinish routes each reply by
 * the type of the request most recently sent.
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
import com.jalreria.erp.vo.JobDiscountVO;
import com.jalreria.erp.vo.PolicyCreditVO;
import com.jalreria.erp.vo.db.GoodsColorVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Desc 商品优惠政策新增及编辑
 */
public class PolicyDiscountAddFragment extends BaseHasWindowMoreFragment {

    /**
     * Grid type codes are passed to setMoreGridData and come back as moreGridType in
     * onAfterChooseMoreGrid, so one callback can tell which of the four selectors was opened.
     */
    private static final int TYPE_PRICE_LABEL = 0x1201; //价格标签
    private static final int TYPE_STYLE = 0x1202; //商品样式
    private static final int TYPE_BRAND = 0x1203;// 商品品牌
    private static final int TYPE_CLASS = 0x1204;//商品分类
    /**
     * Request type codes are stored in mHttpType just before each request, so onUploadFinish knows
     * which parser to apply to the reply.
     */
    private static final int HTTP_DOWN_TAGS = 4; //获取标签
    private static final int HTTP_SAVE = 5;//保存

    /**
     * Top-bar button owned by the host activity; this fragment turns it into a save button only
     * between onResume and onPause.
     */
    private TextView mBtnTopOther;
    private MyInputButton selectBrand; //商品品牌
    private MyInputButton selectClass; //商品分类
    private MyInputButton selectStyle; //商品样式
    private MyInputButton selectLabel; //价格标签
    private RadioGroup mRgOwner; //优惠类型
    private TextView mTvTypeOwner;//优惠方式
    private TextView mTvFaocus;//焦点提示
    private RadioButton mRbInner;//折扣
    private RadioButton mRbOutter;//额度
    private MyTypefaceEditText tvCredit; //优惠额度
    private TextView tvCreditTitle; //优惠额度标题
    private TextView tvUnit; //单位
    private RadioGroup rgGroup; //是否精工
    private RadioButton mRbBrand; //品牌贴牌按钮
    private RadioButton mRbSeiko; // 是否精工按钮


    /**
     * Current selections per field. Each list is replaced whole when its grid closes, is
     * pre-filled from the edited policy, and is joined into comma-separated keys on save.
     */
    private ArrayList<BaseSpinnerVO> mBrandList = new ArrayList<>();
    private ArrayList<BaseSpinnerVO> mClassList = new ArrayList<>();
    private ArrayList<BaseSpinnerVO> mStyleList = new ArrayList<>();
    /**
     * All price tags fetched by initTagData. It stays empty until the server reply reaches
     * httpDownTags.
     */
    private ArrayList<BaseSpinnerVO> mTagAllList = new ArrayList<>();

    /**
     * Selected price tags, sent as the "tags" rule on save.
     */
    private ArrayList<BaseSpinnerVO> mTagList = new ArrayList<>();

    private int mHttpType; //网络请求类型
    private String typeId ; //类型id
    /**
     * Non-null only when editing. Its presence selects the edit title, the pre-fill in initData
     * and sending its id instead of "-1".
     */
    private PolicyCreditVO creditVO; //编辑时数据
    /**
     * index and checkedId together drive changeRadioButton. Each radio group listener stores its
     * own part and passes the other field through, so the labels reflect both choices.
     */
    private int index = 0; //品牌贴牌(0) 精工（1）
    /**
     * Holds a view id (R.id.rbInner or R.id.rbOutter), not a 0/1 code; the initial 0 matches
     * neither case in changeRadioButton.
     */
    private int checkedId = 0;//折扣或者额度

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments are read on every call, but the views below are built only once, so a
        // re-created view keeps its earlier selections.
        Bundle bundle = getArguments();
        if (bundle != null){
            if (bundle.containsKey("obj")){ //编辑
                creditVO = (PolicyCreditVO) bundle.getSerializable("obj");
            }
            typeId = bundle.getString("typeId");
        }
        // The init order matters: initData calls changeRadioButton and sets radio buttons, which
        // needs the views and listeners that initViews sets up first.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_policy_discount_add, container, false);
            initViews();
            initWindowMoreGrid();
            initTagData();
            initData();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * 初始化标签数据
     */
    private void initTagData() {
        // Set before the request so the reply is handed to httpDownTags.
        mHttpType = HTTP_DOWN_TAGS;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("dType", "pTags");
        mBaseFragmentActivity.request(map, UrlType.GET_BASE_INFO, "...");
    }


    /**
     * 初始化控件
     */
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
        // Each selector opens the same shared grid in the same order: set the title, give the full
        // options with this field's type code, give the current selection for this field, then
        // toggle the window.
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
                // A shallow copy is passed, so the grid receives a separate ArrayList from
                // mTagAllList.
                setMoreGridData((ArrayList<BaseSpinnerVO>) mTagAllList.clone(), TYPE_PRICE_LABEL);
                setMoreSelectedGridData(mTagList);
                openOrCloseWindowMoreGrid();
            }
        });

        mRgOwner = (RadioGroup) mView.findViewById(R.id.rgTypeOwner); //优惠类型
        mRbInner = (RadioButton) mView.findViewById(R.id.rbInner); //折扣
        mRbOutter = (RadioButton) mView.findViewById(R.id.rbOutter); //额度
        // The listener parameter shadows the field, hence the qualified assignment; the stored
        // value is the view id of the checked button.
        mRgOwner.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group,int checkedId) {
                PolicyDiscountAddFragment.this.checkedId = checkedId;
                changeRadioButton(index,checkedId);
            }
        });
        tvCreditTitle = (MyTypefaceTextView) mView.findViewById(R.id.tvCreditTitle);
        mTvTypeOwner = (TextView) mView.findViewById(R.id.tvTypeOwner); //优惠方式
        mTvFaocus = (TextView) mView.findViewById(R.id.tvFaocus);
        tvCredit = (MyTypefaceEditText) mView.findViewById(R.id.tvCredit); //优惠额度
        // While the value box has focus, its text turns orange and the tvFaocus hint shows; losing
        // focus restores the grey text and hides the hint.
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
        tvUnit = (MyTypefaceTextView) mView.findViewById(R.id.tvUnit); //单位
        rgGroup = (RadioGroup) mView.findViewById(R.id.rgGroup);
        mRbBrand = (RadioButton) mView.findViewById(R.id.rbBrand); //品牌贴牌
        mRbSeiko = (RadioButton) mView.findViewById(R.id.rbSeiko); //精工
        // Maps the checked view id to index (rbBrand → 0, rbSeiko → 1); any other id leaves index
        // unchanged before the labels are refreshed.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbBrand){
                    index = 0;
                }else if (checkedId == R.id.rbSeiko){
                    index = 1;
                }
                changeRadioButton(index,PolicyDiscountAddFragment.this.checkedId);
            }
        });

    }

    /**
     * 初始化数据（编辑数据显示）
     */
    private void initData() {
        // Edit mode rebuilds the selection lists from the policy's parallel comma-separated id and
        // name strings; an empty id or name string skips that field.
        if (creditVO != null ){
            String brand;
            String brandName;
            if (!TextUtils.isEmpty(creditVO.getBrand()) && !TextUtils.isEmpty(creditVO.getBrand_name())){
                 brand = creditVO.getBrand();
                 brandName = creditVO.getBrand_name();
                 // Example: brand "12,15" with brand_name "Gold,Silver" gives two entries, each
                 // built from the id and name at the same position.
                 String[] brandArr = brand.split(",");
                 String[] brandNameArr = brandName.split(",");
                 // If the counts differ, for example "12,15" with "Gold", nothing is loaded for
                 // that field and its input text stays unset.
                 if (brandArr.length == brandNameArr.length){
                     for (int i = 0;i <brandArr.length; i++){
                         BaseSpinnerVO vo = new BaseSpinnerVO(0, brandNameArr[i], brandArr[i], "");
                         mBrandList.add(vo);
                     }
                     selectBrand.setInputValue(creditVO.getBrand_name());
                 }
            }

            String classes;
            String classesName;
            if (!TextUtils.isEmpty(creditVO.getClasses()) && !TextUtils.isEmpty(creditVO.getClasses_name())){
                classes = creditVO.getClasses();
                classesName = creditVO.getClasses_name();
                String[] classesArr = classes.split(",");
                String[] classesNameArr = classesName.split(",");
                if (classesArr.length == classesNameArr.length){
                    for (int i = 0;i <classesArr.length; i++){
                        BaseSpinnerVO vo = new BaseSpinnerVO(0, classesNameArr[i], classesArr[i], "");
                        mClassList.add(vo);
                    }
                    selectClass.setInputValue(creditVO.getClasses_name());
                }
            }

            String tag;
            String tagName;
            if (!TextUtils.isEmpty(creditVO.getTag()) && !TextUtils.isEmpty(creditVO.getTagName())){
                tag = creditVO.getTag();
                tagName = creditVO.getTagName();
                String[] tagArr = tag.split(",");
                String[] tagNameArr = tagName.split(",");
                if (tagArr.length == tagNameArr.length){
                    for (int i = 0;i <tagArr.length; i++){
                        BaseSpinnerVO vo = new BaseSpinnerVO(0, tagNameArr[i], tagArr[i], "");
                        mTagList.add(vo);
                    }
                    selectLabel.setInputValue(creditVO.getTagName());
                }
            }

            String variety;
            String varietyName;
            if (!TextUtils.isEmpty(creditVO.getVariety()) && !TextUtils.isEmpty(creditVO.getVariety_name())){
                variety = creditVO.getVariety();
                varietyName = creditVO.getVariety_name();
                String[] varietyArr = variety.split(",");
                String[] varietyNameArr = varietyName.split(",");
                if (varietyArr.length == varietyNameArr.length){
                    for (int i = 0;i <varietyArr.length; i++){
                        BaseSpinnerVO vo = new BaseSpinnerVO(0, varietyNameArr[i], varietyArr[i], "");
                        mStyleList.add(vo);
                    }
                    selectStyle.setInputValue(creditVO.getVariety_name());
                }
            }

            // Type "1" means amount (rbOutter); any other value, including null, falls to the
            // discount branch.
            tvCredit.setText(creditVO.getValue());
            if ("1".equals(creditVO.getType())){
                // Checking a button fires the mRgOwner listener when the state changes; the
                // explicit assignment and call also cover the case where no change event fires.
                mRbOutter.setChecked(true);
                checkedId = R.id.rbOutter;
                changeRadioButton(index,checkedId);
            }else {
                mRbInner.setChecked(true);
                checkedId = R.id.rbInner;
                changeRadioButton(index,checkedId);
            }

            // isSeiko 0 checks the branded button and anything else checks 精工; the rgGroup
            // listener then updates index and the labels.
            if (creditVO.getIsSeiko() == 0){ //是否精工 0：否 贴牌
                mRbBrand.setChecked(true);
            }else {
                mRbSeiko.setChecked(true);
            }
            // In edit mode the 精工/branded choice can no longer be changed by tapping.
            mRbBrand.setClickable(false);
            mRbSeiko.setClickable(false);
            rgGroup.setClickable(false);
        }else {
            // A new policy starts in amount mode; index is still 0, so the branded labels show
            // until the user picks 精工.
            mRbOutter.setChecked(true);
            checkedId = R.id.rbOutter;
            changeRadioButton(index,checkedId);
        }
    }

    /**
     * checkBox改变
     * @param index 精工或贴牌
     * @param checkedId 折扣或额度
     */
    private void changeRadioButton(int index, int checkedId) {
        // Highlights the chosen buttons in white and the others in #00adef, and sets the title,
        // hint and unit. Example: index 1 with rbOutter gives 精工优惠方式, 精工优惠额度 and unit 元.
        if (index == 0){ //品牌贴牌
            mRbBrand.setTextColor(Color.WHITE);
            mRbSeiko.setTextColor(Color.parseColor("#00adef"));
            // A checkedId matching neither case (such as the initial 0) only recolours the
            // branded/精工 pair.
            switch (checkedId){
                case R.id.rbInner: //折扣
                    mRbInner.setTextColor(Color.WHITE);
                    mRbOutter.setTextColor(Color.parseColor("#00adef"));
                    mTvTypeOwner.setText("商品优惠方式");
                    tvCreditTitle.setText("商品优惠折扣");
                    tvCredit.setHint("请输入商品优惠折扣");
                    tvUnit.setText("%");
                    break;
                // In branded amount mode the unit is 元/g, while the 精工 amount branch below uses 元.
                case R.id.rbOutter:
                    mRbInner.setTextColor(Color.parseColor("#00adef"));
                    mRbOutter.setTextColor(Color.WHITE);
                    mTvTypeOwner.setText("商品优惠方式");
                    tvCreditTitle.setText("商品优惠额度");
                    tvCredit.setHint("请输入商品优惠额度");
                    tvUnit.setText("元/g");
                    break;
            }
        }else {
            mRbSeiko.setTextColor(Color.WHITE);
            mRbBrand.setTextColor(Color.parseColor("#00adef"));
            switch (checkedId){
                case R.id.rbInner: //折扣
                    mRbInner.setTextColor(Color.WHITE);
                    mRbOutter.setTextColor(Color.parseColor("#00adef"));
                    mTvTypeOwner.setText("精工优惠方式");
                    tvCreditTitle.setText("精工优惠折扣");
                    tvCredit.setHint("请输入精工优惠折扣");
                    tvUnit.setText("%");
                    break;
                case R.id.rbOutter:
                    mRbInner.setTextColor(Color.parseColor("#00adef"));
                    mRbOutter.setTextColor(Color.WHITE);
                    mTvTypeOwner.setText("精工优惠方式");
                    tvCreditTitle.setText("精工优惠额度");
                    tvCredit.setHint("请输入精工优惠额度");
                    tvUnit.setText("元");
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The save handler is attached on every resume because onPause hides the shared button for
        // other screens.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("保存");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //保存信息并关闭页面
                    if (mClassList.size() == 0){
                        mPromptUtil.showPrompts(mBaseFragmentActivity,"请选择商品分类");
                        return;
                    }
                    int money;
                    String value = tvCredit.getText().toString();
                    // Parsed once here; the raw text is still what is sent as "value".
                    money = OtherUtil.parseInt(value);
                    // The checked branded/精工 button only changes the prompt wording; both branches
                    // apply the same rules.
                    if (mRbBrand.isChecked()){
                        if (TextUtils.isEmpty(value)){
                            mPromptUtil.showPrompts(mBaseFragmentActivity,"请输入商品优惠"+ (mRbInner.isChecked() ? "折扣" : "额度"));
                            return;
                        }
                        if (money == 0){
                            mPromptUtil.showPrompts(mBaseFragmentActivity,"商品优惠"+ (mRbInner.isChecked() ? "折扣" : "额度")+ "必须大于零");
                            return;
                        }
                        // Example: a discount of 85 passes, while 100 or more is rejected; in
                        // amount mode there is no upper bound here.
                        if (mRbInner.isChecked()&&money >= 100){
                            mPromptUtil.showPrompts(mBaseFragmentActivity,"商品优惠折扣不能大于100");
                            return;
                        }
                    }else {
                        if (TextUtils.isEmpty(value)){
                            mPromptUtil.showPrompts(mBaseFragmentActivity,"请输入精工优惠"+ (mRbInner.isChecked() ? "折扣" : "额度"));
                            return;
                        }
                        if (money == 0){
                            mPromptUtil.showPrompts(mBaseFragmentActivity,"精工优惠"+ (mRbInner.isChecked() ? "折扣" : "额度")+ "必须大于零");
                            return;
                        }
                        if (mRbInner.isChecked()&&money >= 100){
                            mPromptUtil.showPrompts(mBaseFragmentActivity,"精工优惠折扣不能大于100");
                            return;
                        }
                    }
                    JobDiscountVO jobDiscountVO = new JobDiscountVO();
                    String classes = "";
                    String brand = "";
                    String variety = "";
                    String tag = "";
                    // Keys are joined with commas and the trailing comma is trimmed: keys 3 and 7
                    // give "3,7", and an empty list gives "".
                    for (BaseSpinnerVO vo : mClassList){
                        classes += vo.getKey() + ",";
                    }
                    if (classes.length()>0){
                        classes = classes.substring(0,classes.length()-1);
                    }
                    jobDiscountVO.setClass_id(classes);
                    for (BaseSpinnerVO vo : mBrandList){
                        brand += vo.getKey() + ",";
                    }
                    if (brand.length()>0){
                        brand = brand.substring(0,brand.length()-1);
                    }
                    jobDiscountVO.setBrand_id(brand);
                    for (BaseSpinnerVO vo : mStyleList){
                        variety += vo.getKey() + ",";
                    }
                    if (variety.length()>0){
                        variety = variety.substring(0,variety.length()-1);
                    }
                    jobDiscountVO.setVariety(variety);
                    for (BaseSpinnerVO vo : mTagList){
                        tag += vo.getKey() + ",";
                    }
                    if (tag.length() >0){
                        tag = tag.substring(0,tag.length()-1);
                    }
                    jobDiscountVO.setTag(tag);

                    // The request carries typeId, id, isSeiko and a one-element "rules" list
                    // holding the four joined key strings, type and value.
                    Map<String,Object> map = new HashMap<String, Object>();
                    Map<String,Object> ruleMap = new HashMap<String, Object>();
                    ruleMap.put("classes",classes);
                    ruleMap.put("brands",brand);
                    ruleMap.put("tags",tag);
                    ruleMap.put("varieties",variety);
                    // Type "1" for amount and "0" for discount, the same coding initData reads
                    // back.
                    ruleMap.put("type",mRbOutter.isChecked() ? "1" : "0");
                    ruleMap.put("value",value);
                    map.put("typeId",typeId);
                    if (creditVO != null){  //编辑
                        map.put("id", creditVO.getId());
                    }else {
                        // "-1" is sent as the id of a new policy; in edit mode the existing id is
                        // used instead.
                        map.put("id","-1");
                    }
                    ArrayList<Map<String,Object>> rules = new ArrayList<Map<String, Object>>();
                    rules.add(ruleMap);
                    map.put("rules",rules);
                    // isSeiko is "0" only when the branded button is checked, matching the 0 test
                    // in initData.
                    map.put("isSeiko",mRbBrand.isChecked() ? "0" : "1");

                    // Set just before sending so the reply reaches httpSave.
                    mHttpType = HTTP_SAVE;
                    mBaseFragmentActivity.request(map, UrlType.POLICY_SAVE, "...");

                }
            });
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears and hides the shared top button so other screens do not inherit this save action.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }



    /**
     * The title follows the mode: an edit title when a policy was passed in, a create title
     * otherwise.
     */
    @Override
    protected String getName() {
        if (creditVO != null){ //编辑
            return "编辑优惠政策";
        }else { //新增
            return "新增优惠政策";
        }
    }

    @Override
    protected int getAction() {
        return 1305;
    }

    @Override
    public void onUploadFinish(String responseInfo) {
        // Dispatches on the last request type set; any other value ignores the reply.
        switch (mHttpType) {
            case HTTP_DOWN_TAGS:
                //获取价格标签
                 httpDownTags(responseInfo);
                break;
            case HTTP_SAVE:
                httpSave(responseInfo);
                break;
        }
    }

    /**
     * 保存数据
     * @param responseInfo
     */
    private void httpSave(String responseInfo) {
        // The reply is read as a generic map holding a boolean "state" and an optional "msg".
        HashMap<String,Object> data = (HashMap<String,Object>) JsonUtils
                .fromJson(
                        responseInfo,
                        new TypeToken<HashMap<String,Object>>() {
                        }.getType());
        if (data != null) {
            boolean state = (Boolean) data.get("state");
            // On success the page closes; on failure the server message is shown, or 保存失败 when it
            // is empty.
            if (state) { //关闭页面
                closeFragment();
            } else {
                String msg = (String) data.get("msg");
                if (TextUtils.isEmpty(msg)){
                    msg = "保存失败";
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity,msg);
            }
        }

    }

    /**
     * 返回价格标签最新数据
     * @param responseInfo
     */
    private void httpDownTags(String responseInfo) {
        // Each GoodsColorVO becomes a spinner entry with its id as key and its title as name; a
        // null response or null data adds nothing.
        DownBaseInfoService.ResponseGoodsColor color = JsonUtils.fromJson(responseInfo,
                DownBaseInfoService.ResponseGoodsColor.class);
        ArrayList<BaseSpinnerVO> data = new ArrayList<>();
        if (color != null) {
            List<GoodsColorVO> unitData = color.getData();
            if (unitData != null) {
                for (GoodsColorVO vo : unitData) {
                    BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
                    spinnerVO.setKey(vo.getId());
                    spinnerVO.setName(vo.getTitle());
                    data.add(spinnerVO);
                }
            }
        }
        // Entries are appended rather than replacing the list; initTagData runs once per inflated
        // view.
        mTagAllList.addAll(data);
    }

    @Override
    protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> selectVOs,
                                         int moreGridType) {
        // The chosen entries replace the field's list, and their names are joined for display.
        // Example: Ring and Chain give "Ring,Chain". An empty selection clears both the list and
        // the text, which for classes blocks saving.
        String names = "";
        switch (moreGridType) {
            case TYPE_PRICE_LABEL:
                mTagList.clear();
                mTagList.addAll(selectVOs);
                for (BaseSpinnerVO vo : selectVOs){
                    names += vo.getName()+",";
                }
                if (names.length() > 0){
                    names = names.substring(0,names.length()-1);
                }
                selectLabel.setInputValue(names);
                break;
            case TYPE_STYLE:
                mStyleList.clear();
                mStyleList.addAll(selectVOs);
                for (BaseSpinnerVO vo : selectVOs){
                    names += vo.getName()+",";
                }
                if (names.length() > 0){
                    names = names.substring(0,names.length()-1);
                }
                selectStyle.setInputValue(names);
                break;
            case TYPE_BRAND:
                 mBrandList.clear();
                 mBrandList.addAll(selectVOs);
                for (BaseSpinnerVO vo : selectVOs){
                    names += vo.getName()+",";
                }
                if (names.length() > 0){
                    names = names.substring(0,names.length()-1);
                }
                selectBrand.setInputValue(names);
                break;
            case TYPE_CLASS:
                mClassList.clear();
                mClassList.addAll(selectVOs);
                for (BaseSpinnerVO vo : selectVOs){
                    names += vo.getName()+",";
                }
                if (names.length() > 0){
                    names = names.substring(0,names.length()-1);
                }

                selectClass.setInputValue(names);
                break;
        }
    }
}
