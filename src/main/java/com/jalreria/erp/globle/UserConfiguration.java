/*
 * Gives a read-only static view of the current User, which User's static methods update or
 * replace; each getter reads whichever instance is current at the moment of the call.
 */
package com.jalreria.erp.globle;

public class UserConfiguration {
    /**
     * Starts on the shared temporary user, so the getters return its fields until User.create or
     * User.clear swaps in an official one.
     */
    static User user = User.TEMP;

    public static boolean hasCompany() {
        return user.isCompany;
    }

    public static boolean isConsumer() {
        return user.isConsumer;
    }

    public static String getName() {
        return user.name;
    }

    public static String getPhoneNumber() {
        return user.phoneNumber;
    }

    public static Object getTag() {
        return user.tag;
    }

    public static Object getTag(Object key) {
        return user.mTags.get(key);
    }
    public static String getId(){
        return user.id;
    }

    public static boolean isTemp() {
        return user.isTemp();
    }
}
