// Stand-in for MPAndroidChart 3.1 (com.github.PhilJay, JitPack, not served on Maven Central): only the members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.List;

/** Slices, their colours (repeating) and how values are placed. */
public class PieDataSet implements IPieDataSet {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private final List<PieEntry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private float sliceSpace, selectionShift = 18f, part1Offset = 75f, part1Length = 0.3f, part2Length = 0.4f, lineWidth = 1f;
    private boolean variableLength = true;
    private ValuePosition xValuePosition = ValuePosition.INSIDE_SLICE, yValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> entries, String label) { this.entries = entries; this.label = label; }

    @Override public List<PieEntry> getEntries() { return entries; }
    @Override public int getColor(int index) { return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size()); }
    @Override public float getSliceSpace() { return sliceSpace; }
    public String getLabel() { return label; }

    public void setColors(List<Integer> c) { colors.clear(); colors.addAll(c); }
    public void setSliceSpace(float v) { sliceSpace = v; }
    public void setSelectionShift(float v) { selectionShift = v; }
    public void setValueLinePart1OffsetPercentage(float v) { part1Offset = v; }
    public void setValueLinePart1Length(float v) { part1Length = v; }
    public void setValueLinePart2Length(float v) { part2Length = v; }
    public void setValueLineWidth(float v) { lineWidth = v; }
    public void setValueLineVariableLength(boolean v) { variableLength = v; }
    public void setXValuePosition(ValuePosition p) { xValuePosition = p; }
    public void setYValuePosition(ValuePosition p) { yValuePosition = p; }
}
