/*
 * Modal privacy-consent dialog that cannot be cancelled by touching outside or pressing back. It
 * shows the service text, then a privacy sentence whose agreement title is a colored clickable
 * span. Agree stores a persistent flag, posts Event(true) to agreed and dismisses. Cancel finishes
 * the host activity, so observers of agreed only ever receive true.
 */
package app.logo

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.preference.MmkvPreference
import com.app.features.webview.R
import com.app.library.tools.components.utils.Event

/**
 * 隐私政策的提示框
 */
class PrivacyDialogFragment : DialogFragment() {

    private val serviceText = "请你务必审慎阅读、充分理解\"服务协议\"和\"隐私协议\"各条款，包括但不限于：为了向你提供ETC、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。"
    private val privacyText = "你可阅读《服务协议和隐私协议》了解详细信息。如你同意，请点击\"同意\"开始接受我们的服务。"

    private val agreedLiveData = MutableLiveData<Event<Boolean>>()
    val agreed: LiveData<Event<Boolean>> = agreedLiveData

    /**
     * 需要重写这个方法进行dialog的设置
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.dialog)
        // 设置 dialog 不能关闭
        dialog.setCancelable(false)
        // Together with the key listener below, which consumes KEYCODE_BACK by returning true,
        // this leaves the two buttons as the user's way out.
        dialog.setCanceledOnTouchOutside(false)
        // 设置监听器，让 返回键 不起作用
        dialog.setOnKeyListener { _, key, _ ->
            key == KeyEvent.KEYCODE_BACK
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(com.privevia.nmairrecharge.R.layout.fragment_privacy_dialog, container, false)
        // The ?. calls skip a view the layout lacks instead of throwing.
        view.findViewById<AppCompatTextView>(com.privevia.nmairrecharge.R.id.privacy_content1)?.apply {
            text = serviceText
        }
        // 设置隐私协议点击
        view.findViewById<AppCompatTextView>(com.privevia.nmairrecharge.R.id.privacy_content2)?.apply {
            val wordtofind = "《服务协议和隐私协议》"
            val spannable = SpannableStringBuilder()
            spannable.append(privacyText)
            // start and end bound both spans; the title begins at index 4 and has 11 characters,
            // so the spans cover indices 4 up to 15.
            val start = privacyText.indexOf(wordtofind)
            val end = start + wordtofind.length
            //设置可点击文字
            spannable.setSpan(UserAgreementSpan(this@PrivacyDialogFragment), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            //设置文字颜色
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_78AAC8)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

            text = spannable
            // LinkMovementMethod routes taps to the clickable span; without it the span never
            // receives clicks.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT  // 设置点击后的颜色为透明
        }
        // 取消按钮
        view.findViewById<AppCompatTextView>(com.privevia.nmairrecharge.R.id.cannel_btn)?.apply {
            setOnClickListener {
                // Declining closes the whole host activity, not just the dialog.
                requireActivity().finish()
            }
        }
        view.findViewById<AppCompatTextView>(com.privevia.nmairrecharge.R.id.argee_btn)?.apply {
            setOnClickListener {
                // 如果点击了同意
                agreePrivacy()
                // The flag is saved before posting, so observers that read the stored preference
                // already see it set.
                agreedLiveData.postValue(Event(true))
                dismiss()
            }
        }
        return view
    }

    /**
     * Writes true under the privacy_dialog_argee key of the perpetual store, and any reader must
     * use this exact key.
     */
    private fun agreePrivacy() {
        // 保存是否同意隐私政
        MmkvPreference.getPerpetualSaveStore().store.putBoolean(
            "privacy_dialog_argee", true
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
