package com.jalreria.erp;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import com.jalreria.erp.databinding.FragmentRemandCounterConsumerBindingImpl;
import com.jalreria.erp.databinding.FragmentStaticsRentLeaseOwnHomeBusinessLayoutBindingImpl;
import com.jalreria.erp.databinding.HeadHomeMainAsBindingImpl;
import com.jalreria.erp.databinding.ItemFragmentHomeBindingImpl;
import com.jalreria.erp.databinding.ItemFragmentStaticsRentLeaseOwnHomeBusinessLayoutBindingImpl;
import com.jalreria.erp.databinding.LayoutActivityCommonDetailStoreButtonItemBindingImpl;
import com.jalreria.erp.databinding.LayoutActivityCommonDetailStoreDetailBrandItemBindingImpl;
import com.jalreria.erp.databinding.LayoutActivityCommonDetailStoreDetailItemBindingImpl;
import com.jalreria.erp.databinding.LayoutActivityCommonStoreListItemBindingImpl;
import com.jalreria.erp.databinding.LayoutActivityDetailOrderConsumerAbnormalBottomItemBindingImpl;
import com.jalreria.erp.databinding.LayoutActivityDetailOrderConsumerShareBottomItemBindingImpl;
import com.jalreria.erp.databinding.LayoutAdapterMainMenuItemBindingImpl;
import com.jalreria.erp.databinding.LayoutAmountDetailSingleCoastItemBindingImpl;
import com.jalreria.erp.databinding.LayoutAmountDetailThreeCoastItemBindingImpl;
import com.jalreria.erp.databinding.LayoutBottomSheetContainerBindingImpl;
import com.jalreria.erp.databinding.LayoutBusinessAccountArrearsItemBindingImpl;
import com.jalreria.erp.databinding.LayoutBusinessAccountDepositItemBindingImpl;
import com.jalreria.erp.databinding.LayoutBusinessAccountItemBindingImpl;
import com.jalreria.erp.databinding.LayoutBusinessAccountUnsettledItemBindingImpl;
import com.jalreria.erp.databinding.LayoutBusinessHomeOwnLeaseAccountRepaymentListItemBindingImpl;
import com.jalreria.erp.databinding.LayoutBusinessHomeOwnLeaseDocumentCommonContractListItemBindingImpl;
import com.jalreria.erp.databinding.LayoutBusinessHomeOwnLeaseDocumentDetailHeadItemBindingImpl;
import com.jalreria.erp.databinding.LayoutBusinessHomeOwnLeaseDocumentStoreItemBindingImpl;
import com.jalreria.erp.databinding.LayoutBusinessHomeOwnLeaseRemandDetailAcceptanceListItemBindingImpl;
import com.jalreria.erp.databinding.LayoutCartLessOrMoreSummeryBindingImpl;
import com.jalreria.erp.databinding.LayoutCartLessTabTabItemBindingImpl;
import com.jalreria.erp.databinding.LayoutCartMoreTabTabItemBindingImpl;
import com.jalreria.erp.databinding.LayoutCartSummeryEvaluationCardItemBindingImpl;
import com.jalreria.erp.databinding.LayoutCartTextWithSubmitButtonInBottomFrameItemBindingImpl;
import com.jalreria.erp.databinding.LayoutCommodityDetailDynamicBindingImpl;
import com.jalreria.erp.databinding.LayoutCommodityDetailDynamicItemWithOneTitleBindingImpl;
import com.jalreria.erp.databinding.LayoutCommodityDetailDynamicItemWithTwoTitleBindingImpl;
import com.jalreria.erp.databinding.LayoutCommodityItemWithBoldLineBindingImpl;
import com.jalreria.erp.databinding.LayoutCommodityItemWithThinLineBindingImpl;
import com.jalreria.erp.databinding.LayoutCommodityListActivityHeadBindingImpl;
import com.jalreria.erp.databinding.LayoutCommodityListActivityItemBindingImpl;
import com.jalreria.erp.databinding.LayoutCommodityScanConsumerSummeryItemBindingImpl;
import com.jalreria.erp.databinding.LayoutCommodityShareConsumerSummeryItemBindingImpl;
import com.jalreria.erp.databinding.LayoutCommoditySummeryItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerCartListItemBottomItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerCartListItemReplaceBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerCartListJewelleryDetailItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerCartListJewellerySummeryItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerCounterPayDetailCenterItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerCounterPayDetailFootItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerCounterPayDetailHeadItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerCounterPayResultItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerDepositDetailListHeaderItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerHomeScanFrameItemBindingImpl;
import com.jalreria.erp.databinding.LayoutConsumerHomeScanListFrameVisibleGoneItemBindingImpl;

