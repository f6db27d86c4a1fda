package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import com.privevia.nmairrecharge.util.SpUtil;

import app.preference.MmkvPreference;

import stubs.backend.Store;

public class HomeTest extends SignedInTest {

    @Test
    public void rechargePageShowsTheBoundCard() throws Exception {
        Activity activity = launch(new Intent("com.app.features.index.open"));
        View first = ((FragmentPagerItemAdapter) ((ViewPager) activity.findViewById(R.id.vp_index_features)).getAdapter()).getPage(0).requireView();
        SmartRefreshLayout layout = first.findViewById(R.id.refreshLayout);   // the first page ends its refresh on the banner, road news and box answers
        settle("the first page loaded", () -> ((RecyclerView) first.findViewById(R.id.rl_etc_features)).getAdapter().getItemCount() > 0
                && layout.getState() == RefreshState.None);
        List<?> banners = (List<?>) post("info/carousel", "");
        Banner<?, ?> banner = first.findViewById(R.id.banner_main), news = first.findViewById(R.id.banner_traffic);
        assertEquals(banners.size(), banner.getRealCount());
        Map<?, ?> latest = (Map<?, ?>) ((List<?>) ((Map<?, ?>) post("newRoadNews/listByPage", "pageNum=1")).get("record")).get(0);
        settle("the latest road news", () -> current(news) != null && ((TextView) current(news).findViewById(R.id.tv_high_info)).getText().toString()
                .contains(latest.get("content").toString().replaceAll("<[^>]+>", "")));
        settle("the banner's page", () -> current(banner) != null);
        Object url = ((Map<?, ?>) banners.get(banner.getAdapter().getRealPosition(banner.getCurrentItem()))).get("detailUrl");
        current(banner).performClick();
        assertEquals(url, shadowOf(activity).getNextStartedActivity().getBundleExtra("com.app.features.webview.open.info").getString("com.app.features.webview.open.url"));
        assertTrue(layout.autoRefresh());   // pull-down
        settle("the reload ended", () -> layout.getState() == RefreshState.None);
        ((ViewPager) activity.findViewById(R.id.vp_index_features)).setCurrentItem(1);
        waitFor("the bound card", () -> {
            TextView card = activity.findViewById(R.id.tv_card_info_gone);
            return card != null && card.getText().toString().replace(" ", "").equals(Store.SEED_CARD);
        });
    }

