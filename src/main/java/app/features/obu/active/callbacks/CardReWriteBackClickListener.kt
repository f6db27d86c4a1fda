/*
 * Forwards any click on the attached view to CardReWriteActivity.backListener, whichever view was
 * clicked.
 */
package app.features.obu.active.callbacks

import android.view.View
import com.app.features.obu.active.CardReWriteActivity

/**
 * Des : 返回点击监听器
 */
class CardReWriteBackClickListener(private val activity: CardReWriteActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.backListener()
    }
}
