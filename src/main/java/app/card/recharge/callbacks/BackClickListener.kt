/*
 * Forwards each click on the attached view to the recharge activity's backListener.
 */
package app.card.recharge.callbacks

import android.view.View
import com.app.features.card.recharge.CardRechargeActivity

class BackClickListener(private val mActivity: CardRechargeActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        mActivity.backListener()
    }
}
