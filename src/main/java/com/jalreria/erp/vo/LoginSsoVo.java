package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * The SSO token of the signed-in user. update_at is the time (seconds) the token was stored, and
 * expires_in its lifetime in seconds as the SSO server gives it.
 */
public class LoginSsoVo extends BaseVO implements Serializable {
    private String token_type;
    private String access_token;
    private String refresh_token;
    /**
     * The expiry instant is update_at + expires_in, both in seconds. For example, 1000 + 7200 =
     * 8200.
     */
    private long update_at;
    /**
     * Both are primitive longs, so an unset lifetime reads as 0, and with it the expiry equals
     * update_at.
     */
    private long expires_in;

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public long getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(long update_at) {
        this.update_at = update_at;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }
}
