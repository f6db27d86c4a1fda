/*
 * Binds the three buttons of the OCR chooser: cancel dismisses it, and take-photo and pick-photo
 * pass indexes 0 and 1 to PhotoPickClickListener. Passing this binder lets those listeners reach
 * iconListener.
 */
package app.invoice.search

import android.view.View
import android.widget.Button
import com.kongzue.dialog.v3.CustomDialog
import com.app.features.webview.R

class OcrLayoutBinder(val iconListener: OcrIconClickListener) : CustomDialog.OnBindView {
    override fun onBind(dialog: CustomDialog, v: View?) {
        // The !! throws if the dialog binds without a view.
        val btnCancel = v!!.findViewById<Button>(R.id.btn_cancel)
        btnCancel.setOnClickListener(
            DismissClickListener(dialog)
        )
        val btnTakePhoto = v.findViewById<Button>(R.id.btn_take_photo)
        btnTakePhoto.setOnClickListener(
            PhotoPickClickListener(0,this, dialog)
        )
        val btnPickPhoto = v.findViewById<Button>(R.id.btn_pick_photo)
        btnPickPhoto.setOnClickListener(
            PhotoPickClickListener(1,this, dialog)
        )
    }
}
