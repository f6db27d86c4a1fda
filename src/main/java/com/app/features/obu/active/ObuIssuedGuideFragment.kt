/*
 * Shows a static install guide before activation: a prompt with two bold character ranges, four
 * step images loaded with Glide, and a confirm button. On every resume it sets the title and asks
 * the activity to turn the toolbar gray. Throttled confirm taps go to IssuedGuideCompleteConsumer.
 */
package com.app.features.obu.active

import android.graphics.Typeface
import com.jakewharton.rxbinding3.view.clicks
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.HintFragment
import app.base.ui.KeyValueCommand
import app.features.obu.active.callbacks.IssuedGuideCompleteConsumer
import com.app.library.tools.components.utils.Event
import com.app.features.webview.R
import com.privevia.nmairrecharge.R as NmaiR
import kotlinx.android.synthetic.main.fragment_obu_issued_guide.*
import java.util.concurrent.TimeUnit

class ObuIssuedGuideFragment : HintFragment() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(NmaiR.layout.fragment_obu_issued_guide, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    viewModelActivity.setTitle(getString(R.string.tv_issued_guide_title))
    // Sent as a key-value command with an empty value through the activity's events LiveData; each
    // resume sets a new Event, so the command runs again after returning.
    viewModelActivity.events.value = Event(KeyValueCommand("setToolbarGray", ""))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val ssb = SpannableString("请务必先将设备粘贴到前挡风玻璃上，再连接蓝牙进行激活，否则无法正常使用。")
    // Span bounds are character offsets into the prompt string, with the end offset excluded. If
    // the text changes, these offsets must change with it, or the bold falls on the wrong words or
    // goes past the end of the text.
    ssb.setSpan(StyleSpan(Typeface.BOLD), 3, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    ssb.setSpan(StyleSpan(Typeface.BOLD), 18, 26, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    tv_prompt_content?.text = ssb
    // Glide.with(this) ties each load to the fragment's lifecycle, so pending loads stop when the
    // fragment is destroyed.
    com.bumptech.glide.Glide.with(this)
        .asDrawable()
        .load(R.mipmap.ic_obu_issue_ready)
        .into(iv_obu_install_step_1)
    com.bumptech.glide.Glide.with(this)
        .asDrawable()
        .load(R.mipmap.ic_obu_issue_step_2)
        .into(iv_obu_install_step_2)
    com.bumptech.glide.Glide.with(this)
        .asDrawable()
        .load(R.mipmap.ic_obu_issue_step_3)
        .into(iv_obu_install_step_3)
    com.bumptech.glide.Glide.with(this)
        .asDrawable()
        .load(R.mipmap.ic_obu_issue_step_4)
        .into(iv_obu_install_step_4)
    // Only the first tap in each one-second window reaches the consumer, which gets this fragment
    // so it can act on it.
    this.addDisposable(tv_issued_guide_cconfirm.clicks()
        .throttleFirst(1L, TimeUnit.SECONDS)
        .subscribe(IssuedGuideCompleteConsumer(this),
            io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.internal.functions.Functions.emptyConsumer()))
  }
}
