/*
 * Lifecycle observer that shows an identity card image on UserInfoImgSelectFragment: mode 0 loads
 * the emitted address into the front view, and mode 1 loads it into the back view. A null or empty
 * value shows a bundled placeholder image instead. Any other mode throws NullPointerException.
 */
package unnamed

import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.app.features.etc.handling.UserInfoImgSelectFragment
import com.app.features.webview.R

class ImageLoadObserver<T>(@JvmField val mode: Int, @JvmField val target: Any) : Observer<T> {

    override fun onChanged(t: T) {
        when (mode) {
            0 -> {
                // A value that is not a String makes this cast throw ClassCastException.
                val fontUrl = t as String?
                val f = target as UserInfoImgSelectFragment
                if (fontUrl.isNullOrEmpty()) {
                    Glide.with(f.requireContext())
                        .load(R.mipmap.img_certification_user)
                        .into(f.viewBinding.identityCardFont)
                } else {
                    // asBitmap loads the address as a still bitmap, and load and into are then
                    // called on the same request builder.
                    val request = Glide.with(f.requireContext()).asBitmap()
                    request.load(fontUrl)
                    request.into(f.viewBinding.identityCardFont)
                }
            }
            1 -> {
                val backUrl = t as String?
                val f = target as UserInfoImgSelectFragment
                if (backUrl.isNullOrEmpty()) {
                    Glide.with(f.requireContext())
                        .load(R.mipmap.img_certification_national)
                        .into(f.viewBinding.identityCardBack)
                } else {
                    val request = Glide.with(f.requireContext()).asBitmap()
                    request.load(backUrl)
                    request.into(f.viewBinding.identityCardBack)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
