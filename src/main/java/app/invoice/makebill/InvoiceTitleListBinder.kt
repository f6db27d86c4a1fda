/*
 * Binds the invoice-title picker sheet with a close icon, an add-title button and a list of saved
 * titles whose select and modify taps go to InvoiceTitleSelectAction. It builds the list the same
 * way as InvoiceSubmitViewBinder, but it handles add-title inline. Its taps also reach an action
 * that copies tax, address, phone and bank fields as well as the title.
 */
package app.invoice.makebill

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.features.webview.R
import com.app.library.tools.components.utils.EventObserver
import com.privevia.invoiceservice.makeinvoice.InvoiceSubmitFragment
import app.invoice.adapter.InvoiceTitleSelectAdapter

class InvoiceTitleListBinder(val listener: InvoiceSubmitFragment.TitleEvents) : com.kongzue.dialog.v3.CustomDialog.OnBindView {
    override fun onBind(dialog: com.kongzue.dialog.v3.CustomDialog, view: View) {
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        // SheetCloseClickListener only dismisses the dialog passed to it.
        ivClose.setOnClickListener(SheetCloseClickListener(dialog))
        val addTitle = view.findViewById<TextView>(com.privevia.nmairrecharge.R.id.add_title)
        // The sheet is dismissed before navigating to the add-title screen. The log line only
        // marks the click and carries no data.
        addTitle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Log.e(InvoiceSubmitFragment.TAG, "initView: ")
                dialog.doDismiss()
                listener.fragment.findNavController().navigate(com.privevia.nmairrecharge.R.id.action_invoiceSubmitFragment_to_addInvoiceTitleFragment)
            }
        })
        val listView = view.findViewById<RecyclerView>(com.privevia.nmairrecharge.R.id.invoice_title_list)
        listView.layoutManager = LinearLayoutManager(listener.fragment.requireContext())
        // Each bind replaces the fragment's adapter. The list and the subscriptions below read it
        // back from the fragment, and a null repository value yields an empty list.
        listener.fragment.adapter = InvoiceTitleSelectAdapter()
        listView.adapter = listener.fragment.adapter
        listener.fragment.adapter?.submitList(listener.fragment.viewModel.repository.titles.value ?: emptyList())
        listener.fragment.adapter?.notifyDataSetChanged()
        // Select (kind 0) fills the form from the tapped title and modify (kind 1) opens it in the
        // add-title screen. Both are bound to the fragment's view lifecycle owner.
        listener.fragment.adapter?.itemSelectClickEvents?.observe(listener.fragment.viewLifecycleOwner, EventObserver(InvoiceTitleSelectAction(0,this,dialog)))
        listener.fragment.adapter?.itemModifyClickEvents?.observe(listener.fragment.viewLifecycleOwner, EventObserver(InvoiceTitleSelectAction(1,this,dialog)))
    }
}
