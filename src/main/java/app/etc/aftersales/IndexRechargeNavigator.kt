/*
 * Handles taps on recharge tiles: type 0 opens a web page through createUrlIntent with a title
 * from a string resource, types 1 to 3 send view intents with fixed URIs limited to this app's
 * package, and other types are ignored.
 */
package app.etc.aftersales

import android.content.Intent
import android.net.Uri

import com.app.features.index.bean.IndexFeaturesDataBean
import com.app.features.webview.R

import app.index.adapter.FeaturesAdapter
import app.webview.intent.createUrlIntent

class IndexRechargeNavigator(private val fragment: IndexFeaturesFragment) : FeaturesAdapter.OnFeatureClickListener {
    override fun onFeatureClick(bean: IndexFeaturesDataBean) {
        when (bean.type) {
            0 -> {
                // createUrlIntent builds the Intent from the context, URL and title; this branch
                // does not call setPackage itself.
                fragment.toStartNewAtcityThisNoFinish(createUrlIntent(fragment.requireContext(), "https://h5.service.example:8443/nmH5/chooseCard.html", fragment.getString(R.string.index_account_recharge)))
            }

            1 -> {
                // Unlike type 0, the target is found by matching the URI against this app's
                // components rather than by a named screen.
                fragment.toStartNewAtcityThisNoFinish(
                    Intent(Intent.ACTION_VIEW, Uri.parse("http://www.card.com/card/recharge")).setPackage(
                        fragment.requireContext().packageName
                    )
                )
            }

            2 -> {
                fragment.toStartNewAtcityThisNoFinish(
                    Intent(Intent.ACTION_VIEW, Uri.parse("http://www.card.com/transaction/record")).setPackage(
                        fragment.requireContext().packageName
                    )
                )
            }

            3 -> {
                fragment.toStartNewAtcityThisNoFinish(
                    Intent(Intent.ACTION_VIEW, Uri.parse("http://www.card.com/card/balance")).setPackage(
                        fragment.requireContext().packageName
                    )
                )
            }
        }
    }
}
