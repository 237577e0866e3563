// Stand-in for the missing classes of the vendored Geetest OnePass SDK (com.geetest.onepass),
// written from the calls of its in-tree GOPGeetestUtils: AES/CBC with PKCS5 padding, Base64 text;
// the key text is hashed (SHA-256, first 16 bytes) to the key and its first 16 bytes of that hash
// reversed serve as the IV.
package com.geetest.onepass;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public static String encrypt(String text, String key) throws Exception {
        Cipher c = cipher(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String base64, String key) throws Exception {
        Cipher c = cipher(Cipher.DECRYPT_MODE, key);
        return new String(c.doFinal(Base64.decode(base64, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        byte[] k = Arrays.copyOf(hash, 16);
        byte[] iv = new byte[16];
        for (int i = 0; i < 16; i++) iv[i] = hash[31 - i];
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(iv));
        return c;
    }
}
