/*
 * Provides the icon only as a drawable resource id. providePath returns null, so binders fall back
 * to the id, which must be positive to show.
 */
package com.jalreria.erp.module.consumer.home.own;

public class ResImageBean implements ImageProvider {
    private int drawableId;

    public ResImageBean(int drawableId) {
        this.drawableId = drawableId;
    }

    private int getDrawableId() {
        return drawableId;
    }

    @Override
    public int provideResId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    @Override
    public String providePath() {
        return null;
    }
}
