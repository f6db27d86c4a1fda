package app.logo

/**
 * The denied permission list is appended to the message in its string form.
 */
val PermissionRationale = b.v.a.a.a { dialog: b.v.a.b.c, list: List<String> ->
    dialog.a(list, "您需要手动在设置中允许必要的权限\n" + list, "确定", "关闭")
}
