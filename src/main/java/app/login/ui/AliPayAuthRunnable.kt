/*
 * Runs the Alipay authorization for a given auth string and passes the result map back to the
 * fragment as a Handler message.
 */
package app.login.ui

import android.os.Message
import com.alipay.sdk.app.AuthTask
import com.app.features.login.LoginFragment

class AliPayAuthRunnable(private val fragment: LoginFragment, private val authInfo: String) : Runnable {
    override fun run() {
        //构造AuthTask对象
        val authTask = AuthTask(fragment.requireActivity())
        //调用授权接口，获取授权结果
        val result: Map<String?, String?> = authTask.authV2(authInfo, true)

        val msg = Message()
        // The fragment's handler tells this result apart from other messages by what ==
        // authMessage.
        msg.what = fragment.authMessage
        msg.obj = result

        fragment.handler.sendMessage(msg)
    }
}
