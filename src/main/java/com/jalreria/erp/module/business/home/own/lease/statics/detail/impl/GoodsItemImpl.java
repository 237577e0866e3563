/*
 * Holds one leased goods record as five strings: sale, bar, title, created_at and backed_at, each
 * shown in a row of the goods detail list. It travels as a List inside the navigation extras and
 * is rebuilt there by SerializationService. It can also be written to and read from a Parcel
 * through CREATOR.
 */
package com.jalreria.erp.module.business.home.own.lease.statics.detail.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalreria.erp.provider.SerializeProvider;

/*自有数据租赁商品item对象*/
public class GoodsItemImpl implements Parcelable, SerializeProvider {
    private String sale;
    private String bar;
    private String title;
    private String created_at;
    private String backed_at;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * would shift every value into the wrong field.
     */
    protected GoodsItemImpl(Parcel in) {
        sale = in.readString();
        bar = in.readString();
        title = in.readString();
        created_at = in.readString();
        backed_at = in.readString();
    }

    public static final Creator<GoodsItemImpl> CREATOR = new Creator<GoodsItemImpl>() {
        @Override
        public GoodsItemImpl createFromParcel(Parcel in) {
            return new GoodsItemImpl(in);
        }

        @Override
        public GoodsItemImpl[] newArray(int size) {
            return new GoodsItemImpl[size];
        }
    };

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getBar() {
        return bar;
    }

    public void setBar(String bar) {
        this.bar = bar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getBacked_at() {
        return backed_at;
    }

    public void setBacked_at(String backed_at) {
        this.backed_at = backed_at;
    }

    @Override
    public String toString() {
        // Delegates to string() from SerializeProvider; the goods activity logs its data list, and
        // each element prints through this method.
        return string();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sale);
        dest.writeString(bar);
        dest.writeString(title);
        dest.writeString(created_at);
        dest.writeString(backed_at);
    }
}
