/*
 * Handles a failed org load: a model of type 5 disables the org field and shows a hint dialog with
 * a retry button, and any other type shows a toast.
 */
package app.bindcard.callbacks

import androidx.appcompat.widget.AppCompatTextView
import app.util.CommonUtils
import com.app.features.etc.binding.BindCardInputInfoOneFragment
import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R
import unnamed.BindCardInputOneLambda

class OrgLoadErrorHandler(
    val fragment: BindCardInputInfoOneFragment
) : (BaseModel) -> Unit {
    override fun invoke(model: BaseModel) {
        if (model.type == 5) {
            fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_org_value).isEnabled = false
            // Both dialog actions are BindCardInputOneLambda instances, told apart by 0 and 1 and
            // each given this handler.
            fragment.showHintDialog(
                "获取发行机构失败，请重试！",
                "重试",
                BindCardInputOneLambda(0, this),
                BindCardInputOneLambda(1, this)
            )
        } else {
            ToastUtils.showShort(CommonUtils.appendModelMsg(model, CommonUtils.newBuilderWith("错误信息:")))
        }
    }
}
