// Stand-in for the app's backend server: app version, news and road info, fee rates, outlets, parameters, complaints, online ETC orders and after-sale.
package stubs.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubs.backend.BackendServer.Page;
import stubs.backend.BackendServer.Req;
import stubs.backend.Store.Card;
import stubs.backend.Store.User;

import static stubs.backend.BackendServer.fail;
import static stubs.backend.BackendServer.list;
import static stubs.backend.BackendServer.m;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.paged;
import static stubs.backend.Store.toInt;
import static stubs.backend.Store.where;

final class ServiceApi {
    private ServiceApi() {}

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("version/query", r -> {
            Map<String, Object> v = new LinkedHashMap<>(st.version);
            v.put("srcUser", r.s("srcUser"));
            return ok(v);
        });

        /* ---- news, banners, boxes, road info (picture paths are served below under img/) ---- */
        s.on("info/carousel", r -> ok(abs(r, st.pictures)));
        s.on("info/list", r -> ok(abs(r, (List<Map<String, Object>>) paged(news(st, r), r.i("pageNum", 1), 10).get("record"))));
        s.on("info/listpage", r -> { Map<String, Object> p = paged(news(st, r), r.i("pageNum", 1), 10); p.put("record", abs(r, (List<Map<String, Object>>) p.get("record"))); return ok(p); });
        s.on("news/list", r -> ok(paged(st.roadNews, r.i("pageNum", 1), 10)));
        s.on("info/modify", r -> {
            Map<String, Object> n = Store.find(st.news, "id", r.need("id"));
            n.put("praises", Math.max(0, toInt(n.get("praises")) + (r.i("types", 1) == 1 ? 1 : -1)));
            return ok(n.get("praises"));
        });
        s.on("box/list", r -> { Map<String, Object> p = paged(st.boxes, r.i("pageNum", 1), 10); p.put("record", abs(r, (List<Map<String, Object>>) p.get("record"))); return ok(p); });
        s.on("box/info", r -> ok(abs(r, Collections.singletonList(Store.find(st.boxes, "id", r.need("id")))).get(0)));
        s.on("newRoadNews/listByPage", r -> {
            String q = r.s("sectionOrStation", "");
            List<Map<String, Object>> l = where(st.roadNews, x -> q.isEmpty() || String.valueOf(x.get("sectionName")).contains(q)
                    || String.valueOf(x.get("placeName")).contains(q) || String.valueOf(x.get("sectionCode")).equalsIgnoreCase(q));
            Map<String, Object> p = paged(l, r.i("pageNum", 1), r.i("pageSize", 10));
            p.put("topRoadNews", st.roadNews.isEmpty() ? null : m("id", 0, "title", "路况播报", "content", "全区高速公路" + st.roadNews.size() + "条路段通行正常"));
            return ok(p);
        });
        s.on("newRoadNews/sectionDetail", r -> {
            String codes = r.s("placeCodeList", "");
            List<Map<String, Object>> l = where(st.roadNews, x -> x.get("sectionCode").equals(r.need("sectionCode"))
                    && (codes.isEmpty() || ((List<?>) x.get("selectPlaceCodeList")).stream().anyMatch(c -> codes.contains(String.valueOf(c)))));
            return ok(paged(l, r.i("pageNum", 1), r.i("pageSize", 10)).get("record"));
        });
        s.on("img/*", r -> image(r.path));
        s.on("news/*", r -> article(st, r.path));

