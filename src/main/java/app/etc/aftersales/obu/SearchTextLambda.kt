/*
 * Sets the chosen text as the start date and then reruns the month query right away.
 */
package app.etc.aftersales.obu

import com.app.features.etc.after.sales.AfterSalesRecordFragment

class SearchTextLambda(val fragment: AfterSalesRecordFragment): (String) -> Unit {

    override fun invoke(key: String) {
        fragment.viewModel.setStartDate(key)

        fragment.queryByMonth()
    }
}
