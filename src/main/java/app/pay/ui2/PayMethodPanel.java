package app.pay.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.CryptoUtil;
import app.pay.adapter.Dialog2;
import app.pay.adapter.PayListAdapter;
import app.pay.config.PayConfig;
import app.pay.drawable.DrawableProvider;
import app.pay.view.CardFormModel;
import app.pay.res.Dimens;
import app.pay.res.RowDimens;
import app.pay.ui.BaseStep;
import app.pay.ui.PayPage;
import app.util.CommonUtils;

import com.unionpay.mobile.android.nocard.utils.UPPayEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Payment-method section. With saved cards it shows a one-line summary that opens a popup list.
 * With no cards, or when collapsed, it shows a card entry form instead.
 */
public final class PayMethodPanel extends BaseSelectView {
   public List<Map<String, Object>> cards;
   public CardFormModel formView;
   public PayListAdapter adapter;
   public Dialog2 popupContent;
   public PopupWindow popupWindow;
   public Drawable rowBackground;
   public OnItemSelectListener selectListener2;
   public String title2;
   public TextView labelView;
   public final View.OnClickListener toggleListener = new ToggleClickListener(this);
   public final View.OnClickListener dismissListener = new DismissClickListener(this);
   public final AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
   public SummaryHolder summaryHolder;
   public JSONObject labelJson;
   public JSONArray formItems;
   public boolean collapsed = false;
   public int tabType;
   public int pendingIndex;
   public int selectedIndex;

   public PayMethodPanel(Context context, List<Map<String, Object>> cards, String title2) {
      super(context);
      // List positions here include the adapter's header rows. onItemSelected ignores position 0,
      // so 1 is the first position it can select.
      this.tabType = ActionCodes.ACTION_SELECT;
      this.pendingIndex = -1;
      this.selectedIndex = 1;
      this.cards = cards;
      this.title2 = title2;
      PayConfig config = PayConfig.PayStatus;
      this.adapter = new PayListAdapter(this.context, this.cards, config.normalLabel, this.title2, config.normalHint, this.selectedIndex, 0);
      // The adapter's toggle control switches the list between normal selection and the mode where
      // a tap unbinds the card.
      this.adapter.clickListeners.add(this.toggleListener);
      this.popupContent = new Dialog2(this.context, this.adapter);
      this.popupContent.itemListeners.add(this.itemClickListener);
      this.popupContent.dismissListeners.add(this.dismissListener);
   }

   @Override
   public final void buildHeader(RelativeLayout layout) {
      TextView titleView = new TextView(this.context);
      titleView.setTextSize(16.0F);
      titleView.setTextColor(-13421773);
      titleView.setText(this.title);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
      params.addRule(9, -1);
      params.addRule(15, -1);
      params.leftMargin = CryptoUtil.dpToPx(this.context, 10.0F);
      layout.addView(titleView, params);
      if (TextUtils.isEmpty(this.title)) {
         // 8 is View.GONE, so the whole header is hidden when there is no title.
         layout.setVisibility(8);
      }

      // The link label is only added when there are no cards to choose from
      if (this.cards != null && this.cards.size() != 0) {
         return;
      }

      String label = BaseSelectView.getStringOrNull(this.labelJson, "label");
      this.labelView = new TextView(this.context);
      this.labelView.setOnClickListener(new LabelClickListener(this));
      // The text stays empty when labelJson has no "label"; setLabelJson can fill it in later.
      if (label != null && label.length() != 0) {
         this.labelView.setText(Html.fromHtml(label));
      }

      BaseSelectView.applyTextStyle(this.labelView);
      params = new RelativeLayout.LayoutParams(-2, -2);
      // ALIGN_PARENT_RIGHT puts the link opposite the left-aligned title.
      params.addRule(11, -1);
      params.rightMargin = CryptoUtil.dpToPx(this.context, 10.0F);
      params.addRule(15, -1);
      layout.addView(this.labelView, params);
   }

