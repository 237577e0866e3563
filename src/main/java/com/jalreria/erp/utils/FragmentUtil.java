/*
 * Turns integer tags into newly built fragment objects through one large switch, and keeps a
 * single shared object that records a current action code and a current BaseFragment. Callers get
 * the shared object from getInstall, then call getFragmentByTag with a tag to get a fragment built
 * with its no-argument constructor. The action code and current fragment are plain fields on that
 * one object, so whatever one caller stores through the setters is what every other caller reads
 * back. Nothing in this class links the stored action code to the switch; a caller has to pass the
 * tag in itself.
 */
package com.jalreria.erp.utils;

import android.support.v4.app.Fragment;

import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.ui.common.RetailZxingFragment;
import com.jalreria.erp.ui.fragment.AboutFragment;
import com.jalreria.erp.ui.fragment.AllocationBillBatchFragment;
import com.jalreria.erp.ui.fragment.AllocationBillNewFragment;
import com.jalreria.erp.ui.fragment.AllocationBillReceiveFragment;
import com.jalreria.erp.ui.fragment.AllocationBillScanFragment;
import com.jalreria.erp.ui.fragment.AllocationBillSendFragment;
import com.jalreria.erp.ui.fragment.AllocationDetailFragment;
import com.jalreria.erp.ui.fragment.AllocationMainFragment;
import com.jalreria.erp.ui.fragment.AllocationRecordFragment;
import com.jalreria.erp.ui.fragment.ApplePaymentFragment;
import com.jalreria.erp.ui.fragment.AuthorizeManagement1Fragment;
import com.jalreria.erp.ui.fragment.AuthorizeManagementFragment;
import com.jalreria.erp.ui.fragment.BarcodePrintFragment;
import com.jalreria.erp.ui.fragment.BarcodePrintMainFragment;
import com.jalreria.erp.ui.fragment.BasicDataFragment;
import com.jalreria.erp.ui.fragment.BigDataMainFragment;
import com.jalreria.erp.ui.fragment.BigDataVIPDistributionFragment;
import com.jalreria.erp.ui.fragment.BigDataVIPKpiRuleFragment;
import com.jalreria.erp.ui.fragment.BigDataVIPShopAnalysisDetailFragment;
import com.jalreria.erp.ui.fragment.BigDataVIPShopAnalysisFragment;
import com.jalreria.erp.ui.fragment.BigDataVIPShopsAnalysisFragment;
import com.jalreria.erp.ui.fragment.BranchAddFragment;
import com.jalreria.erp.ui.fragment.BranchFragment;
import com.jalreria.erp.ui.fragment.BrandsAccessionDetailFragment;
import com.jalreria.erp.ui.fragment.BrandsAccessionFragment;
import com.jalreria.erp.ui.fragment.BrowseCountFragment;
import com.jalreria.erp.ui.fragment.BusinessAccountBillDailyFragment;
import com.jalreria.erp.ui.fragment.BusinessAccountBillDetailDetailFragment;
import com.jalreria.erp.ui.fragment.BusinessAccountBillDetailFragment;
import com.jalreria.erp.ui.fragment.BusinessAccountBillMonthlyFragment;
import com.jalreria.erp.ui.fragment.BusinessAccountDetailListFragment;
import com.jalreria.erp.ui.fragment.BusinessAccountFragment;
import com.jalreria.erp.ui.fragment.BusinessAccountWithdrawCashFragment;
import com.jalreria.erp.ui.fragment.BusinessPartersDetailFragment;
import com.jalreria.erp.ui.fragment.BusinessPartersFragment;
import com.jalreria.erp.ui.fragment.BusinessSituationFragment;
import com.jalreria.erp.ui.fragment.BuyBackGoodsChangeNewFragment;
import com.jalreria.erp.ui.fragment.BuyBackGoodsJoinPictureFragment;
import com.jalreria.erp.ui.fragment.BuyBackGoodsTakePictureFragment;
import com.jalreria.erp.ui.fragment.ChangeGoodsPriceBranchFragment;
import com.jalreria.erp.ui.fragment.ChangeGoodsPriceMainFragment;
import com.jalreria.erp.ui.fragment.ChangeGoodsPriceRecordDetailFragment;
import com.jalreria.erp.ui.fragment.ChangeGoodsPriceRecordFragment;
import com.jalreria.erp.ui.fragment.ChangeGoodsPriceSetFragment;
import com.jalreria.erp.ui.fragment.CheckChooseConditionFragment;
import com.jalreria.erp.ui.fragment.CheckErrorDataFragment;
import com.jalreria.erp.ui.fragment.CheckHandleFragment;
import com.jalreria.erp.ui.fragment.CheckInScanFragment;
import com.jalreria.erp.ui.fragment.CheckInScanOnlineFragment;
import com.jalreria.erp.ui.fragment.CheckInScanRecordFragment;
import com.jalreria.erp.ui.fragment.CheckMainFragment;
import com.jalreria.erp.ui.fragment.CheckRecordDetailFragment;
import com.jalreria.erp.ui.fragment.CheckRecordFragment;
import com.jalreria.erp.ui.fragment.CollectMoneyBillFragment;
import com.jalreria.erp.ui.fragment.CollectMoneyFragment;
import com.jalreria.erp.ui.fragment.CompanyBrowseDetailFragment;
import com.jalreria.erp.ui.fragment.DeliverGoodsFragment;
import com.jalreria.erp.ui.fragment.DepositStockFragment;
import com.jalreria.erp.ui.fragment.DepotAddFragment;
import com.jalreria.erp.ui.fragment.DepotFragment;
import com.jalreria.erp.ui.fragment.DestoryBillFragment;
import com.jalreria.erp.ui.fragment.DetailedDetailsFragment;
import com.jalreria.erp.ui.fragment.DevelopmentProcessDetailFragment;
import com.jalreria.erp.ui.fragment.DevelopmentProcessFragment;
import com.jalreria.erp.ui.fragment.DisplayAddGirardFragment;
import com.jalreria.erp.ui.fragment.DisplayCardFragment;
import com.jalreria.erp.ui.fragment.DisplayCardNewFragment;
import com.jalreria.erp.ui.fragment.DisplayCurrencyShareFragment;
import com.jalreria.erp.ui.fragment.DisplayFollowDetailFragment;
import com.jalreria.erp.ui.fragment.DisplayHotSaleRecommendFragment;
import com.jalreria.erp.ui.fragment.DisplayInFormationFragment;
import com.jalreria.erp.ui.fragment.DisplayMyDisplayFragment;
import com.jalreria.erp.ui.fragment.DisplayMyWantMakeFragment;
import com.jalreria.erp.ui.fragment.DisplayOrderCenterNewFragment;
import com.jalreria.erp.ui.fragment.DisplayOrderDetailNewFragment;
import com.jalreria.erp.ui.fragment.DisplayOrderStateFragment;
import com.jalreria.erp.ui.fragment.DisplayReserveRankingFragment;
import com.jalreria.erp.ui.fragment.DisplayStrollFragment;
import com.jalreria.erp.ui.fragment.DocuementsBillFragment;
import com.jalreria.erp.ui.fragment.ElectronicWarrantyDetailFragment;
import com.jalreria.erp.ui.fragment.ElectronicWarrantyFragment;
import com.jalreria.erp.ui.fragment.EmployeeAddFragment;
import com.jalreria.erp.ui.fragment.EmployeeDiscountAddFragment;
import com.jalreria.erp.ui.fragment.EmployeeDiscountFragment;
import com.jalreria.erp.ui.fragment.EmployeeManagementFragment;
import com.jalreria.erp.ui.fragment.EmployeeRechargeRecordFragment;
import com.jalreria.erp.ui.fragment.EndGoodsCheckDetailChooseFragment;
import com.jalreria.erp.ui.fragment.EndGoodsCheckDetailFragment;
import com.jalreria.erp.ui.fragment.EndGoodsCheckErrorFragment;
import com.jalreria.erp.ui.fragment.EndGoodsCheckInFragment;
import com.jalreria.erp.ui.fragment.EndGoodsCheckMainChooseFragment;
import com.jalreria.erp.ui.fragment.EndGoodsCheckMainFragment;
import com.jalreria.erp.ui.fragment.EndGoodsCheckViewFragment;
import com.jalreria.erp.ui.fragment.ExhSelectGoodsReserverConsumeDetailFragment;
import com.jalreria.erp.ui.fragment.ExhSelectGoodsReserverRecordConsumeDetailFragment;
import com.jalreria.erp.ui.fragment.ExhSelectGoodsReserverRecordShopDetailFragment;
import com.jalreria.erp.ui.fragment.ExhSendGoodsDetail2DepotFragment;
import com.jalreria.erp.ui.fragment.ExhSendGoodsDetailFragment;
import com.jalreria.erp.ui.fragment.ExhSendGoodsDetailListFragment;
import com.jalreria.erp.ui.fragment.ExhibitionSelectGoodsDistributionFragment;
import com.jalreria.erp.ui.fragment.ExhibitionSelectGoodsFocusFragment;
import com.jalreria.erp.ui.fragment.ExhibitionSelectGoodsListFragment;
import com.jalreria.erp.ui.fragment.ExhibitionSelectGoodsReserverFragment;
import com.jalreria.erp.ui.fragment.ExhibitionSelectGoodsReserverRecordFragment;
import com.jalreria.erp.ui.fragment.FailureReportFragment;
import com.jalreria.erp.ui.fragment.FeedbackFragment;
import com.jalreria.erp.ui.fragment.FeedbackNameListFragment;
import com.jalreria.erp.ui.fragment.FeedbackTaskDetailFragment;
import com.jalreria.erp.ui.fragment.FeedbackTaskListFragment;
import com.jalreria.erp.ui.fragment.ForgetPasswordFragment;
import com.jalreria.erp.ui.fragment.GemClassAddFragment;
import com.jalreria.erp.ui.fragment.GemClassFragment;
import com.jalreria.erp.ui.fragment.GiftGoodsListFragment;
import com.jalreria.erp.ui.fragment.GiftModifyGoodsPriceFragment;
import com.jalreria.erp.ui.fragment.GoodMemberFragment;
import com.jalreria.erp.ui.fragment.GoodMemberRecordFragment;
import com.jalreria.erp.ui.fragment.GoodsReserveFragment;
import com.jalreria.erp.ui.fragment.GuadanDetailsFragment;
import com.jalreria.erp.ui.fragment.HandOverGoodsFragment;
import com.jalreria.erp.ui.fragment.HandOverHistoryDetailFragment;
import com.jalreria.erp.ui.fragment.HandOverHistoryFragment;
import com.jalreria.erp.ui.fragment.HomeAdvertisementDetailFragment;
import com.jalreria.erp.ui.fragment.HomeAdvertisementFragment;
import com.jalreria.erp.ui.fragment.HomeAdvertisementPushDetailFragment;
import com.jalreria.erp.ui.fragment.HomeAdvertisementPushDetailPersonFragment;
import com.jalreria.erp.ui.fragment.HomeClassesFragment;
import com.jalreria.erp.ui.fragment.HomeGoodsFragment;
import com.jalreria.erp.ui.fragment.HomeLookHandleFragment;
import com.jalreria.erp.ui.fragment.HomeLookRecordFragment;
import com.jalreria.erp.ui.fragment.HomeMenuFragment;
import com.jalreria.erp.ui.fragment.HomePageTopFragment;
import com.jalreria.erp.ui.fragment.HomeRetailGoodsFragment;
import com.jalreria.erp.ui.fragment.HomeScanFragment;
import com.jalreria.erp.ui.fragment.HomeSearchMainFragment;
import com.jalreria.erp.ui.fragment.HomeSearchResultFragment;
import com.jalreria.erp.ui.fragment.InitBaseInfoBrandFragment;
import com.jalreria.erp.ui.fragment.InitBaseInfoCompanyFragment;
import com.jalreria.erp.ui.fragment.InitBaseInfoMaterialFragment;
import com.jalreria.erp.ui.fragment.InitBaseInfoOtherFragment;
import com.jalreria.erp.ui.fragment.InitSystemFragment;
import com.jalreria.erp.ui.fragment.InitSystemMainFragment;
import com.jalreria.erp.ui.fragment.IntegralExchangeFragment;
import com.jalreria.erp.ui.fragment.IntegralZero2Fragment;
import com.jalreria.erp.ui.fragment.IntegralZeroFragment;
import com.jalreria.erp.ui.fragment.IntegralZeroUpdateFragment;
import com.jalreria.erp.ui.fragment.JobDiscountAdd2Fragment;
import com.jalreria.erp.ui.fragment.JobDiscountAddFragment;
import com.jalreria.erp.ui.fragment.JobDiscountFragment;
import com.jalreria.erp.ui.fragment.JobDiscountModifyFragment;
import com.jalreria.erp.ui.fragment.LabelPrintFragment;
import com.jalreria.erp.ui.fragment.LabelPrintLoadFragment;
import com.jalreria.erp.ui.fragment.LabelPrintMainFragment;
import com.jalreria.erp.ui.fragment.LookGoodsFragment;
import com.jalreria.erp.ui.fragment.ManageRuleFragment;
import com.jalreria.erp.ui.fragment.MaterialTankFragment;
import com.jalreria.erp.ui.fragment.MemberPredictionDetailFragment;
import com.jalreria.erp.ui.fragment.MemberPredictionFragment;
import com.jalreria.erp.ui.fragment.MemberScoreDetailFragment;
import com.jalreria.erp.ui.fragment.MemberScoreFragment;
import com.jalreria.erp.ui.fragment.MemberTransactionRecordsFragment;
import com.jalreria.erp.ui.fragment.MemberZeroFragment;
import com.jalreria.erp.ui.fragment.MetalClassAddFragment;
import com.jalreria.erp.ui.fragment.MetalClassFragment;
import com.jalreria.erp.ui.fragment.ModifyGoodsPriceFragment;
import com.jalreria.erp.ui.fragment.ModifyOldGoodsPriceFragment;
import com.jalreria.erp.ui.fragment.OldMaterialMainFragment;
import com.jalreria.erp.ui.fragment.OldReportDetailDetailFragment;
import com.jalreria.erp.ui.fragment.OldReportDetailFragment;
import com.jalreria.erp.ui.fragment.OrderManagementFragment;
import com.jalreria.erp.ui.fragment.OtherAllocationBillAddFragment;
import com.jalreria.erp.ui.fragment.OtherAllocationBillFragment;
import com.jalreria.erp.ui.fragment.OtherAllocationBillSelectFragment;
import com.jalreria.erp.ui.fragment.OtherBrandAddFragment;
import com.jalreria.erp.ui.fragment.OtherBrandClassFragment;
import com.jalreria.erp.ui.fragment.OtherBrandListFragment;
import com.jalreria.erp.ui.fragment.OutMaterialMainFragment;
import com.jalreria.erp.ui.fragment.OutMaterialRecordFragment;
import com.jalreria.erp.ui.fragment.PayMaterialMainBranchFragment;
import com.jalreria.erp.ui.fragment.PayMaterialMainPeopleFragment;
import com.jalreria.erp.ui.fragment.PayMaterialRecordFragment;
import com.jalreria.erp.ui.fragment.PieceChangeFragment;
import com.jalreria.erp.ui.fragment.PolicyCreditAddFragment;
import com.jalreria.erp.ui.fragment.PolicyCreditFragment;
import com.jalreria.erp.ui.fragment.PolicyDiscountAddFragment;
import com.jalreria.erp.ui.fragment.PolicyDiscountFragment;
import com.jalreria.erp.ui.fragment.PositionAddFragment;
import com.jalreria.erp.ui.fragment.PositionMangementFragment;
import com.jalreria.erp.ui.fragment.PrepaidDetailsFragment;
import com.jalreria.erp.ui.fragment.PriceLabelAddFragment;
import com.jalreria.erp.ui.fragment.PriceLabelFragment;
import com.jalreria.erp.ui.fragment.PriceTypeFragment;
import com.jalreria.erp.ui.fragment.PrintInfoFragment;
import com.jalreria.erp.ui.fragment.PrintSetFragment;
import com.jalreria.erp.ui.fragment.PrintSetFragment2;
import com.jalreria.erp.ui.fragment.PrintSetFragment3;
import com.jalreria.erp.ui.fragment.PrintTemplateChangeFragment;
import com.jalreria.erp.ui.fragment.PrintTemplateListFragment;
import com.jalreria.erp.ui.fragment.PrintTemplatePapaerFragment;
import com.jalreria.erp.ui.fragment.PrintTemplatePaperDetailFragment;
import com.jalreria.erp.ui.fragment.PrintTemplateParamsFragment;
import com.jalreria.erp.ui.fragment.PrintTemplateStyleFragment;
import com.jalreria.erp.ui.fragment.ProductTypeDetailFragment;
import com.jalreria.erp.ui.fragment.ProductTypeFragment;
import com.jalreria.erp.ui.fragment.ProductsBrandAddFragment;
import com.jalreria.erp.ui.fragment.ProductsBrandFragment;
import com.jalreria.erp.ui.fragment.PromotionPolicyAddFragment;
import com.jalreria.erp.ui.fragment.PromotionPolicyAddSubFragment;
import com.jalreria.erp.ui.fragment.PromotionPolicyListFragment;
import com.jalreria.erp.ui.fragment.PurchaseAddFragment;
import com.jalreria.erp.ui.fragment.PurchaseBackAddFragment;
import com.jalreria.erp.ui.fragment.PurchaseBackFragment;
import com.jalreria.erp.ui.fragment.PurchaseFragment;
import com.jalreria.erp.ui.fragment.PurchaseSelectFragment;
import com.jalreria.erp.ui.fragment.RankingLatestFragment;
import com.jalreria.erp.ui.fragment.RankingPersonalFragment;
import com.jalreria.erp.ui.fragment.RankingProvinceFragment;
import com.jalreria.erp.ui.fragment.RechargePolicyAddFragment;
import com.jalreria.erp.ui.fragment.RechargePolicyAddSubFragment;
import com.jalreria.erp.ui.fragment.RechargePolicyListFragment;
import com.jalreria.erp.ui.fragment.RechargeRecordPolicyFragment;
import com.jalreria.erp.ui.fragment.ReclaimerMainFragment;
import com.jalreria.erp.ui.fragment.RecyclingOldMaterialDetailFragment;
import com.jalreria.erp.ui.fragment.RecyclingOldMaterialFragment;
import com.jalreria.erp.ui.fragment.RegisterCompanyFragment0;
import com.jalreria.erp.ui.fragment.RegisterCompanyFragment1;
import com.jalreria.erp.ui.fragment.RegisterCompanyFragment2;
import com.jalreria.erp.ui.fragment.RegisterCompanyFragment3;
import com.jalreria.erp.ui.fragment.RegisterCompanyFragment4;
import com.jalreria.erp.ui.fragment.RegisterCompanyFragment5;
import com.jalreria.erp.ui.fragment.RegisterEmployeeFragment;
import com.jalreria.erp.ui.fragment.RegisterEmployeeResultFragment;
import com.jalreria.erp.ui.fragment.ReportDetailFragment;
import com.jalreria.erp.ui.fragment.ReportEmployeeMonthlyFragment;
import com.jalreria.erp.ui.fragment.ReportGoodsCheckDetailFragment;
import com.jalreria.erp.ui.fragment.ReportGoodsCheckMainFragment;
import com.jalreria.erp.ui.fragment.ReportGoodsDeliverMainFragment;
import com.jalreria.erp.ui.fragment.ReportGoodsInStockMainFragment;
import com.jalreria.erp.ui.fragment.ReportGoodsOldByMaterialMainFragment;
import com.jalreria.erp.ui.fragment.ReportGoodsOutStockMainFragment;
import com.jalreria.erp.ui.fragment.ReportGoodsReceiptMainFragment;
import com.jalreria.erp.ui.fragment.ReportGoodsReturnTypeMainFragment;
import com.jalreria.erp.ui.fragment.ReportGoodsSaleTypeMainFragment;
import com.jalreria.erp.ui.fragment.ReportGoodsSalesRankingEmployeeFragment;
import com.jalreria.erp.ui.fragment.ReportGoodsSalesRankingMainFragment;
import com.jalreria.erp.ui.fragment.ReportGoodsSalesRankingShopFragment;
import com.jalreria.erp.ui.fragment.ReportGoodsStockTotalMainFragment;
import com.jalreria.erp.ui.fragment.ReportGoodsVipCountDetailFragment;
import com.jalreria.erp.ui.fragment.ReportGoodsVipCountFragment;
import com.jalreria.erp.ui.fragment.ReportGoodsWShopSaleFragment;
import com.jalreria.erp.ui.fragment.ReportLossAddFragment;
import com.jalreria.erp.ui.fragment.ReportLossFragment;
import com.jalreria.erp.ui.fragment.ReportMaterialTankFragment;
import com.jalreria.erp.ui.fragment.ReportMemberConsumptionFragment;
import com.jalreria.erp.ui.fragment.ReportOldReceiveRecordDetailFragment;
import com.jalreria.erp.ui.fragment.ReportOldReceiveRecordFragment;
import com.jalreria.erp.ui.fragment.ReportOtherGoodsFragment;
import com.jalreria.erp.ui.fragment.ReportOverFlowAddFragment;
import com.jalreria.erp.ui.fragment.ReportOverFlowFragment;
import com.jalreria.erp.ui.fragment.ReportSaleTimesFragment;
import com.jalreria.erp.ui.fragment.ReportServiceGoodsFragment;
import com.jalreria.erp.ui.fragment.ReportShopMonthlyFragment;
import com.jalreria.erp.ui.fragment.ReportShopSaleDetailFragment;
import com.jalreria.erp.ui.fragment.ReportStockSelectFragment;
import com.jalreria.erp.ui.fragment.ReportSumAllotErrorFragment;
import com.jalreria.erp.ui.fragment.ReportSumAllotFragment;
import com.jalreria.erp.ui.fragment.ReportToadyOldMaterialFragment;
import com.jalreria.erp.ui.fragment.ReserveDetailsFragment;
import com.jalreria.erp.ui.fragment.ReserveQueryDetailFragment;
import com.jalreria.erp.ui.fragment.ReserveQueryFragment;
import com.jalreria.erp.ui.fragment.RetailHandOverCashierFragment;
import com.jalreria.erp.ui.fragment.RetailHandOverCheckBrandFragment;
import com.jalreria.erp.ui.fragment.RetailHandOverCheckClassFragment;
import com.jalreria.erp.ui.fragment.RetailHandOverCheckDepotFragment;
import com.jalreria.erp.ui.fragment.RetailHandOverCheckStyleFragment;
import com.jalreria.erp.ui.fragment.RetailHandOverFragment;
import com.jalreria.erp.ui.fragment.RetailNewCreateGoodsFragment;
import com.jalreria.erp.ui.fragment.ReturnGoodsFragment;
import com.jalreria.erp.ui.fragment.ReturnTaskAddFragment;
import com.jalreria.erp.ui.fragment.ReturnTaskDetailFragment;
import com.jalreria.erp.ui.fragment.ReturnTaskRecordDetailFragment;
import com.jalreria.erp.ui.fragment.ReturnTaskRecordFragment;
import com.jalreria.erp.ui.fragment.SaleBasicFragment;
import com.jalreria.erp.ui.fragment.SaleDocumentsDetailFragment;
import com.jalreria.erp.ui.fragment.SaleDocumentsFragment;
import com.jalreria.erp.ui.fragment.SearchConditionFragment;
import com.jalreria.erp.ui.fragment.SearchDiamondFragment;
import com.jalreria.erp.ui.fragment.SearchDiamondResultFragment;
import com.jalreria.erp.ui.fragment.SearchMainFragment;
import com.jalreria.erp.ui.fragment.SecurityLogFragment;
import com.jalreria.erp.ui.fragment.SelectGoodsDetailFragment;
import com.jalreria.erp.ui.fragment.SelectGoodsDiscoveryFragment;
import com.jalreria.erp.ui.fragment.SelectGoodsReserverAddFragment;
import com.jalreria.erp.ui.fragment.SelectGoodsUpdateFragment;
import com.jalreria.erp.ui.fragment.ServiceGoodsAddFragment;
import com.jalreria.erp.ui.fragment.ServiceGoodsFragment;
import com.jalreria.erp.ui.fragment.ServiceGoodsListFragment;
import com.jalreria.erp.ui.fragment.ServiceGoodsQualityAddFragment;
import com.jalreria.erp.ui.fragment.ServiceGoodsQualityListFragment;
import com.jalreria.erp.ui.fragment.ServiceModifyGoodsPriceFragment;
import com.jalreria.erp.ui.fragment.SetGoldAndLaborGoldAdd2Fragment;
import com.jalreria.erp.ui.fragment.SetGoldAndLaborGoldAddFragment;
import com.jalreria.erp.ui.fragment.SetGoldAndLaborGoldUpdateFragment;
import com.jalreria.erp.ui.fragment.SetGoldAndLaborLaborAdd2Fragment;
import com.jalreria.erp.ui.fragment.SetGoldAndLaborLaborAddFragment;
import com.jalreria.erp.ui.fragment.SetGoldAndLaborLaborUpdateFragment;
import com.jalreria.erp.ui.fragment.SetGoldMainFragment;
import com.jalreria.erp.ui.fragment.SetGoldPriceLatestFragment;
import com.jalreria.erp.ui.fragment.SetLaborMainFragment;
import com.jalreria.erp.ui.fragment.SetRangeSet;
import com.jalreria.erp.ui.fragment.SetUserFragment;
import com.jalreria.erp.ui.fragment.ShopCostAddFragment;
import com.jalreria.erp.ui.fragment.ShopCostAudit2Fragment;
import com.jalreria.erp.ui.fragment.ShopCostAuditFragment;
import com.jalreria.erp.ui.fragment.ShopCostMainFragment;
import com.jalreria.erp.ui.fragment.ShopCostRecordFragment;
import com.jalreria.erp.ui.fragment.ShopMemoAddFragment;
import com.jalreria.erp.ui.fragment.ShopMemoFragment;
import com.jalreria.erp.ui.fragment.ShopReplenishmentFragment;
import com.jalreria.erp.ui.fragment.ShopReplenishmentOrdersRecordFragment;
import com.jalreria.erp.ui.fragment.ShopSelectGoodsDetailFragment;
import com.jalreria.erp.ui.fragment.ShopSelectGoodsMainFragment;
import com.jalreria.erp.ui.fragment.ShopSelectGoodsRecordFragment;
import com.jalreria.erp.ui.fragment.ShopTraderDetailFragment;
import com.jalreria.erp.ui.fragment.ShopTraderFragment;
import com.jalreria.erp.ui.fragment.SignApplicationFragment;
import com.jalreria.erp.ui.fragment.SignApplicationRecordFragment;
import com.jalreria.erp.ui.fragment.SmsExerciseFragment;
import com.jalreria.erp.ui.fragment.SmsMainFragment;
import com.jalreria.erp.ui.fragment.SmsTaskFragment;
import com.jalreria.erp.ui.fragment.SmsTemplateAddFragment;
import com.jalreria.erp.ui.fragment.SmsTemplateConfigFragment;
import com.jalreria.erp.ui.fragment.SmsTemplateListFragment;
import com.jalreria.erp.ui.fragment.SmsTemplateMainFragment;
import com.jalreria.erp.ui.fragment.SmsTypeListFragment;
import com.jalreria.erp.ui.fragment.StyleClassAddFragment;
import com.jalreria.erp.ui.fragment.StyleClassFragment;
import com.jalreria.erp.ui.fragment.TodayGoldMoneyFragment;
import com.jalreria.erp.ui.fragment.TotalShopReplenishmentFragment;
import com.jalreria.erp.ui.fragment.TotalShopReplenishmentRecordDetailFragment;
import com.jalreria.erp.ui.fragment.TotalShopReplenishmentRecordFragment;
import com.jalreria.erp.ui.fragment.TotalShopReplenishmentSaveFragment;
import com.jalreria.erp.ui.fragment.TrackGoodsFragment;
import com.jalreria.erp.ui.fragment.TransactionRecordsFragment;
import com.jalreria.erp.ui.fragment.UnpaidDetailsFragment;
import com.jalreria.erp.ui.fragment.UserModifyNumberFragment;
import com.jalreria.erp.ui.fragment.UserModifyPasswordFragment;
import com.jalreria.erp.ui.fragment.VipAddFragment;
import com.jalreria.erp.ui.fragment.VipDetailFragment;
import com.jalreria.erp.ui.fragment.VipGradeDetailFragment;
import com.jalreria.erp.ui.fragment.VipGradeListFragment;
import com.jalreria.erp.ui.fragment.VipListFragment;
import com.jalreria.erp.ui.fragment.VipModifyPasswordFragment;
import com.jalreria.erp.ui.fragment.WebFragment;
import com.jalreria.erp.ui.fragment.WholesaleBargainingFragment;
import com.jalreria.erp.yx.BizEngineScanFragment;

