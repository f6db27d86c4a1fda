/*
 * Toast-only response handler: both branches show the response message, so the result code never
 * changes the outcome.
 */
package app.customer.change.ui

import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils

object ToastResponseHandler : (BaseModel) -> Unit{


    override fun invoke(response: BaseModel) {
        when (response.code) {
            "SUCCESS" -> {
                ToastUtils.showShort(response.msg)
            }
            else -> {
                ToastUtils.showShort(response.msg)
            }
        }
    }
}
