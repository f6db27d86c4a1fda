/*
 * Logs the first two comma-separated parts of a code, then resets paging to page 1 and reloads
 * records. A code without a comma throws at index 1.
 */
package app.invoice.ui

import com.privevia.log.LogUtil

class MergeListCodeHandler(private val holder: MergeInvoiceListCodeHost) : (String) -> Unit {
    override fun invoke(code: String) {
        LogUtil.i(code.split(",")[0] + ":::::" + code.split(",")[1])
        val viewModel = holder.fragment.viewModel
        viewModel.pageNumber = 1
        viewModel.loadRecords(holder.fragment.requireContext())
    }
}
