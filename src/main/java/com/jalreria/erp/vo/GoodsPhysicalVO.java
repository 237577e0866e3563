/*
 * Carries one goods item's physical attributes as plain strings: general gem grading fields first,
 * then the diamond cut fields, a jadeite property, and the colored-stone hue, chroma and value
 * fields used in color-grade details. Each field is reached only through its own getter and
 * setter. These store and return the value unchanged, with no parsing, formatting or checks. Any
 * unit or decimal handling must happen where values are produced or displayed, not here.
 */
package com.jalreria.erp.vo;

/**
 * Suppresses unused-member warnings for the whole class; it is attached to the class declaration
 * even though the Javadoc block sits between the two.
 */
@SuppressWarnings("unused")
/**
 * 物理属性三表
 */
public class GoodsPhysicalVO {
	/**
	 * Every field starts as null and stays null until its setter runs, so readers must treat an
	 * unset attribute as null rather than as an empty string.
	 */
	private String goods_id;
	/**
	 * Stored and returned exactly as given; nothing in this class ties goods_part to goods_id or
	 * checks the pair together.
	 */
	private String goods_part;
	private String physical_vstone;		    //钻石等级
	private String physical_shape;		    //形状
	private String physical_specification;	//规格
	private String physical_grade;			//证书类别
	private String physical_color;			//颜色等级
	private String physical_cluster;		//净度等级
	private String physical_clarity;		//成色等级
	private String physical_transparency;	//透明度
	private String physical_cut;			//切工等级
	private String physical_surfacePerfection;			//表面完美度
	private String physical_opticalPhenomena;			//光学现像
	private String physical_enhancement;	//处理工艺
	private String physical_harmfulIngredient;			//有害组成 
	private String physical_fluorescenceDegree;			//荧光等级 
	
	//钻三表
	private String physical_proportion;		//比例
	/**
	 * physical_finish and physical_polish below carry the same label but are separate fields with
	 * separate accessors; setting one never changes the other.
	 */
	private String physical_finish;			//抛光
	private String physical_symmetry;		//对称 
	private String physical_polish;			//抛光
	private String physical_table;			//台面
	private String physical_crown;			//冠角
	private String physical_girdle;			//腰厚
	private String physical_pavilion;		//亭深
	private String physical_culet;			//底凹
	/**
	 * The cut fields (table, crown, girdle, pavilion, culet, total depth) are text, so percentages
	 * or angles keep whatever notation the source supplied, and numeric comparison needs parsing
	 * first.
	 */
	private String physical_totalDepth;		//全深
	
	
	/**
	 * The only jadeite field in the class: one free-text holder with no structured companions.
	 */
	private String physical_texture;		//翡翠物理性质
	
	//业务类型为彩宝的物理性质字段  彩宝只有颜色等级   颜色、饱和度、明暗度那几个是在颜色等级详情中显示用到的
	private String physical_hue;	    	//色相 
	/**
	 * Chroma and value, together with hue above, are the detail fields behind the colored-stone
	 * color grade; the grade itself lives in physical_color.
	 */
	private String physical_chroma;		    //饱和度
	private String physical_value;		    //明暗度
	/**
	 * Also a string, so any thickness comparison or arithmetic needs parsing by the caller.
	 */
	private String physical_nacreThickness; //珍珠层厚度
	private String physical_matchingAttribute; //搭配属性

	
	
