package app.remote.request

import k4.a.x.d

/**
 * Wraps a Kotlin lambda so onErrorConsumer can be passed where a d<Throwable> is required.
 */
internal class ConsumerAdapter(private val consumer: ((t: Throwable) -> Unit)) : d<Throwable> {
    override fun accept(t: Throwable) {
        return consumer.invoke(t)
    }
}
