/*
 * Stand-in for the shop backend the app talks to (http://api.mall.example/api/..., http://shop.example/api/...,
 * http://www.mall.example/index.php?act=..&op=.. and the upload/image host). It serves the paths of
 * spec/endpoints.md §5 from in-memory state loaded from seed.json beside it. The app reaches it through the
 * JVM proxy setting, so every request names its original host; routing ignores the host.
 * sendAuthCode stands in for the SMS gateway: it prints "SMS <phone> <code>" and lastSmsCode reads it back.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class ShopServer {

	static final String UPLOAD_URL = "http://shop.example/upload/";
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static final Random RANDOM = new Random();
	static final ZoneId ZONE = ZoneId.systemDefault();

	static HttpServer server;
	static Data db;
	static long seq = 1000;
	static final Map<String, String> smsCodes = new HashMap<>();
	static final Map<String, byte[]> uploads = new HashMap<>();
	static final Map<String, Route> routes = new HashMap<>();

	public static synchronized void start(int port) {
		if (server != null) {
			return;
		}
		try (Reader in = new InputStreamReader(ShopServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
			db = GSON.fromJson(in, Data.class);
			db.prepare();
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/", ShopServer::handle);
			server.start();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18931;
		start(port);
		System.out.println("Stand-in shop backend on 127.0.0.1:" + port + " (use it as the http proxy)");
		for (Member m : db.members) {
			Store st = storeOf(m);
			if (st != null) {
				System.out.println("  " + m.phone + " / " + m.password + "  storeId " + st.storeId + " " + st.storeName
						+ (st.invitationCode.isEmpty() ? "" : "  invitation code " + st.invitationCode));
			}
		}
	}

	/** The last SMS code sent to phone (stands in for reading the phone), or null. */
	public static synchronized String lastSmsCode(String phone) {
		return smsCodes.get(phone);
	}

	// ---------------------------------------------------------------- HTTP layer

	interface Route {
		Object run(Req r);
	}

	static class Fail extends RuntimeException {
		Fail(String msg) {
			super(msg);
		}
	}

	record Html(String text) {
	}

	record Upload(String fileName, byte[] bytes) {
	}

	static class Req {
		final Map<String, String> p;
		final Map<String, List<Upload>> files;

		Req(Map<String, String> p, Map<String, List<Upload>> files) {
			this.p = p;
			this.files = files;
		}

		String get(String key) {
			return p.getOrDefault(key, "");
		}

		boolean is(String key, String value) {
			return value.equals(get(key));
		}

		int num(String key, int def) {
			try {
				return Integer.parseInt(get(key).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}

	static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = ex.getRequestBody().readAllBytes();
			Map<String, String> params = new HashMap<>();
			Map<String, List<Upload>> files = new HashMap<>();
			parseForm(ex.getRequestURI().getRawQuery(), params);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				parseMultipart(body, type.replaceAll("^.*boundary=\"?([^\";]+)\"?.*$", "$1"), params, files);
			} else {
				parseForm(new String(body, StandardCharsets.UTF_8), params);
			}
			if (path.startsWith("/upload/")) {
				byte[] file;
				synchronized (ShopServer.class) {
					file = uploads.get(path.substring(8));
				}
				send(ex, file == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg",
						file == null ? new byte[0] : file);
				return;
			}
			String key = path.startsWith("/api/") ? path.substring(5)
					: path.equals("/index.php") ? "index.php?act=" + params.get("act") + "&op=" + params.get("op") : "";
			Route route = routes.get(key);
			if (route == null) {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			Map<String, Object> out = new LinkedHashMap<>();
			Object data;
			synchronized (ShopServer.class) {
				try {
					data = route.run(new Req(params, files));
					out.put("status", 1);
					out.put("msg", "操作成功");
				} catch (Fail f) {
					data = null;
					out.put("status", 0);
					out.put("msg", f.getMessage());
				} catch (RuntimeException e) {
					e.printStackTrace();
					data = null;
					out.put("status", 0);
					out.put("msg", "服务器内部错误");
				}
			}
			if (data instanceof Html html) {
				send(ex, 200, "text/html;charset=UTF-8", html.text().getBytes(StandardCharsets.UTF_8));
				return;
			}
			out.put("data", data);
			send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			ex.getResponseBody().write(bytes);
		}
	}

	static void parseForm(String text, Map<String, String> params) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	/** Text parts go to params, parts with a filename to files (several parts may share a name). */
	static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, List<Upload>> files) {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
		Pattern fileName = Pattern.compile("filename=\"([^\"]*)\"");
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length + 2;
			int next = indexOf(body, delimiter, start);
			int split = indexOf(body, headerEnd, start);
			if (next < 0 || split < 0 || split > next) {
				break;
			}
			String headers = new String(body, start, split - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, split + 4, next - 2);
			Matcher n = name.matcher(headers);
			Matcher f = fileName.matcher(headers);
			if (n.find()) {
				if (f.find()) {
					files.computeIfAbsent(n.group(1), k -> new ArrayList<>()).add(new Upload(f.group(1), content));
				} else {
					params.put(n.group(1), new String(content, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	// ---------------------------------------------------------------- small helpers

	static void on(String path, Route route) {
		routes.put(path, route);
	}

	static Map<String, Object> o(Object... keyValues) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < keyValues.length; i += 2) {
			m.put((String) keyValues[i], keyValues[i + 1]);
		}
		return m;
	}

	static <T> T find(List<T> list, Predicate<T> test, String error) {
		return list.stream().filter(test).findFirst().orElseThrow(() -> new Fail(error));
	}

	static <T> List<T> page(List<T> list, Req r) {
		int size = r.num("pageSize", Math.max(list.size(), 1));
		int from = (r.num("pageIndex", 1) - 1) * size;
		return from >= list.size() || from < 0 ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
	}

	static String next() {
		return String.valueOf(++seq);
	}

	static String sn() {
		return DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(Instant.now().atZone(ZONE)) + (++seq);
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	static long ago(double days) {
		return now() - (long) (days * 86400);
	}

	static String date(long seconds) {
		return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.ofEpochSecond(seconds).atZone(ZONE));
	}

	static LocalDate day(long seconds) {
		return Instant.ofEpochSecond(seconds).atZone(ZONE).toLocalDate();
	}

	static String money(double value) {
		return String.format(Locale.ROOT, "%.2f", value);
	}

	static double number(String text) {
		try {
			return text == null || text.isBlank() ? 0 : Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			throw new Fail("数字格式不正确");
		}
	}

	static String url(String name) {
		return name == null || name.isEmpty() ? "" : name.startsWith("http") ? name : UPLOAD_URL + name;
	}

	/** Keeps an uploaded file under a new name and returns the name (served at UPLOAD_URL + name). */
	static String save(Upload upload) {
		String ext = upload.fileName().contains(".") ? upload.fileName().substring(upload.fileName().lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "jpg";
		String name = "u" + next() + "." + ext;
		uploads.put(name, upload.bytes());
		return name;
	}

	static void checkSms(String phone, String code) {
		if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
			throw new Fail("验证码错误");
		}
		smsCodes.remove(phone);
	}

	// ---------------------------------------------------------------- lookups

	static Member member(String id) {
		return find(db.members, m -> m.memberId.equals(id), "用户不存在");
	}

	static Member memberByPhone(String phone) {
		return db.members.stream().filter(m -> m.phone.equals(phone)).findFirst().orElse(null);
	}

	static Store storeOf(Member m) {
		return db.stores.stream().filter(s -> s.memberId.equals(m.memberId)).findFirst().orElse(null);
	}

	static Store ownStore(String memberId) {
		Store st = storeOf(member(memberId));
		if (st == null) {
			throw new Fail("您还没有店铺");
		}
		return st;
	}

	static Store store(String id) {
		return find(db.stores, s -> s.storeId.equals(id), "店铺不存在");
	}

	static Address defaultAddress(String memberId) {
		return db.addresses.stream().filter(a -> a.memberId.equals(memberId) && "1".equals(a.isDefault)).findFirst().orElse(null);
	}

	// ---------------------------------------------------------------- views (field names as the app's entities read them)

	static Map<String, Object> userView(Member m) {
		Store st = storeOf(m);
		return o("memberId", m.memberId, "memberName", m.phone, "memberMobile", m.phone, "memberTruename", m.trueName,
				"key", m.key, "memberAvatar", url(m.avatar), "availablePredeposit", money(m.available),
				"freezePredeposit", money(m.freeze), "isExist", "1", "isStore", st == null ? "0" : "1",
				"storeId", st == null ? null : st.storeId, "store", st == null ? null : storeView(st),
				"address", addressView(defaultAddress(m.memberId)));
	}

	static Map<String, Object> storeView(Store st) {
		return o("storeId", st.storeId, "memberId", st.memberId, "memberName", member(st.memberId).phone,
				"storeName", st.storeName, "storeAddress", st.storeAddress, "storeCode", st.storeCode,
				"storeLogo", url(st.storeLogo), "startingPrice", st.startingPrice, "freightDiscount", st.freightDiscount,
				"memberTruename", st.memberTruename, "storeTel", st.storeTel, "storeWorkingtime", st.storeWorkingtime,
				"lng", st.lng, "lat", st.lat, "areaInfo", st.areaInfo, "storeState", "1", "distance", "",
				"storeDesccredit", money(credit(st, "1")), "storeServicecredit", money(credit(st, "2")),
				"storeDeliverycredit", money(credit(st, "3")));
	}

	static Map<String, Object> addressView(Address a) {
		return a == null ? null : o("addressId", a.addressId, "memberId", a.memberId, "trueName", a.trueName,
				"mobPhone", a.mobPhone, "areaId", a.areaId, "cityId", a.cityId, "areaInfo", a.areaInfo,
				"address", a.address, "zipCode", a.zipCode, "isDefault", a.isDefault);
	}

	/** A store's rating of one kind (1 description, 2 service, 3 delivery). */
	static double credit(Store st, String type) {
		return type.equals("1") ? st.desc : type.equals("2") ? st.service : st.delivery;
	}

	// ---------------------------------------------------------------- routes

	static {
		accountRoutes();
	}

	static void accountRoutes() {
		on("shMember/login.do", r -> {
			Member m;
			if (!r.get("openId").isEmpty()) {
				m = find(db.members, x -> r.get("openId").equals(x.openIds.get(r.get("type"))), "该第三方账号尚未绑定店铺，请用手机号登录");
				if (!r.get("memberAvatar").isEmpty()) {
					m.avatar = r.get("memberAvatar");
				}
			} else {
				m = memberByPhone(r.get("username"));
				if (m == null) {
					throw new Fail("该用户不存在");
				}
				if (!m.password.equals(r.get("password"))) {
					throw new Fail("密码错误");
				}
			}
			if (storeOf(m) == null) {
				throw new Fail("该用户尚未申请店铺入驻");
			}
			m.key = UUID.randomUUID().toString().replace("-", "");
			return userView(m);
		});
		on("shMember/getMemberInfo.do", r -> userView(member(r.get("memberId"))));
		on("shMember/logout.do", r -> {
			member(r.get("memberId")).key = null;
			return null;
		});
		on("shMember/sendAuthCode.do", r -> {
			String phone = r.get("memberMobile");
			Member m = memberByPhone(phone);
			if (r.is("type", "getBackPassword") && m == null) {
				throw new Fail("该手机号尚未注册");
			}
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			smsCodes.put(phone, code);
			System.out.println("SMS " + phone + " " + code);
			return m == null ? o("isExist", "0", "isStore", "0")
					: o("isExist", "1", "isStore", storeOf(m) == null ? "0" : "1", "memberId", m.memberId);
		});
		on("shMember/register.do", r -> {
			String phone = r.get("memberMobile");
			checkSms(phone, r.get("authCode"));
			if (memberByPhone(phone) != null) {
				throw new Fail("该手机号已注册");
			}
			if (!r.get("password").equals(r.get("confirmPassword"))) {
				throw new Fail("两次密码输入不一致");
			}
			Member m = new Member();
			m.memberId = next();
			m.phone = phone;
			m.password = r.get("password");
			db.members.add(m);
			return userView(m);
		});
		on("shMember/getBackPassword.do", r -> {
			if (memberByPhone(r.get("memberMobile")) == null) {
				throw new Fail("该手机号尚未注册");
			}
			checkSms(r.get("memberMobile"), r.get("authCode"));
			return null;
		});
		on("shMember/confirmPassword.do", r -> {
			Member m = memberByPhone(r.get("memberMobile"));
			if (m == null) {
				throw new Fail("该用户不存在");
			}
			if (r.get("newPassword").isEmpty() || !r.get("newPassword").equals(r.get("confirmPassword"))) {
				throw new Fail("两次密码输入不一致");
			}
			m.password = r.get("newPassword");
			return null;
		});
		on("shStore/enterStore.do", r -> {
			Member m = member(r.get("memberId"));
			if (storeOf(m) != null) {
				throw new Fail("该用户已经申请店铺入驻");
			}
			if (!r.get("smsCode").isEmpty()) {
				checkSms(r.get("mobileNumber"), r.get("smsCode"));
			}
			Store st = new Store();
			st.storeId = next();
			st.memberId = m.memberId;
			st.storeName = r.get("storeName");
			st.storeAddress = r.get("storeAddress");
			st.memberTruename = r.get("memberTruename");
			st.storeTel = r.get("mobileNumber").isEmpty() ? m.phone : r.get("mobileNumber");
			st.storeCode = "LS" + st.storeId;
			st.invitationCode = "SUP" + st.storeId;
			for (Upload u : r.files.getOrDefault("storeImage", List.of())) {
				st.images.add(save(u));
			}
			m.trueName = st.memberTruename;
			db.stores.add(st);
			db.sysMessages.add(SysMsg.of(m.memberId, "店铺入驻申请已提交", "您的店铺「" + st.storeName + "」入驻申请已提交"));
			return null;
		});
		on("shDocument/getDocument.do", r -> {
			Doc d = find(db.documents, x -> x.docType.equals(r.get("docType")), "文档不存在");
			return o("docId", d.docType, "docCode", d.docType, "docTitle", d.docTitle, "docContent", d.docContent);
		});
		on("shArticle/getHelpArticleList.do", r -> page(db.helpArticles, r).stream().map(ShopServer::articleView).collect(Collectors.toList()));
		on("index.php?act=store&op=store_logo", r -> {
			Store st = store(r.get("store_id"));
			List<Upload> logo = r.files.getOrDefault("store_logo", List.of());
			if (logo.isEmpty()) {
				throw new Fail("请选择图片");
			}
			uploads.remove(r.get("store_old_logo"));
			st.storeLogo = save(logo.get(0));
			return null;
		});
	}

	static Map<String, Object> articleView(Article a) {
		return o("articleId", a.articleId, "storeId", a.storeId, "articleTitle", a.articleTitle,
				"articleContent", a.articleContent, "articleTime", a.time);
	}

	// ---------------------------------------------------------------- state (seed.json has the same shape)

	static class Data {
		List<Member> members = new ArrayList<>();
		List<Store> stores = new ArrayList<>();
		List<Address> addresses = new ArrayList<>();
		List<Doc> documents = new ArrayList<>();
		List<Article> helpArticles = new ArrayList<>();
		List<Article> articles = new ArrayList<>();
		List<SysMsg> sysMessages = new ArrayList<>();

		/** Turns the seed's relative times (daysAgo) into epoch seconds. */
		void prepare() {
			helpArticles.forEach(a -> a.time = ago(a.daysAgo));
			articles.forEach(a -> a.time = ago(a.daysAgo));
			sysMessages.forEach(s -> s.time = ago(s.daysAgo));
		}
	}

	static class Member {
		String memberId, phone, password, trueName = "", avatar = "", key;
		double available, freeze;
		Map<String, String> openIds = new HashMap<>();
		List<String> suppliers = new ArrayList<>();
	}

	static class Store {
		String storeId, memberId, storeName = "", storeAddress = "", storeCode = "", storeLogo = "", startingPrice = "",
				freightDiscount = "", memberTruename = "", storeTel = "", storeWorkingtime = "", lng = "", lat = "",
				areaInfo = "", invitationCode = "";
		double desc = 5, service = 5, delivery = 5;
		List<String> images = new ArrayList<>();
	}

	static class Address {
		String addressId, memberId, trueName, mobPhone, areaId, cityId, areaInfo, address, zipCode, isDefault = "0";
	}

	static class Doc {
		String docType, docTitle, docContent;
	}

	static class Article {
		String articleId, storeId, articleTitle, articleContent;
		double daysAgo;
		long time;
	}

	static class SysMsg {
		String memberId, title, body;
		double daysAgo;
		long time;

		static SysMsg of(String memberId, String title, String body) {
			SysMsg s = new SysMsg();
			s.memberId = memberId;
			s.title = title;
			s.body = body;
			s.time = now();
			return s;
		}
	}
}
