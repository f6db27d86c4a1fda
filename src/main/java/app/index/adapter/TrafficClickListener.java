/*
 * Turns a click on a traffic information item into an onSubjectClick call on TrafficInfoAdapter's
 * listener, passing the TrafficInfoSubject given at construction.
 */
package app.index.adapter;

import android.view.View;

import com.app.library.remote.data.model.bean.TrafficInfoSubject;

/**
 * 高速信息 adapter：点击监听
 */
public class TrafficClickListener implements View.OnClickListener {
    public final TrafficInfoAdapter adapter;
    public final TrafficInfoSubject subject;

    public TrafficClickListener(TrafficInfoAdapter trafficAdapter, TrafficInfoSubject trafficSubject) {
        adapter = trafficAdapter;
        subject = trafficSubject;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so the adapter's current listener is used; when it is null the click
        // is ignored.
        TrafficInfoAdapter.OnSubjectClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onSubjectClick(subject);
        }
    }
}
