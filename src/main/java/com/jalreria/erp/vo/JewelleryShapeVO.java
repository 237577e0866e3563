/*
 * Describes one jewellery shape choice: a name, four int drawable values and a selection flag,
 * with plain accessors and no logic.
 */
package com.jalreria.erp.vo;

public class JewelleryShapeVO extends BaseVO {
    /**
     * The four ints default to 0 until set, and no check ties them to one another or to the name.
     */
    private int drawableShange;
    private int drawableCe;
    private int drawableSuo;
    private int drawableSuoPress;
    private String name;
    /**
     * isChoose defaults to false and is exposed as isChoose/setChoose, so bean-style tools see a
     * property named choose.
     */
    private boolean isChoose;

    public int getDrawableShange() {
        return drawableShange;
    }

    public void setDrawableShange(int drawableShange) {
        this.drawableShange = drawableShange;
    }

    public int getDrawableCe() {
        return drawableCe;
    }

    public void setDrawableCe(int drawableCe) {
        this.drawableCe = drawableCe;
    }

    public int getDrawableSuo() {
        return drawableSuo;
    }

    public void setDrawableSuo(int drawableSuo) {
        this.drawableSuo = drawableSuo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public int getDrawableSuoPress() {
        return drawableSuoPress;
    }

    public void setDrawableSuoPress(int drawableSuoPress) {
        this.drawableSuoPress = drawableSuoPress;
    }
}
