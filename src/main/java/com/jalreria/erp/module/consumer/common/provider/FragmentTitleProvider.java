/*
 * Lets a BaseProvider supply the title text shown for a fragment.
 */
package com.jalreria.erp.module.consumer.common.provider;

import com.jalreria.erp.mvp.base.BaseProvider;

public interface FragmentTitleProvider extends BaseProvider {
    CharSequence provideFragmentTitle();
}
