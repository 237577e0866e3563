/*
 * Carries one exhibited goods item as a mutable bean of mostly String fields, each written by a
 * setter and read by a getter, with no constructor logic, validation or links between fields.
 * Several getters, mostly for the paired s_/e_ range fields, the price and money fields and
 * number, do not return the stored text; they return what an OtherUtil formatDouble helper makes
 * of it, while the rest return the field itself. A nested static bean groups stone attributes and
 * is attached through the physics field. Public static key strings, each spelled like a field of
 * its class, give one place for those field names. Standard Java serialization writes fields
 * rather than calling getters, so a serialized copy holds the raw, unformatted text.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 展览商品
 */
public class ExhGoodsInfoVO extends BaseVO implements Serializable {

	/**
	 * Fixed explicitly so Java serialization keeps accepting instances written before a recompile;
	 * changing it makes previously serialized forms fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -4990863995547608049L;

	/** 商品ID */
	private String id;
	/** 商品名称 */
	private String name;
	/** 材料 */
	private String material;
	/** 成色 */
	private String condition;
	/** 品种 */
	private String variety;
	/** 产地 */
	private String production;
	/** 产区 */
	private String origin;
	/** 品牌 */
	private String brand;
	/**
	 * No setter here validates input: credit, like every String field in this class, stays null
	 * until its setter runs and then holds whatever text was given.
	 */
	private String credit;
	/** 备注 */
	private String mark;
	/**
	 * Read and written only through getWarning and setWarning, with no formatting on either side.
	 */
	private String warning;
	/**
	 * Its key string is MEANING_EXH below, so name-based code reaches it as "meaning".
	 */
	private String meaning;
	/** 款式 */
	private String style_name;
	/** 货号 */
	private String style_no;
	/** 工艺 */
	private String tec_produce;
	/**
	 * Separate from tec_produce above; each has its own accessors and nothing copies one into the
	 * other.
	 */
	private String tex_process;
	private String mold;
	/** 规格 */
	private String spec;
	/** 商品类型 */
	private String class_id;
	/** 外销商品数量 */
	private int    v_number;
	/** 外销商品材料成分 */
	private String v_material;
	/** 分享模式 */
	private String share_mode;
	/** 重量（起） */
	private String s_w;
	/** 重量（止） */
	private String e_w;
	/**
	 * Paired with e_g; both getters pass the text through OtherUtil.formatDoubleKeep3, the same
	 * helper the s_w/e_w pair uses, so the stored form and the read form can differ.
	 */
	private String s_g;
	private String e_g;
	/** 默认石重 */
	private String s_s;
	/** 默认石重 */
	private String e_s;
	/** 默认石价 */
	private String s_m;
	/** 默认石价 */
	private String e_m;
	/** 默认成本价 */
	private String s_sd;
	/** 默认成本价 */
	private String e_sd;
	/** 默认体积重量(体积密度公式+单位) */
	private String s_vw;
	/** 默认体积重量(体积密度公式) */
	private String e_vw;
	/** 存货模式 */
	private String stock_mode;
	/** 押金类型 */
	private String deposit_rdx;
	/** 押金值 */
	private String deposit_val;
	/** 证书类型 */
	private String cer_type;
	/** 工价 */
	private String seiko_price;
	/**
	 * Has no field comment, but getSeiko_money formats it with OtherUtil.formatDoubleKeep2 just as
	 * getSeiko_price does.
	 */
	private String seiko_money;
	/** 工费计算模式 */
	private String labor_mode;
	/** 工费金额 */
	private String labor_price;
	/** 销售模式 */
	private int sale_mode;
	/** 包裹标签 */
	private String p_tag;
	/**
	 * Stored raw; getG_price returns it through formatDoubleKeep2, and G_PRICE_EXH names it as
	 * "g_price".
	 */
	private String g_price;
	
	/** 档期克常用单位 */
	private String g_unit;
	/** 档期石常用单位 */
	private String s_unit;
	/** 档期水常用单位 */
	private String w_unit;
	/** 档期片常用单位 */
	private String vw_unit;
	
	/** 档期水默认设置精度区间 */
	private String w_range;
	/** 档期片默认设置精度区间 */
	private String vw_range;
	
