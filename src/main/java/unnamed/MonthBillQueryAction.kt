/*
 * Maps the kind chosen at construction to one action on MonthBillQueryFragment when invoked as a
 * no-argument function. Kinds 0, 2 and 4 finish the host activity, 1 opens the binding screen
 * through an implicit intent, 3 reloads card bindings and 5 queries the month bill. Other kinds
 * throw NullPointerException.
 */
package unnamed

import android.content.Intent
import com.app.features.monthbill.MonthBillQueryFragment

/** 月账单查询 */
class MonthBillQueryAction(
    private val kind: Int,
    /** MonthBillQueryFragment */
    private val fragment: MonthBillQueryFragment,
) : () -> Unit {
    
    override fun invoke() {
        when(kind) {
            0 -> {
                fragment.requireActivity().finish()
            }
            1 -> {
                val context = fragment.requireContext()
                // setPackage limits resolution of the action to this app's own package.
                val intent = Intent("com.app.features.etc.binding.open").setPackage(context.packageName)
                fragment.toStartNewAtcityThisNoFinish(intent)
            }
            2 -> {
                fragment.requireActivity().finish()
            }
            3 -> {
                fragment.viewModel.loadCardBinds(fragment.requireContext())
            }
            4 -> {
                fragment.requireActivity().finish()
            }
            5 -> {
                fragment.viewModel.queryMonthBill(fragment.requireContext(), "1501" + fragment.keyword, fragment.selectedMonth)
            }
            else -> throw NullPointerException()
        }
    }
}
