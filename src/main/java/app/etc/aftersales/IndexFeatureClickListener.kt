/*
 * Sends a tap on a feature tile to a destination chosen by the bean's type. Type 0 opens a web
 * page through createUrlIntent, titled with the card account recharge string. Types 1 to 3 build
 * ACTION_VIEW intents for fixed URIs limited to this app's own package, so only the app's own
 * activities can resolve them. Every destination is started through the fragment's
 * toStartNewAtcityThisNoFinish.
 */
package app.etc.aftersales

import android.content.Intent
import android.net.Uri
import app.index.adapter.FeaturesAdapter
import app.webview.intent.createUrlIntent
import com.app.features.index.bean.IndexFeaturesDataBean
import com.app.features.webview.R

class IndexFeatureClickListener(private val fragment: EtcRechargeFragment) :
    FeaturesAdapter.OnFeatureClickListener {
    override fun onFeatureClick(bean: IndexFeaturesDataBean) {
        // Types other than 0 to 3 match no branch, so the tap does nothing.
        when(bean.type){
            //卡账户充值
            0->{
                fragment.toStartNewAtcityThisNoFinish(
                    createUrlIntent(
                        fragment.requireContext(),
                        "https://recharge.example:8443/nmH5/chooseCard.html",
                        fragment.getString(R.string.card_account_recharge))
                )
            }
            //卡片充值
            1->{
                fragment.toStartNewAtcityThisNoFinish(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://www.card.com/card/recharge"))
                        .setPackage(fragment.requireContext()?.packageName)
                )
            }
            //交易记录
            2->{
                fragment.toStartNewAtcityThisNoFinish(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://www.card.com/transaction/record"))
                        .setPackage(fragment.requireContext()?.packageName)
                )
            }
            3->{
                fragment.toStartNewAtcityThisNoFinish(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://www.card.com/card/balance"))
                        .setPackage(fragment.requireContext()?.packageName)
                )
            }

        }
    }
}
