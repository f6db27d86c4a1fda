// Stand-in for the app's backend server: OBU activation, drop re-activation, card/OBU rewrite, card+OBU issuing, after-sale card service.
package stubs.backend;

import java.util.*;
import stubs.backend.BackendServer.Req;
import stubs.backend.Store.Card;
import stubs.backend.Store.User;

import static stubs.backend.BackendServer.*;
import static stubs.backend.Store.*;

final class ObuApi {
  private ObuApi() {}

  static void register(BackendServer s) {
    Store st = s.store;
    /* ---- OBU activation by the holder: the OBU's vehicle cipher is matched to the issued vehicle by OBU serial ---- */
    s.on("obuHandle/activation/request", r -> {
      Card c = obu(st, r.need("serialNo"));
      String content = "04D6811A09" + hex(c.plate) + r.s("random", "") + r.s("startTime", "").replaceAll("\\D", "") + r.s("expireTime", "").replaceAll("\\D", "");
      c.obuState = 1;
      return ok(m("content", content, "mac", Store.mac(content, r.s("contractVersion"))));
    });

    /* ---- re-activation after the OBU dropped off, and card/OBU rewrite: check -> SMS -> verify (opens a job) -> command -> done ---- */
    for (String kind : new String[]{"obuDropActivate", "cardObuRw"}) {
      s.on(kind + "/sendSms", r -> ok(st.sendCode(plateCard(st, r).tel)));
      s.on(kind + "/verifySms", r -> {
        Card c = plateCard(st, r);
        st.checkCode(r.s("versionNo"), c.tel, r.need("securityCode"));
        String listNo = st.id(kind.startsWith("obu") ? "DA" : "RW");
        st.jobs.add(m("listNo", listNo, "kind", kind, "cardNo", c.cardNo, "done", false));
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
      Card c = jobCard(st, r, "obuDropActivate", false);
      if (!c.obuSerial.equals(r.need("serialNumber"))) throw fail("ERR_NOT_MATCH", "OBU与车辆不匹配");
      return cmd("04D6" + r.s("fileName", "81") + "0A" + r.s("random", "") + "01", c.obuSerial);
    });
    s.on("obuDropActivate/dropActivateSuccess", r -> { jobCard(st, r, "obuDropActivate", true).obuState = 1; return ok("激活成功"); });
    s.on("cardObuRw/getCardRewriteCmd", r -> {
      Card c = jobCard(st, r, "cardObuRw", false);
      return cmd("04D6" + Integer.toHexString(0x80 + r.i("fileName", 0x15)).toUpperCase() + "00" + c.orgCode + c.cardType + c.cardNo + hex(c.plate) + r.s("random", ""), c.cardNo);
    });
    s.on("cardObuRw/getObuRewriteCmd", r -> {
      Card c = jobCard(st, r, "cardObuRw", false);
      return cmd("04D6" + Integer.toHexString(0x80 + r.i("fileName", 1)).toUpperCase() + "00" + hex(c.plate) + r.s("random", ""), c.obuSerial);
    });
    s.on("cardObuRw/rewriteSuccess", r -> { jobCard(st, r, "cardObuRw", true); return ok("重写成功"); });

    /* ---- issuing card and OBU for a submitted ETC order (b2bni/order/updateStatus opens the job) ---- */
    s.on("cardIssue/query", r -> {
      Map<String, Object> j = issue(st, r);
      boolean card = j.get("cardNo") != null, obu = Boolean.TRUE.equals(j.get("obuWritten"));
      return ok(m("listNo", j.get("listNo"), "bussType", r.i("bussType", 1), "channel", j.get("channel"), "signChannel", j.get("channel"), "accountName", j.get("name"),
          "name", j.get("name"), "tel", j.get("tel"), "cardNo", j.get("cardNo"), "serialNumber", j.get("serialNumber"), "vehiclePlate", j.get("plate"),
          "vehiclePlateColor", j.get("color"), "cardState", card ? 0 : 5, "obuState", obu ? 1 : 0, "nextInterface", !card ? 1 : obu ? 0 : 2,
          "orgCode", "15010101", "orgName", "内蒙古ETC", "repairType", j.get("repairType"), "createTime", j.get("createTime")));
    });
    s.on("cardIssue/write0015", r -> write(issue(st, r), r, "15010101" + r.s("cardType", "22") + "01" + Store.cardKey(r.need("cardNo")) + Store.day(0).replace("-", "") + "20301231" + hex(issue(st, r).get("plate"))));
    s.on("cardIssue/write0016", r -> write(issue(st, r), r, hex(issue(st, r).get("name")) + Store.md5(String.valueOf(issue(st, r).get("idNum"))).substring(0, 16)));
    s.on("cardIssue/writeVehicle", r -> write(issue(st, r), r, hex(issue(st, r).get("plate")) + String.format("%02X", toInt(issue(st, r).get("color"))) + "0112C0070805DC"));
    s.on("cardIssue/writeSystem", r -> write(issue(st, r), r, "B9E3B6AB15010101" + String.format("%02X", r.i("contractVersion", 16)) + Store.day(0).replace("-", "") + "20301231" + r.s("serialNumber", "")));
    s.on("cardIssue/writeCard", r -> {
      Map<String, Object> j = issue(st, r);
      String no = Store.cardKey(r.need("cardNo"));
      if (st.cards.containsKey(no) && !no.equals(j.get("cardNo")) && !no.equals(j.get("oldCardNo"))) throw fail("ERR_CARD_USED", "该卡已发行");
      Card c = st.cards.containsKey(no) ? st.cards.get(no) : st.addCard(no, (String) j.get("tel"), (String) j.get("name"), (String) j.get("idNum"), (String) j.get("plate"), toInt(j.get("color")), 0);
      c.cardType = r.s("cardType", "22");
      c.state = 0;
      j.put("cardNo", no);
      User u = st.users.get(c.tel);
      if (u != null && !u.cards.contains(no)) u.cards.add(no);
      return ok("写卡成功");
    });
    s.on("cardIssue/writeobu", r -> {   // with card and OBU written the job is done and the order activated
      Map<String, Object> j = issue(st, r);
      j.putAll(m("serialNumber", r.need("serialNumber"), "obuWritten", true, "done", j.get("cardNo") != null));
      if (j.get("cardNo") == null) return ok("写OBU成功");
      Card c = st.card((String) j.get("cardNo"));
      c.obuSerial = r.need("serialNumber");
      c.obuState = 1;
      for (Map<String, Object> o : st.etcOrders) if (o.get("orderNo").equals(j.get("listNo"))) o.putAll(m("status", 2, "cardNo", c.cardNo, "serialNumber", c.obuSerial));
      return ok("写OBU成功");
    });
    s.on("cardIssue/uploadPic", r -> { issue(st, r).put("picSize", r.need("picData").length()); return ok(); });
    s.on("cardIssue/obuActivation/carDecrypt", r -> {
      for (Map<String, Object> j : st.jobs)
        if (r.need("serialNo").equals(j.get("serialNumber")) && j.get("plate") != null) return ok(vehicle(j.get("plate"), j.get("color"), 1));
      Card c = obu(st, r.need("serialNo"));
      return ok(vehicle(c.plate, c.color, c.vehType));
    });

    /* ---- after-sale service on an issued card ---- */
    s.on("aftersale/sendSms", r -> ok(st.sendCode(st.card(r.need("cardNo")).tel)));
    s.on("aftersale/queryCardInfo", r -> {
      Card c = r.s("cardNo") != null ? st.card(r.s("cardNo")) : st.cardByPlate(r.need("vehiclePlate"), r.i("vehiclePlateColor", 0));
      if (!c.plate.equals(r.s("vehiclePlate", c.plate))) throw fail("ERR_NOT_MATCH", "卡号与车牌不匹配");
      return ok(m("faceCardNum", c.cardNo, "cardState", c.state, "obuState", c.obuState, "name", c.owner, "orgCode", c.orgCode, "orgName", "内蒙古ETC",
          "serialNumber", c.obuSerial, "tel", c.tel, "vehiclePlate", c.plate, "vehiclePlateColor", c.color));
    });
    s.on("aftersale/getAfterSaleRecords", r -> {
      User u = st.user(r);
      return BackendServer.list(Store.where(st.afterSaleRecords, a -> u.tel.equals(a.get("tel")) && Store.within(a.get("applyTime"), r.s("start"), r.s("end"))));
    });
    s.on("b2bni/aftersale/registerExpandOrder", r -> {   // re-issue after loss/damage: repairType 1 OBU only, 2 card only, else both
      Card c = st.card(r.need("faceCardNum"));
      int repair = r.i("repairType", 3);
      st.jobs.add(m("listNo", r.s("listNo", st.id("EX")), "kind", "issue", "channel", r.s("issueChannel", "APP"), "name", c.owner, "tel", c.tel, "idNum", c.idNum,
          "plate", c.plate, "color", c.color, "cardNo", repair == 1 ? c.cardNo : null, "oldCardNo", c.cardNo, "serialNumber", r.s("serialNumber"),
          "obuWritten", repair == 2, "repairType", repair, "createTime", Store.now(), "done", false));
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

  static Map<String, Object> vehicle(Object plate, Object color, int type) {
    return m("plateNumber", plate, "plateColor", color, "vehicleType", type, "userType", 0, "vehicleLong", 4800, "vehicleWidth", 1800, "vehicleHeight", 1500,
        "vehicleWheels", 4, "vehicleAxles", 2, "vehicleAxlesLen", 2800, "vehicleSpecificInformation", "小型轿车", "maintenanceMass", 1500, "totalMass", 1900);
  }

  private static Card plateCard(Store st, Req r) { return st.cardByPlate(r.need("vehiclePlate"), r.i("vehiclePlateColor", 0)); }

  private static Map<String, Object> cmd(String instructions, String key) { return ok(m("instructions", instructions, "mac", Store.mac(instructions, key))); }

  /** The card of an open drop-activation / rewrite job; finishing closes the job. */
  private static Card jobCard(Store st, Req r, String kind, boolean finish) {
    for (Map<String, Object> j : st.jobs)
      if (kind.equals(j.get("kind")) && j.get("listNo").equals(r.need("listNo"))) {
        if (Boolean.TRUE.equals(j.get("done"))) throw fail("ERR_STATE", "该业务已完成");
        j.put("done", finish);
        return st.card((String) j.get("cardNo"));
      }
    throw fail("ERR_NOT_FOUND", "业务单不存在，请重新验证");
  }

  /** The open issuing job by listNo, else by plate (+ colour). */
  private static Map<String, Object> issue(Store st, Req r) {
    String listNo = r.s("listNo"), plate = r.s("vehiclePlate");
    for (Map<String, Object> j : st.jobs)
      if ("issue".equals(j.get("kind")) && !Boolean.TRUE.equals(j.get("done")) && (listNo != null ? listNo.equals(j.get("listNo"))
          : plate != null && plate.equals(j.get("plate")) && r.i("vehiclePlateColor", toInt(j.get("color"))) == toInt(j.get("color")))) return j;
    throw fail("ERR_NOT_FOUND", "未查询到待发行的订单");
  }

  private static Map<String, Object> write(Map<String, Object> job, Req r, String data) {
    return ok(m("FileData", data.toUpperCase(), "Mac", Store.mac(data.toUpperCase(), r.s("random"), job.get("listNo"))));
  }
}
