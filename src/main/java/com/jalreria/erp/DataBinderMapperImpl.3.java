package com.jalreria.erp;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import com.jalreria.erp.databinding.LayoutConsumerHomeScanLocationItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerHomeScanStoreItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerOrderAbnormalDetailChildItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerOrderAbnormalDetailHeadItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerOrderCommonItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerOrderCommonItemReplaceBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerOrderCompleteDetailChildHeadItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerOrderCompleteDetailChildItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerOrderCompleteDetailHeadItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerOrderDetailCreatorItemParentItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerOrderDetailCreatorParentItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerOrderDetailHeaderItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerOrderDetailItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerOrderInShareCommonItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerOrderInShareDetailChildHeadItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerOrderInShareDetailChildItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerOrderInShareDetailHeadItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerOwnDepositTypeSelectorItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerPaymentMethodItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerScanAppendingDialogSelectBindingImpl;
import com.jalreria.erp.databinding.LayoutContainerWithToolBarBindingImpl;
import com.jalreria.erp.databinding.LayoutDateAndStoreQueryContentBindingImpl;
import com.jalreria.erp.databinding.LayoutDatePickerStartAndEndDialogSelectBindingImpl;
import com.jalreria.erp.databinding.LayoutDialogAdvertisingBindingImpl;
import com.jalreria.erp.databinding.LayoutDialogAdvertisingHzBannerBindingImpl;
import com.jalreria.erp.databinding.LayoutDialogBaseBindingImpl;
import com.jalreria.erp.databinding.LayoutDialogCartConsumerBindingImpl;
import com.jalreria.erp.databinding.LayoutDialogPayAuthenticationCompanyBindingImpl;
import com.jalreria.erp.databinding.LayoutDialogQueryDocumentLeaseOwnHomeBusinessBindingImpl;
import com.jalreria.erp.databinding.LayoutDividerBindingImpl;
import com.jalreria.erp.databinding.LayoutDynamicBaseWithRecyclerToolBarBindingImpl;
import com.jalreria.erp.databinding.LayoutDynamicBaseWithToolBarBindingImpl;
import com.jalreria.erp.databinding.LayoutEditTextWithButtonInSearchUseBindingImpl;
import com.jalreria.erp.databinding.LayoutEmptyBindingImpl;
import com.jalreria.erp.databinding.LayoutFragmentOwnIntegralConsumerBindingImpl;
import com.jalreria.erp.databinding.LayoutHeadLineListItemWithOneTextBindingImpl;
import com.jalreria.erp.databinding.LayoutHeadLineListItemWithTwoTextBindingImpl;
import com.jalreria.erp.databinding.LayoutHomePageHasLoginFragmentBindingImpl;
import com.jalreria.erp.databinding.LayoutHomePageHasLoginFragmentContentFragmentBindingImpl;
import com.jalreria.erp.databinding.LayoutHomePageHasLoginFragmentItemTrailLinearLayoutItemBindingImpl;
import com.jalreria.erp.databinding.LayoutHomePageHasLoginFragmentViewPagerFragmentItemTitleLineBindingImpl;
import com.jalreria.erp.databinding.LayoutHomeShareBannerItemBindingImpl;
import com.jalreria.erp.databinding.LayoutHomeShareJewelleryItemBindingImpl;
import com.jalreria.erp.databinding.LayoutHomeShareRankingItemBindingImpl;
import com.jalreria.erp.databinding.LayoutImageViewPagerHomeShareItemBindingImpl;
import com.jalreria.erp.databinding.LayoutImageViewPagerJewelleryDetailItemBindingImpl;
import com.jalreria.erp.databinding.LayoutIsoscelesPositionTextItemBindingImpl;
import com.jalreria.erp.databinding.LayoutIsoscelesPositionTextItemDesignedBindingImpl;
import com.jalreria.erp.databinding.LayoutIsoscelesPositionTextItemDesignedWithDividerBindingImpl;
import com.jalreria.erp.databinding.LayoutItemAccountBillDetailBindingImpl;

