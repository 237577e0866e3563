/*
 * Holds one damage group for an inspected item: a title, its reason strings, the damage items
 * derived from them, and the group's images. setData stores the reasons and at once rebuilds the
 * damage items, which provideDamageItems then hands out. Images are kept in their own list, which
 * addImage and removeImage create on demand. provideName exposes the title, which keeps a fixed
 * default unless the title constructor or setTitle changes it.
 */
package com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.impl;

import android.text.TextUtils;

import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.provider.DamageProvider;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.provider.ImageProvider;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.provider.JewelryDamageProvider;
import com.jalreria.erp.provider.SerializeProvider;

import java.util.ArrayList;
import java.util.List;

public class TestJewelryDamageItemProviderImpl implements JewelryDamageProvider, SerializeProvider {
    private static final String TAG = "DamageItemProviderImpl";
    private String title = "完好";

    public TestJewelryDamageItemProviderImpl() {

    }

    public TestJewelryDamageItemProviderImpl(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return string();
    }

    private List<TestDamageProviderImpl> damageProviders;

    private List<TestImageProviderProviderImpl> imageProviders;
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
        create();
    }

    private TestDamageProviderImpl createDamage(String data) {
        TestDamageProviderImpl damageProvider = new TestDamageProviderImpl();
        damageProvider.setDescription(data);
        return damageProvider;
    }

    // Builds one damage item per non-empty reason; leaves the list untouched when there are no reasons
    private void create() {
        // Example: reasons ["a", "", "b"] give two damage items, since TextUtils.isEmpty skips
        // both null and zero-length strings. A null or empty list keeps the earlier items, which
        // stay null if none were ever built.
        if (this.data != null && this.data.size() != 0) {
            damageProviders = new ArrayList<>();
            for (String data : data) {
                if (!TextUtils.isEmpty(data)) {
                    TestDamageProviderImpl damageProvider = createDamage(data);
                    damageProviders.add(damageProvider);
                }
            }
        }
    }

    public List<TestImageProviderProviderImpl> getImageProviders() {
        return imageProviders;
    }

    public void setImageProviders(List<TestImageProviderProviderImpl> imageProviders) {
        this.imageProviders = imageProviders;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public List<? extends DamageProvider> provideDamageItems() {
        return damageProviders;
    }

    @Override
    public List<? extends ImageProvider> provideImages() {
        return imageProviders;
    }

    @Override
    public void setImages(List<? extends ImageProvider> data) {
        // The cast is unchecked, so a list of another ImageProvider type is stored as is.
        // ClassCastException appears only when an element is later read as
        // TestImageProviderProviderImpl.
        setImageProviders((List<TestImageProviderProviderImpl>) data);
    }

    @Override
    public void addImage(ImageProvider item) {
        if (imageProviders == null)
            imageProviders = new ArrayList<>();
        // Items of any other ImageProvider type are ignored without notice.
        if (item instanceof TestImageProviderProviderImpl) {
            imageProviders.add((TestImageProviderProviderImpl) item);
            return;
        }
    }

    @Override
    public void removeImage(ImageProvider item) {
        if (imageProviders == null)
            imageProviders = new ArrayList<>();
        if (item instanceof TestImageProviderProviderImpl) {
            // Removal matches through equals on the path, so the first stored image with the same
            // path is removed, even if it is a different object.
            imageProviders.remove(item);
            return;
        }
    }

    @Override
    public String provideName() {
        return title;
    }
}
