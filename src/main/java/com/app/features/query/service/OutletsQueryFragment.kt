/*
 * Lets the user search outlets by name and lists the matches, each row offering navigation, phone
 * and details actions. onActivityCreated runs after onViewCreated has set the list's layout
 * manager. It wires the back, clear and show-more buttons, the search field listeners and two
 * view-model LiveData streams, then requests a load with an empty name. Results go to
 * OutletsResultHandler and errors to OutletsQueryErrorHandler. setAdapterData builds a fresh
 * adapter on every call. onResume redraws searchResults when it is non-empty, and onPause hides
 * the keyboard.
 */
package com.app.features.query.service

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.HintFragment
import app.base.ui.KeyValueCommand
import app.blacklist.query.OutletsQueryViewModel
import app.features.query.service.listeners.NavigateToDetailsClick
import app.features.query.service.listeners.OutletsQueryErrorHandler
import app.features.query.service.listeners.OutletsResultHandler
import app.features.query.service.listeners.SearchEditorActionListener
import app.features.query.service.listeners.SearchTextWatcher
import app.features.query.service.listeners.factory.InjectorUtils
import com.jakewharton.rxbinding3.view.clicks
import com.app.library.remote.data.model.bean.Npoint
import com.app.library.tools.components.utils.AdapterHelper
import com.app.library.tools.components.utils.Event
import com.app.library.tools.components.utils.EventObserver
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R
import com.utility.view.setSafeOnClickListener
import java.util.concurrent.TimeUnit
import io.reactivex.internal.functions.Functions
import kotlinx.coroutines.launch
import unnamed.OutletsItemClickConsumer
import unnamed.OutletsQueryConsumer

