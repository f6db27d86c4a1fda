/*
 * Starts one of two ways of reading an order number from an image once the OCR chooser has closed.
 * Both branches follow layoutBinder.iconListener to reach the search dialog fragment and its order
 * field. The field is then handed to the result callback, ScanResultHandler for the live scanner
 * or QrPictureCallback for a gallery pick.
 */
package app.invoice.search

import android.graphics.Color
import android.view.View
import com.kongzue.dialog.v3.CustomDialog
import com.app.library.tools.components.utils.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

/**
 * Index 0 scans with the g/f scanner and 1 picks an image with PictureSelector. Any other index
 * throws. Both branches call dialog.doDismiss() first.
 */
class PhotoPickClickListener(
    private val index: Int,
    private val layoutBinder: OcrLayoutBinder, private val dialog: CustomDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                dialog.doDismiss()
                val iconListener = layoutBinder.iconListener

                val fragment = iconListener.dialog
                val text = iconListener.orderInput

                // QrManager is obtained as a shared instance, so the config below is applied
                // through init before startScan is called.
                val scanManager = cn.bertsir.zbar.QrManager.getInstance()
                // scanner settings
                val build = cn.bertsir.zbar.QrConfig.Builder().setDesText("(识别订单)").setTitleText("扫描条形码").setOpenAlbumText("选择要识别的图片")
                    .setCornerColor(Color.BLUE).setLineColor(Color.BLACK).setLineSpeed(cn.bertsir.zbar.QrConfig.LINE_MEDIUM)
                    .setScanType(cn.bertsir.zbar.QrConfig.TYPE_ALL).setScanViewType(cn.bertsir.zbar.QrConfig.SCANVIEW_TYPE_QRCODE)
                    .setScreenOrientation(cn.bertsir.zbar.QrConfig.SCREEN_PORTRAIT).setLooperWaitTime(5000).create()
                // The built config sets the prompt and title texts, blue corners, a black line,
                // all code types, portrait orientation and a looper wait time of 5000.
                scanManager.init(build)
                // This uses the nullable activity property, while the gallery branch uses
                // requireActivity, which throws when the fragment is detached.
                scanManager.startScan(fragment.activity, ScanResultHandler(text))

            } 1-> {
                dialog.doDismiss()

                val iconListener = layoutBinder.iconListener

                val fragment = iconListener.dialog
                val text = iconListener.orderInput

                // Opens the image gallery with selectionMode 1, a camera entry and free-style,
                // draggable cropping at cut quality 100. Compression applies above a minimum size
                // of 200 at quality 90, and the result goes to QrPictureCallback together with the
                // order field.
                PictureSelector.create(fragment.requireActivity())
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(1)
                    .isCamera(true)
                    .isEnableCrop(true)
                    .cutOutQuality(100)
                    .isDragFrame(true)
                    .isCompress(true)
                    .minimumCompressSize(200).freeStyleCropEnabled(true)
                    .compressQuality(90).forResult(QrPictureCallback(text))
            }
            else -> throw NullPointerException()
        }
    }
}
