/*
 * Serializable damage entry exposing a description and a checked flag that callers can read and
 * toggle.
 */
package com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.provider;

import java.io.Serializable;

public interface DamageProvider extends Serializable {

    String provideDescription();

    boolean isChecked();

    void setChecked(boolean checked);
}
