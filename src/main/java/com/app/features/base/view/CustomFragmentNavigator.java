/*
 * Navigator that keeps one fragment per destination class alive in the container and switches
 * between them with show and hide instead of replacing them. navigate() finds or creates the
 * fragment tagged with the destination's class name, adds it if needed, hides every other fragment
 * in the manager, and makes the target visible and primary in one reordering-allowed transaction.
 * Because fragments are never removed here, each keeps its views and state while hidden.
 */
package com.app.features.base.view;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import com.privevia.log.LogUtil;

/**
 * 复写系统默认的 FragmentNavigator 实现自定义 show/hide Fragment模式
 */
@Navigator.Name("custom_fragment")
public class CustomFragmentNavigator extends FragmentNavigator {

    private static final String TAG = "CustomFragmentNavigator";

    private final Context mContext;
    private final FragmentManager mFragmentManager;
    private final int mContainerId;

    public CustomFragmentNavigator(@NonNull Context context, @NonNull FragmentManager fragmentManager,
                                   int containerId) {
        super(context, fragmentManager, containerId);

        mContext = context;
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
    }

    @Nullable
    @Override
    public NavDestination navigate(@NonNull Destination destination, @Nullable Bundle args,
                                   @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras) {
        // Committing after state is saved would throw, so the call is dropped and null tells the
        // caller that no navigation took place.
        if (mFragmentManager.isStateSaved()) {
            LogUtil.i(TAG,"Ignoring navigate() call: FragmentManager has already saved its state");
            return null;
        }
        final FragmentTransaction ft = mFragmentManager.beginTransaction();

        // A name starting with '.' is relative to the app package, so ".home.HomeFragment" becomes
        // the package name followed by ".home.HomeFragment".
        final String className = destination.getClassName().charAt(0) == '.'
                ? mContext.getPackageName() + destination.getClassName()
                : destination.getClassName();

        // The class name doubles as the fragment tag, so a later navigation reuses the existing
        // instance and args are only applied when it is first instantiated.
        Fragment primaryNavigationFragment = mFragmentManager.findFragmentByTag(className);
        if (primaryNavigationFragment == null) {
            primaryNavigationFragment = instantiateFragment(
                    mContext, mFragmentManager, className, args);
        }

        final int enterAnim = navOptions != null ? navOptions.getEnterAnim() : -1;
        final int exitAnim = navOptions != null ? navOptions.getExitAnim() : -1;
        final int popEnterAnim = navOptions != null ? navOptions.getPopEnterAnim() : -1;
        final int popExitAnim = navOptions != null ? navOptions.getPopExitAnim() : -1;
        // -1 marks an unset animation; once any of the four is set, each unset one is passed as 0,
        // meaning no animation.
        if (enterAnim != -1 || exitAnim != -1 || popEnterAnim != -1 || popExitAnim != -1) {
            ft.setCustomAnimations(
                    enterAnim != -1 ? enterAnim : 0,
                    exitAnim != -1 ? exitAnim : 0,
                    popEnterAnim != -1 ? popEnterAnim : 0,
                    popExitAnim != -1 ? popExitAnim : 0);
        }

        if (!primaryNavigationFragment.isAdded()) {
            ft.add(mContainerId, primaryNavigationFragment, className);
        }

        // The tag check skips the target, so a target added in an earlier navigation is not hidden
        // before being shown.
        for (Fragment f : mFragmentManager.getFragments()) {
            if (!className.equals(f.getTag())) {
                ft.hide(f);
            }
        }
        ft.show(primaryNavigationFragment);
        ft.setPrimaryNavigationFragment(primaryNavigationFragment);

        ft.setReorderingAllowed(true);
        ft.commit();

        return destination;
    }
}
