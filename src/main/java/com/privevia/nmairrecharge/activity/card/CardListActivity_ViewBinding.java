/*
 * Connects CardListActivity's annotated fields to the views found under the given root and sends
 * their clicks to the activity, and unbind undoes this. For btn_bind and btn_delete, the
 * constructor also keeps the view and sets a debouncing listener that calls the matching
 * onViewClicked overload. unbind clears the fields and both listeners and can succeed only once.
 */
package com.privevia.nmairrecharge.activity.card;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class CardListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private CardListActivity target;

  /**
   * The two kept views exist only so that unbind can detach their click listeners.
   */
  private View viewBtnBind;

  private View viewBtnDelete;

  @UiThread
  public CardListActivity_ViewBinding(final CardListActivity target, View source) {
    this.target = target;

    View view;
    target.mListviewCard = Utils.findRequiredViewAsType(source, R.id.listview_card, "field 'mListviewCard'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind' and method 'onViewClicked'");
    target.mBtnBind = Utils.castView(view, R.id.btn_bind, "field 'mBtnBind'", Button.class);
    viewBtnBind = view;
    // The bind button calls the View-taking overload and the delete button calls the no-argument
    // one; DebouncingOnClickListener ignores rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlNoCard = Utils.findRequiredViewAsType(source, R.id.ll_no_card, "field 'mLlNoCard'", LinearLayout.class);
    target.mLlNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'mLlNormal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardListActivity target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListviewCard = null;
    target.mBtnBind = null;
    target.mLlNoCard = null;
    target.mLlNormal = null;
    target.mBtnDelete = null;

    // The listeners are removed through the kept views, because the activity's fields were set to
    // null just above.
    viewBtnBind.setOnClickListener(null);
    viewBtnBind = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
  }
}
