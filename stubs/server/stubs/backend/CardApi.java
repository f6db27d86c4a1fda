// Stand-in for the app's backend server: card accounts, account recharge, card loads (圈存), records, refunds, blacklist, bills.
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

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

final class CardApi {
    private CardApi() {}

    static final int MAX_RECHARGE = 5_000_000;   // 50 000 yuan

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("card/queryCardAcc", r -> {
            Card c = st.card(r.need("cardNo"));
            User u = holder(st, c);
            return ok(m("faceCardNum", c.cardNo, "vehiclePlate", c.plate, "vehiclePlateColor", c.color, "state", c.state, "cardBalance", c.balance,
                    "accountNo", u == null ? null : u.accountNo, "accountBalance", u == null ? 0 : u.balance, "lastBalanceTime", Store.now(),
                    "orgCode", c.orgCode, "pmmType", "1"));
        });
        s.on("card/orglist", r -> ok(st.orgs));
        s.on("card/verifyVehiclePlate", r -> {        // a plate may carry one ETC only: "0201" when a card already has it
            String plate = r.need("vehiclePlate");
            int color = r.i("vehiclePlateColor", 0);
            Store.find(st.orgs, "orgCode", r.need("orgCode"));
            for (Card c : st.cards.values()) if (c.plate.equals(plate) && c.color == color) return BackendServer.err("0201", "该车牌已办理ETC，请勿重复提交");
            return ok();
        });

