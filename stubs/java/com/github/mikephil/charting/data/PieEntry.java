// Stand-in for MPAndroidChart 3.1 (com.github.PhilJay, JitPack, not served on Maven Central): only the members this app calls.
package com.github.mikephil.charting.data;

/** One slice: its value and label. */
public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) { super(value); this.label = label; }

    public float getValue() { return getY(); }
    public String getLabel() { return label; }
}
