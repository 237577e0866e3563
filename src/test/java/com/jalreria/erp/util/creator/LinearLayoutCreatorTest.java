package com.jalreria.erp.util.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LinearLayoutCreatorTest {

    @Test
    public void rowsGoIntoTheRegionBeforeThemAndClearLetsTheScreenRebuild() {
        LinearLayout parent = new LinearLayout(RuntimeEnvironment.getApplication());
        LinearLayoutCreator creator = LinearLayoutCreator.get(parent);
        // as the lease account screens build their detail: a divider, then two regions of rows
        SimpleLayoutCreatorHelper helper = SimpleLayoutCreatorHelper.create(creator);
        helper.initDefault();
        helper.addDefaultDivider();
        helper.addDefaultRegion();
        helper.addDefaultMatchPairItem("欠款本金：", "￥5100.00");
        helper.addDefaultRedMatchPairItem("已逾期：", "1天");
        helper.addDefaultRegion();
        helper.addDefaultMatchPairItem("租赁编号", "17100014415512 >");
        helper.build();

        // A divider plus two regions; the rows went into the region before them, not into the
        // parent.
        assertEquals(3, parent.getChildCount());
        LinearLayout debt = (LinearLayout) parent.getChildAt(1);
        assertEquals(2, debt.getChildCount());
        // The second row of the first region holds the red pair, label first.
        assertEquals("已逾期：", ((TextView) ((LinearLayout) debt.getChildAt(1)).getChildAt(0)).getText().toString());
        assertEquals(1, ((LinearLayout) parent.getChildAt(2)).getChildCount());

        // updateView again: clear, then the same creator builds only the new rows
        LinearLayoutCreator.clear(parent);
        // The creator stays tied to the parent through clear.
        assertSame(creator, LinearLayoutCreator.get(parent));
        SimpleLayoutCreatorHelper again = SimpleLayoutCreatorHelper.create(creator);
        again.addDefaultSingleTitle("提现方式");
        again.build();
        // The old divider and regions are gone; only the new title remains.
        assertEquals(1, parent.getChildCount());
    }
}
