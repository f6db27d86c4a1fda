/*
 * Title-bar click handler: when the owner's listener is set, it is cast to PayPage and its onBack
 * is called.
 */
package app.keypad;

import android.view.View;

import app.pay.ui.PayPage;

// 标题栏按钮的点击监听器
public final class OptionClickListener implements View.OnClickListener {

	public final TitleBarView owner;

	@Override
	public final void onClick(View view) {
		if (owner.listener != null) {
			((PayPage) this.owner.listener).onBack();
		}
	}

	public OptionClickListener(TitleBarView titleBarView) {
		this.owner = titleBarView;
	}
}
