package unnamed

import androidx.lifecycle.Observer
import b.j.a.b_2
import com.app.features.etc.handling.UserInfoImgSelectFragment
import com.app.features.webview.R

class ImageLoadObserver<T>(@JvmField val mode: Int, @JvmField val target: Any) : Observer<T> {

    /**
     * Modes 0 and 1 run the same flow, for the front and the back card view. t must be a String or
     * null, otherwise ClassCastException.
     */
    override fun onChanged(t: T) {
        when (mode) {
            0 -> {
                val fontUrl = t as String?
                val f = target as UserInfoImgSelectFragment
                // A null or empty URL takes the bundled mipmap resource instead of the URL.
                if (fontUrl.isNullOrEmpty()) {
                    b_2.d(f.requireContext())
                        .f(R.mipmap.img_certification_user)
                        .J(f.getBinding().identityCardFont)
                } else {
                    val request = b_2.d(f.requireContext()).b()
                    request.F = fontUrl
                    request.I = true
                    request.J(f.getBinding().identityCardFont)
                }
            }
            1 -> {
                val backUrl = t as String?
                val f = target as UserInfoImgSelectFragment
                if (backUrl.isNullOrEmpty()) {
                    b_2.d(f.requireContext())
                        .f(R.mipmap.img_certification_national)
                        .J(f.getBinding().identityCardBack)
                } else {
                    val request = b_2.d(f.requireContext()).b()
                    request.F = backUrl
                    request.I = true
                    request.J(f.getBinding().identityCardBack)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
