/*
 * Builds PopupMenu and PopupWindow instances and shows or hides them relative to an anchor view.
 * The two window factories differ only in width, and both return focusable windows that close on
 * outside touches. Each show helper first calls dismissPopWindow so a window already on screen is
 * closed before it is shown again, and it prints rather than rethrows exceptions.
 * setBackgroundAlpha changes the host activity's window on its own.
 */
package com.app.library.tools.components.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.PopupWindow;

/**
 * Description: PopupWindow 的创建及隐藏
 */
public class PopupWindowUtil {

    /**
     * 创建 PopupMenu
     *
     * @param menuId 菜单资源 id
     */
    @SuppressLint("NewApi")
    public static PopupMenu createPopupMenu(Context context, View v, int menuId) {
        // 1.获取菜单实例
        PopupMenu popupMenu = new PopupMenu(context, v);

        // 2.加载菜单资源
        popupMenu.getMenuInflater().inflate(menuId, popupMenu.getMenu());

        return popupMenu;
    }

    /**
     * 创建 PopupWindow（宽度充满）
     */
    public static PopupWindow createPopupWindow(Context context, View view) {
        // The final true makes the window focusable at construction, and MATCH_PARENT stretches it
        // to the full width.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // ADJUST_PAN pans the content instead of resizing it when the soft keyboard opens, and
        // STATE_HIDDEN keeps the keyboard hidden when the popup takes focus.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        popupWindow.setFocusable(true);
        // A background is set together with setOutsideTouchable so that taps outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }


    /**
     * 创建 PopupWindow（宽度自适应）
     */
    public static PopupWindow createPopupWindowWrap(Context context, View view) {
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    /**
     * 隐藏PopupWindow
     */
    public static void dismissPopWindow(PopupWindow popupWindow) {
        try {
            // Null or hidden windows are skipped, and any exception from dismiss is printed and
            // not propagated.
            if ((popupWindow != null) && (popupWindow.isShowing()))
                popupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置背景透明度
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Only exactly 1 counts as fully opaque and clears the dim flag; any other value, e.g.
        // 0.5, makes the window half transparent and adds FLAG_DIM_BEHIND.
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 位置操作：显示在 view 上方
     */
    public static void showPopWindowAsAbove(PopupWindow popupWindow, View view) {
        dismissPopWindow(popupWindow);

        try {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The content view is measured with unspecified specs because it may not be laid out
            // yet, and its natural height is needed for placement.
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int popupHeight = popupWindow.getContentView().getMeasuredHeight();
            // The y position is the anchor's top minus the popup height, so the popup's bottom
            // meets the anchor; for example, an anchor at y=800 and a 300px popup give y=500.
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - popupHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 位置操作：显示在 view 下方
     */
    public static void showPopWindowAsDrop(PopupWindow popupWindow, View view) {
        dismissPopWindow(popupWindow);

        try {
            popupWindow.showAsDropDown(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 位置操作：显示在指定位置
     */
    public static void showPopWindowByPosi(PopupWindow popupWindow, View parent, int gravity, int x, int y) {
        dismissPopWindow(popupWindow);
        try {
            popupWindow.showAtLocation(parent, gravity, x, y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
