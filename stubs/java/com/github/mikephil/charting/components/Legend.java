// Stand-in for MPAndroidChart 3.1 (com.github.PhilJay, JitPack, not served on Maven Central): only the members this app calls.
package com.github.mikephil.charting.components;

/** Where the chart's legend goes and whether it shows. */
public class Legend {
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }
    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside, enabled = true;

    public void setVerticalAlignment(LegendVerticalAlignment v) { verticalAlignment = v; }
    public void setHorizontalAlignment(LegendHorizontalAlignment h) { horizontalAlignment = h; }
    public void setOrientation(LegendOrientation o) { orientation = o; }
    public void setDrawInside(boolean v) { drawInside = v; }
    public void setEnabled(boolean v) { enabled = v; }
    public boolean isEnabled() { return enabled; }
}
