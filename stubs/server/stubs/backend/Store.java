// Stand-in for the app's backend server: the in-memory state it answers from, and the seeded starting data.
package stubs.backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubs.backend.BackendServer.fail;
import static stubs.backend.BackendServer.m;

/** Users, cards, orders and records the endpoints read and change. Amounts are in fen (cents). */
public class Store {

    public static final String SEED_TEL = "13800138000", SEED_PASSWORD = "123456";
    public static final String SEED_CARD = "2201230000000001", SPARE_CARD = "2201230000000002";

    public static final class User {
        String srcUser, tel, pwdMd5, token, name, idType = "1", idNum, address = "", birthday = "", image = "", accountNo;
        int sex, obuAuth, balance;
        long wxBindId, alipayBindId;
        final List<String> cards = new ArrayList<>();
        final List<Map<String, Object>> titles = new ArrayList<>(), vehicles = new ArrayList<>(), mobilePays = new ArrayList<>();
    }

    public static final class Card {
        String cardNo, tel, owner, idType = "1", idNum, plate, orgCode = "15010101", endDate = "2030-12-31", obuSerial, cardType = "22";
        int color, vehType = 1, balance, state, obuState = 1;
    }

    final Map<String, User> users = new LinkedHashMap<>();          // by tel
    final Map<String, Card> cards = new LinkedHashMap<>();          // by card number (16 digits)
    final Map<String, String[]> sms = new LinkedHashMap<>();        // versionNo -> {tel or key, code}
    final List<Map<String, Object>> recharges = new ArrayList<>(), transfers = new ArrayList<>(), passes = new ArrayList<>(),
            invoiceApplies = new ArrayList<>(), etcOrders = new ArrayList<>(), customers = new ArrayList<>(), afterSales = new ArrayList<>(),
            afterSaleRecords = new ArrayList<>(), agents = new ArrayList<>(), complaints = new ArrayList<>(), blacklist = new ArrayList<>(), refunds = new ArrayList<>(),
            news = new ArrayList<>(), roadNews = new ArrayList<>(), pictures = new ArrayList<>(), boxes = new ArrayList<>(),
            stations = new ArrayList<>(), npoints = new ArrayList<>(), orgs = new ArrayList<>(), idTypes = new ArrayList<>(),
            mechanisms = new ArrayList<>(), products = new ArrayList<>(), issues = new ArrayList<>();
    final Map<String, Object> version = m("versionNo", "1502.2505.10", "isUpdate", 0, "context", "当前已是最新版本", "url", "");
    User lastLogin;
    private long seq = 1000;
    final Random random = new Random();

    public Store() { seed(); }

    /* ------------------------------ seeded starting data (the one place) ------------------------------ */

