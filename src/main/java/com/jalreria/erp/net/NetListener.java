package com.jalreria.erp.net;

/**
 * 网络请求的回调，由 {@link BaseNetClient} 在主线程（后台请求时在请求线程）调用
 */
public interface NetListener {

    void onPreExecute();

    /**
     * @param result  应答文本或错误说明
     * @param netCode BaseNetClient.NET_* 中的结果码
     */
    void onPostExecute(String result, int netCode);
}
