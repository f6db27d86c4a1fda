// Stand-in for the app's backend server: toll invoices (p2e): invoice vehicles, titles, trades waiting for invoices, applications, merged invoices.
package stubs.backend;

import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.regex.*;

import static stubs.backend.BackendServer.*;
import static stubs.backend.Store.*;

final class InvoiceApi {
  private InvoiceApi() {}

  static void register(BackendServer s) {
    Store st = s.store;
    /* ---- vehicles the user draws invoices for ---- */
    s.on("p2e/vehicle/list", r -> ok(st.user(r).vehicles));
    s.on("p2e/vehicle/bind", r -> {
      User u = st.user(r);
      if (!where(u.vehicles, plate(r)).isEmpty()) throw fail("ERR_BOUND", "该车辆已绑定");
      u.vehicles.add(m("plateNum", r.need("plateNum"), "plateColor", r.i("plateColor", 0), "carType", r.s("carType", "1"), "createTime", now()));
      return ok();
    });
    s.on("p2e/vehicle/unbind", r -> {
      if (!st.user(r).vehicles.removeIf(plate(r))) throw fail("ERR_NOT_FOUND", "未绑定该车辆");
      return ok();
    });
    s.on("p2e/vehicle/orcDrivingPic", r -> {   // the licence's two pictures, read by tesseract: plate and type beside their labels
      String text = ocr(r.need("drivingPic1")) + "\n" + ocr(r.need("drivingPic2"));
      Matcher plate = Pattern.compile("号牌号码\\s*([\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6})").matcher(text), type = Pattern.compile("车辆类型\\s*(\\S+)").matcher(text);
      if (!plate.find()) throw fail("ERR_OCR", "行驶证识别失败，请重新选择图片");
      return ok(m("plateNum", plate.group(1), "carType", type.find() ? type.group(1) : ""));
    });

    /* ---- invoice titles ---- */
    s.on("p2e/title/list", r -> ok(st.user(r).titles.stream().sorted(Comparator.comparing(t -> toInt(t.get("defaultTitle")) != 1)).toArray()));   // the default title first
    s.on("p2e/title/save", r -> {
      User u = st.user(r);
      Rec t = m("titleId", st.id("T"));
      u.titles.add(t);
      return saveTitle(u, t, r);
    });
    s.on("p2e/title/update", r -> {
      User u = st.user(r);
      List<Rec> t = where(u.titles, x -> r.need("titleId").equals(x.get("titleId")));
      if (t.isEmpty()) throw fail("ERR_NOT_FOUND", "抬头不存在");
      return saveTitle(u, t.get(0), r);
    });
    s.on("p2e/title/del", r -> {
      if (!st.user(r).titles.removeIf(t -> r.need("titleId").equals(t.get("titleId")))) throw fail("ERR_NOT_FOUND", "抬头不存在");
      return ok();
    });

    /* ---- trades waiting for an invoice (none: the code the app reads as "no data") ---- */
    s.on("p2e/trade/listWaitByBindVeh", r -> waiting(st, r, plate(r).and(p -> ym(p.get("exTime")).equals(ym(r.need("exMonth"))))));
    s.on("p2e/trade/listWaitByPayInfo", r -> waiting(st, r, p -> ym(p.get("exTime")).equals(ym(r.s("exMonth", String.valueOf(p.get("exTime")))))
        && (r.s("orderNum", "").isEmpty() || r.s("orderNum").equals(p.get("orderNum")))
        && (r.s("payUserCodes", "").isEmpty() || !"".equals(p.get("payUserCode")) && Arrays.asList(r.s("payUserCodes").split(",")).contains(p.get("payUserCode")))));
    s.on("p2e/trade/listWaitByPassInfo", r -> waiting(st, r, plate(r).and(p -> within(p.get("exTime"), r.s("startExTime"), r.s("endExTime"))
        && String.valueOf(p.get("enStationName")).contains(r.s("enStationName", "")) && String.valueOf(p.get("exStationName")).contains(r.s("exStationName", ""))
        && (r.i("fee", 0) == 0 || r.i("fee", 0) == toInt(p.get("fee"))))));

    /* ---- applying: one invoice per trade, or one merged invoice; issued at once ---- */
    s.on("p2e/trade/applyInvoice", r -> apply(st, r, false));
    s.on("p2e/tradeMerge/applyInvoice", r -> apply(st, r, true));
    s.on("p2e/tradeMerge/applyChangeTitle", r -> {   // one title change per application
      for (String id : r.need("applyIdList").split(",")) {
        Rec a = find(st.invoiceApplies, "applyId", id.trim());
        if (!Boolean.TRUE.equals(a.get("canChangeTitle"))) throw fail("ERR_STATE", "该发票已换开过抬头");
        a.putAll(titleOf(r));
        a.putAll(m("canChangeTitle", false, "invoiceList", invoices(st, r, a)));
      }
      return ok();
    });
    s.on("p2e/tradeMerge/applyReSendEmail", r -> resend(find(st.invoiceApplies, "applyId", r.need("applyId")), r));

    /* ---- records ---- */
    s.on("p2e/tradeMerge/listByTrade", r -> ok(paged(applied(st, r), r.i("pageNo", 1), r.i("pageSize", 10))));
    s.on("p2e/tradeMerge/listByApply", r -> {
      String src = st.user(r).srcUser;
      List<Rec> l = new ArrayList<>();
      for (Rec a : where(st.invoiceApplies, a -> src.equals(a.get("srcUser")) && matches(a, r))) l.add(0, applyView(st, a));
      return ok(paged(l, r.i("pageNo", 1), r.i("pageSize", 10)));
    });
    s.on("p2e/tradeMerge/getInvoiceDetailByTrade", r -> ok(tradeView(st, find(st.passes, "tradeId", r.need("tradeId")))));
    s.on("invoice/*", r -> {   // the invoice page an invoice's link opens
      for (Rec a : st.invoiceApplies)
        for (Object i : (List<?>) a.get("invoiceList"))
          if (r.path.endsWith("/" + ((Rec) i).get("invoiceNum"))) return html("电子发票 " + ((Rec) i).get("invoiceNum"), "抬头 " + a.get("name") + "，金额 " + toInt(a.get("fee")) / 100.0 + " 元");
      throw fail("ERR_NOT_FOUND", "发票不存在");
    });
    s.on("p2e/tradeMerge/getInvoiceDetailByApply", r -> ok(applyView(st, find(st.invoiceApplies, "applyId", r.need("applyId")))));
  }

