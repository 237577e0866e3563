/*
 * Drives a form for editing one promotion sub-policy. It builds the form rows, decides which rows
 * are shown, opens wheel pickers for the choice rows, and keeps lists of detail rows per type and
 * option that the view can grow and shrink. setData or initData must run first, since every other
 * method reads defaultList or policyMap, which only initDefaultData creates. Each selection ends
 * in updateList4Adapter, which applies visibility through setSpMode, appends the detail rows for
 * the current type and option, and hands the whole list to the view. Detail lists live in
 * policyMap under keys such as 售价_折扣型, and their rows are the same objects passed to the view.
 */
package com.jalreria.erp.module.user.promotion;

import android.text.TextUtils;
import android.util.Log;

import com.jalreria.erp.base.BasePresenter;
import com.jalreria.erp.config.PolicyConfig;
import com.jalreria.erp.custom.widget.ChooseDialog;
import com.jalreria.erp.custom.widget.wheelView.WheelViewDialog;
import com.jalreria.erp.module.user.promotion.entity.PolicyData;
import com.jalreria.erp.util.DateUtils;
import com.jalreria.erp.vo.PromotionPolicySubVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromotionPolicyAddSubAsPresenter extends BasePresenter implements PromotionPolicyAddSubAsContract.IPresenter {

    /**
     * The topItem arrays below are parallel and are read by index, so each index describes one
     * selector row. The preset keys "1" and "1" match the ids of 货品 and 售价, so the default labels
     * and ids agree.
     */
    private static final String TAG = "PromotionPolicyAddSub";
    //view
    private PromotionPolicyAddSubAsContract.IView iView;
    //model
    private PromotionPolicyAddSubAsContract.IModel iModel;
    //表单数据
    private List<PolicyData> defaultList;
    //优惠政策列表数据 map key:政策类型+"_"+优惠政策  data:list
    private Map<String, List<PolicyData>> policyMap;
    //dialog select 标题
    private String[] topItemTitle = {"政策名称", "促销政策", "政策类型", "商品分类", "金属分类", "兑换金属", "商品品牌", "商品样式", "排除标签"};
    //dialog select 标题描述
    private String[] topItemHint = {"请选择政策名称", "请选择促销政策", "请选择政策类型", "请选择商品分类", "请选择金属分类", "请选择兑换金属", "请选择商品品牌", "请选择商品样式", "请选择排除标签"};
    //dialog select 默认值
    private String[] topItemDefault = {"", "货品", "售价", "全部", "", "", "全部", "全部", ""};
    //dialog select key
    private String[] topItemKey = {"", "1", "1", "", "", "", "", "", ""};
    //dialog select 是否显示
    private boolean[] topItemVisible = {true, true, true, true, false, false, true, true, true};

    //body select 标题
    private String[] bodyItemTitle = {"优惠政策"};
    //body select 默认值
    private String[] bodyItemDefault = {"折扣型"};

    //促销政策
    private String[] promotionPolicy = {"货品", "积分"};
    //促销政策 key
    private String[] promotionPolicyId = {"1", "2"};
    //政策类型
    private String[] policyType = {"售价", "金价", "精工", "工费"};
    //政策类型 key
    private String[] policyTypeId = {"1", "2", "3", "4"};

    /**
     * Only stores the view. No form rows exist until setData or initData runs.
     */
    public PromotionPolicyAddSubAsPresenter(PromotionPolicyAddSubAsContract.IView iView) {
        this.iView = iView;
        this.iModel = new PromotionPolicyAddSubAsModel();
    }

    @Override
    public void setData(PromotionPolicySubVO subData) {
        // Recreates both defaultList and policyMap, so any detail rows entered earlier are
        // dropped.
        initDefaultData();
        for (int i = 0; i < defaultList.size(); i++) {
            if (!defaultList.get(i).isHeader()) {
                PolicyData.PolicyInfo info = defaultList.get(i).getData();
                // Only the name row and the two choice rows are loaded. Each id is stored as given
                // and its label is looked up from it, so a key with no match leaves the label
                // null.
                switch (info.getTitle()) {
                    case "政策名称":
                        info.setValue(subData.getContext());
                        break;
                    case "促销政策":
                        info.setValue(getSelectValue("促销政策", subData.getSp_mode()));
                        info.setId(subData.getSp_mode());
                        break;
                    case "政策类型":
                        info.setValue(getSelectValue("政策类型", subData.getSp_sub_type()));
                        info.setId(subData.getSp_sub_type());
                        break;
                }
            }
        }
        // Passing subData instead of null makes visibility follow the given mode and sub-type,
        // which equal the ids just written into the rows.
        updateList4Adapter(subData);
    }

    @Override
    public void initData() {
        // Same rebuild as setData but without loaded values. Visibility comes from the preset ids,
        // which are mode 1 and sub-type 1, so 金属分类 and 兑换金属 end up hidden.
        initDefaultData();
        updateList4Adapter(null);
    }


    private void initDefaultData() {
        defaultList = new ArrayList<>();
        policyMap = new HashMap<>();

        //优惠政策之前
        for (int i = 0; i < topItemTitle.length; i++) {
            PolicyData.PolicyInfo info = new PolicyData.PolicyInfo();
            info.setTitle(topItemTitle[i]);
            info.setHint(topItemHint[i]);
            info.setValue(topItemDefault[i]);
            info.setId(topItemKey[i]);
            info.setVisible(topItemVisible[i]);
            Log.d(TAG, "initData: title?==" + topItemVisible[i]);
            // Nine rows are added in title order, so 促销政策 always comes before 政策类型. The type
            // resolution in updateList4Adapter depends on that order.
            defaultList.add(new PolicyData(info, 1));
        }

        // The 政策设置 header splits the selectors from the 优惠政策 row. updateList4Adapter later sets
        // its add flag.
        defaultList.add(new PolicyData(true, "政策设置", 2, false));

        //优惠政策
        for (int i = 0; i < bodyItemTitle.length; i++) {
            PolicyData.PolicyInfo info = new PolicyData.PolicyInfo();
            info.setTitle(bodyItemTitle[i]);
            info.setValue(bodyItemDefault[i]);
            info.setVisible(true);
            // The body row gets no id here, so getPolicyData reports whatever PolicyInfo holds by
            // default until a selection sets one.
            defaultList.add(new PolicyData(info, 1));
        }
    }

    /**
     * 根据促销政策显示隐藏标题
     */
    @Override
    public void setSpMode(PromotionPolicySubVO subData) {
        // Each hiding call first makes every data row visible again, so rows hidden for an earlier
        // mode do not linger. A mode other than "1" or "2" leaves visibility as it was, and a null
        // mode throws NullPointerException in the string switch.
        switch (subData.getSp_mode()) {
            case "1":
                //货品
                //显示全部
                setItemTitleVisible2false();
                // For example, sub-type "4" hides four rows. A sub-type outside 1 to 4 keeps all
                // rows shown, from the no-argument call above.
                switch (subData.getSp_sub_type()) {
                    case "1":
                        //售价
                        //显示：商品分类 排除标签
                        setItemTitleVisible2false("金属分类", "兑换金属");
                        break;
                    case "2":
                        //金价
                        //显示：金属分类 兑换金属
                        setItemTitleVisible2false("商品分类", "排除标签");
                        break;
                    case "3":
                        //精工
                        //隐藏：金属分类 兑换金属 排除标签
                        setItemTitleVisible2false("金属分类", "兑换金属", "排除标签");

                        break;
                    case "4":
                        //工费
                        //隐藏：商品分类 金属分类 商品样式 排除标签
                        setItemTitleVisible2false("商品分类", "金属分类", "商品样式", "排除标签");

                        break;
                }
                break;
            case "2":
                //积分
                //隐藏：政策类型/金属分类/兑换金属/排除标签
                setItemTitleVisible2false("政策类型", "金属分类", "兑换金属", "排除标签");
                break;
        }
    }

    /**
     * 根据标题打开相应的dialog
     */
    @Override
    public void openSelectDialog(String title, String interId) {
        // Empty arrays mark a title with no picker. Any title besides the three cases opens
        // nothing.
        String[] titles = new String[0];
        String[] ids = new String[0];
        switch (title) {
            case "政策类型":
                titles = policyType;
                ids = policyTypeId;
                break;
            case "优惠政策":
                // The body dialog is opened separately. titles stays empty, so no second dialog is
                // created below.
                openSelectDialog4body(title, interId);
                break;
            case "促销政策":
                titles = promotionPolicy;
                ids = promotionPolicyId;
                break;
        }
        if (titles.length > 0) {
            createSelectDialog(titles, ids, title, interId);
        }
    }

    /**
     * 根据inter key 获取value
     */
    private String getSelectValue(String title, String interKey) {
        String[] titles = new String[0];
        String[] kes = new String[0];
        switch (title) {
            case "政策类型":
                titles = policyType;
                kes = policyTypeId;
                break;
            case "促销政策":
                titles = promotionPolicy;
                kes = promotionPolicyId;
                break;
        }
        String value = null;
        if (titles.length > 0 && kes.length > 0) {
            // Keys are matched by position, e.g. 政策类型 with key "3" gives 精工. No match, or an
            // unknown title, returns null. A null key throws NullPointerException once a title
            // matches.
            for (int i = 0; i < kes.length; i++) {
                if (interKey.equals(kes[i])) {
                    value = titles[i];
                }
            }
        }
        return value;
    }

    /**
     * 添加相关的政策item
     */
    @Override
    public void addPolicyItem() {
        // Type and option come from the rows the view currently shows, not from defaultList.
        List<PolicyData> adapterData = iView.getAdapterData();
        String type = getModeTypAndPolicyTitle()[0];
        String title = getModeTypAndPolicyTitle()[1];
        if (type != null && title != null) {
            List<PolicyData> policyList = getPolicyListMap(type, title);
            if (policyList == null) {
                // First row for this type and option. The new list holds one template row, or none
                // if the key has no template.
                List<PolicyData> list = addPolicyDetailItem(null, type, title);
                if (list.size() >= 0) {
                    adapterData.addAll(list);
                    // Detail rows always sit at the end of the adapter list, so the last index is
                    // where the new row went.
                    iView.insertItem(adapterData.size() - 1);
                }
            } else if (policyList.size() <= 9) {
                List<PolicyData> list = addPolicyDetailItem(policyList, type, title);
                // The adapter gets the same row object that was stored, so its title and entered
                // values stay in step with policyMap.
                adapterData.add(list.get(list.size() - 1));
                iView.insertItem(adapterData.size() - 1);
            } else {
                iView.showToast("优惠政策不能超过10条");
            }
        }
    }

    /**
     * 删除相关的政策item
     */
    @Override
    public void removePolicyItem(int position) {
        // Taps that isFastDoubleClick reports as too quick are ignored.
        if (!DateUtils.isFastDoubleClick()) {
            List<PolicyData> adapterData = iView.getAdapterData();
            String type = getModeTypAndPolicyTitle()[0];
            String title = getModeTypAndPolicyTitle()[1];
            // Needs an existing list for the current key, else list.size() throws
            // NullPointerException. position must fall among the trailing detail rows.
            List<PolicyData> list = policyMap.get(type + "_" + title);
            // Maps the adapter position to an index in the stored list, because that list occupies
            // the adapter's tail. With 12 adapter rows and 3 stored rows, the detail rows are at 9
            // to 11, and position 10 becomes 10 - (12 - 3) = 1.
            list.remove(position - (adapterData.size() - list.size()));
            // Removing the same row from both lists keeps policyMap and the adapter aligned for
            // later index arithmetic.
            iView.getAdapterData().remove(position);
            iView.removeItem(position);
        }
    }

    private void openSelectDialog4body(String title, String interId) {
        String[] titles;
        String[] ids;
        // The option set comes from the row ids read by getPolicyData, not from labels. Mode "1"
        // with sub-type "3" gives 精工 and the options 元/克, 元/件 and %.
        PromotionPolicySubVO policyData = getPolicyData();
        String type = "";
        switch (policyData.getSp_mode()) {
            case "1":
                //货品
                switch (policyData.getSp_sub_type()) {
                    case "1":
                        //售价
                        type = "售价";
                        break;
                    case "2":
                        type = "金价";
                        break;
                    case "3":
                        type = "精工";
                        break;
                    case "4":
                        type = "工费";
                        break;
                }
                break;
            case "2":
                //积分
                type = "积分";
                break;
        }
        Map<String, String[]> policyItems = getPolicyItems(type);
        titles = policyItems.get("title");
        ids = policyItems.get("id");
        // An unmatched mode or sub-type leaves type empty. getPolicyItems then returns empty
        // arrays and no dialog opens.
        if (titles.length > 0) {
            createSelectDialog(titles, ids, title, interId);
        }
    }

    /**
     * 设置显示标题，传入的标题隐藏
     */
    private void setItemTitleVisible2false(String... keys) {
        // Data rows are picked out here by empty header text, where other methods use isHeader().
        for (int i = 0; i < defaultList.size(); i++) {
            if (TextUtils.isEmpty(defaultList.get(i).getHeader())) {
                defaultList.get(i).getData().setVisible(true);
            }
        }
        // Every row whose title equals a given key is hidden, and unknown keys hide nothing.
        if (keys.length > 0) {
            for (String title : keys) {
                for (int i = 0; i < defaultList.size(); i++) {
                    if (TextUtils.isEmpty(defaultList.get(i).getHeader()) && defaultList.get(i).getData().getTitle().equals(title)) {
                        defaultList.get(i).getData().setVisible(false);
                        Log.d(TAG, "setItemTitleVisible2false: 隐藏-" + defaultList.get(i).getData().getTitle());
                    }
                }
            }
        }
    }

    private void createSelectDialog(String[] datas, String[] ids, String title, String data) {
        Log.d(TAG, "createSelectDialog: selection1==" + data);
        // data is the value passed in by the caller. When it is empty, the wheel starts on the
        // first option.
        String selection = TextUtils.isEmpty(data) ? datas[0] : data;
        Log.d(TAG, "createSelectDialog: selection2==" + selection);
        new ChooseDialog(iView.getActivity(), datas, title, selection) {
            @Override
            public boolean RightListener(WheelViewDialog dialog) {
                if (!TextUtils.isEmpty(dialog.getItemString())) {
                    // getIndex() is treated as one-based, since the matching id is read at
                    // getIndex() - 1.
                    completeSelect(title, dialog.getItemString(), ids[getIndex() - 1]);
                    Log.d(TAG, "createSelectDialog: selection==3" + dialog.getItemString() + ","+ids[getIndex()-1]);
                } else {
                    // If the wheel yields no text, the first option and its id are applied.
                    completeSelect(title, datas[0], ids[0]);
                    Log.d(TAG, "createSelectDialog: selection==4" + datas[0]);
                }
                return true;
            }
        };
    }

    /**
     * 设置dialog选完数据之后相关的数据更新
     */
    private void completeSelect(String title, String data,String data_id) {
        Log.d(TAG, "completeSelect: selection="+data);
        String type = null;
        // The 政策类型 label is read before any row changes, so choosing 货品 rebuilds the options for
        // the sub-type already set.
        for (int i = 0; i < defaultList.size(); i++) {
            if (!defaultList.get(i).isHeader()) {
                if (defaultList.get(i).getData().getTitle().equals("政策类型")) {
                    type = defaultList.get(i).getData().getValue();
                }
            }
        }
        for (int i = 0; i < defaultList.size(); i++) {
            PolicyData.PolicyInfo info = defaultList.get(i).getData();
            if (TextUtils.isEmpty(defaultList.get(i).getHeader())) {
                if (info.getTitle().equals("优惠政策")) {
                    Map<String, String[]> policyItems;
                    // When data is not 货品, it is used as a type name. Choosing 金价 or 积分 gives
                    // those option sets. Choosing an option such as 满额减 gives empty arrays, so the
                    // loop below does nothing.
                    if (data.equals("货品")) {
                        policyItems = getPolicyItems(type);
                    } else {
                        policyItems = getPolicyItems(data);
                    }
                    // The last option decides the outcome, because each pass overwrites the row.
                    // Choosing 金价 matches no option, so the row becomes 通用型 with id "0".
                    for (String s : policyItems.get("title")) {
                        if (data.equals(s)) {
                            info.setValue(data);
                            info.setId(data_id);
                        } else {
                            info.setValue(policyItems.get("title")[0]);
                            info.setId(policyItems.get("id")[0]);
                        }
                    }
                }
                // This runs after the reset above, so when the picked row is 优惠政策 itself, the
                // user's option replaces the first-option default.
                if (info.getTitle().equals(title)) {
                    info.setValue(data);
                    info.setId(data_id);
                }
            }
        }
        // policyMap is not cleared, so detail rows for a previous key stay stored. They reappear
        // if that type and option are chosen again before initDefaultData runs.
        updateList4Adapter(null);
    }

    /**
     * 设置需要添加的数据
     */
    private void updateList4Adapter(PromotionPolicySubVO subData) {
        if (subData == null) {
            // Without subData, visibility follows the ids currently stored in the rows.
            subData = getPolicyData();
        }
        setSpMode(subData);
        List<PolicyData> update = new ArrayList<>();
        //判断优惠政策是否为需要添加政策item

        boolean isAdd = false;
        // Only the first 优惠政策 row is checked. isAdd becomes true when its label is in
        // PolicyConfig.isAddArray, and either way the search stops at that row.
        A:
        for (int i = 0; i < defaultList.size(); i++) {
            if (!defaultList.get(i).isHeader() && defaultList.get(i).getData().getTitle().equals("优惠政策")) {
                for (String array : PolicyConfig.isAddArray) {
                    if (defaultList.get(i).getData().getValue().equals(array)) {
                        isAdd = true;
                        break A;
                    }
                }
                break A;
            }
        }

        for (int i = 0; i < defaultList.size(); i++) {
            // Headers always pass, and data rows pass only when visible, so hidden selectors never
            // reach the view.
            if (!TextUtils.isEmpty(defaultList.get(i).getHeader()) || defaultList.get(i).getData().isVisible()) {
                update.add(defaultList.get(i));
            }
            if (defaultList.get(i).isHeader() && defaultList.get(i).getHeader().equals("政策设置")) {
                // The flag is set after the header was added to update, but on the same object, so
                // the view still sees it.
                defaultList.get(i).setAdd(isAdd);
            }
        }

        String type = null;
        String title = null;

        // 积分 in 促销政策 wins over the later 政策类型 row. Otherwise type is the 政策类型 label, e.g. 货品 with
        // 金价 and 满额型 gives the key 金价_满额型.
        for (int i = 0; i < defaultList.size(); i++) {
            if (!defaultList.get(i).isHeader() && !TextUtils.isEmpty(defaultList.get(i).getData().getTitle())) {
                PolicyData.PolicyInfo info = defaultList.get(i).getData();
                switch (info.getTitle()) {
                    case "促销政策":
                        if (info.getValue().equals("积分")) {
                            type = info.getValue();
                        }
                        break;
                    case "政策类型":
                        if (type == null || !type.equals("积分")) {
                            type = info.getValue();
                        }
                        break;
                    case "优惠政策":
                        title = info.getValue();
                        break;
                }
            }
        }
        if (type != null && title != null) {
            List<PolicyData> policyList = getPolicyListMap(type, title);
            if (policyList != null) {
                Log.d(TAG, "updateList4Adapter: size==" + policyList.size());
                update.addAll(policyList);
            } else {
                // No list yet for this key, so one template row is created and stored, which means
                // every type and option shows at least one detail row when a template exists.
                List<PolicyData> list = addPolicyDetailItem(null, type, title);
                if (list.size() >= 0) {
                    update.addAll(list);
                }
            }
        }

        // The view receives the visible selectors, the header, the 优惠政策 row and then the detail
        // rows, in that order.
        iView.updateItem(update);
    }

    /**
     * 获取当前选择的政策数据
     */
    private PromotionPolicySubVO getPolicyData() {
        // Copies only ids, not labels, from the three choice rows into a fresh object. Other
        // fields stay unset.
        PromotionPolicySubVO subData = new PromotionPolicySubVO();
        for (int i = 0; i < defaultList.size(); i++) {
            if (!defaultList.get(i).isHeader()) {
                switch (defaultList.get(i).getData().getTitle()) {
                    case "政策类型":
                        subData.setSp_sub_type(defaultList.get(i).getData().getId());
                        break;
                    case "促销政策":
                        subData.setSp_mode(defaultList.get(i).getData().getId());
                        break;
                    case "优惠政策":
                        subData.setSp_type(defaultList.get(i).getData().getId());
                        break;
                }
            }
        }
        return subData;
    }


    /**
     * 获取优惠政策 dialog options data
     */
    private Map<String, String[]> getPolicyItems(String type) {
        Map<String, String[]> map = new HashMap<>();
        String[] titles = new String[0];
        String[] id = new String[0];
        // Option ids are positions as strings, "0" up to n - 1. An unknown type still returns both
        // keys with empty arrays, never null. A null type throws NullPointerException.
        switch (type) {
            case "售价":
                titles = new String[]{"折扣型", "满额减", "累计折", "满就送", "满送金"};
                id = new String[]{"0", "1", "2", "3", "4"};
                break;
            case "金价":
                titles = new String[]{"通用型", "范围型", "满额型", "满重型", "特价型"};
                id = new String[]{"0", "1", "2", "3", "4"};
                break;
            case "精工":
                titles = new String[]{"元/克", "元/件", "%"};
                id = new String[]{"0", "1", "2"};
                break;
            case "工费":
                titles = new String[]{"通用型", "指定重量"};
                id = new String[]{"0", "1"};
                break;
            case "积分":
                titles = new String[]{"倍率型", "满额送"};
                id = new String[]{"0", "1"};
                break;
        }
        map.put("title", titles);
        map.put("id", id);
        return map;
    }


    /**
     * 获取政策list数据
     */
    private List<PolicyData> getPolicyListMap(String type, String title) {

        // Returns null when the type and option pair has no list yet. Callers take that as the cue
        // to create the first row.
        List<PolicyData> policyList = policyMap.get(type + "_" + title);
        if (policyList != null) {
            return policyList;
        } else {
            return null;
        }
    }

    /**
     * 添加政策详细条款
     */
    private List<PolicyData> addPolicyDetailItem(List<PolicyData> policyList, String type, String title) {
        // A null or empty list is replaced with a new one, so the map entry is rebuilt rather than
        // reused when empty.
        if (policyList == null || policyList.size() <= 0) {
            policyList = new ArrayList<>();
        }
        String key = type + "_" + title;
        // The current size is passed as the position of the new row. 累计折 uses it to number its
        // rows.
        PolicyData policyBean = getPolicyDetailsItemBean(key, policyList.size());
        Log.d(TAG, "addPolicyDetailItem: policyList.size==" + policyList.size());

        // A key with no template adds nothing and leaves policyMap unchanged, so the returned list
        // may be empty.
        if (policyBean != null) {
            policyList.add(policyBean);
            policyMap.put(key, policyList);
        }
        return policyList;
    }

    /**
     * 获取政策条款模板数据
     */
    private PolicyData getPolicyDetailsItemBean(String title, int size) {

        PolicyData.PolicyInfo policyInfo = new PolicyData.PolicyInfo();
        policyInfo.setVisible(true);
        // title here is the full type_option key. It is stored as the row's type and also picks
        // the view type from PolicyConfig.
        policyInfo.setType(title);
        Log.d(TAG, "getPolicyDetailsItemBean: key==" + title);
        int type = PolicyConfig.getType(title);

        PolicyData.PolicyInfo.Details details = new PolicyData.PolicyInfo.Details();

        Log.d(TAG, "getPolicyDetailsItemBean: type==" + type);

        switch (title) {
            case "售价_折扣型":
                //折扣型
                policyInfo.setTitle("商品");
                details.setCondition1("0");
                details.setUnit1("%");
                break;
            case "售价_满额减":
                //满减
                policyInfo.setTitle("满");
                details.setCondition1("");
                details.setHint1("输入金额");
                details.setUnit1("元,减");
                details.setCondition2("");
                details.setHint2("输入金额");
                details.setUnit2("元");
                break;
            case "售价_累计折":
                //累计折
                policyInfo.setTitle("第" + (size + 1) + "件");
                details.setCondition1("");
                details.setHint1("请输入商品折扣");
                details.setUnit1("%");
                break;
            case "售价_满就送":
                //满就送
                policyInfo.setTitle("买");
                details.setCondition1("");
                details.setHint1("请输入数量");
                details.setUnit1("件,送");
                details.setCondition2("");
                details.setHint2("请输入数量");
                details.setUnit2("件");
                break;
            case "售价_满送金":
                //满送金
                policyInfo.setTitle("满");
                details.setCondition1("");
                details.setHint1("输入金额");
                details.setUnit1("元,送");
                details.setSelect1("选择");
                details.setCondition2("");
                details.setHint2("输入重量");
                details.setUnit2("克");
                break;
            case "金价_通用型":
                //通用型
                policyInfo.setTitle("金价");
                details.setCondition1("0");
                details.setHint1("请输入金价");
                details.setUnit1("元/克");
                break;
            case "金价_范围型":
                //范围型
                policyInfo.setTitle("每");
                details.setCondition1("");
                details.setHint1("重量");
                details.setUnit1("克中前");
                details.setCondition2("");
                details.setHint2("重量");
                details.setUnit2("克");
                details.setCondition3("");
                details.setHint3("金价");
                details.setUnit3("元/克");
                details.setCondition4("");
                details.setSubTitle4("其余");
                details.setHint4("请输入商品金价");
                details.setUnit4("元/克");
                break;
            case "金价_满额型":
                //满额型
                policyInfo.setTitle("满");
                details.setCondition1("0");
                details.setHint1("输入金额");
                details.setUnit1("元,减");
                details.setCondition2("");
                details.setHint2("输入金额");
                details.setUnit2("元");
                break;
            case "金价_满重型":
                //满重型
                policyInfo.setTitle("满");
                details.setCondition1("0");
                details.setHint1("输入重量");
                details.setUnit1("克,送");
                details.setCondition2("");
                details.setHint2("输入重量");
                details.setUnit2("克");
                break;
            case "金价_特价型":
                //特价型
                policyInfo.setTitle("价格标签");
                details.setCondition1("0");
                details.setHint1("请选择价格标签");
                details.setUnit1("");

                details.setCondition2("0");
                details.setSubTitle2("单件价格");
                details.setHint2("请输入单件价格");
                details.setUnit2("");
                break;
            case "精工_元/克":
                //元/克
                policyInfo.setTitle("精工价格");
                details.setCondition1("0");
                details.setHint1("请输入精工价格");
                details.setUnit1("");
                break;
            case "精工_元/件":
                //元/件
                policyInfo.setTitle("精工价格");
                details.setCondition1("0");
                details.setHint1("请输入精工价格");
                details.setUnit1("");
                break;
            case "精工_%":
                //%
                policyInfo.setTitle("精工价格");
                details.setCondition1("0");
                details.setHint1("请输入精工价格");
                details.setUnit1("");
                break;
            case "工费_通用型":
                //工费_通用
                policyInfo.setTitle("工费");
                details.setCondition1("0");
                details.setHint1("请输入工费");
                details.setUnit1("元/克");
                break;
            case "工费_指定重量":
                //工费_指定重量
                policyInfo.setTitle("前");
                details.setCondition1("");
                details.setHint1("总量");
                details.setUnit1("克");
                details.setCondition2("");
                details.setHint2("单价");
                details.setUnit2("元/克,其余");
                details.setCondition3("");
                details.setHint3("单价");
                details.setUnit3("元/克");
                break;
            case "积分_倍率型":
                //积分_倍率
                policyInfo.setTitle("满");
                details.setCondition1("0");
                details.setUnit1("元,积分");
                break;
            case "积分_满额送":
                //积分_满额送
                policyInfo.setTitle("满");
                details.setCondition1("0");
                details.setUnit1("元,送");
                break;
            default:
                // Keys with no template, such as a 售价 type paired with a 金价 option, give no row.
                return null;
        }

        policyInfo.setDetails(details);
        // The row's view type comes from PolicyConfig.getType, so templates for different keys may
        // render differently.
        return new PolicyData(policyInfo, type);
    }

    /**
     * 获取政策 所属类型（售价/金价。。。） 和 政策条款 （累计折/满减。。。）
     */
    private String[] getModeTypAndPolicyTitle() {
        // Uses the rows the view holds, so hidden selectors are not seen here. In 积分 mode the
        // hidden 政策类型 row is skipped and 促销政策 supplies 积分.
        List<PolicyData> adapterData = iView.getAdapterData();
        String modeType = null;
        String policyTitle = null;
        //获取政策 所属类型（售价/金价。。。） 和 政策条款 （累计折/满减。。。）
        for (int j = 0; j < adapterData.size(); j++) {
            if (!adapterData.get(j).isHeader() && !TextUtils.isEmpty(adapterData.get(j).getData().getTitle())) {

                PolicyData.PolicyInfo info = adapterData.get(j).getData();
                // Detail rows are passed over, since none of their titles, such as 满, 商品 or 前,
                // match these three cases.
                switch (info.getTitle()) {
                    case "政策类型":
                        if (modeType == null || !modeType.equals("积分")) {
                            modeType = info.getValue();
                        }
                        break;
                    case "促销政策":
                        if (info.getValue().equals("积分")) {
                            modeType = info.getValue();
                        }
                        break;
                    case "优惠政策":
                        policyTitle = info.getValue();
                        break;
                }
            }
        }
        // Either entry is null when its row is absent from the adapter. addPolicyItem then adds
        // nothing.
        return new String[]{modeType, policyTitle};
    }
}
