/*
 * Shows the detail of one old-material record as a list with piece and weight totals, choosing one
 * of three queries from the deportType argument. onCreateView reads billId and deportType,
 * inflates the view once, sets mHttpType and sends a request, and onUploadFinish switches on
 * mHttpType to pick the parser. Each parser turns the JSON into PayMaterialMainDetailVO rows in
 * mListDataDetailWeight, the list the adapter draws, puts header rows before the by-weight and
 * by-piece sections, and adds to mTotalNumber and mTotalWeight. For deportType "1" the store
 * handover result is parsed first and then the old-material query is chained, and its rows are
 * appended after the first set. Picture taps open an image viewer through a permission-checking
 * aspect.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ReportOldReceiveRecordDetailAdapter;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.OldGoodsVO;
import com.jalreria.erp.vo.OutMaterialRecordWindowVO;
import com.jalreria.erp.vo.PayMaterialMainDetailVO;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Acts as the adapter's listener, so picture taps on a row come back to onPictureClick.
 */
public class ReportOldReceiveRecordDetailFragment extends BaseFragment implements ReportOldReceiveRecordDetailAdapter.IReportOldReceiveRecordDetailAdapterListener {

    protected MyTitleTextView mTvTitleTotalNum;
    protected MyTitleTextView mTvTitleTotalWeight;

    private ListView mListViewDetailWeight;
    private ReportOldReceiveRecordDetailAdapter mAdapterDetailWeight;
    /**
     * Backing list handed to the adapter in initViews; handlers clear and refill it in place and
     * then call notifyDataSetChanged, so it must stay the same instance.
     */
    private ArrayList<PayMaterialMainDetailVO> mListDataDetailWeight = new ArrayList<>();

    /**
     * Which request was sent last; it is set just before each request so that onUploadFinish can
     * send the single response callback to the matching parser.
     */
    private int mHttpType;

    private String mHandleId;

    /**
     * Running totals shown in the title views; this class only ever adds to them, so for
     * deportType "1" the weight from the store handover rows and from the old-material rows add
     * together.
     */
    private double mTotalNumber;
    private double mTotalWeight;
    /**
     * Selects the query and the title: "0" is old-material handover, "1" is store handover
     * followed by old material, and "2" is outbound old material; any other value sends no
     * request.
     */
    private String deportType;

    static {
        // Builds the static join-point descriptor when the class loads, before any call to
        // openImageLookActivity can need it.
        preClinit();
    }

    private static final int HTTP_MATERIAL_OLD = 4; //请求旧料信息

    private static final int HTTP_MATERIAL_MAT = 7; //查询门店交料明细

    private static final int HTTP_MATERIAL_OUT = 8; //查询旧料出库明细


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read on every call, even when the view is reused, so deportType is set for
        // getName.
        Bundle intent=getArguments();
        if (intent!=null){
            if (intent.containsKey("billId")){
                mHandleId=intent.getString("billId");
            }
            if (intent.containsKey("deportType")){
                deportType=intent.getString("deportType");
            }
        }
        // The view is inflated, wired and queried only the first time; later calls return the
        // cached view without loading the data again.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_report_old_receive_record_detail, container, false);

            initViews();
            //旧料交班明细
            //门店交料明细
            //旧料出库明细
            if ("0".equals(deportType)){
                queryMaterialOld();
            }else if ("1".equals(deportType)){
                mHttpType = HTTP_MATERIAL_MAT;
                // Path suffix for the request: billId "B100" gives "/B100/mat", because
                // File.separator is "/" on Android.
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(File.separator)
                        .append(mHandleId)
                        .append(File.separator)
                        .append("mat");
                mBaseFragmentActivity.request("", UrlType.PAY_MATERIAL_HISTORY_LISTS, "数据加载中...", stringBuffer);
            }else if ("2".equals(deportType)){
                mHttpType = HTTP_MATERIAL_OUT;
                StringBuffer stringBuffer = new StringBuffer();
                // Gives "/B100" for billId "B100"; unlike type "1", no "mat" segment is added.
                stringBuffer.append(File.separator)
                        .append(mHandleId);
                mBaseFragmentActivity.request("", UrlType.OUT_MATERIAL_HISTORY_LISTS,"查询中...", stringBuffer);
            }
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * Sets mHttpType before the request so the response goes to httpMaterialOld; called directly
     * for type "0" and chained from httpMaterialMat for type "1".
     */
    private void queryMaterialOld(){
        mHttpType = HTTP_MATERIAL_OLD;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(File.separator)
                .append(mHandleId);
        mBaseFragmentActivity.request("", UrlType.PAY_MATERIAL_HISTORY_LISTS, "数据加载中...", stringBuffer);
    }

