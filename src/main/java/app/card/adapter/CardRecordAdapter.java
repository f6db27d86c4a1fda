/*
 * Binds a list of card trade records into RecyclerView rows, one row per record in data.
 * onCreateViewHolder inflates item_card_record, and CardRecordHolder looks up the type, amount,
 * time and divider views once. onBindViewHolder then fills those views for each position. The
 * record's tradeType sets the row's look: 2 gets the recharge label, color_4565fa and the
 * add-money icon; any other value except 99 gets the consumption label, color_ff4901 and the
 * cut-money icon; 99 hides the row's content.
 */
package app.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.features.webview.R;
import com.app.library.tools.components.utils.DateUtil;
import com.app.library.tools.components.utils.StringUtil;
import com.privevia.cards.TradeRecord;
import app.util.CommonUtils;

import java.util.List;

/**
 * 卡交易记录Adapter
 */
public class CardRecordAdapter extends RecyclerView.Adapter {
    /**
     * Read directly by getItemCount and onBindViewHolder, so it must be non-null, since size() is
     * called on it.
     */
    public List<TradeRecord> data;
    public Context context;

    public CardRecordAdapter(Context context, List<TradeRecord> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a CardRecordHolder.
        CardRecordHolder cardRecordHolder = (CardRecordHolder) holder;
        TradeRecord cr = data.get(position);
        if (cr.tradeType != 99) {
            // Holders are recycled, so visibility is reset here; a holder last bound to a
            // tradeType 99 record would otherwise keep all its views hidden.
            cardRecordHolder.typeTv.setVisibility(View.VISIBLE);
            cardRecordHolder.moneyTv.setVisibility(View.VISIBLE);
            cardRecordHolder.timeTv.setVisibility(View.VISIBLE);
            cardRecordHolder.lineView.setVisibility(View.VISIBLE);
            // Label, color and icon are set in both branches, so a recycled holder never keeps the
            // look of the record it showed before.
            if (cr.tradeType == 2) {
                //充值
                cardRecordHolder.typeTv.setText(R.string.card_transaction_card_recharge);
                cardRecordHolder.typeTv.setTextColor(ContextCompat.getColor(context, R.color.color_4565fa));
                cardRecordHolder.moneyTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.icon_add_money), null, null, null);
            } else {
                //消费
                cardRecordHolder.typeTv.setText(R.string.card_transaction_consumption);
                cardRecordHolder.typeTv.setTextColor(ContextCompat.getColor(context, R.color.color_ff4901));
                cardRecordHolder.moneyTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.icon_cut_money), null, null, null);

            }
            // The amount goes through StringUtil.fenToYuanStr. The date string is re-parsed
            // from DATE_FORMAT_SEC_NUMBER into DATE_FORMAT_SEC for display.
            cardRecordHolder.moneyTv.setText(StringUtil.fenToYuanStr(cr.tradeAmount));
            cardRecordHolder.timeTv.setText(DateUtil.strToStr(cr.tradeDate, DateUtil.DATE_FORMAT_SEC_NUMBER, DateUtil.DATE_FORMAT_SEC));

        } else {
            // A tradeType 99 record still takes a slot and counts in getItemCount, but its label,
            // amount, time and divider are all hidden.
            cardRecordHolder.typeTv.setVisibility(View.GONE);
            cardRecordHolder.moneyTv.setVisibility(View.GONE);
            cardRecordHolder.timeTv.setVisibility(View.GONE);
            cardRecordHolder.lineView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = CommonUtils.inflateLayout(parent, com.privevia.nmairrecharge.R.layout.item_card_record, parent, false);
        return new CardRecordHolder(view);
    }

    /**
     * Views are looked up once per inflated layout and reused on every rebind of this holder.
     */
    public class CardRecordHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView timeTv, typeTv, moneyTv;
        public View lineView;

        public CardRecordHolder(@NonNull View itemView) {
            super(itemView);
            typeTv = itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_transaction_type);
            moneyTv = itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_transaction_money);
            timeTv = itemView.findViewById(com.privevia.nmairrecharge.R.id.tv_transaction_time);
            // The divider id comes from the webview R class, while the other three ids come from
            // the nmairrecharge R class.
            lineView = itemView.findViewById(R.id.vv_line_one);
        }
    }
}
