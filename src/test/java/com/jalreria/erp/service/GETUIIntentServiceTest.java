/*
 * Checks how GETUIIntentService turns a pass-through push payload into a notification: the title
 * and text it shows, and which activity a tap starts. push sets up a new service for each call and
 * hands it the payload as UTF-8 bytes in a GTTransmitMessage. It then reads back the notification
 * that the shadow NotificationManager holds under id 1001, and target reads the class of the
 * activity the notification's PendingIntent would start. The cached AuthorizeTitleVO list in
 * CacheStaticUtil is shared state that the tests set or clear before pushing. With the list
 * cleared, a business event's tap leads to login.
 */
package com.jalreria.erp.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;
import com.jalreria.erp.module.consumer.home.own.message.ConsumerMessageActivity;
import com.jalreria.erp.ui.FragmentActivity;
import com.jalreria.erp.ui.LoginBusinessActivity;
import com.jalreria.erp.ui.NotificationMessageActivity;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.vo.AuthorizeTitleVO;
import com.jalreria.erp.vo.ShopCostMainVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * A pass-through push, as the push SDK hands it to the app's intent service: the message centre's
 * notification, its text filled from the event's template, and where a tap on it leads.
 */
@RunWith(RobolectricTestRunner.class)
public class GETUIIntentServiceTest {

    @Test
    public void aBusinessPushIsShownWithItsTemplateFilledAndOpensTheMessageCentre() {
        // A non-empty cached title list is set before the push, so the tap leads to the message
        // centre rather than to login.
        ArrayList<AuthorizeTitleVO> titles = new ArrayList<>();
        titles.add(new AuthorizeTitleVO());
        CacheStaticUtil.getInstall().setListAuthorizeTitle(titles);

        // The first msg entry fills the template's placeholder, which is why the expected text is
        // the template sentence with that entry inside.
        Notification shown = push("{\"event\":11,\"msg\":[\"王店长\"]}");

        assertEquals("消单申请驳回", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("您申请的消单被王店长拒绝了!", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(NotificationMessageActivity.class.getName(), target(shown));
    }

    @Test
    public void aTapLeadsAConsumerToItsMessagesAndALoggedOutUserToLogin() {
        // The cache is a shared singleton, so clearing it removes anything an earlier test set.
        CacheStaticUtil.getInstall().clearListAuthorizeTitle();

        // A consumer event takes its text straight from content and its title from the event.
        Notification consumer = push("{\"event\":1001,\"content\":\"明天到期\"}");
        assertEquals("到期提醒", consumer.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("明天到期", consumer.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(ConsumerMessageActivity.class.getName(), target(consumer));

        // With the list still cleared, a business event's tap is expected to start
        // LoginBusinessActivity.
        assertEquals(LoginBusinessActivity.class.getName(), target(push("{\"event\":2,\"msg\":[\"A\"]}")));
    }

    @Test
    public void aShopCostAuditPushOpensThatCostsAudit() {
        // The id inside params must reach the opened screen.
        Notification shown = push("{\"event\":17,\"params\":{\"id\":5}}");

        assertEquals(FragmentActivity.class.getName(), target(shown));
        // The saved Intent carries the int extra action and a ShopCostMainVO whose id comes from
        // params.
        Intent opened = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(1368, opened.getIntExtra("action", 0));
        assertEquals(5, ((ShopCostMainVO) opened.getSerializableExtra("obj")).getId());
    }

    private static Notification push(String payload) {
        // A new service for each push, so no state from one payload carries into the next.
        GETUIIntentService service = Robolectric.setupService(GETUIIntentService.class);
        // The service is passed as its own Context.
        service.onReceiveMessageData(service, new GTTransmitMessage("t1", "m1", payload.getBytes(StandardCharsets.UTF_8)));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null if nothing was posted under id 1001, and the tests' reads of extras then
        // throw.
        return shadowOf(manager).getNotification(1001);
    }

    private static String target(Notification notification) {
        // The component of the PendingIntent's saved Intent names the activity a tap would start.
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }
}
