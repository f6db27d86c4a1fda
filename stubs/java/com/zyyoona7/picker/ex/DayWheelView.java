// Stand-in for zyyoona7 PickerView 1.x (not served on Maven Central): only the members this app calls.
package com.zyyoona7.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** A wheel of the days of a month (31 until setYearAndMonth narrows it). */
public class DayWheelView extends WheelView<Integer> {
    public DayWheelView(Context context) { this(context, null); }

    public DayWheelView(Context context, AttributeSet attrs) { super(context, attrs); setYearAndMonth(2000, 1); }

    public void setYearAndMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        List<Integer> days = new ArrayList<>();
        for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) days.add(d);
        setData(days);
    }

    public int getSelectedDay() { return getSelectedItemPosition() + 1; }
    public void setSelectedDay(int day) { setSelectedItemPosition(day - 1); }
}
