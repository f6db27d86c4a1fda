/*
 * Shows the "mine" page services as rows with an icon and a name, inflated from
 * item_query_service, and reports which service was clicked. onBindViewHolder fills a
 * MineServiceHolder from the item at that position. It then attaches a MineServiceClickListener
 * holding the position, which reads services and listener from this adapter when the click
 * happens.
 */
package app.index.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.features.index.bean.MineServiceItemDataBean;
import com.privevia.nmairrecharge.R;
import app.util.CommonUtils;

import java.util.List;

/**
 * “我的”页面服务 Adapter
 */
public class MineServiceAdapter extends RecyclerView.Adapter {
    /**
     * Must be non-null. MineServiceClickListener also reads it at click time, using the position
     * captured at bind time.
     */
    public List<MineServiceItemDataBean> services;
    /**
     * Can be set or replaced after rows are bound, because it is read on each click; while it is
     * null, clicks do nothing.
     */
    public OnMineServiceClickListener listener;

    public MineServiceAdapter(List<MineServiceItemDataBean> data) {
        services = data;
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MineServiceHolder mineHolder = (MineServiceHolder) holder;
        MineServiceItemDataBean bean = services.get(position);

        //名字
        mineHolder.nameView.setText(bean.getName());

        //加载位图
        mineHolder.iconView.setImageResource(bean.getIconId());

        //点击监听
        mineHolder.itemView.setOnClickListener(new MineServiceClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = CommonUtils.inflateLayout(parent, R.layout.item_query_service, parent, false);
        return new MineServiceHolder(view);
    }

    /**
     * Static, so it holds no adapter reference; it looks up the icon and name views once per
     * inflated view.
     */
    public static class MineServiceHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView iconView;
        public AppCompatTextView nameView;

        public MineServiceHolder(@NonNull View itemView) {
            super(itemView);
            // Uses the same ids as FeaturesAdapter's feature views, since both adapters can
            // inflate item_query_service.
            iconView = itemView.findViewById(R.id.iv_features_icon);
            nameView = itemView.findViewById(R.id.tv_features_name);
        }
    }

    public interface OnMineServiceClickListener {
        void onServiceClick(MineServiceItemDataBean serviceBean);
    }
}
