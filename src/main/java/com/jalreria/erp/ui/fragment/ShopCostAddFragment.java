/*
 * Lets a user fill in and save a shop expense bill: the applying shop, the paying unit, the
 * expense type, the amount, a memo and an optional photo, followed by an optional audit step.
 * Network calls go through the host activity's request method, and every result comes back to
 * onUploadFinish. That method dispatches on mHttpType, which is set just before each request, so
 * only one request's result is expected at a time. Startup loads the expense types; in edit mode
 * it then chains into loading the bill and its image. Saving leads to a direct audit, to a remote
 * audit request sent to a chosen employee, or to closing the page. Choices are made in overlay
 * windows added through WindowManager, each with a boolean that tracks whether it is currently
 * attached.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.WindowManagerGridMoreAdapter;
import com.jalreria.erp.custom.view.MyAlertEditTextDialog;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.CropActivity;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseFragmentActivity;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PickingUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ImageVO;
import com.jalreria.erp.vo.ShopCostMainVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.EmployeeVO;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.yalantis.crop.UCrop;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.FileBody;

/**
 * 门店费用申请
 */
public class ShopCostAddFragment extends BaseHasWindowFragment implements WindowManagerGridMoreAdapter.IWMGridMoreAdapterListener {

    /**
     * Request tags stored in mHttpType so onUploadFinish knows which parser to run; they only need
     * to be distinct from each other, not from the window type constants.
     */
    private static final int HTTP_DATA_SAVE = 1;
    private static final int HTTP_BILL_AUDIT = 4;
    private static final int HTTP_SHOP_EMPLOYEE = 3;
    private static final int HTTP_DATA = 17;
    private static final int HTTP_SHOP_TYPE = 5;
    private static final int HTTP_APPLY_AUDIT = 6;
    private static final int HTTP_DATA_IMG = 19;
    /**
     * Shared title-bar buttons owned by the host activity; onResume relabels the first as the save
     * button and hides the second.
     */
    private TextView mBtnTopRight;
    private TextView mBtnTopOther2;
    /**
     * Holds the tag of the last request sent; a new request overwrites it, so an earlier response
     * arriving later would be parsed by the newer handler.
     */
    private int mHttpType;
    /**
     * The delete icon's visibility also serves as the "a picture is shown" flag that the add
     * image's click handler reads.
     */
    private ImageView imgViewAdd, imgViewDelete;
    /**
     * Request code for CropActivity; onActivityResult ignores results with any other code.
     */
    public static final int REQUEST_CODE_UPDATE_PIC = 0x12;
    /**
     * Id of the bill returned by a successful save; used in the audit URL suffix and in the remote
     * audit request.
     */
    private String bill_id;
    /**
     * True only when the fragment arguments carried a ShopCostMainVO under "obj"; it switches the
     * title, adds bill_id and img_have to the save, and triggers loading the bill.
     */
    private boolean isEdit = false;
    /**
     * Starts as the object passed in, then is replaced by the freshly loaded bill in httpData.
     */
    private ShopCostMainVO costVo;
    private BaseSpinnerVO empSpinnerVO;
    /**
     * Active employees who can be asked to audit; it is filled once, from the first employee
     * response, and reused on later attempts.
     */
    private ArrayList<BaseSpinnerVO> spinnerListEmp = new ArrayList<BaseSpinnerVO>();

    /**
     * Window types reported back by the grid adapters; each callback switches only on its own set,
     * so STYLE sharing 11 with SHOP and ALL sharing 12 with OUT_SHOP does not mix the two windows.
     */
    private static final int WINDOW_TYPE_SHOP = 11;
    private static final int WINDOW_TYPE_STYLE = 11;
    private static final int WINDOW_TYPE_OUT_SHOP = 12;
    private static final int WINDOW_TYPE_ALL = 12;
    private static final int WINDOW_TYPE_EMPLOYEE = 13;
    /**
     * Whether the photo source overlay is currently attached; openOrCloseWindow flips it on every
     * call.
     */
    private boolean mIsWMShow = false;
    private WindowManager mWindowManager;
    private View mWMView;
    private WindowManager.LayoutParams mWMParams;
    private TextView mTvPhotograph;
    private TextView mTvLocalSelection;
    private TextView mTvCancel;

    private MyInputButton mTvShop;
    private MyInputButton mTvOutShop;
    private MyInputButton mTvType;
    private MyEditText mEtOutMoney;
    private EditText mEdMemo;

