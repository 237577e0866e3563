/*
 * Shows a picture chooser overlay with album, camera and cancel buttons and turns the chosen or
 * captured image into a Base64 JPEG. build wires the buttons: album launches a pick intent with
 * request code 1, and camera launches a capture intent with request code 2 that writes to a
 * timestamped file in the public Pictures directory. Every button click, and a click on the
 * overlay itself, hides the overlay. getBase64Pic takes the request code and result intent, finds
 * the image path, scales the image to 720×1024 and encodes it. picturePath carries the camera file
 * path from camera() to getBase64Pic, so both must run on the same instance.
 */
package com.baidu.yeying.kit;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class YeYingPicSelector {

    private static final int PHOTO_REQUEST_GALLERY = 1;// 从相册中选择
    private static final int PHOTO_REQUEST_CAMERA = 2;// 从相机中选择

    private RelativeLayout picSelector;
    private String picturePath;
    private Activity holder = null;

    public YeYingPicSelector(RelativeLayout picSelector, Activity holder)
    {
        this.picSelector = picSelector;
        this.holder = holder;
    }

    //相机结果回调和相册结果回调进行base64转换
    public String getBase64Pic(int requestCode, Intent data)
    {
        // Every exception, including a missing path, ends as an empty string, never null.
        try
        {
            // For the camera code the intent is not read; picturePath still holds the path set by
            // createImageFile.
            if (requestCode == PHOTO_REQUEST_GALLERY) {
                if (data != null) {
                    picturePath = getGalleryPicturePath(data);
                }
            }
            // An empty or missing path jumps to the catch block and yields "".
            if (picturePath == null || picturePath.trim().equals(""))
            {
                throw new Exception();
            }
            // The output is always exactly 720×1024 whatever the source's aspect ratio, since
            // convertToBitmap stretches to this size.
            int w = 720 ;
            int h = 1024 ;
            Bitmap bitmap = convertToBitmap(picturePath, w, h);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bytes = baos.toByteArray();
            return Base64.encodeToString(bytes, Base64.DEFAULT);

        } catch (Exception e) {
            return  "";
        }
    }

    //读取相册图片的本地路径
    private String getGalleryPicturePath(Intent data)
    {
        // Reads the DATA column from the first row the content resolver returns for the picked
        // URI. A null cursor or empty result throws, and getBase64Pic turns that into "".
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor;
        cursor = this.holder.getContentResolver().query(data.getData(), proj, null, null, null);
        cursor.moveToFirst();
        int indexMedia = cursor.getColumnIndex(proj[0]);
        String filePath = cursor.getString(indexMedia);
        cursor.close();
        return filePath;
    }

    //压缩store中的图片并缩放到指定尺寸,然后返回
    private Bitmap convertToBitmap(String path, int w, int h)
    {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This first decode fills only outWidth and outHeight, without allocating pixels.
        opts.inJustDecodeBounds = true;
        // 设置为ture只读边,不读内容
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;//set the default format
        BitmapFactory.decodeFile(path, opts);

        int width = opts.outWidth;
        int height = opts.outHeight;
        float scaleWidth = 0.f, scaleHeight = 0.f;

        // Example: a 3000×4000 source gives 4.17 and 3.91, the max 4.17 becomes inSampleSize 4,
        // and decoding yields about 750×1000. Images within 720×1024 keep scale 0, which
        // BitmapFactory treats as 1.
        if (width > w || height > h) {
            scaleWidth = ((float) width) / w;
            scaleHeight = ((float) height) / h;
        }
        opts.inJustDecodeBounds = false;
        float scale = Math.max(scaleWidth, scaleHeight);
        opts.inSampleSize = (int) scale;
        WeakReference<Bitmap> weak = new WeakReference<Bitmap>(
                BitmapFactory.decodeFile(path, opts));
        int resizedHeight = h;
        int resizedWidth = w;

        // The final stretch to w×h ignores the source's aspect ratio.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(weak.get(), resizedWidth, resizedHeight, true);
        return resizedBitmap;
    }

    public void build()
    {
        // Tapping the overlay background hides it.
        this.picSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                cancelSelect();
            }
        });
        // Button ids are looked up by name at runtime. A layout without album_button,
        // cammera_button or cancel_button makes findViewById return null, and the following
        // setOnClickListener throws.
        Button album_button = this.picSelector.findViewById(this.holder.getResources().getIdentifier("album_button", "id", this.holder.getPackageName()));
        album_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                gallery();
                cancelSelect();
            }
        });
        // 拍照
        Button cammera_button = (Button) this.picSelector.findViewById(this.holder.getResources().getIdentifier("cammera_button", "id", this.holder.getPackageName()));
        cammera_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                camera();
                cancelSelect();
            }
        });
        Button cancel_button = this.picSelector.findViewById(this.holder.getResources().getIdentifier("cancel_button", "id", this.holder.getPackageName()));
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                cancelSelect();
            }
        });
    }

    // 相册
    private void gallery()
    {
        // The picked image comes back with request code 1, which getBase64Pic resolves through the
        // content resolver.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            holder.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
        } catch (Exception e)
        {
            Log.e("gallery error",e.getMessage());
        }
    }

    // 取消选择
    private void cancelSelect()
    {
        if (this.picSelector !=null) {
            this.picSelector.setVisibility(View.GONE);
        }
    }

    private void camera()
    {
        // 调用android的相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try
        {
            // Goes ahead only when some activity can handle the capture intent; otherwise nothing
            // happens.
            if (intent.resolveActivity(this.holder.getPackageManager()) != null)
            {
                // createImageFile also sets picturePath as a side effect, which getBase64Pic later
                // reads.
                File photoFile = createImageFile();
                Uri fileUri = Uri.fromFile(photoFile);
                // 7.0 and later refuse a file URI in the intent; the media store gives a content
                // URI for the same file.
                if (Build.VERSION.SDK_INT >= 24) {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                    fileUri = this.holder.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                }
                if (photoFile != null) {
                    // EXTRA_OUTPUT makes the camera write the full image to that location. That is
                    // why getBase64Pic reads picturePath instead of the result intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    this.holder.startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
                }
            }
        } catch (Exception ex)
        {
            Log.e("camera error",ex.getMessage());
        }
    }

    private File createImageFile()
    {
        // The name is "BDYY_" followed by the local time as yyyyMMdd_HHmmss, so two shots in the
        // same second share a name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "BDYY_" + timeStamp +".jpg";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdir creates only the last directory level, and a failure returns null.
        if(!storageDir.exists())
        {
            if(!storageDir.mkdir())
            {
                return null;
            }
        }

        File imageFile;
        try {
            // picturePath is set before the file exists; the camera app creates it later.
            picturePath = storageDir.getPath() + File.separator + imageFileName;
            imageFile = new File(picturePath);
        } catch(Exception e)
        {
            imageFile = null;
            e.printStackTrace();
        }
        return imageFile;
    }
}
