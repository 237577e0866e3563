/*
 * Defines a shared view tag key that reuses an existing resource id.
 */
package com.jalreria.erp.util.attacher

import com.jalreria.erp.R

const val TAG = R.id.design_menu_item_action_area_stub
