/*
 * Abstract vertical LinearLayout base for the payment selection screens: subclasses build header,
 * content and footer into RelativeLayouts and report label, selected item, view type and whether
 * they are selectable. ItemClickHandler reads selectListener, getSelectedItem, getViewType and
 * getExtraHeight when the user confirms. Of the PhoneActionListener callbacks only
 * setButtonEnabled acts; the others are final no-ops.
 */
package app.pay.ui2;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import app.pay.view.CardFormModel;
import app.pay.util.DrawableUtils;

public abstract class BaseSelectView extends LinearLayout implements CardFormModel.PhoneActionListener {
   public BaseSelectView.ItemSelectListener selectListener;
   public BaseSelectView.SelectOwner selectOwner;
   public Context context;
   public RelativeLayout container;
   public String title;
   public String subtitle;
   public Button confirmButton;

   public BaseSelectView(Context context) {
      super(context);
      this.context = context;
      this.setOrientation(1);
   }

   /**
    * Does nothing for a null view; in the color list built by DrawableUtils, the pressed and
    * focused states share one color.
    */
   public static void applyTextStyle(TextView view) {
      if(view != null) {
         view.setTextSize(16.0F);
         view.setTextColor(DrawableUtils.createColorStateList(-10705958, -5846275, -5846275, -6710887));
      }
   }

   /**
    * Returns null when object is null or when getString throws, for example on a missing key,
    * after printing the stack trace.
    */
   public static String getStringOrNull(JSONObject object, String key) {
      if(object != null) {
         try {
            return object.getString(key);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      return null;
   }

   public abstract void buildContent(RelativeLayout layout);

   public abstract void buildFooter(RelativeLayout layout);

   public abstract void buildHeader(RelativeLayout layout);

   @Override
   public final void onResult(String first, String second) {
   }

   @Override
   public final void onCheckResult(CardFormModel.CardCheckResult result) {
   }

   /**
    * Defaults to 0; ItemClickHandler uses this value as the index into the session card lists.
    */
   public int getExtraHeight() {
      return 0;
   }

   public abstract String getLabel();

   public abstract CardFormModel.CardCheckResult getSelectedItem();

   public abstract int getViewType();

   public abstract boolean isSelectable();

   @Override
   public final void setButtonEnabled(boolean busy) {
      // Inverts the flag, so busy true disables the button. confirmButton must be assigned first,
      // or this throws NullPointerException.
      this.confirmButton.setEnabled(busy ^ true);
   }

   @Override
   public final void onMessage(String message) {
   }

   public interface ItemSelectListener {
   }

   public interface SelectOwner {
   }
}
