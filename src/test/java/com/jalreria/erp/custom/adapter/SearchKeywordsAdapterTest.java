package com.jalreria.erp.custom.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchKeywordsAdapterTest {

    @Test
    public void rowsShowTheKeywordsAndANewSourceReplacesThem() {
        Application app = RuntimeEnvironment.getApplication();
        SearchKeywordsAdapter<String> adapter = new SearchKeywordsAdapter<>(app,
                android.R.layout.simple_list_item_1, new ArrayList<>(Arrays.asList("ring", "bangle")), 10);
        FrameLayout parent = new FrameLayout(app);
        // With no convertView the adapter inflates simple_list_item_1, whose root is a TextView,
        // hence the cast.
        assertEquals("bangle", ((TextView) adapter.getView(1, null, parent)).getText().toString());

        adapter.setDataSource(Arrays.asList("necklace"));
        // Filter results are published through the main looper, so it is idled before counting.
        // "ne" matches only "necklace", so a count of 1 also shows that "ring" and "bangle" are
        // gone.
        adapter.getFilter().filter("ne");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(1, adapter.getCount());
        assertEquals("necklace", ((TextView) adapter.getView(0, null, parent)).getText().toString());
    }
}
