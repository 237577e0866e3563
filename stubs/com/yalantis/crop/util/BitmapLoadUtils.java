// Stand-in for the uCrop fork under com.yalantis.crop, written from the project's calls:
// closes streams quietly.
package com.yalantis.crop.util;

import java.io.Closeable;
import java.io.IOException;

public class BitmapLoadUtils {
    public static void close(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
            // nothing left to do with it
        }
    }
}
