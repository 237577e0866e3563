/*
 * Holds the text labels and numeric codes for promotion policies and converts one to the other.
 * Each policy label joins a category text (the value of shoujia, jinjia, jinggong, gongfei or
 * jifen) and a kind, separated by an underscore. getType maps a label to its code in the range
 * 1001 to 1017 and returns -1 for any text it does not know.
 */
package com.jalreria.erp.config;

public class PolicyConfig {

    /**
     * Key texts "id" and "title". Map lookups are case-sensitive, so code that writes and code
     * that reads must share these constants.
     */
    public static final String MAP_ID = "id";
    public static final String MAP_TITLE = "title";

    public static final String huopin = "货品";
    public static final String shoujia = "售价";
    public static final String jifen = "积分";
    public static final String gongfei = "工费";
    public static final String jinggong = "精工";

    public static final String jinjia = "金价";

    public static final String title_cuxiaozhengce = "促销政策";
    public static final String body_youhuizhengche = "优惠政策";
    public static final String title_duihuanjinshu = "兑换金属";
    public static final String title_paichubiaoqian = "排除标签";
    public static final String title_jinshufenlei = "金属分类";
    public static final String title_shangpinyangshi = "商品样式";
    public static final String title_shangpinpinpai = "商品品牌";
    public static final String title_shangpinfenlei = "商品分类";
    public static final String title_zhengceleixing = "政策类型";
    public static final String title_zhengchemingcheng = "政策名称";

    /**
     * Codes run from 1001 to 1017 without gaps, one per label below and in the same order. getType
     * is where each label is paired with its code.
     */
    public static final int type_policy_zhekouxing_shoujia = 1001;
    public static final int type_policy_manejian_shoujia = 1002;
    public static final int type_policy_leijizhe_shoujia = 1003;
    public static final int type_policy_maijiusong_shoujia = 1004;
    public static final int type_policy_mansongjin_shoujia = 1005;
    public static final int type_policy_tongyongxing_jinjia = 1006;
    public static final int type_policy_fanweixing_jinjia = 1007;
    public static final int type_policy_manexing_jinjia = 1008;
    public static final int type_policy_manzhongxing_jinjia = 1009;
    public static final int type_policy_tejiaxing_jinjia = 1010;
    public static final int type_policy_yuan_ke_jinggong = 1011;
    public static final int type_policy_yuan_jian_jinggong = 1012;
    public static final int type_policy_baifenbi_jinggong = 1013;
    public static final int type_policy_tongyongxing_gongfei = 1014;
    public static final int type_policy_zhidingzhongliang_gongfei = 1015;
    public static final int type_policy_beilvxing_jifen = 1016;
    public static final int type_policy_manesong_jifen = 1017;

    public static final String policy_zhekouxing_shoujia = "售价_折扣型";
    /**
     * Holds only the kind part of seven labels, without the category; for example, its third entry
     * is the part after the underscore in policy_mansongjin_shoujia. The kinds of the other ten
     * labels are not in it.
     */
    public static final String[] isAddArray = {"满额减", "累计折", "满送金", "满额型", "满重型", "倍率型", "满额送"};
    public static final String policy_manejian_shoujia = "售价_满额减";
    public static final String policy_leijizhe_shoujia = "售价_累计折";
    public static final String policy_maijiusong_shoujia = "售价_满就送";
    public static final String policy_mansongjin_shoujia = "售价_满送金";
    public static final String policy_tongyongxing_jinjia = "金价_通用型";
    public static final String policy_fanweixing_jinjia = "金价_范围型";
    public static final String policy_manexing_jinjia = "金价_满额型";
    public static final String policy_manzhongxing_jinjia = "金价_满重型";
    public static final String policy_tejiaxing_jinjia = "金价_特价型";
    public static final String policy_yuan_ke_jinggong = "精工_元/克";
    public static final String policy_yuan_jian_jinggong = "精工_元/件";
    public static final String policy_baifenbi_jinggong = "精工_%";
    public static final String policy_tongyongxing_gongfei = "工费_通用型";
    public static final String policy_zhidingzhongliang_gongfei = "工费_指定重量";
    public static final String policy_beilvxing_jifen = "积分_倍率型";
    public static final String policy_manesong_jifen = "积分_满额送";


    /**
     * Compares title with each label by exact, case-sensitive equality. policy_tongyongxing_jinjia
     * gives 1006, while the same text with a trailing space, a bare kind such as an isAddArray
     * entry, or a title_ string gives -1. A null title throws NullPointerException, because a Java
     * string switch calls hashCode on it.
     */
    public static int getType(String title) {
        // Stays -1 when no case matches. No policy code is negative, so -1 cannot be mistaken for
        // one.
        int type = -1;
        switch (title) {
            case policy_zhekouxing_shoujia:
                type = type_policy_zhekouxing_shoujia;
                break;
            case policy_manejian_shoujia:
                type = type_policy_manejian_shoujia;
                break;
            case policy_leijizhe_shoujia:
                type = type_policy_leijizhe_shoujia;
                break;
            case policy_maijiusong_shoujia:
                type = type_policy_maijiusong_shoujia;
                break;
            case policy_mansongjin_shoujia:
                type = type_policy_mansongjin_shoujia;
                break;
            case policy_tongyongxing_jinjia:
                type = type_policy_tongyongxing_jinjia;
                break;
            case policy_fanweixing_jinjia:
                type = type_policy_fanweixing_jinjia;
                break;
            case policy_manexing_jinjia:
                type = type_policy_manexing_jinjia;
                break;
            case policy_manzhongxing_jinjia:
                type = type_policy_manzhongxing_jinjia;
                break;
            case policy_tejiaxing_jinjia:
                type = type_policy_tejiaxing_jinjia;
                break;
            case policy_yuan_ke_jinggong:
                type = type_policy_yuan_ke_jinggong;
                break;
            case policy_yuan_jian_jinggong:
                type = type_policy_yuan_jian_jinggong;
                break;
            case policy_baifenbi_jinggong:
                type = type_policy_baifenbi_jinggong;
                break;
            case policy_tongyongxing_gongfei:
                type = type_policy_tongyongxing_gongfei;
                break;
            case policy_zhidingzhongliang_gongfei:
                type = type_policy_zhidingzhongliang_gongfei;
                break;
            case policy_beilvxing_jifen:
                type = type_policy_beilvxing_jifen;
                break;
            case policy_manesong_jifen:
                type = type_policy_manesong_jifen;
                break;
        }
        return type;
    }

}
