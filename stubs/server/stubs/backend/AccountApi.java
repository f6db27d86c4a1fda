// Stand-in for the app's backend server: sign-in, SMS codes, user profile, account, bound cards, third-party bindings.
package stubs.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.backend.Store.Card;
import stubs.backend.Store.User;

import static stubs.backend.BackendServer.fail;
import static stubs.backend.BackendServer.list;
import static stubs.backend.BackendServer.m;
import static stubs.backend.BackendServer.ok;

final class AccountApi {
    private AccountApi() {}

    static void register(BackendServer s) {
        Store st = s.store;

        /* ---- sign-in ---- */
        s.on("user/login", r -> {
            User u = st.users.get(r.need("tel"));
            if (u == null || !u.pwdMd5.equalsIgnoreCase(r.need("password"))) throw fail("ERR_PASSWORD", "账号或密码错误");
            return ok(login(st, u));
        });
        s.on("wx/user/appBindPhoneAndLogin", r -> {   // sign-in (or sign-up) by SMS code; a pending third-party id is bound
            String tel = r.need("tel");
            st.checkCode(r.s("versionNo"), tel, r.need("verifyCode"));
            User u = st.users.get(tel);
            if (u == null) u = st.addUser(tel, "");
            bindThird(u, r.i("loginType", 0), r.s("versionNo"), st);
            return ok(login(st, u));
        });
        s.on("wx/user/appLogin", r -> {               // third-party sign-in: the auth code maps to a bound id
            long id = thirdId(r.need("code"));
            int type = r.i("loginType", 0);
            for (User u : st.users.values())
                if ((type == 1 ? u.alipayBindId : u.wxBindId) == id) return ok(login(st, u));
            st.sms.put("third:" + id, new String[]{"third", String.valueOf(id)});
            throw fail("ERR_NOT_BIND", "该账号未绑定手机号，请先绑定");
        });
        s.on("msg/phoneNo/send", r -> ok(st.sendCode(phone(r.need("tel")))));
        s.on("msg/register/send", r -> ok(st.sendCode(phone(r.need("tel")))));
        s.on("msg/card/send", r -> ok(st.sendCode(phone(r.need("tel")))));
        s.on("msg/agent/send", r -> ok(st.sendCode(phone(r.need("tel")))));
        s.on("user/modify", r -> {
            User u = st.users.get(r.need("tel"));
            if (u == null) throw fail("ERR_NOT_FOUND", "用户不存在");
            if (!u.pwdMd5.isEmpty() && !u.pwdMd5.equalsIgnoreCase(r.s("oldPassword", ""))) throw fail("ERR_PASSWORD", "原密码错误");
            u.pwdMd5 = r.need("newPassword");
            return ok();
        });
        s.on("user/acctCancel", r -> {
            User u = st.user(r);
            st.users.remove(u.tel);
            u.token = null;
            return ok();
        });
        s.on("obuHandle/login", r -> {               // customer check before OBU activation: phone + password of an account
            User u = st.users.get(r.need("user"));
            if (u == null || !u.pwdMd5.equalsIgnoreCase(r.need("passwd"))) throw fail("ERR_PASSWORD", "账号或密码错误");
            return ok();
        });

        /* ---- profile and account ---- */
        s.on("user/query", r -> {
            User u = st.user(r);
            return ok(m("userID", u.srcUser, "name", u.name, "tel", u.tel, "address", u.address, "birthday", u.birthday,
                    "image", u.image, "sex", u.sex, "obuAuth", u.obuAuth));
        });
        s.on("user/upload", r -> {
            User u = st.user(r);
            if (r.files.isEmpty() && r.s("types") == null) throw fail("ERR_PARAM", "未收到图片");
            u.image = r.base() + "img/avatar-" + u.srcUser + "-" + System.currentTimeMillis() + ".png";
            return ok();
        });
        s.on("user/updateUserInfo", r -> {
            User u = st.user(r);
            if (r.s("name") != null) u.name = r.s("name");
            if (r.s("idType") != null) u.idType = r.s("idType");
            if (r.s("idNum") != null) u.idNum = r.s("idNum");
            if (r.s("cardNo") != null) { Card c = st.card(r.s("cardNo")); c.owner = u.name; c.idNum = u.idNum; c.idType = u.idType; }
            return ok();
        });
        s.on("upload", r -> r.files.isEmpty() ? BackendServer.err("ERR_PARAM", "未收到文件") : ok());
        s.on("account/query", r -> {
            User u = st.user(r);
            return ok(m("accountName", u.name, "accountNo", u.accountNo, "balance", u.balance, "orgCode", "15010101", "pmmType", "1", "status", 1));
        });

        /* ---- cards bound to the user ---- */
        s.on("card/list", r -> {
            User u = st.user(r);
            List<Object> l = new ArrayList<>();
            for (String no : u.cards) { Card c = st.cards.get(no); l.add(m("cardNo", c.cardNo, "vehiclePlate", c.plate, "vehicleColor", c.color, "endDate", c.endDate)); }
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
            User u = st.user(r);
            if (!u.cards.remove(Store.cardKey(r.need("cardNo")))) throw fail("ERR_NOT_FOUND", "未绑定该卡");
            return ok();
        });
        s.on("card/query", r -> ok(st.card(r.need("cardNo")).tel));
        s.on("card/querytel", r -> {
            Card c = st.card(r.need("cardNo"));
            if (r.s("vehPlate") != null && !c.plate.equals(r.s("vehPlate"))) throw fail("ERR_NOT_MATCH", "卡号与车牌不匹配");
            return ok(m("tel", c.tel, "cardNo", c.cardNo));
        });
        s.on("user/infoProof", r -> {
            Card c = st.card(r.need("cardNo"));
            if (!r.need("idNum").equalsIgnoreCase(c.idNum) || !r.need("userName").equals(c.owner))
                throw fail("ERR_INFO_PROOF", "预留信息校验不通过");
            return ok();
        });
        s.on("user/modifyPhone", r -> {
            Card c = st.card(r.need("cardNo"));
            if (!r.need("idNum").equalsIgnoreCase(c.idNum)) throw fail("ERR_INFO_PROOF", "证件信息不匹配");
            String tel = phone(r.need("tel"));
            st.checkCode(r.s("versionNo"), tel, r.need("securityCode"));
            c.tel = tel;
            return ok();
        });

        /* ---- agent (经办人) of a company account ---- */
        s.on("user/queryAgent", r -> {
            Card c = st.cardByPlate(r.need("vehiclePlate"), r.i("vehiclePlateColor", 0));
            if (!r.need("idNum").equalsIgnoreCase(c.idNum)) throw fail("ERR_NOT_MATCH", "证件号与车辆不匹配");
            Map<String, Object> a = agent(st, c);
            return ok(a);
        });
        s.on("user/modifyAgent", r -> {
            Map<String, Object> a = null;
            for (Card c : st.cards.values()) if (agent(st, c).get("userNo").equals(r.need("userNo"))) a = agent(st, c);
            if (a == null) throw fail("ERR_NOT_FOUND", "用户不存在");
            String tel = phone(r.need("agentTel"));
            st.checkCode(r.s("versionNo"), tel, r.need("securityCode"));
            a.put("agentName", r.s("agentName")); a.put("agentTel", tel); a.put("department", r.s("department"));
            a.put("agentIdType", r.i("agentIdType", 1)); a.put("agentIdNum", r.s("agentIdNum"));
            return ok();
        });

        /* ---- third-party accounts and mobile payment bindings ---- */
        s.on("wx/user/bindOtherAccount", r -> {
            User u = st.user(r);
            long id = thirdId(r.need("code"));
            int type = r.i("loginType", 0);
            for (User o : st.users.values()) if ((type == 1 ? o.alipayBindId : o.wxBindId) == id && o != u) throw fail("ERR_BOUND", "该账号已绑定其他用户");
            if (type == 1) u.alipayBindId = id; else u.wxBindId = id;
            return ok();
        });
        s.on("wx/user/unbound", r -> {
            User u = st.user(r);
            if (r.i("loginType", 0) == 1) u.alipayBindId = 0; else u.wxBindId = 0;
            return ok();
        });
        s.on("wx/user/bindInfo", r -> { User u = st.user(r); return ok(m("wxBindId", u.wxBindId, "alipayBindId", u.alipayBindId)); });
        s.on("wx/user/codeUrl", r -> ok(m("url", "apiname=com.alipay.account.auth&app_id=stand-in&target_id=" + st.id("AUTH"))));
        s.on("p2e/openid/list", r -> ok(st.user(r).mobilePays));
        s.on("p2e/openid/bind", r -> {
            User u = st.user(r);
            String bid = r.need("bindingId");
            for (Map<String, Object> p : u.mobilePays) if (bid.equals(p.get("bindingId")) && Store.toInt(p.get("bindStatus")) == 1) throw fail("ERR_BOUND", "已绑定");
            u.mobilePays.add(m("recordId", st.id("MP"), "bindingId", bid, "bindOrderNum", r.s("bindOrderNum"), "payType", r.i("payType", 0),
                    "bindStatus", 1, "updateTime", Store.now(), "unBindTime", null, "bindExMonth", r.s("bindExMonth")));
            return ok();
        });
        s.on("p2e/openid/unbind", r -> {
            User u = st.user(r);
            for (Map<String, Object> p : u.mobilePays)
                if (r.need("bindingId").equals(p.get("bindingId")) && Store.toInt(p.get("bindStatus")) == 1) {
                    p.put("bindStatus", 0); p.put("unBindTime", Store.now()); return ok();
                }
            throw fail("ERR_NOT_FOUND", "未找到绑定");
        });
    }

