package com.jalreria.erp.utils;

import android.content.Context;
import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * 汉字转拼音（小写、不带声调和空格），用于按拼音搜索和排序
 */
public class Chinese2SpellUtils {

    private static Transliterator sTransliterator;

    /**
     * context is unused; null input gives "".
     */
    public static String chineneToSpell(Context context, String chinese) {
        if (chinese == null) {
            return "";
        }
        // One transliterator is shared, created on first use and used only under the class lock.
        synchronized (Chinese2SpellUtils.class) {
            if (sTransliterator == null) {
                sTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            // Latin-ASCII removes the tone marks; removing spaces joins the syllables into one
            // word.
            return sTransliterator.transliterate(chinese).replace(" ", "").toLowerCase(Locale.ROOT);
        }
    }
}
