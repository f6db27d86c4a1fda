/*
 * Recompresses the first picked image's compressPath to at most maxSizeKb on Dispatchers.IO,
 * inside the HintFragment's lifecycleScope. It logs the resulting size and hands the new absolute
 * path to callback.
 */
package app.photo

import androidx.lifecycle.lifecycleScope
import app.base.ui.HintFragment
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
internal class FragmentCompressListener(
    private val fragment: HintFragment,
    private val maxSizeKb: Long,
    private val name: String,
    private val callback: (String) -> Unit,
) : OnResultCallbackListener<LocalMedia?> {

    override fun onResult(result: MutableList<LocalMedia?>) {
        // An empty list throws at result[0]. A null item or a null compressPath means no
        // compression and no callback.
        result[0]?.let {
            it.compressPath?.let { media ->
                fragment.lifecycleScope.launch {
                    val compressedFile = Compressor.compress(
                        fragment.requireContext(),
                        File(media),
                        Dispatchers.IO
                    ) {
                        // The limit is in bytes, so a maxSizeKb of 300 gives 307200.
                        size(1024 * maxSizeKb)
                    }
                    // The size uses integer division, so a file of 150000 bytes logs as 146 KB.
                    LogUtil.i("压缩后${name}大小 = ${compressedFile.length() / 1024} KB")
                    // Runs on the main thread after compress returns, unless the lifecycleScope
                    // was cancelled first.
                    callback.invoke(compressedFile.absolutePath)
                }
            }
        }
    }

    override fun onCancel() {}
}
