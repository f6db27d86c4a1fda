package com.privevia.nmairrecharge.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/** Bitmap <-> bytes for images kept in the settings store. */
public class ImageUtil
{
public static Bitmap bytesToBitmap(byte[] bytes)
{
    return bytes == null || bytes.length == 0 ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
}

/** The image file decoded at the largest power-of-two reduction that still covers reqWidth x reqHeight; null if unreadable. */
public static Bitmap decodeScaledBitmap(String path, int reqWidth, int reqHeight)
{
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    int sampleSize = 1;
    while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
        sampleSize *= 2;
    }
    options.inJustDecodeBounds = false;
    options.inSampleSize = sampleSize;
    return BitmapFactory.decodeFile(path, options);
}

public static byte[] bitmapToBytes(Bitmap bitmap, Bitmap.CompressFormat format)
{
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    bitmap.compress(format, 100, out);
    return out.toByteArray();
}
}
