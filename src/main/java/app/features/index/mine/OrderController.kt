/*
 * Handles error models from the card list query. A not-found code clears the card info by passing
 * null, and any other code shows a toast with the failure prefix followed by the model's message.
 */
package app.features.index.mine

import app.util.CommonUtils
import com.app.features.index.MineFragment
import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils
import com.privevia.log.LogUtil

internal class OrderController(
    private val fragment: MineFragment
) : (BaseModel) -> Unit {

    override fun invoke(model: BaseModel) {
        // 处理 error 类信息
        if (model.code == "ERR_NOT_FOUND") {
            // 没有卡信息
            LogUtil.i(fragment.logTag, "没有绑卡")
            MineFragment.bindCardInfo(fragment, null)
        } else {
            // The prefix reads as card list query failed; appendModelMsg adds the model's message
            // after it.
            val msgBuilder = CommonUtils.newBuilderWith("查询卡列表失败:")
            // 弹出问题
            val errorMsg = CommonUtils.appendModelMsg(model, msgBuilder)
            ToastUtils.showShort(errorMsg)
        }
    }
}
