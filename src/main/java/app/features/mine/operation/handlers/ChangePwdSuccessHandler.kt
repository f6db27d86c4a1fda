/*
 * Finishes a password change. On SUCCESS it shows a success dialog whose two callbacks are
 * NavigateBackAction with 0 and with 1; otherwise it toasts the server message.
 */
package app.features.mine.operation.handlers

import com.app.features.mine.operation.ChangePwdFragment
import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils
import unnamed.NavigateBackAction

class ChangePwdSuccessHandler(val changePwdFragment: ChangePwdFragment) : Function1<BaseModel, Unit> {
    override fun invoke(baseModel: BaseModel) {
        if (baseModel.code == "SUCCESS") {
            changePwdFragment.showSuccessHintDialog("修改成功", "确定", NavigateBackAction(0, this), NavigateBackAction(1, this))
        } else {
            ToastUtils.showShort(baseModel.msg)
        }
    }
}
