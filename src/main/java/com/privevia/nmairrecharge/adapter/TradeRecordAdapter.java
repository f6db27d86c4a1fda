package com.privevia.nmairrecharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.library.tools.components.utils.DateUtil;
import com.privevia.cards.BaseUtil;
import com.privevia.cards.TradeRecord;

import java.util.List;

/** Trade records read from the card: kind (type 2 = recharge, else spending) and amount, then the time. */
public class TradeRecordAdapter extends BaseAdapter
{
private final Context context;
private final List<TradeRecord> records;

public TradeRecordAdapter(Context context, List<TradeRecord> records)
{
    this.context = context;
    this.records = records;
}

@Override
public int getCount()
{
    return records.size();
}

@Override
public TradeRecord getItem(int position)
{
    return records.get(position);
}

@Override
public long getItemId(int position)
{
    return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent)
{
    View view = convertView != null ? convertView
            : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
    TradeRecord record = getItem(position);
    String kind = record.getTradeType() == 2 ? "充值" : "消费";
    ((TextView) view.findViewById(android.R.id.text1)).setText(kind + "  ￥" + BaseUtil.fenToYuanStr(record.getTradeAmount()));
    ((TextView) view.findViewById(android.R.id.text2)).setText(
            DateUtil.strToStr(record.getTradeDate(), DateUtil.DATE_FORMAT_SEC_NUMBER, DateUtil.DATE_FORMAT_SEC));
    return view;
}
}
