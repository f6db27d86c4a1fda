/*
 * Opens the spending page for one card. It saves that card as a one-element JSON list under
 * billdetail_select_card_account, then starts the webview activity with a bundle of page settings.
 * The write comes first, so the value is already stored when the activity starts.
 */
package app.features.mine.operation.handlers

import android.content.Intent
import android.os.Bundle
import app.preference.MmkvPreference
import app.json.JsonUtils
import com.app.library.remote.data.model.bean.CardBindBean
import io.reactivex.functions.Consumer

class CardQueryClickAction<T>(
    private val converter: CardListItemConverter,
    private val cardBind: CardBindBean
) : Consumer<T> {
    /**
     * The accepted value is ignored; the type parameter only lets this class act as a Consumer of
     * any type.
     */
    override fun accept(unit: T) {
        MmkvPreference.getExitClearStore().store.putString("billdetail_select_card_account",
            JsonUtils.toJson(listOf(cardBind)))
        // The intent is limited to this app's own package, so only a component in this app can
        // answer the action.
        converter.fragment.toStartNewAtcityThisNoFinish(Intent("com.app.features.webview.activity.open")
            .setPackage(converter.fragment.requireContext().packageName)
            .putExtra("com.app.features.webview.open.info",
                Bundle().apply {
                    putString("com.app.features.webview.open.url",
                        "https://portal.example:8443/h5/web58/cardInfo_spend.html")
                    putString("com.app.features.webview.open.title", "")
                    putBoolean("com.app.features.webview.open.webtitle", true)
                    putBoolean("com.app.features.webview.open.bluegradient_title", true)
                }))
    }
}
