/*
 * Handles a confirm click on a BaseSelectView by turning the current selection into a payment
 * request on the owning SpayCardListStep. It reads the owner's view type, selected item and
 * getExtraHeight value, copies any option choice into the session, then takes one of four request
 * paths: a secure-element card rules request, a stored card, an account submission or a newly
 * entered card number. Each request path marks the step busy and shows the loading message before
 * calling the engine; an invalid entry only shows an error.
 */
package app.pay.ui2;

import android.view.View;

import app.common.CryptoUtil;
import app.pay.config.PayConfig;
import app.pay.view.CardFormModel;
import app.pay.model.PaySession;
import app.pay.card.flow.SpayCardListStep;
import app.util.CommonUtils;

public final class ItemClickHandler implements View.OnClickListener {
   public final BaseSelectView owner;

   public ItemClickHandler(BaseSelectView owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      // Without a listener the click is ignored. The listener must be a
      // SpayCardListStep.PayPageListener, since it is cast below.
      if(this.owner.selectListener != null) {
         boolean noSelection;
         if(this.owner.getSelectedItem() == null) {
            noSelection = true;
         } else {
            noSelection = false;
         }

         BaseSelectView.ItemSelectListener selectListener = this.owner.selectListener;
         int viewType = this.owner.getViewType();
         int index = this.owner.getExtraHeight();
         CardFormModel.CardCheckResult result = this.owner.getSelectedItem();
         SpayCardListStep.PayPageListener listener = (SpayCardListStep.PayPageListener)selectListener;
         // The option choice is saved before any branch, so it is in the session on every path,
         // including the error path.
         if(listener.step.optionView != null) {
            listener.step.session.optionValue = listener.step.optionView.selectedValue;
         }

         SpayCardListStep step;
         if(viewType == ActionCodes.ACTION_CONFIRM.intValue()) {
            // card stored in the secure element: request its card rules
            step = listener.step;
            step.requestType = 6;
            step.idle = false;
            step.host.showLoading(PayConfig.PayStatus.loadingMessage);
            // index comes from getExtraHeight and selects the entry in PaySession.seCards; the
            // same index is stored as seCardIndex.
            String pan = PaySession.seCards.get(index).getPan();
            String issuer = PaySession.seCards.get(index).getIssuer();
            String type = PaySession.seCards.get(index).getType();
            step.session.seCardIndex = index;
            // Builds the fields without surrounding braces: pan 6222 and issuer X give
            // "pan":"6222","carrier_tp":"9","issuer":"X","type":" before the type and closing text
            // are appended.
            StringBuilder builder = new StringBuilder("\"pan\":\"");
            builder.append(pan);
            builder.append("\",\"carrier_tp\":\"");
            builder.append("9");
            builder.append("\",\"issuer\":\"");
            builder.append(issuer);
            builder.append("\",\"type\":\"");
            String params = CommonUtils.appendTwoStrings(builder, type, "\"");
            step.engine.request("cardrules", params, 0);
         } else {
            if(noSelection) {
               // an existing card was picked from the list
               step = listener.step;
               step.session.cardIndex = index;
               step.idle = false;
               step.requestType = 2;
               step.host.showLoading(PayConfig.PayStatus.loadingMessage);
               // Kind 0 cards are sent by card id with cardFlag "1"; any other kind is sent by its
               // PAN with cardFlag "0".
               if(listener.step.session.cards.get(index).getKind() == 0) {
                  String cardId = listener.step.session.cards.get(index).getCardId();
                  listener.step.session.cardFlag = "1";
                  String params = CryptoUtil.buildCardParams("1", cardId, "1", "1");
                  listener.step.engine.request(CryptoUtil.getCardCommand(listener.step.session.payMode), params, 0);
               } else {
                  listener.step.session.cardFlag = "0";
                  String panField = "\"pan\":\"" + listener.step.session.cards.get(index).getCardPan() + "\"";
                  // The last argument carries its own quotes, so a carrier_tp field with value 2
                  // is embedded after it.
                  String params = CryptoUtil.buildPanParams(listener.step.session.cardFlag, panField, "2", "1\",\"carrier_tp\":\"2");
                  listener.step.engine.request(CryptoUtil.getCardCommand(listener.step.session.payMode), params, 0);
               }
            } else if(!result.isValid()) {
               listener.step.showError(result.value, false);
            } else {
               // Account input goes through submitAccount with requestType 4 and returns early,
               // skipping the card number path.
               if(viewType == ActionCodes.TYPE_ACCOUNT.intValue()) {
                  step = listener.step;
                  step.idle = false;
                  step.requestType = 4;
                  step.host.showLoading(PayConfig.PayStatus.loadingMessage);
                  listener.step.engine.submitAccount(result.value);
                  return;
               }

               // a newly entered card number
               step = listener.step;
               step.idle = false;
               step.requestType = 2;
               step.host.showLoading(PayConfig.PayStatus.loadingMessage);
               listener.step.session.cardFlag = "0";
               String params = CryptoUtil.buildPanParams("0", result.value, "1", "1");
               listener.step.engine.request(CryptoUtil.getCardCommand(listener.step.session.payMode), params, 0);
            }

         }
      }
   }
}
