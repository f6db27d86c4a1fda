/*
 * Listens for navigation destination changes in the recharge activity but takes no action.
 */
package app.card.recharge.callbacks

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.app.features.card.recharge.CardRechargeActivity

class CardRechargeNavListener(private val mActivity: CardRechargeActivity) :
    NavController.OnDestinationChangedListener {

    /**
     * The when has only an else branch, so every destination id ends in an empty block.
     */
    override fun onDestinationChanged(
        controller: NavController, destination: NavDestination,
        arguments: Bundle?
    ) {
        // 切换页面时不做处理
        when (destination.id) {
            else -> {}
        }
    }
}
