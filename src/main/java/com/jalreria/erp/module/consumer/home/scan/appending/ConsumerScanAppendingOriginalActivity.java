/*
 * Shows a form for one gemstone item that is either added to a cart for a given store or edited
 * and saved. ARouter fills provider, price, code and goods from the intent. initView fixes the
 * mode and, in edit mode, builds a provider and brand from goods. pullData asks the presenter for
 * brands, and update(List) stores them and rebuilds the form through updateView. Text watchers,
 * spinners and camera results write into the shared goods, category and bean fields. The bottom
 * button sends them through presenter.addCommodity, whose success callbacks save the photo;
 * savePhotoSuccess then opens the cart tab and closes this screen.
 */
package com.jalreria.erp.module.consumer.home.scan.appending;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalreria.erp.R;
import com.jalreria.erp.layout.provider.DefaultProvider;
import com.jalreria.erp.layout.provider.ImageViewProvider;
import com.jalreria.erp.layout.provider.StoreLayoutProvider;
import com.jalreria.erp.module.common.camera.CameraActivity;
import com.jalreria.erp.module.consumer.bean.CommodityDetail;
import com.jalreria.erp.module.consumer.home.ConsumerHomeActivity;
import com.jalreria.erp.module.consumer.home.scan.appending.bean.Category;
import com.jalreria.erp.module.consumer.home.scan.appending.bean.CommodityAddedResultBean;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.MediaBean;
import com.jalreria.erp.module.consumer.home.scan.provider.StoreProvider;
import com.jalreria.erp.mvp.base.activity.BaseDynamicActivity;
import com.jalreria.erp.util.GlideRotateTransformation;
import com.jalreria.erp.util.PromptDialogUtils;
import com.jalreria.erp.util.SharedPreferencesUtils;
import com.jalreria.erp.util.attacher.LinearLayoutAttacher;
import com.jalreria.erp.util.creator.LinearLayoutCreator;
import com.jalreria.erp.util.creator.SimpleLayoutCreatorHelper;
import com.trello.navi2.Event;
import com.trello.navi2.model.ActivityResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The mode is chosen by whether a store provider was passed. With one, the button adds the item to
 * a cart ("加入购物车"); without one, it saves edits ("保存"). hasProvider records the mode once, in
 * initView.
 */
public class ConsumerScanAppendingOriginalActivity extends BaseDynamicActivity<ConsumerScanAppendingContract.IPresenter> implements ConsumerScanAppendingContract.IView {

    /**
     * The key names must match the extras that the injector reads; a rename on either side leaves
     * the field unset.
     */
    @Autowired(name = "KEY_SINGLE_BUNDLE")
    StoreProvider.DefaultStoreProvider provider;

    @Autowired(name = "KEY_MULTIPLE_BUNDLE")
    String price;

    @Autowired(name = "KEY_TRIPLE_BUNDLE")
    String code;

    /**
     * The injector may replace this default with null, which is why updateView re-creates it.
     */
    @Autowired(name = "KEY_FOURFOLD_BUNDLE")
    CommodityDetail goods = new CommodityDetail();

    /**
     * Keeps the mode even after initView fills provider in edit mode, so later checks must use
     * this flag, not provider != null.
     */
    private boolean hasProvider = false; // 是否有商铺信息
    /**
     * The current photo or video. It comes from preferences keyed by the cart id, from the first
     * entry of goods photos, or from a camera result. Validation requires its path to exist as a
     * local file.
     */
    private MediaBean bean;

    // 颜色
    private List<String> colors;

    // 净度
    private List<String> clarities;

    /**
     * Both lists start with an empty string, so spinner position 0 means nothing is chosen. A
     * value in goods that is missing from a list is shown at position 0.
     */
    public ConsumerScanAppendingOriginalActivity() {
        String[] colors = new String[]{"", "D", "E", "F", "G", "H", "I-J", "K-L", "M", "N-O", "P-R", "S-Z"};
        String[] clarities = new String[]{"", "FL", "IF", "VVS1", "VVS2", "VS1", "VS2", "SI1", "SI2"};
        this.colors = new ArrayList<>(Arrays.asList(colors));
        this.clarities = new ArrayList<>(Arrays.asList(clarities));
    }


