/*
 * Holds the data of one jewelry item in a remand acceptance list and builds its list row: a
 * summary of name, code, price, certificate and weight, plus a three-way radio choice that selects
 * which damage group of the stored DamageResult is active. While the left choice is active the
 * damage section stays empty; the right and middle choices build damage checkboxes and an image
 * grid from the matching group. The status field decides which group every image and damage method
 * reads, so setResult must be called before any of them. Checkbox taps write back into the
 * DamageProvider objects, while photo requests and image removals are posted on the default
 * EventBus for other code to handle. clear() deletes the image files of all three groups from
 * disk.
 */
package com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.impl;

import android.animation.LayoutTransition;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutBusinessHomeOwnLeaseRemandDetailAcceptanceListItemBinding;
import com.jalreria.erp.databinding.LayoutOrderDetailHeadFullLayoutProviderBinding;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.provider.DamageProvider;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.provider.ImageProvider;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.provider.JewelryDamageProvider;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.provider.JewelrySummeryItemProvider;
import com.jalreria.erp.module.common.image.scanner.ImageScannerActivity;
import com.jalreria.erp.module.consumer.home.share.provider.ImageSourceProvider;
import com.jalreria.erp.provider.ChildItemProvider;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.creator.DynamicDetailLayoutCreator;
import com.jalreria.erp.util.creator.DynamicVerticalLayoutCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the item's data holder, as the layout provider for the DynamicDetailLayoutCreator
 * instances it builds, and as the listener of its own radio group.
 */
