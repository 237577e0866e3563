package com.jalreria.erp.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求与应答数据的加解密（服务器返回 _a 为 true 时启用）：AES/CBC/PKCS5Padding，密文以 Base64 传输。
 * 出错时返回空串。
 */
public class DeEncryptUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * Key and IV are 16 bytes each, which selects AES-128.
     */
    private static final byte[] KEY = "jalreria-erp-key".getBytes(UTF_8);
    private static final byte[] IV = "jalreria-erp-ivs".getBytes(UTF_8);

    public static String encrypt(String text) {
        try {
            // NO_WRAP keeps the output on one line; null text throws and ends in "".
            byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(UTF_8));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.printGlobalLog("encrypt error = " + e);
            return "";
        }
    }

    public static String decrypt(String text) {
        try {
            // Bad Base64, a wrong key or bad padding all end in the empty string.
            byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(data, UTF_8);
        } catch (Exception e) {
            LogUtil.printGlobalLog("decrypt error = " + e);
            return "";
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        // A new Cipher on every call, because Cipher objects hold state between calls.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
