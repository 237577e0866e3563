/*
 * Builds a three-column year, month and day wheel picker in a horizontal LinearLayout and keeps
 * one Calendar in step with the wheels. Construction starts from the current date and fills the
 * year list (1975 to 2199), the month list (1 to 12) and the day list. provideView must run before
 * any wheel exists: it creates one LoopView per list and tags each one so the shared callbacks
 * know which field changed. A settled selection updates the calendar, resizes the day wheel when
 * the month length changes and sends a copy of the date to the change listener. Scrolling updates
 * the same calendar and passes it straight to the scroll listener.
 */
package com.jalreria.erp.module.util.date.selector

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import com.jalreria.erp.custom.view.loop.LoopScrollListener
import com.jalreria.erp.custom.view.loop.LoopSelectListener
import com.jalreria.erp.custom.view.loop.LoopView
import com.jalreria.erp.util.ScreenUtils
import com.jalreria.erp.util.creator.LayoutProvider
import java.util.Calendar
import java.util.Locale

/**
 * 日期选择器样式控制器
 */
class DatePickerLayoutProvider : LayoutProvider<LinearLayout>, LoopSelectListener, LoopScrollListener {

    private var listener: OnDateChangeListener? = null
    private var scrollListener: OnDateChangeListener? = null
    /**
     * Assigning a calendar replaces the date the wheels edit and re-seeds each wheel's start
     * position through bind.
     */
    var calendar: Calendar? = null
        set(value) {
            field = value
            bind(value)
        }
    private var years: ArrayList<String>? = null
    private var months: ArrayList<String>? = null
    private var days: ArrayList<String>? = null
    private var year: LoopView? = null
    private var month: LoopView? = null
    private var day: LoopView? = null
    private var width: Int = 0
    private var height: Int = 0
    private var padding: Int = 0

    private fun bind(calendar: Calendar?) {
        // The day list is refreshed first, so the day index is looked up in a list that matches
        // the new month's length.
        if (day != null) checkOrSetDays()
        // With a safe-call assignment the right side is skipped while the wheel is null, so during
        // init these lookups never run on the still-empty lists.
        year?.initPosition = getYearPosition(calendar!!)
        month?.initPosition = getMonthPosition(calendar!!)
        day?.initPosition = getDayPosition(calendar!!)
    }

    private fun getYearPosition(calendar: Calendar): Int {
        val year = calendar.get(Calendar.YEAR)
        // Returns -1 when the year lies outside 1975 to 2199.
        return years!!.indexOf(year.toString())
    }

    private fun getMonthPosition(calendar: Calendar): Int {
        val month = calendar.get(Calendar.MONTH)
        // The stored month labels start at 1 while Calendar.MONTH starts at 0, so March (2) is
        // looked up as "3" and found at index 2.
        return months!!.indexOf((month + 1).toString())
    }

    private fun getDayPosition(calendar: Calendar): Int {
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return days!!.indexOf(day.toString())
    }

    fun setListener(listener: OnDateChangeListener) {
        this.listener = listener
    }

    fun setScrollListener(listener: OnDateChangeListener) {
        this.scrollListener = listener
    }

    constructor() {
        init()
    }

    private fun init() {
        this.calendar = Calendar.getInstance(Locale.CHINA)

        createYear()
        createMonth()
        // The day count follows the current month, for example 29 for February in a leap year.
        createDay(calendar!!)
    }

    constructor(listener: OnDateChangeListener) {
        this.listener = listener
        init()
    }

    private fun createYear() {
        years = ArrayList()
        for (i in 1975..2199) {
            years!!.add(i.toString())
        }
    }

    private fun createMonth() {
        months = ArrayList()
        for (i in 1..12) {
            months!!.add(i.toString())
        }
    }

    private fun createDay(calendar: Calendar) {
        days = ArrayList()
        val size = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (i in 1..size) {
            days!!.add(i.toString())
        }
    }

    override fun provideView(context: Context): LinearLayout {
        val base = LinearLayout(context)
        val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1f)
        base.layoutParams = layoutParams
        base.gravity = Gravity.TOP
        base.orientation = LinearLayout.HORIZONTAL
        base.setBackgroundColor(Color.WHITE)
        base.setPadding(ScreenUtils.dip2px(20f), 0, ScreenUtils.dip2px(20f), 0)
        year = createWheelView(context, base, years, getYearPosition(calendar!!))
        month = createWheelView(context, base, months, getMonthPosition(calendar!!))
        day = createWheelView(context, base, days, getDayPosition(calendar!!))
        // Only the year wheel is registered for scroll callbacks, while createWheelView registers
        // every wheel for the select callback.
        year!!.setScrollListener(this)

