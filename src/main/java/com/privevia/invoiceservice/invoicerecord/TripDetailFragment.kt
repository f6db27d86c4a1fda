/*
 * Shows the trips inside one invoice order. It reads an InvoiceOrder parcel from the fragment
 * arguments under EXTRA_DATA, shows its trade count, and lists its tradeInfoList through a
 * TripAdapter in a vertical RecyclerView. The base fragment calls initArguments, which styles the
 * toolbar, status bar and navigation bar, and initView, which fills the list.
 */
package com.privevia.invoiceservice.invoicerecord

import app.hintdialog.setFullScreenToolBarAndStatusBar
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.features.base.base.BaseArchitectureFragment
import com.app.library.remote.data.model.bean.InvoiceOrder
import com.google.android.material.appbar.AppBarLayout
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import app.invoice.adapter.TripAdapter
import com.privevia.invoiceservice.databinding.FragmentTripDetailBinding
import com.privevia.nmairrecharge.R

/**
 *
 * 行程详情
 *
 */
class TripDetailFragment :
    BaseArchitectureFragment(R.layout.fragment_trip_detail) {

    companion object {
        /**
         * Arguments key for the InvoiceOrder. If it is absent, the string template prints the
         * count as "null" and submitList receives null.
         */
        const val EXTRA_DATA = "extra_data"
    }

    private val viewBinding by FragmentViewBindingDelegate(FragmentTripDetailBinding::bind)
    private var adapter: TripAdapter? = null

    override fun initArguments() {
        // requireView() throws unless the view already exists, so this must run after view
        // creation; a missing abl_layout is skipped.
        requireView().findViewById<AppBarLayout>(com.app.features.webview.R.id.abl_layout)?.setBackgroundColor(Color.TRANSPARENT)
        setFullScreenToolBarAndStatusBar(
            getString(R.string.trip_detail),
            com.app.features.webview.R.color.color_3c93ff,
        )
        requireActivity().window.apply {
            // This changes the host activity's window, so the white navigation bar is not limited
            // to this fragment.
            this.navigationBarColor = Color.WHITE
        }
    }

    override fun initView() {
        viewBinding.run {
            total.text = "包含 ${(arguments?.getParcelable<InvoiceOrder>(EXTRA_DATA))?.tradeCount} 个行程"
            detaillist.layoutManager = LinearLayoutManager(requireContext())
            adapter = TripAdapter().apply {
                submitList((arguments?.getParcelable<InvoiceOrder>(EXTRA_DATA))?.tradeInfoList)
                notifyDataSetChanged()
            }
            detaillist.adapter = adapter
        }
    }

    override fun initListeners() {
    }

    override fun initObservers() {
    }

    override fun initLiveData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
