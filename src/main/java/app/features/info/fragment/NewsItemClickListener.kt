/*
 * Opens a tapped news row's url in a new screen titled with the info_detail string, through the
 * fragment's navigation helper.
 */
package app.features.info.fragment

import app.index.adapter.NewsAdapter
import app.webview.intent.createUrlIntent
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.NewsSubject

class NewsItemClickListener(val fragment: NewsFragment) : NewsAdapter.OnNewsClickListener {
    override fun onNewsClick(newsSubject: NewsSubject?) {
        // A null newsSubject throws here.
        fragment.toStartNewAtcityThisNoFinishTwo(
            createUrlIntent(fragment.requireContext(), 
                newsSubject!!.url,
                fragment.getString(R.string.info_detail)
            )
        )
    }
}
