/*
 * Shows the fragment's top road news content, parsed as HTML, in a cancelable custom dialog. When
 * no top news is set, the tap does nothing.
 */
package app.features.info.fragment

import android.text.Html
import android.view.View
import android.widget.TextView
import com.app.features.index.IndexActivity
import com.privevia.nmairrecharge.R

class TopNewsClickListener(private val fragment: NewestInfoFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.topRoadNews?.also {
            // The host activity is cast to IndexActivity, so any other host throws here.
            com.kongzue.dialog.v3.CustomDialog.show(
                fragment.requireActivity() as IndexActivity,
                R.layout.layout_dialog_text
            ) { _, view ->
                (view.findViewById<View>(com.app.features.webview.R.id.tv_content) as TextView).text =
                    Html.fromHtml(fragment.topRoadNews?.content)
            }.setCancelable(true)
        }

    }

}
