package com.jalreria.erp.vo;

import java.io.Serializable;

public class PingPPVO extends BaseVO implements Serializable {
    /**
     * The only field, and it stays null until setChannel is called.
     */
    private String channel;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