        // The callbacks branch on these tags, and any wheel not tagged year or month is handled as
        // the day wheel.
        year!!.tag = "year"
        month!!.tag = "month"
        day!!.tag = "day"
        return base
    }

    private fun createWheelView(context: Context, parent: LinearLayout, data: MutableList<String>?, initPosition: Int): LoopView {
        val wheel = LoopView(context)
        val layoutParams = LinearLayout.LayoutParams(0, ScreenUtils.dip2px(150f), 1f)
        layoutParams.setMargins(ScreenUtils.dip2px(5f), ScreenUtils.dip2px(40f),
                ScreenUtils.dip2px(5f), ScreenUtils.dip2px(50f))
        wheel.layoutParams = layoutParams
        wheel.canLoop = false
        wheel.initPosition = initPosition
        wheel.setDrawItemsCount(7)
        wheel.setTextSize(25f)
        wheel.lineSpacingLeverage = 3f
        wheel.setLineSize(ScreenUtils.dip2px(1f))
        wheel.setDataList(data)
        wheel.setLoopListener(this)
        parent.addView(wheel)
        return wheel
    }

    /**
     * Sets the year or month with the day held at 1, then puts the day back, capped at the new
     * month's length, so a 31st never overflows into the following month.
     */
    private fun setKeepingDay(field: Int, value: Int) {
        val dayOfMonth = calendar!!.get(Calendar.DAY_OF_MONTH)
        calendar!!.set(Calendar.DAY_OF_MONTH, 1)
        calendar!!.set(field, value)
        // For example, moving 31 January to February of a non-leap year ends on the 28th.
        calendar!!.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, calendar!!.getActualMaximum(Calendar.DAY_OF_MONTH)))
    }

    /**
     * Rebuilds the day list and the wheel's data only when the month length differs from the
     * cached count, for example when moving from March (31) to April (30).
     */
    private fun checkOrSetDays() {
        val cacheCount = days!!.size
        val dayCount = calendar!!.getActualMaximum(Calendar.DAY_OF_MONTH)
        if (dayCount != cacheCount) {
            createDay(calendar!!)
            day!!.setDataList(days)
        }
    }

    /**
     * Applies a settled selection to the calendar, then reports the new date to listener.
     */
    override fun onItemSelect(view: LoopView, item: Int) {
        val tag = view.tag
        if (tag == "year") {
            setKeepingDay(Calendar.YEAR, years!![item].toInt())
            checkOrSetDays()
        } else if (tag == "month") {
            setKeepingDay(Calendar.MONTH, months!![item].toInt() - 1)
            checkOrSetDays()
        } else {
            calendar!!.set(Calendar.DAY_OF_MONTH, days!![item].toInt())
        }

        synchronized(DatePickerLayoutProvider::class.java) {
            listener?.let {
                // The listener gets a new Calendar, not the picker's own, and its time-of-day
                // fields are left at the moment of the call.
                val value = Calendar.getInstance()
                value.set(Calendar.YEAR, calendar!!.get(Calendar.YEAR))
                value.set(Calendar.MONTH, calendar!!.get(Calendar.MONTH))
                value.set(Calendar.DAY_OF_MONTH, calendar!!.get(Calendar.DAY_OF_MONTH))
                listener!!.onDateChange(value)
            }
        }
    }

    /**
     * Works like onItemSelect while the wheel is moving, but leaves the day wheel's list as it is.
     * It passes the picker's own calendar instance to scrollListener, so any change made to that
     * object also changes the picker's date.
     */
    override fun onScrolling(view: LoopView, item: Int) {
        val tag = view.tag
        if (tag == "year") {
            setKeepingDay(Calendar.YEAR, years!![item].toInt())
        } else if (tag == "month") {
            setKeepingDay(Calendar.MONTH, months!![item].toInt() - 1)
        } else {
            calendar!!.set(Calendar.DAY_OF_MONTH, days!![item].toInt())
        }

        scrollListener?.let {
            it.onDateChange(calendar!!)
        }
    }
}
