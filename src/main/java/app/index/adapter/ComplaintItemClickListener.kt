/*
 * Opens the detail page of a tapped complaint. The row's context must be a BaseActivity, which
 * then starts an in-app URL intent for the hosted detail page, titled with the progress string.
 */
package app.index.adapter

import android.view.View
import app.base.ui.BaseActivity
import app.api.ApiConstants
import app.webview.intent.createUrlIntent
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.ComplainListSubject

class ComplaintItemClickListener(
    private val holder: ComplaintViewHolder,
    private val subject: ComplainListSubject
) : View.OnClickListener {

    override fun onClick(v: View?) {
        (holder.itemView.context as? BaseActivity)?.apply {
            // The query string gets the complaint number, then token, clientKey and srcUser read
            // from ApiConstants at tap time, so it carries their values at that moment.
            toStartNewAtcityThisNoFinish(
                createUrlIntent(
                    this,
                    StringBuilder("https://h5.service.example:8443/h5/compH5/web/complaint/complaintDetail.html?complaintsOrderNo=")
                        .append(subject.complaintNo).append("&token=").append(ApiConstants.token)
                        .append("&clientKey=").append(ApiConstants.clientKey)
                        .append("&srcUser=").append(ApiConstants.srcUser).toString(),
                    getString(R.string.index_complain_progress)
                )
            )
        }
    }
}
