/*
 * Turns the view's arguments into list-screen settings. The int stored under "KEY_SINGLE_BUNDLE"
 * serves as both the query type and the title selector. Paging uses a fixed page size of 20.
 */
package com.jalreria.erp.module.consumer.home.own.order;

import android.os.Bundle;

import com.x930073498.baseitemlib.BaseItem;

import java.util.List;

class FragmentPresenter {

    private Bundle arguments;
    private ConsumerOrderFragmentReplaceContract.IPresenter presenter;
    private ConsumerOrderFragmentReplaceContract.IModel model;
    private ConsumerOrderFragmentReplaceContract.IView view;

    FragmentPresenter(ConsumerOrderFragmentReplaceContract.IPresenter presenter,
            ConsumerOrderFragmentReplaceContract.IModel model, ConsumerOrderFragmentReplaceContract.IView view) {
        this.presenter = presenter;
        this.model = model;
        this.view = view;
    }

    /**
     * Fetches the arguments from the view on the first call only and caches them. Bundle.getInt
     * returns 0 when the key is missing, which selects type 0.
     */
    int getDataType() {
        if (arguments == null) {
            arguments = view.getArgus();
        }
        return arguments.getInt("KEY_SINGLE_BUNDLE");
    }

    String getTitle() {
        return getTitle(getDataType());
    }
    int getQueryType() {
        return getDataType();
    }

    /**
     * A page holding 20 or more items means another page may follow. A null list or a shorter page
     * ends paging.
     */
    boolean hasMore(List<BaseItem> list) {
        return list != null && list.size() >= 20;
    }

    /**
     * Example: page 3 gives (3 - 1) * 20 = 40. Page 1, 0 or any negative page gives 0.
     */
    int calculateOffsetWithPage(int page) {
        if (page <= 1) {
            return 0;
        }
        return (page - 1) * 20;
    }

    /**
     * Types 0, 1 and 2 each map to a fixed title. Any other value gives an empty string.
     */
    String getTitle(int type) {
        switch (type) {
            case 0:
                return "体验中";
            case 1:
                return "已结束";
            case 2:
                return "已逾期";
        }
        return "";
    }

}
