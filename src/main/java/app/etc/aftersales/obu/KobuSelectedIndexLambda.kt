/*
 * Stores a selected index in codeLive, writing only when it differs from the current value so
 * observers are not notified again for the same index.
 */
package app.etc.aftersales.obu

import com.app.features.etc.after.sales.KOBUUnReportLossFragment

class  KobuSelectedIndexLambda(val fragment:  KOBUUnReportLossFragment ):(Int) -> Unit {
    override fun invoke(code: Int) {
        val viewModel = fragment.viewModel
        if (viewModel.codeLive.value != code) {
            viewModel.codeLive.value = code
        }
    }
}