	/** 商品类型 */
	private String class_name;
	/** 库存模式 */
	private String stock_mode_name;
	/**
	 * Held apart from s_material; no code here derives one from the other, so the caller must set
	 * both.
	 */
	private String s_material_name;
	/** 工费计算模式 */
	private String labor_mode_name;
	/** 销售模式 */
	private String sale_mode_name;
	/** 供应商名称*/
	private String supplier_name;
	/** 默认分类 */
	private String c_id;
	/**
	 * Linked to c_id by name only; setting c_id does not fill c_name.
	 */
	private String c_name;
	/** 照片路径*/
	private String photo;
	/** 商品图片 */
	private ArrayList<ImageVO> images;
	/** 系统标签 */
	private ArrayList<BaseSpinnerVO> tags;
	
	/** 材料名称*/
	private String material_name;
	/** 成色名称*/
	private String condition_name;
	/** 品种名称*/
	private String variety_name;
	/** 品牌名称*/
	private String brand_name;
	
	/**
	 * Holds the nested ExhGoodsPhysicVO; it is null until setPhysics is called, so readers of
	 * getPhysics must check for null before reading stone attributes.
	 */
	private ExhGoodsPhysicVO physics;
	
	/** 数量 */
	private String number;
	/** 是否热卖 */
	private String hot;
	
	/** 展《区》名字 */
	private String s_name;
	/** 展《区》号 */
	private String s_num;
	/**
	 * Named by the key S_CLASS_EXH; plain accessors with no formatting.
	 */
	private String s_class;
	private String s_material;
	
	/** 供应商ID */
	private String supplier_id;
	/**
	 * tag_id and tag_name are single values kept independent of the tags list of BaseSpinnerVO
	 * above.
	 */
	private String tag_id;
	private String tag_name;
	/**
	 * Returned exactly as stored by getDelivery.
	 */
	private String delivery;
	
	/** 上架价美金 */
	private String mon_s;
	/** 非上架价美金 */
	private String mon_e;
	
	/**
	 * shop_id and shop_name are set separately and nothing keeps them consistent.
	 */
	private String shop_id;
	private String shop_name;
	
	/** 是否已上货品 上架（1已上；0否） */
	private String shelves;
	
	
	/** 商品物理属性VO */
	public static class ExhGoodsPhysicVO implements Serializable {
		/** 商品物理属性 */
		/** 石形状 */
		public static String S_SHAPE_PHY = "s_shape";
		/** 石颜色 */
		public static String S_COLOR_PHY = "s_color";
		/** 石净度 */
		public static String S_CLEAN_PHY = "s_clean";
		/** 石切工 */
		public static String S_CUT_PHY = "s_cut";
		/** 石磨工 */
		public static String S_POLISH_PHY = "s_polish";
		/** 石对称性 */
		public static String S_SYMMETRY_PHY = "s_symmetry";
		/** 石荧光 */
		public static String S_FLUORESCENCE_PHY = "s_fluorescence";
		
		/** 石尺寸 */
		private String s_spec ;
		/** 石等级 */
		private String s_grade ;
		/** 石形状 */
		private String s_shape;
		/** 石颜色 */
		private String s_color;
		/** 石净度 */
		private String s_clean;
		/** 石透明度 */
		private String s_trans;
		/** 石切割 */
		private String s_cut ;
		/** 石表面 */
		private String s_surface ;
		/** 石亮度 */
		private String s_light ;
		/** 石优化方式 */
		private String s_optimize ;
		/** 石有害包裹体 */
		private String s_harmful;
		/** 石荧光 */
		private String s_fluorescence;
		/** 石光泽 */
		private String s_gloss ;
		/** 石抛光 */
		private String s_polish ;
		/** 石比例 */
		private String s_proportion;
		/** 石处理工艺 */
		private String s_finish ;
		/** 石对称 */
		private String s_symmetry ;
		/** 石台宽比*/
		private String s_table ;
		/** 石冠高比 */
		private String s_crown;
		/** 石腰厚比 */
		private String s_girdle ;
		/** 石亭深比 */
		private String s_pavilion ;
		/** 石角度 */
		private String s_vertex ;
		/** 石深度比 */
		private String s_total ;
		/**
		 * Like every stone attribute in this nested bean, kept as free text with no parsing or
		 * range check.
		 */
		private String s_thickness;
		/** 石配对 */
		private String s_match ;
		/**
		 * No key constant exists for s_texture; only the seven attributes listed at the top of
		 * this nested class have one.
		 */
		private String s_texture;
		/** 石宝石眼 */
		private String s_shining ;
		/** 石色调 */
		private String s_hue ;
		/** 石颜色 */
		private String s_chroma;
		
