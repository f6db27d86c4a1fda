package com.privevia.nmairrecharge;

import android.view.View;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** Signed-in jobs whose screens wait on refresh animations and debounces: the looper's clock runs while waiting. */
public abstract class SignedInTest extends SignedInTestBase {

    protected static void settle(String what, BooleanSupplier condition) throws InterruptedException {
        waitFor(what, () -> {
            frames();
            return condition.getAsBoolean();
        });
    }

    /** Picks a photo: the picker the screen opens answers with the file, as the gallery would. */
    protected static void pick(View view, File file) throws Exception {
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");   // the picker ignores an open within 800 ms of the last
        lastClick.setAccessible(true);
        lastClick.setLong(null, Long.MIN_VALUE / 2);
        PictureSelectionConfig.listener = null;
        settle("the picker", () -> {
            if (PictureSelectionConfig.listener == null) view.performClick();
            return PictureSelectionConfig.listener != null;
        });
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(media)));
        idle();
    }
}
