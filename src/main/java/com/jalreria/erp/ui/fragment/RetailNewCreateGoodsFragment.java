package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageTakeActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.PickingUtil;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.FileBody;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.HashMap;

/**
 * 新建商品资料: opened from the retail counter when a scanned barcode has no goods and the server
 * allows creating them. The barcode comes in the "barcode" argument; the goods photo is taken with
 * ImageTakeActivity, whose goods slot is goodspic.jpg.
 */
public class RetailNewCreateGoodsFragment extends BaseFragment {

    /**
     * mHttpType is set to this just before the save request, so onUploadFinish treats only that
     * reply as a save result.
     */
    private static final int HTTP_DATA_SAVE = 1;
    private static final String PICTURE_NAME = "goodspic.jpg";

    private MyEditText mEtCode;
    private MyEditText mEtName;
    private MyEditText mEtPrice;
    private ImageView imgView;
    private TextView mBtnTopRight;

    /**
     * Stays empty when no "barcode" argument is passed, so the code field then starts blank.
     */
    private String mBarcode = "";
    private int mHttpType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and kept. Coming back to this screen reuses the typed values, and
        // the photo is deleted only on this first build.
        if (mView == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                mBarcode = bundle.getString("barcode", "");
            }
            mView = inflater.inflate(R.layout.fragment_other_brand_add, container, false);
            initViews();
            // A photo left from an earlier goods must not be sent with this one.
            deletePic();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mEtCode = (MyEditText) mView.findViewById(R.id.etCode);
        mEtName = (MyEditText) mView.findViewById(R.id.etName);
        mEtPrice = (MyEditText) mView.findViewById(R.id.etPrice);
        mEtCode.setInputValue(mBarcode);
        // Cost and class belong to the other-goods screen that shares this layout.
        mView.findViewById(R.id.etAverageCost).setVisibility(View.GONE);
        mView.findViewById(R.id.imgViewDelete).setVisibility(View.GONE);
        ((MyInputButton) mView.findViewById(R.id.mibClass)).setVisibility(View.GONE);

