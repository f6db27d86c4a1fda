package app.invoice.makebill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.invoice.order.InvoiceViewModel
import com.privevia.nmairrecharge.R

/** Third tab of the make-invoice pager: invoice by bill; opens the pending-trip list in bill mode (filter type 2). */
class MakeInvoiceFragment2 : Fragment() {
    private val invoiceViewModel: InvoiceViewModel by navGraphViewModels(R.id.makeInvoiceFragment)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_make_invoice_bill, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btn_go_invoice).setOnClickListener {
            invoiceViewModel.reset()
            invoiceViewModel.setFilterType(2)
            findNavController().navigate(R.id.action_makeInvoiceFragment_to_makeInvoiceListFragment)
        }
    }
}
