/*
 * Turns a click on the view it is set on into the hosting activity's back-press handling.
 */
package app.etc.handling.listeners

import android.view.View
import com.app.features.etc.handling.UserInfoImgSelectFragment

class UserInfoBackClickListener(
    private val fragment: UserInfoImgSelectFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.requireActivity().onBackPressed()
    }
}
