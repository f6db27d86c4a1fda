package com.app.features.mine.operation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.bind.viewmodel.EtcCardListViewModel
import app.account.bind.viewmodel.ViewModelFactory
import app.attrs.ApiRepository
import app.base.ui.HintFragment
import app.features.mine.operation.handlers.CardListLoadHandler
import app.features.mine.operation.handlers.CardUnbindResultHandler
import app.features.mine.operation.handlers.EtcBindingOpenAction
import com.app.library.tools.components.utils.EventObserver
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import com.privevia.nmairrecharge.R
import java.util.concurrent.TimeUnit

/**
 * 我的ETC卡: the bound cards (long press unbinds, "查询" opens the card's orders) and a bind-card button.
 */
class EtcCardListFragment : HintFragment(R.layout.fragment_etc_card_list) {

    val viewModel: EtcCardListViewModel by viewModels { ViewModelFactory(requireContext(), ApiRepository.getInstance()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rl_card_list).layoutManager = LinearLayoutManager(requireContext())
        viewModel.cardList.observe(viewLifecycleOwner, EventObserver(CardListLoadHandler(this)))
        viewModel.unbindResult.observe(viewLifecycleOwner, EventObserver(CardUnbindResultHandler(this)))
        addDisposable(view.findViewById<MaterialButton>(R.id.btn_bind_card).clicks()
            .throttleFirst(1, TimeUnit.SECONDS).subscribe(EtcBindingOpenAction<Unit>(this)))
        viewModel.loadCardList()
    }

    override fun onResume() {
        super.onResume()
        viewModelActivity.setTitle(getString(R.string.tv_etc_card_list))
    }
}
