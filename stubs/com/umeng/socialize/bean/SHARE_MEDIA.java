// Stand-in for UMeng share (com.umeng.socialize), written from the project's calls:
// the places a share can go.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * The library's enum lists many more platforms; this stub has these four.
     */
    QQ("QQ"), WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), SMS("短信");

    private final String title;

    SHARE_MEDIA(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
