/*
 * Shows the server message of a BaseModel result as a short toast, whatever its code.
 */
package app.features.mine.operation.handlers

import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils

object BaseResultToastHandler : Function1<BaseModel, Unit> {
    override fun invoke(baseModel: BaseModel) {
        if (baseModel.code == "SUCCESS") {
            ToastUtils.showShort(baseModel.msg)
        } else {
            ToastUtils.showShort(baseModel.msg)
        }
    }
}
