/*
 * For any value, shows a hint dialog about location and storage permissions, with
 * LocationPermissionRequest as one action.
 */
package app.ble.scan

import io.reactivex.functions.Consumer

class PermissionHintConsumer<T>(val fragment: BaseBleFragment) : Consumer<T> {

    override fun accept(t: T) {
        fragment.showHintDialog("我们将申请位置以及存储权限,用户蓝牙连接及记录设备日志,请确认是否申请",
            "申请",
            UnitNoOpAction,
            LocationPermissionRequest(this))
    }
}
