/*
 * Resolves every view of the trip card into an ItemTripBinding once, when the holder is
 * constructed. bindViews tries the ids in a fixed order, with each lookup nested inside the
 * success of the previous one, and stores the id being tried in i before each findViewById. The
 * first null leaves the nesting and throws a NullPointerException carrying that id's resource
 * name. If all ten views exist, the root is cast to LinearLayout and the binding is returned.
 */
package app.invoice.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.invoice.databinding.ItemTripBinding
import com.privevia.nmairrecharge.R

class TripViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The binding is built in the constructor, so a layout lacking a required view fails in
     * onCreateViewHolder before any bind.
     */
    val viewBinding: ItemTripBinding = bindViews(itemView)

    companion object {
        fun bindViews(itemView: View): ItemTripBinding {


            // Starting i at the first id means an absent enstation is reported by name. Each later
            // assignment moves the reported name forward to the view being tried.
            var i = R.id.enstation
            val enstation: TextView? = itemView.findViewById(R.id.enstation)
            if (enstation != null) {
                i = R.id.exstation
                val exstation: TextView? = itemView.findViewById(R.id.exstation)
                if (exstation != null) {
                    i = R.id.fee
                    val fee: TextView? = itemView.findViewById(R.id.fee)
                    if (fee != null) {
                        i = R.id.invoice_num
                        val invoiceNum: TextView? = itemView.findViewById(R.id.invoice_num)
                        if (invoiceNum != null) {
                            i = R.id.ll_detail_one
                            // ll_detail_one is the one lookup typed as LinearLayout; every other
                            // view here is a plain TextView.
                            val llDetailOne: LinearLayout? = itemView.findViewById(R.id.ll_detail_one)
                            if (llDetailOne != null) {
                                i = R.id.pay_orderno
                                val payOrderno: TextView? = itemView.findViewById(R.id.pay_orderno)
                                if (payOrderno != null) {
                                    i = R.id.pay_type
                                    val payType: TextView? = itemView.findViewById(R.id.pay_type)
                                    if (payType != null) {
                                        i = R.id.platenum
                                        val platenum: TextView? = itemView.findViewById(R.id.platenum)
                                        if (platenum != null) {
                                            i = R.id.tv_position
                                            val tvPosition: TextView? = itemView.findViewById(R.id.tv_position)
                                            if (tvPosition != null) {
                                                i = R.id.vehtype
                                                val vehtype: TextView? = itemView.findViewById(R.id.vehtype)
                                                if (vehtype != null) {
                                                    // itemView must be a LinearLayout. This cast comes
                                                    // after all the lookups, so a wrong root type throws
                                                    // ClassCastException only once every view was found.
                                                    // The arguments follow the constructor's order, and
                                                    // nine of them share the TextView type, so a swap
                                                    // would still compile.
                                                    return ItemTripBinding(
                                                        itemView as LinearLayout,
                                                        enstation,
                                                        exstation,
                                                        fee,
                                                        invoiceNum,
                                                        llDetailOne,
                                                        payOrderno,
                                                        payType,
                                                        platenum,
                                                        tvPosition,
                                                        vehtype
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This is reached only after a failed lookup. getResourceName gives i in the
            // package:id/entry form, so the message names the view to restore in item_trip.
            val missingId = itemView.resources.getResourceName(i)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