    private void seed() {
        User u = addUser(SEED_TEL, md5(SEED_PASSWORD));
        u.name = "张三"; u.idNum = "150102199001011234"; u.address = "内蒙古呼和浩特市新城区"; u.birthday = "1990-01-01"; u.sex = 1;
        u.balance = 50000;
        Card a = addCard(SEED_CARD, SEED_TEL, "张三", "150102199001011234", "蒙A12345", 0, 12000);
        addCard(SPARE_CARD, SEED_TEL, "张三", "150102199001011234", "蒙A67890", 0, 3000);
        u.cards.add(a.cardNo);
        u.titles.add(m("titleId", id("T"), "name", "张三", "taxNumber", "", "address", "", "tel", SEED_TEL, "bank", "", "bankAccount", "", "defaultTitle", 1));
        u.vehicles.add(m("plateNum", a.plate, "plateColor", 0, "carType", "1", "createTime", now(), "drivingPicUrl1", "", "drivingPicUrl2", ""));
        String[][] trips = {{"呼和浩特东", "包头东", "4500"}, {"包头东", "呼和浩特东", "4500"}, {"呼和浩特东", "集宁", "6000"}, {"集宁", "呼和浩特东", "6000"}};
        for (int i = 0; i < trips.length; i++) {
            LocalDateTime en = LocalDateTime.now().minusDays(3 + 12L * i).withHour(8 + i).withMinute(0).withSecond(0);
            passes.add(m("tradeId", id("P"), "cardNo", a.cardNo, "plateNum", a.plate, "plateColor", 0, "vehicleType", 1,
                    "enStationName", trips[i][0], "exStationName", trips[i][1], "enTime", fmt(en), "exTime", fmt(en.plusMinutes(95)),
                    "fee", Integer.parseInt(trips[i][2]), "payType", 1, "payUserCode", "", "orderNum", id("N"), "applyId", null));
        }
        refunds.add(m("refundId", id("R"), "cardId", a.cardNo, "obuId", a.obuSerial, "plateNum", a.plate, "plateColor", 0, "vehicleType", 1,
                "enStationName", "呼和浩特东", "exStationName", "包头东", "enTime", day(-20) + " 09:00:00", "exTime", day(-20) + " 10:40:00",
                "originalFee", 4500, "refundFee", 500, "refundStatus", 2, "refundTime", day(-10) + " 12:00:00", "refundPayWay", "原路退回",
                "phone", SEED_TEL, "etcCardType", 22, "provinceType", "本省", "serviceType", 1, "tradeType", "通行费", "transactionId", id("X")));
        for (int i = 1; i <= 12; i++)
            news.add(m("id", i, "informationType", new int[]{1, 3, 6}[i % 3], "title", "ETC服务资讯第" + i + "期", "picture", "img/news" + i + ".png",
                    "url", "news/" + i + ".html", "praises", i, "createTime", day(-i) + " 10:00:00"));
        String[][] roads = {{"G6", "京藏高速", "呼和浩特东", "150101"}, {"G65", "包茂高速", "包头东", "150201"}, {"G55", "二广高速", "集宁", "150901"}};
        for (int i = 0; i < roads.length; i++)
            roadNews.add(m("id", i + 1, "sectionCode", roads[i][0], "sectionCodeCs", roads[i][0], "sectionName", roads[i][1],
                    "placeName", roads[i][2], "placeList", new ArrayList<>(java.util.Arrays.asList(m("name", roads[i][2], "code", roads[i][3], "isSelect", false))),
                    "selectPlaceCodeList", new ArrayList<>(java.util.Collections.singletonList(roads[i][3])),
                    "title", roads[i][1] + "路况", "content", roads[i][1] + roads[i][2] + "段道路通行正常", "typeName", "路况",
                    "publishTime", day(-i) + " 08:00:00", "createTime", day(-i) + " 08:00:00", "typePicUrl", "img/road.png",
                    "typePicWidth", 32, "typePicHeight", 32, "url", "", "webId", String.valueOf(i + 1)));
        for (int i = 1; i <= 2; i++) pictures.add(m("id", i, "title", "活动" + i, "url", "img/banner" + i + ".png", "picture", "img/banner" + i + ".png", "linkUrl", ""));
        for (int i = 1; i <= 3; i++) boxes.add(m("id", i, "name", "蓝牙读卡盒子" + i, "title", "蓝牙读卡盒子" + i, "price", 9900 * i,
                "picture", "img/box" + i + ".png", "image", "img/box" + i + ".png", "url", "", "content", "支持蓝牙圈存的读卡设备"));
        String[] st = {"呼和浩特东", "包头东", "集宁", "乌兰察布", "鄂尔多斯"};
        for (int i = 0; i < st.length; i++) stations.add(m("id", "S" + (100 + i), "stationId", "S" + (100 + i), "name", st[i], "km", 60 * i));
        String[][] np = {{"呼和浩特新城营业厅", "新城区新华大街1号", "111.68", "40.82"}, {"包头昆区营业厅", "昆都仑区钢铁大街8号", "109.84", "40.66"}, {"集宁营业厅", "集宁区恩和大街5号", "113.13", "41.03"}};
        for (int i = 0; i < np.length; i++) npoints.add(m("id", "NP" + i, "npointName", np[i][0], "address", np[i][1], "longitude", np[i][2], "latitude", np[i][3],
                "type", 1, "businessStatus", 1, "mobile", "0471-1234567", "mobileBak", "", "fax", "", "businessTime", "09:00-17:00",
                "businessTimeList", new ArrayList<>(java.util.Collections.singletonList("周一至周日 09:00-17:00")), "businessScope", "ETC办理、售后",
                "status", "1", "updateTime", day(-30), "deleted", false));
        orgs.add(m("orgCode", "15010101", "orgDesc", "内蒙古ETC"));
        orgs.add(m("orgCode", "15010102", "orgDesc", "合作银行ETC"));
        String[] ids = {"身份证", "军官证", "护照", "入境证"};
        for (int i = 0; i < ids.length; i++) idTypes.add(m("id", i + 1, "paramName", ids[i], "paramValue", String.valueOf(i + 1)));
        for (Map<String, Object> n : npoints) mechanisms.add(m("id", n.get("id"), "name", n.get("npointName"), "address", n.get("address"), "tel", n.get("mobile")));
        String[][] pr = {{"1", "记账卡ETC", "0", "1"}, {"2", "储值卡ETC", "0", "1"}, {"3", "货车ETC", "19900", "0"}};
        for (String[] p : pr) products.add(m("id", Integer.parseInt(p[0]), "productId", p[0], "name", p[1], "price", p[2], "hot", p[3], "productStatus", "1",
                "productSort", p[0], "productMode", "1", "productScore", "5", "image", "img/product" + p[0] + ".png", "comment", p[1], "issuerId", "15010101",
                "alipayUrl", "", "weChatUrl", "", "h5Url", ""));
    }

