package com.jalreria.erp;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import com.jalreria.erp.databinding.LayoutItemActivityGoodsStaticsLeaseOwnHomeBusinessBindingImpl;
import com.jalreria.erp.databinding.LayoutItemAdvertisingFragmentMessageConsumerBindingImpl;
import com.jalreria.erp.databinding.LayoutItemConsumerScanAppendingExpandActionProviderBindingImpl;
import com.jalreria.erp.databinding.LayoutItemConsumerScanAppendingFullHorDividerProviderBindingImpl;
import com.jalreria.erp.databinding.LayoutItemConsumerScanAppendingMarginHorDividerProviderBindingImpl;
import com.jalreria.erp.databinding.LayoutItemConsumerScanAppendingPlaceHolderProviderBindingImpl;
import com.jalreria.erp.databinding.LayoutItemConsumerScanAppendingTextWithEditProviderBindingImpl;
import com.jalreria.erp.databinding.LayoutItemConsumerScanAppendingTextWithEditVerticalProviderBindingImpl;
import com.jalreria.erp.databinding.LayoutItemConsumerScanAppendingTextWithSelectTextProviderBindingImpl;
import com.jalreria.erp.databinding.LayoutItemConsumerScanAppendingTextWithTwoEditVerticalProviderBindingImpl;
import com.jalreria.erp.databinding.LayoutItemConsumerScanAppendingTwoBottomButtonProviderBindingImpl;
import com.jalreria.erp.databinding.LayoutItemDepositDetailBindingImpl;
import com.jalreria.erp.databinding.LayoutItemLeftAndRightTextBindingImpl;
import com.jalreria.erp.databinding.LayoutItemNotificationFragmentMessageConsumerBindingImpl;
import com.jalreria.erp.databinding.LayoutItemRecyclerWithDividerBindingImpl;
import com.jalreria.erp.databinding.LayoutItemTabCunsumerActivityBindingImpl;
import com.jalreria.erp.databinding.LayoutItemTabWithIconAndTitleBindingImpl;
import com.jalreria.erp.databinding.LayoutItemTakePhotoAndDisplayPictureBindingImpl;
import com.jalreria.erp.databinding.LayoutItemTopAndBottomTextBindingImpl;
import com.jalreria.erp.databinding.LayoutItemTwoTitleValueTextBindingImpl;
import com.jalreria.erp.databinding.LayoutItemTwoTitleValueTextWithDividerBindingImpl;
import com.jalreria.erp.databinding.LayoutItemUnsettledDetailBindingImpl;
import com.jalreria.erp.databinding.LayoutLinearLayoutWithChildTextLeftAndRightSideItemBindingImpl;
import com.jalreria.erp.databinding.LayoutLinearVerticalBindingImpl;
import com.jalreria.erp.databinding.LayoutOneButtonBottomBindingImpl;
import com.jalreria.erp.databinding.LayoutOrderDetailHeadFullLayoutProviderBindingImpl;
import com.jalreria.erp.databinding.LayoutOrderDetailHeadSigleLayoutProviderBindingImpl;
import com.jalreria.erp.databinding.LayoutOrderDetailItemDescriptionBindingImpl;
import com.jalreria.erp.databinding.LayoutOrderDetailItemDescriptionReplaceBindingImpl;
import com.jalreria.erp.databinding.LayoutOwnConsumerHomeItemBindingImpl;
import com.jalreria.erp.databinding.LayoutProcessBindingImpl;
import com.jalreria.erp.databinding.LayoutPullRefreshRecyclerViewBaseBindingImpl;
import com.jalreria.erp.databinding.LayoutRecyclerBindingImpl;
import com.jalreria.erp.databinding.LayoutRecyclerViewBaseBindingImpl;
import com.jalreria.erp.databinding.LayoutRecyclerWithFrameLayoutBindingImpl;
import com.jalreria.erp.databinding.LayoutRecyclerWithToolBarBindingImpl;
import com.jalreria.erp.databinding.LayoutRightSlideBindingImpl;
import com.jalreria.erp.databinding.LayoutSingleButtonInBottomBindingImpl;
import com.jalreria.erp.databinding.LayoutSwipeRefreshRecyclerWithToolBarBindingImpl;
import com.jalreria.erp.databinding.LayoutSwipeRefreshRecyclerWithToolBarDesignBindingImpl;
import com.jalreria.erp.databinding.LayoutTitlebarWithTwoButtonAndOneTitleItemBindingImpl;
import com.jalreria.erp.databinding.LayoutToolbarBindingImpl;
import com.jalreria.erp.databinding.LayoutToolbarBusinessBindingImpl;
import com.jalreria.erp.databinding.LayoutToolbarDesignedBindingImpl;
import com.jalreria.erp.databinding.LayoutTwoButtonBottomBindingImpl;
import com.jalreria.erp.databinding.LayoutWebViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout ids to binding classes. A localized id of 0 means "not handled here", so every
 * lookup below treats 0 as absent.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Sized for 196 entries, matching the highest localized id (196) handled by the dispatch
   * methods.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(196);

  /**
   * Holds the binding-variable names keyed by their numeric id, read only by convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 20 matches the ids 0 through 19 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      // Id 0 is reserved for "_all"; the named variables take 1 and up.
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
   * Handles the fourth block of localized ids, 151 through 196. Each case accepts only its own
   * exact tag string and throws on any other tag. The caller has already rejected a null tag.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  151: {
        // The tag must equal this literal exactly. A view inflated from a different layout, or
        // carrying some other tag, falls through to the exception.
        if ("layout/layout_item_activity_goods_statics_lease_own_home_business_0".equals(tag)) {
          return new LayoutItemActivityGoodsStaticsLeaseOwnHomeBusinessBindingImpl(component, view);
        }
        // A known id with the wrong tag is an error, not a miss, so it throws instead of returning
        // null.
        throw new IllegalArgumentException("The tag for layout_item_activity_goods_statics_lease_own_home_business is invalid. Received: " + tag);
      }
      case  152: {
        if ("layout/layout_item_advertising_fragment_message_consumer_0".equals(tag)) {
          return new LayoutItemAdvertisingFragmentMessageConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_advertising_fragment_message_consumer is invalid. Received: " + tag);
      }
      case  153: {
        if ("layout/layout_item_consumer_scan_appending_expand_action_provider_0".equals(tag)) {
          return new LayoutItemConsumerScanAppendingExpandActionProviderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_consumer_scan_appending_expand_action_provider is invalid. Received: " + tag);
      }
      case  154: {
        if ("layout/layout_item_consumer_scan_appending_full_hor_divider_provider_0".equals(tag)) {
          return new LayoutItemConsumerScanAppendingFullHorDividerProviderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_consumer_scan_appending_full_hor_divider_provider is invalid. Received: " + tag);
      }
      case  155: {
        if ("layout/layout_item_consumer_scan_appending_margin_hor_divider_provider_0".equals(tag)) {
          return new LayoutItemConsumerScanAppendingMarginHorDividerProviderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_consumer_scan_appending_margin_hor_divider_provider is invalid. Received: " + tag);
      }
      case  156: {
        if ("layout/layout_item_consumer_scan_appending_place_holder_provider_0".equals(tag)) {
          return new LayoutItemConsumerScanAppendingPlaceHolderProviderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_consumer_scan_appending_place_holder_provider is invalid. Received: " + tag);
      }
      case  157: {
        if ("layout/layout_item_consumer_scan_appending_text_with_edit_provider_0".equals(tag)) {
          return new LayoutItemConsumerScanAppendingTextWithEditProviderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_consumer_scan_appending_text_with_edit_provider is invalid. Received: " + tag);
      }
      case  158: {
        if ("layout/layout_item_consumer_scan_appending_text_with_edit_vertical_provider_0".equals(tag)) {
          return new LayoutItemConsumerScanAppendingTextWithEditVerticalProviderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_consumer_scan_appending_text_with_edit_vertical_provider is invalid. Received: " + tag);
      }
      case  159: {
        if ("layout/layout_item_consumer_scan_appending_text_with_select_text_provider_0".equals(tag)) {
          return new LayoutItemConsumerScanAppendingTextWithSelectTextProviderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_consumer_scan_appending_text_with_select_text_provider is invalid. Received: " + tag);
      }
      case  160: {
        if ("layout/layout_item_consumer_scan_appending_text_with_two_edit_vertical_provider_0".equals(tag)) {
          return new LayoutItemConsumerScanAppendingTextWithTwoEditVerticalProviderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_consumer_scan_appending_text_with_two_edit_vertical_provider is invalid. Received: " + tag);
      }
      case  161: {
        if ("layout/layout_item_consumer_scan_appending_two_bottom_button_provider_0".equals(tag)) {
          return new LayoutItemConsumerScanAppendingTwoBottomButtonProviderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_consumer_scan_appending_two_bottom_button_provider is invalid. Received: " + tag);
      }
      case  162: {
        if ("layout/layout_item_deposit_detail_0".equals(tag)) {
          return new LayoutItemDepositDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_deposit_detail is invalid. Received: " + tag);
      }
      case  163: {
        if ("layout/layout_item_left_and_right_text_0".equals(tag)) {
          return new LayoutItemLeftAndRightTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_left_and_right_text is invalid. Received: " + tag);
      }
      case  164: {
        if ("layout/layout_item_notification_fragment_message_consumer_0".equals(tag)) {
          return new LayoutItemNotificationFragmentMessageConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_notification_fragment_message_consumer is invalid. Received: " + tag);
      }
      case  165: {
        if ("layout/layout_item_recycler_with_divider_0".equals(tag)) {
          return new LayoutItemRecyclerWithDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_recycler_with_divider is invalid. Received: " + tag);
      }
      case  166: {
        if ("layout/layout_item_tab_cunsumer_activity_0".equals(tag)) {
          return new LayoutItemTabCunsumerActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_tab_cunsumer_activity is invalid. Received: " + tag);
      }
      case  167: {
        if ("layout/layout_item_tab_with_icon_and_title_0".equals(tag)) {
          return new LayoutItemTabWithIconAndTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_tab_with_icon_and_title is invalid. Received: " + tag);
      }
      case  168: {
        if ("layout/layout_item_take_photo_and_display_picture_0".equals(tag)) {
          return new LayoutItemTakePhotoAndDisplayPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_take_photo_and_display_picture is invalid. Received: " + tag);
      }
      case  169: {
        if ("layout/layout_item_top_and_bottom_text_0".equals(tag)) {
          return new LayoutItemTopAndBottomTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_top_and_bottom_text is invalid. Received: " + tag);
      }
      case  170: {
        if ("layout/layout_item_two_title_value_text_0".equals(tag)) {
          return new LayoutItemTwoTitleValueTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_two_title_value_text is invalid. Received: " + tag);
      }
      case  171: {
        if ("layout/layout_item_two_title_value_text_with_divider_0".equals(tag)) {
          return new LayoutItemTwoTitleValueTextWithDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_two_title_value_text_with_divider is invalid. Received: " + tag);
      }
      case  172: {
        if ("layout/layout_item_unsettled_detail_0".equals(tag)) {
          return new LayoutItemUnsettledDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_unsettled_detail is invalid. Received: " + tag);
      }
      case  173: {
        if ("layout/layout_linear_layout_with_child_text_left_and_right_side_item_0".equals(tag)) {
          return new LayoutLinearLayoutWithChildTextLeftAndRightSideItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_linear_layout_with_child_text_left_and_right_side_item is invalid. Received: " + tag);
      }
      case  174: {
        if ("layout/layout_linear_vertical_0".equals(tag)) {
          return new LayoutLinearVerticalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_linear_vertical is invalid. Received: " + tag);
      }
      case  175: {
        if ("layout/layout_one_button_bottom_0".equals(tag)) {
          return new LayoutOneButtonBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_one_button_bottom is invalid. Received: " + tag);
      }
      case  176: {
        if ("layout/layout_order_detail_head_full_layout_provider_0".equals(tag)) {
          return new LayoutOrderDetailHeadFullLayoutProviderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_detail_head_full_layout_provider is invalid. Received: " + tag);
      }
      case  177: {
        if ("layout/layout_order_detail_head_sigle_layout_provider_0".equals(tag)) {
          return new LayoutOrderDetailHeadSigleLayoutProviderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_detail_head_sigle_layout_provider is invalid. Received: " + tag);
      }
      case  178: {
        if ("layout/layout_order_detail_item_description_0".equals(tag)) {
          return new LayoutOrderDetailItemDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_detail_item_description is invalid. Received: " + tag);
      }
      case  179: {
        if ("layout/layout_order_detail_item_description_replace_0".equals(tag)) {
          return new LayoutOrderDetailItemDescriptionReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_detail_item_description_replace is invalid. Received: " + tag);
      }
      case  180: {
        if ("layout/layout_own_consumer_home_item_0".equals(tag)) {
          return new LayoutOwnConsumerHomeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_own_consumer_home_item is invalid. Received: " + tag);
      }
      case  181: {
        if ("layout/layout_process_0".equals(tag)) {
          return new LayoutProcessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_process is invalid. Received: " + tag);
      }
      case  182: {
        if ("layout/layout_pull_refresh_recycler_view_base_0".equals(tag)) {
          return new LayoutPullRefreshRecyclerViewBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pull_refresh_recycler_view_base is invalid. Received: " + tag);
      }
      case  183: {
        if ("layout/layout_recycler_0".equals(tag)) {
          return new LayoutRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recycler is invalid. Received: " + tag);
      }
      case  184: {
        if ("layout/layout_recycler_view_base_0".equals(tag)) {
          return new LayoutRecyclerViewBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recycler_view_base is invalid. Received: " + tag);
      }
      case  185: {
        if ("layout/layout_recycler_with_frame_layout_0".equals(tag)) {
          return new LayoutRecyclerWithFrameLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recycler_with_frame_layout is invalid. Received: " + tag);
      }
      case  186: {
        if ("layout/layout_recycler_with_tool_bar_0".equals(tag)) {
          return new LayoutRecyclerWithToolBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recycler_with_tool_bar is invalid. Received: " + tag);
      }
      case  187: {
        if ("layout/layout_right_slide_0".equals(tag)) {
          return new LayoutRightSlideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_right_slide is invalid. Received: " + tag);
      }
      case  188: {
        if ("layout/layout_single_button_in_bottom_0".equals(tag)) {
          return new LayoutSingleButtonInBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_single_button_in_bottom is invalid. Received: " + tag);
      }
      case  189: {
        if ("layout/layout_swipe_refresh_recycler_with_tool_bar_0".equals(tag)) {
          return new LayoutSwipeRefreshRecyclerWithToolBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_swipe_refresh_recycler_with_tool_bar is invalid. Received: " + tag);
      }
      case  190: {
        if ("layout/layout_swipe_refresh_recycler_with_tool_bar_design_0".equals(tag)) {
          return new LayoutSwipeRefreshRecyclerWithToolBarDesignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_swipe_refresh_recycler_with_tool_bar_design is invalid. Received: " + tag);
      }
      case  191: {
        if ("layout/layout_titlebar_with_two_button_and_one_title_item_0".equals(tag)) {
          return new LayoutTitlebarWithTwoButtonAndOneTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_titlebar_with_two_button_and_one_title_item is invalid. Received: " + tag);
      }
      case  192: {
        if ("layout/layout_toolbar_0".equals(tag)) {
          return new LayoutToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
      }
      case  193: {
        if ("layout/layout_toolbar_business_0".equals(tag)) {
          return new LayoutToolbarBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar_business is invalid. Received: " + tag);
      }
      case  194: {
        if ("layout/layout_toolbar_designed_0".equals(tag)) {
          return new LayoutToolbarDesignedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar_designed is invalid. Received: " + tag);
      }
      case  195: {
        if ("layout/layout_two_button_bottom_0".equals(tag)) {
          return new LayoutTwoButtonBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_two_button_bottom is invalid. Received: " + tag);
      }
      case  196: {
        if ("layout/layout_web_view_0".equals(tag)) {
          return new LayoutWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_web_view is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 151–196, which cannot happen when the block index was computed
    // from that range.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that is not present, so an unknown layoutId yields 0
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids are mapped. Unknown layouts skip the tag check and return null.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down, so the per-block methods do not read it again.
      final Object tag = view.getTag();
      // Checked before dispatch, so a missing tag fails here with one message instead of in every
      // case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in blocks of 50, one method per block.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked examples: id 1 gives (0)/50 = 0, id 50 gives 49/50 = 0, id 51 gives 50/50 = 1, id
      // 150 gives 149/50 = 2, and ids 151 and 196 give 3. Subtracting 1 first keeps 50 in block 0
      // instead of 1. A new block of ids needs both a new method and a matching case here.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for an unmapped layoutId, and for any block index with no case above.
    return null;
  }

  /**
   * Variant for a set of root views. Only views[0] is used for the tag check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always a valid
    // index.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view overload, 0 means the layout is not mapped and the tag is not
    // examined.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A mapped layout whose first root view has no tag is rejected, as in the single-view
      // overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unmapped layouts and for mapped layouts whose tag was present.
    return null;
  }

  /**
   * Turns a layout tag string back into a layout id. Null and unknown tags both return 0, the same
   * "absent" value that getDataBinder tests with > 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Guarded here because HashMap allows a null key and would otherwise do a lookup for it.
    if (tag == null) {
      return 0;
    }
    // The map value is a boxed Integer. It is compared with null before unboxing so a missing key
    // does not throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding-variable id, or null for any id outside 0–19, since
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list, with new mapper instances, on every call. Nothing is cached between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.x930073498.baseitemlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps layout tag strings to layout ids for getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for 196 entries, the same count as the localized id table.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(196);

  }
}
