/*
 * Builds the commodity detail list and runs the add-to-cart flow for the view. getDetail asks the
 * model for details using the view's ids. It turns the result into a photo row, a summary row and
 * nine labelled value rows, sets divider heights for their positions on the view's decoration, and
 * hands the list to update. addToCart requires a photo and opens the camera otherwise; it then
 * either uses a route-supplied cart id or posts to the model, and in both cases stores the photo
 * in preferences keyed by cart id.
 */
package com.jalreria.erp.module.consumer.home.scan.commodity;

import android.text.TextUtils;
import android.util.Log;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.AddCartResultBean;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.CommodityDetail;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.CommodityDetailResult;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.MediaBean;
import com.jalreria.erp.mvp.base.activity.BasePresenter;
import com.jalreria.erp.net.http.OnErrorCallback;
import com.jalreria.erp.net.http.OnSuccessCallback;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.SharedPreferencesUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.x930073498.baseitemlib.BaseItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Also serves as PhotoItem's camera listener, so taps on the photo row come back through onCamera.
 */
public class ConsumerHomeScanCommodityReplacePresenter extends BasePresenter<ConsumerHomeScanCommodityReplaceContract.IView, ConsumerHomeScanCommodityReplaceContract.IModel> implements ConsumerHomeScanCommodityReplaceContract.IPresenter, PhotoItem.OnCameraListener{
    private static final String TAG = "CommodityPresenter";
    /**
     * Single instances reused on every refresh: createList re-adds these same objects, so their
     * state, including a photo set by setMediaBean, persists across getDetail calls.
     */
    private PhotoItem photoItem = new PhotoItem();
    private SummeryItem summeryItem = new SummeryItem();
    /**
     * Placeholder for any detail field that is empty or parses to zero.
     */
    private final String VALUE_EMPTY = "--";

    public ConsumerHomeScanCommodityReplacePresenter(ConsumerHomeScanCommodityReplaceContract.IView iView, ConsumerHomeScanCommodityReplaceContract.IModel iModel) {
        super(iView, iModel);
        this.photoItem.setListener(this);
        // Reads the view's flag once, so the photo row is clickable exactly when the add button is
        // shown.
        photoItem.setItemClickable(iView.shouldShowAdd());
    }

    @Override
    public void getDetail() {
        // Both callbacks dismiss the progress, so any response or error ends it.
        mView.showProgress();
        if (mModel != null){
            mModel.getDetail(mView.getCid(), mView.getSid(), mView.getGid(), new Rx2RequestListener<CommodityDetailResult>(mView) {
                @Override
                public void onSuccess(CommodityDetailResult result) {
                    mView.dismissProgress();
                    // A null result stops after dismissing; a null data object skips the list
                    // update but still lets the failed-state toast below run.
                    if (result == null){
                        return;
                    }
                    CommodityDetail detail = result.getData();
                    if (detail != null){
                        List<BaseItem> list = createList(detail);
                        setDivider(list);
                        mView.update(list);
                    }
                    // The message is shown whenever state is false, even when data was present and
                    // the list was already updated.
                    if (!result.getState()) {
                        mView.showToast(result.getMsg());
                    }
                }

                @Override
                public void onError(String msg) {
                    mView.dismissProgress();
                }
            });
        }
    }

