/*
 * Holds one advertising message's fields and turns its image_id string into an ImageDetailBean.
 * getImage passes image_id to parseImageFromPath, which either splits it into a thumbnail and a
 * full path or builds one download URL that is used for both.
 */
package com.jalreria.erp.module.consumer.home.own.message.bean;

import android.text.TextUtils;

import com.jalreria.erp.module.common.image.scanner.ImageDetailBean;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.provider.SerializeProvider;

public class AdvertisingBean implements SerializeProvider {
    private static final String TAG = "AdvertisingBean";
    private String id;
    private String title;
    private String description;
    private String image_id;
    private String url;
    private String send_at;
    private String read_at;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSend_at() {
        return send_at;
    }

    public void setSend_at(String send_at) {
        this.send_at = send_at;
    }

    public String getRead_at() {
        return read_at;
    }

    public void setRead_at(String read_at) {
        this.read_at = read_at;
    }

    @Override
    public String toString() {
        // Delegates to string(), the method this class gets from SerializeProvider.
        return string();
    }

    public ImageDetailBean getImage() {
        return parseImageFromPath(image_id);
    }

    /**
     * Returns null for a null or empty input. Commas are stripped first, then the text is split on
     * the literal "||". Exactly three parts give type 0, with part 2 as the full path and part 1
     * as the thumbnail, so "a||b||c" yields path c and thumbnail b. Any other count, including a
     * plain id, yields type 1 with the same download URL in both fields.
     */
    public static ImageDetailBean parseImageFromPath(String path) {
        if (TextUtils.isEmpty(path))
            return null;
        path = path.replaceAll(",", "");
        ImageDetailBean imageDetailBean = new ImageDetailBean();
        // String.split drops trailing empty parts, so "a||b||" yields two parts and falls to the
        // download-URL branch.
        String[] pathes = path.split("\\|\\|");
        if (pathes.length == 3) {
            imageDetailBean.setPath(pathes[2]);
            imageDetailBean.setThumbnailPath(pathes[1]);
            imageDetailBean.setType(0);
            if (pathes[2] == null)
                return null;
        } else {
            String url = UrlManager.getDownloadImgUrl("1", null, path, "");
            imageDetailBean.setPath(url);
            imageDetailBean.setThumbnailPath(url);
            imageDetailBean.setType(1);
        }
        return imageDetailBean;
    }

}
