/*
 * Turns each pass-through push message into visible alerts. handleMessageData acknowledges the
 * message to the push SDK and parses the payload JSON into a PushMessageChildVO. It takes a title
 * from the event code and a body from the message content or a filled-in template, then shows a
 * system-alert dialog and posts a status-bar notification whose tap target comes from
 * getDefalutIntent. Before anything is shown, initKeyGuard lazily fetches the power and keyguard
 * services and, if the device is locked, unlock wakes the screen with a timed wake lock. The class
 * is reached through getInstance, so the wake lock, services and Handler fields are shared by
 * every message handled.
 */
package com.jalreria.erp.utils.handler;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.jalreria.erp.R;
import com.jalreria.erp.broadcast.PushReceiver;
import com.jalreria.erp.custom.view.MyAlertDialog;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.module.common.message.MessageAccountBinder;
import com.jalreria.erp.module.consumer.home.own.message.ConsumerMessageActivity;
import com.jalreria.erp.ui.FragmentActivity;
import com.jalreria.erp.ui.HomeMainActivity;
import com.jalreria.erp.ui.LoginBusinessActivity;
import com.jalreria.erp.ui.NotificationMessageActivity;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.HomeAdvertisementVO;
import com.jalreria.erp.vo.PushMessageChildVO;
import com.jalreria.erp.vo.PushMessageVO;
import com.jalreria.erp.vo.ShopCostMainVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 接收消息处理类
 */
public class MessageHandler {

    private static final String TAG = "MessageHandler";

    /**
     * Filled lazily by initKeyGuard; unlock relies on it being non-null, which holds because
     * initKeyGuard always runs before unlock.
     */
    private PowerManager mPowerManager;
    KeyguardManager mKeyguardManager;
    private KeyguardManager.KeyguardLock mKeyguardLock;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Created by initKeyGuard on the thread handling the first message, so the delayed wake-lock
     * release runs on that thread's looper.
     */
    private Handler mHandler;

    /**
     * Indexed by event code: the entry at position N is the body text for event N when the payload
     * carries no ready-made content. Each {i.DATA} marker is replaced by the i-th value of the
     * message's msg list. Entry 20 is empty and entry 21 is just the first value.
     */
    private String[] templates = {
            "{0.DATA}的{1.DATA}正注册{2.DATA}{3.DATA}的操作账号，是否批准？",
            "{0.DATA}您申请的{1.DATA}{2.DATA}账号已经成功了。",
            "{0.DATA}的{1.DATA}给您发货了，单号：{2.DATA}，共{3.DATA}件{4.DATA}克{5.DATA}元。请准备收货吧！！",
            "您发货单号：{0.DATA}，共{1.DATA}件{2.DATA}克{3.DATA}元的商品，{4.DATA}{5.DATA}已接收。",
            "{0.DATA}的{1.DATA}给您发货了，单号：{2.DATA}，共{3.DATA}件的{4.DATA}。请准备收货吧！！",
            "您发货单号：{0.DATA}，共{1.DATA}件的{2.DATA}，{3.DATA}的{4.DATA}已接收。",
            "单号：{0.DATA}采购单已创建完毕，请您及时审核。",
            "{0.DATA}申请将{1.DATA}以{2.DATA}元出售。",
            "您申请{0.DATA}的签单已经被{1.DATA}以{2.DATA}元通过，马上去查看签单结果吧!", //8
            "{0.DATA}申请将销售单{1.DATA}执行消单处理。",
            "您申请将销售单{0.DATA}做消单处理已获得通过，马上去执行消单吧！", //10
            "您申请的消单被{0.DATA}拒绝了!", //11
            "您申请{0.DATA}的签单被{1.DATA}拒绝通过!", //12
            "您的订单号{0.DATA}，{1.DATA}展厅处理完毕!", //13
            "你有一笔来自微信商城的订单，订单号为：{0.DATA}，请尽快发货!", //14
            "你有一笔预订订单，订单为：{0.DATA}，请尽快处理!", //15
            "来自{0.DATA}的数据已到达，共计{1.DATA}件，{2.DATA}g，{3.DATA}元，请注意查收!", //16
            "来自{0.DATA} {1.DATA}，共计¥{2.DATA}元，请审核！", //17
            "你申请的{0.DATA}¥{1.DATA}元，已被{2.DATA}驳回！", //18
            "你申请的{0.DATA}¥{1.DATA}元，已被{2.DATA}通过！", //19
            "", //20
            "{0.DATA}", //21
    };

