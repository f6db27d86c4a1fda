/*
 * Takes an EditField without keeping it and returns false for every action, so the TextView
 * applies its default handling.
 */
package app.keypad;

import android.view.KeyEvent;
import android.widget.TextView;

// 输入法动作监听器, 不消费事件
public final class EditorActionListener implements TextView.OnEditorActionListener {

	public EditorActionListener(EditField field) {
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		return false;
	}
}
