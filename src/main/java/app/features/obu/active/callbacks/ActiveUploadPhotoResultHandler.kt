/*
 * Handles the activation photo upload result. On success it leaves two screens and opens the
 * activation execution screen. On failure it shows only messages the server reports.
 */
package app.features.obu.active.callbacks

import androidx.navigation.fragment.findNavController
import app.bluetooth.protocol.ApiError
import com.app.features.obu.active.ObuActiveUploadPhotoFragment
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R

/**
 * OBU 激活上传照片结果处理回调
 *
 * 职责：
 * 成功时退出两层页面并跳转到激活执行页面，失败时显示服务端返回的错误提示信息
 */
class ActiveUploadPhotoResultHandler(
    private val fragment: ObuActiveUploadPhotoFragment
) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        result.onSuccess {
            // The two pops remove the current page and the page beneath it before navigating, so
            // neither stays on the back stack below the execution screen.
            fragment.findNavController().popBackStack()
            fragment.findNavController().popBackStack()
            fragment.findNavController().navigate(R.id.obuActiveExecutionFragment)
        }
        result.exceptionOrNull()?.let { throwable ->
            if (throwable is ApiError.ServerCallbackError) {
                ToastUtils.showShort(throwable.message)
            }
        }
    }
}
