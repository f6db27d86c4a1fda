/*
 * Forwards each click on the view it is attached to into the activity's backListener.
 */
package app.features.mine.operation.handlers

import com.app.features.mine.operation.MineOperationActivity

/**
 * 返回按钮点击事件
 */
class MineOperationBackClickListener(private val activity: MineOperationActivity)
    : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        activity.backListener()
    }
}