/**
 * Only one instance is ever created, and it is held in a static field. Its two instance fields
 * therefore act as process-wide state: every caller that goes through getInstall reads and writes
 * the same action code and fragment reference. The switch in getFragmentByTag reads no fields, so
 * it gives the same kind of result whatever has been stored.
 */
public class FragmentUtil {
    /**
     * Stays null until the first getInstall call, and keeps the instance from then on. Nothing in
     * this class sets it back to null.
     */
    private static FragmentUtil mFragmentUtil = null;

    /**
     * Private, so code outside this class cannot call new FragmentUtil(). getInstall is the only
     * place shown that builds an instance, which keeps the fields below shared rather than
     * duplicated.
     */
    private FragmentUtil() {

    }

    /**
     * Builds the instance lazily. On the first call the field is null, so a new object is built
     * and stored. A second call finds it non-null and returns that same object. Every caller that
     * comes after the first one gets the same reference.
     */
    public static FragmentUtil getInstall() {
        // This null check decides whether to create. Once the field holds an instance, the branch
        // is skipped on every later call.
        if (mFragmentUtil == null) {
            mFragmentUtil = new FragmentUtil();
        }
        // Returns the cached instance. By this point the field is never null, because the branch
        // above fills it whenever it was empty.
        return mFragmentUtil;
    }

