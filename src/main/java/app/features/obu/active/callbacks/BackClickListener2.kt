package app.features.obu.active.callbacks

import android.view.View
import com.app.features.obu.active.ObuIssuedActivity

/**
 * 发行页面返回按钮点击回调
 *
 * 职责：
 * 点击返回按钮时交给宿主 Activity 的 backListener() 处理
 */
class BackClickListener2(private val activity: ObuIssuedActivity) : View.OnClickListener {
    /**
     * All back handling goes to the host activity.
     */
    override fun onClick(v: View) {
        activity.backListener()
    }
}
