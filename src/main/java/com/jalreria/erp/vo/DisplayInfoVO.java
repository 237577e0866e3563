package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The list fields are null until set. Their getters return the stored list itself, so a caller's
 * changes show up in this object. Serializing also serializes every list element.
 */
public class DisplayInfoVO extends BaseVO implements Serializable {
    private String name;
    private String address;
    private String avatar;
    private ArrayList<PoliciesVO> policies;
    private boolean is_followed;
    /**
     * id is an int here, so an unset id reads as 0.
     */
    private int id;
    private String brands;
    private ArrayList<ContactsVO> contacts;
    private ArrayList<BankVO> banks;
    private String supplier;
    private String exhibition;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public ArrayList<PoliciesVO> getPolicies() {
        return policies;
    }

    public void setPolicies(ArrayList<PoliciesVO> policies) {
        this.policies = policies;
    }

    /**
     * is_followed defaults to false, so an unset value reads the same as not followed. With this
     * getter the bean property name is is_followed.
     */
    public boolean isIs_followed() {
        return is_followed;
    }

    public void setIs_followed(boolean is_followed) {
        this.is_followed = is_followed;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBrands() {
        return brands;
    }

    public void setBrands(String brands) {
        this.brands = brands;
    }

    public ArrayList<ContactsVO> getContacts() {
        return contacts;
    }

    public void setContacts(ArrayList<ContactsVO> contacts) {
        this.contacts = contacts;
    }

    public ArrayList<BankVO> getBanks() {
        return banks;
    }

    public void setBanks(ArrayList<BankVO> banks) {
        this.banks = banks;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getExhibition() {
        return exhibition;
    }

    public void setExhibition(String exhibition) {
        this.exhibition = exhibition;
    }
}
