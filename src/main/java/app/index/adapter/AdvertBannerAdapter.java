/*
 * Feeds a banner carousel with advertisement pictures. onCreateHolder inflates
 * item_index_advertisement into an AdvertHolder. onBindView loads each PictureInfo's URL into that
 * holder's image view with Glide, showing img_main_ad2 if the load fails. The picture list goes
 * straight to BannerAdapter, and the context is kept only for Glide.
 */
package app.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.features.webview.R;
import com.app.library.remote.data.model.bean.PictureInfo;
import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * 广告Adapter
 */
public class AdvertBannerAdapter extends BannerAdapter {
    public Context context;

    public AdvertBannerAdapter(Context context, List<PictureInfo> data) {
        super(data);
        this.context = context;
    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        // Both casts rely on onCreateHolder returning AdvertHolder and on the constructor's list
        // holding only PictureInfo items.
        AdvertHolder ah = (AdvertHolder) holder;
        PictureInfo bean = (PictureInfo) data;

        //加载图片
        Glide.with(context).load(bean.getUrl()).error(R.mipmap.img_main_ad2).into(ah.imageView);
    }

    @Override
    public Object onCreateHolder(ViewGroup parent, int viewType) {
        return new AdvertHolder(BannerUtils.getView(parent, com.privevia.nmairrecharge.R.layout.item_index_advertisement));
    }

    public class AdvertHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView imageView;

        public AdvertHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(com.privevia.nmairrecharge.R.id.iv_advertisement_img);
        }
    }
}
