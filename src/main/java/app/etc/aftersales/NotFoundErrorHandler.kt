/*
 * Handles BaseModel errors for the after-sales view. Only type 1 with code "ERR_NOT_FOUND" clears
 * the record view and hides its arrow; any other value is ignored.
 */
package app.etc.aftersales

import com.app.library.remote.data.model.BaseModel

class NotFoundErrorHandler(
    private val callback: EtcAfterSalesFragment
) : (BaseModel) -> Unit {
    override fun invoke(t: BaseModel) {
        if (t.type == 1) {
            when (t.code) {
                "ERR_NOT_FOUND" -> {
                    callback.updateRecordView(
                        isArrowShow = false,
                        data = null
                    )
                }
            }
        }
    }
}
