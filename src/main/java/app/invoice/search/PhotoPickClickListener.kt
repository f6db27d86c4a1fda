package app.invoice.search

import android.graphics.Color
import android.view.View
import com.kongzue.dialog.v3.CustomDialog
import com.app.library.tools.components.utils.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import i4.a.a.f
import i4.a.a.g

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

                // A fresh f config is filled field by field and assigned to scanManager.a before
                // b() is called. ResultHandler receives the order field.
                val scanManager = g.a()
                // scanner settings
                val build = f()
                build.s = "(识别订单)"
                build.h = false
                build.f = true
                build.e = false
                build.g = false
                build.a = -1
                build.b = -1
                build.u = 2000
                build.C = 3
                build.D = 1
                build.B = 25
                build.n = true
                build.i = true
                build.m = true
                build.r = "扫描条形码"
                build.c = Color.BLUE
                build.d = Color.BLACK
                build.j = false
                build.k = true
                build.l = false
                build.E = 1
                build.o = false
                build.t = "选择要识别的图片"
                build.p = true
                build.w = 5000
                build.v = 1
                build.A = false
                build.q = false
                scanManager.a = build
                scanManager.b(fragment.activity, ResultHandler(text))

            } 1-> {
                dialog.doDismiss()

                val iconListener = layoutBinder.iconListener

                val fragment = iconListener.dialog
                val text = iconListener.orderInput

                // Single selection with a camera option and free-style crop, compressed at quality
                // 90. QrPictureCallback receives the order field.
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
