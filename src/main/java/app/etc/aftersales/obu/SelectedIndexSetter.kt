/*
 * Stores a selected index in the view model's codeLive.
 */
package app.etc.aftersales.obu

import com.app.features.etc.after.sales.KOBUReportLossFragment

class SelectedIndexSetter(
    private val fragment: KOBUReportLossFragment
) : (Int) -> Unit {
    override fun invoke(selectedIndex: Int) {
        fragment.viewModel.let {
            val value = it.codeLive.value
            // The write happens only when the value is null or different, so observers are not
            // re-notified for a repeated selection.
            if (value == null || value != selectedIndex) {
                it.codeLive.value = selectedIndex
            }
        }
    }
}
