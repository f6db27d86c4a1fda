/*
 * Reacts to the result of fetching an Alipay auth URL: success starts AlipayAuthTask with the
 * returned URL, and failure shows the exception message as a short toast.
 */
package app.features.mine.operation.handlers

import com.app.features.mine.operation.AccountBindFragment
import com.app.library.remote.data.model.bean.AliUrl
import com.blankj.utilcode.util.ToastUtils

class AlipayAuthResultHandler(private val fragment: AccountBindFragment) :
    Function1<Result<AliUrl>, Unit> {
    override fun invoke(result: Result<AliUrl>) {
        if (result.isSuccess) {
            // AlipayAuthTask runs the SDK call on its own new thread, not the caller's.
            Thread(AlipayAuthTask(fragment, result.getOrNull()!!.url)).start()
        }
        result.exceptionOrNull()?.let { ToastUtils.showShort(it.message) }
    }
}
