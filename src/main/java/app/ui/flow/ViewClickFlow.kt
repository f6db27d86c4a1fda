/*
 * Turns a view's clicks into Unit values on the producer's channel, clearing the click listener
 * once the channel closes.
 */
package app.ui.flow

import android.view.View
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<Unit>.viewClicks(view: View) {
    view.setOnClickListener {
        offer(Unit)
    }
    awaitClose {
        view.setOnClickListener(null)
    }
}
