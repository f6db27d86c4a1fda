// Stand-in for zyyoona7 PickerView 1.x (not served on Maven Central): only the members this app calls.
package com.zyyoona7.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zyyoona7.picker.ex.DayWheelView;
import com.zyyoona7.picker.ex.MonthWheelView;
import com.zyyoona7.picker.ex.YearWheelView;

import java.util.Calendar;
import java.util.Date;

/** Year, month and day wheels side by side, each followed by its label. */
public class DatePickerView extends LinearLayout {
    private final YearWheelView yearWv;
    private final MonthWheelView monthWv;
    private final DayWheelView dayWv;
    private final TextView[] labels = new TextView[3];

    public DatePickerView(Context context) { this(context, null); }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearWv = new YearWheelView(context);
        monthWv = new MonthWheelView(context);
        dayWv = new DayWheelView(context);
        View[] wheels = {yearWv, monthWv, dayWv};
        String[] names = {"年", "月", "日"};
        for (int i = 0; i < 3; i++) {
            addView(wheels[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            labels[i] = new TextView(context);
            labels[i].setText(names[i]);
            addView(labels[i]);
        }
        yearWv.setOnItemSelectedListener((w, year, p) -> dayWv.setYearAndMonth(year, monthWv.getSelectedMonth()));
        monthWv.setOnItemSelectedListener((w, month, p) -> dayWv.setYearAndMonth(yearWv.getSelectedYear(), month));
        setSelectedYear(Calendar.getInstance().get(Calendar.YEAR));
    }

    public void setMaxDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        yearWv.setMaxYear(c.get(Calendar.YEAR));
    }

    public void setTextSize(float size, boolean isSp) {
        yearWv.setTextSize(size, isSp);
        monthWv.setTextSize(size, isSp);
        dayWv.setTextSize(size, isSp);
    }

    public void setLabelTextSize(float size) { for (TextView t : labels) t.setTextSize(TypedValue.COMPLEX_UNIT_SP, size); }

    public void setLabelTextColor(int color) { for (TextView t : labels) t.setTextColor(color); }

    public int getSelectedYear() { return yearWv.getSelectedYear(); }
    public void setSelectedYear(int year) { yearWv.setSelectedYear(year); }
    public int getSelectedMonth() { return monthWv.getSelectedMonth(); }
    public void setSelectedMonth(int month) { monthWv.setSelectedMonth(month); }
    public int getSelectedDay() { return dayWv.getSelectedDay(); }
    public void setSelectedDay(int day) { dayWv.setSelectedDay(day); }

    public void hideDayItem() {
        dayWv.setVisibility(GONE);
        labels[2].setVisibility(GONE);
    }
}
