// Stand-in for zbar QR (cn.bertsir.zbarLibary, not served on Maven Central; the real one needs libzbar.so): only the members this app calls.
package cn.bertsir.zbar.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes a code from a picture file. No decoder is available here, so a readable picture answers "no code found". */
public class QRUtils {
    private static final QRUtils INSTANCE = new QRUtils();

    public static QRUtils getInstance() { return INSTANCE; }

    public String decodeQRcode(String path) throws Exception {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) throw new Exception("cannot read picture: " + path);
        throw new Exception("no code found in " + path);
    }
}
