// Stand-in for the app's backend server: app version, news and road info, fee rates, outlets, parameters, complaints, online ETC orders and their after-sale.
package stubs.backend;

import java.util.*;

import static stubs.backend.BackendServer.*;
import static stubs.backend.Store.*;

final class ServiceApi {
  private ServiceApi() {}

  static void register(BackendServer s) {
    Store st = s.store;
    s.on("version/query", r -> ok(st.version));

    /* ---- news (article pages served under news/), home banners, boxes, road info ---- */
    s.on("info/list", r -> ok(pagedAbs(r, news(st, r), 10).get("record")));
    s.on("info/carousel", r -> ok(abs(r, st.banners)));
    s.on("info/listpage", r -> ok(pagedAbs(r, news(st, r), 10)));
    s.on("box/list", r -> ok(pagedAbs(r, st.boxes, 10)));
    s.on("newRoadNews/listByPage", r -> {
      String q = r.s("sectionOrStation", "");
      Rec p = pagedAbs(r, where(st.roadNews, x -> (x.get("sectionName") + "," + x.get("placeName") + "," + x.get("sectionCode")).contains(q)), r.i("pageSize", 10));
      p.put("topRoadNews", m("id", 0, "title", "路况播报", "content", "全区高速公路" + st.roadNews.size() + "条路段通行正常"));
      return ok(p);
    });
    s.on("newRoadNews/sectionDetail", r -> {
      String codes = r.s("placeCodeList", "");
      return ok(pagedAbs(r, where(st.roadNews, x -> x.get("sectionCode").equals(r.need("sectionCode"))
          && (codes.isEmpty() || ((List<?>) x.get("selectPlaceCodeList")).stream().anyMatch(c -> codes.contains(String.valueOf(c))))), r.i("pageSize", 10)).get("record"));
    });
    s.on("news/*", r -> {
      Rec n = find(st.news, "id", r.path.replaceAll("\\D", ""));
      return html("" + n.get("title"), n.get("createTime") + "，点赞 " + n.get("praises"));
    });

    /* ---- fee rate between two toll stations: per-interval fees by distance and vehicle class ---- */
    s.on("feeRate/station/list", r -> ok(st.stations));
    s.on("feeRate/query", r -> {
      int a = st.stations.indexOf(find(st.stations, "id", r.need("enStationId"))), b = st.stations.indexOf(find(st.stations, "id", r.need("exStationId")));
      int cls = r.i("vehicleType", 1), step = a < b ? 1 : -1;
      if (a == b) return ok(m("resultStatus", 0, "resultMsg", "出入口站相同", "feeGroup", null));
      List<String> fees = new ArrayList<>(), names = new ArrayList<>(), ids = new ArrayList<>();
      for (int i = a; i != b; i += step) {
        Rec x = st.stations.get(i), y = st.stations.get(i + step);
        fees.add(String.valueOf(Math.abs(toInt(x.get("km")) - toInt(y.get("km"))) * (cls <= 1 ? 50 : 50 + 25 * Math.min(cls, 6))));
        names.add(x.get("name") + "-" + y.get("name"));
        ids.add(x.get("id") + "-" + y.get("id"));
      }
      String n = String.join("|", names), i = String.join("|", ids);
      return ok(m("resultStatus", 1, "resultMsg", "成功", "feeGroup", String.join("|", fees), "tollIntervalsCount", "" + fees.size(),
          "tollIntervalsGroup", i, "tollIntervalNamesGroup", n, "tollSectionsGroup", i, "tollSectionNamesGroup", n));
    });

    /* ---- outlets and parameter lists ---- */
    s.on("pubsv-nm/openapi/npoint/list", r -> ok(m("npointList", where(st.npoints, x -> (x.get("npointName") + "," + x.get("address")).contains(r.s("pointname", ""))))));
    s.on("parameters/queryIdType", r -> ok(st.idTypes));
    s.on("parameters/list", r -> {   // the issuing organisations (机构) as the old screens' org pickers read them
      List<Object> l = new ArrayList<>();
      for (Rec o : st.orgs) l.add(m("orgCode", o.get("orgCode"), "orgName", o.get("orgDesc")));
      return list(l);
    });

    /* ---- complaints ---- */
    s.on("complain/typelist", r -> ok(m("complaintType", pairs("1", "通行费争议", "2", "服务态度", "3", "设备故障", "4", "其他"),
        "complaintStatus", pairs("1", "待处理", "2", "处理中", "3", "已办结"))));
    s.on("complain/list", r -> {   // newest first, grouped by month
      String src = st.user(r).srcUser;
      Map<String, List<Object>> byMonth = new LinkedHashMap<>();
      for (int i = st.complaints.size() - 1; i >= 0; i--) {
        Rec c = st.complaints.get(i);
        if (src.equals(c.get("srcUser"))) byMonth.computeIfAbsent(String.valueOf(c.get("createTime")).substring(0, 7), k -> new ArrayList<>()).add(c);
      }
      List<Object> l = new ArrayList<>();
      byMonth.forEach((k, v) -> l.add(m("month", k, "userComplaintList", v)));
      return list(l);
    });

    /* ---- online ETC application (b2bni): customer -> plate check -> vehicle (order, status 0) -> product + submit (status 1, opens issuing) ---- */
    s.on("b2bni/apply/submitUserInfo", r -> {
      User u = st.user(r);
      Rec c = null;
      for (Rec x : st.customers) if (r.need("idNum").equalsIgnoreCase((String) x.get("idNum"))) c = x;
      if (c == null) st.customers.add(c = m("userNo", st.id("CU"), "idNum", r.need("idNum"), "srcUser", u.srcUser));
      c.putAll(m("idType", r.i("idType", 0), "realName", r.need("realName"), "tel", r.need("tel"), "address", r.s("address"), "orgCode", r.s("orgCode")));
      return ok(c.get("userNo"));
    });
    s.on("b2bni/apply/queryOpenAcctList", r -> {
      List<Object> l = new ArrayList<>();
      for (Rec c : where(st.customers, x -> st.user(r).srcUser.equals(x.get("srcUser")))) l.add(m("idNum", c.get("idNum"), "userNo", c.get("userNo")));
      return ok(l);
    });
    s.on("b2bni/apply/plateCheck", r -> {
      String plate = r.need("vehiclePlate");
      int color = r.i("vehiclePlateColor", 0);
      for (Card c : st.cards.values()) if (c.plate.equals(plate) && c.color == color) return ok(m("result", "1", "info", "该车牌已办理ETC", "vehicleId", null));
      for (Rec o : st.etcOrders)
        if (plate.equals(o.get("vehiclePlate")) && color == toInt(o.get("vehiclePlateColor"))) return ok(m("result", "0", "info", "继续已有申请", "vehicleId", o.get("vehicleId")));
      return ok(m("result", "0", "info", "可以办理", "vehicleId", null));
    });
    s.on("b2bni/apply/submitVehicleInfo", r -> {
      User u = st.user(r);
      Rec c = find(st.customers, "userNo", r.need("userNo")), o = null;
      String plate = r.need("vehiclePlate");
      for (Rec x : st.etcOrders) if (plate.equals(x.get("vehiclePlate")) && toInt(x.get("status")) == 0) o = x;
      if (o == null) st.etcOrders.add(o = m("orderNo", st.id("EO"), "vehicleId", st.etcOrders.size() + 1, "status", 0, "type", 1, "orderType", 1, "createTime", now(), "srcUser", u.srcUser));
      o.putAll(pick(r.p, "vehicleType", "userType", "fileNum", "registerDate", "issueDate", "carType", "maintenanceMass", "totalMass", "vehicleAxles", "vehicleEngineNumber",
          "vehicleHeight", "vehicleLong", "vehicleWidth", "vehicleWheels", "vehicleWeightLimits", "vehicleSpecificInformation", "vin", "cardUserType", "testRecord"));
      o.putAll(pick(c, "userNo", "realName", "tel", "address"));
      o.putAll(m("phone", u.tel, "plateNum", plate, "plateColor", r.i("vehiclePlateColor", 0), "useCharacter", r.i("cardUserType", 0)));
      o.putAll(m("vehiclePlate", plate, "vehiclePlateColor", r.i("vehiclePlateColor", 0), "idNo", c.get("idNum"), "userIdType", c.get("idType"), "orderTime", now()));
      return ok(o.get("orderNo"));
    });
    s.on("b2bni/apply/queryProdList", r -> ok(m("hotList", abs(r, where(st.products, p -> Boolean.TRUE.equals(p.get("hot")))),
        "notHotList", abs(r, where(st.products, p -> !Boolean.TRUE.equals(p.get("hot")))))));
    s.on("b2bni/order/orderList", r -> {
      List<Rec> l = new ArrayList<>();
      for (Rec o : mine(st, r, st.etcOrders, true)) l.add(orderView(st, o, false));
      return ok(l);
    });
    s.on("b2bni/order/orderDetail", r -> ok(orderView(st, find(st.etcOrders, "orderNo", r.need("listNo")), true)));
    s.on("b2bni/order/updateStatus", r -> {
      Rec o = find(st.etcOrders, "orderNo", r.need("listNo"));
      if (r.s("productId") != null) {
        Rec p = find(st.products, "productId", r.s("productId"));
        o.putAll(m("productId", p.get("productId"), "productName", p.get("name")));
      }
      o.putAll(m("deliverType", r.i("deliverType", 1), "status", r.i("status", 1)));
      if (r.i("status", 1) == 1 && where(st.jobs, j -> o.get("orderNo").equals(j.get("listNo"))).isEmpty()) {
        st.issueJob(o.get("orderNo"), o.get("realName"), o.get("tel"), o.get("idNo"), o.get("vehiclePlate"), o.get("vehiclePlateColor"), 0);
        o.put("status", 6);   // submitted: the issuing job is open, the order waits for its card and OBU to be activated
      }
      return ok();
    });
    s.on("b2bni/aftersale/applyAfterSale", r -> {   // serviceType as the apply screen sends it: 3 OBU, 4 card, 5 card+OBU
      Rec o = find(st.etcOrders, "orderNo", r.need("listNo"));
      st.checkCode(r.s("versionNo"), r.need("phone"), r.need("securityCode"));
      if (!where(st.afterSales, a -> o.get("orderNo").equals(a.get("oriOrderNo")) && toInt(a.get("status")) == 1).isEmpty()) throw fail("ERR_REPEAT", "该订单已有售后申请在处理中");
      int service = r.i("serviceType", 3);
      Rec a = pick(o, "productId");
      a.putAll(m("cardId", o.get("cardNo"), "obuId", o.get("serialNumber"), "applyId", st.id("AS"), "orderId", st.id("SO"), "oriOrderNo", o.get("orderNo"), "oriOrderApplyTime", o.get("createTime"), "applyTime", now(), "status", 1, "serviceType", service,
          "msg", r.s("msg"), "expressId", r.s("expressId"), "vehicleId", o.get("vehiclePlate"), "name", o.get("productName"), "srcUser", st.user(r).srcUser,
          "type", service));   // the after-sale list filters its type by the same codes (99 all)
      st.afterSales.add(a);
      return ok();
    });
    s.on("b2bni/aftersale/afterSaleList", r -> ok(mine(st, r, st.afterSales, false)));
  }

