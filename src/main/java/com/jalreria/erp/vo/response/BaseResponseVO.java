/*
 * Holds a single boolean result flag, which is false until it is set.
 */
package com.jalreria.erp.vo.response;

public class BaseResponseVO {
    /**
     * 返回结果
     */
    private boolean _a;

    public boolean is_a() {
        return _a;
    }

    public void set_a(boolean flag) {
        this._a = flag;
    }
}
