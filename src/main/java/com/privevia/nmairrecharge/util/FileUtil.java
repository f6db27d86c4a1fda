package com.privevia.nmairrecharge.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Files written by the old screens. */
public class FileUtil {

    /** Writes the bitmap as PNG to directory/fileName, creating the directory when needed. */
    public static void saveBitmap(String directory, String fileName, Bitmap bitmap) throws IOException {
        File dir = new File(directory);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(new File(dir, fileName));
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }
}
