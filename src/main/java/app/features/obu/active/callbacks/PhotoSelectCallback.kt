package app.features.obu.active.callbacks

import com.app.features.obu.active.ObuIssuedUploadPhotoFragment
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

/**
 * 照片选择结果回调
 *
 * 职责：从照片选择器返回的结果中取第一张，获取其压缩路径，
 * 与 ViewModel 中 LiveData 的当前值不同时写入该 LiveData。
 */
class PhotoSelectCallback(
    private val fragment: ObuIssuedUploadPhotoFragment
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>) {
        // result[0] throws on an empty list. An item without a compressed path leaves the LiveData
        // unchanged.
        result[0]?.compressPath?.also { uri ->
            fragment.viewModel.apply {
                // LiveData notifies observers on every set, so skipping an equal value avoids
                // handling the same photo twice.
                if (messageLiveData.value != uri) {
                    messageLiveData.value = uri
                }
            }
        }
    }

    /**
     * Cancelling the picker leaves everything as it was.
     */
    override fun onCancel() {}
}
