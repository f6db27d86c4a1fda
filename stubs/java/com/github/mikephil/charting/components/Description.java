// Stand-in for MPAndroidChart 3.1 (com.github.PhilJay, JitPack, not served on Maven Central): only the members this app calls.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
