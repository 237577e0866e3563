// Stand-in for the missing classes of the vendored Geetest captcha SDK (com.geetest.sdk), written from the calls of its in-tree GT3GeetestUtils:
// how far each step of one captcha got ("0" not done, "1" done).
package com.geetest.sdk.hooklistener;

public class GeetestStatistics {
    private String api1Status = "0";
    private String typeStatus = "0";
    private String getStatus = "0";
    private String ajaxStatus = "0";
    private String resultStatus = "0";
    private String result;
    private String gt;
    private String challenge;
    private String success;

    public String getApi1Status() {
        return api1Status;
    }

    public void setApi1Status(String api1Status) {
        this.api1Status = api1Status;
    }

    public String getTypeStatus() {
        return typeStatus;
    }

    public void setTypeStatus(String typeStatus) {
        this.typeStatus = typeStatus;
    }

    public String getGetStatus() {
        return getStatus;
    }

    public void setGetStatus(String getStatus) {
        this.getStatus = getStatus;
    }

    public String getAjaxStatus() {
        return ajaxStatus;
    }

    public void setAjaxStatus(String ajaxStatus) {
        this.ajaxStatus = ajaxStatus;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getGt() {
        return gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
