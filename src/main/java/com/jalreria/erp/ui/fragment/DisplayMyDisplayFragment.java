/*
 * Shows and edits the company's showroom profile: name, address, one brand, one supplier, four
 * policy texts, contact and bank rows, a cover image and a QR code of the record id. On creation
 * it chains three requests through the single mHttpType field: the brand list, then the showroom
 * record, then the supplier list. onUploadFinish routes each reply by the type set just before its
 * request, so only one request may be in flight at a time. The activity's top button is configured
 * in onResume and hidden in onPause; it validates the form, posts it as a save, and a successful
 * save reloads the record. Contact and bank rows are views bound to objects held in contactsList
 * and bankList, and two views added through WindowManager host the QR code and the photo chooser,
 * whose camera or gallery choice passes a permission check before the crop screen opens.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.CropActivity;
import com.jalreria.erp.ui.common.BaseFragmentActivity;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.ImageUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PickingUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.utils.QRCodeUtil;
import com.jalreria.erp.vo.AreaRealVO;
import com.jalreria.erp.vo.BankVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ContactsVO;
import com.jalreria.erp.vo.DisplayInfoVO;
import com.jalreria.erp.vo.PoliciesVO;
import com.jalreria.erp.vo.SupplierVO;
import com.jalreria.erp.vo.response.ResponseDataVO;
import com.jalreria.erp.vo.response.ResponseSupplierVO;
import com.squareup.picasso.Picasso;
import com.yalantis.crop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DisplayMyDisplayFragment extends BaseHasWindowMoreFragment {

    /**
     * Request codes stored in mHttpType so onUploadFinish knows which parser a reply belongs to;
     * each must differ from the others, since they are case labels in that switch.
     */
    private final static int HTTP_SAVE = 1;
    private final int HTTP_INFO = 17;//"我的展厅数据"
    private final static int HTTP_DOWN_BRAND = 37;
    private final static int HTTP_DOWN_SUPPLIER = 33;
    /**
     * Request code for the crop screen; onActivityResult ignores results that carry any other
     * code.
     */
    public static final int REQUEST_CODE_UPDATE_PIC = 18;
    /**
     * Taken from the activity rather than from this layout, so its text, visibility and listener
     * are set in onResume and cleared in onPause.
     */
    private TextView mBtnTopOther;
    /**
     * Tag for the reply currently awaited; it must be set before each request is issued, because
     * onUploadFinish reads it only when the reply arrives.
     */
    private int mHttpType;
    private MyEditText mTvDisplayName;
    private MyInputButton mTvBrand;
    private MyInputButton mTvDisplayAddress, mTvSupplier;
    private ImageView displayPhotograph, displayBackImg;
    private LinearLayout mLayoutMoreContacts, mLayoutMoreBank;
    //背景图宽高
    private int mWidth, mHeight;
    /**
     * 联系人布局
     */
    private LinearLayout mAddContactsView;
    /**
     * 银行布局
     */
    private LinearLayout mAddBankView;
    private boolean mIsEdit = false;
    /**
     * Picks the field that receives text from the shared note window, since the address button and
     * every policy button open it with the same request type 4; each click handler sets it before
     * opening.
     */
    private int policyType = 1;  //0:展厅地址，1:服务政策，2:售后政策，3:结款政策，4:物流政策
    /**
     * 服务政策：
     */
    private MyInputButton mTvServicePolicy;
    /**
     * 售后政策
     */
    private MyInputButton mTvCustomerServicePolicy;
    /**
     * 物流政策
     */
    private MyInputButton mTvLogisticsPolicy;

    /**
     * Backing objects for the contact and bank rows in display order; the row builders append to
     * them, the row delete buttons remove from them, and field edits write straight into these
     * objects.
     */
    private ArrayList<ContactsVO> contactsList = new ArrayList<>();
    private ArrayList<BankVO> bankList = new ArrayList<>();
    /**
     * 结款政策
     */
    private MyInputButton mTvPaymentPolicy;
    /**
     * Current brand choice; submit sends its key and name, and the grid window uses it to mark the
     * preselected entry.
     */
    private BaseSpinnerVO mBrandVo = new BaseSpinnerVO();

    private BaseSpinnerVO mSupplierVo = new BaseSpinnerVO();
    private MyInputButton mTvImg2Code;
    /**
     * Choices offered in the grid window, filled by the brand and supplier download replies.
     */
    private ArrayList<BaseSpinnerVO> mListBrand = new ArrayList<>();
    private ArrayList<BaseSpinnerVO> mListSupplier = new ArrayList<>();
    /**
     * One-element lists rebuilt on each submit and serialized to JSON for the brands and supplier
     * fields.
     */
    private ArrayList<BrandVO> listBrand = new ArrayList<>();
    private ArrayList<BrandVO> listSupplier = new ArrayList<>();
    /**
     * One tracker shared by every row's touch listener; it is obtained on the first event of a
     * gesture and recycled on ACTION_UP.
     */
    private VelocityTracker mVelocityTracker;
    private float xDown;
    private float xMove;
    /**
     * Swipe thresholds: horizontal travel in raw pixels and speed in pixels per second; both must
     * be exceeded to toggle a row's delete button.
     */
    private final static int XDISTANCE_MIN = 60;
    private final static int XSPEED_MIN = 200;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and the load chain started only once; when the view is requested
        // again, the cached mView is returned with its data already loaded.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_my_display, container, false);
            initViews();
            initWindowGrid();
            initWindowImg();
            initWindowPicture();

            // Removes any cover image file left from an earlier session, so the next submit
            // uploads only an image written after this point.
            deletePic();

            // First step of the load chain: httpDownBrand handles this reply and then requests the
            // showroom record.
            mHttpType = HTTP_DOWN_BRAND;

            HashMap<String, Object> map = new HashMap<>();
            map.put("dType", "brandReal");
            UrlType type = UrlType.GET_BASE_INFO;
            mBaseFragmentActivity.request(map, type, "供应商获取中...");
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mWidth = OtherUtil.initWidth(mBaseFragmentActivity);
        // The cover keeps a width-to-height ratio of 1.339; for a width of 1080 pixels this gives
        // 1080 / 1.339 = 806.57, truncated to 806.
        mHeight = (int) (mWidth / 1.339);
        mTvDisplayName = (MyEditText) mView.findViewById(R.id.tvDisplayName);
        mTvDisplayAddress = (MyInputButton) mView.findViewById(R.id.tvDisplayAddress);
        mTvDisplayAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the note window opens so onAfterChooseNote writes the result back
                // into the address field.
                policyType = 0;
                initWindowNote("展厅地址", mTvDisplayAddress.getInputValue(), 4);
            }
        });
        mTvBrand = (MyInputButton) mView.findViewById(R.id.tvBrand);

        mTvBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The grid window is shared with the supplier picker, so its data and preselection
                // are reset to the brand list before it opens; if the brand reply has not arrived
                // yet, it receives an empty list.
                setWindowGridData(mListBrand);
                setGridSelectedData(mBrandVo);
                openOrCloseWindowGrid("经营品牌", 7);
            }
        });
        displayBackImg = (ImageView) mView.findViewById(R.id.displayBackImg);
        // Sizes the cover view to the computed width and height so that it matches the size
        // Picasso resizes to in setData.
        ViewGroup.LayoutParams lp = displayBackImg.getLayoutParams();
        lp.width = mWidth;
        lp.height = mHeight;
        displayBackImg.setLayoutParams(lp);
        displayPhotograph = (ImageView) mView.findViewById(R.id.displayPhotograph);
        displayPhotograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the cover image opens the photo chooser overlay built in
                // initWindowPicture.
                openOrCloseWindow();
            }
        });
        mTvSupplier = (MyInputButton) mView.findViewById(R.id.tvSupplier);
        mTvSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Supplier picker reusing the same grid window; mListSupplier stays empty until
                // httpDownSupplier has run.
                setWindowGridData(mListSupplier);
                setGridSelectedData(mSupplierVo);
                openOrCloseWindowGrid("供应商", 34);
            }
        });

        mTvImg2Code = (MyInputButton) mView.findViewById(R.id.tvImg2Code);
        mTvImg2Code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the QR overlay; this row is made visible in httpInfo only after a record
                // loads, and the QR image comes from the task that setData starts.
                openOrCloseWindowImg();

            }
        });
        mTvServicePolicy = (MyInputButton) mView.findViewById(R.id.tvServicePolicy);
        mTvServicePolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern for each policy button: 1 service, 2 after-sales, 3 payment and 4
                // logistics, matching the branches of onAfterChooseNote.
                policyType = 1;
                initWindowNote("服务政策", mTvServicePolicy.getInputValue(), 4);
            }
        });
        mTvCustomerServicePolicy = (MyInputButton) mView.findViewById(R.id.tvCustomerServicePolicy);
        mTvCustomerServicePolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                policyType = 2;
                initWindowNote("售后政策", mTvCustomerServicePolicy.getInputValue(), 4);
            }
        });
        mTvPaymentPolicy = (MyInputButton) mView.findViewById(R.id.tvPaymentPolicy);
        mTvPaymentPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                policyType = 3;
                initWindowNote("结款政策", mTvPaymentPolicy.getInputValue(), 4);
            }
        });
        mTvLogisticsPolicy = (MyInputButton) mView.findViewById(R.id.tvLogisticsPolicy);
        mTvLogisticsPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                policyType = 4;
                initWindowNote("物流政策", mTvLogisticsPolicy.getInputValue(), 4);
            }
        });
        mLayoutMoreContacts = (LinearLayout) mView.findViewById(R.id.layoutMoreContacts);
        mLayoutMoreBank = (LinearLayout) mView.findViewById(R.id.layoutMoreBank);
        mAddContactsView = (LinearLayout) mView.findViewById(R.id.addContactsView);
        mAddContactsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cap is counted through contactsList, which stays in step with the rows: with
                // four entries held, size 4 > 3 blocks a fifth.
                if (contactsList.size() > 3) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "最多只能添加4个联系人");
                    return;
                }
                // generalContactsView registers the new empty ContactsVO in contactsList before
                // the row is shown.
                mLayoutMoreContacts.addView(generalContactsView(new ContactsVO()));
            }
        });
        mAddBankView = (LinearLayout) mView.findViewById(R.id.addBankView);
        mAddBankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same cap of four for bank rows, counted through bankList.
                if (bankList.size() > 3) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "最多只能添加4个银行账号");
                    return;
                }

                mLayoutMoreBank.addView(generalBankView(new BankVO()));
            }
        });
    }

    /**
     * 设置数据
     */
    private void setData(DisplayInfoVO data) {
        // Fills the form from the loaded record; the QR window's name label also takes the
        // showroom name.
        mTvDisplayName.setInputValue(data.getName());
        mTvDisplayAddress.setInputValue(data.getAddress());
        mWMTvImgName.setText(data.getName());


        ArrayList<PoliciesVO> policyLit = data.getPolicies();
        // Policy texts are applied only when the record holds exactly one policy entry; an empty
        // or longer list leaves the four policy fields as they were.
        if (policyLit != null && data.getPolicies().size() == 1) {
            PoliciesVO vo = data.getPolicies().get(0);
            mTvServicePolicy.setInputValue(vo.getService_desc());
            mTvCustomerServicePolicy.setInputValue(vo.getSale_desc());
            mTvPaymentPolicy.setInputValue(vo.getPaid_desc());
            mTvLogisticsPolicy.setInputValue(vo.getTrans_desc());
        }

        // The QR code encodes the record id as text and is built off the UI thread by
        // GeneratePictureTask.
        GeneratePictureTask task = new GeneratePictureTask(data.getId() + "");
        task.execute();

        // Supplier and brands arrive as JSON arrays of id and name pairs, the same shape that
        // submit sends; only the first element becomes the current choice, and a null or empty
        // list keeps the previous choice.
        if (!TextUtils.isEmpty(data.getSupplier())) {
            Type jsontype = new TypeToken<List<BrandVO>>() {
            }.getType();
            List<BrandVO> list = JsonUtils.fromJson(data.getSupplier(), jsontype);
            if (null != list && list.size() != 0) {
                mSupplierVo = new BaseSpinnerVO(0, list.get(0).getName(), list.get(0).getId(), "");
                mTvSupplier.setInputValue(mSupplierVo.getName());
            }
        }

        if (!TextUtils.isEmpty(data.getBrands())) {
            Type jsontype = new TypeToken<List<BrandVO>>() {
            }.getType();
            List<BrandVO> list = JsonUtils.fromJson(data.getBrands(), jsontype);
            if (null != list && list.size() != 0) {
                mBrandVo = new BaseSpinnerVO(0, list.get(0).getName(), list.get(0).getId(), "");
                mTvBrand.setInputValue(mBrandVo.getName());
            }
        }

        // Rows and backing lists are cleared together before rebuilding, because
        // generalContactsView appends to contactsList; without the clear, every reload would
        // duplicate the entries.
        mLayoutMoreContacts.removeAllViews();
        contactsList.clear();
        if (data.getContacts().size() != 0) {
            for (int i = 0; i < data.getContacts().size(); i++) {
                mLayoutMoreContacts.addView(generalContactsView(data.getContacts().get(i)));
            }
        }

        mLayoutMoreBank.removeAllViews();
        bankList.clear();
        if (data.getBanks().size() != 0) {
            for (int i = 0; i < data.getBanks().size(); i++) {
                mLayoutMoreBank.addView(generalBankView(data.getBanks().get(i)));
            }
        }

        // The cover is fetched by its stored name through the download URL and scaled to the view
        // size. RGB_565 uses 2 bytes per pixel instead of 4, and a placeholder shows while
        // loading, with a fallback image on error.
        if (!TextUtils.isEmpty(data.getAvatar())) {
            String address = UrlManager.getDownloadImgUrl("1", "", data.getAvatar(), "");
            Picasso.with(mBaseFragmentActivity)
                    .load(address)
                    .placeholder(R.drawable.display_back_img)
                    .resize(mWidth, mHeight)
                    .error(R.drawable.diamond_no_picture)
                    .config(Bitmap.Config.RGB_565)
                    .tag(mBaseFragmentActivity)
                    .into(displayBackImg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the activity supplies no button there is no submit action; otherwise the text,
        // visibility and click handler are installed again on every resume.
        if (mBtnTopOther != null) {

            mBtnTopOther.setText("提交");

            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Submit validates in order: name, brand, contacts, then banks; the first
                    // failure shows a prompt and returns without sending.
                    final String displayName = mTvDisplayName.getInputValue();
                    if (TextUtils.isEmpty(displayName)) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入展厅名称");
                        return;
                    }
                    if (TextUtils.isEmpty(mTvBrand.getInputValue())) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择经营品牌");
                        return;
                    }
                    // Indices of contact rows with both fields empty; such rows are left out of
                    // the request rather than rejected.
                    ArrayList<Integer> distList = new ArrayList<>();
                    for (int i = 0; i < contactsList.size(); i++) {
                        ContactsVO item = contactsList.get(i);
                        // A partly filled row: an entered mobile must pass
                        // OtherUtil.isMobileNumber, otherwise the missing field is reported. For
                        // example, a name with no mobile skips the number check and reaches the
                        // incomplete-info prompt.
                        if (TextUtils.isEmpty(item.getName()) || TextUtils.isEmpty(item.getMobile())) {
                            if (TextUtils.isEmpty(item.getName()) && TextUtils.isEmpty(item.getMobile())) {
                                distList.add(i);
                                continue;
                            }
                            if (!TextUtils.isEmpty(item.getMobile()) && !OtherUtil.isMobileNumber(item.getMobile())) {
                                mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入正确电话号码");
                                return;
                            }
                            if (TextUtils.isEmpty(item.getMobile()) || TextUtils.isEmpty(item.getName())) {
                                mPromptUtil.showPrompts(mBaseFragmentActivity, "请完善联系人信息");
                                return;
                            }
                        } else {
                            // A complete row still needs a mobile that passes the number check.
                            if (!TextUtils.isEmpty(item.getMobile()) && !OtherUtil.isMobileNumber(item.getMobile())) {
                                mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入正确电话号码");
                                return;
                            }
                        }
                    }
                    // Empty rows are removed from a copy, so the on-screen rows and contactsList
                    // keep them.
                    ArrayList<ContactsVO> sendContacts = new ArrayList<>(contactsList);
                    // 从后往前删除空的联系人，避免下标偏移
                    if (distList.size() == 1) {
                        sendContacts.remove((int) distList.get(0));
                    }
                    // With distList [0, 2] over three rows, removing index 2 and then 0 leaves the
                    // middle row; removing 0 first would shift the last row to index 1, and
                    // remove(2) would then fail.
                    if (distList.size() == 2) {
                        sendContacts.remove((int) distList.get(1));
                        sendContacts.remove((int) distList.get(0));
                    }
                    if (distList.size() == 3) {
                        sendContacts.remove((int) distList.get(2));
                        sendContacts.remove((int) distList.get(1));
                        sendContacts.remove((int) distList.get(0));
                    }
                    // The four cases match the add button's cap of four; distList holds ascending
                    // indices because the loop runs forward.
                    if (distList.size() == 4) {
                        sendContacts.remove((int) distList.get(3));
                        sendContacts.remove((int) distList.get(2));
                        sendContacts.remove((int) distList.get(1));
                        sendContacts.remove((int) distList.get(0));
                    }
                    // At least one complete contact is required, so a form whose contact rows are
                    // all empty is rejected here.
                    if (sendContacts.size() == 0) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请完善联系人信息");
                        return;
                    }
                    // 银行关联
                    boolean checkBankHint = false;
                    // Bank rows follow the same rules as contacts: all-empty rows are dropped, a
                    // partly filled row reports its first missing field (bank, then holder name,
                    // then account number), and having no bank accounts at all is accepted.
                    ArrayList<Integer> distBankList = new ArrayList<>();
                    for (int i = 0; i < bankList.size(); i++) {
                        BankVO item = bankList.get(i);
                        if (TextUtils.isEmpty(item.getBank()) || TextUtils.isEmpty(item.getMan()) || TextUtils.isEmpty(item.getNo())) {
                            if (TextUtils.isEmpty(item.getBank()) && TextUtils.isEmpty(item.getMan()) && TextUtils.isEmpty(item.getNo())) {
                                distBankList.add(i);
                                continue;
                            }
                            if (TextUtils.isEmpty(item.getBank())) {
                                mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入开户银行");
                                return;
                            }
                            if (TextUtils.isEmpty(item.getMan())) {
                                mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入开户名称");
                                return;
                            }
                            if (TextUtils.isEmpty(item.getNo())) {
                                mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入银行账户");
                                return;
                            }
                        } else {
                            // Records that at least one complete account exists.
                            checkBankHint = true;
                        }
                    }
                    ArrayList<BankVO> sendBanks = new ArrayList<>(bankList);
                    // 从后往前删除空的银行信息，避免下标偏移
                    if (distBankList.size() == 1) {
                        sendBanks.remove((int) distBankList.get(0));
                    }
                    if (distBankList.size() == 2) {
                        sendBanks.remove((int) distBankList.get(1));
                        sendBanks.remove((int) distBankList.get(0));
                    }
                    if (distBankList.size() == 3) {
                        sendBanks.remove((int) distBankList.get(2));
                        sendBanks.remove((int) distBankList.get(1));
                        sendBanks.remove((int) distBankList.get(0));
                    }
                    if (distBankList.size() == 4) {
                        sendBanks.remove((int) distBankList.get(3));
                        sendBanks.remove((int) distBankList.get(2));
                        sendBanks.remove((int) distBankList.get(1));
                        sendBanks.remove((int) distBankList.get(0));
                    }
                    if (!checkBankHint && sendBanks.size() != 0) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请完善银行信息");
                        return;
                    }
                    // Brand and supplier are each sent as a one-element JSON array of id and name,
                    // the shape that setData parses back; if no supplier was chosen, the default
                    // BaseSpinnerVO's values are sent.
                    listBrand.clear();
                    BrandVO brandVO = new BrandVO();
                    brandVO.setId(mBrandVo.getKey());
                    brandVO.setName(mBrandVo.getName());
                    listBrand.add(brandVO);

                    listSupplier.clear();
                    BrandVO brandVO1 = new BrandVO();
                    brandVO1.setId(mSupplierVo.getKey());
                    brandVO1.setName(mSupplierVo.getName());
                    listSupplier.add(brandVO1);


                    // Set before the request so that the reply is routed to httpSave.
                    mHttpType = HTTP_SAVE;
                    UrlType type = UrlType.EXH_MY_DISPLAY;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("name", displayName);
                    map.put("address", mTvDisplayAddress.getInputValue());
                    map.put("brands", JsonUtils.toJson(listBrand));
                    map.put("supplier", JsonUtils.toJson(listSupplier));

                    // Contacts and banks are put in as lists of objects, unlike brands and
                    // supplier, which are already JSON strings.
                    map.put("contacts", sendContacts);
                    map.put("banks", sendBanks);
                    map.put("service_desc", mTvServicePolicy.getInputValue());
                    map.put("sale_desc", mTvCustomerServicePolicy.getInputValue());
                    map.put("paid_desc", mTvPaymentPolicy.getInputValue());
                    map.put("trans_desc", mTvLogisticsPolicy.getInputValue());

                    // A new cover is sent only when display_home.png exists in the picture folder;
                    // it is read back as a Bitmap and turned into a string by
                    // OtherUtil.convertIconToString, and without the file the avatar field is left
                    // out.
                    File file = new File(PickingUtil.getInstall().getmFilePathDisplayHomePicture() + File.separator + "display_home.png");
                    if (file.exists()) {
                        Bitmap bitmap = ImageUtil.getBitmapByPath(PickingUtil.getInstall().getmFilePathDisplayHomePicture() + File.separator + "display_home.png");
                        String data = OtherUtil.convertIconToString(bitmap);
                        map.put("avatar", data);
                    }

                    mBaseFragmentActivity.request(map, "部门数据保存中...", type);

                }
            });
        }
    }

    /**
     * 删除图片
     */
    private void deletePic() {
        // Deleting this file keeps an old cover from being uploaded again; it runs on creation and
        // after each successful save.
        PickingUtil.getInstall().deleteFile(PickingUtil.getInstall().getmFilePathDisplayHomePicture() + File.separator + "display_home.png");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides and blanks the activity's top button so that it does not stay visible after this
        // screen pauses.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    /**
     * 选择备注之后
     */
    @Override
    protected void onAfterChooseNote(String note, int requestType) {

        // Only request type 4 is handled, and policyType picks the target field: a tap on the
        // payment policy sets 3, so the note lands in mTvPaymentPolicy.
        switch (requestType) {
            case 4: {
                if (policyType == 0) {
                    mTvDisplayAddress.setInputValue(note);

                } else if (policyType == 1) {
                    mTvServicePolicy.setInputValue(note);

                } else if (policyType == 2) {
                    mTvCustomerServicePolicy.setInputValue(note);
                } else if (policyType == 3) {
                    mTvPaymentPolicy.setInputValue(note);
                } else if (policyType == 4) {
                    mTvLogisticsPolicy.setInputValue(note);
                }

            }
            break;
            default:
                break;

        }
    }

    /**
     * 上传完成后
     */
    @Override
    public void onUploadFinish(String responseInfoStr) {

        // The load order is brand list, showroom record, then supplier list, each step setting the
        // next type; a save reply also leads back into the record and supplier loads. A value not
        // listed here drops the reply.
        switch (mHttpType) {
            case HTTP_SAVE:
                httpSave(responseInfoStr);
                break;
            case HTTP_INFO:
                httpInfo(responseInfoStr);
                break;
            case HTTP_DOWN_BRAND:
                httpDownBrand(responseInfoStr);
                break;
            case HTTP_DOWN_SUPPLIER:
                httpDownSupplier(responseInfoStr);
                break;
        }
    }

    /**
     * 下载供应商列表
     */
    private void httpDownSupplier(String responseInfoStr) {

        // Last step of the load chain: it issues no further request, and a reply without data
        // keeps the previous supplier list.
        ResponseSupplierVO response = JsonUtils.fromJson(responseInfoStr, ResponseSupplierVO.class);
        if (response != null) {
            if (response.getData() != null) {
                ArrayList<SupplierVO> list = response.getData();
                mListSupplier.clear();
                for (SupplierVO item : list) {
                    BaseSpinnerVO vo = new BaseSpinnerVO();
                    vo.setKey(item.getId());
                    vo.setName(item.getTitle());
                    mListSupplier.add(vo);
                }
            }
        }

    }

    /**
     * 下载品牌列表
     */
    private void httpDownBrand(String responseInfoStr) {

        // The list is cleared even if parsing yields nothing, leaving the brand picker empty; the
        // record request below is issued in either case.
        mListBrand.clear();
        ResponseDataVO response = JsonUtils.fromJson(responseInfoStr, ResponseDataVO.class);
        if (response != null) {
            for (AreaRealVO item : response.getData()) {
                BaseSpinnerVO vo = new BaseSpinnerVO();
                // The key holds the id as text, and submit later sends it back as the brand id.
                vo.setKey(item.getId() + "");
                vo.setName(item.getTitle());
                mListBrand.add(vo);
            }
        }
        mHttpType = HTTP_INFO;

        // The path suffix is a separator followed by the company id from the cached login info;
        // without that info, only the separator is sent.
        StringBuffer url = new StringBuffer();
        url.append(File.separator);
        if (SpCacheUtils.getAuthInfo() != null && SpCacheUtils.getAuthInfo().getCompany() != null) {
            url.append(SpCacheUtils.getAuthInfo().getCompany().getId());
        }

        mBaseFragmentActivity.request("", "我的展厅数据", UrlType.EXH_MY_DISPLAY, url);
    }

    /**
     * "我的展厅数据"
     */
    private void httpInfo(String responseInfoStr) {
        // Parses the reply with data as an object; if parsing or handling throws, the catch branch
        // reads the reply again with data as a plain string.
        LogUtil.printGlobalLog(responseInfoStr);
        try {
            final BaseMainVO mVO = JsonUtils.fromJson(responseInfoStr, BaseMainVO.class);
            if (mVO != null) {
                // A true state fills the form and offers the QR window; a false state is explained
                // by the record's exhibition code.
                if (mVO.isState()) {
                    setData(mVO.getData());
                    mTvImg2Code.setVisibility(View.VISIBLE);
                } else {
                    if (mVO.getData() != null) {
                        String status = mVO.getData().getExhibition();
                        // Codes 0 and 2 close the screen once the dialog is confirmed; code 1 lets
                        // the user continue, with name and address pre-filled from the same
                        // record, or close.
                        if ("0".equals(status)) {
                            mPromptUtil.showDialog(mBaseFragmentActivity, "用户企业名片尚未创建,不能使用", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPromptUtil.closeDialog();
                                    mBaseFragmentActivity.closeActivity();
                                }
                            });
                        } else if ("1".equals(status)) {
                            mPromptUtil.showDialog(mBaseFragmentActivity, "你尚未创建企业名片,是否现在创建?", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPromptUtil.closeDialog();
                                    mTvDisplayName.setInputValue(mVO.getData().getName());
                                    mTvDisplayAddress.setInputValue(mVO.getData().getAddress());
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPromptUtil.closeDialog();
                                    mBaseFragmentActivity.closeActivity();
                                }
                            });
                        } else if ("2".equals(status)) {
                            mPromptUtil.showDialog(mBaseFragmentActivity, "用户展厅已被暂停，有疑问请咨询客户中心。由客户中心手动启动", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPromptUtil.closeDialog();
                                    mBaseFragmentActivity.closeActivity();
                                }
                            });
                        }
                    }

                }
            }
        } catch (Exception e) {
            LogUtil.printGlobalLog("解析展厅数据出错");
            // Fallback for a string data field: here codes 0 and 2 only dismiss the dialog and
            // keep the screen open.
            BaseMainVO1 mVO = JsonUtils.fromJson(responseInfoStr, BaseMainVO1.class);
            String data = mVO.getData();
            if ("0".equals(data)) {
                mPromptUtil.showDialog(mBaseFragmentActivity, "用户企业名片尚未创建,不能使用", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                    }
                });
            } else if ("2".equals(data)) {
                mPromptUtil.showDialog(mBaseFragmentActivity, "用户展厅已被暂停，有疑问请咨询客户中心。由客户中心手动启动", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                    }
                });
            }
        }
        // Runs whatever the record outcome, so the supplier list loads even when the screen is
        // about to close.
        mHttpType = HTTP_DOWN_SUPPLIER;
        UrlType type = UrlType.GET_BASE_INFO;
        HashMap<String, Object> map = new HashMap<>();
        map.put("dType", "supplier");

        mBaseFragmentActivity.request(map, type, "供应商获取中...");
    }

    /**
     * 保存
     */
    private void httpSave(String responseInfoStr) {
        // On success the cover file is removed, and once the prompt is dismissed the record is
        // reloaded through the load chain, which refreshes suppliers too; a reply without data
        // triggers no reload.
        final BaseMainVO mVO = JsonUtils.fromJson(responseInfoStr, BaseMainVO.class);
        if (mVO.isState()) {
            deletePic();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "恭喜你创建企业名片成功", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mVO.getData() != null) {
                        mHttpType = HTTP_INFO;

                        StringBuffer url = new StringBuffer();
                        url.append(File.separator);
                        if (SpCacheUtils.getAuthInfo() != null && SpCacheUtils.getAuthInfo().getCompany() != null) {
                            url.append(SpCacheUtils.getAuthInfo().getCompany().getId());
                        }

                        mBaseFragmentActivity.request("", "我的展厅数据", UrlType.EXH_MY_DISPLAY, url);
                    }
                }
            });
        } else {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "保存失败");
        }

    }

    /**
     * 供应商选择后
     */
    @Override
    protected void onAfterChooseSupplier(BaseSpinnerVO vo) {
        // Keeps the picked item so that submit sends its key and name as the supplier.
        this.mSupplierVo = vo;
        mTvSupplier.setInputValue(vo.getName());
    }

    /**
     * 品牌选择后
     */
    @Override
    protected void onAfterChooseBrand(BaseSpinnerVO vo) {
        // Keeps the picked item so that submit sends its key and name as the brand.
        this.mBrandVo = vo;
        mTvBrand.setInputValue(vo.getName());
    }

    /**
     * 生成联系人视图，左滑显示删除按钮
     */
    private View generalContactsView(final ContactsVO vo) {
        // Registers the object first, so it is in contactsList before any field is edited; the
        // edit listeners below then write each change into this same object, so submit reads the
        // list and not the views.
        contactsList.add(vo);
        final View view = LayoutInflater.from(mBaseFragmentActivity)
                .inflate(R.layout.fragment_my_display_contacts_more, null);
        MyEditText tvName = (MyEditText) view.findViewById(R.id.tvName);
        tvName.setInputValue(vo.getName());
        tvName.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
            @Override
            public void myEditTextValueChange(String str) {
                vo.setName(str);
            }
        });
        MyEditText tvMoble = (MyEditText) view.findViewById(R.id.tvMoble);
        tvMoble.setInputValue(vo.getMobile());
        tvMoble.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
            @Override
            public void myEditTextValueChange(String str) {
                vo.setMobile(str);
            }
        });
        // Delete control shown or hidden by horizontal swipes on the row.
        final LinearLayout deleteContacts = (LinearLayout) view.findViewById(R.id.contactView);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event goes into the shared tracker so that getScrollVelocity reflects the
                // current gesture.
                createVelocityTracker(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xDown = event.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        xMove = event.getRawX();
                        //滑动的距离
                        int distanceX = (int) (xDown - xMove);
                        // Raw screen coordinates are used: a press at 500 that moves to 420 gives
                        // distanceX 80, over the 60 threshold, so a fast enough leftward swipe
                        // shows delete, while 420 to 500 gives othDistance 80 and hides it.
                        int othDistance = (int) (xMove - xDown);

                        //获取瞬时速度
                        int xSpeed = getScrollVelocity();
                        //横向滑动距离大于60且速度大于200时，显示或隐藏删除按钮
                        if (distanceX > XDISTANCE_MIN
                                && xSpeed > XSPEED_MIN) {//向左滑动
                            deleteContacts.setVisibility(View.VISIBLE);
                        }
                        if (othDistance > XDISTANCE_MIN
                                && xSpeed > XSPEED_MIN) {//向右滑动
                            deleteContacts.setVisibility(View.GONE);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        recycleVelocityTracker();
                        break;
                }
                // Returning true consumes the gesture, so the row keeps receiving the MOVE and UP
                // events it needs.
                return true;
            }
        });

        deleteContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // Removes both the row and its object so that submit no longer sees it;
                // ArrayList.remove(Object) drops the first element equal to vo.
                mLayoutMoreContacts.removeView(view);
                contactsList.remove(vo);
            }
        });

        return view;
    }

    /**
     * 生成银行账号视图，左滑显示删除按钮
     */
    @SuppressLint("ClickableViewAccessibility")
    private View generalBankView(final BankVO vo) {
        // Same binding as for contacts: the object joins bankList first, and the views tvType,
        // tvName and tvCode write the bank, holder name and account number into it.
        bankList.add(vo);
        final View view = LayoutInflater.from(mBaseFragmentActivity)
                .inflate(R.layout.fragment_my_display_bank_more, null);
        MyEditText tvName = (MyEditText) view.findViewById(R.id.tvType);
        tvName.setInputValue(vo.getBank());
        tvName.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
            @Override
            public void myEditTextValueChange(String str) {
                vo.setBank(str);
            }
        });
        MyEditText tvMoble = (MyEditText) view.findViewById(R.id.tvName);
        tvMoble.setInputValue(vo.getMan());
        tvMoble.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
            @Override
            public void myEditTextValueChange(String str) {
                vo.setMan(str);
            }
        });
        MyEditText tvCode = (MyEditText) view.findViewById(R.id.tvCode);
        tvCode.setInputValue(vo.getNo());
        tvCode.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
            @Override
            public void myEditTextValueChange(String str) {
                vo.setNo(str);
            }
        });
        final LinearLayout deleteBank = (LinearLayout) view.findViewById(R.id.bankView);

        // Swipe handling identical to the contact rows, sharing the same tracker and start
        // coordinate fields.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                createVelocityTracker(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xDown = event.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        xMove = event.getRawX();
                        //滑动的距离
                        int distanceX = (int) (xDown - xMove);
                        int othDistance = (int) (xMove - xDown);
                        //获取瞬时速度
                        int xSpeed = getScrollVelocity();

                        LogUtil.printGlobalLog("xMove：" + xMove + "  xDown:" + xDown + "   distanceX:" + distanceX);
                        //横向滑动距离大于60且速度大于200时，显示或隐藏删除按钮
                        if (distanceX > XDISTANCE_MIN
                                && xSpeed > XSPEED_MIN) {//向左滑动

                            deleteBank.setVisibility(View.VISIBLE);

                        }
                        if (othDistance > XDISTANCE_MIN
                                && xSpeed > XSPEED_MIN) {//向右滑动
                            deleteBank.setVisibility(View.GONE);

                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        recycleVelocityTracker();
                        break;
                }
                return true;
            }
        });

        // Removing the row also drops its object from bankList.
        deleteBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                mLayoutMoreBank.removeView(view);
                bankList.remove(vo);
            }
        });
        return view;
    }

    /**
     * 创建VelocityTracker，记录滑动数据
     */
    private void createVelocityTracker(MotionEvent event) {
        // Obtains a tracker lazily for the gesture; it stays until recycleVelocityTracker runs on
        // ACTION_UP.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * 回收Velocity
     */
    private void recycleVelocityTracker() {
        // Returns the tracker to the platform and clears the field, so the next gesture obtains a
        // fresh one; a tracker exists here because every event first passes through
        // createVelocityTracker.
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    private int getScrollVelocity() {
        // Velocity in pixels per second (units of 1000 ms), made non-negative so that direction
        // comes from the distance instead; for example, -350 px/s leftward becomes 350, above the
        // 200 threshold.
        mVelocityTracker.computeCurrentVelocity(1000);
        return Math.abs((int) mVelocityTracker.getXVelocity());
    }

    /**
     * Id and name pair used both to build and to read the brand and supplier JSON arrays.
     */
    private class BrandVO {
        private String id;//id
        private String name;//名称

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Reply whose data is a record object; httpInfo parses it first, and httpSave uses it as well.
     */
    private class BaseMainVO {
        private boolean state;
        private DisplayInfoVO data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public DisplayInfoVO getData() {
            return data;
        }

        public void setData(DisplayInfoVO data) {
            this.data = data;
        }
    }

    /**
     * Same reply shape with data as a plain string, read in httpInfo's fallback to get a status
     * code.
     */
    private class BaseMainVO1 {
        private boolean state;
        private String data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    ///////以下是覆盖的window

    private Button mWMBtnBackImg;//返回按钮

    private TextView mWMTvTitleImg;//标题
    private TextView mWMTvImgName;//名字
    private ImageView mWMImg2code;//二维码


    /**
     * Window and parameters for the QR overlay; mIsWMShowImg tracks whether its view is currently
     * added, which decides between add and remove.
     */
    private WindowManager.LayoutParams mWMParamsImg;//获取对话框当前的参数值
    private WindowManager mWindowManagerImg;
    private View mWMViewImg;
    private boolean mIsWMShowImg = false;//是否显示
    private boolean mIsWMShow = false;//是否显示


    /**
     * Builds the QR overlay once from onCreateView, copying the activity's full-screen mode;
     * RGBA_8888 lets the overlay use translucent pixels, and openOrCloseWindowImg adds and removes
     * it later.
     */
    protected void initWindowImg() {
        mWindowManagerImg = (WindowManager) mBaseFragmentActivity.getSystemService(mBaseFragmentActivity.WINDOW_SERVICE);
        mWMParamsImg = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsImg.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsImg.format = PixelFormat.RGBA_8888;
        mWMViewImg = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_mydisplay_img2code, null);

        mWMBtnBackImg = (Button) mWMViewImg.findViewById(R.id.btnTopBack);
        mWMBtnBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindowImg();
            }
        });
        mWMTvTitleImg = (TextView) mWMViewImg.findViewById(R.id.tvTitle);
        mWMTvTitleImg.setText("二维码");
        // The header area runs the inherited openOrCloseWindowLabelPrint, not the QR toggle.
        View mTvTitleLayout = mWMViewImg.findViewById(R.id.layoutTopBack);
        mTvTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindowLabelPrint();
            }
        });
        // The name label is filled by setData and the QR image by GeneratePictureTask.
        mWMTvImgName = (TextView) mWMViewImg.findViewById(R.id.tvImgName);
        mWMImg2code = (ImageView) mWMViewImg.findViewById(R.id.img2code);
    }


    /**
     * 打开或关闭二维码窗口
     */
    protected void openOrCloseWindowImg() {
        // The flag flips after either branch, including when removal throws and is only logged.
        if (mWindowManagerImg != null) {
            if (mIsWMShowImg) {
                try {
                    mWindowManagerImg.removeView(mWMViewImg);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerImg.addView(mWMViewImg, mWMParamsImg);
            }
            mIsWMShowImg = !mIsWMShowImg;
        }
    }


    private WindowManager.LayoutParams mWMParams;//获取对话框当前的参数值
    private WindowManager mWindowManager;
    private View mWMView;
    private TextView mTvPhotograph;
    private TextView mTvLocalSelection;
    private TextView mTvCancel;


    /**
     * Builds the photo chooser overlay opened from the cover image; a tap on the background or on
     * cancel closes it, and camera or gallery go through openActivityCrop with the action string
     * for CropActivity.
     */
    protected void initWindowPicture() {
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(mBaseFragmentActivity.WINDOW_SERVICE);
        mWMParams = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParams.format = PixelFormat.RGBA_8888;
        mWMView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_display_add, null);

        mWMView.findViewById(R.id.allView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindow();
            }
        });

        mTvPhotograph = (TextView) mWMView.findViewById(R.id.tvPhotograph);

        mTvPhotograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivityCrop(mBaseFragmentActivity, "CAMERA");
            }
        });


        mTvLocalSelection = (TextView) mWMView.findViewById(R.id.tvLocalSelection);
        mTvLocalSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivityCrop(mBaseFragmentActivity, "GALLERY");
            }
        });
        mTvCancel = (TextView) mWMView.findViewById(R.id.tvCancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindow();
            }
        });
    }


    /**
     * Permission annotation and static join-point description used by openActivityCrop; the
     * annotation is looked up by reflection once and then reused.
     */
    private static Annotation needPermissionAnnotation;
    private static JoinPoint.StaticPart openActivityCropStaticPart;

    static {
        // Built when the class loads, so openActivityCrop can create join points without
        // rebuilding the signature on each call.
        initJoinPoints();
    }

    /**
     * 初始化权限切面使用的连接点信息
     */
    private static void initJoinPoints() {
        // Describes openActivityCrop's name, owning class, parameter types and names, and void
        // return for the join point handed to PermissionAspect.
        Factory factory = new Factory("DisplayMyDisplayFragment.java", DisplayMyDisplayFragment.class);
        openActivityCropStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "openActivityCrop", "com.jalreria.erp.ui.fragment.DisplayMyDisplayFragment",
                        "com.jalreria.erp.ui.common.BaseFragmentActivity:java.lang.String", "mBaseFragmentActivity:actionCamera",
                        "", "void"), 1278);
    }

    /**
     * 权限检查通过后打开剪切页面
     */
    static final void openActivityCropAroundBody(DisplayMyDisplayFragment fragment, BaseFragmentActivity baseFragmentActivty,
                                                 String actionCamera, JoinPoint joinPoint) {
        Intent intent = new Intent(baseFragmentActivty, CropActivity.class);
        // ACTION carries the chooser's CAMERA or GALLERY value; fromMyDisplay flags this caller.
        intent.putExtra("ACTION", actionCamera);
        intent.putExtra("fromMyDisplay", true);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // under REQUEST_CODE_UPDATE_PIC.
        fragment.startActivityForResult(intent, REQUEST_CODE_UPDATE_PIC);
        // The chooser overlay was open when this ran, so this call removes it.
        fragment.openOrCloseWindow();
    }

    /**
     * Declares camera and storage permissions; the body does not start the crop screen itself but
     * hands a closure to PermissionAspect, whose advice decides whether the closure runs.
     */
    @NeedPermission(permissions = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openActivityCrop(BaseFragmentActivity baseFragmentActivty, String actionCamera) {
        // 交给权限切面处理，权限通过后执行openActivityCropAroundBody
        try {
            // Bundles the target, the arguments and the join point into the closure's state;
            // OpenActivityCropClosure.run unpacks them into openActivityCropAroundBody.
            JoinPoint joinPoint = Factory.makeJP(openActivityCropStaticPart, this, this, baseFragmentActivty, actionCamera);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, baseFragmentActivty, actionCamera, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new OpenActivityCropClosure(state).linkClosureAndJoinPoint(69648);
            // Reads the annotation by reflection on first use and keeps it in the static field.
            Annotation annotation = needPermissionAnnotation;
            if (annotation == null) {
                annotation = DisplayMyDisplayFragment.class
                        .getDeclaredMethod("openActivityCrop", BaseFragmentActivity.class, String.class)
                        .getAnnotation(NeedPermission.class);
                needPermissionAnnotation = annotation;
            }
            aspect.adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, propagates unchanged through rethrow instead of being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * 打开或关闭选择对话框
     */
    public void openOrCloseWindow() {
        // Toggles the chooser overlay the same way as the QR overlay, tracked by mIsWMShow.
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
            mIsWMShow = !mIsWMShow;
        }
    }

    /**
     * 保存到sd卡
     */
    public static void saveToSDCard(Bitmap bitmap, String name) {
        // Writes the bitmap as a full-quality JPEG into the picture folder under the given name.
        // The bitmap is recycled in every case, so callers must not use it afterwards, and errors
        // are printed and swallowed.
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bytes = baos.toByteArray();
            String saveFileName = name;
            String path = PickingUtil.getInstall().getmFilePathDisplayHomePicture() + File.separator + saveFileName;
            File fileImgPath = new File(path);
            FileOutputStream outStream = new FileOutputStream(fileImgPath);
            outStream.write(bytes);
            outStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            bitmap.recycle();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only this fragment's crop request with an Intent; a result that is neither OK
        // nor a UCrop error, such as a cancel, is ignored.
        if (requestCode == REQUEST_CODE_UPDATE_PIC && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                // UCrop.getOutput gives the cropped image's Uri, which is decoded through the
                // content resolver and shown as the cover; if decoding throws, the bitmap stays
                // null.
                Uri imageUri = UCrop.getOutput(data);
                if (imageUri != null) {
                    Bitmap bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(mBaseFragmentActivity.getContentResolver(), imageUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    displayBackImg.setImageBitmap(bitmap);
                } else {
                    mBaseFragmentActivity.showToast("无法剪切选择图片");
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                // Shows the message of the attached error, or a generic text when none is
                // attached.
                Throwable error = UCrop.getError(data);
                if (error != null) {
                    mBaseFragmentActivity.showToast(error.getMessage());
                } else {
                    mBaseFragmentActivity.showToast("无法剪切选择图片");
                }
            }

        }
    }

    @Override
    protected int getAction() {
        return 196;
    }

    @Override
    protected String getName() {
        return "我的展厅";
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is not checked at runtime and the original throwable propagates
        // as it is; the RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }

    /**
     * 生成二维码图片
     */
    private class GeneratePictureTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * Text to encode; setData passes the record id as a string.
         */
        private String mUrl;

        public GeneratePictureTask(String url) {
            mUrl = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog opens on the UI thread before generation and is closed in
            // onPostExecute whether or not a bitmap was made.
            PromptUtil.getInstance().showProgressDialog(mBaseFragmentActivity, "正在合成二维码图片...");
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // Encodes mUrl into a 300 dp square, converted to pixels, off the UI thread.
            return QRCodeUtil.createQRImage(mUrl, OtherUtil.dip2px(mBaseFragmentActivity, 300), OtherUtil.dip2px(mBaseFragmentActivity, 300),
                    null);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            PromptUtil.getInstance().closeProgressDialog();
            // A null bitmap means generation failed, so the QR view is hidden and a prompt is
            // shown.
            if (bitmap != null) {
                mWMImg2code.setImageBitmap(bitmap);
                mWMImg2code.setVisibility(View.VISIBLE);
            } else {
                mWMImg2code.setVisibility(View.GONE);
                mPromptUtil.showPrompts(mBaseFragmentActivity, "合成二维码图片失败");
            }
        }
    }

}
