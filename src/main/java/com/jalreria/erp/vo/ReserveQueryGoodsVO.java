/*
 * Carries one reserve-query goods record as strings plus five long fields, with a getter and
 * setter for each field. Most getters return the stored value untouched, but seven pass it through
 * OtherUtil.formatDoubleKeep2 and four through OtherUtil.formatDoubleKeep3 on every read.
 * Formatting never writes back, so a getter can return something other than what its setter
 * received. getBrandsName is the one derived value: it parses the brands JSON text into BrandVO
 * objects using Gson's TypeToken and JsonUtils, then takes the first entry's name.
 */
package com.jalreria.erp.vo;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ReserveQueryGoodsVO extends BaseVO{

	/**
	 * Holds raw JSON array text. getBrands returns it unparsed, and getBrandsName decodes it again
	 * on each call, so repeated calls parse it each time.
	 */
	private String 	brands;
	private String 	deposit;
	private String 	e_s_m;
	private String 	created_at;
	private String 	memo;
	private String 	style_name;
	private String 	style_no;
	private String 	photo;
	private String 	variety_name;
	private String 	b_id;                       
	private String 	s_m;
	private String 	finish_at;
	private String 	s_sd;
	/**
	 * seiko_money and seiko_price are returned as stored, unlike the amounts such as deposit or
	 * s_m that are formatted on read.
	 */
	private String 	seiko_money;
	private String 	s_s;
	private String 	g_unit;
	private String e_e_m;
	private String 	status;
	private String 	variety;
	private String e_sd;
	private String 	material_name;
	private String 	number;
	private String 	s_g;
	private String 	s_unit;
	private String 	e_s;
	private String 	seiko_price;
	private String 	g_id;
	private String 	shelves;
	private String 	material;
	/**
	 * id and the buy, c_buy, hot and c_hot counters are package-private longs read and written as
	 * they are. Java zero-initializes primitive fields, so they hold 0 until set.
	 */
	long 	id;
	private String 	delivery_at;
	private String 	e_g;
	private String 	status_info;
	long 	c_hot;
	long 	hot;
	long 	c_buy;
	private String 	name;
	private String 	e_m;
	long 	buy;
	
	// brands is a JSON array of BrandVO; the first entry's name is returned
	public String getBrandsName() {
		// Starts as the empty string so that a null or empty brands value, a thrown parse error or
		// an empty list all yield "" rather than null. A first entry with no name can still make
		// the result null.
		String brandsNLane = "";
		if(TextUtils.isEmpty(brands)==false){
			try {
				// The anonymous TypeToken subclass keeps the ArrayList<BrandVO> type argument at
				// runtime, which erasure would otherwise drop, so the parsed elements are BrandVO
				// objects rather than untyped values.
				Type typeStrObjs = new TypeToken<ArrayList<BrandVO>>() {
	            }.getType();
	            // If parsing or getName throws, the empty catch below swallows it and the empty
	            // default is returned. For example, brands =
	            // [{"id":"1","name":"A"},{"id":"2","name":"B"}] yields "A", because only index 0
	            // is read.
	            ArrayList<BrandVO> list = JsonUtils.fromJson(brands, typeStrObjs);
	            if(null!=list && list.size()>0){
	            	brandsNLane = list.get(0).getName();
	            }
			} catch (Exception e) {
			}
		}
		return brandsNLane ;
	}
	
	/**
	 * Gives the shape of each element of the brands array, and getBrandsName reads only its name.
	 * Being a non-static inner class, every instance is tied to an enclosing ReserveQueryGoodsVO.
	 */
	public class BrandVO{
		private String id;
		private String name;
		public String getId() {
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
	}
	
	/**
	 * The apply and audit info and memo fields are package-private strings returned exactly as
	 * set.
	 */
	String audit_info;
	String apply_info;
	
	public String getAudit_info() {
		return audit_info;
	}

	public void setAudit_info(String audit_info) {
		this.audit_info = audit_info;
	}

	public String getApply_info() {
		return apply_info;
	}

	public void setApply_info(String apply_info) {
		this.apply_info = apply_info;
	}

	String apply_memo;
	String audit_memo;
	
	public String getAudit_memo() {
		return audit_memo;
	}

	public void setAudit_memo(String audit_memo) {
		this.audit_memo = audit_memo;
	}

	public String getApply_memo() {
		return apply_memo;
	}

	public void setApply_memo(String apply_memo) {
		this.apply_memo = apply_memo;
	}

	public String getBrands(){
		return brands;
	}
	
	public void setBrands(String brands){
		this.brands=brands;
	}
	
	public String getCreated_at(){
		return created_at;
	}
	
	public void setCreated_at(String created_at){
		this.created_at=created_at;
	}
	
	public String getMemo(){
		return memo;
	}
	
	public void setMemo(String memo){
		this.memo=memo;
	}
	
	public String getStyle_name(){
		return style_name;
	}
	
	public void setStyle_name(String style_name){
		this.style_name=style_name;
	}
	
	public String getStyle_no(){
		return style_no;
	}
	
	public void setStyle_no(String style_no){
		this.style_no=style_no;
	}
	
	public String getPhoto(){
		return photo;
	}
	
	public void setPhoto(String photo){
		this.photo=photo;
	}

	public String getVariety_name(){
		return variety_name;
	}
	
	public void setVariety_name(String variety_name){
		this.variety_name=variety_name;
	}

	public String getFinish_at(){
		return finish_at;
	}
	
	public void setFinish_at(String finish_at){
		this.finish_at=finish_at;
	}
	
	public String getStatus(){
		return status;
	}
	
	public void setStatus(String status){
		this.status=status;
	}
	
	public String getVariety(){
		return variety;
	}
	
	public void setVariety(String variety){
		this.variety=variety;
	}
	
	public String getStatus_info(){
		return status_info;
	}
	
	public void setStatus_info(String status_info){
		this.status_info=status_info;
	}
	
	public String getMaterial_name(){
		return material_name;
	}
	
	public void setMaterial_name(String material_name){
		this.material_name=material_name;
	}
	
	public String getNumber(){
		return number;
	}
	
	public void setNumber(String number){
		this.number=number;
	}
	
	public String getS_unit(){
		return s_unit;
	}
	
	public void setS_unit(String s_unit){
		this.s_unit=s_unit;
	}
	
	public String getSeiko_price(){
		return seiko_price;
	}
	
	public void setSeiko_price(String seiko_price){
		this.seiko_price=seiko_price;
	}
	
	public String getSeiko_money(){
		return seiko_money;
	}
	
	public void setSeiko_money(String seiko_money){
		this.seiko_money=seiko_money;
	}
	public String getG_id(){
		return g_id;
	}
	
	public void setG_id(String g_id){
		this.g_id=g_id;
	}
	/**
	 * Formatted on read while the stored e_e_m keeps the setter's text, so a set followed by a get
	 * can return a different string.
	 */
	public String getE_e_m() {
		return OtherUtil.formatDoubleKeep2(e_e_m);
	}
	public void setE_e_m(String e_e_m) {
		this.e_e_m = e_e_m;
	}
	public String getG_unit() {
		return g_unit;
	}
	public void setG_unit(String g_unit) {
		this.g_unit = g_unit;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getShelves() {
		return shelves;
	}
	public void setShelves(String shelves) {
		this.shelves = shelves;
	}
	/**
	 * s_g, e_g, s_s and e_s go through formatDoubleKeep3, while the other formatted values in this
	 * class use formatDoubleKeep2.
	 */
	public String getS_g() {
		return OtherUtil.formatDoubleKeep3(s_g);
	}
	public void setS_g(String s_g) {
		this.s_g = s_g;
	}
	public String getE_g() {
		return OtherUtil.formatDoubleKeep3(e_g);
	}
	public void setE_g(String e_g) {
		this.e_g = e_g;
	}
	public long getBuy() {
		return buy;
	}
	public void setBuy(long buy) {
		this.buy = buy;
	}
	public long getC_buy() {
		return c_buy;
	}
	public void setC_buy(long c_buy) {
		this.c_buy = c_buy;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getMaterial() {
		return material;
	}
	public void setMaterial(String material) {
		this.material = material;
	}
	public String getB_id() {
		return b_id;
	}

	public void setB_id(String b_id) {
		this.b_id = b_id;
	}

	public String getE_sd() {
		return OtherUtil.formatDoubleKeep2(e_sd);
	}
	public void setE_sd(String e_sd) {
		this.e_sd = e_sd;
	}
	public String getE_m() {
		return OtherUtil.formatDoubleKeep2(e_m);
	}
	public void setE_m(String e_m) {
		this.e_m = e_m;
	}
	public String getS_s() {
		return OtherUtil.formatDoubleKeep3(s_s);
	}
	public void setS_s(String s_s) {
		this.s_s = s_s;
	}
	/**
	 * Like the other formatted getters, this leaves the deposit field itself unchanged and formats
	 * a fresh result on each call.
	 */
	public String getDeposit() {
		return OtherUtil.formatDoubleKeep2(deposit);
	}
	
	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}

	public String getDelivery_at() {
		return delivery_at;
	}

	public void setDelivery_at(String delivery_at) {
		this.delivery_at = delivery_at;
	}

	public String getS_sd() {
		return OtherUtil.formatDoubleKeep2(s_sd);
	}
	public void setS_sd(String s_sd) {
		this.s_sd = s_sd;
	}
	public String getE_s_m() {
		return OtherUtil.formatDoubleKeep2(e_s_m);
	}
	public void setE_s_m(String e_s_m) {
		this.e_s_m = e_s_m;
	}
	public String getS_m() {
		return OtherUtil.formatDoubleKeep2(s_m);
	}

	public void setS_m(String s_m) {
		this.s_m = s_m;
	}

	public String getE_s() {
		return OtherUtil.formatDoubleKeep3(e_s);
	}

	public void setE_s(String e_s) {
		this.e_s = e_s;
	}

	/**
	 * hot and c_hot, like buy and c_buy, come back as plain longs with no formatting.
	 */
	public long getHot() {
		return hot;
	}

	public void setHot(long hot) {
		this.hot = hot;
	}

	public long getC_hot() {
		return c_hot;
	}

	public void setC_hot(long c_hot) {
		this.c_hot = c_hot;
	}

}
