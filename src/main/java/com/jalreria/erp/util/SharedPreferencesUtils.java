package com.jalreria.erp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.jalreria.erp.AppContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Set;

/**
 * SharedPreferences 的存取：值按默认值（或所存值）的类型存取；对象以 Java 序列化后的 Base64 文本存放。
 * 不指定文件名时用 {@link #FILE_NAME}。
 */
public class SharedPreferencesUtils {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(String fileName) {
        return AppContext.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void save(String key, Object value) {
        save(FILE_NAME, key, value);
    }

    @SuppressWarnings("unchecked")
    public static void save(String fileName, String key, Object value) {
        SharedPreferences.Editor editor = sp(fileName).edit();
        // null removes the key instead of storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Set) {
            // Set elements are put unchecked; they must be Strings to read back as a string set.
            editor.putStringSet(key, (Set<String>) value);
        } else {
            // Any other type, such as Double, is stored as its toString() text and comes back only
            // as a String.
            editor.putString(key, value.toString());
        }
        // apply() writes to disk in the background; the new value is readable in this process at
        // once.
        editor.apply();
    }

    public static Object load(String key, Object defaultValue) {
        return load(FILE_NAME, key, defaultValue);
    }

    /**
     * 按默认值的类型读出；默认值为 null 时按文本读
     */
    public static Object load(String fileName, String key, Object defaultValue) {
        SharedPreferences sp = sp(fileName);
        try {
            // The getter is chosen by the default's type. If the key holds another type,
            // SharedPreferences throws ClassCastException and the default is returned, e.g. an int
            // read with a String default.
            if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            }
            // Strings and any other default go through getString with the default's text, so a
            // non-null non-String default still returns a String.
            return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void remove(String fileName, String key) {
        sp(fileName).edit().remove(key).apply();
    }

    public static void delete(String key) {
        // Removes from the default file only.
        remove(FILE_NAME, key);
    }

    /**
     * 存放可序列化的对象；null 时删除
     */
    public static void saveObject(String fileName, String key, Object object) {
        if (object == null) {
            remove(fileName, key);
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            // NO_WRAP keeps the text on one line; loadObject decodes with the same flag.
            sp(fileName).edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            // Any failure, such as an object that is not Serializable, is only printed and the
            // previous value stays.
            e.printStackTrace();
        }
    }

    /**
     * 读出 saveObject 存放的对象；没有或读不出时返回默认值
     */
    @SuppressWarnings("unchecked")
    public static <T> T loadObject(String fileName, String key, T defaultValue) {
        String text = sp(fileName).getString(key, null);
        if (text == null) {
            return defaultValue;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                // The cast is unchecked, so a stored object of another class fails where the
                // caller uses it, not here.
                return (T) ois.readObject();
            } finally {
                ois.close();
            }
        } catch (Exception e) {
            // Missing or changed classes and bad Base64 all yield the default.
            return defaultValue;
        }
    }
}
