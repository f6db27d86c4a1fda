/*
 * Function object that shows a short toast with the msg of the BaseModel it is invoked with.
 */
package app.features.mine.operation.handlers

import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils

class ShowMsgToastLambda : (BaseModel) -> Unit {
    override fun invoke(baseModel: BaseModel) {
        ToastUtils.showShort(baseModel.msg)
    }
}