        /* ---- account recharge: order, payment notice from the pay channel, result ---- */
        s.on("recharge/rechargeAcct", r -> {
            User u = st.user(r);
            Card c = st.card(r.need("cardNo"));
            int money = r.i("money", 0), payOrg = r.i("payOrg", 0);
            if (money <= 0 || money > MAX_RECHARGE) throw fail("ERR_AMOUNT", "充值金额不正确");
            if (payOrg == 2) throw fail("ERR_PAY_ORG", "暂不支持支付宝");
            String orderNo = st.id("RC");
            st.recharges.add(m("orderNo", orderNo, "cardNo", c.cardNo, "amount", money, "payOrg", payOrg, "status", 0, "acctStatus", 0,
                    "createTime", Store.now(), "tradeTime", null, "acctTime", null, "srcUser", u.srcUser, "accountNo", u.accountNo,
                    "vehiclePlate", c.plate, "vehiclePlateColor", c.color, "tradeNo", st.id("TN")));
            Map<String, Object> back = m("orderNo", orderNo, "amount", String.valueOf(money));
            if (payOrg == 1) back.put("outHtml", r.base() + "pay/postal?orderNo=" + orderNo);
            else if (payOrg == 4) back.put("tnNo", String.valueOf(Math.abs(orderNo.hashCode())) + System.currentTimeMillis() % 100000000L);
            else {
                String nonce = Store.md5(orderNo).substring(0, 16), ts = String.valueOf(System.currentTimeMillis() / 1000), prepay = "wx" + st.id("PP");
                back.putAll(m("appid", "wx-stand-in", "partnerid", "1900000000", "prepayid", prepay, "noncestr", nonce, "timestamp", ts,
                        "package", "Sign=WXPay", "_package", "Sign=WXPay", "sign", Store.md5(prepay + nonce + ts).toUpperCase()));
            }
            return ok(back);
        });
        s.on("pay/notify", r -> {          // the pay channel's notice to this server that an order was paid (or failed)
            Map<String, Object> o = Store.find(st.recharges, "orderNo", r.need("orderNo"));
            if (toInt(o.get("status")) != 0) return ok(o.get("status"));
            if (!"SUCCESS".equalsIgnoreCase(r.s("result", "SUCCESS"))) { o.put("status", 2); return ok(2); }
            User u = null;
            for (User x : st.users.values()) if (x.srcUser.equals(o.get("srcUser"))) u = x;
            if (u == null) throw fail("ERR_NOT_FOUND", "账户不存在");
            u.balance += toInt(o.get("amount"));
            o.put("status", 1); o.put("acctStatus", 1); o.put("tradeTime", Store.now()); o.put("acctTime", Store.now());
            return ok(1);
        });
        s.on("pay/postal", r -> {          // the bank's pay page the app opens in its web view (no money moves here)
            Map<String, Object> o = Store.find(st.recharges, "orderNo", r.need("orderNo"));
            String html = "<html><head><meta charset='utf-8'><title>邮储支付</title></head><body><h3>订单 " + o.get("orderNo") + "</h3><p>金额 "
                    + String.format("%.2f", toInt(o.get("amount")) / 100.0) + " 元</p><p>状态 " + (toInt(o.get("status")) == 1 ? "已支付" : "未支付")
                    + "</p><p>此页不接受付款，请返回应用。</p></body></html>";
            return new BackendServer.Page("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        s.on("recharge/rechargeResult", r -> {
            Map<String, Object> o = Store.find(st.recharges, "orderNo", r.need("orderNo"));
            return ok(m("orderNo", o.get("orderNo"), "amount", o.get("amount"), "status", o.get("status"), "onAccountStatus", o.get("acctStatus")));
        });
        s.on("recharge/list", r -> {
            List<Map<String, Object>> l = rechargesOf(st, r);
            return l.isEmpty() ? BackendServer.err("ERR_NOT_FOUND", "暂无记录") : ok(paged(l, r.i("pageNum", 1), r.i("pageSize", 10)));
        });
        s.on("recharge/detail", r -> ok(rechargeView(Store.find(st.recharges, "orderNo", r.need("orderNo")))));
        s.on("recharge/amount", r -> {
            int sum = 0;
            for (Map<String, Object> o : rechargesOf(st, r)) if (toInt(o.get("status")) == 1) sum += toInt(o.get("amount"));
            return ok(sum);
        });

        /* ---- card load (圈存): handshake, init, apply (debits the account), confirm (credits the card) ---- */
        s.on("transfer/handshake", r -> {
            String sid = st.id("SE"), r2 = Store.md5(sid).substring(0, 16).toUpperCase();
            st.sms.put("session:" + sid, new String[]{"session", r.s("deviceNo", "")});
            return ok(m("sessionId", sid, "random2", r2, "currentTime", Store.now(), "validityDate", Store.day(1),
                    "workKey", Store.md5("wk" + sid).toUpperCase(), "workKeyMac", Store.mac("wk", sid), "macKey", Store.md5("mk" + sid).toUpperCase(),
                    "macKeyMac", Store.mac("mk", sid), "signData", Store.mac(r.s("random1"), r2, r.s("signData"))));
        });
        s.on("transfer/init", r -> {
            session(st, r);
            Card c = st.card(r.need("cardNo"));
            int amount = r.i("amount", 0);
            User u = owner(st, r, c);
            if (amount <= 0 || amount > u.balance) throw fail("ERR_BALANCE", "账户余额不足");
            String orderNo = st.id("LD");
            return ok(m("orderNo", orderNo, "instructions", "805000020B01" + String.format("%08X", amount) + c.cardNo.substring(8),
                    "respMac", Store.mac(orderNo, amount, r.i("cardBalance", 0))));
        });
        s.on("transfer/apply", r -> {
            session(st, r);
            Card c = st.card(r.need("cardNo"));
            int amount = r.i("amount", 0);
            Map<String, Object> t = null;
            for (Map<String, Object> x : st.transfers)
                if (x.get("listNo").equals(r.s("listNo")) && toInt(x.get("state")) == 1) t = x;   // re-run of an unfinished load
            if (t == null) {
                User u = owner(st, r, c);
                if (amount <= 0 || amount > u.balance) throw fail("ERR_BALANCE", "账户余额不足");
                u.balance -= amount;
                t = m("listNo", st.id("TR"), "orderNo", st.id("LD"), "cardNo", c.cardNo, "money", amount, "state", 1, "createTime", Store.now(),
                        "rechargeTime", null, "rechargeWay", r.s("rechargeWay", "1"), "vehPlate", c.plate, "srcUser", u.srcUser);
                st.transfers.add(t);
            }
            String time = Store.now().replaceAll("\\D", "");
            return ok(m("amount", t.get("money"), "listNo", t.get("listNo"), "orderNo", t.get("orderNo"), "rechargeWay", t.get("rechargeWay"),
                    "regStatus", "1", "time", time, "respMac", Store.mac(t.get("listNo"), t.get("money"), time),
                    "instructions", "805200000B" + time + Store.mac(c.cardNo, t.get("money"), time)));
        });
        s.on("transfer/confirm", r -> {
            Map<String, Object> t = Store.find(st.transfers, "listNo", r.need("listNo"));
            Card c = st.card(String.valueOf(t.get("cardNo")));
            if (toInt(t.get("state")) == 1) {
                if (r.s("reqMac", "").isEmpty()) throw fail("ERR_MAC", "圈存确认失败：缺少写卡MAC");
                c.balance += toInt(t.get("money"));
                t.put("state", 3); t.put("rechargeTime", Store.now());
            }
            return ok(m("listNo", t.get("listNo"), "cardNo", c.cardNo, "tradeTime", t.get("rechargeTime"), "money", t.get("money")));
        });
        s.on("transfer/query", r -> {
            Card c = st.card(r.need("cardNo"));
            User u = holder(st, c);
            Map<String, Object> pending = null;
            for (Map<String, Object> x : st.transfers) if (x.get("cardNo").equals(c.cardNo) && toInt(x.get("state")) == 1) pending = x;
            return ok(m("cardNo", c.cardNo, "cardBalance", c.balance, "money", u == null ? 0 : u.balance,
                    "listNo", pending == null ? null : pending.get("listNo"), "rechargeWay", pending == null ? "1" : pending.get("rechargeWay")));
        });
        s.on("card/calAvailableTransferAmount", r -> {
            Card c = st.card(r.need("cardNo"));
            User u = holder(st, c);
            return ok(m("faceCardNum", c.cardNo, "cardBalance", c.balance, "lastCredit", r.i("lastCredit", c.balance),
                    "creditCanAdd", u == null ? 0 : u.balance, "rebateMoney", 0));
        });
        s.on("transfer/list", r -> {
            String no = Store.cardKey(r.need("cardNo")), from = r.s("startDate", "");
            List<Map<String, Object>> l = where(st.transfers, x -> x.get("cardNo").equals(no) && String.valueOf(x.get("createTime")).compareTo(from) >= 0);
            Collections.reverse(l);
            return l.isEmpty() ? BackendServer.err("ERR_NOT_FOUND", "暂无记录") : ok(m("sum", l.size(), "transRecordList", l));
        });
        s.on("transfer/detail", r -> {
            Map<String, Object> t = Store.find(st.transfers, "listNo", r.need("listNo"));
            return ok(m("orderNo", t.get("orderNo"), "amount", t.get("money"), "status", t.get("state"), "createTime", t.get("createTime"),
                    "consumeTime", t.get("rechargeTime"), "orderType", 1, "accessNo", t.get("listNo"), "channelNo", "APP"));
        });
        s.on("transfer/totalAmount", r -> {
            String no = Store.cardKey(r.need("cardNo"));
            int sum = 0;
            for (Map<String, Object> t : st.transfers) if (t.get("cardNo").equals(no) && toInt(t.get("state")) == 3) sum += toInt(t.get("money"));
            return ok(sum);
        });

        /* ---- refunds, blacklist, loss report ---- */
        s.on("refundProgress/query", r -> {
            String no = Store.cardKey(r.need("cardId")), from = r.s("startTime", ""), to = r.s("endTime", "9999");
            return ok(m("refundProgressDetail", where(st.refunds, x -> x.get("cardId").equals(no)
                    && String.valueOf(x.get("exTime")).compareTo(from) >= 0 && String.valueOf(x.get("exTime")).substring(0, 10).compareTo(to) <= 0)));
        });
        s.on("card/blackHist", r -> {
            String no = Store.cardKey(r.need("cardNo"));
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> b : where(st.blacklist, x -> x.get("cardId").equals(no)))
                l.add(m("cardid", b.get("cardId"), "cardtype", b.get("cardType"), "status", b.get("status"), "btvtype", b.get("blacklistType"),
                        "updatetime", b.get("beginTime"), "endtime", b.get("endTime")));
            return list(l);
        });
        s.on("card/blacklistHistory", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (String v : r.need("vehicleIds").split(",")) {
                String plate = v.replaceAll("[_-]\\d+$", "").trim();
                for (Card c : st.cards.values())
                    if (c.plate.equals(plate)) l.addAll(where(st.blacklist, x -> x.get("cardId").equals(c.cardNo)));
            }
            return list(l);
        });
        s.on("aftersale/cardLossOperation", r -> {
            Card c = st.card(r.need("cardNo"));
            st.checkCode(r.s("versionNo"), c.tel, r.need("securityCode"));
            int type = r.i("type", 1);
            if (type == 1) {
                if (c.state == 1) throw fail("ERR_STATE", "该卡已挂失");
                c.state = 1;
                st.blacklist.add(m("cardId", c.cardNo, "cardType", toInt(c.cardType), "obuId", c.obuSerial, "type", 1, "blacklistType", 1, "status", 1,
                        "beginTime", Store.now(), "endTime", null, "bankBlackType", 0, "bankBlackInfo", null));
            } else {
                if (c.state != 1) throw fail("ERR_STATE", "该卡未挂失");
                c.state = 0;
                for (Map<String, Object> b : st.blacklist) if (b.get("cardId").equals(c.cardNo) && toInt(b.get("status")) == 1) { b.put("status", 0); b.put("endTime", Store.now()); }
            }
            st.afterSaleRecords.add(m("applyTime", Store.now(), "businessType", type, "idNum", c.idNum, "newCardType", c.cardType, "newFaceCardNum", c.cardNo,
                    "status", 2, "statusDesc", type == 1 ? "挂失成功" : "解挂成功", "userName", c.owner, "vehiclePlate", c.plate, "vehiclePlateColor", c.color, "tel", c.tel));
            return ok(type == 1 ? "挂失成功" : "解挂成功");
        });

        /* ---- bills from the card's toll passes ---- */
        s.on("consume/monthlyorder", r -> {
            Card c = st.card(r.need("cardId"));
            String month = ym(r.need("queryDate"));
            List<Object> high = new ArrayList<>();
            int fee = 0;
            for (Map<String, Object> p : passesOf(st, c, month)) {
                fee += toInt(p.get("fee"));
                high.add(m("enStationName", p.get("enStationName"), "enTime", p.get("enTime"), "exStationName", p.get("exStationName"),
                        "exTime", p.get("exTime"), "openRoad", 0, "totalFee", p.get("fee"),
                        "road", Collections.singletonList(m("roadName", p.get("enStationName") + "-" + p.get("exStationName"), "transTime", p.get("exTime"), "fee", String.valueOf(p.get("fee"))))));
            }
            return ok(m("record", Collections.singletonList(m("userName", c.owner, "high", high, "highCount", high.size(), "highFee", fee,
                    "expand", new ArrayList<>(), "expandCount", 0, "expandFee", 0, "other", new ArrayList<>(), "otherCount", 0, "otherFee", 0))));
        });
        s.on("consume/yearorder", r -> {
            Card c = st.card(r.need("cardId"));
            String year = r.need("year").replaceAll("\\D", "");
            List<Object> months = new ArrayList<>();
            int total = 0, count = 0;
            for (int mo = 1; mo <= 12; mo++) {
                List<Map<String, Object>> l = passesOf(st, c, year + String.format("%02d", mo));
                int f = 0;
                for (Map<String, Object> p : l) f += toInt(p.get("fee"));
                total += f; count += l.size();
                months.add(m("monthID", year + "-" + String.format("%02d", mo), "highCount", l.size(), "highFee", f, "expandCount", 0, "expandFee", 0,
                        "otherCount", 0, "otherFee", 0, "monthTotalCount", l.size(), "monthTotalFee", f));
            }
            return ok(m("record", Collections.singletonList(m("userName", c.owner, "year", year, "obuId", c.obuSerial, "cardId", c.cardNo,
                    "ttlfee", total, "ttlCount", count, "months", months))));
        });
        s.on("consume/queryFirstDeductionRecordDetailNew", r -> {
            User u = st.user(r);
            List<Object> l = new ArrayList<>();
            long all = 0;
            for (Map<String, Object> p : st.passes) {
                if (!u.cards.contains(p.get("cardNo"))) continue;
                Card c = st.cards.get(p.get("cardNo"));
                int fee = toInt(p.get("fee"));
                all += fee;
                Object tx = m("transactionId", p.get("tradeId"), "processTime", p.get("exTime"), "disCountFee", 0, "purchaseFee", fee, "fee", fee,
                        "cardPayFee", fee, "chargeRoadName", p.get("enStationName") + "-" + p.get("exStationName"), "unitName", "内蒙古高速");
                l.add(m("totalFee", fee, "totalDisCountFee", 0, "enStationName", p.get("enStationName"), "enTime", p.get("enTime"),
                        "exStationName", p.get("exStationName"), "exTime", p.get("exTime"), "vehPlate", c.plate, "vehPlateColor", String.valueOf(c.color),
                        "obuId", c.obuSerial, "deductionCount", 1, "cardId", c.cardNo, "passRecordIds", p.get("tradeId"), "eexitType", 1,
                        "preBalance", 0, "postBalance", 0, "deductions", Collections.singletonList(m("deductionFee", fee, "deductionTime", p.get("exTime"),
                                "unitCount", 1, "transactions", Collections.singletonList(tx)))));
            }
            return ok(m("allFee", all, "allDisCountFee", 0, "consumeSize", l.size(), "list", l));
        });
    }

    /** The user whose account pays for loads onto this card: who bound it, else the holder by phone. */
    static User holder(Store st, Card c) {
        for (User u : st.users.values()) if (u.cards.contains(c.cardNo)) return u;
        return st.users.get(c.tel);
    }

    private static User owner(Store st, Req r, Card c) {
        User u = st.user(r);
        if (!u.cards.contains(c.cardNo)) throw fail("ERR_NOT_BIND", "该卡未绑定到当前账户");
        if (c.state == 1) throw fail("ERR_STATE", "该卡已挂失");
        return u;
    }

    private static void session(Store st, Req r) {
        if (!st.sms.containsKey("session:" + r.need("sessionId"))) throw fail("ERR_SESSION", "设备认证已失效，请重新连接");
    }

    private static List<Map<String, Object>> rechargesOf(Store st, Req r) {
        String no = Store.cardKey(r.need("cardNo")), from = r.s("startDate", ""), to = r.s("endDate", "9999") + " 99";
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> o : where(st.recharges, x -> x.get("cardNo").equals(no)
                && String.valueOf(x.get("createTime")).compareTo(from) >= 0 && String.valueOf(x.get("createTime")).compareTo(to) <= 0)) l.add(rechargeView(o));
        l.sort(Comparator.comparing((Map<String, Object> x) -> String.valueOf(x.get("createTime"))).reversed());
        return l;
    }

    private static Map<String, Object> rechargeView(Map<String, Object> o) {
        Map<String, Object> v = m("orderNo", o.get("orderNo"), "listNo", o.get("orderNo"), "tradeNo", o.get("tradeNo"), "cardNo", o.get("cardNo"),
                "amount", o.get("amount"), "status", o.get("status"), "payOrg", String.valueOf(o.get("payOrg")), "createTime", o.get("createTime"),
                "tradeTime", o.get("tradeTime"), "acctStatus", o.get("acctStatus"), "acctTime", o.get("acctTime"), "accountNo", o.get("accountNo"),
                "accountType", 1, "accountTypeDesc", "个人账户", "userId", o.get("srcUser"), "vehiclePlate", o.get("vehiclePlate"),
                "vehiclePlateColor", o.get("vehiclePlateColor"), "channelNo", "1001", "orgCode", "15010101", "orgDesc", "内蒙古ETC");
        v.put("lastUpdateTime", o.get("acctTime") == null ? o.get("createTime") : o.get("acctTime"));
        return v;
    }

    /** "2026-03", "202603" or "2026-03-01" to "202603". */
    static String ym(String d) { String x = d.replaceAll("\\D", ""); return x.length() >= 6 ? x.substring(0, 6) : x; }

    static List<Map<String, Object>> passesOf(Store st, Card c, String yyyymm) {
        return where(st.passes, p -> p.get("cardNo").equals(c.cardNo) && ym(String.valueOf(p.get("exTime"))).equals(yyyymm));
    }
}
