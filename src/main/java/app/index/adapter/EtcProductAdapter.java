/*
 * Shows ETC products as RecyclerView rows with a picture, a name and a price line, and reports row
 * clicks. onCreateViewHolder inflates item_index_etc_produce into an EtcProductHolder.
 * onBindViewHolder loads the picture with Glide, falling back to img_etcproduct1, and sets the
 * name from getType. setData swaps the whole list and redraws every row, and clicks go through
 * BtBoxClickListener to listener.
 */
package app.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.features.webview.R;
import com.app.library.remote.data.model.bean.BtBoxInfoSubject;
import com.bumptech.glide.Glide;
import app.util.CommonUtils;

import java.util.List;

/**
 * ETC Adapter：ETC产品
 */
public class EtcProductAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Must be non-null for getItemCount. The constructor stores the list as given, while setData
     * replaces null with an empty list.
     */
    public List<BtBoxInfoSubject> products;
    /**
     * Must be set before rows are bound, because onBindViewHolder attaches a click handler only
     * when this is non-null at that moment.
     */
    public OnEtcProductClickListener listener;

    public EtcProductAdapter(Context context, List<BtBoxInfoSubject> products) {
        this.context = context;
        this.products = products;
    }

    /** Replaces the products shown (null shows none). */
    public void setData(List<BtBoxInfoSubject> data) {
        // Example: setData(null) leaves products as an empty ArrayList, so getItemCount returns 0
        // instead of failing on size().
        products = data == null ? new java.util.ArrayList<>() : data;
        // No per-item change is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EtcProductHolder etcHolder = (EtcProductHolder) holder;
        BtBoxInfoSubject product = products.get(position);

        //加载图片
        Glide.with(context).load(product.getPicture()).error(R.mipmap.img_etcproduct1).into(etcHolder.imageView);

        etcHolder.nameView.setText(product.getType());
        // Every row gets the same fixed price text; nothing from the product is read for it.
        etcHolder.moneyView.setText("￥：未知");
        // Each bind creates a new BtBoxClickListener holding this row's product, so a recycled
        // view reports the product it currently shows.
        if (listener != null)
            etcHolder.itemView.setOnClickListener(new BtBoxClickListener(this, product));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = CommonUtils.inflateLayout(parent, com.privevia.nmairrecharge.R.layout.item_index_etc_produce, parent, false);
        return new EtcProductHolder(view);
    }

    public class EtcProductHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView imageView;
        public AppCompatTextView nameView, moneyView;

        public EtcProductHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(com.privevia.nmairrecharge.R.id.iv_etc_img);
            nameView = itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_etc_name);
            moneyView = itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_etc_money);
        }
    }

    /**
     * Receives the BtBoxInfoSubject of the clicked row.
     */
    public interface OnEtcProductClickListener {
        void onProductClick(BtBoxInfoSubject subject);
    }
}
