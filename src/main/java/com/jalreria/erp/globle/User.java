/*
 * Describes a mutable user whose current instance lives in UserConfiguration.user. The static push
 * methods here write to that instance, and UserConfiguration reads from it. The current user
 * starts as the shared TEMP object, marked by its source. create swaps in a fresh official User
 * only while the current one is temporary, clear always swaps in a fresh one, and toTemp goes back
 * to TEMP.
 */
package com.jalreria.erp.globle;

import android.support.v4.util.ArrayMap;

public class User {
    private static final int SOURCE_TEMP = 0;
    private static final int SOURCE_OFFICIAL = 1;
    private int source;
    String name;
    String id;
    String phoneNumber;
    ArrayMap<Object, Object> mTags = new ArrayMap<>();
    Object tag;
    boolean isCompany = false;
    boolean isConsumer = false;
    /**
     * TEMP is one shared object, so data pushed while it is current stays on it and reappears
     * after a later toTemp.
     */
    static User TEMP = new User(SOURCE_TEMP);

    private static User getUser() {
        return UserConfiguration.user;
    }

    private static void setUser(User user) {
        UserConfiguration.user = user;
    }

    private static void setUser() {
        UserConfiguration.user = new User();
    }

    public static void create() {
        // Only a temporary user is replaced, so calling create again keeps the data already pushed
        // onto an official user.
        if (UserConfiguration.user.isTemp()) {
            setUser();
        }
    }

    User() {
        this(SOURCE_OFFICIAL);
    }

    private User(int source) {
        this.source = source;
    }


    private User(User user) {
    }

    public static void pushName(String name) {
        getUser().name = name;
    }

    public static void pushId(String id) {
        getUser().id = id;
    }

    public static void pushPhoneNumber(String phoneNumber) {
        getUser().phoneNumber = phoneNumber;
    }

    public static void pushTag(Object tag) {
        getUser().tag = tag;
    }

    public static void pushTag(Object key, Object value) {
        // Keyed tags sit beside the single tag field, and pushing an existing key overwrites its
        // value.
        getUser().mTags.put(key, value);
    }

    public static void pushCompanyState() {
        getUser().isCompany = true;
    }

    public static void clearCompanyState() {
        getUser().isCompany = false;
    }

    public static void pushConsumerState() {
        getUser().isConsumer = true;
    }

    public static void clearConsumerState() {
        getUser().isConsumer = false;
    }

    public static void clear() {
        setUser();
    }

    public static void toTemp() {
        setUser(TEMP);
    }

    boolean isTemp() {
        return source == SOURCE_TEMP;
    }
}
