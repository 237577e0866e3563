package com.jalreria.erp.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.jalreria.erp.DataBinderMapperImpl;
import com.jalreria.erp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingLayoutsTest {

    @Test
    public void screenLayoutYieldsItsBindingWithViewsIncludesAndVariables() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityCenterDetailAccountLeaseOwnHomeBusinessBinding binding = DataBindingUtil.setContentView(activity,
                R.layout.activity_center_detail_account_lease_own_home_business);

        // The generated binding is the Impl subclass, which DataBindingUtil builds from this
        // layout.
        assertTrue(binding instanceof ActivityCenterDetailAccountLeaseOwnHomeBusinessBindingImpl);
        assertSame(activity.findViewById(R.id.tvBalance), binding.tvBalance);
        assertSame(activity.findViewById(R.id.recyclerView), binding.recyclerView);
        // getBinding on the root returns the same instance, so the binding is attached to its root
        // view.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));

        // toolbar and llButton are bindings of included layouts. Their variables reach the views
        // only after executePendingBindings, because bindings are applied lazily.
        binding.toolbar.setTitle("租赁账户");
        binding.llButton.setName("提现");
        binding.executePendingBindings();
        assertEquals("租赁账户", binding.toolbar.tvTitle.getText().toString());
        assertEquals("提现", binding.llButton.btn.getText().toString());
    }

    @Test
    public void mapperBindsByTheRootTagAndRejectsAForeignTag() {
        Application app = RuntimeEnvironment.getApplication();
        View item = LayoutInflater.from(app).inflate(R.layout.layout_own_consumer_home_item, null);

        // bind works on a plainly inflated view because the mapper picks the binding class from
        // the root's tag.
        LayoutOwnConsumerHomeItemBinding binding = DataBindingUtil.bind(item);
        binding.setDescription("余额");
        binding.executePendingBindings();
        assertEquals("余额", binding.tvDescription.getText().toString());

        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View toolbar = LayoutInflater.from(app).inflate(R.layout.layout_toolbar, null);
        try {
            // The mapper compares the root view's tag with the requested layout. A layout_toolbar
            // root asked for as layout_toolbar_designed must throw IllegalArgumentException.
            mapper.getDataBinder(null, toolbar, R.layout.layout_toolbar_designed);
            fail("a layout_toolbar view was bound as layout_toolbar_designed");
        } catch (IllegalArgumentException expected) {
        }
        // For adapter_main_menu_item, the mapper returns null instead of throwing.
        assertNull(mapper.getDataBinder(null, toolbar, R.layout.adapter_main_menu_item));
    }
}