    /**
     * 记录的当前是做什么的Fragment
     */
    private int mCurrentAction = -1;

    /**
     * 记录的当前是Fragment
     */
    private BaseFragment mBaseFragment = null;

    /**
     * Returns the last value passed to setCurrentFragmentAction, or -1 if nothing has been set
     * yet. No case label in getFragmentByTag is -1, so passing this initial value straight to that
     * method falls to the default branch and gives a bare Fragment.
     */
    public int getCurrentFragmentAction() {
        return mCurrentAction;
    }

    /**
     * Stores the value exactly as given, with no range or membership check against the switch
     * labels. Each call overwrites the previous value, so the last writer wins for every reader of
     * the shared instance.
     */
    public void setCurrentFragmentAction(int currentFragmentAction) {
        mCurrentAction = currentFragmentAction;
    }

    /**
     * Returns whatever was last stored, and null until a BaseFragment has been set. Callers must
     * allow for null before they call methods on the result.
     */
    public BaseFragment getCurrentFragment() {
        return mBaseFragment;
    }

    /**
     * Overwrites the single shared reference and accepts null. The fragment stays reachable
     * through the static instance until it is replaced or cleared by passing null.
     */
    public void setCurrentFragment(BaseFragment baseFragment) {
        mBaseFragment = baseFragment;
    }

