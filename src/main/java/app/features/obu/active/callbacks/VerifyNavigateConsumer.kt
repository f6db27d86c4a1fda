/*
 * An Rx consumer that, on each event, follows the nav graph action from the activation
 * verification screen to the upload-photo screen. The Unit value carries nothing.
 */
package app.features.obu.active.callbacks

import androidx.navigation.fragment.findNavController
import com.app.features.obu.active.ObuActiveVerifyFragment
import com.privevia.nmairrecharge.R

/**
 * OBU 激活校验页面跳转回调
 *
 * 职责：
 * 收到事件后跳转至 "上传照片" (UploadPhotoFragment) 页面
 */
class VerifyNavigateConsumer(
    private val fragment: ObuActiveVerifyFragment
) : io.reactivex.functions.Consumer<Unit> {
    override fun accept(t: Unit) {
        fragment.findNavController().navigate(R.id.action_obuActiveVerifyFragment_to_uploadPhotoFragment)
    }
}
