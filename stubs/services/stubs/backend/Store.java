// Stand-in for the app's backend server: the in-memory state it answers from, and the seeded starting data.
package stubs.backend;

import java.math.*;
import java.nio.charset.*;
import java.security.*;
import java.time.*;
import java.time.format.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;

import static stubs.backend.BackendServer.*;

/** Users, cards, orders and records the endpoints read and change. Amounts are in fen (cents). */
public class Store {
  public static final String SEED_TEL = "13800138000", SEED_PASSWORD = "123456", SEED_CARD = "2201230000000001", SPARE_CARD = "2201230000000002";

  static final class User {
    String srcUser, tel, pwdMd5, token, name = "", idType = "1", idNum = "", address = "", birthday = "", image = "", accountNo;
    int sex, obuAuth, balance;
    long wxBindId, alipayBindId;
    byte[] avatar;
    final List<String> cards = new ArrayList<>();
    final List<Rec> titles = new ArrayList<>(), vehicles = new ArrayList<>(), mobilePays = new ArrayList<>();
  }

  static final class Card {
    String cardNo, tel, owner, idType = "1", idNum, plate, orgCode = "15010101", endDate = "2030-12-31", obuSerial, cardType = "22";
    int color, vehType = 1, balance, state, obuState = 1;   // state: 0 normal, 1 reported lost
  }

  final Map<String, User> users = new LinkedHashMap<>();      // by phone
  final Map<String, Card> cards = new LinkedHashMap<>();      // by 16-digit card number
  final Map<String, String[]> codes = new LinkedHashMap<>();  // SMS versionNo -> {phone, code}
  final Rec sessions = new Rec(), pendingThird = new Rec();
  final List<Rec> recharges = new ArrayList<>(), transfers = new ArrayList<>(), passes = new ArrayList<>(), invoiceApplies = new ArrayList<>(),
      etcOrders = new ArrayList<>(), customers = new ArrayList<>(), afterSales = new ArrayList<>(), afterSaleRecords = new ArrayList<>(),
      complaints = new ArrayList<>(), blacklist = new ArrayList<>(), refunds = new ArrayList<>(), news = new ArrayList<>(), roadNews = new ArrayList<>(),
      boxes = new ArrayList<>(), stations = new ArrayList<>(), npoints = new ArrayList<>(), orgs = new ArrayList<>(),
      idTypes = new ArrayList<>(), products = new ArrayList<>(), jobs = new ArrayList<>(), banners = new ArrayList<>();
  /** Same version as the app's manifest, so the app sees no update. */
  final Rec version = m("versionNo", "1502.2505.10", "isUpdate", 0, "context", "当前已是最新版本", "url", "");
  User lastLogin;
  private long seq = 1000;
  private final Random random = new Random();

  public Store() { seed(); }

