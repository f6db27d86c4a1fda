// Stand-in for zbar QR (cn.bertsir.zbarLibary, not served on Maven Central; the real one needs libzbar.so): only the members this app calls.
package cn.bertsir.zbar;

import android.graphics.Color;

/** Scanner settings, built with QrConfig.Builder. */
public class QrConfig {
    public static final int TYPE_QRCODE = 1, TYPE_BARCODE = 2, TYPE_ALL = 3, TYPE_CUSTOM = 4;
    public static final int SCANVIEW_TYPE_QRCODE = 1, SCANVIEW_TYPE_BARCODE = 2, SCREEN_PORTRAIT = 1, SCREEN_LANDSCAPE = 2;
    public static final int LINE_FAST = 1000, LINE_MEDIUM = 2000, LINE_SLOW = 3000;

    public String des_text = "(识别二维码)", title_text = "扫描二维码", open_album_text = "选择要识别的图片";
    public boolean show_des = true, show_light = true, show_title = true, show_album = true, need_crop = true, play_sound = true,
            only_center = true, show_zoom, auto_zoom, finger_zoom, double_engine, loop_scan, auto_light, show_vibrator;
    public int corner_color = Color.parseColor("#ff5f00"), line_color = Color.parseColor("#ff5f00"), title_background_color = Color.parseColor("#ff5f00"),
            title_text_color = Color.WHITE, line_speed = LINE_FAST, scan_type = TYPE_QRCODE, scan_view_type = SCANVIEW_TYPE_QRCODE,
            custombarcodeformat = -1, screen_orientation = SCREEN_PORTRAIT, loop_wait_time, line_style;

    public static class Builder {
        private final QrConfig c = new QrConfig();

        public Builder setDesText(String v) { c.des_text = v; return this; }
        public Builder setShowDes(boolean v) { c.show_des = v; return this; }
        public Builder setShowLight(boolean v) { c.show_light = v; return this; }
        public Builder setShowTitle(boolean v) { c.show_title = v; return this; }
        public Builder setShowAlbum(boolean v) { c.show_album = v; return this; }
        public Builder setNeedCrop(boolean v) { c.need_crop = v; return this; }
        public Builder setCornerColor(int v) { c.corner_color = v; return this; }
        public Builder setLineColor(int v) { c.line_color = v; return this; }
        public Builder setLineSpeed(int v) { c.line_speed = v; return this; }
        public Builder setScanType(int v) { c.scan_type = v; return this; }
        public Builder setScanViewType(int v) { c.scan_view_type = v; return this; }
        public Builder setCustombarcodeformat(int v) { c.custombarcodeformat = v; return this; }
        public Builder setPlaySound(boolean v) { c.play_sound = v; return this; }
        public Builder setIsOnlyCenter(boolean v) { c.only_center = v; return this; }
        public Builder setTitleText(String v) { c.title_text = v; return this; }
        public Builder setTitleBackgroudColor(int v) { c.title_background_color = v; return this; }
        public Builder setTitleTextColor(int v) { c.title_text_color = v; return this; }
        public Builder setShowZoom(boolean v) { c.show_zoom = v; return this; }
        public Builder setAutoZoom(boolean v) { c.auto_zoom = v; return this; }
        public Builder setFingerZoom(boolean v) { c.finger_zoom = v; return this; }
        public Builder setDoubleEngine(boolean v) { c.double_engine = v; return this; }
        public Builder setScreenOrientation(int v) { c.screen_orientation = v; return this; }
        public Builder setOpenAlbumText(String v) { c.open_album_text = v; return this; }
        public Builder setLooperScan(boolean v) { c.loop_scan = v; return this; }
        public Builder setLooperWaitTime(int v) { c.loop_wait_time = v; return this; }
        public Builder setScanLineStyle(int v) { c.line_style = v; return this; }
        public Builder setAutoLight(boolean v) { c.auto_light = v; return this; }
        public Builder setShowVibrator(boolean v) { c.show_vibrator = v; return this; }
        public QrConfig create() { return c; }
    }
}
