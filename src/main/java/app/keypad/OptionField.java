/*
 * Builds a drop-down style form field from option data. Each entry of optionData is a JSON array
 * holding a value and a label, and these are copied into the parallel lists values and labels. The
 * constructor adds a clickable row to parentLayout with a title, the chosen label and an arrow; a
 * tap is handled by AreaCodeOpenListener. currentValue turns the selected position, minus the
 * selector's header count, back into an entry of values. A fixed field shows the label that
 * matches value and cannot be clicked.
 */
package app.keypad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.CommonUtils;
import app.pay.util.JsonUtils;
import app.pay.res.Dimens;
import app.pay.drawable.DrawableProvider;
import app.pay.widget.Dialog2;
import app.pay.widget.PayListAdapter;
import app.pay.config.PayConfig;
import app.common.CryptoUtil;

public final class OptionField extends BaseField {

	public String hint;
	/**
	 * Starts at 1, which with no selector (offset 1) maps to index 0, the first option.
	 */
	public int selected = 1;

	public PayListAdapter selector;
	public Dialog2 dialog;
	public PopupWindow popup;
	/**
	 * Each OptionField instance holds its own lists.
	 */
	public List<String> labels = new ArrayList<>();
	/**
	 * values.get(i) pairs with labels.get(i), so both lists must stay the same length.
	 */
	public List<String> values = new ArrayList<>();
	public TextView valueView;
	public RelativeLayout container;
	public List<Map<String, Object>> entries;

	/**
	 * Closes this field's popup when clicked.
	 */
	public final View.OnClickListener clickListener = new PopupDismissListener(OptionField.this);

	/**
	 * Handles taps on list items; one instance is created per field.
	 */
	public final AdapterView.OnItemClickListener itemClickListener = new AreaCodeItemClickListener(OptionField.this);

	public OptionField(Context context, JSONObject data, JSONArray optionData, String key) {
		super(context, data, key);

		// Capacity 1 is only the starting size; the list grows to fit every element.
		final ArrayList<JSONArray> options = new ArrayList<>(1);

		for (int i = 0; i < optionData.length(); ++i) {
			// An element that is not a JSONArray makes this cast throw a ClassCastException.
			options.add((JSONArray) JsonUtils.getObjectAt(optionData, i));
		}

		// 每个选项为 [值, 显示文字]
		if (options.size() > 0) {
			// This replaces this instance's lists. Empty optionData leaves them empty.
			labels = new ArrayList<>(options.size());
			values = new ArrayList<>(options.size());

			for (int i = 0; i < options.size(); ++i) {
				JSONArray option = options.get(i);
				values.add(JsonUtils.getStringAt(option, 0));
				labels.add(JsonUtils.getStringAt(option, 1));
			}
		}

		RelativeLayout parent = this.parentLayout;
		Drawable background = DrawableProvider.getInstance(this.context).getDrawable(2014, -1, -1);
		this.container = new RelativeLayout(this.context);
		this.container.setBackgroundDrawable(background);
		this.container.setOnClickListener(new AreaCodeOpenListener(OptionField.this));
		RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Dimens.rowHeight);
		containerParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		parent.addView(this.container, containerParams);
		ImageView arrowView = new ImageView(this.context);
		// Ids taken from hashCode let the value view be placed RIGHT_OF the title and LEFT_OF the
		// arrow.
		arrowView.setId(arrowView.hashCode());
		arrowView.setBackgroundDrawable(DrawableProvider.getInstance(this.context).getDrawable(1002, -1, -1));
		int arrowSize = CryptoUtil.dpToPx(this.context, 15.0F);
		// The arrow is a 15dp square aligned to the right edge with a 10dp right margin.
		RelativeLayout.LayoutParams arrowParams = CommonUtils.createRelativeParams(arrowSize, arrowSize, RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		arrowParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		arrowParams.rightMargin = CryptoUtil.dpToPx(this.context, 10.0F);
		this.container.addView(arrowView, arrowParams);
		TextView titleView = new TextView(this.context);
		titleView.setId(titleView.hashCode());
		titleView.setTextSize(16.0F);
		titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		titleView.setTextColor(-13421773);
		titleView.setSingleLine(true);
		// Sizes the title to four ems, and the middle ellipsis shortens longer titles.
		titleView.setEms(4);
		titleView.setText(PayConfig.PayStatus.fieldTitle);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		titleParams.leftMargin = CryptoUtil.dpToPx(this.context, 10.0F);
		this.container.addView(titleView, titleParams);
		this.valueView = new TextView(this.context);
		this.valueView.setTextSize(16.0F);
		this.valueView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		this.valueView.setSingleLine(true);
		this.valueView.setTextColor(-10066330);
		// Fills the space between the title and the arrow.
		RelativeLayout.LayoutParams valueParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		valueParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		valueParams.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
		valueParams.addRule(RelativeLayout.LEFT_OF, arrowView.getId());
		this.container.addView(this.valueView, valueParams);
		// The last index whose value equals value wins, and no match leaves the text empty. With
		// values ["1","2"], labels ["a","b"] and value "2", the row shows "b".
		if (fixed) {
			String text = "";

			for (int i = 0; i < values.size(); ++i) {
				if (values.get(i).equals(value)) {
					text = labels.get(i);
				}
			}

			this.valueView.setText(text);
			arrowView.setVisibility(View.GONE);
			this.container.setClickable(false);
		} else if (labels != null && labels.size() > 0) {
			this.valueView.setText(labels.get(0));
		}
	}

	@Override
	public final String currentValue() {
		PayListAdapter selector = this.selector;
		// With no selector, selected 1 gives index 0. With a selector that has 1 header, selected
		// 3 gives index 2. An index out of range returns "".
		int offset = selector == null ? 1 : selector.getHeaderCount();
		int index = selected - offset;
		return fixed ? value : (index >= 0 && index < labels.size() ? values.get(index) : "");
	}

	@Override
	public final boolean canSubmit() {
		// Always true, so an option field never blocks submission.
		return true;
	}

	@Override
	public final boolean isComplete() {
		return true;
	}


}