    @Override
    protected ConsumerScanAppendingContract.IPresenter createPresenter() {
        return new ConsumerScanAppendingPresenter(this, new ConsumerScanAppendingModel());
    }

    @Override
    protected void initView() {
        // Must be read before the branch below assigns provider, or edit mode would be reported as
        // add mode.
        hasProvider = null != provider;

        // In edit mode a store provider and brand are built from the passed item so that
        // getCategory and addCommodity still get a non-null provider and a preselected brand.
        // When getBrand() is null or not numeric, no brand is preselected.
        if (!hasProvider && goods != null) {
            provider = new StoreProvider.DefaultStoreProvider();
            provider.setId(goods.getId());
            provider.setAddress(null);
            provider.setCid(goods.getCid());
            provider.setSid(goods.getSid());
            try {
                long brandId = Long.parseLong(goods.getBrand());
                // updateView finds this brand in the loaded list with indexOf, so it is
                // preselected only when Category.equals matches it to a loaded entry.
                category = new Category();
                category.setBid(goods.getBid());
                category.setId(brandId);
                category.setName(goods.getBrand_name());
            } catch (NumberFormatException e) {
                category = null;
            }
        }



        super.initView();
    }

    /**
     * The chosen brand. It is set here in edit mode and later by the brand spinner; it must be
     * non-null to pass isDataValidateWithToast, and it is sent with addCommodity.
     */
    private Category category;

    @Override
    protected void pullData() {
        super.pullData();

        // Without a provider no brand request is made, so update(List) is never called from here
        // and the brand row has no data.
        if (mPresenter != null && provider != null) {
            mPresenter.getCategory(provider);
        }
    }

    /**
     * Brands received in update; brand spinner positions index straight into this list.
     */
    private List<Category> categories;

