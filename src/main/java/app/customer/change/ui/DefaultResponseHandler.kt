/*
 * Response callback that shows the server message as a short toast. SUCCESS and every other code
 * are treated the same way, so it fits calls whose result needs no further handling.
 */
package app.customer.change.ui

import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils

object DefaultResponseHandler : (BaseModel) -> Unit {
    override fun invoke(resp: BaseModel) {
        when (resp.code) {
            "SUCCESS" -> ToastUtils.showShort(resp.msg)
            else -> ToastUtils.showShort(resp.msg)
        }
    }
}
