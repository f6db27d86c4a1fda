/*
 * Nav host that supplies CustomFragmentNavigator so navigation graphs can use its show/hide
 * switching.
 */
package com.app.features.base.view;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.NavHostFragment;

public class CustomNavHostFragment extends NavHostFragment {

    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreateNavController(@NonNull NavController navController) {
        // 复写此方法设置自定义 Navigator
        NavigatorProvider provider = navController.getNavigatorProvider();
        CustomFragmentNavigator
                customFragmentNavigator = new CustomFragmentNavigator(
                requireContext(), getChildFragmentManager(), getId());
        provider.addNavigator(customFragmentNavigator);
    }
}
