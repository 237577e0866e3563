/*
 * Holds login response data: an integral-to-money ratio, a list of permission titles, an employee
 * kind and two permission flags. The ratio is stored raw and formatted through
 * OtherUtil.formatDoubleKeep2 on each read. pms starts as an empty list, so getPms returns null
 * only after setPms(null).
 */
package com.jalreria.erp.vo.response;

import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.AuthorizeTitleVO;

import java.util.ArrayList;

public class ResponseLoginInVO{
    //兑换金额=整数积分数*（1/该比率）
	private String clientIntegralToMoneyRadix;
	//权限集合
	private ArrayList<AuthorizeTitleVO>pms = new ArrayList<>();
    /**
     * 0 和伙伴,1 和伙伴小结算,2微推客
     */
    private int oprEmployee;
    //权限  ITEM_MANY_ORDER(销售: 打开多个单据) , ITEM_QUAN_FLOW(物流：物流单显示:物流终端)
    private boolean pms275;
    private boolean pms530;
    public String getClientIntegralToMoneyRadix() {
		return OtherUtil.formatDoubleKeep2(clientIntegralToMoneyRadix);
	}

	public void setClientIntegralToMoneyRadix(String clientIntegralToMoneyRadix) {
		this.clientIntegralToMoneyRadix = clientIntegralToMoneyRadix;
	}

	public ArrayList<AuthorizeTitleVO> getPms() {
		return pms;
	}

	public void setPms(ArrayList<AuthorizeTitleVO> pms) {
		this.pms = pms;
	}
	public int getOprEmployee() {
        return oprEmployee;
    }

    public void setOprEmployee(int oprEmployee) {
        this.oprEmployee = oprEmployee;
    }

    /**
     * Both permission flags are false until a setter assigns them.
     */
    public boolean isPms275() {
        return pms275;
    }

    public void setPms275(boolean pms275) {
        this.pms275 = pms275;
    }

    public boolean isPms530() {
        return pms530;
    }

    public void setPms530(boolean pms530) {
        this.pms530 = pms530;
    }
}
