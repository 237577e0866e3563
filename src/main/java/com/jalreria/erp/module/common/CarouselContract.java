/*
 * Pairs a carousel view with its presenter. The view exposes its pager, its dot indicator layout
 * and a setter for taps on String images. The presenter's startBanner takes a start delay and a
 * repeat interval.
 */
package com.jalreria.erp.module.common;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.jalreria.erp.base.IBasePresenter;
import com.jalreria.erp.base.IBaseView;

public interface CarouselContract {

    interface IView extends IBaseView {
        /**
         * 获取VIEWPAGER对象
         *
         * @return
         */
        ViewPager getViewPager();

        /**
         * 获取点layout
         *
         * @return
         */
        LinearLayout getPointLayout();

        /**
         * 设置轮播图图片点击事件
         *
         * @param listener
         */
        void setCarouseOnClick(CarouselAdapter.setOnClick<String> listener);


    }

    interface IPresenter extends IBasePresenter {


        /**
         * @param delay    延迟多久执行
         * @param interval 循环时长
         */
        void startBanner(int delay, int interval);
    }
}
