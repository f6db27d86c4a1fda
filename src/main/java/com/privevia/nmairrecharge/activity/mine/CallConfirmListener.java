/*
 * Handles the confirm button of the customer-service call dialog. It closes the dialog and asks
 * PermissionHelper for the activity's callPermissions. The PermissionResultListener it passes
 * holds this listener, so the number can reach callPhone once the permissions are granted.
 */
package com.privevia.nmairrecharge.activity.mine;

import android.content.DialogInterface;

import com.privevia.permissionlibrary.PermissionHelper;

class CallConfirmListener implements DialogInterface.OnClickListener {
    final SoftInfoActivity softInfoActivity;
    final String phoneNumber;

    CallConfirmListener(SoftInfoActivity softInfoActivity, String phoneNumber) {
        this.softInfoActivity = softInfoActivity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // 检查权限
        PermissionHelper.getInstance().requestPermissions(softInfoActivity.context, new PermissionResultListener(this), softInfoActivity.callPermissions);
    }
}
