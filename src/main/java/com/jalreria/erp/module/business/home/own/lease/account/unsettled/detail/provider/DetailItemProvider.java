/*
 * Six text slots that a detail row fills, named by position: top, center and bottom, each with a
 * left and a right side.
 */
package com.jalreria.erp.module.business.home.own.lease.account.unsettled.detail.provider;

public interface DetailItemProvider {


    CharSequence provideLeftTop();

    CharSequence provideRightTop();

    CharSequence provideLeftCenter();

    CharSequence provideRightCenter();

    CharSequence provideLeftBottom();

    CharSequence provideRightBottom();


}
