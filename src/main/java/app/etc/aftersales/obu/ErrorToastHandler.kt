/*
 * Turns failed responses into short toasts: type 2 shows the server message, type 1 shows the
 * no-bound-card hint only for ERR_NOT_FOUND, and other types stay silent.
 */
package app.etc.aftersales.obu

import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils

object ErrorToastHandler: (BaseModel) -> Unit {

    override fun invoke(model: BaseModel) {
        when (model.type) {
            1 -> {
                if (model.code == "ERR_NOT_FOUND")
                    ToastUtils.showShort("暂无已绑定卡号")
            }
            2 -> ToastUtils.showShort(model.msg)
        }
    }
}
