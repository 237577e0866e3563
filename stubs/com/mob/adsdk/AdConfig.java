// Stand-in for the MobAd ads SDK (com.mob.adsdk), written from the project's calls: the ad
// account settings.
package com.mob.adsdk;

public class AdConfig {
    private final String appId;
    private final boolean multiProcess;
    private final boolean debug;

    private AdConfig(Builder b) {
        this.appId = b.appId;
        this.multiProcess = b.multiProcess;
        this.debug = b.debug;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;
        private boolean multiProcess;
        private boolean debug;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder multiProcess(boolean multiProcess) {
            this.multiProcess = multiProcess;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
