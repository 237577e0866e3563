/*
 * Fetches the points summary through Retrofit and turns points log entries into list items that
 * all use one row layout. Each method hands an Observable to the listener's create, and the
 * listener delivers the result. getIntegrals unwraps the response wrapper with checkMessageBean
 * inside the stream, and parseList converts the whole list in a single emission. Each row shows
 * the entry's time, its title, and its signed, colored points.
 */
package com.jalreria.erp.module.consumer.home.own.integral;

import android.support.annotation.LayoutRes;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutIsoscelesPositionTextItemDesignedBinding;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.jalreria.erp.util.helper.CharSequenceHelper;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;
import com.x930073498.baseitemlib.BaseItemWrapper;

import io.reactivex.Observable;

import java.util.List;
import java.util.Locale;

public class OwnIntegralModel implements OwnIntegralContract.IModel {
    private OwnIntegralContract.IService service;

    public OwnIntegralModel() {
        service = RetrofitServiceCreator.getInstance().createRetrofitService(2, OwnIntegralContract.IService.class);
    }

    @Override
    public void getIntegrals(Rx2RequestListener<IntegralSummery> listener) {
        // The wrapper is unwrapped inside map, so the listener receives the summary itself.
        listener.create(service.getIntegrals()
                .map(bean -> checkMessageBean(bean, listener)));
    }

    @Override
    public void parseList(BaseAdapter adapter, List<IntegralBean> list, Rx2RequestListener<List<BaseItem>> listener) {
        // The lambda ignores its logs argument and uses the captured list, which is the same
        // object. The binder runs for each row at bind time and fills the row only when the
        // binding has the expected type.
        listener.create(Observable.just(list).map(logs -> BaseItemWrapper.toBaseItem(list, this::getLayout, (adapter2, bean, binding, pos) -> {
            if (binding instanceof LayoutIsoscelesPositionTextItemDesignedBinding) {
                LayoutIsoscelesPositionTextItemDesignedBinding item = (LayoutIsoscelesPositionTextItemDesignedBinding) binding;
                item.tvLeftBottom.setText(bean.getTime());
                item.tvLeftTop.setText(getLeftTop(bean));
                item.tvRight.setText(getRight(bean));
            }
        }, adapter)));
    }

    private CharSequence getRight(IntegralBean bean) {
        if (bean == null)
            return "";
        // Gains get a plus sign and pink text; anything else, zero included, gets no added sign and
        // dark text.
        String left = bean.getIntegral() > 0 ? "+" : "";
        // The %d of a negative value already has its own sign, so -5 shows as "-5" and 0 shows as
        // "0".
        String s = String.format(Locale.CHINA, "%s%d", left, bean.getIntegral());
        CharSequence charSequence;
        if (bean.getIntegral() > 0) {
            charSequence = CharSequenceHelper.createSpan(R.color.text_color_light_pink_designed, s);
        } else {
            charSequence = CharSequenceHelper.createSpan(R.color.text_color_light_black_designed, s);
        }
        return charSequence;
    }

    private String getLeftTop(IntegralBean bean) {
        // A null entry gives an empty title instead of failing.
        if (bean == null)
            return "";
        return bean.getTitle();
    }

    private String parseType(String str) {
        // The switch has only a default branch, so any type string returns the same fixed label.
        switch (str) {
            default:
                return "租赁订单";
        }
    }

    private @LayoutRes
    int getLayout(IntegralBean bean) {
        // Every entry uses this one layout whatever its contents, which is why the binder's type
        // check matches.
        return R.layout.layout_isosceles_position_text_item_designed;
    }
}