  /** The text Debian's tesseract (tesseract-ocr, tesseract-ocr-chi-sim) reads on a Base64 picture. */
  private static String ocr(String base64) throws Exception {
    Path img = Files.createTempFile("licence", ".img");
    try {
      Files.write(img, Base64.getDecoder().decode(base64));
      ProcessBuilder pb = new ProcessBuilder("tesseract", img.toString(), "stdout", "-l", "chi_sim").redirectErrorStream(true);
      pb.environment().put("OMP_THREAD_LIMIT", "1");   // its OpenMP threads spin for minutes on a busy machine
      try (Scanner in = new Scanner(pb.start().getInputStream(), "UTF-8")) { return in.useDelimiter("\\A").hasNext() ? in.next() : ""; }
    } finally {
      Files.delete(img);
    }
  }

  private static Predicate<Rec> plate(Req r) {
    return v -> r.need("plateNum").equals(v.get("plateNum")) && r.i("plateColor", 0) == toInt(v.get("plateColor"));
  }

  /** A title as the app sends it; a new default title takes the mark from the others. */
  private static Object saveTitle(User u, Rec t, Req r) {
    if (r.i("defaultTitle", 0) == 1) for (Rec x : u.titles) x.put("defaultTitle", 0);
    t.putAll(m("name", r.need("name"), "taxNumber", r.s("taxNumber", ""), "address", r.s("address", ""), "tel", r.s("tel", ""),
        "bank", r.s("bank", ""), "bankAccount", r.s("bankAccount", ""), "defaultTitle", r.i("defaultTitle", 0)));
    return ok();
  }

  private static Rec titleOf(Req r) {
    return m("name", r.need("name"), "taxNum", r.s("taxNum"), "address", r.s("address"), "tel", r.s("tel"), "bank", r.s("bank"), "bankAccount", r.s("bankAccount"));
  }

  /** The signed-in user's trades: on a bound card or on a vehicle bound for invoices. */
  private static boolean mine(User u, Rec p) {
    return u.cards.contains(p.get("cardNo")) || u.vehicles.stream().anyMatch(v -> v.get("plateNum").equals(p.get("plateNum")));
  }

  private static Object waiting(Store st, Req r, Predicate<Rec> test) {
    User u = st.user(r);
    List<Object> l = new ArrayList<>();
    for (Rec p : st.passes) if (p.get("applyId") == null && mine(u, p) && test.test(p)) l.add(tradeView(st, p));
    return l.isEmpty() ? err("ERR_INVOKE_SERVICE_FAILED:954", "暂无信息") : ok(l);
  }