    /**
     * Wakes the screen when a message arrives while the keyguard is up; called only from
     * initKeyGuard, after mPowerManager and mHandler exist.
     */
    private void unlock(Context context) {
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken, and ON_AFTER_RELEASE
        // keeps it lit a little longer after release.
        mWakeLock = mPowerManager.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP |
                        PowerManager.ON_AFTER_RELEASE, "Tag");
        // The two-minute timeout caps how long the lock can be held even if the delayed release
        // below never runs.
        mWakeLock.acquire(2 * 60 * 1000L);

        // Releases the lock once the user's own screen-off timeout has passed. For example, with a
        // 30000 ms setting the screen stays bright about 30 seconds; any exception from release is
        // caught so it cannot reach the handler's thread.
        mHandler.postDelayed(() -> {
            try {
                mWakeLock.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, getScreenOffTime(context));
    }

    //获得当前屏幕休眠时间
    private int getScreenOffTime(Context context) {
        // Reads the system screen-off timeout in milliseconds; if the setting cannot be read, 10
        // seconds is used instead.
        int screenOffTime;
        try {
            screenOffTime = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Exception e) {
            Log.d(TAG, "getScreenOffTime: exception==" + e.getMessage());
            screenOffTime = 10 * 1000;
        }
        return screenOffTime;
    }

    //是否是退到后台
    private boolean isApplicationBroughtToBackground(final Context context) {
        // Looks only at the single topmost running task and reports true when its top activity
        // belongs to another package. It returns false when the service is missing or no task is
        // listed. On newer Android, getRunningTasks may report only the caller's own tasks.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 处理透传消息
     */
    public void handleMessageData(Context context, GTTransmitMessage gMessage) {
        // The feedback call below needs the task and message ids, so a null message ends handling
        // before anything else.
        if (gMessage == null) {
            return;
        }
        // The receipt goes back to the push SDK before the payload is checked, so even an empty
        // message is acknowledged.
        boolean revresult = PushManager.getInstance().sendFeedbackMessage(
                context, gMessage.getTaskId(), gMessage.getMessageId(), 90001);
        System.out.println("第三方回执接口调用" + (revresult ? "成功" : "失败"));
        // With no payload there is nothing to show, so the keyguard is not touched either.
        if (gMessage.getPayload() == null) {
            return;
        }

        //初始化锁屏key
        initKeyGuard(context);

        // Default title, kept when the payload does not parse or its event code has no case below,
        // such as event 20.
        String target = "通知";
        String payload = new String(gMessage.getPayload());
        Log.d("GetuiSdk", "receiver payload : " + payload);

        LogUtil.printGlobalLog("第三方回执接口调用receiver payload : " + payload);

        // Stays null when the JSON cannot be parsed. The dialog and notification are still shown
        // then, with the default title and a null body, and the tap intent is left without a
        // target.
        PushMessageChildVO vo = null;
        try {
            vo = JsonUtils.fromJson(payload, PushMessageChildVO.class);
        } catch (Exception e) {
            Log.d(TAG, "onReceive: message无法解析");
        }
        String msg = null;
        if (vo != null) {
            // Maps each event code to a notification title. Codes 0 to 21 line up with the
            // templates array, while the 1000-range codes, and 22 which shares 1007's title, have
            // titles only.
            switch (vo.getEvent()) {
                case 0: //员工待审通知
                    target = "员工待审通知";
                    break;
                case 1: //员工申请审核通过
                    target = "员工审核通过";
                    break;
                case 2:
                    target = "调拨发货通知";
                    break;
                case 3:
                    target = "调拨收货通知";
                    break;
                case 4: //其他商品调拨发货
                    target = "其他商品调拨发货通知";
                    break;
                case 5: //其他商品调拨收货
                    target = "其他商品调拨收货通知";
                    break;
                case 6: //其他商品采购审核
                    target = "其他商品采购审核通知";
                    break;
                case 7:
                    target = "签单申请";
                    break;
                case 8:
                    target = "签单结果";
                    break;
                case 9: //销售单消单申请
                    target = "消单申请";
                    break;
                case 10:
                    target = "消单申请结果";
                    break;
                case 11: //销售单消单申请被驳回
                    target = "消单申请驳回";
                    break;
                case 12:
                    target = "签单驳回";
                    break;
                case 13: //展厅处理订单
                    target = "展厅通知";
                    break;
                case 14: //微商城订单
                    target = "现货订单";
                    break;
                case 15:
                    target = "预订订单";
                    break;
                case 16: //企业发货
                    target = "企业发货";
                    break;
                case 17: //门店费用审核
                    target = "门店费用审核";
                    break;
                case 18: //门店费用申请驳回
                    target = "门店费用申请驳回";
                    break;
                case 19: //门店费用申请通过
                    target = "门店费用申请通过";
                    break;
                case 21:
                    target = "平台推送";
                    break;
                case 22:
                case 1007:
                    target = "订单通知";
                    break;
                case 1000: //推广通知
                    target = "推广通知";
                    break;
                case 1001: //到期提醒
                    target = "到期提醒";
                    break;
                case 1002: //订单逾期
                    target = "订单逾期";
                    break;
                case 1003:
                    target = "订单结束";
                    break;
                case 1004:
                    target = "验收通知";
                    break;
                case 1005:
                    target = "申诉通知";
                    break;
                case 1006:
                    target = "提现通知";
                    break;
            }
            // Ready-made content from the payload wins. Only when it is empty is the body built
            // from the template for this event and the msg values, and any failure there leaves
            // msg as it was.
            msg = vo.getContent();
            if (TextUtils.isEmpty(msg) && vo.getEvent() <= templates.length) {
                try {
                    msg = getNoticeContent(vo.getEvent(), vo.getMsg());
                } catch (Exception e) {
                    Log.d(TAG, "onReceive: exception==" + e.getMessage());
                }
            }
        }

        // Listeners are told only when the authorize-title cache holds entries and the event is
        // not a consumer event. Consumer events and users with no cached titles are not reported
        // to these screens.
        if (CacheStaticUtil.getInstall().getListAuthorizeTitle().size() > 0 && vo != null && !PushMessageVO.isConsumerEvent(vo.getEvent())) {
            if (HomeMainActivity.getListener() != null) {
                HomeMainActivity.getListener().onReceiveMessage(true);
                Log.d(TAG, "onReceive: enter this line 1");
            }
            if (NotificationMessageActivity.getListener() != null) {
                NotificationMessageActivity.getListener().onReceiveMessage(true);
                Log.d(TAG, "onReceive: enter this line 2");
            }
        }

        Log.d(TAG, "onReceive: enter this line 3");

        Log.d(TAG, "onReceive: enter this line ");
        // The dialog is shown before the notification; showNoticeDialog catches its own failures,
        // so the notification is still posted when the dialog cannot appear.
        showNoticeDialog(context, target, msg);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        android.support.v4.app.NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "");

        // The tap intent is built from the parsed vo and the raw payload, so its target depends on
        // the same event code that chose the title.
        builder.setContentTitle(target)
                .setContentText(msg)
                .setContentIntent(getDefalutIntent(context,
                        PendingIntent.FLAG_UPDATE_CURRENT, vo, payload))
                .setTicker("通知来啦")
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示
                .setAutoCancel(true) // 设置这个标志当用户单击面板就可以让通知将自动取消
                .setOngoing(false)//true，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                .setDefaults(Notification.DEFAULT_SOUND); //使用用户默认的通知声音
        builder.setSmallIcon(R.mipmap.icon_launcher);

        // setPriority is only applied from API level 16 upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }

        // A fixed id of 1001 means each new push replaces the previous notification instead of
        // stacking.
        manager.notify(1001, builder.build());
    }

    public void pushClientId(String cid) {
        Log.d(TAG, "pushClientId: clientId=" + cid);
        // The client id is cached locally first and then handed to MessageAccountBinder.
        SpCacheUtils.setClientID(cid);
        MessageAccountBinder.getInstance().pushClientId(cid);
    }

    private void showNoticeDialog(Context context, String title, String message) {
        try {
            Log.d(TAG, "showNoticeDialog: enter this line");
            // The false argument is passed to MyAlertDialog's constructor unchanged.
            MyAlertDialog dialog = new MyAlertDialog(context, false);
            Window window = dialog.getWindow();
            if (window != null) {
                try {
                    // TYPE_SYSTEM_ALERT is set so the dialog can appear over other apps from a
                    // non-activity context. If the platform refuses this type, the exception is
                    // printed and setup goes on.
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Without a window the dialog cannot be shown, so the method stops here.
            if (dialog.getWindow() == null) {
                return;
            }
            dialog.setTitle(title);
            dialog.setTitleColor("#333333");
            dialog.setHideTitle(false);
            dialog.setMessage(message);
            dialog.setConfrimButtonText("知道了");
            // The dialog is not cancelable, so it closes only through the confirm button, whose
            // listener dismisses it.
            dialog.setCancelable(false);
            dialog.setConfrimButtonListener(v -> {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            Log.d(TAG, "showNoticeDialog: enter this line 1");
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getNoticeContent(int event, ArrayList<String> msgs) {
        // Throws for an event outside the array, and the caller catches this. Markers with no
        // matching value, or whose value is empty, stay as literal text, and extra values are
        // ignored. Example: event 11 with msgs ["X"] gives 您申请的消单被X拒绝了!.
        String msg = templates[event];
        if (msgs != null) {
            for (int i = 0; i < msgs.size(); i++) {
                String key = "{" + i + ".DATA}";
                // Each value replaces every occurrence of its own marker, so one value can fill a
                // marker that appears twice.
                if (msg.contains(key) && !TextUtils.isEmpty(msgs.get(i))) {
                    msg = msg.replace(key, msgs.get(i));
                }
            }
        }
        return msg;
    }

    /**
     * 获取自定义PendingIntent
     *
     * @param context 上下文
     * @param flag    PendingIntent 的 flags
     */

    private PendingIntent getDefalutIntent(Context context, int flag, PushMessageChildVO vo, String payload) {
        // Starts empty and is only given a target class and extras by the matching event branch
        // below.
        Intent intent = new Intent();
        if (vo != null) {
            switch (vo.getEvent()) {
                // For platform pushes, the payload is parsed a second time as
                // PushReceiver.PushMessageTempVO, because the advertisement object lives in its
                // params. It opens FragmentActivity with action 1383 only when the params id is
                // positive and the advertisement exists.
                case 21:
                    if (vo.getParams() != null && vo.getParams().getId() > 0) {
                        PushReceiver.PushMessageTempVO tempVO = JsonUtils.fromJson(payload, PushReceiver.PushMessageTempVO.class);
                        if (tempVO != null) {
                            HomeAdvertisementVO advertisement = tempVO.getParams();

                            if (advertisement != null) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info", advertisement);
                                bundle.putBoolean("fromMessage", true);
                                intent.setClass(context, FragmentActivity.class);
                                intent.putExtra("action", 1383);
                                intent.putExtras(bundle);
                            }
                        }
                    }
                    break;
                // Events 8 and 7 both open action 1288 with the bill id as a string and differ
                // only in the isSign flag: false for a sign result, true for a sign request.
                case 8:
                    if (vo.getParams() != null && vo.getParams().getId() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("bill_id", vo.getParams().getId() + "");
                        bundle.putBoolean("isSign", false);
                        intent.setClass(context, FragmentActivity.class);
                        intent.putExtra("action", 1288);
                        intent.putExtras(bundle);
                    }
                    break;
                case 7:
                    if (vo.getParams() != null && vo.getParams().getId() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("bill_id", vo.getParams().getId() + "");
                        bundle.putBoolean("isSign", true);
                        intent.putExtras(bundle);
                        intent.putExtra("action", 1288);
                        intent.setClass(context, FragmentActivity.class);
                    }
                    break;
                // Store-cost events carry a ShopCostMainVO holding only the id. A review request
                // (17) uses action 1368, while approval (19) and rejection (18) share action 1369.
                case 17: //门店费用审核
                    if (vo.getParams() != null && vo.getParams().getId() > 0) {
                        Bundle bundle = new Bundle();
                        ShopCostMainVO shopCostMainVO = new ShopCostMainVO();
                        shopCostMainVO.setId(OtherUtil.parseInt(vo.getParams().getId() + ""));
                        bundle.putSerializable("obj", shopCostMainVO);
                        intent.setClass(context, FragmentActivity.class);
                        intent.putExtra("action", 1368);
                        intent.putExtras(bundle);
                    }
                    break;
                case 19:
                    if (vo.getParams() != null && vo.getParams().getId() > 0) {
                        Bundle bundle = new Bundle();
                        ShopCostMainVO shopCostMainVO = new ShopCostMainVO();
                        shopCostMainVO.setId(OtherUtil.parseInt(vo.getParams().getId() + ""));
                        bundle.putSerializable("obj", shopCostMainVO);
                        intent.setClass(context, FragmentActivity.class);
                        intent.putExtra("action", 1369);
                        intent.putExtras(bundle);
                    }
                    break;
                case 18:
                    if (vo.getParams() != null && vo.getParams().getId() > 0) {
                        Bundle bundle = new Bundle();
                        ShopCostMainVO shopCostMainVO = new ShopCostMainVO();
                        shopCostMainVO.setId(OtherUtil.parseInt(vo.getParams().getId() + ""));
                        bundle.putSerializable("obj", shopCostMainVO);
                        intent.setClass(context, FragmentActivity.class);
                        intent.putExtra("action", 1369);
                        intent.putExtras(bundle);
                    }
                    break;
                default:
                    // Events without a specific branch go by audience. Consumer events open the
                    // consumer message list, and other events open the notification list when the
                    // authorize-title cache has entries, or the business login screen otherwise.
                    if (PushMessageVO.isConsumerEvent(vo.getEvent())) {
                        intent.setClass(context, ConsumerMessageActivity.class);
                    } else {
                        if (CacheStaticUtil.getInstall().getListAuthorizeTitle().size() > 0) {
                            intent.setClass(context, NotificationMessageActivity.class);
                        } else { //看了推送消息是就去登陆
                            intent.setClass(context, LoginBusinessActivity.class);
                        }
                    }
                    break;
            }
        }
        // Request code 1 is fixed and FLAG_UPDATE_CURRENT is passed in. The newest notification's
        // extras therefore overwrite those of the pending intent already posted.
        return PendingIntent.getActivity(context, 1, intent, flag);
    }

    private void initKeyGuard(Context context) {
        //初始化
        if (mPowerManager == null) {
            // Services and the Handler are fetched once and reused for every later message through
            // the shared instance.
            mPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        }
        if (mKeyguardManager == null) {
            mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        }
        if (mHandler == null) {
            // The no-argument Handler binds to the current thread's Looper, so the first call must
            // come from a thread that has one.
            mHandler = new Handler();
        }
        // The screen is woken only when the keyguard is in restricted input mode, that is, when
        // the device is locked.
        if (mKeyguardManager != null && mKeyguardManager.inKeyguardRestrictedInputMode()) {
            unlock(context);
        }
    }

    /**
     * The nested holder class creates the single instance when getInstance first touches it,
     * through class initialization.
     */
    private static class Holder {
        static MessageHandler handler = new MessageHandler();
    }

    public static MessageHandler getInstance() {
        return Holder.handler;
    }
}
