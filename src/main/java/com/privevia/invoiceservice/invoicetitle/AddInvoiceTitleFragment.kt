package com.privevia.invoiceservice.invoicetitle

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.bean.InvoiceTitle
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Adds an invoice title (p2e/title/save) or, with a title in the arguments and edit = true, changes it
 * (p2e/title/update); goes back to the previous screen once the server accepts it.
 */
class AddInvoiceTitleFragment : Fragment(R.layout.fragment_add_invoice_title) {

    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = arguments?.getParcelable<InvoiceTitle>(EXTRA_TITLE)
        val edit = arguments?.getBoolean(EXTRA_EDIT) == true && title != null
        val name = view.findViewById<EditText>(R.id.et_title_name)
        val taxNumber = view.findViewById<EditText>(R.id.et_tax_number)
        val address = view.findViewById<EditText>(R.id.et_address)
        val tel = view.findViewById<EditText>(R.id.et_tel)
        val bank = view.findViewById<EditText>(R.id.et_bank)
        val bankAccount = view.findViewById<EditText>(R.id.et_bank_account)
        val defaultTitle = view.findViewById<CheckBox>(R.id.cb_default_title)
        view.findViewById<AppCompatTextView>(R.id.tv_title)?.text = if (edit) "编辑发票抬头" else "添加发票抬头"
        view.findViewById<androidx.appcompat.widget.Toolbar>(R.id.common_toolbar)?.setNavigationOnClickListener { findNavController().popBackStack() }
        if (edit && title != null) {
            name.setText(title.name)
            taxNumber.setText(title.taxNumber)
            address.setText(title.address)
            tel.setText(title.tel)
            bank.setText(title.bank)
            bankAccount.setText(title.bankAccount)
            defaultTitle.isChecked = title.defaultTitle == 1
        }
        view.findViewById<Button>(R.id.btn_save).setOnClickListener {
            if (name.text.isNullOrBlank()) {
                ToastUtils.showShort("请输入发票抬头名称")
                return@setOnClickListener
            }
            val api = ApiStrategy.getInstance().provideApiService(requireContext())
            val isDefault = if (defaultTitle.isChecked) 1 else 0
            val request = if (edit && title != null) {
                api.updateInvoiceTitle(isDefault, name.text.toString(), title.titleId, taxNumber.text.toString(), address.text.toString(),
                    tel.text.toString(), bank.text.toString(), bankAccount.text.toString())
            } else {
                api.addInvoiceTitle(isDefault, name.text.toString(), taxNumber.text.toString(), address.text.toString(),
                    tel.text.toString(), bank.text.toString(), bankAccount.text.toString())
            }
            disposables.add(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
                if (result.code == "SUCCESS") {
                    ToastUtils.showShort("保存成功")
                    findNavController().popBackStack()
                } else {
                    ToastUtils.showShort(result.msg)
                }
            }, { error -> ToastUtils.showShort(error.message ?: "保存失败") }))
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        const val EXTRA_TITLE = "invoice_title"
        const val EXTRA_EDIT = "invoice_title_edit"

        fun newArguments(title: InvoiceTitle?, edit: Boolean) = bundleOf(EXTRA_TITLE to title, EXTRA_EDIT to edit)
        fun create(title: InvoiceTitle?, edit: Boolean) = newArguments(title, edit)
        fun createArgs(title: InvoiceTitle?, edit: Boolean) = newArguments(title, edit)
    }
}
