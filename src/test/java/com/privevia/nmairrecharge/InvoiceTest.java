package com.privevia.nmairrecharge;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import app.preference.MmkvPreference;

public class InvoiceTest extends AppTestBase {

    /** Signs in on the backend as the app's login does and keeps the token where the app keeps it. */
    private Activity openSignedIn() throws Exception {
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("123456".getBytes())));
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/user/login").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("tel=13800138000&password=" + md5).getBytes());
        try (InputStream in = c.getInputStream()) {
            String token = JsonParser.parseString(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject()
                    .getAsJsonObject("module").get("token").getAsString();
            MmkvPreference.getExitClearStore().store.putString("access_token", token);
        }
        MmkvPreference.getExitClearStore().store.putBoolean("invoice_show", false);
        return launch(new Intent("com.app.features.invoice.service.open"));
    }

    private static View byText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    private static EditText editOf(ViewGroup rows, int row) {
        ViewGroup r = (ViewGroup) rows.getChildAt(row);
        for (int i = 0; i < r.getChildCount(); i++) if (r.getChildAt(i) instanceof EditText) return (EditText) r.getChildAt(i);
        throw new AssertionError("no input in row " + row);
    }

    private static RecyclerView shownList(Activity a) throws InterruptedException {
        try {
            waitFor("a list row", () -> ((RecyclerView) a.findViewById(R.id.invoice_title_list)).getChildCount() > 0);
        } catch (AssertionError e) {
            RecyclerView l = a.findViewById(R.id.invoice_title_list);
            System.out.println(ScreenDump.of(a) + l.getAdapter() + " " + (l.getAdapter() == null ? -1 : l.getAdapter().getItemCount()) + " h=" + l.getHeight());
            throw e;
        }
        return a.findViewById(R.id.invoice_title_list);
    }

    @Test
    public void quickInvoicingByVehicleMergesTripsUnderANewCompanyTitle() throws Exception {
        Activity activity = openSignedIn();
        activity.findViewById(R.id.quickly_make_invoice_btn).performClick();
        shownList(activity).getChildAt(0).findViewById(R.id.iv_next).performClick();
        waitFor("the trips", () -> activity.findViewById(R.id.select_icon) != null
                && ((RecyclerView) activity.findViewById(R.id.invoice_title_list)).getChildCount() > 0);
        activity.findViewById(R.id.select_icon).performClick();
        idle();
        String selected = ((TextView) activity.findViewById(R.id.selected_order_info)).getText().toString();
        activity.findViewById(R.id.go_make_invoice).performClick();
        idle();
        Dialog merge = ShadowDialog.getLatestDialog();
        if (merge != null && merge.isShowing()) byText(merge.getWindow().getDecorView(), "我知道了").performClick();
        waitFor("the submit form", () -> activity.findViewById(R.id.ll_content) != null
                && ((ViewGroup) activity.findViewById(R.id.ll_content)).getChildCount() > 12);
        Thread.sleep(500);
        idle();
        ViewGroup rows = activity.findViewById(R.id.ll_content);
        rows.getChildAt(0).findViewById(R.id.common_radio_group_btn_1).performClick();
        idle();
        editOf(rows, 1).setText("呼和浩特测试科技有限公司");
        editOf(rows, 12).setText("fp@test.cn");
        idle();
        activity.findViewById(R.id.submit).performClick();   // no tax number: refused
        idle();
        assertTrue(ShadowDialog.getLatestDialog() == merge || !ShadowDialog.getLatestDialog().isShowing());
        editOf(rows, 3).setText("91150100MA0N000001");
        idle();
        activity.findViewById(R.id.submit).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        waitFor("the success page", () -> activity.findViewById(R.id.btn_reindex) != null);
        System.out.println(selected + "\n" + ScreenDump.of(activity));
    }
}
