package com.jalreria.erp.module.billdetail;

import com.jalreria.erp.vo.BaseVO;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the business account bill list: response.data holds one page (20 rows) of the
 * account's transactions. Type "0" is sales income, any other type a withdrawal.
 */
public class BusinessAccountBillDetailBean {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One transaction; it travels to its detail page in a Bundle.
         */
        public static class DataBean extends BaseVO implements Serializable {

            private long id;
            private String type;
            private String amount;
            private String fee;
            private String created_at;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getFee() {
                return fee;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }
    }
}