    private void initViews() {
        mListViewDetailWeight = (ListView) mView.findViewById(R.id.list);
        mAdapterDetailWeight = new ReportOldReceiveRecordDetailAdapter(mBaseFragmentActivity, mListDataDetailWeight, this);
        mListViewDetailWeight.setAdapter(mAdapterDetailWeight);

        mTvTitleTotalNum = (MyTitleTextView) mView.findViewById(R.id.tvTotalNum);
        mTvTitleTotalWeight = (MyTitleTextView) mView.findViewById(R.id.tvTotalWeight);
    }

    @Override
    protected int getAction() {
        return 1286;
    }

    @Override
    protected String getName() {
        // Any value other than "0" or "1", including null when the argument is missing, gets the
        // outbound title.
        if ("0".equals(deportType)){
            return "旧料交班明细";
        }else if ("1".equals(deportType)){
            return "门店交料明细";
        }else return "旧料出库明细";

    }

    @Override
    public void onUploadFinish(String result) {
        // The default branch ignores a response while mHttpType still has its initial value 0,
        // which none of the three constants match.
        switch (mHttpType) {
            case HTTP_MATERIAL_MAT:
                httpMaterialMat(result);
                break;
            case HTTP_MATERIAL_OLD:
                httpMaterialOld(result);
                break;
            case HTTP_MATERIAL_OUT:
                httpMaterialOut(result);
                break;
            default:
                break;
        }
    }
    //门店交料明细
    private void httpMaterialMat(String result){
        // Parsed into the private ResponseBranchVO, of which only material_aliases and weight are
        // read.
        Type type = new TypeToken<List<ResponseBranchVO>>(){}.getType();
        List<ResponseBranchVO> suppliers = (List<ResponseBranchVO>) JsonUtils.fromJson(result,type);
        mListDataDetailWeight.clear();
        if (suppliers != null) {
            // The "按重" (by weight) header is added only when there is at least one row, so an
            // empty response shows no header.
            if (suppliers.size() > 0) {
                PayMaterialMainDetailVO titlePopularGoodsVO = new PayMaterialMainDetailVO();
                titlePopularGoodsVO.setOld_name("按重");
                mListDataDetailWeight.add(titlePopularGoodsVO);
            }


            for (ResponseBranchVO supplier : suppliers) {
                PayMaterialMainDetailVO goodsVOStar = new PayMaterialMainDetailVO();
                // Every store handover row is by weight in grams; the weight string is shown as
                // received and parsed only for the total.
                goodsVOStar.setOld_sale_mode("1");
                goodsVOStar.setOld_name(supplier.getMaterial_aliases());
                goodsVOStar.setOld_weight(supplier.getWeight());
                goodsVOStar.setOld_weight_unit("g");
                mListDataDetailWeight.add(goodsVOStar);

                mTotalWeight += OtherUtil.parseDouble(supplier.getWeight());

            }
        }

        mAdapterDetailWeight.notifyDataSetChanged();
        // Chains the old-material query; because deportType is "1", httpMaterialOld appends its
        // rows after these instead of clearing them, and the title totals are set there after both
        // parts have been summed.
        queryMaterialOld();
    }
    /**
     * 旧料出库明细
     * @param result JsonArray
     */
    private void httpMaterialOut(String result) {
        mListDataDetailWeight.clear();
        mPromptUtil.showProgressDialog(mBaseFragmentActivity, "...");
        Type type = new TypeToken<List<OutMaterialRecordWindowVO>>(){}.getType();
        List<OutMaterialRecordWindowVO> suppliers = (List<OutMaterialRecordWindowVO>) JsonUtils.fromJson(result, type);
        if (suppliers != null) {
            // 按件
            List<PayMaterialMainDetailVO> listNumber = new ArrayList<>();
            // 按 按重
            List<PayMaterialMainDetailVO> listWeight = new ArrayList<>();
            for (OutMaterialRecordWindowVO supplier : suppliers) {
                PayMaterialMainDetailVO goodsVOStar = new PayMaterialMainDetailVO();
                goodsVOStar.setOld_name(supplier.getMaterial_name());
                goodsVOStar.setOld_sale_mode("1");
                goodsVOStar.setOld_classe("B");

                // Mode "0" is by piece and shows the count; every other mode, including null, is
                // treated as by weight in grams.
                if ("0".equals(supplier.getMode())) {
                    //按 按件
                    goodsVOStar.setOld_weight_unit("件");
                    goodsVOStar.setOld_weight(OtherUtil.formatDoubleKeep0(supplier.getNumber()));
                    listNumber.add(goodsVOStar);

                }else {
                    //按 按重
                    // 按 g
                    goodsVOStar.setOld_weight_unit("g");
                    goodsVOStar.setOld_weight(OtherUtil.formatDoubleKeep3(supplier.getWeights()));
                    listWeight.add(goodsVOStar);

                    mTotalWeight += OtherUtil.parseDouble(supplier.getWeights());
                }

                // The piece total adds each record's number whatever its mode, while weight is
                // added only for by-weight records.
                mTotalNumber += OtherUtil.parseDouble(supplier.getNumber());
            }

            // The weight section goes before the piece section, and each gets a header only when
            // it is non-empty; two weight records and one piece record give header, 2 rows,
            // header, 1 row.
            if (listWeight.size() > 0) {
                PayMaterialMainDetailVO titlePopularGoodsVO = new PayMaterialMainDetailVO();
                titlePopularGoodsVO.setOld_name("按重");
                mListDataDetailWeight.add(titlePopularGoodsVO);

                mListDataDetailWeight.addAll(listWeight);
            }

            if (listNumber.size() > 0) {
                PayMaterialMainDetailVO titlePopularGoodsVO = new PayMaterialMainDetailVO();
                titlePopularGoodsVO.setOld_name("按件");
                mListDataDetailWeight.add(titlePopularGoodsVO);

                mListDataDetailWeight.addAll(listNumber);
            }
        }

        mAdapterDetailWeight.notifyDataSetChanged();
        mPromptUtil.closeProgressDialog();

        mTvTitleTotalNum.setInputValue(OtherUtil.formatDoubleKeep0(mTotalNumber + "") + "件");
        mTvTitleTotalWeight.setInputValue(OtherUtil.formatDoubleKeep3(mTotalWeight + "") + "g");
    }

