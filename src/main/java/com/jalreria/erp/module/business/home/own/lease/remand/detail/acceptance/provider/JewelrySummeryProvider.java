/*
 * Read-only summary of a jewelry piece as display strings plus an integer status, with damage
 * records fetched by index.
 */
package com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.provider;

public interface JewelrySummeryProvider {

    String provideId();

    String provideName();

    String provideCode();

    String provideCertificateCode();

    String provideTotalWeight();

    String providePrice();

    int provideStatus();

    JewelryDamageProvider provideDamage(int index);
}