		/**
		 * Each accessor of this nested bean is a plain get or set of one field, with no
		 * formatting, unlike the formatted getters of the outer class.
		 */
		public String getS_shape() {
			return s_shape;
		}
		public void setS_shape(String s_shape) {
			this.s_shape = s_shape;
		}
		public String getS_spec() {
			return s_spec;
		}
		public void setS_spec(String s_spec) {
			this.s_spec = s_spec;
		}
		public String getS_grade() {
			return s_grade;
		}
		public void setS_grade(String s_grade) {
			this.s_grade = s_grade;
		}
		public String getS_color() {
			return s_color;
		}
		public void setS_color(String s_color) {
			this.s_color = s_color;
		}
		public String getS_gloss() {
			return s_gloss;
		}
		public void setS_gloss(String s_gloss) {
			this.s_gloss = s_gloss;
		}
		public String getS_clean() {
			return s_clean;
		}
		public void setS_clean(String s_clean) {
			this.s_clean = s_clean;
		}
		public String getS_trans() {
			return s_trans;
		}
		public void setS_trans(String s_trans) {
			this.s_trans = s_trans;
		}
		public String getS_cut() {
			return s_cut;
		}
		public void setS_cut(String s_cut) {
			this.s_cut = s_cut;
		}
		public String getS_surface() {
			return s_surface;
		}
		public void setS_surface(String s_surface) {
			this.s_surface = s_surface;
		}
		public String getS_light() {
			return s_light;
		}
		public void setS_light(String s_light) {
			this.s_light = s_light;
		}
		public String getS_optimize() {
			return s_optimize;
		}
		public void setS_optimize(String s_optimize) {
			this.s_optimize = s_optimize;
		}
		public String getS_harmful() {
			return s_harmful;
		}
		public void setS_harmful(String s_harmful) {
			this.s_harmful = s_harmful;
		}
		public String getS_fluorescence() {
			return s_fluorescence;
		}
		public void setS_fluorescence(String s_fluorescence) {
			this.s_fluorescence = s_fluorescence;
		}
		public String getS_proportion() {
			return s_proportion;
		}
		public void setS_proportion(String s_proportion) {
			this.s_proportion = s_proportion;
		}
		public String getS_finish() {
			return s_finish;
		}
		public void setS_finish(String s_finish) {
			this.s_finish = s_finish;
		}
		public String getS_symmetry() {
			return s_symmetry;
		}
		public void setS_symmetry(String s_symmetry) {
			this.s_symmetry = s_symmetry;
		}
		public String getS_polish() {
			return s_polish;
		}
		public void setS_polish(String s_polish) {
			this.s_polish = s_polish;
		}
		public String getS_table() {
			return s_table;
		}
		public void setS_table(String s_table) {
			this.s_table = s_table;
		}
		public String getS_crown() {
			return s_crown;
		}
		public void setS_crown(String s_crown) {
			this.s_crown = s_crown;
		}
		public String getS_girdle() {
			return s_girdle;
		}
		public void setS_girdle(String s_girdle) {
			this.s_girdle = s_girdle;
		}
		public String getS_pavilion() {
			return s_pavilion;
		}
		public void setS_pavilion(String s_pavilion) {
			this.s_pavilion = s_pavilion;
		}
		public String getS_vertex() {
			return s_vertex;
		}
		public void setS_vertex(String s_vertex) {
			this.s_vertex = s_vertex;
		}
		public String getS_total() {
			return s_total;
		}
		public void setS_total(String s_total) {
			this.s_total = s_total;
		}
		public String getS_thickness() {
			return s_thickness;
		}
		public void setS_thickness(String s_thickness) {
			this.s_thickness = s_thickness;
		}
		public String getS_match() {
			return s_match;
		}
		public void setS_match(String s_match) {
			this.s_match = s_match;
		}
		public String getS_texture() {
			return s_texture;
		}
		public void setS_texture(String s_texture) {
			this.s_texture = s_texture;
		}
		public String getS_hue() {
			return s_hue;
		}
		public void setS_hue(String s_hue) {
			this.s_hue = s_hue;
		}
		public String getS_chroma() {
			return s_chroma;
		}
		public void setS_chroma(String s_chroma) {
			this.s_chroma = s_chroma;
		}
		public String getS_shining() {
			return s_shining;
		}
		public void setS_shining(String s_shining) {
			this.s_shining = s_shining;
		}

	}
	
