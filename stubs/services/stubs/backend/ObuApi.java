// Stand-in for the app's backend server: OBU activation, drop re-activation, card/OBU rewrite, card+OBU issuing, after-sale card service.
package stubs.backend;

import java.util.*;

import static stubs.backend.BackendServer.*;
import static stubs.backend.Store.*;

final class ObuApi {
  private ObuApi() {}

  static void register(BackendServer s) {
    Store st = s.store;
    // An ETC order of the seeded user that is paid and waits to be issued and activated (order status 6), with its issuing job.
    Store.User seedUser = st.users.get(SEED_TEL);
    st.etcOrders.add(m("orderNo", "EO0000000001", "vehicleId", 1, "status", 6, "type", 1, "orderType", 1, "createTime", now(), "srcUser", seedUser.srcUser,
        "realName", seedUser.name, "tel", seedUser.tel, "idNo", seedUser.idNum, "vehiclePlate", "蒙B23456", "vehiclePlateColor", 0));
    st.etcOrders.get(st.etcOrders.size() - 1).putAll(vehicle("蒙B23456", 0, 1));
    st.issueJob("EO0000000001", seedUser.name, seedUser.tel, seedUser.idNum, "蒙B23456", 0, 0);
    s.on("obuHandle/activation/request", r -> {   // the OBU is found by serial; the command carries its plate and validity
      Card c = obu(st, r.need("serialNo"));
      c.obuState = 1;
      return cmd("04D6811A09" + hex(c.plate) + r.s("random", "") + (r.s("startTime", "") + r.s("expireTime", "")).replaceAll("\\D", ""), c.obuSerial);
    });

    /* ---- re-activation after the OBU dropped off, and card/OBU rewrite: check -> SMS -> verify (opens a job) -> command -> done ---- */
    for (String kind : new String[]{"obuDropActivate", "cardObuRw"}) {
      s.on(kind + "/sendSms", r -> ok(st.sendCode(plateCard(st, r).tel)));
      s.on(kind + "/verifySms", r -> {
        Card c = plateCard(st, r);
        st.checkCode(r.s("versionNo"), c.tel, r.need("securityCode"));
        String listNo = st.id(kind.substring(0, 2).toUpperCase());
        st.jobs.add(m("listNo", listNo, "kind", kind, "cardNo", c.cardNo));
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
      return cmd("04D6" + String.format("%02X", 0x80 + r.i("fileName", 0x15)) + "00" + c.orgCode + c.cardType + c.cardNo + hex(c.plate) + r.s("random", ""), c.cardNo);
    });
    s.on("cardObuRw/getObuRewriteCmd", r -> cmd("04D6" + String.format("%02X", 0x80 + r.i("fileName", 1)) + "00" + hex(jobCard(st, r, "cardObuRw", false).plate) + r.s("random", ""), r.s("serialNumber")));
    s.on("cardObuRw/rewriteSuccess", r -> { jobCard(st, r, "cardObuRw", true); return ok("重写成功"); });

    /* ---- issuing card and OBU for a job opened by a submitted ETC order or an after-sale re-issue ---- */
    s.on("cardIssue/query", r -> {
      Rec j = issueOrActivated(st, r), q = pick(j, "listNo", "channel", "name", "tel", "cardNo", "serialNumber", "vehiclePlate", "vehiclePlateColor", "repairType", "createTime");
      boolean card = j.get("cardDone") != null, obu = j.get("obuDone") != null;
      q.putAll(m("bussType", r.i("bussType", 1), "accountName", j.get("name"), "cardState", card ? 0 : 5, "obuState", obu ? 1 : 0,
          "nextInterface", !card ? 1 : obu ? 0 : 2, "orgCode", "15010101", "orgName", "内蒙古ETC"));
      return ok(q);
    });
    for (String file : new String[]{"write0015", "write0016", "writeVehicle", "writeSystem"})   // file contents from the job's holder and vehicle
      s.on("cardIssue/" + file, r -> {
        Rec j = issue(st, r);
        String data = hex(file + j.get("vehiclePlate") + j.get("vehiclePlateColor") + j.get("name") + r.s("cardNo", r.s("serialNumber", "")) + day(0));
        return ok(m("FileData", data, "Mac", mac(data, r.s("random"), j.get("listNo"))));
      });
    s.on("cardIssue/writeCard", r -> {
      Rec j = issue(st, r);
      String no = cardKey(r.need("cardNo"));
      if (st.cards.containsKey(no) && !no.equals(j.get("cardNo"))) throw fail("ERR_CARD_USED", "该卡已发行");
      Card c = st.cards.containsKey(no) ? st.cards.get(no)
          : st.addCard(no, (String) j.get("tel"), (String) j.get("name"), (String) j.get("idNum"), (String) j.get("vehiclePlate"), toInt(j.get("vehiclePlateColor")), 0);
      c.cardType = r.s("cardType", "22");
      c.state = 0;
      j.putAll(m("cardNo", no, "cardDone", now()));
      User u = st.users.get(c.tel);
      if (u != null && !u.cards.contains(no)) u.cards.add(no);
      return ok("写卡成功");
    });
    s.on("cardIssue/writeobu", r -> {   // with card and OBU written the job is done and the order activated
      Rec j = issue(st, r);
      j.putAll(m("serialNumber", r.need("serialNumber"), "obuDone", now()));
      if (j.get("cardDone") == null) return ok("写OBU成功");
      Card c = st.card((String) j.get("cardNo"));
      c.obuSerial = r.need("serialNumber");
      c.obuState = 1;
      j.put("done", true);
      for (Rec o : where(st.etcOrders, o -> o.get("orderNo").equals(j.get("listNo")))) o.putAll(m("status", 8, "cardNo", c.cardNo, "serialNumber", c.obuSerial));   // 8: activated
      return ok("写OBU成功");
    });
    s.on("cardIssue/uploadPic", r -> { issue(st, r).put("picSize", r.need("picData").length()); return ok(); });
    s.on("cardIssue/obuActivation/carDecrypt", r -> {
      for (Rec j : where(st.jobs, j -> r.need("serialNo").equals(j.get("serialNumber")) && j.get("vehiclePlate") != null))
        return ok(vehicle(j.get("vehiclePlate"), j.get("vehiclePlateColor"), 1));
      Card c = obu(st, r.need("serialNo"));
      return ok(vehicle(c.plate, c.color, c.vehType));
    });

    /* ---- after-sale service on an issued card ---- */
    s.on("aftersale/sendSms", r -> ok(st.sendCode(st.card(r.need("cardNo")).tel)));
    s.on("aftersale/queryCardInfo", r -> {
      Card c = r.s("cardNo") != null ? st.card(r.s("cardNo")) : plateCard(st, r);
      if (!c.plate.equals(r.s("vehiclePlate", c.plate))) throw fail("ERR_NOT_MATCH", "卡号与车牌不匹配");
      return ok(m("faceCardNum", c.cardNo, "cardState", c.state, "obuState", c.obuState, "name", c.owner, "orgCode", c.orgCode, "orgName", "内蒙古ETC",
          "serialNumber", c.obuSerial, "tel", c.tel, "vehiclePlate", c.plate, "vehiclePlateColor", c.color));
    });
    s.on("aftersale/getAfterSaleRecords", r -> {
      User u = st.user(r);
      return list(where(st.afterSaleRecords, a -> u.tel.equals(a.get("tel")) && within(a.get("applyTime"), r.s("start"), r.s("end"))));
    });
    s.on("b2bni/aftersale/registerExpandOrder", r -> {   // re-issue: repairType 1 OBU only (card kept), 2 card only (OBU kept), else both
      Card c = st.card(r.need("faceCardNum"));
      int repair = r.i("repairType", 3);
      Rec j = st.issueJob(r.s("listNo", st.id("EX")), c.owner, c.tel, c.idNum, c.plate, c.color, repair);
      if (repair == 1) j.putAll(m("cardNo", c.cardNo, "cardDone", now()));
      if (repair == 2) j.putAll(m("serialNumber", c.obuSerial, "obuDone", now()));
      st.afterSaleRecords.add(m("applyTime", now(), "businessType", 3, "idNum", c.idNum, "newCardType", "" + r.i("cardType", 22), "newFaceCardNum", r.s("phyCardNum", c.cardNo),
          "status", 1, "statusDesc", "补办登记", "userName", c.owner, "vehiclePlate", c.plate, "vehiclePlateColor", c.color, "tel", c.tel));
      return ok();
    });
  }

  static Card obu(Store st, String serial) {
    for (Card c : st.cards.values()) if (c.obuSerial.equals(serial)) return c;
    throw fail("ERR_NOT_FOUND", "未找到该OBU的发行信息");
  }

  static Rec vehicle(Object plate, Object color, int type) {
    return m("plateNumber", plate, "plateColor", color, "vehicleType", type, "userType", 0, "vehicleLong", 4800, "vehicleWidth", 1800, "vehicleHeight", 1500,
        "vehicleWheels", 4, "vehicleAxles", 2, "vehicleSpecificInformation", "小型轿车", "maintenanceMass", 1500, "totalMass", 1900, "vehicleWeightLimits", 5);
  }

  private static Card plateCard(Store st, Req r) { return st.cardByPlate(r.need("vehiclePlate"), r.i("vehiclePlateColor", 0)); }

  private static Rec cmd(String instructions, String key) { return ok(m("instructions", instructions, "mac", mac(instructions, key))); }

  /** The card of an open drop-activation / rewrite job; finishing closes the job. */
  private static Card jobCard(Store st, Req r, String kind, boolean finish) {
    for (Rec j : where(st.jobs, j -> kind.equals(j.get("kind")) && j.get("listNo").equals(r.need("listNo")))) {
      if (j.get("done") != null) throw fail("ERR_STATE", "该业务已完成");
      if (finish) j.put("done", true);
      return st.card((String) j.get("cardNo"));
    }
    throw fail("ERR_NOT_FOUND", "业务单不存在，请重新验证");
  }

  /** The open issuing job, else the plate's activated order as a job whose card and OBU are written (nothing left to issue). */
  private static Rec issueOrActivated(Store st, Req r) {
    try { return issue(st, r); } catch (Fail e) {
      for (Rec o : where(st.etcOrders, o -> toInt(o.get("status")) == 8 && String.valueOf(o.get("vehiclePlate")).equals(r.s("vehiclePlate"))
          && toInt(o.get("vehiclePlateColor")) == r.i("vehiclePlateColor", 0)))
        return m("listNo", o.get("orderNo"), "channel", "APP", "name", o.get("realName"), "tel", o.get("tel"), "cardNo", o.get("cardNo"), "serialNumber", o.get("serialNumber"),
            "vehiclePlate", o.get("vehiclePlate"), "vehiclePlateColor", o.get("vehiclePlateColor"), "repairType", 0, "createTime", o.get("createTime"), "cardDone", true, "obuDone", true);
      throw e;
    }
  }

  /** The open issuing job by listNo, else by plate (+ colour). */
  private static Rec issue(Store st, Req r) {
    String listNo = r.s("listNo"), plate = r.s("vehiclePlate");
    for (Rec j : where(st.jobs, j -> "issue".equals(j.get("kind")) && j.get("done") == null))
      if (listNo != null ? listNo.equals(j.get("listNo")) : plate != null && plate.equals(j.get("vehiclePlate"))
          && r.i("vehiclePlateColor", toInt(j.get("vehiclePlateColor"))) == toInt(j.get("vehiclePlateColor"))) return j;
    throw fail("ERR_NOT_FOUND", "未查询到待发行的订单");
  }
}
