// Stand-in for Matisse (com.zhihu.android:matisse, not served on Maven Central): only the members this app calls.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.Set;

/** The settings of the next pick (one shared instance, reset by getCleanInstance). */
public final class SelectionSpec {
    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public int themeId, orientation = -1, maxSelectable = 1;
    public boolean countable, capture;
    public CaptureStrategy captureStrategy;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine = new GlideEngine();

    public static SelectionSpec getInstance() { return INSTANCE; }

    public static SelectionSpec getCleanInstance() {
        INSTANCE.mimeTypeSet = null;
        INSTANCE.themeId = 0;
        INSTANCE.orientation = -1;
        INSTANCE.maxSelectable = 1;
        INSTANCE.countable = false;
        INSTANCE.capture = false;
        INSTANCE.captureStrategy = null;
        INSTANCE.thumbnailScale = 0.5f;
        INSTANCE.imageEngine = new GlideEngine();
        return INSTANCE;
    }

    public boolean onlyShowImages() { return mimeTypeSet != null && MimeType.ofImage().containsAll(mimeTypeSet); }
}