    /**
     * Both lists receive the same BaseSpinnerVO objects, so a selection flag set through one list
     * is also seen in the other.
     */
    private ArrayList<BaseSpinnerVO> spinnerListShop = new ArrayList<BaseSpinnerVO>();
    private ArrayList<BaseSpinnerVO> spinnerListOutShop = new ArrayList<BaseSpinnerVO>();
    /**
     * Current choices; they stay null until picked or until setValueData fills them from a loaded
     * bill, and save is refused while any of them is null.
     */
    private BaseSpinnerVO shopSpinnerVO;
    private BaseSpinnerVO outShopSpinnerVO;
    private BaseSpinnerVO typeSpinnerVO;

    /**
     * Fields for the expense type overlay: a "常用" tab and a "其他" tab, each with its own grid and
     * adapter.
     */
    private WindowManager.LayoutParams mWindowManagerParamsPreference;
    private View mWindowManagerViewPreference;
    private WindowManager mWindowManagerPreference;
    private Button mBtnMaterial;
    private Button mBtnStyle;
    private TextView mWindowManagerPreferenceTvTitle;
    private TextView mWindowManagerPreferenceBtnConfrim;
    private GridView mWindowManagerPreferenceGridView1;
    private Button mWindowManagerPreferenceBtnCancel;
    private GridView mWindowManagerPreferenceGridView2;
    private WindowManagerGridMoreAdapter mAdapter1;
    private WindowManagerGridMoreAdapter mAdapter2;
    /**
     * Expense types split by category: list 1 holds items whose tname is "常用", list 2 holds all
     * others; both are filled in httpShopType.
     */
    private ArrayList<BaseSpinnerVO> mWMListData1 = new ArrayList<>();
    private ArrayList<BaseSpinnerVO> mWMListData2 = new ArrayList<>();
    private boolean mIsWindowMangerPreferenceShow = false;
    /**
     * Set only when a saved bill's image was loaded from the server; when it is set, tapping the
     * picture opens the server copy rather than the local file.
     */
    private ImageVO imageVO;
    /**
     * Sent as "img_have" only when editing. It starts as "1" and becomes "" once the user deletes
     * the picture or a cropped picture comes back, so a saved bill's image is kept unless touched.
     */
    private String img_state="1";