    /** The view of a banner's current page, once laid out. */
    private static View current(Banner<?, ?> banner) {
        RecyclerView.ViewHolder holder = ((RecyclerView) banner.getViewPager2().getChildAt(0)).findViewHolderForAdapterPosition(banner.getCurrentItem());
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void rechargePageSumsTheAccountOfTwoCards() throws Exception {
        post("b2bni/aftersale/msg/send", "tel=" + Store.SEED_TEL);   // the spare card bound beside the seeded one
        post("card/add", "cardNo=" + Store.SPARE_CARD + "&tel=" + Store.SEED_TEL + "&securityCode=" + server.store.lastCode(Store.SEED_TEL));
        String[] cards = {Store.SEED_CARD, Store.SPARE_CARD};
        for (int i = 0; i < 2; i++) {   // each card: a paid account recharge (100.00, 150.00) and a confirmed load (25.00, 35.00)
            Object orderNo = ((Map<?, ?>) post("recharge/rechargeAcct", "cardNo=" + cards[i] + "&money=" + (10000 + 5000 * i) + "&payOrg=4")).get("orderNo");
            post("pay/notify", "orderNo=" + orderNo + "&result=SUCCESS");
            Object session = ((Map<?, ?>) post("transfer/handshake", "deviceNo=BOX1&random1=0&signData=0")).get("sessionId");
            Map<?, ?> load = (Map<?, ?>) post("transfer/apply", "sessionId=" + session + "&cardNo=" + cards[i] + "&amount=" + (2500 + 1000 * i));
            post("transfer/confirm", "listNo=" + load.get("listNo") + "&reqMac=00000000");
        }
        java.io.File picture = new java.io.File(context.getCacheDir(), "avatar.png");   // an avatar the user set before: the page shows the stored one
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(80, 80, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        SpUtil.put("user_photo", picture.getPath());
        Activity activity = launch(new Intent("com.app.features.index.open"));
        ((ViewPager) activity.findViewById(R.id.vp_index_features)).setCurrentItem(1);
        waitFor("the many-card panel", () -> activity.findViewById(R.id.rl_many_card_info) != null
                && activity.findViewById(R.id.rl_many_card_info).getVisibility() == View.VISIBLE
                && ((TextView) activity.findViewById(R.id.tv_account_all_money)).length() > 0 && ((TextView) activity.findViewById(R.id.tv_recharge_all_money)).length() > 0);
        assertEquals("数量：2张", ((TextView) activity.findViewById(R.id.tv_card_number)).getText().toString());
        assertEquals("充值总金额\n250.00元", ((TextView) activity.findViewById(R.id.tv_account_all_money)).getText().toString());
        assertEquals("圈存总金额\n60.00元", ((TextView) activity.findViewById(R.id.tv_recharge_all_money)).getText().toString());
        android.widget.ImageView icon = activity.findViewById(R.id.iv_user_icon);
        settle("the avatar", () -> icon.getDrawable() != null);
        assertTrue("the avatar stays a small row, not the window", icon.getHeight() * 4 < icon.getRootView().getHeight());
        SpUtil.put("user_photo", null);   // not left to later tests
    }

    @Test
    public void complaintRowsShowTheirTime() throws Exception {
        Map<?, ?> month = (Map<?, ?>) ((List<?>) post("complain/list", "")).get(0);
        Object time = ((Map<?, ?>) ((List<?>) month.get("userComplaintList")).get(0)).get("updateTime");
        Activity activity = launch(new Intent("com.app.features.index.open"));
        ((ViewPager) activity.findViewById(R.id.vp_index_features)).setCurrentItem(4);
        settle("the complaint row", () -> {
            RecyclerView list = activity.findViewById(R.id.complainList);
            return list != null && list.getChildCount() == 1;
        });
        View row = ((RecyclerView) activity.findViewById(R.id.complainList)).getChildAt(0);
        assertEquals(time, ((TextView) row.findViewById(R.id.tv_info_time)).getText().toString());
    }

    private static int rows(View page) {
        return ((RecyclerView) page.findViewById(R.id.rl_view)).getAdapter().getItemCount();
    }

    @Test
    public void foundRoadNewsPagesReloadsAndSearches() throws Exception {
        server.store.addRoadNews(38);   // 41 notices: a page of 30 and one of 11
        Activity activity = launch(new Intent("com.app.features.index.open"));
        activity.findViewById(R.id.found_fragment).performClick();
        waitFor("the found pager", () -> activity.findViewById(R.id.vp_found_features) != null);
        View page = ((FragmentPagerItemAdapter) ((ViewPager) activity.findViewById(R.id.vp_found_features)).getAdapter()).getPage(0).requireView();
        SmartRefreshLayout layout = page.findViewById(R.id.refreshLayout);
        settle("the first page", () -> rows(page) == 30 && layout.getState() == RefreshState.None);
        assertTrue(layout.autoLoadMore());   // pull-up
        settle("the second page", () -> rows(page) == 41 && layout.getState() == RefreshState.None);
        assertTrue(layout.autoRefresh());   // pull-down
        settle("the first page again", () -> rows(page) == 30 && layout.getState() == RefreshState.None);
        assertTrue(layout.autoLoadMore());
        settle("the second page after the reload", () -> rows(page) == 41 && layout.getState() == RefreshState.None);
        ((EditText) page.findViewById(R.id.sv_account_info)).setText("包茂");
        settle("only the matches", () -> rows(page) == server.store.roadNewsCount("G65"));
        ((EditText) page.findViewById(R.id.sv_account_info)).setText("无此路段");
        TextView empty = page.findViewById(R.id.tv_no_message);
        settle("the empty word", () -> rows(page) == 0 && empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无路况信息", empty.getText().toString());
    }

    @Test
    public void foundNewsPagesEndAndReload() throws Exception {
        server.store.addNews(3, 21);   // 25 important and 25 local news: pages of 10, 10 and 5
        server.store.addNews(6, 21);
        Activity activity = launch(new Intent("com.app.features.index.open"));
        activity.findViewById(R.id.found_fragment).performClick();
        waitFor("the found pager", () -> activity.findViewById(R.id.vp_found_features) != null);
        ViewPager pager = activity.findViewById(R.id.vp_found_features);
        for (int i = 1; i <= 2; i++) {   // 重要资讯, 本地新闻
            pager.setCurrentItem(i);
            View page = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(i).requireView();
            SmartRefreshLayout layout = page.findViewById(R.id.refreshLayout);
            settle("the first page", () -> rows(page) == 10 && layout.getState() == RefreshState.None);
            for (int n : new int[]{20, 25, 25}) {   // pull-ups: pages 2 and 3, then the end, which must end its load
                assertTrue(layout.autoLoadMore());
                settle(n + " rows", () -> rows(page) == n && layout.getState() == RefreshState.None);
            }
            assertEquals("没有更多的数据了", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
            assertTrue(layout.autoRefresh());   // pull-down
            settle("the first page again", () -> rows(page) == 10 && layout.getState() == RefreshState.None);
            assertTrue(layout.autoLoadMore());
            settle("the second page after the reload", () -> rows(page) == 20 && layout.getState() == RefreshState.None);
        }
    }

    @Test
    public void foundAndMineTabsKeepStatusBarIconsVisible() throws Exception {
        Activity activity = launch(new Intent("com.app.features.index.open"));
        activity.findViewById(R.id.found_fragment).performClick();   // white bar: dark icons
        assertEquals(android.graphics.Color.WHITE, activity.getWindow().getStatusBarColor());
        assertTrue(androidx.core.view.WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView()).isAppearanceLightStatusBars());
        activity.findViewById(R.id.mine_fragment).performClick();   // black bar: light icons
        assertEquals(android.graphics.Color.BLACK, activity.getWindow().getStatusBarColor());
        assertEquals(false, androidx.core.view.WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView()).isAppearanceLightStatusBars());
    }

    @Test
    public void bottomTabsSwitchToFoundAndMine() throws Exception {
        server.store.setObuAuth(Store.SEED_TEL, 1);   // may activate OBUs: the home's refresh keeps it from the user info
        Activity activity = launch(new Intent("com.app.features.index.open"));
        waitFor("the user info kept", () -> MmkvPreference.getExitClearStore().store.getBoolean("obu_active_auth", false));
        activity.findViewById(R.id.found_fragment).performClick();
        waitFor("the found pager", () -> activity.findViewById(R.id.vp_found_features) != null);
        waitFor("the backend's news in the list", () -> ((RecyclerView) activity.findViewById(R.id.rv_mess))
                .getAdapter().getItemCount() - 1 == server.store.newsCount(3));
        FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) ((ViewPager) activity.findViewById(R.id.vp_found_features)).getAdapter();
        settle("the road news", () -> rows(pages.getPage(0).requireView()) == server.store.roadNewsCount(null));
        settle("the important news", () -> rows(pages.getPage(1).requireView()) == server.store.newsCount(3));
        settle("the local news", () -> rows(pages.getPage(2).requireView()) == server.store.newsCount(6));
        View road = ((RecyclerView) pages.getPage(0).requireView().findViewById(R.id.rl_view)).findViewHolderForAdapterPosition(0).itemView;
        String section = ((TextView) road.findViewById(R.id.tv_sectionCode)).getText().toString();
        road.performClick();
        Activity detail = launch(shadowOf(activity).getNextStartedActivity());
        assertEquals(section, ((TextView) detail.findViewById(R.id.tv_code)).getText().toString());
        settle("the section's news in the detail", () -> rows(detail.getWindow().getDecorView()) == server.store.roadNewsCount(section));
        activity.findViewById(R.id.mine_fragment).performClick();
        waitFor("the mine page with the bound card", () -> {
            TextView plate = activity.findViewById(R.id.tv_binding_plate_number);
            return plate != null && plate.getText().length() > 0;
        });
        String tel = Store.SEED_TEL;
        assertEquals(tel.substring(0, 3) + "****" + tel.substring(7), ((TextView) activity.findViewById(R.id.tv_account)).getText().toString());
        activity.findViewById(R.id.switch_button).performClick();
        assertEquals(false, SpUtil.get("is_jpush", true));
        ((RecyclerView) activity.findViewById(R.id.rv_mine_service)).findViewHolderForAdapterPosition(3).itemView.performClick();   // OBU 激活
        assertEquals("com.app.features.obu.active.open", shadowOf(activity).getNextStartedActivity().getAction());
        server.store.setObuAuth(Store.SEED_TEL, 0);
        activity.findViewById(R.id.index_fragment).performClick();   // the home again: its refresh asks the user info
        waitFor("the user info kept again", () -> !MmkvPreference.getExitClearStore().store.getBoolean("obu_active_auth", true));
        activity.findViewById(R.id.mine_fragment).performClick();
        settle("the mine page again", () -> activity.findViewById(R.id.rv_mine_service) != null);
        ((RecyclerView) activity.findViewById(R.id.rv_mine_service)).findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("没有权限", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
    }
}