  /* ---- seeded starting data (the one place) ---- */
  private void seed() {
    User u = addUser(SEED_TEL, md5(SEED_PASSWORD));
    u.name = "张三"; u.idNum = "150102199001011234"; u.address = "内蒙古呼和浩特市新城区"; u.birthday = "1990-01-01"; u.sex = 1; u.balance = 50000;
    Card a = addCard(SEED_CARD, SEED_TEL, u.name, u.idNum, "蒙A12345", 0, 12000);
    Card b = addCard(SPARE_CARD, SEED_TEL, u.name, u.idNum, "蒙A67890", 0, 3000);   // not bound yet: for trying the bind flow
    addCard("2201230000000003", SEED_TEL, u.name, u.idNum, "蒙A24680", 11, 3000);   // not bound either: a green (11) and a red (12) plate, the last
    addCard("2201230000000004", SEED_TEL, u.name, u.idNum, "蒙A13579", 12, 3000);   // colours the binding page offers
    u.cards.add(a.cardNo);
    u.titles.add(m("titleId", id("T"), "name", u.name, "tel", SEED_TEL, "defaultTitle", 1));
    u.vehicles.add(m("plateNum", a.plate, "plateColor", 0, "carType", "1", "createTime", now()));
    etcOrders.add(m("orderNo", id("EO"), "vehicleId", 1, "status", 8, "type", 1, "orderType", 1, "srcUser", u.srcUser, "createTime", day(-60) + " 09:00:00",   // the seeded card's online order, activated
        "orderTime", day(-60) + " 09:00:00", "realName", u.name, "tel", SEED_TEL, "phone", SEED_TEL, "idNo", u.idNum, "vehiclePlate", a.plate, "plateNum", a.plate,
        "vehiclePlateColor", 0, "productId", "1", "productName", "记账卡ETC", "name", "记账卡ETC", "price", "0", "cardNo", a.cardNo, "serialNumber", a.obuSerial));
    etcOrders.get(0).putAll(ObuApi.vehicle(a.plate, 0, a.vehType));   // the vehicle as its OBU holds it
    String[] st = {"呼和浩特东", "包头东", "集宁", "乌兰察布", "鄂尔多斯"};
    for (int i = 0; i < st.length; i++) stations.add(m("id", "S" + (100 + i), "name", st[i], "km", 60 * i));
    for (int i = 0; i < 4; i++) {   // toll passes of the seeded card, for bills and invoices
      LocalDateTime en = LocalDateTime.now().minusDays(3 + 12L * i).withHour(8 + i).withMinute(0).withSecond(0);
      passes.add(m("tradeId", id("P"), "cardNo", a.cardNo, "plateNum", a.plate, "plateColor", 0, "vehicleType", 1, "enStationName", st[i % 2 * 2],
          "exStationName", st[1 + i % 2], "enTime", fmt(en), "exTime", fmt(en.plusMinutes(95)), "fee", 4500 + 1500 * (i % 2), "payType", i % 2 == 1 ? 7 : 1,
          "payUserCode", i % 2 == 1 ? "wx" + md5(SEED_TEL).substring(0, 16) : "", "orderNum", id("N"), "applyId", null));   // the 2nd and oldest paid by one WeChat payer: it can be bound by order number
    }
    refunds.add(m("refundId", id("R"), "cardId", a.cardNo, "plateNum", a.plate, "enStationName", st[0], "exStationName", st[1], "enTime", day(-20) + " 09:05:00",
        "exTime", day(-20) + " 10:40:00", "originalFee", 4500, "refundFee", 500, "refundStatus", 2, "refundTime", day(-10) + " 12:00:00", "refundPayWay", "01"));
    blacklist.add(m("cardId", a.cardNo, "cardType", 1, "obuId", a.obuSerial, "type", 1, "blacklistType", 1, "status", 2,   // an old, lifted entry
        "beginTime", day(-60) + " 09:00:00", "endTime", day(-58) + " 09:00:00", "bankBlackType", 1, "bankBlackInfo", "余额不足"));
    Rec unpaid = m("tradeId", id("P"), "cardNo", b.cardNo, "plateNum", b.plate, "plateColor", 0, "vehicleType", 1, "enStationName", st[3], "exStationName", st[4],
        "enTime", day(-2) + " 14:00:00", "exTime", day(-2) + " 15:10:00", "fee", 6500, "payType", 1, "payUserCode", "", "orderNum", id("N"), "applyId", null);
    passes.add(unpaid);   // a pass of the spare card that its bank did not pay: the bank blacklisted the card
    blacklist.add(m("cardId", b.cardNo, "cardType", 2, "obuId", b.obuSerial, "type", 5, "blacklistType", 1, "status", 1, "beginTime", day(-1) + " 09:00:00",
        "endTime", null, "bankBlackType", 1, "bankBlackInfo", "银行扣款失败", "tradeIds", Arrays.asList(unpaid.get("tradeId"))));
    complaints.add(m("id", 1, "complaintNo", id("CP"), "srcUser", u.srcUser, "cardNo", a.cardNo, "complainType", "1", "complainContent", "通行费多扣",
        "status", "3", "name", u.name, "phoneNo", SEED_TEL, "vehiclePlate", a.plate, "createTime", day(-40) + " 15:00:00",
        "updateTime", day(-38) + " 10:30:00"));   // when its state last changed (here: settled)
    for (int i = 1; i <= 12; i++) addNews(new int[]{1, 3, 6}[i % 3], 1);
    String[][] roads = {{"G6", "京藏高速", "150101"}, {"G65", "包茂高速", "150201"}, {"G55", "二广高速", "150901"}};
    for (int i = 0; i < roads.length; i++)
      roadNews.add(m("id", i + 1, "sectionCode", roads[i][0], "sectionName", roads[i][1], "placeName", st[i],
          "placeList", Arrays.asList(m("name", st[i], "code", roads[i][2])), "selectPlaceCodeList", Arrays.asList(roads[i][2]),
          "title", roads[i][1] + "路况", "content", "<p style=\"text-indent:2em;\">" + roads[i][1] + st[i] + "段道路通行正常</p>", "typeName", "路况",
          "publishTime", day(-i) + " 08:00:00", "createTime", day(-i) + " 08:00:00"));
    for (int i = 1; i <= 3; i++) boxes.add(m("id", i, "name", "蓝牙读卡盒子" + i, "price", 9900 * i, "url", ""));
    for (int i = 1; i <= 2; i++) banners.add(m("title", news.get(i - 1).get("title"), "url", "", "detailUrl", news.get(i - 1).get("url"), "type", 2));   // type 2: a tap opens its article; no picture of its own
    String[][] np = {{"呼和浩特新城营业厅", "新城区新华大街1号", "111.68", "40.82"}, {"包头昆区营业厅", "昆都仑区钢铁大街8号", "109.84", "40.66"}};
    for (String[] n : np) npoints.add(m("id", "NP" + npoints.size(), "npointName", n[0], "address", n[1], "longitude", n[2], "latitude", n[3], "type", 1,
        "businessStatus", 1, "mobile", "0471-1234567", "businessTimeList", Arrays.asList("09:00-17:00")));
    orgs.add(m("orgCode", "15010101", "orgDesc", "内蒙古ETC"));
    orgs.add(m("orgCode", "15010102", "orgDesc", "合作银行ETC"));
    String[] ids = {"身份证", "军官证", "护照", "入境证"};
    for (int i = 0; i < ids.length; i++) idTypes.add(m("id", i + 1, "paramName", ids[i], "paramValue", String.valueOf(i + 1)));
    String[] pr = {"记账卡ETC", "储值卡ETC", "货车ETC"};
    for (int i = 0; i < pr.length; i++) products.add(m("id", i + 1, "productId", String.valueOf(i + 1), "name", pr[i], "price", i < 2 ? "0" : "19900",
        "hot", i < 2, "productStatus", "1", "issuerId", "15010101"));
  }

