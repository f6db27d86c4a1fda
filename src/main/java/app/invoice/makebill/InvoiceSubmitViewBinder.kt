/*
 * Binds the invoice-title sheet opened from the submit fragment, with a close icon, an add-title
 * link and a list of saved titles. The list gets a fresh InvoiceTitleSelectAdapter filled from the
 * view model's repository. Taps on its items travel through the adapter's select and modify events
 * to InvoiceTitleSelectHandler, which either updates the view model or navigates, closing the
 * sheet in both cases.
 */
package app.invoice.makebill

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.features.webview.R
import com.app.library.tools.components.utils.EventObserver
import com.privevia.invoiceservice.makeinvoice.InvoiceSubmitFragment
import app.invoice.adapter.InvoiceTitleSelectAdapter

class InvoiceSubmitViewBinder(val listener: InvoiceSubmitFragment.ViewEvents) : com.kongzue.dialog.v3.CustomDialog.OnBindView {
    override fun onBind(dialog: com.kongzue.dialog.v3.CustomDialog, view: View) {
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        // Kind 0 closes this sheet. Kind 1 takes this binder so it can reach the fragment and
        // navigate.
        ivClose.setOnClickListener(InvoiceSubmitClickListener(0,dialog))
        val addTitle = view.findViewById<TextView>(com.privevia.nmairrecharge.R.id.add_title)
        addTitle.setOnClickListener(InvoiceSubmitClickListener(1,this))
        var listView = view.findViewById<RecyclerView>(com.privevia.nmairrecharge.R.id.invoice_title_list)
        listView.layoutManager = LinearLayoutManager(listener.fragment.requireContext())
        // A new adapter is stored on the fragment on each bind. The RecyclerView and both event
        // subscriptions read it back through fragment.adapter, so it must be assigned first.
        listener.fragment.adapter = InvoiceTitleSelectAdapter()
        listView.adapter = listener.fragment.adapter
        // Titles come from the repository's current value, and a null value fills the list with no
        // items.
        listener.fragment.adapter?.submitList(
            listener.fragment.viewModel.repository.titles.value ?: emptyList()
        )
        listener.fragment.adapter?.notifyDataSetChanged()
        // Both subscriptions are tied to the fragment's view lifecycle owner. Kind 0 handles a
        // selected title and kind 1 a title to modify, and each closes the dialog passed here.
        listener.fragment.adapter?.itemSelectClickEvents?.observe(
            listener.fragment.viewLifecycleOwner,
            EventObserver(InvoiceTitleSelectHandler(0,this,dialog))
        )
        listener.fragment.adapter?.itemModifyClickEvents?.observe(
            listener.fragment.viewLifecycleOwner,
            EventObserver(InvoiceTitleSelectHandler(1,this,dialog))
        )
    }
}
