/*
 * Shows the latest-traffic detail list in a RecyclerView. Each row gives a type title, publish
 * time, place name, a type icon loaded with Glide, and the HTML content rendered in a WebView.
 * Rows come from an AsyncListDiffer that compares lists with TrafficInfoDiffCallback, matching
 * items by URL and contents by equals. setSubjects hands new data to the differ, and binding reads
 * the differ's current list. Each row's click and image callbacks go to SubjectClickListener and
 * ImageLoadListener2.
 */
package app.index.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import com.app.features.webview.R;
import com.app.library.remote.data.model.bean.TrafficInfoSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 最新路况详情列表
 */

public class TrafficDetailAdapter extends RecyclerView.Adapter {
    public Context context;
    public AsyncListDiffer<TrafficInfoSubject> differ;


    public TrafficDetailAdapter(Context context) {
        this.context = context;
        differ = new AsyncListDiffer<>(this, new TrafficInfoDiffCallback());
    }

    public void setSubjects(@NonNull List<TrafficInfoSubject> subjects) {
        // The differ may compute the diff off the main thread and swap in the new list later. The
        // full notify that follows redraws every row from whichever list is current at that
        // moment.
        differ.submitList(subjects);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TrafficDetailViewHolder viewHolder = (TrafficDetailViewHolder) holder;
        final TrafficInfoSubject model = differ.getCurrentList().get(position);
        try {
            viewHolder.timeView.setText(model.getPublishTime());
            // An empty or null place name clears the text, so a recycled row does not keep the
            // previous row's place.
            if (!TextUtils.isEmpty(model.getPlaceName())) {
                viewHolder.placeNameView.setText(model.getPlaceName());
            } else {
                viewHolder.placeNameView.setText("");
            }

            viewHolder.itemView.setOnClickListener(new SubjectClickListener(this, model));

            // Every bind starts a fresh Glide load into this row's ImageView, which replaces any
            // earlier request on that view. On failure the detail_default_left mipmap is shown.
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = com.bumptech.glide.Glide.with(context).load(model.getTypePicUrl()).error(R.mipmap.detail_default_left);
            ImageLoadListener2 imageLoadListener = new ImageLoadListener2(this);
            // 替换请求的监听器列表
            requestBuilder = requestBuilder.listener(imageLoadListener);
            requestBuilder.into(viewHolder.leftImage);
            String td = "";
            if (model.getTypeName() != null) {
                td = "【" + model.getTypeName() + "】</p>";
            }
            String html = "<p>" + td + model.getContent();
            Log.e("TrafficInfoAdapter", "onBindViewHolder: " + html);
            // With typeName "Jam" the title reads 【Jam】; with no type it is blank.
            viewHolder.titleView.setText(model.getTypeName() != null ? "【" + model.getTypeName() + "】" : "");
            // The base URL and history URL are both null. The content string is passed as UTF-8
            // HTML as it stands, without the <p> wrapper built above.
            viewHolder.detailWebView.loadDataWithBaseURL(null,
                    model.getContent(), "text/html", "utf-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = CommonUtils.inflateLayout(viewGroup, com.privevia.nmairrecharge.R.layout.item_newest_traffic_detail, viewGroup, false);
        return new TrafficDetailViewHolder(view);
    }

    public class TrafficDetailViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView titleView;
        public AppCompatTextView timeView;
        public AppCompatTextView placeNameView;
        public WebView detailWebView;
        public ImageView leftImage;

        public TrafficDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_traffic_title);
            timeView = itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_info_time);
            placeNameView = itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_place_name);
            leftImage = itemView.findViewById(com.privevia.nmairrecharge.R.id.iv_info_left);
            detailWebView = itemView.findViewById(com.privevia.nmairrecharge.R.id.webview_traffic_info);
        }
    }
}