public class TestJewelrySummeryItemProviderImpl implements
        JewelrySummeryItemProvider,
        DynamicDetailLayoutCreator.LayoutProvider,
        RadioGroup.OnCheckedChangeListener {
    private static final String TAG = "SummeryItemProviderImpl";

    /**
     * The status values map to radio buttons btnLeft, btnRight and btnMiddle and, in
     * provideDamage, to the good, bad and hiatus groups. The numbers do not follow screen order:
     * right is 1 and middle is 2.
     */
    public static final int LEFT_SELECTED = 0;
    public static final int RIGHT_SELECTED = 1;
    public static final int MIDDLE_SELECTED = 2;

    private String id;
    private String name;
    private String code;
    private String price;
    private String certificationCode;
    private String totalWeight;
    private DamageResult result;
    /**
     * Starts on the left choice, so a new item shows no damage section until another choice is
     * made.
     */
    private int status = LEFT_SELECTED;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setResult(DamageResult result) {
        this.result = result;
    }

    @Override
    public String provideId() {
        return id;
    }

    @Override
    public String provideName() {
        return name;
    }

    @Override
    public String provideCode() {
        // Wraps the code in full-width parentheses, e.g. code "A12" gives "（A12）"; a null code is
        // concatenated as the text "null".
        return "（" + (getCode()) + "）";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCertificationCode() {
        return certificationCode;
    }

    public void setCertificationCode(String certificationCode) {
        this.certificationCode = certificationCode;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    @Override
    public String providePrice() {
        // Prefixes the currency sign to the raw price text, e.g. "199" gives "￥199", with no
        // number formatting.
        return "￥" + getPrice();
    }

    @Override
    public String provideCertificateCode() {
        return getCertificationCode();
    }

    @Override
    public String provideTotalWeight() {
        return getTotalWeight();
    }

    @Override
    public int provideStatus() {
        return status;
    }

    /**
     * Picks the damage group for a status: 0 gives getGood, 2 gives getHiatus, and 1 or any other
     * value falls through to getBad. Reads result directly, so setResult must have been called
     * first.
     */
    @Override
    public JewelryDamageProvider provideDamage(int status) {
        if (status == LEFT_SELECTED) {
            return result.getGood();
        } else if (status == MIDDLE_SELECTED) {
            return result.getHiatus();
        } else {
            return result.getBad();
        }
    }

    /**
     * Adds to the group of the current status only, so images added while right is selected are
     * not seen after switching to middle.
     */
    public void addImage(ImageProvider imageProvider) {
        provideDamage(status)
                .addImage(imageProvider);
    }

    /**
     * Returns 0 when the current group or its image list is null; otherwise it is the size of that
     * group's list.
     */
    public int getImageCount() {
        if (provideDamage(status) == null) {
            return 0;
        }
        if (provideDamage(status).provideImages() == null) {
            return 0;
        }
        return provideDamage(status)
                .provideImages()
                .size();
    }

    /**
     * After the group drops the image, the same ImageProvider is posted on the default EventBus so
     * subscribers can react to the removal.
     */
    public void removeImage(ImageProvider imageProvider) {
        provideDamage(status)
                .removeImage(imageProvider);
        EventBus.getDefault().post(imageProvider);
    }

    /**
     * Copies the current group's images into a new list typed as ImageSourceProvider and opens the
     * scanner on it, starting at the tapped image.
     */
    private void preview(ImageProvider imageProvider) {
        List<? extends ImageProvider> providers = provideDamage(status).provideImages();
        ImageScannerActivity.look(new ArrayList<ImageSourceProvider>(providers), imageProvider);
    }

    public List<? extends ImageProvider> getImages() {
        return provideDamage(status).provideImages();
    }

    /**
     * Collects the descriptions of the checked damage items of the current group in list order,
     * skipping null entries; e.g. items A checked, B unchecked, C checked give [A, C]. A null item
     * list yields an empty list.
     */
    public List<String> getDamageDes() {
        List<? extends DamageProvider> providers = provideDamage(status).provideDamageItems();

        if (providers == null) {
            return new ArrayList<>();
        }

        List<String> checkedTexts = new ArrayList<>();

        for (DamageProvider provider : providers) {

            if (provider == null) {
                continue;
            }

            if (!provider.isChecked()) {
                continue;
            }

            checkedTexts.add(provider.provideDescription());
        }
        return checkedTexts;
    }


    /**
     * Kept from the last onBindView so onCheckedChanged can rebuild the damage section. It is null
     * until the first bind, and createExpand and clear(binding) return early in that case. Marked
     * transient so Java serialization skips it.
     */
    private transient LayoutBusinessHomeOwnLeaseRemandDetailAcceptanceListItemBinding binding;

    @Override
    public void attachToParent(View container) {

    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        // The binding must be this row layout's generated type, or the cast fails.
        this.binding = (LayoutBusinessHomeOwnLeaseRemandDetailAcceptanceListItemBinding) binding;

        // A LayoutTransition on the row root animates the damage views as they are added and
        // removed when the choice changes.
        LayoutTransition layoutTransition = new LayoutTransition();
        ((ViewGroup) this.binding.getRoot()).setLayoutTransition(layoutTransition);

        DynamicDetailLayoutCreator summeryCreator = DynamicDetailLayoutCreator.get(this.binding.llDynamic);
        summeryCreator.setLayoutProvider(this);
        summeryCreator.setTextSize(15);
        summeryCreator.addSeparator(0, "");
        summeryCreator.setTextColor(ActivityCompat.getColor(binding.getRoot().getContext(), R.color.text_color_black));

        summeryCreator.create(getSummery());

        // The listener is set before check(), so if check() raises a change event, the guard in
        // onCheckedChanged sees the status already matches and returns without rebuilding.
        this.binding.radio.setOnCheckedChangeListener(this);

        check(this.binding);

        // Left shows no damage section; right and middle build it from the current group.
        if (isLeftSelected()) {
            clear(this.binding);
        } else {
            createExpand(this.binding);
        }
    }

    /**
     * Builds the damage section top to bottom: condition title, condition checkboxes, image title
     * with its add-image action, then the image grid, all from the group of the current status.
     */
    private void createExpand(LayoutBusinessHomeOwnLeaseRemandDetailAcceptanceListItemBinding binding) {
        if (binding == null) {
            return;
        }


        createConditionTitle(binding);
        createCondition(binding, provideDamage(status));
        createImageTitle(binding, view -> takePhoto(this));
        createImage(binding, provideDamage(status));
    }

    /**
     * Empties the four damage containers; the summary in llDynamic is left untouched.
     */
    private void clear(LayoutBusinessHomeOwnLeaseRemandDetailAcceptanceListItemBinding binding) {
        if (binding == null) {
            return;
        }

        DynamicDetailLayoutCreator.clear(binding.llImage);
        DynamicDetailLayoutCreator.clear(binding.llImageDescription);
        DynamicDetailLayoutCreator.clear(binding.llCondition);
        DynamicDetailLayoutCreator.clear(binding.llConditionDescription);
    }

    /**
     * Posts this item itself on the default EventBus; subscribers receive the whole item, so they
     * can add the taken photo through addImage.
     */
    private void takePhoto(TestJewelrySummeryItemProviderImpl itemProvider) {
        EventBus.getDefault().post(itemProvider);
    }

    /**
     * The binders and layout providers are created once per item and reused by every later rebuild
     * of the damage section.
     */
    private MyCheckBoxDataBinder checkBoxDataBinder;

    private MyCheckBoxLayoutProvider checkBoxLayoutProvider;

    private MyImageLayoutProvider imageLayoutProvider;

    private MyImageDataBinder imageDataBinder;

    private void createImage(LayoutBusinessHomeOwnLeaseRemandDetailAcceptanceListItemBinding binding,
                             JewelryDamageProvider provider) {
        // Reuses the existing binder so rebuilds keep one instance; its listeners are reassigned
        // below on each call.
        imageDataBinder =
                imageDataBinder == null ?
                        new MyImageDataBinder() :
                        imageDataBinder;
        imageLayoutProvider =
                imageLayoutProvider == null ?
                        new MyImageLayoutProvider() :
                        imageLayoutProvider;
        DynamicVerticalLayoutCreator<FrameLayout, ImageProvider> imageCreator =
                DynamicVerticalLayoutCreator.get(binding.llImage,
                        2,
                        imageDataBinder);
        imageCreator.setProvider(imageLayoutProvider);
        // The binder calls these when an image's delete or preview view is tapped, so deletes go
        // through removeImage and its EventBus post.
        imageDataBinder.deleteListener = this::removeImage;
        imageDataBinder.previewListener = this::preview;
        imageCreator.setUnbind(true);
        imageCreator.setUseResize(false);
        // Unchecked cast from the group's wildcard list; the creator receives the group's own
        // list, not a copy.
        imageCreator.create((List<ImageProvider>) provider.provideImages());
    }

    private void createImageTitle(LayoutBusinessHomeOwnLeaseRemandDetailAcceptanceListItemBinding binding,
                                  View.OnClickListener listener) {
        // Builds a two-entry row from getImageDescription, with a muted, larger entry 0 as the
        // label and a primary-coloured, smaller entry 1 as the action.
        DynamicDetailLayoutCreator imageDescriptionCreator =
                DynamicDetailLayoutCreator.get(binding.llImageDescription);
        imageDescriptionCreator.setLayoutProvider(this);
        imageDescriptionCreator.addTextColor(0, ActivityCompat.getColor(binding.getRoot().getContext(), R.color.text_color_more_light_black));
        imageDescriptionCreator.addTextColor(1, ActivityCompat.getColor(binding.getRoot().getContext(), R.color.colorPrimary));
        imageDescriptionCreator.setSeparator("");
        imageDescriptionCreator.addTextSize(0, 19);
        imageDescriptionCreator.addTextSize(1, 15);

        // Only entry 1, the second pair, gets the click listener, so tapping that entry triggers
        // takePhoto and the label does not.
        imageDescriptionCreator.setItemBinder(1, group -> group.setOnClickListener(listener));

        imageDescriptionCreator.create(getImageDescription());
    }

    private void createCondition(LayoutBusinessHomeOwnLeaseRemandDetailAcceptanceListItemBinding binding,
                                 JewelryDamageProvider provider) {
        // Created lazily and reused, like the image binder and provider in createImage.
        checkBoxDataBinder =
                checkBoxDataBinder == null ?
                        new MyCheckBoxDataBinder() :
                        checkBoxDataBinder;
        checkBoxLayoutProvider =
                checkBoxLayoutProvider == null ?
                        new MyCheckBoxLayoutProvider() :
                        checkBoxLayoutProvider;
        DynamicVerticalLayoutCreator<CheckBox, DamageProvider> creator =
                DynamicVerticalLayoutCreator.get(binding.llCondition,
                        3,
                        checkBoxDataBinder);
        creator.setProvider(checkBoxLayoutProvider);
        creator.setUnbind(true);
        creator.setUseResize(true);

        // Logs the current group's damage items each time the condition list is rebuilt.
        Log.d(TAG, "createCondition: " + provider.provideDamageItems());

        // Unchecked cast of the group's damage items; each item becomes one CheckBox via
        // MyCheckBoxLayoutProvider and MyCheckBoxDataBinder.
        creator.create((List<DamageProvider>) provider.provideDamageItems());
    }

    private void createConditionTitle(LayoutBusinessHomeOwnLeaseRemandDetailAcceptanceListItemBinding binding) {
        DynamicDetailLayoutCreator conditionDescriptionCreator =
                DynamicDetailLayoutCreator.get(binding.llConditionDescription);
        conditionDescriptionCreator.setTextColor(ActivityCompat.getColor(binding.getRoot().getContext(), R.color.text_color_more_light_black));
        conditionDescriptionCreator.setSeparator("");
        conditionDescriptionCreator.setTextSize(19);
        conditionDescriptionCreator.setLayoutProvider(this);
        conditionDescriptionCreator.create(getConditionDescription());
    }

    /**
     * Supplies a single label pair with a colon as its value, shown above the damage checkboxes.
     */
    private List<Pair<String, String>> getConditionDescription() {
        List<Pair<String, String>> descriptions = new ArrayList<>();

        descriptions.add(Pair.create("损坏情况", "："));

        return descriptions;
    }

    /**
     * Supplies two pairs; the second is the entry made clickable in createImageTitle, so its
     * position must stay at index 1.
     */
    private List<Pair<String, String>> getImageDescription() {
        List<Pair<String, String>> descriptions = new ArrayList<>();

        descriptions.add(Pair.create("损坏图证", "："));
        descriptions.add(Pair.create("添加图片", ""));

        return descriptions;
    }

    /**
     * Puts the radio group in line with status; any value other than right or middle checks the
     * left button.
     */
    private void check(LayoutBusinessHomeOwnLeaseRemandDetailAcceptanceListItemBinding binding) {
        if (isRightSelected()) {
            binding.radio.check(R.id.btnRight);
        } else if (isMiddleSelected()) {
            binding.radio.check(R.id.btnMiddle);
        } else {
            binding.radio.check(R.id.btnLeft);
        }
    }

    /**
     * Each pair is one label and value line: the item name with its bracketed code, then price,
     * certificate and weight, in that order.
     */
    private List<Pair<String, String>> getSummery() {
        List<Pair<String, String>> summery = new ArrayList<>();

        summery.add(Pair.create(provideName(), provideCode()));
        summery.add(Pair.create("价格", providePrice()));
        summery.add(Pair.create("证书", provideCertificateCode()));
        summery.add(Pair.create("件重", provideTotalWeight()));

        return summery;
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_business_home_own_lease_remand_detail_acceptance_list_item;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public List<ChildItemProvider> provideChildren() {
        return null;
    }

    @Override
    public LinearLayout provideParent(final Context context, ViewGroup container, LayoutInflater inflater, int index) {
        // Inflates the parent row for the detail creator and adds 13 dp of horizontal padding,
        // converted to pixels via ScreenUtils.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_order_detail_head_sigle_layout_provider, container, false);
        layout.setPadding(ScreenUtils.dip2px(13), 0, ScreenUtils.dip2px(13), 0);
        return layout;
    }

    @Override
    public ViewGroup provideItem(final Context context, LinearLayout layout, LayoutInflater inflater, int index) {
        // The binding is stored as the view's tag so provideTitle and provideValue can fetch its
        // views without a search.
        LayoutOrderDetailHeadFullLayoutProviderBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_order_detail_head_full_layout_provider, layout, false);
        binding.getRoot().setTag(binding);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.getRoot().getLayoutParams();
        // Entries alternate within a row: even indexes wrap their content and align to the start,
        // odd ones take the remaining width with weight 1 and align to the end. E.g. index 0 is a
        // left-hand label and index 1 the value filling the rest.
        boolean isLeft = index % 2 == 0;
        if (isLeft) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.weight = 0;
        } else {
            layoutParams.width = 0;
            layoutParams.weight = 1;
        }
        binding.getRoot().setLayoutParams(layoutParams);
        LinearLayout content = (LinearLayout) binding.getRoot();
        if (isLeft) {
            content.setGravity(Gravity.START);
        } else {
            content.setGravity(Gravity.END);
        }
        return content;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public TextView provideTitle(Context context, ViewGroup container, int index) {
        // Reads the binding stored by provideItem; a container with no tag falls back to a view
        // lookup by id.
        LayoutOrderDetailHeadFullLayoutProviderBinding binding = (LayoutOrderDetailHeadFullLayoutProviderBinding) container.getTag();
        if (binding == null) {
            return container.findViewById(R.id.tvTitle);
        }
        return binding.tvTitle;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public TextView provideValue(Context context, ViewGroup container, int index) {
        // Same lookup as provideTitle, returning the value view instead.
        LayoutOrderDetailHeadFullLayoutProviderBinding binding = (LayoutOrderDetailHeadFullLayoutProviderBinding) container.getTag();
        if (binding == null) {
            return container.findViewById(R.id.tvValue);
        }
        return binding.tvValue;
    }

    /**
     * Returns true when there is no result, or when every image file in the bad, good and hiatus
     * groups was deleted, had no path or no longer existed.
     */
    public boolean clear() {
        if (result == null) {
            return true;
        }

        // stops at the first group whose files could not all be deleted
        return delete(result.getBad().getImageProviders())
                && delete(result.getGood().getImageProviders())
                && delete(result.getHiatus().getImageProviders());
    }

    /**
     * A null or empty list counts as success with nothing to delete; null entries are skipped.
     */
    private boolean delete(List<? extends ImageProvider> providers) {

        if (providers == null) {
            return true;
        }

        if (providers.size() == 0) {
            return true;
        }

        boolean result = true;

        for (ImageProvider provider : providers) {

            if (provider == null) {
                continue;
            }

            // Because && short-circuits, once one deletion fails the later providers are not
            // tried: for [ok, fail, x], x is left on disk and false is returned.
            result = result && delete(provider);
        }

        return result;
    }

    /**
     * An image with no path or no existing file counts as deleted; otherwise the result is that of
     * File.delete.
     */
    private boolean delete(ImageProvider provider) {
        if (provider == null) {
            return true;
        }

        if (TextUtils.isEmpty(provider.getPath())) {
            return true;
        }

        File file = new File(provider.getPath());

        if (!file.exists()) {
            return true;
        }

        return file.delete();
    }

    private boolean isLeftSelected() {
        return status == LEFT_SELECTED;
    }

    private boolean isMiddleSelected() {
        return status == MIDDLE_SELECTED;
    }

    private boolean isRightSelected() {
        return status == RIGHT_SELECTED;
    }

    /**
     * Each branch returns early when its choice is already the status, so re-checking the current
     * button never rebuilds anything. Left empties the damage section; right and middle rebuild it
     * from their own group. Other ids are ignored.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.btnLeft:
                if (isLeftSelected()) {
                    return;
                }
                status = LEFT_SELECTED;
                clear(binding);
                break;
            case R.id.btnRight:
                if (isRightSelected()) {
                    return;
                }
                status = RIGHT_SELECTED;
                createExpand(binding);
                break;
            case R.id.btnMiddle:
                if (isMiddleSelected()) {
                    return;
                }
                status = MIDDLE_SELECTED;
                createExpand(binding);
                break;
        }
    }

    /**
     * Writes each checkbox change back to its DamageProvider, which is where getDamageDes later
     * reads the checked state.
     */
    private static class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private static final String TAG = "ChangeListener";

        private MyOnCheckedChangeListener(DamageProvider provider) {
            data = provider;
        }

        DamageProvider data;

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            data.setChecked(isChecked);
        }
    }

    /**
     * Fills a CheckBox from a DamageProvider and links the two for later changes.
     */
    private static class MyCheckBoxDataBinder implements DynamicVerticalLayoutCreator.DataBinder<CheckBox, DamageProvider> {
        @Override
        public void bind(DynamicVerticalLayoutCreator<CheckBox, DamageProvider> dynamicLayoutCreator,
                         CheckBox checkBox,
                         DamageProvider data) {
            checkBox.setText(data.provideDescription());
            // The state is set before the new listener is attached, so this initial setChecked
            // does not write back through it.
            checkBox.setChecked(data.isChecked());
            // A new listener per bind ties the box to the item it currently shows.
            checkBox.setOnCheckedChangeListener(new MyOnCheckedChangeListener(data));
        }

        @Override
        public void unbind(DynamicVerticalLayoutCreator<CheckBox, DamageProvider> dynamicLayoutCreator,
                           CheckBox presenter) {
            // Detaches the listener so a reused box no longer writes into the item it showed
            // before.
            presenter.setOnCheckedChangeListener(null);
        }
    }

    /**
     * Supplies the parent and item layouts for the checkbox list; the item layout's root must be a
     * CheckBox and the parent's a LinearLayout, or the casts fail.
     */
    private static class MyCheckBoxLayoutProvider implements DynamicVerticalLayoutCreator.LayoutProvider<CheckBox> {
        @Override
        public LinearLayout provideParentView(Context context, ViewGroup viewGroup, LayoutInflater inflater, int dynamicLayoutType) {
            return (LinearLayout) inflater.inflate(R.layout.layout_check_box_dynamic_parent, viewGroup, false);
        }

        @Override
        public View provideItemView(Context context, LinearLayout dynamicParentLayout, LayoutInflater inflater, int indexInParent) {
            return inflater.inflate(R.layout.layout_check_box_dynamic_item, dynamicParentLayout, false);
        }

        @Override
        public CheckBox provideDataView(Context context,
                                        View itemView,
                                        LayoutInflater inflater,
                                        int indexInParent) {
            return (CheckBox) itemView;
        }
    }

    /**
     * Fills one image cell and forwards its delete and preview taps to the listeners assigned in
     * createImage.
     */
    private static class MyImageDataBinder implements DynamicVerticalLayoutCreator.DataBinder<FrameLayout, ImageProvider> {
        private DeleteListener deleteListener;
        private PreviewListener previewListener;

        private interface DeleteListener {
            void delete(ImageProvider imageProvider);
        }

        private interface PreviewListener {
            void preview(ImageProvider imageProvider);
        }

        @Override
        public void bind(DynamicVerticalLayoutCreator<FrameLayout, ImageProvider> dynamicLayoutCreator,
                         FrameLayout imageView,
                         ImageProvider data) {

            // Glide loads the file at the provider's path into the cell's image view with a
            // center-crop transform.
            ImageView imageContent = imageView.findViewById(R.id.image);
            RequestOptions options = RequestOptions.centerCropTransform();
            Glide.with(imageView.getContext())
                    .load(data.getPath())
                    .apply(options)
                    .into(imageContent);
            // The listeners are read when the tap happens, not at bind time, so a cell sees
            // listeners assigned after it was bound.
            imageContent.setOnClickListener((v) -> {
                if (previewListener != null) {
                    previewListener.preview(data);
                }
            });
            ImageView ivDelete = imageView.findViewById(R.id.ivDelete);
            // The delete listener runs first, removing the image from the group and posting it,
            // and then the creator removes the cell for the same data.
            ivDelete.setOnClickListener((v) -> {
                if (deleteListener != null) {
                    deleteListener.delete(data);
                }
                dynamicLayoutCreator.remove(data);
            });
        }

        @Override
        public void unbind(DynamicVerticalLayoutCreator<FrameLayout, ImageProvider> dynamicLayoutCreator,
                           FrameLayout imageView) {
            // Only the delete click listener is cleared here; the preview listener on the image
            // view stays set.
            ImageView ivDelete = imageView.findViewById(R.id.ivDelete);
            ivDelete.setOnClickListener(null);
        }
    }

    /**
     * Supplies the parent and item layouts for the image grid; the item layout's root must be a
     * FrameLayout holding the image and ivDelete views.
     */
    private static class MyImageLayoutProvider implements DynamicVerticalLayoutCreator.LayoutProvider<FrameLayout> {
        @Override
        public LinearLayout provideParentView(Context context, ViewGroup viewGroup, LayoutInflater inflater, int dynamicLayoutType) {
            return (LinearLayout) inflater.inflate(R.layout.layout_image_view_dynamic, viewGroup, false);
        }

        @Override
        public View provideItemView(Context context, LinearLayout dynamicParentLayout, LayoutInflater inflater, int indexInParent) {
            return inflater.inflate(R.layout.layout_image_view_dynamic_item, dynamicParentLayout, false);
        }

        @Override
        public FrameLayout provideDataView(Context context,
                                           View itemView,
                                           LayoutInflater inflater,
                                           int indexInParent) {
            return (FrameLayout) itemView;
        }
    }
}
