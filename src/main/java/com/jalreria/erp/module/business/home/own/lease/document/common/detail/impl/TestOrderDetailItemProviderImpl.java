/*
 * Holds one goods line of an order detail as string fields filled through setters, and binds it
 * into the child item layout. The head shows the title and bar code, a visible icon opens a media
 * preview, and the detail area is filled by DynamicDetailLayoutCreator from providePairs. The
 * preview takes image_file or, when that is empty, video_file, and splits it into entries with
 * parseImageListFromString and parseImageFromPath. It then opens ImageDetailActivity on the top
 * activity at the first entry. toString is routed through string().
 */
package com.jalreria.erp.module.business.home.own.lease.document.common.detail.impl;

import android.databinding.ViewDataBinding;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;

import com.hss01248.dialog.ActivityStackManager;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutConsumerOrderCompleteDetailChildItemBinding;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.provider.OrderDetailItemProvider;
import com.jalreria.erp.module.common.image.scanner.ImageDetailActivity;
import com.jalreria.erp.module.common.image.scanner.ImageDetailBean;
import com.jalreria.erp.mvp.base.util.ToastUtil;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.provider.DynamicLayoutFieldProvider;
import com.jalreria.erp.provider.SerializeProvider;
import com.jalreria.erp.util.creator.DynamicDetailLayoutCreator;
import com.jalreria.erp.util.creator.TextCreateFactory;

import java.util.ArrayList;
import java.util.List;

public class TestOrderDetailItemProviderImpl implements OrderDetailItemProvider, DynamicLayoutFieldProvider, SerializeProvider {
    /**
     * Check result fields and media strings; of these, only image_file and video_file feed the
     * binding and preview code.
     */
    private String check_type;
    private String check_reason;
    private String check_description;
    private String check_image_id;
    private String image_file;
    private String video_file;
    private String compensate_amount;
    private String overdue_amount;

    @Override
    public String toString() {
        return string();
    }

    public String getImage_file() {
        return image_file;
    }

    public void setImage_file(String image_file) {
        this.image_file = image_file;
    }

    public String getVideo_file() {
        return video_file;
    }

    public void setVideo_file(String video_file) {
        this.video_file = video_file;
    }

    public String getCheck_type() {
        return check_type;
    }

    public void setCheck_type(String check_type) {
        this.check_type = check_type;
    }

    public String getCheck_reason() {
        return check_reason;
    }

    public void setCheck_reason(String check_reason) {
        this.check_reason = check_reason;
    }

    public String getCheck_description() {
        return check_description;
    }

    public void setCheck_description(String check_description) {
        this.check_description = check_description;
    }

    public String getCheck_image_id() {
        return check_image_id;
    }

    public void setCheck_image_id(String check_image_id) {
        this.check_image_id = check_image_id;
    }

    public String getCompensate_amount() {
        return compensate_amount;
    }

    public void setCompensate_amount(String compensate_amount) {
        this.compensate_amount = compensate_amount;
    }

    public String getOverdue_amount() {
        return overdue_amount;
    }

    public void setOverdue_amount(String overdue_amount) {
        this.overdue_amount = overdue_amount;
    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        LayoutConsumerOrderCompleteDetailChildItemBinding realBinding = (LayoutConsumerOrderCompleteDetailChildItemBinding) binding;
        // This creator is obtained from the context and llDetail, and no colour, size or layout
        // provider is set on it, unlike the head item's creators.
        DynamicDetailLayoutCreator creator = DynamicDetailLayoutCreator.get(binding.getRoot().getContext()
                , realBinding.llDetail);
        realBinding.llHead.tvTitle.setText(getTitle());
        // The bar code is wrapped in a label and parentheses; an unset bar shows as null inside
        // them.
        realBinding.llHead.tvValue.setText("(条码：" + getBar() + ")");
        realBinding.llHead.ivIcon.setVisibility(View.VISIBLE);
        // The icon is always made visible; whether there is anything to show is checked only on
        // tap, in previewPicture.
        realBinding.llHead.ivIcon.setOnClickListener(v -> previewPicture());

        creator.create(providePairs());
    }

    private void previewPicture() {
        // TextUtils.isEmpty treats null and empty alike, so either kind of image_file falls back
        // to video_file, which may itself be empty.
        String src = TextUtils.isEmpty(image_file) ? video_file : image_file;
        ArrayList<ImageDetailBean> srcList = parseImageListFromString(src);
        // parseImageListFromString returns null for empty input and an empty list when no segment
        // yields a bean, so both cases end with the toast instead of opening the viewer.
        if (srcList == null || srcList.size() == 0) {
            ToastUtil.show("当前商品没有详情图片或者视频");
            return;

        }

        ImageDetailBean tar = srcList.get(0);
        ImageDetailActivity.look(ActivityStackManager.getInstance().getTopActivity(), srcList, tar);
    }

