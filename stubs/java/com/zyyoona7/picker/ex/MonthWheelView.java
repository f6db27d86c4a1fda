// Stand-in for zyyoona7 PickerView 1.x (not served on Maven Central): only the members this app calls.
package com.zyyoona7.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/** A wheel of the months 1..12. */
public class MonthWheelView extends WheelView<Integer> {
    public MonthWheelView(Context context) { this(context, null); }

    public MonthWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) months.add(m);
        setData(months);
    }

    public int getSelectedMonth() { return getSelectedItemPosition() + 1; }
    public void setSelectedMonth(int month) { setSelectedItemPosition(month - 1); }
}