    /* ------------------------------ state helpers ------------------------------ */

    User addUser(String tel, String pwdMd5) {
        User u = new User();
        u.tel = tel; u.pwdMd5 = pwdMd5; u.srcUser = id("U"); u.accountNo = id("A");
        users.put(tel, u);
        return u;
    }

    Card addCard(String no, String tel, String owner, String idNum, String plate, int color, int balance) {
        Card c = new Card();
        c.cardNo = no; c.tel = tel; c.owner = owner; c.idNum = idNum; c.plate = plate; c.color = color; c.balance = balance;
        c.obuSerial = "1501" + no.substring(4);
        cards.put(no, c);
        return c;
    }

    /** Gives a user a fresh session token and remembers them as the device's signed-in user. */
    User login(User u) {
        u.token = md5(u.tel + System.nanoTime() + random.nextInt());
        lastLogin = u;
        return u;
    }

    /** The signed-in user: by session token, else by srcUser field, else the last sign-in on this device. */
    User user(BackendServer.Req r) {
        String t = r.token(), src = r.s("srcUser");
        for (User u : users.values()) if (t != null && t.equals(u.token)) return u;
        if (src != null) for (User u : users.values()) if (src.equals(u.srcUser) && u.token != null) return u;
        if (t == null && lastLogin != null && users.containsValue(lastLogin) && lastLogin.token != null) return lastLogin;
        throw fail("ERR_TOKEN_INVALID", "登录已失效，请重新登录");
    }

    /** Card numbers arrive with or without the "1501" network prefix. */
    static String cardKey(String no) {
        if (no == null) return null;
        no = no.trim();
        return no.length() == 20 && no.startsWith("1501") ? no.substring(4) : no;
    }

    Card card(String no) {
        Card c = cards.get(cardKey(no));
        if (c == null) throw fail("ERR_NOT_FOUND", "卡号不存在");
        return c;
    }

    Card cardByPlate(String plate, int color) {
        for (Card c : cards.values()) if (c.plate.equals(plate) && c.color == color) return c;
        throw fail("ERR_NOT_FOUND", "未找到该车牌的卡");
    }

    /** Issues an SMS code for a phone (or other key); returns its versionNo. The code goes to the server log. */
    String sendCode(String key) {
        String code = String.format("%06d", random.nextInt(1000000)), v = id("V");
        sms.put(v, new String[]{key, code});
        System.out.println("[backend] SMS code for " + key + ": " + code);
        return v;
    }

    /** The last code sent to a phone (for tests and the log reader). */
    public String lastCode(String key) {
        String code = null;
        for (String[] s : sms.values()) if (s[0].equals(key)) code = s[1];
        return code;
    }

    /** Checks a code: by versionNo when given, else the newest code sent to the key. Used codes are spent. */
    void checkCode(String versionNo, String key, String code) {
        String v = versionNo;
        if (v == null || !sms.containsKey(v)) for (Map.Entry<String, String[]> e : sms.entrySet()) if (e.getValue()[0].equals(key)) v = e.getKey();
        String[] s = v == null ? null : sms.get(v);
        if (s == null || code == null || !s[1].equals(code.trim()) || (key != null && !key.equals(s[0])))
            throw fail("ERR_VERIFY_CODE", "验证码错误");
        sms.remove(v);
    }

    static List<Map<String, Object>> where(List<Map<String, Object>> l, Predicate<Map<String, Object>> p) {
        return l.stream().filter(p).collect(Collectors.toList());
    }

    static Map<String, Object> find(List<Map<String, Object>> l, String key, Object value) {
        for (Map<String, Object> x : l) if (value != null && String.valueOf(value).equals(String.valueOf(x.get(key)))) return x;
        throw fail("ERR_NOT_FOUND", "记录不存在");
    }

    synchronized String id(String prefix) {
        return prefix + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + (++seq);
    }

    static String now() { return fmt(LocalDateTime.now()); }

    static String fmt(LocalDateTime t) { return t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    static String day(int offset) { return LocalDate.now().plusDays(offset).toString(); }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** A hex MAC over the given parts (the stand-in for the key-management MAC). */
    static String mac(Object... parts) {
        StringBuilder b = new StringBuilder();
        for (Object p : parts) b.append(p).append('|');
        return md5(b.toString()).substring(0, 8).toUpperCase();
    }

    static int toInt(Object o) { return o == null ? 0 : o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o)); }
}
