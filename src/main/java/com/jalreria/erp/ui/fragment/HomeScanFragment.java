/*
 * Acts on results from the home-screen scanner. A scanned string carrying a web login token signs
 * the web client in; any other string is looked up as a goods code, and a HashMap of params is
 * sent as a goods query directly. Scan results arrive through closeFragment via getFragmentObj.
 * Query and login replies come back through the typed onUploadFinish overload, and the add-to-cart
 * reply through the untyped one keyed on mHttpType. When a query matches several items, a
 * WindowManager overlay lists them and a tap adds the chosen one.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.RetailWindowAdapter2;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.RetailZxingFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.RetailOtherGoodsVO;
import com.jalreria.erp.vo.ServiceGoodsQualityModifyVO;
import com.jalreria.erp.vo.ServiceGoodsVO;
import com.jalreria.erp.vo.response.BaseResponseTrackGoodsQueryVO;
import com.jalreria.erp.vo.response.ResponseRetailQueryVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Desc: 首页的扫描二维码 - 登录web端 / 商品扫码识别
 */

public class HomeScanFragment extends RetailZxingFragment implements RetailWindowAdapter2.IRetailWindowAdapterListener2 {

    private static final String TAG = "HomeScanFragment";
    /**
     * Codes 0x301, 0x303 and 0x304 travel with their request and return through
     * onUploadFinish(result, httpType); HTTP_SAVE_GOODS is matched through mHttpType instead.
     */
    private static final int HTTP_QUERY_CONDITION_SERCH = 0x301;
    private static final int HTTP_SAVE_GOODS = 0x302;
    private static final int HTTP_QUERY_GOODS = 0x303;
    private static final int HTTP_USER_QR_LOGIN = 0x304;

    // WindoManager
    private ListView mWindowManagerListView;
    private Button mWindowManagerBtnConfrim;
    private TextView mWindowManagerTvTitle;
    private View mWindowManagerView;
    private WindowManager.LayoutParams mWindowManagerParams;
    private WindowManager mWindowManager;
    /**
     * Shared with the overlay adapter; it can hold RetailGoodsInfoVO or RetailOtherGoodsVO items.
     */
    private ArrayList<BaseVO> mWindowListData = new ArrayList<>();
    /**
     * Last scanned code sent to the query. Its length decides how a service reply is parsed, and
     * it is null for map-based queries.
     */
    String mBarcode;
    private RetailWindowAdapter2 mWindowAdapter;
    /**
     * Tracks whether the overlay is attached, so that addView and removeView always alternate.
     */
    private boolean mIsWindowMangerShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The overlay is built on each view creation but stays detached until openOrCloseWindow
        // adds it.
        initWindow();
        Log.d(TAG, "onCreateView: ");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getAction() {
        return 1388;
    }


    /**
     * 往服务器加商品
     */
    private void addSellerShop(String goodsID) {
        // The goods id goes as a path segment, for example "/123", with idMode=1. The reply is
        // matched through mHttpType in the untyped onUploadFinish.
        mHttpType = HTTP_SAVE_GOODS;
        StringBuffer path = new StringBuffer();
        path.append(File.separator).append(goodsID);
        Map<String, String> params = new HashMap<>();
        params.put("idMode", "1");
        mBaseFragmentActivity.request(params, UrlType.SELLER_QUERY_ADD, "加入购物车商品信息...", path);
    }

