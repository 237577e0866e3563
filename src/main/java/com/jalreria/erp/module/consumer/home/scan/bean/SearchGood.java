package com.jalreria.erp.module.consumer.home.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A good found by a scan or search, passed between screens as a parcelable.
 */
public class SearchGood implements Parcelable {
    private String id;
    private String sid;
    private String cid;
    private String bar;
    private String sale;
    private String title;

    /**
     * The no-argument constructor lets the object be built from setters; the Parcel constructor is
     * kept for CREATOR.
     */
    public SearchGood() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding or moving a field
     * must change both, or values land in the wrong fields.
     */
    protected SearchGood(Parcel in) {
        id = in.readString();
        sid = in.readString();
        cid = in.readString();
        bar = in.readString();
        sale = in.readString();
        title = in.readString();
    }

    public static final Creator<SearchGood> CREATOR = new Creator<SearchGood>() {
        @Override
        public SearchGood createFromParcel(Parcel in) {
            return new SearchGood(in);
        }

        @Override
        public SearchGood[] newArray(int size) {
            return new SearchGood[size];
        }
    };

    @Override
    public int describeContents() {
        // The value is 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(sid);
        dest.writeString(cid);
        dest.writeString(bar);
        dest.writeString(sale);
        dest.writeString(title);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getBar() {
        return bar;
    }

    public void setBar(String bar) {
        this.bar = bar;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
