/*
 * Builds a diamond search form and turns the user's choices into a SearchDiamondConditionVO for
 * the next screen. initViews wires every section (eight selectable grids, weight and price range
 * fields, barcode and certificate-number fields), installs the condition-picker window and sends
 * the dictionary request; onUploadFinish then routes the reply to httpGet4C, which fills the five
 * server-fed grids. Which sections are shown comes from a comma-separated key list saved through
 * SpCacheUtils, written by onAfterChooseMoreGrid and read by initSearchCondition. When the top
 * search button is pressed, query reads only the visible sections, packs them into the condition
 * and opens fragment 581 with it.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.SearchDiamondAdapter;
import com.jalreria.erp.custom.view.MyTypefaceButton;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.DictionaryStoneMainVo;
import com.jalreria.erp.vo.DictionaryStoneShapeVo;
import com.jalreria.erp.vo.ProductTypeVO;
import com.jalreria.erp.vo.SearchDiamondConditionVO;

import java.util.ArrayList;

/**
 * 搜索货品 - 钻石
 */
public class SearchDiamondFragment extends BaseHasWindowMoreFragment {

    /**
     * Tag for the dictionary request; onUploadFinish compares mHttpType against it to decide how
     * to parse the reply.
     */
    private static final int HTTP_GET_4C = 1;

    /**
     * Tells onUploadFinish which request the incoming reply belongs to; initViews sets it to
     * HTTP_GET_4C just before the only request sent here.
     */
    private int mHttpType;
    /**
     * Product type passed in the arguments under "ProductTypeVO"; query copies its type and class
     * id into the condition, and leaves them unset when no arguments were given.
     */
    private ProductTypeVO mCondition;

    /**
     * The activity's own top-bar buttons. This fragment sets their labels and click listeners,
     * onPause blanks the labels and onResume restores them.
     */
    private TextView btnConfig;
    private TextView btnSearch;

    /**
     * Each selectable section follows one pattern: its layout's visibility controls both display
     * and whether query reads it, and the adapter wraps the list field itself, so items added to
     * the list later appear after notifyDataSetChanged.
     */
    private LinearLayout layoutShape;
    private GridView gridViewShape;
    private SearchDiamondAdapter adapterShape;
    private ArrayList<BaseSpinnerVO> mListShape = new ArrayList<>();

    private LinearLayout layoutColor;
    private GridView gridViewColor;
    private SearchDiamondAdapter adapterColor;
    private ArrayList<BaseSpinnerVO> mListColor = new ArrayList<>();

    private LinearLayout layoutClear;
    private GridView gridViewClear;
    private SearchDiamondAdapter adapterClear;
    private ArrayList<BaseSpinnerVO> mListClear = new ArrayList<>();

    private LinearLayout layoutCut;
    private GridView gridViewCut;
    private SearchDiamondAdapter adapterCut;
    private ArrayList<BaseSpinnerVO> mListCut = new ArrayList<>();

    private LinearLayout layoutBuffing;
    private GridView gridViewBuffing;
    private SearchDiamondAdapter adapterBuffing;
    private ArrayList<BaseSpinnerVO> mListBuffing = new ArrayList<>();

    private LinearLayout layoutSymmetric;
    private GridView gridViewSymmetric;
    private SearchDiamondAdapter adapterSymmetric;
    private ArrayList<BaseSpinnerVO> mListSymmetric = new ArrayList<>();

    private LinearLayout layoutFluorescence;
    private GridView gridViewFluorescence;
    private SearchDiamondAdapter adapterFluorescence;
    private ArrayList<BaseSpinnerVO> mListFluorescence = new ArrayList<>();

    private LinearLayout layoutCertificate;
    private GridView gridViewCertificate;
    private SearchDiamondAdapter adapterCertificate;
    private ArrayList<BaseSpinnerVO> mListCertificate = new ArrayList<>();

    private LinearLayout layoutStoneWeight;
    /**
     * Last stone-weight preset picked; used to preselect that entry the next time the picker
     * opens.
     */
    private BaseSpinnerVO mStoneWeightVO;
    private MyTypefaceEditText etWeightStart;
    private MyTypefaceEditText etWeightEnd;
    private MyTypefaceButton btnWeight;

    private LinearLayout layoutPrice;
    /**
     * Last price preset picked; used to preselect that entry the next time the picker opens.
     */
    private BaseSpinnerVO mPriceVO;
    private MyTypefaceEditText etPriceStart;
    private MyTypefaceEditText etPriceEnd;
    private MyTypefaceButton btnPrice;

