/*
 * Shows a blacklist query screen with a pull-to-refresh list and a count of the cards parsed from
 * the shared account view model. Buttons, refresh and list clicks go to listener objects that each
 * receive this fragment. The fragment-scoped BlackListViewModel supplies status, list data and
 * result events. The activity-scoped SelectCardAccountViewModel supplies the card JSON and card
 * selection events. Views and the adapter are set up in onViewCreated, and the LiveData observers
 * are attached later in onActivityCreated against viewLifecycleOwner, so they detach when the view
 * is destroyed.
 */
package com.app.features.query.service

import com.privevia.nmairrecharge.R
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.selectcard.SelectCardAccountViewModel
import app.base.ui.HintFragment
import app.blacklist.adapter.BlackListAdapter
import com.app.features.query.service.databinding.FragmentBlackListQueryBinding
import com.app.features.query.service.factory.provideViewModelFactory
import app.blacklist.query.BlackListViewModel
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.tools.components.utils.EventObserver
import app.json.JsonUtils
import app.features.query.service.listeners.*
import com.google.gson.reflect.TypeToken
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import unnamed.BlackListClickListener

class BlackListQueryFragment : HintFragment() {
    val viewBinding: FragmentBlackListQueryBinding by FragmentViewBindingDelegate(FragmentBlackListQueryBinding::bind)

    /**
     * Nullable because it is created only in onViewCreated, and the list view holds the same
     * instance.
     */
    var adapter: BlackListAdapter? = null

    /**
     * 黑名单的viewModel
     */
    val queryViewModel by viewModels<BlackListViewModel> { provideViewModelFactory(this) }

    /**
     * activityViewModels scopes this to the host activity, so the card JSON and selection events
     * are shared with other fragments of that activity.
     */
    val serviceViewModel by activityViewModels<SelectCardAccountViewModel> {
        provideViewModelFactory(this)
    }

    /**
     * 卡信息列表
     */
    fun loadCardBindList(): List<CardBindBean> {
        val cardInfoListJson = serviceViewModel.cardListJson
        // runCatching absorbs any parse exception, and a null result falls through to emptyList,
        // so malformed or missing JSON counts as zero cards.
        return runCatching {
            JsonUtils.fromJson<List<CardBindBean>>(cardInfoListJson,
                object : TypeToken<List<CardBindBean>>() {}.type)
        }.getOrNull() ?: emptyList()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        queryViewModel.statusLive.observe(viewLifecycleOwner, BlackListStateObserver<Any>(this))
        queryViewModel.blackListLive.observe(viewLifecycleOwner, BlackListAdapterObserver<Any>(this))
        // Selection events come from the activity-scoped model, so a card chosen elsewhere in the
        // activity reaches this screen's retry handler.
        serviceViewModel.selectEventLive.observe(
            viewLifecycleOwner,
            EventObserver(BlackListRetryHandler(this))
        )
        queryViewModel.resultEventsLive.observe(
            viewLifecycleOwner,
            EventObserver(BlackListLoadErrorHandler(this))
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated by its id, and viewBinding binds to this returned view through
        // its delegate.
        return inflater.inflate(R.layout.fragment_black_list_query, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the title is set again when the user comes back to this
        // screen.
        viewModelActivity.setTitle(
            getString(
                R.string.index_business_state_query
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.materialHeader.apply {
            setColorSchemeColors(
                ContextCompat.getColor(
                    requireContext(),
                    com.app.features.webview.R.color.color_4565fa
                )
            )
        }
        // Refresh stays on: SmartRefreshLayout 2 ignores autoRefresh() while refresh is off, and
        // this screen loads only through autoRefresh() (after a card selection).
        viewBinding.refreshLayout.setEnableRefresh(true)
        viewBinding.refreshLayout.setOnRefreshListener(BlackListRefreshListener(this))
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setEnableOverScrollBounce(false)
        viewBinding.refreshLayout.setEnableOverScrollDrag(false)
        viewBinding.listView.layoutManager = LinearLayoutManager(requireContext())
        adapter = BlackListAdapter()
        viewBinding.listView.adapter = adapter

        // The count is read once, when the view is created. For example, JSON with 3 entries shows
        // "共3张" and unparsable JSON shows "共0张".
        val size = loadCardBindList().size
        viewBinding.cardNoNum.text = "共$size"+"张"

        // The integer tells the shared listener class which button fired: 0 for bindcardBtn and 1
        // for reselectBtn.
        viewBinding.bindcardBtn.setOnClickListener(BlackListClickListener(0, this))
        viewBinding.reselectBtn.setOnClickListener(BlackListClickListener(1, this))

        // The ?. is needed because the field is nullable, even though it was assigned above. Item
        // clicks arrive as events and go to BlackListItemClick.
        adapter?.clickEvent?.observe(
            viewLifecycleOwner,
            EventObserver(
                BlackListItemClick(
                    this
                )
            )
        )

    }
}
