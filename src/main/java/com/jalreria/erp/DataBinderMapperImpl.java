/*
 * Turns an Android layout resource id and its inflated root view into the matching generated
 * data-binding object, and answers the reverse lookups a data-binding mapper must provide.
 * getDataBinder converts the R.layout id to an internal number through INTERNAL_LAYOUT_ID_LOOKUP
 * and requires a tag on the root view. It then passes both to one of four
 * internalGetViewDataBinding methods, which compare the tag with the expected string before
 * constructing the binding. getLayoutId maps a tag string back to its R.layout id, and
 * convertBrIdToString names variable ids, each through a lazily built nested table. The constants,
 * case labels and table entries stay consistent only because their values match.
 */
package com.jalreria.erp;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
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
 * Maps a layout id to the generated binding class for that layout, checking the root view's tag
 * before constructing anything. Each layout has an internal number, 1 to 196 in the alphabetical
 * order of the layout names (the LAYOUT_ constants), and INTERNAL_LAYOUT_ID_LOOKUP turns the
 * R.layout id into that number; the numbers are handled in blocks of 50, one method per block.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1, not 0, because SparseIntArray.get returns 0 for a key that was never
   * put, and getDataBinder reads a result of 0 as a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYACCEPTANCEDETAILREMANDLEASEOWNHOMEBUSINESS = 1;
  /**
   * Only the static block below reads these constants. The switch statements repeat their values
   * as literal case labels, so changing a value here without changing the matching label sends
   * that layout to another layout's case, where its tag fails and an exception is thrown, or past
   * every case to a null result.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTLEASEOWNHOMEBUSINESS = 2;
  private static final int LAYOUT_ACTIVITYAPPENDINGSCANCONSUMER = 3;
  /**
   * Worked route: R.layout.activity_camera looks up to 4, and (4 - 1) / 50 = 0 selects
   * internalGetViewDataBinding0, whose case 4 builds ActivityCameraBindingImpl once the view's tag
   * matches.
   */
  private static final int LAYOUT_ACTIVITYCAMERA = 4;
  private static final int LAYOUT_ACTIVITYCENTERDETAILACCOUNTLEASEOWNHOMEBUSINESS = 5;
  private static final int LAYOUT_ACTIVITYCOMMODITYSCANCONSUMER = 6;
  /**
   * A layout and its _replace variant get neighbouring numbers only because the numbering follows
   * name order; they are separate entries with separate tags and binding classes.
   */
  private static final int LAYOUT_ACTIVITYCOMMODITYSCANCONSUMERREPLACE = 7;
  private static final int LAYOUT_ACTIVITYCOMMODITYSHARECONSUMER = 8;
  private static final int LAYOUT_ACTIVITYCOMMONDETAILSTORE = 9;
  private static final int LAYOUT_ACTIVITYCONSUMERAMOUNTDETAIL = 10;
  private static final int LAYOUT_ACTIVITYCONSUMERDEPOSITREPLACE = 11;
  /**
   * 12 lies in the first block: (12 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYCONSUMERHOME = 12;
  private static final int LAYOUT_ACTIVITYCONSUMERHOMESCANREPLACE = 13;
  private static final int LAYOUT_ACTIVITYCONSUMERORDERABNORMALDETAILAPPEAL = 14;
  private static final int LAYOUT_ACTIVITYCONSUMEROWNAUTHENTICATION = 15;
  private static final int LAYOUT_ACTIVITYCONSUMEROWNAUTHENTICATIONREPLACE = 16;
  private static final int LAYOUT_ACTIVITYCONSUMEROWNBALANCE = 17;
  private static final int LAYOUT_ACTIVITYCONSUMEROWNREPAY = 18;
  private static final int LAYOUT_ACTIVITYCOUNTERCHECKCONSUMER = 19;
  private static final int LAYOUT_ACTIVITYCREDITRAISEOWNCONSUMER = 20;
  /**
   * The _stub layout sorts directly after its plain name, so it takes 21 and pushes every later
   * layout up by one.
   */
  private static final int LAYOUT_ACTIVITYCREDITRAISEOWNCONSUMERSTUB = 21;
  private static final int LAYOUT_ACTIVITYDETAILABNORMALORDERCONSUMER = 22;
  private static final int LAYOUT_ACTIVITYDETAILORDERCONSUMER = 23;
  private static final int LAYOUT_ACTIVITYDETAILREMANDLEASEOWNHOMEBUSINESS = 24;
  private static final int LAYOUT_ACTIVITYDETAILSHAREINORDERCONSUMER = 25;
  /**
   * (26 - 1) / 50 = 0, so this layout is resolved by the first of the four binding methods.
   */
  private static final int LAYOUT_ACTIVITYHOMEMAP = 26;
  private static final int LAYOUT_ACTIVITYIMAGEDETAIL = 27;
  private static final int LAYOUT_ACTIVITYIMAGELOOK = 28;
  private static final int LAYOUT_ACTIVITYLEASEOWNHOMEBUSINESS = 29;
  private static final int LAYOUT_ACTIVITYLOGINLAYOUT = 30;
  private static final int LAYOUT_ACTIVITYMARKINGSCORE = 31;
  private static final int LAYOUT_ACTIVITYMESSAGECONSUMER = 32;
  private static final int LAYOUT_ACTIVITYNATIVESTATICSRENTLEASEHOMEBUSINESSLAYOUT = 33;
  private static final int LAYOUT_ACTIVITYORDERCONSUMERREPLACE = 34;
  private static final int LAYOUT_ACTIVITYPLANNINGROUTE = 35;
  /**
   * The activity_ layouts fill 1 to 36 without gaps, all inside the first block.
   */
  private static final int LAYOUT_ACTIVITYREMANDLEASEOWNHOMEBUSINESS = 36;
  /**
   * Numbering carries straight on across name prefixes: default_loadfailed_layout follows the last
   * activity_ layout at 37 with no gap.
   */
  private static final int LAYOUT_DEFAULTLOADFAILEDLAYOUT = 37;
  private static final int LAYOUT_DEFAULTLOADMORELAYOUT = 38;
  /**
   * The only dialog_ layout; the layout_dialog_ names sort much later and sit between 124 and 129.
   */
  private static final int LAYOUT_DIALOGINITMATE = 39;
  /**
   * The fragment_ layouts run from 40 to 52, so they straddle the split between the first and
   * second blocks at 50 and 51.
   */
  private static final int LAYOUT_FRAGMENTBUSINESSHOMEDOCUMENT = 40;
  private static final int LAYOUT_FRAGMENTCARTCONSUMERLAYOUT = 41;
  private static final int LAYOUT_FRAGMENTCARTCONSUMERLAYOUTREPLACE = 42;
  private static final int LAYOUT_FRAGMENTCONSUMERHOMESHARE = 43;
  private static final int LAYOUT_FRAGMENTCONSUMERMALLLAYOUT = 44;
  private static final int LAYOUT_FRAGMENTCONSUMERORDERREPLACE = 45;
  private static final int LAYOUT_FRAGMENTORDERCONSUMER = 46;
  private static final int LAYOUT_FRAGMENTOWNCONSUMERHOME = 47;
  private static final int LAYOUT_FRAGMENTOWNCONSUMERHOMEREPLACE = 48;
  private static final int LAYOUT_FRAGMENTPAYMENTCOUNTERCONSUMER = 49;
  /**
   * Last number of the first block: (50 - 1) / 50 = 0. Subtracting 1 before dividing is what keeps
   * an exact multiple of 50 in the lower block; 50 / 50 would give 1.
   */
  private static final int LAYOUT_FRAGMENTPAYMENTCOUNTERCONSUMERREPLACE = 50;
  /**
   * First number of the second block: (51 - 1) / 50 = 1, so internalGetViewDataBinding1 resolves
   * this layout.
   */
  private static final int LAYOUT_FRAGMENTREMANDCOUNTERCONSUMER = 51;
  private static final int LAYOUT_FRAGMENTSTATICSRENTLEASEOWNHOMEBUSINESSLAYOUT = 52;
  /**
   * 53 goes to the second block: (53 - 1) / 50 = 1.
   */
  private static final int LAYOUT_HEADHOMEMAINAS = 53;
  private static final int LAYOUT_ITEMFRAGMENTHOME = 54;
  private static final int LAYOUT_ITEMFRAGMENTSTATICSRENTLEASEOWNHOMEBUSINESSLAYOUT = 55;
  /**
   * From 56 onward every resource name begins with layout_, which is why these constant names
   * contain LAYOUT twice: once as the constant prefix and once from the resource name.
   */
  private static final int LAYOUT_LAYOUTACTIVITYCOMMONDETAILSTOREBUTTONITEM = 56;
  private static final int LAYOUT_LAYOUTACTIVITYCOMMONDETAILSTOREDETAILBRANDITEM = 57;
  private static final int LAYOUT_LAYOUTACTIVITYCOMMONDETAILSTOREDETAILITEM = 58;
  private static final int LAYOUT_LAYOUTACTIVITYCOMMONSTORELISTITEM = 59;
  private static final int LAYOUT_LAYOUTACTIVITYDETAILORDERCONSUMERABNORMALBOTTOMITEM = 60;
  private static final int LAYOUT_LAYOUTACTIVITYDETAILORDERCONSUMERSHAREBOTTOMITEM = 61;
  private static final int LAYOUT_LAYOUTADAPTERMAINMENUITEM = 62;
  private static final int LAYOUT_LAYOUTAMOUNTDETAILSINGLECOASTITEM = 63;
  private static final int LAYOUT_LAYOUTAMOUNTDETAILTHREECOASTITEM = 64;
  private static final int LAYOUT_LAYOUTBOTTOMSHEETCONTAINER = 65;
  private static final int LAYOUT_LAYOUTBUSINESSACCOUNTARREARSITEM = 66;
  private static final int LAYOUT_LAYOUTBUSINESSACCOUNTDEPOSITITEM = 67;
  private static final int LAYOUT_LAYOUTBUSINESSACCOUNTITEM = 68;
  private static final int LAYOUT_LAYOUTBUSINESSACCOUNTUNSETTLEDITEM = 69;
  private static final int LAYOUT_LAYOUTBUSINESSHOMEOWNLEASEACCOUNTREPAYMENTLISTITEM = 70;
  private static final int LAYOUT_LAYOUTBUSINESSHOMEOWNLEASEDOCUMENTCOMMONCONTRACTLISTITEM = 71;
  private static final int LAYOUT_LAYOUTBUSINESSHOMEOWNLEASEDOCUMENTDETAILHEADITEM = 72;
  private static final int LAYOUT_LAYOUTBUSINESSHOMEOWNLEASEDOCUMENTSTOREITEM = 73;
  private static final int LAYOUT_LAYOUTBUSINESSHOMEOWNLEASEREMANDDETAILACCEPTANCELISTITEM = 74;
  /**
   * (75 - 1) / 50 = 1, the middle of the second block.
   */
  private static final int LAYOUT_LAYOUTCARTLESSORMORESUMMERY = 75;
  private static final int LAYOUT_LAYOUTCARTLESSTABTABITEM = 76;
  private static final int LAYOUT_LAYOUTCARTMORETABTABITEM = 77;
  private static final int LAYOUT_LAYOUTCARTSUMMERYEVALUATIONCARDITEM = 78;
  private static final int LAYOUT_LAYOUTCARTTEXTWITHSUBMITBUTTONINBOTTOMFRAMEITEM = 79;
  private static final int LAYOUT_LAYOUTCOMMODITYDETAILDYNAMIC = 80;
  private static final int LAYOUT_LAYOUTCOMMODITYDETAILDYNAMICITEMWITHONETITLE = 81;
  private static final int LAYOUT_LAYOUTCOMMODITYDETAILDYNAMICITEMWITHTWOTITLE = 82;
  private static final int LAYOUT_LAYOUTCOMMODITYITEMWITHBOLDLINE = 83;
  private static final int LAYOUT_LAYOUTCOMMODITYITEMWITHTHINLINE = 84;
  private static final int LAYOUT_LAYOUTCOMMODITYLISTACTIVITYHEAD = 85;
  private static final int LAYOUT_LAYOUTCOMMODITYLISTACTIVITYITEM = 86;
  private static final int LAYOUT_LAYOUTCOMMODITYSCANCONSUMERSUMMERYITEM = 87;
  private static final int LAYOUT_LAYOUTCOMMODITYSHARECONSUMERSUMMERYITEM = 88;
  private static final int LAYOUT_LAYOUTCOMMODITYSUMMERYITEM = 89;
  private static final int LAYOUT_LAYOUTCONSUMERCARTLISTITEMBOTTOMITEM = 90;
  private static final int LAYOUT_LAYOUTCONSUMERCARTLISTITEMREPLACE = 91;
  private static final int LAYOUT_LAYOUTCONSUMERCARTLISTJEWELLERYDETAILITEM = 92;
  private static final int LAYOUT_LAYOUTCONSUMERCARTLISTJEWELLERYSUMMERYITEM = 93;
  private static final int LAYOUT_LAYOUTCONSUMERCOUNTERPAYDETAILCENTERITEM = 94;
  private static final int LAYOUT_LAYOUTCONSUMERCOUNTERPAYDETAILFOOTITEM = 95;
  private static final int LAYOUT_LAYOUTCONSUMERCOUNTERPAYDETAILHEADITEM = 96;
  private static final int LAYOUT_LAYOUTCONSUMERCOUNTERPAYRESULTITEM = 97;
  private static final int LAYOUT_LAYOUTCONSUMERDEPOSITDETAILLISTHEADERITEM = 98;
  private static final int LAYOUT_LAYOUTCONSUMERHOMESCANFRAMEITEM = 99;
  /**
   * (100 - 1) / 50 = 1; the last number handled by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_LAYOUTCONSUMERHOMESCANLISTFRAMEVISIBLEGONEITEM = 100;
  /**
   * (101 - 1) / 50 = 2; this opens the block of internalGetViewDataBinding2.
   */
  private static final int LAYOUT_LAYOUTCONSUMERHOMESCANLOCATIONITEM = 101;
  private static final int LAYOUT_LAYOUTCONSUMERHOMESCANSTOREITEM = 102;
  private static final int LAYOUT_LAYOUTCONSUMERORDERABNORMALDETAILCHILDITEM = 103;
  private static final int LAYOUT_LAYOUTCONSUMERORDERABNORMALDETAILHEADITEM = 104;
  private static final int LAYOUT_LAYOUTCONSUMERORDERCOMMONITEM = 105;
  private static final int LAYOUT_LAYOUTCONSUMERORDERCOMMONITEMREPLACE = 106;
  private static final int LAYOUT_LAYOUTCONSUMERORDERCOMPLETEDETAILCHILDHEADITEM = 107;
  private static final int LAYOUT_LAYOUTCONSUMERORDERCOMPLETEDETAILCHILDITEM = 108;
  private static final int LAYOUT_LAYOUTCONSUMERORDERCOMPLETEDETAILHEADITEM = 109;
  private static final int LAYOUT_LAYOUTCONSUMERORDERDETAILCREATORITEMPARENTITEM = 110;
  private static final int LAYOUT_LAYOUTCONSUMERORDERDETAILCREATORPARENTITEM = 111;
  private static final int LAYOUT_LAYOUTCONSUMERORDERDETAILHEADERITEM = 112;
  private static final int LAYOUT_LAYOUTCONSUMERORDERDETAILITEM = 113;
  private static final int LAYOUT_LAYOUTCONSUMERORDERINSHARECOMMONITEM = 114;
  private static final int LAYOUT_LAYOUTCONSUMERORDERINSHAREDETAILCHILDHEADITEM = 115;
  private static final int LAYOUT_LAYOUTCONSUMERORDERINSHAREDETAILCHILDITEM = 116;
  private static final int LAYOUT_LAYOUTCONSUMERORDERINSHAREDETAILHEADITEM = 117;
  private static final int LAYOUT_LAYOUTCONSUMEROWNDEPOSITTYPESELECTORITEM = 118;
  private static final int LAYOUT_LAYOUTCONSUMERPAYMENTMETHODITEM = 119;
  private static final int LAYOUT_LAYOUTCONSUMERSCANAPPENDINGDIALOGSELECT = 120;
  private static final int LAYOUT_LAYOUTCONTAINERWITHTOOLBAR = 121;
  private static final int LAYOUT_LAYOUTDATEANDSTOREQUERYCONTENT = 122;
  private static final int LAYOUT_LAYOUTDATEPICKERSTARTANDENDDIALOGSELECT = 123;
  private static final int LAYOUT_LAYOUTDIALOGADVERTISING = 124;
  /**
   * (125 - 1) / 50 = 2.
   */
  private static final int LAYOUT_LAYOUTDIALOGADVERTISINGHZBANNER = 125;
  private static final int LAYOUT_LAYOUTDIALOGBASE = 126;
  private static final int LAYOUT_LAYOUTDIALOGCARTCONSUMER = 127;
  private static final int LAYOUT_LAYOUTDIALOGPAYAUTHENTICATIONCOMPANY = 128;
  private static final int LAYOUT_LAYOUTDIALOGQUERYDOCUMENTLEASEOWNHOMEBUSINESS = 129;
  private static final int LAYOUT_LAYOUTDIVIDER = 130;
  private static final int LAYOUT_LAYOUTDYNAMICBASEWITHRECYCLERTOOLBAR = 131;
  private static final int LAYOUT_LAYOUTDYNAMICBASEWITHTOOLBAR = 132;
  private static final int LAYOUT_LAYOUTEDITTEXTWITHBUTTONINSEARCHUSE = 133;
  private static final int LAYOUT_LAYOUTEMPTY = 134;
  private static final int LAYOUT_LAYOUTFRAGMENTOWNINTEGRALCONSUMER = 135;
  private static final int LAYOUT_LAYOUTHEADLINELISTITEMWITHONETEXT = 136;
  private static final int LAYOUT_LAYOUTHEADLINELISTITEMWITHTWOTEXT = 137;
  private static final int LAYOUT_LAYOUTHOMEPAGEHASLOGINFRAGMENT = 138;
  private static final int LAYOUT_LAYOUTHOMEPAGEHASLOGINFRAGMENTCONTENTFRAGMENT = 139;
  private static final int LAYOUT_LAYOUTHOMEPAGEHASLOGINFRAGMENTITEMTRAILLINEARLAYOUTITEM = 140;
  private static final int LAYOUT_LAYOUTHOMEPAGEHASLOGINFRAGMENTVIEWPAGERFRAGMENTITEMTITLELINE = 141;
  private static final int LAYOUT_LAYOUTHOMESHAREBANNERITEM = 142;
  private static final int LAYOUT_LAYOUTHOMESHAREJEWELLERYITEM = 143;
  private static final int LAYOUT_LAYOUTHOMESHARERANKINGITEM = 144;
  private static final int LAYOUT_LAYOUTIMAGEVIEWPAGERHOMESHAREITEM = 145;
  private static final int LAYOUT_LAYOUTIMAGEVIEWPAGERJEWELLERYDETAILITEM = 146;
  private static final int LAYOUT_LAYOUTISOSCELESPOSITIONTEXTITEM = 147;
  private static final int LAYOUT_LAYOUTISOSCELESPOSITIONTEXTITEMDESIGNED = 148;
  private static final int LAYOUT_LAYOUTISOSCELESPOSITIONTEXTITEMDESIGNEDWITHDIVIDER = 149;
  /**
   * (150 - 1) / 50 = 2; the last number handled by internalGetViewDataBinding2.
   */
  private static final int LAYOUT_LAYOUTITEMACCOUNTBILLDETAIL = 150;
  /**
   * (151 - 1) / 50 = 3; the first number routed to internalGetViewDataBinding3.
   */
  private static final int LAYOUT_LAYOUTITEMACTIVITYGOODSSTATICSLEASEOWNHOMEBUSINESS = 151;
  private static final int LAYOUT_LAYOUTITEMADVERTISINGFRAGMENTMESSAGECONSUMER = 152;
  private static final int LAYOUT_LAYOUTITEMCONSUMERSCANAPPENDINGEXPANDACTIONPROVIDER = 153;
  private static final int LAYOUT_LAYOUTITEMCONSUMERSCANAPPENDINGFULLHORDIVIDERPROVIDER = 154;
  private static final int LAYOUT_LAYOUTITEMCONSUMERSCANAPPENDINGMARGINHORDIVIDERPROVIDER = 155;
  private static final int LAYOUT_LAYOUTITEMCONSUMERSCANAPPENDINGPLACEHOLDERPROVIDER = 156;
  private static final int LAYOUT_LAYOUTITEMCONSUMERSCANAPPENDINGTEXTWITHEDITPROVIDER = 157;
  private static final int LAYOUT_LAYOUTITEMCONSUMERSCANAPPENDINGTEXTWITHEDITVERTICALPROVIDER = 158;
  private static final int LAYOUT_LAYOUTITEMCONSUMERSCANAPPENDINGTEXTWITHSELECTTEXTPROVIDER = 159;
  private static final int LAYOUT_LAYOUTITEMCONSUMERSCANAPPENDINGTEXTWITHTWOEDITVERTICALPROVIDER = 160;
  private static final int LAYOUT_LAYOUTITEMCONSUMERSCANAPPENDINGTWOBOTTOMBUTTONPROVIDER = 161;
  private static final int LAYOUT_LAYOUTITEMDEPOSITDETAIL = 162;
  private static final int LAYOUT_LAYOUTITEMLEFTANDRIGHTTEXT = 163;
  private static final int LAYOUT_LAYOUTITEMNOTIFICATIONFRAGMENTMESSAGECONSUMER = 164;
  private static final int LAYOUT_LAYOUTITEMRECYCLERWITHDIVIDER = 165;
  private static final int LAYOUT_LAYOUTITEMTABCUNSUMERACTIVITY = 166;
  private static final int LAYOUT_LAYOUTITEMTABWITHICONANDTITLE = 167;
  private static final int LAYOUT_LAYOUTITEMTAKEPHOTOANDDISPLAYPICTURE = 168;
  private static final int LAYOUT_LAYOUTITEMTOPANDBOTTOMTEXT = 169;
  private static final int LAYOUT_LAYOUTITEMTWOTITLEVALUETEXT = 170;
  private static final int LAYOUT_LAYOUTITEMTWOTITLEVALUETEXTWITHDIVIDER = 171;
  private static final int LAYOUT_LAYOUTITEMUNSETTLEDDETAIL = 172;
  private static final int LAYOUT_LAYOUTLINEARLAYOUTWITHCHILDTEXTLEFTANDRIGHTSIDEITEM = 173;
  private static final int LAYOUT_LAYOUTLINEARVERTICAL = 174;
  /**
   * (175 - 1) / 50 = 3.
   */
  private static final int LAYOUT_LAYOUTONEBUTTONBOTTOM = 175;
  private static final int LAYOUT_LAYOUTORDERDETAILHEADFULLLAYOUTPROVIDER = 176;
  private static final int LAYOUT_LAYOUTORDERDETAILHEADSIGLELAYOUTPROVIDER = 177;
  private static final int LAYOUT_LAYOUTORDERDETAILITEMDESCRIPTION = 178;
  private static final int LAYOUT_LAYOUTORDERDETAILITEMDESCRIPTIONREPLACE = 179;
  private static final int LAYOUT_LAYOUTOWNCONSUMERHOMEITEM = 180;
  private static final int LAYOUT_LAYOUTPROCESS = 181;
  private static final int LAYOUT_LAYOUTPULLREFRESHRECYCLERVIEWBASE = 182;
  private static final int LAYOUT_LAYOUTRECYCLER = 183;
  private static final int LAYOUT_LAYOUTRECYCLERVIEWBASE = 184;
  private static final int LAYOUT_LAYOUTRECYCLERWITHFRAMELAYOUT = 185;
  private static final int LAYOUT_LAYOUTRECYCLERWITHTOOLBAR = 186;
  private static final int LAYOUT_LAYOUTRIGHTSLIDE = 187;
  private static final int LAYOUT_LAYOUTSINGLEBUTTONINBOTTOM = 188;
  private static final int LAYOUT_LAYOUTSWIPEREFRESHRECYCLERWITHTOOLBAR = 189;
  private static final int LAYOUT_LAYOUTSWIPEREFRESHRECYCLERWITHTOOLBARDESIGN = 190;
  private static final int LAYOUT_LAYOUTTITLEBARWITHTWOBUTTONANDONETITLEITEM = 191;
  private static final int LAYOUT_LAYOUTTOOLBAR = 192;
  private static final int LAYOUT_LAYOUTTOOLBARBUSINESS = 193;
  private static final int LAYOUT_LAYOUTTOOLBARDESIGNED = 194;
  private static final int LAYOUT_LAYOUTTWOBUTTONBOTTOM = 195;
  /**
   * Highest internal number: (196 - 1) / 50 = 3. The fourth block therefore holds only 46 layouts,
   * 151 to 196, and the sizes of 196 given to INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup
   * equal this count.
   */
  private static final int LAYOUT_LAYOUTWEBVIEW = 196;

  /**
   * Keyed by R.layout resource id and valued by the internal number above. An id that was never
   * put reads back as 0, which getDataBinder treats as not handled here. The capacity equals the
   * 196 put calls below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(196);

  static {
    // Runs once when the class is initialized, so the table is complete before any getDataBinder
    // call reads it. SparseIntArray.put replaces an existing key, so a resource id put twice would
    // keep only the later number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_acceptance_detail_remand_lease_own_home_business, LAYOUT_ACTIVITYACCEPTANCEDETAILREMANDLEASEOWNHOMEBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_account_lease_own_home_business, LAYOUT_ACTIVITYACCOUNTLEASEOWNHOMEBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_appending_scan_consumer, LAYOUT_ACTIVITYAPPENDINGSCANCONSUMER);
    // Whatever int the resource compiler assigns to activity_camera becomes a key that yields 4;
    // the key values themselves play no part in the numbering.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_center_detail_account_lease_own_home_business, LAYOUT_ACTIVITYCENTERDETAILACCOUNTLEASEOWNHOMEBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_commodity_scan_consumer, LAYOUT_ACTIVITYCOMMODITYSCANCONSUMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_commodity_scan_consumer_replace, LAYOUT_ACTIVITYCOMMODITYSCANCONSUMERREPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_commodity_share_consumer, LAYOUT_ACTIVITYCOMMODITYSHARECONSUMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_common_detail_store, LAYOUT_ACTIVITYCOMMONDETAILSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_consumer_amount_detail, LAYOUT_ACTIVITYCONSUMERAMOUNTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_consumer_deposit_replace, LAYOUT_ACTIVITYCONSUMERDEPOSITREPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_consumer_home, LAYOUT_ACTIVITYCONSUMERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_consumer_home_scan_replace, LAYOUT_ACTIVITYCONSUMERHOMESCANREPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_consumer_order_abnormal_detail_appeal, LAYOUT_ACTIVITYCONSUMERORDERABNORMALDETAILAPPEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_consumer_own_authentication, LAYOUT_ACTIVITYCONSUMEROWNAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_consumer_own_authentication_replace, LAYOUT_ACTIVITYCONSUMEROWNAUTHENTICATIONREPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_consumer_own_balance, LAYOUT_ACTIVITYCONSUMEROWNBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_consumer_own_repay, LAYOUT_ACTIVITYCONSUMEROWNREPAY);
    // The put order follows the numbering for readability only; SparseIntArray keeps its keys
    // sorted by resource id regardless of insertion order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_counter_check_consumer, LAYOUT_ACTIVITYCOUNTERCHECKCONSUMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_credit_raise_own_consumer, LAYOUT_ACTIVITYCREDITRAISEOWNCONSUMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_credit_raise_own_consumer_stub, LAYOUT_ACTIVITYCREDITRAISEOWNCONSUMERSTUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_detail_abnormal_order_consumer, LAYOUT_ACTIVITYDETAILABNORMALORDERCONSUMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_detail_order_consumer, LAYOUT_ACTIVITYDETAILORDERCONSUMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_detail_remand_lease_own_home_business, LAYOUT_ACTIVITYDETAILREMANDLEASEOWNHOMEBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_detail_share_in_order_consumer, LAYOUT_ACTIVITYDETAILSHAREINORDERCONSUMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_home_map, LAYOUT_ACTIVITYHOMEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_image_detail, LAYOUT_ACTIVITYIMAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_image_look, LAYOUT_ACTIVITYIMAGELOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_lease_own_home_business, LAYOUT_ACTIVITYLEASEOWNHOMEBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_login_layout, LAYOUT_ACTIVITYLOGINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_marking_score, LAYOUT_ACTIVITYMARKINGSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_message_consumer, LAYOUT_ACTIVITYMESSAGECONSUMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_native_statics_rent_lease_home_business_layout, LAYOUT_ACTIVITYNATIVESTATICSRENTLEASEHOMEBUSINESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_order_consumer_replace, LAYOUT_ACTIVITYORDERCONSUMERREPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_planning_route, LAYOUT_ACTIVITYPLANNINGROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.activity_remand_lease_own_home_business, LAYOUT_ACTIVITYREMANDLEASEOWNHOMEBUSINESS);
    // Entries are not grouped by screen type; default_, dialog_, fragment_, head_ and item_
    // entries simply fall between the activity_ and layout_ entries by name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.default_loadfailed_layout, LAYOUT_DEFAULTLOADFAILEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.default_loadmore_layout, LAYOUT_DEFAULTLOADMORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.dialog_initmate, LAYOUT_DIALOGINITMATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.fragment_business_home_document, LAYOUT_FRAGMENTBUSINESSHOMEDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.fragment_cart_consumer_layout, LAYOUT_FRAGMENTCARTCONSUMERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.fragment_cart_consumer_layout_replace, LAYOUT_FRAGMENTCARTCONSUMERLAYOUTREPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.fragment_consumer_home_share, LAYOUT_FRAGMENTCONSUMERHOMESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.fragment_consumer_mall_layout, LAYOUT_FRAGMENTCONSUMERMALLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.fragment_consumer_order_replace, LAYOUT_FRAGMENTCONSUMERORDERREPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.fragment_order_consumer, LAYOUT_FRAGMENTORDERCONSUMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.fragment_own_consumer_home, LAYOUT_FRAGMENTOWNCONSUMERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.fragment_own_consumer_home_replace, LAYOUT_FRAGMENTOWNCONSUMERHOMEREPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.fragment_payment_counter_consumer, LAYOUT_FRAGMENTPAYMENTCOUNTERCONSUMER);
    // Last entry of the first block, value 50.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.fragment_payment_counter_consumer_replace, LAYOUT_FRAGMENTPAYMENTCOUNTERCONSUMERREPLACE);
    // First entry of the second block, value 51.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.fragment_remand_counter_consumer, LAYOUT_FRAGMENTREMANDCOUNTERCONSUMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.fragment_statics_rent_lease_own_home_business_layout, LAYOUT_FRAGMENTSTATICSRENTLEASEOWNHOMEBUSINESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.head_home_main_as, LAYOUT_HEADHOMEMAINAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.item_fragment_home, LAYOUT_ITEMFRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.item_fragment_statics_rent_lease_own_home_business_layout, LAYOUT_ITEMFRAGMENTSTATICSRENTLEASEOWNHOMEBUSINESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_activity_common_detail_store_button_item, LAYOUT_LAYOUTACTIVITYCOMMONDETAILSTOREBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_activity_common_detail_store_detail_brand_item, LAYOUT_LAYOUTACTIVITYCOMMONDETAILSTOREDETAILBRANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_activity_common_detail_store_detail_item, LAYOUT_LAYOUTACTIVITYCOMMONDETAILSTOREDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_activity_common_store_list_item, LAYOUT_LAYOUTACTIVITYCOMMONSTORELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_activity_detail_order_consumer_abnormal_bottom_item, LAYOUT_LAYOUTACTIVITYDETAILORDERCONSUMERABNORMALBOTTOMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_activity_detail_order_consumer_share_bottom_item, LAYOUT_LAYOUTACTIVITYDETAILORDERCONSUMERSHAREBOTTOMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_adapter_main_menu_item, LAYOUT_LAYOUTADAPTERMAINMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_amount_detail_single_coast_item, LAYOUT_LAYOUTAMOUNTDETAILSINGLECOASTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_amount_detail_three_coast_item, LAYOUT_LAYOUTAMOUNTDETAILTHREECOASTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_bottom_sheet_container, LAYOUT_LAYOUTBOTTOMSHEETCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_business_account_arrears_item, LAYOUT_LAYOUTBUSINESSACCOUNTARREARSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_business_account_deposit_item, LAYOUT_LAYOUTBUSINESSACCOUNTDEPOSITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_business_account_item, LAYOUT_LAYOUTBUSINESSACCOUNTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_business_account_unsettled_item, LAYOUT_LAYOUTBUSINESSACCOUNTUNSETTLEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_business_home_own_lease_account_repayment_list_item, LAYOUT_LAYOUTBUSINESSHOMEOWNLEASEACCOUNTREPAYMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_business_home_own_lease_document_common_contract_list_item, LAYOUT_LAYOUTBUSINESSHOMEOWNLEASEDOCUMENTCOMMONCONTRACTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_business_home_own_lease_document_detail_head_item, LAYOUT_LAYOUTBUSINESSHOMEOWNLEASEDOCUMENTDETAILHEADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_business_home_own_lease_document_store_item, LAYOUT_LAYOUTBUSINESSHOMEOWNLEASEDOCUMENTSTOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_business_home_own_lease_remand_detail_acceptance_list_item, LAYOUT_LAYOUTBUSINESSHOMEOWNLEASEREMANDDETAILACCEPTANCELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_cart_less_or_more_summery, LAYOUT_LAYOUTCARTLESSORMORESUMMERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_cart_less_tab_tab_item, LAYOUT_LAYOUTCARTLESSTABTABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_cart_more_tab_tab_item, LAYOUT_LAYOUTCARTMORETABTABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_cart_summery_evaluation_card_item, LAYOUT_LAYOUTCARTSUMMERYEVALUATIONCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_cart_text_with_submit_button_in_bottom_frame_item, LAYOUT_LAYOUTCARTTEXTWITHSUBMITBUTTONINBOTTOMFRAMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_commodity_detail_dynamic, LAYOUT_LAYOUTCOMMODITYDETAILDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_commodity_detail_dynamic_item_with_one_title, LAYOUT_LAYOUTCOMMODITYDETAILDYNAMICITEMWITHONETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_commodity_detail_dynamic_item_with_two_title, LAYOUT_LAYOUTCOMMODITYDETAILDYNAMICITEMWITHTWOTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_commodity_item_with_bold_line, LAYOUT_LAYOUTCOMMODITYITEMWITHBOLDLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_commodity_item_with_thin_line, LAYOUT_LAYOUTCOMMODITYITEMWITHTHINLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_commodity_list_activity_head, LAYOUT_LAYOUTCOMMODITYLISTACTIVITYHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_commodity_list_activity_item, LAYOUT_LAYOUTCOMMODITYLISTACTIVITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_commodity_scan_consumer_summery_item, LAYOUT_LAYOUTCOMMODITYSCANCONSUMERSUMMERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_commodity_share_consumer_summery_item, LAYOUT_LAYOUTCOMMODITYSHARECONSUMERSUMMERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_commodity_summery_item, LAYOUT_LAYOUTCOMMODITYSUMMERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_cart_list_item_bottom_item, LAYOUT_LAYOUTCONSUMERCARTLISTITEMBOTTOMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_cart_list_item_replace, LAYOUT_LAYOUTCONSUMERCARTLISTITEMREPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_cart_list_jewellery_detail_item, LAYOUT_LAYOUTCONSUMERCARTLISTJEWELLERYDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_cart_list_jewellery_summery_item, LAYOUT_LAYOUTCONSUMERCARTLISTJEWELLERYSUMMERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_counter_pay_detail_center_item, LAYOUT_LAYOUTCONSUMERCOUNTERPAYDETAILCENTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_counter_pay_detail_foot_item, LAYOUT_LAYOUTCONSUMERCOUNTERPAYDETAILFOOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_counter_pay_detail_head_item, LAYOUT_LAYOUTCONSUMERCOUNTERPAYDETAILHEADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_counter_pay_result_item, LAYOUT_LAYOUTCONSUMERCOUNTERPAYRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_deposit_detail_list_header_item, LAYOUT_LAYOUTCONSUMERDEPOSITDETAILLISTHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_home_scan_frame_item, LAYOUT_LAYOUTCONSUMERHOMESCANFRAMEITEM);
    // Last entry of the second block, value 100.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_home_scan_list_frame_visible_gone_item, LAYOUT_LAYOUTCONSUMERHOMESCANLISTFRAMEVISIBLEGONEITEM);
    // First entry of the third block, value 101.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_home_scan_location_item, LAYOUT_LAYOUTCONSUMERHOMESCANLOCATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_home_scan_store_item, LAYOUT_LAYOUTCONSUMERHOMESCANSTOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_order_abnormal_detail_child_item, LAYOUT_LAYOUTCONSUMERORDERABNORMALDETAILCHILDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_order_abnormal_detail_head_item, LAYOUT_LAYOUTCONSUMERORDERABNORMALDETAILHEADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_order_common_item, LAYOUT_LAYOUTCONSUMERORDERCOMMONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_order_common_item_replace, LAYOUT_LAYOUTCONSUMERORDERCOMMONITEMREPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_order_complete_detail_child_head_item, LAYOUT_LAYOUTCONSUMERORDERCOMPLETEDETAILCHILDHEADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_order_complete_detail_child_item, LAYOUT_LAYOUTCONSUMERORDERCOMPLETEDETAILCHILDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_order_complete_detail_head_item, LAYOUT_LAYOUTCONSUMERORDERCOMPLETEDETAILHEADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_order_detail_creator_item_parent_item, LAYOUT_LAYOUTCONSUMERORDERDETAILCREATORITEMPARENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_order_detail_creator_parent_item, LAYOUT_LAYOUTCONSUMERORDERDETAILCREATORPARENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_order_detail_header_item, LAYOUT_LAYOUTCONSUMERORDERDETAILHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_order_detail_item, LAYOUT_LAYOUTCONSUMERORDERDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_order_in_share_common_item, LAYOUT_LAYOUTCONSUMERORDERINSHARECOMMONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_order_in_share_detail_child_head_item, LAYOUT_LAYOUTCONSUMERORDERINSHAREDETAILCHILDHEADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_order_in_share_detail_child_item, LAYOUT_LAYOUTCONSUMERORDERINSHAREDETAILCHILDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_order_in_share_detail_head_item, LAYOUT_LAYOUTCONSUMERORDERINSHAREDETAILHEADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_own_deposit_type_selector_item, LAYOUT_LAYOUTCONSUMEROWNDEPOSITTYPESELECTORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_payment_method_item, LAYOUT_LAYOUTCONSUMERPAYMENTMETHODITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_consumer_scan_appending_dialog_select, LAYOUT_LAYOUTCONSUMERSCANAPPENDINGDIALOGSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_container_with_tool_bar, LAYOUT_LAYOUTCONTAINERWITHTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_date_and_store_query_content, LAYOUT_LAYOUTDATEANDSTOREQUERYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_date_picker_start_and_end_dialog_select, LAYOUT_LAYOUTDATEPICKERSTARTANDENDDIALOGSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_dialog_advertising, LAYOUT_LAYOUTDIALOGADVERTISING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_dialog_advertising_hz_banner, LAYOUT_LAYOUTDIALOGADVERTISINGHZBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_dialog_base, LAYOUT_LAYOUTDIALOGBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_dialog_cart_consumer, LAYOUT_LAYOUTDIALOGCARTCONSUMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_dialog_pay_authentication_company, LAYOUT_LAYOUTDIALOGPAYAUTHENTICATIONCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_dialog_query_document_lease_own_home_business, LAYOUT_LAYOUTDIALOGQUERYDOCUMENTLEASEOWNHOMEBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_divider, LAYOUT_LAYOUTDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_dynamic_base_with_recycler_tool_bar, LAYOUT_LAYOUTDYNAMICBASEWITHRECYCLERTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_dynamic_base_with_tool_bar, LAYOUT_LAYOUTDYNAMICBASEWITHTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_edit_text_with_button_in_search_use, LAYOUT_LAYOUTEDITTEXTWITHBUTTONINSEARCHUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_empty, LAYOUT_LAYOUTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_fragment_own_integral_consumer, LAYOUT_LAYOUTFRAGMENTOWNINTEGRALCONSUMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_head_line_list_item_with_one_text, LAYOUT_LAYOUTHEADLINELISTITEMWITHONETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_head_line_list_item_with_two_text, LAYOUT_LAYOUTHEADLINELISTITEMWITHTWOTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_home_page_has_login_fragment, LAYOUT_LAYOUTHOMEPAGEHASLOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_home_page_has_login_fragment_content_fragment, LAYOUT_LAYOUTHOMEPAGEHASLOGINFRAGMENTCONTENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_home_page_has_login_fragment_item_trail_linear_layout_item, LAYOUT_LAYOUTHOMEPAGEHASLOGINFRAGMENTITEMTRAILLINEARLAYOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_home_page_has_login_fragment_view_pager_fragment_item_title_line, LAYOUT_LAYOUTHOMEPAGEHASLOGINFRAGMENTVIEWPAGERFRAGMENTITEMTITLELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_home_share_banner_item, LAYOUT_LAYOUTHOMESHAREBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_home_share_jewellery_item, LAYOUT_LAYOUTHOMESHAREJEWELLERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_home_share_ranking_item, LAYOUT_LAYOUTHOMESHARERANKINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_image_view_pager_home_share_item, LAYOUT_LAYOUTIMAGEVIEWPAGERHOMESHAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_image_view_pager_jewellery_detail_item, LAYOUT_LAYOUTIMAGEVIEWPAGERJEWELLERYDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_isosceles_position_text_item, LAYOUT_LAYOUTISOSCELESPOSITIONTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_isosceles_position_text_item_designed, LAYOUT_LAYOUTISOSCELESPOSITIONTEXTITEMDESIGNED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_isosceles_position_text_item_designed_with_divider, LAYOUT_LAYOUTISOSCELESPOSITIONTEXTITEMDESIGNEDWITHDIVIDER);
    // Last entry of the third block, value 150.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_item_account_bill_detail, LAYOUT_LAYOUTITEMACCOUNTBILLDETAIL);
    // First entry of the fourth block, value 151.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_item_activity_goods_statics_lease_own_home_business, LAYOUT_LAYOUTITEMACTIVITYGOODSSTATICSLEASEOWNHOMEBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_item_advertising_fragment_message_consumer, LAYOUT_LAYOUTITEMADVERTISINGFRAGMENTMESSAGECONSUMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_item_consumer_scan_appending_expand_action_provider, LAYOUT_LAYOUTITEMCONSUMERSCANAPPENDINGEXPANDACTIONPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_item_consumer_scan_appending_full_hor_divider_provider, LAYOUT_LAYOUTITEMCONSUMERSCANAPPENDINGFULLHORDIVIDERPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_item_consumer_scan_appending_margin_hor_divider_provider, LAYOUT_LAYOUTITEMCONSUMERSCANAPPENDINGMARGINHORDIVIDERPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_item_consumer_scan_appending_place_holder_provider, LAYOUT_LAYOUTITEMCONSUMERSCANAPPENDINGPLACEHOLDERPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_item_consumer_scan_appending_text_with_edit_provider, LAYOUT_LAYOUTITEMCONSUMERSCANAPPENDINGTEXTWITHEDITPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_item_consumer_scan_appending_text_with_edit_vertical_provider, LAYOUT_LAYOUTITEMCONSUMERSCANAPPENDINGTEXTWITHEDITVERTICALPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_item_consumer_scan_appending_text_with_select_text_provider, LAYOUT_LAYOUTITEMCONSUMERSCANAPPENDINGTEXTWITHSELECTTEXTPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_item_consumer_scan_appending_text_with_two_edit_vertical_provider, LAYOUT_LAYOUTITEMCONSUMERSCANAPPENDINGTEXTWITHTWOEDITVERTICALPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_item_consumer_scan_appending_two_bottom_button_provider, LAYOUT_LAYOUTITEMCONSUMERSCANAPPENDINGTWOBOTTOMBUTTONPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_item_deposit_detail, LAYOUT_LAYOUTITEMDEPOSITDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_item_left_and_right_text, LAYOUT_LAYOUTITEMLEFTANDRIGHTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_item_notification_fragment_message_consumer, LAYOUT_LAYOUTITEMNOTIFICATIONFRAGMENTMESSAGECONSUMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_item_recycler_with_divider, LAYOUT_LAYOUTITEMRECYCLERWITHDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_item_tab_cunsumer_activity, LAYOUT_LAYOUTITEMTABCUNSUMERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_item_tab_with_icon_and_title, LAYOUT_LAYOUTITEMTABWITHICONANDTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_item_take_photo_and_display_picture, LAYOUT_LAYOUTITEMTAKEPHOTOANDDISPLAYPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_item_top_and_bottom_text, LAYOUT_LAYOUTITEMTOPANDBOTTOMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_item_two_title_value_text, LAYOUT_LAYOUTITEMTWOTITLEVALUETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_item_two_title_value_text_with_divider, LAYOUT_LAYOUTITEMTWOTITLEVALUETEXTWITHDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_item_unsettled_detail, LAYOUT_LAYOUTITEMUNSETTLEDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_linear_layout_with_child_text_left_and_right_side_item, LAYOUT_LAYOUTLINEARLAYOUTWITHCHILDTEXTLEFTANDRIGHTSIDEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_linear_vertical, LAYOUT_LAYOUTLINEARVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_one_button_bottom, LAYOUT_LAYOUTONEBUTTONBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_order_detail_head_full_layout_provider, LAYOUT_LAYOUTORDERDETAILHEADFULLLAYOUTPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_order_detail_head_sigle_layout_provider, LAYOUT_LAYOUTORDERDETAILHEADSIGLELAYOUTPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_order_detail_item_description, LAYOUT_LAYOUTORDERDETAILITEMDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_order_detail_item_description_replace, LAYOUT_LAYOUTORDERDETAILITEMDESCRIPTIONREPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_own_consumer_home_item, LAYOUT_LAYOUTOWNCONSUMERHOMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_process, LAYOUT_LAYOUTPROCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_pull_refresh_recycler_view_base, LAYOUT_LAYOUTPULLREFRESHRECYCLERVIEWBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_recycler, LAYOUT_LAYOUTRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_recycler_view_base, LAYOUT_LAYOUTRECYCLERVIEWBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_recycler_with_frame_layout, LAYOUT_LAYOUTRECYCLERWITHFRAMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_recycler_with_tool_bar, LAYOUT_LAYOUTRECYCLERWITHTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_right_slide, LAYOUT_LAYOUTRIGHTSLIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_single_button_in_bottom, LAYOUT_LAYOUTSINGLEBUTTONINBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_swipe_refresh_recycler_with_tool_bar, LAYOUT_LAYOUTSWIPEREFRESHRECYCLERWITHTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_swipe_refresh_recycler_with_tool_bar_design, LAYOUT_LAYOUTSWIPEREFRESHRECYCLERWITHTOOLBARDESIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_titlebar_with_two_button_and_one_title_item, LAYOUT_LAYOUTTITLEBARWITHTWOBUTTONANDONETITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_toolbar_business, LAYOUT_LAYOUTTOOLBARBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_toolbar_designed, LAYOUT_LAYOUTTOOLBARDESIGNED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_two_button_bottom, LAYOUT_LAYOUTTWOBUTTONBOTTOM);
    // Last of the 196 entries. A layout missing from this table gets a lookup of 0, so
    // getDataBinder returns null for it even if a case and a tag entry exist for it elsewhere.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalreria.erp.R.layout.layout_web_view, LAYOUT_LAYOUTWEBVIEW);
  }


  /**
   * Takes a layout id and a tag and returns the matching generated view binding,
   * or null when the id is unknown.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId is the number getDataBinder already looked up, so from that caller only 1 to 50
    // arrive here. tag is non-null because getDataBinder throws before the call when the view has
    // none.
    switch (internalId) {
      // Internal number 1 is the lowest that getDataBinder forwards, since a lookup result of 0
      // stops there. Each case either returns a new binding or throws, so no case falls through
      // into the next.
      case  1:  {
        // equals is called on the literal, so a tag of another type, such as an Integer, fails the
        // test and reaches the exception below rather than causing a ClassCastException.
        if ("layout/activity_acceptance_detail_remand_lease_own_home_business_0".equals(tag)) {
          // Built only after the tag matched; the component and view given to getDataBinder are
          // passed straight through, and a new binding is created on every call.
          return new ActivityAcceptanceDetailRemandLeaseOwnHomeBusinessBindingImpl(component, view);
        }
        // A tagged root view from a different layout ends here. This is an error, unlike the null
        // returned for ids this mapper does not know, and the message prints the received tag,
        // which cannot be null at this point.
        throw new IllegalArgumentException("The tag for activity_acceptance_detail_remand_lease_own_home_business is invalid. Received: " + tag);
      }
      // Number 2 arrives when getDataBinder receives
      // R.layout.activity_account_lease_own_home_business; the expected tag is the same key
      // InnerLayoutIdLookup maps back to that resource.
      case  2:  {
        if ("layout/activity_account_lease_own_home_business_0".equals(tag)) {
          return new ActivityAccountLeaseOwnHomeBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_lease_own_home_business is invalid. Received: " + tag);
      }
      // (3 - 1) / 50 = 0 sends activity_appending_scan_consumer here; its tag and binding class
      // name follow the same layout name.
      case  3:  {
        if ("layout/activity_appending_scan_consumer_0".equals(tag)) {
          return new ActivityAppendingScanConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_appending_scan_consumer is invalid. Received: " + tag);
      }
      // Round trip for case 4: getLayoutId on this tag gives R.layout.activity_camera,
      // INTERNAL_LAYOUT_ID_LOOKUP turns that into 4, and a view carrying the same tag gets
      // ActivityCameraBindingImpl.
      case  4:  {
        if ("layout/activity_camera_0".equals(tag)) {
          return new ActivityCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
      }
      // The label 5 is a literal. It stays correct only while
      // LAYOUT_ACTIVITYCENTERDETAILACCOUNTLEASEOWNHOMEBUSINESS keeps the value 5.
      case  5:  {
        if ("layout/activity_center_detail_account_lease_own_home_business_0".equals(tag)) {
          return new ActivityCenterDetailAccountLeaseOwnHomeBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_center_detail_account_lease_own_home_business is invalid. Received: " + tag);
      }
      // activity_commodity_scan_consumer (6) and its _replace variant (7) are separate cases with
      // separate tags, so a view of one is never bound as the other.
      case  6:  {
        if ("layout/activity_commodity_scan_consumer_0".equals(tag)) {
          return new ActivityCommodityScanConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_commodity_scan_consumer is invalid. Received: " + tag);
      }
      // The _replace variant of number 6. Because the comparison is on whole strings, the shorter
      // tag of case 6 is rejected here even though it is a prefix of this one.
      case  7:  {
        if ("layout/activity_commodity_scan_consumer_replace_0".equals(tag)) {
          return new ActivityCommodityScanConsumerReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_commodity_scan_consumer_replace is invalid. Received: " + tag);
      }
      // Number 8, activity_commodity_share_consumer; the block index (8 - 1) / 50 is 0, as it is
      // for every case in this switch.
      case  8:  {
        if ("layout/activity_commodity_share_consumer_0".equals(tag)) {
          return new ActivityCommodityShareConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_commodity_share_consumer is invalid. Received: " + tag);
      }
      // Number 9 is reached from R.layout.activity_common_detail_store; the tag test happens
      // before construction, so a wrong view never reaches the binding constructor.
      case  9:  {
        if ("layout/activity_common_detail_store_0".equals(tag)) {
          return new ActivityCommonDetailStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_detail_store is invalid. Received: " + tag);
      }
      // Number 10; (10 - 1) / 50 = 0. Nothing is cached between calls, so two views of this layout
      // get two binding objects.
      case  10:  {
        if ("layout/activity_consumer_amount_detail_0".equals(tag)) {
          return new ActivityConsumerAmountDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumer_amount_detail is invalid. Received: " + tag);
      }
      // Number 11, activity_consumer_deposit_replace, has no plain counterpart among these
      // layouts, so no neighbouring case shares its stem.
      case  11:  {
        if ("layout/activity_consumer_deposit_replace_0".equals(tag)) {
          return new ActivityConsumerDepositReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumer_deposit_replace is invalid. Received: " + tag);
      }
      // Number 12, activity_consumer_home; activity_consumer_home_scan_replace follows at 13
      // because of name order.
      case  12:  {
        if ("layout/activity_consumer_home_0".equals(tag)) {
          return new ActivityConsumerHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumer_home is invalid. Received: " + tag);
      }
      // Number 13; the tag must carry the full name including scan_replace, or the exception below
      // is thrown.
      case  13:  {
        if ("layout/activity_consumer_home_scan_replace_0".equals(tag)) {
          return new ActivityConsumerHomeScanReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumer_home_scan_replace is invalid. Received: " + tag);
      }
      // Number 14, routed here because (14 - 1) / 50 = 0.
      case  14:  {
        if ("layout/activity_consumer_order_abnormal_detail_appeal_0".equals(tag)) {
          return new ActivityConsumerOrderAbnormalDetailAppealBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumer_order_abnormal_detail_appeal is invalid. Received: " + tag);
      }
      // Number 15 and its _replace variant 16 share a prefix, but equals compares whole strings,
      // so neither case accepts the other's tag.
      case  15:  {
        if ("layout/activity_consumer_own_authentication_0".equals(tag)) {
          return new ActivityConsumerOwnAuthenticationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumer_own_authentication is invalid. Received: " + tag);
      }
      // Number 16, the _replace form of case 15, built by a different binding class.
      case  16:  {
        if ("layout/activity_consumer_own_authentication_replace_0".equals(tag)) {
          return new ActivityConsumerOwnAuthenticationReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumer_own_authentication_replace is invalid. Received: " + tag);
      }
      // Number 17 is reached from the matching R.layout id through INTERNAL_LAYOUT_ID_LOOKUP; (17
      // - 1) / 50 = 0.
      case  17:  {
        if ("layout/activity_consumer_own_balance_0".equals(tag)) {
          return new ActivityConsumerOwnBalanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumer_own_balance is invalid. Received: " + tag);
      }
      // Number 18; the label here and LAYOUT_ACTIVITYCONSUMEROWNREPAY must both read 18.
      case  18:  {
        if ("layout/activity_consumer_own_repay_0".equals(tag)) {
          return new ActivityConsumerOwnRepayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumer_own_repay is invalid. Received: " + tag);
      }
      // Number 19; a view with no tag never reaches this case, since getDataBinder throws a
      // RuntimeException first.
      case  19:  {
        if ("layout/activity_counter_check_consumer_0".equals(tag)) {
          return new ActivityCounterCheckConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_counter_check_consumer is invalid. Received: " + tag);
      }
      // Number 20, activity_credit_raise_own_consumer; its _stub variant follows at 21.
      case  20:  {
        if ("layout/activity_credit_raise_own_consumer_0".equals(tag)) {
          return new ActivityCreditRaiseOwnConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit_raise_own_consumer is invalid. Received: " + tag);
      }
      // Number 21, the _stub variant. Its tag differs from case 20 only by _stub before the _0
      // suffix, and that difference is enough to reject either view in the other case.
      case  21:  {
        if ("layout/activity_credit_raise_own_consumer_stub_0".equals(tag)) {
          return new ActivityCreditRaiseOwnConsumerStubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit_raise_own_consumer_stub is invalid. Received: " + tag);
      }
      // Number 22, first of the four activity_detail_ layouts numbered 22 to 25 in name order.
      case  22:  {
        if ("layout/activity_detail_abnormal_order_consumer_0".equals(tag)) {
          return new ActivityDetailAbnormalOrderConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_abnormal_order_consumer is invalid. Received: " + tag);
      }
      // Number 23; (23 - 1) / 50 = 0.
      case  23:  {
        if ("layout/activity_detail_order_consumer_0".equals(tag)) {
          return new ActivityDetailOrderConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_order_consumer is invalid. Received: " + tag);
      }
      // Number 24. Case 36, the remand layout without detail, is a different entry with its own
      // tag and class.
      case  24:  {
        if ("layout/activity_detail_remand_lease_own_home_business_0".equals(tag)) {
          return new ActivityDetailRemandLeaseOwnHomeBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_remand_lease_own_home_business is invalid. Received: " + tag);
      }
      // Number 25, the last of the activity_detail_ group.
      case  25:  {
        if ("layout/activity_detail_share_in_order_consumer_0".equals(tag)) {
          return new ActivityDetailShareInOrderConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_share_in_order_consumer is invalid. Received: " + tag);
      }
      // Number 26; (26 - 1) / 50 = 0.
      case  26:  {
        if ("layout/activity_home_map_0".equals(tag)) {
          return new ActivityHomeMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_map is invalid. Received: " + tag);
      }
      // Number 27, activity_image_detail. Case 28 below, activity_image_look, is a distinct layout
      // with a distinct binding.
      case  27:  {
        if ("layout/activity_image_detail_0".equals(tag)) {
          return new ActivityImageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_detail is invalid. Received: " + tag);
      }
      // Number 28; an untagged view of this layout fails earlier, in getDataBinder.
      case  28:  {
        if ("layout/activity_image_look_0".equals(tag)) {
          return new ActivityImageLookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_look is invalid. Received: " + tag);
      }
      // Number 29. The longer lease_own_home_business names in cases 1, 2, 5, 24 and 36 are
      // separate layouts with their own tags.
      case  29:  {
        if ("layout/activity_lease_own_home_business_0".equals(tag)) {
          return new ActivityLeaseOwnHomeBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lease_own_home_business is invalid. Received: " + tag);
      }
      // Number 30, activity_login_layout; getLayoutId resolves the same tag string back to its
      // resource id.
      case  30:  {
        if ("layout/activity_login_layout_0".equals(tag)) {
          return new ActivityLoginLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_layout is invalid. Received: " + tag);
      }
      // Number 31. Every activity_ layout lies below 51, so all of them are resolved in this
      // method.
      case  31:  {
        if ("layout/activity_marking_score_0".equals(tag)) {
          return new ActivityMarkingScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_marking_score is invalid. Received: " + tag);
      }
      // Number 32; (32 - 1) / 50 = 0.
      case  32:  {
        if ("layout/activity_message_consumer_0".equals(tag)) {
          return new ActivityMessageConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_consumer is invalid. Received: " + tag);
      }
      // Number 33. Its name has rent_lease_home_business without own, unlike case 52, so the two
      // are unrelated entries.
      case  33:  {
        if ("layout/activity_native_statics_rent_lease_home_business_layout_0".equals(tag)) {
          return new ActivityNativeStaticsRentLeaseHomeBusinessLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_native_statics_rent_lease_home_business_layout is invalid. Received: " + tag);
      }
      // Number 34, activity_order_consumer_replace; (34 - 1) / 50 = 0.
      case  34:  {
        if ("layout/activity_order_consumer_replace_0".equals(tag)) {
          return new ActivityOrderConsumerReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_consumer_replace is invalid. Received: " + tag);
      }
      // Number 35, activity_planning_route.
      case  35:  {
        if ("layout/activity_planning_route_0".equals(tag)) {
          return new ActivityPlanningRouteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_planning_route is invalid. Received: " + tag);
      }
      // Number 36, the last activity_ layout; default_loadfailed_layout follows directly at 37.
      case  36:  {
        if ("layout/activity_remand_lease_own_home_business_0".equals(tag)) {
          return new ActivityRemandLeaseOwnHomeBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_remand_lease_own_home_business is invalid. Received: " + tag);
      }
      // Number 37, the first layout after the activity_ group in name order.
      case  37:  {
        if ("layout/default_loadfailed_layout_0".equals(tag)) {
          return new DefaultLoadfailedLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for default_loadfailed_layout is invalid. Received: " + tag);
      }
      // Number 38, default_loadmore_layout; (38 - 1) / 50 = 0.
      case  38:  {
        if ("layout/default_loadmore_layout_0".equals(tag)) {
          return new DefaultLoadmoreLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for default_loadmore_layout is invalid. Received: " + tag);
      }
      // Number 39, dialog_initmate; the layout_dialog_ layouts are handled much later, in the
      // third block.
      case  39:  {
        if ("layout/dialog_initmate_0".equals(tag)) {
          return new DialogInitmateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_initmate is invalid. Received: " + tag);
      }
      // Number 40, first of the fragment_ layouts, which run to 52 and so span this method and the
      // next.
      case  40:  {
        if ("layout/fragment_business_home_document_0".equals(tag)) {
          return new FragmentBusinessHomeDocumentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_home_document is invalid. Received: " + tag);
      }
      // Number 41, fragment_cart_consumer_layout; its _replace form is 42.
      case  41:  {
        if ("layout/fragment_cart_consumer_layout_0".equals(tag)) {
          return new FragmentCartConsumerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cart_consumer_layout is invalid. Received: " + tag);
      }
      // Number 42; its tag inserts _replace before _0, so case 41 rejects it.
      case  42:  {
        if ("layout/fragment_cart_consumer_layout_replace_0".equals(tag)) {
          return new FragmentCartConsumerLayoutReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cart_consumer_layout_replace is invalid. Received: " + tag);
      }
      // Number 43; (43 - 1) / 50 = 0.
      case  43:  {
        if ("layout/fragment_consumer_home_share_0".equals(tag)) {
          return new FragmentConsumerHomeShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_consumer_home_share is invalid. Received: " + tag);
      }
      // Number 44, fragment_consumer_mall_layout.
      case  44:  {
        if ("layout/fragment_consumer_mall_layout_0".equals(tag)) {
          return new FragmentConsumerMallLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_consumer_mall_layout is invalid. Received: " + tag);
      }
      // Number 45, fragment_consumer_order_replace. Case 46, fragment_order_consumer, is a
      // different layout despite the similar words.
      case  45:  {
        if ("layout/fragment_consumer_order_replace_0".equals(tag)) {
          return new FragmentConsumerOrderReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_consumer_order_replace is invalid. Received: " + tag);
      }
      // Number 46; (46 - 1) / 50 = 0.
      case  46:  {
        if ("layout/fragment_order_consumer_0".equals(tag)) {
          return new FragmentOrderConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_consumer is invalid. Received: " + tag);
      }
      // Number 47, fragment_own_consumer_home, paired with the _replace form at 48.
      case  47:  {
        if ("layout/fragment_own_consumer_home_0".equals(tag)) {
          return new FragmentOwnConsumerHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_own_consumer_home is invalid. Received: " + tag);
      }
      // Number 48; (48 - 1) / 50 = 0.
      case  48:  {
        if ("layout/fragment_own_consumer_home_replace_0".equals(tag)) {
          return new FragmentOwnConsumerHomeReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_own_consumer_home_replace is invalid. Received: " + tag);
      }
      // Number 49, fragment_payment_counter_consumer; its _replace form is the last case of this
      // method.
      case  49:  {
        if ("layout/fragment_payment_counter_consumer_0".equals(tag)) {
          return new FragmentPaymentCounterConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_counter_consumer is invalid. Received: " + tag);
      }
      // Number 50, the last case here: (50 - 1) / 50 = 0, while its neighbour
      // fragment_remand_counter_consumer at 51 goes to internalGetViewDataBinding1.
      case  50:  {
        if ("layout/fragment_payment_counter_consumer_replace_0".equals(tag)) {
          return new FragmentPaymentCounterConsumerReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_counter_consumer_replace is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 1 to 50. Every number in that range has a case, so calls
    // routed by getDataBinder do not get here.
    return null;
  }


  // Maps layout ids 51 through 100 to their generated binding implementations,
  // validating the supplied layout tag for each and returning null for any other id.
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The case labels are literal numbers that must equal the LAYOUT_ constants 51 to 100. A label
    // that drifts from its constant sends that layout's views to a case whose tag they fail, which
    // throws, or past every case to null.
    switch(internalId) {
      // Number 51, fragment_remand_counter_consumer: (51 - 1) / 50 = 1, the first number routed to
      // this method.
      case 51: {
        // Tags are compared as whole strings, so the layout/ prefix and _0 suffix are part of the
        // expected value; a tag without them is thrown out below.
        if ("layout/fragment_remand_counter_consumer_0".equals(tag)) {
          return new FragmentRemandCounterConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_remand_counter_consumer is invalid. Received: " + tag);
      }
      // Number 52; its name includes own, unlike the activity layout at 33.
      case 52: {
        if ("layout/fragment_statics_rent_lease_own_home_business_layout_0".equals(tag)) {
          return new FragmentStaticsRentLeaseOwnHomeBusinessLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_statics_rent_lease_own_home_business_layout is invalid. Received: " + tag);
      }
      // Number 53, head_home_main_as, the only head_ layout; (53 - 1) / 50 = 1.
      case 53: {
        if ("layout/head_home_main_as_0".equals(tag)) {
          return new HeadHomeMainAsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for head_home_main_as is invalid. Received: " + tag);
      }
      // Number 54, item_fragment_home, first of the two item_ layouts at 54 and 55.
      case 54: {
        if ("layout/item_fragment_home_0".equals(tag)) {
          return new ItemFragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home is invalid. Received: " + tag);
      }
      // Number 55. The item_ prefixed layout here and the layout_item_ layouts from 150 on are
      // unrelated groups by name.
      case 55: {
        if ("layout/item_fragment_statics_rent_lease_own_home_business_layout_0".equals(tag)) {
          return new ItemFragmentStaticsRentLeaseOwnHomeBusinessLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_statics_rent_lease_own_home_business_layout is invalid. Received: " + tag);
      }
      // Number 56, the first layout_ name; every remaining number up to 196 belongs to that
      // prefix.
      case 56: {
        if ("layout/layout_activity_common_detail_store_button_item_0".equals(tag)) {
          return new LayoutActivityCommonDetailStoreButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_common_detail_store_button_item is invalid. Received: " + tag);
      }
      // Number 57; (57 - 1) / 50 = 1.
      case 57: {
        if ("layout/layout_activity_common_detail_store_detail_brand_item_0".equals(tag)) {
          return new LayoutActivityCommonDetailStoreDetailBrandItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_common_detail_store_detail_brand_item is invalid. Received: " + tag);
      }
      // Number 58. Cases 56 to 58 share layout_activity_common_detail_store_ but each has its own
      // binding class.
      case 58: {
        if ("layout/layout_activity_common_detail_store_detail_item_0".equals(tag)) {
          return new LayoutActivityCommonDetailStoreDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_common_detail_store_detail_item is invalid. Received: " + tag);
      }
      // Number 59, layout_activity_common_store_list_item.
      case 59: {
        if ("layout/layout_activity_common_store_list_item_0".equals(tag)) {
          return new LayoutActivityCommonStoreListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_common_store_list_item is invalid. Received: " + tag);
      }
      // Number 60, the abnormal bottom item; the share bottom item follows at 61.
      case 60: {
        if ("layout/layout_activity_detail_order_consumer_abnormal_bottom_item_0".equals(tag)) {
          return new LayoutActivityDetailOrderConsumerAbnormalBottomItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_detail_order_consumer_abnormal_bottom_item is invalid. Received: " + tag);
      }
      // Number 61; (61 - 1) / 50 = 1.
      case 61: {
        if ("layout/layout_activity_detail_order_consumer_share_bottom_item_0".equals(tag)) {
          return new LayoutActivityDetailOrderConsumerShareBottomItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_detail_order_consumer_share_bottom_item is invalid. Received: " + tag);
      }
      // Number 62, layout_adapter_main_menu_item.
      case 62: {
        if ("layout/layout_adapter_main_menu_item_0".equals(tag)) {
          return new LayoutAdapterMainMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_adapter_main_menu_item is invalid. Received: " + tag);
      }
      // Number 63, the single_coast item; the three_coast form is 64.
      case 63: {
        if ("layout/layout_amount_detail_single_coast_item_0".equals(tag)) {
          return new LayoutAmountDetailSingleCoastItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_amount_detail_single_coast_item is invalid. Received: " + tag);
      }
      // Number 64; (64 - 1) / 50 = 1.
      case 64: {
        if ("layout/layout_amount_detail_three_coast_item_0".equals(tag)) {
          return new LayoutAmountDetailThreeCoastItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_amount_detail_three_coast_item is invalid. Received: " + tag);
      }
      // Number 65, layout_bottom_sheet_container.
      case 65: {
        if ("layout/layout_bottom_sheet_container_0".equals(tag)) {
          return new LayoutBottomSheetContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_sheet_container is invalid. Received: " + tag);
      }
      // Number 66, first of four layout_business_account_ items numbered 66 to 69.
      case 66: {
        if ("layout/layout_business_account_arrears_item_0".equals(tag)) {
          return new LayoutBusinessAccountArrearsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_business_account_arrears_item is invalid. Received: " + tag);
      }
      // Number 67, the deposit item in that group.
      case 67: {
        if ("layout/layout_business_account_deposit_item_0".equals(tag)) {
          return new LayoutBusinessAccountDepositItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_business_account_deposit_item is invalid. Received: " + tag);
      }
      // Number 68. The plain layout_business_account_item sorts between deposit and unsettled only
      // by name.
      case 68: {
        if ("layout/layout_business_account_item_0".equals(tag)) {
          return new LayoutBusinessAccountItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_business_account_item is invalid. Received: " + tag);
      }
      // Number 69, the unsettled item; (69 - 1) / 50 = 1.
      case 69: {
        if ("layout/layout_business_account_unsettled_item_0".equals(tag)) {
          return new LayoutBusinessAccountUnsettledItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_business_account_unsettled_item is invalid. Received: " + tag);
      }
      // Number 70, first of five layout_business_home_own_lease_ layouts numbered 70 to 74.
      case 70: {
        if ("layout/layout_business_home_own_lease_account_repayment_list_item_0".equals(tag)) {
          return new LayoutBusinessHomeOwnLeaseAccountRepaymentListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_business_home_own_lease_account_repayment_list_item is invalid. Received: " + tag);
      }
      // Number 71, the common contract list item.
      case 71: {
        if ("layout/layout_business_home_own_lease_document_common_contract_list_item_0".equals(tag)) {
          return new LayoutBusinessHomeOwnLeaseDocumentCommonContractListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_business_home_own_lease_document_common_contract_list_item is invalid. Received: " + tag);
      }
      // Number 72, the document detail head item.
      case 72: {
        if ("layout/layout_business_home_own_lease_document_detail_head_item_0".equals(tag)) {
          return new LayoutBusinessHomeOwnLeaseDocumentDetailHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_business_home_own_lease_document_detail_head_item is invalid. Received: " + tag);
      }
      // Number 73, the document store item.
      case 73: {
        if ("layout/layout_business_home_own_lease_document_store_item_0".equals(tag)) {
          return new LayoutBusinessHomeOwnLeaseDocumentStoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_business_home_own_lease_document_store_item is invalid. Received: " + tag);
      }
      // Number 74, the remand detail acceptance list item; (74 - 1) / 50 = 1.
      case 74: {
        if ("layout/layout_business_home_own_lease_remand_detail_acceptance_list_item_0".equals(tag)) {
          return new LayoutBusinessHomeOwnLeaseRemandDetailAcceptanceListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_business_home_own_lease_remand_detail_acceptance_list_item is invalid. Received: " + tag);
      }
      // Number 75, first of five layout_cart_ layouts numbered 75 to 79.
      case 75: {
        if ("layout/layout_cart_less_or_more_summery_0".equals(tag)) {
          return new LayoutCartLessOrMoreSummeryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cart_less_or_more_summery is invalid. Received: " + tag);
      }
      // Number 76, the less tab item; the more tab item is 77.
      case 76: {
        if ("layout/layout_cart_less_tab_tab_item_0".equals(tag)) {
          return new LayoutCartLessTabTabItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cart_less_tab_tab_item is invalid. Received: " + tag);
      }
      // Number 77; (77 - 1) / 50 = 1.
      case 77: {
        if ("layout/layout_cart_more_tab_tab_item_0".equals(tag)) {
          return new LayoutCartMoreTabTabItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cart_more_tab_tab_item is invalid. Received: " + tag);
      }
      // Number 78, the summery evaluation card item.
      case 78: {
        if ("layout/layout_cart_summery_evaluation_card_item_0".equals(tag)) {
          return new LayoutCartSummeryEvaluationCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cart_summery_evaluation_card_item is invalid. Received: " + tag);
      }
      // Number 79, the last layout_cart_ entry.
      case 79: {
        if ("layout/layout_cart_text_with_submit_button_in_bottom_frame_item_0".equals(tag)) {
          return new LayoutCartTextWithSubmitButtonInBottomFrameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cart_text_with_submit_button_in_bottom_frame_item is invalid. Received: " + tag);
      }
      // Number 80, layout_commodity_detail_dynamic; its one-title and two-title item forms follow
      // at 81 and 82.
      case 80: {
        if ("layout/layout_commodity_detail_dynamic_0".equals(tag)) {
          return new LayoutCommodityDetailDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_commodity_detail_dynamic is invalid. Received: " + tag);
      }
      // Number 81; (81 - 1) / 50 = 1.
      case 81: {
        if ("layout/layout_commodity_detail_dynamic_item_with_one_title_0".equals(tag)) {
          return new LayoutCommodityDetailDynamicItemWithOneTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_commodity_detail_dynamic_item_with_one_title is invalid. Received: " + tag);
      }
      // Number 82, the two-title item.
      case 82: {
        if ("layout/layout_commodity_detail_dynamic_item_with_two_title_0".equals(tag)) {
          return new LayoutCommodityDetailDynamicItemWithTwoTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_commodity_detail_dynamic_item_with_two_title is invalid. Received: " + tag);
      }
      // Number 83, bold line; the thin line form is 84.
      case 83: {
        if ("layout/layout_commodity_item_with_bold_line_0".equals(tag)) {
          return new LayoutCommodityItemWithBoldLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_commodity_item_with_bold_line is invalid. Received: " + tag);
      }
      // Number 84; (84 - 1) / 50 = 1.
      case 84: {
        if ("layout/layout_commodity_item_with_thin_line_0".equals(tag)) {
          return new LayoutCommodityItemWithThinLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_commodity_item_with_thin_line is invalid. Received: " + tag);
      }
      // Number 85, the list activity head; the list activity item is 86.
      case 85: {
        if ("layout/layout_commodity_list_activity_head_0".equals(tag)) {
          return new LayoutCommodityListActivityHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_commodity_list_activity_head is invalid. Received: " + tag);
      }
      // Number 86.
      case 86: {
        if ("layout/layout_commodity_list_activity_item_0".equals(tag)) {
          return new LayoutCommodityListActivityItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_commodity_list_activity_item is invalid. Received: " + tag);
      }
      // Number 87, the scan consumer summery item.
      case 87: {
        if ("layout/layout_commodity_scan_consumer_summery_item_0".equals(tag)) {
          return new LayoutCommodityScanConsumerSummeryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_commodity_scan_consumer_summery_item is invalid. Received: " + tag);
      }
      // Number 88, the share consumer summery item; the unqualified summery item follows at 89.
      case 88: {
        if ("layout/layout_commodity_share_consumer_summery_item_0".equals(tag)) {
          return new LayoutCommodityShareConsumerSummeryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_commodity_share_consumer_summery_item is invalid. Received: " + tag);
      }
      // Number 89; (89 - 1) / 50 = 1.
      case 89: {
        if ("layout/layout_commodity_summery_item_0".equals(tag)) {
          return new LayoutCommoditySummeryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_commodity_summery_item is invalid. Received: " + tag);
      }
      // Number 90, first of the layout_consumer_ layouts, which continue into the third block up
      // to 120.
      case 90: {
        if ("layout/layout_consumer_cart_list_item_bottom_item_0".equals(tag)) {
          return new LayoutConsumerCartListItemBottomItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_cart_list_item_bottom_item is invalid. Received: " + tag);
      }
      // Number 91, layout_consumer_cart_list_item_replace.
      case 91: {
        if ("layout/layout_consumer_cart_list_item_replace_0".equals(tag)) {
          return new LayoutConsumerCartListItemReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_cart_list_item_replace is invalid. Received: " + tag);
      }
      // Number 92, the jewellery detail item; the jewellery summery item is 93.
      case 92: {
        if ("layout/layout_consumer_cart_list_jewellery_detail_item_0".equals(tag)) {
          return new LayoutConsumerCartListJewelleryDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_cart_list_jewellery_detail_item is invalid. Received: " + tag);
      }
      // Number 93; (93 - 1) / 50 = 1.
      case 93: {
        if ("layout/layout_consumer_cart_list_jewellery_summery_item_0".equals(tag)) {
          return new LayoutConsumerCartListJewellerySummeryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_cart_list_jewellery_summery_item is invalid. Received: " + tag);
      }
      // Number 94, first of four counter pay layouts numbered 94 to 97.
      case 94: {
        if ("layout/layout_consumer_counter_pay_detail_center_item_0".equals(tag)) {
          return new LayoutConsumerCounterPayDetailCenterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_counter_pay_detail_center_item is invalid. Received: " + tag);
      }
      // Number 95, the counter pay foot item.
      case 95: {
        if ("layout/layout_consumer_counter_pay_detail_foot_item_0".equals(tag)) {
          return new LayoutConsumerCounterPayDetailFootItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_counter_pay_detail_foot_item is invalid. Received: " + tag);
      }
      // Number 96, the counter pay head item.
      case 96: {
        if ("layout/layout_consumer_counter_pay_detail_head_item_0".equals(tag)) {
          return new LayoutConsumerCounterPayDetailHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_counter_pay_detail_head_item is invalid. Received: " + tag);
      }
      // Number 97, the counter pay result item.
      case 97: {
        if ("layout/layout_consumer_counter_pay_result_item_0".equals(tag)) {
          return new LayoutConsumerCounterPayResultItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_counter_pay_result_item is invalid. Received: " + tag);
      }
      // Number 98, the deposit detail list header item.
      case 98: {
        if ("layout/layout_consumer_deposit_detail_list_header_item_0".equals(tag)) {
          return new LayoutConsumerDepositDetailListHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_deposit_detail_list_header_item is invalid. Received: " + tag);
      }
      // Number 99, first of the four home scan items, which run to 102 and so cross into the next
      // method.
      case 99: {
        if ("layout/layout_consumer_home_scan_frame_item_0".equals(tag)) {
          return new LayoutConsumerHomeScanFrameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_home_scan_frame_item is invalid. Received: " + tag);
      }
      // Number 100, the last case here: (100 - 1) / 50 = 1. The next home scan item, at 101, is
      // handled by internalGetViewDataBinding2.
      case 100: {
        if ("layout/layout_consumer_home_scan_list_frame_visible_gone_item_0".equals(tag)) {
          return new LayoutConsumerHomeScanListFrameVisibleGoneItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_home_scan_list_frame_visible_gone_item is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 51 to 100; every number in that range has a case above.
    return null;
  }


  /**
   * Maps an internal layout id to its generated binding implementation,
   * checking the layout tag before creating it.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view, int internalId, Object tag) {
    // Numbers 101 to 150 arrive here because (n - 1) / 50 = 2 for each of them in getDataBinder.
    switch(internalId) {
      // Number 101, the home scan location item; (101 - 1) / 50 = 2.
      case  101: {
        // The literal is the receiver of equals, so a non-String tag simply fails the test and
        // leads to the exception.
        if ("layout/layout_consumer_home_scan_location_item_0".equals(tag)) {
          return new LayoutConsumerHomeScanLocationItemBindingImpl(component, view);
        }
        // A tagged view of another layout ends here with the received tag in the message; an
        // unknown layout id never reaches this method.
        throw new IllegalArgumentException("The tag for layout_consumer_home_scan_location_item is invalid. Received: " + tag);
      }
      // Number 102, the home scan store item and the last of the four home scan items.
      case  102: {
        if ("layout/layout_consumer_home_scan_store_item_0".equals(tag)) {
          return new LayoutConsumerHomeScanStoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_home_scan_store_item is invalid. Received: " + tag);
      }
      // Number 103, the abnormal detail child item; the head item is 104.
      case  103: {
        if ("layout/layout_consumer_order_abnormal_detail_child_item_0".equals(tag)) {
          return new LayoutConsumerOrderAbnormalDetailChildItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_abnormal_detail_child_item is invalid. Received: " + tag);
      }
      // Number 104; (104 - 1) / 50 = 2.
      case  104: {
        if ("layout/layout_consumer_order_abnormal_detail_head_item_0".equals(tag)) {
          return new LayoutConsumerOrderAbnormalDetailHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_abnormal_detail_head_item is invalid. Received: " + tag);
      }
      // Number 105, layout_consumer_order_common_item; its _replace form is 106.
      case  105: {
        if ("layout/layout_consumer_order_common_item_0".equals(tag)) {
          return new LayoutConsumerOrderCommonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_common_item is invalid. Received: " + tag);
      }
      // Number 106; the _replace tag differs from case 105 only before _0, which equals still
      // distinguishes.
      case  106: {
        if ("layout/layout_consumer_order_common_item_replace_0".equals(tag)) {
          return new LayoutConsumerOrderCommonItemReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_common_item_replace is invalid. Received: " + tag);
      }
      // Number 107, first of three complete detail layouts numbered 107 to 109.
      case  107: {
        if ("layout/layout_consumer_order_complete_detail_child_head_item_0".equals(tag)) {
          return new LayoutConsumerOrderCompleteDetailChildHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_complete_detail_child_head_item is invalid. Received: " + tag);
      }
      // Number 108, the complete detail child item.
      case  108: {
        if ("layout/layout_consumer_order_complete_detail_child_item_0".equals(tag)) {
          return new LayoutConsumerOrderCompleteDetailChildItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_complete_detail_child_item is invalid. Received: " + tag);
      }
      // Number 109, the complete detail head item.
      case  109: {
        if ("layout/layout_consumer_order_complete_detail_head_item_0".equals(tag)) {
          return new LayoutConsumerOrderCompleteDetailHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_complete_detail_head_item is invalid. Received: " + tag);
      }
      // Number 110, creator_item_parent_item; it sorts before the creator_parent_item at 111
      // because of the extra word.
      case  110: {
        if ("layout/layout_consumer_order_detail_creator_item_parent_item_0".equals(tag)) {
          return new LayoutConsumerOrderDetailCreatorItemParentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_detail_creator_item_parent_item is invalid. Received: " + tag);
      }
      // Number 111; (111 - 1) / 50 = 2.
      case  111: {
        if ("layout/layout_consumer_order_detail_creator_parent_item_0".equals(tag)) {
          return new LayoutConsumerOrderDetailCreatorParentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_detail_creator_parent_item is invalid. Received: " + tag);
      }
      // Number 112, the order detail header item.
      case  112: {
        if ("layout/layout_consumer_order_detail_header_item_0".equals(tag)) {
          return new LayoutConsumerOrderDetailHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_detail_header_item is invalid. Received: " + tag);
      }
      // Number 113, the plain order detail item.
      case  113: {
        if ("layout/layout_consumer_order_detail_item_0".equals(tag)) {
          return new LayoutConsumerOrderDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_detail_item is invalid. Received: " + tag);
      }
      // Number 114, first of four in_share layouts numbered 114 to 117.
      case  114: {
        if ("layout/layout_consumer_order_in_share_common_item_0".equals(tag)) {
          return new LayoutConsumerOrderInShareCommonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_in_share_common_item is invalid. Received: " + tag);
      }
      // Number 115, the in_share child head item.
      case  115: {
        if ("layout/layout_consumer_order_in_share_detail_child_head_item_0".equals(tag)) {
          return new LayoutConsumerOrderInShareDetailChildHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_in_share_detail_child_head_item is invalid. Received: " + tag);
      }
      // Number 116, the in_share child item.
      case  116: {
        if ("layout/layout_consumer_order_in_share_detail_child_item_0".equals(tag)) {
          return new LayoutConsumerOrderInShareDetailChildItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_in_share_detail_child_item is invalid. Received: " + tag);
      }
      // Number 117, the in_share head item.
      case  117: {
        if ("layout/layout_consumer_order_in_share_detail_head_item_0".equals(tag)) {
          return new LayoutConsumerOrderInShareDetailHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_order_in_share_detail_head_item is invalid. Received: " + tag);
      }
      // Number 118, the deposit type selector item.
      case  118: {
        if ("layout/layout_consumer_own_deposit_type_selector_item_0".equals(tag)) {
          return new LayoutConsumerOwnDepositTypeSelectorItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_own_deposit_type_selector_item is invalid. Received: " + tag);
      }
      // Number 119, the payment method item.
      case  119: {
        if ("layout/layout_consumer_payment_method_item_0".equals(tag)) {
          return new LayoutConsumerPaymentMethodItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_payment_method_item is invalid. Received: " + tag);
      }
      // Number 120, the last layout_consumer_ entry; layout_container_with_tool_bar follows at
      // 121.
      case  120: {
        if ("layout/layout_consumer_scan_appending_dialog_select_0".equals(tag)) {
          return new LayoutConsumerScanAppendingDialogSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_scan_appending_dialog_select is invalid. Received: " + tag);
      }
      // Number 121; (121 - 1) / 50 = 2.
      case  121: {
        if ("layout/layout_container_with_tool_bar_0".equals(tag)) {
          return new LayoutContainerWithToolBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_container_with_tool_bar is invalid. Received: " + tag);
      }
      // Number 122, the date and store query content.
      case  122: {
        if ("layout/layout_date_and_store_query_content_0".equals(tag)) {
          return new LayoutDateAndStoreQueryContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_date_and_store_query_content is invalid. Received: " + tag);
      }
      // Number 123, the start and end date picker dialog.
      case  123: {
        if ("layout/layout_date_picker_start_and_end_dialog_select_0".equals(tag)) {
          return new LayoutDatePickerStartAndEndDialogSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_date_picker_start_and_end_dialog_select is invalid. Received: " + tag);
      }
      // Number 124, first of six layout_dialog_ layouts numbered 124 to 129.
      case  124: {
        if ("layout/layout_dialog_advertising_0".equals(tag)) {
          return new LayoutDialogAdvertisingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_advertising is invalid. Received: " + tag);
      }
      // Number 125, the hz_banner form of the advertising dialog.
      case  125: {
        if ("layout/layout_dialog_advertising_hz_banner_0".equals(tag)) {
          return new LayoutDialogAdvertisingHzBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_advertising_hz_banner is invalid. Received: " + tag);
      }
      // Number 126, layout_dialog_base.
      case  126: {
        if ("layout/layout_dialog_base_0".equals(tag)) {
          return new LayoutDialogBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_base is invalid. Received: " + tag);
      }
      // Number 127, the cart consumer dialog.
      case  127: {
        if ("layout/layout_dialog_cart_consumer_0".equals(tag)) {
          return new LayoutDialogCartConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_cart_consumer is invalid. Received: " + tag);
      }
      // Number 128, the pay authentication dialog.
      case  128: {
        if ("layout/layout_dialog_pay_authentication_company_0".equals(tag)) {
          return new LayoutDialogPayAuthenticationCompanyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_pay_authentication_company is invalid. Received: " + tag);
      }
      // Number 129, the last layout_dialog_ entry.
      case  129: {
        if ("layout/layout_dialog_query_document_lease_own_home_business_0".equals(tag)) {
          return new LayoutDialogQueryDocumentLeaseOwnHomeBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_query_document_lease_own_home_business is invalid. Received: " + tag);
      }
      // Number 130, layout_divider; (130 - 1) / 50 = 2.
      case  130: {
        if ("layout/layout_divider_0".equals(tag)) {
          return new LayoutDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_divider is invalid. Received: " + tag);
      }
      // Number 131, the dynamic base with recycler and tool bar; the plain tool bar form is 132.
      case  131: {
        if ("layout/layout_dynamic_base_with_recycler_tool_bar_0".equals(tag)) {
          return new LayoutDynamicBaseWithRecyclerToolBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dynamic_base_with_recycler_tool_bar is invalid. Received: " + tag);
      }
      // Number 132.
      case  132: {
        if ("layout/layout_dynamic_base_with_tool_bar_0".equals(tag)) {
          return new LayoutDynamicBaseWithToolBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dynamic_base_with_tool_bar is invalid. Received: " + tag);
      }
      // Number 133, the search edit text with button.
      case  133: {
        if ("layout/layout_edit_text_with_button_in_search_use_0".equals(tag)) {
          return new LayoutEditTextWithButtonInSearchUseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_edit_text_with_button_in_search_use is invalid. Received: " + tag);
      }
      // Number 134, layout_empty.
      case  134: {
        if ("layout/layout_empty_0".equals(tag)) {
          return new LayoutEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty is invalid. Received: " + tag);
      }
      // Number 135, layout_fragment_own_integral_consumer, which sorts among the layout_ names and
      // not with the fragment_ group at 40 to 52.
      case  135: {
        if ("layout/layout_fragment_own_integral_consumer_0".equals(tag)) {
          return new LayoutFragmentOwnIntegralConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_own_integral_consumer is invalid. Received: " + tag);
      }
      // Number 136, head line item with one text; the two-text form is 137.
      case  136: {
        if ("layout/layout_head_line_list_item_with_one_text_0".equals(tag)) {
          return new LayoutHeadLineListItemWithOneTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_head_line_list_item_with_one_text is invalid. Received: " + tag);
      }
      // Number 137; (137 - 1) / 50 = 2.
      case  137: {
        if ("layout/layout_head_line_list_item_with_two_text_0".equals(tag)) {
          return new LayoutHeadLineListItemWithTwoTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_head_line_list_item_with_two_text is invalid. Received: " + tag);
      }
      // Number 138, first of four layout_home_page_has_login_fragment layouts numbered 138 to 141.
      case  138: {
        if ("layout/layout_home_page_has_login_fragment_0".equals(tag)) {
          return new LayoutHomePageHasLoginFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_page_has_login_fragment is invalid. Received: " + tag);
      }
      // Number 139, the content fragment form.
      case  139: {
        if ("layout/layout_home_page_has_login_fragment_content_fragment_0".equals(tag)) {
          return new LayoutHomePageHasLoginFragmentContentFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_page_has_login_fragment_content_fragment is invalid. Received: " + tag);
      }
      // Number 140, the trail linear layout item.
      case  140: {
        if ("layout/layout_home_page_has_login_fragment_item_trail_linear_layout_item_0".equals(tag)) {
          return new LayoutHomePageHasLoginFragmentItemTrailLinearLayoutItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_page_has_login_fragment_item_trail_linear_layout_item is invalid. Received: " + tag);
      }
      // Number 141, the view pager title line item.
      case  141: {
        if ("layout/layout_home_page_has_login_fragment_view_pager_fragment_item_title_line_0".equals(tag)) {
          return new LayoutHomePageHasLoginFragmentViewPagerFragmentItemTitleLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_page_has_login_fragment_view_pager_fragment_item_title_line is invalid. Received: " + tag);
      }
      // Number 142, first of three home share items numbered 142 to 144.
      case  142: {
        if ("layout/layout_home_share_banner_item_0".equals(tag)) {
          return new LayoutHomeShareBannerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_share_banner_item is invalid. Received: " + tag);
      }
      // Number 143, the home share jewellery item.
      case  143: {
        if ("layout/layout_home_share_jewellery_item_0".equals(tag)) {
          return new LayoutHomeShareJewelleryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_share_jewellery_item is invalid. Received: " + tag);
      }
      // Number 144, the home share ranking item.
      case  144: {
        if ("layout/layout_home_share_ranking_item_0".equals(tag)) {
          return new LayoutHomeShareRankingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_share_ranking_item is invalid. Received: " + tag);
      }
      // Number 145, image view pager for home share; the jewellery detail form is 146.
      case  145: {
        if ("layout/layout_image_view_pager_home_share_item_0".equals(tag)) {
          return new LayoutImageViewPagerHomeShareItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_image_view_pager_home_share_item is invalid. Received: " + tag);
      }
      // Number 146; (146 - 1) / 50 = 2.
      case  146: {
        if ("layout/layout_image_view_pager_jewellery_detail_item_0".equals(tag)) {
          return new LayoutImageViewPagerJewelleryDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_image_view_pager_jewellery_detail_item is invalid. Received: " + tag);
      }
      // Number 147, first of three isosceles position text items numbered 147 to 149.
      case  147: {
        if ("layout/layout_isosceles_position_text_item_0".equals(tag)) {
          return new LayoutIsoscelesPositionTextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_isosceles_position_text_item is invalid. Received: " + tag);
      }
      // Number 148, the designed form.
      case  148: {
        if ("layout/layout_isosceles_position_text_item_designed_0".equals(tag)) {
          return new LayoutIsoscelesPositionTextItemDesignedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_isosceles_position_text_item_designed is invalid. Received: " + tag);
      }
      // Number 149, the designed form with divider.
      case  149: {
        if ("layout/layout_isosceles_position_text_item_designed_with_divider_0".equals(tag)) {
          return new LayoutIsoscelesPositionTextItemDesignedWithDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_isosceles_position_text_item_designed_with_divider is invalid. Received: " + tag);
      }
      // Number 150, the last case here: (150 - 1) / 50 = 2, while 151 moves to
      // internalGetViewDataBinding3.
      case  150: {
        if ("layout/layout_item_account_bill_detail_0".equals(tag)) {
          return new LayoutItemAccountBillDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_account_bill_detail is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 101 to 150; each number in that range has a case above.
    return null;
  }

  /**
   * Handles internal numbers 151 to 196, the last and only partly filled block of 46 layouts.
   * localizedLayoutId carries the same internal number that the other three methods call
   * internalId. A matching tag yields a new binding, a tagged view of another layout throws
   * IllegalArgumentException, and a number outside the block returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // getDataBinder sends only 151 to 196 here, since (n - 1) / 50 = 3 for each of them.
    switch(localizedLayoutId) {
      // Number 151, the goods statics item; (151 - 1) / 50 = 3.
      case  151: {
        if ("layout/layout_item_activity_goods_statics_lease_own_home_business_0".equals(tag)) {
          return new LayoutItemActivityGoodsStaticsLeaseOwnHomeBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_activity_goods_statics_lease_own_home_business is invalid. Received: " + tag);
      }
      // Number 152, the advertising message item; the notification message item is 164.
      case  152: {
        if ("layout/layout_item_advertising_fragment_message_consumer_0".equals(tag)) {
          return new LayoutItemAdvertisingFragmentMessageConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_advertising_fragment_message_consumer is invalid. Received: " + tag);
      }
      // Number 153, first of nine scan appending provider layouts numbered 153 to 161.
      case  153: {
        if ("layout/layout_item_consumer_scan_appending_expand_action_provider_0".equals(tag)) {
          return new LayoutItemConsumerScanAppendingExpandActionProviderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_consumer_scan_appending_expand_action_provider is invalid. Received: " + tag);
      }
      // Number 154, the full horizontal divider provider; the margin divider form is 155.
      case  154: {
        if ("layout/layout_item_consumer_scan_appending_full_hor_divider_provider_0".equals(tag)) {
          return new LayoutItemConsumerScanAppendingFullHorDividerProviderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_consumer_scan_appending_full_hor_divider_provider is invalid. Received: " + tag);
      }
      // Number 155; (155 - 1) / 50 = 3.
      case  155: {
        if ("layout/layout_item_consumer_scan_appending_margin_hor_divider_provider_0".equals(tag)) {
          return new LayoutItemConsumerScanAppendingMarginHorDividerProviderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_consumer_scan_appending_margin_hor_divider_provider is invalid. Received: " + tag);
      }
      // Number 156, the place holder provider.
      case  156: {
        if ("layout/layout_item_consumer_scan_appending_place_holder_provider_0".equals(tag)) {
          return new LayoutItemConsumerScanAppendingPlaceHolderProviderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_consumer_scan_appending_place_holder_provider is invalid. Received: " + tag);
      }
      // Number 157, text with edit; the vertical form is 158.
      case  157: {
        if ("layout/layout_item_consumer_scan_appending_text_with_edit_provider_0".equals(tag)) {
          return new LayoutItemConsumerScanAppendingTextWithEditProviderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_consumer_scan_appending_text_with_edit_provider is invalid. Received: " + tag);
      }
      // Number 158.
      case  158: {
        if ("layout/layout_item_consumer_scan_appending_text_with_edit_vertical_provider_0".equals(tag)) {
          return new LayoutItemConsumerScanAppendingTextWithEditVerticalProviderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_consumer_scan_appending_text_with_edit_vertical_provider is invalid. Received: " + tag);
      }
      // Number 159, text with select text.
      case  159: {
        if ("layout/layout_item_consumer_scan_appending_text_with_select_text_provider_0".equals(tag)) {
          return new LayoutItemConsumerScanAppendingTextWithSelectTextProviderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_consumer_scan_appending_text_with_select_text_provider is invalid. Received: " + tag);
      }
      // Number 160, text with two edits, vertical.
      case  160: {
        if ("layout/layout_item_consumer_scan_appending_text_with_two_edit_vertical_provider_0".equals(tag)) {
          return new LayoutItemConsumerScanAppendingTextWithTwoEditVerticalProviderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_consumer_scan_appending_text_with_two_edit_vertical_provider is invalid. Received: " + tag);
      }
      // Number 161, the last scan appending provider.
      case  161: {
        if ("layout/layout_item_consumer_scan_appending_two_bottom_button_provider_0".equals(tag)) {
          return new LayoutItemConsumerScanAppendingTwoBottomButtonProviderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_consumer_scan_appending_two_bottom_button_provider is invalid. Received: " + tag);
      }
      // Number 162, the deposit detail item.
      case  162: {
        if ("layout/layout_item_deposit_detail_0".equals(tag)) {
          return new LayoutItemDepositDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_deposit_detail is invalid. Received: " + tag);
      }
      // Number 163, left and right text.
      case  163: {
        if ("layout/layout_item_left_and_right_text_0".equals(tag)) {
          return new LayoutItemLeftAndRightTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_left_and_right_text is invalid. Received: " + tag);
      }
      // Number 164, the notification message item.
      case  164: {
        if ("layout/layout_item_notification_fragment_message_consumer_0".equals(tag)) {
          return new LayoutItemNotificationFragmentMessageConsumerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_notification_fragment_message_consumer is invalid. Received: " + tag);
      }
      // Number 165, the recycler with divider item.
      case  165: {
        if ("layout/layout_item_recycler_with_divider_0".equals(tag)) {
          return new LayoutItemRecyclerWithDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_recycler_with_divider is invalid. Received: " + tag);
      }
      // Number 166, layout_item_tab_cunsumer_activity; the name is matched exactly as spelled in
      // the tag.
      case  166: {
        if ("layout/layout_item_tab_cunsumer_activity_0".equals(tag)) {
          return new LayoutItemTabCunsumerActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_tab_cunsumer_activity is invalid. Received: " + tag);
      }
      // Number 167, tab with icon and title.
      case  167: {
        if ("layout/layout_item_tab_with_icon_and_title_0".equals(tag)) {
          return new LayoutItemTabWithIconAndTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_tab_with_icon_and_title is invalid. Received: " + tag);
      }
      // Number 168, the take photo and display picture item.
      case  168: {
        if ("layout/layout_item_take_photo_and_display_picture_0".equals(tag)) {
          return new LayoutItemTakePhotoAndDisplayPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_take_photo_and_display_picture is invalid. Received: " + tag);
      }
      // Number 169, top and bottom text.
      case  169: {
        if ("layout/layout_item_top_and_bottom_text_0".equals(tag)) {
          return new LayoutItemTopAndBottomTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_top_and_bottom_text is invalid. Received: " + tag);
      }
      // Number 170, two title value text; the divider form is 171.
      case  170: {
        if ("layout/layout_item_two_title_value_text_0".equals(tag)) {
          return new LayoutItemTwoTitleValueTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_two_title_value_text is invalid. Received: " + tag);
      }
      // Number 171; (171 - 1) / 50 = 3.
      case  171: {
        if ("layout/layout_item_two_title_value_text_with_divider_0".equals(tag)) {
          return new LayoutItemTwoTitleValueTextWithDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_two_title_value_text_with_divider is invalid. Received: " + tag);
      }
      // Number 172, the unsettled detail item and the last layout_item_ entry.
      case  172: {
        if ("layout/layout_item_unsettled_detail_0".equals(tag)) {
          return new LayoutItemUnsettledDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_unsettled_detail is invalid. Received: " + tag);
      }
      // Number 173, the linear layout with left and right child text.
      case  173: {
        if ("layout/layout_linear_layout_with_child_text_left_and_right_side_item_0".equals(tag)) {
          return new LayoutLinearLayoutWithChildTextLeftAndRightSideItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_linear_layout_with_child_text_left_and_right_side_item is invalid. Received: " + tag);
      }
      // Number 174, layout_linear_vertical.
      case  174: {
        if ("layout/layout_linear_vertical_0".equals(tag)) {
          return new LayoutLinearVerticalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_linear_vertical is invalid. Received: " + tag);
      }
      // Number 175, one bottom button; the two-button form sorts much later, at 195.
      case  175: {
        if ("layout/layout_one_button_bottom_0".equals(tag)) {
          return new LayoutOneButtonBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_one_button_bottom is invalid. Received: " + tag);
      }
      // Number 176, the full order detail head provider.
      case  176: {
        if ("layout/layout_order_detail_head_full_layout_provider_0".equals(tag)) {
          return new LayoutOrderDetailHeadFullLayoutProviderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_detail_head_full_layout_provider is invalid. Received: " + tag);
      }
      // Number 177, the sigle head provider.
      case  177: {
        if ("layout/layout_order_detail_head_sigle_layout_provider_0".equals(tag)) {
          return new LayoutOrderDetailHeadSigleLayoutProviderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_detail_head_sigle_layout_provider is invalid. Received: " + tag);
      }
      // Number 178, the order detail item description; its _replace form is 179.
      case  178: {
        if ("layout/layout_order_detail_item_description_0".equals(tag)) {
          return new LayoutOrderDetailItemDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_detail_item_description is invalid. Received: " + tag);
      }
      // Number 179; (179 - 1) / 50 = 3.
      case  179: {
        if ("layout/layout_order_detail_item_description_replace_0".equals(tag)) {
          return new LayoutOrderDetailItemDescriptionReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_detail_item_description_replace is invalid. Received: " + tag);
      }
      // Number 180, the own consumer home item.
      case  180: {
        if ("layout/layout_own_consumer_home_item_0".equals(tag)) {
          return new LayoutOwnConsumerHomeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_own_consumer_home_item is invalid. Received: " + tag);
      }
      // Number 181, layout_process.
      case  181: {
        if ("layout/layout_process_0".equals(tag)) {
          return new LayoutProcessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_process is invalid. Received: " + tag);
      }
      // Number 182, the pull refresh recycler base.
      case  182: {
        if ("layout/layout_pull_refresh_recycler_view_base_0".equals(tag)) {
          return new LayoutPullRefreshRecyclerViewBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pull_refresh_recycler_view_base is invalid. Received: " + tag);
      }
      // Number 183, the plain layout_recycler.
      case  183: {
        if ("layout/layout_recycler_0".equals(tag)) {
          return new LayoutRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recycler is invalid. Received: " + tag);
      }
      // Number 184, the recycler view base, unrelated to the pull refresh form at 182.
      case  184: {
        if ("layout/layout_recycler_view_base_0".equals(tag)) {
          return new LayoutRecyclerViewBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recycler_view_base is invalid. Received: " + tag);
      }
      // Number 185, recycler with frame layout.
      case  185: {
        if ("layout/layout_recycler_with_frame_layout_0".equals(tag)) {
          return new LayoutRecyclerWithFrameLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recycler_with_frame_layout is invalid. Received: " + tag);
      }
      // Number 186, recycler with tool bar.
      case  186: {
        if ("layout/layout_recycler_with_tool_bar_0".equals(tag)) {
          return new LayoutRecyclerWithToolBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recycler_with_tool_bar is invalid. Received: " + tag);
      }
      // Number 187, layout_right_slide.
      case  187: {
        if ("layout/layout_right_slide_0".equals(tag)) {
          return new LayoutRightSlideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_right_slide is invalid. Received: " + tag);
      }
      // Number 188, the single button in bottom.
      case  188: {
        if ("layout/layout_single_button_in_bottom_0".equals(tag)) {
          return new LayoutSingleButtonInBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_single_button_in_bottom is invalid. Received: " + tag);
      }
      // Number 189, swipe refresh recycler with tool bar; the _design form is 190.
      case  189: {
        if ("layout/layout_swipe_refresh_recycler_with_tool_bar_0".equals(tag)) {
          return new LayoutSwipeRefreshRecyclerWithToolBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_swipe_refresh_recycler_with_tool_bar is invalid. Received: " + tag);
      }
      // Number 190.
      case  190: {
        if ("layout/layout_swipe_refresh_recycler_with_tool_bar_design_0".equals(tag)) {
          return new LayoutSwipeRefreshRecyclerWithToolBarDesignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_swipe_refresh_recycler_with_tool_bar_design is invalid. Received: " + tag);
      }
      // Number 191, the title bar with two buttons and one title.
      case  191: {
        if ("layout/layout_titlebar_with_two_button_and_one_title_item_0".equals(tag)) {
          return new LayoutTitlebarWithTwoButtonAndOneTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_titlebar_with_two_button_and_one_title_item is invalid. Received: " + tag);
      }
      // Number 192, the plain layout_toolbar; the business and designed forms are 193 and 194.
      case  192: {
        if ("layout/layout_toolbar_0".equals(tag)) {
          return new LayoutToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
      }
      // Number 193.
      case  193: {
        if ("layout/layout_toolbar_business_0".equals(tag)) {
          return new LayoutToolbarBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar_business is invalid. Received: " + tag);
      }
      // Number 194.
      case  194: {
        if ("layout/layout_toolbar_designed_0".equals(tag)) {
          return new LayoutToolbarDesignedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar_designed is invalid. Received: " + tag);
      }
      // Number 195, two bottom buttons.
      case  195: {
        if ("layout/layout_two_button_bottom_0".equals(tag)) {
          return new LayoutTwoButtonBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_two_button_bottom is invalid. Received: " + tag);
      }
      // Number 196, the highest case: (196 - 1) / 50 = 3.
      case  196: {
        if ("layout/layout_web_view_0".equals(tag)) {
          return new LayoutWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_web_view is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 151 to 196; every number in that range has a case above.
    return null;
  }

  /**
   * Binds a single inflated root view. An id this mapper does not know returns null without
   * reading the view; a known id requires a tag and is routed by block. Worked example: internal
   * number 120 gives (120 - 1) / 50 = 2 and goes to internalGetViewDataBinding2.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that was never put, which is why the internal numbers
    // begin at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id outside the table fails this test, and the method returns null without touching
    // the view.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so views of unrelated layouts are never
      // required to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with an untagged root view is treated as an error rather than as no
        // binding; RuntimeException is unchecked, so callers need not declare it.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in blocks of 50, one method per block.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Only indexes 0 to 3 have cases. An internal number above 200 would give 4 or more, match
      // nothing, and fall through to the null at the end.
      switch(methodIndex) {
        case 0: {
          // The tag passed on is the object read above, already known to be non-null.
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
    // Returned for ids with no internal number, and for a block index that has no case.
    return null;
  }

  /**
   * Overload for several root views. A null or empty array returns null. For a known layout it
   * throws if the first view has no tag, and it also returns null once that check passes, so it
   * never builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot index an empty array or dereference a null one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same 0-means-unknown lookup as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same exception type and message as the single-view overload, so an untagged root fails
        // the same way through both.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned whether or not the layout is known, once the tag check has passed.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to the R.layout id, not to the internal number;
   * null and unknown tags both give 0. Example: the tag compared in case 4 returns
   * R.layout.activity_camera, which INTERNAL_LAYOUT_ID_LOOKUP would then map to 4.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early means a null tag never touches InnerLayoutIdLookup, so it does not trigger
    // that class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block and builds all 196 entries
    // once. The JVM serializes class initialization, so concurrent first callers see the finished
    // map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so an unknown tag yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id through InnerBrLookup. Ids 0 to 19 return a name, for example 10
   * gives "name" and 0 gives "_all"; any other id returns null because SparseArray.get gives null
   * for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call triggers InnerBrLookup's static initialization; later calls only read the
    // table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list holding two new mapper instances on every call, in a fixed order with the
   * base adapters mapper first; the capacity of 2 equals the number of entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper from the data binding library's base adapters package.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from a second library package, added after the first.
    result.add(new com.x930073498.baseitemlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from variable id to variable name, kept in a nested class so the JVM builds it only when
   * convertBrIdToString first reads sKeys. The ids run densely from 0 to 19, and after _all the
   * names are in alphabetical order.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 20 equals the number of put calls below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);
    static {
      // Id 0 holds the name _all, ahead of the alphabetical names.
      sKeys.put(0, "_all");
      sKeys.put(1, "address");
      sKeys.put(2, "barcode");
      sKeys.put(3, "checked");
      sKeys.put(4, "credit");
      sKeys.put(5, "data");
      sKeys.put(6, "description");
      sKeys.put(7, "icon");
      sKeys.put(8, "image");
      // Example: convertBrIdToString(10) returns "name".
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
      // Highest id in the table; 20 and above return null.
      sKeys.put(19, "value");
    }
  }

  /**
   * Maps each tag string to its R.layout id, the inverse of the checks in the switch cases. Each
   * key is exactly the string one case compares against, and each value is the resource whose
   * internal number leads to that case. getLayoutId is the only reader, so the map is built on its
   * first non-null call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * One slot per layout in the initial capacity. Lookups use String equals and hashCode, so only
     * the exact tag, with the layout/ prefix and _0 suffix, finds an entry.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(196);
    static {
      // This key leads back to the layout with internal number 1: getLayoutId on it returns the
      // same resource id that the first put into INTERNAL_LAYOUT_ID_LOOKUP uses as its key.
      sKeys.put("layout/activity_acceptance_detail_remand_lease_own_home_business_0", com.jalreria.erp.R.layout.activity_acceptance_detail_remand_lease_own_home_business);
      sKeys.put("layout/activity_account_lease_own_home_business_0", com.jalreria.erp.R.layout.activity_account_lease_own_home_business);
      sKeys.put("layout/activity_appending_scan_consumer_0", com.jalreria.erp.R.layout.activity_appending_scan_consumer);
      // Example round trip: getLayoutId on this key returns R.layout.activity_camera, and a view
      // carrying this same tag is bound by case 4.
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
      sKeys.put("layout/activity_credit_raise_own_consumer_stub_0", com.jalreria.erp.R.layout.activity_credit_raise_own_consumer_stub);
      sKeys.put("layout/activity_detail_abnormal_order_consumer_0", com.jalreria.erp.R.layout.activity_detail_abnormal_order_consumer);
      sKeys.put("layout/activity_detail_order_consumer_0", com.jalreria.erp.R.layout.activity_detail_order_consumer);
      sKeys.put("layout/activity_detail_remand_lease_own_home_business_0", com.jalreria.erp.R.layout.activity_detail_remand_lease_own_home_business);
      sKeys.put("layout/activity_detail_share_in_order_consumer_0", com.jalreria.erp.R.layout.activity_detail_share_in_order_consumer);
      sKeys.put("layout/activity_home_map_0", com.jalreria.erp.R.layout.activity_home_map);
      sKeys.put("layout/activity_image_detail_0", com.jalreria.erp.R.layout.activity_image_detail);
      sKeys.put("layout/activity_image_look_0", com.jalreria.erp.R.layout.activity_image_look);
      sKeys.put("layout/activity_lease_own_home_business_0", com.jalreria.erp.R.layout.activity_lease_own_home_business);
      sKeys.put("layout/activity_login_layout_0", com.jalreria.erp.R.layout.activity_login_layout);
      sKeys.put("layout/activity_marking_score_0", com.jalreria.erp.R.layout.activity_marking_score);
      sKeys.put("layout/activity_message_consumer_0", com.jalreria.erp.R.layout.activity_message_consumer);
      sKeys.put("layout/activity_native_statics_rent_lease_home_business_layout_0", com.jalreria.erp.R.layout.activity_native_statics_rent_lease_home_business_layout);
      sKeys.put("layout/activity_order_consumer_replace_0", com.jalreria.erp.R.layout.activity_order_consumer_replace);
      sKeys.put("layout/activity_planning_route_0", com.jalreria.erp.R.layout.activity_planning_route);
      sKeys.put("layout/activity_remand_lease_own_home_business_0", com.jalreria.erp.R.layout.activity_remand_lease_own_home_business);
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
      // Key for internal number 50, the last layout of the first block.
      sKeys.put("layout/fragment_payment_counter_consumer_replace_0", com.jalreria.erp.R.layout.fragment_payment_counter_consumer_replace);
      // Key for internal number 51, the first layout of the second block.
      sKeys.put("layout/fragment_remand_counter_consumer_0", com.jalreria.erp.R.layout.fragment_remand_counter_consumer);
      sKeys.put("layout/fragment_statics_rent_lease_own_home_business_layout_0", com.jalreria.erp.R.layout.fragment_statics_rent_lease_own_home_business_layout);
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
      // Key for internal number 100, the last layout of the second block.
      sKeys.put("layout/layout_consumer_home_scan_list_frame_visible_gone_item_0", com.jalreria.erp.R.layout.layout_consumer_home_scan_list_frame_visible_gone_item);
      // Key for internal number 101, the first layout of the third block.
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
      // Key for internal number 150, the last layout of the third block.
      sKeys.put("layout/layout_item_account_bill_detail_0", com.jalreria.erp.R.layout.layout_item_account_bill_detail);
      // Key for internal number 151, the first layout of the fourth block.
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
      // Last of the 196 keys. A layout with a case but no key here still binds through
      // getDataBinder, but getLayoutId returns 0 for its tag.
      sKeys.put("layout/layout_web_view_0", com.jalreria.erp.R.layout.layout_web_view);
    }
  }
}
