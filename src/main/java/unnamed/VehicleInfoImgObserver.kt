package unnamed

import androidx.lifecycle.Observer
import b.j.a.b_2
import com.app.features.etc.handling.VehicleInfoImgSelectFragment
import com.app.features.webview.R

/**
 * Observer for the driving-licence images: kind 0 updates the front view and kind 1 the back.
 * Other kinds throw NullPointerException.
 */
class VehicleInfoImgObserver(private val kind: Int, private val owner: VehicleInfoImgSelectFragment) : Observer<String> {

    override fun onChanged(t: String?) {
        when (kind) {
            0 -> {
                // A null or empty path shows the bundled placeholder for the front side. Any other
                // value is loaded into the same view.
                if (t.isNullOrEmpty())
                    b_2.d(owner.requireContext())
                        .f(R.mipmap.img_certification_driver1)
                        .J(owner.viewBinding.drivinglicenseFront)
                else
                    b_2.d(owner.requireContext()).b()
                        .apply {
                            // load the image from the given path
                            F = t
                            I = true
                        }
                        .J(owner.viewBinding.drivinglicenseFront)
            }
            1 -> {
                // Same rule for the back side, with its own placeholder.
                if (t.isNullOrEmpty())
                    b_2.d(owner.requireContext())
                        .f(R.mipmap.img_certification_driver2)
                        .J(owner.viewBinding.drivinglicenseBack)
                else b_2.d(owner.requireContext()).b()
                    .apply {
                        // load the image from the given path
                        F = t
                        I = true
                    }
                    .J(owner.viewBinding.drivinglicenseBack)
            }
            else -> throw NullPointerException()
        }
    }
}
