/*
 * Observes image-path LiveData for the driving-licence photo screen: kind 0 drives the front image
 * view and kind 1 drives the back. A null or empty path shows the bundled placeholder image. Any
 * other string is loaded by Glide as a bitmap into the same view.
 */
package unnamed

import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.app.features.etc.handling.VehicleInfoImgSelectFragment
import com.app.features.webview.R

class VehicleInfoImgObserver(private val kind: Int, private val owner: VehicleInfoImgSelectFragment) : Observer<String> {

    override fun onChanged(t: String?) {
        when (kind) {
            0 -> {
                // Both branches load into the same view, so clearing the path replaces a shown
                // photo with the placeholder.
                if (t.isNullOrEmpty())
                    Glide.with(owner.requireContext())
                        .load(R.mipmap.img_certification_driver1)
                        .into(owner.viewBinding.drivinglicenseFront)
                else
                    Glide.with(owner.requireContext()).asBitmap()
                        .apply {
                            // load the image from the given path
                            load(t)
                        }
                        .into(owner.viewBinding.drivinglicenseFront)
            }
            1 -> {
                // This branch mirrors kind 0 but uses the back placeholder and the back view.
                if (t.isNullOrEmpty())
                    Glide.with(owner.requireContext())
                        .load(R.mipmap.img_certification_driver2)
                        .into(owner.viewBinding.drivinglicenseBack)
                else Glide.with(owner.requireContext()).asBitmap()
                    .apply {
                        // load the image from the given path
                        load(t)
                    }
                    .into(owner.viewBinding.drivinglicenseBack)
            }
            else -> throw NullPointerException()
        }
    }
}
