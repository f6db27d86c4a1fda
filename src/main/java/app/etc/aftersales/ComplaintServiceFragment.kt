/*
 * Shows the user's three newest complaints in a pull-to-refresh list and wires two throttled
 * buttons to ComplaintNavConsumer. Once the complaint type lists arrive, the fragment requests the
 * complaint list, then flattens, sorts and trims it, fills in status and type names, and stores
 * the result as the view model's subjects, which the adapter displays. A pull reloads only the
 * complaint list, and refreshState closes the indicator as succeeded or failed.
 */
package app.etc.aftersales

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.library.remote.data.model.bean.ComplainListSubject
import com.app.library.remote.data.model.bean.ComplainTypeBean
import com.app.library.tools.components.utils.EventObserver
import com.privevia.nmairrecharge.R

import app.base.ui.HintFragment
import app.home.service.ViewUtils
import app.feature.viewmodel.ComplainViewModel
import app.index.adapter.ComplaintAdapter

import kotlinx.android.synthetic.main.fragment_complaint_service.*

import unnamed.ComplaintNavConsumer

import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks

class ComplaintServiceFragment : HintFragment() {

    /**
     * Created lazily on first access with the factory from ViewUtils.provideViewModelFactory;
     * ComplaintRefreshListener reaches it through this property.
     */
    val viewModel by viewModels<ComplainViewModel> { ViewUtils.provideViewModelFactory(this) }
    companion object {
        const val DEFAULT_INDEX=0

        /**
         * Finishes the pull-to-refresh only while one is running, so results from the initial load
         * leave the layout alone; the flag marks success or failure.
         */
        fun ComplaintServiceFragment.refreshState(pageSimpleData: Boolean) {
            if (refreshLayout?.isRefreshing == true) {
                refreshLayout?.finishRefresh(pageSimpleData)
            }
        }
    }


    /**
     * Assigned in onViewCreated, which runs before onActivityCreated, so the subjects observer
     * finds it initialized.
     */
    lateinit var complainAdapter: ComplaintAdapter


    // Fills the status and type descriptions of each subject from the complaint type lists
    fun fillDescriptions(
            list: List<ComplainListSubject>,
            complainTypeBean: ComplainTypeBean
    ): List<ComplainListSubject> {
        val complaintStatusList = complainTypeBean.complaintStatus ?: mutableListOf()
        val complaintTypeList = complainTypeBean.complaintType ?: mutableListOf()
        list.forEach {
            // Takes the first entry whose value equals the subject's status; with no match, or a
            // null status list, the description becomes an empty string.
            val matchComplaintStatus = complaintStatusList.firstOrNull { item ->
                item.value == it.status
            }
            it.statusDesc = matchComplaintStatus?.name ?: ""

            val matchComplaintType = complaintTypeList.firstOrNull { item ->
                item.value == it.complainType
            }
            it.complainTypeDesc = matchComplaintType?.name ?: ""
        }
        return list
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.complainList.observe(viewLifecycleOwner, EventObserver {
            val filterSubject = mutableListOf<ComplainListSubject>()
            it.module.forEach { moduleItem ->
                filterSubject.addAll(moduleItem.userComplaintList)
            }
            var subjects = filterSubject.sortedWith(ComplaintTimeComparator<ComplainListSubject>())

            // Keeps only the three newest: for five sorted subjects subList(0, 3) returns the
            // first three, while three or fewer pass through unchanged.
            subjects = subjects.takeIf { subjectItem ->
                subjectItem.size > 3
            }?.subList(DEFAULT_INDEX, 3) ?: subjects

            // Names are filled only if the type lists are already present; the return value is
            // dropped because fillDescriptions edits the subjects themselves.
            viewModel.complainType.value?.peekContent()?.module?.let { cItem -> fillDescriptions(subjects, cItem) }
            viewModel.setSubjects(subjects)
            viewModel.setLoading(false)
            refreshState(true)
        })

        // Loading the complaint list waits for the type lists, so the first list arrives with
        // names available for matching.
        viewModel.complainType.observe(viewLifecycleOwner, EventObserver { complainTypeBeanModule ->
            complainTypeBeanModule.module?.let { viewModel.loadComplainList() }
        })

        viewModel.error.observe(viewLifecycleOwner, EventObserver {
            refreshState(false)
        })

        viewModel.subjects.observe(viewLifecycleOwner, Observer<List<ComplainListSubject>> {
            // Submission runs as a later main-thread message on the RecyclerView rather than
            // inside the observer call.
            complainList.post { complainAdapter.submitList(it) }
        })

        viewModel.loading.observe(viewLifecycleOwner, Observer<Boolean> {
            loading.visibility = if (it) View.VISIBLE else View.GONE
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_complaint_service, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Load-more is off, and the content stays touchable during a refresh or load.
        refreshLayout?.let {
            it.setEnableLoadMore(false)
            it.setOnRefreshListener(ComplaintRefreshListener(this))
            it.setEnableAutoLoadMore(false)
            it.setDisableContentWhenRefresh(false)
            it.setDisableContentWhenLoading(false)
        }

        complainList.layoutManager = LinearLayoutManager(context)
        complainList.adapter = ComplaintAdapter().apply { complainAdapter = this }

        // throttleFirst passes the first tap and drops further taps within the next second, so a
        // double tap navigates once.
        addDisposable(
                tv_complaint_query_more.clicks()
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(
                            ComplaintNavConsumer<Unit>(
                                0, this@ComplaintServiceFragment
                            ), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()
                        )
        )

        // Same throttling as above; this button passes 1 instead of 0 to ComplaintNavConsumer.
        addDisposable(
                rl_go_to_complaint.clicks()
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(
                            ComplaintNavConsumer<Unit>(
                                1, this@ComplaintServiceFragment
                            ), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()
                        )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }
}
