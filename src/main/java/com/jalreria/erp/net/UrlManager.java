package com.jalreria.erp.net;

import android.text.TextUtils;

import com.jalreria.erp.config.UrlConfig;

/**
 * 由 {@link UrlType} 拼出各服务的完整请求地址；服务器地址都取自 {@link UrlConfig}
 * （由系统属性 erp.host 统一改写）。
 */
public class UrlManager {

    /**
     * OAuth 客户端标识，登录和刷新令牌时随参数发给 SSO 服务
     */
    private static final String CLIENT_ID = "2";
    private static final String CLIENT_SECRET = "erp-android-client";

    public static String getClientId() {
        return CLIENT_ID;
    }

    public static String getClientSecret() {
        return CLIENT_SECRET;
    }

    /**
     * 公司 ERP 服务器的 host:port
     */
    public static String getHost() {
        return UrlConfig.getHost();
    }

    /**
     * ERP 接口地址：http://host/api/ + 路径
     */
    public static String getUrl(UrlType urlType) {
        // Paths from UrlType are appended as they are, so they must not start with a slash if the
        // base ends with one.
        return UrlConfig.getG3Url() + urlType.getPath();
    }

    /**
     * SSO 接口地址
     */
    public static String getSSOUrl(UrlType urlType) {
        return UrlConfig.getLoginBaseUrl() + urlType.getPath();
    }

    /**
     * 展厅接口地址
     */
    public static String getExhibitionUrl(UrlType urlType) {
        return UrlConfig.getExhUrl() + urlType.getPath();
    }

    /**
     * 只有接口路径，由调用方接在服务根地址后
     */
    public static String getUrlLast(UrlType urlType) {
        return urlType.getPath();
    }

    /**
     * 图片下载地址；size 为空时取原图
     */
    public static String getDownloadImgUrl(String type, String group, String fileId, String size) {
        // A null group is sent as an empty value. Example: size "200" appends "&size=200"; a null
        // or empty size leaves it off.
        StringBuilder url = new StringBuilder(UrlConfig.getG3Url());
        url.append("file/download?type=").append(type)
                .append("&group=").append(group == null ? "" : group)
                .append("&file_id=").append(fileId);
        if (!TextUtils.isEmpty(size)) {
            url.append("&size=").append(size);
        }
        return url.toString();
    }

    /**
     * 商品详情网页
     */
    public static String getGoodsWebUrl(String goodsId) {
        // Always http and built from the host alone, so it does not carry the api/ path of getUrl.
        return "http://" + getHost() + "/goods/detail?goods_id=" + goodsId;
    }
}
