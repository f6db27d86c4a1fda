/*
 * Loads a driving licence picture into an image view of a VehicleInfoInputFragment each time the
 * observed value changes, through Glide with the fragment's context. switchingField picks the
 * target view, and any value other than 0 or 1 throws NullPointerException. The value is cast to
 * String? and used as the path, while null or empty loads a bundled mipmap instead.
 */
package unnamed

import androidx.lifecycle.Observer
import com.app.features.etc.handling.VehicleInfoInputFragment
import com.app.features.webview.R
import com.bumptech.glide.Glide

/**
 * Shows the driving licence images of [VehicleInfoInputFragment]; [switchingField] 0 is the front, 1 the back.
 * An empty path shows the placeholder image.
 */
public class DrivingLicenseImageObserver<T>(
    @JvmField public val switchingField: Int,
    @JvmField public val target: Any?
) : Observer<T> {
    public override fun onChanged(value: T) {
        if (this.switchingField != 0) {
            // This check runs before the value is read, so an invalid index fails even when the
            // value is empty.
            if (switchingField != 1) throw NullPointerException()
            // A non-null value that is not a String throws ClassCastException here.
            val str = value as String?
            if (str == null || str.length == 0) {
                val request = Glide.with((target as VehicleInfoInputFragment).requireContext())
                    .load(R.mipmap.img_certification_driver2)
                val fragment = (target as VehicleInfoInputFragment)
                request.into(fragment.viewBinding.drivingLicenseBack)
            } else {
                Glide.with((target as VehicleInfoInputFragment).requireContext()).load(str)
                    .into((target as VehicleInfoInputFragment).viewBinding.drivingLicenseBack)
            }
            // Returning keeps the front-image code below from also running for the back case.
            return
        }
        val str = value as String?
        if (str == null || str.length == 0) {
            val request = Glide.with((target as VehicleInfoInputFragment).requireContext())
                .load(R.mipmap.img_certification_driver1)
            val fragment = (target as VehicleInfoInputFragment)
            request.into(fragment.viewBinding.drivingLicenseFont)
        } else {
            Glide.with((target as VehicleInfoInputFragment).requireContext()).load(str)
                .into((target as VehicleInfoInputFragment).viewBinding.drivingLicenseFont)
        }
    }
}
