package app.remote.request

import io.reactivex.functions.Consumer

/**
 * Wraps a Kotlin lambda so onErrorConsumer can be passed where a Consumer<Throwable> is required.
 */
internal class ConsumerAdapter(private val consumer: ((t: Throwable) -> Unit)) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        return consumer.invoke(t)
    }
}
