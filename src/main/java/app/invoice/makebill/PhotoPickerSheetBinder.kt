/*
 * Binds the photo sheet. Cancel closes it, btn_take_photo gets PhotoPickClickListener kind 0,
 * which starts a code scan, and btn_pick_photo gets kind 1, which opens the gallery. Each listener
 * receives this binder, whose listener supplies the fragment, and the dialog to close.
 */
package app.invoice.makebill

import android.view.View
import android.widget.Button
import app.invoice.makebill.PhotoPickClickListener
import app.invoice.makebill.DismissClickListener
import com.app.features.webview.R
import com.privevia.invoiceservice.makeinvoice.MakeInvoiceListFragment.OcrDialogAction

class PhotoPickerSheetBinder(val listener: OcrDialogAction) : com.kongzue.dialog.v3.CustomDialog.OnBindView {
    override fun onBind(dialog: com.kongzue.dialog.v3.CustomDialog, view: View) {
            // 取消按钮点击事件
            view.findViewById<Button>(R.id.btn_cancel).setOnClickListener(DismissClickListener(dialog))

            // 拍照按钮点击事件
            view.findViewById<Button>(R.id.btn_take_photo).setOnClickListener(PhotoPickClickListener(0,this,dialog))

            // 选择图片按钮点击事件
            view.findViewById<Button>(R.id.btn_pick_photo).setOnClickListener(PhotoPickClickListener(1,this,dialog))
    }
}