    /**
     * Builds the view and starts the request chain only on the first call; later calls return the
     * cached mView unchanged.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_shopcost_add, container, false);
            Bundle bundle = getArguments();
            if (bundle != null) {
                // A non-null bill in the arguments turns on edit mode; without arguments, or
                // without "obj", the page adds a new bill.
                costVo=(ShopCostMainVO)bundle.getSerializable("obj");
                if(costVo!=null){
                    isEdit=true;
                }
            }
            initViews();
            initWindowPicture();
            initWindowPreference();
            initWindowGrid();
            // Removes any photo file left over from an earlier bill, so the save step does not
            // upload a stale picture from that path.
            deletePic("shopcost.png");
            // The tag must be set before the request so that the result is routed to httpShopType;
            // that handler then requests the bill in edit mode.
            mHttpType=HTTP_SHOP_TYPE;
            mBaseFragmentActivity.request("", UrlType.FINANCE_GET_ALL_SHOP_FEE, "获得运营平台门店费用类型...");

        }
        // The super call runs on every invocation, including when the cached view is reused.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * Binds the form widgets, wires the picture add/delete actions and the pickers, and fills the
     * shop lists on a background thread.
     */
    private void initViews() {
        mBtnTopRight = mBaseFragmentActivity.getTopOtherButton();
        mBtnTopOther2 = mBaseFragmentActivity.getTopOtherButton2();
        imgViewAdd=(ImageView)mView.findViewById(R.id.imgViewAdd);
        imgViewAdd.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imgViewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a picture is shown, it is opened in the viewer; otherwise the photo source
                // overlay is toggled.
                if(imgViewDelete.getVisibility()==View.VISIBLE){
                    Bundle bundle =new Bundle();
                    bundle.putBoolean("otherGoods",true);
                    // A loaded server image is identified by group, file id and type; a local
                    // photo is passed by its file path with the shopCost flag.
                    if(imageVO!=null){
                        bundle.putString("group", imageVO.getGroup());
                        bundle.putString("fileId", imageVO.getFile_id());
                        bundle.putString("type", imageVO.getType());
                    }else{
                        bundle.putBoolean("shopCost",true);
                        bundle.putString("path", getPhotopath());
                    }
                    openImageLookActivity(bundle);
                }else{
                    openOrCloseWindow();
                }
            }
        });
        imgViewDelete=(ImageView)mView.findViewById(R.id.imgViewDelete);
        imgViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting asks for confirmation first; "是" resets the placeholder, hides the
                // delete icon, removes the local file and clears img_state.
                mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除图片", "是", "否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        imgViewAdd.setImageResource(R.drawable.display_add_girard);
                        imgViewDelete.setVisibility(View.GONE);
                        deletePic("shopcost.png");
                        img_state="";
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                    }
                });
            }
        });

        // An empty Observable used only to run the doOnSubscribe block on a new thread; it emits
        // nothing, and the lists it fills are appended to outside the main thread.
        Observable.empty()
                .doOnSubscribe(o -> {

                    ArrayList<ShopVO> shopList = mCacheStaticUtil.getShop();
                    // Only when the current shop id is "1" are all cached shops offered; any other
                    // shop sees only itself in both lists.
                    if ("1".equals(SpCacheUtils.getShopId())) {
                        for (ShopVO shop : shopList) {
                            BaseSpinnerVO vo = new BaseSpinnerVO();
                            vo.setKey(shop.getShop_id());
                            vo.setName(shop.getShop_name());
                            // Because this branch runs only when the current id is "1", the
                            // flagged entry is the shop whose id is "1"; for example, shops "1",
                            // "5" and "9" give three entries, and only the first is selected.
                            if (SpCacheUtils.getShopId().equals(shop.getShop_id())) {
                                vo.setSelect(true);
                            }
                            spinnerListShop.add(vo);
                            spinnerListOutShop.add(vo);
                        }
                    } else {
                        // The single entry is built from the cached name and id, with the id as
                        // the key later sent as apply_shop or target_shop.
                        BaseSpinnerVO vo = new BaseSpinnerVO(0, SpCacheUtils.getShopName(), SpCacheUtils.getShopId(), "");
                        spinnerListShop.add(vo);
                        spinnerListOutShop.add(vo);
                    }
                }).subscribeOn(Schedulers.newThread()).subscribe();

        mTvShop = (MyInputButton) mView.findViewById(R.id.tvShop);
        mTvShop.setMust(true);
        mTvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grid is given the list and the current choice before it opens; the picked
                // item comes back through onWindowGrid2MoreClick with WINDOW_TYPE_SHOP.
                setWindowGridData(spinnerListShop);
                setGridSelectedData(shopSpinnerVO);
                openOrCloseWindowGrid("申请门店", WINDOW_TYPE_SHOP);
            }
        });

        mTvOutShop = (MyInputButton) mView.findViewById(R.id.tvOutShop);
        mTvOutShop.setMust(true);
        mTvOutShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(spinnerListOutShop);
                setGridSelectedData(outShopSpinnerVO);
                openOrCloseWindowGrid("支出单位", WINDOW_TYPE_OUT_SHOP);
            }
        });

        mTvType = (MyInputButton) mView.findViewById(R.id.tvType);
        mTvType.setMust(true);
        mTvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expense types use their own two-tab overlay, not the shared grid, and the pick
                // returns through onWindowGridMoreClick.
                openOrCloseWindowPreference();
            }
        });

        mEtOutMoney=(MyEditText)mView.findViewById(R.id.etOutMoney);
        // Amount and the three pickers are marked required; the memo is optional and is sent even
        // when empty.
        mEtOutMoney.setMust();
        mEdMemo=(EditText)mView.findViewById(R.id.edMemo);
    }




    /**
     * Starts the image viewer with the given extras; the annotation declares that storage write
     * permission is needed first.
     */
    @NeedPermission(permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openImageLookActivity(Bundle bundle) {
        Intent intent = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Compresses the bitmap as JPEG at quality 100 into memory, then writes the bytes to the given
     * path; errors are only printed, and the bitmap is recycled in finally, so the caller must not
     * draw it afterwards.
     */
    public void saveToSDCard(Bitmap bitmap, String fileName) {
        try {
            ByteArrayOutputStream byt = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byt);
            byte[] bytes = byt.toByteArray();
            File file = new File(fileName);
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Deletes a file by name from the picture directory that PickingUtil provides; the same
     * directory is used by getPhotopath.
     */
    private void deletePic(String filename) {
        PickingUtil.getInstall().deleteFile(PickingUtil.getInstall().getBuyBackGoodsPicturePath() + File.separator + filename);
    }

    /**
     * Runs on each resume, so the shared title buttons are reconfigured every time the page comes
     * back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mBtnTopOther2 != null) {
            mBtnTopOther2.setVisibility(View.GONE);
        }
        if (mBtnTopRight != null) {
            mBtnTopRight.setText("保存");
            mBtnTopRight.setVisibility(View.VISIBLE);
            // The save listener is attached again on each resume; because it reads fields at click
            // time, it always uses the current choices.
            mBtnTopRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Validation stops at the first missing value in this order: applying shop,
                    // paying unit, type, amount.
                    if(shopSpinnerVO==null){
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择申请门店");
                        return;
                    }
                    if(outShopSpinnerVO==null){
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择支出单位");
                        return;
                    }
                    if(typeSpinnerVO==null){
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择费用类型");
                        return;
                    }
                    if(TextUtils.isEmpty(mEtOutMoney.getInputValue())){
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入支出金额");
                        return;
                    }
                    // Whatever file exists at the photo path when Save is tapped is attached; if
                    // no file is there, the request is sent without an image part.
                    File file = new File(getPhotopath());
                    mHttpType=HTTP_DATA_SAVE;
                    HashMap<String, Object> mapPar = new HashMap<>();
                    HashMap<String, FileBody> maps = new HashMap<>();
                    mapPar.put("type_id",typeSpinnerVO.getKey());
                    mapPar.put("type_name",typeSpinnerVO.getName());
                    mapPar.put("apply_shop",shopSpinnerVO.getKey());
                    mapPar.put("target_shop",outShopSpinnerVO.getKey());
                    mapPar.put("money",mEtOutMoney.getInputValue());
                    mapPar.put("memo",mEdMemo.getText().toString());
                    // Only edits send bill_id and img_have; a new bill carries neither.
                    if(isEdit){
                        mapPar.put("bill_id",""+costVo.getId());
                        mapPar.put("img_have",img_state);
                    }

                    // The multipart part is named "img_index" and sent as image/jpeg.
                    if (file.exists()) {
                        ContentType contentType = ContentType.create("image/jpeg");
                        FileBody fb = new FileBody(file, contentType, "img_index");
                        maps.put("img_index", fb);
                    }
                    // The tag was set to HTTP_DATA_SAVE above, so the reply goes to httpSave.
                    mBaseFragmentActivity.request(mapPar, UrlType.FINANCE_SHOP_FEE_SAVE, null, maps);
                }
            });
        }

    }

    @Override
    protected String getName() {
        if(isEdit){
            return "编辑费用";
        }
        return "新增费用";
    }

    @Override
    protected int getAction() {
        return 1367;
    }


    /**
     * Routes each response to its parser by the tag stored before the request; a tag with no case
     * is ignored.
     */
    @Override
    public void onUploadFinish(String result) {
        switch (mHttpType) {
            case HTTP_DATA_SAVE:
                httpSave(result);
                break;
            case HTTP_SHOP_EMPLOYEE:
                httpGetListsEmployee(result);
                break;
            case HTTP_BILL_AUDIT:
                httpAudit(result);
                break;
            case HTTP_SHOP_TYPE:
                httpShopType(result);
                break;
            case HTTP_APPLY_AUDIT:
                httpApplyAudit(result);
                break;
            case HTTP_DATA:
                httpData(result);
                break;
            case HTTP_DATA_IMG:
                httpDataImg(result);
                break;
        }
    }

    /**
     * Keeps only employees whose user_state is "1", appends them, then opens the grid so the user
     * can pick an auditor.
     */
    private void httpGetListsEmployee(String result) {
        List<EmployeeVO> temps = JsonUtils.fromJson(result, new TypeToken<List<EmployeeVO>>() {
        }.getType());
        for (EmployeeVO vo : temps) {
            if ("1".equals(vo.getUser_state())) {
                BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
                spinnerVO.setKey(vo.getUser_id());
                spinnerVO.setName(vo.getUser_name());
                spinnerListEmp.add(spinnerVO);
            }
        }
        setWindowGridData(spinnerListEmp);
        setGridSelectedData(empSpinnerVO);
        openOrCloseWindowGrid("选择审核人", WINDOW_TYPE_EMPLOYEE);
    }

    /**
     * Shows the bill's first stored image at 80dp, center-cropped, using the "240" URL argument;
     * if that load fails, the same file is requested again with an empty last argument.
     */
    private void httpDataImg(String result) {
        List<ImageVO> images=JsonUtils.fromJson(result,new TypeToken<List<ImageVO>>(){}.getType());
        if(images!=null){
            imageVO=images.get(0);
            String picUrl = UrlManager.getDownloadImgUrl(
                    imageVO.getType(),
                    imageVO.getGroup(),
                    imageVO.getFile_id(),
                    "240");
            Picasso.with(mBaseFragmentActivity).load(picUrl)
                    .placeholder(R.drawable.diamond_no_picture)
                    .error(R.drawable.diamond_no_picture)
                    .resize(OtherUtil.dip2px(mBaseFragmentActivity, 80), OtherUtil.dip2px(mBaseFragmentActivity, 80))
                    .centerCrop().tag(this)
                    .into(imgViewAdd, new Callback() {
                        @Override
                        public void onSuccess() {
                            LogUtil.printGlobalLog("成功");
                            // The delete icon appears only when the first load succeeds; the
                            // fallback load leaves it hidden, so tapping the picture then reopens
                            // the photo source overlay.
                            imgViewDelete.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {
                            Picasso.with(mBaseFragmentActivity).load(
                                    UrlManager.getDownloadImgUrl(
                                            imageVO.getType(),
                                            imageVO.getGroup(),
                                            imageVO.getFile_id(),
                                            "")
                            ).placeholder(R.drawable.img_add_blank)
                                    .error(R.drawable.img_add_blank)
                                    .config(Bitmap.Config.RGB_565)
                                    .tag(mBaseFragmentActivity)
                                    .into(imgViewAdd);
                        }
                    });
        }

    }

    /**
     * Replaces costVo with the server copy and fills the form from it; a null parse leaves the
     * form blank.
     */
    private void httpData(String result) {
        costVo = JsonUtils.fromJson(result, ShopCostMainVO.class);
        if (costVo != null) {
            setValueData();
        }
    }

    /**
     * Fills the form from costVo and rebuilds the three selections from the stored names and keys,
     * so a save can go ahead without any new picks.
     */
    private void setValueData(){
        mEtOutMoney.setInputValue(costVo.getMoney());
        mEdMemo.setText(costVo.getMemo());
        shopSpinnerVO = new BaseSpinnerVO(0, costVo.getaShop(), costVo.getApply_shop(), "");
        mTvShop.setInputValue(costVo.getaShop());

        outShopSpinnerVO=new BaseSpinnerVO(0, costVo.gettShop(), costVo.getTarget_shop(), "");
        mTvOutShop.setInputValue(costVo.gettShop());
        typeSpinnerVO=new BaseSpinnerVO(0,costVo.getType_name(),costVo.getType_id(), "");
        mTvType.setInputValue(costVo.getType_name());
        // The image is fetched only when the bill reports has_child; its result is tagged
        // HTTP_DATA_IMG and handled by httpDataImg.
        if(costVo.isHas_child()){
            mHttpType = HTTP_DATA_IMG;
            StringBuffer sb = new StringBuffer();
            sb.append(File.separator).append(costVo.getId()).append("");
            mBaseFragmentActivity.request("", UrlType.FINANCE_SHOP_FEE_DETAILED, "拉取图片..",sb);
        }
    }

    /**
     * A true "state" closes the page; otherwise the server "msg" is shown, or "发送失败" when that is
     * empty.
     */
    private void httpApplyAudit(String result) {
        HashMap<String, Object> bean = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if ((Boolean) bean.get("state")) {
            //发送成功后关闭页面
            closeFragment();
        } else {
            String msg = (String) bean.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "发送失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }
    /**
     * Same shape as the apply-audit reply, with "审核失败" as the fallback message.
     */
    private void httpAudit(String result) {
        HashMap<String, Object> bean = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {}.getType());
        if ((Boolean) bean.get("state")) {
            closeFragment();
        } else {
            String msg = (String) bean.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "审核失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * On success it stores the new bill id and then offers a direct audit when the cached check
     * for 518 passes, or otherwise a remote audit request; on failure it shows the server message
     * or "保存失败".
     */
    private void httpSave(String result) {
        HashMap<String, Object> bean = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if ((Boolean) bean.get("state")) {
            bill_id = OtherUtil.formatDoubleKeep0(bean.get("data").toString());
            // The "/id" suffix is built once and captured by all the audit button listeners below.
            StringBuffer sb = new StringBuffer();
            sb.append(File.separator).append(bill_id);
            deletePic("othergoods.jpg");
            if (mCacheStaticUtil.hasAuthorize(518)) {
                mPromptUtil.showDialog(mBaseFragmentActivity, "是否审核该单据", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        final MyAlertEditTextDialog myDialog = new MyAlertEditTextDialog(mBaseFragmentActivity, true);
                        myDialog.setMessage("审核备注");
                        myDialog.setAsMultEditView();
                        // In edit mode the dialog offers pass ("1") and reject ("2"); for a new
                        // bill, the second button closes the page without sending any audit.
                        if (isEdit) {
                            myDialog.setConfrimButtonText("通过");
                            myDialog.setCancelButtonText("驳回");
                            myDialog.setConfrimButtonListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //通过
                                    myDialog.dismiss();
                                    mHttpType = HTTP_BILL_AUDIT;
                                    HashMap<String, Object> map = new HashMap<>();
                                    // Both audit buttons send the same request and differ only in
                                    // statu, with the dialog text as auditMemo; the reply goes to
                                    // httpAudit.
                                    map.put("statu", "1");
                                    map.put("auditMemo", myDialog.getEditTextMessage());
                                    mBaseFragmentActivity.request(map, UrlType.FINANCE_SHOP_FEE_AUDIT_BILL, "发货数据单据获取中...", sb);
                                }
                            });

                            myDialog.setCancelButtonListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //不通过
                                    myDialog.dismiss();
                                    mHttpType = HTTP_BILL_AUDIT;
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("statu", "2");
                                    map.put("auditMemo", myDialog.getEditTextMessage());
                                    mBaseFragmentActivity.request(map, UrlType.FINANCE_SHOP_FEE_AUDIT_BILL, "发货数据单据获取中...", sb);
                                }
                            });
                            myDialog.show();
                        } else {
                            myDialog.setConfrimButtonText("通过");
                            myDialog.setConfrimButtonListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    myDialog.dismiss();
                                    mHttpType = HTTP_BILL_AUDIT;
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("statu", "1");
                                    map.put("auditMemo", myDialog.getEditTextMessage());
                                    mBaseFragmentActivity.request(map, UrlType.FINANCE_SHOP_FEE_AUDIT_BILL, "发货数据单据获取中...", sb);
                                }
                            });
                            myDialog.setCancelButtonListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    myDialog.dismiss();
                                    closeFragment();
                                }
                            });
                            myDialog.show();
                        }
                    }
                }, new View.OnClickListener() {
                    // Declining the audit closes the page; the bill stays saved.
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        closeFragment();
                    }
                });
            } else {
                mPromptUtil.showDialog(mBaseFragmentActivity, "是否远程申请审核该单据", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If employees were already loaded they are reused; otherwise they are
                        // requested with pms "518", and httpGetListsEmployee opens the grid once
                        // they arrive.
                        if (spinnerListEmp.size() > 0) {
                            setWindowGridData(spinnerListEmp);
                            setGridSelectedData(empSpinnerVO);
                            openOrCloseWindowGrid("选择审核人", WINDOW_TYPE_EMPLOYEE);
                        } else {
                            mHttpType = HTTP_SHOP_EMPLOYEE;
                            HashMap<String, Object> mapPar = new HashMap<>();
                            mapPar.put("pms", "518");
                            mBaseFragmentActivity.request(mapPar, UrlType.DOWN_EMPLOYEE, "...");
                        }
                    }

                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        closeFragment();
                    }
                });

            }
        } else {
            String msg = (String) bean.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "保存失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * Converts each type into a grid item keyed by its numeric id, marks the loaded bill's type as
     * selected, and sorts items into the two tabs; in edit mode it then requests the bill.
     */
    private void httpShopType(String result) {
        ArrayList<ShopTypeVO> temps = JsonUtils.fromJson(result, new TypeToken<List<ShopTypeVO>>() {
        }.getType());
        if (temps != null) {
            for (ShopTypeVO vo : temps) {
                BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
                spinnerVO.setId(vo.getId());
                spinnerVO.setKey("" + vo.getId());
                spinnerVO.setName(vo.getTitle());
                // Keys are the id as text, so id 7 gives key "7", which matches a bill whose
                // type_id is "7".
                if (costVo != null && costVo.getType_id().equals(""+vo.getId())) {
                    spinnerVO.setSelect(true);
                }
                if("常用".equals(vo.getTname())){
                    mWMListData1.add(spinnerVO);
                }else{
                    mWMListData2.add(spinnerVO);
                }
            }
        }
        // Edit mode waits for the types before loading the bill, which keeps the two requests from
        // overlapping on mHttpType.
        if(isEdit){
            mHttpType = HTTP_DATA;
            StringBuffer sb = new StringBuffer();
            sb.append(File.separator).append(costVo.getId()).append("");
            mBaseFragmentActivity.request("", UrlType.FINANCE_SHOP_FEE_BILL, "部门数据获取中...",sb);
        }
    }


    /**
     * Handles a pick from the shared grid: it first calls the inherited window toggle, then stores
     * the choice by window type.
     */
    @Override
    public void onWindowGrid2MoreClick(BaseSpinnerVO data, int windowType) {
        openOrCloseWindowGrid(null, WINDOW_TYPE_EMPLOYEE);
        switch (windowType) {
            case WINDOW_TYPE_SHOP:
                shopSpinnerVO = data;
                mTvShop.setInputValue(data.getName());
                break;
            case WINDOW_TYPE_OUT_SHOP:
                outShopSpinnerVO = data;
                mTvOutShop.setInputValue(data.getName());
                break;
            // Picking an auditor sends the auditor's key as appby_by together with the saved
            // bill_id; the reply goes to httpApplyAudit.
            case WINDOW_TYPE_EMPLOYEE:
                empSpinnerVO = data;
                mHttpType = HTTP_APPLY_AUDIT;
                HashMap<String, Object> mapPar = new HashMap<>();
                mapPar.put("appby_by", data.getKey());
                mapPar.put("bill_id", bill_id);
                mBaseFragmentActivity.request(mapPar, UrlType.FINANCE_SHOP_FEE_APPLY_AUDIT, "发货数据单据获取中...");
                break;
        }
    }

    /**
     * Builds, but does not attach, the overlay offering camera, gallery or cancel; tapping its
     * backdrop also toggles it closed.
     */
    protected void initWindowPicture() {
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParams = new WindowManager.LayoutParams();
        // The overlay copies the activity's full-screen flag so that showing it does not bring the
        // status bar back.
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParams.format = PixelFormat.RGBA_8888;
        mWMView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_display_add_only_photo, null);
        View all = mWMView.findViewById(R.id.allView);
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
        //拍照
        mTvPhotograph = (TextView) mWMView.findViewById(R.id.tvPhotograph);
        mTvPhotograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCropActivity(mBaseFragmentActivity, "CAMERA");
            }
        });

        mTvLocalSelection = (TextView) mWMView.findViewById(R.id.tvLocalSelection);
        mTvLocalSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCropActivity(mBaseFragmentActivity, "GALLERY");
            }
        });
        mTvCancel = (TextView) mWMView.findViewById(R.id.tvCancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
    }
    /**
     * Starts CropActivity in CAMERA or GALLERY mode and expects its result under
     * REQUEST_CODE_UPDATE_PIC; the annotation declares camera and storage permissions as needed.
     */
    @NeedPermission(permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openCropActivity(BaseFragmentActivity baseFragmentActivity, String action) {
        Intent intent = new Intent(baseFragmentActivity,CropActivity.class);
        intent.putExtra("ACTION",action);
        intent.putExtra("fromAddCost",true);
        startActivityForResult(intent, REQUEST_CODE_UPDATE_PIC);
        // The overlay is toggled right after launching, and since it was open, this closes it.
        openOrCloseWindow();
    }
    /**
     * Adds or removes the overlay according to mIsWMShow; a failed removal is only logged.
     */
    public void openOrCloseWindow() {
        if (mWindowManager != null) {
            if (mIsWMShow) {
                try {
                    mWindowManager.removeView(mWMView);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManager.addView(mWMView, mWMParams);
            }
            // The flag flips even if removal threw, so the next call tries to add the view again.
            mIsWMShow = !mIsWMShow;
        }
    }

    /**
     * One fixed path shared by the cleanup in onCreateView, the delete action, the local viewer
     * and the save upload.
     */
    private String getPhotopath() {
        return PickingUtil.getInstall().getBuyBackGoodsPicturePath() + File.separator + "shopcost.png";
    }

    /**
     * 同步保存图片
     *
     * @param bitmap
     */
    private void saveScalePhoto(Bitmap bitmap) {
        // Writes the bitmap as JPEG at quality 90 to the photo path; a missing directory is only
        // printed, and the stream is flushed and closed in finally.
        FileOutputStream os = null;
        try {
            String filename = getPhotopath();
            os = new FileOutputStream(filename);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.flush();
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * super is called at the end for every request code, including ours.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a cropped picture clears img_state; a cancel or a crop error keeps its value.
        if(requestCode == REQUEST_CODE_UPDATE_PIC){
            // A null intent, for example when the user backs out, changes nothing.
            if (data!=null){
                if (resultCode == Activity.RESULT_OK) {
                    // The cropped image is read from the content URI UCrop returns; it is shown in
                    // place of the placeholder.
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        Bitmap bitmap = null;
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(mBaseFragmentActivity.getContentResolver(), resultUri);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        imgViewAdd.setImageBitmap(bitmap);
                        imgViewDelete.setVisibility(View.VISIBLE);
                        // The new picture replaces the stored one.
                        img_state="";
                    } else {
                        mBaseFragmentActivity.showToast("无法剪切选择图片");
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                    if(cropError!=null){
                        mBaseFragmentActivity.showToast(cropError.getMessage());
                    }else{
                        mBaseFragmentActivity.showToast("无法剪切选择图片");
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the expense type overlay with a back area that closes it, a hidden confirm button and
     * two tab buttons that switch between the grids.
     */
    private void initWindowPreference() {
        mWindowManagerPreference = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsPreference = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsPreference.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsPreference.format = PixelFormat.RGBA_8888;
        mWindowManagerViewPreference = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_vip_preference, null);
        View img = mWindowManagerViewPreference.findViewById(R.id.layoutTopBack);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowPreference();
            }
        });
        mWindowManagerPreferenceBtnConfrim = (TextView) mWindowManagerViewPreference.findViewById(R.id.btnTopOther);
        mWindowManagerPreferenceBtnConfrim.setText("确定");
        // The confirm button stays hidden because tapping a grid item both chooses the type and
        // closes the overlay.
        mWindowManagerPreferenceBtnConfrim.setVisibility(View.GONE);
        mWindowManagerPreferenceTvTitle = (TextView) mWindowManagerViewPreference.findViewById(R.id.tvTitle);
        mWindowManagerPreferenceTvTitle.setText("选择费用类型");
        mBtnMaterial = (Button) mWindowManagerViewPreference.findViewById(R.id.btnMaterial);
        mBtnMaterial.setText("常用");
        // Each tab highlights itself, clears the other tab's highlight and shows only its own
        // grid.
        mBtnMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnMaterial.setTextColor(Color.parseColor("#b58c20"));
                mBtnStyle.setTextColor(Color.parseColor("#000000"));
                mBtnMaterial.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
                mBtnStyle.setBackground(null);
                mWindowManagerPreferenceGridView1.setVisibility(View.VISIBLE);
                mWindowManagerPreferenceGridView2.setVisibility(View.GONE);
            }
        });
        mBtnStyle = (Button) mWindowManagerViewPreference.findViewById(R.id.btnStyle);
        mBtnStyle.setText("其他");
        mBtnStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnStyle.setTextColor(Color.parseColor("#b58c20"));
                mBtnMaterial.setTextColor(Color.parseColor("#000000"));
                mBtnStyle.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
                mBtnMaterial.setBackground(null);
                mWindowManagerPreferenceGridView1.setVisibility(View.GONE);
                mWindowManagerPreferenceGridView2.setVisibility(View.VISIBLE);
            }
        });
        mWindowManagerPreferenceGridView1 = (GridView) mWindowManagerViewPreference.findViewById(R.id.gridview1);
        mWindowManagerPreferenceGridView2 = (GridView) mWindowManagerViewPreference.findViewById(R.id.gridview2);
        // Each adapter gets the list object filled later by httpShopType and a window type that is
        // passed back in onWindowGridMoreClick.
        mAdapter1 = new WindowManagerGridMoreAdapter(mBaseFragmentActivity, mWMListData1, this, WINDOW_TYPE_STYLE);
        mAdapter2 = new WindowManagerGridMoreAdapter(mBaseFragmentActivity, mWMListData2, this, WINDOW_TYPE_ALL);
        mWindowManagerPreferenceGridView1.setAdapter(mAdapter1);
        mWindowManagerPreferenceGridView2.setAdapter(mAdapter2);
    }

    /**
     * Unlike openOrCloseWindow, removal here is not wrapped in a try, so the flag must match the
     * real attached state.
     */
    private void openOrCloseWindowPreference() {
        // The keyboard is hidden before toggling so that it does not stay over the overlay.
        mBaseFragmentActivity.hideSoftInputWindow(mWindowManagerViewPreference);
        if (mWindowManagerPreference != null) {
            if (mIsWindowMangerPreferenceShow) {
                mWindowManagerPreference.removeView(mWindowManagerViewPreference);
            } else {
                mWindowManagerPreference.addView(mWindowManagerViewPreference, mWindowManagerParamsPreference);
            }
            mIsWindowMangerPreferenceShow = !mIsWindowMangerPreferenceShow;
        }
    }


    /**
     * Handles a type pick: closes the overlay, clears the flags in both tabs so that only one type
     * is marked, then stores the pick.
     */
    @Override
    public void onWindowGridMoreClick(BaseSpinnerVO data, int windowType) {
        openOrCloseWindowPreference();
        for (BaseSpinnerVO spinner : mWMListData1) {
            spinner.setSelect(false);
        }
        for (BaseSpinnerVO spinner : mWMListData2) {
            spinner.setSelect(false);
        }
        data.setSelect(true);
        // Both tab types set the same field; the case only confirms that the pick came from one of
        // the two type grids.
        switch (windowType) {
            case WINDOW_TYPE_STYLE:
                typeSpinnerVO = data;
                mTvType.setInputValue(data.getName());
                break;
            case WINDOW_TYPE_ALL:
                typeSpinnerVO = data;
                mTvType.setInputValue(data.getName());
                break;
        }
    }

    /**
     * Gson target for one expense type; id becomes the grid key, title the label, and tname picks
     * the tab.
     */
    private class ShopTypeVO {
        private int id;
        private String title;
        private String type_id;
        private String memo;
        private String tname;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns the raw type_id after passing it through OtherUtil.formatDoubleKeep0.
         */
        public String getType_id() {
            return OtherUtil.formatDoubleKeep0(type_id);
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getTname() {
            return tname;
        }

        public void setTname(String tname) {
            this.tname = tname;
        }
    }
}
