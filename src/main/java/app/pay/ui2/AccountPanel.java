package app.pay.ui2;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.CryptoUtil;
import app.pay.config.PayConfig;
import app.pay.view.CardFormModel;
import app.keypad.FormField;
import app.pay.res.Dimens;
import app.util.CommonUtils;

import com.unionpay.mobile.android.utils.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Account login section: a user-name and password form, with two optional link labels in the
 * footer.
 */
public final class AccountPanel extends BaseSelectView {
   public CardFormModel formView;
   public JSONObject nameItem;
   public TextView nameLabel;
   public JSONObject passwordItem;
   public TextView passwordLabel;
   public RelativeLayout container2;

    public AccountPanel(Context context) {
      super(context);
   }

   @Override
   public final void reset() {
   }

   @Override
   public final void buildHeader(RelativeLayout layout) {
      TextView titleView = new TextView(this.context);
      titleView.setText(this.title);
      titleView.setTextColor(-13421773);
      titleView.setTextSize(16.0F);
      Context context = this.context;
      RelativeLayout.LayoutParams params = CommonUtils.createRelativeParams(-2, -2, 9, -1);
      params.addRule(15, -1);
      params.leftMargin = CryptoUtil.dpToPx(context, 10.0F);
      layout.addView(titleView, params);
   }

   @Override
   public final void buildContent(RelativeLayout layout) {
      Context context = this.context;
      // Prefills the user name with the stored last user. A null or empty value leaves the field
      // blank.
      String lastUser = PreferenceUtils.e(context, "last_user", "tag3");
      JSONArray items = new JSONArray();

      try {
         JSONObject item = new JSONObject();
         item.put("label", "");
         item.put("name", "user_name");
         boolean empty = lastUser == null || lastUser.length() == 0;
         if (!empty) {
            item.put("value", lastUser);
         }

         // User names must be 1 to 64 characters of letters, digits, '.', '@' or '_'.
         item.put("regexp", "[.@_A-Za-z0-9]{1,64}");
         item.put("type", "user_name");
         item.put("tip", "");
         item.put("placeholder", PayConfig.PayStatus.nameHint);
         items.put(item);
         item = new JSONObject();
         item.put("label", "");
         item.put("name", "password");
         item.put("type", "password");
         item.put("placeholder", PayConfig.PayStatus.passwordHint);
         items.put(item);
      } catch (Exception e) {
      }

      this.formView = new CardFormModel(context, items, this, "");
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
      params.topMargin = Dimens.TOP_MARGIN;
      layout.addView(this.formView, params);
   }

   @Override
   public final void buildFooter(RelativeLayout layout) {
      String nameText = BaseSelectView.getStringOrNull(this.nameItem, "label");
      this.nameLabel = new TextView(this.context);
      BaseSelectView.applyTextStyle(this.nameLabel);
      if (!TextUtils.isEmpty(nameText)) {
         this.nameLabel.setText(Html.fromHtml(nameText));
      }

      this.nameLabel.setOnClickListener(new NameLinkClickListener(this));
      RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(-2, -2);
      nameParams.addRule(9, -1);
      nameParams.addRule(15, -1);
      nameParams.leftMargin = CryptoUtil.dpToPx(this.context, 10.0F);
      layout.addView(this.nameLabel, nameParams);
      String passwordText = BaseSelectView.getStringOrNull(this.passwordItem, "label");
      this.passwordLabel = new TextView(this.context);
      BaseSelectView.applyTextStyle(this.passwordLabel);
      if (!TextUtils.isEmpty(passwordText)) {
         this.passwordLabel.setText(Html.fromHtml(passwordText));
      }

      this.passwordLabel.setOnClickListener(new PasswordLinkClickListener(this));
      RelativeLayout.LayoutParams passwordParams = new RelativeLayout.LayoutParams(-2, -2);
      passwordParams.addRule(11, -1);
      passwordParams.addRule(15, -1);
      passwordParams.rightMargin = CryptoUtil.dpToPx(this.context, 10.0F);
      layout.addView(this.passwordLabel, passwordParams);
      // The footer is GONE only when neither link has text. setNameItem and setPasswordItem make
      // it visible again.
      if (TextUtils.isEmpty(passwordText) && TextUtils.isEmpty(nameText)) {
         layout.setVisibility(8);
      }

      // Kept so the setters can show the footer once a label arrives.
      this.container2 = layout;
   }

   @Override
   public final CardFormModel.CardCheckResult getSelectedItem() {
      return this.formView != null ? this.formView.getCheckResult() : null;
   }

   @Override
   public final String getLabel() {
      return this.subtitle;
   }

   @Override
   public final int getViewType() {
      return ActionCodes.TYPE_ACCOUNT;
   }

   @Override
   public final boolean isSelectable() {
      return this.formView == null || this.formView.isValid();
   }

   public final String getUserName() {
      String userName = "";
      FormField.FormFieldValue field;
      // Returns an empty string when there is no form or no user_name field.
      if (this.formView != null && (field = CardFormModel.findField(this.formView.fields, "user_name")) != null) {
         userName = field.getValue();
      }

      return userName;
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      TextUtils.isEmpty(this.getUserName());
   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      if (this.formView != null) {
         // Lets the form release what it holds when the panel leaves the window.
         this.formView.release();
      }

   }

   public final AccountPanel setNameItem(JSONObject nameItem) {
      this.nameItem = nameItem;
      // Before buildFooter runs, only the item is stored; buildFooter reads it later.
      if (this.nameLabel != null) {
         String text = BaseSelectView.getStringOrNull(nameItem, "label");
         // An empty label leaves the current text and footer visibility unchanged.
         if (!TextUtils.isEmpty(text)) {
            this.nameLabel.setText(Html.fromHtml(text));
            RelativeLayout footer = this.container2;
            if (footer != null) {
               footer.setVisibility(0);
            }
         }
      }

      return this;
   }

   public final AccountPanel setPasswordItem(JSONObject passwordItem) {
      this.passwordItem = passwordItem;
      if (this.passwordLabel != null) {
         String text = BaseSelectView.getStringOrNull(passwordItem, "label");
         if (!TextUtils.isEmpty(text)) {
            this.passwordLabel.setText(Html.fromHtml(text));
            RelativeLayout footer = this.container2;
            if (footer != null) {
               footer.setVisibility(0);
            }
         }
      }

      return this;
   }


}
