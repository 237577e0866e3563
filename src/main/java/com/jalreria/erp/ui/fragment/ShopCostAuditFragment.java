/*
 * Shows one shop cost bill and lets the user approve or reject it. onCreateView reads the bill
 * from the arguments and requests its detail. onUploadFinish sends each response to a handler
 * chosen by mHttpType, which every request sets just before it is sent. The detail handler fills
 * the views and, when the bill has child records, asks for its images. onResume wires the
 * activity's top button to an approve/reject dialog, and onPause clears that button again.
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
import com.jalreria.erp.custom.view.MyAlertEditTextDialog;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PickingUtil;
import com.jalreria.erp.vo.ImageVO;
import com.jalreria.erp.vo.ShopCostMainVO;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 成本审核
 */
public class ShopCostAuditFragment extends BaseFragment {

    /**
     * Tags for the three requests this fragment sends; onUploadFinish compares mHttpType against
     * them to pick the response handler.
     */
    private final static int HTTP_DATA = 17;
    private final static int HTTP_BILL_AUDIT = 18;
    private final static int HTTP_DATA_IMG = 19;

    /**
     * Starts as the bill passed in the arguments under "obj" and is replaced by the server's copy
     * once the detail response arrives.
     */
    private ShopCostMainVO mainVO;

    private TextView mTvName;
    private MyTitleTextView mTvSingleTime;
    private MyTitleTextView mTvSingleUser;
    private MyTitleTextView mTvTypeName;
    private MyTitleTextView mTvShop;
    private MyTitleTextView mTvOutShop;
    private MyTitleTextView mTvMoney;
    private MyTitleTextView mTvMemo;
    private ImageView imgViewDetail;

    /**
     * First image returned for the bill; it stays null until the image response arrives, and the
     * detail click handler checks for that.
     */
    private ImageVO imageVO;

    private ImageView imgViewAudit;
    private MyTitleTextView mTvAuditUser;
    private MyTitleTextView mTvAuditTime;
    private MyTitleTextView mTvAuditMemo;

    private boolean mIsEdit = false;
    /**
     * Holds the tag of the most recent request; each request site must assign it before calling
     * request, or the reply would be parsed by the wrong handler.
     */
    private int mHttpType;