    @Override
    public void updateView() {
        if (goods == null) {
            goods = new CommodityDetail();
        }
        // A photo saved earlier for this cart id comes first; goods photos are parsed only when
        // nothing was saved.
        bean = SharedPreferencesUtils.loadObject("MediaBean", goods.getCart_id(), null);

        // A scanned barcode or price passed in the intent overrides the value held in goods.
        if (!TextUtils.isEmpty(code)) {
            goods.setBar(code);
        }

        if (!TextUtils.isEmpty(price)) {
            goods.setSale(price);
        }

        // Only the first photo entry is used; parse turns it into a MediaBean.
        if (goods.getPhotos() != null && goods.getPhotos().size() > 0 && bean == null) {
            String temp = goods.getPhotos().get(0);
            // 如果要生成的图片的路径 bean 是空，需要把 goods 中的 photos 解析下
            bean = parse(temp);
        }

        LinearLayoutCreator layoutCreator = LinearLayoutCreator.get(mViewBinding.llParent);
        // With animation off and the old rows cleared, repeated rebuilds replace the form in
        // place.
        layoutCreator.setUseAnimator(false);
        LinearLayoutCreator.clear(mViewBinding.llParent);

        SimpleLayoutCreatorHelper helper = SimpleLayoutCreatorHelper.create(layoutCreator);

        helper.initDefault();

        helper.addDefaultRegion();

        // The store row appears only in add mode, showing the passed store's name and address.
        if (hasProvider) {
            helper.addItem(new StoreLayoutProvider()).onBind((layout, provider) -> {
                provider.getBinding().ivArrow.setVisibility(View.GONE);
                if (this.provider != null) {
                    provider.getBinding().setName(this.provider.provideName());
                    provider.getBinding().setAddress(this.provider.getAddress());
                }
            });
        }


        helper.addPaddingRegion(0, 0, 0, 0);

        helper.addItem(new ImageViewProvider()).onBind((view, provider) -> {
            provider.setHeight(210);
            view.setBackgroundColor(Color.TRANSPARENT);
            provider.bind(view);

            loadImage(view);

            // Tapping the image opens the camera. A non-null MediaBean from the result replaces
            // bean and reloads the image; a null result keeps the current photo.
            view.setOnClickListener(v -> CameraActivity.pick(this));
            addListener(Event.ACTIVITY_RESULT, (ActivityResult activityResult) -> {
                MediaBean temp = CameraActivity.getMediaBean(activityResult.requestCode(), activityResult.resultCode(), activityResult.data());
                if (temp != null) {
                    bean = temp;
                    loadImage(view);
                }
            });
        });

        helper.addDefaultRegion();


        helper.addItem(DefaultProvider.createTwoText()).onBind((layout, provider) -> {
            provider.setLeftText("商品条码：");
            provider.setLeftTextDrawableText("");
            provider.getRightTextView().clearFocus();
            // Each keystroke is written straight into goods, which is what validation and
            // addCommodity later read.
            addTextWatcher(provider.getRightTextView(), editable -> goods.setBar(editable.toString()));

            if (!TextUtils.isEmpty(goods.getBar())) {
                provider.setRightText(goods.getBar());
            }
            provider.bind(layout);
        });

        helper.addDivider(1);

        helper.addDefaultRegion();

        helper.addItem(DefaultProvider.createSingleTextWithSpinner()).onBind((layout, provider) -> {
            // Returns null until update has delivered brands, and then the row is left unbound.
            List<String> categories = parseCategory();
            if (categories == null) {
                return;
            }
            provider.setListener((position, item) -> {
                // Positions outside the loaded list leave category unchanged.
                if (this.categories == null || this.categories.size() <= position) {
                    return;
                }
                this.category = this.categories.get(position);
            });
            provider.setData(categories);
            provider.setTextName("商品品牌：");
            provider.bind(layout);

            if (this.categories != null && category != null) {
                int index = this.categories.indexOf(this.category);
                // A brand that is not found (-1) or is first selects position 0, the first brand;
                // this list has no empty entry.
                provider.setSelection(index <= 0 ? 0 : index);
            }
        });

        helper.addDivider(1);

        helper.addDefaultRegion();

        helper.addItem(DefaultProvider.createTwoText()).onBind((layout, provider) -> {
            provider.setLeftText("商品名称：");
            provider.getRightTextView().clearFocus();
            addTextWatcher(provider.getRightTextView(), editable -> goods.setTitle(editable.toString()));
            provider.setRightText(goods.getTitle());
            provider.bind(layout);
        });

        helper.addDivider(1);

        helper.addDefaultRegion();

        helper.addItem(DefaultProvider.createTwoText()).onBind((layout, provider) -> {
            provider.setLeftText("商品价格：");
            provider.getRightTextView().clearFocus();
            // Decimal number input only, for example 1999.5.
            provider.getRightTextView().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            provider.setRightText(goods.getSale());
            addTextWatcher(provider.getRightTextView(), editable -> goods.setSale(editable.toString()));

            // A non-empty price extra is shown in place of the sale value from goods.
            if (!TextUtils.isEmpty(price)) {
                provider.setRightText(price);
            }
            provider.setRightTextDrawableText("元");
            provider.bind(layout);
        });

        helper.addDivider(1);

        helper.addDefaultRegion();

        helper.addItem(DefaultProvider.createTwoText()).onBind((layout, provider) -> {
            provider.setLeftText("商品件重：");
            provider.getRightTextView().clearFocus();
            provider.setLeftTextDrawableText("");
            provider.setRightText(goods.getWeight());
            addTextWatcher(provider.getRightTextView(), editable -> goods.setWeight(editable.toString()));
            provider.getRightTextView().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            provider.setRightTextDrawableText("g");
            provider.bind(layout);
        });

        helper.addDivider(1);

        helper.addDefaultRegion();

        helper.addItem(DefaultProvider.createTwoText()).onBind((layout, provider) -> {
            provider.setLeftText("商品证书：");
            provider.setLeftTextDrawableText("");
            provider.setRightText(goods.getCer());
            addTextWatcher(provider.getRightTextView(), editable -> goods.setCer(editable.toString()));
            provider.getRightTextView().clearFocus();
            provider.bind(layout);
        });

        helper.addDivider(1);

        helper.addDefaultRegion();

        // Main-stone weight and count are bound in bindWightData.
        helper.addItem(DefaultProvider.createThreeText()).onBind((layout, provider) -> bindWightData(layout, provider));

        helper.addDivider(1);

        helper.addDefaultRegion();

        helper.addItem(DefaultProvider.createThreeText()).onBind((layout, provider) -> {
            provider.setLeftText("副石重量：");
            provider.setCenterText(goods.getVstone_weight());
            provider.setRightText(goods.getVstone_number());
            provider.getCenterTextView().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // Stone count accepts whole numbers only, while stone weight accepts decimals.
            provider.getRightTextView().setInputType(InputType.TYPE_CLASS_NUMBER);
            addTextWatcher(provider.getCenterTextView(), editable -> goods.setVstone_weight(editable.toString()));
            addTextWatcher(provider.getRightTextView(), editable -> goods.setVstone_number(editable.toString()));
            provider.setLeftTextDrawableText("");
            provider.getRightTextView().clearFocus();
            provider.setRightTextDrawableText("颗");
            provider.bind(layout);
        });

        helper.addDivider(1);

        helper.addDefaultRegion();

        helper.addItem(DefaultProvider.createSingleTextWithSpinner()).onBind((layout, provider) -> {
            provider.setLeftDrawableText("");
            // Choosing position 0 stores the empty string as the color.
            provider.setListener((position, item) -> goods.setColor(item.toString()));
            provider.setData(colors);
            provider.setTextName("主石颜色：");
            provider.bind(layout);

            if (TextUtils.isEmpty(goods.getColor())) {
                provider.setSelection(0);
            } else {
                int index = colors.indexOf(goods.getColor());
                if (index >= 0) {
                    provider.setSelection(index);
                }
            }
            // This final selection decides the shown position: a missing or empty color (index -1
            // or 0) goes to 0, and "G" goes to 4.
            int index = colors.indexOf(goods.getColor());
            provider.setSelection(index <= 0 ? 0 : index);
        });

        helper.addDivider(1);

        helper.addDefaultRegion();

        helper.addItem(DefaultProvider.createSingleTextWithSpinner()).onBind((layout, provider) -> {
            provider.setData(clarities);
            provider.setLeftDrawableText("");
            provider.setListener((position, item) -> goods.setClarity(item.toString()));
            provider.setTextName("主石净度：");
            provider.bind(layout);
            if (TextUtils.isEmpty(goods.getClarity())) {
                provider.setSelection(0);
            } else if (clarities.indexOf(goods.getClarity()) >= 0) {
                provider.setSelection(0);
            }
            // For example, "VS1" selects position 5, while an unknown clarity gives -1 and selects
            // 0.
            int index = clarities.indexOf(goods.getClarity());
            provider.setSelection(index <= 0 ? 0 : index);
        });

        helper.addDivider(1);

        helper.addDefaultRegion();

        helper.addItem(DefaultProvider.createTwoText()).onBind((layout, provider) -> {
            provider.setLeftText("商品手寸：");
            provider.setRightText(goods.getSize());
            provider.getRightTextView().clearFocus();
            provider.setLeftTextDrawableText("");
            addTextWatcher(provider.getRightTextView(), editable -> goods.setSize(editable.toString()));
            provider.getRightTextView().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            provider.setRightTextDrawableText("#");
            provider.bind(layout);
        });

        helper.addDivider(1);

        helper.build();

        notEmpty();

        // Runs after build so the button sits under the finished form; a new attacher is made on
        // every rebuild.
        attachButton();
    }