    /**
     * Every call builds a fresh object; no instance is cached or reused. Two calls with tag 87
     * return two distinct HomeRetailGoodsFragment objects that compare unequal with ==. The result
     * is never null: an unmatched tag builds a plain Fragment. The declared return type is
     * Fragment, not BaseFragment. A caller that casts the result to BaseFragment gets a
     * ClassCastException for an unmatched tag, because a plain Fragment is not a BaseFragment.
     */
    public Fragment getFragmentByTag(int tag) {
        // Every branch, including default, assigns this variable before its break. That is why the
        // return below needs no initializer and can never hand back an unassigned or null value.
        Fragment fragment;
        // Java matches an int switch by value, not by where a label sits. This is why labels such
        // as 38 can come after 65564 and still match. Two case labels with the same value would
        // stop the class from compiling, so a new tag must be checked against every existing
        // label. Negative tags are allowed but match nothing here.
        switch (tag) {
            // Each case builds the fragment with its no-argument constructor and sets no arguments
            // Bundle. Any data the fragment needs must be supplied by the caller after this method
            // returns, for example with setArguments before the fragment is added.
            case 69:
                fragment = new VipGradeListFragment();
                break;
            case 70:
                fragment = new VipListFragment();
                break;
            case 12:
                fragment = new ProductTypeFragment();
                break;
            case 36:
                fragment = new PriceTypeFragment();
                break;
            case 61:
                fragment = new DepotFragment();
                break;
            case 67:
                fragment = new PromotionPolicyListFragment();
                break;
            case 83:
                fragment = new ShopTraderFragment();
                break;
            case 85:
                fragment = new ServiceGoodsFragment();
                break;
            case 87:
                fragment = new HomeRetailGoodsFragment();
                break;
            case 90:
                fragment = new CheckMainFragment();
                break;
            // Tags here are not dense or in steps. For example, 88 and 89 have no label between 87
            // and 90, so those values fall to default.
            case 116:
                fragment = new OldMaterialMainFragment();
                break;
            case 118:
                fragment = new ChangeGoodsPriceRecordFragment();
                break;
            // From 133 to 145 the labels run one after another without gaps. A tag anywhere in
            // that run gets a specific class rather than the default.
            case 133:
                fragment = new SetLaborMainFragment();
                break;
            case 134:
                fragment = new LabelPrintMainFragment();
                break;
            case 135:
                fragment = new CollectMoneyFragment();
                break;
            case 136:
                fragment = new RetailHandOverFragment();
                break;
            case 137:
                fragment = new PayMaterialMainBranchFragment();
                break;
            case 138:
                fragment = new PayMaterialMainPeopleFragment();
                break;
            case 139:
                fragment = new ReportGoodsInStockMainFragment();
                break;
            case 140:
                fragment = new ReportGoodsOutStockMainFragment();
                break;
            case 141:
                fragment = new ReportGoodsSaleTypeMainFragment();
                break;
            case 142:
                fragment = new ReportGoodsReturnTypeMainFragment();
                break;
            case 143:
                fragment = new ReportGoodsDeliverMainFragment();
                break;
            case 144:
                fragment = new ReportGoodsReceiptMainFragment();
                break;
            case 145:
                fragment = new ReportGoodsSalesRankingMainFragment();
                break;
            // There is no label for 146, which lies between 145 and 147. A call with 146 therefore
            // gets a plain Fragment. The same happens for 148, which lies between 147 and 149.
            case 147:
                fragment = new ReportGoodsStockTotalMainFragment();
                break;
            case 149:
                fragment = new SaleDocumentsFragment();
                break;
            case 182:
                fragment = new InitSystemMainFragment();
                break;
            case 184:
                fragment = new EmployeeRechargeRecordFragment();
                break;
            case 185:
                fragment = new GoodMemberFragment();
                break;
            case 186:
                fragment = new ApplePaymentFragment();
                break;
            case 187:
                fragment = new HomePageTopFragment();
                break;
            case 188:
                fragment = new OrderManagementFragment();
                break;
            case 189:
                fragment = new BrowseCountFragment();
                break;
            case 192:
                fragment = new ElectronicWarrantyFragment();
                break;
            case 193:
                fragment = new ReportGoodsWShopSaleFragment();
                break;
            case 194:
                fragment = new MemberPredictionFragment();
                break;
            case 196:
                fragment = new DisplayMyDisplayFragment();
                break;
            case 197:
                fragment = new DisplayMyWantMakeFragment();
                break;
            case 198:
                fragment = new ExhibitionSelectGoodsListFragment();
                break;
            case 199:
                fragment = new DisplayStrollFragment();
                break;
            case 200:
                fragment = new DisplayInFormationFragment();
                break;
            case 201:
                fragment = new ShopSelectGoodsMainFragment();
                break;
            case 204:
                fragment = new ReserveQueryFragment();
                break;
            case 205:
                fragment = new MemberScoreFragment();
                break;
            case 211:
                fragment = new DeliverGoodsFragment();
                break;
            case 212:
                fragment = new ShopCostMainFragment();
                break;
            case 214:
                fragment = new RechargeRecordPolicyFragment();
                break;
            case 215:
                fragment = new RechargePolicyListFragment();
                break;
            case 216:
                fragment = new HandOverGoodsFragment();
                break;
            case 217:
                fragment = new HomeAdvertisementFragment();
                break;
            case 218:
                fragment = new HomeGoodsFragment();
                break;
            case 222:
                fragment = new BigDataMainFragment();
                break;
            case 223:
                fragment = new BusinessAccountFragment();
                break;
            // Between 223 and 292 no tag has a label, so any value in that range, such as 250,
            // goes to the default branch.
            case 292:
                fragment = new WebFragment();
                break;
            case 313:
                fragment = new BarcodePrintFragment();
                break;
            // Labels from 513 onward form their own numeric block. There are gaps inside it: 519,
            // 522 to 527 and 538 to 544 have no case.
            case 513:
                fragment = new ForgetPasswordFragment();
                break;
            case 514:
                fragment = new PositionAddFragment();
                break;
            case 515:
                fragment = new AuthorizeManagementFragment();
                break;
            case 516:
                fragment = new BranchAddFragment();
                break;
            case 517:
                fragment = new ShopMemoAddFragment();
                break;
            case 518:
                fragment = new ShopTraderDetailFragment();
                break;
            case 520:
                fragment = new EndGoodsCheckMainChooseFragment();
                break;
            case 521:
                fragment = new EndGoodsCheckErrorFragment();
                break;
            case 528:
                fragment = new EndGoodsCheckDetailFragment();
                break;
            case 529:
                fragment = new EndGoodsCheckDetailChooseFragment();
                break;
            case 530:
                fragment = new EndGoodsCheckInFragment();
                break;
            case 531:
                fragment = new PayMaterialRecordFragment();
                break;
            case 532:
                fragment = new MaterialTankFragment();
                break;
            case 533:
                fragment = new ModifyOldGoodsPriceFragment();
                break;
            case 534:
                fragment = new BuyBackGoodsJoinPictureFragment();
                break;
            case 535:
                fragment = new BuyBackGoodsTakePictureFragment();
                break;
            case 536:
                fragment = new ReportDetailFragment();
                break;
            case 537:
                fragment = new ModifyGoodsPriceFragment();
                break;
            case 545:
                fragment = new ReportGoodsCheckDetailFragment();
                break;
            case 546:
                fragment = new ReportGoodsSalesRankingShopFragment();
                break;
            case 547:
                fragment = new ReportGoodsSalesRankingEmployeeFragment();
                break;
            case 549:
                fragment = new SaleBasicFragment();
                break;
            case 550:
                fragment = new ReturnGoodsFragment();
                break;
            case 551:
                fragment = new TodayGoldMoneyFragment();
                break;
            case 552:
                fragment = new SearchConditionFragment();
                break;
            case 553:
                fragment = new ReclaimerMainFragment();
                break;
            case 554:
                fragment = new DepositStockFragment();
                break;
            case 555:
                fragment = new DestoryBillFragment();
                break;
            // The 598 label builds PrintSetFragment, while PrintSetFragment2 is built at 904 and
            // PrintSetFragment3 at 1416. The digit in a class name does not match how close its
            // tags are.
            case 556:
                fragment = new SelectGoodsUpdateFragment();
                break;
            case 557:
                fragment = new GoodsReserveFragment();
                break;
            case 558:
                fragment = new ServiceGoodsListFragment();
                break;
            case 559:
                fragment = new GiftGoodsListFragment();
                break;
            case 561:
                fragment = new RetailHandOverCheckClassFragment();
                break;
            case 562:
                fragment = new RetailHandOverCheckStyleFragment();
                break;
            case 564:
                fragment = new RecyclingOldMaterialFragment();
                break;
            case 565:
                fragment = new AllocationBillNewFragment();
                break;
            case 566:
                fragment = new AllocationBillSendFragment();
                break;
            case 567:
                fragment = new AllocationBillReceiveFragment();
                break;
            case 568:
                fragment = new AllocationRecordFragment();
                break;
            case 569:
                fragment = new AllocationDetailFragment();
                break;
            case 570:
                fragment = new CheckChooseConditionFragment();
                break;
            case 572:
                fragment = new CheckHandleFragment();
                break;
            case 573:
                fragment = new CheckErrorDataFragment();
                break;
            case 574:
                fragment = new CheckRecordFragment();
                break;
            case 575:
                fragment = new CheckRecordDetailFragment();
                break;
            case 577:
                fragment = new CollectMoneyBillFragment();
                break;
            case 578:
                fragment = new ProductTypeDetailFragment();
                break;
            case 579:
                fragment = new BasicDataFragment();
                break;
            case 581:
                fragment = new SearchDiamondResultFragment();
                break;
            case 582:
                fragment = new RecyclingOldMaterialDetailFragment();
                break;
            case 586:
                fragment = new EndGoodsCheckViewFragment();
                break;
            case 588:
                fragment = new DocuementsBillFragment();
                break;
            case 589:
                fragment = new BuyBackGoodsChangeNewFragment();
                break;
            case 591:
                fragment = new RetailHandOverCheckBrandFragment();
                break;
            case 593:
                fragment = new GuadanDetailsFragment();
                break;
            case 594:
                fragment = new PrepaidDetailsFragment();
                break;
            case 595:
                fragment = new UnpaidDetailsFragment();
                break;
            case 596:
                fragment = new DetailedDetailsFragment();
                break;
            case 597:
                fragment = new PrintInfoFragment();
                break;
            case 598:
                fragment = new PrintSetFragment();
                break;
            // The gold and labor add and update classes sit on 599, 600, 601, 608, 609 and 610.
            // The tags 603 to 607 between them have no label.
            case 599:
                fragment = new SetGoldAndLaborGoldAddFragment();
                break;
            case 600:
                fragment = new SetGoldAndLaborLaborAddFragment();
                break;
            case 601:
                fragment = new SetGoldAndLaborGoldAdd2Fragment();
                break;
            case 602:
                fragment = new ReserveDetailsFragment();
                break;
            case 608:
                fragment = new SetGoldAndLaborLaborAdd2Fragment();
                break;
            case 609:
                fragment = new SetGoldAndLaborGoldUpdateFragment();
                break;
            case 610:
                fragment = new SetGoldAndLaborLaborUpdateFragment();
                break;
            case 611:
                fragment = new OutMaterialRecordFragment();
                break;
            case 613:
                fragment = new ChangeGoodsPriceMainFragment();
                break;
            case 614:
                fragment = new ChangeGoodsPriceBranchFragment();
                break;
            case 615:
                fragment = new ChangeGoodsPriceSetFragment();
                break;
            case 616:
                fragment = new ChangeGoodsPriceRecordDetailFragment();
                break;
            case 624:
                fragment = new VipAddFragment();
                break;
            case 625:
                fragment = new VipDetailFragment();
                break;
            case 628:
                fragment = new VipModifyPasswordFragment();
                break;
            case 630:
                fragment = new VipGradeDetailFragment();
                break;
            case 631:
                fragment = new LabelPrintFragment();
                break;
            case 632:
                fragment = new LabelPrintLoadFragment();
                break;
            case 633:
                fragment = new SmsTaskFragment();
                break;
            case 640:
                fragment = new SmsExerciseFragment();
                break;
            case 641:
                fragment = new SmsTemplateMainFragment();
                break;
            case 642:
                fragment = new SmsTemplateListFragment();
                break;
            case 643:
                fragment = new SmsTypeListFragment();
                break;
            case 644:
                fragment = new SmsTemplateAddFragment();
                break;
            case 645:
                fragment = new InitBaseInfoMaterialFragment();
                break;
            case 646:
                fragment = new InitBaseInfoCompanyFragment();
                break;
            case 647:
                fragment = new InitBaseInfoOtherFragment();
                break;
            case 648:
                fragment = new DepotAddFragment();
                break;
            case 649:
                fragment = new PriceLabelAddFragment();
                break;
            case 656:
                fragment = new GemClassAddFragment();
                break;
            case 657:
                fragment = new StyleClassAddFragment();
                break;
            case 658:
                fragment = new ProductsBrandAddFragment();
                break;
            case 659:
                fragment = new MetalClassAddFragment();
                break;
            case 660:
                fragment = new PieceChangeFragment();
                break;
            case 661:
                fragment = new TransactionRecordsFragment();
                break;
            case 662:
                fragment = new InitBaseInfoBrandFragment();
                break;
            case 663:
                fragment = new SaleDocumentsDetailFragment();
                break;
            case 664:
                fragment = new SearchMainFragment();
                break;
            case 665:
                fragment = new SearchDiamondFragment();
                break;
            // Here the labels jump from 665 to 768. Tags 666 to 767 all build a plain Fragment.
            case 768:
                fragment = new EmployeeAddFragment();
                break;
            case 769:
                fragment = new SetUserFragment();
                break;
            case 770:
                fragment = new UserModifyPasswordFragment();
                break;
            case 771:
                fragment = new AboutFragment();
                break;
            case 801:
                fragment = new ReportGoodsVipCountDetailFragment();
                break;
            case 802:
                fragment = new PrintTemplateChangeFragment();
                break;
            case 803:
                fragment = new PrintTemplateStyleFragment();
                break;
            case 804:
                fragment = new PrintTemplatePapaerFragment();
                break;
            case 805:
                fragment = new PrintTemplatePaperDetailFragment();
                break;
            case 807:
                fragment = new FailureReportFragment();
                break;
            case 809:
                fragment = new WholesaleBargainingFragment();
                break;
            case 817:
                fragment = new ShopReplenishmentOrdersRecordFragment();
                break;
            case 818:
                fragment = new UserModifyNumberFragment();
                break;
            case 820:
                fragment = new TotalShopReplenishmentRecordFragment();
                break;
            case 821:
                fragment = new TotalShopReplenishmentRecordDetailFragment();
                break;
            case 822:
                fragment = new TotalShopReplenishmentSaveFragment();
                break;
            case 823:
                fragment = new OtherBrandClassFragment();
                break;
            case 824:
                fragment = new OtherBrandAddFragment();
                break;
            case 825:
                fragment = new ServiceGoodsQualityAddFragment();
                break;
            case 826:
                fragment = new ServiceGoodsAddFragment();
                break;
            case 827:
                fragment = new PurchaseAddFragment();
                break;
            case 828:
                fragment = new PurchaseSelectFragment();
                break;
            case 832:
                fragment = new ServiceModifyGoodsPriceFragment();
                break;
            case 833:
                fragment = new GiftModifyGoodsPriceFragment();
                break;
            case 834:
                fragment = new ServiceGoodsQualityListFragment();
                break;
            case 835:
                fragment = new OtherAllocationBillAddFragment();
                break;
            case 836:
                fragment = new OtherAllocationBillSelectFragment();
                break;
            case 837:
                fragment = new ReportServiceGoodsFragment();
                break;
            case 838:
                fragment = new ReportOtherGoodsFragment();
                break;
            case 839:
                fragment = new ReportSumAllotFragment();
                break;
            case 840:
                fragment = new ReportSumAllotErrorFragment();
                break;
            case 841:
                fragment = new RetailNewCreateGoodsFragment();
                break;
            case 848:
                fragment = new PrintTemplateParamsFragment();
                break;
            // 904 is the only label between 848 and 1025. Values such as 900 or 1000 fall to
            // default.
            case 904:
                fragment = new PrintSetFragment2();
                break;
            case 1025:
                fragment = new HandOverHistoryDetailFragment();
                break;
            case 1280:
                fragment = new AllocationBillBatchFragment();
                break;
            case 1281:
                fragment = new MemberTransactionRecordsFragment();
                break;
            case 1282:
                fragment = new ReturnTaskRecordFragment();
                break;
            case 1283:
                fragment = new ReturnTaskAddFragment();
                break;
            case 1284:
                fragment = new ReturnTaskRecordDetailFragment();
                break;
            case 1285:
                fragment = new PurchaseBackAddFragment();
                break;
            case 1286:
                fragment = new ReportOldReceiveRecordDetailFragment();
                break;
            case 1288:
                fragment = new SignApplicationFragment();
                break;
            case 1289:
                fragment = new SignApplicationRecordFragment();
                break;
            case 1290:
                fragment = new SmsTemplateConfigFragment();
                break;
            case 1291:
                fragment = new AuthorizeManagement1Fragment();
                break;
            case 1292:
                fragment = new FeedbackFragment();
                break;
            case 1293:
                fragment = new JobDiscountAddFragment();
                break;
            case 1294:
                fragment = new JobDiscountAdd2Fragment();
                break;
            case 1295:
                fragment = new JobDiscountModifyFragment();
                break;
            case 1297:
                fragment = new EmployeeDiscountAddFragment();
                break;
            case 1298:
                fragment = new IntegralExchangeFragment();
                break;
            case 1299:
                fragment = new OldReportDetailDetailFragment();
                break;
            // IntegralZero2Fragment is on 1300, while IntegralZeroFragment is on 1365 and
            // IntegralZeroUpdateFragment is on 179. Their tags are far apart even though their
            // class names are alike.
            case 1300:
                fragment = new IntegralZero2Fragment();
                break;
            case 1301:
                fragment = new MemberZeroFragment();
                break;
            case 1302:
                fragment = new PolicyCreditFragment();
                break;
            case 1303:
                fragment = new PolicyCreditAddFragment();
                break;
            case 1304:
                fragment = new PolicyDiscountFragment();
                break;
            case 1305:
                fragment = new PolicyDiscountAddFragment();
                break;
            case 1312:
                fragment = new SelectGoodsDetailFragment();
                break;
            case 1318:
                fragment = new PromotionPolicyAddFragment();
                break;
            case 1319:
                fragment = new PromotionPolicyAddSubFragment();
                break;
            case 1320:
                fragment = new GoodMemberRecordFragment();
                break;
            case 1321:
                fragment = new ElectronicWarrantyDetailFragment();
                break;
            case 1322:
                fragment = new ReportOverFlowAddFragment();
                break;
            case 1323:
                fragment = new ReportLossAddFragment();
                break;
            case 1326:
                fragment = new CheckInScanFragment();
                break;
            case 1328:
                fragment = new MemberPredictionDetailFragment();
                break;
            case 1329:
                fragment = new DisplayCurrencyShareFragment();
                break;
            case 1330:
                fragment = new DisplayCardFragment();
                break;
            case 1331:
                fragment = new DisplayFollowDetailFragment();
                break;
            case 1332:
                fragment = new DisplayReserveRankingFragment();
                break;
            case 1333:
                fragment = new DisplayOrderCenterNewFragment();
                break;
            case 1334:
                fragment = new DisplayOrderStateFragment();
                break;
            case 1335:
                fragment = new DisplayOrderDetailNewFragment();
                break;
            case 1336:
                fragment = new ShopSelectGoodsDetailFragment();
                break;
            case 1337:
                fragment = new ShopSelectGoodsRecordFragment();
                break;
            case 1338:
                fragment = new ExhibitionSelectGoodsFocusFragment();
                break;
            case 1339:
                fragment = new ExhibitionSelectGoodsDistributionFragment();
                break;
            case 1340:
                fragment = new ExhibitionSelectGoodsReserverFragment();
                break;
            case 1342:
                fragment = new ExhibitionSelectGoodsReserverRecordFragment();
                break;
            case 1345:
                fragment = new MemberScoreDetailFragment();
                break;
            case 1346:
                fragment = new SelectGoodsReserverAddFragment();
                break;
            case 1347:
                fragment = new ReserveQueryDetailFragment();
                break;
            case 1348:
                fragment = new SelectGoodsDiscoveryFragment();
                break;
            case 1349:
                fragment = new ExhSelectGoodsReserverConsumeDetailFragment();
                break;
            case 1350:
                fragment = new ExhSelectGoodsReserverRecordShopDetailFragment();
                break;
            case 1351:
                fragment = new ExhSelectGoodsReserverRecordConsumeDetailFragment();
                break;
            case 1352:
                fragment = new LookGoodsFragment();
                break;
            case 1353:
                fragment = new ExhSendGoodsDetailFragment();
                break;
            case 1354:
                fragment = new ExhSendGoodsDetail2DepotFragment();
                break;
            case 1355:
                fragment = new ExhSendGoodsDetailListFragment();
                break;
            case 1356:
                fragment = new CheckInScanOnlineFragment();
                break;
            case 1360:
                fragment = new DisplayAddGirardFragment();
                break;
            case 1363:
                fragment = new ReturnTaskDetailFragment();
                break;
            case 1365:
                fragment = new IntegralZeroFragment();
                break;
            case 1366:
                fragment = new ShopCostRecordFragment();
                break;
            case 1367:
                // The two store cost classes on 1368 and 1369 follow 1366 and 1367 without a gap,
                // so the four tags 1366 to 1369 each build a different class.
                fragment = new ShopCostAddFragment();
                break;
            case 1368:
                // 未审核门店费用详情
                fragment = new ShopCostAuditFragment();
                break;
            case 1369:
                // 门店费用审核
                fragment = new ShopCostAudit2Fragment();
                break;
            case 1370:
                fragment = new RankingPersonalFragment();
                break;
            case 1371:
                fragment = new RankingLatestFragment();
                break;
            case 1372:
                fragment = new RechargePolicyAddSubFragment();
                break;
            case 1373:
                fragment = new RankingProvinceFragment();
                break;
            case 1374:
                fragment = new SetGoldPriceLatestFragment();
                break;
            case 1375:
                fragment = new CompanyBrowseDetailFragment();
                break;
            case 1376:
                fragment = new BusinessSituationFragment();
                break;
            case 1377:
                fragment = new FeedbackTaskDetailFragment();
                break;
            case 1378:
                fragment = new FeedbackNameListFragment();
                break;
            case 1379:
                fragment = new RetailHandOverCashierFragment();
                break;
            case 1380:
                fragment = new DevelopmentProcessFragment();
                break;
            case 1381:
                fragment = new DevelopmentProcessDetailFragment();
                break;
            case 1382:
                fragment = new RechargePolicyAddFragment();
                break;
            case 1383:
                fragment = new HomeAdvertisementDetailFragment();
                break;
            case 1385:
                fragment = new HomeSearchMainFragment();
                break;
            case 1386:
                fragment = new HomeSearchResultFragment();
                break;
            // This label builds a class imported from the ui.common package rather than
            // ui.fragment. The switch treats it like every other case, because the variable only
            // needs a Fragment subtype.
            case 1387:
                fragment = new RetailZxingFragment();
                break;
            case 1388:
                fragment = new HomeScanFragment();
                break;
            case 1391:
                fragment = new DisplayHotSaleRecommendFragment();
                break;
            case 1392:
                fragment = new HomeClassesFragment();
                break;
            case 1393:
                fragment = new BusinessPartersFragment();
                break;
            case 1394:
                fragment = new BusinessPartersDetailFragment();
                break;
            case 1395:
                fragment = new BrandsAccessionFragment();
                break;
            case 1396:
                fragment = new BrandsAccessionDetailFragment();
                break;
            case 1397:
                fragment = new HomeAdvertisementPushDetailFragment();
                break;
            case 1398:
                fragment = new HomeAdvertisementPushDetailPersonFragment();
                break;
            case 1399:
                fragment = new HomeLookHandleFragment();
                break;
            case 1401:
                fragment = new HomeLookRecordFragment();
                break;
            // RegisterCompanyFragment1 to RegisterCompanyFragment5 take the consecutive tags 1402
            // to 1406. RegisterCompanyFragment0 is at 1426, so the zero-numbered class has a
            // higher tag than the rest.
            case 1402:
                fragment = new RegisterCompanyFragment1();
                break;
            case 1403:
                fragment = new RegisterCompanyFragment2();
                break;
            case 1404:
                fragment = new RegisterCompanyFragment3();
                break;
            case 1405:
                fragment = new RegisterCompanyFragment4();
                break;
            case 1406:
                fragment = new RegisterCompanyFragment5();
                break;
            case 1408:
                fragment = new CheckInScanRecordFragment();
                break;
            case 1409:
                fragment = new AllocationBillScanFragment();
                break;
            case 1411:
                fragment = new BigDataVIPShopsAnalysisFragment();
                break;
            case 1412:
                fragment = new BigDataVIPShopAnalysisFragment();
                break;
            case 1413:
                fragment = new BigDataVIPShopAnalysisDetailFragment();
                break;
            case 1414:
                fragment = new BigDataVIPKpiRuleFragment();
                break;
            case 1415:
                fragment = new BigDataVIPDistributionFragment();
                break;
            case 1416:
                fragment = new PrintSetFragment3();
                break;
            case 1418:
                fragment = new BusinessAccountDetailListFragment();
                break;
            case 1419:
                fragment = new BusinessAccountWithdrawCashFragment();
                break;
            case 1420:
                fragment = new BusinessAccountBillMonthlyFragment();
                break;
            case 1421:
                fragment = new BusinessAccountBillDailyFragment();
                break;
            case 1422:
                fragment = new BusinessAccountBillDetailFragment();
                break;
            case 1423:
                fragment = new BusinessAccountBillDetailDetailFragment();
                break;
            case 1424:
                fragment = new RegisterEmployeeFragment();
                break;
            case 1425:
                fragment = new RegisterEmployeeResultFragment();
                break;
            case 1426:
                fragment = new RegisterCompanyFragment0();
                break;
            // This class is imported from the yx package. The assignment to a Fragment variable
            // compiles only because it is a Fragment subtype, which keeps it valid here.
            case 1429:
                fragment = new BizEngineScanFragment();
                break;
            // From this point the labels no longer increase steadily. 1638, 8961, 21281 and 65564
            // are single values with wide gaps around them.
            case 1638:
                fragment = new InitSystemFragment();
                break;
            // There is no range check before the switch. A large value such as 8961 matches only
            // if it is exactly equal, and neighbours such as 8960 or 8962 go to default.
            case 8961:
                fragment = new RetailHandOverCheckDepotFragment();
                break;
            case 21281:
                fragment = new DisplayCardNewFragment();
                break;
            // 65564 is the largest label. Anything larger, and any value near it without an exact
            // match, builds a plain Fragment.
            case 65564:
                fragment = new HomeMenuFragment();
                break;
            // The labels from here down to 180 are smaller than most of those above. Their
            // position after 65564 has no effect on matching, since a switch picks the equal label
            // wherever it appears.
            case 38:
                fragment = new GemClassFragment();
                break;
            case 39:
                fragment = new StyleClassFragment();
                break;
            case 40:
                fragment = new ProductsBrandFragment();
                break;
            case 48:
                fragment = new AllocationMainFragment();
                break;
            case 49:
                fragment = new ReportStockSelectFragment();
                break;
            case 50:
                fragment = new TrackGoodsFragment();
                break;
            case 51:
                fragment = new ReportLossFragment();
                break;
            case 52:
                fragment = new ReportOverFlowFragment();
                break;
            // 53 and 54 have no label between 52 and 55. Those tags fall to default.
            case 55:
                fragment = new BranchFragment();
                break;
            case 56:
                fragment = new PositionMangementFragment();
                break;
            case 57:
                fragment = new EmployeeManagementFragment();
                break;
            case 58:
                fragment = new SetGoldMainFragment();
                break;
            case 59:
                fragment = new PrintTemplateListFragment();
                break;
            case 123:
                fragment = new MetalClassFragment();
                break;
            case 124:
                fragment = new EmployeeDiscountFragment();
                break;
            case 125:
                fragment = new JobDiscountFragment();
                break;
            case 126:
                fragment = new PriceLabelFragment();
                break;
            case 127:
                fragment = new EndGoodsCheckMainFragment();
                break;
            case 128:
                fragment = new ShopMemoFragment();
                break;
            case 151:
                fragment = new ReportToadyOldMaterialFragment();
                break;
            case 152:
                fragment = new HandOverHistoryFragment();
                break;
            case 153:
                fragment = new ReportEmployeeMonthlyFragment();
                break;
            case 154:
                fragment = new ReportGoodsOldByMaterialMainFragment();
                break;
            case 155:
                fragment = new ReportShopMonthlyFragment();
                break;
            // Tags 151 to 180 are mostly consecutive, but 157, 162 and 167 have no label, so those
            // three values give a plain Fragment.
            case 156:
                fragment = new OutMaterialMainFragment();
                break;
            case 158:
                fragment = new ReportGoodsCheckMainFragment();
                break;
            case 159:
                fragment = new SmsMainFragment();
                break;
            case 160:
                fragment = new BarcodePrintMainFragment();
                break;
            case 161:
                fragment = new ReportGoodsVipCountFragment();
                break;
            case 163:
                fragment = new SecurityLogFragment();
                break;
            case 164:
                fragment = new TotalShopReplenishmentFragment();
                break;
            case 165:
                fragment = new ShopReplenishmentFragment();
                break;
            case 166:
                fragment = new OtherBrandListFragment();
                break;
            case 168:
                fragment = new PurchaseFragment();
                break;
            case 169:
                fragment = new OtherAllocationBillFragment();
                break;
            case 170:
                fragment = new ReportShopSaleDetailFragment();
                break;
            case 171:
                fragment = new ReportMemberConsumptionFragment();
                break;
            case 172:
                fragment = new ReportSaleTimesFragment();
                break;
            case 173:
                fragment = new FeedbackTaskListFragment();
                break;
            case 174:
                fragment = new OldReportDetailFragment();
                break;
            case 175:
                fragment = new ReportOldReceiveRecordFragment();
                break;
            case 176:
                fragment = new PurchaseBackFragment();
                break;
            case 177:
                fragment = new ManageRuleFragment();
                break;
            case 178:
                fragment = new ReportMaterialTankFragment();
                break;
            case 179:
                fragment = new IntegralZeroUpdateFragment();
                break;
            // The class name lacks the Fragment suffix. Because it is assigned to a Fragment
            // variable, the compiler already requires it to be a Fragment subtype.
            case 180:
                fragment = new SetRangeSet();
                break;
            // Reached for any tag with no label, including 0, negative numbers, the initial -1
            // action code and gaps such as 146. The result is an android.support.v4.app.Fragment
            // instance, whose default onCreateView returns no view, so showing it gives an empty
            // area.
            default:
                fragment = new Fragment();
                break;
        }
        // Returns the object built in whichever branch ran. It is a new instance on every call and
        // never null.
        return fragment;
    }
}
