/*
 * On success, starts a new thread that runs AliPayAuthRunnable with the returned URL as the auth
 * info; on failure, toasts the error message.
 */
package app.login.ui

import com.app.features.login.LoginFragment
import com.app.library.remote.data.model.bean.AliUrl
import com.blankj.utilcode.util.ToastUtils

class AliPayUrlHandler(private val fragment: LoginFragment) : Function1<Result<AliUrl>, Unit> {
    override fun invoke(p1: Result<AliUrl>) {
        p1.onSuccess { aliUrl ->
            val authInfo: String = aliUrl.url
            // Each success result creates its own thread.
            Thread(AliPayAuthRunnable(fragment,authInfo)).start()
        }
        p1.onFailure { t ->
            ToastUtils.showShort(t.message)
        }
    }
}
