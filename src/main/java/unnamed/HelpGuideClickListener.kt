/*
 * Click listener for one of three help guide entries in a bottom sheet shown by
 * UserNoticeFragment. Each index from 0 to 2 picks a title string and a guide page, builds an
 * intent with createUrlIntent, starts it through the fragment and then dismisses the sheet; any
 * other index throws NullPointerException. The fragment and dialog are held as Any and cast on
 * each click, so a wrong type fails only when clicked.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import app.webview.intent.createUrlIntent
import com.app.features.mine.operation.UserNoticeFragment
import com.app.features.webview.R
import com.google.android.material.bottomsheet.BottomSheetDialog

// Opens one of the three help guides and closes the bottom sheet.
class HelpGuideClickListener(val index: Int, val fragment: Any, val dialog: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        val i = index
        if (i == 0) {
            val noticeFragment = fragment as UserNoticeFragment
            val context: Context = noticeFragment.requireContext()
            val string = noticeFragment.getString(R.string.tv_etc_help_one_guide)
            val intent: Intent = createUrlIntent(context, "https://portal.example:8443/h5/etc_help_one_guide.html", string)
            noticeFragment.toStartNewAtcityThisNoFinish(intent)
            (dialog as BottomSheetDialog).dismiss()
        } else if (i == 1) {
            val noticeFragment = fragment as UserNoticeFragment
            val context: Context = noticeFragment.requireContext()
            val string = noticeFragment.getString(R.string.tv_etc_help_two_guide)
            val intent: Intent = createUrlIntent(context, "https://portal.example:8443/h5/etc_help_two_guide.html", string)
            noticeFragment.toStartNewAtcityThisNoFinish(intent)
            (dialog as BottomSheetDialog).dismiss()
        } else if (i == 2) {
            val noticeFragment = fragment as UserNoticeFragment
            val context: Context = noticeFragment.requireContext()
            val string = noticeFragment.getString(R.string.tv_etc_help_three_guide)
            val intent: Intent = createUrlIntent(context, "https://portal.example:8443/h5/etc_help_three_guide.html", string)
            noticeFragment.toStartNewAtcityThisNoFinish(intent)
            (dialog as BottomSheetDialog).dismiss()
        } else {
            throw NullPointerException()
        }
    }
}
