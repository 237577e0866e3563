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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone login of module/common/login, opened by its route as the logged-out screens open it,
 * against the stand-in SSO server.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    private static LoginActivity open() {
        ARouter.getInstance().build("/module/common/login").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    @Test
    public void smsLoginPostsThePhoneAndCodeTypedAndOpensTheConsumerHome() throws Exception {
        // Paths here have no leading slash. They must match how the login screen builds its
        // request URLs.
        server.answerRaw("api/user/personal-merchant", 200, "{\"code\":200,\"state\":true,\"data\":false}");
        server.answerRaw("api/gop/verify/sms", 200, "{\"state\":true}");
        server.answerRaw("api/token", 200, "{\"access_token\":\"at-1\",\"token_type\":\"Bearer\",\"expires_in\":7200}");
        server.answerRaw("api/auth-info", 200, "{\"code\":200,\"data\":{\"id\":5,\"name\":\"张三\",\"mobile\":\"13800000000\"}}");
        LoginActivity login = open();
        login.mViewBinding.checkbox.setChecked(true);
        login.mViewBinding.etPhone.setText("13800000000");

        // The first tap checks the number and, for a non-merchant (data false), sends the SMS
        // code.
        login.mViewBinding.btnNext.performClick();
        await(() -> server.lastRequest("api/gop/verify/sms") != null);
        assertTrue(server.lastRequest("api/gop/verify/sms").body, server.lastRequest("api/gop/verify/sms").body.contains("phone=13800000000"));
        assertTrue(server.lastRequest("api/user/personal-merchant").query.contains("mobile=13800000000"));

        login.mViewBinding.etVerification.setText("246810");
        // The second tap exchanges phone and code for a token with grant_type sms, then loads the
        // user info before opening the consumer home.
        login.mViewBinding.btnNext.performClick();
        await(() -> server.lastRequest("api/auth-info") != null);
        String body = server.lastRequest("api/token").body;
        assertTrue(body, body.contains("grant_type=sms") && body.contains("username=13800000000") && body.contains("password=246810"));
        await(login::isFinishing);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.jalreria.erp.module.consumer.home.ConsumerHomeActivity", home.getComponent().getClassName());
    }

    @Test
    public void nothingIsSentUntilTheRulesAreAgreedAndTheNumberHasElevenDigits() throws Exception {
        LoginActivity login = open();
        login.mViewBinding.checkbox.setChecked(false);
        login.mViewBinding.etPhone.setText("13800000000");
        login.mViewBinding.btnNext.performClick();
        // With the rules not agreed, a valid number is still refused with a toast and nothing is
        // sent.
        assertEquals("请先阅读并同意服务条款和隐私政策", ShadowToast.getTextOfLatestToast());

        login.mViewBinding.checkbox.setChecked(true);
        login.mViewBinding.etPhone.setText("1380000");
        login.mViewBinding.btnNext.performClick();
        // Seven digits are rejected. The checks happen before any request, so personal-merchant is
        // never called.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("api/user/personal-merchant"));
    }

    /** The registration status of a merchant's number: no SMS code, but the business login with that number. */
    @Test
    public void aMerchantsNumberGoesOnToTheBusinessLoginWithThatNumber() throws Exception {
        // With data true, the number belongs to a merchant. No SMS is sent, and the business login
        // opens instead.
        server.answerRaw("api/user/personal-merchant", 200, "{\"code\":200,\"state\":true,\"data\":true}");
        LoginActivity login = open();
        login.mViewBinding.checkbox.setChecked(true);
        login.mViewBinding.etPhone.setText("13900000000");
        login.mViewBinding.btnNext.performClick();

        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent business = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginBusinessActivity.class.getName(), business.getComponent().getClassName());
        assertTrue(server.lastRequest("api/user/personal-merchant").query.contains("mobile=13900000000"));
        assertNull(server.lastRequest("api/gop/verify/sms"));

        LoginBusinessActivity merchant = Robolectric.buildActivity(LoginBusinessActivity.class, business).setup().get();
        EditText account = merchant.findViewById(R.id.customEtAccount);
        // Dashes are stripped so any grouping the field adds does not matter. The field is
        // disabled so the number cannot be changed.
        assertEquals("13900000000", account.getText().toString().replace("-", ""));
        assertFalse(account.isEnabled());
    }
}
