/*
 * Receives the picked image, decodes a QR code from its compressed file with zbar's QRUtils and
 * writes the text into the field. Cancelling leaves the field untouched.
 */
package app.invoice.search

import com.app.features.base.view.ClickIconEditText
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class QrPictureCallback(private val textField: ClickIconEditText) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>) {
        try {
            // An empty result list or a failed decode lands in the catch below, which shows a
            // short toast instead.
            val path = result[0].compressPath
            val content: String = cn.bertsir.zbar.utils.QRUtils.getInstance().decodeQRcode(path)
            textField.setText(content)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("识别失败")
        }
    }

    override fun onCancel() {

    }
}