    /**
     * Binds the main-stone row the same way as the side-stone row, but writes stone_weight and
     * stone_number.
     */
    private void bindWightData(LinearLayout layout, DefaultProvider.ThreeeTextProvider provider) {
        provider.setLeftText("主石重量：");
        provider.getCenterTextView().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextWatcher(provider.getCenterTextView(), editable -> goods.setStone_weight(editable.toString()));
        provider.getRightTextView().setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextWatcher(provider.getRightTextView(), editable -> goods.setStone_number(editable.toString()));
        provider.setLeftTextDrawableText("");
        provider.setCenterText(goods.getStone_weight());
        provider.setRightText(goods.getStone_number());
        provider.getRightTextView().clearFocus();
        provider.setRightTextDrawableText("颗");
        provider.bind(layout);
    }

    /**
     * Worked example: "a||thumb.jpg||clip.mp4" splits into three parts, so it gets path clip.mp4,
     * thumbnail thumb.jpg and type 0. "photo.jpg" or "a||b" gives at most two parts, so s[0]
     * becomes both path and thumbnail and the type is 1. An empty input gives null.
     */
    private MediaBean parse(String temp) {
        if (TextUtils.isEmpty(temp)) {
            return null;
        }
        // 以 "||" 分隔的视频信息，否则为单张图片路径
        String[] s = temp.split("\\|\\|");
        Log.d(TAG, "parse: temp=" + s);
        MediaBean mediaBean = new MediaBean();
        if (s.length > 2) {
            mediaBean.setPath(s[2]);
            mediaBean.setThumbnailPath(s[1]);
            mediaBean.setType(0);
        } else {
            mediaBean.setThumbnailPath(s[0]);
            mediaBean.setType(1);
            mediaBean.setPath(s[0]);
        }
        return mediaBean;
    }

