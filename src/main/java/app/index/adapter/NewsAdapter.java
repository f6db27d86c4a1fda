/*
 * Shows discover-page news entries with title, creation time, praise count and picture, and
 * reports which entry was clicked. submitNews hands a list to an AsyncListDiffer, which compares
 * it with the current one using NewsDiffCallback. getItemCount and onBindViewHolder both read the
 * differ's current list. Each bind attaches a NewsClickListener holding that row's NewsSubject,
 * which calls listener at click time.
 */
package app.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.app.features.webview.R;
import com.app.library.remote.data.model.bean.NewsSubject;
import com.bumptech.glide.Glide;
import app.util.CommonUtils;

import java.util.List;

/**
 * 发现页面 fragment Adapter
 */
public class NewsAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Holds the list shown. A list passed to submitList should not be changed afterwards, because
     * the differ keeps it and diffs later lists against it.
     */
    public AsyncListDiffer<NewsSubject> differ;
    public OnNewsClickListener listener;

    public NewsAdapter(Context context) {
        this.context = context;
        differ = new AsyncListDiffer<>(this, new NewsDiffCallback());
    }

    public void submitNews(@NonNull List<NewsSubject> newsItems) {
        // The differ becomes the list's holder. notifyDataSetChanged then asks RecyclerView to
        // rebind every visible row.
        differ.submitList(newsItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewsHolder newsHolder = (NewsHolder) holder;
        NewsSubject subject = differ.getCurrentList().get(position);
        newsHolder.titleView.setText( subject.getTitle());
        newsHolder.timeView.setText(subject.getCreateTime());
        // Zero praises gets icon_like_sw and the text "0"; any other count gets icon_like_sy and
        // the number, so 12 praises shows "12". Both branches set icon and text, so a recycled row
        // keeps nothing from before.
        if (subject.getPraises() == 0) {
            newsHolder.praiseView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.icon_like_sw), null, null, null);
            newsHolder.praiseView.setText("0");
        } else {
            newsHolder.praiseView.setCompoundDrawablesWithIntrinsicBounds( ContextCompat.getDrawable(context, R.mipmap.icon_like_sy), null, null, null);
            newsHolder.praiseView.setText(String.valueOf(subject.getPraises()));
        }
        // If the picture fails to load, img_nopicture is shown.
        Glide.with(context).load(subject.getPicture()).error(R.mipmap.img_nopicture).into(newsHolder.imageView);

        newsHolder.itemView.setOnClickListener(new NewsClickListener(this, subject));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = CommonUtils.inflateLayout(parent, com.privevia.nmairrecharge.R.layout.item_found_info, parent, false);
        return new NewsHolder(view);
    }

    /**
     * Views are looked up once per inflated item_found_info view.
     */
    public class NewsHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView timeView,titleView,praiseView;
        public AppCompatImageView imageView;

        public NewsHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_info_title);
            timeView = itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_info_time);
            praiseView = itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_love_num);
            imageView = itemView.findViewById(com.privevia.nmairrecharge.R.id.iv_info_img);
        }
    }

    /**
     * Receives the NewsSubject bound to the clicked row.
     */
    public interface OnNewsClickListener {
        void onNewsClick(NewsSubject subject);
    }
}
