package app.ble.scan

/**
 * Each emitted value is ignored. It only triggers the explanatory dialog before any system prompt.
 */
class PermissionHintConsumer<T>(val fragment: BaseBleFragment) : k4.a.x.d<T> {

    override fun accept(t: T) {
        fragment.showHintDialog("我们将申请位置以及存储权限,用户蓝牙连接及记录设备日志,请确认是否申请",
            "申请",
            UnitNoOpAction,
            LocationPermissionRequest(this))
    }
}
