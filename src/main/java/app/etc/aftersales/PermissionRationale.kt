/*
 * A stateless PermissionX rationale callback. It shows the request-reason dialog with the affected
 * permissions listed in its message, plus confirm and close buttons.
 */
package app.etc.aftersales

import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

object PermissionRationale : ExplainReasonCallback {
    override fun onExplainReason(scope: ExplainScope, permissions: List<String>) {
        scope.showRequestReasonDialog(
            permissions,
            "您需要手动在设置中允许必要的权限\n$permissions"
            , "确定", "关闭")
    }
}
