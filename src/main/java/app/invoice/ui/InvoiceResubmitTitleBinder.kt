/*
 * Binds the invoice-title picker for the resubmit fragment's invoice-type dialog holder. It
 * follows the same pattern as the other resubmit title binder: a new adapter is stored on the
 * fragment and filled once from the repository's titles. Its select and modify events are routed
 * to a kind-coded action. On selection only the title type and the company name reach the view
 * model, while the add button and modify events navigate to the add-title screen.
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

class InvoiceResubmitTitleBinder(private val holder: InvoiceReSubmitFragment.InvoiceTypeDialogClick) : CustomDialog.OnBindView {
    override fun onBind(dialog: CustomDialog, view: View) {
        //关闭弹窗
        val iv_close = view.findViewById<ImageView>(R.id.iv_close)
        // Kind 0 needs a CustomDialog target and kind 1 this binder; any other pairing fails with
        // a ClassCastException when clicked.
        iv_close.setOnClickListener(ResubmitTitleClickListener(0, dialog))

        //添加抬头
        val add_title = view.findViewById<TextView>(R.id.add_title)
        add_title.setOnClickListener(ResubmitTitleClickListener(1, this))

        //抬头列表
        val invoice_title_list = view.findViewById<RecyclerView>(R.id.invoice_title_list)
        //设置列表样式
        invoice_title_list.layoutManager = LinearLayoutManager(holder.fragment.requireContext())
        //新建adapter
        holder.fragment.adapter = InvoiceTitleSelectAdapter()
        //列表绑定adapter
        invoice_title_list.adapter = holder.fragment.adapter
        //更新列表数据
        holder.fragment.adapter?.submitList(holder.fragment.viewModel.repository.titles.value ?: emptyList())
        //刷新列表
        holder.fragment.adapter?.notifyDataSetChanged()

        // These subscriptions use the fragment's view lifecycle, so they stay active after this
        // dialog closes, until the fragment's view is destroyed.
        holder.fragment.adapter?.itemSelectClickEvents?.observe(
            holder.fragment.viewLifecycleOwner,
            EventObserver(ResubmitTitleSelectedAction(0, this, dialog))
        )

        // Kind 1 turns modify clicks into navigation to the title editor.
        holder.fragment.adapter?.itemModifyClickEvents?.observe(
            holder.fragment.viewLifecycleOwner,
            EventObserver(ResubmitTitleSelectedAction(1, this, dialog))
        )
    }

    // ResubmitTitleClickListener: 0 = close dialog, 1 = navigate to add title
    private class ResubmitTitleClickListener(
        private val kind: Int,
        private val target: Any
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            when (kind) {
                0 -> (target as CustomDialog).doDismiss()
                // Adding uses the same action as editing, but sends no arguments.
                1 -> (target as InvoiceResubmitTitleBinder).holder.fragment.findNavController()
                    .navigate(R.id.action_invoiceReSubmitFragment_to_addInvoiceTitleFragment)
            }
        }
    }

    // ResubmitTitleSelectedAction: 0 = title selected, 1 = modify title
    private class ResubmitTitleSelectedAction(
        private val kind: Int,
        private val target: Any,
        private val dialog: CustomDialog
    ) : (InvoiceTitle) -> Unit {
        override fun invoke(title: InvoiceTitle) {
            when (kind) {
                0 -> {
                    // Both cases dismiss the dialog before touching the view model or navigating.
                    dialog.doDismiss()
                    (target as InvoiceResubmitTitleBinder).holder.fragment.run {
                        viewModel.selectTitle(title)
                        // A personal title sets type 1 and any other title sets type 2. A null
                        // name is passed as an empty string.
                        if (title.isPersion()) {
                            viewModel.setType(1)
                        } else {
                            viewModel.setType(2)
                        }
                        // Unlike the other resubmit binder, no tax, address, phone or bank fields
                        // are copied.
                        viewModel.setCompanyName(title.name ?: "")
                    }
                }
                1 -> {
                    // AddInvoiceTitleFragment.create receives the title with a true flag as
                    // navigation arguments.
                    dialog.doDismiss()
                    (target as InvoiceResubmitTitleBinder).holder.fragment.findNavController()
                        .navigate(
                            R.id.action_invoiceReSubmitFragment_to_addInvoiceTitleFragment,
                            AddInvoiceTitleFragment.create(title, true)
                        )
                }
            }
        }
    }

}
