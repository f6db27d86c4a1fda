/*
 * Feeds a banner carousel with traffic information items, each shown as HTML text in one text
 * view. onCreateHolder inflates item_index_traffic into a TrafficHolder. onBindView rebuilds HTML
 * from the item's type name and content and parses it with Html.fromHtml. It then swaps each image
 * span for a baseline-aligned one before setting the text.
 */
package app.index.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.library.remote.data.model.bean.TrafficInfoSubject;
import com.privevia.nmairrecharge.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import app.util.CommonUtils;

import java.util.List;

/**
 * 交通信息 banner Adapter
 */
public class TrafficBannerAdapter extends BannerAdapter {

    public TrafficBannerAdapter(List list) {
        super(list);
    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        TrafficHolder trafficHolder = (TrafficHolder) holder;
        TrafficInfoSubject subject = (TrafficInfoSubject) data;
        // Built for every item but used only when getTypeName() is non-null.
        String typeNameTemp = CommonUtils.newBuilderWith("【").append(subject.getTypeName()).append("】")
                .toString();
        // Content must be non-null and at least three characters long, or substring(3) throws.
        // Example: type name "Notice" and content <p style="text-indent:2em;">Road closed</p> give
        // <p>【Notice】Road closed</p>.
        Spanned spanned = Html.fromHtml(CommonUtils.builderAppendTwo(
                "<p>",subject.getTypeName() == null ? "":typeNameTemp)
                        .append(subject.getContent().substring(3).replace("style=\"text-indent:2em;\">", ""))
                        .toString());
        // Html.fromHtml is declared to return Spanned, so spans are replaced only when the result
        // is a mutable SpannableStringBuilder; otherwise the text is shown as parsed.
        if (spanned instanceof SpannableStringBuilder){
            int length = spanned.length();
            ImageSpan[] spans = spanned.getSpans(0, length, ImageSpan.class);
            for (ImageSpan imageSpan : spans) {
                int spanStart = spanned.getSpanStart(imageSpan);
                int spanEnd = spanned.getSpanEnd(imageSpan);
                Drawable drawable = imageSpan.getDrawable();
                // The new span reuses the same drawable over the same range and changes only the
                // alignment, to the text baseline.
                ImageSpan replacement = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                ((SpannableStringBuilder)spanned).setSpan(replacement,spanStart,spanEnd,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ((SpannableStringBuilder)spanned).removeSpan(imageSpan);
            }
        }
        trafficHolder.infoView.setText(spanned);
    }

    @Override
    public Object onCreateHolder(ViewGroup parent, int i) {
        return new TrafficHolder(BannerUtils.getView(parent, R.layout.item_index_traffic));
    }

    public class TrafficHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView infoView;

        public TrafficHolder(@NonNull View itemView) {
            super(itemView);
            infoView = itemView.findViewById(R.id.tv_high_info);
        }
    }
}
