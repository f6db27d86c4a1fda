package app.pay.ui2;

import android.view.View;

import app.pay.ui.BaseStep;

public final class LabelClickListener implements View.OnClickListener {
   public final PayMethodPanel owner;

   public LabelClickListener(PayMethodPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      PayMethodPanel panel = this.owner;
      // Does nothing without a selectOwner. Otherwise it sends labelJson's "title" and "href", and
      // the owner must be a BaseStep.PayPageListener or the cast throws.
      if (panel.selectOwner != null) {
         String title = BaseSelectView.getStringOrNull(panel.labelJson, "title");
         String href = BaseSelectView.getStringOrNull(this.owner.labelJson, "href");
         ((BaseStep.PayPageListener) panel.selectOwner).onLink(title, href);
      }

   }
}
