// Stand-in for Megvii liveness (com.megvii), written from the project's calls:
// a product whose licence the Manager fetches.
package com.megvii.licensemanager;

public interface ILicenseManager {
    /**
     * Takes the licence text the server sent; true when it is valid.
     */
    boolean setLicense(String license);
}
