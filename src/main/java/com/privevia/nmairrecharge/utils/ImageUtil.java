package com.privevia.nmairrecharge.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.ImageUtils;

/** Bitmap <-> bytes for images kept in the settings store. */
public class ImageUtil
{
public static Bitmap bytesToBitmap(byte[] bytes)
{
    return ImageUtils.bytes2Bitmap(bytes);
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
    return ImageUtils.bitmap2Bytes(bitmap, format, 100);
}
}
