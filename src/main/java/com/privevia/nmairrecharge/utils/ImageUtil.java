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

public static byte[] bitmapToBytes(Bitmap bitmap, Bitmap.CompressFormat format)
{
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    bitmap.compress(format, 100, out);
    return out.toByteArray();
}
}
