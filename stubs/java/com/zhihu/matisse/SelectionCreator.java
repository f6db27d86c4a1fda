// Stand-in for Matisse (com.zhihu.android:matisse, not served on Maven Central): only the members this app calls.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

/** Fills the clean SelectionSpec; forResult opens MatisseActivity from the activity or fragment. */
public final class SelectionCreator {
    private final Matisse matisse;
    private final SelectionSpec spec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        spec = SelectionSpec.getCleanInstance();
        spec.mimeTypeSet = mimeTypes;
    }

    public SelectionCreator theme(int themeId) { spec.themeId = themeId; return this; }
    public SelectionCreator restrictOrientation(int orientation) { spec.orientation = orientation; return this; }
    public SelectionCreator countable(boolean v) { spec.countable = v; return this; }
    public SelectionCreator maxSelectable(int v) { spec.maxSelectable = v; return this; }
    public SelectionCreator capture(boolean v) { spec.capture = v; return this; }
    public SelectionCreator captureStrategy(CaptureStrategy v) { spec.captureStrategy = v; return this; }
    public SelectionCreator thumbnailScale(float v) { spec.thumbnailScale = v; return this; }
    public SelectionCreator imageEngine(ImageEngine v) { spec.imageEngine = v; return this; }

    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) return;
        Intent intent = new Intent(activity, MatisseActivity.class);
        if (matisse.getFragment() != null) matisse.getFragment().startActivityForResult(intent, requestCode);
        else activity.startActivityForResult(intent, requestCode);
    }
}
