/*
 * On click, passes a fixed title and the stored accountName string to the bind page's submitInput,
 * with both flags false.
 */
package app.pay.ui;

import android.view.View;

public final class LearnMoreClickListener implements View.OnClickListener {
    public final String accountName;
    public final CardBindPage page;

    public LearnMoreClickListener(CardBindPage page, String accountName) {
        this.page = page;
        this.accountName = accountName;
    }

    @Override
    public final void onClick(View v) {
        this.page.submitInput("了解账号支付", this.accountName, false, false);
    }
}