    /**
     * 处理查询请求
     */
    private void httpQuerySearch(String result) {
        ResponseRetailQueryVO response = JsonUtils.fromJson(result, ResponseRetailQueryVO.class);
        // Length of the scanned code, or 0 when there is none.
        int l = 0;
        if (!TextUtils.isEmpty(mBarcode)) {
            l = mBarcode.length();
        }

        if (response.isState()) {
            int type = response.getExtend();
            String json;
            // Type 4 closes the fragment without adding anything.
            if (type == 4) {
                mWindowAdapter.notifyDataSetChanged();
                setFragmentObj(null);
                closeFragment();
                return;
            }
            // The data is re-serialized to JSON so it can be parsed into the class that matches
            // the type. Empty data returns and leaves the fragment open.
            json = JsonUtils.toJson(response.getData());
            if (TextUtils.isEmpty(json)) {
                return;
            }

            if (type == 1) {// 商品
                ArrayList<RetailGoodsInfoVO> list = JsonUtils.fromJson(json, new TypeToken<List<RetailGoodsInfoVO>>() {
                }.getType());
                if (list == null || list.size() <= 0) {
                    return;
                }
                // A single match is added at once; several matches are shown in the overlay so the
                // user can choose.
                if (list.size() == 1) {// 直接返回
                    addSellerShop(list.get(0).getGoods_id());
                } else {
                    mWindowListData.clear();
                    mWindowListData.addAll(list);
                    mWindowAdapter.notifyDataSetChanged();
                    openOrCloseWindow();
                }
            } else if (type == 2) {// 服务
                // For example, the barcode "123" is parsed as ServiceGoodsVO, while "12345" or a
                // map query (l = 0) is parsed as ServiceGoodsQualityModifyVO. Both yield a service
                // id for addSellerShop.
                if (l == 3) {
                    ServiceGoodsVO vo = JsonUtils.fromJson(json, ServiceGoodsVO.class);
                    addSellerShop(vo.getService_id());
                } else {
                    ServiceGoodsQualityModifyVO vo = JsonUtils.fromJson(json, ServiceGoodsQualityModifyVO.class);
                    addSellerShop(vo.getService_id());
                }
            } else if (type == 3) {// 其他分类商品
                ArrayList<RetailOtherGoodsVO> list = JsonUtils.fromJson(json, new TypeToken<List<RetailOtherGoodsVO>>() {
                }.getType());

                if (list == null || list.size() <= 0) {
                    return;
                }
                if (list.size() == 1) {// 直接返回
                    addSellerShop(list.get(0).getClass_id());
                } else {
                    mWindowListData.clear();
                    mWindowListData.addAll(list);
                    mWindowAdapter.notifyDataSetChanged();
                    openOrCloseWindow();
                }
            }
        } else {
            mSoundUtils.warn();
            String msg = response.getMsg();
            if (TextUtils.isEmpty(msg)) {
                msg = "商品不存在";
            }
            mBaseFragmentActivity.showToast(msg);
            setFragmentObj(null);
            closeFragment();
        }
    }

    /**
     * 网络请求结束
     */
    private void httpAddToCartFinish(String result) {
        // The fragment closes whatever the outcome; a null response closes it without a toast.
        BaseResponseTrackGoodsQueryVO response = JsonUtils.fromJson(result, BaseResponseTrackGoodsQueryVO.class);
        if (response != null) {
            if (!response.isState()) {
                String msg = response.getMsg();
                if (TextUtils.isEmpty(msg)) {
                    msg = "加入购物车失败";
                }
                mBaseFragmentActivity.showToast(msg);
            }
        }
        setFragmentObj(null);
        closeFragment();
    }

