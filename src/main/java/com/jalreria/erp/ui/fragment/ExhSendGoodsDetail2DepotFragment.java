/*
 * Fragment for putting a shipping bill's goods into stock: the user picks a supplier, brand, shop,
 * depot and goods class, then confirms to send them with the bill id. On first view creation it
 * requests the supplier list; each selector button fills one shared grid window, and the pick
 * returns through onWindowGrid2MoreClick, keyed by a window tag, into one of the selection fields.
 * The activity's top button calls onSave, which checks the fields and sends the stock-in request.
 * Every response comes back through onUploadFinish and is routed by mHttpType, so it must be set
 * just before each request. A successful save sends a second request, and that reply closes the
 * fragment.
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
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.SupplierVO;
import com.jalreria.erp.vo.db.DepotVO;
import com.jalreria.erp.vo.response.ResponseSupplierVO;

import java.util.ArrayList;
import java.util.HashMap;

public class ExhSendGoodsDetail2DepotFragment extends BaseHasWindowFragment {
    /**
     * Request kinds stored in mHttpType; onUploadFinish routes a reply by the value set last, so
     * only one request at a time is told apart.
     */
    private static final int HTTP_SAVE = 6;
    /*
     * 所需数据字典：
     * 供应商：supplier
     */
    private static final int HTTP_DOWN_SUPPLIER = 7;
    private static final int HTTP_VARIETY_IMPORT = 24;
    private int mHttpType;
    MyInputButton btnSupplier, btnBrand, btnShop, btnDepot, btnClasses, btnMemo;
    private RadioGroup mRgTypeDepot;
    private RadioButton mRbProduct;
    private RadioButton mRbMaterial;
    private RadioGroup rgTypeCountPrice;
    private RadioButton rbPiece, rbWeight, rbGoldStone;
    private MyEditText etBuySeri;
    private TextView mBtnTopOther;
    /**
     * Bill id taken from the fragment arguments and sent as "sid" on save; it stays null when no
     * arguments were given.
     */
    String billId;

    /**
     * The window tags work out to 65537 (supplier), 65538 (brand), 65539 (shop), 65540 (depot) and
     * 65541 (class). Because they differ, onWindowGrid2MoreClick can tell which selector a pick
     * came from, and any other tag is passed to the superclass.
     */
    private static final int WINDOW_TYPE_SUPPLIER = (1 << 16) + 1;
    private static final int WINDOW_TYPE_SHOP = (1 << 16) + 3;
    private static final int WINDOW_TYPE_CLASS = (1 << 16) + 5;
    private static final int WINDOW_TYPE_DEPOT = (1 << 16) + 4;

    /**
     * Filled by httpDownSupplier. The supplier button hands this same list to the grid, so the
     * grid is empty until the supplier reply has arrived.
     */
    ArrayList<BaseSpinnerVO> listSpinnerSupplier = new ArrayList<BaseSpinnerVO>();
    /**
     * Current picks; null means not chosen yet, and onSave refuses to send while any of the five
     * is null.
     */
    BaseSpinnerVO supplierVo;
    private static final int WINDOW_TYPE_BRAND = (1 << 16) + 2;
    BaseSpinnerVO brandVO;
    BaseSpinnerVO shopVO;
    BaseSpinnerVO depotVO;
    BaseSpinnerVO classVO;

    @Override
    protected int getAction() {
        return 1354;
    }

    @Override
    protected String getName() {
        return "数据入库";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read on every call, so billId is refreshed even when the view already
        // exists.
        Bundle args = this.getArguments();
        if (args != null) {
            billId = args.getString("billId");
        }
        // The view is kept in mView, so inflation, listener setup and the supplier request happen
        // only the first time the view is created, not each time it is shown again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_exh_send_goods_detail2depot, container, false);
            initViews();
            initWindowGrid();
            // Set before the request so the reply goes to httpDownSupplier.
            mHttpType = HTTP_DOWN_SUPPLIER;
            HashMap<String, String> param = new HashMap<>();
            param.put("dType", "supplier");
            mBaseFragmentActivity.request(param, UrlType.GET_BASE_INFO, "供应商获取中...");

        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        etBuySeri = (MyEditText) mView.findViewById(R.id.etBuySeri);
        mRgTypeDepot = (RadioGroup) mView.findViewById(R.id.rgTypeDepot);
        mRbProduct = (RadioButton) mView.findViewById(R.id.rbProduct);
        mRbMaterial = (RadioButton) mView.findViewById(R.id.rbMaterial);
        // The checked button gets white text and the other goes back to #00adef. The listener runs
        // only when the checked button changes, so the colors before the first change come from
        // the layout.
        mRgTypeDepot.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbProduct:
                        mRbProduct.setTextColor(Color.WHITE);
                        mRbMaterial.setTextColor(Color.parseColor("#00adef"));
                        break;
                    case R.id.rbMaterial:
                        mRbProduct.setTextColor(Color.parseColor("#00adef"));
                        mRbMaterial.setTextColor(Color.WHITE);
                        break;
                    default:
                        break;
                }

            }
        });

        rgTypeCountPrice = (RadioGroup) mView.findViewById(R.id.rgTypeCountPrice);
        rbPiece = (RadioButton) mView.findViewById(R.id.rbPiece);
        rbWeight = (RadioButton) mView.findViewById(R.id.rbWeight);
        rbGoldStone = (RadioButton) mView.findViewById(R.id.rbGoldStone);
        // Same coloring rule for the three pricing-mode buttons: the checked one is white and the
        // other two are #00adef.
        rgTypeCountPrice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbPiece:
                        rbPiece.setTextColor(Color.WHITE);
                        rbWeight.setTextColor(Color.parseColor("#00adef"));
                        rbGoldStone.setTextColor(Color.parseColor("#00adef"));
                        break;
                    case R.id.rbGoldStone:
                        rbPiece.setTextColor(Color.parseColor("#00adef"));
                        rbGoldStone.setTextColor(Color.WHITE);
                        rbWeight.setTextColor(Color.parseColor("#00adef"));
                        break;
                    case R.id.rbWeight:
                        rbPiece.setTextColor(Color.parseColor("#00adef"));
                        rbWeight.setTextColor(Color.WHITE);
                        rbGoldStone.setTextColor(Color.parseColor("#00adef"));
                        break;
                    default:
                        break;
                }
            }
        });

        // 供应商
        btnSupplier = (MyInputButton) mView.findViewById(R.id.btnSupplier);
        btnSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every selector reloads the shared grid with its own list and marks its current
                // pick before opening. The tag passed here tells the callback which field to fill.
                setWindowGridData(listSpinnerSupplier);
                setGridSelectedData(supplierVo);
                openOrCloseWindowGrid("供应商", WINDOW_TYPE_SUPPLIER);
            }
        });

        // 入库品牌
        btnBrand = (MyInputButton) mView.findViewById(R.id.btnBrand);
        btnBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(mCacheStaticUtil.getAllGoodsBrandSpinnerData());
                setGridSelectedData(brandVO);
                openOrCloseWindowGrid("入库品牌", WINDOW_TYPE_BRAND);
            }
        });

        // 入库门店
        btnShop = (MyInputButton) mView.findViewById(R.id.btnShop);
        btnShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shops are turned into spinner items with the shop name as the shown text and the
                // shop id as the key. That key later fills shop_id and is compared when the shop
                // changes.
                ArrayList<ShopVO> shopLists = mCacheStaticUtil.getShop();
                ArrayList<BaseSpinnerVO> shops = new ArrayList<>();
                for (ShopVO shop : shopLists) {
                    shops.add(new BaseSpinnerVO(0, shop.getShop_name(), shop.getShop_id(), ""));
                }
                setWindowGridData(shops);
                setGridSelectedData(shopVO);
                openOrCloseWindowGrid("入库门店", WINDOW_TYPE_SHOP);
            }
        });

        //入库仓库
        btnDepot = (MyInputButton) mView.findViewById(R.id.btnDepot);
        btnDepot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Depots depend on the chosen shop. With no shop chosen, or a shop with no depots,
                // the click does nothing and shows no prompt.
                if (shopVO != null) {
                    ArrayList<DepotVO> mDepotVOList = mCacheStaticUtil.getDepotByShopId(shopVO.getKey());
                    if (mDepotVOList != null && mDepotVOList.size() > 0) {
                        ArrayList<BaseSpinnerVO> mData = new ArrayList<>();
                        for (DepotVO mDepotVO : mDepotVOList) {
                            mData.add(new BaseSpinnerVO(0, mDepotVO.getDepot_name(), mDepotVO.getDepot_id(), ""));
                        }
                        setWindowGridData(mData);
                        setGridSelectedData(depotVO);
                        openOrCloseWindowGrid("入库仓库", WINDOW_TYPE_DEPOT);
                    }

                }
            }
        });

        //商品分类
        btnClasses = (MyInputButton) mView.findViewById(R.id.btnClasses);
        btnClasses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(mCacheStaticUtil.getAllGoodsClassSpinnerData());
                setGridSelectedData(classVO);
                openOrCloseWindowGrid("商品分类", WINDOW_TYPE_CLASS);
            }
        });
        // 入库备注
        btnMemo = (MyInputButton) mView.findViewById(R.id.btnMemo);
        btnMemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the note window with the current memo text; the text the user enters comes
                // back through onAfterChooseNote.
                initWindowNote("入库备注", btnMemo.getInputValue(), 0);
            }
        });

        // These five fields are marked as required, and onSave checks the same five.
        btnSupplier.setMust(true);
        btnBrand.setMust(true);
        btnShop.setMust(true);
        btnDepot.setMust(true);
        btnClasses.setMust(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top button belongs to the activity. onResume gives it this label and a save handler
        // each time, and onPause hides and blanks it so it does not stay on screen with this label
        // after the fragment leaves the foreground.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("确定入库");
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
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void onSave() {
        // Checks run in order; the first missing pick shows its prompt and returns, so no request
        // is sent.
        if (supplierVo == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择供应商");
            return;
        }

        if (brandVO == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择入库品牌");
            return;
        }
        if (shopVO == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择入库门店");
            return;
        }

        if (depotVO == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择入库仓库");
            return;
        }

        if (classVO == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择商品分类");
            return;
        }
        mHttpType = HTTP_SAVE;
        HashMap<String, String> param = new HashMap<>();
        // s_mode is "0" for piece, "1" for weight and "2" for gold-stone. If no button is checked,
        // the key is left out of the request.
        if (rbPiece.isChecked()) {
            param.put("s_mode", "0");
        } else if (rbWeight.isChecked()) {
            param.put("s_mode", "1");
        } else if (rbGoldStone.isChecked()) {
            param.put("s_mode", "2");

        }
        param.put("sid", billId);
        // Serial and memo are sent as typed and may be empty; every other id comes from the getKey
        // of a pick already checked above.
        param.put("serial", etBuySeri.getInputValue());
        param.put("client_id", supplierVo.getKey());
        param.put("brand_id", brandVO.getKey());
        param.put("shop_id", shopVO.getKey());
        param.put("depot_id", depotVO.getKey());
        param.put("cls_id", classVO.getKey());
        param.put("memo", btnMemo.getInputValue());
        mBaseFragmentActivity.request(param, "发货数据单据获取中...",UrlType.SEND_BILL_STOCK_IN);

    }

    @Override
    public void onUploadFinish(String result) {
        // Routes the reply by the request kind set last; an unknown value is ignored.
        switch (mHttpType) {
            case HTTP_DOWN_SUPPLIER:
                httpDownSupplier(result);
                break;
            case HTTP_SAVE:
                httpSave(result);
                break;
            case HTTP_VARIETY_IMPORT:
                httpVarietyImport(result);
                break;
            default:
                break;
        }
    }

    private void httpVarietyImport(String result) {
        // The import reply is only logged. The activity is given a true flag through
        // setFragmentObj and the fragment closes, whatever the result text says.
        LogUtil.printGlobalLog(result);
        mBaseFragmentActivity.setFragmentObj(true);
        closeFragment();
    }


    private void httpSave(String result) {
        boolean state = false;
        String msg = "保存失败";
        // An empty reply shows the default failure text and sends nothing further.
        if (TextUtils.isEmpty(result)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
            return;
        }

        HashMap<String, Object> resultMap = (HashMap<String, Object>) JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // The reply is parsed as a generic map and "state" is read as a Boolean. When it is true,
        // a follow-up request with check_mode=1 is sent, so the fragment closes only after that
        // second reply.
        state = (Boolean) resultMap.get("state");
        if (state) {
            mHttpType = HTTP_VARIETY_IMPORT;
            HashMap<String, String> param = new HashMap<>();
            param.put("check_mode", "1");
            mBaseFragmentActivity.request(param, UrlType.SYSTEM_DICTIONARY_VARIETY_IMPORT, "");

        } else {
            // The server's "msg" is shown when it is not empty; otherwise the default failure text
            // is shown.
            msg = (String) resultMap.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "保存失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }

    }

    protected void httpDownSupplier(String result) {
        // Cleared first so a repeated reply does not duplicate entries. If parsing yields null, or
        // the data list is null, the list stays empty.
        listSpinnerSupplier.clear();
        ResponseSupplierVO responseSupplierVO = JsonUtils.fromJson(result, ResponseSupplierVO.class);
        if (responseSupplierVO != null) {
            if (responseSupplierVO.getData() != null) {

                ArrayList<SupplierVO> supplierVos = responseSupplierVO.getData();
                ArrayList<BaseSpinnerVO> tempSpinners = new ArrayList<BaseSpinnerVO>();
                for (SupplierVO supplierVO : supplierVos) {
                    // The supplier id becomes the key, which onSave later sends as client_id, and
                    // the title becomes the shown name.
                    BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
                    spinnerVO.setKey(supplierVO.getId());
                    spinnerVO.setName(supplierVO.getTitle());
                    tempSpinners.add(spinnerVO);
                }
                listSpinnerSupplier.addAll(tempSpinners);
            }
        }
    }

    @Override
    protected void onAfterChooseNote(String note, int tag) {
        // Writes the entered note back into the memo field; the tag is not used.
        btnMemo.setInputValue(note);
    }

    @Override
    public void onWindowGrid2MoreClick(BaseSpinnerVO baseSpinnerVO, int tag) {
        if (tag == WINDOW_TYPE_SUPPLIER) {
            // Each branch closes the grid first, then stores the pick and shows its name on the
            // matching button.
            openOrCloseWindowGrid(null, 0);
            supplierVo = baseSpinnerVO;
            btnSupplier.setInputValue(baseSpinnerVO.getName());
        } else if (tag == WINDOW_TYPE_BRAND) {
            openOrCloseWindowGrid(null, 0);
            brandVO = baseSpinnerVO;
            btnBrand.setInputValue(baseSpinnerVO.getName());
        } else if (tag == WINDOW_TYPE_SHOP) {
            openOrCloseWindowGrid(null, 0);
            // Changing the shop clears the depot because depots belong to a shop. Example: with
            // shop A and depot D1 chosen, picking shop B sets depotVO to null and blanks the depot
            // field, while picking A again (same key) keeps D1.
            if (shopVO == null || !TextUtils.equals(shopVO.getKey(), baseSpinnerVO.getKey())) {
                depotVO = null;
                btnDepot.setInputValue("");
            }
            shopVO = baseSpinnerVO;
            btnShop.setInputValue(baseSpinnerVO.getName());
        } else if (tag == WINDOW_TYPE_DEPOT) {
            openOrCloseWindowGrid(null, 0);
            depotVO = baseSpinnerVO;
            btnDepot.setInputValue(baseSpinnerVO.getName());
        } else if (tag == WINDOW_TYPE_CLASS) {
            openOrCloseWindowGrid(null, 0);
            classVO = baseSpinnerVO;
            btnClasses.setInputValue(baseSpinnerVO.getName());
        } else {
            super.onWindowGrid2MoreClick(baseSpinnerVO, tag);
        }
    }
}
