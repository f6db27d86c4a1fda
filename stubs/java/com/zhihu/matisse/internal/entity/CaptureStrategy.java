// Stand-in for Matisse (com.zhihu.android:matisse, not served on Maven Central): only the members this app calls.
package com.zhihu.matisse.internal.entity;

/** Where a captured photo is stored: public or app storage, through the given FileProvider authority. */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) { this.isPublic = isPublic; this.authority = authority; }
}
