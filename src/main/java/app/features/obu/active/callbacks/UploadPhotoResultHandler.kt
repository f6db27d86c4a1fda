/*
 * Routes the user after the vehicle photo upload. On success it replaces the upload screen with
 * the activation screen chosen by the BussType argument, passing the same arguments on. On failure
 * it shows the server's message or a generic upload error.
 */
package app.features.obu.active.callbacks

import androidx.navigation.Navigation
import app.bluetooth.protocol.ApiError
import com.app.features.obu.active.ObuIssuedUploadPhotoFragment
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R

/**
 * OBU 发行上传车辆照片结果处理回调
 *
 * 职责：
 * 上传成功后依据业务类型退出当前页面并跳转到对应的激活页面
 * 失败时显示错误提示信息
 */
class UploadPhotoResultHandler(
    private val fragment: ObuIssuedUploadPhotoFragment
) : (Result<String>) -> Unit {
    override fun invoke(result: Result<String>) {
        result.onSuccess {
            // BussType 1 or 2 goes to the connect-and-activate screen and 3 goes to the
            // drop-activation screen. Any other value, including 0 from a missing key, navigates
            // nowhere.
            val businessType = fragment.arguments?.getInt("BussType") ?: 1
            when (businessType) {
                1, 2 -> {
                    Navigation.findNavController(fragment.view!!).popBackStack()
                    Navigation.findNavController(fragment.view!!).navigate(R.id.obuIssuedConnectAndActiveFragment, fragment.arguments)
                }
                3 -> {
                    Navigation.findNavController(fragment.view!!).popBackStack()
                    Navigation.findNavController(fragment.view!!).navigate(R.id.obuIssuedObuDropActiveFragment, fragment.arguments)
                }
            }
        }
        result.exceptionOrNull()?.let { throwable ->
            if (throwable is ApiError.ServerCallbackError) {
                ToastUtils.showShort(throwable.message)
            } else {
                ToastUtils.showShort("上传图片失败。")
            }
        }
    }
}
