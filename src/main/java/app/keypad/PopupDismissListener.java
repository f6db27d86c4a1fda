package app.keypad;

import android.view.View;
import android.widget.PopupWindow;

// 点击时,关闭弹窗
public final class PopupDismissListener implements View.OnClickListener {

    // 选项框
    public final OptionField owner;

    // 点击时,关闭弹窗
    @Override
    public final void onClick(View v) {
        PopupWindow popup = this.owner.popup;
        // A click before any popup has been created does nothing.
        if (popup != null) {
            popup.dismiss();
        }
    }

    // 构造函数
    public PopupDismissListener(OptionField optionField) {
        this.owner = optionField;
    }
}
