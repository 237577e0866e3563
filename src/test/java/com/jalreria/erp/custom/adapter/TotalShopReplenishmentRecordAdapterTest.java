package com.jalreria.erp.custom.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalreria.erp.vo.TotalShopReplenishmentRecordVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TotalShopReplenishmentRecordAdapterTest {

    /**
     * Texts are collected depth-first in child order, so the expected lists follow the row
     * layout's view order. Reordering views in that layout changes these assertions.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void rowShowsTheBillAndARecycledRowTakesTheNextBill() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<TotalShopReplenishmentRecordVO> bills = new ArrayList<>();
        for (String id : new String[]{"B1", "B2"}) {
            TotalShopReplenishmentRecordVO vo = new TotalShopReplenishmentRecordVO();
            vo.setBill_id(id);
            vo.setShop_name("东门店");
            vo.setSupplier_name("金源");
            vo.setAmount(id.equals("B1") ? "3" : "7");
            // B1 is shared and B2 is not, so the recycled row has to switch the share label as
            // well as the text fields.
            vo.setIs_share(id.equals("B1") ? "1" : "0");
            vo.setBill_time("2024-03-05");
            bills.add(vo);
        }
        TotalShopReplenishmentRecordAdapter adapter = new TotalShopReplenishmentRecordAdapter(app, bills);
        FrameLayout parent = new FrameLayout(app);

        View row = adapter.getView(0, null, parent);
        List<String> shown = new ArrayList<>();
        texts(row, shown);
        // The adapter adds the label prefixes and the 件 suffix. An amount of "3" is shown as "3件".
        assertEquals("[单号:B1, 已分享, 门店:东门店, 供应商:金源, 2024-03-05, 3件]", shown.toString());

        shown.clear();
        // Passing the first row back as convertView checks that every field is rewritten for B2
        // rather than left over from B1.
        texts(adapter.getView(1, row, parent), shown);
        assertEquals("[单号:B2, 未分享, 门店:东门店, 供应商:金源, 2024-03-05, 7件]", shown.toString());
    }
}