  /* ---- state helpers ---- */
  User addUser(String tel, String pwdMd5) {
    User u = new User();
    u.tel = tel; u.pwdMd5 = pwdMd5; u.srcUser = id("U"); u.accountNo = id("A");
    users.put(tel, u);
    return u;
  }

  Card addCard(String no, String tel, String owner, String idNum, String plate, int color, int balance) {
    Card c = new Card();
    c.cardNo = no; c.tel = tel; c.owner = owner; c.idNum = idNum; c.plate = plate; c.color = color; c.balance = balance; c.obuSerial = "1501" + no.substring(4);
    cards.put(no, c);
    return c;
  }

  /** Opens a job to issue (write) a card and an OBU for a vehicle. */
  Rec issueJob(Object listNo, Object name, Object tel, Object idNum, Object plate, Object color, int repairType) {
    Rec j = m("listNo", listNo, "kind", "issue", "channel", "APP", "name", name, "tel", tel, "idNum", idNum, "vehiclePlate", plate, "vehiclePlateColor", color,
        "repairType", repairType, "createTime", now());
    jobs.add(j);
    return j;
  }

  /** A fresh session token; the user becomes the device's signed-in user. */
  Rec login(User u) {
    u.token = md5(u.tel + System.nanoTime() + random.nextInt());
    lastLogin = u;
    return m("srcUser", u.srcUser, "tel", u.tel, "token", u.token);
  }

