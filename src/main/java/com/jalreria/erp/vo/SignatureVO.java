/*
 * Pairs a secret_id with a signature as two Strings in a plain bean with no logic; unlike its
 * neighbours it extends no base class.
 */
package com.jalreria.erp.vo;

public class SignatureVO {
    private String secret_id;
    private String signature;

    public String getSecret_id() {
        return secret_id;
    }

    public void setSecret_id(String secret_id) {
        this.secret_id = secret_id;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
