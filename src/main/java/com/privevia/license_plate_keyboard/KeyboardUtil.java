package com.privevia.license_plate_keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Plate keyboard shown at the bottom of the screen: province characters (type 9), letters and
 * digits (type 6) or digits (types 1-5, 7, 8). Each key is reported to the {@link InputFinishListener}
 * with its code (-5 delete, -3 done, 123123 to letters, 789789 to provinces); shown (1) / hidden (2)
 * to the {@link KeyBoardStateChangeListener}.
 */
public class KeyboardUtil
{
public static final int INPUTTYPE_NUM = 1;
public static final int INPUTTYPE_NUM_POINT = 2;
public static final int INPUTTYPE_NUM_X = 3;
public static final int INPUTTYPE_ABC = 6;
public static final int INPUTTYPE_PROVINCE = 9;
public static final int KEYBOARD_SHOW = 1;
public static final int KEYBOARD_HIDE = 2;
public static final int KEY_DELETE = -5;
public static final int KEY_DONE = -3;
public static final int KEY_TO_ABC = 123123;
public static final int KEY_TO_PROVINCE = 789789;

private static final String[] PROVINCE = {"京津沪渝冀豫云辽黑湘", "皖鲁新苏浙赣鄂桂甘晋", "蒙陕吉闽贵粤青藏川宁", "琼使领警学港澳"};
private static final String[] ABC = {"1234567890", "QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"};
private static final String[] NUM = {"123", "456", "789"};

public interface KeyBoardStateChangeListener { void keyBoardStateChange(int state, EditText editText); }
public interface InputFinishListener { void inputHasOver(int onclickType, EditText editText); }

private final Context context;
private final View root;
private LinearLayout keyboardLayout;
private EditText editText;
private int inputType = -1;
private KeyBoardStateChangeListener stateListener;
private InputFinishListener inputOverListener;

public KeyboardUtil(Context context) { this(context, -1, (View) null); }

public KeyboardUtil(Context context, int inputType, View root)
{
    this.context = context;
    this.root = root;
    this.inputType = inputType;
}

/** Keyboard of letters and digits for one edit text; {@link #registListener} joins the edit text. */
public KeyboardUtil(Activity activity, EditText editText, View root)
{
    this(activity, INPUTTYPE_ABC, root);
    this.editText = editText;
}

public int getInputType() { return inputType; }

public void setKeyBoardStateChangeListener(KeyBoardStateChangeListener listener) { stateListener = listener; }

public void setInputOverListener(InputFinishListener listener) { inputOverListener = listener; }

/** Edit texts that keep the system keyboard: touching one hides this keyboard. */
public void setOtherEdittext(EditText... editTexts)
{
    if (editTexts == null) return;
    for (EditText et : editTexts) {
        if (et != null) et.setOnTouchListener((v, event) -> { hideKeyboardLayout(); return false; });
    }
}

/** Opens the keyboard when the edit text given to the constructor is touched. */
public void registListener(InputFinishListener listener)
{
    inputOverListener = listener;
    if (editText != null) editText.setOnTouchListener(new KeyboardTouchListener(this, inputType, -1));
}

public void setCurrentFocusEditTextView(EditText editText, int type)
{
    this.editText = editText;
}

public void showKeyBoardLayout(EditText editText, int keyBoardType, int scrollTo)
{
    this.editText = editText;
    editText.setShowSoftInputOnFocus(false);
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    ViewGroup host = host(editText);
    if (host == null) return;
    if (keyboardLayout != null && keyboardLayout.getParent() != null) ((ViewGroup) keyboardLayout.getParent()).removeView(keyboardLayout);
    inputType = keyBoardType;
    keyboardLayout = build(keyBoardType);
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    host.addView(keyboardLayout, lp);
    if (stateListener != null) stateListener.keyBoardStateChange(KEYBOARD_SHOW, editText);
}

public void hideKeyboardLayout()
{
    if (keyboardLayout == null || keyboardLayout.getParent() == null) return;
    ((ViewGroup) keyboardLayout.getParent()).removeView(keyboardLayout);
    inputType = -1;
    if (stateListener != null && editText != null) stateListener.keyBoardStateChange(KEYBOARD_HIDE, editText);
}

public boolean isShowing() { return keyboardLayout != null && keyboardLayout.getParent() != null; }

private ViewGroup host(View anchor)
{
    View base = root != null ? root.getRootView() : anchor.getRootView();
    View content = base == null ? null : base.findViewById(android.R.id.content);
    if (content == null) {
        Activity activity = activity(context);
        if (activity != null) content = activity.findViewById(android.R.id.content);
    }
    return content instanceof FrameLayout ? (ViewGroup) content : null;
}

private static Activity activity(Context c)
{
    while (c instanceof ContextWrapper) {
        if (c instanceof Activity) return (Activity) c;
        c = ((ContextWrapper) c).getBaseContext();
    }
    return null;
}

private LinearLayout build(int type)
{
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setBackgroundColor(Color.parseColor("#D8DBDF"));
    layout.setClickable(true);
    String[] rows = type == INPUTTYPE_PROVINCE ? PROVINCE : type == INPUTTYPE_ABC ? ABC : NUM;
    for (String row : rows) {
        LinearLayout line = row(layout);
        for (int i = 0; i < row.length(); i++) key(line, String.valueOf(row.charAt(i)), row.charAt(i));
    }
    LinearLayout last = row(layout);
    if (type == INPUTTYPE_PROVINCE) {
        key(last, "ABC", KEY_TO_ABC);
    } else if (type == INPUTTYPE_ABC) {
        key(last, "省", KEY_TO_PROVINCE);
    } else {
        if (type == INPUTTYPE_NUM_POINT) key(last, ".", '.');
        if (type == INPUTTYPE_NUM_X) key(last, "X", 'X');
        key(last, "0", '0');
    }
    key(last, "⌫", KEY_DELETE);
    key(last, "完成", KEY_DONE);
    return layout;
}

private LinearLayout row(LinearLayout parent)
{
    LinearLayout line = new LinearLayout(context);
    line.setOrientation(LinearLayout.HORIZONTAL);
    parent.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return line;
}

private void key(LinearLayout line, String label, int code)
{
    TextView key = new TextView(context);
    key.setText(label);
    key.setGravity(Gravity.CENTER);
    key.setTextColor(Color.BLACK);
    key.setBackgroundColor(Color.WHITE);
    int pad = (int) (context.getResources().getDisplayMetrics().density * 10);
    key.setPadding(0, pad, 0, pad);
    key.setOnClickListener(v -> onKey(code));
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
    lp.setMargins(2, 2, 2, 2);
    line.addView(key, lp);
}

/** Applies one key to the current edit text and reports it. */
public void onKey(int code)
{
    EditText et = editText;
    if (et == null) return;
    Editable text = et.getText();
    int start = Math.max(0, et.getSelectionStart());
    int end = Math.max(start, et.getSelectionEnd());
    if (code == KEY_DELETE) {
        if (end > start) text.delete(start, end);
        else if (start > 0) text.delete(start - 1, start);
    } else if (code == KEY_TO_ABC) {
        showKeyBoardLayout(et, INPUTTYPE_ABC, -1);
    } else if (code == KEY_TO_PROVINCE) {
        showKeyBoardLayout(et, INPUTTYPE_PROVINCE, -1);
    } else if (code != KEY_DONE) {
        text.replace(start, end, String.valueOf((char) code));
    }
    if (inputOverListener != null) inputOverListener.inputHasOver(code, et);
    if (code == KEY_DONE) hideKeyboardLayout();
    else if (stateListener != null && isShowing()) stateListener.keyBoardStateChange(KEYBOARD_SHOW, et);
}
}
