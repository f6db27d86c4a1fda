// Stand-in for the app's backend server: sign-in, SMS codes, profile, account, bound cards, agent, third-party and mobile-pay bindings.
package stubs.backend;

import java.util.*;

import static stubs.backend.BackendServer.*;
import static stubs.backend.Store.*;

final class AccountApi {
  private AccountApi() {}

  static void register(BackendServer s) {
    Store st = s.store;
    /* ---- sign-in (passwords arrive as MD5 hex) ---- */
    s.on("user/login", r -> ok(st.login(checkPassword(st, r.need("tel"), r.need("password")))));
    s.on("obuHandle/login", r -> { checkPassword(st, r.need("user"), r.need("passwd")); return ok(); });
    s.on("wx/user/appBindPhoneAndLogin", r -> {   // sign-in (sign-up for a new phone) by SMS code; binds a third-party id waiting from appLogin
      String tel = r.need("tel");
      st.checkCode(r.s("versionNo"), tel, r.need("verifyCode"));
      User u = st.users.containsKey(tel) ? st.users.get(tel) : st.addUser(tel, "");
      Object third = st.pendingThird.remove("id");
      if (third != null && r.i("loginType", 0) != 0) setThird(u, r.i("loginType", 0), (Long) third);
      return ok(st.login(u));
    });
    s.on("wx/user/appLogin", r -> {               // third-party sign-in: the auth code stands for one outside account id
      long id = thirdId(r.need("code"));
      for (User u : st.users.values()) if ((r.i("loginType", 0) == 2 ? u.alipayBindId : u.wxBindId) == id) return ok(st.login(u));
      st.pendingThird.put("id", id);
      return ok(m("srcUser", "", "tel", "", "token", ""));   // no phone bound yet: the app goes on to phone binding
    });
    for (String p : new String[]{"msg/phoneNo/send", "msg/register/send", "msg/card/send", "msg/cardIssue/send", "b2bni/aftersale/msg/send", "msg/agent/send"})
      s.on(p, r -> ok(st.sendCode(r.need("tel"))));
    s.on("msg/cardIssue/verify", r -> { st.checkCode(r.s("versionNo"), r.need("tel"), r.need("securityCode")); return ok("验证通过"); });
    s.on("user/modify", r -> {
      User u = st.users.get(r.need("tel"));
      if (u == null) throw fail("ERR_NOT_FOUND", "用户不存在");
      if (!u.pwdMd5.isEmpty() && !u.pwdMd5.equalsIgnoreCase(r.s("oldPassword", ""))) throw fail("ERR_PASSWORD", "原密码错误");
      u.pwdMd5 = r.need("newPassword");
      return ok();
    });
    s.on("user/acctCancel", r -> { User u = st.user(r); st.users.remove(u.tel); u.token = null; return ok(); });

    /* ---- profile and account ---- */
    s.on("user/query", r -> {
      User u = st.user(r);
      return ok(m("userID", u.srcUser, "name", u.name, "tel", u.tel, "address", u.address, "birthday", u.birthday, "image", u.image, "sex", u.sex, "obuAuth", u.obuAuth));
    });
    s.on("user/upload", r -> {
      User u = st.user(r);
      if (r.files.isEmpty()) throw fail("ERR_PARAM", "未收到图片");
      u.avatar = r.files.values().iterator().next();
      u.image = r.base() + "avatar/" + u.srcUser + "-" + u.avatar.length;
      return ok();
    });
    s.on("avatar/*", r -> {   // serves the uploaded avatar back
      for (User u : st.users.values()) if (u.avatar != null && r.path.startsWith("avatar/" + u.srcUser + "-")) return new Page("image/jpeg", u.avatar);
      throw fail("ERR_NOT_FOUND", "图片不存在");
    });
    s.on("user/updateUserInfo", r -> {
      User u = st.user(r);
      u.name = r.s("name", u.name); u.idType = r.s("idType", u.idType); u.idNum = r.s("idNum", u.idNum);
      u.address = r.s("address", u.address); u.birthday = r.s("birthday", u.birthday); u.sex = r.i("sex", u.sex);   // the profile page sends these
      if (!r.files.isEmpty()) { u.avatar = r.files.values().iterator().next(); u.image = r.base() + "avatar/" + u.srcUser + "-" + u.avatar.length; }
      if (r.s("cardNo") != null) { Card c = st.card(r.s("cardNo")); c.owner = u.name; c.idNum = u.idNum; c.idType = u.idType; }
      return ok();
    });

    /* ---- cards bound to the user ---- */
    s.on("card/list", r -> {
      List<Object> l = new ArrayList<>();
      for (String no : st.user(r).cards) { Card c = st.cards.get(no); l.add(m("cardNo", c.cardNo, "vehiclePlate", c.plate, "vehicleColor", c.color, "endDate", c.endDate)); }
      return list(l);
    });
    s.on("card/add", r -> {
      User u = st.user(r);
      Card c = st.card(r.need("cardNo"));
      if (!c.tel.equals(r.need("tel"))) throw fail("ERR_PHONE", "手机号与卡预留手机号不一致");
      st.checkCode(r.s("versionNo"), c.tel, r.need("securityCode"));
      for (User o : st.users.values()) if (o.cards.contains(c.cardNo)) throw fail("ERR_CARD_BOUND", "该卡已被绑定");
      u.cards.add(c.cardNo);
      return ok();
    });
    s.on("card/del", r -> {
      if (!st.user(r).cards.remove(cardKey(r.need("cardNo")))) throw fail("ERR_NOT_FOUND", "未绑定该卡");
      return ok();
    });
    s.on("card/query", r -> ok(st.card(r.need("cardNo")).tel));
    s.on("card/querytel", r -> {   // by card number, or (no number sent) by plate and plate colour
      Card c = r.s("cardNo", "").isEmpty() ? st.cardByPlate(r.need("vehPlate"), r.i("vehPlateColor", 0)) : st.card(r.need("cardNo"));
      if (!c.plate.equals(r.s("vehPlate", c.plate))) throw fail("ERR_NOT_MATCH", "卡号与车牌不匹配");
      return ok(m("tel", c.tel, "cardNo", c.cardNo));
    });
    s.on("user/infoProof", r -> {
      Card c = st.card(r.need("cardNo"));
      if (!r.need("idNum").equalsIgnoreCase(c.idNum) || !r.need("userName").equals(c.owner)) throw fail("ERR_INFO_PROOF", "预留信息校验不通过");
      return ok();
    });
    s.on("user/modifyPhone", r -> {
      Card c = st.card(r.need("cardNo"));
      if (!r.need("idNum").equalsIgnoreCase(c.idNum)) throw fail("ERR_INFO_PROOF", "证件信息不匹配");
      st.checkCode(r.s("versionNo"), r.need("tel"), r.need("securityCode"));
      c.tel = r.need("tel");
      return ok();
    });

    s.on("user/queryAgent", r -> {
      Card c = st.cardByPlate(r.need("vehiclePlate"), r.i("vehiclePlateColor", 0));
      if (!r.need("idNum").equalsIgnoreCase(c.idNum)) throw fail("ERR_NOT_MATCH", "证件号与车辆不匹配");
      return ok(m("orgCode", c.orgCode, "userNo", "N" + c.cardNo.substring(8), "agentName", c.owner, "agentTel", c.tel, "agentIdType", 1, "agentIdNum", c.idNum));
    });

    s.on("user/modifyAgent", r -> {   // the account found by queryAgent (org + userNo) gets the new agent, confirmed by a code sent to the new phone
      Card c = null;
      for (Card x : st.cards.values()) if (x.orgCode.equals(r.need("orgCode")) && ("N" + x.cardNo.substring(8)).equals(r.need("userNo"))) c = x;
      if (c == null) throw fail("ERR_NOT_FOUND", "账户不存在");
      st.checkCode(r.s("versionNo"), r.need("agentTel"), r.need("securityCode"));
      c.owner = r.need("agentName"); c.idType = r.s("agentIdType", c.idType); c.idNum = r.need("agentIdNum"); c.tel = r.need("agentTel");
      return ok();
    });

    /* ---- third-party accounts and mobile-pay bindings ---- */
    s.on("wx/user/bindOtherAccount", r -> {
      User u = st.user(r);
      long id = thirdId(r.need("code"));
      for (User o : st.users.values()) if (o != u && (r.i("loginType", 0) == 2 ? o.alipayBindId : o.wxBindId) == id) throw fail("ERR_BOUND", "该账号已绑定其他用户");
      setThird(u, r.i("loginType", 0), id);
      return ok();
    });
    s.on("wx/user/unbound", r -> { setThird(st.user(r), r.i("loginType", 0), 0); return ok(); });
    s.on("wx/user/bindInfo", r -> { User u = st.user(r); return ok(m("wxBindId", u.wxBindId, "alipayBindId", u.alipayBindId)); });
    s.on("wx/user/codeUrl", r -> ok(m("url", "apiname=com.alipay.account.auth&app_id=stand-in&target_id=" + st.id("AUTH"))));
    s.on("p2e/openid/list", r -> ok(st.user(r).mobilePays));
    s.on("p2e/openid/bind", r -> {
      User u = st.user(r);
      if (bound(u, r) != null) throw fail("ERR_BOUND", "已绑定");
      u.mobilePays.add(m("recordId", st.id("MP"), "bindingId", r.need("bindingId"), "bindOrderNum", r.s("bindOrderNum"), "payType", r.i("payType", 0),
          "bindStatus", 1, "updateTime", now(), "unBindTime", null));
      return ok();
    });
    s.on("p2e/openid/unbind", r -> {
      Rec p = bound(st.user(r), r);
      if (p == null) throw fail("ERR_NOT_FOUND", "未找到绑定");
      p.put("bindStatus", 0); p.put("unBindTime", now());
      return ok();
    });
  }

  private static User checkPassword(Store st, String tel, String md5) {
    User u = st.users.get(tel);
    if (u == null || !u.pwdMd5.equalsIgnoreCase(md5)) throw fail("ERR_PASSWORD", "账号或密码错误");
    return u;
  }

  static long thirdId(String code) { return Long.parseLong(md5(code).substring(0, 12), 16); }

  private static void setThird(User u, int loginType, long id) { if (loginType == 2) u.alipayBindId = id; else u.wxBindId = id; }

  private static Rec bound(User u, Req r) {
    for (Rec p : u.mobilePays) if (r.need("bindingId").equals(p.get("bindingId")) && toInt(p.get("bindStatus")) == 1) return p;
    return null;
  }
}
