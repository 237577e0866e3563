/*
 * Shows one audited department expense bill and lets a user with rights reverse the audit.
 * onCreateView reads the bill from the arguments under "obj", inflates the layout once and
 * requests the full details. Every server reply arrives in onUploadFinish, which routes it by
 * mHttpType, the one field that records which request is outstanding. The details fill the views
 * and, for bills with child records, start an image request. The top-bar "反审" button sends an
 * unaudit request; on success the page closes and may open another page with the bill. Tapping the
 * image opens ImageLookActivity only after PermissionAspect checks the storage permission.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ImageVO;
import com.jalreria.erp.vo.ShopCostMainVO;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 类描述：部门费用(已审核)
 */
public class ShopCostAudit2Fragment extends BaseFragment {
    private TextView mTvName;//单号
    /**
     * Comes first from the arguments and is then replaced by the parsed detail reply in httpData;
     * its id feeds the detail, image and unaudit requests.
     */
    private ShopCostMainVO mainVO;
    private MyTitleTextView mTvSingleTime,//制单时间
            mTvSingleUser,//制单人
            mTvShop,//部门总店/分店
            mTvOutShop,//部门分店/数均
            mTvTypeName,//费用类型
            mTvMoney,//	费用金额
            mTvMemo,//	费用说明
            mTvAuditUser,//审核人
            mTvAuditTime,//审核时间
            mTvAuditMemo;//审核意见
    private ImageView imgViewDetail, imgViewAudit;

    /**
     * These are the only values mHttpType takes, and each request sets it just before calling
     * request so that the shared onUploadFinish callback can route the reply.
     */
    private static final int HTTP_SAVE = 1, HTTP_DATA = 17, HTTP_DATA_IMG = 19;//反审,获取详情,获取图片
    private int mHttpType;
    /**
     * Holds the first image of the bill once the image reply lists one; it is null until then, and
     * the click handler passes "shopCost" in that case.
     */
    private ImageVO imageVO;
    private TextView mBtnTopOther;
    private boolean mIsEdit = false;

