/*
 * Click handler created for each traffic detail row, holding that row's adapter and
 * TrafficInfoSubject. A click checks only that the adapter is non-null and throws
 * NullPointerException if it is null.
 */
package app.index.adapter;

import android.view.View;

import com.app.library.remote.data.model.bean.TrafficInfoSubject;

import java.util.Objects;

public class SubjectClickListener implements View.OnClickListener {

    public final TrafficInfoSubject subject;
    public final TrafficDetailAdapter adapter;

    public SubjectClickListener(TrafficDetailAdapter adapter, TrafficInfoSubject subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        Objects.requireNonNull(adapter);
    }
}
