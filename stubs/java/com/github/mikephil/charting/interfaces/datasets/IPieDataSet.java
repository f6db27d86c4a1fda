// Stand-in for MPAndroidChart 3.1 (com.github.PhilJay, JitPack, not served on Maven Central): only the members this app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public interface IPieDataSet {
    List<PieEntry> getEntries();
    int getColor(int index);
    float getSliceSpace();
}