  /** The signed-in user: by session token, else by srcUser, else (no token sent) the last sign-in on this device. */
  User user(BackendServer.Req r) {
    String t = r.token(), src = r.s("srcUser");
    for (User u : users.values()) if (u.token != null && (u.token.equals(t) || t == null && u.srcUser.equals(src))) return u;
    if (t == null && lastLogin != null && lastLogin.token != null && users.containsValue(lastLogin)) return lastLogin;
    throw fail("ERR_TOKEN_INVALID", "登录已失效，请重新登录");
  }

  /** Card numbers arrive with or without the "1501" network prefix. */
  static String cardKey(String no) { return no != null && no.trim().length() == 20 && no.startsWith("1501") ? no.substring(4) : no == null ? null : no.trim(); }

  Card card(String no) {
    Card c = cards.get(cardKey(no));
    if (c == null) throw fail("ERR_NOT_FOUND", "卡号不存在");
    return c;
  }

  Card cardByPlate(String plate, int color) {
    for (Card c : cards.values()) if (c.plate.equals(plate) && c.color == color) return c;
    throw fail("ERR_NOT_FOUND", "未找到该车牌的卡");
  }

  /** Sends an SMS code to a phone: returns its versionNo; the code itself goes to the server log (and lastCode). */
  String sendCode(String tel) {
    if (!tel.matches("1\\d{10}")) throw fail("ERR_PHONE", "手机号格式不正确");
    String code = String.format("%06d", random.nextInt(1000000)), v = id("V");
    codes.put(v, new String[]{tel, code});
    System.out.println("[backend] SMS code for " + tel + ": " + code);
    return v;
  }

  /** The card numbers bound to a phone's account (for tests). */
  public List<String> cardsOf(String tel) { return new ArrayList<>(users.get(tel).cards); }

  /** How many toll passes of a card ended in a month (any text with its year and month digits first; for tests). */
  public int passesIn(String cardNo, String month) { return (int) passes.stream().filter(p -> p.get("cardNo").equals(cardNo) && ym(p.get("exTime")).equals(ym(month))).count(); }
  /** Gives a phone's user the OBU activation permission (1) or takes it (0), as the user info answers it (for tests). */
  public void setObuAuth(String tel, int obuAuth) { users.get(tel).obuAuth = obuAuth; }
  /** Adds n toll passes of the seeded card, copies of its newest one that end now (for tests). */
  public void addPasses(int n) {
    for (int i = 0; i < n; i++) {
      Rec p = new Rec(passes.get(0));
      p.putAll(m("tradeId", id("P"), "orderNum", id("N"), "exTime", fmt(LocalDateTime.now().withNano(0))));
      passes.add(p);
    }
  }
  /** Adds a hot product ahead of the others, so the product list answers it first (for tests). */
  public void addProductFirst(String name) {
    products.add(0, m("id", products.size() + 1, "productId", String.valueOf(products.size() + 1), "name", name, "price", "0", "hot", true, "productStatus", "1", "issuerId", "15010101"));
  }
  /** A card's state (0 normal, 1 reported lost) and its reserved phone (for tests). */
  public int cardState(String no) { return card(no).state; }
  public String cardTel(String no) { return card(no).tel; }
  public String cardOwner(String no) { return card(no).owner; }

