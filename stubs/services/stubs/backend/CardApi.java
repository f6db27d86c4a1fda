// Stand-in for the app's backend server: card accounts, account recharge, card loads (圈存), records, refunds, blacklist, loss reports, bills.
package stubs.backend;

import java.util.*;

import static stubs.backend.BackendServer.*;
import static stubs.backend.Store.*;

final class CardApi {
  private CardApi() {}

  static void register(BackendServer s) {
    Store st = s.store;
    s.on("card/queryCardAcc", r -> {
      Card c = st.card(r.need("cardNo"));
      User u = holder(st, c);
      return ok(m("faceCardNum", c.cardNo, "vehiclePlate", c.plate, "vehiclePlateColor", c.color, "state", c.state, "cardBalance", c.balance,
          "accountNo", u == null ? null : u.accountNo, "accountBalance", u == null ? 0 : u.balance, "lastBalanceTime", now(), "orgCode", c.orgCode, "pmmType", "1"));
    });
    s.on("card/orglist", r -> ok(st.orgs));
    s.on("card/verifyVehiclePlate", r -> {   // a plate carries one ETC only: "0201" when a card already has it
      find(st.orgs, "orgCode", r.need("orgCode"));
      for (Card c : st.cards.values()) if (c.plate.equals(r.need("vehiclePlate")) && c.color == r.i("vehiclePlateColor", 0)) throw fail("0201", "该车牌已办理ETC，请勿重复提交");
      return ok();
    });

    /* ---- account recharge: order -> the pay channel's notice (pay/notify) -> result; the notice raises the account balance ---- */
    s.on("recharge/rechargeAcct", r -> {
      User u = st.user(r);
      Card c = st.card(r.need("cardNo"));
      int money = r.i("money", 0), payOrg = r.i("payOrg", 0);
      if (money <= 0 || money > 5_000_000) throw fail("ERR_AMOUNT", "充值金额不正确");
      if (payOrg == 2) throw fail("ERR_PAY_ORG", "暂不支持支付宝");
      String no = st.id("RC");
      st.recharges.add(m("orderNo", no, "listNo", no, "cardNo", c.cardNo, "amount", money, "payOrg", String.valueOf(payOrg), "status", 0, "acctStatus", 0,
          "createTime", now(), "tradeTime", null, "acctTime", null, "userId", u.srcUser, "accountNo", u.accountNo, "vehiclePlate", c.plate,
          "vehiclePlateColor", c.color, "channelNo", "1001"));
      Rec back = m("orderNo", no, "amount", String.valueOf(money));
      if (payOrg == 1) back.put("outHtml", r.base() + "pay/postal?orderNo=" + no);
      else if (payOrg == 4) back.put("tnNo", no.replaceAll("\\D", ""));
      else {
        String nonce = md5(no).substring(0, 16), ts = String.valueOf(System.currentTimeMillis() / 1000), prepay = "wx" + no;
        back.putAll(m("appid", "wx-stand-in", "partnerid", "1900000000", "prepayid", prepay, "noncestr", nonce, "timestamp", ts,
            "package", "Sign=WXPay", "_package", "Sign=WXPay", "sign", mac(prepay, nonce, ts)));
      }
      return ok(back);
    });
    s.on("pay/notify", r -> {   // from the pay channel: result=SUCCESS credits the account once; anything else fails the order
      Rec o = find(st.recharges, "orderNo", r.need("orderNo"));
      if (toInt(o.get("status")) == 0 && "SUCCESS".equalsIgnoreCase(r.s("result", "SUCCESS"))) {
        for (User x : st.users.values()) if (x.srcUser.equals(o.get("userId"))) x.balance += toInt(o.get("amount"));
        o.putAll(m("status", 1, "acctStatus", 1, "tradeTime", now(), "acctTime", now()));
      } else if (toInt(o.get("status")) == 0) o.put("status", 2);
      return ok(o.get("status"));
    });
    s.on("pay/postal", r -> {   // the bank page the app opens in its web view; no money moves here
      Rec o = find(st.recharges, "orderNo", r.need("orderNo"));
      return html("订单 " + o.get("orderNo"), "金额 " + toInt(o.get("amount")) / 100.0 + " 元，" + (toInt(o.get("status")) == 1 ? "已支付" : "未支付，请返回应用"));
    });
    s.on("recharge/rechargeResult", r -> {
      Rec o = find(st.recharges, "orderNo", r.need("orderNo"));
      return ok(m("orderNo", o.get("orderNo"), "amount", o.get("amount"), "status", o.get("status"), "onAccountStatus", o.get("acctStatus")));
    });
    s.on("recharge/list", r -> {
      List<Rec> l = recharges(st, r);
      return l.isEmpty() ? err("ERR_NOT_FOUND", "暂无记录") : ok(paged(l, r.i("pageNum", 1), r.i("pageSize", 10)));
    });
    s.on("recharge/detail", r -> ok(find(st.recharges, "orderNo", r.need("orderNo"))));
    s.on("recharge/amount", r -> ok(recharges(st, r).stream().filter(o -> toInt(o.get("status")) == 1).mapToInt(o -> toInt(o.get("amount"))).sum()));

    /* ---- card load (圈存): handshake -> init -> apply (debits the account) -> card write -> confirm (credits the card) ---- */
    s.on("transfer/handshake", r -> {
      String sid = st.id("SE"), r2 = md5(sid).substring(0, 16).toUpperCase();
      st.sessions.put(sid, r.s("deviceNo", ""));
      return ok(m("sessionId", sid, "random2", r2, "currentTime", now(), "validityDate", day(1), "workKey", md5("wk" + sid).toUpperCase(),
          "workKeyMac", mac("wk", sid), "macKey", md5("mk" + sid).toUpperCase(), "macKeyMac", mac("mk", sid),
          "signData", mac(r.s("random1"), r2, r.s("signData"))));
    });
    s.on("transfer/apply", r -> {
      Card c = loadable(st, r);
      int amount = r.i("amount", 0);
      Rec t = null;
      for (Rec x : st.transfers) if (x.get("listNo").equals(r.s("listNo")) && toInt(x.get("state")) == 1) t = x;   // re-run of an unfinished load
      if (t == null) {
        User u = st.user(r);
        if (amount <= 0 || amount > u.balance) throw fail("ERR_BALANCE", "账户余额不足");
        u.balance -= amount;
        st.transfers.add(t = m("listNo", st.id("TR"), "orderNo", st.id("LD"), "cardNo", c.cardNo, "money", amount, "state", 1, "createTime", now(),
            "rechargeTime", null, "rechargeWay", r.s("rechargeWay", "1"), "vehPlate", c.plate, "channelNo", "78358221553"));   // made in the app: the number its load detail names for the app
      }
      String time = now().replaceAll("\\D", ""), mac = mac(c.cardNo, t.get("money"), time);
      return ok(m("amount", t.get("money"), "listNo", t.get("listNo"), "orderNo", t.get("orderNo"), "rechargeWay", t.get("rechargeWay"), "regStatus", "1",
          "time", time, "respMac", mac, "instructions", "805200000B" + time + mac));
    });
    s.on("transfer/confirm", r -> {
      Rec t = find(st.transfers, "listNo", r.need("listNo"));
      Card c = st.card((String) t.get("cardNo"));
      if (toInt(t.get("state")) == 1) {
        r.need("reqMac");   // the card's write MAC proves the load reached the card
        c.balance += toInt(t.get("money"));
        t.put("state", 3); t.put("rechargeTime", now());
      }
      return ok(m("listNo", t.get("listNo"), "cardNo", c.cardNo, "tradeTime", t.get("rechargeTime"), "money", t.get("money")));
    });
    s.on("transfer/query", r -> {
      Card c = st.card(r.need("cardNo"));
      User u = holder(st, c);
      Rec t = null;
      for (Rec x : st.transfers) if (x.get("cardNo").equals(c.cardNo) && toInt(x.get("state")) == 1) t = x;
      return ok(m("cardNo", c.cardNo, "cardBalance", c.balance, "money", u == null ? 0 : u.balance, "listNo", t == null ? null : t.get("listNo"), "rechargeWay", "1"));
    });
    s.on("card/calAvailableTransferAmount", r -> {
      Card c = st.card(r.need("cardNo"));
      User u = holder(st, c);
      return ok(m("faceCardNum", c.cardNo, "cardBalance", c.balance, "lastCredit", r.i("lastCredit", c.balance), "creditCanAdd", u == null ? 0 : u.balance, "rebateMoney", 0));
    });
    s.on("transfer/list", r -> {
      String no = cardKey(r.need("cardNo"));
      List<Rec> l = rev(where(st.transfers, x -> x.get("cardNo").equals(no) && within(x.get("createTime"), r.s("startDate"), null)));
      return l.isEmpty() ? err("ERR_NOT_FOUND", "暂无记录") : ok(m("sum", l.size(), "transRecordList", l));
    });
    s.on("transfer/detail", r -> {
      Rec t = find(st.transfers, "listNo", r.need("listNo"));
      Rec d = pick(t, "orderNo", "createTime", "channelNo");
      d.putAll(m("accessNo", t.get("listNo"), "amount", t.get("money"), "status", t.get("state"), "consumeTime", t.get("rechargeTime"), "orderType", 1));
      return ok(d);
    });
    s.on("transfer/totalAmount", r -> {
      List<String> nos = cardNos(st, r);
      return ok(st.transfers.stream().filter(t -> nos.contains(t.get("cardNo")) && toInt(t.get("state")) == 3).mapToInt(t -> toInt(t.get("money"))).sum());
    });

    /* ---- refunds, blacklist, loss report ---- */
    s.on("refundProgress/query", r -> ok(m("refundProgressDetail", where(st.refunds, x -> x.get("cardId").equals(cardKey(r.need("cardId")))
        && within(x.get("exTime"), r.s("startTime"), r.s("endTime"))))));
    s.on("card/blacklistHistory", r -> {   // vehicleIds: plates (optionally "_colour"), comma-separated
      List<Rec> l = new ArrayList<>();
      for (String v : r.need("vehicleIds").split(","))
        for (Card c : st.cards.values()) if (c.plate.equals(v.replaceAll("[_-]\\d+$", "").trim()))
          for (Rec x : where(st.blacklist, x -> x.get("cardId").equals(c.cardNo))) l.add(x.get("tradeIds") == null ? x : bankBlack(st, x));
      return list(l);
    });
    s.on("aftersale/cardLossOperation", r -> {   // type 1 reports the card lost (blacklists it), type 2 lifts that
      Card c = st.card(r.need("cardNo"));
      st.checkCode(r.s("versionNo"), c.tel, r.need("securityCode"));
      boolean loss = r.i("type", 1) == 1;
      if (loss == (c.state == 1)) throw fail("ERR_STATE", loss ? "该卡已挂失" : "该卡未挂失");
      c.state = loss ? 1 : 0;
      if (loss) st.blacklist.add(m("cardId", c.cardNo, "cardType", toInt(c.cardType), "obuId", c.obuSerial, "type", 1, "blacklistType", 1, "status", 1,
          "beginTime", now(), "endTime", null));
      else for (Rec b : where(st.blacklist, x -> x.get("cardId").equals(c.cardNo) && toInt(x.get("status")) == 1)) b.putAll(m("status", 2, "endTime", now()));
      st.afterSaleRecords.add(m("applyTime", now(), "businessType", loss ? 5 : 6, "idNum", c.idNum, "newCardType", c.cardType, "newFaceCardNum", c.cardNo,
          "status", 2, "statusDesc", loss ? "挂失成功" : "解挂成功", "userName", c.owner, "vehiclePlate", c.plate, "vehiclePlateColor", c.color, "tel", c.tel));
      return ok(loss ? "挂失成功" : "解挂成功");
    });

    /* ---- bills from the card's toll passes ---- */
    s.on("consume/monthlyorder", r -> {
      Card c = st.card(r.need("cardId"));
      List<Object> high = new ArrayList<>();
      int fee = 0;
      for (Rec p : passes(st, c, ym(r.need("queryDate")))) {
        fee += toInt(p.get("fee"));
        Rec h = pick(p, "enStationName", "enTime", "exStationName", "exTime");
        h.putAll(m("totalFee", p.get("fee"), "road", Arrays.asList(m("roadName", p.get("enStationName") + "-" + p.get("exStationName"), "transTime", p.get("exTime"), "fee", "" + p.get("fee")))));
        high.add(h);
      }
      return ok(m("record", Arrays.asList(m("userName", c.owner, "high", high, "highCount", high.size(), "highFee", fee))));
    });
    s.on("consume/yearorder", r -> {   // the twelve month totals (monthID yyyy-MM) of one year
      Card c = st.card(r.need("cardId"));
      String year = r.need("year");
      List<Object> months = new ArrayList<>();
      int all = 0, count = 0;
      for (int mo = 1; mo <= 12; mo++) {
        int fee = 0;
        List<Rec> ps = passes(st, c, year + (mo < 10 ? "0" : "") + mo);
        for (Rec p : ps) fee += toInt(p.get("fee"));
        all += fee; count += ps.size();
        months.add(m("monthID", year + (mo < 10 ? "-0" : "-") + mo, "monthTotalFee", fee, "monthTotalCount", ps.size(), "highFee", fee, "highCount", ps.size(),
            "expandFee", 0, "expandCount", 0));
      }
      return ok(m("record", Arrays.asList(m("userName", c.owner, "year", year, "cardId", c.cardNo, "obuId", c.obuSerial, "ttlfee", all, "ttlCount", count, "months", months))));
    });
    s.on("consume/queryFirstDeductionRecordDetailNew", r -> {
      User u = st.user(r);
      List<Object> l = new ArrayList<>();
      int all = 0;
      for (Rec p : where(st.passes, x -> u.cards.contains(x.get("cardNo")))) {
        Card c = st.cards.get(p.get("cardNo"));
        int fee = toInt(p.get("fee"));
        all += fee;
        Object tx = m("transactionId", p.get("tradeId"), "processTime", p.get("exTime"), "fee", fee, "cardPayFee", fee, "chargeRoadName", p.get("enStationName") + "-" + p.get("exStationName"));
        Rec d = pick(p, "enStationName", "enTime", "exStationName", "exTime");
        d.putAll(m("totalFee", fee, "vehPlate", c.plate, "vehPlateColor", "" + c.color, "obuId", c.obuSerial, "cardId", c.cardNo, "passRecordIds", p.get("tradeId"),
            "deductionCount", 1, "deductions", Arrays.asList(m("deductionFee", fee, "deductionTime", p.get("exTime"), "unitCount", 1, "transactions", Arrays.asList(tx)))));
        l.add(d);
      }
      return ok(m("allFee", all, "allDisCountFee", 0, "consumeSize", l.size(), "list", l));
    });
  }

