/*
 * Pairs card type codes 22 and 23 with resource labels, which are read once when the object is
 * first accessed.
 */
package app.order.labels

import app.core.util.AppUtils
import com.app.features.webview.R

object CardType {
    val labels: List<Pair<Int, String>> = listOf(
        22 to AppUtils.getApplication().getString(R.string.value_card),
        23 to AppUtils.getApplication().getString(R.string.debit_card_2)
    )
}
