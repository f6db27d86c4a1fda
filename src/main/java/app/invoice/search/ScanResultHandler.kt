package app.invoice.search

import cn.bertsir.zbar.Qr.ScanResult
import com.app.features.base.view.ClickIconEditText

class ScanResultHandler(private val textField: ClickIconEditText) : i4.a.a.g.c {
    /**
     * Replaces the field's whole text with the scanned content instead of appending to it.
     */
    override fun a(result : ScanResult){
        textField.setText(result.content)
    }
}
