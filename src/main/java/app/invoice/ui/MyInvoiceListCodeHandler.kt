/*
 * Parses a code of the form "plateNo,orderNo", stores both parts as the view model's filters,
 * resets paging to page 1 and reloads records.
 */
package app.invoice.ui

import com.privevia.log.LogUtil

class MyInvoiceListCodeHandler(private val holder: MyInvoiceListCodeHost) : (String) -> Unit {
    override fun invoke(code: String) {
        LogUtil.i(code.split(",")[0] + ":::::" + code.split(",")[1])
        val viewModel = holder.fragment.viewModel
        viewModel.pageNumber = 1
        // Example: "A1,42" sets plateNo to "A1" and orderNo to "42". Text after a second comma is
        // ignored, and a code with no comma throws at index 1 above.
        viewModel.plateNo = code.split(",")[0]
        viewModel.orderNo = code.split(",")[1]
        viewModel.loadRecords(holder.fragment.requireContext())
    }

}
