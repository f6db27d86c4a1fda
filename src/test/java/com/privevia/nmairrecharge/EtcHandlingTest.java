package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class EtcHandlingTest extends SignedInTest {
    private FragmentActivity activity;

    @Test
    public void applicationWithPickedPhotosBecomesAnOrder() throws Exception {
        // No screen of the app opens the application's first step (the menu entry shows the hotline), so the activity is named.
        activity = (FragmentActivity) launch(new Intent().setClassName(context, "com.app.features.etc.handling.EtcHandlingActivity"));
        tap(R.id.ll_app_apply);
        tap(R.id.navigation_btn);
        pick(R.id.icon_end, "front");
        pick(R.id.icon_start, "back");
        tapUntil(R.id.action_button, R.id.userinfo_layout);
        fill(R.id.userinfo_layout, "王五", "呼和浩特市赛罕区", "150105198802023456", "13900139000");
        tapUntil(R.id.next_btn, R.id.vehicleplate1);
        String[] plate = {"蒙", "A", "5", "6", "7", "8", "9"};
        for (int i = 0; i < plate.length; i++) {
            ((EditText) activity.findViewById(activity.getResources().getIdentifier("vehicleplate" + (i + 1), "id", activity.getPackageName()))).setText(plate[i]);
        }
        tap(R.id.passengercar_optional);
        tap(R.id.vehicleplate_color_btn1);
        tapUntil(R.id.next_btn, R.id.drivinglicense_front);
        pick(R.id.drivinglicense_front, "licence1");
        pick(R.id.drivinglicense_back, "licence2");
        tapUntil(R.id.action_button, R.id.vehicleinfo_layout);
        fill(R.id.vehicleinfo_layout, "小型普通客车", "大众朗逸", "EN123456", "LSVAB1234C5678901", "", "5", "4600", "1800", "1500", "2", "4",
                "1500", "1200", "FN150001", "检验合格");
        List<View> boxes = views(activity.findViewById(R.id.vehicleinfo_layout), R.id.common_select_text);
        for (View box : boxes.subList(2, 4)) {
            box.performClick();
            idle();
            Fragment form = navFragment();
            ((DialogFragment) form.getChildFragmentManager().findFragmentByTag("DateSelectDialog")).getDialog().findViewById(R.id.tv_confirm).performClick();
            idle();
        }
        tapUntil(R.id.next_btn, R.id.product_list);
        settle("the products", () -> ((ViewGroup) activity.findViewById(R.id.product_list)).getChildCount() > 0);
        ((ViewGroup) activity.findViewById(R.id.product_list)).getChildAt(0).performClick();
        settle("the order screen", () -> activity.findViewById(R.id.product_money) != null);
        tap(R.id.next_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_operation_two).performClick();
        settle("the success screen", () -> navFragment().getClass().getSimpleName().equals("EtcHandlingSuccessFragment"));
        String orders = server.store.etcOrdersText();
        assertTrue(orders, orders.contains("vehiclePlate=蒙A56789") && orders.contains("realName=王五") && orders.contains("vin=LSVAB1234C5678901"));
    }

    @Test
    public void productTappedAfterTheListGainedOneAboveIsTheOneOrdered() throws Exception {
        activity = (FragmentActivity) launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://com.app.features.etc.handling/selectproduct"))
                .setPackage(context.getPackageName()).putExtra("ListNo", "EO1"));   // as an unfinished order's row opens it
        tapProduct("记账卡ETC", 3);
        server.store.addProductFirst("新品ETC");
        activity.onBackPressed();   // back to the list, which reloads
        tapProduct("记账卡ETC", 4);
        assertEquals("记账卡ETC", ((TextView) navFragment().getView().findViewById(R.id.product_name)).getText().toString());
    }

    /** Taps the product row showing the name once the list shows its rows, and waits for the order screen. */
    private void tapProduct(String name, int rows) throws Exception {
        settle("the products", () -> navFragment().getView() != null && navFragment().getView().findViewById(R.id.product_list) != null
                && ((RecyclerView) navFragment().getView().findViewById(R.id.product_list)).getAdapter().getItemCount() == rows);
        RecyclerView list = navFragment().getView().findViewById(R.id.product_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.product_name)).getText())) list.getChildAt(i).performClick();
        }
        settle("the order screen", () -> navFragment().getClass().getSimpleName().equals("OrderSubmitFragment") && navFragment().getView() != null);
    }

    private Fragment navFragment() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void tap(int id) throws Exception {
        settle("view " + id, () -> activity.findViewById(id) != null);
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps again while the app is still working (photos merged, requests answered) until the next screen shows. */
    private void tapUntil(int id, int next) throws Exception {
        settle("view " + next, () -> {
            if (activity.findViewById(next) == null) {
                activity.findViewById(id).performClick();
            }
            return activity.findViewById(next) != null;
        });
    }

    /** Picks a photo: the picker the screen opens answers with a file, as the gallery would. */
    private void pick(int id, String name) throws Exception {
        File file = new File(context.getCacheDir(), name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 250, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        settle("view " + id, () -> activity.findViewById(id) != null);
        pick(activity.findViewById(id), file);
    }

    private void fill(int containerId, String... texts) {
        List<View> edits = views(activity.findViewById(containerId), 0);
        for (int i = 0; i < texts.length; i++) {
            ((EditText) edits.get(i)).setText(texts[i]);
        }
        idle();
    }

    /** Views under the container with the id (0: every EditText), in layout order. */
    private static List<View> views(View view, int id) {
        List<View> out = new ArrayList<>();
        if (id == 0 ? view instanceof EditText : view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return out;
    }
}
