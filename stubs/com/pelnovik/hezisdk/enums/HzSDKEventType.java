// Stand-in for the HeziSDK (com.pelnovik.hezisdk) classes the tree does not hold, written from the project's calls:
// the app events a campaign can be tied to.
package com.pelnovik.hezisdk.enums;

public enum HzSDKEventType {
    LOGIN("login"), PAY("pay");

    private final String type;

    HzSDKEventType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
