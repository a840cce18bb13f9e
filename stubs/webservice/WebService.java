/*
 * Stand-in for the app's ASMX web service (WebService.asmx), which can't be had here: a small working
 * replacement on the JDK's HTTP server. It keeps its state in memory, seeded from seed.txt beside this
 * file, answers each method the app calls from that state and the form it is sent, in the ASMX
 * envelope, and serves a plain placeholder PNG for every image URL in its data (/img/...).
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

public class WebService {
	static final String SEED = "stubs/webservice/seed.txt";
	static final ZoneOffset ZONE = ZoneOffset.ofHours(8);
	static final String USER = "UserID UserName Nickname UserDescription HeadImage UserRank UserScore UserExperience UserGold";
	static final String INFO = "InfoID InfoTitle CommodityPrice MainImage MallName BrightUrl BrightName InfoReview UpdateTime InfoTime IsGood IsBad #SaleStatus #IsTop #InfoType";
	static final String DETAIL = "InfoID InfoTitle Subtitle Nickname EditorName CommodityPrice MainImage InfoContent MallName=MallUrl RedirectUrl #IsGood #IsBad #InfoCollection #InfoReview InfoUrl InfoTime UpdateTime #SaleStatus #HitCount";
	static final String GIFT = "GiftID GiftName GiftContent Discounts StartTime EndTime GiftImage GiftType ReduceScore ReduceGold MallUrl MallName MallLetter MallCatName MallCatUrl MallNation GiftTotal GiftCount #GiftStatus";
	static final String EXCHANGE = "ExID UserID UserName Nickname GiftID GiftName Discounts CouponCode CouponPwd StartTime EndTime GiftType ReduceScore ReduceGold MallUrl MallName PaymentAccount AccountType AccountName Mobile ExchangeTime";
	static final String REVIEW = "UserID UserName NickName UserRank UserHeadImage ReviewContent ReviewTime ReviewFloor IsGood IsBad CiteReviewID";
	static final String MY_REVIEW = "InfoID InfoTitle InfoImage=MainImage CommodityPrice ReviewContent ReviewTime ReviewFloor IsGood IsBad CiteReviewID CiteUserID CiteUserName CiteNickname";
	static final String MESSAGE = "MessageID ReceiveUserID ReceiveUserName ReceiveNickname MessageContent MessageTime MessageType SendUserID SendUserName SendNickname ReadStatus";
	static final String PROMOTION = "ProName StartTime EndTime ProWebsite ProImage MallName";

	private final HttpServer server;
	private final Random random = new Random();
	private Map<String, List<Map<String, String>>> db;
	private Map<String, String> req;
	private String host;

	/** Starts it on the port given (8089 if none) until the process is stopped. */
	public static void main(String[] args) throws IOException {
		WebService service = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("Stand-in web service at " + service.baseUrl());
	}

	/** Starts a service on the port (0: a free one), with its state read from the seed. */
	public static WebService start(int port) throws IOException {
		return new WebService(port);
	}

	private WebService(int port) throws IOException {
		reset();
		server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The address the app's StaticDataUtil.BASEURL takes, e.g. http://localhost:8089/WebService.asmx/ */
	public String baseUrl() {
		return "http://localhost:" + port() + "/WebService.asmx/";
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Drops every change and reads the seed again. */
	public synchronized void reset() throws IOException {
		db = new HashMap<>();
		List<Map<String, String>> table = null;
		String[] head = null;
		for (String line : Files.readAllLines(Path.of(SEED))) {
			if (line.isBlank() || line.startsWith("#")) continue;
			if (line.startsWith("[")) {
				table = t(line.substring(1, line.length() - 1));
				head = null;
			} else if (head == null) {
				head = line.split("\\|");
			} else {
				String[] v = line.split("\\|", -1);
				Map<String, String> r = new HashMap<>();
				for (int i = 0; i < head.length; i++) r.put(head[i], i < v.length ? v[i] : "");
				table.add(r);
			}
		}
		for (Map<String, String> u : t("users")) u.put("HeadImage", "$HOST/img/head" + u.get("UserID") + ".png");
		for (Map<String, String> m : t("malls")) m.put("MallImage", "$HOST/img/mall_" + m.get("MallUrl") + ".png");
		for (Map<String, String> d : t("deals")) {
			String id = d.get("InfoID");
			d.put("MainImage", "$HOST/img/deal" + id + ".png");
			d.put("MallName", name("malls", "MallUrl", d.get("MallUrl"), "MallName"));
			d.put("BrightName", name("brights", "BrightUrl", d.get("BrightUrl"), "BrightName"));
			d.put("Subtitle", d.get("MallName") + " " + d.get("CommodityPrice"));
			d.put("Nickname", d.get("EditorName"));
			d.put("UpdateTime", d.get("InfoTime"));
			d.put("RedirectUrl", "http://go.deals.example/to/" + id + "/");
			d.put("InfoUrl", "http://m.deals.example/detail/" + id);
			d.put("Text", d.get("InfoTitle") + " " + d.get("InfoContent"));
			d.put("InfoContent", "<p>" + d.get("InfoContent") + "</p><p><img src=\"" + d.get("MainImage") + "\" onclick=\"mWebViewImageListener.onImageClick(this.src)\"/></p>");
			d.put("InfoReview", "0");
			d.put("InfoCollection", "0");
		}
		String today = now();
		for (Map<String, String> g : t("gifts")) {
			g.put("GiftImage", "$HOST/img/gift" + g.get("GiftID") + ".png");
			copy(g, first("malls", "MallUrl", g.get("MallUrl")), "MallName MallLetter MallNation MallCatName MallCatUrl");
			if (g.get("EndTime").compareTo(today) < 0) g.put("GiftStatus", "3");
			else if (n(g.get("GiftCount")) <= 0 && "1".equals(g.get("GiftStatus"))) g.put("GiftStatus", "2");
		}
		for (Map<String, String> p : t("promotions")) {
			p.put("ProImage", "$HOST/img/promo_" + p.get("MallUrl") + p.get("ProType") + ".png");
			p.put("MallName", name("malls", "MallUrl", p.get("MallUrl"), "MallName"));
		}
		for (Map<String, String> r : t("reviews")) {
			Map<String, String> d = first("deals", "InfoID", r.get("InfoID"));
			bump(d, "InfoReview", 1);
			r.putAll(row("ReviewID", next("reviews", "ReviewID"), "ReviewFloor", d.get("InfoReview"), "IsGood", "0", "IsBad", "0",
					"CiteReviewID", "0", "CiteUserID", "0", "CiteUserName", "", "CiteNickname", ""));
			copy(r, first("users", "UserID", r.get("UserID")), "UserName NickName=Nickname UserRank UserHeadImage=HeadImage");
		}
		for (Map<String, String> c : t("collects")) bump(first("deals", "InfoID", c.get("InfoID")), "InfoCollection", 1);
		for (Map<String, String> m : t("messages")) {
			m.put("ReceiveUserName", name("users", "UserID", m.get("ReceiveUserID"), "UserName"));
			m.put("ReceiveNickname", name("users", "UserID", m.get("ReceiveUserID"), "Nickname"));
			m.put("SendUserName", name("users", "UserID", m.get("SendUserID"), "UserName"));
			m.put("SendNickname", name("users", "UserID", m.get("SendUserID"), "Nickname"));
		}
		for (Map<String, String> e : t("exchanges")) {
			copy(e, first("gifts", "GiftID", e.get("GiftID")), GIFT.replace("#", ""));
			copy(e, first("users", "UserID", e.get("UserID")), "UserName Nickname");
			e.putAll(row("PaymentAccount", "", "AccountType", "", "AccountName", "", "Mobile", "Android", "AuditType", "1"));
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath(), type = "text/xml; charset=utf-8";
		int status = 200;
		byte[] body;
		try {
			if (path.startsWith("/img/")) {
				type = "image/png";
				body = png(path.hashCode());
			} else if (path.startsWith("/WebService.asmx/")) {
				Map<String, String> form = new HashMap<>();
				parse(form, ex.getRequestURI().getRawQuery());
				parse(form, new String(ex.getRequestBody().readAllBytes(), UTF_8));
				String payload = call(path.substring(17), form, ex.getRequestHeaders().getFirst("Host"));
				if (payload == null) throw new IllegalArgumentException("Unknown web method " + path.substring(17));
				body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<string xmlns=\"http://tempuri.org/\">" + payload + "</string>").getBytes(UTF_8);
			} else {
				status = 404;
				body = ("Not found: " + path).getBytes(UTF_8);
			}
		} catch (RuntimeException e) {
			status = 500;
			type = "text/plain; charset=utf-8";
			body = String.valueOf(e).getBytes(UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	private static void parse(Map<String, String> form, String s) {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			form.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
		}
	}

	/** Does one web method's work; the payload, or null for a method it doesn't have. */
	private synchronized String call(String method, Map<String, String> form, String hostHeader) {
		req = form;
		host = "http://" + (hostHeader == null ? "localhost:" + port() : hostHeader) + "/";
		switch (method) {
		case "Login":
			return one(first(where("users", u -> u.get("UserName").equalsIgnoreCase(v("UserName")) && u.get("Password").equals(v("Password")))), USER);
		case "Register": {
			if (v("UserName").isEmpty() || v("Password").isEmpty() || v("Nickname").isEmpty()) return "500";
			int flags = (taken("UserName") ? 1 : 0) + (taken("Nickname") ? 2 : 0) + (taken("Email") ? 4 : 0);
			if (flags == 0) t("users").add(row("UserID", next("users", "UserID"), "UserName", v("UserName"), "Password", v("Password"),
					"Nickname", v("Nickname"), "Email", v("Email"), "UserRank", "1", "UserScore", "0", "UserExperience", "0", "UserGold", "0",
					"CheckInCount", "0", "LastCheckIn", "", "UserDescription", "", "HeadImage", ""));
			return String.valueOf(flags);
		}
		case "CheckIn": {
			Map<String, String> u = first("users", "UserID", v("i_userID"));
			LocalDate today = LocalDate.now(ZONE);
			if (u == null) return one(row("result", "1"), "result");
			if (today.toString().equals(u.get("LastCheckIn"))) return one(row("result", "0"), "result");
			int count = today.minusDays(1).toString().equals(u.get("LastCheckIn")) ? n(u.get("CheckInCount")) + 1 : 1;
			u.put("LastCheckIn", today.toString());
			u.put("CheckInCount", String.valueOf(count));
			bump(u, "UserScore", 5 + Math.min(count, 5));
			bump(u, "UserExperience", 5);
			return one(u, "CheckInCount UserScore UserExperience");
		}
		case "GetInfoListWithHomeshowAndIstop":
			return list(page(deals(), "i_pageIndex", "i_pageSize"), INFO);
		case "GetSearchCount": {
			List<Map<String, String>> found = where("deals", d -> has(d, v("i_keyword")));
			return one(row("HaitaoCount", count(found, "5"), "DiscoveryCount", count(found, "2"), "RecommendCount", count(found, "1")),
					"HaitaoCount DiscoveryCount RecommendCount");
		}
		case "GetInfoDetail": {
			Map<String, String> d = first("deals", "InfoID", v("InfoID"));
			if (d != null) bump(d, "HitCount", 1);
			return one(d, DETAIL);
		}
		case "Vote": {
			Map<String, String> d = first("deals", "InfoID", v("i_infoID"));
			if (d == null) return "-1";
			if (first("votes", "InfoID", v("i_infoID"), "UserID", v("i_userID")) != null) return "0";
			t("votes").add(row("InfoID", v("i_infoID"), "UserID", v("i_userID"), "UserName", v("i_userName"), "VoteRate", v("i_voteRate")));
			bump(d, "1".equals(v("i_voteRate")) ? "IsGood" : "IsBad", 1);
			return "1";
		}
		case "SetCollectInfo": {
			Map<String, String> d = first("deals", "InfoID", v("infoID"));
			Map<String, String> c = first("collects", "UserID", v("userID"), "InfoID", v("infoID"));
			if (d == null) return "-1";
			bump(d, "InfoCollection", c == null ? 1 : -1);
			if (c != null && t("collects").remove(c)) return "1";
			t("collects").add(row("UserID", v("userID"), "InfoID", v("infoID"), "CollectTime", now()));
			return "0";
		}
		case "GetCollectInfo": {
			List<Map<String, String>> rows = joinDeals(where("collects", c -> c.get("UserID").equals(v("i_userID"))), "CollectTime");
			rows.removeIf(r -> !zero(v("i_infoType")) && !r.get("InfoType").equals(v("i_infoType")));
			return list(page(rows, "i_collectPageIndex", "i_collectPageSize"), "InfoID InfoTitle InfoImage=MainImage CommodityPrice CollectTime");
		}
		case "ReviewInfoInsert": {
			Map<String, String> d = first("deals", "InfoID", v("i_infoID"));
			if (d == null) return "0";
			bump(d, "InfoReview", 1);
			t("reviews").add(row("ReviewID", next("reviews", "ReviewID"), "InfoID", v("i_infoID"), "UserID", v("i_userID"), "UserName", v("i_userName"),
					"NickName", v("i_nickname"), "UserRank", v("i_userRank"), "UserHeadImage", v("i_userHeadImage"), "ReviewContent", v("i_reviewContent"),
					"ReviewTime", now(), "ReviewFloor", d.get("InfoReview"), "IsGood", "0", "IsBad", "0", "CiteReviewID", v("i_citeReviewID"),
					"CiteUserID", v("i_citeUserID"), "CiteUserName", v("i_citeUserName"), "CiteNickname", v("i_citeNickname")));
			return "1";
		}
		case "GetInfoReview":
			return list(page(sorted(where("reviews", r -> r.get("InfoID").equals(v("InfoID"))), "ReviewID"), "PageIndex", "PageSize"), REVIEW);
		case "GetUserReview":
			return list(page(joinDeals(where("reviews", r -> r.get("UserID").equals(v("i_userID"))), "ReviewID"), "PageIndex", "PageSize"), MY_REVIEW);
		case "GetMessageList":
			return list(page(sorted(where("messages", m -> m.get("MessageType").equals(v("i_messageType"))
					&& (m.get("ReceiveUserID").equals(v("i_userID")) || m.get("ReceiveUserID").equals("0"))), "MessageTime"), "i_pageIndex", "i_pageSize"), MESSAGE);
		case "PostInfoInsertWithDeviceName":
			Map<String, String> post = new HashMap<>(req);
			post.putAll(row("PostID", next("posts", "PostID"), "PostTime", now()));
			t("posts").add(post);
			return "1";
		case "SubscriptionUpdate":
		case "DeviceInfoInsert": {
			String table = method.equals("DeviceInfoInsert") ? "devices" : "tags";
			Map<String, String> r = first(table, "IMEI", v("IMEI"));
			if (r == null) t(table).add(r = new HashMap<>());
			r.putAll(req);
			return "1";
		}
		case "GetPromotionsListForAndroid": {
			List<Map<String, String>> rows = where("promotions", p -> match(p, "MallUrl", v("mallUrl")));
			return list(rows.isEmpty() ? t("promotions") : rows, PROMOTION);
		}
		case "GetPromotionsList": {
			List<Map<String, String>> rows = where("promotions", p -> zero(v("i_promotionsType")) || p.get("ProType").equals(v("i_promotionsType")));
			return list(rows.subList(0, n(v("i_promotionsCount")) > 0 ? Math.min(rows.size(), n(v("i_promotionsCount"))) : rows.size()), PROMOTION);
		}
		case "GetGiftListQuery":
			return list(page(gifts(), "i_pageIndex", "i_pageSize"), GIFT);
		case "GetCouponMallListQuery": {
			List<Map<String, String>> malls = new ArrayList<>();
			for (Map<String, String> m : t("malls")) {
				long n = gifts().stream().filter(g -> g.get("MallUrl").equals(m.get("MallUrl"))).count();
				if (n > 0) malls.add(copy(new HashMap<>(m), row("GiftCount", String.valueOf(n)), "GiftCount"));
			}
			return list(malls, "MallUrl MallName MallImage GiftCount");
		}
		case "GetGiftDetail":
			return one(v("i_giftID").isEmpty() ? first("gifts", "GiftName", v("i_giftName")) : first("gifts", "GiftID", v("i_giftID")), GIFT);
		case "UserExchangeApply":
			return exchange();
		case "GetUserExChangeListQuery":
			return list(page(sorted(where("exchanges", e -> e.get("UserID").equals(v("i_userID")) && (zero(v("i_giftID")) || e.get("GiftID").equals(v("i_giftID")))
					&& match(e, "GiftType", v("i_giftType")) && match(e, "AuditType", v("i_auditType"))), "ExID"), "i_userPageIndex", "i_userPageSize"), EXCHANGE);
		default:
			return null;
		}
	}

	/** A coupon for points and gold: statusCode 0 with a code (and a password for some), or 1 unknown, 2 not open, 3 too few points, 4 had one. */
	private String exchange() {
		Map<String, String> u = first("users", "UserID", v("i_userID")), g = first("gifts", "GiftID", v("i_giftID"));
		String code = u == null || g == null ? "1" : !"1".equals(g.get("GiftStatus")) ? "2"
				: n(u.get("UserScore")) < n(g.get("ReduceScore")) || n(u.get("UserGold")) < n(g.get("ReduceGold")) ? "3"
				: first("exchanges", "UserID", v("i_userID"), "GiftID", v("i_giftID")) != null ? "4" : "0";
		Map<String, String> r = row("statusCode", code, "result", code.equals("0") ? "True" : "False", "CouponCode", "", "CouponPwd", "");
		if (code.equals("0")) {
			bump(u, "UserScore", -n(g.get("ReduceScore")));
			bump(u, "UserGold", -n(g.get("ReduceGold")));
			if (bump(g, "GiftCount", -1) <= 0) g.put("GiftStatus", "2");
			r.put("CouponCode", String.format("%04X-%04X-%04X", random.nextInt(0x10000), random.nextInt(0x10000), random.nextInt(0x10000)));
			r.put("CouponPwd", "1".equals(g.get("HasPwd")) ? String.format("%06d", random.nextInt(1000000)) : "");
			Map<String, String> e = copy(new HashMap<>(g), u, "UserName Nickname");
			e.putAll(r);
			e.putAll(row("ExID", next("exchanges", "ExID"), "UserID", v("i_userID"), "PaymentAccount", "", "AccountType", "", "AccountName", "",
					"Mobile", v("i_mobile"), "ExchangeTime", now(), "AuditType", "1"));
			t("exchanges").add(e);
		}
		return one(r, "statusCode result CouponCode CouponPwd");
	}

	/** Deals of the type (0: all), home-show, category, bright tag, keyword, mall and nation asked; pinned ones first when i_isTop is 1, else left out. */
	private List<Map<String, String>> deals() {
		List<Map<String, String>> rows = where("deals", d -> (zero(v("i_infoType")) || d.get("InfoType").equals(v("i_infoType")))
				&& (!"1".equals(v("i_homeShow")) || "1".equals(d.get("HomeShow"))) && ("1".equals(v("i_isTop")) || !"2".equals(d.get("IsTop")))
				&& match(d, "CatUrl", v("i_catUrl")) && match(d, "BrightUrl", v("i_brightUrl")) && match(d, "MallUrl", v("i_mallUrl"))
				&& (zero(v("i_infoNation")) || d.get("InfoNation").equals(v("i_infoNation"))) && has(d, v("i_keyWord")));
		rows = sorted(rows, "InfoTime");
		rows.sort(Comparator.comparing(d -> !"2".equals(d.get("IsTop"))));
		return rows;
	}

	private List<Map<String, String>> gifts() {
		return where("gifts", g -> (zero(v("i_giftType")) || g.get("GiftType").equals(v("i_giftType"))) && match(g, "MallUrl", v("i_mallUrl"))
				&& match(g, "MallLetter", v("i_mallLetter")) && (zero(v("i_mallNation")) || g.get("MallNation").equals(v("i_mallNation"))));
	}

	/** Each row laid over a copy of its deal, newest first by the key. */
	private List<Map<String, String>> joinDeals(List<Map<String, String>> rows, String key) {
		List<Map<String, String>> out = new ArrayList<>();
		for (Map<String, String> r : sorted(rows, key)) {
			Map<String, String> d = new HashMap<>(first("deals", "InfoID", r.get("InfoID")));
			d.putAll(r);
			out.add(d);
		}
		return out;
	}

	private String v(String key) {
		return req.getOrDefault(key, "");
	}

	private boolean taken(String key) {
		return !where("users", u -> u.get(key).equalsIgnoreCase(v(key))).isEmpty();
	}

	private static boolean zero(String s) {
		return s.isEmpty() || s.equals("0");
	}

	private static boolean match(Map<String, String> r, String key, String wanted) {
		return wanted.isEmpty() || wanted.equals(r.get(key));
	}

	private static boolean has(Map<String, String> d, String keyword) {
		return d.get("Text").toLowerCase().contains(keyword.toLowerCase());
	}

	private static String count(List<Map<String, String>> deals, String type) {
		return String.valueOf(deals.stream().filter(d -> d.get("InfoType").equals(type)).count());
	}

	private List<Map<String, String>> t(String table) {
		return db.computeIfAbsent(table, k -> new ArrayList<>());
	}

	private List<Map<String, String>> where(String table, Predicate<Map<String, String>> test) {
		return t(table).stream().filter(test).collect(Collectors.toList());
	}

	private static Map<String, String> first(List<Map<String, String>> rows) {
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** The first row whose fields hold the given key/value pairs. */
	private Map<String, String> first(String table, String... kv) {
		return first(where(table, r -> {
			for (int i = 0; i < kv.length; i += 2) if (!kv[i + 1].equals(r.get(kv[i]))) return false;
			return true;
		}));
	}

	private String name(String table, String key, String value, String field) {
		Map<String, String> r = first(table, key, value);
		return r != null ? r.get(field) : table.equals("users") ? (field.equals("Nickname") ? "系统" : "system") : "";
	}

	/** Copies fields from another row; "To=From" copies under another name. */
	private static Map<String, String> copy(Map<String, String> to, Map<String, String> from, String fields) {
		for (String f : fields.split(" ")) {
			String[] tf = f.split("=");
			if (from != null) to.put(tf[0], from.getOrDefault(tf[tf.length - 1], ""));
		}
		return to;
	}

	private static Map<String, String> row(String... kv) {
		Map<String, String> r = new HashMap<>();
		for (int i = 0; i < kv.length; i += 2) r.put(kv[i], kv[i + 1]);
		return r;
	}

	private String next(String table, String key) {
		return String.valueOf(t(table).stream().mapToInt(r -> n(r.get(key))).max().orElse(0) + 1);
	}

	private static int bump(Map<String, String> r, String key, int by) {
		int value = n(r.get(key)) + by;
		r.put(key, String.valueOf(value));
		return value;
	}

	private static int n(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static String now() {
		return LocalDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	/** Newest (largest) first; numbers compare as numbers. */
	private static List<Map<String, String>> sorted(List<Map<String, String>> rows, String key) {
		List<Map<String, String>> out = new ArrayList<>(rows);
		out.sort(Comparator.comparing((Map<String, String> r) -> String.format("%20s", r.get(key))).reversed());
		return out;
	}

	private List<Map<String, String>> page(List<Map<String, String>> rows, String index, String size) {
		int s = n(v(size)) > 0 ? n(v(size)) : 20, from = (Math.max(1, n(v(index))) - 1) * s;
		return from >= rows.size() ? List.of() : rows.subList(from, Math.min(rows.size(), from + s));
	}

	/** Rows as the compact array the app cuts out with "[" ... "}]"; no rows is [{}]. */
	private String list(List<Map<String, String>> rows, String keys) {
		return rows.isEmpty() ? "[{}]" : rows.stream().map(r -> obj(r, keys)).collect(Collectors.joining(",", "[", "]"));
	}

	private String one(Map<String, String> r, String keys) {
		return r == null ? "[{}]" : "[" + obj(r, keys) + "]";
	}

	/** A flat JSON object of the keys given: "#Key" is a number, "Key=Field" takes another field. */
	private String obj(Map<String, String> r, String keys) {
		StringBuilder sb = new StringBuilder("{");
		for (String k : keys.split(" ")) {
			String[] kf = k.replace("#", "").split("=");
			String value = r.getOrDefault(kf[kf.length - 1], "");
			sb.append(sb.length() > 1 ? ",\"" : "\"").append(kf[0]).append("\":");
			if (k.startsWith("#")) {
				sb.append(n(value));
				continue;
			}
			sb.append('"');
			for (char c : value.replace("$HOST/", host).toCharArray()) {
				if (c == '"' || c == '\\') sb.append('\\').append(c);
				else if (c < 0x20 || "<>&[]{}'".indexOf(c) >= 0) sb.append(String.format("\\u%04x", (int) c));
				else sb.append(c);
			}
			sb.append('"');
		}
		return sb.append('}').toString();
	}

	/** A 48x48 PNG of one plain colour picked by the seed, so that different images tell apart. */
	static byte[] png(int seed) throws IOException {
		int[] palette = {0xE57373, 0x64B5F6, 0x81C784, 0xFFB74D, 0xBA68C8, 0x4DB6AC, 0xA1887F, 0x90A4AE};
		int rgb = palette[Math.floorMod(seed, palette.length)], w = 48;
		byte[] raw = new byte[w * (1 + 3 * w)];
		for (int i = 0; i < raw.length; i++) {
			int x = i % (1 + 3 * w);
			raw[i] = x == 0 ? 0 : (byte) (rgb >> (8 * (2 - (x - 1) % 3)));
		}
		ByteArrayOutputStream z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
		try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
			d.write(raw);
		}
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).array());
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(UTF_8));
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(type.getBytes(UTF_8));
		out.write(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}
