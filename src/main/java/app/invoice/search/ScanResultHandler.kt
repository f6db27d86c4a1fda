/*
 * Scanner callback that writes the content of a successful scan straight into the given text
 * field.
 */
package app.invoice.search

import cn.bertsir.zbar.Qr.ScanResult
import com.app.features.base.view.ClickIconEditText

class ScanResultHandler(private val textField: ClickIconEditText) : cn.bertsir.zbar.QrManager.OnScanResultCallback {
    override fun onScanSuccess(result : ScanResult){
        textField.setText(result.content)
    }
}