/**
 * Turns an inflated root view plus its layout tag into the generated binding class for that
 * layout. Only the id and tag checks below decide which class is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps an internal layout id to its generated binding implementation,
   * checking the layout tag before creating it.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view, int internalId, Object tag) {
    // Handles internal ids 101 to 150, one case per layout, in the alphabetical order of the
    // layout names. Every case either returns a new binding or throws, so no case falls through
    // into the next. When moving or adding a case, keep the id, the tag literal and the binding
    // class on the same layout, because nothing else here cross-checks them.
    switch(internalId) {
      // Lowest id handled here. Anything below 101 skips every case and ends at the null return at
      // the bottom.
      case  101: {
        // The comparison is called on the literal, not on the tag. A null tag therefore just fails
        // the match and leads to the exception below instead of a NullPointerException. The match
        // is exact and case-sensitive, so a tag with a different numeric suffix or prefix is
        // rejected too.
        if ("layout/layout_consumer_home_scan_location_item_0".equals(tag)) {
          return new LayoutConsumerHomeScanLocationItemBindingImpl(component, view);
        }
        // The message names the layout without its "layout/" prefix and "_0" suffix, and appends
        // the tag it actually received. A null tag appears as "Received: null", which separates a
        // missing tag from a wrong one.
        throw new IllegalArgumentException("The tag for layout_consumer_home_scan_location_item is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/layout_consumer_home_scan_store_item_0".equals(tag)) {
          return new LayoutConsumerHomeScanStoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_home_scan_store_item is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/layout_consumer_order_abnormal_detail_child_item_0".equals(tag)) {
          return new LayoutConsumerOrderAbnormalDetailChildItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_abnormal_detail_child_item is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/layout_consumer_order_abnormal_detail_head_item_0".equals(tag)) {
          return new LayoutConsumerOrderAbnormalDetailHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_abnormal_detail_head_item is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/layout_consumer_order_common_item_0".equals(tag)) {
          return new LayoutConsumerOrderCommonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_common_item is invalid. Received: " + tag);
      }
      // This layout's name extends the one in case 105 by "_replace". Because matching is exact,
      // "layout/layout_consumer_order_common_item_0" is accepted only by 105 and
      // "layout/layout_consumer_order_common_item_replace_0" only by 106. Neither can be taken for
      // the other even though one name starts with the other.
      case  106: {
        if ("layout/layout_consumer_order_common_item_replace_0".equals(tag)) {
          return new LayoutConsumerOrderCommonItemReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_common_item_replace is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/layout_consumer_order_complete_detail_child_head_item_0".equals(tag)) {
          return new LayoutConsumerOrderCompleteDetailChildHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_complete_detail_child_head_item is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/layout_consumer_order_complete_detail_child_item_0".equals(tag)) {
          return new LayoutConsumerOrderCompleteDetailChildItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_complete_detail_child_item is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/layout_consumer_order_complete_detail_head_item_0".equals(tag)) {
          return new LayoutConsumerOrderCompleteDetailHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_complete_detail_head_item is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/layout_consumer_order_detail_creator_item_parent_item_0".equals(tag)) {
          return new LayoutConsumerOrderDetailCreatorItemParentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_detail_creator_item_parent_item is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/layout_consumer_order_detail_creator_parent_item_0".equals(tag)) {
          return new LayoutConsumerOrderDetailCreatorParentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_detail_creator_parent_item is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/layout_consumer_order_detail_header_item_0".equals(tag)) {
          return new LayoutConsumerOrderDetailHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_detail_header_item is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/layout_consumer_order_detail_item_0".equals(tag)) {
          return new LayoutConsumerOrderDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_detail_item is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/layout_consumer_order_in_share_common_item_0".equals(tag)) {
          return new LayoutConsumerOrderInShareCommonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_in_share_common_item is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/layout_consumer_order_in_share_detail_child_head_item_0".equals(tag)) {
          return new LayoutConsumerOrderInShareDetailChildHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_in_share_detail_child_head_item is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/layout_consumer_order_in_share_detail_child_item_0".equals(tag)) {
          return new LayoutConsumerOrderInShareDetailChildItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_in_share_detail_child_item is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/layout_consumer_order_in_share_detail_head_item_0".equals(tag)) {
          return new LayoutConsumerOrderInShareDetailHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_in_share_detail_head_item is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/layout_consumer_own_deposit_type_selector_item_0".equals(tag)) {
          return new LayoutConsumerOwnDepositTypeSelectorItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_own_deposit_type_selector_item is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/layout_consumer_payment_method_item_0".equals(tag)) {
          return new LayoutConsumerPaymentMethodItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_payment_method_item is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/layout_consumer_scan_appending_dialog_select_0".equals(tag)) {
          return new LayoutConsumerScanAppendingDialogSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_scan_appending_dialog_select is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/layout_container_with_tool_bar_0".equals(tag)) {
          return new LayoutContainerWithToolBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_container_with_tool_bar is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/layout_date_and_store_query_content_0".equals(tag)) {
          return new LayoutDateAndStoreQueryContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_date_and_store_query_content is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/layout_date_picker_start_and_end_dialog_select_0".equals(tag)) {
          return new LayoutDatePickerStartAndEndDialogSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_date_picker_start_and_end_dialog_select is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/layout_dialog_advertising_0".equals(tag)) {
          return new LayoutDialogAdvertisingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_advertising is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/layout_dialog_advertising_hz_banner_0".equals(tag)) {
          return new LayoutDialogAdvertisingHzBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_advertising_hz_banner is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/layout_dialog_base_0".equals(tag)) {
          return new LayoutDialogBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_base is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/layout_dialog_cart_consumer_0".equals(tag)) {
          return new LayoutDialogCartConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_cart_consumer is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/layout_dialog_pay_authentication_company_0".equals(tag)) {
          return new LayoutDialogPayAuthenticationCompanyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_pay_authentication_company is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/layout_dialog_query_document_lease_own_home_business_0".equals(tag)) {
          return new LayoutDialogQueryDocumentLeaseOwnHomeBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_query_document_lease_own_home_business is invalid. Received: " + tag);
      }
      // Worked example: internalId 130 with tag "layout/layout_divider_0" returns a new
      // LayoutDividerBindingImpl. The same id with "layout/layout_divider_1" throws "The tag for
      // layout_divider is invalid. Received: layout/layout_divider_1". Tag
      // "layout/layout_divider_0" with id 131 also throws, because each case tests only its own
      // literal.
      case  130: {
        if ("layout/layout_divider_0".equals(tag)) {
          return new LayoutDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_divider is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/layout_dynamic_base_with_recycler_tool_bar_0".equals(tag)) {
          return new LayoutDynamicBaseWithRecyclerToolBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dynamic_base_with_recycler_tool_bar is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/layout_dynamic_base_with_tool_bar_0".equals(tag)) {
          return new LayoutDynamicBaseWithToolBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dynamic_base_with_tool_bar is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/layout_edit_text_with_button_in_search_use_0".equals(tag)) {
          return new LayoutEditTextWithButtonInSearchUseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_edit_text_with_button_in_search_use is invalid. Received: " + tag);
      }
      // Even the empty layout needs its exact tag. There is no shortcut that builds a binding
      // without the check.
      case  134: {
        if ("layout/layout_empty_0".equals(tag)) {
          return new LayoutEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/layout_fragment_own_integral_consumer_0".equals(tag)) {
          return new LayoutFragmentOwnIntegralConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_own_integral_consumer is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/layout_head_line_list_item_with_one_text_0".equals(tag)) {
          return new LayoutHeadLineListItemWithOneTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_head_line_list_item_with_one_text is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/layout_head_line_list_item_with_two_text_0".equals(tag)) {
          return new LayoutHeadLineListItemWithTwoTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_head_line_list_item_with_two_text is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/layout_home_page_has_login_fragment_0".equals(tag)) {
          return new LayoutHomePageHasLoginFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_page_has_login_fragment is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/layout_home_page_has_login_fragment_content_fragment_0".equals(tag)) {
          return new LayoutHomePageHasLoginFragmentContentFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_page_has_login_fragment_content_fragment is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/layout_home_page_has_login_fragment_item_trail_linear_layout_item_0".equals(tag)) {
          return new LayoutHomePageHasLoginFragmentItemTrailLinearLayoutItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_page_has_login_fragment_item_trail_linear_layout_item is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/layout_home_page_has_login_fragment_view_pager_fragment_item_title_line_0".equals(tag)) {
          return new LayoutHomePageHasLoginFragmentViewPagerFragmentItemTitleLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_page_has_login_fragment_view_pager_fragment_item_title_line is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/layout_home_share_banner_item_0".equals(tag)) {
          return new LayoutHomeShareBannerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_share_banner_item is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/layout_home_share_jewellery_item_0".equals(tag)) {
          return new LayoutHomeShareJewelleryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_share_jewellery_item is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/layout_home_share_ranking_item_0".equals(tag)) {
          return new LayoutHomeShareRankingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_share_ranking_item is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/layout_image_view_pager_home_share_item_0".equals(tag)) {
          return new LayoutImageViewPagerHomeShareItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_image_view_pager_home_share_item is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/layout_image_view_pager_jewellery_detail_item_0".equals(tag)) {
          return new LayoutImageViewPagerJewelleryDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_image_view_pager_jewellery_detail_item is invalid. Received: " + tag);
      }
      // Cases 147, 148 and 149 are three separate layouts whose names share a prefix. Each builds
      // its own binding class, and as in case 106, exact matching keeps their tags from
      // overlapping.
      case  147: {
        if ("layout/layout_isosceles_position_text_item_0".equals(tag)) {
          return new LayoutIsoscelesPositionTextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_isosceles_position_text_item is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/layout_isosceles_position_text_item_designed_0".equals(tag)) {
          return new LayoutIsoscelesPositionTextItemDesignedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_isosceles_position_text_item_designed is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/layout_isosceles_position_text_item_designed_with_divider_0".equals(tag)) {
          return new LayoutIsoscelesPositionTextItemDesignedWithDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_isosceles_position_text_item_designed_with_divider is invalid. Received: " + tag);
      }
      // Highest id handled here. An id of 151 or above gets no exception and reaches the null
      // return.
      case  150: {
        if ("layout/layout_item_account_bill_detail_0".equals(tag)) {
          return new LayoutItemAccountBillDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_account_bill_detail is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is outside 101 to 150. A known id with a bad tag never gets
    // here, because its case has already thrown. So null means the id is not covered by this
    // method, while an IllegalArgumentException means the id is covered but the view's tag does
    // not match.
    return null;
  }

}
