/*
 * Shows a placeholder page with a pull-to-refresh spinner and a hint text. When the view is first
 * created, and on each refresh, it shows a loading hint and posts a runnable. Two seconds later
 * that runnable stops the spinner and switches to a second hint. The resumed flag, set in onResume
 * and cleared in onPause, decides whether the runnable applies this at once or leaves it to
 * onResume through hintPending.
 */
package com.privevia.nmairrecharge.fragment.main;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privevia.nmairrecharge.R;

/**
 * 发现
 */
public class ShopFragment extends Fragment {
    /**
     * Assigned by ShopFragment_ViewBinding in onCreateView and set to null again by unbind in
     * onDestroyView.
     */
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srfl_refresh)
    SwipeRefreshLayout srflRefresh;
    @BindView(R.id.tv_shop_hint)
    TextView tvShopHint;
    private Unbinder unbinder;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the bound views exist. Calling setRefreshing does not
        // trigger the refresh listener, so showLoadingHint is called here directly.
        srflRefresh.setRefreshing(true);
        showLoadingHint();
    }

    /**
     * True only between onResume and onPause.
     */
    private boolean resumed = false;

    /**
     * Set when the delayed runnable ran while the page was not resumed; applied in onResume.
     */
    private boolean hintPending = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false; the fragment manager adds it to the
        // container.
        View view = inflater.inflate(R.layout.fragment_shop, container,false);
        unbinder = ButterKnife.bind(this, view);

        // Must follow the bind call, since it configures srflRefresh.
        setupRefreshLayout();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Applies the hint change that the delayed runnable deferred, then clears the flag so it
        // is applied once.
        if (hintPending) {
            hintPending = false;
            srflRefresh.setRefreshing(false);
            tvShopHint.setText(getString(R.string.discount_not_discount_hint));
        }
    }

    private void showLoadingHint() {
        // The loading hint is shown as soon as the load starts; the runnable below replaces it.
        tvShopHint.setText(getString(R.string.found_load_lot_hint));
        // After 2000 ms the spinner stops and the hint changes; if the page is not resumed at
        // that moment, this happens when it resumes. Each pull-to-refresh posts another runnable.
        tvShopHint.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Decides whether to update the views now or leave the update to onResume.
                if (resumed) {
                    srflRefresh.setRefreshing(false);
                    tvShopHint.setText(getString(R.string.discount_not_discount_hint));
                } else {
                    hintPending = true;
                }
            }
        }, 2000);
    }

    private void setupRefreshLayout() {
        // The spinner circle has a white background, and its arc cycles through four system
        // colors.
        srflRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        srflRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);

        // 24 dp in pixels for this screen; at a density of 2.0 that is 48 px.
        int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        // The spinner starts at 0 and rests at the offset from the top. The false argument turns
        // off scaling of the spinner as it appears.
        srflRefresh.setProgressViewOffset(false, 0, offset);
        // Each pull starts a new loading cycle with its own two-second runnable.
        srflRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showLoadingHint();
            }
        });
    }
}
