/*
 * Assigns BoxListActivity's two view fields from the views found by id under the given root, and
 * clears them in unbind. findRequiredViewAsType fails with the field description in its message if
 * a view is missing or has the wrong type.
 */
package com.privevia.nmairrecharge.activity.bluebox;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class BoxListActivity_ViewBinding implements Unbinder {
  private BoxListActivity target;

  @UiThread
  public BoxListActivity_ViewBinding(BoxListActivity target, View source) {
    this.target = target;

    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    target.mSwipRefresh = Utils.findRequiredViewAsType(source, R.id.swip_refresh, "field 'mSwipRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxListActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.mSwipRefresh = null;
  }
}
