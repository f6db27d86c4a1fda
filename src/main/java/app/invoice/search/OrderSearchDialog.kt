/*
 * Bottom sheet for searching by plate number, order number or both. The plate field is typed
 * through the plate keyboard, and the order field's icon opens the OCR chooser through
 * OcrIconClickListener, which keeps a reference to that field for the photo handlers. Confirm
 * checks the two trimmed values, publishes them as one comma-joined string through _searchResult
 * and then dismisses. Reset clears both fields, and the close icon only dismisses. Back presses
 * and outside taps cannot cancel the sheet, so these buttons are the ways out.
 */
package app.invoice.search

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.features.base.view.ClickIconEditText
import com.app.library.tools.components.utils.Event
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.privevia.license_plate_keyboard.KeyboardTouchListener
import com.privevia.license_plate_keyboard.KeyboardUtil
import com.privevia.nmairrecharge.R

/*
* 订单查询弹窗
* */

class OrderSearchDialog : BottomSheetDialogFragment() {
    /**
     * Set only by the confirm button in this class; observers read searchResult, which is the
     * read-only view of the same LiveData.
     */
    val _searchResult : MutableLiveData<Event<String>> = MutableLiveData()
    val searchResult : LiveData<Event<String>> = _searchResult

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_order_search, container, false)
        val et_plateno = view.findViewById<AppCompatEditText>(com.privevia.nmairrecharge.R.id.et_plateno)
        val et_orderno = view.findViewById<ClickIconEditText>(com.privevia.nmairrecharge.R.id.et_orderno)
        et_orderno.setOnIconClickListener(OcrIconClickListener(this, et_orderno))
        var keyboardUtil = KeyboardUtil(requireContext())
        // The array is empty, so setOtherEdittext registers no extra fields with the plate
        // keyboard.
        var etArray = arrayOf<EditText>()

        keyboardUtil.setOtherEdittext(*etArray)
        keyboardUtil!!.setKeyBoardStateChangeListener(ScanKeyboardStateNoOp)
        keyboardUtil.setInputOverListener(ScanKeyboardFinishNoOp)
        et_plateno.setOnTouchListener(
                KeyboardTouchListener(keyboardUtil, 9, -1)
        )

        /***
         *
         * 关闭事件
         */
        val dialogClose  = view.findViewById<ImageView>(com.app.features.webview.R.id.iv_close)
        dialogClose?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })

        /***
         *
         * 提交事件
         */
        val dialogConfirm = view.findViewById<TextView>(com.app.features.webview.R.id.btn_confirm)
        dialogConfirm?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                val plateNo : String = et_plateno.getText().toString().trim()
                val orderNo : String = et_orderno.getText().toString().trim()
                // A search is rejected only when both fields are empty; one filled field is
                // enough.
                if (TextUtils.isEmpty(plateNo) && TextUtils.isEmpty(orderNo)) {
                    ToastUtils.showShort("请输入车牌或者订单号码")
                    return
                }

                // Both parts always surround the comma, so plate "A123" alone gives "A123," and
                // order "X9" alone gives ",X9".
                _searchResult.value = Event("$plateNo,$orderNo")
                dismiss()

            }

        })

        /***
         *
         * 重置事件
         */
        val dialogResert = view.findViewById<TextView>(R.id.btn_resert)
        dialogResert?.setOnClickListener(
           ClearFieldsClickListener(et_plateno,et_orderno)
        )

        // dialog can be null before the sheet's Dialog exists; when it is set, the sheet ignores
        // back presses and outside taps.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    }

}
