/*
 * Checks two custom views built from attribute sets made with Robolectric. MyTitleTextView must
 * take its title and colours from its attributes, read at raw styleable indices. MySpinnerView and
 * MyPopupGridView2 must show only the buttons named in a later setViewTitle call.
 */
package com.jalreria.erp.custom.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalreria.erp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The view reads its styleable by raw index, so the attributes declared for MyTitleTextView must keep
 * the order those indices expect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyTitleTextViewTest {

    @Test
    public void titleAndColoursComeFromTheAttributesAtTheirIndices() {
        Application app = RuntimeEnvironment.getApplication();
        // Colours are given as hex strings, the way a layout file would give them.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.mytitletv_title, "金重")
                .addAttribute(R.attr.mytitletv_title_color, "#ff0000")
                .addAttribute(R.attr.mytitletv_body_color, "#0000ff")
                .build();
        // The application context is enough here: the view is only created, never attached to a
        // window.
        MyTitleTextView view = new MyTitleTextView(app, attrs);

        TextView title = view.findViewById(R.id.tvTitle);
        TextView body = view.findViewById(R.id.tvBody);
        assertEquals("金重", title.getText().toString());
        // "#ff0000" parses to 0xFFFF0000, which equals Color.RED, and "#0000ff" parses to
        // Color.BLUE.
        assertEquals(Color.RED, title.getCurrentTextColor());
        assertEquals(Color.BLUE, body.getCurrentTextColor());
    }

    @Test
    public void filterBarsGivenTitlesAgainShowOnlyTheNewButtons() {
        // This test uses a real Activity context, unlike the first test's application context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.myspinner_title, "单据状态")
                .build();
        MySpinnerView spinner = new MySpinnerView(activity, attrs);
        // A comma separates titles, so this string names two buttons.
        spinner.setViewTitle("全部纸张,全部内容");
        MyPopupGridView2 grid = new MyPopupGridView2(activity, attrs);
        // The same attribute set, with its single title, is passed to the grid too.
        grid.setViewTitle("主导购,辅导购");

        // Two buttons and the divider between them.
        assertEquals(3, spinner.getChildCount());
        assertEquals(3, grid.getChildCount());
    }
}
