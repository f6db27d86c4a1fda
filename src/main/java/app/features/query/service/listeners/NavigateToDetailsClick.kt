/*
 * Opens the outlet details screen for the clicked list item through the navigation graph.
 */
package app.features.query.service.listeners

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.app.features.query.service.OutletsQueryFragment
import com.app.library.remote.data.model.bean.Npoint
import com.privevia.nmairrecharge.R

class NavigateToDetailsClick(private val parent: OutletsQueryFragment.OutletsAdapter, private val npoint: Npoint) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val bundle = Bundle().apply {
            // The details screen must read the outlet back under this same "nPoint" key.
            putSerializable("nPoint", npoint)
        }
        parent.fragment.findNavController().navigate(
            R.id.outletsQueryFragment_to_outletsQueryDetailsFragment,
            bundle
        )
    }
}
