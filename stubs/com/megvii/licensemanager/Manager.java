// Stand-in for Megvii liveness (com.megvii), written from the project's calls: fetches licences
// for the registered products. The licence server cannot be reached from here, so no licence is
// given and liveness checks stay unlicensed.
package com.megvii.licensemanager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Manager {
    private final List<ILicenseManager> managers = new ArrayList<>();

    public Manager(Context context) {
    }

    public void registerLicenseManager(ILicenseManager manager) {
        managers.add(manager);
    }

    /**
     * Blocks while asking the licence server; here no answer comes, so nothing is licensed.
     */
    public void takeLicenseFromNetwork(String uuid) {
    }
}
