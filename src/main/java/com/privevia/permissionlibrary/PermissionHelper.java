package com.privevia.permissionlibrary;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests with a callback, asked through PermissionX (as the app's start
 * screen asks) from the calling activity.
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onPermissionGranted(int requestCode);

        void onPermissionDenied(int requestCode, String[] deniedPermissions);
    }

    public static final int REQUEST_CODE = 0x70;

    private static PermissionHelper instance;

    public static synchronized PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    public void requestPermissions(Context context, PermissionCallback callback, String... permissions) {
        if (context instanceof FragmentActivity) {
            PermissionX.init((FragmentActivity) context).permissions(permissions).request((allGranted, granted, denied) -> {
                if (allGranted) {
                    callback.onPermissionGranted(REQUEST_CODE);
                } else {
                    callback.onPermissionDenied(REQUEST_CODE, denied.toArray(new String[0]));
                }
            });
            return;
        }
        // Without an activity there is no one to ask: the missing ones count as denied.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionGranted(REQUEST_CODE);
        } else {
            callback.onPermissionDenied(REQUEST_CODE, missing.toArray(new String[0]));
        }
    }
}