    private LinearLayout layoutBarcode;
    /**
     * Two barcode fields; query joins their text with a comma when both are filled.
     */
    private MyTypefaceEditText etBarcode;
    private MyTypefaceEditText etBarcodeS;

    private LinearLayout layoutCertificateID;
    private MyTypefaceEditText etCertificateID;

    /**
     * Entries of the section picker. Their keys "0" to "11" are what gets saved in the search
     * config and what initSearchCondition switches on.
     */
    private ArrayList<BaseSpinnerVO> mListContion = new ArrayList<>();
    /**
     * Preset price ranges shown by the picker that btnPrice opens.
     */
    private ArrayList<BaseSpinnerVO> mListPrice = new ArrayList<>();
    /**
     * Preset weight ranges shown by the picker that btnWeight opens.
     */
    private ArrayList<BaseSpinnerVO> mListStoneWeight = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read on every call, even when the existing view is reused below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCondition = (ProductTypeVO) bundle.getSerializable("ProductTypeVO");
        }
        // mView survives view recreation, so the sections are built and the dictionary request is
        // sent only the first time, while mView is still null.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_search_diamond, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts back the labels that onPause blanked on the activity's top buttons.
        mBaseFragmentActivity.setTopOtherButton2Value("配置");
        mBaseFragmentActivity.setTopOtherButtonValue("查找");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the text is cleared; the click listeners set in initTopButton stay attached.
        btnConfig.setText("");
        btnSearch.setText("");
    }

    /**
     * Order matters: every section layout must exist before initWindow, because
     * initSearchCondition toggles all twelve of them, and the request goes out last so that the
     * adapters already exist when the reply fills their lists.
     */
    private void initViews() {
        initTopButton();

        initShape();
        initColor();
        initClear();
        initCut();
        initBuffing();
        initSymmetric();
        initFluorescence();
        initCertificate();

        initStoneWeight();
        initPrice();
        initBarcode();
        initCertificateID();

        initWindow();

        // Set before the request so that the reply reaching onUploadFinish is routed to httpGet4C.
        mHttpType = HTTP_GET_4C;
        mBaseFragmentActivity.request("", UrlType.DICTIONARY_STONE_4C, "钻石4C");
    }

    /**
     * Receives the raw reply text. Only HTTP_GET_4C is handled; a reply while mHttpType holds any
     * other value is ignored.
     */
    @Override
    public void onUploadFinish(String result) {
        if (mHttpType == HTTP_GET_4C) {
            httpGet4C(result);
        }
    }

    private void httpGet4C(String result) {
        // If parsing yields null, nothing changes and the five server-fed grids stay empty.
        // Polish, symmetry and fluorescence are not filled from here; they use the fixed lists.
        DictionaryStoneMainVo main = JsonUtils.fromJson(result, DictionaryStoneMainVo.class);
        if (main != null) {
            // These calls append to their lists without clearing them, so each handled reply adds
            // its entries after any already present.
            initShapData(main.getShape());
            initColorData(main.getColor());
            initClearData(main.getClear());
            initCutData(main.getCut());
            initCertificateData(main.getCerType());
        }
    }

    /**
     * The second top button toggles the condition picker and the first one runs query.
     */
    private void initTopButton() {
        btnConfig = mBaseFragmentActivity.getTopOtherButton2();
        btnSearch = mBaseFragmentActivity.getTopOtherButton();
        mBaseFragmentActivity.setTopOtherButton2Value("配置");
        mBaseFragmentActivity.setTopOtherButtonValue("查找");
        btnConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows or hides the multi-select window set up in initWindow; the user's choice
                // comes back in onAfterChooseMoreGrid.
                openOrCloseWindowMoreGrid();
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query();
            }
        });
    }

    /**
     * The transparent selector hides the GridView's default press highlight. The list stays empty
     * until httpGet4C fills it.
     */
    private void initShape() {
        layoutShape = (LinearLayout) mView.findViewById(R.id.layoutShape);
        gridViewShape = (GridView) mView.findViewById(R.id.gridviewShape);
        gridViewShape.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapterShape = new SearchDiamondAdapter(mBaseFragmentActivity, mListShape);
        gridViewShape.setAdapter(adapterShape);
    }

    /**
     * Maps each dictionary entry to a BaseSpinnerVO with the id as key and att_name as name. query
     * later sends the names of the selected items, not their keys.
     */
    private void initShapData(ArrayList<DictionaryStoneShapeVo> list) {
        for (DictionaryStoneShapeVo vo : list) {
            BaseSpinnerVO choice = new BaseSpinnerVO();
            choice.setKey(vo.getId());
            choice.setName(vo.getAtt_name());
            mListShape.add(choice);
        }
        adapterShape.notifyDataSetChanged();
    }

    private void initColor() {
        layoutColor = (LinearLayout) mView.findViewById(R.id.layoutColor);
        gridViewColor = (GridView) mView.findViewById(R.id.gridviewColor);
        gridViewColor.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapterColor = new SearchDiamondAdapter(mBaseFragmentActivity, mListColor);
        gridViewColor.setAdapter(adapterColor);
    }

    /**
     * Same mapping as initShapData, into the color list.
     */
    private void initColorData(ArrayList<DictionaryStoneShapeVo> list) {
        for (DictionaryStoneShapeVo vo : list) {
            BaseSpinnerVO choice = new BaseSpinnerVO();
            choice.setKey(vo.getId());
            choice.setName(vo.getAtt_name());
            mListColor.add(choice);
        }
        adapterColor.notifyDataSetChanged();
    }

    private void initClear() {
        layoutClear = (LinearLayout) mView.findViewById(R.id.layoutClear);
        gridViewClear = (GridView) mView.findViewById(R.id.gridviewClear);
        gridViewClear.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapterClear = new SearchDiamondAdapter(mBaseFragmentActivity, mListClear);
        gridViewClear.setAdapter(adapterClear);
    }

    /**
     * Same mapping as initShapData; query sends these names as the clarity value.
     */
    private void initClearData(ArrayList<DictionaryStoneShapeVo> list) {
        for (DictionaryStoneShapeVo vo : list) {
            BaseSpinnerVO choice = new BaseSpinnerVO();
            choice.setKey(vo.getId());
            choice.setName(vo.getAtt_name());
            mListClear.add(choice);
        }
        adapterClear.notifyDataSetChanged();
    }

    private void initCut() {
        layoutCut = (LinearLayout) mView.findViewById(R.id.layoutCut);
        gridViewCut = (GridView) mView.findViewById(R.id.gridviewCut);
        gridViewCut.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapterCut = new SearchDiamondAdapter(mBaseFragmentActivity, mListCut);
        gridViewCut.setAdapter(adapterCut);
    }

    /**
     * Same mapping as initShapData, into the cut list.
     */
    private void initCutData(ArrayList<DictionaryStoneShapeVo> list) {
        for (DictionaryStoneShapeVo vo : list) {
            BaseSpinnerVO choice = new BaseSpinnerVO();
            choice.setKey(vo.getId());
            choice.setName(vo.getAtt_name());
            mListCut.add(choice);
        }
        adapterCut.notifyDataSetChanged();
    }

    /**
     * Unlike the server-fed sections, the list is filled before the adapter is created, so no
     * notifyDataSetChanged is needed.
     */
    private void initBuffing() {
        layoutBuffing = (LinearLayout) mView.findViewById(R.id.layoutBuffing);
        gridViewBuffing = (GridView) mView.findViewById(R.id.gridviewBuffing);
        gridViewBuffing.setSelector(new ColorDrawable(Color.TRANSPARENT));
        initBuffingData();
        adapterBuffing = new SearchDiamondAdapter(mBaseFragmentActivity, mListBuffing);
        gridViewBuffing.setAdapter(adapterBuffing);
    }

    private void initBuffingData() {
        // Fixed grade labels. query reads only the names of the selected items, so the label text
        // is what is sent as the polish value.
        mListBuffing.add(new BaseSpinnerVO(0, "Ideal", "", ""));
        mListBuffing.add(new BaseSpinnerVO(0, "EX", "", ""));
        mListBuffing.add(new BaseSpinnerVO(0, "VG", "", ""));
        mListBuffing.add(new BaseSpinnerVO(0, "GD", "", ""));
        mListBuffing.add(new BaseSpinnerVO(0, "Fair", "", ""));
        mListBuffing.add(new BaseSpinnerVO(0, "Poor", "", ""));
    }

    private void initSymmetric() {
        layoutSymmetric = (LinearLayout) mView.findViewById(R.id.layoutSymmetric);
        gridViewSymmetric = (GridView) mView.findViewById(R.id.gridviewSymmetric);
        gridViewSymmetric.setSelector(new ColorDrawable(Color.TRANSPARENT));
        initSymmetricData();
        adapterSymmetric = new SearchDiamondAdapter(mBaseFragmentActivity, mListSymmetric);
        gridViewSymmetric.setAdapter(adapterSymmetric);
    }

    /**
     * Same fixed labels as polish; query sends the selected ones as the symmetry value.
     */
    private void initSymmetricData() {
        mListSymmetric.add(new BaseSpinnerVO(0, "Ideal", "", ""));
        mListSymmetric.add(new BaseSpinnerVO(0, "EX", "", ""));
        mListSymmetric.add(new BaseSpinnerVO(0, "VG", "", ""));
        mListSymmetric.add(new BaseSpinnerVO(0, "GD", "", ""));
        mListSymmetric.add(new BaseSpinnerVO(0, "Fair", "", ""));
        mListSymmetric.add(new BaseSpinnerVO(0, "Poor", "", ""));
    }

    private void initFluorescence() {
        layoutFluorescence = (LinearLayout) mView.findViewById(R.id.layoutFluorescence);
        gridViewFluorescence = (GridView) mView.findViewById(R.id.gridviewFluorescence);
        gridViewFluorescence.setSelector(new ColorDrawable(Color.TRANSPARENT));
        initFluorescenceData();
        adapterFluorescence = new SearchDiamondAdapter(mBaseFragmentActivity, mListFluorescence);
        gridViewFluorescence.setAdapter(adapterFluorescence);
    }

    /**
     * Fixed labels; query sends the selected ones as the fluorescence value.
     */
    private void initFluorescenceData() {
        mListFluorescence.add(new BaseSpinnerVO(0, "None", "", ""));
        mListFluorescence.add(new BaseSpinnerVO(0, "Faint", "", ""));
        mListFluorescence.add(new BaseSpinnerVO(0, "Medium", "", ""));
        mListFluorescence.add(new BaseSpinnerVO(0, "Strong", "", ""));
        mListFluorescence.add(new BaseSpinnerVO(0, "VS", "", ""));
    }

    private void initCertificate() {
        layoutCertificate = (LinearLayout) mView.findViewById(R.id.layoutCertificate);
        gridViewCertificate = (GridView) mView.findViewById(R.id.gridviewCertificate);
        gridViewCertificate.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapterCertificate = new SearchDiamondAdapter(mBaseFragmentActivity, mListCertificate);
        gridViewCertificate.setAdapter(adapterCertificate);
    }

    /**
     * Same mapping as initShapData; query sends these names as the quality name value.
     */
    private void initCertificateData(ArrayList<DictionaryStoneShapeVo> list) {
        for (DictionaryStoneShapeVo vo : list) {
            BaseSpinnerVO choice = new BaseSpinnerVO();
            choice.setKey(vo.getId());
            choice.setName(vo.getAtt_name());
            mListCertificate.add(choice);
        }
        adapterCertificate.notifyDataSetChanged();
    }

    /**
     * btnWeight opens the shared single-choice picker with request code 82; onAfterChoosePublic
     * uses the same code to write the chosen range into the two weight fields.
     */
    private void initStoneWeight() {
        layoutStoneWeight = (LinearLayout) mView.findViewById(R.id.layoutStoneWeight);
        etWeightStart = (MyTypefaceEditText) mView.findViewById(R.id.etWeightStart);
        etWeightEnd = (MyTypefaceEditText) mView.findViewById(R.id.etWeightEnd);
        btnWeight = (MyTypefaceButton) mView.findViewById(R.id.btnWeight);
        btnWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clone makes a shallow copy: the picker gets its own list, but the BaseSpinnerVO
                // items are the same objects as in mListStoneWeight.
                setPublicSpinnerData((ArrayList<BaseSpinnerVO>) mListStoneWeight.clone(), 82);
                if (mStoneWeightVO != null) {
                    // Preselects the previous choice by key, so reopening the picker shows what
                    // was picked last.
                    setCurrentValueByKey(mStoneWeightVO.getKey(), 82);
                }
                initWindowPublic("请选择石重", 82);
            }
        });
        // The preset list is read only when the button is clicked, so filling it after the
        // listener is attached is fine.
        initStoneWeightData();
    }

    /**
     * Same as the weight section but with request code 83 and the price presets.
     */
    private void initPrice() {
        layoutPrice = (LinearLayout) mView.findViewById(R.id.layoutPrice);
        etPriceStart = (MyTypefaceEditText) mView.findViewById(R.id.etPriceStart);
        etPriceEnd = (MyTypefaceEditText) mView.findViewById(R.id.etPriceEnd);
        btnPrice = (MyTypefaceButton) mView.findViewById(R.id.btnPrice);
        btnPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shallow copy of the price presets for the picker, as for stone weight.
                setPublicSpinnerData((ArrayList<BaseSpinnerVO>) mListPrice.clone(), 83);
                if (mPriceVO != null) {
                    setCurrentValueByKey(mPriceVO.getKey(), 83);
                }
                initWindowPublic("请选择价格", 83);
            }
        });
        initPriceData();
    }

    /**
     * Only looks up the views; query reads the two fields' text directly.
     */
    private void initBarcode() {
        layoutBarcode = (LinearLayout) mView.findViewById(R.id.layoutBarcode);
        etBarcode = (MyTypefaceEditText) mView.findViewById(R.id.etBarcode);
        etBarcodeS = (MyTypefaceEditText) mView.findViewById(R.id.etBarcodeS);
    }

    private void initCertificateID() {
        layoutCertificateID = (LinearLayout) mView.findViewById(R.id.layoutCertificateID);
        etCertificateID = (MyTypefaceEditText) mView.findViewById(R.id.etCertificateID);
    }

    /**
     * Sets up the multi-select window with all twelve section entries, restores the previously
     * saved selection into it, then applies visibility from the same saved config.
     */
    private void initWindow() {
        initWindowMoreGrid();
        setMoreGridTitle("请选择查询条件");
        initWindowData();
        setMoreGridData(mListContion, 0);

        String searchConfig = SpCacheUtils.getSearchConfig();
        if (!TextUtils.isEmpty(searchConfig)) {
            // Android's TextUtils.split keeps empty pieces, so a saved "0,8," splits into "0", "8"
            // and "".
            String[] keys = TextUtils.split(searchConfig, ",");
            if (keys != null) {
                ArrayList<BaseSpinnerVO> list = new ArrayList<>();
                // The outer loop runs over mListContion, so the restored selection follows the
                // picker's order, not the saved order, and saved keys that match no entry
                // (including the trailing empty piece) are skipped.
                for (BaseSpinnerVO vo : mListContion) {
                    for (String key : keys) {
                        if (key.equals(vo.getKey())) {
                            list.add(vo);
                            break;
                        }
                    }
                }
                setMoreSelectedGridData(list);
            }
        }

        // Applied last, after the picker reflects the saved config, so both read the same keys.
        initSearchCondition();
    }

    /**
     * The key strings must match the case labels in initSearchCondition; changing a key means
     * changing its case too.
     */
    private void initWindowData() {
        mListContion.add(new BaseSpinnerVO(0, "形状", "0", ""));
        mListContion.add(new BaseSpinnerVO(1, "颜色", "1", ""));
        mListContion.add(new BaseSpinnerVO(2, "净度", "2", ""));
        mListContion.add(new BaseSpinnerVO(3, "切工", "3", ""));
        mListContion.add(new BaseSpinnerVO(4, "抛光", "4", ""));
        mListContion.add(new BaseSpinnerVO(5, "对称", "5", ""));
        mListContion.add(new BaseSpinnerVO(6, "荧光", "6", ""));
        mListContion.add(new BaseSpinnerVO(7, "证书机构", "7", ""));
        mListContion.add(new BaseSpinnerVO(8, "石重", "8", ""));
        mListContion.add(new BaseSpinnerVO(9, "价格", "9", ""));
        mListContion.add(new BaseSpinnerVO(10, "条码", "10", ""));
        mListContion.add(new BaseSpinnerVO(11, "证书号", "11", ""));
    }

    /**
     * Saves the chosen keys, each followed by a comma: choosing shape and stone weight saves
     * "0,8,". An empty selection saves "", which initSearchCondition treats as unconfigured and
     * shows every section. With a null list the saved config stays as it was, but visibility is
     * still reapplied.
     */
    @Override
    protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> list, int requestCode) {
        if (list != null) {
            StringBuilder sb = new StringBuilder();
            for (BaseSpinnerVO vo : list) {
                sb.append(vo.getKey());
                sb.append(",");
            }
            SpCacheUtils.setSearchConfig(sb.toString());
        }
        initSearchCondition();
    }

    private void initSearchCondition() {
        // Everything is hidden first so that only the sections named in the config end up visible.
        layoutShape.setVisibility(View.GONE);
        layoutColor.setVisibility(View.GONE);
        layoutClear.setVisibility(View.GONE);
        layoutCut.setVisibility(View.GONE);
        layoutBuffing.setVisibility(View.GONE);
        layoutSymmetric.setVisibility(View.GONE);
        layoutFluorescence.setVisibility(View.GONE);
        layoutCertificate.setVisibility(View.GONE);
        layoutStoneWeight.setVisibility(View.GONE);
        layoutPrice.setVisibility(View.GONE);
        layoutBarcode.setVisibility(View.GONE);
        layoutCertificateID.setVisibility(View.GONE);

        // Example: config "0,8," splits into "0", "8" and "", so shape and stone weight are shown
        // and the empty piece is skipped. A key outside 0 to 11 matches no case and shows nothing.
        String searchConfig = SpCacheUtils.getSearchConfig();
        if (!TextUtils.isEmpty(searchConfig)) {
            String[] keys = TextUtils.split(searchConfig, ",");
            for (String key : keys) {
                if (!TextUtils.isEmpty(key)) {
                    switch (Integer.parseInt(key)) {
                        case 0:
                            layoutShape.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            layoutColor.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            layoutClear.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            layoutCut.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            layoutBuffing.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            layoutSymmetric.setVisibility(View.VISIBLE);
                            break;
                        case 6:
                            layoutFluorescence.setVisibility(View.VISIBLE);
                            break;
                        case 7:
                            layoutCertificate.setVisibility(View.VISIBLE);
                            break;
                        case 8:
                            layoutStoneWeight.setVisibility(View.VISIBLE);
                            break;
                        case 9:
                            layoutPrice.setVisibility(View.VISIBLE);
                            break;
                        case 10:
                            layoutBarcode.setVisibility(View.VISIBLE);
                            break;
                        case 11:
                            layoutCertificateID.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        } else {//未配置时全部显示
            layoutShape.setVisibility(View.VISIBLE);
            layoutColor.setVisibility(View.VISIBLE);
            layoutClear.setVisibility(View.VISIBLE);
            layoutCut.setVisibility(View.VISIBLE);
            layoutBuffing.setVisibility(View.VISIBLE);
            layoutSymmetric.setVisibility(View.VISIBLE);
            layoutFluorescence.setVisibility(View.VISIBLE);
            layoutCertificate.setVisibility(View.VISIBLE);
            layoutStoneWeight.setVisibility(View.VISIBLE);
            layoutPrice.setVisibility(View.VISIBLE);
            layoutBarcode.setVisibility(View.VISIBLE);
            layoutCertificateID.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each name is "low-high"; onAfterChoosePublic splits it at '-' to fill the start and end
     * weight fields. The keys are used only to preselect the previous choice.
     */
    private void initStoneWeightData() {
        mListStoneWeight.add(new BaseSpinnerVO(0, "0.1-0.19", "0", ""));
        mListStoneWeight.add(new BaseSpinnerVO(1, "0.2-0.29", "1", ""));
        mListStoneWeight.add(new BaseSpinnerVO(2, "0.3-0.39", "2", ""));
        mListStoneWeight.add(new BaseSpinnerVO(3, "0.4-0.49", "3", ""));
        mListStoneWeight.add(new BaseSpinnerVO(4, "0.5-0.59", "4", ""));
        mListStoneWeight.add(new BaseSpinnerVO(5, "0.6-0.69", "5", ""));
        mListStoneWeight.add(new BaseSpinnerVO(6, "0.7-0.79", "6", ""));
        mListStoneWeight.add(new BaseSpinnerVO(7, "0.8-0.89", "7", ""));
        mListStoneWeight.add(new BaseSpinnerVO(8, "0.9-0.99", "8", ""));
        mListStoneWeight.add(new BaseSpinnerVO(9, "1.0-1.09", "9", ""));
        mListStoneWeight.add(new BaseSpinnerVO(10, "1.1-1.49", "10", ""));
        mListStoneWeight.add(new BaseSpinnerVO(11, "1.5-1.99", "11", ""));
        mListStoneWeight.add(new BaseSpinnerVO(12, "2.0-2.99", "12", ""));
        mListStoneWeight.add(new BaseSpinnerVO(13, "3.0-3.99", "13", ""));
        mListStoneWeight.add(new BaseSpinnerVO(14, "4.0-4.99", "14", ""));
        mListStoneWeight.add(new BaseSpinnerVO(15, "5.0-20", "15", ""));
    }

    /**
     * Same "low-high" format as the weight presets, split into the two price fields when picked.
     */
    private void initPriceData() {
        mListPrice.add(new BaseSpinnerVO(0, "0-499", "0", ""));
        mListPrice.add(new BaseSpinnerVO(1, "500-999", "1", ""));
        mListPrice.add(new BaseSpinnerVO(2, "1000-1499", "2", ""));
        mListPrice.add(new BaseSpinnerVO(3, "1500-1999", "3", ""));
        mListPrice.add(new BaseSpinnerVO(4, "2000-2999", "4", ""));
        mListPrice.add(new BaseSpinnerVO(5, "3000-3999", "5", ""));
        mListPrice.add(new BaseSpinnerVO(6, "4000-4999", "6", ""));
        mListPrice.add(new BaseSpinnerVO(7, "5000-5999", "7", ""));
        mListPrice.add(new BaseSpinnerVO(8, "6000-6999", "8", ""));
        mListPrice.add(new BaseSpinnerVO(9, "7000-7999", "9", ""));
        mListPrice.add(new BaseSpinnerVO(10, "8000-8999", "10", ""));
        mListPrice.add(new BaseSpinnerVO(11, "9000-9999", "11", ""));
        mListPrice.add(new BaseSpinnerVO(12, "10000-15000", "12", ""));
        mListPrice.add(new BaseSpinnerVO(13, "15000-20000", "13", ""));
        mListPrice.add(new BaseSpinnerVO(14, "20000-100000", "14", ""));
    }

    /**
     * Result of the single-choice picker; codes 82 and 83 match the ones used by btnWeight and
     * btnPrice. Example: picking "1.1-1.49" sets the weight start to 1.1 and the end to 1.49. A
     * name that does not split into exactly two parts leaves the fields unchanged, though the
     * choice is still stored for preselection.
     */
    @Override
    protected void onAfterChoosePublic(BaseSpinnerVO choice, int requestCode) {
        switch (requestCode) {
            case 82://石重
                mStoneWeightVO = choice;
                if (choice != null && choice.getName() != null) {
                    String[] array = choice.getName().split("-");
                    if (array.length == 2) {
                        etWeightStart.setText(array[0]);
                        etWeightEnd.setText(array[1]);
                    }
                }
                break;
            case 83://价格
                mPriceVO = choice;
                if (choice != null && choice.getName() != null) {
                    String[] array = choice.getName().split("-");
                    if (array.length == 2) {
                        etPriceStart.setText(array[0]);
                        etPriceEnd.setText(array[1]);
                    }
                }
                break;
        }
    }

    /**
     * Reads only sections whose layout is visible. A hidden section leaves its condition field
     * unset, even if items in it were selected or text was typed earlier.
     */
    private void query() {
        SearchDiamondConditionVO condition = new SearchDiamondConditionVO();
        if (mCondition != null) {
            condition.setMode(mCondition.getsType());
            condition.setClassId(mCondition.getClasse_id());
        }
        // The weight unit is always "ct", whatever was typed in the weight fields.
        condition.setWgtUnit("ct");
        condition.setShopId(SpCacheUtils.getShopId());

        // Joins the names of the selected items with commas and then removes the trailing comma:
        // selecting two shapes gives "A,B", and selecting none gives "". The grids below follow
        // the same pattern.
        if (layoutShape.getVisibility() == View.VISIBLE) {
            StringBuilder sb = new StringBuilder();
            for (BaseSpinnerVO vo : mListShape) {
                if (vo.isSelect()) {
                    sb.append(vo.getName());
                    sb.append(",");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            condition.setShape(sb.toString());
        }
        if (layoutColor.getVisibility() == View.VISIBLE) {
            StringBuilder sb = new StringBuilder();
            for (BaseSpinnerVO vo : mListColor) {
                if (vo.isSelect()) {
                    sb.append(vo.getName());
                    sb.append(",");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            condition.setColor(sb.toString());
        }
        if (layoutClear.getVisibility() == View.VISIBLE) {
            StringBuilder sb = new StringBuilder();
            for (BaseSpinnerVO vo : mListClear) {
                if (vo.isSelect()) {
                    sb.append(vo.getName());
                    sb.append(",");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            condition.setClarity(sb.toString());
        }
        if (layoutCut.getVisibility() == View.VISIBLE) {
            StringBuilder sb = new StringBuilder();
            for (BaseSpinnerVO vo : mListCut) {
                if (vo.isSelect()) {
                    sb.append(vo.getName());
                    sb.append(",");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            condition.setCut(sb.toString());
        }
        if (layoutBuffing.getVisibility() == View.VISIBLE) {
            StringBuilder sb = new StringBuilder();
            for (BaseSpinnerVO vo : mListBuffing) {
                if (vo.isSelect()) {
                    sb.append(vo.getName());
                    sb.append(",");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            condition.setPolish(sb.toString());
        }
        if (layoutSymmetric.getVisibility() == View.VISIBLE) {
            StringBuilder sb = new StringBuilder();
            for (BaseSpinnerVO vo : mListSymmetric) {
                if (vo.isSelect()) {
                    sb.append(vo.getName());
                    sb.append(",");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            condition.setSymmetry(sb.toString());
        }
        if (layoutFluorescence.getVisibility() == View.VISIBLE) {
            StringBuilder sb = new StringBuilder();
            for (BaseSpinnerVO vo : mListFluorescence) {
                if (vo.isSelect()) {
                    sb.append(vo.getName());
                    sb.append(",");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            condition.setFluorescenceDegree(sb.toString());
        }
        if (layoutCertificate.getVisibility() == View.VISIBLE) {
            StringBuilder sb = new StringBuilder();
            for (BaseSpinnerVO vo : mListCertificate) {
                if (vo.isSelect()) {
                    sb.append(vo.getName());
                    sb.append(",");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            condition.setQualityName(sb.toString());
        }
        // Builds the weight range text: start 0.5 and end 0.59 give "0.5,0.59"; start only gives
        // "0.5"; end only gives "0.59"; both empty give "". The text is sent as typed, without
        // numeric checks.
        if (layoutStoneWeight.getVisibility() == View.VISIBLE) {
            StringBuilder sb = new StringBuilder();
            String start = etWeightStart.getText().toString();
            String end = etWeightEnd.getText().toString();
            if (!TextUtils.isEmpty(start)) {
                sb.append(start);
                sb.append(",");
            }
            if (!TextUtils.isEmpty(end)) {
                sb.append(end);
            } else {//如果最后的end没有数据，删除最后一个逗号分隔
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
            }
            condition.setWgtZones(sb.toString());
        }
        // Same joining rules as the weight range, using the two price fields.
        if (layoutPrice.getVisibility() == View.VISIBLE) {
            StringBuilder sb = new StringBuilder();
            String start = etPriceStart.getText().toString();
            String end = etPriceEnd.getText().toString();
            if (!TextUtils.isEmpty(start)) {
                sb.append(start);
                sb.append(",");
            }
            if (!TextUtils.isEmpty(end)) {
                sb.append(end);
            } else {//如果最后的end没有数据，删除最后一个逗号分隔
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
            }
            condition.setSaleZones(sb.toString());
        }
        // The comma is added only when both barcodes are present: "A1" and "A9" give "A1,A9", and
        // either one alone gives just that value.
        if (layoutBarcode.getVisibility() == View.VISIBLE) {
            String barcodeStart = etBarcode.getText().toString();
            String barcodeEnd = etBarcodeS.getText().toString();
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(barcodeStart)) {
                sb.append(barcodeStart);
            }
            if (!TextUtils.isEmpty(barcodeEnd)) {
                if (!TextUtils.isEmpty(barcodeStart)) {
                    sb.append(",");
                }
                sb.append(barcodeEnd);
            }
            condition.setCode(sb.toString());
        }
        // Unlike the other fields, the certificate number is set only when the text is non-empty,
        // so an empty field leaves it unset instead of "".
        if (layoutCertificateID.getVisibility() == View.VISIBLE) {
            String certificateID = etCertificateID.getText().toString();
            if (!TextUtils.isEmpty(certificateID)) {
                condition.setCertificate(certificateID);
            }
        }

        // The finished condition goes into the bundle under "condition" for the fragment that
        // startNewFragment opens with code 581.
        Bundle bundle = new Bundle();
        bundle.putSerializable("condition", condition);
        startNewFragment(581, bundle);
    }

    @Override
    protected int getAction() {
        return 665;
    }

    @Override
    protected String getName() {
        return "查货";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
