/*
 * Holds one grid item's label, icon, click handler, id and red-point flag. createActions fills it,
 * the binder reads it when a row is bound, and setItemPoint changes showPoint before the row is
 * rebound.
 */
package com.jalreria.erp.module.consumer.home.own;

public class ItemAction {
    /**
     * Controls whether the row's red point is visible when it is bound.
     */
    private boolean showPoint;
    private int id;
    private CharSequence name;
    private ItemClickListener action;
    private ImageProvider image;

    public boolean isShowPoint() {
        return showPoint;
    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public CharSequence getName() {
        return name;
    }

    public void setName(CharSequence name) {
        this.name = name;
    }

    public ItemClickListener getAction() {
        return action;
    }

    public void setAction(ItemClickListener action) {
        this.action = action;
    }

    public ImageProvider getImage() {
        return image;
    }

    public void setImage(ImageProvider image) {
        this.image = image;
    }
}
