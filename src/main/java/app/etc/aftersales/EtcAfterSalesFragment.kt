/*
 * Shows the after-sales screen: a two-column grid of five feature tiles whose taps go to
 * AfterSaleItemClickListener, a throttled link handled by RecordListClickHandler, and a record
 * panel filled from the view model. A list event shows the record with the largest applyTime, and
 * an error event hides the panel. updateRecordView reaches its views through the nullable view, so
 * calls made before onViewCreated or after the view is destroyed change nothing.
 */
package app.etc.aftersales

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.HintFragment
import app.feature.viewmodel.EtcAfterSalesViewModel
import app.home.service.provideViewModelFactory
import app.index.adapter.FeaturesAdapter
import app.util.CommonUtils
import com.app.features.index.bean.IndexFeaturesDataBean
import com.app.library.remote.data.model.bean.AfterSaleRecord
import com.app.library.tools.components.utils.EventObserver
import com.privevia.nmairrecharge.R
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks

class EtcAfterSalesFragment : HintFragment() {

    /**
     * The view model is created lazily from provideViewModelFactory and scoped to this fragment.
     */
    private val viewModel by viewModels<EtcAfterSalesViewModel> { provideViewModelFactory() }

    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * When isArrowShow is true and data is null, the panel still shows but with blank texts. When
     * it is false, the panel is hidden and data is ignored.
     */
    fun updateRecordView(isArrowShow: Boolean, data: AfterSaleRecord?) {
        if (isArrowShow) {
            view?.findViewById<ConstraintLayout>(R.id.cl_after_sales_record)?.visibility = View.VISIBLE
            view?.findViewById<AppCompatTextView>(R.id.tv_after_sales_time)?.text = data?.applyTime ?: ""
            // Only businessType values 1 to 7 have labels; null or any other value leaves the
            // label blank.
            view?.findViewById<AppCompatTextView>(R.id.tv_after_sales_type)?.text = when (data?.businessType) {
                1 -> getString(R.string.change_card)
                2 -> getString(R.string.business_type_2)
                3 -> getString(R.string.business_type_3)
                4 -> getString(R.string.business_type_4)
                5 -> getString(R.string.business_type_5)
                6 -> getString(R.string.business_type_6)
                7 -> getString(R.string.business_type_7)
                else -> ""
            }
            view?.findViewById<AppCompatTextView>(R.id.tv_status_des)?.text = data?.statusDesc ?: ""
        } else {
            view?.findViewById<ConstraintLayout>(R.id.cl_after_sales_record)?.visibility = View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // sortedWith returns a new sorted list, and index 0 is the record with the largest
        // applyTime. The isEmpty check avoids an index error on an empty list. If isSuccess()
        // returns null, the panel is not touched.
        viewModel.afterSalesList.observe(viewLifecycleOwner, EventObserver { it.isSuccess()?.let { dataList ->
            updateRecordView(true, if(dataList.isEmpty()) null else dataList.sortedWith(AfterSaleRecordComparator())[0])
        } })
        viewModel.afterSalesError.observe(viewLifecycleOwner, EventObserver { updateRecordView(false, null) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_etc_after_sales, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With two columns, the five tiles fill rows of 2, 2 and 1.
        view.findViewById<RecyclerView>(R.id.rl_etc_after_sales)?.layoutManager = GridLayoutManager(requireContext(), 2)
        val dataList: ArrayList<IndexFeaturesDataBean> = ArrayList()

        // 售后页面Item
        dataList.add(0, IndexFeaturesDataBean(R.mipmap.icon_all_kobugs, getString(R.string.etc_after_sales_kobugs), 0))
        // Each index equals the list's current size, so every add appends. The third argument is
        // the type that AfterSaleItemClickListener switches on.
        dataList.add(1, IndexFeaturesDataBean(R.mipmap.icon_all_kobujg, getString(R.string.etc_after_sales_kobujg), 1))
        dataList.add(2, IndexFeaturesDataBean(R.mipmap.icon_all_kobugh, getString(R.string.etc_after_sales_kobugh), 2))
        dataList.add(3, IndexFeaturesDataBean(R.mipmap.icon_all_kobuxq, getString(R.string.etc_after_sales_kobuxq), 3))
        dataList.add(4, IndexFeaturesDataBean(R.mipmap.icon_all_kobuzx, getString(R.string.etc_after_sales_kobuzx), 4))

        val adapter = FeaturesAdapter(requireContext(), 5, dataList)
        adapter.listener = AfterSaleItemClickListener(this)
        view.findViewById<RecyclerView>(R.id.rl_etc_after_sales)?.adapter = adapter

        // throttleFirst lets the first tap through and drops further taps within one second, so
        // one burst of taps opens the record list once. The subscription is handed to
        // addDisposable.
        view.findViewById<AppCompatTextView>(R.id.tv_get_more).apply {
            addDisposable(this.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(RecordListClickHandler(this@EtcAfterSalesFragment)))
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
