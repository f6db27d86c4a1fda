/*
 * Takes the picture selector's result, decodes a QR code from the first picked image and puts the
 * decoded text into the list fragment's search. Any exception in that path shows a short failure
 * toast, and a cancel does nothing.
 */
package app.invoice.makebill

import com.blankj.utilcode.util.ToastUtils
import com.privevia.invoiceservice.makeinvoice.MakeInvoiceListFragment
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

internal class PictureSelectResultListener(private val fragment: MakeInvoiceListFragment) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: MutableList<LocalMedia>) {
        try {
            // 图片选择结果回调
            val realPath = result[0].compressPath
            val decode = cn.bertsir.zbar.utils.QRUtils.getInstance().decodeQRcode(realPath)
            this.fragment.viewModel.setSearchText(decode)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("识别失败")
        }
    }

    override fun onCancel() {
    }
}
