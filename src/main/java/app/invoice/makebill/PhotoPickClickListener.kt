/*
 * Click listener for the photo sheet's two action buttons, where kind chooses between picking an
 * image and scanning a code. Both branches close the sheet before launching. Kind 1 opens the
 * PictureSelector gallery for one image with camera, cropping and compression, and the result goes
 * to PictureSelectResultListener. Kind 0 configures the zbar QrManager and starts a scan whose
 * result goes to QrScanResultListener. Both listeners receive the fragment taken from the binder's
 * listener.
 */
package app.invoice.makebill

import android.graphics.Color
import android.view.View
import com.app.library.tools.components.utils.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

/**
 * kind selects the branch. binder must be a PhotoPickerSheetBinder and dialog a com.kongzue.dialog.v3.CustomDialog, or the
 * casts throw ClassCastException. Any kind other than 0 or 1 throws NullPointerException.
 */
class PhotoPickClickListener(private val kind: Int, private val binder: Any, private val dialog: Any) : View.OnClickListener {
    override fun onClick(v: View) {
                when (kind) {
                    // In the gallery branch, all options are set on the builder before forResult,
                    // which launches the picker and delivers the chosen media to the listener.
                    1 -> {
                        (dialog as com.kongzue.dialog.v3.CustomDialog).doDismiss()
                        // activity holds listener.fragment, a fragment rather than an Activity,
                        // and requireActivity() below throws if that fragment is not attached.
                        val activity = (binder as PhotoPickerSheetBinder).listener.fragment
                        val pictureSelectResultListener = PictureSelectResultListener(activity)
                        PictureSelector.create(activity.requireActivity())
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .selectionMode(PictureConfig.SINGLE)
                            .isCamera(true)            // 是否显示拍照按钮
                            .isEnableCrop(true)        // 是否裁剪 true or false
                            .cutOutQuality(100)        // 裁剪输出质量
                            .isDragFrame(true)         // 是否可拖动裁剪框(固定)
                            .isCompress(true)           // 是否压缩
                            .minimumCompressSize(200)   // 小于该大小的图片不压缩
                            .freeStyleCropEnabled(true)
                            .compressQuality(90)
                            .forResult(pictureSelectResultListener)
                    }
                    // In the scan branch, the options are built first and handed to the shared
                    // QrManager through init, and only then does startScan run with the fragment's
                    // activity.
                    0 -> {
                        (dialog as com.kongzue.dialog.v3.CustomDialog).doDismiss()
                        val activity = (binder as PhotoPickerSheetBinder).listener.fragment
                        // The options allow every code type and portrait orientation only; the
                        // texts shown in the scanner are the literal strings given here.
                        val options = cn.bertsir.zbar.QrConfig.Builder().setDesText("(识别订单)").setTitleText("扫描条形码").setOpenAlbumText("选择要识别的图片")
                            .setCornerColor(Color.BLUE).setLineColor(Color.BLACK).setLineSpeed(cn.bertsir.zbar.QrConfig.LINE_MEDIUM)
                            .setScanType(cn.bertsir.zbar.QrConfig.TYPE_ALL).setScanViewType(cn.bertsir.zbar.QrConfig.SCANVIEW_TYPE_QRCODE)
                            .setScreenOrientation(cn.bertsir.zbar.QrConfig.SCREEN_PORTRAIT).setLooperWaitTime(5000).create()
                        val scanCallback = QrScanResultListener(activity)
                        val manager = cn.bertsir.zbar.QrManager.getInstance()
                        manager.init(options)
                        manager.startScan(activity.activity, scanCallback)
                    }
                    else -> throw NullPointerException()
                }
    }
}
