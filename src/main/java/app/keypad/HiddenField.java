/*
 * Form field that is never shown. The constructor sets it GONE, both checks always pass, and
 * currentValue returns the superclass value, so toJson still writes it.
 */
package app.keypad;

import android.content.Context;

import org.json.JSONObject;

// [隐藏] 类
public final class HiddenField extends BaseField {

	// FormFieldValue接口方法
    @Override
	public final boolean canSubmit() {
		return true;
	}

    // FormFieldValue接口方法
	@Override
	public final boolean isComplete() {
		return true;
	}

    // FormFieldValue接口方法
	@Override
	public final String currentValue() {
		return value;
	}

    // 构造函数
	public HiddenField(Context context, JSONObject jsonObject, String desc) {
		super(context, jsonObject, desc);
		setVisibility(GONE);
	}
}
