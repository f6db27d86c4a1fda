/*
 * Shows the latest-traffic message list. Each row gives the time, section name and code, place
 * name, a Glide-loaded type icon, and a text block built from the item's HTML content. Data lives
 * in an AsyncListDiffer compared by TrafficInfoDiffCallback, and onBindViewHolder reads its
 * current list. The text is made by prefixing the type name to the content, parsing the result
 * with Html.fromHtml, and re-creating every image span so that it sits on the text baseline. Any
 * failure while binding blanks the text block instead of leaving a recycled row's old text.
 */
package app.index.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import com.app.features.webview.R;
import com.app.library.remote.data.model.bean.TrafficInfoSubject;

import java.util.ArrayList;

/**
 * 描述: 最新路况消息列表
 */

public class TrafficInfoAdapter extends RecyclerView.Adapter {
    public OnSubjectClickListener listener;
    public Context context;
    public AsyncListDiffer<TrafficInfoSubject> differ;

    public TrafficInfoAdapter(Context context) {
        this.context = context;
        differ = new AsyncListDiffer<>(this, new TrafficInfoDiffCallback());
    }

    public interface OnSubjectClickListener {
        void onSubjectClick(TrafficInfoSubject subject);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TrafficInfoViewHolder viewHolder = (TrafficInfoViewHolder) holder;
        final TrafficInfoSubject model = differ.getCurrentList().get(position);
        try {
            viewHolder.timeView.setText(model.getPublishTime());
            viewHolder.stationNameView.setText(model.getSectionName());
            viewHolder.sectionCodeView.setText(model.getSectionCode());
            if (!TextUtils.isEmpty(model.getPlaceName())) {
                viewHolder.placeNameView.setText(model.getPlaceName());
            } else {
                viewHolder.placeNameView.setText("");
            }

            // A new TrafficClickListener is made on each bind so that the click carries this row's
            // subject.
            viewHolder.itemView.setOnClickListener(new TrafficClickListener(this, model));

            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = com.bumptech.glide.Glide.with(context).load(model.getTypePicUrl()).error(R.mipmap.detail_default_left);
            ImageLoadListener imageLoadListener = new ImageLoadListener(this);
            // 替换请求的监听器列表
            requestBuilder = requestBuilder.listener(imageLoadListener);
            requestBuilder.into(viewHolder.leftImage);
            String td = "";
            if (model.getTypeName() != null) {
                // The <br> puts the bracketed type name on its own line above the content.
                td = "【" + model.getTypeName() + "】<br>";
            }
            // substring(3) drops the content's first three characters before the "<p>" prefix is
            // put back in front, and each exact occurrence of style="text-indent:2em;"> is
            // removed. For content "<p>Slow traffic</p>" with type "Jam" this gives
            // "<p>【Jam】<br>Slow traffic</p>". Content that is null or shorter than three
            // characters throws and falls to the catch below.
            String html = "<p>" + td + model.getContent().substring(3).replace("style=\"text-indent:2em;\">", "");
            Log.e("TrafficInfoAdapter", "onBindViewHolder: " + html);
            Spanned imageSpan = Html.fromHtml(html);
            // Only a SpannableStringBuilder can be edited in place; any other Spanned is shown
            // without the image span changes.
            if (imageSpan instanceof SpannableStringBuilder) {
                SpannableStringBuilder spannable = (SpannableStringBuilder) imageSpan;
                int len = spannable.length();
                // getSpans returns an array, so removing spans inside the loop does not disturb
                // the iteration.
                ImageSpan[] spans = spannable.getSpans(0, len, ImageSpan.class);
                for (ImageSpan span : spans) {
                    int start = spannable.getSpanStart(span);
                    int end = spannable.getSpanEnd(span);
                    Drawable drawable = span.getDrawable();
                    // The new span uses the same drawable over the same character range and
                    // changes only the alignment, to the text baseline. The old span is removed
                    // once its range has been read.
                    ImageSpan imageSpan1 = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    spannable.setSpan(imageSpan1, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannable.removeSpan(span);
                }
            }

            viewHolder.trafficInfoView.setText(imageSpan);

        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the text keeps a recycled row from showing the previous item's message
            // after a failed bind.
            viewHolder.trafficInfoView.setText("");
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = CommonUtils.inflateLayout(viewGroup, com.privevia.nmairrecharge.R.layout.item_found_newest_traffic, viewGroup, false);
        return new TrafficInfoViewHolder(view);
    }

    public class TrafficInfoViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView trafficInfoView;
        public AppCompatTextView stationNameView;
        public AppCompatTextView sectionCodeView;
        public AppCompatTextView timeView;
        public AppCompatTextView placeNameView;
        public ImageView leftImage;

        public TrafficInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            trafficInfoView = itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_traffic_info);
            sectionCodeView = itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_sectionCode);
            stationNameView = itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_station_name);
            timeView = itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_info_time);
            placeNameView = itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_place_name);
            leftImage = itemView.findViewById(com.privevia.nmairrecharge.R.id.iv_info_left);
        }
    }
}
