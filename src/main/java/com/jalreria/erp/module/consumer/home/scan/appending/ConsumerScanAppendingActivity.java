/*
 * Shows a form for adding a commodity and submits it through the presenter, pre-filling the form
 * from routed data. Setup runs in steps. initDataBeforeCreateView derives provider, a brand
 * category, goods and the photo. pullData asks for categories. When they arrive, update stores
 * them and calls updateView to rebuild the form. Each field binder writes edits back into the
 * shared goods object and registers a reset action keyed by its view, and the add button is
 * re-checked after edits to required fields. Submission runs addCommodity, then either savePhoto
 * directly for an existing cart item or addToCart followed by savePhoto, and ends by opening the
 * home cart tab.
 */
package com.jalreria.erp.module.consumer.home.scan.appending;

import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityAppendingScanConsumerBinding;
import com.jalreria.erp.databinding.LayoutConsumerScanAppendingDialogSelectBinding;
import com.jalreria.erp.module.common.camera.CameraActivity;
import com.jalreria.erp.module.consumer.bean.CommodityDetail;
import com.jalreria.erp.module.consumer.home.ConsumerHomeActivity;
import com.jalreria.erp.module.consumer.home.scan.appending.bean.Category;
import com.jalreria.erp.module.consumer.home.scan.appending.bean.CommodityAddedResultBean;
import com.jalreria.erp.module.consumer.home.scan.appending.layout.ExpandActionLayoutProvider;
import com.jalreria.erp.module.consumer.home.scan.appending.layout.FullHorizontalDividerLayoutProvider;
import com.jalreria.erp.module.consumer.home.scan.appending.layout.LayoutItemConsumerScanAppendingTwoBottomButtonProviderProvider;
import com.jalreria.erp.module.consumer.home.scan.appending.layout.MarginHorizontalDividerLayoutProvider;
import com.jalreria.erp.module.consumer.home.scan.appending.layout.ParentHolderLayoutProvider;
import com.jalreria.erp.module.consumer.home.scan.appending.layout.PlaceHolderLayoutProvider;
import com.jalreria.erp.module.consumer.home.scan.appending.layout.TextWithEditLayoutProvider;
import com.jalreria.erp.module.consumer.home.scan.appending.layout.TextWithEditVerticalLayoutProvider;
import com.jalreria.erp.module.consumer.home.scan.appending.layout.TextWithSelectTextLayoutProvider;
import com.jalreria.erp.module.consumer.home.scan.appending.layout.TextWithTwoEditVerticalProvider;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.MediaBean;
import com.jalreria.erp.module.consumer.home.scan.provider.StoreProvider;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.jalreria.erp.util.PromptDialogUtils;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.SharedPreferencesUtils;
import com.jalreria.erp.util.attacher.LinearLayoutAttacher;
import com.jalreria.erp.util.creator.LinearLayoutCreator;
import com.jalreria.erp.util.creator.SimpleLayoutCreatorHelper;
import com.jalreria.erp.utils.OtherUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/module/consumer/home/scan/appending")
public class ConsumerScanAppendingActivity extends BaseActivity<ConsumerScanAppendingContract.IPresenter, ActivityAppendingScanConsumerBinding> implements ConsumerScanAppendingContract.IView, View.OnClickListener {
    /**
     * When present, the form edits an existing item and hasGoods becomes true; otherwise an empty
     * CommodityDetail replaces it before any view binds.
     */
    @Autowired(name = "KEY_FOURFOLD_BUNDLE")
    CommodityDetail goods;
    /**
     * Store the commodity is added to. When goods are routed in without it, it is rebuilt from the
     * goods' ids and store name.
     */
    @Autowired(name = "KEY_SINGLE_BUNDLE")
    StoreProvider.DefaultStoreProvider provider;
    /**
     * When not empty, overrides the sale price carried in goods before the price field is
     * pre-filled.
     */
    @Autowired(name = "KEY_MULTIPLE_BUNDLE")
    String price;
    /**
     * When not empty, overwrites the bar code carried in goods, so the bar code field later shows
     * this value.
     */
    @Autowired(name = "KEY_TRIPLE_BUNDLE")
    String code;

    /**
     * Stays null until update runs. While null, parseCategory returns null, so the brand picker
     * does not open, and getCategory finds nothing.
     */
    private List<Category> categories;
    /**
     * The current photo or video. It comes first from shared preferences by cart id, then from the
     * first stored photo of goods, and later from the camera. Its path must exist on disk for the
     * form to count as valid.
     */
    private MediaBean bean;
    /**
     * Maps each resettable view to the action that clears it, and reset walks every entry. Keys
     * are view instances, so binding the same view again replaces its action, while views from a
     * rebuilt layout add new entries.
     */
    private ArrayMap<View, ResetAction<? extends View>> resetActions = new ArrayMap<>();
    private Button btnAdd;
    private Button btnReset;
    /**
     * True when goods were routed in. It disables the reset button and selects the savePhoto-only
     * branch in addCommoditySuccess.
     */
    private boolean hasGoods = false;
    /**
     * Set once the camera has returned a non-null photo. It decides whether the photo being
     * replaced, or the one left on back press, is passed to deletePhoto.
     */
    private boolean isMediaBeanChanged = false;
    private Category category;
    private LinearLayout llParent;
    /**
     * The first expand tap builds the optional fields into llParent. Later taps only toggle
     * llParent's visibility, tracked by isParentVisible.
     */
    private boolean hasDetailCreated = false;
    private boolean isParentVisible = true;
    private ImageView ivArrow;
    private TextView tvExpand;
    /**
     * Milliseconds, shared by the form creator's animator, the layout transition and the arrow and
     * label animation.
     */
    private final int animationDuration = 600;