    private String parseCategoryToString(Category category) {
        if (category == null) {
            return null;
        }
        return category.getName();
    }

    /**
     * Returns null when no brands are loaded; otherwise it returns their names in list order,
     * skipping null entries.
     */
    private List<String> parseCategory() {
        if (categories == null) {
            return null;
        }

        Log.d(TAG, "parseCategory: categories=" + categories);

        List<String> temp = new ArrayList<>();
        for (Category category : categories) {
            if (category == null) {
                continue;
            }
            temp.add(parseCategoryToString(category));
        }
        return temp;
    }


    private LinearLayoutAttacher attacher;

    /**
     * The add-mode button relies on the check inside addCommodity. The edit-mode button returns
     * early without a presenter, and otherwise validates before calling it.
     */
    private void attachButton() {
        attacher = new LinearLayoutAttacher(mViewBinding.container);
        if (hasProvider) {
            attacher.attachNext(DefaultProvider.createBottomButton("加入购物车", v -> {
                addCommodity();
            }));
        } else {
            attacher.attachNext(DefaultProvider.createBottomButton("保存", v -> {
                if (mPresenter == null) {
                    return;
                }
                if (isDataValidateWithToast()) {
                    addCommodity();
                }
            }));
        }
    }

    /**
     * Shows the button while isDataValidate passes and clears it otherwise.
     */
    private void checkDataValidate() {
        if (isDataValidate()) {
            attachButton();
        } else {
            detach();
        }
    }

    /**
     * Checks the title, sale price, brand and media path in that order, stopping at the first
     * failure. Every failure shows the same prompt.
     */
    private boolean isDataValidateWithToast() {
        if (TextUtils.isEmpty(goods.getTitle())) {
            showDialog("商品名称、商品价格必须录入且必须对商品拍照。");
            return false;
        }

        if (TextUtils.isEmpty(goods.getSale())) {
            showDialog("商品名称、商品价格必须录入且必须对商品拍照。");
            return false;
        }

        if (category == null) {
            showDialog("商品名称、商品价格必须录入且必须对商品拍照。");
            return false;
        }

        if (!isPathValidate()) {
            showDialog("商品名称、商品价格必须录入且必须对商品拍照。");
            return false;
        }

        return true;
    }

