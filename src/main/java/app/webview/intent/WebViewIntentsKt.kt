/*
 * Builds intents for an in-app web view screen: the URL, the title and two flags go into a Bundle,
 * which is attached as a single extra to an intent whose action only resolves inside this app's
 * package.
 */
package app.webview.intent

import android.content.Context
import android.content.Intent
import android.os.Bundle

fun internalIntent(context: Context, action: String): Intent {
    // setPackage limits resolution to components of the calling app's own package.
    return Intent(action).setPackage(context.packageName)
}

fun createUrlIntent(context: Context, url: String, title: String): Intent {
    // Both title flags are passed as false.
    return createTitledUrlIntent(context, url, title, web_title = false, bluegradient_title = false)
}

fun createTitledUrlIntent(context: Context, url: String, title: String, web_title: Boolean, bluegradient_title: Boolean): Intent {
    var bundle = Bundle()
    bundle.putString("com.app.features.webview.open.url", url)
    bundle.putString("com.app.features.webview.open.title", title)
    bundle.putBoolean("com.app.features.webview.open.webtitle", web_title)
    bundle.putBoolean("com.app.features.webview.open.bluegradient_title", bluegradient_title)
    // Values are nested under one info key, so a receiver must read that bundle first and then the
    // url, title and flag keys inside it.
    var result = internalIntent(context, "com.app.features.webview.activity.open").putExtra("com.app.features.webview.open.info", bundle)
    return result
}
