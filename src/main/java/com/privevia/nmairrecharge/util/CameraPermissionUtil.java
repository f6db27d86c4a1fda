package com.privevia.nmairrecharge.util;

import android.hardware.Camera;

/**
 * Camera permission check for ROMs whose permission state cannot be trusted: the permission counts
 * as granted only when the camera can really be opened.
 */
public class CameraPermissionUtil {

    public static boolean isCameraPermissionGranted() {
        Camera camera = null;
        try {
            camera = Camera.open();
            // Some ROMs hand out a camera object even when denied; using its parameters fails then.
            camera.setParameters(camera.getParameters());
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
