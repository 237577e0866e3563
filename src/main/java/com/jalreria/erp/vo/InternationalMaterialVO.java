/*
 * Describes one material entry with its id, codes, names in several forms (Chinese, English,
 * English mark, pinyin, letter), chemistry, mineral, type, condition, subtype, description and
 * parent. A second group of fields (title, pid, check, hasChildren, canSelect) is independent of
 * the material fields. Nothing here copies material_name into title or material_parent into pid.
 * Every member is a plain getter or setter with no derived values or checks, so keeping the two
 * groups consistent is up to the code that fills them.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

public class InternationalMaterialVO extends BaseVO implements Serializable {

	/**
	 * 国标材质
	 */
    private static final long serialVersionUID = 9020913527011841460L;

	/**
	 * material_id and id are separate ints that both default to 0, so an unset value cannot be
	 * told apart from a real id of 0.
	 */
	private int material_id;
	private String match;
	private String material_chemistry;
	private String material_code;
	private String material_name;
	private String material_chinese;
	private String material_english;
	private String material_english_mark;
	private String material_mineral;
	private String material_letter;
	private String material_pinyin;
	/**
	 * material_type is an int while material_type_sub is a String; both are stored as given, with
	 * no range check.
	 */
	private int material_type;
	private String material_condition;
	private String material_type_sub;
	private int id;
	private String material_description;
	private String material_parent;


	private String title;
	/**
	 * pid is an int that defaults to 0 and is not derived from the String material_parent; the two
	 * are set independently.
	 */
	private int pid;
	/**
	 * canSelect is text, not a boolean, so callers must compare its value themselves, whereas
	 * check and hasChildren are booleans that default to false.
	 */
	private String canSelect;
	private boolean check;
	private boolean hasChildren;

	public int getMaterial_id() {
		return material_id;
	}

	public void setMaterial_id(int material_id) {
		this.material_id = material_id;
	}

	public String getMaterial_code() {
		return material_code;
	}

	public void setMaterial_code(String material_code) {
		this.material_code = material_code;
	}

	public String getMaterial_name() {
		return material_name;
	}

	public void setMaterial_name(String material_name) {
		this.material_name = material_name;
	}

	public String getMaterial_letter() {
		return material_letter;
	}

	public void setMaterial_letter(String material_letter) {
		this.material_letter = material_letter;
	}

	public int getMaterial_type() {
		return material_type;
	}

	public void setMaterial_type(int material_type) {
		this.material_type = material_type;
	}

	public String getMaterial_condition() {
		return material_condition;
	}

	public void setMaterial_condition(String material_condition) {
		this.material_condition = material_condition;
	}

	public String getMaterial_type_sub() {
		return material_type_sub;
	}

	public void setMaterial_type_sub(String material_type_sub) {
		this.material_type_sub = material_type_sub;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMaterial_description() {
		return material_description;
	}

	public void setMaterial_description(String material_description) {
		this.material_description = material_description;
	}

	public String getMaterial_parent() {
		return material_parent;
	}

	public void setMaterial_parent(String material_parent) {
		this.material_parent = material_parent;
	}

	public String getMaterial_chemistry() {
		return material_chemistry;
	}

	public void setMaterial_chemistry(String material_chemistry) {
		this.material_chemistry = material_chemistry;
	}

	public String getMaterial_chinese() {
		return material_chinese;
	}

	public void setMaterial_chinese(String material_chinese) {
		this.material_chinese = material_chinese;
	}

	public String getMaterial_english() {
		return material_english;
	}

	public void setMaterial_english(String material_english) {
		this.material_english = material_english;
	}

	public String getMaterial_english_mark() {
		return material_english_mark;
	}

	public void setMaterial_english_mark(String material_english_mark) {
		this.material_english_mark = material_english_mark;
	}

	public String getMaterial_mineral() {
		return material_mineral;
	}

	public void setMaterial_mineral(String material_mineral) {
		this.material_mineral = material_mineral;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getCanSelect() {
		return canSelect;
	}

	public void setCanSelect(String canSelect) {
		this.canSelect = canSelect;
	}

	/**
	 * The accessor is isCheck for the field check, so bean tools see a property named check.
	 */
	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public boolean isHasChildren() {
		return hasChildren;
	}

	public void setHasChildren(boolean hasChildren) {
		this.hasChildren = hasChildren;
	}

	public String getMaterial_pinyin() {
		return material_pinyin;
	}

	public void setMaterial_pinyin(String material_pinyin) {
		this.material_pinyin = material_pinyin;
	}

	public String getMatch() {
		return match;
	}

	public void setMatch(String match) {
		this.match = match;
	}

}
