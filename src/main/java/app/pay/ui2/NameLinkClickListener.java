package app.pay.ui2;

import android.view.View;

import app.pay.ui.BaseStep;

public final class NameLinkClickListener implements View.OnClickListener {
   public final AccountPanel owner;

   public NameLinkClickListener(AccountPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      AccountPanel panel = this.owner;
      // Does nothing without a selectOwner. Otherwise it sends nameItem's "label" and "href", and
      // the owner must be a BaseStep.PayPageListener.
      if (panel.selectOwner != null) {
         String label = BaseSelectView.getStringOrNull(panel.nameItem, "label");
         String href = BaseSelectView.getStringOrNull(this.owner.nameItem, "href");
         ((BaseStep.PayPageListener) panel.selectOwner).onLink(label, href);
      }

   }
}
