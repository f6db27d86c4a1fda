/*
 * Opens a banner's detail page when it is tapped: the tapped PictureInfo's detailUrl becomes an
 * in-app URL intent titled with the info-detail string, and the host fragment starts it.
 */
package app.etc.aftersales

import app.webview.intent.createUrlIntent
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.PictureInfo
import com.youth.banner.listener.OnBannerListener

class BannerClickListener(
    private val fragment: IndexFeaturesFragment
) : OnBannerListener<PictureInfo> {

    /**
     * A null data item throws at the !! on detailUrl, and position is not used.
     */
    override fun OnBannerClick(data: PictureInfo?, position: Int) {
        fragment.toStartNewAtcityThisNoFinish(
            createUrlIntent(
                fragment.requireContext(),
                data!!.detailUrl,
                fragment.getString(R.string.info_detail)
            )
        )
    }
}
