package app.toll.client.ui.main.binding

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of item_tollstation, as TollstationViewHolder passes them. */
class ItemTollstationBinding(private val rootView: ConstraintLayout, @JvmField val stationName: AppCompatTextView) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/** Views of item_tollstation_detail, as TollstationDetailViewHolder passes them. */
class ItemTollstationDetailBinding(
    private val rootView: ConstraintLayout,
    @JvmField val circleIcon: FrameLayout,
    @JvmField val tollstationName: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