  /** Answers per trade (success "true"/"false", a failure with its reason); code APPLY_PART_FAIL / APPLY_ALL_FAIL when some / all trades could not be applied. */
  private static Object apply(Store st, Req r, boolean merge) {
    User u = st.user(r);
    if (!r.need("email").contains("@")) throw fail("ERR_PARAM", "邮箱格式不正确");
    List<Rec> good = new ArrayList<>();
    List<Object> out = new ArrayList<>();
    for (String id : r.need("tradeIdList").split(",")) {
      List<Rec> p = where(st.passes, x -> x.get("tradeId").equals(id.trim()) && x.get("applyId") == null && mine(u, x));
      if (p.isEmpty()) {   // the trip as far as it is known, with the reason
        Rec f = where(st.passes, x -> x.get("tradeId").equals(id.trim()) && mine(u, x)).stream().findFirst().map(x -> tradeView(st, x)).orElse(m("tradeId", id.trim()));
        f.putAll(m("success", "false", "info", "交易不存在或已申请发票"));
        out.add(f);
      }
      else good.addAll(p);
    }
    List<List<Rec>> groups = new ArrayList<>();
    if (merge && !good.isEmpty()) groups.add(good);
    else for (Rec p : good) groups.add(Collections.singletonList(p));
    for (List<Rec> g : groups) {
      Rec a = m("applyId", st.id("IA"), "srcUser", u.srcUser, "tradeIds", new ArrayList<>(), "applyTime", now(), "status", 2,
          "fee", g.stream().mapToInt(p -> toInt(p.get("fee"))).sum(), "email", r.need("email"), "canChangeTitle", true, "canReSendEmail", true,
          "plateNum", g.get(0).get("plateNum"), "month", ym(g.get(0).get("exTime")), "sent", 1);
      a.putAll(titleOf(r));
      a.put("invoiceList", invoices(st, r, a));
      st.invoiceApplies.add(a);
      for (Rec p : g) {
        ((List<Object>) a.get("tradeIds")).add(p.get("tradeId"));
        p.put("applyId", a.get("applyId"));
        Rec v = tradeView(st, p);
        v.put("success", "true");
        out.add(v);
      }
    }
    Rec env = ok(out);
    if (good.isEmpty()) env.putAll(m("code", "APPLY_ALL_FAIL", "msg", "全部申请失败"));
    else if (out.size() > good.size()) env.putAll(m("code", "APPLY_PART_FAIL", "msg", "部分申请失败"));
    return env;
  }

  /** The invoice issued for an application: numbered, dated, with a picture link on this server. */
  private static List<Object> invoices(Store st, Req r, Rec a) {
    String num = String.format("%08d", Long.parseLong(st.id("").substring(8))), url = r.base() + "invoice/" + num;
    return new ArrayList<>(Collections.singletonList(m("invoiceNum", num, "invoiceCode", "015001900111", "invoiceType", 1, "amount", a.get("fee"),
        "createTime", now(), "invoiceUrl", url, "picUrl", url)));
  }

  private static Object resend(Rec a, Req r) {
    if (!r.need("email").contains("@")) throw fail("ERR_PARAM", "邮箱格式不正确");
    a.putAll(m("email", r.need("email"), "sent", toInt(a.get("sent")) + 1));
    return ok();
  }

  private static boolean matches(Rec a, Req r) {
    return r.s("invoiceStatus", String.valueOf(a.get("status"))).equals(String.valueOf(a.get("status")))
        && ym(r.s("month", String.valueOf(a.get("month")))).equals(a.get("month")) && r.s("plateNum", "" + a.get("plateNum")).equals(a.get("plateNum"));
  }

  private static List<Rec> applied(Store st, Req r) {
    User u = st.user(r);
    List<Rec> l = new ArrayList<>();
    for (Rec p : st.passes)
      if (p.get("applyId") != null && mine(u, p) && matches(find(st.invoiceApplies, "applyId", p.get("applyId")), r)
          && r.s("orderNum", "" + p.get("orderNum")).equals(p.get("orderNum"))) l.add(0, tradeView(st, p));
    return l;
  }

  /** A trade as the InvoiceOrder bean reads it, with its application's title, status and invoices once applied. */
  private static Rec tradeView(Store st, Rec p) {
    Rec v = new Rec(p);
    v.remove("cardNo");
    v.put("status", 0);   // 待开票 until applied
    v.put("mtcInvoiceType", 1);   // toll trades are invoiced as e-invoices (with a title)
    if (p.get("applyId") != null) {
      Rec a = find(st.invoiceApplies, "applyId", p.get("applyId"));
      v.putAll(pick(a, "status", "applyTime", "name", "taxNum", "address", "tel", "bank", "bankAccount", "email", "canChangeTitle", "canReSendEmail", "invoiceList"));
      v.put("invoiceCount", String.valueOf(((List<?>) a.get("invoiceList")).size()));
    }
    return v;
  }

  private static Rec applyView(Store st, Rec a) {
    Rec v = new Rec(a);
    List<Object> trades = new ArrayList<>();
    for (Object id : (List<?>) a.get("tradeIds")) trades.add(tradeView(st, find(st.passes, "tradeId", id)));
    v.putAll(pick((Rec) Collections.min(trades, Comparator.comparing(t -> String.valueOf(((Rec) t).get("enTime")))), "enStationName", "enTime"));   // first entry, last exit
    v.putAll(pick((Rec) Collections.max(trades, Comparator.comparing(t -> String.valueOf(((Rec) t).get("exTime")))), "exStationName", "exTime"));
    v.putAll(m("tradeInfoList", trades, "tradeCount", String.valueOf(trades.size()), "invoiceCount", String.valueOf(((List<?>) a.get("invoiceList")).size())));
    return v;
  }
}