    /**
     * Splits a comma-separated list of media entries into beans, skipping empty segments and any
     * entry parseImageFromPath rejects; null or empty input yields null, not an empty list. For
     * a,,b||c||d the segments are a, an empty one and b||c||d: the empty one is skipped, a becomes
     * a download URL bean and the last becomes a local bean, giving two entries.
     */
    public static ArrayList<ImageDetailBean> parseImageListFromString(String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        ArrayList<ImageDetailBean> result = new ArrayList<>();
        String[] sourceSplit = source.split(",");
        for (String src : sourceSplit) {
            if (TextUtils.isEmpty(src)) {
                continue;
            }
            ImageDetailBean bean = parseImageFromPath(src);
            if (bean != null) {
                result.add(bean);
            }
        }
        return result;
    }


    /**
     * Entries of three parts joined by || are local cache files: the third part becomes the path,
     * the second the thumbnail, the first is not used, and the type is 0. Anything else, including
     * a two-part entry, is passed whole to UrlManager.getDownloadImgUrl, whose result serves as
     * both path and thumbnail with type 1. The pipes are escaped because split takes a regex, and
     * split drops trailing empty parts, so x||y|| counts as two parts and takes the remote branch.
     */
    private static ImageDetailBean parseImageFromPath(String src) {
        if (TextUtils.isEmpty(src)) {
            return null;
        }
        src = src.replaceAll(",", "");
        //以||分割是本地图片缓存文件，否则为网络图片
        String[] split = src.split("\\|\\|");
        //本地的可压缩，原图，缩略图.三条
        ImageDetailBean imageDetailBean = new ImageDetailBean();
        if (split.length == 3) {
            imageDetailBean.setPath(split[2]);
            imageDetailBean.setThumbnailPath(split[1]);
            imageDetailBean.setType(0);
            if (split[2] == null) {
                return null;
            }
        } else {
            String downloadImgUrl = UrlManager.getDownloadImgUrl("1", null, src, "");
            imageDetailBean.setPath(downloadImgUrl);
            imageDetailBean.setThumbnailPath(downloadImgUrl);
            imageDetailBean.setType(1);
        }
        return imageDetailBean;
    }


    @Override
    public void attachToParent(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_consumer_order_complete_detail_child_item;
    }

    @Override
    public int getVariableId() {
        return 0;
    }


    @Override
    public List<Pair<String, String>> providePairs() {

        // Labels map to raw field values and TextCreateFactory turns the map into the returned
        // pair list. Because the keys form a map, each label appears once; the last three use the
        // field names themselves as labels. gid, title, bar, cls, brand, bid, rent and credit are
        // not among these pairs.
        ArrayMap<String, String> content = new ArrayMap<>();
        content.put("价格", getSale());
        content.put("金重", getGold());
        content.put("件重", getWeight());
        content.put("主石重", getStone());
        content.put("主石数", getStone_number());
        content.put("副石重", getVstone());
        content.put("副石数", getVstone_number());

        content.put("手寸", getSize());
        content.put("颜色", getColor());
        content.put("净度", getClarity());
        content.put("证书", getCer());

        content.put("u_stone", getU_stone());
        content.put("u_gold", getU_gold());
        content.put("u_weight", getU_weight());

        return new TextCreateFactory(content).get();
    }

    /**
     * Goods attributes kept as strings; title and bar feed the head line, and most of the rest
     * feed providePairs.
     */
    private String gid;
    private String title;
    private String sale;
    private String bar;
    private String size;
    private String weight;
    private String gold;
    private String stone;
    private String vstone;
    private String color;
    private String clarity;
    private String cls;
    private String cer;
    private String u_weight;
    private String brand;
    private String bid;
    private String u_gold;
    private String u_stone;


    private String stone_number;// 主石数
    private String vstone_number;// 副石数
    private String cid;// 顾客ID
    private String sid;// 店铺ID
    private String rent;//租金

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getBar() {
        return bar;
    }

    public void setBar(String bar) {
        this.bar = bar;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getStone() {
        return stone;
    }

    public void setStone(String stone) {
        this.stone = stone;
    }

    public String getVstone() {
        return vstone;
    }

    public void setVstone(String vstone) {
        this.vstone = vstone;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getClarity() {
        return clarity;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }

    public String getCls() {
        return cls;
    }

    public void setCls(String cls) {
        this.cls = cls;
    }

    public String getCer() {
        return cer;
    }

    public void setCer(String cer) {
        this.cer = cer;
    }

    public String getU_weight() {
        return u_weight;
    }

    public void setU_weight(String u_weight) {
        this.u_weight = u_weight;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getU_gold() {
        return u_gold;
    }

    public void setU_gold(String u_gold) {
        this.u_gold = u_gold;
    }

    public String getU_stone() {
        return u_stone;
    }

    public void setU_stone(String u_stone) {
        this.u_stone = u_stone;
    }

    public String getStone_number() {
        return stone_number;
    }

    public void setStone_number(String stone_number) {
        this.stone_number = stone_number;
    }

    public String getVstone_number() {
        return vstone_number;
    }

    public void setVstone_number(String vstone_number) {
        this.vstone_number = vstone_number;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Back getCredit and getId; like the fields above, they are declared after the methods that
     * use them.
     */
    private String credit;
    private String id;

}