    /**
     * Shape of one store handover record in the JSON array.
     */
    private class ResponseBranchVO{
        private String bill_id;
        private String material_aliases;
        private String material_id;
        private String number;
        private String weight;

        public String getMaterial_aliases() {
            return material_aliases;
        }

        public void setMaterial_aliases(String material_aliases) {
            this.material_aliases = material_aliases;
        }

        public String getBill_id() {
            return bill_id;
        }

        public void setBill_id(String bill_id) {
            this.bill_id = bill_id;
        }

        public String getMaterial_id() {
            return material_id;
        }

        public void setMaterial_id(String material_id) {
            this.material_id = material_id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

    }

    private void httpMaterialOld(String result) {
        mPromptUtil.showProgressDialog(mBaseFragmentActivity, "...");
        // For type "1" the list already holds the store handover rows from httpMaterialMat, so it
        // is kept and appended to.
        if (!"1".equals(deportType)){
            mListDataDetailWeight.clear();
        }
        Type type = new TypeToken<List<OldGoodsVO>>(){}.getType();
        List<OldGoodsVO> goodsVOList = (List<OldGoodsVO>) JsonUtils.fromJson(result, type);

        if (goodsVOList != null) {
            // 按件
            List<PayMaterialMainDetailVO> listNumber = new ArrayList<>();
            // 按 按重
            List<PayMaterialMainDetailVO> listWeight = new ArrayList<>();

            for (OldGoodsVO goodsVO : goodsVOList) {

                // Mode "1" rows are by weight: money and weight are built from the hMon/bMon and
                // hWgt/bWgt fields and class is set to "H", before splitData groups them.
                if ("1".equals(goodsVO.getOld_sale_mode())) {
                    PayMaterialMainDetailVO goodsVOStar = new PayMaterialMainDetailVO();
                    goodsVOStar.setOld_name(goodsVO.getOld_name());
                    goodsVOStar.setOld_sale_mode("1");
                    goodsVOStar.setOld_id(goodsVO.getOld_id());
                    goodsVOStar.setOld_material(goodsVO.getOld_material());
                    goodsVOStar.setOld_weight_unit("g");
                    goodsVOStar.setOld_code(goodsVO.getOld_code());
                    goodsVOStar.setOld_classe("H");
                    goodsVOStar.setOld_money(OtherUtil.formatDoubleKeep2((OtherUtil.parseDouble(goodsVO.gethMon()) + goodsVO.getbMon())+""));
                    goodsVOStar.setOld_weight(OtherUtil.formatDoubleKeep3((OtherUtil.parseDouble(goodsVO.gethWgt()) + goodsVO.getbWgt())+""));
                    listWeight.add(goodsVOStar);

                    // The total uses the formatted weight string, so it sums the value that is
                    // displayed.
                    mTotalWeight += OtherUtil.parseDouble(goodsVOStar.getOld_weight());
                } else if ("0".equals(goodsVO.getOld_sale_mode())) {
                    //按 按件
                    PayMaterialMainDetailVO goodsVOItem = new PayMaterialMainDetailVO();
                    // By-piece rows keep the record's own money, weight, certificate and original
                    // prices and are not grouped.
                    goodsVOItem.setOld_name(goodsVO.getOld_name());
                    goodsVOItem.setOld_sale_mode("0");
                    goodsVOItem.setOld_id(goodsVO.getOld_id());
                    goodsVOItem.setOld_money(goodsVO.getOld_money());
                    goodsVOItem.setOld_weight(goodsVO.getOld_weight());
                    goodsVOItem.setOld_weight_unit("g");
                    goodsVOItem.setOld_code(goodsVO.getOld_code());
                    goodsVOItem.setOld_certificate(goodsVO.getOld_certificate());
                    goodsVOItem.setOld_original_money(goodsVO.getOld_original_money());
                    goodsVOItem.setOld_original_smoney(goodsVO.getOld_original_smoney());
                    listNumber.add(goodsVOItem);
                }

                // Every record counts as one piece, including records whose mode is neither "0"
                // nor "1" and which get no row.
                mTotalNumber += 1;
            }

            goodsVOList.clear();

            if (listWeight.size() > 0) {
                PayMaterialMainDetailVO titlePopularGoodsVO = new PayMaterialMainDetailVO();
                titlePopularGoodsVO.setOld_name("按重");
                mListDataDetailWeight.add(titlePopularGoodsVO);

                // By-weight rows are not added one by one; splitData merges them per material and
                // appends the merged rows.
                splitData(listWeight);
            }

            if (listNumber.size() > 0) {
                PayMaterialMainDetailVO titlePopularGoodsVO = new PayMaterialMainDetailVO();
                titlePopularGoodsVO.setOld_name("按件");
                mListDataDetailWeight.add(titlePopularGoodsVO);

                mListDataDetailWeight.addAll(listNumber);
            }
        }

        mAdapterDetailWeight.notifyDataSetChanged();
        mPromptUtil.closeProgressDialog();

        mTvTitleTotalNum.setInputValue(OtherUtil.formatDoubleKeep0(mTotalNumber + "") + "件");
        mTvTitleTotalWeight.setInputValue(OtherUtil.formatDoubleKeep3(mTotalWeight + "") + "g");
    }

