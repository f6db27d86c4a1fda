/*
 * Discards every BaseModel it receives; selectors 0 and 1 do nothing, and ZERO_INSTANCE and
 * ONE_INSTANCE hold those two, while any other selector throws NullPointerException on invoke.
 */
package unnamed

import com.app.library.remote.data.model.BaseModel

/**
 * Accepts a response model and ignores it.
 */
class BaseModelSink(
    private val selector: Int
) : (BaseModel) -> Unit {

    override fun invoke(it: BaseModel) {
        when (selector) {
            0 -> {
            }

            1 -> {
            }

            else -> throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        val ZERO_INSTANCE: BaseModelSink = BaseModelSink(0)

        @JvmField
        val ONE_INSTANCE: BaseModelSink = BaseModelSink(1)
    }
}
