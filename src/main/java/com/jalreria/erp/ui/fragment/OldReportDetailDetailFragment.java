/*
 * Shows one old-material buyback record. onCreateView takes the list row from the argument "obj",
 * inflates the layout only once, binds the views and requests the detail using the row's old_id.
 * onUploadFinish routes the reply by mHttpType to httpGetLists, which parses it into the inner
 * OldReportDetailVO and keeps it in oldVO. It then fills the views through initData and sets up
 * the shared top button through initTopBtn, and onResume repeats both steps from the stored oldVO.
 * A tap on the photo calls openImageLookActivity, which hands the call to PermissionAspect with a
 * closure that later runs doOpenImageLookActivity.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.OldReportDetailDetailVO;
import com.jalreria.erp.vo.PayMaterialMainDetailVO;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OldReportDetailDetailFragment extends
        BaseHasWindowMoreFragment {
    /**
     * Http回应数据 获取旧料详情
     */
    private final static int HTTP_GET_DETAIL = 1;

    private LinearLayout layoutStone;
    /**
     * 顶部按钮 上柜
     */
    private TextView mButtonTop;
    /**
     * Set by query before each request so onUploadFinish knows which handler gets the reply; any
     * value other than HTTP_GET_DETAIL drops the reply.
     */
    private int mHttpType;
    private ImageView mImagePhoto;
    /**
     * 品名
     */
    private MyTypefaceTextView mTvName;
    /**
     * 款价
     */
    private MyTypefaceTextView mTvMoney;
    /**
     * 条码
     */
    private MyTitleTextView mTvBarcode;
    /**
     * 证书
     */
    private MyTitleTextView tvCertificate;
    /**
     * 品牌
     */
    private MyTitleTextView mTvBrand;
    /**
     * 类别
     */
    private MyTitleTextView tvClass;
    /**
     * 材料
     */
    private MyTitleTextView tvQuality;
    /**
     * 款式
     */
    private MyTitleTextView tvStyle;
    /**
     * 回购单价
     */
    private MyTitleTextView tvSellPrice;
    /**
     * 回购重量
     */
    private MyTitleTextView tvWeight;
    /**
     * 旧料损耗
     */
    private MyTitleTextView tvStone;
    /**
     * 回购时间
     */
    private MyTitleTextView tvTime;
    /**
     * 回购工费
     */
    private MyTitleTextView tvColor;
    /**
     * 所属 tvBelong
     */
    private MyTitleTextView tvBelong;
    /**
     * Parsed detail reply; it stays null until httpGetLists succeeds, and every reader (initData,
     * initTopBtn, the shelf click) checks for null first.
     */
    private OldReportDetailVO oldVO;
    /**
     * List row passed in the argument "obj"; only its old_id is used here, for the request path,
     * the image viewer and the shelf action.
     */
    private OldReportDetailDetailVO detailVO;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The row is read again on every onCreateView call, even when the inflated view is reused
        // below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            detailVO = (OldReportDetailDetailVO)bundle.get("obj");
        }
        // The flag is cleared before closing so it takes effect once, and a later creation of this
        // screen is not closed again.
        if (OtherUtil.isUpdateOldMaterial()) {
            OtherUtil.setUpdateOldMaterial(false);
            this.closeFragment();
        }

        // mView lives as long as the fragment instance, so coming back to this fragment reuses the
        // layout and sends no second request.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_old_report_detail_detail,
                    container, false);
            initViews();
            query();
        }
        super.onCreateView(inflater, container,savedInstanceState);
        return mView;
    }

    private void initViews() {
        // This button belongs to the host activity, not to this layout; its visibility and
        // listener are set in initTopBtn whenever data arrives or the fragment resumes.
        mButtonTop = mBaseFragmentActivity.getTopOtherButton();

        mImagePhoto = (ImageView) mView.findViewById(R.id.imagePhoto);
        mImagePhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImagePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // Without a row there is no id to pass, so the tap does nothing.
                if (detailVO != null) {
                    b.putString("goods_id",detailVO.getOld_id());
                    b.putBoolean("goodsNew",false);
                    // 查看大图前需要存储权限，由 PermissionAspect 处理
                    openImageLookActivity(b);
                }
            }
        });
        mTvName = (MyTypefaceTextView) mView.findViewById(R.id.tvName);
        mTvMoney = (MyTypefaceTextView) mView.findViewById(R.id.tvMoney);
        mTvBarcode = (MyTitleTextView) mView.findViewById(R.id.tvBarcode);
        tvCertificate = (MyTitleTextView) mView.findViewById(R.id.tvCertificate);
        mTvBrand = (MyTitleTextView) mView.findViewById(R.id.tvBrand);
        tvClass = (MyTitleTextView) mView.findViewById(R.id.tvClass);
        tvQuality = (MyTitleTextView) mView.findViewById(R.id.tvQuality);
        tvStyle = (MyTitleTextView) mView.findViewById(R.id.tvStyle);
        tvSellPrice = (MyTitleTextView) mView.findViewById(R.id.tvSellPrice);
        tvWeight = (MyTitleTextView) mView.findViewById(R.id.tvWeight);
        tvStone = (MyTitleTextView) mView.findViewById(R.id.tvStone);
        tvColor = (MyTitleTextView) mView.findViewById(R.id.tvColor);
        tvTime = (MyTitleTextView) mView.findViewById(R.id.tvTime);
        tvBelong = (MyTitleTextView) mView.findViewById(R.id.tvBelong);
        layoutStone = (LinearLayout) mView.findViewById(R.id.layoutStone);

    }


    /**
     * NeedPermission annotation of openImageLookActivity, found by reflection on the first call
     * and read from this cache afterwards.
     */
    private static Annotation openImageLookActivityAnnotation;
    /**
     * Static description of the execution of openImageLookActivity(Bundle), built once during
     * class initialization and reused by every call to Factory.makeJP.
     */
    private static JoinPoint.StaticPart openImageLookActivityJoinPoint = null;

    static {
        preClinit();
    }

    private static   void  preClinit()   {
        Factory  factory =   new  Factory( "OldReportDetailDetailFragment.java" ,OldReportDetailDetailFragment. class );
        openImageLookActivityJoinPoint = factory. makeSJP("method-execution", factory.makeMethodSig("1", "openImageLookActivity", "com.jalreria.erp.ui.fragment.OldReportDetailDetailFragment", "android.os.Bundle",  "bundle" ,  "" ,  "void" ), 110 );
    }

    /**
     * This is the real body of openImageLookActivity. It runs only when
     * OldReportDetailDetailFragmentOpenImageLookActivityClosure is invoked. The bundle is copied into the Intent extras as
     * given.
     */
    static final void doOpenImageLookActivity(OldReportDetailDetailFragment fragment, Bundle bundle, JoinPoint point){
        Intent intent = new Intent(fragment.mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    /**
     * The body does not open the viewer itself: it packs the call into a join point and a closure
     * and lets PermissionAspect decide. The viewer starts only if the aspect proceeds, which runs
     * the closure and so doOpenImageLookActivity.
     */
    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void openImageLookActivity( Bundle bundle){
        try {
            JoinPoint joinPoint = Factory.makeJP( openImageLookActivityJoinPoint,  this,  this, bundle);

            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The array order (fragment, bundle, join point) must match the indexes that
            // OldReportDetailDetailFragmentOpenImageLookActivityClosure.run reads.
            ProceedingJoinPoint pjp = new OldReportDetailDetailFragmentOpenImageLookActivityClosure(new Object[] { this,  bundle,joinPoint}).linkClosureAndJoinPoint(69648 );
            Annotation annotation = openImageLookActivityAnnotation;
            if (annotation == null) {
                Class<?> targetClass = OldReportDetailDetailFragment.class;
                // getDeclaredMethod matches the method declared in this class with one Bundle
                // parameter.
                annotation = targetClass.getDeclaredMethod("openImageLookActivity", Bundle.class).getAnnotation( NeedPermission.class);
                openImageLookActivityAnnotation = annotation;
            }
            aspect.adviceOnNeedPermissionMethod( pjp, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Writes the parsed record into the views. A null record leaves them untouched, which is what
     * happens on the first onResume, before the reply has arrived.
     */
    private void initData(OldReportDetailVO obj) {
        if (obj != null) {
            mTvName.setText(obj.getOld_name());
            mTvMoney.setText("￥" + obj.getOld_money());
            mTvBarcode.setInputValue(obj.getOld_code());
            if(!TextUtils.isEmpty(obj.getOld_certificate())){
                tvCertificate.setInputValue(obj.getOld_certificate());
            }else{
                tvCertificate.setInputValue("无");
            }
            mTvBrand.setInputValue(obj.getBrand_name());
            tvClass.setInputValue(obj.getClass_name());
            tvQuality.setInputValue(obj.getMaterial_name());
            tvStyle.setInputValue(obj.getVariety_name());
            // Any old_inner other than Y, case ignored and including null, shows 外厂回收.
            if("Y".equalsIgnoreCase(obj.getOld_inner())){
                tvBelong.setInputValue("本厂回收");
            }else{
                tvBelong.setInputValue("外厂回收");
            }
            // With no weight the row keeps its previous text; with weight "5.2" and no unit it
            // shows "5.2g".
            if(!TextUtils.isEmpty(obj.getOld_weight())) {
                if(!TextUtils.isEmpty(obj.getOld_weight_unit())) {
                    tvWeight.setInputValue(obj.getOld_weight() + obj.getOld_weight_unit());
                }else{
                    tvWeight.setInputValue(obj.getOld_weight() + "g");
                }
            }
            // Sale mode 0 hides the loss section and shows old_original_money as the price. Any
            // other mode shows old_price, the loss percentage and the labor fee, and sets the
            // buyback titles.
            if(OtherUtil.parseInt(obj.getOld_sale_mode()) == 0){
                layoutStone.setVisibility(View.GONE);
                tvSellPrice.setInputValue("￥"+obj.getOld_original_money());
            }else{
                layoutStone.setVisibility(View.VISIBLE);
                tvSellPrice.setInputValue("￥"+obj.getOld_price());
                if(!TextUtils.isEmpty(obj.getOld_loss())){
                    tvStone.setInputValue(obj.getOld_loss()+"%");
                }
                // Unit codes are compared case-insensitively, and an unknown or null code falls
                // back to 克. If getOld_labor_price returns "12.50" and the unit is "ct", the row
                // reads "12.50元/克拉".
                String unit = "克";
                if("ct".equalsIgnoreCase(obj.getOld_labor_unit())){
                    unit = "克拉";
                }else if("mi".equalsIgnoreCase(obj.getOld_labor_unit())){
                    unit = "分";
                }else if("num".equalsIgnoreCase(obj.getOld_labor_unit())){
                    unit = "件";
                }
                tvColor.setInputValue(obj.getOld_labor_price()+"元/"+unit);
                tvSellPrice.setInputTitle("回购单价:");
                tvWeight.setInputTitle("回购重量:");
                tvStone.setInputTitle("旧料损耗:");
                tvColor.setInputTitle("回购工费:");
                tvTime.setInputTitle("回购时间:");
            }
            // The time is parsed and reformatted with DATETIME_SIMPLE; an empty time leaves the
            // row as it was.
            if(!TextUtils.isEmpty(obj.getOld_time())) {
                tvTime.setInputValue(DateUtils.getFormatedDateTime(DateUtils.DATETIME_SIMPLE,
                        DateUtils.parseDateTime(obj.getOld_time())));
            }
            String url = null;
            // The image is fetched only when a file id exists. The placeholder also serves as the
            // error image, and the fragment is the Picasso request tag.
            if (!TextUtils.isEmpty(obj.getFile_id())) {
                url = UrlManager.getDownloadImgUrl(obj.getImg_src(), obj.getGroup(), obj.getFile_id(), "240");
                OtherUtil.dip2px(mBaseFragmentActivity, 100.0F);
                Picasso.with(mBaseFragmentActivity).load(url)
                        .placeholder(R.drawable.diamond_no_picture)
                        .error(R.drawable.diamond_no_picture)
                        .tag(OldReportDetailDetailFragment.this)
                        .into(mImagePhoto);
            }

        }
    }

    /**
     * Needs detailVO to be non-null. The path suffix is the separator followed by old_id, so an id
     * of 1024 gives "/1024" on Android.
     */
    private void query() {
        mHttpType = HTTP_GET_DETAIL;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(File.separator)
                .append(detailVO.getOld_id());
        mBaseFragmentActivity.request("", UrlType.REPORT_OLD_SINGLE_DETAIL, "数据获取中...", stringBuffer);
    }

    @Override
    protected int getAction() {
        return 1299;
    }

    @Override
    protected String getName() {
        return "旧料详情";
    }

    /**
     * Fills the views and the top button again from oldVO. Before the first reply oldVO is null,
     * so this only hides the button.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData(oldVO);
        initTopBtn();
    }

    private void initTopBtn() {
        // Hidden first, so the button stays hidden unless the authorization and every status check
        // below pass.
        mBaseFragmentActivity.getTopOtherButton().setVisibility(View.INVISIBLE);
        if (mButtonTop != null) {
            // 需有权限 322
            if(mCacheStaticUtil.hasAuthorize(322)) {
                // The shelf action needs a non-empty old_original_goods other than "0",
                // hand_to_shop "1", hand_to_company "0", back_to_sell "0", inner Y and returned N.
                if (oldVO != null && !TextUtils.isEmpty(oldVO.getOld_original_goods())
                        && !"0".equals(oldVO.getOld_original_goods())
                        && "0".equals(oldVO.getOld_hand_to_company())
                        && "1".equals(oldVO.getOld_hand_to_shop())
                        && "0".equals(oldVO.getOld_back_to_sell())
                        && "Y".equalsIgnoreCase(oldVO.getOld_inner())
                        && "N".equalsIgnoreCase(oldVO.getOld_returned())) {
                    mBaseFragmentActivity.setTopOtherButtonValue("上柜");
                    mButtonTop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (oldVO != null) {
                                Bundle bundle = new Bundle();
                                // The list row's old_id is copied into oldVO before oldVO is
                                // passed under "obj" to the next fragment.
                                oldVO.setOld_id(detailVO.getOld_id());
                                bundle.putSerializable("obj", oldVO);
                                startNewFragment(532, bundle);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onUploadFinish(String result) {
        // The reply belongs to the last request, as recorded in mHttpType by query.
        switch (mHttpType) {
            case HTTP_GET_DETAIL:
                httpGetLists(result);
                break;
            default:
                break;
        }
    }

    /**
     * An empty reply only shows a prompt. Otherwise the reply is parsed as the detail record
     * first. If that gives null it is read again as a string map, and its msg, or the default text
     * when msg is empty, is shown. A map without msg shows nothing.
     */
    private void httpGetLists(String result) {
        if (TextUtils.isEmpty(result)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity,
                    "数据加载失败");
        } else {
            OldReportDetailVO vo = JsonUtils.fromJson(result, OldReportDetailVO.class);
            if (vo != null) {
                oldVO = vo;
                initData(vo);
                initTopBtn();
            } else {
                // 错误返回信息
                String msg = "数据加载失败";
                Type type = new TypeToken<HashMap<String, String>>() {
                }.getType();
                HashMap<String, String> hashMap = (HashMap<String, String>) JsonUtils.fromJson(result, type);
                if (hashMap != null && hashMap.containsKey("msg")) {
                    String msgContent = hashMap.get("msg");
                    msg = TextUtils.isEmpty(msgContent) ? msg : msgContent;
                    mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
                }
            }
        }
    }

    /**
     * Throws any Throwable without declaring checked exceptions, because the cast to T is erased
     * and never fails. The RuntimeException return type lets callers write throw rethrow(t), so
     * the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Shape of the detail reply. It adds image location, names, price, loss, labor and status
     * fields to those inherited from PayMaterialMainDetailVO. As a non-static inner class, each
     * instance refers to an enclosing fragment.
     */
    class OldReportDetailVO extends PayMaterialMainDetailVO {
        private String img_src;

        private String group;

        private String file_id;

        // 品牌
        private String brand_name;
        // 材料
        private String material_name;
        // 类别
        private String class_name;
        // 款式
        private String variety_name;
        //回购单价
        private String old_price;
        // 损耗率
        private String old_loss;
        // 设定工费
        private String old_labor_money;
        // 设定工费单价
        private String old_labor_price;

        private String old_time;

        private String old_returned;

        /**
         * Unit code that initData maps to 克拉 for ct, 分 for mi, 件 for num and 克 for anything else.
         */
        private String old_labor_unit;

        private String old_hand_to_shop;

        private String old_hand_to_company;

        private String old_back_to_sell;

        private String old_inner;

        public String getOld_hand_to_shop() {
            return old_hand_to_shop;
        }

        public void setOld_hand_to_shop(String old_hand_to_shop) {
            this.old_hand_to_shop = old_hand_to_shop;
        }

        public String getOld_hand_to_company() {
            return old_hand_to_company;
        }

        public void setOld_hand_to_company(String old_hand_to_company) {
            this.old_hand_to_company = old_hand_to_company;
        }

        public String getOld_back_to_sell() {
            return old_back_to_sell;
        }

        public void setOld_back_to_sell(String old_back_to_sell) {
            this.old_back_to_sell = old_back_to_sell;
        }

        public String getOld_inner() {
            return old_inner;
        }

        public void setOld_inner(String old_inner) {
            this.old_inner = old_inner;
        }

        public String getOld_returned() {
            return old_returned;
        }

        public void setOld_returned(String old_returned) {
            this.old_returned = old_returned;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getMaterial_name() {
            return material_name;
        }

        public void setMaterial_name(String material_name) {
            this.material_name = material_name;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getVariety_name() {
            return variety_name;
        }

        public void setVariety_name(String variety_name) {
            this.variety_name = variety_name;
        }

        /**
         * The numeric getters return the raw string passed through OtherUtil.formatDoubleKeep2;
         * the setters store it unchanged.
         */
        public String getOld_price() {
            return OtherUtil.formatDoubleKeep2(old_price);
        }

        public void setOld_price(String old_price) {
            this.old_price = old_price;
        }

        public String getOld_loss() {
            return OtherUtil.formatDoubleKeep2(old_loss);
        }

        public void setOld_loss(String old_loss) {
            this.old_loss = old_loss;
        }

        public String getOld_labor_money() {
            return OtherUtil.formatDoubleKeep2(old_labor_money);
        }

        public void setOld_labor_money(String old_labor_money) {
            this.old_labor_money = old_labor_money;
        }

        public String getOld_labor_price() {
            return OtherUtil.formatDoubleKeep2(old_labor_price);
        }

        public void setOld_labor_price(String old_labor_price) {
            this.old_labor_price = old_labor_price;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public String getFile_id() {
            return file_id;
        }

        public void setFile_id(String file_id) {
            this.file_id = file_id;
        }

        public String getOld_time() {
            return old_time;
        }

        public void setOld_time(String old_time) {
            this.old_time = old_time;
        }

        public String getImg_src() {
            return img_src;
        }

        public void setImg_src(String img_src) {
            this.img_src = img_src;
        }

        public String getOld_labor_unit() {
            return old_labor_unit;
        }

        public void setOld_labor_unit(String old_labor_unit) {
            this.old_labor_unit = old_labor_unit;
        }
    }
}
