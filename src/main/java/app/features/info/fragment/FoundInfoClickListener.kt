/*
 * Opens the tapped news subject's url through createUrlIntent, with the info_detail string, and
 * launches it with the fragment's toStartNewAtcityThisNoFinishTwo.
 */
package app.features.info.fragment

import app.index.adapter.NewsAdapter
import app.webview.intent.createUrlIntent
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.NewsSubject

class FoundInfoClickListener(
    private val fragment: FoundInfoFragment
) : NewsAdapter.OnNewsClickListener {

    override fun onNewsClick(subject: NewsSubject?) {
        // The subject is forced non-null, so a null from the adapter throws before any intent is
        // built.
        fragment.toStartNewAtcityThisNoFinishTwo(
            createUrlIntent(
                fragment.requireContext(), subject!!.url, fragment.getString(
                    R.string.info_detail
                )
            )
        )
    }

}
