package com.jalreria.erp.module.business.home.own.lease.account.deposit.detail.provider;

/**
 * Text for the four corners of a detail row, as read by the row binder.
 */
public interface DetailItemProvider {

    /**
     * @return 提供左上角的文字
     */
    CharSequence provideLeftTop();

    /**
     * @return 提供右上角的文字
     */
    CharSequence provideRightTop();

    /**
     * @return 提供左下角的文字
     */
    CharSequence provideLeftBottom();

    /**
     * @return 提供右下角的文字
     */
    CharSequence provideRightBottom();
}
