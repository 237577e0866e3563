// Stand-in for the missing classes of the vendored Geetest OnePass SDK (com.geetest.onepass),
// written from the calls of its in-tree GOPGeetestUtils: decrypts the operator gateway's answer
// (the same AES scheme as AesCipher); "" when it cannot be decrypted.
package com.geetest.onepass;

public class AesDecoder {
    public static String decrypt(String base64, String key) {
        try {
            return AesCipher.decrypt(base64, key);
        } catch (Exception e) {
            return "";
        }
    }
}
