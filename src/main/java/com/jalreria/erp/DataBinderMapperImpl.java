package com.jalreria.erp;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jalreria.erp.databinding.ActivityAcceptanceDetailRemandLeaseOwnHomeBusinessBindingImpl;
import com.jalreria.erp.databinding.ActivityAccountLeaseOwnHomeBusinessBindingImpl;
import com.jalreria.erp.databinding.ActivityAppendingScanConsumerBindingImpl;
import com.jalreria.erp.databinding.ActivityCameraBindingImpl;
import com.jalreria.erp.databinding.ActivityCenterDetailAccountLeaseOwnHomeBusinessBindingImpl;
import com.jalreria.erp.databinding.ActivityCommodityScanConsumerBindingImpl;
import com.jalreria.erp.databinding.ActivityCommodityScanConsumerReplaceBindingImpl;
import com.jalreria.erp.databinding.ActivityCommodityShareConsumerBindingImpl;
import com.jalreria.erp.databinding.ActivityCommonDetailStoreBindingImpl;
import com.jalreria.erp.databinding.ActivityConsumerAmountDetailBindingImpl;
import com.jalreria.erp.databinding.ActivityConsumerDepositReplaceBindingImpl;
import com.jalreria.erp.databinding.ActivityConsumerHomeBindingImpl;
import com.jalreria.erp.databinding.ActivityConsumerHomeScanReplaceBindingImpl;
import com.jalreria.erp.databinding.ActivityConsumerOrderAbnormalDetailAppealBindingImpl;
import com.jalreria.erp.databinding.ActivityConsumerOwnAuthenticationBindingImpl;
import com.jalreria.erp.databinding.ActivityConsumerOwnAuthenticationReplaceBindingImpl;
import com.jalreria.erp.databinding.ActivityConsumerOwnBalanceBindingImpl;
import com.jalreria.erp.databinding.ActivityConsumerOwnRepayBindingImpl;
import com.jalreria.erp.databinding.ActivityCounterCheckConsumerBindingImpl;
import com.jalreria.erp.databinding.ActivityCreditRaiseOwnConsumerBindingImpl;
import com.jalreria.erp.databinding.ActivityCreditRaiseOwnConsumerStubBindingImpl;
import com.jalreria.erp.databinding.ActivityDetailAbnormalOrderConsumerBindingImpl;
import com.jalreria.erp.databinding.ActivityDetailOrderConsumerBindingImpl;
import com.jalreria.erp.databinding.ActivityDetailRemandLeaseOwnHomeBusinessBindingImpl;
import com.jalreria.erp.databinding.ActivityDetailShareInOrderConsumerBindingImpl;
import com.jalreria.erp.databinding.ActivityHomeMapBindingImpl;
import com.jalreria.erp.databinding.ActivityImageDetailBindingImpl;
import com.jalreria.erp.databinding.ActivityImageLookBindingImpl;
import com.jalreria.erp.databinding.ActivityLeaseOwnHomeBusinessBindingImpl;
import com.jalreria.erp.databinding.ActivityLoginLayoutBindingImpl;
import com.jalreria.erp.databinding.ActivityMarkingScoreBindingImpl;
import com.jalreria.erp.databinding.ActivityMessageConsumerBindingImpl;
import com.jalreria.erp.databinding.ActivityNativeStaticsRentLeaseHomeBusinessLayoutBindingImpl;
import com.jalreria.erp.databinding.ActivityOrderConsumerReplaceBindingImpl;
import com.jalreria.erp.databinding.ActivityPlanningRouteBindingImpl;
import com.jalreria.erp.databinding.ActivityRemandLeaseOwnHomeBusinessBindingImpl;
import com.jalreria.erp.databinding.DefaultLoadfailedLayoutBindingImpl;
import com.jalreria.erp.databinding.DefaultLoadmoreLayoutBindingImpl;
import com.jalreria.erp.databinding.DialogInitmateBindingImpl;
import com.jalreria.erp.databinding.FragmentBusinessHomeDocumentBindingImpl;
import com.jalreria.erp.databinding.FragmentCartConsumerLayoutBindingImpl;
import com.jalreria.erp.databinding.FragmentCartConsumerLayoutReplaceBindingImpl;
import com.jalreria.erp.databinding.FragmentConsumerHomeShareBindingImpl;
import com.jalreria.erp.databinding.FragmentConsumerMallLayoutBindingImpl;
import com.jalreria.erp.databinding.FragmentConsumerOrderReplaceBindingImpl;
import com.jalreria.erp.databinding.FragmentOrderConsumerBindingImpl;
import com.jalreria.erp.databinding.FragmentOwnConsumerHomeBindingImpl;
import com.jalreria.erp.databinding.FragmentOwnConsumerHomeReplaceBindingImpl;
import com.jalreria.erp.databinding.FragmentPaymentCounterConsumerBindingImpl;
import com.jalreria.erp.databinding.FragmentPaymentCounterConsumerReplaceBindingImpl;