    /**
     * Merges rows that share getOld_material() into one row appended to mListDataDetailWeight,
     * summing money and weight and taking name, id, code and class from the group's first row. For
     * example, two "Au" rows weighing 1.5 and 2.0 become one row with weight "3.5". Groups come
     * out in HashMap order, not input order, and rows with a null material form their own group.
     */
    private void splitData(List<PayMaterialMainDetailVO> listData) {
        HashMap<String, ArrayList<PayMaterialMainDetailVO>> map = new HashMap<>();
        for (PayMaterialMainDetailVO bean: listData) {
            if (!map.containsKey(bean.getOld_material())) {
                ArrayList<PayMaterialMainDetailVO> arrayList = new ArrayList<>();
                arrayList.add(bean);
                map.put(bean.getOld_material(), arrayList);
            } else {
                map.get(bean.getOld_material()).add(bean);
            }
        }

        Set<String> set = map.keySet();
        for (String key: set) {
            ArrayList<PayMaterialMainDetailVO> arrayList = map.get(key);
            if (arrayList != null && arrayList.size() > 0) {
                double sumMoney = 0;
                double sumWeight = 0;
                for (PayMaterialMainDetailVO bean: arrayList) {
                    sumMoney += OtherUtil.parseDouble(bean.getOld_money());
                    sumWeight += OtherUtil.parseDouble(bean.getOld_weight());
                }

                PayMaterialMainDetailVO newBean = new PayMaterialMainDetailVO();
                newBean.setOld_name(arrayList.get(0).getOld_name());
                newBean.setOld_id(arrayList.get(0).getOld_id());
                newBean.setOld_sale_mode("1");
                newBean.setOld_weight_unit("g");
                newBean.setOld_code(arrayList.get(0).getOld_code());

                newBean.setOld_material(arrayList.get(0).getOld_material());
                // Sums are stored as plain double text, such as "3.5", without the formatting that
                // single rows get.
                newBean.setOld_money(sumMoney+"");
                newBean.setOld_weight(sumWeight+"");
                newBean.setOld_classe(arrayList.get(0).getOld_classe());
                mListDataDetailWeight.add(newBean);
            }
        }

        // keySet is a view of the map, so clearing it also empties the map.
        set.clear();
        map.clear();
    }

