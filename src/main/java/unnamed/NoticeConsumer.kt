/*
 * Rx consumer for UserNoticeFragment that ignores the emitted value and runs one notice action
 * chosen by mode. Modes 0, 1 and 3 each open a web page through createUrlIntent, with a title from
 * string resources. Mode 2 builds a bottom sheet with a close icon and three text options and
 * wires each option to HelpGuideClickListener with its own index, the fragment and the dialog. It
 * then shows the sheet. Any other mode throws NullPointerException.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.features.mine.operation.handlers.DialogDismissListener
import app.webview.intent.createUrlIntent
import com.app.features.mine.operation.UserNoticeFragment
import com.app.features.webview.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.functions.Consumer

// mode selects which notice action of the fragment runs
class NoticeConsumer<T>(@JvmField val mode: Int, @JvmField val target: Any) : Consumer<T> {
    override fun accept(t: T) {
        when (mode) {
            0 -> {
                val f = target as UserNoticeFragment
                f.toStartNewAtcityThisNoFinish(createUrlIntent(f.requireContext(),
                        "https://h5.example:8443/h5/airNotice.html", f.getString(R.string.tv_air_recharge_need_know)))
            }
            1 -> {
                val f = target as UserNoticeFragment
                f.toStartNewAtcityThisNoFinish(createUrlIntent(f.requireContext(),
                        "https://h5.example:8443/h5/app_smail_guide.html", f.getString(R.string.tv_small_guide)))
            }
            2 -> {
                val f = target as UserNoticeFragment
                // This one dialog is passed to the close listener and to all three option
                // listeners.
                val dialog = BottomSheetDialog(f.requireContext())
                val contentView = View.inflate(f.requireContext(), R.layout.dialog_etc_assistant, null)
                val closeView = contentView.findViewById<AppCompatImageView>(R.id.iv_close)
                val tencentView = contentView.findViewById<AppCompatTextView>(R.id.tv_tencent)
                val pinganView = contentView.findViewById<AppCompatTextView>(R.id.tv_pingan)
                val jiaotongView = contentView.findViewById<AppCompatTextView>(R.id.tv_jiaotong)
                dialog.setContentView(contentView)
                closeView.setOnClickListener(DialogDismissListener(dialog))
                // Indexes 0, 1 and 2 go to the tencent, pingan and jiaotong views, so the listener
                // tells them apart only by this number.
                tencentView.setOnClickListener(HelpGuideClickListener(0, f, dialog))
                pinganView.setOnClickListener(HelpGuideClickListener(1, f, dialog))
                jiaotongView.setOnClickListener(HelpGuideClickListener(2, f, dialog))
                // show runs only after every click listener is attached.
                dialog.show()
            }
            3 -> {
                val f = target as UserNoticeFragment
                f.toStartNewAtcityThisNoFinish(createUrlIntent(f.requireContext(),
                        "https://h5.example:8443/h5/etc_smail_guide.html", f.getString(R.string.tv_etc_small_guide)))
            }
            else -> throw NullPointerException()
        }
    }
}
