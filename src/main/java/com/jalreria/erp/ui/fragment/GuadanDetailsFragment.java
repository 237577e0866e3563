/*
 * Shows one bill passed in through the fragment arguments, lists its goods, and lets the user load
 * the bill back into retail with the activity's top button. Arguments give the bill object and a
 * cashier flag, and setViewsValues fills the header and requests the goods list. Every server
 * reply arrives in onUploadFinish, which picks a handler from mHttpType, so each request method
 * sets mHttpType just before calling request. Loading goes through upData, which may first query
 * the bill's member and cache the card before the load request is sent.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.DestoryBillAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.OldGoodsVO;
import com.jalreria.erp.vo.RetailGiftGoodsVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.RetailGoodsMainVO;
import com.jalreria.erp.vo.ReturnBillVO;
import com.jalreria.erp.vo.VipVO;
import com.jalreria.erp.vo.response.ResponsePreSaleOrSaleSurveyVO;
import com.jalreria.erp.vo.response.ResponseVipQueryVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the adapter listener so that picture taps on goods rows come back to
 * onDestoryBillLookPicture.
 */
public class GuadanDetailsFragment extends BaseFragment implements DestoryBillAdapter.IDestoryBillAdapterListener {
    // 单据列表
    private static final int HTTP_QUERY_BILL = 1;
    // 具体单据信息
    private static final int HTTP_QUERY_GOODS = 2;
    // 获取消单id
    private static final int HTTP_DESTORY = 3;
    // 更新会员卡
    private static final int HTTP_FLUSHCARD = 4;
    // 生成预售单
    private static final int HTTP_GENERATE = 5;
    // 挂单明细
    private MyTitleTextView mTvPhone;
    private MyTitleTextView mTvDocumentMan;
    private MyTitleTextView mTvBillNo;
    private MyTitleTextView mTvMoney;
    private MySwipeListView mListView;
    // 挂单内容
    private EditText mEtBody;
    // 确定按钮
    private TextView mBtnConfrim;
    // 消单信息
    private ResponsePreSaleOrSaleSurveyVO goodVo;
    // 购买时间
    private MyTitleTextView mTvBillDate;
    // 会员
    private MyTitleTextView mTvCustom;
    // 接口类型
    private int mHttpType;
    // 挂单列表集合数据
    private ArrayList<BaseVO> mListData = new ArrayList<>();
    /**
     * Built over mListData itself, so the handlers change that list in place and then call
     * notifyDataSetChanged.
     */
    private DestoryBillAdapter mAdapter;
    // 收银首页的挂单单据，如果为true不走正常消单模式，走一直到结账的模式
    private boolean mIsCashier = false;

