/*
 * Restyles tabs as they gain or lose selection. When a tab is selected, it also reapplies the
 * bound card number to the fragment.
 */
package app.card.recharge.callbacks

import com.app.features.card.recharge.CardTransactionRecordFragment
import com.google.android.material.tabs.TabLayout

class CardTransactionTabListener(
    val fragment: CardTransactionRecordFragment
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.styleTab(true, tab)
        // Nothing is reapplied when no card is bound or the bound card has no number.
        fragment.viewModel.cardBind.value?.cardNo?.let { cardNo ->
            CardTransactionRecordFragment.applyCardNo(fragment, cardNo)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        fragment.styleTab(false, tab)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
