/*
 * Shows a model's msg as a short toast only when its type is 1; any other type shows nothing.
 */
package app.card.recharge.callbacks

import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils

object ResultToastHandler : Function1<BaseModel, Unit> {
    override fun invoke(it: BaseModel) {
        if (it.type == 1) {
            ToastUtils.showShort(it.msg)
        }
    }
}
