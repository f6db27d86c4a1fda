/*
 * Receives the result of the permission request started by CallConfirmListener. On a grant it
 * reads the activity and the number back through that listener's fields and calls callPhone; on a
 * denial it only logs.
 */
package com.privevia.nmairrecharge.activity.mine;

import com.privevia.log.LogUtil;
import com.privevia.permissionlibrary.PermissionHelper;

class PermissionResultListener implements PermissionHelper.PermissionCallback {
    final CallConfirmListener callConfirmListener;

    PermissionResultListener(CallConfirmListener callConfirmListener) {
        this.callConfirmListener = callConfirmListener;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // 授权成功。
        LogUtil.i("SoftInfoActivity", "授权成功");

        callConfirmListener.softInfoActivity.callPhone(callConfirmListener.phoneNumber);
    }

    @Override
    public void onPermissionDenied(int requestCode, String[] deniedPermissions) {
        // 授权失败。
        LogUtil.i("SoftInfoActivity", "授权失败");
    }
}
