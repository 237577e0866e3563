// Stand-in for Luban (top.zibin.luban), written from the project's calls: compresses pictures
// with Bitmap, scaling the longer side down to about 1280 px and saving a JPEG in the app's
// cache; pictures of ignoreBy KB or less are returned as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;

    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreBy = 100;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        paths.add(file.getAbsolutePath());
        return this;
    }

    public Luban load(String path) {
        paths.add(path);
        return this;
    }

    /**
     * Size in KB at or below which a picture is not compressed.
     */
    public Luban ignoreBy(int size) {
        this.ignoreBy = size;
        return this;
    }

    /**
     * Compresses every loaded picture, in order.
     */
    public List<File> get() throws IOException {
        List<File> result = new ArrayList<>();
        for (String path : paths) {
            result.add(get(path));
        }
        return result;
    }

    /**
     * Compresses the picture at path and returns the compressed file.
     */
    public File get(String path) throws IOException {
        File source = new File(path);
        if (!source.exists()) throw new IOException("no such file: " + path);
        if (source.length() <= ignoreBy * 1024L) return source;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (longer / (sample * 2) >= MAX_SIDE) sample *= 2;
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) throw new IOException("not a picture: " + path);
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File target = new File(dir, System.currentTimeMillis() + "_" + source.getName().replaceAll("\\.\\w+$", "") + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
