/*
 * Applies a fetched bind-info result: on success it stores the info on the fragment and refreshes
 * the bind state shown, and on failure it shows the error message as a toast.
 */
package app.features.mine.operation.handlers

import com.app.features.mine.operation.AccountBindFragment
import com.app.library.remote.data.model.bean.UserBindInfo
import com.blankj.utilcode.util.ToastUtils

class BindInfoResultHandler(private val fragment: AccountBindFragment) :
    Function1<Result<UserBindInfo>, Unit> {
    override fun invoke(result: Result<UserBindInfo>) {
        if (result.isSuccess) {
            fragment.bindInfo = result.getOrNull() as UserBindInfo?
            fragment.updateBindState()
        }
        result.exceptionOrNull()?.let { ToastUtils.showShort(it.message) }
    }

}