/**
 * Maps a layout id and the tag found on the inflated view to a binding object. The method below
 * covers ids 51 to 100 and checks each view's tag before it constructs anything.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout ids 51 through 100 to their generated binding implementations,
  // validating the supplied layout tag for each and returning null for any other id.
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // A case number, the tag string it checks and the class it constructs belong together.
    // Renumbering a case, or moving a tag under another number, would make that id build a
    // different binding class. It could also make the id throw for every view of its real layout.
    // The ids run without gaps from 51 to 100, fifty layouts in all.
    switch(internalId) {
      // Braces give each case its own block, and every block ends in a return or a throw, so no
      // case falls through into the next. A new case that lacks the throw would, on a tag
      // mismatch, drop into the following case's check. The error would then be reported under
      // that other layout's name.
      case 51: {
        // The literal is the receiver of equals, so a null tag compares false and falls through to
        // the exception below instead of raising a NullPointerException here. The match is exact
        // and case-sensitive. The "layout/" prefix and the "_0" suffix must both be present, and
        // any other suffix on the same layout name is rejected.
        if ("layout/fragment_remand_counter_consumer_0".equals(tag)) {
          // The component and view are handed straight to the constructor. A new binding is built
          // on every call, and this method keeps no reference to it.
          return new FragmentRemandCounterConsumerBindingImpl(component, view);
        }
        // This line means the id was recognised but the view's tag belongs to some other layout.
        // The received tag is appended to the message, and a null tag shows up as the text "null".
        // No binding is created, so a known id with a wrong tag always produces an exception,
        // never null.
        throw new IllegalArgumentException("The tag for fragment_remand_counter_consumer is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/fragment_statics_rent_lease_own_home_business_layout_0".equals(tag)) {
          return new FragmentStaticsRentLeaseOwnHomeBusinessLayoutBindingImpl(component, view);
        }
        // Ids 76 and 77 differ only in "less" and "more". The same rule applies: the tag must name
        // the exact layout that belongs to the id.
        throw new IllegalArgumentException("The tag for fragment_statics_rent_lease_own_home_business_layout is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/head_home_main_as_0".equals(tag)) {
          return new HeadHomeMainAsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for head_home_main_as is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/item_fragment_home_0".equals(tag)) {
          return new ItemFragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/item_fragment_statics_rent_lease_own_home_business_layout_0".equals(tag)) {
          return new ItemFragmentStaticsRentLeaseOwnHomeBusinessLayoutBindingImpl(component, view);
        }
        // Ids 94, 95 and 96 form a center, foot and head trio with otherwise identical tags. Each
        // check accepts only its own position name.
        throw new IllegalArgumentException("The tag for item_fragment_statics_rent_lease_own_home_business_layout is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/layout_activity_common_detail_store_button_item_0".equals(tag)) {
          // The tag carries the full layout name, including the "_header_item" ending. A shortened
          // or renamed tag fails here even though the id is correct.
          return new LayoutActivityCommonDetailStoreButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_common_detail_store_button_item is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/layout_activity_common_detail_store_detail_brand_item_0".equals(tag)) {
          return new LayoutActivityCommonDetailStoreDetailBrandItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_common_detail_store_detail_brand_item is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/layout_activity_common_detail_store_detail_item_0".equals(tag)) {
          return new LayoutActivityCommonDetailStoreDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_common_detail_store_detail_item is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/layout_activity_common_store_list_item_0".equals(tag)) {
          return new LayoutActivityCommonStoreListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_common_store_list_item is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/layout_activity_detail_order_consumer_abnormal_bottom_item_0".equals(tag)) {
          return new LayoutActivityDetailOrderConsumerAbnormalBottomItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_detail_order_consumer_abnormal_bottom_item is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/layout_activity_detail_order_consumer_share_bottom_item_0".equals(tag)) {
          return new LayoutActivityDetailOrderConsumerShareBottomItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_detail_order_consumer_share_bottom_item is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/layout_adapter_main_menu_item_0".equals(tag)) {
          return new LayoutAdapterMainMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_adapter_main_menu_item is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/layout_amount_detail_single_coast_item_0".equals(tag)) {
          return new LayoutAmountDetailSingleCoastItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_amount_detail_single_coast_item is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/layout_amount_detail_three_coast_item_0".equals(tag)) {
          return new LayoutAmountDetailThreeCoastItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_amount_detail_three_coast_item is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/layout_bottom_sheet_container_0".equals(tag)) {
          return new LayoutBottomSheetContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_sheet_container is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/layout_business_account_arrears_item_0".equals(tag)) {
          return new LayoutBusinessAccountArrearsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_business_account_arrears_item is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/layout_business_account_deposit_item_0".equals(tag)) {
          return new LayoutBusinessAccountDepositItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_business_account_deposit_item is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/layout_business_account_item_0".equals(tag)) {
          return new LayoutBusinessAccountItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_business_account_item is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/layout_business_account_unsettled_item_0".equals(tag)) {
          return new LayoutBusinessAccountUnsettledItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_business_account_unsettled_item is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/layout_business_home_own_lease_account_repayment_list_item_0".equals(tag)) {
          return new LayoutBusinessHomeOwnLeaseAccountRepaymentListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_business_home_own_lease_account_repayment_list_item is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/layout_business_home_own_lease_document_common_contract_list_item_0".equals(tag)) {
          return new LayoutBusinessHomeOwnLeaseDocumentCommonContractListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_business_home_own_lease_document_common_contract_list_item is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/layout_business_home_own_lease_document_detail_head_item_0".equals(tag)) {
          return new LayoutBusinessHomeOwnLeaseDocumentDetailHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_business_home_own_lease_document_detail_head_item is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/layout_business_home_own_lease_document_store_item_0".equals(tag)) {
          return new LayoutBusinessHomeOwnLeaseDocumentStoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_business_home_own_lease_document_store_item is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/layout_business_home_own_lease_remand_detail_acceptance_list_item_0".equals(tag)) {
          return new LayoutBusinessHomeOwnLeaseRemandDetailAcceptanceListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_business_home_own_lease_remand_detail_acceptance_list_item is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/layout_cart_less_or_more_summery_0".equals(tag)) {
          return new LayoutCartLessOrMoreSummeryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cart_less_or_more_summery is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/layout_cart_less_tab_tab_item_0".equals(tag)) {
          return new LayoutCartLessTabTabItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cart_less_tab_tab_item is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/layout_cart_more_tab_tab_item_0".equals(tag)) {
          return new LayoutCartMoreTabTabItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cart_more_tab_tab_item is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/layout_cart_summery_evaluation_card_item_0".equals(tag)) {
          return new LayoutCartSummeryEvaluationCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cart_summery_evaluation_card_item is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/layout_cart_text_with_submit_button_in_bottom_frame_item_0".equals(tag)) {
          return new LayoutCartTextWithSubmitButtonInBottomFrameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cart_text_with_submit_button_in_bottom_frame_item is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/layout_commodity_detail_dynamic_0".equals(tag)) {
          return new LayoutCommodityDetailDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_commodity_detail_dynamic is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/layout_commodity_detail_dynamic_item_with_one_title_0".equals(tag)) {
          return new LayoutCommodityDetailDynamicItemWithOneTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_commodity_detail_dynamic_item_with_one_title is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/layout_commodity_detail_dynamic_item_with_two_title_0".equals(tag)) {
          return new LayoutCommodityDetailDynamicItemWithTwoTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_commodity_detail_dynamic_item_with_two_title is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/layout_commodity_item_with_bold_line_0".equals(tag)) {
          return new LayoutCommodityItemWithBoldLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_commodity_item_with_bold_line is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/layout_commodity_item_with_thin_line_0".equals(tag)) {
          return new LayoutCommodityItemWithThinLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_commodity_item_with_thin_line is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/layout_commodity_list_activity_head_0".equals(tag)) {
          return new LayoutCommodityListActivityHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_commodity_list_activity_head is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/layout_commodity_list_activity_item_0".equals(tag)) {
          return new LayoutCommodityListActivityItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_commodity_list_activity_item is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/layout_commodity_scan_consumer_summery_item_0".equals(tag)) {
          return new LayoutCommodityScanConsumerSummeryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_commodity_scan_consumer_summery_item is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/layout_commodity_share_consumer_summery_item_0".equals(tag)) {
          return new LayoutCommodityShareConsumerSummeryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_commodity_share_consumer_summery_item is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/layout_commodity_summery_item_0".equals(tag)) {
          return new LayoutCommoditySummeryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_commodity_summery_item is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/layout_consumer_cart_list_item_bottom_item_0".equals(tag)) {
          return new LayoutConsumerCartListItemBottomItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_cart_list_item_bottom_item is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/layout_consumer_cart_list_item_replace_0".equals(tag)) {
          return new LayoutConsumerCartListItemReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_cart_list_item_replace is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/layout_consumer_cart_list_jewellery_detail_item_0".equals(tag)) {
          return new LayoutConsumerCartListJewelleryDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_cart_list_jewellery_detail_item is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/layout_consumer_cart_list_jewellery_summery_item_0".equals(tag)) {
          return new LayoutConsumerCartListJewellerySummeryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_cart_list_jewellery_summery_item is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/layout_consumer_counter_pay_detail_center_item_0".equals(tag)) {
          return new LayoutConsumerCounterPayDetailCenterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_counter_pay_detail_center_item is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/layout_consumer_counter_pay_detail_foot_item_0".equals(tag)) {
          return new LayoutConsumerCounterPayDetailFootItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_counter_pay_detail_foot_item is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/layout_consumer_counter_pay_detail_head_item_0".equals(tag)) {
          return new LayoutConsumerCounterPayDetailHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_counter_pay_detail_head_item is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/layout_consumer_counter_pay_result_item_0".equals(tag)) {
          return new LayoutConsumerCounterPayResultItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_counter_pay_result_item is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/layout_consumer_deposit_detail_list_header_item_0".equals(tag)) {
          return new LayoutConsumerDepositDetailListHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_deposit_detail_list_header_item is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/layout_consumer_home_scan_frame_item_0".equals(tag)) {
          return new LayoutConsumerHomeScanFrameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_home_scan_frame_item is invalid. Received: " + tag);
      }
      // Id 100 is the highest id handled here. A view whose id is 101 or more receives null from
      // this method rather than an exception. Covering a higher id means adding another case of
      // the same shape, with its own import.
      case 100: {
        if ("layout/layout_consumer_home_scan_list_frame_visible_gone_item_0".equals(tag)) {
          return new LayoutConsumerHomeScanListFrameVisibleGoneItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_home_scan_list_frame_visible_gone_item is invalid. Received: " + tag);
      }
    }
    // Only ids with no case above reach this point, because every case either returns a binding or
    // throws. That means any id below 51 or above 100. Callers must treat null as "not handled by
    // this method" and must not dereference it.
    return null;
  }

}