    /**
     * The arguments are read on every call, but initViews runs only when mView is first inflated,
     * so a reused view does not request the goods list again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mIsCashier = bundle.getBoolean("isCashier", false);
            // goodVo must be present, because setViewsValues reads it straight after inflation.
            goodVo = (ResponsePreSaleOrSaleSurveyVO) bundle.getSerializable("obj");
        }
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_guadan_details, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        // The top button belongs to the hosting activity, which is why onResume sets its text and
        // listener and onPause clears the text.
        mBtnConfrim = mBaseFragmentActivity.getTopOtherButton();
        mTvBillNo = (MyTitleTextView) mView.findViewById(R.id.tvBillId);
        mTvBillDate = (MyTitleTextView) mView.findViewById(R.id.tvBillDate);
        mTvMoney = (MyTitleTextView) mView.findViewById(R.id.tvMoney);
        mTvCustom = (MyTitleTextView) mView.findViewById(R.id.tvCustom);
        mTvPhone = (MyTitleTextView) mView.findViewById(R.id.tvPhone);
        mTvDocumentMan = (MyTitleTextView) mView.findViewById(R.id.tvDocumentMan);
        mListView = mView.findViewById(R.id.list);
        mListView.setCalHeight(true);
        // Passing this as the listener routes picture taps back to this fragment.
        mAdapter = new DestoryBillAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);
        setViewsValues();
    }

    /**
     * 初始化，设置页面的值
     */
    private void setViewsValues() {
        mTvBillNo.setInputValue(goodVo.getBill_code());
        mTvBillDate.setInputValue(goodVo.getBill_time1());
        mTvMoney.setInputValue("￥" + OtherUtil.formatDoubleKeep2(goodVo.getBill_money()));
        mTvCustom.setInputValue(goodVo.getMemberName());
        mTvPhone.setInputValue(goodVo.getMemberMobile());
        mTvDocumentMan.setInputValue(goodVo.getBill_user1_name());
        // 向服务器请求商品列表数据
        mHttpType = HTTP_QUERY_GOODS;
        StringBuffer sb = new StringBuffer();
        // For a bill id of 42 and a separator of "/", the suffix is "/42/lists".
        sb.append(File.separator).append(goodVo.getBill_id()).append(File.separator).append("lists");
        mBaseFragmentActivity.request("", UrlType.SALE_DOCUMENT_DETAIL_LIST, "商品查询中...", sb);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button comes from the activity and can be null, so every use of it is guarded.
        if (mBtnConfrim != null) {
            mBtnConfrim.setText("载入");
            mBtnConfrim.setVisibility(View.VISIBLE);
            mBtnConfrim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If retail already has pieces, the user must confirm before loading:
                    // confirming runs upData, and cancelling closes this fragment instead of only
                    // closing the dialog.
                    if (mCacheStaticUtil.getRetailOrReturnPiece() > 0) {
                        mPromptUtil.showDialog(mBaseFragmentActivity, "当前零售有数据，是否清除零售数据并载入", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPromptUtil.closeDialog();
                                upData();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPromptUtil.closeDialog();
                                closeFragment();
                            }
                        });
                    } else {
                        upData();
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBtnConfrim != null) {
            // Only the text is reset; the visibility and the click listener stay as onResume left
            // them.
            mBtnConfrim.setText("");
        }
    }

    /**
     * 判断是否需要更新会员卡信息
     */
    private void upData() {
        // 是否涉及会员
        String phone = goodVo.getMemberMobile();
        // 涉及会员
        if (!TextUtils.isEmpty(phone)) {
            // 查询当前载入单据是否多刷过该会员，如果未刷过，则再次刷一遍该会员
            VipVO payCardVip = SpCacheUtils.getPayCardVip();
            // The member is queried again unless the cached card holds the same mobile as the
            // bill. A missing cache, an empty cached mobile or another mobile ("A" against "B")
            // all go to flushVipCard, while "A" against "A" loads at once.
            if (payCardVip == null) {
                flushVipCard(phone);
            } else {
                String phone2 = payCardVip.getMemberMobile();
                if (TextUtils.isEmpty(phone2)) {
                    flushVipCard(phone);
                } else {
                    if (phone.equals(phone2)) {
                        reallyUpData();
                    } else {
                        flushVipCard(phone);
                    }
                }
            }
        } else {
            // A bill with no member mobile skips the member step entirely.
            reallyUpData();
        }
    }

    /**
     * 生成预售单
     */
    private void reallyUpData() {
        // The reply to this request is handled by httpGenerate.
        mHttpType = HTTP_GENERATE;
        StringBuffer sb = new StringBuffer();
        // The load path is only the bill id, for example "/42".
        sb.append(File.separator).append(goodVo.getBill_id());
        mBaseFragmentActivity.request("", UrlType.PRESALE_LOAD, "商品载入中...", sb);
    }

    /**
     * 刷卡
     */
    private void flushVipCard(String phone) {
        // This starts a two-step chain: the reply goes to httpFlushCard, which then sends the load
        // request.
        mHttpType = HTTP_FLUSHCARD;
        StringBuffer sb = new StringBuffer();
        sb.append(File.separator).append(phone);
        mBaseFragmentActivity.request("", UrlType.VIP_QUERY, "客户信息查询中...", sb);
    }

    /**
     * 生成预售单结束
     */
    private void httpGenerate(String data) {
        // The reply is parsed as a generic map, so "state" must be a JSON boolean for the cast
        // below to work.
        HashMap<String, Object> backVo = JsonUtils.fromJson(data, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean state = (boolean) backVo.get("state");
        if (state) {
            // On success the fragment stack is unwound to the first fragment before the activity
            // itself is closed.
            closeFragmentToFirstActivityFragment();
            mBaseFragmentActivity.closeActivity();
        } else {
            String msg = (String) backVo.get("msg");
            // A blank server message falls back to a fixed failure text.
            if (TextUtils.isEmpty(msg)) {
                msg = "载入失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * 刷会员
     */
    private void httpFlushCard(String data) {
        ResponseVipQueryVO backVO = JsonUtils.fromJson(data, ResponseVipQueryVO.class);
        // The member is cached only when the query succeeds, but the load request is sent in
        // either case, so a failed lookup leaves the earlier cached card in place.
        if (backVO.isState()) {
            SpCacheUtils.setPayCardVip(backVO.getData());
        }
        reallyUpData();
    }

    /**
     * 请求服务器接口完成
     */
    @Override
    public void onUploadFinish(String data) {
        super.onUploadFinish(data);
        // mHttpType holds the type of the most recent request, and any other value is ignored.
        switch (mHttpType) {
            case HTTP_DESTORY:
                httpDestory(data);
                break;
            case HTTP_QUERY_BILL:
                httpQueryBillFinish(data);
                break;
            case HTTP_QUERY_GOODS:
                httpQueryGoodsFinish(data);
                break;
            case HTTP_FLUSHCARD:
                httpFlushCard(data);
                break;
            case HTTP_GENERATE:
                httpGenerate(data);
                break;
            default:
                break;
        }
    }

    /**
     * 获取消单id完成
     */
    private void httpDestory(String data) {
        HashMap<String, Object> backVo = JsonUtils.fromJson(data, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean state = (boolean) backVo.get("state");
        if (state) {
            // On success "data" must be a string, and it is used as the id passed on below.
            String data2 = (String) backVo.get("data");
            // In cashier mode the id is stored in the shared cache and the fragment closes.
            // Otherwise another fragment opens with both the original bill id and the returned id.
            if (mIsCashier) {
                mCacheStaticUtil.setCashierDestoryBillId(data2);
                closeFragment();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("destoryBillId", goodVo.getBill_id());
                bundle.putString("desotryId", data2);
                bundle.putBoolean("closeTwo", true);
                startNewFragment(588, bundle);
            }
        } else {
            String msg = (String) backVo.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "消单失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * 商品查询完成结果
     */
    private void httpQueryGoodsFinish(String data) {
        // Clearing first keeps a repeated reply from doubling the rows.
        mListData.clear();
        RetailGoodsMainVO backVO = JsonUtils.fromJson(data, RetailGoodsMainVO.class);
        if (backVO != null) {
            // Rows are appended in a fixed order (nList, oList, othList, then srvList), and null
            // groups are skipped.
            if (backVO.getnList() != null) {
                mListData.addAll(backVO.getnList());
            }
            if (backVO.getoList() != null) {
                mListData.addAll(backVO.getoList());
            }
            if (backVO.getOthList() != null) {
                mListData.addAll(backVO.getOthList());
            }
            if (backVO.getSrvList() != null) {
                mListData.addAll(backVO.getSrvList());
            }
            mAdapter.notifyDataSetChanged();
        }
        // This runs even when parsing gives null, so the cleared list is still shown as empty.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 查询完成
     */
    private void httpQueryBillFinish(String data) {
        mEtBody.setText("");
        List<ReturnBillVO> returnVos = JsonUtils.fromJson(data, new TypeToken<List<ReturnBillVO>>() {
        }.getType());
        // Both a null result and an empty list lead to the same prompt.
        if (returnVos == null || returnVos.size() <= 0) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "未能查询到相关单据信息");
        }
    }

    /**
     * 点击图片进行相应操作
     */
    @Override
    public void onDestoryBillLookPicture(BaseVO vo) {
        // Goods rows and the other rows shown build different bundles for the image viewer, and
        // any other row type is ignored.
        if (vo instanceof RetailGoodsInfoVO) {// 商品
            RetailGoodsInfoVO goods = (RetailGoodsInfoVO) vo;
            Bundle bundle = new Bundle();
            // Any OldGoodsVO is looked up by its old-goods id instead of the goods id.
            if (vo instanceof OldGoodsVO) {
                OldGoodsVO oldVo = (OldGoodsVO) vo;
                bundle.putString("goods_id", oldVo.getOld_id());
            } else {
                bundle.putString("goods_id", goods.getGoods_id());
            }
            // Only the types "P" and "M" set goodsNew to true, and every other type, including
            // null, sets it to false.
            if ("P".equals(goods.getGoods_type()) || "M".equals(goods.getGoods_type())) {// 配件或者套装
                bundle.putBoolean("goodsNew", true);
            } else {
                bundle.putBoolean("goodsNew", false);
            }
            openImageLookActivity(bundle);
        } else if (vo instanceof RetailGiftGoodsVO) {// 外购
            RetailGiftGoodsVO otherVo = (RetailGiftGoodsVO) vo;
            Bundle bundle = new Bundle();
            bundle.putString("group", otherVo.getGroup_name());
            bundle.putString("fileId", otherVo.getFile_id());
            bundle.putString("type", otherVo.getImg_src());
            bundle.putBoolean("otherGoods", true);
            openImageLookActivity(bundle);
        }
    }

    /**
     * Declared with NeedPermission for writing external storage, and the bundle is passed
     * unchanged as the intent extras.
     */
    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void openImageLookActivity(Bundle bundle) {
        startActivity(new Intent(mBaseFragmentActivity, ImageLookActivity.class).putExtras(bundle));
    }

    /**
     * The action code and the name are fixed values that this fragment returns to the base class
     * through these overrides.
     */
    @Override
    protected int getAction() {
        return 593;
    }

    @Override
    protected String getName() {
        return "挂单详情";
    }

}