    private TextView mBtnTopOther;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mainVO = (ShopCostMainVO) bundle.getSerializable("obj");
        }
        // The layout is inflated and the detail request sent only once; when the fragment's view
        // is recreated, the existing mView is returned without a new request, though the arguments
        // are read again above.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_shopcost_audit, container, false);
            initViews();
            // Deletes any file left at the shopcost.png path before the bill is loaded.
            PickingUtil.getInstall().deleteFile(getPhotopath());
            // 获取单据详情
            mHttpType = HTTP_DATA;
            // The request path is the bill id with a leading separator, for example "/42" on
            // platforms where the separator is "/"; the audit and image requests build the same
            // path.
            StringBuffer path = new StringBuffer().append(File.separator).append(mainVO.getId() + "");
            mBaseFragmentActivity.request("", UrlType.FINANCE_SHOP_FEE_BILL, "部门数据获取中...", path);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mTvName = (TextView) mView.findViewById(R.id.tvName);
        mTvSingleTime = (MyTitleTextView) mView.findViewById(R.id.tvSingleTime);
        mTvSingleUser = (MyTitleTextView) mView.findViewById(R.id.tvSingleUser);
        mTvTypeName = (MyTitleTextView) mView.findViewById(R.id.tvTypeName);
        mTvShop = (MyTitleTextView) mView.findViewById(R.id.tvShop);
        mTvOutShop = (MyTitleTextView) mView.findViewById(R.id.tvOutShop);
        mTvMoney = (MyTitleTextView) mView.findViewById(R.id.tvMoney);
        mTvMemo = (MyTitleTextView) mView.findViewById(R.id.tvMemo);
        imgViewDetail = (ImageView) mView.findViewById(R.id.imgViewDetail);
        imgViewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("otherGoods", true);
                // Once an image has loaded, the viewer gets its group, file id and type; before
                // that it gets only the shopCost flag.
                if (imageVO != null) {
                    bundle.putString("group", imageVO.getGroup());
                    bundle.putString("fileId", imageVO.getFile_id());
                    bundle.putString("type", imageVO.getType());
                } else {
                    bundle.putBoolean("shopCost", true);
                }
                openImageLookActivity(bundle);
            }
        });

        imgViewAudit = (ImageView) mView.findViewById(R.id.imgViewAudit);
        mTvAuditUser = (MyTitleTextView) mView.findViewById(R.id.tvAuditUser);
        mTvAuditTime = (MyTitleTextView) mView.findViewById(R.id.tvAuditTime);
        mTvAuditMemo = (MyTitleTextView) mView.findViewById(R.id.tvAuditMemo);
    }

    @NeedPermission(
            permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    public void openImageLookActivity(Bundle bundle) {
        Intent intent = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Fills the views from mainVO, then switches the audit section by status. "0" shows the audit
     * button and hides the audit fields. "1" shows the approved badge, and any other value shows
     * the rejected badge.
     */
    private void setValueData() {
        mTvName.setText(mainVO.getCode());
        mTvSingleTime.setInputValue(DateUtils.getFormatTime(mainVO.getCreated_at()));
        mTvSingleUser.setInputValue(mainVO.getcName());
        mTvShop.setInputValue(mainVO.getaShop());
        mTvTypeName.setInputValue(mainVO.getType_name());
        mTvOutShop.setInputValue(mainVO.gettShop());
        mTvMoney.setInputValue(mainVO.getMoney());
        mTvMemo.setInputValue(mainVO.getMemo());
        // 未审核状态
        if ("0".equals(mainVO.getStatus())) {
            mBtnTopOther.setVisibility(View.VISIBLE);
            imgViewAudit.setVisibility(View.GONE);
            mTvAuditUser.setVisibility(View.GONE);
            mTvAuditTime.setVisibility(View.GONE);
            mTvAuditMemo.setVisibility(View.GONE);
        } else {
            mBtnTopOther.setVisibility(View.GONE);
            if ("1".equals(mainVO.getStatus())) {
                // 1 通过
                imgViewAudit.setBackgroundResource(R.drawable.shopcost_adopt);
            } else {
                // 2 驳回
                imgViewAudit.setBackgroundResource(R.drawable.shopcost_reject);
            }
            mTvAuditUser.setInputValue(mainVO.getaName());
            mTvAuditTime.setInputValue(DateUtils.getFormatTime(mainVO.getAudit_at()));
            mTvAuditMemo.setInputValue(mainVO.getAudit_memo());
            imgViewAudit.setVisibility(View.VISIBLE);
            mTvAuditUser.setVisibility(View.VISIBLE);
            mTvAuditTime.setVisibility(View.VISIBLE);
            mTvAuditMemo.setVisibility(View.VISIBLE);
        }

        // The image request is sent only after the detail has been handled, so overwriting
        // mHttpType here does not misroute the detail response.
        if (mainVO.isHas_child()) {
            mHttpType = HTTP_DATA_IMG;
            StringBuffer path = new StringBuffer().append(File.separator).append(mainVO.getId() + "");
            mBaseFragmentActivity.request("", UrlType.FINANCE_SHOP_FEE_DETAILED, "拉取图片..", path);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The audit button appears only when the user holds authorization 518 and the bill is
        // still unaudited; setValueData updates it again when the detail response arrives.
        if (mBtnTopOther != null && mCacheStaticUtil.hasAuthorize(518)) {
            mBtnTopOther.setText("审核");
            // onResume can run before the detail arrives, so the argument copy of mainVO decides
            // visibility until setValueData runs.
            mBtnTopOther.setVisibility(mainVO != null && "0".equals(mainVO.getStatus()) ? View.VISIBLE : View.GONE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MyAlertEditTextDialog myDialog = new MyAlertEditTextDialog(mBaseFragmentActivity, true);
                    // The path is built when the button is clicked, so it uses the mainVO current
                    // at that moment.
                    final StringBuffer path = new StringBuffer().append(File.separator).append(mainVO.getId() + "");
                    myDialog.setMessage("审核备注");
                    myDialog.setConfrimButtonText("通过");
                    myDialog.setCancelButtonText("驳回");
                    myDialog.setAsMultEditView();
                    myDialog.setConfrimButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                            mHttpType = HTTP_BILL_AUDIT;
                            HashMap<String, Object> params = new HashMap<String, Object>();
                            // "1" approves the bill, matching the status value setValueData treats
                            // as approved.
                            params.put("statu", "1");
                            params.put("auditMemo", myDialog.getEditTextMessage());
                            mBaseFragmentActivity.request(params, UrlType.FINANCE_SHOP_FEE_AUDIT_BILL, "发货数据单据获取中...", path);
                        }
                    });
                    myDialog.setCancelButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                            mHttpType = HTTP_BILL_AUDIT;
                            HashMap<String, Object> params = new HashMap<String, Object>();
                            // Reject sends "2" with the same memo field; setValueData shows the
                            // rejected badge for this value.
                            params.put("statu", "2");
                            params.put("auditMemo", myDialog.getEditTextMessage());
                            mBaseFragmentActivity.request(params, UrlType.FINANCE_SHOP_FEE_AUDIT_BILL, "发货数据单据获取中...", path);
                        }
                    });
                    myDialog.show();
                }
            });
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The top button is owned by the activity, so its text and visibility are reset when this
        // fragment stops being in front.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
        // Resets the flag that httpAudit reads to decide whether to close the whole activity.
        SpCacheUtils.setNotificationClose(false);
    }


    @Override
    public void onUploadFinish(String response) {
        // A response whose tag matches none of the three constants is ignored.
        switch (mHttpType) {
            case HTTP_DATA:
                httpSave(response);
                break;
            case HTTP_BILL_AUDIT:
                httpAudit(response);
                break;
            case HTTP_DATA_IMG:
                httpDataImg(response);
                break;
            default:
                break;
        }
    }

    /**
     * Only the first image in the list is shown. A list that is empty or fails to parse leaves
     * imageVO null and the view untouched.
     */
    private void httpDataImg(String response) {
        List<ImageVO> mObjVO = JsonUtils.fromJson(response, new TypeToken<List<ImageVO>>() {
        }.getType());
        if (mObjVO != null && mObjVO.size() > 0) {
            imageVO = mObjVO.get(0);
            String sb = UrlManager.getDownloadImgUrl(imageVO.getType(), imageVO.getGroup(), imageVO.getFile_id(), "240");
            // Asks for the "240" size variant, resized to an 80dp square in pixels and
            // center-cropped into the detail view.
            Picasso
                    .with(mBaseFragmentActivity)
                    .load(sb)
                    .placeholder(R.drawable.diamond_no_picture)
                    .error(R.drawable.diamond_no_picture)
                    .resize(OtherUtil.dip2px(mBaseFragmentActivity, 80f), OtherUtil.dip2px(mBaseFragmentActivity, 80f))
                    .centerCrop()
                    .tag(this).into(imgViewDetail, new Callback() {
                @Override
                public void onError() {
                    // If the sized load fails, the same file is requested with an empty size
                    // argument, using RGB_565 and a different placeholder.
                    Picasso
                            .with(mBaseFragmentActivity)
                            .load(UrlManager.getDownloadImgUrl(imageVO.getType(), imageVO.getGroup(), imageVO.getFile_id(), ""))
                            .placeholder(R.drawable.img_add_blank)
                            .error(R.drawable.img_add_blank)
                            .config(Bitmap.Config.RGB_565)
                            .tag(mBaseFragmentActivity)
                            .into(imgViewDetail);
                }

                @Override
                public void onSuccess() {
                    LogUtil.printGlobalLog("成功");
                }
            });

        }
    }

    /**
     * A true "state" closes the fragment, and also closes the activity when the notification flag
     * is set. Otherwise the server's "msg" is shown, or a default text when that is empty.
     */
    private void httpAudit(String response) {
        LogUtil.printGlobalLog(response);
        HashMap<String, Object> result = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if ((boolean) result.get("state")) {
            closeFragment();
            if (SpCacheUtils.getNotificationClose()) {
                mBaseFragmentActivity.closeActivity();
            }
        } else {
            String msg = (String) result.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "审核失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * A null parse result still overwrites mainVO; setValueData is skipped, so the views keep
     * whatever they showed before.
     */
    private void httpSave(String response) {
        mainVO = JsonUtils.fromJson(response, ShopCostMainVO.class);
        if (mainVO != null) {
            setValueData();
        }
    }

    /**
     * The path is the directory from PickingUtil.getBuyBackGoodsPicturePath with "shopcost.png"
     * appended.
     */
    private String getPhotopath() {
        return PickingUtil.getInstall().getBuyBackGoodsPicturePath() + File.separator + "shopcost.png";
    }

    /**
     * getAction and getName return fixed values that BaseFragment asks for; nothing else in this
     * fragment reads them.
     */
    @Override
    protected int getAction() {
        return 1368;
    }

    @Override
    protected String getName() {
        return "单据审核";
    }
}