    /**
     * 处理登录结果
     */
    private void httpLogin2Web(String response) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> map = JsonUtils.fromJson(response, type);
        // A null map does nothing and the fragment stays open. Both branches call
        // super.closeFragment directly, skipping this class's override and its fragment-object
        // dispatch.
        if (map != null) {
            boolean state = (boolean) map.get("state");
            if (state) {
                mBaseFragmentActivity.showToast("授权成功");
                super.closeFragment();
            } else {
                mBaseFragmentActivity.showToast("二维码已失效，请刷新电脑登陆页面二维码。");
                super.closeFragment();
            }
        }
    }

    /**
     * 通过关键词查询商品
     */
    private void queryKeyword(String mBarcode) {
        // Remembers the code so httpQuerySearch can use its length.
        this.mBarcode = mBarcode;
        Map<String, String> params = new HashMap<>();
        params.put("code", mBarcode);
        mBaseFragmentActivity.request(params, UrlType.RETAIL_QUERY, "...", HTTP_QUERY_CONDITION_SERCH);
    }

    /**
     * 自动登陆web
     */
    private void login2Web(String qrCode) {
        Map<String, String> params = new HashMap<>();
        params.put("token", qrCode);
        // This request overload takes the message before the URL type; the code passed last
        // returns in the typed onUploadFinish.
        mBaseFragmentActivity.request(params, "自动登录中，请稍后...", UrlType.API_USER_QR_LOGIN, true, HTTP_USER_QR_LOGIN);
    }

    @Override
    public void onUploadFinish(String result) {
        // super runs first; only the add-to-cart reply is handled here.
        super.onUploadFinish(result);
        switch (mHttpType) {
            case HTTP_SAVE_GOODS:
                httpAddToCartFinish(result);
                break;
        }
    }

    @Override
    public void onUploadFinish(String result, int httpType) {
        switch (httpType) {
            case HTTP_QUERY_CONDITION_SERCH:
            case HTTP_QUERY_GOODS:
                httpQuerySearch(result);
                break;
            case HTTP_USER_QR_LOGIN:
                httpLogin2Web(result);
                break;
        }
    }

    @Override
    public void closeFragment() {
        // The object is cleared before dispatch, so when a handler later calls closeFragment the
        // object is null and super.closeFragment really closes.
        Object object = getFragmentObj();
        if (object != null) {
            setFragmentObj(null);
            if (object instanceof Boolean) { // 关闭按钮
                boolean mIsOpen = (boolean) object;
            } else if (object instanceof String) {
                String qrCode = (String) object;
                if (qrCode != null && qrCode.contains("Gold://qr-login?token")) {
                    qrCode = qrCode.replace("Gold://qr-login?token", "");
                    qrCode = qrCode.replace("=", "");
                    qrCode = qrCode.replace("=", "");
                    login2Web(qrCode);
                } else {
                    queryKeyword(qrCode);
                }
                return;
            } else if (object instanceof HashMap) {
                // Clearing mBarcode makes the later length check see 0.
                mBarcode = null;
                Map<String, String> params = (Map<String, String>) object;
                mBaseFragmentActivity.request(params, UrlType.RETAIL_QUERY, "商品查询中...", HTTP_QUERY_GOODS);
                return;
            }
        }
        super.closeFragment();
    }

    private void initWindow() {
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();
        // Matches the activity: the overlay also hides the status bar when the activity is
        // fullscreen.
        if (mBaseFragmentActivity.isFullScreen()) {
            // 去除状态栏
            mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParams.format = PixelFormat.RGBA_8888;

        // Inflated with no parent, because the view is attached through WindowManager rather than
        // a view group.
        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window, null);
        View mTopBackLayout = mWindowManagerView.findViewById(R.id.layoutTopBack);
        // Since the overlay is showing whenever this is tapped, the toggle closes it.
        mTopBackLayout.setOnClickListener(view -> openOrCloseWindow());
        mWindowManagerBtnConfrim = (Button) mWindowManagerView.findViewById(R.id.btnConfrim);
        mWindowManagerTvTitle = (TextView) mWindowManagerView.findViewById(R.id.tvTitle);
        mWindowManagerTvTitle.setText("请选择商品");
        // The confirm button is hidden; a choice is made by tapping a row.
        mWindowManagerBtnConfrim.setVisibility(View.GONE);
        mWindowManagerListView = (ListView) mWindowManagerView.findViewById(R.id.list);
        mWindowAdapter = new RetailWindowAdapter2(mBaseFragmentActivity, mWindowListData, this);
        mWindowManagerListView.setAdapter(mWindowAdapter);
    }

    /**
     * 打开 || 关闭
     */
    private void openOrCloseWindow() {
        if (mWindowManager != null) {
            if (mIsWindowMangerShow) {
                mWindowManager.removeView(mWindowManagerView);
            } else {
                mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
            }
            mIsWindowMangerShow = !mIsWindowMangerShow;
        }
    }

    @Override
    public void onRetailWindowClick(BaseVO vo) {
        // Each supported item type supplies its id through its own getter. The overlay closes
        // after any click, even for other types.
        if (vo instanceof RetailGoodsInfoVO) {
            RetailGoodsInfoVO goodsVO = (RetailGoodsInfoVO) vo;
            String goodsID = goodsVO.getGoods_id();
            addSellerShop(goodsID);
        } else if (vo instanceof RetailOtherGoodsVO) {
            RetailOtherGoodsVO goodsVO = (RetailOtherGoodsVO) vo;
            addSellerShop(goodsVO.getClass_id());
        }
        openOrCloseWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
