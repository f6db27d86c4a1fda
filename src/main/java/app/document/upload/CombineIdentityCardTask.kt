/*
 * Merges the front and back images of an identity card into one bitmap, writes it as a JPEG in the
 * app's external pictures directory and compresses it to at most maxSizeKb kilobytes. Each result
 * goes to viewModel.mutableResult: a failure if the merge returns null or writing throws,
 * otherwise a success with the compressed file's absolute path, which is also stored in
 * viewModel.cachedValue. run is a suspend function and needs a coroutine to call it.
 */
package app.document.upload

import android.graphics.Bitmap
import android.os.Environment
import app.display.mergeBitmaps
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.size
import app.util.CommonUtils
import com.app.features.webview.R
import com.app.library.tools.components.utils.Event
import com.privevia.log.LogUtil
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * 合并身份证任务
 */
internal class CombineIdentityCardTask(
    val viewModel: HandlingViewModel,
    val frontPath: String,
    val backPath: String,
    val maxSizeKb: Long
) {
    // 合并身份证正副页
    suspend fun run() {
        val context = viewModel.context
        val combineBitmap = mergeBitmaps(
            frontPath,
            backPath,
            viewModel.mutableResult,
            context.getString(R.string.identity_card_describe_1),
            context.getString(R.string.identity_card_describe_2),
            context.getString(R.string.identity_card_img))
        // On a null bitmap the task posts a failure and stops before any file is touched.
        if (null == combineBitmap) {
            LogUtil.e(
                HandlingViewModel.TAG,
                "合并" + context.getString(R.string.identity_card_img) + "图片失败:combineImg = null"
            )
            viewModel.mutableResult.postValue(Event(Result.failure(RuntimeException(""))))
            return
        }

        // The fixed file name means each run replaces the previously combined identity card image.
        val idCardCombineImgPath = CommonUtils.appendThreeStringsBuild(
            StringBuilder(),
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath,
            "/",
            "combineIdentityCardImg.jpg"
        )
        try {
            // The stream is closed by use whether or not compress throws, and any exception
            // becomes a failure Result below.
            BufferedOutputStream(FileOutputStream(idCardCombineImgPath)).use { fos ->
                combineBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            }
        } catch (e: Exception) {
            val errorMessage =
                "合并" + context.getString(R.string.identity_card_img) + "图片失败:" + e.message
            viewModel.mutableResult.postValue(Event(Result.failure(RuntimeException(errorMessage))))
            LogUtil.e(HandlingViewModel.TAG, errorMessage)
            return
        }

        // 压缩身份证图片，大小上限为 maxSizeKb KB
        val path = idCardCombineImgPath
        val outputFile = Compressor.compress(context, File(path)) {
            // The limit is given in bytes, so maxSizeKb = 300 allows 307200 bytes.
            size(1024 * maxSizeKb)
        }
        LogUtil.i("行驶证正副页压缩后大小 = ${outputFile.length() / 1024} KB")
        viewModel.cachedValue = outputFile.absolutePath
        viewModel.mutableResult.postValue(Event(Result.success(outputFile.absolutePath)))
    }
}
