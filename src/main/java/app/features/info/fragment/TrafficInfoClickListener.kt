/*
 * Stores the tapped traffic subject and the fragment's top road news, then starts the detail
 * screen by an action string limited to this app.
 */
package app.features.info.fragment

import android.content.Intent
import app.index.adapter.TrafficInfoAdapter
import app.preference.MmkvPreference
import com.app.library.remote.data.model.bean.TrafficInfoSubject

class TrafficInfoClickListener(
    private val fragment: NewestInfoFragment
) :
    TrafficInfoAdapter.OnSubjectClickListener {
    override fun onSubjectClick(subject: TrafficInfoSubject?) {
        // Both values are written before the launch, under the keys news_info and top_news, in the
        // store from MmkvPreference.getExitClearStore().
        MmkvPreference.getExitClearStore().putObject("news_info", subject)
        MmkvPreference.getExitClearStore().putObject("top_news", fragment.topRoadNews)
        // setPackage limits resolution of the implicit action to this app's own activities.
        fragment.startActivity(Intent("com.app.features.newinfodetail").setPackage(fragment.requireContext().packageName))
    }
}
