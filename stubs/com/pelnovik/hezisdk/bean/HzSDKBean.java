// Stand-in for the HeziSDK (com.pelnovik.hezisdk) classes the tree does not hold, written from the project's calls:
// who the campaign is shown to, for which event or banner position, and how its pages look.
package com.pelnovik.hezisdk.bean;

import com.pelnovik.hezisdk.listener.HzSDKListener;

import java.util.HashMap;

public class HzSDKBean {
    private String userName;
    private String mobile;
    private String event;
    private String positionKey;
    private int hzBarBackground;
    private int hzBackIcon;
    private boolean iconAutoTransparent;
    private boolean iconAutoHidden;
    private boolean iconAutoPullOver;
    private HashMap<String, String> reserveParams;
    private HzSDKListener hzSDKListener;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }

    public void setPositionKey(String positionKey) {
        this.positionKey = positionKey;
    }

    public void setHzBarBackground(int color) {
        this.hzBarBackground = color;
    }

    public void setHzBackIcon(int resId) {
        this.hzBackIcon = resId;
    }

    public void setIconAutoTransparent(boolean value) {
        this.iconAutoTransparent = value;
    }

    public void setIconAutoHidden(boolean value) {
        this.iconAutoHidden = value;
    }

    public void setIconAutoPullOver(boolean value) {
        this.iconAutoPullOver = value;
    }

    public void setReserveParams(HashMap<String, String> reserveParams) {
        this.reserveParams = reserveParams;
    }

    public void setHzSDKListener(HzSDKListener listener) {
        this.hzSDKListener = listener;
    }

    public HzSDKListener getHzSDKListener() {
        return hzSDKListener;
    }
}
