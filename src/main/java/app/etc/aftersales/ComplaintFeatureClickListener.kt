/*
 * Maps taps on complaint features to hosted complaint pages, choosing the page by the bean's
 * numeric type. Type 0 opens the complaint-option page titled "my complaint", type 1 opens the
 * complaint-order page titled with the progress string. Both build an intent through
 * createUrlIntent with the fragment's context, and the fragment starts it without finishing
 * itself.
 */
package app.etc.aftersales

import app.index.adapter.FeaturesAdapter
import app.webview.intent.createUrlIntent
import com.app.features.index.bean.IndexFeaturesDataBean
import com.app.features.webview.R

class ComplaintFeatureClickListener(
    private val fragment: IndexFeaturesFragment
) : FeaturesAdapter.OnFeatureClickListener {

    override fun onFeatureClick(bean: IndexFeaturesDataBean) {
        // Only types 0 and 1 are handled; any other type falls through the when and the tap does
        // nothing.
        when (bean.type) {
            0 -> {
                fragment.toStartNewAtcityThisNoFinish(
                    createUrlIntent(
                        fragment.requireContext(),
                        "https://h5.service.example:8443/h5/compH5/web/complaint/complaintOption.html",
                        fragment.getString(R.string.index_my_complaint)
                    )
                )
            }
            1 -> {
                fragment.toStartNewAtcityThisNoFinish(
                    createUrlIntent(
                        fragment.requireContext(),
                        "https://h5.service.example:8443/h5/compH5/web/complaint/complaintOrder.html",
                        fragment.getString(R.string.index_complain_progress)
                    )
                )
            }
        }
    }
}
