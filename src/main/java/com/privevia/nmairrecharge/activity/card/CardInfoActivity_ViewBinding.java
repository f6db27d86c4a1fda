/*
 * Assigns CardInfoActivity's fields from the views found by id under the source root, and routes
 * clicks on the read button and the read-again text to onViewClicked. The two clickable views are
 * also kept in their own fields, so unbind can detach their listeners after nulling every bound
 * field on the activity. unbind may run only once.
 */
package com.privevia.nmairrecharge.activity.card;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.view.MyListview;

public class CardInfoActivity_ViewBinding implements Unbinder {
  private CardInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own mBtnRead field is nulled
   * separately.
   */
  private View btnReadView;

  private View tvReadAgainView;

  @UiThread
  public CardInfoActivity_ViewBinding(CardInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing, and castView fails if the
    // view is not a Button. The description names both the field and the click method bound to it.
    view = Utils.findRequiredView(source, R.id.btn_read, "field 'mBtnRead' and method 'onViewClicked'");
    target.mBtnRead = Utils.castView(view, R.id.btn_read, "field 'mBtnRead'", Button.class);
    btnReadView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before its reset posted to the
    // main thread runs, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlQuery = Utils.findRequiredViewAsType(source, R.id.ll_query, "field 'mLlQuery'", LinearLayout.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mTvCardNum'", TextView.class);
    target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvVel = Utils.findRequiredViewAsType(source, R.id.tv_vel, "field 'mTvVel'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", MyListview.class);
    // Follows the same pattern as the read button: the view is bound to a field and given a
    // debounced click forwarder.
    view = Utils.findRequiredView(source, R.id.tv_read_again, "field 'mTvReadAgain' and method 'onViewClicked'");
    target.mTvReadAgain = Utils.castView(view, R.id.tv_read_again, "field 'mTvReadAgain'", TextView.class);
    tvReadAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlShowCard = Utils.findRequiredViewAsType(source, R.id.ll_show_card, "field 'mLlShowCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardInfoActivity target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnRead = null;
    target.mLlQuery = null;
    target.mTvCardNum = null;
    target.mTvCardType = null;
    target.mTvBalance = null;
    target.mTvVel = null;
    target.mTvDate = null;
    target.mListview = null;
    target.mTvReadAgain = null;
    target.mLlShowCard = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    btnReadView.setOnClickListener(null);
    btnReadView = null;
    tvReadAgainView.setOnClickListener(null);
    tvReadAgainView = null;
  }
}