   @Override
   public final void buildContent(RelativeLayout layout) {
      boolean empty;
      if (this.cards != null && this.cards.size() != 0) {
         empty = false;
      } else {
         empty = true;
      }

      // A collapsed panel hides the inherited container and shows the form in its place, even when
      // cards exist.
      if (empty || this.collapsed) {
         if (this.collapsed) {
            this.container.setVisibility(8);
         }

         this.formView = new CardFormModel(this.context, this.formItems, this, "bankpay");
         RelativeLayout.LayoutParams formParams = new RelativeLayout.LayoutParams(-1, -1);
         formParams.topMargin = Dimens.TOP_MARGIN;
         layout.addView(this.formView, formParams);
      } else {
         LinearLayout topDivider;
         (topDivider = new LinearLayout(this.context)).setId(topDivider.hashCode());
         topDivider.setBackgroundColor(-3419943);
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, 1);
         params.topMargin = Dimens.TOP_MARGIN;
         layout.addView(topDivider, params);
         RelativeLayout row;
         (row = new RelativeLayout(this.context)).setId(row.hashCode());
         row.setBackgroundDrawable(this.rowBackground);
         row.setOnClickListener(new PopupClickListener(this));
         RelativeLayout.LayoutParams rowParams;
         (rowParams = new RelativeLayout.LayoutParams(-1, RowDimens.ROW_HEIGHT)).addRule(3, topDivider.getId());
         layout.addView(row, rowParams);
         ImageView arrow;
         (arrow = new ImageView(this.context)).setId(arrow.hashCode());
         arrow.setBackgroundDrawable(DrawableProvider.getInstance(this.context).getDrawable(1002, -1, -1));
         int arrowSize = CryptoUtil.dpToPx(this.context, 15.0F);
         params = CommonUtils.createRelativeParams(arrowSize, arrowSize, 11, -1);
         params.addRule(15, -1);
         params.rightMargin = CryptoUtil.dpToPx(this.context, 10.0F);
         row.addView(arrow, params);
         TextView summary;
         (summary = new TextView(this.context)).setText(this.adapter.labelAt(this.selectedIndex));
         summary.setTextSize(16.0F);
         summary.setTextColor(-10066330);
         summary.setSingleLine(true);
         summary.setEllipsize(TextUtils.TruncateAt.MIDDLE);
         RelativeLayout.LayoutParams summaryParams = new RelativeLayout.LayoutParams(-2, -2);
         summaryParams.addRule(9, -1);
         summaryParams.addRule(15, -1);
         // LEFT_OF the arrow keeps long labels clear of it, and the middle ellipsis shortens them.
         summaryParams.addRule(0, arrow.getId());
         summaryParams.leftMargin = CryptoUtil.dpToPx(this.context, 10.0F);
         row.addView(summary, summaryParams);
         LinearLayout bottomDivider;
         (bottomDivider = new LinearLayout(this.context)).setBackgroundColor(-3419943);
         RelativeLayout.LayoutParams bottomParams;
         (bottomParams = new RelativeLayout.LayoutParams(-1, 1)).bottomMargin = Dimens.TOP_MARGIN;
         bottomParams.addRule(3, row.getId());
         layout.addView(bottomDivider, bottomParams);
         // summaryHolder is set only in this branch and stays null when the form is shown;
         // onItemSelected checks for that.
         this.summaryHolder = new SummaryHolder();
         this.summaryHolder.summaryView = summary;
      }

   }

   @Override
   public final void buildFooter(RelativeLayout layout) {
      layout.setVisibility(8);
   }

   public final PayMethodPanel setLabelJson(JSONObject labelJson) {
      this.labelJson = labelJson;
      if (this.labelView != null) {
         // Updates the text only if buildHeader has already created the view; otherwise
         // buildHeader reads labelJson itself.
         String label = BaseSelectView.getStringOrNull(labelJson, "label");
         this.labelView.setText(label != null ? Html.fromHtml(label) : "");
      }

      return this;
   }

   @Override
   public final boolean isSelectable() {
      // Without a form (card list shown) the panel is always selectable; with one, the form must
      // validate.
      return this.formView == null || this.formView.isValid();
   }

   /**
    * position counts header rows and index is the card index. With headerCount 1 and 3 cards,
    * positions 1 to 3 are cards (index 0 to 2) and position 4 is the add-card row.
    */
   public final void onItemSelected(int position) {
      int index = position - this.adapter.headerCount();
      // A tap on position 0 changes nothing and leaves the popup open.
      if (position == 0) {
         return;
      }

      List<Map<String, Object>> cardList = this.cards;
      if (cardList != null) {
         int size = cardList.size();
         // The row after the last card opens the add-card page
         if (position == this.adapter.headerCount() + size) {
            OnItemSelectListener listener = this.selectListener2;
            if (listener != null) {
               PayPage page = ((BaseStep.PayPageListener) listener).step;
               page.payOrder.forceRefresh = true;
               page.startPage(2, false, false);
            }

            // The popup closes even when no listener is set.
            this.popupWindow.dismiss();
            return;
         }
      }

      // In expanded mode a tap on a selectable row unbinds that card instead of selecting it. The
      // mode is switched back first.
      if (this.adapter.expanded && this.adapter.isItemSelectable(position)) {
         this.toggleSelectionMode();
         OnItemSelectListener listener = this.selectListener2;
         if (listener != null) {
            // The card index, without header rows, is kept on the panel and the step while the
            // unbind request runs, and the step is disabled meanwhile.
            this.pendingIndex = index;
            BaseStep.PayPageListener pageListener = (BaseStep.PayPageListener) listener;
            BaseStep step = pageListener.step;
            step.pendingPosition = index;
            step.state = 3;
            step.enabled = false;
            step.payRequester.showLoading(PayConfig.PayStatus.unbindLabel);
            PayPage page = pageListener.step;
            UPPayEngine engine = page.payEngine;
            // index must match payOrder.cards; a value outside that list throws.
            String cardId = page.payOrder.cards.get(index).getCardId();
            String message = engine.unBoundMessage(engine.i, cardId, UPPayEngine.f());
            engine.a_4.setBody(message);
            HashMap<String, String> request = new HashMap<>(1);
            request.put("sid", engine.b_4);
            engine.a_4.headers = request;
            engine.h("unbindcard");
         }
      } else {
         // The raw position, header rows included, is stored here; getExtraHeight subtracts
         // headerCount again.
         this.selectedIndex = position;
         this.adapter.selectedIndex = position;
         if (this.summaryHolder != null) {
            this.summaryHolder.summaryView.setText(this.adapter.labelAt(position));
         }
      }

      // popupWindow is non-null here because the list is only reachable through the window
      // PopupClickListener creates.
      this.popupWindow.dismiss();
   }

   @Override
   public final String getLabel() {
      return this.subtitle;
   }

   @Override
   public final void reset() {
   }

    /* Holds the text view that shows the selected item */
    public final class SummaryHolder {
      public TextView summaryView;
   }

   @Override
   public final int getViewType() {
      return this.tabType;
   }

   @Override
   public final int getExtraHeight() {
      // Selected card index without header rows. For example, 1 - 1 = 0 with one header row.
      return this.selectedIndex - this.adapter.headerCount();
   }

    /* Listener for a selection.  */
    public interface OnItemSelectListener {
   }

   @Override
   public final CardFormModel.CardCheckResult getSelectedItem() {
      return this.formView != null ? this.formView.getCheckResult() : null;
   }

   /**
    * Flips the adapter between normal and expanded mode and swaps in the matching title and hint
    * from PayConfig. The list is then redrawn. Does nothing without an adapter.
    */
   public final void toggleSelectionMode() {
      PayListAdapter listAdapter = this.adapter;
      if (listAdapter != null) {
         boolean expanded = !listAdapter.expanded;
         listAdapter.expanded = expanded;
         PayConfig config = PayConfig.PayStatus;
         String titleText = expanded ? config.expandedLabel : config.normalLabel;
         String hintText = expanded ? config.expandedHint : config.normalHint;
         listAdapter.titleText = titleText;
         listAdapter.hintText = hintText;
         listAdapter.notifyDataSetChanged();
      }

   }

}
