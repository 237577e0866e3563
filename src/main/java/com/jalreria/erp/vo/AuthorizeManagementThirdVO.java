/*
 * Describes one permission entry with its id, its name, the isDef string and two boolean flags,
 * selected and is_role, both false until set. The two boolean getters are named differently,
 * getSelected versus isIs_role, which matters to tools that map bean properties by getter name.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

public class AuthorizeManagementThirdVO extends BaseVO implements Serializable {

    private static final long serialVersionUID = -1772880013580042722L;

    private String pmsId;
    private String pmsName;
    private boolean selected;
    private String isDef;
    private boolean is_role;//用户是否有该权限

    public String getPmsId() {
        return pmsId;
    }

    public void setPmsId(String pmsId) {
        this.pmsId = pmsId;
    }

    public String getPmsName() {
        return pmsName;
    }

    public void setPmsName(String pmsName) {
        this.pmsName = pmsName;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getIsDef() {
        return isDef;
    }

    public void setIsDef(String isDef) {
        this.isDef = isDef;
    }

    public boolean isIs_role() {
        return is_role;
    }

    public void setIs_role(boolean is_role) {
        this.is_role = is_role;
    }
}
