// Stand-in for the app's backend server: OBU activation, drop re-activation, card/OBU rewrite, card+OBU issuing, after-sale card service.
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer.Req;
import stubs.backend.Store.Card;
import stubs.backend.Store.User;

import static stubs.backend.BackendServer.fail;
import static stubs.backend.BackendServer.m;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.Store.toInt;

final class ObuApi {
    private ObuApi() {}

    static void register(BackendServer s) {
        Store st = s.store;

        /* ---- OBU activation by the card holder ---- */
        s.on("obuHandle/carDecrypt", r -> ok(vehicle(obu(st, r.need("serialNo")))));
        s.on("obuHandle/activation/request", r -> {
            Card c = obu(st, r.need("serialNo"));
            String content = "04D6811A09" + hex(c.plate) + r.s("random", "") + r.s("startTime", "").replaceAll("\\D", "") + r.s("expireTime", "").replaceAll("\\D", "");
            c.obuState = 1;
            return ok(m("content", content, "mac", Store.mac(content, r.s("contractVersion"))));
        });
        s.on("obuHandle/uploadPic", r -> {
            if (r.files.isEmpty()) throw fail("ERR_PARAM", "未收到安装照片");
            st.user(r).obuAuth = 1;
            return ok();
        });

        /* ---- re-activation after the OBU dropped off, and card/OBU rewrite: check, SMS, verify, command, done ---- */
        for (String kind : new String[]{"obuDropActivate", "cardObuRw"}) {
            s.on(kind + "/sendSms", r -> ok(st.sendCode(plateCard(st, r).tel)));
            s.on(kind + "/verifySms", r -> {
                Card c = plateCard(st, r);
                st.checkCode(r.s("versionNo"), c.tel, r.need("securityCode"));
                String listNo = st.id(kind.startsWith("obu") ? "DA" : "RW");
                st.issues.add(m("listNo", listNo, "kind", kind, "cardNo", c.cardNo, "done", false));
                return ok(m("bussType", kind.startsWith("obu") ? "3" : "4", "channel", "APP", "faceCardNum", c.cardNo, "listNo", listNo,
                        "serialNumber", c.obuSerial, "tel", c.tel, "vehiclePlate", c.plate, "vehiclePlateColor", c.color));
            });
        }
        s.on("obuDropActivate/checkDropActivate", r -> ok(plateCard(st, r).tel));
        s.on("cardObuRw/checkRewrite", r -> {
            Card c = plateCard(st, r);
            if (c.state == 1) throw fail("ERR_STATE", "该卡已挂失，不能重写");
            return ok(c.tel);
        });
        s.on("obuDropActivate/getObuDropActivateCmd", r -> {
            Card c = jobCard(st, r, "obuDropActivate");
            if (!c.obuSerial.equals(r.need("serialNumber"))) throw fail("ERR_NOT_MATCH", "OBU与车辆不匹配");
            String ins = "04D6" + r.s("fileName", "81") + "0A" + r.s("random", "") + "01";
            return ok(m("instructions", ins, "mac", Store.mac(ins, c.obuSerial)));
        });
        s.on("obuDropActivate/dropActivateSuccess", r -> { finish(st, r, "obuDropActivate").obuState = 1; return ok("激活成功"); });
        s.on("cardObuRw/getCardRewriteCmd", r -> {
            Card c = jobCard(st, r, "cardObuRw");
            String ins = "04D6" + Integer.toHexString(0x80 + r.i("fileName", 0x15)).toUpperCase() + "00" + c.orgCode + c.cardType + Store.cardKey(c.cardNo) + hex(c.plate) + r.s("random", "");
            return ok(m("instructions", ins, "mac", Store.mac(ins, c.cardNo)));
        });
        s.on("cardObuRw/getObuRewriteCmd", r -> {
            Card c = jobCard(st, r, "cardObuRw");
            String ins = "04D6" + Integer.toHexString(0x80 + r.i("fileName", 1)).toUpperCase() + "00" + hex(c.plate) + r.s("random", "");
            return ok(m("instructions", ins, "mac", Store.mac(ins, c.obuSerial)));
        });
        s.on("cardObuRw/rewriteSuccess", r -> { finish(st, r, "cardObuRw"); return ok("重写成功"); });

        /* ---- issuing a new card and OBU for an approved ETC order ---- */
        s.on("msg/cardIssue/send", r -> ok(st.sendCode(AccountApi.phone(r.need("tel")))));
        s.on("msg/cardIssue/verify", r -> { st.checkCode(r.s("versionNo"), r.need("tel"), r.need("securityCode")); return ok("验证通过"); });
        s.on("cardIssue/query", r -> {
            Map<String, Object> j = issue(st, r);
            return ok(m("listNo", j.get("listNo"), "bussType", toInt(r.s("bussType", "1")), "channel", j.get("channel"), "signChannel", j.get("channel"),
                    "appId", "stand-in", "accountName", j.get("name"), "name", j.get("name"), "tel", j.get("tel"), "cardNo", j.get("cardNo"),
                    "serialNumber", j.get("serialNumber"), "vehiclePlate", j.get("plate"), "vehiclePlateColor", j.get("color"),
                    "cardState", j.get("cardNo") == null ? 5 : 0, "obuState", Boolean.TRUE.equals(j.get("obuWritten")) ? 1 : 0,
                    "nextInterface", j.get("cardNo") == null ? 1 : Boolean.TRUE.equals(j.get("obuWritten")) ? 0 : 2,
                    "orgCode", "15010101", "orgName", "内蒙古ETC", "repairType", toInt(j.get("repairType")), "createTime", j.get("createTime")));
        });
        s.on("cardIssue/write0015", r -> write(issue(st, r), r, "0015"));
        s.on("cardIssue/write0016", r -> write(issue(st, r), r, "0016"));
        s.on("cardIssue/writeVehicle", r -> write(issue(st, r), r, "vehicle"));
        s.on("cardIssue/writeSystem", r -> write(issue(st, r), r, "system"));
        s.on("cardIssue/writeCard", r -> {
            Map<String, Object> j = issue(st, r);
            String no = Store.cardKey(r.need("cardNo"));
            if (st.cards.containsKey(no) && !no.equals(j.get("cardNo"))) throw fail("ERR_CARD_USED", "该卡已发行");
            Card c = st.cards.containsKey(no) ? st.cards.get(no)
                    : st.addCard(no, (String) j.get("tel"), (String) j.get("name"), (String) j.get("idNum"), (String) j.get("plate"), toInt(j.get("color")), 0);
            c.cardType = r.s("cardType", "22");
            c.state = 0;
            j.put("cardNo", no);
            User u = st.users.get(c.tel);
            if (u != null && !u.cards.contains(no)) u.cards.add(no);
            return ok("写卡成功");
        });
        s.on("cardIssue/writeobu", r -> {
            Map<String, Object> j = issue(st, r);
            j.put("serialNumber", r.need("serialNumber"));
            j.put("obuWritten", true);
            return ok("写OBU成功");
        });
        s.on("cardIssue/car/bindcardobu", r -> {
            Map<String, Object> j = issue(st, r);
            Card c = st.card(r.need("faceCardNum"));
            c.obuSerial = r.need("serialNumber");
            c.obuState = 1;
            j.put("done", true);
            for (Map<String, Object> o : st.etcOrders) if (o.get("orderNo").equals(j.get("listNo"))) { o.put("status", 2); o.put("cardNo", c.cardNo); o.put("serialNumber", c.obuSerial); }
            return ok("绑定成功");
        });
        s.on("cardIssue/uploadPic", r -> { issue(st, r).put("pic", r.need("picData").length()); return ok(); });
        s.on("cardIssue/obuActivation/carDecrypt", r -> {
            for (Map<String, Object> j : st.issues)
                if (r.need("serialNo").equals(j.get("serialNumber")) && j.get("plate") != null)
                    return ok(m("plateNumber", j.get("plate"), "plateColor", j.get("color"), "vehicleType", 1, "userType", 0, "vehicleLong", 4800,
                            "vehicleWidth", 1800, "vehicleHeight", 1500, "vehicleWheels", 4, "vehicleAxles", 2, "vehicleAxlesLen", 2800,
                            "vehicleWeightLimits", 0, "vehicleSpecificInformation", "小型轿车", "vehicleEngineNumber", "", "maintenanceMass", 1500, "vin", "", "totalMass", 1900));
            return ok(vehicle(obu(st, r.need("serialNo"))));
        });

        /* ---- after-sale service on an issued card ---- */
        s.on("aftersale/sendSms", r -> ok(st.sendCode(st.card(r.need("cardNo")).tel)));
        s.on("b2bni/aftersale/msg/send", r -> ok(st.sendCode(AccountApi.phone(r.need("tel")))));
        s.on("aftersale/queryCardInfo", r -> {
            Card c = r.s("cardNo") != null ? st.card(r.s("cardNo")) : st.cardByPlate(r.need("vehiclePlate"), r.i("vehiclePlateColor", 0));
            if (r.s("vehiclePlate") != null && !c.plate.equals(r.s("vehiclePlate"))) throw fail("ERR_NOT_MATCH", "卡号与车牌不匹配");
            return ok(m("faceCardNum", c.cardNo, "cardState", c.state, "obuState", c.obuState, "name", c.owner, "orgCode", c.orgCode, "orgName", "内蒙古ETC",
                    "serialNumber", c.obuSerial, "tel", c.tel, "vehiclePlate", c.plate, "vehiclePlateColor", c.color));
        });
        s.on("aftersale/getAfterSaleRecords", r -> {
            User u = st.user(r);
            String from = r.s("start", ""), to = r.s("end", "9999") + " 99";
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> a : st.afterSaleRecords)
                if (u.tel.equals(a.get("tel")) && String.valueOf(a.get("applyTime")).compareTo(from) >= 0 && String.valueOf(a.get("applyTime")).compareTo(to) <= 0) l.add(a);
            return BackendServer.list(l);
        });
        s.on("b2bni/aftersale/registerExpandOrder", r -> {
            Card c = st.card(r.need("faceCardNum"));
            int repair = r.i("repairType", 1);
            String listNo = r.s("listNo", st.id("EX"));
            st.issues.add(m("listNo", listNo, "kind", "issue", "channel", r.s("issueChannel", "APP"), "name", c.owner, "tel", c.tel, "idNum", c.idNum,
                    "plate", c.plate, "color", c.color, "cardNo", repair == 2 ? c.cardNo : null, "serialNumber", r.s("serialNumber"),
                    "obuWritten", repair == 1, "repairType", repair, "createTime", Store.now(), "done", false));
            st.afterSaleRecords.add(m("applyTime", Store.now(), "businessType", 3, "idNum", c.idNum, "newCardType", String.valueOf(r.i("cardType", 22)),
                    "newFaceCardNum", r.s("phyCardNum", c.cardNo), "status", 1, "statusDesc", "补办登记", "userName", c.owner, "vehiclePlate", c.plate,
                    "vehiclePlateColor", c.color, "tel", c.tel));
            return ok();
        });
    }

    static Card obu(Store st, String serial) {
        for (Card c : st.cards.values()) if (c.obuSerial.equals(serial)) return c;
        throw fail("ERR_NOT_FOUND", "未找到该OBU的发行信息");
    }

    static Map<String, Object> vehicle(Card c) {
        return m("plateNumber", c.plate, "plateColor", c.color, "vehicleType", c.vehType, "userType", 0, "vehicleLong", 4800, "vehicleWidth", 1800,
                "vehicleHeight", 1500, "vehicleWheels", 4, "vehicleAxles", 2, "vehicleAxlesLen", 2800, "vehicleWeightLimits", 0,
                "vehicleSpecificInformation", "小型轿车", "vehicleEngineNumber", "", "maintenanceMass", 1500, "vin", "", "totalMass", 1900);
    }

    private static Card plateCard(Store st, Req r) { return st.cardByPlate(r.need("vehiclePlate"), r.i("vehiclePlateColor", 0)); }

    private static Map<String, Object> job(Store st, Req r, String kind) {
        for (Map<String, Object> j : st.issues) if (kind.equals(j.get("kind")) && j.get("listNo").equals(r.s("listNo"))) return j;
        throw fail("ERR_NOT_FOUND", "业务单不存在，请重新验证");
    }

    private static Card jobCard(Store st, Req r, String kind) {
        Map<String, Object> j = job(st, r, kind);
        if (Boolean.TRUE.equals(j.get("done"))) throw fail("ERR_STATE", "该业务已完成");
        return st.card((String) j.get("cardNo"));
    }

    private static Card finish(Store st, Req r, String kind) {
        Card c = jobCard(st, r, kind);
        job(st, r, kind).put("done", true);
        return c;
    }

    /** The issuing job by listNo, else by plate (+ colour). */
    private static Map<String, Object> issue(Store st, Req r) {
        String listNo = r.s("listNo"), plate = r.s("vehiclePlate");
        for (Map<String, Object> j : st.issues)
            if ("issue".equals(j.get("kind")) && !Boolean.TRUE.equals(j.get("done"))
                    && (listNo != null ? listNo.equals(j.get("listNo")) : plate != null && plate.equals(j.get("plate"))
                    && (r.s("vehiclePlateColor") == null || r.i("vehiclePlateColor", 0) == toInt(j.get("color"))))) return j;
        throw fail("ERR_NOT_FOUND", "未查询到待发行的订单");
    }

    private static Map<String, Object> write(Map<String, Object> j, Req r, String file) {
        String data;
        switch (file) {
            case "0015": data = "15010101" + r.s("cardType", "22") + "01" + Store.cardKey(r.s("cardNo", "0000000000000000")) + Store.day(0).replace("-", "") + "20301231" + hex((String) j.get("plate")); break;
            case "0016": data = hex((String) j.get("name")) + Store.md5(String.valueOf(j.get("idNum"))).substring(0, 16).toUpperCase(); break;
            case "vehicle": data = hex((String) j.get("plate")) + String.format("%02X", toInt(j.get("color"))) + "01" + "12C0" + "0708" + "05DC"; break;
            default: data = "B9E3B6AB" + "15010101" + String.format("%02X", r.i("contractVersion", 0x10)) + Store.day(0).replace("-", "") + "20301231" + r.s("serialNumber", "");
        }
        data = data.toUpperCase();
        return ok(m("FileData", data, "Mac", Store.mac(data, r.s("random"), j.get("listNo"))));
    }

    static String hex(String s) {
        if (s == null) return "";
        StringBuilder b = new StringBuilder();
        for (byte x : s.getBytes(StandardCharsets.UTF_8)) b.append(String.format("%02X", x));
        return b.toString();
    }
}
