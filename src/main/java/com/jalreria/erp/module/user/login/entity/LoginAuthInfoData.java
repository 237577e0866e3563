package com.jalreria.erp.module.user.login.entity;

import com.jalreria.erp.vo.AuthInfoVO;

/**
 * Reply of auth/info: response.data holds the state and the AuthInfoVO of the company logged into.
 */
public class LoginAuthInfoData {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        private DataBeanX data;

        public DataBeanX getData() {
            return data;
        }

        public void setData(DataBeanX data) {
            this.data = data;
        }

        public static class DataBeanX {

            private boolean state;
            private AuthInfoVO data;

            public boolean isState() {
                return state;
            }

            public void setState(boolean state) {
                this.state = state;
            }

            public AuthInfoVO getData() {
                return data;
            }

            public void setData(AuthInfoVO data) {
                this.data = data;
            }
        }
    }
}
