/*
 * Connects BlackListQueryActivity's view fields to its layout by id and sends clicks on the
 * card-select icon and the bind-card text to the activity's onClick. Those two clickable views are
 * also held here so unbind can take their listeners off after clearing the activity's fields.
 * unbind clears target first, so calling it a second time throws.
 */
package com.privevia.nmairrecharge.activity.blacklistquery;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class BlackListQueryActivity_ViewBinding implements Unbinder {
  /**
   * Receives the bindings; nulled by unbind, which uses null to detect a repeated call.
   */
  private BlackListQueryActivity target;

  private View viewIvSelectCard;

  private View viewTvBindCard;

  @UiThread
  public BlackListQueryActivity_ViewBinding(final BlackListQueryActivity target, View source) {
    this.target = target;

    View view;
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_card, "field 'ivSelectCard' and method 'onClick'");
    target.ivSelectCard = Utils.castView(view, R.id.iv_select_card, "field 'ivSelectCard'", AppCompatImageView.class);
    viewIvSelectCard = view;
    // The debouncing listener suppresses rapid repeat taps and passes the clicked view on, so
    // onClick can tell the icon from the bind-card text by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_card, "field 'tvBindCard' and method 'onClick'");
    target.tvBindCard = Utils.castView(view, R.id.tv_bind_card, "field 'tvBindCard'", AppCompatTextView.class);
    viewTvBindCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Display-only views get no listener; a missing id or a view of the wrong class throws here
    // with the quoted field name.
    target.llSelectCardHead = Utils.findRequiredViewAsType(source, R.id.ll_select_card_head, "field 'llSelectCardHead'", LinearLayout.class);
    target.rlBlackListInfo = Utils.findRequiredViewAsType(source, R.id.rl_black_list_info, "field 'rlBlackListInfo'", RecyclerView.class);
    target.tvNoHistoryRecord = Utils.findRequiredViewAsType(source, R.id.tv_no_history_record, "field 'tvNoHistoryRecord'", AppCompatTextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListQueryActivity target = this.target;
    // target is cleared before any field so a second call fails here instead of touching views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardNo = null;
    target.ivSelectCard = null;
    target.tvBindCard = null;
    target.llSelectCardHead = null;
    target.rlBlackListInfo = null;
    target.tvNoHistoryRecord = null;
    target.tvCardType = null;

    // Removing the listeners drops their hold on the activity, since each anonymous listener keeps
    // a reference to it.
    viewIvSelectCard.setOnClickListener(null);
    viewIvSelectCard = null;
    viewTvBindCard.setOnClickListener(null);
    viewTvBindCard = null;
  }
}
