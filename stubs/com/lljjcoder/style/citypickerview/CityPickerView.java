// Stand-in for the city picker (com.lljjcoder), written from the project's calls: a dialog with
// province, city and district wheels (platform NumberPickers) over the area table the app ships
// as res/raw/area (area_id, area_name, area_parent; provinces have parent 0).
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CityPickerView {
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    /**
     * Children of each parent id, [id, name] each, in table order.
     */
    private final Map<String, List<String[]>> children = new LinkedHashMap<>();

    /**
     * Reads the area table; call before showCityPicker.
     */
    public void init(Context context) {
        this.context = context;
        children.clear();
        // The stub reads the app's own raw area table, while the library loads city data bundled
        // with it.
        int res = context.getResources().getIdentifier("area", "raw", context.getPackageName());
        if (res == 0) return;
        File copy = new File(context.getCacheDir(), "citypicker_area.db");
        try (InputStream in = context.getResources().openRawResource(res); OutputStream out = new FileOutputStream(copy)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        } catch (Exception e) {
            return;
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.query("area", new String[]{"area_id", "area_name", "area_parent"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                String parent = c.getString(2);
                List<String[]> list = children.get(parent);
                if (list == null) {
                    list = new ArrayList<>();
                    children.put(parent, list);
                }
                list.add(new String[]{c.getString(0), c.getString(1)});
            }
        } finally {
            db.close();
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    private List<String[]> of(String parentId) {
        List<String[]> list = children.get(parentId);
        return list == null ? new ArrayList<>() : list;
    }

    private static int indexOf(List<String[]> list, String name) {
        if (name == null) return 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i)[1].startsWith(name) || name.startsWith(list.get(i)[1])) return i;
        }
        return 0;
    }

    private static void fill(NumberPicker picker, List<String[]> list, int selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, list.size() - 1));
        String[] names = new String[Math.max(1, list.size())];
        names[0] = "";
        for (int i = 0; i < list.size(); i++) names[i] = list.get(i)[1];
        picker.setDisplayedValues(names);
        picker.setValue(Math.min(selected, picker.getMaxValue()));
    }

    /**
     * Opens the picker on the configured area; confirm reports the picked one to the listener.
     */
    public void showCityPicker() {
        if (context == null) return;
        final NumberPicker province = new NumberPicker(context);
        final NumberPicker city = new NumberPicker(context);
        final NumberPicker district = new NumberPicker(context);
        final List<String[]> provinces = of("0");
        if (provinces.isEmpty()) return;
        int p = indexOf(provinces, config.getDefaultProvinceName());
        fill(province, provinces, p);
        List<String[]> cities = of(provinces.get(p)[0]);
        int c = indexOf(cities, config.getDefaultCityName());
        fill(city, cities, c);
        fill(district, cities.isEmpty() ? new ArrayList<>() : of(cities.get(c)[0]),
                cities.isEmpty() ? 0 : indexOf(of(cities.get(c)[0]), config.getDefaultDistrict()));
        province.setOnValueChangedListener((picker, oldVal, newVal) -> {
            List<String[]> cs = of(provinces.get(newVal)[0]);
            fill(city, cs, 0);
            fill(district, cs.isEmpty() ? new ArrayList<>() : of(cs.get(0)[0]), 0);
        });
        city.setOnValueChangedListener((picker, oldVal, newVal) -> {
            List<String[]> cs = of(provinces.get(province.getValue())[0]);
            fill(district, cs.isEmpty() ? new ArrayList<>() : of(cs.get(newVal)[0]), 0);
        });
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        row.addView(province, lp);
        row.addView(city, new LinearLayout.LayoutParams(lp));
        row.addView(district, new LinearLayout.LayoutParams(lp));
        // The stub uses a plain AlertDialog, while the library shows its wheels in its own pop-up
        // window.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(config.getTitle())
                .setView(row)
                .setNegativeButton("取消", (d, w) -> {
                    if (listener != null) listener.onCancel();
                })
                .setPositiveButton("确定", (d, w) -> {
                    if (listener == null) return;
                    String[] pv = provinces.get(province.getValue());
                    List<String[]> cs = of(pv[0]);
                    String[] cv = cs.isEmpty() ? new String[]{"", ""} : cs.get(city.getValue());
                    List<String[]> ds = of(cv[0]);
                    String[] dv = ds.isEmpty() ? new String[]{"", ""} : ds.get(district.getValue());
                    listener.onSelected(new ProvinceBean(pv[0], pv[1]), new CityBean(cv[0], cv[1]), new DistrictBean(dv[0], dv[1]));
                })
                .create();
        dialog.show();
        try {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(config.getCancelTextColor()));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(config.getConfirmTextColor()));
        } catch (IllegalArgumentException ignored) {
            // not a colour: the theme's stays
        }
    }
}