  /** An order as the app reads it: in the lists "name"/"price" are the product's, in the detail "name" is the owner and "productPrice" the price (fen). */
  private static Rec orderView(Store st, Rec o, boolean detail) {
    Rec v = new Rec(o);
    v.putAll(m("name", o.get(detail ? "realName" : "productName"), "plateNum", o.get("vehiclePlate"), "plateColor", o.get("vehiclePlateColor"),
        "approvedCount", o.get("vehicleWeightLimits")));   // the seats / approved load the vehicle form sent
    for (Rec p : where(st.products, x -> x.get("productId").equals(o.get("productId"))))
      v.put(detail ? "productPrice" : "price", detail ? (Object) Integer.valueOf((String) p.get("price")) : p.get("price"));
    return v;
  }

  /** The user's orders / after-sale applications, newest first, filtered by status and type (absent, 0 or 99 "全部" = all types). */
  private static List<Rec> mine(Store st, Req r, List<Rec> all, boolean status0) {
    String src = st.user(r).srcUser;
    int status = r.i("status", -1), type = r.i("type", 0);
    return rev(where(all, o -> src.equals(o.get("srcUser")) && (status < 0 || !status0 && status == 0 || status == toInt(o.get("status")))
        && (type == 0 || type == 99 || type == toInt(o.get("type")))));
  }

  private static List<Rec> news(Store st, Req r) {
    return rev(where(st.news, n -> r.i("informationType", 0) == 0 || r.i("informationType", 0) == toInt(n.get("informationType"))));
  }

  private static Rec pagedAbs(Req r, List<Rec> all, int size) {
    Rec p = paged(all, r.i("pageNum", 1), size);
    p.put("record", abs(r, (List<Rec>) p.get("record")));
    return p;
  }

  /** Copies of the items with their relative page paths made absolute for this server. */
  private static List<Rec> abs(Req r, List<Rec> items) {
    List<Rec> out = new ArrayList<>();
    for (Rec x : items) {
      Rec y = new Rec(x);
      y.replaceAll((k, v) -> v instanceof String && ((String) v).startsWith("news/") ? r.base() + v : v);
      out.add(y);
    }
    return out;
  }

  private static List<Object> pairs(String... kv) {
    List<Object> l = new ArrayList<>();
    for (int i = 0; i + 1 < kv.length; i += 2) l.add(m("value", kv[i], "name", kv[i + 1]));
    return l;
  }
}
