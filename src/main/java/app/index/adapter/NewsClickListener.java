/*
 * Turns a click on a news row into an onNewsClick call with the NewsSubject bound to that row.
 */
package app.index.adapter;

import android.view.View;

import com.app.library.remote.data.model.bean.NewsSubject;

/**
 * 发现Adapter：点击监听
 */
public final class NewsClickListener implements View.OnClickListener {
    public final NewsAdapter adapter;
    public final NewsSubject subject;

    public NewsClickListener(NewsAdapter newsAdapter, NewsSubject newsSubject) {
        adapter = newsAdapter;
        subject = newsSubject;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so setting it after binding still takes effect;
        // clicks are dropped while it is null.
        NewsAdapter.OnNewsClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onNewsClick(subject);
        }
    }
}
