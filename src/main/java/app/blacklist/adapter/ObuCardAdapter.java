/*
 * Shows ObuCardInfo items in a RecyclerView, where each item's view type (1 to 7) picks both the
 * layout to inflate and the holder fields to bind. updateCards copies a SparseArray into a list
 * and submits it to an AsyncListDiffer. The differ computes the changes off the main thread, then
 * swaps in its current list and notifies this adapter. getItemCount, getItemViewType and
 * onBindViewHolder all read that one current list. Rows of types 4 and 6 get listeners that call
 * clickCallback when tapped, so the caller must set clickCallback before such a tap.
 */
package app.blacklist.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import com.app.features.webview.R;
import com.app.library.remote.data.model.bean.ObuCardInfo;
import com.app.library.tools.components.utils.DateUtil;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter uses the raw RecyclerView.Adapter type, so onBindViewHolder receives a plain
 * ViewHolder and casts it to CardViewHolder itself.
 */
public class ObuCardAdapter extends RecyclerView.Adapter {

    /**
     * Read only when binding type 5 rows, to load the card state background drawables.
     */
    public Context context;
    // 用于存储数据的 AsyncListDiffer
    public AsyncListDiffer<ObuCardInfo> differ;
    //按钮点击回调
    public ButtonClickCallback clickCallback;
    /* 按钮点击回调接口 */
    public interface ButtonClickCallback {
        /**
         * The type 4 and type 6 buttons both call this same no-argument method, so the receiver
         * cannot tell which button was tapped.
         */
        void onClick();
    }

