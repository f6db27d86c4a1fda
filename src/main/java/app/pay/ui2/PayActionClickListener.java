package app.pay.ui2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.pay.config.PayConfig;
import app.pay.model.AppInfo;
import app.pay.model.PaySession;
import app.pay.ui.BaseStep;
import app.pay.ui.PayPage;

import java.util.List;

/**
 * Runs a footer button's ActionCodes value against the current pay step. Unknown values do
 * nothing.
 */
public final class PayActionClickListener implements View.OnClickListener {
   public final int action;
   public final OptionListView host;

   public PayActionClickListener(OptionListView host, int action) {
      this.host = host;
      this.action = action;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      OptionListView.OnOptionClickListener listener = this.host.clickListener;
      if (listener != null) {
         BaseStep.PayPageListener pageListener = (BaseStep.PayPageListener) listener;
         BaseStep step = pageListener.step;
         Context context = step.context;
         // Hides the soft keyboard before any navigation.
         if (context != null) {
            ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(step.getWindowToken(), 0);
         }

         Integer select = ActionCodes.ACTION_SELECT;
         if (action == select.intValue()) {
            pageListener.step.payOrder.pendingAction = select;
            pageListener.step.startPage(2, false, false);
         } else if (action == ActionCodes.TYPE_ACCOUNT.intValue()) {
            BaseStep.navigateBack(pageListener.step);
         } else if (action == ActionCodes.ACTION_CLOSE.intValue()) {
            pageListener.step.startPage(17, false, false);
         } else {
            Integer confirm = ActionCodes.ACTION_CONFIRM;
            if (action == confirm.intValue()) {
               PayPage page = pageListener.step;
               // If the card list is enabled but empty, confirm submits directly with the
               // session's card list URL instead of opening page 2.
               if (PaySession.cardListEnabled) {
                  List<AppInfo> cardList = PaySession.cardList;
                  if (cardList == null || cardList.size() <= 0) {
                     PaySession session = page.payOrder;
                     boolean hasCards = session.hasCards;
                     page.submitInput(PayConfig.PayStatus.confirmCommand, session.cardListUrl, hasCards, true);
                     return;
                  }
               }

               // Otherwise confirm is recorded as pendingAction before page 2 opens, the same way
               // ACTION_SELECT is.
               page.payOrder.pendingAction = confirm;
               page.startPage(2, false, false);
            } else if (action == ActionCodes.ACTION_RETRY.intValue()) {
               BaseStep retryStep = pageListener.step;
               PaySession session = retryStep.payOrder;
               // Retry resends the session's stored unbind URL and data.
               retryStep.retryRequest(session.unbindUrl, session.unbindData);
            }
         }
      }
   }
}
