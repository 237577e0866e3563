// Stand-in for Baidu OCR (com.baidu.ocr), written from the project's calls:
// the token that OCR requests need.
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
