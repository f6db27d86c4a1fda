/*
 * Merges the front and back page images of a driving licence into one bitmap, saves it as a JPEG
 * in the app's external pictures directory, then compresses it to at most maxSizeKb kilobytes.
 * Every outcome is posted to viewModel.mutableResult: a failure when merging or writing fails,
 * otherwise a success holding the compressed file's absolute path, which is also kept in
 * combinedPath. run suspends, so it must be called from a coroutine.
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
 * 合并行驶证正副页任务
 */
internal class CombineDrivingLicenseTask(
    val viewModel: DrivingLicenseViewModel,
    val frontPath: String,
    val backPath: String,
    val maxSizeKb: Long
) {
    // 合并行驶证正副页
    suspend fun run() {
        val context = viewModel.context
        val combineBitmap = mergeBitmaps(
            frontPath,
            backPath,
            viewModel.mutableResult,
            context.getString(R.string.front_pages_driving_license),
            context.getString(R.string.back_pages_driving_license),
            context.getString(R.string.vehicle_certificateimg_1)
        )
        // A null bitmap means the merge failed, and returning here skips the write and the
        // compression.
        if (null == combineBitmap) {
            LogUtil.e(
                DrivingLicenseViewModel.TAG,
                "合并" + context.getString(R.string.vehicle_certificateimg_1) + "图片失败:combineImg = null"
            )
            viewModel.mutableResult.postValue(Event(Result.failure(RuntimeException(""))))
            return
        }

        // The file name is fixed, so each run writes over the previous combined image.
        val drivingCombineImgPath = CommonUtils.appendThreeStringsBuild(
            StringBuilder(),
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath,
            "/",
            "combineDrivingImg.jpg"
        )
        try {
            // use closes the stream even if compress throws, and the JPEG is written at quality
            // 100 so that only the compressor below reduces its size.
            BufferedOutputStream(FileOutputStream(drivingCombineImgPath)).use { fos ->
                combineBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            }
        } catch (e: Exception) {
            val errorMessage =
                "合并" + context.getString(R.string.vehicle_certificateimg_1) + "图片失败:" + e.message
            viewModel.mutableResult.postValue(Event(Result.failure(RuntimeException(errorMessage))))
            LogUtil.e(DrivingLicenseViewModel.TAG, errorMessage)
            return
        }

        // 压缩行驶证图片，大小上限为 maxSizeKb KB
        val path = drivingCombineImgPath
        val outputFile = Compressor.compress(context, File(path)) {
            // The constraint is in bytes, so maxSizeKb = 200 gives 204800.
            size(1024 * maxSizeKb)
        }
        LogUtil.i("行驶证正副页压缩后大小 = ${outputFile.length() / 1024} KB")
        // combinedPath is written before the success is posted, so an observer reacting to that
        // success can already read it.
        viewModel.combinedPath = outputFile.absolutePath
        viewModel.mutableResult.postValue(Event(Result.success(outputFile.absolutePath)))
    }
}
