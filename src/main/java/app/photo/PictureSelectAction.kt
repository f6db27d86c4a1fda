/*
 * Extension lambda on BaseArchitectureFragment that opens the gallery or camera for exactly one
 * image, with cropping and the picker's own compression. The compressed path goes to savePic
 * through CompressCallbackAdapter.
 */
package app.photo

import com.app.features.base.base.BaseArchitectureFragment
import com.app.library.tools.components.utils.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

val selectPictureNoZip: BaseArchitectureFragment.(savePic: (pic: String) -> Unit) -> Unit =
    { savePic ->
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)
            .maxSelectNum(1)
            .minSelectNum(1)
            .isCamera(true)
            .isEnableCrop(true)
            .cutOutQuality(100)
            .isDragFrame(true)
            .isCompress(true)
            .minimumCompressSize(200)/*最小压缩大小kb*/
            .compressQuality(90)/*图片压缩质量*/
            .forResult(CompressCallbackAdapter(savePic))
    }