    private static Map<String, Object> login(Store st, User u) {
        st.login(u);
        return m("srcUser", u.srcUser, "tel", u.tel, "token", u.token);
    }

    /** A third-party auth code stands for one outside account id. */
    static long thirdId(String code) { return Long.parseLong(Store.md5(code).substring(0, 12), 16); }

    private static void bindThird(User u, int loginType, String versionNo, Store st) {
        String[] pending = null;
        for (Map.Entry<String, String[]> e : st.sms.entrySet()) if (e.getKey().startsWith("third:")) pending = e.getValue();
        if (pending == null || loginType == 0) return;
        long id = Long.parseLong(pending[1]);
        if (loginType == 1) u.alipayBindId = id; else u.wxBindId = id;
        st.sms.keySet().removeIf(k -> k.startsWith("third:"));
    }

    private static Map<String, Object> agent(Store st, Card c) {
        String key = "agent:" + c.cardNo;
        for (Map<String, Object> x : st.agents) if (key.equals(x.get("key"))) return x;
        Map<String, Object> a = m("key", key, "orgCode", c.orgCode, "userNo", "N" + c.cardNo.substring(8), "agentName", c.owner, "agentTel", c.tel,
                "department", "", "agentIdType", 1, "agentIdNum", c.idNum, "securityCode", null, "versionNo", null);
        st.agents.add(a);
        return a;
    }

    static String phone(String tel) {
        if (!tel.matches("1\\d{10}")) throw fail("ERR_PHONE", "手机号格式不正确");
        return tel;
    }
}
