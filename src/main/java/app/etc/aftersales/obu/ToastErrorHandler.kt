/*
 * Shows a toast for an error model based on its type. Type 2 shows the message. Type 1 also shows
 * the message, except for the ERR_NOT_FOUND code, which gets a fixed no-bound-card text. Any other
 * type shows nothing.
 */
package app.etc.aftersales.obu

import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils

object ToastErrorHandler : (BaseModel) -> Unit {
    override fun invoke(baseModel: BaseModel) {
        when (baseModel.type) {
            2 -> {
                ToastUtils.showShort(baseModel.msg)
            }
            1 -> {
                val errorCode = baseModel.code
                if(errorCode == "ERR_NOT_FOUND"){
                    ToastUtils.showShort("暂无已绑定卡号")
                }else{
                    ToastUtils.showShort(baseModel.msg)
                }
            }
        }
    }
}
