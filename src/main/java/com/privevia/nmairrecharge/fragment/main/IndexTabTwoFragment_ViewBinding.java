/*
 * Connects the fragment_index_tab_two views to IndexTabTwoFragment's bound fields and sends their
 * clicks to its onClick. The constructor resolves eight image, text and container triples by id,
 * stores them on the fragment, and attaches a debounced listener to each container, keeping a
 * private reference to each one. unbind, called from the fragment's onDestroyView, nulls those
 * fields and then detaches the listeners. The fragment's null checks on llFour rely on this.
 */
package com.privevia.nmairrecharge.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class IndexTabTwoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind clears it before anything else, so a repeated
   * call fails immediately.
   */
  private IndexTabTwoFragment target;

  /**
   * Copies of the eight containers that survive the clearing of the fragment's fields, so unbind
   * can still reach each view to remove its listener.
   */
  private View viewOne;

  private View viewTwo;

  private View viewThree;

  private View viewFour;

  private View viewFive;

  private View viewSix;

  private View viewSeven;

  private View viewEight;

  /**
   * Called on the main thread by ButterKnife.bind during onCreateView. Any missing id or wrongly
   * typed view throws IllegalStateException with the quoted field name, which stops the fragment's
   * view from being created half-bound.
   */
  @UiThread
  public IndexTabTwoFragment_ViewBinding(final IndexTabTwoFragment target, View source) {
    this.target = target;

    View view;
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_one, "field 'llOne' and method 'onClick'");
    target.llOne = Utils.castView(view, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    viewOne = view;
    // Debounced clicks are serialized: after one fires, the others are ignored until a re-enable
    // step posted to the main thread has run, so tile four cannot open two screens from one double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Tile four's branch in onClick reads obuState when the click arrives, so the target
        // screen follows the latest response rather than the state at bind time.
        target.onClick(clickedView);
      }
    });
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_two, "field 'llTwo' and method 'onClick'");
    target.llTwo = Utils.castView(view, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    viewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_three, "field 'llThree' and method 'onClick'");
    target.llThree = Utils.castView(view, R.id.ll_three, "field 'llThree'", LinearLayout.class);
    viewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", ImageView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_four, "field 'llFour' and method 'onClick'");
    target.llFour = Utils.castView(view, R.id.ll_four, "field 'llFour'", LinearLayout.class);
    viewFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivFive = Utils.findRequiredViewAsType(source, R.id.iv_five, "field 'ivFive'", ImageView.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_five, "field 'llFive' and method 'onClick'");
    target.llFive = Utils.castView(view, R.id.ll_five, "field 'llFive'", LinearLayout.class);
    viewFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivSix = Utils.findRequiredViewAsType(source, R.id.iv_six, "field 'ivSix'", ImageView.class);
    target.tvSix = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'tvSix'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_six, "field 'llSix' and method 'onClick'");
    target.llSix = Utils.castView(view, R.id.ll_six, "field 'llSix'", LinearLayout.class);
    viewSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivSeven = Utils.findRequiredViewAsType(source, R.id.iv_seven, "field 'ivSeven'", ImageView.class);
    target.tvSeven = Utils.findRequiredViewAsType(source, R.id.tv_seven, "field 'tvSeven'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_seven, "field 'llSeven' and method 'onClick'");
    target.llSeven = Utils.castView(view, R.id.ll_seven, "field 'llSeven'", LinearLayout.class);
    viewSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivEight = Utils.findRequiredViewAsType(source, R.id.iv_eight, "field 'ivEight'", ImageView.class);
    target.tvEight = Utils.findRequiredViewAsType(source, R.id.tv_eight, "field 'tvEight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_eight, "field 'llEight' and method 'onClick'");
    target.llEight = Utils.castView(view, R.id.ll_eight, "field 'llEight'", LinearLayout.class);
    viewEight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexTabTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases the old views. Afterwards llFour reads null, which is
    // what onFailure and onError test before touching it.
    target.ivOne = null;
    target.tvOne = null;
    target.llOne = null;
    target.ivTwo = null;
    target.tvTwo = null;
    target.llTwo = null;
    target.ivThree = null;
    target.tvThree = null;
    target.llThree = null;
    target.ivFour = null;
    target.tvFour = null;
    target.llFour = null;
    target.ivFive = null;
    target.tvFive = null;
    target.llFive = null;
    target.ivSix = null;
    target.tvSix = null;
    target.llSix = null;
    target.ivSeven = null;
    target.tvSeven = null;
    target.llSeven = null;
    target.ivEight = null;
    target.tvEight = null;
    target.llEight = null;

    // Each anonymous listener holds the fragment, so removing it keeps detached views from keeping
    // the fragment reachable. The private copies are used because the fragment's ll fields are
    // already null.
    viewOne.setOnClickListener(null);
    viewOne = null;
    viewTwo.setOnClickListener(null);
    viewTwo = null;
    viewThree.setOnClickListener(null);
    viewThree = null;
    viewFour.setOnClickListener(null);
    viewFour = null;
    viewFive.setOnClickListener(null);
    viewFive = null;
    viewSix.setOnClickListener(null);
    viewSix = null;
    viewSeven.setOnClickListener(null);
    viewSeven = null;
    viewEight.setOnClickListener(null);
    viewEight = null;
  }
}
