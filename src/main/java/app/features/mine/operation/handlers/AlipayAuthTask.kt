/*
 * Runs the Alipay SDK authorization for the given URL on the thread that executes it.
 */
package app.features.mine.operation.handlers

import android.os.Message
import com.alipay.sdk.app.AuthTask
import com.app.features.mine.operation.AccountBindFragment

class AlipayAuthTask(private val fragment: AccountBindFragment, private val authUrl: String) : Runnable {
    override fun run() {
        val result = AuthTask(fragment.requireActivity()).authV2(authUrl, true)
        val msg = Message()
        // Posts the result to the fragment's authHandler, and the what code set here identifies it
        // as an auth result.
        msg.what = fragment.authResultWhat
        msg.obj = result
        fragment.authHandler.sendMessage(msg)
    }
}