    // 权限切面织入所需的连接点信息
    private static Annotation ajc$anno$0;
    /**
     * Static description of openImageLookActivity(Bundle), built once in the static initializer
     * and reused by Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ShopCostAudit2Fragment.java", ShopCostAudit2Fragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "openImageLookActivity", "com.jalreria.erp.ui.fragment.ShopCostAudit2Fragment",
                        "android.os.Bundle", "bundle", "", "void"), 126);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must carry the bill under "obj", because the detail request below reads
        // mainVO's id.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mainVO = (ShopCostMainVO) bundle.getSerializable("obj");
            if (mainVO != null) {
                mIsEdit = true;
            }
        }
        // mView is kept when the view is recreated, so inflation, view lookup and the first detail
        // request happen only on the first pass.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_shopcost_audit_2, container, false);
            initViews();
            mHttpType = HTTP_DATA;
            // The path parameter is the separator followed by the id; for example, id 42 gives
            // "/42" on Android.
            StringBuffer params = new StringBuffer(File.separator).append(mainVO.getId() + "");
            mBaseFragmentActivity.request("", UrlType.FINANCE_SHOP_FEE_BILL, "部门数据获取中...", params);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        // The host activity owns this top-bar button and other pages share it, so onResume sets it
        // up and onPause resets it.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mTvName = (TextView) mView.findViewById(R.id.tvName);//单号
        mTvSingleTime = (MyTitleTextView) mView.findViewById(R.id.tvSingleTime);//日期
        mTvSingleUser = (MyTitleTextView) mView.findViewById(R.id.tvSingleUser);//制单人
        mTvShop = (MyTitleTextView) mView.findViewById(R.id.tvShop);//部门总店/分店
        mTvOutShop = (MyTitleTextView) mView.findViewById(R.id.tvOutShop);//部门分店/数均
        mTvTypeName = (MyTitleTextView) mView.findViewById(R.id.tvTypeName);//费用类型
        mTvMoney = (MyTitleTextView) mView.findViewById(R.id.tvMoney);//	费用金额
        mTvMemo = (MyTitleTextView) mView.findViewById(R.id.tvMemo);//费用说明

        mTvAuditUser = (MyTitleTextView) mView.findViewById(R.id.tvAuditUser);//审核人
        mTvAuditTime = (MyTitleTextView) mView.findViewById(R.id.tvAuditTime);//审核时间
        mTvAuditMemo = (MyTitleTextView) mView.findViewById(R.id.tvAuditMemo);//审核意见

        imgViewDetail = (ImageView) mView.findViewById(R.id.imgViewDetail);//详情图
        imgViewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("otherGoods", true);
                // With a loaded image, the viewer gets its group, file id and type; without one,
                // it gets only the "shopCost" flag besides "otherGoods".
                if (imageVO != null) {
                    bundle.putString("group", imageVO.getGroup());
                    bundle.putString("fileId", imageVO.getFile_id());
                    bundle.putString("type", imageVO.getType());
                } else {
                    bundle.putBoolean("shopCost", true);
                }
                // The call goes through the permission-checking wrapper and does not start the
                // activity directly.
                openImageLookActivity(bundle);
            }
        });
        imgViewAudit = (ImageView) mView.findViewById(R.id.imgViewAudit);//审核状态
    }

    /**
     * This is the actual work, run only when PermissionAspect lets the call proceed; it is static,
     * so the closure passes the fragment in explicitly.
     */
    static final void openImageLookActivity_aroundBody0(ShopCostAudit2Fragment fragment, Bundle bundle, JoinPoint point) {
        Intent intent = new Intent(fragment.mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    // 经 PermissionAspect 检查权限后再打开图片页
    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void openImageLookActivity(Bundle bundle) {
        // Builds the join point and a closure over the call's state, then hands control to
        // PermissionAspect.adviceOnNeedPermissionMethod, which decides whether the body runs.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The order must match the indices that ShopCostAudit2Fragment$AjcClosure1.run reads:
            // fragment, bundle, join point.
            Object[] state = {this, bundle, point};
            ProceedingJoinPoint proceedingPoint = new ShopCostAudit2Fragment$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            // The NeedPermission annotation is found by reflection on the first call and cached in
            // the static field for later calls.
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = ShopCostAudit2Fragment.class.getDeclaredMethod("openImageLookActivity", Bundle.class)
                        .getAnnotation(NeedPermission.class);
                ajc$anno$0 = annotation;
            }
            aspect.adviceOnNeedPermissionMethod(proceedingPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // The Throwable propagates unchanged, not wrapped, even when it is checked.
            throw rethrow$(throwable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button is shown and wired only when hasAuthorize(518) passes; the listener is set on
        // each resume because onPause clears the button.
        if (mBtnTopOther != null && mCacheStaticUtil.hasAuthorize(518)) {
            mBtnTopOther.setText("反审 ");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before the request so that the reply goes to httpSave.
                    mHttpType = HTTP_SAVE;
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("bill_id", mainVO.getId() + "");
                    mBaseFragmentActivity.request(params, UrlType.FINANCE_SHOP_FEE_UNAUDIT, "部门数据保存中...");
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
        SpCacheUtils.setNotificationClose(false);
    }

    @Override
    public void onUploadFinish(String data) {
        // Any other mHttpType value drops the reply without action.
        switch (mHttpType) {
            case HTTP_SAVE:
                httpSave(data);
                break;
            case HTTP_DATA:
                httpData(data);
                break;
            case HTTP_DATA_IMG:
                httpDataImg(data);
                break;
        }
    }

    private void setValueData() {
        mTvName.setText(mainVO.getCode());//单号
        mTvSingleTime.setInputValue(DateUtils.getFormatTime(mainVO.getCreated_at()));//日期
        mTvSingleUser.setInputValue(mainVO.getcName());//制单人
        mTvShop.setInputValue(mainVO.getaShop());//部门总店/分店
        mTvOutShop.setInputValue(mainVO.gettShop());//部门分店/数均
        mTvTypeName.setInputValue(mainVO.getType_name());//费用类型
        mTvMoney.setInputValue(mainVO.getMoney());//费用金额
        mTvMemo.setInputValue(mainVO.getMemo());//费用说明

        mTvAuditUser.setInputValue(mainVO.getaName());//审核人
        mTvAuditTime.setInputValue(DateUtils.getFormatTime(mainVO.getAudit_at()));//审核时间
        mTvAuditMemo.setInputValue(mainVO.getAudit_memo());//审核意见
        // Status "1" shows the adopt stamp; any other value, null included, shows the reject
        // stamp.
        if ("1".equals(mainVO.getStatus())) {
            imgViewAudit.setBackgroundResource(R.drawable.shopcost_adopt);
        } else {
            imgViewAudit.setBackgroundResource(R.drawable.shopcost_reject);
        }
        // Only status "0" hides the unaudit button; every other status makes it visible.
        if ("0".equals(mainVO.getStatus())) {
            mBtnTopOther.setVisibility(View.GONE);//反审操作
        } else {
            mBtnTopOther.setVisibility(View.VISIBLE);
        }
        // Only bills flagged with child records fetch images; switching mHttpType makes the next
        // reply go to httpDataImg.
        if (mainVO.isHas_child()) {
            mHttpType = HTTP_DATA_IMG;
            StringBuffer params = new StringBuffer(File.separator).append(mainVO.getId() + "");
            mBaseFragmentActivity.request("", UrlType.FINANCE_SHOP_FEE_DETAILED, "拉取图片..", params);
        }
    }

    private void httpDataImg(String json) {
        // A null or empty list leaves imageVO and the placeholder untouched; otherwise only the
        // first image is used.
        List<ImageVO> list = JsonUtils.fromJson(json, new TypeToken<List<ImageVO>>() {
        }.getType());
        if (list != null && list.size() > 0) {
            imageVO = list.get(0);
            // The first attempt asks for the "240" size variant and fits it into an 80dp square,
            // centre-cropped, tagged with this fragment.
            String imgUrl = UrlManager.getDownloadImgUrl(imageVO.getType(), imageVO.getGroup(), imageVO.getFile_id(), "240");
            Picasso.with(mBaseFragmentActivity).
                    load(imgUrl).
                    placeholder(R.drawable.diamond_no_picture)
                    .error(R.drawable.diamond_no_picture)
                    .resize(OtherUtil.dip2px(mBaseFragmentActivity, 80), OtherUtil.dip2px(mBaseFragmentActivity, 80))
                    .centerCrop().tag(this)
                    .into(imgViewDetail, new Callback() {
                        @Override
                        public void onSuccess() {
                            LogUtil.printGlobalLog("成功");
                        }

                        @Override
                        public void onError() {
                            // On failure it retries with an empty size argument and RGB_565, which
                            // stores 2 bytes per pixel instead of ARGB_8888's 4, using a different
                            // placeholder and tagging the request with the activity.
                            String imgUrl = UrlManager.getDownloadImgUrl(imageVO.getType(), imageVO.getGroup(), imageVO.getFile_id(), "");
                            Picasso.with(mBaseFragmentActivity)
                                    .load(imgUrl)
                                    .placeholder(R.drawable.img_add_blank)
                                    .error(R.drawable.img_add_blank)
                                    .config(Bitmap.Config.RGB_565)
                                    .tag(mBaseFragmentActivity)
                                    .into(imgViewDetail);
                        }
                    });
        }
    }

    private void httpData(String json) {
        // The reply replaces mainVO; if parsing yields null, the views keep their current content.
        mainVO = JsonUtils.fromJson(json, ShopCostMainVO.class);
        if (mainVO != null) {
            setValueData();
        }
    }

    private void httpSave(String json) {
        HashMap<String, Object> map = JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // The server reports success in the boolean "state" entry of the reply map.
        boolean isState = (Boolean) map.get("state");
        if (isState) {
            // On success this page closes first; the bill then goes under "obj" to page 1367,
            // which opens only if hasAuthorize(517) passes.
            closeFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("obj", mainVO);
            if (mCacheStaticUtil.hasAuthorize(517)) {
                startNewFragment(1367, bundle);
            }
        } else {
            // On failure the server's "msg" is shown, falling back to "保存失败" when it is null or
            // empty.
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "保存失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    @Override
    protected int getAction() {
        return 1368;
    }

    @Override
    protected String getName() {
        return "单据审核";
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without declaring it; the
     * RuntimeException return type lets callers write "throw rethrow$(...)", although the method
     * never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
