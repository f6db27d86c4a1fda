/*
 * A (Boolean) -> Unit callback that ignores its argument and does nothing.
 */
package app.features.obu.active.callbacks

/**
 * 无操作布尔处理器（空操作占位实现）
 *
 * 职责：
 * 作为布尔结果回调的空实现，不处理结果
 */
object NoOpBooleanHandler : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {}
}