        /* ---- fee rate between two toll stations ---- */
        s.on("feeRate/station/list", r -> ok(st.stations));
        s.on("feeRate/query", r -> {
            Map<String, Object> a = Store.find(st.stations, "id", r.need("enStationId")), b = Store.find(st.stations, "id", r.need("exStationId"));
            int ia = st.stations.indexOf(a), ib = st.stations.indexOf(b), step = ia < ib ? 1 : -1, cls = r.i("vehicleType", 1);
            if (ia == ib) return ok(m("resultStatus", 0, "resultMsg", "出入口站相同", "feeGroup", null));
            List<String> fees = new ArrayList<>(), names = new ArrayList<>(), ids = new ArrayList<>();
            for (int i = ia; i != ib; i += step) {
                Map<String, Object> x = st.stations.get(i), y = st.stations.get(i + step);
                int km = Math.abs(toInt(x.get("km")) - toInt(y.get("km")));
                fees.add(String.valueOf(km * 50 * (cls <= 1 ? 10 : cls >= 11 ? 20 + cls : 10 + 5 * cls) / 10));
                names.add(x.get("name") + "-" + y.get("name"));
                ids.add(x.get("id") + "-" + y.get("id"));
            }
            return ok(m("resultStatus", 1, "resultMsg", "成功", "feeGroup", String.join("|", fees), "tollIntervalsCount", String.valueOf(fees.size()),
                    "tollIntervalsGroup", String.join("|", ids), "tollIntervalNamesGroup", String.join("|", names),
                    "tollSectionsGroup", String.join("|", ids), "tollSectionNamesGroup", String.join("|", names)));
        });

        /* ---- outlets and parameter lists ---- */
        s.on("pubsv-nm/openapi/npoint/list", r -> {
            String q = r.s("pointname", "");
            return ok(m("npointList", where(st.npoints, x -> String.valueOf(x.get("npointName")).contains(q) || String.valueOf(x.get("address")).contains(q))));
        });
        s.on("parameters/queryIdType", r -> ok(st.idTypes));
        s.on("parameters/list", r -> ok(st.mechanisms));

        /* ---- complaints ---- */
        s.on("complain/typelist", r -> ok(m(
                "complaintType", pairs("1", "通行费争议", "2", "服务态度", "3", "设备故障", "4", "其他"),
                "complaintStatus", pairs("1", "待处理", "2", "处理中", "3", "已办结"))));
        s.on("complain/add", r -> {
            User u = st.user(r);
            if (r.s("typeIds", "").isEmpty()) throw fail("ERR_PARAM", "请选择投诉类型");
            Card c = r.s("card", "").isEmpty() ? null : st.cards.get(Store.cardKey(r.s("card")));
            String now = Store.now();
            st.complaints.add(m("id", st.complaints.size() + 1, "complaintNo", st.id("CP"), "srcUser", u.srcUser, "cardNo", r.s("card"),
                    "complainType", r.s("typeIds").split(",")[0], "complainTypeDesc", r.s("typeNames"), "complainContent", r.s("total"),
                    "eventDesc", r.s("total"), "eventAddr", r.s("province", "") + r.s("city", "") + r.s("county", ""), "eventTime", now,
                    "status", "1", "statusDesc", "待处理", "name", u.name, "phoneNo", u.tel, "vehiclePlate", c == null ? r.s("carHead") : c.plate,
                    "vehiclePlateColor", c == null ? 0 : c.color, "createTime", now, "createTimeStr", now, "updateTime", now,
                    "complainLevel", 1, "complainObject", r.s("sysCode"), "complainIssuer", "15010101", "files", r.files.size()));
            return ok();
        });
        s.on("complain/list", r -> {
            User u = st.user(r);
            Map<String, List<Object>> byMonth = new LinkedHashMap<>();
            for (int i = st.complaints.size() - 1; i >= 0; i--) {
                Map<String, Object> c = st.complaints.get(i);
                if (u.srcUser.equals(c.get("srcUser"))) byMonth.computeIfAbsent(String.valueOf(c.get("createTime")).substring(0, 7), k -> new ArrayList<>()).add(c);
            }
            List<Object> l = new ArrayList<>();
            byMonth.forEach((k, v) -> l.add(m("month", k, "userComplaintList", v)));
            return list(l);
        });

