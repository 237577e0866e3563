package com.jalreria.erp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeEncryptUtilTest {

    @Test
    public void encryptThenDecryptGivesTheBodyBack() {
        // The Chinese name checks that non-ASCII text survives the round trip.
        String body = "{\"request\":{\"barcode\":\"690123\",\"name\":\"足金戒指\"}}";
        String cipher = DeEncryptUtil.encrypt(body);
        // The barcode must not appear in clear in the cipher text.
        assertFalse(cipher.contains("690123"));
        assertEquals(body, DeEncryptUtil.decrypt(cipher));
    }
}
