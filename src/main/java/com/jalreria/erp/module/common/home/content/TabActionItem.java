/*
 * Describes one bottom or top tab: icon, title and up to three Action callbacks. createTab
 * rebuilds a TabLayout from a list of these items. It stores each item as its tab's tag and
 * numbers the items in list order. It then installs one selection listener that reads the tag back
 * and calls the matching action with that number. Items must go through createTab before they are
 * used, because index is only assigned there.
 */
package com.jalreria.erp.module.common.home.content;

import android.support.design.widget.TabLayout;

import java.util.List;

public class TabActionItem {
    private int iconResId;
    private CharSequence title;
    private Action action;
    private Action reAction;
    private Action disAction;
    private int index;

    /**
     * Sets only icon, title and the main action; reAction and disAction stay null and index stays
     * 0 until createTab runs.
     */
    public static TabActionItem create(int iconRes, CharSequence title, Action action) {
        TabActionItem tabActionItem = new TabActionItem();
        tabActionItem.iconResId = iconRes;
        tabActionItem.title = title;
        tabActionItem.action = action;
        return tabActionItem;
    }

    public int getIndex() {
        return index;
    }

    public Action getReAction() {
        return reAction;
    }

    public TabActionItem setReAction(Action reAction) {
        this.reAction = reAction;
        return this;
    }

    public Action getDisAction() {
        return disAction;
    }

    public TabActionItem setDisAction(Action disAction) {
        this.disAction = disAction;
        return this;
    }

    public int getIconResId() {
        return iconResId;
    }

    public TabActionItem setIconResId(int iconRes) {
        this.iconResId = iconRes;
        return this;
    }

    public CharSequence getTitle() {
        return title;
    }

    public TabActionItem setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public Action getAction() {
        return action;
    }

    public TabActionItem setAction(Action action) {
        this.action = action;
        return this;
    }

    public static void setActionItem(TabLayout.Tab tab, TabActionItem item) {
        if (tab == null || item == null) return;
        // The tag is the only link from a tab back to its item; the listener in createTab finds
        // nothing to call on a tab without it.
        tab.setTag(item);
        tab.setIcon(item.iconResId);
        tab.setText(item.title);
    }

    public static void createTab(TabLayout tabLayout, List<TabActionItem> itemList) {
        if (tabLayout == null || itemList == null) return;
        // Clearing first means a second call replaces the tabs instead of appending a duplicate
        // set.
        tabLayout.removeAllTabs();
        int index = 0;
        for (TabActionItem item : itemList) {
            if (item == null) continue;
            TabLayout.Tab tab = tabLayout.newTab();
            setActionItem(tab, item);
            // Index counts only non-null items, so for [A, null, B] A gets 0 and B gets 1,
            // matching their tab positions.
            item.index = index;
            tabLayout.addTab(tab, false);
            ++index;
        }
        // Drops every earlier selection listener on this layout, including ones added elsewhere,
        // so repeated rebuilds leave exactly one dispatcher.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabActionItem item = (TabActionItem) tab.getTag();
                if (item != null && item.action != null) {
                    item.action.onAction(tab, item.index);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabActionItem item = (TabActionItem) tab.getTag();
                if (item != null && item.disAction != null) {
                    item.disAction.onAction(tab, item.index);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab runs the same main action as selecting it.
                TabActionItem item = (TabActionItem) tab.getTag();
                if (item != null && item.action != null) {
                    item.action.onAction(tab, item.index);
                }
            }
        });
    }
}
