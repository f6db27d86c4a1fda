// Stand-in for Android-PickerView 4.1 (com.contrarywind, not served on Maven Central): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * Year..second wheels (those the type enables) inside the custom layout's "timepicker" group, shown over the
 * activity's content; returnData() reports the chosen date.
 */
public class TimePickerView {
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder options;
    private final FrameLayout root;
    private final WheelView[] wheels = new WheelView[6];

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        root = new FrameLayout(options.context);
        root.setBackgroundColor(0x60000000);
        root.setClickable(true);
        View content = LayoutInflater.from(options.context).inflate(options.layoutRes, root, false);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = Gravity.BOTTOM;
        root.addView(content);
        int id = options.context.getResources().getIdentifier("timepicker", "id", options.context.getPackageName());
        ViewGroup box = id != 0 && content.findViewById(id) instanceof ViewGroup ? content.findViewById(id) : (ViewGroup) content;
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) continue;
            wheels[i] = new WheelView(options.context);
            wheels[i].setAdapter(new NumericWheelAdapter(RANGES[i][0], RANGES[i][1]));
            wheels[i].setCurrentItem(now.get(FIELDS[i]) + (i == 1 ? 1 : 0) - RANGES[i][0]);
            box.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        if (options.customListener != null) options.customListener.customLayout(content);
    }

    public boolean isShowing() { return root.getParent() != null; }

    public void show() {
        if (!isShowing()) ((ViewGroup) ((Activity) options.context).getWindow().getDecorView()).addView(root);
    }

    public void dismiss() {
        if (isShowing()) ((ViewGroup) root.getParent()).removeView(root);
    }

    /** Reports the date on the wheels (fields without a wheel are at their lowest) to the listener. */
    public void returnData() {
        Calendar c = Calendar.getInstance();
        c.clear();
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) continue;
            int value = (Integer) wheels[i].getAdapter().getItem(wheels[i].getCurrentItem());
            c.set(FIELDS[i], i == 1 ? value - 1 : value);
        }
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(c.getTime(), null);
    }
}
