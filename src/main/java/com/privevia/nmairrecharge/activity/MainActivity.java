/*
 * Shows a four-tab home screen by keeping one fragment per tab in a single FrameLayout and
 * switching which one is visible. onCreate binds the views, caches the connectivity service and
 * hides the title. It then calls initTitleViews, which builds the fragment array, clears the
 * container, adds the index fragment and calls switchTab(0). Tab clicks map each radio button to
 * an array position, and switchTab restyles the status bar, hides the fragment at currentIndex and
 * shows or first adds the chosen one. A back press exits the app only when it comes within two
 * seconds of the previous one.
 */
package com.privevia.nmairrecharge.activity;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.app.AppManager;
import com.privevia.nmairrecharge.base.BaseActivity;
import com.app.features.index.FoundFragment;
import com.privevia.nmairrecharge.fragment.main.IndexFragment;
import com.app.features.index.MineFragment;
import com.privevia.nmairrecharge.fragment.main.ShopFragment;

/**
 * 使用fragment展示导航
 */
public class MainActivity extends BaseActivity {

    /**
     * These view fields are filled by MainActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and unbind sets them back to null.
     */
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.rb_index)
    RadioButton mRbIndex;
    @BindView(R.id.rb_found)
    RadioButton mRbFound;
    @BindView(R.id.rb_shop)
    RadioButton mRbShop;
    @BindView(R.id.rb_mine)
    RadioButton mRbMine;
    /**
     * Indexed by tab position: 0 index, 1 found, 2 shop, 3 mine. onViewClicked and switchTab both
     * rely on this order.
     */
    private Fragment[] fragments;
    /**
     * Starts at 0, which matches the index fragment added directly in initTitleViews.
     */
    private int currentIndex;
    /**
     * Starting at 0 means the first back press is always more than 2000 ms after it, so it only
     * shows the toast.
     */
    private long lastBackPressTime = 0;
    private ConnectivityManager connectivityManager2;
    private NetworkInfo networkInfo2;

    @Override
    public boolean isNetworkAvailable() {
        // The active network is read again on every call, so the result reflects the current
        // connection; a null NetworkInfo means no active network and gives false.
        networkInfo2 = connectivityManager2.getActiveNetworkInfo();
        return networkInfo2 != null && networkInfo2.isConnectedOrConnecting();
    }

    @OnClick({R.id.rb_found, R.id.rb_index, R.id.rb_mine, R.id.rb_shop})
    public void onViewClicked(View view) {
        // The case order differs from the tab positions; each id is mapped to the position of its
        // fragment in the fragments array.
        switch (view.getId()) {
            case R.id.rb_found: {  //发现
                switchTab(1);
                break;
            }
            case R.id.rb_index: {  //首页
                switchTab(0);
                break;
            }
            case R.id.rb_mine: { //我的
                switchTab(3);
                break;
            }
            case R.id.rb_shop: { //商城
                switchTab(2);
                break;
            }
        }
    }

    /**
     * 切换到指定位置的fragment，并设置对应的状态栏样式
     */
    private void switchTab(int position) {
        // The index tab on API 21+ lays content out behind a transparent status bar; older
        // versions cannot do this, so they get a plain white bar instead.
        if (position == 0) {
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                StatusBarCompat.setStatusBarColor(this, Color.TRANSPARENT);
            } else {
                StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
            }
        } else if (position == 3) {
            // Resetting the flags to 0 undoes the full-screen layout left by the index tab, so
            // this tab's content starts below the status bar again.
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().getDecorView()
                        .setSystemUiVisibility(0);
            }
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_00DB7C));
        } else {
            // The found and shop tabs both use the opaque colour.
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().getDecorView()
                        .setSystemUiVisibility(0);
            }
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.opaque));
        }
        // A repeated tap on the current tab only reapplies its style, so no transaction is built.
        if (currentIndex == position) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Fragments are hidden and shown rather than replaced, so each tab keeps its fragment
        // instance and view state between switches.
        ft.hide(fragments[currentIndex]);
        // 判断是否添加
        if (!fragments[position].isAdded()) {
            // A fragment is added to the container only the first time its tab is opened.
            ft.add(R.id.fl_content, fragments[position]).show(fragments[position]);
        } else {
            ft.show(fragments[position]);
        }
        ft.commit();
        // Updated after the commit so the next switch hides this fragment.
        currentIndex = position;
    }

    private void initView() {
        hideTitleView();
    }

    private void initTitleViews() {
        IndexFragment indexfragment = new IndexFragment();
        fragments = new Fragment[]{
                indexfragment,
                new FoundFragment(),
                new ShopFragment(),
                new MineFragment()
        };

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Removes any fragment already held in fl_content, such as one the fragment manager
        // brought back, so that it does not stack under the new instances.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != null && f.getId() == R.id.fl_content) {
                ft.remove(f);
            }
        }
        ft.add(R.id.fl_content, indexfragment);
        ft.commit();

        // currentIndex is already 0, so this call only applies the index tab's status bar style
        // and returns before building a transaction.
        switchTab(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        connectivityManager2 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        initView();
        initTitleViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                long oneBackPressTime = System.currentTimeMillis();
                // Example: with the last press at 10000 ms, a press at 11500 ms (difference 1500)
                // exits, while one at 12500 ms (difference 2500) shows the toast again and resets
                // the timer.
                if (oneBackPressTime - lastBackPressTime > 2000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = oneBackPressTime;
                    return true;
                } else {
                    // Finishes every activity tracked by AppManager before the process is killed.
                    AppManager.getInstance().finishAllActivity((Class) null);
                    System.exit(0);
                }
            }
        }
        // Keys other than back go to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
