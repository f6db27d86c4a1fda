/*
 * Receives the picture selector's result and puts the first picture's compressed path into the
 * photo view model's stringResult, while cancelling does nothing.
 */
package app.features.obu.active.callbacks

import com.app.features.obu.active.ObuActiveUploadPhotoFragment
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class PhotoResultListener(private val fragment: ObuActiveUploadPhotoFragment) : OnResultCallbackListener<LocalMedia> {
    override fun onCancel() {

    }

    override fun onResult(result: MutableList<LocalMedia>) {
        // 只取第一张图片
        result[0]?.compressPath?.let {
            val photoViewModel = fragment.photoViewModel
            // It assigns only when the path differs, so observers are not notified again for the
            // same path.
            if (photoViewModel.stringResult.value != it) {
                photoViewModel.stringResult.value = it
            }
        }
    }
}