	/** 商品特征 */
	/** 品牌 */
	public static String BRAND_EXH = "brand";
	/** 供应商ID */
	public static String SUPPLIER_ID_EXH = "supplier_id";
	/** 商品名称 */
	public static String NAME_EXH = "name";
	/** 商品类型 */
	public static String CLASS_ID_EXH = "class_id";
	/** 材料 */
	public static String MATERIAL_EXH = "material";
	/** 品种 */
	public static String VARIETY_EXH  = "variety";
	/** 分享模式 */
	public static String SHARE_MODE_EXH  = "share_mode";
	/** 成色 */
	public static String CONDITION_EXH  = "condition";
	/**
	 * G_PRICE_EXH, like each key in this list, equals the name of a field in this class; the keys
	 * only name fields, the values stay in the fields.
	 */
	public static String G_PRICE_EXH = "g_price";
	/** 款式 */
	public static String STYLE_NAME_EXH = "style_name";
	/** 货号 */
	public static String STYLE_NO_EXH = "style_no";
	/** 产地 */
	public static String PRODUCTION_EXH = "production";
	public static String MEANING_EXH = "meaning";
	/** 产区 */
	public static String ORIGIN_EXH = "origin";
	/** 工费计算模式 */
	public static String LABOR_MODE_EXH = "labor_mode";
	/** 销售模式 */
	public static String SALE_MODE_EXH = "sale_mode";
	/** 包裹标签 */
	public static String P_TAG_EXH = "p_tag";
	/** 存货模式 */
	public static String STOCK_MODE_EXH = "stock_mode";
	/** 证书类型 */
	public static String CER_TYPE_EXH = "cer_type";
	/** 押金类型 */
	public static String DEPOSIT_RDX_EXH = "deposit_rdx";
	/** 档期克常用单位 */
	public static String G_UNIT_EXH = "g_unit";
	/** 档期石常用单位 */
	public static String S_UNIT_EXH = "s_unit";
	/** 档期水常用单位 */
	public static String W_UNIT_EXH = "w_unit";
	/** 档期片常用单位 */
	public static String VW_UNIT_EXH = "vw_unit";
	/** 档期水默认精度区间 */
	public static String W_RANGE_EXH = "w_range";
	/** 档期片默认精度区间 */
	public static String VW_RANGE_EXH = "vw_range";
	/**
	 * The last three keys name v_material, s_class and s_material; v_number has no key although it
	 * sits beside v_material.
	 */
	public static String V_MATERIAL_EXH = "v_material";
	public static String S_CLASS_EXH = "s_class";
	public static String S_MATERIAL_EXH = "s_material";
	
