package app.ble.scan

object RationaleMessageProvider : b.v.a.a.a {

    /**
     * The pending permission list is appended so the user sees what to enable.
     */
    override fun a(rationaleDialog: b.v.a.b.c, list: List<String>) {
        rationaleDialog.a(list,
            "您需要手动在设置中允许必要的权限\n$list",
            "确定",
            "关闭")
    }
}
