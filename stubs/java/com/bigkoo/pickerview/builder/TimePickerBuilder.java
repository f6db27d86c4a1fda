// Stand-in for Android-PickerView 4.1 (com.contrarywind, not served on Maven Central): only the members this app calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

/** Settings of a date/time picker; build() makes the picker. */
public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    public boolean[] type = {true, true, true, false, false, false};
    public int layoutRes, textSizeContent = 18, itemsVisibleCount = 7, dividerColor = 0xFFd5d5d5;
    public CustomListener customListener;
    public float lineSpacingMultiplier = 1.6f;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) { this.context = context; this.timeSelectListener = listener; }

    public TimePickerBuilder setType(boolean[] v) { type = v; return this; }
    public TimePickerBuilder setLayoutRes(int res, CustomListener listener) { layoutRes = res; customListener = listener; return this; }
    public TimePickerBuilder setContentTextSize(int sp) { textSizeContent = sp; return this; }
    public TimePickerBuilder setLineSpacingMultiplier(float v) { lineSpacingMultiplier = v; return this; }
    public TimePickerBuilder setItemVisibleCount(int v) { itemsVisibleCount = v; return this; }
    public TimePickerBuilder setDividerColor(int v) { dividerColor = v; return this; }
    public TimePickerView build() { return new TimePickerView(this); }
}
