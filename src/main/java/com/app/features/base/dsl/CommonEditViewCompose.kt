/*
 * Builds a labelled text-input row from the compose_edit_view layout and keeps it in step with
 * LiveData for its text, error message, enabled state and visibility. Callers set the public
 * properties first and then call inflate2, which reads them once to configure the views and
 * registers observers tied to the given LifecycleOwner. Typed text flows from the EditText through
 * InputTextWatcher, which filters it and hands the result to onTextChanged. Values coming back
 * through textLiveData are written into the EditText by LiveTextBinder.
 */
package com.app.features.base.dsl

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.Utils
import com.app.features.webview.R

/**
 * 组合式输入框：加载 compose_edit_view 布局，并与 LiveData 绑定输入内容、错误提示、可用状态和显示状态
 */
class CommonEditViewCompose {

    /**
     * Applied only once, when inflate2 runs; a later value from viewVisibleLiveData overrides it.
     */
    var visibility: Int = View.VISIBLE

    var titleGroupVisible: Boolean = true

    var rightIconVisible = true

    var title: String = ""

    var hint: String = ""

    /**
     * Resolved when the instance is created, so the app must already be registered with Utils.
     */
    var titleWidth: Int = Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_70)

    var requiredMark = false

    /**
     * 是否需要在输入框disabled时也显示 hint
     */
    var showHintWhenDisabled = false

    /**
     * Used only when enabledLiveData2 is null; inflate2 then applies it once.
     */
    var enabledFlag: Boolean = true

    /**
     * 字符输入限制，-1 为无限制
     */
    var maxLength: Int? = null

    /**
     * 设置输入框为数字类型
     */
    var numericInput = false

    /**
     * 只输入特定字符时设置，为空，则可输入所有
     */
    var allowedChars: String? = null

    /**
     * 输入大写字母
     */
    var upperCase = false

    /**
     * 只输入汉字
     */
    var chineseOnly = false


    /**
     * 自定义右侧按钮
     */
    var rightHint: String = ""
    /**
     * Both defaults are UnitAction instances that do nothing, so a click with no handler set is
     * ignored.
     */
    var onRightHintClick: () -> Unit = UnitAction.alternateInstance
    var onIconClick: () -> Unit = UnitAction.defaultInstance


    /**
     * 存储输入内容
     */
    var textLiveData: LiveData<String>? = null
    /**
     * Receives the filtered text from InputTextWatcher, not the raw EditText content; textLiveData
     * must be non-null or inflate2 throws once it finds the EditText.
     */
    var onTextChanged: (String) -> Unit = NoOpStringAction

    /**
     * ************************** ConstraintProperty   start **********************
     * [requiredMark] 标识的上边距
     */
    var signTopMargin: Int = Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_18)


    /**
     * ************************** ConstraintProperty   end **********************
     */


    /************************** 用于展示错误提示的 property start **********************************/

    var errorLiveData: LiveData<String>? = null

    /************************** 用于展示错误提示的 property end **********************************/


    var viewVisibleLiveData: LiveData<Boolean>? = null

    /**
     * When set, it replaces enabledFlag and drives both the enabled state and the hint through
     * EnabledHintObserver.
     */
    var enabledLiveData2: LiveData<Boolean>? = null


    /**
     * kind 0 writes into an AppCompatEditText (input text); kind 1 drives an AppCompatTextView
     * (error message).
     */
    private class LiveTextBinder(private val kind: Int, private val target: Any) : Observer<Any?> {

        override fun onChanged(value: Any?) {
            when(kind){
                0 -> {
                    value as String?
                    val text1: Editable? = (target as AppCompatEditText).text
                    // Skipping equal text avoids resetting the cursor and re-running the
                    // TextWatcher when the LiveData echoes back what the user just typed.
                    if (text1?.toString() != value) {
                        try {
                            (target as AppCompatEditText).setText(value)
                            (target as AppCompatEditText).setSelection((target as AppCompatEditText).text?.length ?: 0)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                    }
                }
                // A null or empty error hides the error view; any other text shows it.
                1 -> {
                    value as String?
                    (target as AppCompatTextView).visibility =
                        if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
                    (target as AppCompatTextView).text = value ?: ""
                }
                else -> throw NullPointerException()
            }

        }

    }

    /**
     * Maps true to VISIBLE and false to GONE, never INVISIBLE.
     */
    private class VisibilityObserver(private val view: View) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            value as Boolean
            view.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    /**
     * Filters the typed text and reports it through compose.onTextChanged; it never writes back
     * into the EditText.
     */
    private class InputTextWatcher(
        private val compose: CommonEditViewCompose,
        private val owner: LifecycleOwner,
        private val view: View?,
        context: Context?
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            s ?: return

            var editText = s.toString()

            //输入的指定字符
            val chars = compose.allowedChars
            // Keeps only characters listed in allowedChars, e.g. allowedChars "abc123" and input
            // "aBx1" gives "a1".
            if (!chars.isNullOrEmpty()) {
                val stringBuffer = StringBuffer()
                for (char in editText) {
                    if (chars.contains(char)) {
                        stringBuffer.append(char)
                    }
                }
                editText = stringBuffer.toString()
            }

            //输入大写字母
            if (compose.upperCase) {
                val stringBuffer = StringBuffer()
                for (char in editText) {
                    // Runs after the allowedChars filter, so "a1" becomes "A1"; only ASCII a–z are
                    // converted.
                    stringBuffer.append(if (char in 'a'..'z') char.uppercaseChar() else char)
                }
                editText = stringBuffer.toString()
            }

            //只输入中文
            if (compose.chineseOnly) {
                // Removes every character outside U+4E00–U+9FA5, e.g. "ab中文1" becomes "中文".
                editText = editText.replace("[^\\u4E00-\\u9FA5]".toRegex(), "")
            }

            compose.onTextChanged(editText)

        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    private class EnabledHintObserver(
        private val text: AppCompatEditText,
        private val compose: CommonEditViewCompose,
        private val owner: LifecycleOwner,
        private val view: View,
        context: Context?
    ) : Observer<Any?> {
        /**
         * Disabled with showHintWhenDisabled false gives an empty hint; otherwise the custom hint,
         * or "请输入" plus title when hint is empty.
         */
        override fun onChanged(value: Any?) {
            value as Boolean
            text.isEnabled = value
            text.hint = value.takeIf { value || compose.showHintWhenDisabled }?.let {
                compose.hint.takeIf { it.isNotEmpty() } ?: buildString {
                    append("请输入")
                    append(compose.title)
                }
            } ?: ""
        }
    }

    /**
     * Inflates without attaching to parentView; the caller adds the returned view. Properties
     * changed after this call have no effect except through the LiveData fields.
     */
    fun inflate2(parentView: ViewGroup, lifecycleOwner: LifecycleOwner): View {

        val context = parentView.context
        val editTextView =
            LayoutInflater.from(context).inflate(R.layout.compose_edit_view, parentView, false)

        editTextView.visibility = visibility

        //必填标识
        val signText = editTextView.findViewById<AppCompatTextView>(R.id.common_edit_view_sign)
        // Both strings are three characters long, so the title column keeps the same offset with
        // or without the mark.
        signText.text = if (requiredMark) "*  " else "   "

        // If the sign's layout params are not margin params, the top margin is left as in the
        // layout.
        val layoutParams = signText.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.topMargin = signTopMargin
        layoutParams?.let {
            signText.layoutParams = it
        }

        //右侧图标
        val rightIcon = editTextView.findViewById<AppCompatImageView>(R.id.right_icon)
        rightIcon.visibility = if (rightIconVisible) View.VISIBLE else View.GONE
        rightIcon.setOnClickListener { onIconClick() }

        //标题文字
        val titleGroup =
            editTextView.findViewById<androidx.constraintlayout.widget.Group>(R.id.common_edit_view_title_group)
        titleGroup.visibility = if (this.titleGroupVisible) View.VISIBLE else View.GONE

        val titleText = editTextView.findViewById<AppCompatTextView>(R.id.common_edit_view_title)
        titleText.text = title

        //title 宽度
        val titleTextLayoutParams = titleText.layoutParams
        titleTextLayoutParams.width = titleWidth
        titleText.layoutParams = titleTextLayoutParams
        
        val bottomLine = editTextView.findViewById<View>(R.id.commom_edit_view_line)

        (editTextView as? ViewGroup)
            ?.children?.firstOrNull { it is AppCompatEditText }?.also {

                // Only a direct child of the root is found; if none is an AppCompatEditText, the
                // hint, text binding, filters and enabled state are all skipped.
                val editText = it as AppCompatEditText
                editText.hint = hint.takeIf { it.isNotEmpty() }
                    ?: kotlin.run { "请输入" + title }

                (textLiveData
                    ?: throw RuntimeException("请提供用于绑定的 livedata")).observe(lifecycleOwner,
                    LiveTextBinder( 0, target = editText))

                val inputTextWatcher = InputTextWatcher(this, lifecycleOwner, bottomLine, context)
                // The watcher is attached on each onStart and removed on each onStop, so it is
                // registered at most once and edits while stopped are not reported.
                val lifecycleObserver = object : DefaultLifecycleObserver {
                    override fun onStart(owner: LifecycleOwner) {
                        editText.addTextChangedListener(inputTextWatcher)
                    }

                    override fun onStop(owner: LifecycleOwner) {
                        editText.removeTextChangedListener(inputTextWatcher)
                    }
                }

                // If the owner is already started, the lifecycle delivers onStart right away and
                // the watcher is attached immediately.
                lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

                // The bottom line shows the focus colour only while the EditText holds focus.
                editText.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                    override fun onFocusChange(v: View, hasFocus: Boolean) {
                        if (hasFocus) {
                            bottomLine.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_659bec
                                )
                            )
                        } else {
                            bottomLine.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_e1e1e1
                                )
                            )
                        }
                    }
                })

                // Each of these three blocks overwrites inputType, so the last enabled option
                // wins; upperCase beats numericInput, and chineseOnly beats both.
                if (numericInput) {
                    editText.inputType = InputType.TYPE_CLASS_NUMBER
                }

                if (upperCase) {
                    editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                }

                if (chineseOnly) {
                    editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PHONETIC
                }

                val enabledObserver = EnabledHintObserver(editText, this, lifecycleOwner, bottomLine, context)
                val live = enabledLiveData2
                // With no LiveData the observer is called once directly, so the hint is also set
                // from enabledFlag.
                if (live != null) live.observe(lifecycleOwner, enabledObserver) else enabledObserver.onChanged(enabledFlag)

                //设置输入字符限制
                if (maxLength != null) {
                    // Zero or negative adds no limit; a positive value is appended to the filters
                    // already on the EditText, not replacing them.
                    if (maxLength!! > 0) {
                        val filters = editText.filters.toMutableList()
                        filters.add(InputFilter.LengthFilter(maxLength!!))
                        editText.filters = filters.toTypedArray()
                    }
                }

            }

        val errorTextView =
            editTextView.findViewById<AppCompatTextView>(R.id.common_edit_error_text)

        // Without errorLiveData the error line stays hidden; with it, LiveTextBinder controls its
        // visibility.
        if (errorLiveData == null) {
            errorTextView.visibility = View.GONE
        }

        errorLiveData?.observe(lifecycleOwner, LiveTextBinder(1, errorTextView))

        val rightHintText = editTextView.findViewById<AppCompatTextView>(R.id.right_hint_text)
        rightHintText.text = rightHint

        rightHintText.setOnClickListener { onRightHintClick() }

        // Runs after the one-time visibility assignment, so LiveData values win from then on.
        viewVisibleLiveData?.observe(lifecycleOwner, VisibilityObserver(editTextView))

        val params2 =
            editTextView.layoutParams as? ViewGroup.MarginLayoutParams
        //去掉尾部间隙
        if (params2 != null) {
            // Only the bottom margin is cleared; other margins from the parent's layout params are
            // kept.
            params2.bottomMargin = 0

            editTextView.layoutParams = params2
        }

        return editTextView
    }

    /**
     * Both kinds do nothing; the two instances serve as distinct no-op defaults for onIconClick
     * and onRightHintClick.
     */
    private class UnitAction private constructor(private val kind: Int): () -> Unit {
        override fun invoke(){
            when(kind) {
                0 -> {

                }
                1 -> {

                }
                else -> throw NullPointerException()
            }
        }

        companion object{
            val defaultInstance = UnitAction(0)

            val alternateInstance = UnitAction(1)

        }
    }

    /**
     * Default for onTextChanged, discarding the filtered text.
     */
    private object NoOpStringAction : (String) -> Unit {
        override fun invoke(it: String) {}
    }

    companion object {

        /**
         * Set once in the companion init to the 62 characters a–z, A–Z and 0–9 concatenated.
         */
        private val REG_EX: String

        init {
            val stringBuffer = StringBuffer()
            ('a'..'z').forEach {
                stringBuffer.append(it)
            }
            ('A'..'Z').forEach {
                stringBuffer.append(it)
            }
            (0..9).forEach {
                stringBuffer.append(it)
            }

            REG_EX = stringBuffer.toString()
        }
    }


}
