/*
 * Queues print-error records handed over in start intents and uploads them one at a time from a
 * background thread, stopping the service once the queue runs empty. A single record comes in the
 * "obj" extra and a batch in "list". Both are appended to mListData under its own lock, which the
 * worker also holds to read the head and to remove it. The worker always sends the head record and
 * removes it only after a successful reply, so a failing record is sent again on every pass.
 */
package com.jalreria.erp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.HttpUtil;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.utils.DeEncryptUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.PrintErrorVO;
import com.jalreria.erp.vo.request.RequestVO;

import java.util.ArrayList;

/**
 * 打印错误日志上传
 *
 */
public class UpPrintErrorService extends Service {
    private ArrayList<PrintErrorVO> mListData = new ArrayList<>();
    private MyThread mMyThread;

    public UpPrintErrorService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (mMyThread == null) {
            mMyThread = new MyThread();
            mMyThread.isRun = true;
            mMyThread.start();
        }
    }


    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (intent == null) {
            return;
        }
        try {
            //单条添加上传
            PrintErrorVO vo = (PrintErrorVO) intent.getSerializableExtra("obj");
            if (vo != null) {
                synchronized (mListData) {
                    mListData.add(vo);
                }
            }
            //批量上传
            ArrayList<PrintErrorVO> list = (ArrayList<PrintErrorVO>) intent.getSerializableExtra("list");
            if (list != null) {
                synchronized (mListData) {
                    mListData.addAll(list);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 工作线程
     */
    class MyThread extends Thread {
        public boolean isRun = true;

        public MyThread() {
            super();
        }

        @Override
        public void run() {
            super.run();
            while (isRun) {
                try {
                    // Each pass sleeps 50 ms first, so a record that keeps failing is retried at
                    // most about twenty times a second.
                    Thread.sleep(50);
                    PrintErrorVO head;
                    synchronized (mListData) {
                        // On an empty queue isRun is cleared and get(0) then throws; the empty
                        // catch absorbs it, the loop ends and stopSelf runs.
                        if (mListData == null || mListData.size() == 0) {
                            isRun = false;
                        }

                        head = mListData.get(0);
                    }
                    // The head stays in the list while it uploads, so records added meanwhile
                    // queue behind it.
                    upload(head);
                } catch (Exception e) {
                }
            }
            stopSelf();
        }

        /**
         * 上传错误日志给后台服务器
         */
        private void upload(PrintErrorVO vo) {
            try {
                RequestVO sendVo = new RequestVO(vo);
                String str = JsonUtils.toJsonIgnoreNull(sendVo);//获得json字符串
                if (SpCacheUtils.isDataDec()) {
                    str = DeEncryptUtil.encrypt(str);//加密
                }
                Message message = HttpUtil.upFile(UrlManager.getUrl(UrlType.PRINT_ERROR_UP), str, null);
                uploadFinish(message, vo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void uploadFinish(Message message, PrintErrorVO vo) {
            // Success means what is 200 with a non-empty string body; a null message, an empty
            // body or any other code leaves the record queued.
            if (message == null) {
                return;
            }
            String content = (String) message.obj;
            if (TextUtils.isEmpty(content)) {
                return;
            }
            switch (message.what) {
                case 200:
                    synchronized (mListData) {
                        mListData.remove(vo);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
