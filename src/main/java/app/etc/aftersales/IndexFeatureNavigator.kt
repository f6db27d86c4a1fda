/*
 * Opens a feature screen chosen by the type of the tapped feature tile. Types 0 to 5 and 7 build
 * an Intent, by action name or by a view action with a fixed URI, and hand it to the fragment's
 * toStartNewAtcityThisNoFinish; type 6 posts a command event instead. Any other type does nothing.
 */
package app.etc.aftersales

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.app.features.index.bean.IndexFeaturesDataBean
import com.app.library.tools.components.utils.Event

import app.base.ui.KeyValueCommand
import app.index.adapter.FeaturesAdapter
import app.json.JsonUtils
import app.preference.MmkvPreference

class IndexFeatureNavigator(private val fragment: IndexFeaturesFragment) : FeaturesAdapter.OnFeatureClickListener {
    override fun onFeatureClick(bean: IndexFeaturesDataBean) {
        when (bean.type) {
            0 -> {
                // setPackage keeps the Intent resolving only to components inside this app.
                fragment.toStartNewAtcityThisNoFinish(
                    Intent("com.app.features.obu.active.issued").setPackage(
                        fragment.requireContext().packageName
                    )
                )
            }

            1 -> {
                fragment.toStartNewAtcityThisNoFinish(
                    Intent(Intent.ACTION_VIEW, Uri.parse("http://www.obu.com/obu/read")).setPackage(
                        fragment.requireContext().packageName
                    )
                )
            }

            2 -> {
                fragment.toStartNewAtcityThisNoFinish(
                    Intent(Intent.ACTION_VIEW, Uri.parse("http://www.query.com/black/list")).setPackage(
                        fragment.requireContext().packageName
                    )
                )
            }

            3 -> {
                fragment.toStartNewAtcityThisNoFinish(
                    Intent("com.app.features.invoice.service.open").setPackage(
                        fragment.requireContext().packageName
                    )
                )
            }

            4 -> {
                // Before the web page opens, an empty JSON list is saved under
                // billdetail_select_card_account in the store from
                // MmkvPreference.getExitClearStore(), replacing any value already under that key.
                JsonUtils.toJson(emptyList<Any>()).let { data ->
                    MmkvPreference.getExitClearStore().store.putString("billdetail_select_card_account", data)
                }
                fragment.toStartNewAtcityThisNoFinish(Intent("com.app.features.webview.activity.open").setPackage(
                    fragment.requireContext().packageName
                ).putExtra("com.app.features.webview.open.info", Bundle().apply {
                    putString("com.app.features.webview.open.url", "https://h5.service.example:8443/nmH5/web58/cardInfo_spend.html")
                    putString("com.app.features.webview.open.title", "")
                    putBoolean("com.app.features.webview.open.webtitle", true)
                    putBoolean("com.app.features.webview.open.bluegradient_title", true)
                }))
            }

            5 -> {
                fragment.toStartNewAtcityThisNoFinish(Intent("com.app.features.monthbill").setPackage(
                    fragment.requireContext().packageName
                ))
            }

            6 -> {
                // Starts no activity: it sets a KeyValueCommand event with key setFoundNavItem and
                // value 0 on the activity's view model, wrapped in Event.
                fragment.viewModelActivity.events.value = Event(KeyValueCommand("setFoundNavItem", "0"))
            }

            7 -> {
                fragment.toStartNewAtcityThisNoFinish(Intent("com.app.features.classify").setPackage(
                    fragment.requireContext().packageName
                ))
            }
        }
    }
}
