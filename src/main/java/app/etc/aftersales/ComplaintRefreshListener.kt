/*
 * Pull-to-refresh callback that makes the fragment's view model reload the complaint list, leaving
 * the type lists untouched.
 */
package app.etc.aftersales

import com.scwang.smart.refresh.layout.api.RefreshLayout

class ComplaintRefreshListener(private val fragment: ComplaintServiceFragment) : com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    override fun onRefresh(layout: RefreshLayout) {
        fragment.viewModel.loadComplainList()
    }
}
