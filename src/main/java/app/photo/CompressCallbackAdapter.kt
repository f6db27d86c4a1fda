/*
 * Passes the picker's own compressPath for the first selected item straight to callback, and
 * ignores a cancel.
 */
package app.photo

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

/**
 * 基于 callback 的回调适配
 */
internal class CompressCallbackAdapter(private val callback: (String) -> Unit) :
    OnResultCallbackListener<LocalMedia?> {

    override fun onResult(result: MutableList<LocalMedia?>) {
        // An empty list throws here, and a null item or a null path skips the callback.
        result[0]?.let {
            it.compressPath?.let { pic ->
                callback.invoke(pic)
            }
        }
    }

    override fun onCancel() {
    }

}
