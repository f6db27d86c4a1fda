/*
 * Populates the invoice-title picker dialog opened from the resubmit fragment. Each binding
 * creates a fresh title adapter, stores it on the fragment, fills it from the repository's current
 * titles and subscribes to its select and modify events. The helper classes carry an integer kind
 * that picks their behavior and an untyped target that is cast at click time. Selecting a title
 * copies its fields into the fragment's view model, while adding or modifying a title navigates to
 * the add-title screen.
 */
package app.invoice.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.invoice.adapter.InvoiceTitleSelectAdapter
import com.kongzue.dialog.v3.CustomDialog
import com.app.library.remote.data.model.bean.InvoiceTitle
import com.app.library.tools.components.utils.EventObserver
import com.privevia.invoiceservice.invoicerecord.InvoiceReSubmitFragment
import com.privevia.invoiceservice.invoicetitle.AddInvoiceTitleFragment
import com.privevia.nmairrecharge.R

class InvoiceReSubmitViewBinder(
    private val holder: InvoiceReSubmitFragment.TitleSelectDialogClick
) : CustomDialog.OnBindView {

    override fun onBind(dialog: CustomDialog, view: View) {
        //关闭弹窗
        val iv_close = view.findViewById<ImageView>(R.id.iv_close)
        // Kind 0 expects a CustomDialog target and kind 1 this binder; any other pairing fails
        // with a ClassCastException on click.
        iv_close.setOnClickListener(ReSubmitClickListener(0, dialog))

        //添加抬头
        val add_title = view.findViewById<TextView>(R.id.add_title)
        add_title.setOnClickListener(ReSubmitClickListener(1, this))

        //抬头列表
        val invoice_title_list = view.findViewById<RecyclerView>(R.id.invoice_title_list)
        invoice_title_list.layoutManager = LinearLayoutManager(holder.fragment.requireContext())
        // The fragment keeps only one adapter reference, so each new binding replaces the adapter
        // an earlier dialog used.
        holder.fragment.adapter = InvoiceTitleSelectAdapter()
        // The adapter then gets titles.value as read once at bind time, and a null value shows as
        // an empty list.
        invoice_title_list.adapter = holder.fragment.adapter

        //更新列表数据
        holder.fragment.adapter?.submitList(holder.fragment.viewModel.repository.titles.value ?: emptyList())

        //刷新列表
        holder.fragment.adapter?.notifyDataSetChanged()

        // Both subscriptions follow the fragment's view lifecycle rather than the dialog's. Select
        // clicks reach a kind 0 action.
        holder.fragment.adapter?.itemSelectClickEvents?.observe(
            holder.fragment.viewLifecycleOwner,
            EventObserver(ReSubmitTitleSelectedAction(0, this, dialog))
        )

        // Kind 1 turns modify clicks into navigation to the title editor.
        holder.fragment.adapter?.itemModifyClickEvents?.observe(
            holder.fragment.viewLifecycleOwner,
            EventObserver(ReSubmitTitleSelectedAction(1, this, dialog))
        )

    }

    // ReSubmitClickListener(0) = close handler; (1) = add title handler
    private class ReSubmitClickListener(
        private val kind: Int,
        private val target: Any
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            when (kind) {
                0 -> (target as CustomDialog).doDismiss()
                // Adding uses the same navigation action as editing, but sends no arguments.
                1 -> (target as InvoiceReSubmitViewBinder).holder.fragment.findNavController()
                    .navigate(R.id.action_invoiceReSubmitFragment_to_addInvoiceTitleFragment)
            }
        }
    }

    // kind 0 = title selected, kind 1 = modify title
    private class ReSubmitTitleSelectedAction(
        private val kind: Int,
        private val target: Any,
        private val dialog: CustomDialog
    ) : (InvoiceTitle) -> Unit {
        override fun invoke(title: InvoiceTitle) {
            when (kind) {
                0 -> {
                    dialog.doDismiss()
                    (target as InvoiceReSubmitViewBinder).holder.fragment.run {
                        viewModel.selectTitle(title)
                        // A personal title maps to type 1 and every other title to type 2.
                        if (title.isPersion()) {
                            viewModel.setType(1)
                        } else {
                            viewModel.setType(2)
                        }
                        // Null title fields are passed as empty strings, so each setter always
                        // receives a non-null value.
                        viewModel.setPersonName(title.name ?: "")
                        viewModel.setTaxNum(title.taxNumber ?: "")
                        viewModel.setAddress(title.address ?: "")
                        viewModel.setTel(title.tel ?: "")
                        viewModel.setBankNo(title.bankAccount ?: "")
                        viewModel.setBankName(title.bank ?: "")
                    }
                }
                // Editing passes the title with a true flag to AddInvoiceTitleFragment.create as
                // navigation arguments.
                1 -> {
                    dialog.doDismiss()
                    (target as InvoiceReSubmitViewBinder).holder.fragment.findNavController()
                        .navigate(
                            R.id.action_invoiceReSubmitFragment_to_addInvoiceTitleFragment,
                            AddInvoiceTitleFragment.create(title, true)
                        )
                }
            }
        }
    }
}
