package app.keypad;

import android.content.Context;

import org.json.JSONObject;

// 字段的抽象基类
// 继承自
//      app.keypad.FormField表单字段基类
public abstract class BaseField extends FormField implements FormField.FormFieldValue {

    // 构造函数
    public BaseField(Context context, JSONObject jsonObject, String desc) {
        super(context, jsonObject, desc);
    }

    // 构造Json字段: "key":"value"
    public String toJson() {
        // Builds "key":"value"; for example key a and value 1 give "a":"1". The value is inserted
        // as a quoted JSON string. If the key or the value is null, the result is an empty string.
        StringBuffer result = new StringBuffer();
        if (key != null && currentValue() != null) {
            result.append("\"");
            result.append(key);
            result.append("\":");
            result.append(JSONObject.quote(currentValue().toString()));
        }
        return result.toString();
    }

}
