/*
 * Holds the app's run mode (develop, test or product) as synchronized static state backed by
 * shared preferences. getMode loads the saved value lazily on its first call. setMode, pushMode
 * and pullMode do nothing while the mode is locked. The force variants unlock around one operation
 * and then relock, so a locked mode changes only through setForceMode or setStandardMode.
 */
package com.jalreria.erp.globle;

import com.jalreria.erp.util.SharedPreferencesUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Mode {

    @Retention(RetentionPolicy.SOURCE)
    public @interface MODE {}
    private static final int MODE_NONE = -1;
    public static final int MODE_DEVELOP = 0;
    public static final int MODE_TEST = 1;
    public static final int MODE_PRODUCT = 2;
    private static final String KEY_SP = "mode_sp_in";
    private static int defaultMode = MODE_TEST;
    /**
     * Starts at MODE_NONE, so the first getMode call reloads it from preferences.
     */
    private static int mode = MODE_NONE;
    private static boolean isLocked;

    public static synchronized void setDefault(@MODE int defaultMode) {
        Mode.defaultMode = defaultMode;
    }

    public static synchronized int getMode() {
        if (mode == MODE_NONE) {
            forcePullMode();
        }
        // If loading still left MODE_NONE, product mode is chosen and saved.
        if (mode == MODE_NONE) {
            setMode(MODE_PRODUCT);
            pushMode();
        }
        return mode;
    }

    public synchronized static void setMode(@MODE int mode) {
        // The call is ignored while locked, and the caller gets no sign that the value stayed the
        // same.
        if (isLocked) return;
        Mode.mode = mode;
    }
    /**
     * 强制设置模式，若设置完毕后不手动释放，则不能再设置其它模式
     */
    public synchronized static void setForceMode(int mode) {
        if (isLocked) {
            unlockMode();
        }
        setMode(mode);
        lockMode();
    }

    public synchronized static void lockMode() {
        isLocked = true;
    }

    public synchronized static void unlockMode() {
        isLocked = false;
    }

    public synchronized static void setStandardMode(int mode) {
        // Leaves the mode unlocked afterwards, unlike setForceMode.
        unlockMode();
        setMode(mode);
    }

    public synchronized static void setProductMode() {
        setForceMode(MODE_PRODUCT);
    }

    public synchronized static void pushMode() {
        // While locked, nothing is written, so the stored value can differ from the in-memory
        // mode.
        if (isLocked) return;
        SharedPreferencesUtils.save(KEY_SP, mode);
    }

    public synchronized static void forcePushMode() {
        // pushMode is a no-op while locked, so the lock is lifted just for the save and then
        // restored.
        if (isLocked) {
            unlockMode();
            pushMode();
            lockMode();
        } else {
            pushMode();
        }
    }

    public synchronized static int pullMode() {
        // While locked, the in-memory mode wins over whatever is stored.
        if (isLocked) return mode;
        // When nothing is stored, this falls back to defaultMode, which is MODE_TEST unless
        // setDefault changed it.
        mode = (int) SharedPreferencesUtils.load(KEY_SP, defaultMode);
        return mode;
    }

    public synchronized static int forcePullMode() {
        if (isLocked) {
            unlockMode();
            pullMode();
            lockMode();
        } else {
            pullMode();
        }
        return mode;
    }
    /**
     * Reads the field directly without the lazy load, so it returns false before the first getMode
     * or pull.
     */
    public synchronized static boolean isProduct(){
        return mode==MODE_PRODUCT;
    }
}
