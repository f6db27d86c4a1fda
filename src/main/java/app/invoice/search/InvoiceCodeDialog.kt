/*
 * Non-cancellable dialog that asks for a verification code, obtained from the hotline, before
 * invoicing. Its text shows the hotline number styled by a ThemeConfigurer. The cancel and confirm
 * buttons share InvoiceCodeClickListener and are told apart by index 0 and 1. A confirmed, trimmed
 * code is published through _code and read by observers through code.
 */
package app.invoice.search

import app.text.span.setSpanText

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.library.tools.components.utils.Event
import com.privevia.nmairrecharge.R
import app.text.span.SpanTextBuilder
import unnamed.DarkTextColorSetter

/*
* 开票验证码弹窗
* */

class InvoiceCodeDialog : AppCompatDialogFragment() {
    val _code        : MutableLiveData<Event<String>> = MutableLiveData()
    val code : LiveData<Event<String>> = _code
    /**
     * Set in onCreateView; onStart and the confirm listener read it, so neither may run before the
     * view exists.
     */
    lateinit var etCode : EditText
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_invoice_code, container, false)
        val tvContent = view.findViewById<TextView>(com.app.features.webview.R.id.tv_content)
        etCode = view.findViewById(R.id.et_code)
        tvContent.setSpanText { val builder: SpanTextBuilder = this
            builder.append("请您拔打客服热线 ", DarkTextColorSetter.leadingTextStyle)
            builder.append("0471-12328\n",ThemeConfigurer(this@InvoiceCodeDialog))
            builder.append("获取验证码后，再进行开票", DarkTextColorSetter.trailingTextStyle)
        }

        view.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener(InvoiceCodeClickListener(0,this))

        view.findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener(InvoiceCodeClickListener(1, this))

        // dialog can be null here; when it is set, back presses and outside taps cannot close it,
        // so only the two buttons dismiss it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        return view
    }


        override fun onStart() {
        super.onStart()
        // Empties the input on every start, so a code typed earlier is not shown again.
        etCode.text.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
