package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Short branch form with only branch_id, branch_name and branch_code, all Strings; BranchMainVO
 * adds id and memo.
 */
public class BranchVO extends BaseVO implements Serializable {
    private String branch_id;
    private String branch_name;
    private String branch_code;

    public String getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public String getBranch_code() {
        return branch_code;
    }

    public void setBranch_code(String branch_code) {
        this.branch_code = branch_code;
    }
}