	/**
	 * Getters and setters below pair one to one; a getter that calls OtherUtil returns formatted
	 * text, the rest return the field itself.
	 */
	public String  getId() {
		return id;
	}
	public void setId(String id) {
	    this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
	    this.name = name;
	}
	public String getMaterial() {
		return material;
	}
	public void setMaterial(String material) {
	    this.material = material;
	}
	public String  getCondition() {
		return condition;
	}
	public void setCondition(String condition) {
	    this.condition = condition;
	}
	public String  getVariety() {
		return variety;
	}
	public void setVariety(String variety) {
	    this.variety = variety;
	}
	public String  getProduction() {
		return production;
	}
	public void setProduction(String production) {
	    this.production = production;
	}
	public String  getOrigin() {
		return origin;
	}
	public void setOrigin(String origin) {
	    this.origin = origin;
	}
	public String  getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
	    this.brand = brand;
	}
	public String  getCredit() {
		return credit;
	}
	public void setCredit(String credit) {
	    this.credit = credit;
	}
	public String  getMark() {
		return mark;
	}
	public void setMark(String mark) {
	    this.mark = mark;
	}
	public String  getWarning() {
		return warning;
	}
	public void setWarning(String warning) {
	    this.warning = warning;
	}
	public String  getMeaning() {
		return meaning;
	}
	public void setMeaning(String meaning) {
	    this.meaning = meaning;
	}
	public String  getStyle_name() {
		return style_name;
	}
	public void setStyle_name(String style_name) {
	    this.style_name = style_name;
	}
	public String  getStyle_no() {
		return style_no;
	}
	public void setStyle_no(String style_no) {
	    this.style_no = style_no;
	}
	public String  getTec_produce() {
		return tec_produce;
	}
	public void setTec_produce(String tec_produce) {
	    this.tec_produce = tec_produce;
	}
	public String  getTex_process() {
		return tex_process;
	}
	public void setTex_process(String tex_process) {
	    this.tex_process = tex_process;
	}
	public String  getMold() {
		return mold;
	}
	public void setMold(String mold) {
	    this.mold = mold;
	}
	public String  getSpec() {
		return spec;
	}
	public void setSpec(String spec) {
	    this.spec = spec;
	}
	public String  getClass_id() {
		return class_id;
	}
	public void setClass_id(String class_id) {
	    this.class_id = class_id;
	}
	
	public String  getSupplier_id() {
		return supplier_id;
	}
	public void setSupplier_id(String supplier_id) {
	    this.supplier_id = supplier_id;
	}
	
	public String  getShare_mode() {
		return share_mode;
	}
	public void setShare_mode(String share_mode) {
	    this.share_mode = share_mode;
	}

	/**
	 * setS_w stores the text unchanged and getS_w returns OtherUtil.formatDoubleKeep3 of it. For
	 * example after setS_w("12.5") the field holds "12.5" and the getter returns
	 * formatDoubleKeep3("12.5"), so copying a value by getter then setter may change its text. A
	 * null field is handed to the helper as it is.
	 */
	public String  getS_w() {
		return OtherUtil.formatDoubleKeep3(s_w);
	}
	public void setS_w(String s_w) {
	    this.s_w = s_w;
	}

	/**
	 * e_w closes the range opened by s_w; nothing checks that e_w is at or above s_w.
	 */
	public String  getE_w() {
		return OtherUtil.formatDoubleKeep3(e_w);
	}
	public void setE_w(String e_w) {
	    this.e_w = e_w;
	}
	
	/**
	 * Formatted the same way as the s_w/e_w getters above.
	 */
	public String  getS_g() {
		return OtherUtil.formatDoubleKeep3(s_g);
	}
	public void setS_g(String s_g) {
	    this.s_g = s_g;
	}
	
	public String  getE_g() {
		return OtherUtil.formatDoubleKeep3(e_g);
	}
	public void setE_g(String e_g) {
	    this.e_g = e_g;
	}
	
	/**
	 * s_s and e_s use formatDoubleKeep3 like the weight fields, while s_m and e_m below use
	 * formatDoubleKeep2.
	 */
	public String  getS_s() {
		return OtherUtil.formatDoubleKeep3(s_s);
	}
	public void setS_s(String s_s) {
	    this.s_s = s_s;
	}
	
	public String  getE_s() {
		return OtherUtil.formatDoubleKeep3(e_s);
	}
	public void setE_s(String e_s) {
	    this.e_s = e_s;
	}
	
	public String  getS_m() {
		return OtherUtil.formatDoubleKeep2(s_m);
	}
	public void setS_m(String s_m) {
	    this.s_m = s_m;
	}
	
	public String  getE_m() {
		return OtherUtil.formatDoubleKeep2(e_m);
	}
	public void setE_m(String e_m) {
	    this.e_m = e_m;
	}
	
	
	/**
	 * Raw text with no formatting; its display label travels separately in stock_mode_name.
	 */
	public String  getStock_mode() {
		return stock_mode;
	}
	public void setStock_mode(String stock_mode) {
	    this.stock_mode = stock_mode;
	}
	
	public String  getDeposit_rdx() {
		return deposit_rdx;
	}
	public void setDeposit_rdx(String deposit_rdx) {
	    this.deposit_rdx = deposit_rdx;
	}
	
	public String  getDeposit_val() {
		return deposit_val;
	}
	public void setDeposit_val(String deposit_val) {
	    this.deposit_val = deposit_val;
	}
	
	public String  getCer_type() {
		return cer_type;
	}
	public void setCer_type(String cer_type) {
	    this.cer_type = cer_type;
	}
	
	public String  getDelivery() {
		return delivery;
	}
	public void setDelivery(String delivery) {
	    this.delivery = delivery;
	}
	
	/**
	 * s_vw and e_vw also go through formatDoubleKeep3.
	 */
	public String  getS_vw() {
		return OtherUtil.formatDoubleKeep3(s_vw);
	}
	public void setS_vw(String s_vw) {
	    this.s_vw = s_vw;
	}
	
	public String  getE_vw() {
		return OtherUtil.formatDoubleKeep3(e_vw);
	}
	public void setE_vw(String e_vw) {
	    this.e_vw = e_vw;
	}
	
	public String  getS_class() {
		return s_class;
	}
	public void setS_class(String s_class) {
	    this.s_class = s_class;
	}
	
	public String  getS_material() {
		return s_material;
	}
	public void setS_material(String s_material) {
	    this.s_material = s_material;
	}

	public String  getS_name() {
		return s_name;
	}
	public void setS_name(String s_name) {
	    this.s_name = s_name;
	}

	public String  getS_num() {
		return s_num;
	}
	public void setS_num(String s_num) {
	    this.s_num = s_num;
	}

	/**
	 * v_number is a primitive int, so a bean whose setter never ran reports 0 rather than null,
	 * and callers cannot tell unset from zero.
	 */
	public int getV_number() {
		return v_number;
	}
	public void setV_number(int v_number) {
		this.v_number = v_number;
	}
	public String  getV_material() {
		return v_material;
	}
	public void setV_material(String v_material) {
		this.v_material = v_material;
	}
	/**
	 * sale_mode is also an int defaulting to 0; its label lives in sale_mode_name and nothing here
	 * maps one to the other.
	 */
	public int getSale_mode() {
		return sale_mode;
	}
	public void setSale_mode(int sale_mode) {
		this.sale_mode = sale_mode;
	}
	public String getP_tag() {
		return p_tag;
	}
	public void setP_tag(String p_tag) {
		this.p_tag = p_tag;
	}
	public String getSupplier_name() {
		return supplier_name;
	}
	public void setSupplier_name(String supplier_name) {
		this.supplier_name = supplier_name;
	}
	public String getC_id() {
		return c_id;
	}
	public void setC_id(String c_id) {
		this.c_id = c_id;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	/**
	 * Returns the list this bean holds, not a copy, so changes made by a caller show up here;
	 * setImages likewise keeps the caller's list object.
	 */
	public ArrayList<ImageVO> getImages() {
		return images;
	}
	public void setImages(ArrayList<ImageVO> images) {
		this.images = images;
	}
	public ArrayList<BaseSpinnerVO> getTags() {
		return tags;
	}
	public void setTags(ArrayList<BaseSpinnerVO> tags) {
		this.tags = tags;
	}
	public String getMaterial_name() {
		return material_name;
	}
	public void setMaterial_name(String material_name) {
		this.material_name = material_name;
	}
	public String getCondition_name() {
		return condition_name;
	}
	public void setCondition_name(String condition_name) {
		this.condition_name = condition_name;
	}
	public String getVariety_name() {
		return variety_name;
	}
	public void setVariety_name(String variety_name) {
		this.variety_name = variety_name;
	}
	public String getBrand_name() {
		return brand_name;
	}
	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}
	public String getClass_name() {
		return class_name;
	}
	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}
	/**
	 * Returns the stored nested bean itself, so edits made through it change this item's stone
	 * attributes.
	 */
	public ExhGoodsPhysicVO getPhysics() {
		return physics;
	}
	public void setPhysics(ExhGoodsPhysicVO physics) {
		this.physics = physics;
	}
	/**
	 * number is stored as text and read back through formatDoubleKeep0, the only use of that
	 * helper in this class.
	 */
	public String getNumber() {
		return OtherUtil.formatDoubleKeep0(number);
	}
	public void setNumber(String number) {
	    this.number = number;
	}
	
	public String getG_unit() {
		return g_unit;
	}
	public void setG_unit(String g_unit) {
	    this.g_unit = g_unit;
	}
	
	public String getS_unit() {
		return s_unit;
	}
	public void setS_unit(String s_unit) {
	    this.s_unit = s_unit;
	}
	
	public String getW_unit() {
		return w_unit;
	}
	public void setW_unit(String w_unit) {
	    this.w_unit = w_unit;
	}
	
	public String getVw_unit() {
		return vw_unit;
	}
	public void setVw_unit(String vw_unit) {
	    this.vw_unit = vw_unit;
	}
	
	/**
	 * seiko_price, seiko_money, labor_price, the s_sd/e_sd pair, g_price and mon_s/mon_e are all
	 * read through formatDoubleKeep2.
	 */
	public String getSeiko_price() {
		return OtherUtil.formatDoubleKeep2(seiko_price);
	}
	public void setSeiko_price(String seiko_price) {
	    this.seiko_price = seiko_price;
	}
	
	public String  getSeiko_money() {
		return OtherUtil.formatDoubleKeep2(seiko_money);
	}
	public void setSeiko_money(String seiko_money) {
	    this.seiko_money = seiko_money;
	}
	
	public String getLabor_mode() {
		return labor_mode;
	}
	public void setLabor_mode(String labor_mode) {
	    this.labor_mode = labor_mode;
	}
	
	/**
	 * labor_mode stays raw while labor_price is formatted; nothing here applies the mode to the
	 * price.
	 */
	public String  getLabor_price() {
		return OtherUtil.formatDoubleKeep2(labor_price);
	}
	public void setLabor_price(String labor_price) {
	    this.labor_price = labor_price;
	}
	
	public String  getS_sd() {
		return OtherUtil.formatDoubleKeep2(s_sd);
	}
	public void setS_sd(String s_sd) {
	    this.s_sd = s_sd;
	}
	
	public String  getE_sd() {
		return OtherUtil.formatDoubleKeep2(e_sd);
	}
	public void setE_sd(String e_sd) {
	    this.e_sd = e_sd;
	}
	
	public String  getTag_id() {
		return tag_id;
	}
	public void setTag_id(String tag_id) {
	    this.tag_id = tag_id;
	}
	
	public String  getTag_name() {
		return tag_name;
	}
	public void setTag_name(String tag_name) {
	    this.tag_name = tag_name;
	}
	
	/**
	 * w_range and vw_range are returned as stored, unlike the formatted s_vw/e_vw values.
	 */
	public String  getW_range() {
		return w_range;
	}
	public void setW_range(String w_range) {
	    this.w_range = w_range;
	}
	
	public String  getVw_range() {
		return vw_range;
	}
	public void setVw_range(String vw_range) {
	    this.vw_range = vw_range;
	}
	
	public String  getStock_mode_name() {
		return stock_mode_name;
	}
	public void setStock_mode_name(String stock_mode_name) {
	    this.stock_mode_name = stock_mode_name;
	}
	
	public String getS_material_name() {
		return s_material_name;
	}
	public void setS_material_name(String s_material_name) {
	    this.s_material_name = s_material_name;
	}
	
	public String  getC_name() {
		return c_name;
	}
	public void setC_name(String c_name) {
	    this.c_name = c_name;
	}
	
	public String  getLabor_mode_name() {
		return labor_mode_name;
	}
	public void setLabor_mode_name(String labor_mode_name) {
	    this.labor_mode_name = labor_mode_name;
	}

	public String getSale_mode_name() {
		return sale_mode_name;
	}
	public void setSale_mode_name(String sale_mode_name) {
	    this.sale_mode_name = sale_mode_name;
	}
	
	public String  getG_price() {
		return OtherUtil.formatDoubleKeep2(g_price);
	}
	public void setG_price(String g_price) {
	    this.g_price = g_price;
	}
	
	public String  getShop_id() {
		return shop_id;
	}
	public void setShop_id(String shop_id) {
	    this.shop_id = shop_id;
	}
	
	public String getShop_name() {
		return shop_name;
	}
	public void setShop_name(String shop_name) {
	    this.shop_name = shop_name;
	}
	
	/**
	 * mon_s and mon_e are formatted the same way, and the bean keeps no relation between them.
	 */
	public String  getMon_s() {
		return OtherUtil.formatDoubleKeep2(mon_s);
	}
	public void setMon_s(String mon_s) {
	    this.mon_s = mon_s;
	}
	
	public String  getMon_e() {
		return OtherUtil.formatDoubleKeep2(mon_e);
	}
	public void setMon_e(String mon_e) {
	    this.mon_e = mon_e;
	}
	
	/**
	 * The field comment expects "1" or "0", but the setter accepts any string and the field is
	 * null when unset, so compare with equals and handle null.
	 */
	public String  getShelves() {
		return shelves;
	}
	public void setShelves(String shelves) {
	    this.shelves = shelves;
	}
	
	/**
	 * hot is likewise raw text with no default value.
	 */
	public String  getHot() {
		return hot;
	}
	public void setHot(String hot) {
	    this.hot = hot;
	}

}
