/*
 * Picker result listener that recompresses the first picked image's compressPath down to maxSizeKb
 * with Compressor. It logs the new size and path, then passes the new file's absolute path to
 * callback.
 */
package app.photo

import androidx.lifecycle.lifecycleScope
import com.app.features.base.base.BaseArchitectureFragment
import com.privevia.log.LogUtil
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.size
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @param fragment   界面
 * @param maxSizeKb  压缩后最大kb值
 * @param name       业务名称 用于日志标识
 * @param callback   压缩后图片路径回调
 */
internal class ArchitectureCompressListener(
    private val fragment: BaseArchitectureFragment,
    private val maxSizeKb: Long,
    private val name: String,
    private val callback: (String) -> Unit,
) : OnResultCallbackListener<LocalMedia?> {

    override fun onResult(result: MutableList<LocalMedia?>) {
        // Only the first item is used. An empty list makes result[0] throw, and a null item or a
        // null compressPath means callback never runs.
        result[0]?.let {
            it.compressPath?.let { media ->
                fragment.lifecycleScope.launch {
                    // This runs inside the fragment's lifecycleScope. Compression runs on
                    // Dispatchers.IO and the rest resumes on the main thread. Nothing is delivered
                    // once the lifecycle is destroyed.
                    val compressedFile = Compressor.compress(
                        fragment.requireContext(),
                        File(media),
                        Dispatchers.IO
                    ) {
                        // The limit is in bytes: a maxSizeKb of 200 gives 204800.
                        size(1024 * maxSizeKb)
                    }
                    LogUtil.i(
                        "压缩后${name}大小 = ${compressedFile.length() / 1024} KB${
                            compressedFile.absolutePath
                        }"
                    )
                    callback.invoke(compressedFile.absolutePath)
                }
            }
        }
    }

    override fun onCancel() {}
}
