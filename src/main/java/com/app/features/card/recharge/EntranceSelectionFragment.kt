package com.app.features.card.recharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.base.ui.HintFragment
import com.privevia.nmairrecharge.R

/**
 * Start destination of the card recharge graph. The links the app opens this activity with
 * (card/recharge, card/balance, transaction/record, card/repair) are deep links of the graph and
 * land on their screens directly; when the activity opens without one of them, the entrance goes
 * on to the card recharge (圈存) first step and leaves the back stack, so back closes the activity.
 */
class EntranceSelectionFragment : HintFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.post {
            if (isAdded && findNavController().currentDestination?.id == R.id.entranceSelectionFragment) {
                findNavController().navigate(
                    R.id.action_entranceSelectionFragment_to_fragmentCardRechargeStepOne, null,
                    NavOptions.Builder().setPopUpTo(R.id.entranceSelectionFragment, true).build()
                )
            }
        }
    }
}
