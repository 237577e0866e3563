/*
 * Collects the scope of a job discount (branch shops, job positions, goods brands, classes,
 * material, style and price tags) through pop-up pickers, and hands the result to the next screen.
 * Each picker button fills a shared grid window from the base class with a source list and the
 * current selection, and the base class calls back into the onAfterChoose… methods, which replace
 * the matching selection list and show the chosen names. Shop, job and tag sources are held in
 * fields, while brand, class, material and style sources are read from the static cache on each
 * click. The top "next" button checks that shop, job and class selections are not empty, joins the
 * selected keys into comma strings on a JobDiscountVO, and starts another fragment with that
 * object and the job list.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.service.DownBaseInfoService;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.JobDiscountVO;
import com.jalreria.erp.vo.PositionVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.GoodsColorVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JobDiscountAddFragment extends BaseHasWindowMoreFragment {
    private TextView mBtnTopOther;
    private TextView mBtnTopOther2;

    private MyInputButton mSelectShop;
    private MyInputButton selectJob;

    private MyInputButton selectBrand;
    private MyInputButton selectClass;
    private MyInputButton selectQuality;
    private MyInputButton selectStyle;
    private MyInputButton selectLabel;

    /**
     * Single-choice material and style selections; they start as empty objects, so the null checks
     * in the next-step handler pass even when the user never picks one.
     */
    private BaseSpinnerVO mGoodsStyleVO = new BaseSpinnerVO();
    private BaseSpinnerVO mGoodsQuality = new BaseSpinnerVO();

    /**
     * Every shop from the static cache (source list); mShopList below holds only the current
     * selection.
     */
    private ArrayList<BaseSpinnerVO> mShopListAll = new ArrayList();
    private ArrayList<BaseSpinnerVO> mShopList = new ArrayList();

    /**
     * Selected and available lists pair up: mJobList/mJobAllList for positions and
     * mTagList/mTagAllList for price tags. The selection lists are replaced wholesale by the
     * choose callbacks.
     */
    private ArrayList<BaseSpinnerVO> mJobList = new ArrayList();
    private ArrayList<BaseSpinnerVO> mBrandList = new ArrayList();
    private ArrayList<BaseSpinnerVO> mClassList = new ArrayList();
    private ArrayList<BaseSpinnerVO> mJobAllList = new ArrayList();
    private ArrayList<BaseSpinnerVO> mTagAllList = new ArrayList();
    private ArrayList<BaseSpinnerVO> mTagList = new ArrayList();


    /**
     * Records which request is in flight so onUploadFinish knows how to parse the shared response
     * callback; it must be set before each request is sent.
     */
    private int mHttpType;


    /**
     * Tags passed to the multi-select grid and returned in the choose callbacks, so the switch
     * statements there can tell which picker produced the selection.
     */
    private static final int TYPE_SHOP = 4608;
    private static final int TYPE_JOB = 4610;
    private static final int TYPE_PRICE_LABEL = 4609;
    private static final int TYPE_BRAND = 4611;
    private static final int TYPE_CLASS = 4612;

    /**
     * Values for mHttpType, one per request this screen can issue.
     */
    private static final int HTTP_DOWN_TAGS = 4;
    private static final int HTTP_GET_NAME_LISTS = 5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached in mView, so views, listeners, grids and argument lists are built
        // only on the first call; later calls reuse them and do not add the "tag" and "role"
        // arguments to the lists a second time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_job_discount_add, container, false);
            initViews();
            initWindowGrid();

            initWindowMoreGrid();

            // The caller can pass ready lists of tags and job roles, which seed the picker sources
            // without a network request.
            Bundle arguments = getArguments();
            if (arguments != null) {
                ArrayList mytag = (ArrayList) arguments.getSerializable("tag");
                if (mytag != null)
                    mTagAllList.addAll(mytag);

                ArrayList role = (ArrayList) arguments.getSerializable("role");
                if (role != null)
                    mJobAllList.addAll(role);
            }
        }
        // When OtherUtil.isUpdateCheckMain() is true, the fragment closes itself right after
        // creation.
        if (OtherUtil.isUpdateCheckMain()) {
            closeFragment();
        }

        // Called after the layout is inflated, so the base class sees the populated mView.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * Starts a two-step load: it asks for base info of type "pTags", the reply goes through
     * onUploadFinish to httpDownTags, which then requests the job names.
     */
    private void initData() {
        mHttpType = HTTP_DOWN_TAGS;
        HashMap map = new HashMap<>();
        map.put("dType", "pTags");
        mBaseFragmentActivity.request(map, UrlType.GET_BASE_INFO, "...");
    }


    /**
     * Looks up the shared top-bar buttons from the host activity and the picker views, converts
     * cached shops into spinner items, and attaches a click listener to each picker.
     */
    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mBtnTopOther2 = mBaseFragmentActivity.getTopOtherButton2();

        mSelectShop = (MyInputButton) mView.findViewById(R.id.selectShop);
        selectJob = (MyInputButton) mView.findViewById(R.id.selectJob);
        selectBrand = (MyInputButton) mView.findViewById(R.id.selectBrand);
        selectClass = (MyInputButton) mView.findViewById(R.id.selectClass);
        selectQuality = (MyInputButton) mView.findViewById(R.id.selectQuality);
        selectStyle = (MyInputButton) mView.findViewById(R.id.selectStyle);
        selectLabel = (MyInputButton) mView.findViewById(R.id.selectLabel);

        // Shops are turned into key/name pairs: shop_id becomes the key that is later joined into
        // JobDiscountVO.shop_id, shop_name becomes the displayed text.
        List<BaseSpinnerVO> list = new ArrayList();

        ArrayList<ShopVO> shops = mCacheStaticUtil.getShop();
        if (shops != null) {
            for (ShopVO vo : shops) {
                BaseSpinnerVO base = new BaseSpinnerVO();
                base.setKey(vo.getShop_id());
                base.setName(vo.getShop_name());
                list.add(base);
            }
        }
        mShopListAll.addAll(list);
        mSelectShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMoreGridData(mShopListAll, TYPE_SHOP);
                setMoreSelectedGridData(mShopList);
                openOrCloseWindowMoreGrid("分销门店");
            }
        });

        // Only shop id "1" may choose shops. Any other shop gets its own id preselected and the
        // picker hidden, so the shop check in the next-step handler always passes for it.
        if ("1".equals(SpCacheUtils.getShopId())) {
            mSelectShop.setVisibility(View.VISIBLE);
        } else {
            mShopList.add(new BaseSpinnerVO(0, "", SpCacheUtils.getShopId(), ""));
            mSelectShop.setVisibility(View.GONE);
        }

        selectJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMoreGridData(mJobAllList, TYPE_JOB);
                setMoreSelectedGridData(mJobList);
                openOrCloseWindowMoreGrid("选择职位");
            }
        });


        selectBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMoreGridData(mCacheStaticUtil.getAllGoodsBrandSpinnerData(), TYPE_BRAND);
                setMoreSelectedGridData(mBrandList);
                openOrCloseWindowMoreGrid("商品品牌");
            }
        });

        selectClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMoreGridData(mCacheStaticUtil.getAllGoodsClassSpinnerData(), TYPE_CLASS);
                setMoreSelectedGridData(mClassList);
                openOrCloseWindowMoreGrid("商品分类");
            }
        });

        // Material and style use the single-choice grid and report back through
        // onAfterChooseQuality and onAfterChooseStyle rather than the multi-select callbacks.
        selectQuality.setOnClickListener(new View.OnClickListener() {//商品材质
            @Override
            public void onClick(View v) {
                setWindowGridData(mCacheStaticUtil.getAllGoodsQualitySpinnerData());
                setGridSelectedData(mGoodsQuality);
                openOrCloseWindowGrid("商品材质", 8);
            }
        });
        selectStyle.setOnClickListener(new View.OnClickListener() {//商品样式
            @Override
            public void onClick(View v) {
                setWindowGridData(mCacheStaticUtil.getAllGoodsStyleSpinnerData());
                setGridSelectedData(mGoodsStyleVO);
                openOrCloseWindowGrid("商品样式", 16);
            }
        });

        selectLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMoreGridData(mTagAllList, TYPE_PRICE_LABEL);
                setMoreSelectedGridData(mTagList);
                openOrCloseWindowMoreGrid("选择标签");
            }
        });

    }

    /**
     * The top buttons belong to the host activity and are shared between fragments, so they are
     * set up again on every resume: the second one is hidden and the first becomes "next" with
     * this screen's listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mBtnTopOther2 != null) {
            mBtnTopOther2.setVisibility(View.GONE);
        }
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("下一步");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shop, job and class are required, and they are checked in that order so only
                    // the first missing one is prompted. Brand, material, style and tag may be
                    // left empty.
                    if (mShopList.size() == 0) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择分销门店");
                        return;
                    }
                    if (mJobList.size() == 0) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择设置职位");
                        return;
                    }
                    if (mClassList.size() == 0) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择商品分类");
                        return;
                    }

                    // Each multi-selection is flattened to its keys joined by commas, with the
                    // trailing comma cut off. For example, keys 3 and 7 build "3,7," and are
                    // stored as "3,7"; an empty list stays "".
                    JobDiscountVO vo = new JobDiscountVO();
                    String shop_id = "";
                    for (BaseSpinnerVO shop : mShopList) {
                        shop_id += shop.getKey() + ",";
                    }
                    vo.setShop_id(shop_id.length() > 0 ? shop_id.substring(0, shop_id.length() - 1) : shop_id);

                    String class_id = "";
                    for (BaseSpinnerVO clazz : mClassList) {
                        class_id += clazz.getKey() + ",";
                    }
                    vo.setClass_id(class_id.length() > 0 ? class_id.substring(0, class_id.length() - 1) : class_id);

                    String brand_id = "";
                    for (BaseSpinnerVO brand : mBrandList) {
                        brand_id += brand.getKey() + ",";
                    }
                    vo.setBrand_id(brand_id.length() > 0 ? brand_id.substring(0, brand_id.length() - 1) : brand_id);

                    // Material and style store the key of the single chosen item. If the user
                    // never picked one, this is the key of the initial empty BaseSpinnerVO.
                    if (mGoodsQuality != null) {
                        vo.setMaterial(mGoodsQuality.getKey());
                    }

                    if (mGoodsStyleVO != null) {
                        vo.setVariety(mGoodsStyleVO.getKey());
                    }

                    String tag_id = "";
                    for (BaseSpinnerVO tag : mTagList) {
                        tag_id += tag.getKey() + ",";
                    }
                    vo.setTag(tag_id.length() > 0 ? tag_id.substring(0, tag_id.length() - 1) : tag_id);

                    // The next fragment receives the filled VO under "obj" and the full selected
                    // job list under "role", since the VO carries no job field here.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("obj", vo);
                    bundle.putSerializable("role", mJobList);
                    startNewFragment(1294, bundle);
                }
            });
        }
    }

    /**
     * Shared response callback from the host activity; mHttpType, set just before the matching
     * request, chooses the parser.
     */
    @Override
    public void onUploadFinish(String response) {

        switch (mHttpType) {
            case HTTP_DOWN_TAGS:
                httpDownTags(response);
                break;
            case HTTP_GET_NAME_LISTS:
                httpGetNameLists(response);
                break;
        }
    }

    /**
     * The tag reply is parsed with the goods-colour response type; each item's id and title become
     * a spinner key and name. A null response or null data adds nothing, but the job-name request
     * is still sent.
     */
    private void httpDownTags(String s) {
        DownBaseInfoService.ResponseGoodsColor response = JsonUtils.fromJson(s, DownBaseInfoService
                .ResponseGoodsColor.class);
        List<BaseSpinnerVO> list = new ArrayList<>();
        if (response != null) {
            List<GoodsColorVO> info = response.getData();
            if (info != null) {
                for (GoodsColorVO vo : info) {
                    BaseSpinnerVO base = new BaseSpinnerVO();
                    base.setKey(vo.getId());
                    base.setName(vo.getTitle());
                    list.add(base);
                }
            }
        }
        // Tags are appended, so they join any tags already passed in the "tag" argument.
        mTagAllList.addAll(list);
        getJobNames();
    }

    /**
     * Second request in the chain; mHttpType switches first, so its reply goes to
     * httpGetNameLists.
     */
    private void getJobNames() {
        mHttpType = HTTP_GET_NAME_LISTS;
        mBaseFragmentActivity.request("", UrlType.SET_JOB_NAME_LIST, "职位数据获取中...");
    }

    /**
     * Parses a JSON array of positions using a TypeToken, because the generic list type cannot be
     * given as a plain class. Each roleId and roleName becomes a picker key and name.
     */
    private void httpGetNameLists(String s) {
        Type type = new TypeToken<List<PositionVO>>() {
        }.getType();
        List<PositionVO> list = (List<PositionVO>) JsonUtils.fromJson(s, type);
        List<BaseSpinnerVO> list2 = new ArrayList<>();

        for (PositionVO vo : list) {
            BaseSpinnerVO base = new BaseSpinnerVO();
            base.setKey(vo.getRoleId());
            base.setName(vo.getRoleName());
            list2.add(base);
        }

        // Appended to any roles passed in the "role" argument, like the tags above.
        mJobAllList.addAll(list2);
    }

    /**
     * Replaces the shop selection with the picker result and shows the names comma-joined, e.g.
     * "A,B". An empty result clears both the list and the shown text.
     */
    @Override
    protected void onAfterChooseShopMore(ArrayList<BaseSpinnerVO> shops) {
        mShopList.clear();
        mShopList.addAll(shops);
        String name = "";
        for (BaseSpinnerVO shop : shops) {
            name += shop.getName() + ",";
        }
        name = name.length() > 0 ? name.substring(0, name.length() - 1) : name;
        mSelectShop.setInputValue(name);
    }


    /**
     * Handles tag and job selections the same way: it replaces the selection list and shows the
     * comma-joined names on the matching picker. Other type values are ignored.
     */
    @Override
    protected void onAfterChooseMore(ArrayList<BaseSpinnerVO> list, int type) {
        String name = "";
        switch (type) {
            case TYPE_PRICE_LABEL:
                mTagList.clear();
                mTagList.addAll(list);
                for (BaseSpinnerVO vo : list) {
                    name += vo.getName() + ",";
                }
                name = name.length() > 0 ? name.substring(0, name.length() - 1) : name;
                selectLabel.setInputValue(name);
                break;
            case TYPE_JOB:
                mJobList.clear();
                mJobList.addAll(list);
                for (BaseSpinnerVO vo : list) {
                    name += vo.getName() + ",";
                }
                name = name.length() > 0 ? name.substring(0, name.length() - 1) : name;
                selectJob.setInputValue(name);
                break;
        }
    }

    /**
     * Every multi-select grid reports here. Brand and class are handled inline, while shop, tag
     * and job are forwarded to the handlers above so each selection is updated in one place.
     */
    @Override
    protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> list, int type) {
        String name = "";
        switch (type) {
            case TYPE_BRAND:
                mBrandList.clear();
                mBrandList.addAll(list);
                for (BaseSpinnerVO vo : list) {
                    name += vo.getName() + ",";
                }
                name = name.length() > 0 ? name.substring(0, name.length() - 1) : name;
                selectBrand.setInputValue(name);
                break;

            case TYPE_CLASS:
                mClassList.clear();
                mClassList.addAll(list);
                for (BaseSpinnerVO vo : list) {
                    name += vo.getName() + ",";
                }
                name = name.length() > 0 ? name.substring(0, name.length() - 1) : name;
                selectClass.setInputValue(name);
                break;

            case TYPE_SHOP:
                onAfterChooseShopMore(list);
                break;

            case TYPE_PRICE_LABEL:
                onAfterChooseMore(list, TYPE_PRICE_LABEL);
                break;

            case TYPE_JOB:
                onAfterChooseMore(list, TYPE_JOB);
                break;

        }

    }

    /**
     * Stores the chosen style and shows its name. It is read again only when the next button
     * builds the VO.
     */
    @Override
    protected void onAfterChooseStyle(BaseSpinnerVO vo) {
        mGoodsStyleVO = vo;
        selectStyle.setInputValue(vo.getName());
    }

    /**
     * Same as for style, but for the material picker.
     */
    @Override
    protected void onAfterChooseQuality(BaseSpinnerVO vo) {
        mGoodsQuality = vo;
        selectQuality.setInputValue(vo.getName());
    }

    /**
     * Fixed action number for this screen, returned to the base class.
     */
    @Override
    protected int getAction() {
        return 1293;
    }


    @Override
    protected String getName() {
        return "新增职位折扣";
    }


}