  /** How many news of an information type the store holds (for tests). */
  public int newsCount(int type) { return (int) news.stream().filter(n -> toInt(n.get("informationType")) == type).count(); }
  /** How many road news the store holds for a section, or in all for null (for tests). */
  public int roadNewsCount(String sectionCode) { return (int) roadNews.stream().filter(n -> sectionCode == null || sectionCode.equals(n.get("sectionCode"))).count(); }
  /** Adds n news of an information type, numbered on from those held, each a day older (the seed, and tests). */
  public void addNews(int type, int n) {
    for (int i = news.size() + 1, last = news.size() + n; i <= last; i++)
      news.add(m("id", i, "informationType", type, "title", "ETC服务资讯第" + i + "期", "url", "news/" + i + ".html", "praises", i, "createTime", day(-i) + " 10:00:00"));
  }
  /** Adds n road news, copies of the seeded ones in turn, each published a day before the last (for tests). */
  public void addRoadNews(int n) {
    for (int i = 0, seeded = roadNews.size(); i < n; i++) {
      Rec x = new Rec(roadNews.get(i % seeded));
      x.putAll(m("id", roadNews.size() + 1, "publishTime", day(-roadNews.size()) + " 08:00:00", "createTime", day(-roadNews.size()) + " 08:00:00"));
      roadNews.add(x);
    }
  }
  /** The online ETC orders as the order list answers them (for tests). */
  public String etcOrdersText() { return etcOrders.toString(); }

  /** The last code sent to a phone (for tests). */
  public String lastCode(String tel) {
    String code = null;
    for (String[] s : codes.values()) if (s[0].equals(tel)) code = s[1];
    return code;
  }

  /** Checks a code by its versionNo (else the newest sent to the phone); a matched code is spent. */
  void checkCode(String versionNo, String tel, String code) {
    String v = versionNo;
    if (!codes.containsKey(v)) for (Map.Entry<String, String[]> e : codes.entrySet()) if (e.getValue()[0].equals(tel)) v = e.getKey();
    String[] s = codes.get(v);
    if (s == null || !s[1].equals(code.trim()) || tel != null && !tel.equals(s[0])) throw fail("ERR_VERIFY_CODE", "验证码错误");
    codes.remove(v);
  }

  static List<Rec> where(List<Rec> l, Predicate<Rec> p) { return l.stream().filter(p).collect(Collectors.toList()); }

  static Rec find(List<Rec> l, String key, Object value) {
    for (Rec x : l) if (String.valueOf(value).equals(String.valueOf(x.get(key)))) return x;
    throw fail("ERR_NOT_FOUND", "记录不存在");
  }

  synchronized String id(String prefix) { return prefix + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + (++seq); }

  static String now() { return fmt(LocalDateTime.now()); }

  static String fmt(LocalDateTime t) { return t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

  static String day(int offset) { return LocalDate.now().plusDays(offset).toString(); }

  /** "2026-03", "202603" or "2026-03-01 ..." to "202603". */
  static String ym(Object d) { String x = String.valueOf(d).replaceAll("\\D", ""); return x.length() >= 6 ? x.substring(0, 6) : x; }

  /** Is the time text within [from, to] (either may be empty = open)? Compares the text form yyyy-MM-dd HH:mm:ss. */
  static boolean within(Object time, String from, String to) {
    String t = String.valueOf(time);
    return (from == null || t.compareTo(from) >= 0) && (to == null || to.isEmpty() || t.compareTo(to + "~") <= 0);
  }

  static String md5(String s) {
    try { return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))); }
    catch (Exception e) { throw new IllegalStateException(e); }
  }

  /** A hex MAC over the parts (stands for the key-management MAC). */
  static String mac(Object... parts) { return md5(Arrays.toString(parts)).substring(0, 8).toUpperCase(); }

  /** Hex of the text's UTF-8 bytes (plate, name in card files). */
  static String hex(Object s) {
    StringBuilder b = new StringBuilder();
    for (byte x : String.valueOf(s).getBytes(StandardCharsets.UTF_8)) b.append(String.format("%02X", x));
    return b.toString();
  }

  static int toInt(Object o) { return o == null ? 0 : o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o)); }
}
