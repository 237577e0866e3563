/*
 * Extends Store with contact, legal-representative, business and location details, each kept as a
 * plain string, plus a nested GuideBean. Each setter stores its argument as given, null included,
 * and each getter returns the stored reference unchanged. Nothing here validates, converts or
 * copies values, so any checks happen in the code that fills or reads the object.
 */
package com.jalreria.erp.module.common.home.content;

public class StoreDetail extends Store {
    private String phone;
    private String legal_person;
    private String legal_person_job;
    private String legal_person_phone;
    /**
     * Typed as String, so any arithmetic on this value needs the caller to parse it and handle
     * null or non-numeric text.
     */
    private String area_amount;
    private String brands;
    private String advantage;
    private String province;
    private String city;
    private String thumbs;
    /**
     * Only object-typed field here; a missing guide stays null, so callers of getGuide must check
     * it.
     */
    private GuideBean guide;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLegal_person() {
        return legal_person;
    }

    public void setLegal_person(String legal_person) {
        this.legal_person = legal_person;
    }

    public String getLegal_person_job() {
        return legal_person_job;
    }

    public void setLegal_person_job(String legal_person_job) {
        this.legal_person_job = legal_person_job;
    }

    public String getLegal_person_phone() {
        return legal_person_phone;
    }

    public void setLegal_person_phone(String legal_person_phone) {
        this.legal_person_phone = legal_person_phone;
    }

    public String getArea_amount() {
        return area_amount;
    }

    public void setArea_amount(String area_amount) {
        this.area_amount = area_amount;
    }

    public String getBrands() {
        return brands;
    }

    public void setBrands(String brands) {
        this.brands = brands;
    }

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getThumbs() {
        return thumbs;
    }

    public void setThumbs(String thumbs) {
        this.thumbs = thumbs;
    }

    public GuideBean getGuide() {
        return guide;
    }

    public void setGuide(GuideBean guide) {
        this.guide = guide;
    }
}
