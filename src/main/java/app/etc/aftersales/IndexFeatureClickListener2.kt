/*
 * Routes taps on the index feature grid by the bean's numeric type. Types 0 to 4 each build an
 * ACTION_VIEW intent for a fixed URI, pinned to this app's package. Type 5 instead loads a hosted
 * page through createUrlIntent, titled with the common-questions string. Every intent is handed to
 * the fragment's toStartNewAtcityThisNoFinish, which starts it without finishing the fragment's
 * screen.
 */
package app.etc.aftersales

import android.content.Intent
import android.net.Uri
import app.index.adapter.FeaturesAdapter
import app.webview.intent.createUrlIntent
import com.app.features.index.bean.IndexFeaturesDataBean
import com.app.features.webview.R

class IndexFeatureClickListener2(
    private val fragment: IndexFeaturesFragment
) : FeaturesAdapter.OnFeatureClickListener {

    override fun onFeatureClick(bean: IndexFeaturesDataBean) {
        // Types outside 0 to 5 match no branch, so the tap is ignored.
        when (bean.type) {
            // setPackage limits the ACTION_VIEW intent to activities in this app's own package, so
            // no other app can answer the URI. If no activity here declares a filter for it, the
            // start fails.
            0 -> {
                fragment.toStartNewAtcityThisNoFinish(
                    Uri.parse("http://www.card.com/transaction/record")
                        .let {
                            // The let turns the parsed Uri into the intent; types 1 to 4 repeat
                            // this shape with only the URI changed.
                            return@let Intent(
                                Intent.ACTION_VIEW,
                                it
                            )
                                .setPackage(fragment.requireContext().packageName)
                        }
                )
            }
            1 -> {
                fragment.toStartNewAtcityThisNoFinish(
                    Uri.parse("http://www.card.com/card/balance")
                        .let {
                            return@let Intent(
                                Intent.ACTION_VIEW,
                                it
                            )
                                .setPackage(fragment.requireContext().packageName)
                        }
                )
            }
            2 -> {
                fragment.toStartNewAtcityThisNoFinish(
                    Uri.parse("http://www.query.com/black/list")
                        .let {
                            return@let Intent(
                                Intent.ACTION_VIEW,
                                it
                            )
                                .setPackage(fragment.requireContext().packageName)
                        }
                )
            }
            3 -> {
                fragment.toStartNewAtcityThisNoFinish(
                    Uri.parse("http://www.obu.com/obu/read")
                        .let {
                            return@let Intent(
                                Intent.ACTION_VIEW,
                                it
                            )
                                .setPackage(fragment.requireContext().packageName)
                        }
                )
            }
            4 -> {
                fragment.toStartNewAtcityThisNoFinish(
                    Uri.parse("http://www.query.com/etc/outlets")
                        .let {
                            return@let Intent(
                                Intent.ACTION_VIEW,
                                it
                            )
                                .setPackage(fragment.requireContext().packageName)
                        }
                )
            }
            // Unlike types 0 to 4, this branch opens a web page through createUrlIntent rather
            // than a package-pinned deep link.
            5 -> {
                fragment.toStartNewAtcityThisNoFinish(
                    createUrlIntent(
                        fragment.requireContext(),
                        "https://h5.service.example:8443/h5/problems.html",
                        fragment.getString(R.string.index_business_usually_question)
                    )
                )
            }
        }
    }
}
