package com.jalreria.erp.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.stub.server.ErpStandInServer;
import com.jalreria.erp.vo.LoginSsoVo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RefreshSsoReceiverTest {

    private ErpStandInServer server;

    @After
    public void tearDown() {
        // The server is only created inside the test, so this close assumes the test got past its
        // first line.
        server.close();
    }

    @Test
    public void broadcastRefreshesTheTokenWithTheStoredRefreshToken() throws Exception {
        server = new ErpStandInServer().start();
        server.answerRaw("api/token", 200, "{\"access_token\":\"at-2\",\"refresh_token\":\"rt-2\",\"token_type\":\"Bearer\",\"expires_in\":7200}");
        LoginSsoVo old = new LoginSsoVo();
        old.setToken_type("Bearer");
        old.setAccess_token("at-1");
        old.setRefresh_token("rt-1");
        SpCacheUtils.setSsoInfo(old);

        // as RefreshSsoService's alarm sends it
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, RefreshSsoReceiver.class));
        // The token answer arrives on another thread. The loop runs the main looper and sleeps 25
        // ms up to 200 times (about 5 s), and stops as soon as the new access token is stored.
        for (int i = 0; i < 200 && !"at-2".equals(SpCacheUtils.getSsoInfo().getAccess_token()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        // The request must carry the refresh token stored before the broadcast, not the one it
        // returns.
        assertTrue(server.lastRequest("api/token").request.contains("\"refresh_token\":\"rt-1\""));
        assertEquals("at-2", SpCacheUtils.getSsoInfo().getAccess_token());
        assertEquals("rt-2", SpCacheUtils.getSsoInfo().getRefresh_token());
    }
}