  /** The user whose account pays for loads onto this card: who bound it, else the holder by phone. */
  static User holder(Store st, Card c) {
    for (User u : st.users.values()) if (u.cards.contains(c.cardNo)) return u;
    return st.users.get(c.tel);
  }

  /** The card of a load step: the device session must be live, the card bound to the signed-in user and not reported lost. */
  private static Card loadable(Store st, Req r) {
    if (!st.sessions.containsKey(r.need("sessionId"))) throw fail("ERR_SESSION", "设备认证已失效，请重新连接");
    Card c = st.card(r.need("cardNo"));
    if (!st.user(r).cards.contains(c.cardNo)) throw fail("ERR_NOT_BIND", "该卡未绑定到当前账户");
    if (c.state == 1) throw fail("ERR_STATE", "该卡已挂失");
    return c;
  }

  private static List<Rec> recharges(Store st, Req r) {
    List<String> nos = cardNos(st, r);
    return rev(where(st.recharges, x -> nos.contains(x.get("cardNo")) && within(x.get("createTime"), r.s("startDate"), r.s("endDate"))));
  }

  /** The card asked for; with no card number (the account's totals of a user with several cards) the signed-in user's bound cards. */
  private static List<String> cardNos(Store st, Req r) {
    String no = cardKey(r.s("cardNo", ""));
    return no.isEmpty() ? st.user(r).cards : Arrays.asList(no);
  }

  /** A bank-blacklist entry with the passes its bank did not pay (bankBlackInfoList: amount, count, listInfo). */
  static Rec bankBlack(Store st, Rec x) {
    List<Object> trips = new ArrayList<>();
    int amount = 0;
    for (Rec p : where(st.passes, p -> ((List<?>) x.get("tradeIds")).contains(p.get("tradeId")))) {
      amount += toInt(p.get("fee"));
      trips.add(m("vehicleId", p.get("plateNum") + "_" + p.get("plateColor"), "enstationName", p.get("enStationName"), "exstationName", p.get("exStationName"),
          "entime", p.get("enTime"), "extime", p.get("exTime"), "fee", p.get("fee"), "transactionId", p.get("tradeId")));
    }
    Rec y = new Rec(x);
    y.remove("tradeIds");
    y.put("bankBlackInfoList", m("amount", amount, "count", trips.size(), "listInfo", trips));
    return y;
  }

  static List<Rec> passes(Store st, Card c, String yyyymm) {
    return where(st.passes, p -> p.get("cardNo").equals(c.cardNo) && ym(p.get("exTime")).equals(yyyymm));
  }
}
