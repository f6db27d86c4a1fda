// Stand-in for MPAndroidChart 3.1 (com.github.PhilJay, JitPack, not served on Maven Central): only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** Data sets plus how their values are drawn. */
public abstract class ChartData<T> {
    protected final List<T> dataSets = new ArrayList<>();
    protected ValueFormatter valueFormatter = new ValueFormatter();
    protected float valueTextSize = 10f;
    protected final List<Integer> valueTextColors = new ArrayList<>();
    protected boolean drawValues = true;

    public List<T> getDataSets() { return dataSets; }
    public void setValueFormatter(ValueFormatter f) { valueFormatter = f; }
    public void setValueTextSize(float size) { valueTextSize = size; }
    public void setValueTextColors(List<Integer> colors) { valueTextColors.clear(); valueTextColors.addAll(colors); }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
}
