package com.jalreria.erp.module.common.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.R;
import com.jalreria.erp.stub.server.ErpStandInServer;
import com.jalreria.erp.ui.LoginBusinessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The registration status the phone login asks for a number: a number registered as a merchant
 * gets no SMS code but goes on to the business (compat) login with that number.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterStatusTest {

    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void aMerchantsNumberGoesOnToTheBusinessLoginWithThatNumber() throws Exception {
        server.answerRaw("api/user/personal-merchant", 200, "{\"code\":200,\"state\":true,\"data\":true}");
        ARouter.getInstance().build("/module/common/login").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.mViewBinding.checkbox.setChecked(true);
        login.mViewBinding.etPhone.setText("13900000000");
        login.mViewBinding.btnNext.performClick();

        Intent business = null;
        for (int i = 0; i < 250 && business == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            business = shadowOf(login).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(LoginBusinessActivity.class.getName(), business.getComponent().getClassName());
        assertTrue(server.lastRequest("api/user/personal-merchant").query.contains("mobile=13900000000"));
        assertNull(server.lastRequest("api/gop/verify/sms"));

        LoginBusinessActivity merchant = Robolectric.buildActivity(LoginBusinessActivity.class, business).setup().get();
        EditText account = merchant.findViewById(R.id.customEtAccount);
        assertEquals("13900000000", account.getText().toString().replace("-", ""));
        assertFalse(account.isEnabled());
    }
}
