// Stand-in for the app's backend server: toll invoices (p2e): invoice vehicles, titles, trades waiting for invoices, applications, merged invoices.
package stubs.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer.Req;
import stubs.backend.Store.User;

import static stubs.backend.BackendServer.fail;
import static stubs.backend.BackendServer.m;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.paged;
import static stubs.backend.Store.toInt;
import static stubs.backend.Store.where;

final class InvoiceApi {
    private InvoiceApi() {}

    static void register(BackendServer s) {
        Store st = s.store;

        /* ---- vehicles the user draws invoices for ---- */
        s.on("p2e/vehicle/list", r -> ok(st.user(r).vehicles));
        s.on("p2e/vehicle/bind", r -> {
            User u = st.user(r);
            String plate = r.need("plateNum");
            int color = r.i("plateColor", 0);
            if (!where(u.vehicles, v -> plate.equals(v.get("plateNum")) && color == toInt(v.get("plateColor"))).isEmpty()) throw fail("ERR_BOUND", "该车辆已绑定");
            u.vehicles.add(m("plateNum", plate, "plateColor", color, "carType", r.s("carType", "1"), "createTime", Store.now(), "drivingPicUrl1", "", "drivingPicUrl2", ""));
            return ok();
        });
        s.on("p2e/vehicle/unbind", r -> {
            User u = st.user(r);
            String plate = r.need("plateNum");
            int color = r.i("plateColor", 0);
            if (!u.vehicles.removeIf(v -> plate.equals(v.get("plateNum")) && color == toInt(v.get("plateColor")))) throw fail("ERR_NOT_FOUND", "未绑定该车辆");
            return ok();
        });
        s.on("p2e/vehicle/orcDrivingPic", r -> {   // this stand-in reads no pictures: the app falls back to typing the plate
            r.need("drivingPic1");
            throw fail("ERR_OCR", "行驶证识别失败，请手动填写车辆信息");
        });

        /* ---- invoice titles ---- */
        s.on("p2e/title/list", r -> ok(st.user(r).titles));
        s.on("p2e/title/save", r -> { User u = st.user(r); title(u, m("titleId", st.id("T")), r); return ok(); });
        s.on("p2e/title/update", r -> { User u = st.user(r); title(u, Store.find(u.titles, "titleId", r.need("titleId")), r); return ok(); });
        s.on("p2e/title/del", r -> {
            User u = st.user(r);
            if (!u.titles.removeIf(t -> r.need("titleId").equals(t.get("titleId")))) throw fail("ERR_NOT_FOUND", "抬头不存在");
            return ok();
        });

        /* ---- trades waiting for an invoice ---- */
        s.on("p2e/trade/listWaitByBindVeh", r -> waiting(st, r, p -> r.need("plateNum").equals(p.get("plateNum"))
                && r.i("plateColor", 0) == toInt(p.get("plateColor")) && month(p).equals(CardApi.ym(r.need("exMonth")))));
        s.on("p2e/trade/listWaitByPayInfo", r -> {
            List<String> codes = Arrays.asList(r.s("payUserCodes", "").split(","));
            return waiting(st, r, p -> month(p).equals(CardApi.ym(r.need("exMonth")))
                    && (r.s("orderNum", "").equals(p.get("orderNum")) || codes.contains(String.valueOf(p.get("payUserCode")))));
        });
        s.on("p2e/trade/listWaitByPassInfo", r -> waiting(st, r, p -> r.need("plateNum").equals(p.get("plateNum"))
                && r.i("plateColor", 0) == toInt(p.get("plateColor"))
                && String.valueOf(p.get("exTime")).compareTo(r.s("startExTime", "")) >= 0 && String.valueOf(p.get("exTime")).compareTo(r.s("endExTime", "9999") + " 99") <= 0
                && (r.s("enStationName", "").isEmpty() || String.valueOf(p.get("enStationName")).contains(r.s("enStationName")))
                && (r.s("exStationName", "").isEmpty() || String.valueOf(p.get("exStationName")).contains(r.s("exStationName")))
                && (r.i("fee", 0) == 0 || r.i("fee", 0) == toInt(p.get("fee")))));

        /* ---- applying: one invoice per trade, or one merged invoice ---- */
        s.on("p2e/trade/applyInvoice", r -> apply(st, r, false));
        s.on("p2e/tradeMerge/applyInvoice", r -> apply(st, r, true));
        s.on("p2e/tradeMerge/applyChangeTitle", r -> {
            for (String id : r.need("applyIdList").split(",")) {
                Map<String, Object> a = Store.find(st.invoiceApplies, "applyId", id.trim());
                if (!Boolean.TRUE.equals(a.get("canChangeTitle"))) throw fail("ERR_STATE", "该发票已换开过抬头");
                a.putAll(m("name", r.need("name"), "taxNum", r.s("taxNum"), "address", r.s("address"), "tel", r.s("tel"), "bank", r.s("bank"),
                        "bankAccount", r.s("bankAccount"), "canChangeTitle", false, "invoiceList", invoices(st, r, a)));
            }
            return ok();
        });
        s.on("p2e/trade/applyReSendEmail", r -> resend(applyOfTrade(st, r.need("tradeId")), r));
        s.on("p2e/tradeMerge/applyReSendEmail", r -> resend(Store.find(st.invoiceApplies, "applyId", r.need("applyId")), r));

        /* ---- records ---- */
        s.on("p2e/trade/listHadApply", r -> ok(paged(applied(st, r), r.i("pageNo", 1), r.i("pageSize", 10))));
        s.on("p2e/tradeMerge/listByTrade", r -> ok(paged(applied(st, r), r.i("pageNo", 1), r.i("pageSize", 10))));
        s.on("p2e/tradeMerge/listByApply", r -> {
            User u = st.user(r);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> a : st.invoiceApplies)
                if (u.srcUser.equals(a.get("srcUser")) && matches(a, r)) l.add(0, applyView(st, a));
            return ok(paged(l, r.i("pageNo", 1), r.i("pageSize", 10)));
        });
        s.on("p2e/tradeMerge/getInvoiceDetailByTrade", r -> ok(tradeView(Store.find(st.passes, "tradeId", r.need("tradeId")), st)));
        s.on("p2e/tradeMerge/getInvoiceDetailByApply", r -> ok(applyView(st, Store.find(st.invoiceApplies, "applyId", r.need("applyId")))));
    }

    private static void title(User u, Map<String, Object> t, Req r) {
        int def = r.i("defaultTitle", 0);
        if (def == 1) for (Map<String, Object> x : u.titles) x.put("defaultTitle", 0);
        t.putAll(m("name", r.need("name"), "taxNumber", r.s("taxNumber"), "address", r.s("address"), "tel", r.s("tel"), "bank", r.s("bank"),
                "bankAccount", r.s("bankAccount"), "defaultTitle", def));
        if (!u.titles.contains(t)) u.titles.add(t);
    }

    private static String month(Map<String, Object> p) { return CardApi.ym(String.valueOf(p.get("exTime"))); }

    private static boolean mine(Store st, User u, Map<String, Object> p) {
        return u.cards.contains(p.get("cardNo")) || !where(u.vehicles, v -> v.get("plateNum").equals(p.get("plateNum"))).isEmpty();
    }

    private static Object waiting(Store st, Req r, java.util.function.Predicate<Map<String, Object>> test) {
        User u = st.user(r);
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> p : st.passes) if (p.get("applyId") == null && mine(st, u, p) && test.test(p)) l.add(tradeView(p, st));
        return l.isEmpty() ? BackendServer.err("ERR_INVOKE_SERVICE_FAILED:954", "暂无信息") : ok(l);
    }

    private static Object apply(Store st, Req r, boolean merge) {
        User u = st.user(r);
        String email = r.need("email");
        if (!email.contains("@")) throw fail("ERR_PARAM", "邮箱格式不正确");
        List<Map<String, Object>> ok = new ArrayList<>();
        List<Object> out = new ArrayList<>();
        for (String id : r.need("tradeIdList").split(",")) {
            Map<String, Object> p = null;
            for (Map<String, Object> x : st.passes) if (x.get("tradeId").equals(id.trim())) p = x;
            if (p == null || p.get("applyId") != null || !mine(st, u, p)) {
                Map<String, Object> v = p == null ? m("tradeId", id.trim()) : tradeView(p, st);
                v.put("success", "0"); v.put("info", p == null ? "交易不存在" : "该交易已申请发票");
                out.add(v);
            } else ok.add(p);
        }
        List<List<Map<String, Object>>> groups = new ArrayList<>();
        if (merge && !ok.isEmpty()) groups.add(ok);
        else for (Map<String, Object> p : ok) groups.add(Collections.singletonList(p));
        for (List<Map<String, Object>> g : groups) {
            int fee = 0;
            for (Map<String, Object> p : g) fee += toInt(p.get("fee"));
            Map<String, Object> a = m("applyId", st.id("IA"), "srcUser", u.srcUser, "merge", merge, "tradeIds", new ArrayList<>(), "applyTime", Store.now(),
                    "status", 2, "fee", fee, "name", r.need("name"), "taxNum", r.s("taxNum"), "address", r.s("address"), "tel", r.s("tel"),
                    "bank", r.s("bank"), "bankAccount", r.s("bankAccount"), "email", email, "canChangeTitle", true, "canReSendEmail", true,
                    "plateNum", g.get(0).get("plateNum"), "plateColor", g.get(0).get("plateColor"), "month", month(g.get(0)), "sent", 1);
            for (Map<String, Object> p : g) { ((List<Object>) a.get("tradeIds")).add(p.get("tradeId")); p.put("applyId", a.get("applyId")); }
            a.put("invoiceList", invoices(st, r, a));
            st.invoiceApplies.add(a);
            for (Map<String, Object> p : g) { Map<String, Object> v = tradeView(p, st); v.put("success", "1"); v.put("info", "申请成功"); out.add(v); }
        }
        Map<String, Object> env = ok(out);
        if (ok.isEmpty()) { env.put("code", "APPLY_ALL_FAIL"); env.put("msg", "全部申请失败"); }
        else if (out.size() > countOk(out)) { env.put("code", "APPLY_PART_FAIL"); env.put("msg", "部分申请失败"); }
        return env;
    }

    private static long countOk(List<Object> out) { return out.stream().filter(o -> "1".equals(((Map<?, ?>) o).get("success"))).count(); }

    /** The invoice(s) issued for an application: numbered, dated, with a picture link on this server. */
    private static List<Object> invoices(Store st, Req r, Map<String, Object> a) {
        String num = String.format("%08d", Math.abs(st.id("").hashCode()) % 100000000);
        return new ArrayList<>(Collections.singletonList(m("invoiceNum", num, "invoiceCode", "015001900111", "invoiceType", 1, "amount", a.get("fee"),
                "createTime", Store.now(), "invoiceUrl", r.base() + "img/invoice-" + num + ".png", "picUrl", r.base() + "img/invoice-" + num + ".png")));
    }

    private static Object resend(Map<String, Object> a, Req r) {
        if (!Boolean.TRUE.equals(a.get("canReSendEmail"))) throw fail("ERR_STATE", "不能重发");
        a.put("email", r.need("email"));
        a.put("sent", toInt(a.get("sent")) + 1);
        return ok();
    }

    private static Map<String, Object> applyOfTrade(Store st, String tradeId) {
        Map<String, Object> p = Store.find(st.passes, "tradeId", tradeId);
        if (p.get("applyId") == null) throw fail("ERR_NOT_FOUND", "该交易未申请发票");
        return Store.find(st.invoiceApplies, "applyId", p.get("applyId"));
    }

    private static boolean matches(Map<String, Object> a, Req r) {
        return (r.s("invoiceStatus", "").isEmpty() || r.s("invoiceStatus").equals(String.valueOf(a.get("status"))))
                && (r.s("month", "").isEmpty() || CardApi.ym(r.s("month")).equals(a.get("month")))
                && (r.s("plateNum", "").isEmpty() || r.s("plateNum").equals(a.get("plateNum")));
    }

    private static List<Map<String, Object>> applied(Store st, Req r) {
        User u = st.user(r);
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> p : st.passes) {
            if (p.get("applyId") == null || !mine(st, u, p)) continue;
            Map<String, Object> a = Store.find(st.invoiceApplies, "applyId", p.get("applyId"));
            if (matches(a, r) && (r.s("orderNum", "").isEmpty() || r.s("orderNum").equals(p.get("orderNum")))) l.add(0, tradeView(p, st));
        }
        return l;
    }

    private static Map<String, Object> tradeView(Map<String, Object> p, Store st) {
        Map<String, Object> v = new LinkedHashMap<>(p);
        v.remove("cardNo");
        v.put("status", 1);
        v.put("mtcInvoiceType", 0);
        if (p.get("applyId") != null) {
            Map<String, Object> a = Store.find(st.invoiceApplies, "applyId", p.get("applyId"));
            for (String k : new String[]{"status", "applyTime", "name", "taxNum", "address", "tel", "bank", "bankAccount", "email", "canChangeTitle", "canReSendEmail", "invoiceList"})
                v.put(k, a.get(k));
            v.put("invoiceCount", String.valueOf(((List<?>) a.get("invoiceList")).size()));
        }
        return v;
    }

    private static Map<String, Object> applyView(Store st, Map<String, Object> a) {
        Map<String, Object> v = new LinkedHashMap<>(a);
        List<Object> trades = new ArrayList<>();
        for (Object id : (List<?>) a.get("tradeIds")) trades.add(tradeView(Store.find(st.passes, "tradeId", id), st));
        v.put("tradeInfoList", trades);
        v.put("tradeCount", String.valueOf(trades.size()));
        v.put("invoiceCount", String.valueOf(((List<?>) a.get("invoiceList")).size()));
        return v;
    }
}
