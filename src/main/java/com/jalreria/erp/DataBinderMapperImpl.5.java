package com.jalreria.erp;

import android.databinding.DataBinderMapper;
import android.util.SparseArray;
import java.util.HashMap;

/**
 * InnerLayoutIdLookup maps layout resource tags to layout ids; InnerBrLookup maps binding ids
 * to their variable names.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holder class on the same pattern: the 20 puts below run on first read of sKeys, once per
   * process, under the JVM's class-initialization lock.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 20 equals the number of ids put below, 0 to 19, so the backing arrays need
     * no growth during the static block. SparseArray keeps its int keys sorted and finds them by
     * binary search. Because the puts come in ascending order, each new key lands at the end and
     * nothing is shifted. get on an id outside 0..19 returns null, not an empty string. Final
     * fixes only the reference: a later put would change the result for every caller, since there
     * is one shared instance.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);
    static {
      // Id 0 is "_all", and the names after it follow in alphabetical order, so each name's id is
      // its position in that order (address is 1, title is 18, value is 19). Inserting a new name
      // in the middle renumbers every name after it. Any id held as a number for "title" would
      // then resolve to whatever name took position 18.
      sKeys.put(0, "_all");
      sKeys.put(1, "address");
      sKeys.put(2, "barcode");
      sKeys.put(3, "checked");
      sKeys.put(4, "credit");
      sKeys.put(5, "data");
      sKeys.put(6, "description");
      sKeys.put(7, "icon");
      sKeys.put(8, "image");
      sKeys.put(9, "leftName");
      sKeys.put(10, "name");
      sKeys.put(11, "price");
      sKeys.put(12, "rightName");
      sKeys.put(13, "salePrice");
      sKeys.put(14, "sharePrice");
      sKeys.put(15, "tag1");
      sKeys.put(16, "tag2");
      sKeys.put(17, "tag3");
      sKeys.put(18, "title");
      sKeys.put(19, "value");
    }
  }

  /**
   * Holder class. The JVM runs its static block only when sKeys is first read, not when
   * DataBinderMapperImpl itself loads, so the 196 puts cost nothing until a tag lookup happens.
   * Class initialization also guarantees the block runs once, even if several threads reach sKeys
   * at the same moment. Readers that arrive after that always see the filled map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 196 equals the number of puts below. A HashMap is needed here because the
     * keys are strings; the values are boxed Integer layout ids. Every key must be unique. A
     * second put with the same key would silently replace the first id, and the map would hold 195
     * entries. Put order has no effect on lookup. The list is kept alphabetical so that a
     * duplicate or a missing name sits next to its neighbours and is easy to spot.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(196);
    static {
      // Each key is "layout/" followed by the resource name, then "_0". Its value is the R.layout
      // field with that same name: "layout/activity_camera_0" maps to R.layout.activity_camera.
      // The key is a plain string. If its middle part stops matching the field name, the code
      // still compiles, but a tag built from the real name will never find that entry. HashMap.get
      // on a tag not listed returns null, so a caller must check for that before unboxing the
      // Integer to an int.
      sKeys.put("layout/activity_acceptance_detail_remand_lease_own_home_business_0", com.jalreria.erp.R.layout.activity_acceptance_detail_remand_lease_own_home_business);
      sKeys.put("layout/activity_account_lease_own_home_business_0", com.jalreria.erp.R.layout.activity_account_lease_own_home_business);
      sKeys.put("layout/activity_appending_scan_consumer_0", com.jalreria.erp.R.layout.activity_appending_scan_consumer);
      sKeys.put("layout/activity_camera_0", com.jalreria.erp.R.layout.activity_camera);
      sKeys.put("layout/activity_center_detail_account_lease_own_home_business_0", com.jalreria.erp.R.layout.activity_center_detail_account_lease_own_home_business);
      sKeys.put("layout/activity_commodity_scan_consumer_0", com.jalreria.erp.R.layout.activity_commodity_scan_consumer);
      sKeys.put("layout/activity_commodity_scan_consumer_replace_0", com.jalreria.erp.R.layout.activity_commodity_scan_consumer_replace);
      sKeys.put("layout/activity_commodity_share_consumer_0", com.jalreria.erp.R.layout.activity_commodity_share_consumer);
      sKeys.put("layout/activity_common_detail_store_0", com.jalreria.erp.R.layout.activity_common_detail_store);
      sKeys.put("layout/activity_consumer_amount_detail_0", com.jalreria.erp.R.layout.activity_consumer_amount_detail);
      sKeys.put("layout/activity_consumer_deposit_replace_0", com.jalreria.erp.R.layout.activity_consumer_deposit_replace);
      sKeys.put("layout/activity_consumer_home_0", com.jalreria.erp.R.layout.activity_consumer_home);
      sKeys.put("layout/activity_consumer_home_scan_replace_0", com.jalreria.erp.R.layout.activity_consumer_home_scan_replace);
      sKeys.put("layout/activity_consumer_order_abnormal_detail_appeal_0", com.jalreria.erp.R.layout.activity_consumer_order_abnormal_detail_appeal);
      sKeys.put("layout/activity_consumer_own_authentication_0", com.jalreria.erp.R.layout.activity_consumer_own_authentication);
      sKeys.put("layout/activity_consumer_own_authentication_replace_0", com.jalreria.erp.R.layout.activity_consumer_own_authentication_replace);
      sKeys.put("layout/activity_consumer_own_balance_0", com.jalreria.erp.R.layout.activity_consumer_own_balance);
      sKeys.put("layout/activity_consumer_own_repay_0", com.jalreria.erp.R.layout.activity_consumer_own_repay);
      sKeys.put("layout/activity_counter_check_consumer_0", com.jalreria.erp.R.layout.activity_counter_check_consumer);
      sKeys.put("layout/activity_credit_raise_own_consumer_0", com.jalreria.erp.R.layout.activity_credit_raise_own_consumer);
      // The "_stub" and "_replace" variants are separate layout resources with their own R.layout
      // ids. Each needs its own entry; a tag for one never falls back to the entry for the base
      // name.
      sKeys.put("layout/activity_credit_raise_own_consumer_stub_0", com.jalreria.erp.R.layout.activity_credit_raise_own_consumer_stub);
      sKeys.put("layout/activity_detail_abnormal_order_consumer_0", com.jalreria.erp.R.layout.activity_detail_abnormal_order_consumer);
      sKeys.put("layout/activity_detail_order_consumer_0", com.jalreria.erp.R.layout.activity_detail_order_consumer);
      sKeys.put("layout/activity_detail_remand_lease_own_home_business_0", com.jalreria.erp.R.layout.activity_detail_remand_lease_own_home_business);
      sKeys.put("layout/activity_detail_share_in_order_consumer_0", com.jalreria.erp.R.layout.activity_detail_share_in_order_consumer);
      sKeys.put("layout/activity_home_map_0", com.jalreria.erp.R.layout.activity_home_map);
      sKeys.put("layout/activity_image_detail_0", com.jalreria.erp.R.layout.activity_image_detail);
      sKeys.put("layout/activity_image_look_0", com.jalreria.erp.R.layout.activity_image_look);
      sKeys.put("layout/activity_lease_own_home_business_0", com.jalreria.erp.R.layout.activity_lease_own_home_business);
      // The "_0" is appended after the full resource name, including its own trailing "_layout".
      // It does not replace any part of the name, so this key ends in "_layout_0".
      sKeys.put("layout/activity_login_layout_0", com.jalreria.erp.R.layout.activity_login_layout);
      sKeys.put("layout/activity_marking_score_0", com.jalreria.erp.R.layout.activity_marking_score);
      sKeys.put("layout/activity_message_consumer_0", com.jalreria.erp.R.layout.activity_message_consumer);
      sKeys.put("layout/activity_native_statics_rent_lease_home_business_layout_0", com.jalreria.erp.R.layout.activity_native_statics_rent_lease_home_business_layout);
      sKeys.put("layout/activity_order_consumer_replace_0", com.jalreria.erp.R.layout.activity_order_consumer_replace);
      sKeys.put("layout/activity_planning_route_0", com.jalreria.erp.R.layout.activity_planning_route);
      sKeys.put("layout/activity_remand_lease_own_home_business_0", com.jalreria.erp.R.layout.activity_remand_lease_own_home_business);
      // These two names have no layout_, activity_ or fragment_ prefix, but the key still follows
      // "layout/" + resource name + "_0". The key tracks the exact resource name, not a naming
      // pattern shared by the other entries.
      sKeys.put("layout/default_loadfailed_layout_0", com.jalreria.erp.R.layout.default_loadfailed_layout);
      sKeys.put("layout/default_loadmore_layout_0", com.jalreria.erp.R.layout.default_loadmore_layout);
      sKeys.put("layout/dialog_initmate_0", com.jalreria.erp.R.layout.dialog_initmate);
      sKeys.put("layout/fragment_business_home_document_0", com.jalreria.erp.R.layout.fragment_business_home_document);
      sKeys.put("layout/fragment_cart_consumer_layout_0", com.jalreria.erp.R.layout.fragment_cart_consumer_layout);
      sKeys.put("layout/fragment_cart_consumer_layout_replace_0", com.jalreria.erp.R.layout.fragment_cart_consumer_layout_replace);
      sKeys.put("layout/fragment_consumer_home_share_0", com.jalreria.erp.R.layout.fragment_consumer_home_share);
      sKeys.put("layout/fragment_consumer_mall_layout_0", com.jalreria.erp.R.layout.fragment_consumer_mall_layout);
      sKeys.put("layout/fragment_consumer_order_replace_0", com.jalreria.erp.R.layout.fragment_consumer_order_replace);
      sKeys.put("layout/fragment_order_consumer_0", com.jalreria.erp.R.layout.fragment_order_consumer);
      sKeys.put("layout/fragment_own_consumer_home_0", com.jalreria.erp.R.layout.fragment_own_consumer_home);
      sKeys.put("layout/fragment_own_consumer_home_replace_0", com.jalreria.erp.R.layout.fragment_own_consumer_home_replace);
      sKeys.put("layout/fragment_payment_counter_consumer_0", com.jalreria.erp.R.layout.fragment_payment_counter_consumer);
      sKeys.put("layout/fragment_payment_counter_consumer_replace_0", com.jalreria.erp.R.layout.fragment_payment_counter_consumer_replace);
      sKeys.put("layout/fragment_remand_counter_consumer_0", com.jalreria.erp.R.layout.fragment_remand_counter_consumer);
      sKeys.put("layout/fragment_statics_rent_lease_own_home_business_layout_0", com.jalreria.erp.R.layout.fragment_statics_rent_lease_own_home_business_layout);
      // This key and value use the name exactly as the resource declares it. Spelling it any other
      // way in the key would leave the entry unreachable, because lookup compares the full string.
      sKeys.put("layout/head_home_main_as_0", com.jalreria.erp.R.layout.head_home_main_as);
      sKeys.put("layout/item_fragment_home_0", com.jalreria.erp.R.layout.item_fragment_home);
      sKeys.put("layout/item_fragment_statics_rent_lease_own_home_business_layout_0", com.jalreria.erp.R.layout.item_fragment_statics_rent_lease_own_home_business_layout);
      sKeys.put("layout/layout_activity_common_detail_store_button_item_0", com.jalreria.erp.R.layout.layout_activity_common_detail_store_button_item);
      sKeys.put("layout/layout_activity_common_detail_store_detail_brand_item_0", com.jalreria.erp.R.layout.layout_activity_common_detail_store_detail_brand_item);
      sKeys.put("layout/layout_activity_common_detail_store_detail_item_0", com.jalreria.erp.R.layout.layout_activity_common_detail_store_detail_item);
      sKeys.put("layout/layout_activity_common_store_list_item_0", com.jalreria.erp.R.layout.layout_activity_common_store_list_item);
      sKeys.put("layout/layout_activity_detail_order_consumer_abnormal_bottom_item_0", com.jalreria.erp.R.layout.layout_activity_detail_order_consumer_abnormal_bottom_item);
      sKeys.put("layout/layout_activity_detail_order_consumer_share_bottom_item_0", com.jalreria.erp.R.layout.layout_activity_detail_order_consumer_share_bottom_item);
      sKeys.put("layout/layout_adapter_main_menu_item_0", com.jalreria.erp.R.layout.layout_adapter_main_menu_item);
      sKeys.put("layout/layout_amount_detail_single_coast_item_0", com.jalreria.erp.R.layout.layout_amount_detail_single_coast_item);
      sKeys.put("layout/layout_amount_detail_three_coast_item_0", com.jalreria.erp.R.layout.layout_amount_detail_three_coast_item);
      sKeys.put("layout/layout_bottom_sheet_container_0", com.jalreria.erp.R.layout.layout_bottom_sheet_container);
      sKeys.put("layout/layout_business_account_arrears_item_0", com.jalreria.erp.R.layout.layout_business_account_arrears_item);
      sKeys.put("layout/layout_business_account_deposit_item_0", com.jalreria.erp.R.layout.layout_business_account_deposit_item);
      sKeys.put("layout/layout_business_account_item_0", com.jalreria.erp.R.layout.layout_business_account_item);
      sKeys.put("layout/layout_business_account_unsettled_item_0", com.jalreria.erp.R.layout.layout_business_account_unsettled_item);
      sKeys.put("layout/layout_business_home_own_lease_account_repayment_list_item_0", com.jalreria.erp.R.layout.layout_business_home_own_lease_account_repayment_list_item);
      sKeys.put("layout/layout_business_home_own_lease_document_common_contract_list_item_0", com.jalreria.erp.R.layout.layout_business_home_own_lease_document_common_contract_list_item);
      sKeys.put("layout/layout_business_home_own_lease_document_detail_head_item_0", com.jalreria.erp.R.layout.layout_business_home_own_lease_document_detail_head_item);
      sKeys.put("layout/layout_business_home_own_lease_document_store_item_0", com.jalreria.erp.R.layout.layout_business_home_own_lease_document_store_item);
      sKeys.put("layout/layout_business_home_own_lease_remand_detail_acceptance_list_item_0", com.jalreria.erp.R.layout.layout_business_home_own_lease_remand_detail_acceptance_list_item);
      sKeys.put("layout/layout_cart_less_or_more_summery_0", com.jalreria.erp.R.layout.layout_cart_less_or_more_summery);
      sKeys.put("layout/layout_cart_less_tab_tab_item_0", com.jalreria.erp.R.layout.layout_cart_less_tab_tab_item);
      sKeys.put("layout/layout_cart_more_tab_tab_item_0", com.jalreria.erp.R.layout.layout_cart_more_tab_tab_item);
      sKeys.put("layout/layout_cart_summery_evaluation_card_item_0", com.jalreria.erp.R.layout.layout_cart_summery_evaluation_card_item);
      sKeys.put("layout/layout_cart_text_with_submit_button_in_bottom_frame_item_0", com.jalreria.erp.R.layout.layout_cart_text_with_submit_button_in_bottom_frame_item);
      sKeys.put("layout/layout_commodity_detail_dynamic_0", com.jalreria.erp.R.layout.layout_commodity_detail_dynamic);
      sKeys.put("layout/layout_commodity_detail_dynamic_item_with_one_title_0", com.jalreria.erp.R.layout.layout_commodity_detail_dynamic_item_with_one_title);
      sKeys.put("layout/layout_commodity_detail_dynamic_item_with_two_title_0", com.jalreria.erp.R.layout.layout_commodity_detail_dynamic_item_with_two_title);
      sKeys.put("layout/layout_commodity_item_with_bold_line_0", com.jalreria.erp.R.layout.layout_commodity_item_with_bold_line);
      sKeys.put("layout/layout_commodity_item_with_thin_line_0", com.jalreria.erp.R.layout.layout_commodity_item_with_thin_line);
      sKeys.put("layout/layout_commodity_list_activity_head_0", com.jalreria.erp.R.layout.layout_commodity_list_activity_head);
      sKeys.put("layout/layout_commodity_list_activity_item_0", com.jalreria.erp.R.layout.layout_commodity_list_activity_item);
      sKeys.put("layout/layout_commodity_scan_consumer_summery_item_0", com.jalreria.erp.R.layout.layout_commodity_scan_consumer_summery_item);
      sKeys.put("layout/layout_commodity_share_consumer_summery_item_0", com.jalreria.erp.R.layout.layout_commodity_share_consumer_summery_item);
      sKeys.put("layout/layout_commodity_summery_item_0", com.jalreria.erp.R.layout.layout_commodity_summery_item);
      sKeys.put("layout/layout_consumer_cart_list_item_bottom_item_0", com.jalreria.erp.R.layout.layout_consumer_cart_list_item_bottom_item);
      sKeys.put("layout/layout_consumer_cart_list_item_replace_0", com.jalreria.erp.R.layout.layout_consumer_cart_list_item_replace);
      sKeys.put("layout/layout_consumer_cart_list_jewellery_detail_item_0", com.jalreria.erp.R.layout.layout_consumer_cart_list_jewellery_detail_item);
      sKeys.put("layout/layout_consumer_cart_list_jewellery_summery_item_0", com.jalreria.erp.R.layout.layout_consumer_cart_list_jewellery_summery_item);
      sKeys.put("layout/layout_consumer_counter_pay_detail_center_item_0", com.jalreria.erp.R.layout.layout_consumer_counter_pay_detail_center_item);
      sKeys.put("layout/layout_consumer_counter_pay_detail_foot_item_0", com.jalreria.erp.R.layout.layout_consumer_counter_pay_detail_foot_item);
      sKeys.put("layout/layout_consumer_counter_pay_detail_head_item_0", com.jalreria.erp.R.layout.layout_consumer_counter_pay_detail_head_item);
      sKeys.put("layout/layout_consumer_counter_pay_result_item_0", com.jalreria.erp.R.layout.layout_consumer_counter_pay_result_item);
      sKeys.put("layout/layout_consumer_deposit_detail_list_header_item_0", com.jalreria.erp.R.layout.layout_consumer_deposit_detail_list_header_item);
      sKeys.put("layout/layout_consumer_home_scan_frame_item_0", com.jalreria.erp.R.layout.layout_consumer_home_scan_frame_item);
      sKeys.put("layout/layout_consumer_home_scan_list_frame_visible_gone_item_0", com.jalreria.erp.R.layout.layout_consumer_home_scan_list_frame_visible_gone_item);
      sKeys.put("layout/layout_consumer_home_scan_location_item_0", com.jalreria.erp.R.layout.layout_consumer_home_scan_location_item);
      sKeys.put("layout/layout_consumer_home_scan_store_item_0", com.jalreria.erp.R.layout.layout_consumer_home_scan_store_item);
      sKeys.put("layout/layout_consumer_order_abnormal_detail_child_item_0", com.jalreria.erp.R.layout.layout_consumer_order_abnormal_detail_child_item);
      sKeys.put("layout/layout_consumer_order_abnormal_detail_head_item_0", com.jalreria.erp.R.layout.layout_consumer_order_abnormal_detail_head_item);
      sKeys.put("layout/layout_consumer_order_common_item_0", com.jalreria.erp.R.layout.layout_consumer_order_common_item);
      sKeys.put("layout/layout_consumer_order_common_item_replace_0", com.jalreria.erp.R.layout.layout_consumer_order_common_item_replace);
      sKeys.put("layout/layout_consumer_order_complete_detail_child_head_item_0", com.jalreria.erp.R.layout.layout_consumer_order_complete_detail_child_head_item);
      sKeys.put("layout/layout_consumer_order_complete_detail_child_item_0", com.jalreria.erp.R.layout.layout_consumer_order_complete_detail_child_item);
      sKeys.put("layout/layout_consumer_order_complete_detail_head_item_0", com.jalreria.erp.R.layout.layout_consumer_order_complete_detail_head_item);
      sKeys.put("layout/layout_consumer_order_detail_creator_item_parent_item_0", com.jalreria.erp.R.layout.layout_consumer_order_detail_creator_item_parent_item);
      sKeys.put("layout/layout_consumer_order_detail_creator_parent_item_0", com.jalreria.erp.R.layout.layout_consumer_order_detail_creator_parent_item);
      sKeys.put("layout/layout_consumer_order_detail_header_item_0", com.jalreria.erp.R.layout.layout_consumer_order_detail_header_item);
      sKeys.put("layout/layout_consumer_order_detail_item_0", com.jalreria.erp.R.layout.layout_consumer_order_detail_item);
      sKeys.put("layout/layout_consumer_order_in_share_common_item_0", com.jalreria.erp.R.layout.layout_consumer_order_in_share_common_item);
      sKeys.put("layout/layout_consumer_order_in_share_detail_child_head_item_0", com.jalreria.erp.R.layout.layout_consumer_order_in_share_detail_child_head_item);
      sKeys.put("layout/layout_consumer_order_in_share_detail_child_item_0", com.jalreria.erp.R.layout.layout_consumer_order_in_share_detail_child_item);
      sKeys.put("layout/layout_consumer_order_in_share_detail_head_item_0", com.jalreria.erp.R.layout.layout_consumer_order_in_share_detail_head_item);
      sKeys.put("layout/layout_consumer_own_deposit_type_selector_item_0", com.jalreria.erp.R.layout.layout_consumer_own_deposit_type_selector_item);
      sKeys.put("layout/layout_consumer_payment_method_item_0", com.jalreria.erp.R.layout.layout_consumer_payment_method_item);
      sKeys.put("layout/layout_consumer_scan_appending_dialog_select_0", com.jalreria.erp.R.layout.layout_consumer_scan_appending_dialog_select);
      sKeys.put("layout/layout_container_with_tool_bar_0", com.jalreria.erp.R.layout.layout_container_with_tool_bar);
      sKeys.put("layout/layout_date_and_store_query_content_0", com.jalreria.erp.R.layout.layout_date_and_store_query_content);
      sKeys.put("layout/layout_date_picker_start_and_end_dialog_select_0", com.jalreria.erp.R.layout.layout_date_picker_start_and_end_dialog_select);
      sKeys.put("layout/layout_dialog_advertising_0", com.jalreria.erp.R.layout.layout_dialog_advertising);
      sKeys.put("layout/layout_dialog_advertising_hz_banner_0", com.jalreria.erp.R.layout.layout_dialog_advertising_hz_banner);
      sKeys.put("layout/layout_dialog_base_0", com.jalreria.erp.R.layout.layout_dialog_base);
      sKeys.put("layout/layout_dialog_cart_consumer_0", com.jalreria.erp.R.layout.layout_dialog_cart_consumer);
      sKeys.put("layout/layout_dialog_pay_authentication_company_0", com.jalreria.erp.R.layout.layout_dialog_pay_authentication_company);
      sKeys.put("layout/layout_dialog_query_document_lease_own_home_business_0", com.jalreria.erp.R.layout.layout_dialog_query_document_lease_own_home_business);
      sKeys.put("layout/layout_divider_0", com.jalreria.erp.R.layout.layout_divider);
      sKeys.put("layout/layout_dynamic_base_with_recycler_tool_bar_0", com.jalreria.erp.R.layout.layout_dynamic_base_with_recycler_tool_bar);
      sKeys.put("layout/layout_dynamic_base_with_tool_bar_0", com.jalreria.erp.R.layout.layout_dynamic_base_with_tool_bar);
      sKeys.put("layout/layout_edit_text_with_button_in_search_use_0", com.jalreria.erp.R.layout.layout_edit_text_with_button_in_search_use);
      sKeys.put("layout/layout_empty_0", com.jalreria.erp.R.layout.layout_empty);
      sKeys.put("layout/layout_fragment_own_integral_consumer_0", com.jalreria.erp.R.layout.layout_fragment_own_integral_consumer);
      sKeys.put("layout/layout_head_line_list_item_with_one_text_0", com.jalreria.erp.R.layout.layout_head_line_list_item_with_one_text);
      sKeys.put("layout/layout_head_line_list_item_with_two_text_0", com.jalreria.erp.R.layout.layout_head_line_list_item_with_two_text);
      sKeys.put("layout/layout_home_page_has_login_fragment_0", com.jalreria.erp.R.layout.layout_home_page_has_login_fragment);
      sKeys.put("layout/layout_home_page_has_login_fragment_content_fragment_0", com.jalreria.erp.R.layout.layout_home_page_has_login_fragment_content_fragment);
      sKeys.put("layout/layout_home_page_has_login_fragment_item_trail_linear_layout_item_0", com.jalreria.erp.R.layout.layout_home_page_has_login_fragment_item_trail_linear_layout_item);
      sKeys.put("layout/layout_home_page_has_login_fragment_view_pager_fragment_item_title_line_0", com.jalreria.erp.R.layout.layout_home_page_has_login_fragment_view_pager_fragment_item_title_line);
      sKeys.put("layout/layout_home_share_banner_item_0", com.jalreria.erp.R.layout.layout_home_share_banner_item);
      sKeys.put("layout/layout_home_share_jewellery_item_0", com.jalreria.erp.R.layout.layout_home_share_jewellery_item);
      sKeys.put("layout/layout_home_share_ranking_item_0", com.jalreria.erp.R.layout.layout_home_share_ranking_item);
      sKeys.put("layout/layout_image_view_pager_home_share_item_0", com.jalreria.erp.R.layout.layout_image_view_pager_home_share_item);
      sKeys.put("layout/layout_image_view_pager_jewellery_detail_item_0", com.jalreria.erp.R.layout.layout_image_view_pager_jewellery_detail_item);
      sKeys.put("layout/layout_isosceles_position_text_item_0", com.jalreria.erp.R.layout.layout_isosceles_position_text_item);
      sKeys.put("layout/layout_isosceles_position_text_item_designed_0", com.jalreria.erp.R.layout.layout_isosceles_position_text_item_designed);
      sKeys.put("layout/layout_isosceles_position_text_item_designed_with_divider_0", com.jalreria.erp.R.layout.layout_isosceles_position_text_item_designed_with_divider);
      sKeys.put("layout/layout_item_account_bill_detail_0", com.jalreria.erp.R.layout.layout_item_account_bill_detail);
      sKeys.put("layout/layout_item_activity_goods_statics_lease_own_home_business_0", com.jalreria.erp.R.layout.layout_item_activity_goods_statics_lease_own_home_business);
      sKeys.put("layout/layout_item_advertising_fragment_message_consumer_0", com.jalreria.erp.R.layout.layout_item_advertising_fragment_message_consumer);
      sKeys.put("layout/layout_item_consumer_scan_appending_expand_action_provider_0", com.jalreria.erp.R.layout.layout_item_consumer_scan_appending_expand_action_provider);
      sKeys.put("layout/layout_item_consumer_scan_appending_full_hor_divider_provider_0", com.jalreria.erp.R.layout.layout_item_consumer_scan_appending_full_hor_divider_provider);
      sKeys.put("layout/layout_item_consumer_scan_appending_margin_hor_divider_provider_0", com.jalreria.erp.R.layout.layout_item_consumer_scan_appending_margin_hor_divider_provider);
      sKeys.put("layout/layout_item_consumer_scan_appending_place_holder_provider_0", com.jalreria.erp.R.layout.layout_item_consumer_scan_appending_place_holder_provider);
      sKeys.put("layout/layout_item_consumer_scan_appending_text_with_edit_provider_0", com.jalreria.erp.R.layout.layout_item_consumer_scan_appending_text_with_edit_provider);
      sKeys.put("layout/layout_item_consumer_scan_appending_text_with_edit_vertical_provider_0", com.jalreria.erp.R.layout.layout_item_consumer_scan_appending_text_with_edit_vertical_provider);
      sKeys.put("layout/layout_item_consumer_scan_appending_text_with_select_text_provider_0", com.jalreria.erp.R.layout.layout_item_consumer_scan_appending_text_with_select_text_provider);
      sKeys.put("layout/layout_item_consumer_scan_appending_text_with_two_edit_vertical_provider_0", com.jalreria.erp.R.layout.layout_item_consumer_scan_appending_text_with_two_edit_vertical_provider);
      sKeys.put("layout/layout_item_consumer_scan_appending_two_bottom_button_provider_0", com.jalreria.erp.R.layout.layout_item_consumer_scan_appending_two_bottom_button_provider);
      sKeys.put("layout/layout_item_deposit_detail_0", com.jalreria.erp.R.layout.layout_item_deposit_detail);
      sKeys.put("layout/layout_item_left_and_right_text_0", com.jalreria.erp.R.layout.layout_item_left_and_right_text);
      sKeys.put("layout/layout_item_notification_fragment_message_consumer_0", com.jalreria.erp.R.layout.layout_item_notification_fragment_message_consumer);
      sKeys.put("layout/layout_item_recycler_with_divider_0", com.jalreria.erp.R.layout.layout_item_recycler_with_divider);
      sKeys.put("layout/layout_item_tab_cunsumer_activity_0", com.jalreria.erp.R.layout.layout_item_tab_cunsumer_activity);
      sKeys.put("layout/layout_item_tab_with_icon_and_title_0", com.jalreria.erp.R.layout.layout_item_tab_with_icon_and_title);
      // Keys for layouts whose names differ only in a suffix, here and in the "_with_divider" and
      // "_designed" pairs, are distinct strings. HashMap matches the whole key exactly, so a
      // prefix of one key never resolves to another entry.
      sKeys.put("layout/layout_item_take_photo_and_display_picture_0", com.jalreria.erp.R.layout.layout_item_take_photo_and_display_picture);
      sKeys.put("layout/layout_item_top_and_bottom_text_0", com.jalreria.erp.R.layout.layout_item_top_and_bottom_text);
      sKeys.put("layout/layout_item_two_title_value_text_0", com.jalreria.erp.R.layout.layout_item_two_title_value_text);
      sKeys.put("layout/layout_item_two_title_value_text_with_divider_0", com.jalreria.erp.R.layout.layout_item_two_title_value_text_with_divider);
      sKeys.put("layout/layout_item_unsettled_detail_0", com.jalreria.erp.R.layout.layout_item_unsettled_detail);
      sKeys.put("layout/layout_linear_layout_with_child_text_left_and_right_side_item_0", com.jalreria.erp.R.layout.layout_linear_layout_with_child_text_left_and_right_side_item);
      sKeys.put("layout/layout_linear_vertical_0", com.jalreria.erp.R.layout.layout_linear_vertical);
      sKeys.put("layout/layout_one_button_bottom_0", com.jalreria.erp.R.layout.layout_one_button_bottom);
      sKeys.put("layout/layout_order_detail_head_full_layout_provider_0", com.jalreria.erp.R.layout.layout_order_detail_head_full_layout_provider);
      sKeys.put("layout/layout_order_detail_head_sigle_layout_provider_0", com.jalreria.erp.R.layout.layout_order_detail_head_sigle_layout_provider);
      sKeys.put("layout/layout_order_detail_item_description_0", com.jalreria.erp.R.layout.layout_order_detail_item_description);
      sKeys.put("layout/layout_order_detail_item_description_replace_0", com.jalreria.erp.R.layout.layout_order_detail_item_description_replace);
      sKeys.put("layout/layout_own_consumer_home_item_0", com.jalreria.erp.R.layout.layout_own_consumer_home_item);
      sKeys.put("layout/layout_process_0", com.jalreria.erp.R.layout.layout_process);
      sKeys.put("layout/layout_pull_refresh_recycler_view_base_0", com.jalreria.erp.R.layout.layout_pull_refresh_recycler_view_base);
      sKeys.put("layout/layout_recycler_0", com.jalreria.erp.R.layout.layout_recycler);
      sKeys.put("layout/layout_recycler_view_base_0", com.jalreria.erp.R.layout.layout_recycler_view_base);
      sKeys.put("layout/layout_recycler_with_frame_layout_0", com.jalreria.erp.R.layout.layout_recycler_with_frame_layout);
      sKeys.put("layout/layout_recycler_with_tool_bar_0", com.jalreria.erp.R.layout.layout_recycler_with_tool_bar);
      sKeys.put("layout/layout_right_slide_0", com.jalreria.erp.R.layout.layout_right_slide);
      sKeys.put("layout/layout_single_button_in_bottom_0", com.jalreria.erp.R.layout.layout_single_button_in_bottom);
      sKeys.put("layout/layout_swipe_refresh_recycler_with_tool_bar_0", com.jalreria.erp.R.layout.layout_swipe_refresh_recycler_with_tool_bar);
      sKeys.put("layout/layout_swipe_refresh_recycler_with_tool_bar_design_0", com.jalreria.erp.R.layout.layout_swipe_refresh_recycler_with_tool_bar_design);
      sKeys.put("layout/layout_titlebar_with_two_button_and_one_title_item_0", com.jalreria.erp.R.layout.layout_titlebar_with_two_button_and_one_title_item);
      sKeys.put("layout/layout_toolbar_0", com.jalreria.erp.R.layout.layout_toolbar);
      sKeys.put("layout/layout_toolbar_business_0", com.jalreria.erp.R.layout.layout_toolbar_business);
      sKeys.put("layout/layout_toolbar_designed_0", com.jalreria.erp.R.layout.layout_toolbar_designed);
      sKeys.put("layout/layout_two_button_bottom_0", com.jalreria.erp.R.layout.layout_two_button_bottom);
      // Last entry. 196 keys in total, matching the capacity passed to the HashMap constructor
      // above; keep both in step when adding or removing a layout.
      sKeys.put("layout/layout_web_view_0", com.jalreria.erp.R.layout.layout_web_view);
    }
  }
}