    /**
     * The differ is built with this adapter as its target, so getCurrentList is empty and the
     * count is zero until the first submitted list has been applied.
     */
    public ObuCardAdapter(Context context) {
        this.context = context;
        differ = new AsyncListDiffer<>(this, new ObuCardDiffCallback());
    }
    // 更新卡片信息
    public void updateCards(@Nullable SparseArray<ObuCardInfo> cards) { // 将SparseArray转换为List
        // The loop reads cards.get(i) by key for i from 0 to size()-1, so the keys are expected to
        // run 0, 1, 2 without gaps; keys 0, 1, 2 give three rows in key order. A null argument
        // gives an empty list, which clears every row once the diff is applied.
        List<ObuCardInfo> subList = new ArrayList<>();
        for (int i = 0; cards != null && i < cards.size(); i++) {
            subList.add(cards.get(i));
        }
        // 将处理后的列表提交给differ
        differ.submitList(subList);
    } 
    /**
     * The differ's current list changes only when a submitted diff has been applied, so this count
     * stays in step with the items that onBindViewHolder reads.
     */
    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    /**
     * The view type comes from the data item, and RecyclerView hands it to onCreateViewHolder,
     * where a value outside 1 to 7 falls back to the first layout.
     */
    @Override
    public int getItemViewType(int position) {
        // 从 differ 中获取当前位置的数据项
        ObuCardInfo infoItem = differ.getCurrentList().get(position);

        // 返回数据项的 ViewType
        return infoItem.getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a CardViewHolder for every type.
        // Holders are reused only within one view type, so the fields set in the matching case
        // below are the ones this holder looked up.
        CardViewHolder cardHolder = (CardViewHolder) holder;
        // 从 differ 中获取当前位置的数据项
        ObuCardInfo infoItem = differ.getCurrentList().get(position);

        // 根据 ViewType 进行不同布局的调整
        switch (infoItem.getViewType()) {
            case 1:
                cardHolder.serialNoText.setText(infoItem.getObuSystemInfoShowTitle().getSerialNo());
                break;
            case 2:
                cardHolder.nameText.setText(infoItem.getInfoName());
                cardHolder.valueText.setText(infoItem.getInfoData());
                break;
            case 3:
                cardHolder.nameTextTwo.setText(infoItem.getInfoName());
                cardHolder.valueTextTwo.setText(infoItem.getInfoData());
                // Only a type 3 row named "到期时间" can show stateText, and only when its date,
                // parsed with DATE_FORMAT_DAY_NUMBER, is earlier than the current time. Every
                // other path sets GONE explicitly, because a recycled holder would otherwise keep
                // the label visible from an earlier row.
                if ("到期时间".equals(infoItem.getInfoName())){
                    if (DateUtil.strToDate(infoItem.getInfoData(), DateUtil.DATE_FORMAT_DAY_NUMBER).getTime()
                            < System.currentTimeMillis()){
                        cardHolder.stateText.setVisibility(View.VISIBLE);
                    }else {
                        cardHolder.stateText.setVisibility(View.GONE);
                    }
                }else {
                    cardHolder.stateText.setVisibility(View.GONE);
                }
                break;
            case 4:
                // A new listener is set on every bind, replacing the one left by the row this
                // holder showed before.
                cardHolder.againButton.setOnClickListener(new AgainClickListener(ObuCardAdapter.this));
                break;
            case 5:
                cardHolder.cardStateText.setText(infoItem.getCardInfoShowTitle().getCardState());
                // Any state text containing "正常" gets card_state_bg_three, and anything else gets
                // card_state_bg. Both branches set a background because holders are recycled.
                if (infoItem.getCardInfoShowTitle().getCardState().contains("正常")) {
                    cardHolder.cardStateText.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.card_state_bg_three));
                } else {
                    cardHolder.cardStateText.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.card_state_bg));
                }
                // Inserts a space after each full group of four characters: "12345678901" becomes
                // "1234 5678 901", and "12345678" becomes "1234 5678 " with a trailing space.
                cardHolder.cardNoText.setText(infoItem.getCardInfoShowTitle().getCardNo().replaceAll("(.{4})", "$1 "));
                cardHolder.vehiclePlateText.setText(infoItem.getCardInfoShowTitle().getCardVehPlate());
                cardHolder.vehiclePlateColorText.setText(infoItem.getCardInfoShowTitle().getCardVehPlateColor());
                cardHolder.vehicleTypeText.setText(infoItem.getCardInfoShowTitle().getCardVehType());
                cardHolder.cardNoTitleText.setText(infoItem.getCardInfoShowTitle().getCardType());
                break;
            case 6:
                cardHolder.againTwoButton.setOnClickListener(new AgainTwoClickListener(ObuCardAdapter.this));
                break;
            case 7:
                cardHolder.obuVehiclePlateText.setText(infoItem.getObuVehInfoShoTitle().getObuVehPlate());
                cardHolder.obuVehiclePlateColorText.setText(infoItem.getObuVehInfoShoTitle().getObuVehPlateColor());
                cardHolder.obuVehicleTypeText.setText(infoItem.getObuVehInfoShoTitle().getObuVehType());
                break;
            // An unknown type binds nothing, so its inflated first layout keeps whatever its views
            // already hold.
            default:
                break;
        }
    }

    /**
     * The viewType is also passed to the holder, which looks up only the ids of the layout chosen
     * here, so the case lists of the two switches must stay the same.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // 根据 ViewType 选择不同布局的 ViewHolder
        switch (viewType) {
            case 1:
                // The layouts and ids come from com.privevia.nmairrecharge.R, while the drawables
                // above come from the webview module's R.
                itemView = CommonUtils.inflateLayout(parent, com.privevia.nmairrecharge.R.layout.item_obu_card_info_one, parent, false);
                break;
            case 2:
                itemView = CommonUtils.inflateLayout(parent, com.privevia.nmairrecharge.R.layout.item_obu_card_info_two, parent, false);
                break;
            case 3:
                itemView = CommonUtils.inflateLayout(parent, com.privevia.nmairrecharge.R.layout.item_obu_card_info_three, parent, false);
                break;
            case 4:
                itemView = CommonUtils.inflateLayout(parent, com.privevia.nmairrecharge.R.layout.item_obu_card_info_four, parent, false);
                break;
            case 5:
                itemView = CommonUtils.inflateLayout(parent, com.privevia.nmairrecharge.R.layout.item_obu_card_info_five, parent, false);
                break;
            case 6:
                itemView = CommonUtils.inflateLayout(parent, com.privevia.nmairrecharge.R.layout.item_obu_card_info_six, parent, false);
                break;
            case 7:
                itemView = CommonUtils.inflateLayout(parent, com.privevia.nmairrecharge.R.layout.item_obu_card_info_seven, parent, false);
                break;
            default:
                itemView = CommonUtils.inflateLayout(parent, com.privevia.nmairrecharge.R.layout.item_obu_card_info_one, parent, false);
        }
        return new CardViewHolder(itemView, viewType);
    }

    /**
     * One holder class serves all seven layouts. Each instance fills only the fields for its own
     * view type and leaves the rest null.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView nameText;
        public AppCompatTextView valueText;
        public AppCompatTextView serialNoText;

        public AppCompatTextView nameTextTwo;
        public AppCompatTextView valueTextTwo;
        public MaterialButton againButton;
        public AppCompatTextView stateText;

        public AppCompatTextView cardStateText;
        public AppCompatTextView cardNoText;
        public AppCompatTextView vehicleTypeText;
        public AppCompatTextView vehiclePlateText;
        public AppCompatTextView vehiclePlateColorText;
        public AppCompatTextView cardNoTitleText;


        public AppCompatTextView obuVehicleTypeText;
        public AppCompatTextView obuVehiclePlateText;
        public AppCompatTextView obuVehiclePlateColorText;
        public MaterialButton againTwoButton;

        /**
         * Views are looked up once, when the holder is created, so binding only sets text and
         * listeners on cached references.
         */
        public CardViewHolder(View itemView, int viewType) {
            super(itemView);
            // 根据 ViewType 初始化不同布局的视图
            switch (viewType) {
                case 1:
                    serialNoText = (AppCompatTextView) itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_obu_serial_no);
                    break;
                case 2:
                    nameText = (AppCompatTextView) itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_name);
                    valueText = (AppCompatTextView) itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_value);
                    break;
                case 3:
                    nameTextTwo = (AppCompatTextView) itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_name_two);
                    valueTextTwo = (AppCompatTextView) itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_value_two);
                    stateText = (AppCompatTextView) itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_state);
                    break;
                case 4:
                    againButton = (MaterialButton) itemView.findViewById(com.privevia.nmairrecharge.R.id.btn_again);
                    break;
                case 5:
                    cardStateText = (AppCompatTextView) itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_card_state);
                    cardNoText = (AppCompatTextView) itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_card_no);
                    vehiclePlateText = (AppCompatTextView) itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_vehicle_plate);
                    vehiclePlateColorText = (AppCompatTextView) itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_vehicle_plate_color);
                    vehicleTypeText = (AppCompatTextView) itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_vehicle_type);
                    cardNoTitleText = (AppCompatTextView) itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_card_no_title);
                    break;
                case 6:
                    againTwoButton = (MaterialButton) itemView.findViewById(com.privevia.nmairrecharge.R.id.btn_again_two);
                    break;
                case 7:
                    obuVehiclePlateText = (AppCompatTextView) itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_obu_vehicle_plate);
                    obuVehiclePlateColorText = (AppCompatTextView) itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_obu_vehicle_plate_color);
                    obuVehicleTypeText = (AppCompatTextView) itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_obu_vehicle_type);

                    break;
                // An unknown type gets the same lookups as type 2, though its layout is the first
                // one; the default case in onBindViewHolder reads none of these fields.
                default:
                    nameText = (AppCompatTextView) itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_name);
                    valueText = (AppCompatTextView) itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_value);
            }
        }
    }
}
