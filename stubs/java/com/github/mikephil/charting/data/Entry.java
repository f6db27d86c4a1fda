// Stand-in for MPAndroidChart 3.1 (com.github.PhilJay, JitPack, not served on Maven Central): only the members this app calls.
package com.github.mikephil.charting.data;

public class Entry {
    private final float y;

    public Entry(float y) { this.y = y; }

    public float getY() { return y; }
}
