// Stand-in for Android-PickerView 4.1 (com.contrarywind, not served on Maven Central): only the members this app calls.
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

/** The whole numbers minValue..maxValue. */
public class NumericWheelAdapter implements WheelAdapter<Integer> {
    private final int minValue, maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) { this.minValue = minValue; this.maxValue = maxValue; }

    @Override public int getItemsCount() { return maxValue - minValue + 1; }
    @Override public Integer getItem(int index) { return index >= 0 && index < getItemsCount() ? minValue + index : 0; }
    @Override public int indexOf(Integer o) { return o - minValue; }
}
