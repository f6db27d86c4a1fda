// Stand-in for zyyoona7 PickerView 1.x (not served on Maven Central): only the members this app calls.
package com.zyyoona7.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/** A wheel of the years minYear..maxYear. */
public class YearWheelView extends WheelView<Integer> {
    private int minYear = 1900, maxYear = 2100;

    public YearWheelView(Context context) { this(context, null); }

    public YearWheelView(Context context, AttributeSet attrs) { super(context, attrs); fill(); }

    private void fill() {
        int year = getSelectedYear();
        List<Integer> years = new ArrayList<>();
        for (int y = minYear; y <= maxYear; y++) years.add(y);
        setData(years);
        if (year >= minYear && year <= maxYear) setSelectedYear(year);
    }

    public int getMinYear() { return minYear; }
    public void setMinYear(int year) { minYear = year; fill(); }
    public int getMaxYear() { return maxYear; }
    public void setMaxYear(int year) { maxYear = year; fill(); }

    public int getSelectedYear() { Integer y = getSelectedItemData(); return y == null ? minYear : y; }
    public void setSelectedYear(int year) { setSelectedItemPosition(year - minYear); }
}
