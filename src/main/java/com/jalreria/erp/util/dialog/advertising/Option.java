/*
 * Holds the settings AdvertisingUtils reads when wiring a dialog: button texts, optional text
 * colours, whether clicks auto-dismiss and whether the cancel control shows. Instances come only
 * from create, and each public setter returns the same object so calls can be chained. The getters
 * are package-private, so only code in this package reads the settings.
 */
package com.jalreria.erp.util.dialog.advertising;

public class Option {
    /**
     * Default texts, used unless create or a setter replaces them.
     */
    private CharSequence positiveText = "确定";
    private CharSequence negativeText = "取消";
    /**
     * AdvertisingUtils forces this to true when a dialog has neither button.
     */
    private boolean shouldShowCancel = true;
    private boolean autoDismiss = true;
    /**
     * Any int is a valid colour, -1 included, so the flags below record whether a setter was
     * called.
     */
    private int positiveTextColor = -1;
    private int negativeTextColor = -1;
    private boolean isPositiveTextColorSet = false;
    private boolean isNegativeTextColorSet = false;

    private boolean positiveVisible = true;
    private boolean negativeVisible = true;
    private boolean cancelVisible = true;

    boolean isPositiveVisible() {
        return positiveVisible;
    }

    boolean isNegativeVisible() {
        return negativeVisible;
    }

    boolean isCancelVisible() {
        return cancelVisible;
    }

    public Option setPositiveVisible(boolean positiveVisible) {
        this.positiveVisible = positiveVisible;
        return this;
    }

    public Option setNegativeVisible(boolean negativeVisible) {
        this.negativeVisible = negativeVisible;
        return this;
    }


    public Option setCancelVisible(boolean cancelVisible) {
        this.cancelVisible = cancelVisible;
        return this;
    }

    boolean isPositiveTextColorSet() {
        return isPositiveTextColorSet;
    }

    boolean isNegativeTextColorSet() {
        return isNegativeTextColorSet;
    }

    int getPositiveTextColor() {
        return positiveTextColor;
    }

    public Option setPositiveTextColor(int positiveTextColor) {
        this.positiveTextColor = positiveTextColor;
        isPositiveTextColorSet = true;
        return this;
    }

    int getNegativeTextColor() {
        return negativeTextColor;
    }

    public Option setNegativeTextColor(int negativeTextColor) {
        this.negativeTextColor = negativeTextColor;
        isNegativeTextColorSet = true;
        return this;
    }

    boolean isShouldShowCancel() {
        return shouldShowCancel;
    }

    public Option setShouldShowCancel(boolean shouldShowCancel) {
        this.shouldShowCancel = shouldShowCancel;
        return this;
    }

    private Option() {

    }

    /**
     * Zero texts keep both defaults, one sets the positive text, and two or more set the positive
     * then the negative text and ignore the rest; for example, create("Go") leaves the negative
     * text at its default.
     */
    public static Option create(CharSequence... text) {
        final Option option = new Option();

        if (text.length >= 2) {
            option.positiveText = text[0];
            option.negativeText = text[1];
        } else if (text.length >= 1) {
            option.positiveText = text[0];
        }

        return option;
    }

    boolean isAutoDismiss() {
        return autoDismiss;
    }

    /**
     * Checked on each button and image click; with false, only the cancel control closes the
     * dialog.
     */
    public Option setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    CharSequence getPositiveText() {
        return positiveText;
    }

    public Option setPositiveText(CharSequence positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    CharSequence getNegativeText() {
        return negativeText;
    }

    public Option setNegativeText(CharSequence negativeText) {
        this.negativeText = negativeText;
        return this;
    }
}
