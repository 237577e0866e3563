package com.jalreria.erp.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.jalreria.erp.AppContext;
import com.jalreria.erp.vo.ImageAlbum;
import com.jalreria.erp.vo.SerializablePictureName;
import com.jalreria.erp.vo.VideoFileInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 图片工具：圆形头像、缩放、视频缩略图，以及从媒体库读出相册、图片和视频
 */
public class ImageUtil {

    /**
     * 裁成居中的圆形
     */
    public static Bitmap getCircleBitmap(Bitmap source) {
        // The shorter side sets the diameter; the longer side is cropped equally at both ends.
        int size = Math.min(source.getWidth(), source.getHeight());
        // ARGB_8888 keeps the alpha channel needed for the transparent corners.
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // SRC_IN keeps source pixels only where the circle was drawn, so the corners stay
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (source.getWidth() - size) / 2;
        int top = (source.getHeight() - size) / 2;
        canvas.drawBitmap(source, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }

    /**
     * 缩放到给定宽高，再旋转 degrees 度
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height, int degrees) {
        Matrix matrix = new Matrix();
        // Scale factors are taken from the source size, so width and height are the size before
        // rotation; a 90-degree rotation swaps them.
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (degrees != 0) {
            matrix.postRotate(degrees);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 视频的缩略图，kind 为 MediaStore.Images.Thumbnails.MINI_KIND 或 MICRO_KIND
     */
    public static Bitmap getVideoThumbnail(String videoPath, int kind) {
        // Returns null when the video cannot be read.
        return ThumbnailUtils.createVideoThumbnail(videoPath, kind);
    }

    /**
     * 把缩略图裁成给定宽高
     */
    public static Bitmap getVideoThumbnail(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        // OPTIONS_RECYCLE_INPUT lets the passed bitmap be recycled, so callers must not use it
        // afterwards.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    public static Bitmap getBitmapByPath(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        // Returns null when the file is not a decodable image.
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 存成应用缓存目录下的 JPEG，返回文件路径；失败时为 null
     */
    public static String saveBitmap2File(Bitmap bitmap) {
        File dir = new File(AppContext.getAppContext().getCacheDir(), "thumbnail");
        if (!dir.exists()) {
            // The result of mkdirs is not checked; if the directory is missing, opening the file
            // throws and null is returned.
            dir.mkdirs();
        }
        // Millisecond timestamp names: two saves in the same millisecond write the same file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream on every path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (Exception e) {
            LogUtil.printGlobalLog("saveBitmap2File error = " + e);
            return null;
        }
    }

    /**
     * 媒体库中所有图片，新的在前
     */
    public static ArrayList<SerializablePictureName> getGallery(Context context) {
        ArrayList<SerializablePictureName> images = new ArrayList<>();
        // queryImages returns the newest first, so this list has the same order.
        for (String[] row : queryImages(context)) {
            images.add(picture(row[0]));
        }
        return images;
    }

    /**
     * 按所在文件夹分成相册
     */
    public static ArrayList<ImageAlbum> getAlbumList(Context context) {
        // LinkedHashMap keeps albums in the order their first image was met, so the album with the
        // newest image comes first.
        LinkedHashMap<String, ImageAlbum> albums = new LinkedHashMap<>();
        for (String[] row : queryImages(context)) {
            // Images without a bucket name all go into one album with an empty name.
            String name = row[1] == null ? "" : row[1];
            ImageAlbum album = albums.get(name);
            if (album == null) {
                album = new ImageAlbum();
                album.setAlbumName(name);
                album.setImageList(new ArrayList<SerializablePictureName>());
                albums.put(name, album);
            }
            album.getImageList().add(picture(row[0]));
            // The count is kept equal to the list size after each add.
            album.setCount(album.getImageList().size());
        }
        return new ArrayList<>(albums.values());
    }

    /**
     * 媒体库中所有视频，新的在前
     */
    public static ArrayList<VideoFileInfo> getAllVideo(Context context) {
        ArrayList<VideoFileInfo> videos = new ArrayList<>();
        String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION};
        // A null cursor is allowed here: try-with-resources skips close on null, and the loop
        // check stops at once.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                VideoFileInfo info = new VideoFileInfo();
                info.setFilePath(cursor.getString(0));
                info.setFileName(cursor.getString(1));
                // DURATION is in milliseconds.
                info.setDuration(cursor.getInt(2));
                videos.add(info);
            }
        } catch (Exception e) {
            // On an error part way through, the videos read so far are still returned.
            LogUtil.printGlobalLog("getAllVideo error = " + e);
        }
        return videos;
    }

    private static ArrayList<String[]> queryImages(Context context) {
        ArrayList<String[]> rows = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Column 0 is the file path and column 1 the bucket name, as row[0] and row[1] are
                // read later.
                rows.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
        } catch (Exception e) {
            LogUtil.printGlobalLog("queryImages error = " + e);
        }
        return rows;
    }

    private static SerializablePictureName picture(String path) {
        SerializablePictureName picture = new SerializablePictureName(new File(path).getName());
        picture.setOriginalPath(path);
        // No separate thumbnail is made; the original path serves as both paths.
        picture.setThumbnailPath(path);
        return picture;
    }
}