    /**
     * Heights are keyed by list position, so this must run on the exact list later passed to
     * update. Photo and summary rows, and the value rows titled as in createBarItem and
     * createStoneItem, get a 10dp gap; other rows get 0, and null entries get nothing. With
     * createList's order that means positions 0, 1, 2 and 6 of the eleven items.
     */
    private void setDivider(List<BaseItem> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            BaseItem item = items.get(i);
            if (item == null) {
                continue;
            }
            if (item instanceof PhotoItem || item instanceof SummeryItem) {
                setMarginDivider(i);
            }else if (item instanceof ValueItem){
                ValueItem valueItem = (ValueItem) item;
                // Matching is by exact title text, so changing a title in a create method also
                // changes its divider.
                if ("条码".equals(valueItem.getTitle()) || "主石".equals(valueItem.getTitle())){
                    {
                        setMarginDivider(i);
                    }
                }else {
                    setNoMarginDivider(i);
                }
            } else {
                setNoMarginDivider(i);
            }
        }
    }

    /**
     * Order matters for setDivider's positions: photo first, summary second, then the nine detail
     * rows. Null is returned only for a null detail, which getDetail already excludes.
     */
    private List<BaseItem> createList(CommodityDetail detail) {
        if (detail == null) {
            return null;
        }
        List<BaseItem> items = new ArrayList<>();
        //照片
        this.photoItem.setBean(mView.getMediaBean());
        items.add(photoItem);
        //概要
        createSummeryItem(detail);
        items.add(summeryItem);
        //详情
        items.addAll(createDetail(detail));
        return items;
    }

    /**
     * Overwrites the shared summary item in place; rent feeds setFeeExperience and credit feeds
     * setFeeCredit.
     */
    private void createSummeryItem(CommodityDetail detail) {
        this.summeryItem.setSale(detail.getSale());
        this.summeryItem.setTitle(detail.getTitle());
        this.summeryItem.setFeeExperience(detail.getRent());
        this.summeryItem.setFeeCredit(detail.getCredit());
    }

    /**
     * All nine rows are always added, placeholders included; a null detail yields an empty list.
     */
    private List<BaseItem> createDetail(CommodityDetail detail){
        if (detail == null){
            return new ArrayList<>();
        }
        List<BaseItem> details = new ArrayList<>();
        details.add(createBarItem(detail));
        details.add(createWeightItem(detail));
        details.add(createGoldWeightItem(detail));
        details.add(createSizeItem(detail));
        details.add(createStoneItem(detail));
        details.add(createVStoneItem(detail));
        details.add(createColorItem(detail));
        details.add(createClarityItem(detail));
        details.add(createCerItem(detail));
        return details;
    }

    private ValueItem createBarItem(CommodityDetail detail){
        ValueItem item = new ValueItem();
        item.setBold(true);
        item.setTitle("条码");
        String bar = detail.getBar();
        if (TextUtils.isEmpty(bar)){
            item.setValue(VALUE_EMPTY);
        }else {
            item.setValue(bar);
        }
        return item;
    }

    private ValueItem createWeightItem(CommodityDetail detail){
        ValueItem item = new ValueItem();
        item.setTitle("件重");
        String weight = detail.getWeight();
        // Only an exact zero from OtherUtil.parseDouble shows the placeholder, so a negative value
        // is still displayed. The raw string, not the parsed number, is shown with the unit
        // appended: weight "3.50" with unit "g" gives "3.50g".
        double parseDouble = OtherUtil.parseDouble(weight);
        if (parseDouble == 0){
            item.setValue(VALUE_EMPTY);
        }else{
            item.setValue(String.format(Locale.CHINA , "%s%s" , weight , detail.getU_weight()));
        }
        return item;
    }

    private ValueItem createGoldWeightItem(CommodityDetail detail){
        ValueItem item = new ValueItem();
        item.setTitle("金重");
        String goldWeight = detail.getGold();
        // Same rule as the weight row, using getU_gold as the unit.
        double gold = OtherUtil.parseDouble(goldWeight);
        if (gold == 0){
            item.setValue(VALUE_EMPTY);
        }else {
            item.setValue(String.format(Locale.CHINA , "%s%s" ,goldWeight , detail.getU_gold()));
        }
        return item;
    }

    private ValueItem createSizeItem(CommodityDetail detail){
        ValueItem item = new ValueItem();
        item.setTitle("手寸");
        String size = detail.getSize();
        if (TextUtils.isEmpty(size)){
            item.setValue(VALUE_EMPTY);
        }else {
            item.setValue(size);
        }
        return item;
    }

    private ValueItem createStoneItem(CommodityDetail detail){
        ValueItem item = new ValueItem();
        item.setBold(true);
        item.setTitle("主石");
        String stone = detail.getStone();
        double parseDouble = OtherUtil.parseDouble(stone);
        // Needs a positive parsed amount. The raw count string is appended after a slash only when
        // it parses to at least 1: stone "0.5", unit "ct", count "2" give "0.5ct/2", while count
        // "0" gives "0.5ct".
        if (parseDouble > 0){
            int stoneNumber = OtherUtil.parseInt(detail.getStone_number());
            if (stoneNumber >= 1){
                item.setValue(String.format(Locale.CHINA , "%s%s/%s" , stone , detail.getU_stone() , detail.getStone_number()));
            }else {
                item.setValue(String.format(Locale.CHINA , "%s%s" ,stone , detail.getU_stone()));
            }
        }else {
            item.setValue(VALUE_EMPTY);
        }
        return item;
    }

    private ValueItem createVStoneItem(CommodityDetail detail){
        ValueItem item = new ValueItem();
        item.setTitle("副石");
        String vStone = detail.getVstone();
        double parseDouble = OtherUtil.parseDouble(vStone);
        // Same as the main stone row, with a placeholder at zero or below, and the unit also taken
        // from getU_stone.
        if (parseDouble <= 0){
            item.setValue(VALUE_EMPTY);
        }else {
            int vstone_number = OtherUtil.parseInt(detail.getVstone_number());
            if (vstone_number >= 1){
                item.setValue(String.format(Locale.CHINA , "%s%s/%s" , vStone , detail.getU_stone() , detail.getVstone_number()));
            }else {
                item.setValue(String.format(Locale.CHINA , "%s%s" , vStone , detail.getU_stone()));
            }
        }
        return item;
    }

    private ValueItem createColorItem(CommodityDetail detail){
        ValueItem item = new ValueItem();
        item.setTitle("颜色");
        String color = detail.getColor();
        if (TextUtils.isEmpty(color)){
            item.setValue(VALUE_EMPTY);
        }else {
            item.setValue(color);
        }
        return item;
    }

    private ValueItem createClarityItem(CommodityDetail detail){
        ValueItem item = new ValueItem();
        item.setTitle("净度");
        String clarity = detail.getClarity();
        if (TextUtils.isEmpty(clarity)){
            item.setValue(VALUE_EMPTY);
        }else {
            item.setValue(clarity);
        }
        return item;
    }

    private ValueItem createCerItem(CommodityDetail detail){
        ValueItem item = new ValueItem();
        item.setTitle("证书");
        String cer = detail.getCer();
        if (TextUtils.isEmpty(cer)){
            item.setValue(VALUE_EMPTY);
        }else {
            item.setValue(cer);
        }
        return item;
    }


    private void setMarginDivider(int position) {
        // 10 is in dp, converted to pixels for the current screen by ScreenUtils.dip2px.
        mView.getDecoration().addDividerHeight(position,  ScreenUtils.dip2px(10));
    }

    private void setNoMarginDivider(int position) {
        mView.getDecoration().addDividerHeight(position, 0);
    }

    @Override
    public void addToCart() {
        // Without a photo, pressing the button opens the camera instead of adding.
        if (!checkDataValidate()){
            onCamera();
        }else {
            // With a cart id from the route no request is sent: the photo is saved under that id
            // and success is reported at once.
            if (!TextUtils.isEmpty(mView.getCartId())){
                savePhoto(mView.getCartId(), photoItem.getBean());
                mView.addSuccess(mView.getCartId());
                return;
            }
            if (mModel != null){
                // create wraps the success and error callbacks into the request listener the model
                // expects.
                mModel.addToCart(mView.getCid(), mView.getSid(), mView.getGid(), create(new OnSuccessCallback<MessageStateResultBean<AddCartResultBean>>() {
                    @Override
                    public void onSuccess(MessageStateResultBean<AddCartResultBean> bean) {
                        if (bean == null){
                            mView.showNetError();
                        }else {
                            boolean state = bean.getState();
                            String msg = bean.getMsg();
                            AddCartResultBean data = bean.getData();
                            // State true with data: addSuccess navigates and finishes, and the
                            // photo is then saved under the returned cart id in the same call.
                            // State true without data, or state false, shows the message or a
                            // network error when it is empty; only state false also calls
                            // addFailure.
                            if (state){
                                if (data != null){
                                    mView.addSuccess(data.getCart_id());
                                    savePhoto(data.getCart_id() , photoItem.getBean());
                                }else {
                                    if (TextUtils.isEmpty(msg)){
                                        mView.showNetError();
                                    }else {
                                        mView.showToast(msg);
                                    }
                                }
                            }else {
                                Log.d(TAG, "addToCart: enter this line3");
                                mView.addFailure();
                                if (TextUtils.isEmpty(msg)){
                                    mView.showNetError();
                                }else {
                                    mView.showToast(msg);
                                }
                            }
                        }
                    }
                }, new OnErrorCallback<String>() {
                    // Request errors only show the message; addFailure is not called on this path.
                    @Override
                    public void onError(String msg) {
                        mView.showToast(msg);
                    }
                }));
            }
        }
    }


    /**
     * Valid means the photo row holds a photo, as reported by PhotoItem.isEmpty.
     */
    private boolean checkDataValidate() {
       return !photoItem.isEmpty();
    }

    private void savePhoto(String cartId , MediaBean bean) {
        // The key "MediaBean" plus the cart id match the activity's getMediaBean lookup, so the
        // photo comes back when the screen is opened again with that cart id.
        SharedPreferencesUtils.saveObject("MediaBean", cartId , bean);
    }

    /**
     * 外面设置照片
     * @param mediaBean
     */
    @Override
    public void setMediaBean(MediaBean mediaBean) {
        // Called from the activity's camera receiver; replaces the bean on the shared photo row,
        // which addToCart then checks and saves.
        this.photoItem.setBean(mediaBean);
    }

    @Override
    public void onCamera() {
        // Reached when the photo row is tapped, and from addToCart when no photo is set.
        mView.onCamera();
    }
}
