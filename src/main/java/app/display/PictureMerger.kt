/*
 * Stacks two image files vertically into one bitmap and returns it, or returns null. Every failure
 * posts a failure Event to messageLiveData and is logged. These failures are an empty path, a file
 * that cannot be decoded, and an exception while scaling or drawing. postValue is used, so the
 * function can run off the main thread. The titles only name the failing image in the message, and
 * logExpand is spliced into each log line.
 */
package app.display

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import androidx.lifecycle.MutableLiveData
import com.app.library.tools.components.utils.Event
import com.privevia.log.LogUtil
import kotlin.math.max

/**
 * @Description 图片处理工具
 */

/**
 * 垂直合并两张图片
 * 将两张图片统一缩放后上下拼接
 *
 * @param firstImgPath 第一张图片的路径
 * @param secondImgPath 第二张图片的路径
 * @return 返回合并后的图片，失败时返回 null
 */
fun mergeBitmaps(
    firstImgPath: String?,
    secondImgPath: String?,
    messageLiveData: MutableLiveData<Event<Result<String>>>,
    firstImgTitle: String? = "第一张",
    secondImgTitle: String? = "第二张",
    logExpand: String? = ""
): Bitmap? = if (firstImgPath.isNullOrEmpty()) {
    ((firstImgTitle ?: "第一张") + "图片不能为空").let { message ->
        messageLiveData.postValue(Event(Result.failure<String>(RuntimeException(message))))
        LogUtil.e("PictureUtil", "合并${logExpand ?: ""}图片失败:$message")
    }
    null
} else if (secondImgPath.isNullOrEmpty()) {
    ((secondImgTitle ?: "第二张") + "图片不能为空").let { message ->
        messageLiveData.postValue(Event(Result.failure<String>(RuntimeException(message))))
        LogUtil.e("PictureUtil", "合并${logExpand ?: ""}图片失败:$message")
    }
    null
} else {
    val first = BitmapFactory.decodeFile(firstImgPath)
    // Both files are decoded before either result is checked.
    val second = BitmapFactory.decodeFile(secondImgPath)
    if (first == null) {
        ((firstImgTitle ?: "第一张") + "图片获取失败").let { message ->
            messageLiveData.postValue(Event(Result.failure<String>(RuntimeException(message))))
            LogUtil.e("PictureUtil", "合并${logExpand ?: ""}图片失败:$message")
        }
        null
    } else if (second == null) {
        ((secondImgTitle ?: "第二张") + "图片获取失败").let { message ->
            messageLiveData.postValue(Event(Result.failure<String>(RuntimeException(message))))
            LogUtil.e("PictureUtil", "合并${logExpand ?: ""}图片失败:$message")
        }
        null
    } else {
        // runCatching catches any Throwable, so an error thrown while allocating the large bitmaps
        // is also reported rather than thrown.
        runCatching {
            val width = max(first.width, second.width)
            // Example: 1080x1920 and 720x1280 give width 1080 and height 3200, so each image is
            // drawn at 1080x1600. The second image is stretched sideways and each image's aspect
            // ratio is ignored.
            val height = first.height + second.height
            LogUtil.e("PictureUtil", "合并${logExpand ?: ""}图片: width = $width ，height = $height")

            // 两张图片统一缩放为相同宽度、一半高度
            val halfHeight = height ushr 1// 右移一位，相当于除以2
            // With an odd total height, such as 3201, halfHeight is 1600 and the last row of the
            // result is left undrawn.
            val scaleFirst = Bitmap.createScaledBitmap(first, width, halfHeight, true)
            val scaleSecond = Bitmap.createScaledBitmap(second, width, halfHeight, true)

            // 创建一个新的空白长图
            val combined = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            // 将两张图片绘制到长图上
            val canvas = Canvas(combined)
            canvas.drawBitmap(scaleFirst, 0f, 0f, null)

            LogUtil.e("PictureUtil", "合并${logExpand ?: ""}图片: first = $scaleFirst")
            // The second image starts exactly where the first one ends, so the two halves meet
            // without overlap.
            canvas.drawBitmap(scaleSecond, 0f, halfHeight.toFloat(), null)
            LogUtil.e("PictureUtil", "合并${logExpand ?: ""}图片: second = $scaleSecond")
            combined
        }.onFailure {
            // The message carries the exception text and is both posted and logged before
            // getOrNull turns the failure into null.
            val message = "合并${logExpand ?: ""}图片失败:${it.message}"
            messageLiveData.postValue(Event(Result.failure<String>(RuntimeException(message))))
            LogUtil.e("PictureUtil", message)
        }.getOrNull()
    }
}
