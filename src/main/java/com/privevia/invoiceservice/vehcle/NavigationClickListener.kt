/*
 * Click handler that sends the vehicle manager's two add buttons, types 0 and 1, to the
 * add-vehicle screen.
 */
package com.privevia.invoiceservice.vehcle

import android.view.View
import androidx.navigation.fragment.findNavController
import com.privevia.nmairrecharge.R

class NavigationClickListener(private val type: Int, private val fragment: VehcleManagerFragment): View.OnClickListener {

    override fun onClick(v: View) {
        when(type) {
            0, 1 -> {
                // Set before navigating so the manager reloads its list when its view starts again
                // on return.
                fragment.viewModel.initialLoad = true
                fragment.findNavController().navigate(R.id.action_invoiceVehcleManagerFragment_to_addInvoiceVehcleFragment)
            }
            else -> throw NullPointerException()
        }
    }
}
