/*
 * Holds the guide-step flags returned by map/guide-step. Both reading and setting logged push the
 * condition logged == 1 into LoginStateContainer, which keeps that shared flag in step.
 */
package com.jalreria.erp.module.common.home.content;

import com.jalreria.erp.globle.LoginStateContainer;

public class GuideBean {


    private int logged;
    private int rented;
    private boolean gift;
    private boolean credited;
    private boolean booked;
    private boolean shared;
    private boolean view_auth;

    public boolean isView_auth() {
        return view_auth;
    }

    public void setView_auth(boolean view_auth) {
        this.view_auth = view_auth;
    }

    /**
     * Every call pushes the flag again, even when logged has not changed. A value of 1 pushes
     * true, and any other value pushes false.
     */
    public int getLogged() {
        LoginStateContainer.pushFirstFlag(logged == 1);
        return logged;
    }

    public void setLogged(int logged) {
        this.logged = logged;
        LoginStateContainer.pushFirstFlag(logged == 1);
    }

    public int getRented() {
        return rented;
    }

    public void setRented(int rented) {
        this.rented = rented;
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public boolean isCredited() {
        return credited;
    }

    public void setCredited(boolean credited) {
        this.credited = credited;
    }

    public boolean isBooked() {
        return booked;
    }

    public void setBooked(boolean booked) {
        this.booked = booked;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }
}
