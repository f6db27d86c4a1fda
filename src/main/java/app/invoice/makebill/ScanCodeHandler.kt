/*
 * Logs each scanned code, then asks the scan fragment's view model to load pass orders for it.
 */
package app.invoice.makebill

import com.privevia.log.LogUtil

internal class ScanCodeHandler(private val holder: OrderScanFragment.ScanHolder) : (String) -> Unit {
    override fun invoke(code: String) {
        LogUtil.i(code)
        holder.fragment.viewModel.loadPassOrders(holder.fragment.requireContext(), code)
    }

}