	/**
	 * Accessor names keep the field names exactly, underscores included, so a bean-based mapper
	 * sees property names such as goods_id that are identical to the field names.
	 */
	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public String getGoods_part() {
		return goods_part;
	}
	public void setGoods_part(String goods_part) {
		this.goods_part = goods_part;
	}
	public String getPhysical_vstone() {
		return physical_vstone;
	}
	public void setPhysical_vstone(String physical_vstone) {
		this.physical_vstone = physical_vstone;
	}
	public String getPhysical_shape() {
		return physical_shape;
	}
	public void setPhysical_shape(String physical_shape) {
		this.physical_shape = physical_shape;
	}
	public String getPhysical_specification() {
		return physical_specification;
	}
	public void setPhysical_specification(String physical_specification) {
		this.physical_specification = physical_specification;
	}
	public String getPhysical_grade() {
		return physical_grade;
	}
	public void setPhysical_grade(String physical_grade) {
		this.physical_grade = physical_grade;
	}
	public String getPhysical_color() {
		return physical_color;
	}
	public void setPhysical_color(String physical_color) {
		this.physical_color = physical_color;
	}
	public String getPhysical_cluster() {
		return physical_cluster;
	}
	public void setPhysical_cluster(String physical_cluster) {
		this.physical_cluster = physical_cluster;
	}
	public String getPhysical_clarity() {
		return physical_clarity;
	}
	public void setPhysical_clarity(String physical_clarity) {
		this.physical_clarity = physical_clarity;
	}
	public String getPhysical_transparency() {
		return physical_transparency;
	}
	public void setPhysical_transparency(String physical_transparency) {
		this.physical_transparency = physical_transparency;
	}
	public String getPhysical_cut() {
		return physical_cut;
	}
	public void setPhysical_cut(String physical_cut) {
		this.physical_cut = physical_cut;
	}
	public String getPhysical_surfacePerfection() {
		return physical_surfacePerfection;
	}
	public void setPhysical_surfacePerfection(String physical_surfacePerfection) {
		this.physical_surfacePerfection = physical_surfacePerfection;
	}
	public String getPhysical_opticalPhenomena() {
		return physical_opticalPhenomena;
	}
	public void setPhysical_opticalPhenomena(String physical_opticalPhenomena) {
		this.physical_opticalPhenomena = physical_opticalPhenomena;
	}
	public String getPhysical_enhancement() {
		return physical_enhancement;
	}
	public void setPhysical_enhancement(String physical_enhancement) {
		this.physical_enhancement = physical_enhancement;
	}
	public String getPhysical_harmfulIngredient() {
		return physical_harmfulIngredient;
	}
	public void setPhysical_harmfulIngredient(String physical_harmfulIngredient) {
		this.physical_harmfulIngredient = physical_harmfulIngredient;
	}
	public String getPhysical_fluorescenceDegree() {
		return physical_fluorescenceDegree;
	}
	public void setPhysical_fluorescenceDegree(String physical_fluorescenceDegree) {
		this.physical_fluorescenceDegree = physical_fluorescenceDegree;
	}
	public String getPhysical_proportion() {
		return physical_proportion;
	}
	public void setPhysical_proportion(String physical_proportion) {
		this.physical_proportion = physical_proportion;
	}
	/**
	 * Reads only physical_finish; the polish value has its own getter further down.
	 */
	public String getPhysical_finish() {
		return physical_finish;
	}
	public void setPhysical_finish(String physical_finish) {
		this.physical_finish = physical_finish;
	}
	public String getPhysical_symmetry() {
		return physical_symmetry;
	}
	public void setPhysical_symmetry(String physical_symmetry) {
		this.physical_symmetry = physical_symmetry;
	}
	public String getPhysical_polish() {
		return physical_polish;
	}
	public void setPhysical_polish(String physical_polish) {
		this.physical_polish = physical_polish;
	}
	public String getPhysical_table() {
		return physical_table;
	}
	public void setPhysical_table(String physical_table) {
		this.physical_table = physical_table;
	}
	public String getPhysical_crown() {
		return physical_crown;
	}
	public void setPhysical_crown(String physical_crown) {
		this.physical_crown = physical_crown;
	}
	public String getPhysical_girdle() {
		return physical_girdle;
	}
	public void setPhysical_girdle(String physical_girdle) {
		this.physical_girdle = physical_girdle;
	}
	public String getPhysical_pavilion() {
		return physical_pavilion;
	}
	public void setPhysical_pavilion(String physical_pavilion) {
		this.physical_pavilion = physical_pavilion;
	}
	public String getPhysical_culet() {
		return physical_culet;
	}
	public void setPhysical_culet(String physical_culet) {
		this.physical_culet = physical_culet;
	}
	public String getPhysical_totalDepth() {
		return physical_totalDepth;
	}
	public void setPhysical_totalDepth(String physical_totalDepth) {
		this.physical_totalDepth = physical_totalDepth;
	}
	public String getPhysical_texture() {
		return physical_texture;
	}
	public void setPhysical_texture(String physical_texture) {
		this.physical_texture = physical_texture;
	}
	/**
	 * Returns the raw hue text; no color conversion or validation happens here.
	 */
	public String getPhysical_hue() {
		return physical_hue;
	}
	public void setPhysical_hue(String physical_hue) {
		this.physical_hue = physical_hue;
	}
	public String getPhysical_chroma() {
		return physical_chroma;
	}
	public void setPhysical_chroma(String physical_chroma) {
		this.physical_chroma = physical_chroma;
	}
	public String getPhysical_value() {
		return physical_value;
	}
	public void setPhysical_value(String physical_value) {
		this.physical_value = physical_value;
	}
	
	public String getPhysical_nacreThickness() {
		return physical_nacreThickness;
	}
	public void setPhysical_nacreThickness(String physical_nacreThickness) {
		this.physical_nacreThickness = physical_nacreThickness;
	}		
	/**
	 * Like every getter in this class, it returns the stored string untouched, unlike the
	 * formatting getters in the price and goods classes.
	 */
	public String getPhysical_matchingAttribute() {
		return physical_matchingAttribute;
	}
	public void setPhysical_matchingAttribute(String physical_matchingAttribute) {
		this.physical_matchingAttribute = physical_matchingAttribute;
	}

}
