package app.etc.aftersales

import b.v.a.a.a
import b.v.a.b.c

object PermissionRationale : a {
    override fun a(scope: c, permissions: List<String>) {
        // The list's toString is appended after a line break, e.g.
        // "[android.permission.ACCESS_FINE_LOCATION]".
        scope.a(
            permissions,
            "您需要手动在设置中允许必要的权限\n$permissions"
            , "确定", "关闭")
    }
}
