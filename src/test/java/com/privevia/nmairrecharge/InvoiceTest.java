package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zyyoona7.picker.DatePickerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URLEncoder;
import java.time.Duration;
import java.time.YearMonth;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import app.invoice.adapter.InvoiceListPagerAdapter;
import app.preference.MmkvPreference;
import stubs.backend.Store;

public class InvoiceTest extends SignedInTest {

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

    private static RecyclerView rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.invoice_title_list);
        return list != null && list.getChildCount() > 0 ? list : null;
    }


    /** Turns the month wheels of the list's month filter, as the user does. */
    private static void pickMonth(Activity activity, YearMonth month) {
        if (month.equals(YearMonth.now())) return;
        activity.findViewById(R.id.tv_invoice_month).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        DatePickerView wheels = picker.findViewById(R.id.datePickerView);
        wheels.setSelectedYear(month.getYear());
        wheels.setSelectedMonth(month.getMonthValue());
        picker.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void quickInvoicingByVehicleMergesTripsUnderANewCompanyTitle() throws Exception {
        post("p2e/title/save", "name=" + URLEncoder.encode("李四", "UTF-8") + "&defaultTitle=1");   // a second personal title, saved as the default
        MmkvPreference.getExitClearStore().store.putBoolean("invoice_show", false);
        Activity activity = launch(new Intent("com.app.features.invoice.service.open"));
        activity.findViewById(R.id.quickly_make_invoice_btn).performClick();
        settle("the vehicles", () -> rows(activity) != null);
        rows(activity).getChildAt(0).findViewById(R.id.iv_next).performClick();
        YearMonth month = YearMonth.now();   // the seeded trips are 12 days apart: pick a month holding two
        while (server.store.passesIn(Store.SEED_CARD, month.toString()) < 2) month = month.minusMonths(1);
        settle("the trip list", () -> activity.findViewById(R.id.tv_invoice_month) != null);
        pickMonth(activity, month);
        String ym = month.toString();
        settle("the month's trips", () -> rows(activity) != null && ((TextView) rows(activity).getChildAt(0)
                .findViewById(R.id.entrance_time_text)).getText().toString().startsWith(ym));
        activity.findViewById(R.id.ll_all_select).findViewById(R.id.select_icon).performClick();
        idle();
        String selected = ((TextView) activity.findViewById(R.id.selected_order_info)).getText().toString();
        activity.findViewById(R.id.go_make_invoice).performClick();
        idle();
        Dialog merge = ShadowDialog.getLatestDialog();
        if (merge != null && merge.isShowing()) byText(merge.getWindow().getDecorView(), "我知道了").performClick();
        settle("the submit form", () -> activity.findViewById(R.id.ll_content) != null
                && ((ViewGroup) activity.findViewById(R.id.ll_content)).getChildCount() > 12);
        settle("the default personal title in its field", () -> "李四".contentEquals(editOf(activity.findViewById(R.id.ll_content), 2).getText()));
        activity.findViewById(R.id.ll_mul).performClick();   // merged
        ViewGroup rows = activity.findViewById(R.id.ll_content);
        rows.getChildAt(0).findViewById(R.id.common_radio_group_btn_1).performClick();
        idle();
        editOf(rows, 1).setText("呼和浩特测试科技有限公司");
        editOf(rows, 12).setText("fp@test.cn");
        idle();
        activity.findViewById(R.id.submit).performClick();   // no tax number: refused
        idle();
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        editOf(rows, 3).setText("91150100MA0N000001");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the button takes one tap a second
        activity.findViewById(R.id.submit).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        settle("the success page", () -> activity.findViewById(R.id.btn_reindex) != null);
        Activity again = launch(new Intent("com.app.features.invoice.service.open"));
        again.findViewById(R.id.third_make_invoice_btn).performClick();
        settle("my invoices", () -> again.findViewById(R.id.tv_invoice_month) != null);
        pickMonth(again, month);
        settle("my invoices", () -> rows(again) != null);
        String shown = ScreenDump.of(again);
        assertTrue(shown, selected.startsWith("2个订单") && shown.contains("105.00") && shown.contains("呼和浩特测试科技有限公司"));
    }

    @Test
    public void payAccountTripsSearchedByOrderNumberListThatTripOnly() throws Exception {
        Map<?, ?> trip = null;   // the older of the two trips one WeChat payer paid; that payer is bound as a pay account
        for (Object t : (List<?>) post("p2e/trade/listWaitByPassInfo", "plateNum=" + URLEncoder.encode("蒙A12345", "UTF-8") + "&plateColor=0"))
            if (!"".equals(((Map<?, ?>) t).get("payUserCode"))) trip = (Map<?, ?>) t;
        post("p2e/openid/bind", "bindingId=" + trip.get("payUserCode") + "&payType=7");
        Activity activity = launch(new Intent("com.app.features.invoice.service.open"));
        activity.findViewById(R.id.quickly_make_invoice_btn).performClick();
        settle("the pay accounts", () -> activity.findViewById(R.id.invoice_mobile_pay_list) != null
                && ((RecyclerView) activity.findViewById(R.id.invoice_mobile_pay_list)).getChildCount() > 0);
        activity.findViewById(R.id.ll_mobile_make_invoice).performClick();
        settle("the accounts' trips", () -> activity.findViewById(R.id.iv_search) != null);
        ((EditText) activity.findViewById(R.id.tv_order_search)).setText((String) trip.get("orderNum"));
        activity.findViewById(R.id.iv_search).performClick();
        Object exTime = trip.get("exTime");
        settle("the trip searched for", () -> rows(activity) != null
                && exTime.equals(((TextView) rows(activity).getChildAt(0).findViewById(R.id.entrance_time_text)).getText().toString()));
        assertEquals(1, rows(activity).getChildCount());
    }

    @Test
    public void vehicleIsAddedFromADrivingLicencePicture() throws Exception {
        Activity activity = launch(new Intent("com.app.features.invoice.service.open"));
        View tip = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(byText(tip, "确定"));
        byText(tip, "不再提示").performClick();
        String home = ScreenDump.of(activity);
        assertTrue(home, home.contains("我的发票") && home.contains("我的车辆") && home.contains("抬头管理") && home.contains("ETC第三方开票"));
        byText(activity.getWindow().getDecorView(), "快速开票").performClick();
        settle("the vehicles", () -> activity.findViewById(R.id.add_title_btn) != null);
        activity.findViewById(R.id.add_title_btn).performClick();
        settle("the add screen", () -> activity.findViewById(R.id.iv_pic_left) != null);
        File licence = licence("蒙K80808", "小型普通客车");
        pick(activity.findViewById(R.id.iv_pic_left), licence);
        pick(activity.findViewById(R.id.iv_pic_right), licence);
        settle("the recognised plate and type", () -> ScreenDump.of(activity).contains("小型普通客车"));
        activity.findViewById(R.id.common_select_text).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.yellow_tv).performClick();
        idle();
        activity.findViewById(R.id.bind).performClick();
        settle("the vehicle list", () -> activity.findViewById(R.id.iv_pic_left) == null && ScreenDump.of(activity).contains("蒙K 80808"));
        String list = ScreenDump.of(activity);
        assertTrue(list, list.contains("蒙K 80808   黄色"));
    }

    @Test
    public void singleInvoicesPageOnPullUp() throws Exception {
        server.store.addPasses(21);   // with the seeded ones this month: more than a page of 20
        StringBuilder trades = new StringBuilder();
        for (Object t : (List<?>) post("p2e/trade/listWaitByPassInfo", "plateNum=" + URLEncoder.encode("蒙A12345", "UTF-8") + "&plateColor=0"))
            trades.append(trades.length() == 0 ? "" : ",").append(((Map<?, ?>) t).get("tradeId"));
        post("p2e/trade/applyInvoice", "tradeIdList=" + trades + "&email=fp@test.cn&name=" + URLEncoder.encode("张三", "UTF-8"));
        int all = server.store.passesIn(Store.SEED_CARD, YearMonth.now().toString());
        MmkvPreference.getExitClearStore().store.putBoolean("invoice_show", false);
        Activity activity = launch(new Intent("com.app.features.invoice.service.open"));
        activity.findViewById(R.id.third_make_invoice_btn).performClick();
        settle("my invoices", () -> activity.findViewById(R.id.invoice_viewpager) != null);
        ViewPager pager = activity.findViewById(R.id.invoice_viewpager);
        pager.setCurrentItem(1);   // 单张发票
        settle("the single list", () -> ((InvoiceListPagerAdapter) pager.getAdapter()).getFragments().get(1) != null);
        RecyclerView list = ((InvoiceListPagerAdapter) pager.getAdapter()).getFragments().get(1).requireView().findViewById(R.id.invoice_title_list);
        SmartRefreshLayout layout = (SmartRefreshLayout) list.getParent();
        assertTrue(layout.autoRefresh());   // pull-down
        settle("the first page", () -> list.getAdapter().getItemCount() == 20 && layout.getState() == RefreshState.None);
        assertTrue(layout.autoLoadMore());   // pull-up
        settle("the second page", () -> list.getAdapter().getItemCount() == all && layout.getState() == RefreshState.None);
    }

    /** A driving licence's front page: its labels and values in the machine's Chinese font. */
    private File licence(String plate, String type) throws Exception {
        java.awt.Font font = java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, new File("/usr/share/fonts/truetype/wqy/wqy-microhei.ttc")).deriveFont(48f);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(720, 400, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 720, 400);
        g.setColor(java.awt.Color.BLACK);
        g.setFont(font);
        String[] lines = {"中华人民共和国机动车行驶证", "号牌号码 " + plate, "车辆类型 " + type, "所有人 张三"};
        for (int i = 0; i < lines.length; i++) g.drawString(lines[i], 40, 70 + 96 * i);
        File file = new File(context.getCacheDir(), "licence.png");
        ImageIO.write(image, "png", file);
        return file;
    }

}
