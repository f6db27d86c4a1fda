/*
 * Opens the binding agreement when a click arrives: a fixed page address goes into a bundle under
 * show_url, the read-card fragment navigates to the protocol web view, then the host activity
 * title becomes the user-agreement text.
 */
package app.bindcard.callbacks

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.app.features.etc.binding.BindCardReadCardFragment
import com.privevia.nmairrecharge.R
import io.reactivex.functions.Consumer

/**
 * 协议点击处理器，处理用户协议点击事件
 * 接收Unit类型的点击事件并导航到协议WebView页面，显示绑定协议内容
 */
class AgreementClickHandler<T>(
    private val fragment: BindCardReadCardFragment
) : Consumer<Unit> {

    /**
     * 接收点击事件并导航到协议页面
     * @param it 点击事件参数（未使用）
     */
    override fun accept(it: Unit?) {
        val bundle = Bundle().apply {
            putString("show_url", "https://app.example:8443/h5/bind_agreement.html")
        }
        // The action must start from the current destination, or navigation throws.
        fragment.findNavController().navigate(R.id.action_bindCardReadCardFragment_to_protocolWebViewFragment,bundle)

        fragment.getViewModelActivity().setTitle(fragment.getString(com.app.features.webview.R.string.tv_user_agreement))

    }
}
