/*
 * Shows the PermissionX reason dialog for the given permissions, listing them in the message with
 * confirm and close buttons.
 */
package app.ble.scan

object RationaleMessageProvider : com.permissionx.guolindev.callback.ExplainReasonCallback {

    override fun onExplainReason(rationaleDialog: com.permissionx.guolindev.request.ExplainScope, list: List<String>) {
        rationaleDialog.showRequestReasonDialog(list,
            "您需要手动在设置中允许必要的权限\n$list",
            "确定",
            "关闭")
    }
}