        imgView = (ImageView) mView.findViewById(R.id.imgView);
        imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageTakeActivity();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button comes from the activity, so its text and listener are set again on every
        // resume to point at this screen's save.
        mBtnTopRight = mBaseFragmentActivity.getTopOtherButton();
        if (mBtnTopRight != null) {
            mBtnTopRight.setVisibility(View.VISIBLE);
            mBtnTopRight.setText("保存");
            mBtnTopRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save();
                }
            });
        }
        // Shows the photo just taken when coming back from the camera screen.
        setPictureValue();
    }

    /**
     * Code, name and price are checked in that order, and the first empty one stops the save with
     * its prompt. The price is sent as typed, unparsed.
     */
    private void save() {
        if (TextUtils.isEmpty(mEtCode.getInputValue())) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入条码");
            return;
        }
        if (TextUtils.isEmpty(mEtName.getInputValue())) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入名称");
            return;
        }
        if (TextUtils.isEmpty(mEtPrice.getInputValue())) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入参考价格");
            return;
        }
        mHttpType = HTTP_DATA_SAVE;

        HashMap<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("name", mEtName.getInputValue());
        requestParams.put("code", mEtCode.getInputValue());
        requestParams.put("price", mEtPrice.getInputValue());
        // "picture" here is the same name as the file part key and its file name below.
        requestParams.put("pictureName", "picture");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("data", requestParams);

        // The picture is optional and is attached only when one was taken.
        HashMap<String, FileBody> fileParams = new HashMap<String, FileBody>();
        // This is the same fixed file that setPictureValue shows. It is attached only if it exists
        // at the moment of saving.
        File file = new File(getPicturePath());
        if (file.exists()) {
            fileParams.put("picture", new FileBody(file, ContentType.create("image/jpeg"), "picture"));
        }
        // Path suffix "/C" creates goods on the goods save URL.
        StringBuffer suffix = new StringBuffer().append(File.separator).append("C");
        // The reply comes back through onUploadFinish.
        mBaseFragmentActivity.request(params, UrlType.GOODS_GOTHERS_GOODS_SAVE, suffix, fileParams);
    }

    @Override
    public void onUploadFinish(String response) {
        if (mHttpType == HTTP_DATA_SAVE) {
            httpSave(response);
        }
    }

    private void httpSave(String response) {
        HashMap<String, Object> retMap = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // Only a Boolean true "state" counts as success. A missing key, a string "true" or an
        // unparsable reply goes to the failure branch.
        if (retMap != null && Boolean.TRUE.equals(retMap.get("state"))) {
            // The photo is removed only after the server accepted it, so a failed save keeps it
            // for another try.
            deletePic();
            // The screen closes only when the prompt is tapped.
            mPromptUtil.showPrompts(mBaseFragmentActivity, "保存成功", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeFragment();
                }
            });
        } else {
            // The server's "msg" is shown when present, otherwise a generic failure text.
            String msg = retMap == null ? null : (String) retMap.get("msg");
            mPromptUtil.showPrompts(mBaseFragmentActivity, TextUtils.isEmpty(msg) ? "保存失败" : msg);
        }
    }

    /**
     * All goods creations share one file under the buy-back goods picture directory. That is why
     * it is deleted on first open and after a successful save.
     */
    private String getPicturePath() {
        return PickingUtil.getInstall().getBuyBackGoodsPicturePath() + File.separator + PICTURE_NAME;
    }

    private void deletePic() {
        PickingUtil.getInstall().deleteFile(getPicturePath());
    }

    private void setPictureValue() {
        // decodeFile gives null for a missing or undecodable file, and the blank add image is
        // shown then.
        Bitmap bitmap = BitmapFactory.decodeFile(getPicturePath());
        if (bitmap != null) {
            imgView.setImageBitmap(bitmap);
        } else {
            imgView.setImageResource(R.drawable.img_add_blank);
        }
    }

    @Override
    protected int getAction() {
        return 841;
    }

    @Override
    protected String getName() {
        return "新建商品资料";
    }

    /**
     * The NeedPermission annotation of openImageTakeActivity stays null until the first call looks
     * it up.
     */
    private static Annotation ajc$anno$0;
    /**
     * This describes the execution of openImageTakeActivity and is built once, in the static
     * initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    // Builds the join point description used by the permission aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("RetailNewCreateGoodsFragment.java", RetailNewCreateGoodsFragment.class);
        // The name, declaring class and void return here must stay in step with
        // openImageTakeActivity below.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openImageTakeActivity", "com.jalreria.erp.ui.fragment.RetailNewCreateGoodsFragment", "", "", "", "void"), 0);
    }

    /**
     * Body of openImageTakeActivity, run by PermissionAspect through RetailNewCreateGoodsFragment$AjcClosure1.
     */
    static final void openImageTakeActivity_aroundBody0(RetailNewCreateGoodsFragment fragment, JoinPoint joinPoint) {
        // This is reached only when the advice proceeds through the closure.
        Intent intent = new Intent();
        intent.setClass(fragment.mBaseFragmentActivity, ImageTakeActivity.class);
        fragment.startActivity(intent);
    }

    /**
     * The permission aspect reads this list through the cached annotation before the body may run.
     */
    @NeedPermission(permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openImageTakeActivity() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new RetailNewCreateGoodsFragment$AjcClosure1(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            // The annotation is looked up by reflection once and then cached.
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                // The lookup is by name with no parameter types. Renaming the method or giving it
                // parameters makes this throw NoSuchMethodException, which is then rethrown.
                annotation = RetailNewCreateGoodsFragment.class.getDeclaredMethod("openImageTakeActivity").getAnnotation(NeedPermission.class);
                ajc$anno$0 = annotation;
            }
            // Whether the camera screen opens is decided by the advice. This method never calls
            // the body directly.
            PermissionAspect.aspectOf().adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw ajc$rethrow(throwable);
        }
    }

    // Lets a checked Throwable from the advice escape unchanged.
    private static <T extends Throwable> RuntimeException ajc$rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable escapes unwrapped. The
        // return type only lets callers write "throw".
        throw (T) thrown;
    }
}