class OutletsQueryFragment : HintFragment() {
    private val logTag = "OutletsQueryFragment"
    private var inputMethodManager: InputMethodManager? = null
    private var windowToken: IBinder? = null
    var selectedIndex = 0
    var searchKey = ""
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_outlets_fragment, container, false
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.rl_search_result)
            .layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // Sends View.GONE ("8") under "setToolBarVisibility", the opposite value to the details
        // screen, which sends View.VISIBLE.
        viewModelActivity.events.value = Event(
            KeyValueCommand(
                "setToolBarVisibility", View.GONE.toString()
            )
        )
        viewModelActivity.setToolbarWhite()

        // Only a non-empty searchResults restores the result panel, with show-more hidden. The
        // list is set first with an empty list and then with searchResults, so the final adapter
        // holds a copy of the current results.
        if (searchResults.size > 0) {
            requireView().findViewById<LinearLayout>(R.id.cl_search_result).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tv_show_more_result).visibility =
                View.GONE
            requireView().findViewById<RecyclerView>(
                R.id.rl_search_result
            ).visibility = View.VISIBLE
            setAdapterData(ArrayList())
            setAdapterData(searchResults)
        }
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    /**
     * Hides the soft keyboard for the focused view. It does nothing if the activity has no focused
     * view or no input method service.
     */
    fun hideKeyboard() {
        if (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) != null) {
            if (requireActivity().currentFocus?.windowToken != null) {
                windowToken = requireActivity().currentFocus?.windowToken
                inputMethodManager =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The coroutine uses these locals, so it acts on the manager and token captured
                // now even if the fields are reassigned before it runs.
                val manager = inputMethodManager
                val token = windowToken
                // viewModelScope runs on the main dispatcher and is cancelled only when the view
                // model is cleared, so the call can still run after this fragment pauses.
                viewModel.viewModelScope.launch {
                    manager?.let {
                        token?.let { it1 ->
                            it.hideSoftInputFromWindow(it1, 0)
                        }
                    }
                }
            }

        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each button gets its own OutletsQueryConsumer, distinguished by its first argument (0
        // back, 1 clear, 2 show more). Each is throttled to one click per second.
        addDisposable(
            requireView().findViewById<AppCompatImageView>(R.id.iv_back)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(
                    OutletsQueryConsumer(0, this),
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )
        addDisposable(
            requireView().findViewById<AppCompatImageView>(R.id.iv_clear_text)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(OutletsQueryConsumer(1, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
        addDisposable(
            requireView().findViewById<AppCompatTextView>(R.id.tv_show_more_result)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(OutletsQueryConsumer(2, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
        requireView().findViewById<AppCompatEditText>(R.id.ed_search)
            .setOnEditorActionListener(
                SearchEditorActionListener(this)
            )
        requireView().findViewById<AppCompatEditText>(R.id.ed_search).addTextChangedListener(
            SearchTextWatcher(this)
        )
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a rebuilt view does not keep handlers from the old one.
        viewModel.listResultLive.observe(viewLifecycleOwner,
            EventObserver(OutletsResultHandler(this))
        )
        viewModel.basicResultLive.observe(viewLifecycleOwner,
            EventObserver(
                OutletsQueryErrorHandler(this)
            )
        )
        // Starts the first query with an empty name. Its answer arrives on listResultLive or
        // basicResultLive above.
        viewModel.loadNpointsByName("")


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Replaces the list's adapter instead of updating it. The adapter gets a mutable copy of
     * npoints, while convert still reads npoints itself to find the last item.
     */
    fun setAdapterData(npoints: List<Npoint>) {
        LogUtil.e(logTag, "setAdapterData: ${npoints.size}")
        requireView().findViewById<RecyclerView>(
            R.id.rl_search_result
        )
            .adapter = AdapterHelper.getAdapter(
            R.layout.item_search_result,
            object : OutletsAdapter(this) {
                override fun convert(helper: BaseViewHolder, item: Npoint) {
                    helper.setText(
                        R.id.tv_shop_name,
                        item.npointName
                    ).setText(R.id.tv_shop_address, item.address)
                    val tvNoMore = helper.getView<AppCompatTextView>(
                        R.id.tv_no_more
                    )
                    // Shows the end-of-list footer on any row whose id equals the last item's id:
                    // for ids 5, 7, 5, both rows with id 5 show it. Rows exist only for a
                    // non-empty list, so the index never drops below zero.
                    if (npoints[npoints.size - 1].id == item.id) {
                        tvNoMore.visibility = View.VISIBLE
                    } else {
                        tvNoMore.visibility = View.GONE
                    }
                    helper.getView<AppCompatTextView>(
                        R.id.tv_shop_navigation
                    ).setSafeOnClickListener(viewLifecycleOwner.lifecycleScope) {
                        // Inside the object expression, this is the adapter, not the fragment. The
                        // first argument is 0 for the navigation view and 1 for the phone view of
                        // the tapped item.
                        OutletsItemClickConsumer(0, this, item).accept(Unit)
                    }
                    helper.getView<AppCompatTextView>(
                        R.id.tv_shop_phone
                    ).setSafeOnClickListener(viewLifecycleOwner.lifecycleScope) {
                        OutletsItemClickConsumer(1, this, item).accept(Unit)
                    }

                    // A plain click listener on the whole row hands the adapter and item to
                    // NavigateToDetailsClick.
                    helper.itemView.setOnClickListener(
                        NavigateToDetailsClick(this, item)
                    )
                }
            },
            npoints.toMutableList()
        )

    }

    /**
     * Created lazily on first access, scoped to this fragment, and built by the factory from
     * InjectorUtils.
     */
    val viewModel by viewModels<OutletsQueryViewModel> {
        InjectorUtils.provideOutletsQueryViewModelFactory(this)
    }

    /**
     * onResume reads this list to redraw the results. setAdapterData copies it, so later edits
     * here do not reach an adapter already set.
     */
    val searchResults = mutableListOf<Npoint>()

    /** Binds the rows of the outlets list; the row click handlers reach the fragment through it. */
    abstract class OutletsAdapter(val fragment: OutletsQueryFragment) : AdapterHelper.ViewHolderConverter<Npoint>

    companion object {
        private const val defaultMode = 0
    }
}
