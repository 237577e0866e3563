/*
 * Builds share links on a fixed portal host, keyed by the company code cached in SpCacheUtils, and
 * opens the UMeng share panel with a web card for QQ, WeChat, WeChat Moments and SMS. Each public
 * method builds text from the cached company and shop names and picks a thumbnail and a URL. It
 * then passes them to one of the two addShareContent overloads. Only the overload taking a
 * UMShareListener reports share results back.
 */
package com.jalreria.erp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.jalreria.erp.R;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class ShareUtil {

    /**
     * Created on the first getInstance call; the class holds no other state.
     */
    private static ShareUtil instance;

    public static ShareUtil getInstance() {
        if (instance == null) {
            instance = new ShareUtil();
        }
        return instance;
    }

    private ShareUtil() {
    }

    public void initShareComponent(Context context) {
    }

    public void share(Activity activity,String billId){
        // Company and shop names are joined with a fixed suffix; the four-argument addShareContent
        // fixes the card title itself, so this text becomes the description.
        String title = SpCacheUtils.getCompanyName()+ SpCacheUtils.getShopName()+"的补货单";
        addShareContent(activity, new UMImage(activity, R.mipmap.icon_launcher),
                title,
                generateUrl(billId));
    }
    public void shareDevelepomentCourse(Activity activity, String url) {
        String title = SpCacheUtils.getCompanyName()+ SpCacheUtils.getShopName()+"的历程";
        addShareContent(activity, new UMImage(activity, R.mipmap.icon_launcher),
                title,
                url);
    }
    public void shareGoodsDetail(Activity activity,String goodsId,String price) {
        String title = SpCacheUtils.getCompanyName()+ SpCacheUtils.getShopName()+"的商品详情";
        addShareContent(activity, new UMImage(activity, R.mipmap.icon_launcher),
                title,
                getGoodsDetailUrl(goodsId,price));
    }

    public void shareGoodsDetail(Activity activity,String goodsId,String price,UMShareListener umShareListener) {
        String title = SpCacheUtils.getCompanyName()+ SpCacheUtils.getShopName()+"的商品详情";
        // The fixed string goes in as the title and the composed text as the description, matching
        // what the listener-less overload produces.
        addShareContent(activity, new UMImage(activity, R.mipmap.icon_launcher),"赶享",
                title,
                getGoodsDetailUrl(goodsId,price),umShareListener);
    }

    public void shareExhGoodsDetail(Activity activity,String goodsId,String title,String description,Bitmap bitmap,UMShareListener umShareListener) {
        // A blank title or description falls back to the same pair the other goods share uses.
        if(TextUtils.isEmpty(title)) {
            title = "赶享";
        }
        if(TextUtils.isEmpty(description)) {
           description = SpCacheUtils.getCompanyName()+ SpCacheUtils.getShopName()+"的商品详情";
        }
        UMImage image = null;
        if(bitmap == null) {
            image = new UMImage(activity, R.mipmap.icon_launcher);
        } else {
            // A supplied picture is reduced to a 150 by 150 thumbnail before it becomes the card
            // image; without one the launcher icon is used.
            Bitmap thumb = ImageUtil.zoomBitmap(bitmap,150,150,0);
            image = new UMImage(activity,thumb);
        }
        // The path is host, the suffix UrlManager returns for EXH_STY_GOODS, company code, then
        // goods id, joined with File.separator and logged before sharing.
        String companyUrl = "http://portal.example:8080"+ File.separator+ UrlManager.getUrlLast(UrlType.EXH_STY_GOODS)+File.separator+SpCacheUtils.getCompanyCode()+File.separator+goodsId;
        LogUtil.printGlobalLog(companyUrl);
        addShareContent(activity, image
                ,
                title,
                description,
                companyUrl,umShareListener);
    }

    private String getGoodsDetailUrl(String goodsId,String price) {
        // Example: company code C1, goods 42 and price 9.9 give
        // .../wechat/goods-detail/share?domain=C1&goods_id=42&price=9.9.
        String url = "http://portal.example:8080"+File.separator+"wechat/goods-detail/share?domain="
                + SpCacheUtils.getCompanyCode()
                + "&goods_id="
                + goodsId
                +"&price="
                +price;
        LogUtil.printGlobalLog(url);
        return url;
    }

    private String generateUrl(String billId) {
        // Same host and domain parameter as the goods link, with the bill id as bill_id; unlike
        // that link, this one is not logged.
        String url = "http://portal.example:8080"+File.separator+"wechat/stock/share?domain="
                + SpCacheUtils.getCompanyCode()
                + "&bill_id="
                + billId;
        return url;
    }

    /**
     * Wraps the URL in a web card and opens the platform picker; the listener, which may be null,
     * receives the share callbacks.
     */
    private void addShareContent(Activity activity,UMImage image,String msgTitle,String msgContent,String url,UMShareListener umShareListener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(msgTitle);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(msgContent);//描述
        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * Listener-less form: fixed title, msgContent as the description, and no callback.
     */
    private void addShareContent(Activity activity,UMImage image,String msgContent,String url) {
        UMWeb web = new UMWeb(url);
        web.setTitle("赶享");//标题
        web.setThumb(image);  //缩略图
        web.setDescription(msgContent);//描述
        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS)
                .setCallback(null)
                .open();
    }

}
