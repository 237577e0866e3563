package com.jalreria.erp.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jalreria.erp.vo.db.GoodsPictureVO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

/**
 * 常用的静态方法：数值的解析与格式化、尺寸换算、控件高度、签名摘要、语音录入的整理，以及几个页面间的刷新标记。
 * 数值的解析遇到空串或非数字一律按 0 处理。
 */
public class OtherUtil {

    /**
     * Eleven digits, starting with 1 and then 3 to 9; surrounding spaces are trimmed before
     * matching.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final String CHINESE_DIGITS = "零一二三四五六七八九";

    private static boolean sBackFromLookGoods;
    /**
     * The only flag that starts as true; the other flags start as false.
     */
    private static boolean sUpdateCheckMain = true;
    private static boolean sUpdatePurchaseDetail;
    private static boolean sUpdateImageLook;
    private static boolean sCloseWindow;
    private static boolean sUpdateOldMaterial;

    // ---------------------------------------------------------------- 数值

    public static double parseDouble(String value) {
        // null, "", blank and non-numeric text all give 0; surrounding spaces are allowed.
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 小数部分舍去
     */
    public static int parseInt(String value) {
        // The cast truncates toward zero: "3.9" gives 3 and "-3.9" gives -3. Values past the int
        // range clamp to Integer.MAX_VALUE or MIN_VALUE.
        return (int) parseDouble(value);
    }

    public static long parseLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // Long is tried first to keep precision above 2^53. "12.7" falls back to double and
            // gives 12.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return (long) parseDouble(value);
        }
    }

    public static String formatDoubleKeep0(String value) {
        return format(parseDouble(value), "0");
    }

    public static String formatDoubleKeep0(double value) {
        return format(value, "0");
    }

    public static String formatDoubleKeep1(String value) {
        return format(parseDouble(value), "0.0");
    }

    public static String formatDoubleKeep2(String value) {
        return format(parseDouble(value), "0.00");
    }

    public static String formatDoubleKeep2(double value) {
        return format(value, "0.00");
    }

    public static String formatDoubleKeep3(String value) {
        return format(parseDouble(value), "0.000");
    }

    public static String formatDoubleKeep3(double value) {
        return format(value, "0.000");
    }

    /**
     * 空值仍为空，否则保留两位小数
     */
    public static String getValueKeep2(String value) {
        return TextUtils.isEmpty(value) ? "" : formatDoubleKeep2(value);
    }

    /**
     * 空值仍为空，否则保留三位小数
     */
    public static String getValueKeep3(String value) {
        return TextUtils.isEmpty(value) ? "" : formatDoubleKeep3(value);
    }

    private static String format(double value, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern);
        // Halves round away from zero: 2.5 with "0" gives "3", and 0.125 with "0.00" gives "0.13".
        format.setRoundingMode(RoundingMode.HALF_UP);
        // BigDecimal of the text form keeps 2.675 as 2.675, not 2.67499...
        String text = format.format(new BigDecimal(Double.toString(value)));
        // "-0", "-0.00": a negative value rounded to zero shows as zero
        return parseDouble(text) == 0 && text.startsWith("-") ? text.substring(1) : text;
    }

    /**
     * 空值变为 "0"
     */
    public static String formatNullToZero(String value) {
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    /**
     * 区间的文字："起-止单位"；两端相同时只写一个
     */
    public static String generateText(String start, String end, String unit) {
        // Two nulls count as equal and print as "null" plus the unit.
        if (TextUtils.equals(start, end)) {
            return start + unit;
        }
        return start + "-" + end + unit;
    }

    /**
     * 按精度取整金额。precision：0 元、1 角、2 分；type：0 四舍五入、1 进位、2 舍去
     */
    public static String calPrecision(String value, int precision, int type) {
        // Any type other than 1 or 2 rounds half up.
        RoundingMode mode;
        if (type == 1) {
            mode = RoundingMode.UP;
        } else if (type == 2) {
            mode = RoundingMode.DOWN;
        } else {
            mode = RoundingMode.HALF_UP;
        }
        // Example for "12.345" at precision 1: UP gives "12.4", DOWN "12.3", HALF_UP "12.3". UP
        // and DOWN act on the magnitude, so UP takes -1.21 to "-1.3".
        return new BigDecimal(Double.toString(parseDouble(value))).setScale(precision, mode).toPlainString();
    }

    /**
     * 两个经纬度之间的距离，单位米
     */
    public static double Distance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double radLat1 = Math.toRadians(latitude1);
        double radLat2 = Math.toRadians(latitude2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(longitude1) - Math.toRadians(longitude2);
        // Haversine distance on a sphere with radius 6378137 m. Note the arguments take longitude
        // before latitude.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * 6378137.0;
    }

    // ---------------------------------------------------------------- 文字

    public static boolean isMobileNumber(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile.trim()).matches();
    }

    public static boolean isChinese(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS;
    }

    /**
     * 去掉空格、制表符和换行
     */
    public static String replaceBlank(String str) {
        // \s already covers tab, CR and LF, so all whitespace is removed; null becomes "".
        return str == null ? "" : str.replaceAll("\\s*|\t|\r|\n", "");
    }

    /**
     * 语音录入的条码：只留字母和数字（中文数字换成数字），字母大写；没有可用字符时为空串
     */
    public static String specBarcode(String result) {
        StringBuilder sb = new StringBuilder();
        for (char c : toDigits(result).toCharArray()) {
            // c < 128 keeps only ASCII letters and digits, so Chinese characters and full-width
            // digits drop out. Example: "a b一2" gives "AB12".
            if (Character.isLetterOrDigit(c) && c < 128) {
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString();
    }

    /**
     * 语音录入的证书号，规则同条码
     */
    public static String specCertificate(String result) {
        return specBarcode(result);
    }

    /**
     * 语音录入的价格：只留数字和第一个小数点；不是数字时为空串
     */
    public static String specPrice(String result) {
        StringBuilder sb = new StringBuilder();
        boolean point = false;
        for (char c : toDigits(result).toCharArray()) {
            if (c >= '0' && c <= '9') {
                sb.append(c);
            } else if (c == '.' && !point) {
                point = true;
                sb.append(c);
            }
        }
        String price = sb.toString();
        // Example: "一二点五" gives "12.5", and "三点" gives "3". "1.2.3" keeps the first point only and
        // gives "1.23". "点五" starts with a point and gives "".
        if (price.endsWith(".")) {
            price = price.substring(0, price.length() - 1);
        }
        return price.startsWith(".") ? "" : price;
    }

    private static String toDigits(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            // Only the single digits 零 to 九 are mapped. Unit characters such as 十 or 百 pass
            // through and are then dropped by the callers, so "十二" gives "2".
            int digit = CHINESE_DIGITS.indexOf(c);
            if (digit >= 0) {
                sb.append((char) ('0' + digit));
            } else if (c == '点') {
                sb.append('.');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String getUUID() {
        // 32 lowercase hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String md5(String text) {
        return digest("MD5", text);
    }

    public static String sha1(String text) {
        return digest("SHA-1", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            // null is hashed as "". The hex is lowercase with two characters per byte, so MD5
            // gives 32 characters and SHA-1 gives 40.
            byte[] bytes = MessageDigest.getInstance(algorithm).digest((text == null ? "" : text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure gives "" rather than an exception.
            return "";
        }
    }

    public static String getExceptionAllinformation(Exception e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    // ---------------------------------------------------------------- 尺寸与控件

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel: 11 dp at density 1.5 is 16.5,
        // which becomes 17.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int initWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 圆角色块
     */
    public static Drawable createRoundCornerShapeDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        // The radius is in pixels, not dp, so it looks smaller on dense screens.
        drawable.setCornerRadius(10);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * 圆角边框，中间透明
     */
    public static Drawable createRoundCornerBorder(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(10);
        // A 2-pixel stroke with no fill color, so the middle stays transparent.
        drawable.setStroke(2, color);
        return drawable;
    }

    /**
     * 按各行高度撑开 ListView（放在 ScrollView 中时）
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) is UNSPECIFIED in both directions, so each row takes its wrap-content
            // height without the list's width limit, and text that would wrap is measured on one
            // line.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: n rows have n - 1 dividers.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * 按行数撑开 GridView，行高取第一项的高度
     */
    public static void setGridViewHeight(Context context, GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        // An empty grid keeps its current height; the rowHeightDp overload sets it to 0 instead.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        View item = adapter.getView(0, null, gridView);
        item.measure(0, 0);
        setGridHeight(gridView, item.getMeasuredHeight(), adapter.getCount());
    }

    /**
     * 按行数撑开 GridView，rowHeightDp 为每行高度（dp）
     */
    public static void setGridViewHeight(Context context, GridView gridView, int rowHeightDp) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        setGridHeight(gridView, dip2px(context, rowHeightDp), adapter.getCount());
    }

    private static void setGridHeight(GridView gridView, int rowHeight, int count) {
        // Clamped to at least 1, so a column count of 0 or -1 cannot divide by zero or make rows
        // negative.
        int columns = Math.max(1, gridView.getNumColumns());
        // Ceiling division: 7 items in 3 columns need 3 rows.
        int rows = (count + columns - 1) / columns;
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = rowHeight * rows + gridView.getVerticalSpacing() * Math.max(0, rows - 1);
        gridView.setLayoutParams(params);
    }

    /**
     * 光标移到末尾
     */
    public static void setEditTextCursor(EditText editText) {
        Editable text = editText.getText();
        // A null text puts the cursor at 0.
        editText.setSelection(text == null ? 0 : text.length());
    }

    /**
     * 输入框可获得焦点和光标，但不弹出软键盘（用扫描枪或自带键盘输入）
     */
    public static void setEditTextInputTypeNull(Context context, EditText editText) {
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    // ---------------------------------------------------------------- 系统

    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // The connection state is not checked, so a WiFi network that is still connecting counts;
        // NetUtils.hasActiveWifi also requires it to be connected.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static void doSendSMSTo(Context context, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        // NEW_TASK lets a non-Activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void doCallPhone(Context context, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in; nothing is called.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * 追加写入文本文件
     */
    public static void writeTxtFile(File file, String content) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(content.getBytes("UTF-8"));
        }
    }

    // ---------------------------------------------------------------- 图片

    /**
     * 压成 JPEG，质量逐步降低直到不超过 100KB
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality steps down from 100 by 10 and stops at 10, even if the image is still over
        // 100KB. The KB count uses integer division, so up to 102,399 bytes passes.
        while (baos.toByteArray().length / 1024 > 100 && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] bytes = baos.toByteArray();
        // Returns a newly decoded bitmap; the input bitmap is not replaced.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses half the memory of ARGB_8888 but drops transparency.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, options);
    }

    /**
     * 图片转为 Base64 文本（PNG）
     */
    public static String convertIconToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // DEFAULT inserts line breaks; convertStringToIcon decodes with the same flag, so they are
        // accepted.
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap convertStringToIcon(String st) {
        try {
            byte[] bytes = Base64.decode(st, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            // Base64 that cannot be parsed gives null; bytes that are not an image also give null
            // from decodeByteArray.
            return null;
        }
    }

    // ---------------------------------------------------------------- 页面间的刷新标记

    public static boolean isBackFromLookGoods() {
        return sBackFromLookGoods;
    }

    public static void setBackFromLookGoods(boolean backFromLookGoods) {
        sBackFromLookGoods = backFromLookGoods;
    }

    public static boolean isUpdateCheckMain() {
        return sUpdateCheckMain;
    }

    public static void setUpdateCheckMain(boolean updateCheckMain) {
        sUpdateCheckMain = updateCheckMain;
    }

    public static boolean isUpdatePurchaseDetail() {
        return sUpdatePurchaseDetail;
    }

    public static void setUpdatePurchaseDetail(boolean updatePurchaseDetail) {
        sUpdatePurchaseDetail = updatePurchaseDetail;
    }

    public static boolean isUpdateImageLook() {
        return sUpdateImageLook;
    }

    public static void setUpdateImageLook(boolean updateImageLook) {
        sUpdateImageLook = updateImageLook;
    }

    public static boolean isCloseWindow() {
        return sCloseWindow;
    }

    public static void setCloseWindow(boolean closeWindow) {
        sCloseWindow = closeWindow;
    }

    public static boolean isUpdateOldMaterial() {
        return sUpdateOldMaterial;
    }

    public static void setUpdateOldMaterial(boolean updateOldMaterial) {
        sUpdateOldMaterial = updateOldMaterial;
    }

    // ---------------------------------------------------------------- 商品图片包

    /**
     * 读商品图片包中的 XML：每张图片给出商品编号 goodsId 和图片名 pictureName，可写成同一元素的两个属性，
     * 也可写成子元素（一个 goodsId 之后的各个 pictureName 都属于这个商品）。没有图片名的项不要。
     */
    public static ArrayList<GoodsPictureVO> parseGoodsPictureXML(InputStream in) throws Exception {
        ArrayList<GoodsPictureVO> list = new ArrayList<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        String goodsId = null;
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                String name = parser.getName();
                // The attribute form is checked first on every start tag, so any element carrying
                // a pictureName attribute is taken, whatever its name.
                String pictureName = parser.getAttributeValue(null, "pictureName");
                if (!TextUtils.isEmpty(pictureName)) {
                    // In the attribute form, goodsId is null when the attribute is missing.
                    list.add(createGoodsPicture(parser.getAttributeValue(null, "goodsId"), pictureName));
                } else if ("goodsId".equals(name)) {
                    // nextText leaves the parser on the end tag, and next() below moves on from
                    // there. The id applies to every later pictureName until the next goodsId
                    // element.
                    goodsId = parser.nextText().trim();
                } else if ("pictureName".equals(name)) {
                    pictureName = parser.nextText().trim();
                    if (!TextUtils.isEmpty(pictureName)) {
                        // goodsId is null if no goodsId element came earlier in the document.
                        list.add(createGoodsPicture(goodsId, pictureName));
                    }
                }
            }
            eventType = parser.next();
        }
        return list;
    }

    private static GoodsPictureVO createGoodsPicture(String goodsId, String pictureName) {
        GoodsPictureVO vo = new GoodsPictureVO();
        vo.setGoodsId(goodsId);
        vo.setPictureName(pictureName);
        return vo;
    }
}