    private void showDialog(String message) {
        PromptDialogUtils.show(getContext(), "提示", message);
    }

    /**
     * Unlike isDataValidateWithToast, this check does not require a brand.
     */
    private boolean isDataValidate() {
        return !TextUtils.isEmpty(goods.getTitle()) &&
                !TextUtils.isEmpty(goods.getSale()) &&
                isPathValidate();
    }

    /**
     * Placeholder and error share one drawable, so a null bean, a null path or a failed load all
     * show the camera placeholder.
     */
    private void loadImage(ImageView imageView) {
        Glide.with(this)
                .load(bean == null ? null : bean.getPath())
                .apply(RequestOptions.fitCenterTransform()
                        .placeholder(R.drawable.bg_image_camera_place_holder)
                        .error(R.drawable.bg_image_camera_place_holder)
                        .transform(new GlideRotateTransformation()))
                .into(imageView);
    }

    /**
     * The path must be non-empty and name an existing local file, so a string such as a URL fails.
     */
    private boolean isPathValidate() {
        return !(bean == null || TextUtils.isEmpty(bean.getPath())) &&
                new File(bean.getPath()).exists();
    }

    /**
     * Validates again here, so a button that calls this directly still cannot send incomplete
     * data.
     */
    private void addCommodity() {
        if (!isDataValidateWithToast()) {
            return;
        }
        if (mPresenter != null) {
            mPresenter.addCommodity(provider, goods, category);
        }
    }

    private void detach() {
        if (attacher == null) {
            return;
        }
        attacher.clear();
    }

    @Override
    protected CharSequence provideTitle() {
        // Add mode and edit mode get different titles, chosen by hasProvider.
        return hasProvider ? "商品添加" : "修改商品信息";
    }

    @Override
    protected boolean isImmediatelyUpdateView() {
        return false;
    }

    @Override
    protected boolean shouldRefreshData() {
        return false;
    }

    @Override
    public void update(List<Category> categories) {
        // Stores the brands before rebuilding, because the brand row reads this field during
        // updateView.
        this.categories = categories;

        updateView();
    }

    @Override
    public void addCommoditySuccess(CommodityAddedResultBean commodity) {
        // In edit mode the photo is saved under goods' own cart id. In add mode, addCartSuccess
        // saves it instead under the cart id the presenter returns.
        if (!hasProvider && mPresenter != null && commodity != null) {
            mPresenter.savePhoto(goods.getCart_id(), bean);
        }
    }

    @Override
    public void addCartSuccess(String cart) {
        if (mPresenter != null && bean != null) {
            mPresenter.savePhoto(cart, bean);
        }
    }

    @Override
    public void addCartFailure() {

    }

    @Override
    public void updateCategoryFailure() {

    }

    @Override
    public void savePhotoSuccess() {
        // Last step of both flows: it opens the home screen on its cart tab and closes this
        // screen.
        startActivity(this, ConsumerHomeActivity.class, ConsumerHomeActivity.INDEX_CART);
        finish();
    }

    @Override
    public void savePhotoFailure() {

    }

    /**
     * A single method, so each field row can pass a lambda that writes into goods.
     */
    public interface OnTextChangedListener {
        void afterTextChanged(Editable s);
    }

    /**
     * A null listener adds nothing. Each call adds a new watcher that forwards only
     * afterTextChanged, so binding the same EditText again stacks watchers.
     */
    public void addTextWatcher(EditText editText, OnTextChangedListener listener) {
        if (listener == null) {
            return;
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.afterTextChanged(s);
            }
        });
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }
}
