package com.jalreria.erp.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 18 位居民身份证号的校验（GB 11643）：格式、出生日期和末位校验码
 */
public class IDCardUtil {

    /**
     * The weight for position i is 2^(17-i) mod 11: 7 for the first digit, 2 for the seventeenth.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11; for example, a sum of 13 gives remainder 2, which maps
     * to 'X'.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 合法时返回空串，否则返回错误说明
     */
    public static String IDCardValidate(String idCard) {
        if (TextUtils.isEmpty(idCard) || idCard.length() != 18) {
            return "身份证号码长度应该为18位";
        }
        // A lowercase x as the last character is accepted.
        String id = idCard.toUpperCase(Locale.CHINA);
        String first17 = id.substring(0, 17);
        if (!first17.matches("\\d{17}")) {
            return "身份证号码除最后一位外都应为数字";
        }
        // Characters 7 to 14 hold the birth date as yyyyMMdd.
        if (!isBirthday(first17.substring(6, 14))) {
            return "身份证号码中的出生日期无效";
        }
        if (id.charAt(17) != checkCode(first17)) {
            return "身份证号码校验位不正确";
        }
        return "";
    }

    /**
     * 输入了 17 位数字且校验码应为 X 时返回 "X"，否则返回空串
     */
    public static String getCardLastXFromPrevious17(String previous17) {
        if (previous17 == null || !previous17.matches("\\d{17}")) {
            return "";
        }
        // Only the X case is reported; digit check codes give "".
        return checkCode(previous17) == 'X' ? "X" : "";
    }

    private static char checkCode(String first17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11];
    }

    private static boolean isBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // The birth date must not lie in the future, and the year must be 1900 or later.
            return date.getTime() <= System.currentTimeMillis() && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
