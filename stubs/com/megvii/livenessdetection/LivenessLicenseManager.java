// Stand-in for Megvii liveness (com.megvii), written from the project's calls: the liveness
// product's licence; it holds none until one is set.
package com.megvii.livenessdetection;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class LivenessLicenseManager implements ILicenseManager {
    private String license;

    public LivenessLicenseManager(Context context) {
    }

    @Override
    public boolean setLicense(String license) {
        this.license = license;
        return false;
    }

    public boolean isLicensed() {
        return license != null;
    }
}
