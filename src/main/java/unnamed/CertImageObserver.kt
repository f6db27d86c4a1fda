/*
 * Observes an ID card image path and loads it with Glide into the front or back image view of the
 * input fragment, falling back to a bundled placeholder when the path is null or empty.
 */
package unnamed

import androidx.lifecycle.Observer
import com.app.features.etc.handling.UserInfoInputFragment
import com.app.features.webview.R
import com.bumptech.glide.Glide

/**
 * Shows the front (kind 0) or back (kind 1) ID card image, or its placeholder when no path is set.
 */
class CertImageObserver(private val kind: Int, private val fragment: Any) :
    Observer<String> {
    /**
     * Called when the data is changed.
     * @param t  The new data
     */
    override fun onChanged(t: String?) {
        // Only kind 0 targets the front view; any other kind is treated as the back side.
        if (kind == 0) {
            // 认证照片
            if (t.isNullOrEmpty()) {
                // fragment must be a UserInfoInputFragment attached to a context, otherwise the
                // cast or requireContext throws.
                Glide.with(
                    (fragment as UserInfoInputFragment).requireContext()
                ).load(R.mipmap.img_certification_user)
                    .into((fragment as UserInfoInputFragment).viewBinding.identityCardFont)
            } else {
                // The non-empty string is handed to Glide as the image source.
                Glide.with(
                    (fragment as UserInfoInputFragment).requireContext()
                ).load(t)
                    .into((fragment as UserInfoInputFragment).viewBinding.identityCardFont)
            }
        } else {
            // Same null-or-empty check as the front side, so an empty string also shows the
            // placeholder.
            if (t.isNullOrEmpty()) {
                // The back side uses its own placeholder image.
                Glide.with(
                    (fragment as UserInfoInputFragment).requireContext()
                ).load(R.mipmap.img_certification_national)
                    .into((fragment as UserInfoInputFragment).viewBinding.identityCardBack)
            } else {
                Glide.with(
                    (fragment as UserInfoInputFragment).requireContext()
                ).load(t)
                    .into((fragment as UserInfoInputFragment).viewBinding.identityCardBack)
            }
        }
    }

}