    @Override
    protected ConsumerScanAppendingContract.IPresenter createPresenter() {
        return new ConsumerScanAppendingPresenter(this, new ConsumerScanAppendingModel());
    }

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        // Decided before goods is replaced with an empty object below, so hasGoods reflects only
        // what was routed in.
        hasGoods = goods != null;
        if (hasGoods) {
            // Without a routed store, one is built from the goods so that pullData and
            // addCommodity have a provider to pass to the presenter.
            if (provider == null) {
                provider = new StoreProvider.DefaultStoreProvider();
                provider.setId(goods.getId());
                provider.setAddress(null);
                provider.setCid(goods.getCid());
                provider.setSid(goods.getSid());
                provider.setTitle(goods.getS_name());
            }
            // Pre-selects the brand from goods. The numeric brand string becomes the category id,
            // and the brand name is what setBrand displays.
            category = new Category();
            category.setBid(goods.getBid());
            category.setName(goods.getBrand_name());
            // Long.parseLong throws NumberFormatException when the brand is null, empty or
            // non-numeric; in that case no brand is pre-selected and the user must pick one.
            try {
                category.setId(Long.parseLong(goods.getBrand()));
            } catch (NumberFormatException e) {
                category = null;
            }
        }
        // From here on goods is never null, because only this line and reset assign it and both
        // use a new object; binders and validators dereference it without checks.
        if (goods == null) {
            goods = new CommodityDetail();
        }
        // A media bean saved earlier under this cart id takes precedence over the goods' own
        // photos.
        bean = SharedPreferencesUtils.loadObject("MediaBean", goods.getCart_id(), null);
        if (!TextUtils.isEmpty(code)) {
            goods.setBar(code);
        }
        if (!TextUtils.isEmpty(price)) {
            goods.setSale(price);
        }
        // Falls back to the first stored photo only when nothing was saved locally and the photo
        // list has at least one entry.
        if (goods.getPhotos() != null && goods.getPhotos().size() > 0 && bean == null) {
            bean = parse(goods.getPhotos().get(0));
        }
    }

    @Override
    protected void pullData() {
        super.pullData();
        // With no provider, no category request is made from here.
        if (mPresenter != null && provider != null) {
            mPresenter.getCategory(provider);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appending_scan_consumer;
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    /**
     * Clears and rebuilds the required-field rows each time it runs, so it can run again after
     * categories arrive. Each binder re-reads goods and category, so values already entered
     * reappear.
     */
    @Override
    public void updateView() {
        super.updateView();
        // Clearing first stops repeated calls from stacking duplicate rows in llCreator.
        LinearLayoutCreator.clear(mViewBinding.llCreator);
        LinearLayoutCreator creator = LinearLayoutCreator.get(mViewBinding.llCreator);
        creator.setUseAnimator(true);
        creator.setAnimationDuration(animationDuration);
        SimpleLayoutCreatorHelper helper = SimpleLayoutCreatorHelper.create(creator);
        helper.setHasPadding(false);
        helper.initDefault();
        helper.addItem(new PlaceHolderLayoutProvider().setParent(mViewBinding.llCreator));

        helper.addItem(new FullHorizontalDividerLayoutProvider().setParent(mViewBinding.llCreator));
        helper.addItem(new TextWithEditLayoutProvider().setParent(mViewBinding.llCreator)).onBind((layout, provider) -> setTitle(provider));
        helper.addItem(new MarginHorizontalDividerLayoutProvider().setParent(mViewBinding.llCreator));
        helper.addItem(new TextWithSelectTextLayoutProvider().setParent(mViewBinding.llCreator)).onBind((layout, provider) -> setBrand(provider));
        helper.addItem(new MarginHorizontalDividerLayoutProvider().setParent(mViewBinding.llCreator));
        helper.addItem(new TextWithEditVerticalLayoutProvider().setParent(mViewBinding.llCreator)).onBind((layout, provider) -> setPrice(provider));

        // Captures the empty container that createDetail later fills with the optional fields.
        helper.addItem(new ParentHolderLayoutProvider()).onBind((llParent, provider) -> this.llParent = llParent);
        helper.addItem(new FullHorizontalDividerLayoutProvider().setParent(mViewBinding.llCreator));
        helper.addItem(new ExpandActionLayoutProvider().setParent(mViewBinding.llCreator)).onBind((layout, provider) -> {
            ivArrow = provider.getBinding().imageIndicator;
            // Starts at 180 degrees for the collapsed state; the first animateArrow call rotates
            // from 180 to 0.
            ivArrow.setRotation(180);
            tvExpand = provider.getBinding().tvText;
            // Each tap either builds the optional section or toggles it, then animates the arrow
            // and the label.
            provider.getBinding().llParent.setOnClickListener(view -> createDetailAndAnimation());
        });
        helper.build();

        // The buttons are attached after the form is built, so initAddButton judges goods as it
        // stands once pre-filling is done.
        initButton();

        mViewBinding.cardView.setVisibility(View.VISIBLE);
        // A known photo hides the camera prompt and shows the thumbnail. Otherwise the prompt
        // stays visible and the add button remains disabled.
        if (bean != null) {
            loadImage();
            mViewBinding.llActionCamera.setVisibility(View.GONE);
        } else {
            mViewBinding.llActionCamera.setVisibility(View.VISIBLE);
        }
        // Resetting the image drops bean, which makes isPathValidate fail, and shows the camera
        // prompt again.
        setResetAction(mViewBinding.image, (view) -> {
            mViewBinding.llActionCamera.setVisibility(View.VISIBLE);
            bean = null;
        });
    }

    private void setLayoutTransition() {
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(animationDuration);
        mViewBinding.llCreator.setLayoutTransition(transition);
    }

    /**
     * Binds the required price field. It draws a ￥ prefix with TextDrawable, uses a decimal
     * keyboard and pre-fills the sale value. A watcher keeps goods' sale in sync and re-checks the
     * add button on every edit.
     */
    private void setPrice(TextWithEditVerticalLayoutProvider provider) {
        provider.getBinding().tvTitle.setText("商品价格");
        provider.getBinding().etValue.setHint("请输入商品价格（必填）");
        TextFocusChangeListener.watch(provider.getBinding().etValue);
        TextDrawable drawable = TextDrawable.builder()
                .beginConfig()
                .fontSize(ScreenUtils.dip2px(24))
                .height(ScreenUtils.dip2px(33.5f))
                .textColor(ContextCompat.getColor(getContext(), R.color.text_color_pink_designed))
                .endConfig()
                .buildRect("￥", 0);
        // setCompoundDrawables uses the bounds exactly as given. These match the configured font
        // size and height, so the symbol lines up with the typed text.
        drawable.setBounds(0, 0, ScreenUtils.dip2px(24), ScreenUtils.dip2px(33.5f));
        provider.getBinding().etValue.setCompoundDrawables(drawable, null, null, null);
        provider.getBinding().etValue.setCompoundDrawablePadding(ScreenUtils.dip2px(2));
        provider.getBinding().etValue.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_light_pink_designed));
        if (!TextUtils.isEmpty(goods.getSale())) {
            provider.getBinding().etValue.setText(goods.getSale());
        }
        // The number class with the decimal flag accepts digits and one decimal point, e.g.
        // 1299.50.
        provider.getBinding().etValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextWatcher(provider.getBinding().etValue, editable -> {
            goods.setSale(editable.toString());
            checkButtonEnable();
        });
        // reset has already replaced goods, so this setText fires the watcher and writes an empty
        // sale into the new object.
        setResetAction(provider.getBinding().etValue, (view) -> view.setText(""));
    }

    /**
     * Binds the required name field. A watcher keeps goods' title in sync and re-checks the add
     * button after each edit.
     */
    private void setTitle(TextWithEditLayoutProvider provider) {
        provider.getBinding().tvTitle.setText("名称");
        provider.getBinding().etValue.setHint("请输入商品名称（必填）");
        TextFocusChangeListener.watch(provider.getBinding().etValue);
        if (!TextUtils.isEmpty(goods.getTitle())) {
            provider.getBinding().etValue.setText(goods.getTitle());
        }
        addTextWatcher(provider.getBinding().etValue, editable -> {
            goods.setTitle(editable.toString());
            checkButtonEnable();
        });
        // Unlike the other fields, reset sets the text to goods' title. Because reset has already
        // replaced goods, this is whatever title the fresh object holds.
        setResetAction(provider.getBinding().etValue, (view) -> view.setText(goods.getTitle()));
    }

    /**
     * Tapping the value opens a picker of category names. The chosen name is stored as goods'
     * brand and mapped back to a Category by name, and that Category is what validation and
     * addCommodity use.
     */
    private void setBrand(TextWithSelectTextLayoutProvider provider) {
        provider.getBinding().tvTitle.setText("品牌");
        provider.getBinding().tvValue.setHint("请选择品牌（必选）");
        if (category != null && !TextUtils.isEmpty(category.getName())) {
            provider.getBinding().tvValue.setText(category.getName());
        }
        provider.getBinding().tvValue.setOnClickListener(view -> showSelectDialog(parseCategory(), 0, s -> {
            goods.setBrand(s);
            provider.getBinding().tvValue.setText(s);
            // If the name matches no loaded category, category becomes null, and addCommodity then
            // refuses to submit and shows the prompt dialog.
            category = getCategory(goods.getBrand());
            checkButtonEnable();
            view.requestFocus();
        }));
        // Clearing category here means a reset form cannot be submitted until a brand is picked
        // again.
        setResetAction(provider.getBinding().tvValue, (view -> {
            provider.getBinding().tvValue.setText("");
            category = null;
        }));
    }

    /**
     * Looks up a name without regard to case and returns the first match. It returns null when
     * categories are not loaded, the name is empty, or nothing matches. Duplicate names resolve to
     * the earliest entry.
     */
    private Category getCategory(String string) {
        if (categories == null || TextUtils.isEmpty(string))
            return null;
        for (Category cat : categories) {
            if (cat == null)
                continue;
            if (string.equalsIgnoreCase(cat.getName()))
                return cat;
        }
        return null;
    }

    /**
     * The camera listeners are set at once. Reset and add are wired inside onBind, once the bottom
     * button views exist.
     */
    private void initButton() {
        initCameraButton();
        new LinearLayoutAttacher(mViewBinding.scrollView)
                .attachNext(new LayoutItemConsumerScanAppendingTwoBottomButtonProviderProvider())
                .onBind((layout, provider) -> {
                    btnAdd = provider.getBinding().btnAdd;
                    btnReset = provider.getBinding().btnReset;
                    initRestButton();
                    initAddButton();
                });
    }

    /**
     * Sets the starting enabled state the same way checkButtonEnable does later. A click still
     * goes through the stricter check in addCommodity.
     */
    private void initAddButton() {
        if (isDataValidate()) {
            btnAdd.setEnabled(true);
        } else {
            btnAdd.setEnabled(false);
        }
        btnAdd.setOnClickListener((view) -> addCommodity());
    }

    private void initCameraButton() {
        mViewBinding.btnActionCamera.setOnClickListener(this);
        mViewBinding.image.setOnClickListener(this);
    }

    /**
     * Editing an existing item leaves reset disabled with no listener. Otherwise reset clears
     * every registered field.
     */
    private void initRestButton() {
        if (hasGoods) {
            btnReset.setEnabled(false);
        } else {
            btnReset.setOnClickListener((view) -> reset());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // provider may still be null here when goods were absent and no provider was routed in,
        // in which case the store name is left as it is.
        if (provider != null) {
            mViewBinding.tvStoreName.setText(provider.provideName());
        }
    }

    /**
     * btnAdd stays null until the bottom button layout has bound, so calls before that are
     * ignored.
     */
    private void checkButtonEnable() {
        if (btnAdd == null) {
            return;
        }
        if (isDataValidate()) {
            btnAdd.setEnabled(true);
        } else {
            btnAdd.setEnabled(false);
        }
    }

    @Override
    protected boolean useStatusBarColorDefault() {
        return true;
    }

    @Override
    protected int provideStatusBarColor() {
        return ActivityCompat.getColor(getContext(), R.color.design_light_pink);
    }

    @Override
    protected int provideStatusBarAlpha() {
        return 55;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected boolean shouldRefreshData() {
        return false;
    }

    /**
     * The first tap builds the section, which is visible; later taps flip its visibility.
     * isParentVisible is set before animateArrow reads it to choose the direction.
     */
    private void createDetailAndAnimation() {
        if (hasDetailCreated) {
            if (isParentVisible) {
                llParent.setVisibility(View.GONE);
                isParentVisible = false;
            } else {
                llParent.setVisibility(View.VISIBLE);
                isParentVisible = true;
            }
        } else {
            createDetail();
            isParentVisible = true;
        }
        animateArrow();
    }

    private void animateArrow() {
        if (isParentVisible) {
            animateArrowToDown();
        } else {
            animateArrowToUp();
        }
    }

    private void animateArrowToDown() {
        animateArrow(180, 0);
    }

    private void animateArrowToUp() {
        animateArrow(0, 180);
    }

    /**
     * Rotates the arrow while fading the label out and back in over animationDuration. The label
     * text is swapped once, on the first frame past the midpoint, where the alpha keyframes 1, 0,
     * 1 reach zero.
     */
    private void animateArrow(float start, float end) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivArrow, "rotation", start, end);
        ObjectAnimator animatorTv = ObjectAnimator.ofFloat(tvExpand, "alpha", 1, 0, 1);
        animatorTv.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private boolean hasChanged = false;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // hasChanged limits the swap to one per animation, even though update callbacks
                // fire every frame.
                if (animation.getAnimatedFraction() > 0.5f && !hasChanged) {
                    hasChanged = true;
                    changeExpandText();
                }
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.setDuration(animationDuration);
        set.playTogether(animator, animatorTv);
        set.start();
    }

    /**
     * Switches between the two label strings. Any text other than the first string becomes the
     * first string, so the label always lands on one of the pair.
     */
    private void changeExpandText() {
        String text = tvExpand.getText().toString();
        switch (text) {
            case "展开非必填项":
                text = "收起非必填项";
                break;
            default:
                text = "展开非必填项";
        }
        tvExpand.setText(text);
    }

    /**
     * When the section already exists, its old rows are cleared first, so repeated calls don't
     * duplicate fields.
     */
    private void createDetail() {
        if (hasDetailCreated) {
            LinearLayoutCreator.clear(llParent);
        }
        SimpleLayoutCreatorHelper helper = SimpleLayoutCreatorHelper.create(LinearLayoutCreator.get(llParent));
        helper.setHasPadding(false);
        helper.initDefault();
        createDetail(helper, llParent);
        hasDetailCreated = true;
    }

    /**
     * Adds the optional rows in display order with dividers: weight, certificate, bar code, size,
     * main stone, side stone, colour and clarity. None of these feed isDataValidate, so only the
     * title and price watchers re-check the add button. build is posted to the parent's message
     * queue, so it runs after the current UI work finishes.
     */
    private void createDetail(SimpleLayoutCreatorHelper helper, LinearLayout parent) {
        if (helper == null) {
            return;
        }

        helper.addItem(new FullHorizontalDividerLayoutProvider().setParent(parent));
        helper.addItem(new TextWithEditLayoutProvider().setParent(parent))
                .onBind((layout, provider) -> setWeight(provider));
        helper.addItem(new MarginHorizontalDividerLayoutProvider().setParent(parent));
        helper.addItem(new TextWithEditLayoutProvider().setParent(parent))
                .onBind((layout, provider) -> setCertification(provider));
        helper.addItem(new MarginHorizontalDividerLayoutProvider().setParent(parent));
        helper.addItem(new TextWithEditLayoutProvider().setParent(parent))
                .onBind((layout, provider) -> setBar(provider));
        helper.addItem(new FullHorizontalDividerLayoutProvider().setParent(parent));
        helper.addItem(new TextWithEditLayoutProvider().setParent(parent))
                .onBind((layout, provider) -> setSize(provider));
        helper.addItem(new FullHorizontalDividerLayoutProvider().setParent(parent));
        helper.addItem(new TextWithTwoEditVerticalProvider().setParent(parent))
                .onBind((layout, provider) -> setMainStone(provider));
        helper.addItem(new MarginHorizontalDividerLayoutProvider().setParent(parent));
        helper.addItem(new TextWithTwoEditVerticalProvider().setParent(parent))
                .onBind((layout, provider) -> setAccessoryStone(provider));
        helper.addItem(new FullHorizontalDividerLayoutProvider().setParent(parent));
        helper.addItem(new TextWithSelectTextLayoutProvider().setParent(parent))
                .onBind((layout, provider) -> setColor(provider));
        helper.addItem(new MarginHorizontalDividerLayoutProvider().setParent(parent));
        helper.addItem(new TextWithSelectTextLayoutProvider().setParent(parent))
                .onBind((layout, provider) -> setClarity(provider));

        parent.post(helper::build);
    }

    /**
     * Picking the "无" entry stores an empty clarity, so the field falls back to its hint. Any
     * other pick is stored as it is.
     */
    private void setClarity(TextWithSelectTextLayoutProvider provider) {
        provider.getBinding().tvTitle.setText("净度");
        provider.getBinding().tvValue.setHint("请选择主石净度");
        if (!TextUtils.isEmpty(goods.getClarity())) {
            provider.getBinding().tvValue.setText(goods.getClarity());
        }
        // The picker always opens at index 0, whatever value is currently stored.
        provider.getBinding().tvValue.setOnClickListener((view) -> showSelectDialog(neatness, 0, s -> {
            goods.setClarity("无".equalsIgnoreCase(s) ? "" : s);
            view.requestFocus();
            provider.getBinding().tvValue.setText(goods.getClarity());
        }));
        setResetAction(provider.getBinding().tvValue, (view) -> view.setText(""));
    }

    /**
     * Same flow as setClarity, but it uses colorArray and stores the result in goods' colour.
     */
    private void setColor(TextWithSelectTextLayoutProvider provider) {
        provider.getBinding().tvTitle.setText("颜色");
        provider.getBinding().tvValue.setHint("请选择主石颜色");
        if (!TextUtils.isEmpty(goods.getColor())) {
            provider.getBinding().tvValue.setText(goods.getColor());
        }
        provider.getBinding().tvValue.setOnClickListener((view) -> showSelectDialog(colorArray, 0, s -> {
            goods.setColor("无".equalsIgnoreCase(s) ? "" : s);
            provider.getBinding().tvValue.setText(goods.getColor());
            view.requestFocus();
        }));
        setResetAction(provider.getBinding().tvValue, (view) -> view.setText(""));
    }

    /**
     * Binds side stone weight and count. Only values that OtherUtil.parseDouble reads as above
     * zero are pre-filled. Edits write straight into goods without re-checking the add button.
     */
    private void setAccessoryStone(TextWithTwoEditVerticalProvider provider) {
        provider.getBinding().tvTitle.setText("副石");
        provider.getBinding().etLeftValue.setHint("请输入副石重量");
        TextFocusChangeListener.watch(provider.getBinding().etLeftValue);
        provider.getBinding().etLeftValue.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_light_pink_designed));
        provider.getBinding().etLeftValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        provider.getBinding().etRightValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if (!TextUtils.isEmpty(goods.getVstone_weight()) && OtherUtil.parseDouble(goods.getVstone_weight()) > 0) {
            provider.getBinding().etLeftValue.setText(goods.getVstone_weight());
        }
        if (!TextUtils.isEmpty(goods.getVstone_number()) && OtherUtil.parseDouble(goods.getVstone_number()) > 0) {
            provider.getBinding().etRightValue.setText(goods.getVstone_number());
        }
        addTextWatcher(provider.getBinding().etLeftValue, editable -> {
            goods.setVstone_weight(editable.toString());
        });
        addTextWatcher(provider.getBinding().etRightValue, editable -> {
            goods.setVstone_number(editable.toString());
        });
        setResetAction(provider.getBinding().etLeftValue, (view) -> view.setText(""));
        setResetAction(provider.getBinding().etRightValue, (view) -> view.setText(""));
    }

    /**
     * Binds main stone weight and count, following the same pre-fill, watcher and reset rules as
     * setAccessoryStone.
     */
    private void setMainStone(TextWithTwoEditVerticalProvider provider) {
        provider.getBinding().tvTitle.setText("主石");
        provider.getBinding().etLeftValue.setHint("请输入主石重量");
        TextFocusChangeListener.watch(provider.getBinding().etLeftValue);
        provider.getBinding().etLeftValue.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_light_pink_designed));
        provider.getBinding().etLeftValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        provider.getBinding().etRightValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if (!TextUtils.isEmpty(goods.getStone_weight()) && OtherUtil.parseDouble(goods.getStone_weight()) > 0) {
            provider.getBinding().etLeftValue.setText(goods.getStone_weight());
        }
        if (!TextUtils.isEmpty(goods.getStone_number()) && OtherUtil.parseDouble(goods.getStone_number()) > 0) {
            provider.getBinding().etRightValue.setText(goods.getStone_number());
        }
        addTextWatcher(provider.getBinding().etLeftValue, editable -> goods.setStone_weight(editable.toString()));
        addTextWatcher(provider.getBinding().etRightValue, editable -> goods.setStone_number(editable.toString()));
        setResetAction(provider.getBinding().etLeftValue, (view) -> view.setText(""));
        setResetAction(provider.getBinding().etRightValue, (view) -> view.setText(""));
    }

    /**
     * The first entry maps to an empty colour in setColor.
     */
    String[] colorArray = new String[]{"无", "D", "E", "F", "G", "H", "I-J", "K-L", "M", "N-O", "P-R", "S-Z",};

    /**
     * Clarity grades for setClarity's picker. The first entry maps to an empty clarity.
     */
    String[] neatness = new String[]{"无", "FL", "IF", "VVS1", "VVS2", "VS1", "VS2", "SI1", "SI2"};

    /**
     * Only a size that parses above zero is pre-filled, so a stored "0" shows the hint instead.
     */
    private void setSize(TextWithEditLayoutProvider provider) {
        provider.getBinding().tvTitle.setText("手寸");
        provider.getBinding().etValue.setHint("请输入商品手寸");
        TextFocusChangeListener.watch(provider.getBinding().etValue);
        if (!TextUtils.isEmpty(goods.getSize()) && OtherUtil.parseDouble(goods.getSize()) > 0) {
            provider.getBinding().etValue.setText(goods.getSize());
        }
        provider.getBinding().etValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextWatcher(provider.getBinding().etValue, editable -> goods.setSize(editable.toString()));
        setResetAction(provider.getBinding().etValue, (view) -> view.setText(""));
    }

    /**
     * Shows the bar code, which may already come from the routed scan code set in
     * initDataBeforeCreateView.
     */
    private void setBar(TextWithEditLayoutProvider provider) {
        provider.getBinding().tvTitle.setText("条码");
        provider.getBinding().etValue.setHint("请输入条码");
        TextFocusChangeListener.watch(provider.getBinding().etValue);
        if (!TextUtils.isEmpty(goods.getBar())) {
            provider.getBinding().etValue.setText(goods.getBar());
        }
        provider.getBinding().etValue.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        addTextWatcher(provider.getBinding().etValue, editable -> goods.setBar(editable.toString()));
        setResetAction(provider.getBinding().etValue, (view) -> view.setText(""));
    }

    private void setCertification(TextWithEditLayoutProvider provider) {
        provider.getBinding().tvTitle.setText("证书");
        provider.getBinding().etValue.setHint("请输入证书编号");
        TextFocusChangeListener.watch(provider.getBinding().etValue);
        if (!TextUtils.isEmpty(goods.getCer())) {
            provider.getBinding().etValue.setText(goods.getCer());
        }
        provider.getBinding().etValue.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        addTextWatcher(provider.getBinding().etValue, editable -> goods.setCer(editable.toString()));
        setResetAction(provider.getBinding().etValue, (view) -> view.setText(""));
    }

    /**
     * Weight in grams is pre-filled only when it parses above zero, and edits go straight into
     * goods.
     */
    private void setWeight(TextWithEditLayoutProvider provider) {
        provider.getBinding().tvTitle.setText("件重(g)");
        provider.getBinding().etValue.setHint("请输入件重");
        TextFocusChangeListener.watch(provider.getBinding().etValue);
        if (!TextUtils.isEmpty(goods.getWeight()) && OtherUtil.parseDouble(goods.getWeight()) > 0) {
            provider.getBinding().etValue.setText(goods.getWeight());
        }
        provider.getBinding().etValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextWatcher(provider.getBinding().etValue, editable -> goods.setWeight(editable.toString()));
        setResetAction(provider.getBinding().etValue, (view) -> view.setText(""));
    }

    /**
     * Splits a stored photo entry on a literal "||". With three or more parts, part 2 is the path,
     * part 1 the thumbnail and the type 0. Otherwise the first part serves as both path and
     * thumbnail, with type 1. For example, "a||b||c" gives path c and thumbnail b, while "x.jpg"
     * gives both as x.jpg. Empty or null input returns null.
     */
    private MediaBean parse(String temp) {
        if (TextUtils.isEmpty(temp)) {
            return null;
        }
        // entries are separated by a literal "||"
        String[] ss = temp.split("\\|\\|");
        Log.d(TAG, "parse: temp=" + ss);
        MediaBean bean = new MediaBean();
        if (ss.length > 2) {
            bean.setPath(ss[2]);
            bean.setThumbnailPath(ss[1]);
            bean.setType(0);
        } else {
            bean.setThumbnailPath(ss[0]);
            bean.setType(1);
            bean.setPath(ss[0]);
        }
        return bean;
    }

    private String parseCategoryToString(Category category) {
        if (category == null) {
            return null;
        }
        return category.getName();
    }

    /**
     * Returns null while categories are unloaded, so showSelectDialog returns without showing
     * anything. Null entries are skipped, so list positions can differ from category positions,
     * which is why getCategory matches by name instead of index.
     */
    private List<String> parseCategory() {
        if (categories == null) {
            return null;
        }
        Log.d(TAG, "parseCategory: categories=" + categories);
        List<String> list = new ArrayList<>();
        for (Category category : categories) {
            if (category == null) {
                continue;
            }
            String s = parseCategoryToString(category);
            list.add(s);
        }
        return list;
    }

    /**
     * Stricter than isDataValidate because it also requires a matched category. Every failure
     * shows the same prompt.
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

    private void showDialog(String content) {
        PromptDialogUtils.show(getContext(), "提示", content);
    }

    /**
     * Drives the add button: it needs a title, a sale value and a photo file that exists. The
     * brand is only checked on submit.
     */
    private boolean isDataValidate() {
        return !TextUtils.isEmpty(goods.getTitle()) && !TextUtils.isEmpty(goods.getSale()) && isPathValidate();
    }

    /**
     * Any type other than 1 shows the play overlay, e.g. a three-part entry from parse. The check
     * runs last because whether the photo is valid may have just changed.
     */
    private void loadImage() {
        mViewBinding.image.setVisibility(View.VISIBLE);
        if (bean != null && bean.getType() != 1) {
            mViewBinding.ivPlay.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.ivPlay.setVisibility(View.GONE);
        }
        Glide.with(this)
                .load(bean == null ? null : bean.getPath())
                .apply(RequestOptions.placeholderOf(R.drawable.bg_image_camera_place_holder)
                        .error(R.drawable.bg_image_camera_place_holder)
                        .centerCrop())
                .into(mViewBinding.image);
        checkButtonEnable();
    }

    /**
     * Checks the file on disk, so a saved path whose file is gone counts as no photo.
     */
    private boolean isPathValidate() {
        return bean != null && !TextUtils.isEmpty(bean.getPath()) && new File(bean.getPath()).exists();
    }

    private void addCommodity() {
        if (!isDataValidateWithToast()) {
            return;
        }
        if (mPresenter != null) {
            mPresenter.addCommodity(provider, goods, category);
        }
    }

    /**
     * Both the camera button and the image call this, and both open the camera. The result arrives
     * on the ResultReceiver.
     */
    @Override
    public void onClick(View view) {
        CameraActivity.pick(new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                if (resultCode == Activity.RESULT_OK) {
                    MediaBean temp = CameraActivity.getMediaBean(resultCode, resultData);
                    if (temp != null) {
                        // The previous bean goes to deletePhoto only if it also came from the
                        // camera, so a routed or saved photo is not passed.
                        if (isMediaBeanChanged) {
                            deletePhoto(bean);
                        }
                        isMediaBeanChanged = true;
                    }
                    // A null result clears the current photo; loadImage then re-evaluates the add
                    // button.
                    bean = temp;
                    loadImage();
                    mViewBinding.llActionCamera.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A photo taken on this screen is passed to deletePhoto before leaving.
        if (isMediaBeanChanged) {
            deletePhoto(bean);
        }
        super.onBackPressed();
    }

    /**
     * A null listener adds no watcher. Only afterTextChanged is forwarded, so the listener sees
     * the whole text after each edit.
     */
    private void addTextWatcher(EditText editText, OnTextChangedListener listener) {
        if (listener == null) {
            return;
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                listener.afterTextChanged(editable);
            }
        });
    }

    /**
     * goods is replaced first, so the watchers fired by each action's setText write into the fresh
     * object. The brand and image actions also clear category and bean.
     */
    private void reset() {
        goods = new CommodityDetail();
        for (int i = 0; i < resetActions.size(); i++) {
            View view = resetActions.keyAt(i);
            // The raw type lets the stored ResetAction<? extends View> accept a View. Each key was
            // registered with an action of its own view type, so the call matches.
            ResetAction action = resetActions.valueAt(i);
            if (view != null && action != null) {
                action.reset(view);
            }
        }
    }

    /**
     * A null or empty list shows nothing. pos is clamped into range, e.g. 5 with three values
     * becomes 2. tempSelectedItem follows the wheel and reaches callback only on confirm; cancel
     * drops it.
     */
    private void showSelectDialog(List<String> values, int pos, Callback callback) {
        if (values == null || values.size() == 0) {
            return;
        }
        int position = Math.max(0, pos);
        position = Math.min(values.size() - 1, position);
        LayoutConsumerScanAppendingDialogSelectBinding binding = LayoutConsumerScanAppendingDialogSelectBinding.inflate(getLayoutInflater());
        tempSelectedItem = values.get(position);
        binding.loopView.setScrollListener((view, selectItem) -> {
            tempSelectedItem = values.get(selectItem);
        });
        binding.loopView.setLoopListener((view, selectItem) -> {
            tempSelectedItem = values.get(selectItem);
        });
        binding.loopView.setInitPosition(position);
        // A copy is handed to the wheel, so it never holds the caller's list.
        binding.loopView.setDataList(new ArrayList<>(values));
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        dialog.setCancelable(true);
        dialog.setContentView(binding.getRoot());
        dialog.show();
        binding.btnCancel.setOnClickListener(view -> dialog.dismiss());
        binding.btnConfirm.setOnClickListener(view -> {
            dialog.dismiss();
            dialogCurrentSelect = tempSelectedItem;
            if (callback != null) {
                callback.onItemSelected(dialogCurrentSelect);
            }
        });
    }

    private String dialogCurrentSelect = "";
    private String tempSelectedItem = "";

    /**
     * Copies the array into a list, so the wheel gets a list of its own and not the shared array.
     */
    private void showSelectDialog(String[] arr, int pos, Callback callback) {
        showSelectDialog(new ArrayList<>(Arrays.asList(arr)), pos, callback);
    }

    interface Callback {
        void onItemSelected(String selected);
    }

    interface ResetAction<T extends View> {
        void reset(T view);
    }

    public interface OnTextChangedListener {
        void afterTextChanged(Editable editable);
    }

    /**
     * The generic type ties each action to its view's type. A later call for the same view
     * replaces the earlier action.
     */
    private <T extends View> void setResetAction(T view, ResetAction<T> action) {
        resetActions.put(view, action);
    }

    /**
     * Stores the categories, then rebuilds the form so the brand picker has data and setBrand
     * re-reads category.
     */
    @Override
    public void update(List<Category> data) {
        categories = data;
        updateView();
    }

    /**
     * For an existing cart item (routed goods with a cart id), only the photo is saved against
     * that cart id. For a new item, the returned ids are added to the cart, and addCartSuccess
     * continues with savePhoto.
     */
    @Override
    public void addCommoditySuccess(CommodityAddedResultBean bean) {
        if (hasGoods && goods != null && mPresenter != null && bean != null && !TextUtils.isEmpty(goods.getCart_id())) {
            mPresenter.savePhoto(goods.getCart_id(), this.bean);
        } else {
            if (mPresenter != null && bean != null) {
                mPresenter.addToCart(bean.getCid(), bean.getSid(), bean.getGid());
            }
        }
    }

    @Override
    public void addCartSuccess(String cart) {
        if (mPresenter != null && bean != null) {
            mPresenter.savePhoto(cart, this.bean);
        }
    }

    /**
     * The last step of submission opens the home screen on its cart tab and closes this form.
     */
    @Override
    public void savePhotoSuccess() {
        startActivity(this, ConsumerHomeActivity.class, ConsumerHomeActivity.INDEX_CART);
        finish();
    }

    @Override
    public void savePhotoFailure() {

    }

    @Override
    public void updateCategoryFailure() {

    }

    @Override
    public void addCartFailure() {

    }

    private void deletePhoto(MediaBean bean) {

    }
}
