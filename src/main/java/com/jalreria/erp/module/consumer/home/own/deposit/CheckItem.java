/*
 * Wraps strings as checkable items and gives single-selection helpers over a list of them. The
 * create overloads turn strings into items and skip null or empty strings, so create("a", "",
 * null, "b") returns two items. The check overloads mark one item as checked and clear every other
 * non-null item in the list. check by index resolves the item at that position and then delegates
 * to check by item.
 */
package com.jalreria.erp.module.consumer.home.own.deposit;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckItem implements Checkable {
    private String name;
    /**
     * Items start unchecked; only setChecked or the static check helpers change this flag.
     */
    private boolean isChecked = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public static CheckItem create(String name) {
        CheckItem checkItem = new CheckItem();
        checkItem.setName(name);
        return checkItem;
    }

    public static List<CheckItem> create(String... strings) {
        List<CheckItem> checkItems = new ArrayList<>();
        for (String str : strings) {
            if (TextUtils.isEmpty(str)) continue;
            checkItems.add(create(str));
        }
        return checkItems;
    }

    public static List<CheckItem> create(List<String> strings) {
        List<CheckItem> checkItems = new ArrayList<>();
        for (String str : strings) {
            if (TextUtils.isEmpty(str)) continue;
            checkItems.add(create(str));
        }
        return checkItems;
    }

    /**
     * CheckItem does not override equals, so only the very same instance as target is checked; an
     * equal-named copy is cleared. Null list or target leaves every flag untouched.
     */
    public static void check(List<CheckItem> checkItems, CheckItem target) {
        if (checkItems == null || target == null) return;
        for (CheckItem checkItem : checkItems) {
            if (checkItem == null) continue;
            if (checkItem.equals(target)) {
                checkItem.setChecked(true);
            } else {
                checkItem.setChecked(false);
            }
        }
    }

    public static void check(List<CheckItem> checkItems, int index) {
        // An index at or past the end returns without change; the index must not be negative,
        // because get receives it unchecked.
        if (checkItems == null || checkItems.size() <= index) {
            return;
        }
        CheckItem target = checkItems.get(index);
        if (target == null) return;
        check(checkItems, target);
    }
}
