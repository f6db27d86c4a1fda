/*
 * Switches the after-sales record screen between the record list and a no-records panel whenever
 * the observed flag changes, and the panel's message starts with the view model's startDate.
 */
package app.etc.aftersales.obu

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.app.features.etc.after.sales.AfterSalesRecordFragment
import com.privevia.nmairrecharge.R

class EmptyStateObserver<T>(val fragment: AfterSalesRecordFragment): Observer<T>{

    override fun onChanged(empty: T) {
        // T is cast to Boolean, so observing any other type throws ClassCastException; each ?.
        // call makes its update do nothing when the fragment has no view.
        if (empty as Boolean){
            fragment.view?.findViewById<RecyclerView>(R.id.rl_view)?.visibility = View.GONE
            fragment.view?.findViewById<ConstraintLayout>(R.id.cl_no_message)?.visibility = View.VISIBLE
            // With no start date the message is just the text with a leading space, " 暂无售后记录".
            val date = fragment.viewModel.startDate.value ?: ""
            fragment.view?.findViewById<AppCompatTextView>(R.id.tv_no_message)?.text = date + " 暂无售后记录"
        }else{
            fragment.view?.findViewById<RecyclerView>(R.id.rl_view)?.visibility = View.VISIBLE
            fragment.view?.findViewById<ConstraintLayout>(R.id.cl_no_message)?.visibility = View.GONE
        }
    }
}