        /* ---- online ETC application (b2bni): customer, vehicle, product, order ---- */
        s.on("b2bni/apply/submitUserInfo", r -> {
            User u = st.user(r);
            String idNum = r.need("idNum");
            for (Map<String, Object> c : st.customers)
                if (idNum.equalsIgnoreCase(String.valueOf(c.get("idNum")))) { c.put("realName", r.s("realName")); c.put("tel", r.s("tel")); return ok(c.get("userNo")); }
            String userNo = st.id("CU");
            st.customers.add(m("userNo", userNo, "idNum", idNum, "idType", r.i("idType", 0), "realName", r.need("realName"), "tel", r.need("tel"),
                    "address", r.s("address"), "orgCode", r.s("orgCode"), "srcUser", u.srcUser, "pic", r.s("personPic", "").length()));
            return ok(userNo);
        });
        s.on("b2bni/apply/queryOpenAcctList", r -> {
            User u = st.user(r);
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> c : where(st.customers, x -> u.srcUser.equals(x.get("srcUser")))) l.add(m("idNum", c.get("idNum"), "userNo", c.get("userNo")));
            return ok(l);
        });
        s.on("b2bni/apply/plateCheck", r -> {
            String plate = r.need("vehiclePlate");
            int color = r.i("vehiclePlateColor", 0);
            for (Card c : st.cards.values()) if (c.plate.equals(plate) && c.color == color) return ok(m("result", "1", "info", "该车牌已办理ETC", "vehicleId", null));
            for (Map<String, Object> o : st.etcOrders)
                if (plate.equals(o.get("vehiclePlate")) && color == toInt(o.get("vehiclePlateColor")))
                    return ok(m("result", "0", "info", "该车牌已有申请，将继续该申请", "vehicleId", o.get("vehicleId")));
            return ok(m("result", "0", "info", "可以办理", "vehicleId", null));
        });
        s.on("b2bni/apply/submitVehicleInfo", r -> {
            User u = st.user(r);
            Map<String, Object> c = Store.find(st.customers, "userNo", r.need("userNo"));
            String plate = r.need("vehiclePlate");
            Map<String, Object> o = null;
            for (Map<String, Object> x : st.etcOrders) if (plate.equals(x.get("vehiclePlate")) && toInt(x.get("status")) == 0) o = x;
            if (o == null) {
                o = m("orderNo", st.id("EO"), "vehicleId", st.id("VH"), "status", 0, "type", 1, "orderType", 1, "createTime", Store.now(), "orderTime", Store.now(), "srcUser", u.srcUser);
                st.etcOrders.add(o);
            }
            o.putAll(m("vehiclePlate", plate, "vehiclePlateColor", r.i("vehiclePlateColor", 0), "vehicleType", r.i("vehicleType", 1),
                    "userNo", c.get("userNo"), "userId", c.get("userNo"), "realName", c.get("realName"), "name", c.get("realName"), "idNo", c.get("idNum"),
                    "tel", c.get("tel"), "phone", c.get("tel"), "userType", r.i("userType", 0), "userIdType", c.get("idType"), "fileNum", r.s("fileNum"),
                    "registerDate", r.s("registerDate"), "issueDate", r.s("issueDate"), "vin", r.s("vin"), "orgCode", r.s("orgCode")));
            return ok(o.get("orderNo"));
        });
        s.on("b2bni/apply/queryProdList", r -> {
            List<Map<String, Object>> hot = where(st.products, p -> "1".equals(p.get("hot"))), other = where(st.products, p -> !"1".equals(p.get("hot")));
            return ok(m("hotList", abs(r, hot), "notHotList", abs(r, other)));
        });
        s.on("b2bni/order/orderList", r -> {
            User u = st.user(r);
            Integer status = r.s("status") == null ? null : r.i("status", 0);
            int type = r.i("type", 0);
            List<Map<String, Object>> l = where(st.etcOrders, o -> u.srcUser.equals(o.get("srcUser")) && (status == null || status == toInt(o.get("status")))
                    && (type == 0 || type == toInt(o.get("type"))));
            Collections.reverse(l);
            return ok(l);
        });
        s.on("b2bni/order/orderDetail", r -> ok(Store.find(st.etcOrders, "orderNo", r.need("listNo"))));
        s.on("b2bni/order/updateStatus", r -> {
            Map<String, Object> o = Store.find(st.etcOrders, "orderNo", r.need("listNo"));
            int to = r.i("status", 1);
            if (r.s("productId") != null) {
                Map<String, Object> p = Store.find(st.products, "productId", r.s("productId"));
                o.put("productId", p.get("productId")); o.put("productName", p.get("name")); o.put("price", p.get("price"));
            }
            o.put("deliverType", r.i("deliverType", 1));
            o.put("status", to);
            if (to == 1 && where(st.issues, j -> o.get("orderNo").equals(j.get("listNo"))).isEmpty())   // submitted: waiting to be issued and activated
                st.issues.add(m("listNo", o.get("orderNo"), "kind", "issue", "channel", "APP", "name", o.get("realName"), "tel", o.get("tel"),
                        "idNum", o.get("idNo"), "plate", o.get("vehiclePlate"), "color", o.get("vehiclePlateColor"), "cardNo", null,
                        "serialNumber", null, "obuWritten", false, "repairType", 0, "createTime", Store.now(), "done", false));
            return ok();
        });
        s.on("b2bni/aftersale/applyAfterSale", r -> {
            User u = st.user(r);
            Map<String, Object> o = Store.find(st.etcOrders, "orderNo", r.need("listNo"));
            st.checkCode(r.s("versionNo"), r.need("phone"), r.need("securityCode"));
            for (Map<String, Object> a : st.afterSales)
                if (o.get("orderNo").equals(a.get("oriOrderNo")) && toInt(a.get("status")) == 1) throw fail("ERR_REPEAT", "该订单已有售后申请在处理中");
            int service = r.i("serviceType", 1);
            st.afterSales.add(m("applyId", st.id("AS"), "orderId", st.id("AO"), "oriOrderNo", o.get("orderNo"), "oriOrderApplyTime", o.get("createTime"),
                    "applyTime", Store.now(), "status", 1, "csStatus", 1, "serviceType", service, "msg", r.s("msg"), "comment", r.s("msg"),
                    "expressId", r.s("expressId"), "expressType", r.s("expressType"), "vehicleId", o.get("vehiclePlate"), "cardId", o.get("cardNo"),
                    "obuId", o.get("serialNumber"), "name", o.get("productName"), "productId", o.get("productId"), "price", 0,
                    "issuerId", "15010101", "srcUser", u.srcUser, "type", service == 1 ? 3 : service == 2 ? 2 : 4));
            return ok();
        });
        s.on("b2bni/aftersale/afterSaleList", r -> {
            User u = st.user(r);
            Integer status = r.s("status") == null ? null : r.i("status", 0);
            int type = r.i("type", 0);
            List<Map<String, Object>> l = where(st.afterSales, a -> u.srcUser.equals(a.get("srcUser")) && (status == null || status == 0 || status == toInt(a.get("status")))
                    && (type == 0 || type == toInt(a.get("type"))));
            Collections.reverse(l);
            return ok(l);
        });
    }

    private static List<Map<String, Object>> news(Store st, Req r) {
        int type = r.i("informationType", 0);
        List<Map<String, Object>> l = where(st.news, n -> type == 0 || type == toInt(n.get("informationType")));
        Collections.reverse(l);
        return l;
    }

    /** Copies of the items with their relative picture/url paths made absolute for this server. */
    private static List<Map<String, Object>> abs(Req r, List<Map<String, Object>> items) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : items) {
            Map<String, Object> y = new LinkedHashMap<>(x);
            for (String k : new String[]{"picture", "url", "image", "typePicUrl"})
                if (y.get(k) instanceof String && ((String) y.get(k)).matches("(img|news)/.*")) y.put(k, r.base() + y.get(k));
            out.add(y);
        }
        return out;
    }

    private static List<Object> pairs(String... kv) {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i + 1 < kv.length; i += 2) l.add(m("value", kv[i], "name", kv[i + 1]));
        return l;
    }

    /** A small PNG drawn from the path's name (colour from its hash), for every picture path this server hands out. */
    static Page image(String path) throws Exception {
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x808080 | (path.hashCode() & 0x7F7F7F)));
        g.fillRect(0, 0, 160, 90);
        g.setColor(Color.WHITE);
        g.drawString(path.replaceAll(".*/", "").replaceAll("\\..*", ""), 8, 50);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Page("image/png", out.toByteArray());
    }

    /** The article page a news item links to. */
    static Page article(Store st, String path) {
        Map<String, Object> n = Store.find(st.news, "id", path.replaceAll("\\D", ""));
        String html = "<html><head><meta charset='utf-8'><title>" + n.get("title") + "</title></head><body><h3>" + n.get("title") + "</h3><p>"
                + n.get("createTime") + "</p><p>点赞 " + n.get("praises") + "</p></body></html>";
        return new Page("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
