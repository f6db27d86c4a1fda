/*
 * Applies one page of traffic info to NewestInfoFragment as a function object. It clears or
 * extends the fragment's trafficInfoList, recomputes hasMore, resubmits the list to the adapter,
 * sets the empty state and shows the top road news as HTML. The response's own pageNum decides
 * between replacing and appending, not the fragment's loadType. Views are found through
 * requireView, so it must only run while the fragment's view exists.
 */
package app.features.info.fragment

import android.text.Html
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.app.library.remote.data.model.bean.TrafficInfoNew
import com.privevia.nmairrecharge.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class TrafficInfoObserver(private val fragment: NewestInfoFragment) : ((TrafficInfoNew) -> Unit) {
    override fun invoke(trafficInfo: TrafficInfoNew) {
        Log.e(fragment.TAG, "setObserve: ")
        fragment.apply {
            // These are set again after the rows are added, based on how many there are.
            requireView().findViewById<RecyclerView>(R.id.rl_view).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tv_no_message).visibility = View.GONE

            trafficInfoAdapter.let {
                // A first page (refresh or search) empties the list and shows it empty before
                // appending. A later page only appends.
                if (trafficInfo.page.pageNum == 1) {
                    trafficInfoList.clear()
                    it.differ.submitList(trafficInfoList)
                    it.notifyDataSetChanged()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                } else {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(true)
                }
                trafficInfoList.addAll(trafficInfo.record)
                // The rows now listed against the server total: 30 of 35 keeps hasMore true.
                hasMore = trafficInfoList.size < trafficInfo.page.totalCount
                it.differ.submitList(trafficInfoList)
                it.notifyDataSetChanged()

                // A first page with no records shows the empty message even though no error came
                // back.
                if (trafficInfoList.size == 0) {
                    requireView().findViewById<RecyclerView>(R.id.rl_view).visibility = View.GONE
                    requireView().findViewById<AppCompatTextView>(R.id.tv_no_message).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<RecyclerView>(R.id.rl_view).visibility = View.VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.tv_no_message).visibility = View.GONE
                }

                // The text view is only updated when news is present, so a null leaves the earlier
                // text showing.
                topRoadNews = trafficInfo.topRoadNews
                if (topRoadNews != null) {
                    requireView().findViewById<TextView>(R.id.tv_top_news).text =
                        Html.fromHtml(trafficInfo.topRoadNews?.content)
                }
            }
        }
    }
}
