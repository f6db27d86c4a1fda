/*
 * Shows menu entries, each with an icon resource and a name, in a layout chosen by the type field,
 * and reports which entry was clicked. type is set through the constructor. It drives
 * onCreateViewHolder, which picks the layout, and FeaturesHolder and onBindViewHolder, which pick
 * between the quick and feature view pairs. Each bind attaches a PositionClickListener that holds
 * the row's position and reads listener and features when the click happens.
 */
package app.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.features.index.bean.IndexFeaturesDataBean;
import com.privevia.nmairrecharge.R;
import app.util.CommonUtils;

import java.util.List;

/**
 * 首页功能 Adapter
 */
public class FeaturesAdapter extends RecyclerView.Adapter {
    /**
     * Read by getItemCount, onBindViewHolder and PositionClickListener, so it must be non-null.
     */
    public List<IndexFeaturesDataBean> features;
    /**
     * May be set at any time, since PositionClickListener reads it on each click; clicks are
     * ignored while it is null.
     */
    public OnFeatureClickListener listener;
    /**
     * Values 1 to 4 each pick their own layout, and any other value picks item_query_service. Only
     * 1 uses the quick view ids; all others use the feature ids. It must not change once holders
     * exist, because each holder looked up its views for the type in force when it was created.
     */
    public int type = 1;

    public FeaturesAdapter(Context context,int type, List<IndexFeaturesDataBean> data) {
        this.type = type;
        features = data;
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeaturesHolder featuresHolder = (FeaturesHolder) holder;
        IndexFeaturesDataBean info = features.get(position);

        // Must match the branch in FeaturesHolder: for type 1 the feature views are never looked
        // up and stay null, and for other types the quick views stay null.
        if (type == 1) {
            //加载位图
            featuresHolder.quickIconView.setImageResource(info.getIconId());
            featuresHolder.quickNameView.setText(info.getName());
        } else {
            //加载位图
            featuresHolder.featureIconView.setImageResource(info.getIconId());
            featuresHolder.featureNameView.setText(info.getName());
        }

        //点击监听
        featuresHolder.itemView.setOnClickListener(new PositionClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view ;
        // Example: type 3 inflates item_index_business, whose views are then found through
        // iv_features_icon and tv_features_name.
        if (type==1){
            view = CommonUtils.inflateLayout(parent, R.layout.item_index_features_head, parent, false);
        }else if (type==2){
            view = CommonUtils.inflateLayout(parent, R.layout.item_index_features_menu, parent, false);
        }else if (type==3) {
            view = CommonUtils.inflateLayout(parent, R.layout.item_index_business, parent, false);
        }else if (type==4){
            view = CommonUtils.inflateLayout(parent, R.layout.item_etc_recharge_features, parent, false);
        }else {
            view = CommonUtils.inflateLayout(parent, R.layout.item_query_service, parent, false);
        }
        return new FeaturesHolder(view);
    }

    /**
     * An inner class, so its constructor can read the adapter's type.
     */
    public class FeaturesHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView quickIconView;
        public AppCompatTextView quickNameView;
        public AppCompatImageView featureIconView;
        public AppCompatTextView featureNameView;

        public FeaturesHolder(@NonNull View itemView) {
            super(itemView);
            if (type == 1) {
                quickIconView = itemView.findViewById(R.id.iv_quick_icon);
                quickNameView = itemView.findViewById(R.id.tv_quick_name);
            } else {
                featureIconView = itemView.findViewById(R.id.iv_features_icon);
                featureNameView = itemView.findViewById(R.id.tv_features_name);
            }
        }
    }

    public interface OnFeatureClickListener {
        void onFeatureClick(IndexFeaturesDataBean features);
    }
}