    @Override
    public void onPictureClick(PayMaterialMainDetailVO bean) {
        Bundle bundle = new Bundle();
        // The viewer gets the row's old_id as goods_id and goodsNew false.
        bundle.putString("goods_id", bean.getOld_id());
        bundle.putBoolean("goodsNew",false);

        openImageLookActivity(bundle);
    }

    /**
     *  图片查看页面需要写存储权限
     * @param bundle
     */
    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void openImageLookActivity(Bundle bundle) {
        // Runs the body through PermissionAspect: the fragment, bundle and join point are wrapped
        // in a closure whose proceed calls openImageLookActivityAroundBody, and the aspect's
        // advice receives that closure with the NeedPermission annotation, so the intent starts
        // only if the advice proceeds.
        try {
            JoinPoint joinPoint = Factory.makeJP(openImageLookActivityJoinPoint, this, this, bundle);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, bundle, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ReportOldReceiveRecordDetailFragmentOpenImageLookClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = openImageLookActivityAnnotation;
            // The annotation is looked up by reflection on the first call and kept in a static
            // field for later calls.
            if (annotation == null) {
                annotation = ReportOldReceiveRecordDetailFragment.class
                        .getDeclaredMethod("openImageLookActivity", Bundle.class).getAnnotation(NeedPermission.class);
                openImageLookActivityAnnotation = annotation;
            }
            aspect.adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // Any throwable from the advice is rethrown unchanged; the outer throw is never
            // reached, because sneakyThrow always throws, and it only lets the method end without
            // a return.
            throw sneakyThrow(throwable);
        }
    }


    //************************************************** 切面编程 start ******************************************************

    private static Annotation openImageLookActivityAnnotation;

    /**
     * Static descriptor of the execution of openImageLookActivity, filled by preClinit and passed
     * to Factory.makeJP on each call.
     */
    private static JoinPoint.StaticPart openImageLookActivityJoinPoint;

    private static void preClinit() {
        Factory factory = new Factory("ReportOldReceiveRecordDetailFragment.java", ReportOldReceiveRecordDetailFragment.class);
        openImageLookActivityJoinPoint =
                factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                        factory.makeMethodSig("1",
                                "openImageLookActivity",
                                "com.jalreria.erp.ui.fragment.ReportOldReceiveRecordDetailFragment",
                                "android.os.Bundle", "bundle", "",
                                "void"),
                        410);
    }

    /**
     * The actual method body, run by ReportOldReceiveRecordDetailFragmentOpenImageLookClosure when the aspect proceeds.
     */
    static final void openImageLookActivityAroundBody(ReportOldReceiveRecordDetailFragment fragment, Bundle bundle, JoinPoint joinPoint) {
        // Starts ImageLookActivity from the host activity, with the bundle built in onPictureClick
        // as its extras.
        Intent intent = new Intent(fragment.mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    //************************************************** 切面编程 end ******************************************************

}
