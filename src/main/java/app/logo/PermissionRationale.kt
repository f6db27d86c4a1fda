/*
 * PermissionX rationale callback that shows the denied permission list in a reason dialog with
 * confirm and close buttons.
 */
package app.logo

val PermissionRationale = com.permissionx.guolindev.callback.ExplainReasonCallback { dialog: com.permissionx.guolindev.request.ExplainScope, list: List<String> ->
    dialog.showRequestReasonDialog(list, "您需要手动在设置中允许必要的权限\n" + list, "确定", "关闭")
}