/**
 * Maps an internal layout number to the generated binding class for that layout, checking the root
 * view's tag before constructing anything. Numbers 1 to 50 follow the alphabetical order of the
 * layout names, one number per layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Takes a layout id and a tag and returns the matching generated view binding,
   * or null when the id is unknown.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // A known number with a tag that does not match throws IllegalArgumentException rather than
    // returning null. Only a number outside 1 to 50 falls through to the null at the end. The tag
    // check also guards the numbering: if internalId ever came from a numbering that had shifted,
    // the view would reach the wrong case and fail here, instead of being bound by the wrong
    // class.
    switch (internalId) {
      case  1:  {
        // The tag is compared with String.equals, so a null tag or any non-String tag never
        // matches and ends in the throw below. The "_0" suffix is part of the literal, so a tag
        // for the same layout with a different suffix is also rejected.
        if ("layout/activity_acceptance_detail_remand_lease_own_home_business_0".equals(tag)) {
          return new ActivityAcceptanceDetailRemandLeaseOwnHomeBusinessBindingImpl(component, view);
        }
        // The received tag is concatenated into the message, so a null tag shows up as "Received:
        // null". That tells a null tag apart from a wrong one when reading a crash report.
        throw new IllegalArgumentException("The tag for activity_acceptance_detail_remand_lease_own_home_business is invalid. Received: " + tag);
      }
      case  2:  {
        if ("layout/activity_account_lease_own_home_business_0".equals(tag)) {
          return new ActivityAccountLeaseOwnHomeBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_lease_own_home_business is invalid. Received: " + tag);
      }
      case  3:  {
        if ("layout/activity_appending_scan_consumer_0".equals(tag)) {
          return new ActivityAppendingScanConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_appending_scan_consumer is invalid. Received: " + tag);
      }
      case  4:  {
        if ("layout/activity_camera_0".equals(tag)) {
          return new ActivityCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
      }
      case  5:  {
        if ("layout/activity_center_detail_account_lease_own_home_business_0".equals(tag)) {
          return new ActivityCenterDetailAccountLeaseOwnHomeBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_center_detail_account_lease_own_home_business is invalid. Received: " + tag);
      }
      case  6:  {
        if ("layout/activity_commodity_scan_consumer_0".equals(tag)) {
          return new ActivityCommodityScanConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_commodity_scan_consumer is invalid. Received: " + tag);
      }
      case  7:  {
        if ("layout/activity_commodity_scan_consumer_replace_0".equals(tag)) {
          // Whole-string equality keeps the "_replace" layouts apart from their base layouts.
          // "layout/activity_commodity_scan_consumer_0" never satisfies this case, and a
          // "_replace" tag never satisfies case 6.
          return new ActivityCommodityScanConsumerReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_commodity_scan_consumer_replace is invalid. Received: " + tag);
      }
      case  8:  {
        if ("layout/activity_commodity_share_consumer_0".equals(tag)) {
          return new ActivityCommodityShareConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_commodity_share_consumer is invalid. Received: " + tag);
      }
      case  9:  {
        if ("layout/activity_common_detail_store_0".equals(tag)) {
          return new ActivityCommonDetailStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_detail_store is invalid. Received: " + tag);
      }
      case  10:  {
        if ("layout/activity_consumer_amount_detail_0".equals(tag)) {
          return new ActivityConsumerAmountDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumer_amount_detail is invalid. Received: " + tag);
      }
      case  11:  {
        if ("layout/activity_consumer_deposit_replace_0".equals(tag)) {
          return new ActivityConsumerDepositReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumer_deposit_replace is invalid. Received: " + tag);
      }
      case  12:  {
        if ("layout/activity_consumer_home_0".equals(tag)) {
          return new ActivityConsumerHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumer_home is invalid. Received: " + tag);
      }
      case  13:  {
        if ("layout/activity_consumer_home_scan_replace_0".equals(tag)) {
          return new ActivityConsumerHomeScanReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumer_home_scan_replace is invalid. Received: " + tag);
      }
      case  14:  {
        if ("layout/activity_consumer_order_abnormal_detail_appeal_0".equals(tag)) {
          return new ActivityConsumerOrderAbnormalDetailAppealBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumer_order_abnormal_detail_appeal is invalid. Received: " + tag);
      }
      case  15:  {
        if ("layout/activity_consumer_own_authentication_0".equals(tag)) {
          return new ActivityConsumerOwnAuthenticationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumer_own_authentication is invalid. Received: " + tag);
      }
      case  16:  {
        if ("layout/activity_consumer_own_authentication_replace_0".equals(tag)) {
          return new ActivityConsumerOwnAuthenticationReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumer_own_authentication_replace is invalid. Received: " + tag);
      }
      case  17:  {
        if ("layout/activity_consumer_own_balance_0".equals(tag)) {
          return new ActivityConsumerOwnBalanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumer_own_balance is invalid. Received: " + tag);
      }
      case  18:  {
        if ("layout/activity_consumer_own_repay_0".equals(tag)) {
          return new ActivityConsumerOwnRepayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumer_own_repay is invalid. Received: " + tag);
      }
      case  19:  {
        if ("layout/activity_counter_check_consumer_0".equals(tag)) {
          return new ActivityCounterCheckConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_counter_check_consumer is invalid. Received: " + tag);
      }
      case  20:  {
        if ("layout/activity_credit_raise_own_consumer_0".equals(tag)) {
          return new ActivityCreditRaiseOwnConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit_raise_own_consumer is invalid. Received: " + tag);
      }
      case  21:  {
        if ("layout/activity_credit_raise_own_consumer_stub_0".equals(tag)) {
          // Each layout gets its own number and tag, so this "_stub" layout does not share case 20
          // even though its name starts the same.
          return new ActivityCreditRaiseOwnConsumerStubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit_raise_own_consumer_stub is invalid. Received: " + tag);
      }
      case  22:  {
        if ("layout/activity_detail_abnormal_order_consumer_0".equals(tag)) {
          return new ActivityDetailAbnormalOrderConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_abnormal_order_consumer is invalid. Received: " + tag);
      }
      case  23:  {
        if ("layout/activity_detail_order_consumer_0".equals(tag)) {
          return new ActivityDetailOrderConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_order_consumer is invalid. Received: " + tag);
      }
      case  24:  {
        if ("layout/activity_detail_remand_lease_own_home_business_0".equals(tag)) {
          return new ActivityDetailRemandLeaseOwnHomeBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_remand_lease_own_home_business is invalid. Received: " + tag);
      }
      case  25:  {
        if ("layout/activity_detail_share_in_order_consumer_0".equals(tag)) {
          return new ActivityDetailShareInOrderConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_share_in_order_consumer is invalid. Received: " + tag);
      }
      case  26:  {
        if ("layout/activity_home_map_0".equals(tag)) {
          return new ActivityHomeMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_map is invalid. Received: " + tag);
      }
      case  27:  {
        if ("layout/activity_image_detail_0".equals(tag)) {
          return new ActivityImageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_detail is invalid. Received: " + tag);
      }
      case  28:  {
        if ("layout/activity_image_look_0".equals(tag)) {
          return new ActivityImageLookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_look is invalid. Received: " + tag);
      }
      case  29:  {
        if ("layout/activity_lease_own_home_business_0".equals(tag)) {
          return new ActivityLeaseOwnHomeBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lease_own_home_business is invalid. Received: " + tag);
      }
      case  30:  {
        if ("layout/activity_login_layout_0".equals(tag)) {
          return new ActivityLoginLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_layout is invalid. Received: " + tag);
      }
      case  31:  {
        if ("layout/activity_marking_score_0".equals(tag)) {
          return new ActivityMarkingScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_marking_score is invalid. Received: " + tag);
      }
      case  32:  {
        if ("layout/activity_message_consumer_0".equals(tag)) {
          return new ActivityMessageConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_consumer is invalid. Received: " + tag);
      }
      case  33:  {
        if ("layout/activity_native_statics_rent_lease_home_business_layout_0".equals(tag)) {
          return new ActivityNativeStaticsRentLeaseHomeBusinessLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_native_statics_rent_lease_home_business_layout is invalid. Received: " + tag);
      }
      case  34:  {
        if ("layout/activity_order_consumer_replace_0".equals(tag)) {
          return new ActivityOrderConsumerReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_consumer_replace is invalid. Received: " + tag);
      }
      case  35:  {
        if ("layout/activity_planning_route_0".equals(tag)) {
          return new ActivityPlanningRouteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_planning_route is invalid. Received: " + tag);
      }
      case  36:  {
        if ("layout/activity_remand_lease_own_home_business_0".equals(tag)) {
          return new ActivityRemandLeaseOwnHomeBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_remand_lease_own_home_business is invalid. Received: " + tag);
      }
      case  37:  {
        if ("layout/default_loadfailed_layout_0".equals(tag)) {
          // The default_* layouts sort after all activity_* names and before dialog_* and
          // fragment_*. Their numbers come from that alphabetical position, not from what kind of
          // screen they serve.
          return new DefaultLoadfailedLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for default_loadfailed_layout is invalid. Received: " + tag);
      }
      case  38:  {
        if ("layout/default_loadmore_layout_0".equals(tag)) {
          return new DefaultLoadmoreLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for default_loadmore_layout is invalid. Received: " + tag);
      }
      case  39:  {
        if ("layout/dialog_initmate_0".equals(tag)) {
          // The layout name is used exactly as spelled. The tag, the exception text and the class
          // name must all carry the same spelling, or this case can never match.
          return new DialogInitmateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_initmate is invalid. Received: " + tag);
      }
      case  40:  {
        if ("layout/fragment_business_home_document_0".equals(tag)) {
          return new FragmentBusinessHomeDocumentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_home_document is invalid. Received: " + tag);
      }
      case  41:  {
        if ("layout/fragment_cart_consumer_layout_0".equals(tag)) {
          return new FragmentCartConsumerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cart_consumer_layout is invalid. Received: " + tag);
      }
      case  42:  {
        if ("layout/fragment_cart_consumer_layout_replace_0".equals(tag)) {
          return new FragmentCartConsumerLayoutReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cart_consumer_layout_replace is invalid. Received: " + tag);
      }
      case  43:  {
        if ("layout/fragment_consumer_home_share_0".equals(tag)) {
          return new FragmentConsumerHomeShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_consumer_home_share is invalid. Received: " + tag);
      }
      case  44:  {
        if ("layout/fragment_consumer_mall_layout_0".equals(tag)) {
          return new FragmentConsumerMallLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_consumer_mall_layout is invalid. Received: " + tag);
      }
      case  45:  {
        if ("layout/fragment_consumer_order_replace_0".equals(tag)) {
          return new FragmentConsumerOrderReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_consumer_order_replace is invalid. Received: " + tag);
      }
      case  46:  {
        if ("layout/fragment_order_consumer_0".equals(tag)) {
          return new FragmentOrderConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_consumer is invalid. Received: " + tag);
      }
      case  47:  {
        if ("layout/fragment_own_consumer_home_0".equals(tag)) {
          return new FragmentOwnConsumerHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_own_consumer_home is invalid. Received: " + tag);
      }
      case  48:  {
        if ("layout/fragment_own_consumer_home_replace_0".equals(tag)) {
          return new FragmentOwnConsumerHomeReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_own_consumer_home_replace is invalid. Received: " + tag);
      }
      case  49:  {
        if ("layout/fragment_payment_counter_consumer_0".equals(tag)) {
          return new FragmentPaymentCounterConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_counter_consumer is invalid. Received: " + tag);
      }
      // 50 is the highest number handled. Adding a layout means adding a case and keeping it in
      // step with whatever supplies internalId. Inserting a name alphabetically ahead of others
      // would renumber every case after it.
      case  50:  {
        if ("layout/fragment_payment_counter_consumer_replace_0".equals(tag)) {
          return new FragmentPaymentCounterConsumerReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_counter_consumer_replace is invalid. Received: " + tag);
      }
    }
    // Reached for 0, negative numbers and anything above 50. A null here means "no binding for
    // this number", not a tag mismatch, which always throws inside its case.
    return null;
  }
}
