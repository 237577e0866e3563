package com.jalreria.erp.net.factory;

/**
 * 接口返回的 code 不是成功时抛出，带着错误说明和 code（401 表示登录已失效）
 */
public class ResultException extends RuntimeException {

    private final String errMsg;
    private final int errCode;

    public ResultException(String errMsg, int errCode) {
        // getMessage() and getErrMsg() return the same text.
        super(errMsg);
        this.errMsg = errMsg;
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getErrCode() {
        return errCode;
    }
}
