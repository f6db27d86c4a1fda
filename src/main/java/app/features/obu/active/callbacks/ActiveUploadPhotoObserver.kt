/*
 * Shows the photo whose file path comes through a LiveData on the activation upload screen, by
 * decoding each new path into a bitmap for the preview.
 */
package app.features.obu.active.callbacks

import android.graphics.BitmapFactory
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import com.app.features.obu.active.ObuActiveUploadPhotoFragment
import com.privevia.nmairrecharge.R

/**
 * OBU 激活上传照片路径观察者回调
 *
 * 职责：
 * 响应 ViewModel 中图片路径的变化，将选中的照片显示到 ImageView 中
 * 通过 Bitmap 解码将文件路径转换为可显示的图片数据
 */
class ActiveUploadPhotoObserver(
    private val fragment: ObuActiveUploadPhotoFragment
) : Observer<String?> {
    /**
     * Nothing happens if the fragment has no view or the image view is missing. A path that cannot
     * be decoded makes decodeFile return null, which clears the image.
     */
    override fun onChanged(fileUri: String?) {
        fragment.view?.findViewById<AppCompatImageView?>(R.id.iv_select_photo)
            ?.setImageBitmap(BitmapFactory.decodeFile(fileUri))
    }
}
