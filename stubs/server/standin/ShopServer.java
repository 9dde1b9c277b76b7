/*
 * Stand-in for the shop backend the app talks to (http://api.mall.example/api/..., http://shop.example/api/...,
 * http://www.mall.example/index.php?act=..&op=.. and the upload/image host). It serves the paths that
 * com.bm.api names, from in-memory state loaded from seed.json beside it. The app reaches it through the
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
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ShopServer {

	static final String UPLOAD_URL = "http://shop.example/upload/";
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static final Random RANDOM = new Random();
	static final ZoneId ZONE = ZoneId.systemDefault();

	static HttpServer server;
	static Data db;
	static long seq = 1000;
	static final Map<String, String> smsCodes = new HashMap<>();
	static final Map<String, Map<String, String>> lastParams = new HashMap<>();
	static final Map<String, byte[]> uploads = new HashMap<>();
	static final Map<String, Route> routes = new HashMap<>();

	public static synchronized void start(int port) {
		if (server != null) {
			return;
		}
		reset();
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/", ShopServer::handle);
			server.start();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Loads the seed again, dropping every change, SMS code and upload since. */
	public static synchronized void reset() {
		try (Reader in = new InputStreamReader(ShopServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
			db = GSON.fromJson(in, Data.class);
			db.prepare();
			seq = 1000;
			smsCodes.clear();
			lastParams.clear();
			uploads.clear();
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

	/** The params of the last request to path (e.g. "shGoods/getGoodsPageIndex.do"), or null. */
	public static synchronized Map<String, String> lastParams(String path) {
		return lastParams.get(path);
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
				lastParams.put(key, params);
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

	/** km with one decimal between the buying member's store and the selling store, "" when either has no position. */
	static String distance(Order x) {
		Store from = storeOf(member(x.buyerId)), to = store(x.storeId);
		if (from == null || from.lat.isEmpty() || to.lat.isEmpty()) {
			return "";
		}
		double lat1 = Math.toRadians(number(from.lat)), lat2 = Math.toRadians(number(to.lat));
		double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(number(to.lng) - number(from.lng)) / 2), 2);
		return String.format(Locale.ROOT, "%.1f", 2 * 6371 * Math.asin(Math.sqrt(h)));
	}

	static Address defaultAddress(String memberId) {
		return db.addresses.stream().filter(a -> a.memberId.equals(memberId) && "1".equals(a.isDefault)).findFirst().orElse(null);
	}

	// ---------------------------------------------------------------- views (field names as the app's entities read them)

	static Map<String, Object> userView(Member m) {
		Store st = storeOf(m);
		return o("memberId", m.memberId, "memberName", m.phone, "memberMobile", m.phone, "memberTruename", m.trueName,
				// the app puts its image host before an avatar that is not a full URL (a third-party one is)
				"key", m.key, "memberAvatar", m.avatar.isEmpty() || m.avatar.startsWith("http") ? m.avatar : "upload/" + m.avatar,
				"availablePredeposit", money(m.available),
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

	/** A store's rating of one kind (1 description, 2 service, 3 delivery): the mean of its orders' ratings, else the seed's. */
	static double credit(Store st, String type) {
		double[] scores = db.orders.stream().filter(x -> x.storeId.equals(st.storeId)).flatMap(x -> x.scores.stream())
				.filter(s -> s.sevalType.equals(type)).mapToDouble(s -> s.sevalScores).toArray();
		double seed = type.equals("1") ? st.desc : type.equals("2") ? st.service : st.delivery;
		return scores.length == 0 ? seed : Arrays.stream(scores).average().orElse(seed);
	}

	// ---------------------------------------------------------------- routes

	static {
		accountRoutes();
		storeRoutes();
		orderRoutes();
		goodsRoutes();
		moneyRoutes();
		catalogueRoutes();
		cartRoutes();
		afterSalesRoutes();
		chartRoutes();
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
			if (!r.get("oldPassword").isEmpty() && !r.get("oldPassword").equals(m.password)) {
				throw new Fail("当前密码输入不正确");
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

	// ---------------------------------------------------------------- ls: store, profile, messages, articles, complaints

	static void storeRoutes() {
		on("shStore/getStoreIndex.do", r -> {
			Member m = member(r.get("memberId"));
			Store st = ownStore(m.memberId);
			LocalDate today = LocalDate.now(ZONE);
			return o("memberId", m.memberId, "availablePredeposit", money(m.available), "freezePredeposit", money(m.freeze),
					"everyDayIncome", money(figure(st, "0", today, today)),
					"everyMonthIncome", money(figure(st, "0", today.withDayOfMonth(1), today)),
					"everyMonthTradeCount", String.valueOf((int) figure(st, "1", today.withDayOfMonth(1), today)),
					"lkStore", storeView(st));
		});
		on("shAdv/getStoreAdvList.do", r -> db.ads.stream().map(a -> o("advPic", url(a.advPic), "advPicUrl", a.advPicUrl))
				.collect(Collectors.toList()));
		on("shStore/previewStoreInfo.do", r -> storeView(ownStore(r.get("memberId"))));
		on("shStore/updateStoreInfo.do", r -> {
			// Only the fields sent non-empty change: the first-use flow sends the others as "".
			Store st = store(r.get("storeId"));
			st.storeAddress = keep(st.storeAddress, r.get("storeAddress"));
			st.startingPrice = keep(st.startingPrice, r.get("startingPrice"));
			st.freightDiscount = keep(st.freightDiscount, r.get("freightDiscount"));
			st.memberTruename = keep(st.memberTruename, r.get("memberTruename"));
			st.storeTel = keep(st.storeTel, r.get("storeTel"));
			st.storeWorkingtime = keep(st.storeWorkingtime, r.get("storeWorkingtime"));
			st.lng = keep(st.lng, r.get("lng"));
			st.lat = keep(st.lat, r.get("lat"));
			return null;
		});
		on("shArea/getOpenAreaList.do", r -> db.openAreas);
		on("shMbFeedback/addLkMbFeedback.do", r -> {
			member(r.get("memberId"));
			db.feedback.add(o("memberId", r.get("memberId"), "memberName", r.get("memberName"), "content", r.get("content"), "time", now()));
			return null;
		});
		on("shMessage/getLastMessage.do", r -> {
			List<Map<String, Object>> orders = messages(r.get("memberId"), "1");
			List<Map<String, Object>> system = messages(r.get("memberId"), "0");
			return o("orderMessages", orders.isEmpty() ? null : orders.get(0), "systemMessages", system.isEmpty() ? null : system.get(0));
		});
		on("shMessage/getMessageList.do", r -> messages(r.get("memberId"), r.get("type")).stream()
				.filter(m -> (m.get("messageTitle") + " " + m.get("messageBody") + " " + m.get("orderSn")).contains(r.get("key")))
				.collect(Collectors.toList()));
		on("shArticle/getArticleList.do", r -> page(db.articles.stream().filter(a -> a.storeId.equals(r.get("storeId")))
				.sorted(Comparator.comparingLong((Article a) -> a.time).reversed()).collect(Collectors.toList()), r)
				.stream().map(ShopServer::articleView).collect(Collectors.toList()));
		on("shArticle/publicStoreArticle.do", r -> {
			Article a = new Article();
			a.articleId = next();
			a.storeId = store(r.get("storeId")).storeId;
			a.articleTitle = r.get("articleTitle");
			a.articleContent = r.get("articleContent");
			a.time = now();
			db.articles.add(a);
			return null;
		});
		on("shArticle/updateStoreArticle.do", r -> {
			Article a = find(db.articles, x -> x.articleId.equals(r.get("articleId")), "公告不存在");
			a.articleTitle = r.get("articleTitle");
			a.articleContent = r.get("articleContent");
			return null;
		});
		on("shArticle/deleteArticle.do", r -> {
			db.articles.remove(find(db.articles, x -> x.articleId.equals(r.get("articleId")), "公告不存在"));
			return null;
		});
		on("shComplain/getComplainList.do", r -> db.complaints.stream().filter(c -> order(c.orderId).storeId.equals(r.get("storeId")))
				.sorted(Comparator.comparingLong((Complaint c) -> c.time).reversed()).map(ShopServer::complainView).collect(Collectors.toList()));
		on("shComplain/getComplainDetail.do", r -> complainView(complaint(r.get("complainId"))));
		on("shComplain/updateComplain.do", r -> {
			// The seller's reply moves the complaint from 20 (待回复) to 40 (待仲裁).
			Complaint c = complaint(r.get("complainId"));
			c.appealMessage = r.get("appealMessage");
			c.complainState = "40";
			return null;
		});
	}

	static String keep(String old, String sent) {
		return sent.isEmpty() ? old : sent;
	}

	static Map<String, Object> complainView(Complaint c) {
		Order x = order(c.orderId);
		return o("complainId", c.complainId, "orderId", c.orderId, "orderSn", x.orderSn, "accuserName", member(c.accuserId).phone,
				"complainContent", c.complainContent, "complainDatetime", c.time, "complainState", c.complainState,
				"appealMessage", c.appealMessage, "finalHandleMessage", c.finalHandleMessage);
	}

	/** Type "1": the order, refund, return and complaint events of the member's store as they stand now; "0": notices. */
	static List<Map<String, Object>> messages(String memberId, String type) {
		List<Map<String, Object>> list = new ArrayList<>();
		Store st = storeOf(member(memberId));
		if (type.equals("0")) {
			db.sysMessages.stream().filter(s -> s.memberId.equals(memberId))
					.forEach(s -> list.add(message("0", "", s.title, s.body, null, s.time)));
		} else if (st != null) {
			for (Order x : storeOrders(st)) {
				String state = x.orderState;
				String[] text = state.equals("50") ? new String[] {"1", "新订单", "您有一笔新订单，请尽快确认"}
						: state.equals("60") || state.equals("20") ? new String[] {"1", "待发货订单", "订单已确认，请尽快发货"}
						: state.equals("10") ? new String[] {"2", "待付款订单", "买家尚未付款"}
						: state.equals("30") ? new String[] {"2", "订单已发货", "订单已发货，等待买家收货"}
						: state.equals("40") ? new String[] {"2", "订单已完成", "买家已确认收货"}
						: new String[] {"2", "订单已取消", "买家已取消订单"};
				list.add(message(text[0], x.orderId, text[1], text[2], x, state.equals("40") ? x.finishTime : x.addTime));
			}
			for (Refund f : db.refunds) {
				Order x = order(f.orderId);
				if (x.storeId.equals(st.storeId)) {
					list.add(message("3", x.orderId, "退款申请", "买家申请退款" + money(f.amount) + "元" + auditText(f.refundState), x, f.time));
				}
			}
			for (Return t : db.returns) {
				Order x = order(t.orderId);
				if (x.storeId.equals(st.storeId)) {
					list.add(message("4", x.orderId, "退货申请", "买家申请退货" + returnCount(t) + "件" + auditText(t.returnState), x, t.time));
				}
			}
			for (Complaint c : db.complaints) {
				Order x = order(c.orderId);
				if (x.storeId.equals(st.storeId)) {
					list.add(message("5", c.complainId, "投诉提醒", "买家投诉：" + c.complainContent, x, c.time));
				}
			}
		}
		list.sort(Comparator.comparingLong((Map<String, Object> m) -> (Long) m.get("addTime")).reversed());
		return list;
	}

	static String auditText(String state) {
		return state.equals("2") ? "，已同意" : state.equals("3") ? "，已拒绝" : "，待处理";
	}

	static Map<String, Object> message(String typeId, String relationId, String title, String body, Order x, long time) {
		return o("messageId", typeId + "-" + relationId + "-" + time, "typeId", typeId.equals("0") ? "" : typeId,
				"relationId", relationId, "messageTitle", title, "messageBody", body, "addTime", time,
				"orderSn", x == null ? "" : x.orderSn, "orderAmount", x == null ? "" : money(x.amount()));
	}

	// ---------------------------------------------------------------- ls: orders and after-sales

	/** The seller's new-order tab (NewOrderLsFm drops a row once it is shipped): paid, submitted and confirmed orders. */
	static final Set<String> NEW_ORDERS = Set.of("20", "50", "60");
	/** orderUnfinish / buyer tab "1" = every open state, orderFinish / tab "2" = 40 received, orderCancel / tab "3" = 0 cancelled. */
	static final Set<String> OPEN_ORDERS = Set.of("10", "20", "30", "50", "60");

	static Set<String> orderFilter(String tab) {
		return tab.equals("orderFinish") || tab.equals("2") ? Set.of("40") : tab.equals("orderCancel") || tab.equals("3") ? Set.of("0") : OPEN_ORDERS;
	}

	static Order order(String id) {
		return find(db.orders, x -> x.orderId.equals(id), "订单不存在");
	}

	static Complaint complaint(String id) {
		return find(db.complaints, c -> c.complainId.equals(id), "投诉不存在");
	}

	static List<Order> storeOrders(Store st) {
		return db.orders.stream().filter(x -> x.storeId.equals(st.storeId) && !x.sellerDeleted)
				.sorted(Comparator.comparingLong((Order x) -> x.addTime).reversed()).collect(Collectors.toList());
	}

	static List<Order> ownStoreOrders(String memberId) {
		Store st = storeOf(member(memberId));
		return st == null ? new ArrayList<>() : storeOrders(st);
	}

	static void orderRoutes() {
		on("shOrder/newOrderList.do", r -> page(storeOrders(store(r.get("storeId"))).stream()
				.filter(x -> NEW_ORDERS.contains(x.orderState)).collect(Collectors.toList()), r)
				.stream().map(ShopServer::newOrderView).collect(Collectors.toList()));
		on("shOrder/orderManageList.do", r -> page(storeOrders(store(r.get("storeId"))).stream()
				.filter(x -> orderFilter(r.get("orderState")).contains(x.orderState)).collect(Collectors.toList()), r)
				.stream().map(ShopServer::sellerOrderView).collect(Collectors.toList()));
		on("shOrder/orderManageDetail.do", r -> sellerOrderView(order(r.get("orderId"))));
		on("shOrder/orderStateChange.do", r -> {
			// The seller confirms (50 -> 60) and ships (-> 30).
			Order x = order(r.get("orderId"));
			if (!r.is("stateCode", "60") && !r.is("stateCode", "30")) {
				throw new Fail("订单状态不正确");
			}
			x.orderState = r.get("stateCode");
			return null;
		});
		on("shOrder/orderManageDel.do", r -> {
			order(r.get("orderId")).sellerDeleted = true;
			return null;
		});
		on("shRefundLog/refusedDetail.do", r -> {
			Order x = order(r.get("orderId"));
			Refund f = db.refunds.stream().filter(y -> y.orderId.equals(x.orderId)).reduce((a, b) -> b)
					.orElseThrow(() -> new Fail("该订单没有退款申请"));
			return o("logId", f.logId, "orderId", x.orderId, "orderSn", x.orderSn, "refundSn", f.refundSn,
					"orderAmount", money(x.amount()), "orderRefund", money(f.amount), "buyerMessage", f.buyerMessage,
					"refundState", f.refundState, "refundMessage", f.refundMessage, "addTime", date(f.time));
		});
		on("shRefundLog/refusedAudit.do", r -> {
			Refund f = refund(r.get("logId"));
			f.refundState = r.get("refundState");
			f.refundMessage = r.get("refundMessage");
			order(f.orderId).refundState = f.refundState;
			return null;
		});
		on("shReturn/returnDetail.do", r -> {
			Order x = order(r.get("orderId"));
			Return t = db.returns.stream().filter(y -> y.orderId.equals(x.orderId)).reduce((a, b) -> b)
					.orElseThrow(() -> new Fail("该订单没有退货申请"));
			return o("returnId", t.returnId, "orderId", x.orderId, "orderSn", x.orderSn, "returnSn", t.returnSn,
					"addTime", date(t.time), "returnMessage", t.returnMessage, "returnState", t.returnState,
					"returnGoodsnum", String.valueOf(returnCount(t)), "goodsList", t.lines.stream().map(l -> o("goodsId", l.goodsId,
							"goodsName", l.goodsName, "goodsPrice", money(l.price), "goodsNum", l.num,
							"goodsReturnnum", String.valueOf(l.returnNum), "goodsImage", url(l.image))).collect(Collectors.toList()));
		});
		on("shReturn/returnAudit.do", r -> {
			Return t = find(db.returns, y -> y.returnId.equals(r.get("returnId")), "退货申请不存在");
			t.returnState = r.get("returnState");
			t.sellerMessage = r.get("returnMessage");
			order(t.orderId).returnState = t.returnState;
			return null;
		});
		on("shReturn/getSellerReturnCashList.do", r -> refundsOf(ownStoreOrders(r.get("memberId"))).stream().map(f -> {
			Order x = order(f.orderId);
			String buyer = member(x.buyerId).phone;
			return o("logId", f.logId, "orderId", x.orderId, "buyerMobile", buyer, "buyerName", buyer, "orderSn", x.orderSn,
					"addTime", f.time, "refundSn", f.refundSn, "orderRefund", money(f.amount), "refundState", f.refundState);
		}).collect(Collectors.toList()));
		on("shReturn/getSellerReturnGoodsList.do", r -> returnsOf(ownStoreOrders(r.get("memberId"))).stream().map(t -> {
			Order x = order(t.orderId);
			String buyer = member(x.buyerId).phone;
			return o("returnId", t.returnId, "orderId", x.orderId, "buyerMobile", buyer, "buyerName", buyer, "orderSn", x.orderSn,
					"addTime", t.time, "returnSn", t.returnSn, "returnGoodsnum", String.valueOf(returnCount(t)), "returnState", t.returnState);
		}).collect(Collectors.toList()));
		on("shRefundLog/getSellerRefundDetail.do", r -> {
			Refund f = refund(r.get("logId"));
			Order x = order(f.orderId);
			String buyer = member(x.buyerId).phone;
			return o("logId", f.logId, "orderId", x.orderId, "orderSn", x.orderSn, "refundSn", f.refundSn, "buyerMessage", f.buyerMessage,
					"buyerMobile", buyer, "buyerName", buyer, "addTime", f.time, "refundState", f.refundState,
					"orderRefund", money(f.amount), "orderAmount", money(x.amount()), "refundMessage", f.refundMessage,
					"storeName", store(x.storeId).storeName);
		});
	}

	static Refund refund(String id) {
		return find(db.refunds, f -> f.logId.equals(id), "退款记录不存在");
	}

	static List<Refund> refundsOf(List<Order> orders) {
		Set<String> ids = orders.stream().map(x -> x.orderId).collect(Collectors.toSet());
		return db.refunds.stream().filter(f -> ids.contains(f.orderId)).sorted(Comparator.comparingLong((Refund f) -> f.time).reversed())
				.collect(Collectors.toList());
	}

	static List<Return> returnsOf(List<Order> orders) {
		Set<String> ids = orders.stream().map(x -> x.orderId).collect(Collectors.toSet());
		return db.returns.stream().filter(t -> ids.contains(t.orderId)).sorted(Comparator.comparingLong((Return t) -> t.time).reversed())
				.collect(Collectors.toList());
	}

	static int returnCount(Return t) {
		return t.lines.stream().mapToInt(l -> l.returnNum).sum();
	}

	/** The row number of an order among its store's orders of that day, as "#n" on the new-order list. */
	static String dayNumber(Order x) {
		return String.valueOf(1 + db.orders.stream().filter(y -> y.storeId.equals(x.storeId) && day(y.addTime).equals(day(x.addTime))
				&& (y.addTime < x.addTime || y.addTime == x.addTime && y.orderId.compareTo(x.orderId) < 0)).count());
	}

	static Map<String, Object> newOrderView(Order x) {
		return o("orderId", x.orderId, "orderNo", dayNumber(x), "orderSn", x.orderSn, "addTime", x.addTime,
				"orderState", x.orderState, "paymentId", x.paymentId, "paymentName", x.paymentName,
				"trueName", x.address.trueName, "mobPhone", x.address.mobPhone, "areaInfo", x.address.areaInfo,
				"address", x.address.address, "distance", x.distance, "orderAmount", money(x.amount()),
				"shippingFee", money(x.shippingFee), "orderMessage", x.orderMessage,
				"goodsList", x.lines.stream().map(l -> o("goodsId", l.goodsId, "goodsName", l.goodsName,
						"goodsNum", String.valueOf(l.num), "goodsPrice", money(l.price))).collect(Collectors.toList()));
	}

	static Map<String, Object> sellerOrderView(Order x) {
		String buyer = member(x.buyerId).phone;
		return o("orderId", x.orderId, "storeId", x.storeId, "memberName", buyer, "memberMobile", buyer, "orderSn", x.orderSn,
				"addTime", date(x.addTime), "orderState", x.orderState, "paymentId", x.paymentId, "paymentName", x.paymentName,
				"orderAmount", money(x.amount()), "shippingFee", money(x.shippingFee),
				"refundState", x.refundState, "returnState", x.returnState,
				"isRefund", x.refundState.equals("0") ? "" : x.refundState, "isReturn", x.returnState.equals("0") ? "" : x.returnState,
				"trueName", x.address.trueName, "mobPhone", x.address.mobPhone, "areaInfo", x.address.areaInfo, "address", x.address.address,
				"goodsImage", x.lines.stream().map(l -> url(l.image)).collect(Collectors.toList()),
				"goodsList", x.lines.stream().map(l -> lineView(x, l)).collect(Collectors.toList()));
	}

	static Map<String, Object> lineView(Order x, Line l) {
		return o("recId", l.recId, "goodsId", l.goodsId, "storesId", x.storeId, "storeId", x.storeId, "specId", l.specId,
				"goodsName", l.goodsName, "specInfo", l.specInfo, "goodsNum", l.num, "goodsPrice", money(l.price),
				"goodsImage", url(l.image), "gevalStatus", l.gevalStatus);
	}

	// ---------------------------------------------------------------- ls: goods, categories, platform catalogue

	static Goods goods(String id) {
		return find(db.goods, g -> g.goodsId.equals(id), "商品不存在");
	}

	static StoreClass storeClass(String id) {
		return find(db.storeClasses, c -> c.stcId.equals(id), "分类不存在");
	}

	static boolean visible(Goods g) {
		return g.show.equals("1") && g.state.equals("0");
	}

	static double price(Goods g) {
		return g.specs.stream().mapToDouble(s -> s.price).min().orElse(0);
	}

	static int stock(Goods g) {
		return g.specs.stream().mapToInt(s -> s.stock).sum();
	}

	static String image(Goods g) {
		return g.images.isEmpty() ? "" : url(g.images.get(0));
	}

	static Spec spec(Goods g, String specId) {
		return g.specs.stream().filter(s -> s.specId.equals(specId)).findFirst().orElse(g.specs.get(0));
	}

	/** "规格名:值;" for each value of the spec, as the app writes goodsSpecInfo. */
	static String specInfo(Goods g, Spec s) {
		return s.values.stream().map(v -> g.specName.getOrDefault(v.spId, "") + ":" + v.value + ";").collect(Collectors.joining());
	}

	/** Goods in store category stcId, or in one of its children when withChildren. */
	static boolean inClass(Goods g, String stcId, boolean withChildren) {
		return g.stcId.equals(stcId) || withChildren && db.storeClasses.stream().anyMatch(c -> c.stcId.equals(g.stcId) && c.parentId.equals(stcId));
	}

	static String stcName(String stcId) {
		return db.storeClasses.stream().filter(c -> c.stcId.equals(stcId)).map(c -> c.stcName).findFirst().orElse("");
	}

	static GoodsClass goodsClass(String gcId) {
		for (GoodsClass top : db.goodsClasses) {
			if (top.gcId.equals(gcId)) {
				return top;
			}
			for (GoodsClass sub : top.subList) {
				if (sub.gcId.equals(gcId)) {
					return sub;
				}
			}
		}
		throw new Fail("分类不存在");
	}

	static String gcPath(String gcId) {
		for (GoodsClass top : db.goodsClasses) {
			for (GoodsClass sub : top.subList) {
				if (sub.gcId.equals(gcId)) {
					return top.gcName + " > " + sub.gcName;
				}
			}
		}
		return goodsClass(gcId).gcName;
	}

	static List<Map<String, Object>> typeSpecs(String typeId) {
		return db.types.stream().filter(t -> t.typeId.equals(typeId)).flatMap(t -> t.specs.stream())
				.map(s -> o("spId", s.spId, "spName", s.spName, "specValueList", s.values.stream()
						.map(v -> o("spValueId", v.key, "spValueName", v.value, "spId", s.spId)).collect(Collectors.toList())))
				.collect(Collectors.toList());
	}

	static void goodsRoutes() {
		on("shGoods/getStoreGoods.do", r -> {
			Comparator<Goods> order = r.is("isSalenum", "1") ? Comparator.comparingInt((Goods g) -> g.salenum).reversed()
					: r.is("isAddTime", "1") ? Comparator.comparingLong((Goods g) -> g.addTime).reversed() : (a, b) -> 0;
			return page(db.goods.stream().filter(g -> g.storeId.equals(r.get("storeId")) && (!r.is("isShow", "0") || g.show.equals("0"))
					&& g.goodsName.contains(r.get("goodsName"))).sorted(order).collect(Collectors.toList()), r).stream()
					.map(g -> o("goodsId", g.goodsId, "goodsName", g.goodsName, "goodsImage", image(g), "price", money(price(g)),
							"specGoodsStorage", String.valueOf(stock(g)), "salenum", String.valueOf(g.salenum), "goodsShow", g.show,
							"specOpen", g.specOpen, "stcId", g.stcId)).collect(Collectors.toList());
		});
		on("shGoods/deleteGoods.do", r -> {
			List<Goods> list = Arrays.stream(r.get("goodsId").split(",")).map(ShopServer::goods).collect(Collectors.toList());
			db.goods.removeAll(list);
			db.cart.removeIf(c -> list.stream().anyMatch(g -> g.goodsId.equals(c.goodsId)));
			return null;
		});
		on("shGoods/updateGoodsShow.do", r -> {
			Arrays.stream(r.get("goodsId").split(",")).map(ShopServer::goods).forEach(g -> g.show = r.get("goodsShow"));
			return null;
		});
		on("shStoreGoodsClass/getStoreGoodsClass.do", r -> {
			String storeId = store(r.get("storeId")).storeId;
			List<Goods> own = db.goods.stream().filter(g -> g.storeId.equals(storeId)).collect(Collectors.toList());
			List<Map<String, Object>> list = new ArrayList<>();
			list.add(o("stcId", "0", "stcName", "店长推荐", "storeId", storeId,
					"goodsCount", String.valueOf(own.stream().filter(g -> g.commend.equals("1")).count())));
			db.storeClasses.stream().filter(c -> c.storeId.equals(storeId)).forEach(c -> list.add(o("stcId", c.stcId, "stcName", c.stcName,
					"storeId", storeId, "goodsCount", String.valueOf(own.stream().filter(g -> inClass(g, c.stcId, true)).count()))));
			return list;
		});
		on("shStoreGoodsClass/addStoreGoodsClass.do", r -> {
			StoreClass c = new StoreClass();
			c.stcId = next();
			c.storeId = store(r.get("storeId")).storeId;
			c.stcName = r.get("stcName");
			db.storeClasses.add(c);
			return null;
		});
		on("shStoreGoodsClass/updateStoreGoodsClass.do", r -> {
			storeClass(r.get("stcId")).stcName = r.get("stcName");
			return null;
		});
		on("shStoreGoodsClass/deleteStoreGoodsClass.do", r -> {
			StoreClass c = storeClass(r.get("stcId"));
			db.goods.stream().filter(g -> inClass(g, c.stcId, true)).forEach(g -> g.stcId = "");
			db.storeClasses.removeIf(x -> x == c || x.parentId.equals(c.stcId));
			return null;
		});
		on("shGoodsClass/getTypeList.do", r -> db.goodsClasses);
		on("shBrand/getBrandList.do", r -> {
			Map<String, List<Brand>> byClass = db.brands.stream().collect(Collectors.groupingBy(b -> b.brandClass, LinkedHashMap::new, Collectors.toList()));
			return byClass.entrySet().stream().map(e -> o("brandClass", e.getKey(), "gcId", e.getValue().get(0).gcId,
					"brandList", e.getValue().stream().map(b -> o("brandId", b.brandId, "brandName", b.brandName,
							"brandPic", url(b.brandPic), "brandClass", b.brandClass)).collect(Collectors.toList())))
					.collect(Collectors.toList());
		});
		on("shGoodsBase/getGoodsBase.do", r -> {
			// gcFlag 0: gcId is a top category (goods of its sub-categories count); 1: a sub-category.
			String gcId = r.get("gcId");
			List<String> classes = new ArrayList<>(List.of(gcId));
			if (!gcId.isEmpty() && !r.is("gcFlag", "1")) {
				goodsClass(gcId).subList.forEach(sub -> classes.add(sub.gcId));
			}
			return page(db.baseGoods.stream().filter(b -> (gcId.isEmpty() || classes.contains(b.gcId))
					&& (r.get("brandId").isEmpty() || b.brandId.equals(r.get("brandId"))) && b.goodsName.contains(r.get("goodsName")))
					.collect(Collectors.toList()), r).stream()
					.map(b -> o("goodsId", b.goodsId, "goodsName", b.goodsName, "gcId", b.gcId,
							"goodsImage", url(b.images.isEmpty() ? "" : b.images.get(0)))).collect(Collectors.toList());
		});
		on("shGoodsBase/chooseGoods.do", r -> {
			BaseGoods b = find(db.baseGoods, x -> x.goodsId.equals(r.get("goodsId")), "商品不存在");
			GoodsClass gc = goodsClass(b.gcId);
			return o("goodsId", b.goodsId, "goodsName", b.goodsName, "gcId", b.gcId, "gcName", gcPath(b.gcId), "typeId", gc.typeId,
					"brandId", b.brandId, "typeSpecList", typeSpecs(gc.typeId), "stcName", "",
					"goodsImageMore", b.images.stream().map(ShopServer::url).collect(Collectors.joining(",")));
		});
		on("shGoodsClass/chooseGoodsClass.do", r -> {
			GoodsClass gc = goodsClass(r.get("gcId"));
			return o("gcId", gc.gcId, "gcName", gcPath(gc.gcId), "typeId", gc.typeId, "typeSpecList", typeSpecs(gc.typeId),
					"stcName", "", "goodsImageMore", "");
		});
		on("shGoods/editGoods.do", r -> {
			Goods g = goods(r.get("goodsId"));
			return o("goodsId", g.goodsId, "goodsName", g.goodsName, "gcId", g.gcId, "gcName", g.gcName, "typeId", g.typeId,
					"brandId", g.brandId, "stcId", g.stcId, "stcName", stcName(g.stcId), "specOpen", g.specOpen,
					"goodsStorePrice", money(price(g)), "goodsImageMore", g.images.stream().map(ShopServer::url).collect(Collectors.joining(",")),
					"typeSpecList", typeSpecs(g.typeId),
					"listGoodsSpec", g.specs.stream().map(s -> o("specId", s.specId, "specGoodsPrice", money(s.price),
							"specGoodsStorage", String.valueOf(s.stock), "goodsSpecList", s.values.stream()
									.map(v -> o("key", v.key, "value", v.value, "spId", v.spId)).collect(Collectors.toList())))
							.collect(Collectors.toList()));
		});
		on("index.php?act=sh_goods&op=save_goods", r -> {
			Goods g = new Goods();
			g.goodsId = next();
			g.storeId = store(r.get("store_id")).storeId;
			g.gcId = r.get("gc_id");
			g.gcName = r.get("gc_name");
			g.brandId = r.get("brand_id");
			g.addTime = now();
			fill(g, r);
			db.goods.add(g);
			return null;
		});
		on("index.php?act=sh_goods&op=edit_save_goods", r -> {
			fill(goods(r.get("goods_id")), r);
			return null;
		});
		on("index.php?act=sh_goods&op=image_upload", r -> {
			store(r.get("store_id"));
			List<Upload> files = r.files.getOrDefault(r.get("id"), r.files.values().stream().findFirst().orElse(List.of()));
			if (files.isEmpty()) {
				throw new Fail("请选择图片");
			}
			String name = save(files.get(0));
			return o("file_name", name, "image_cover", url(name));
		});
	}

	/**
	 * Applies the goods editor's form. image_path is a JSON array of 5 file names ("" = empty slot); spec is
	 * {"spec0":{"price","stock","sp_value":{spValueId:text}},...} or "" for goods without specs, goods_spec
	 * {spId:{spValueId:text}} says which spec each value belongs to, spec_name {spId:spName}.
	 */
	static void fill(Goods g, Req r) {
		g.goodsName = r.get("goods_name");
		g.commend = r.is("goods_commend", "1") ? "1" : "0";
		g.show = r.is("goods_show", "1") ? "1" : "0";
		g.typeId = keep(g.typeId, r.get("type_id"));
		g.stcId = keep(g.stcId, r.get("sgcate_id"));
		g.images = new ArrayList<>();
		for (JsonElement e : r.get("image_path").isEmpty() ? new JsonArray() : JsonParser.parseString(r.get("image_path")).getAsJsonArray()) {
			if (!e.isJsonNull() && !e.getAsString().isEmpty()) {
				g.images.add(e.getAsString());
			}
		}
		g.specs = new ArrayList<>();
		g.specName = new LinkedHashMap<>();
		if (r.get("spec").isBlank()) {
			g.specOpen = "0";
			Spec s = new Spec();
			s.specId = next();
			s.price = number(r.get("goods_store_price"));
			s.stock = (int) number(r.get("goods_storage"));
			g.specs.add(s);
			return;
		}
		g.specOpen = "1";
		Map<String, String> specOfValue = new HashMap<>();
		List<String> specOrder = new ArrayList<>();
		for (Map.Entry<String, JsonElement> e : JsonParser.parseString(r.get("goods_spec")).getAsJsonObject().entrySet()) {
			specOrder.add(e.getKey());
			e.getValue().getAsJsonObject().keySet().forEach(v -> specOfValue.put(v, e.getKey()));
		}
		JsonObject names = JsonParser.parseString(r.get("spec_name")).getAsJsonObject();
		specOrder.forEach(id -> g.specName.put(id, names.has(id) ? names.get(id).getAsString() : ""));
		for (JsonElement e : JsonParser.parseString(r.get("spec")).getAsJsonObject().asMap().values()) {
			JsonObject row = e.getAsJsonObject();
			Spec s = new Spec();
			s.specId = next();
			s.price = number(row.get("price").getAsString());
			s.stock = (int) number(row.get("stock").getAsString());
			for (Map.Entry<String, JsonElement> v : row.getAsJsonObject("sp_value").entrySet()) {
				SpecVal sv = new SpecVal();
				sv.spId = specOfValue.getOrDefault(v.getKey(), "");
				sv.key = v.getKey();
				sv.value = v.getValue().getAsString();
				s.values.add(sv);
			}
			s.values.sort(Comparator.comparingInt(v -> specOrder.indexOf(v.spId)));
			g.specs.add(s);
		}
	}

	// ---------------------------------------------------------------- ls: money

	static void moneyRoutes() {
		on("shMember/getMyAccount.do", r -> {
			Member m = member(r.get("memberId"));
			double unconfirmed = ownStoreOrders(m.memberId).stream().filter(x -> Set.of("20", "30", "50", "60").contains(x.orderState))
					.mapToDouble(Order::amount).sum();
			List<Cash> cashes = db.cashes.stream().filter(c -> c.memberId.equals(m.memberId)).collect(Collectors.toList());
			return o("memberId", m.memberId, "availablePredeposit", money(m.available), "freezePredeposit", money(m.freeze),
					"unconfirmedMoney", money(unconfirmed),
					"withdrawCashDuning", money(cashes.stream().filter(c -> c.state.equals("0")).mapToDouble(c -> c.price).sum()),
					"withdrawCashFinish", money(cashes.stream().filter(c -> c.state.equals("1")).mapToDouble(c -> c.price).sum()),
					"allIncome", money(db.pdLogs.stream().filter(l -> l.memberId.equals(m.memberId) && l.stage.equals("income"))
							.mapToDouble(l -> l.price).sum()));
		});
		on("shPredepositLog/getPredepositLogList.do", r -> {
			Member m = member(r.get("memberId"));
			String type = r.get("type");
			Predicate<PdLog> kind = type.isEmpty() || type.equals("all") ? l -> true
					: type.equals("available") ? l -> l.type.equals("0") : l -> l.stage.equals(type);
			return page(db.pdLogs.stream().filter(l -> l.memberId.equals(m.memberId) && kind.test(l))
					.sorted(Comparator.comparingLong((PdLog l) -> l.time).reversed()).collect(Collectors.toList()), r).stream()
					.map(l -> o("pdlogMemberid", m.memberId, "pdlogMembername", m.phone, "pdlogDesc", l.desc, "pdlogPrice", money(l.price),
							"pdlogType", l.type, "pdlogStage", l.stage, "pdlogAddtime", date(l.time))).collect(Collectors.toList());
		});
		on("shBankcard/getMyBankcardList.do", r -> page(db.bankCards.stream().filter(c -> c.memberId.equals(r.get("memberId")))
				.collect(Collectors.toList()), r));
		on("shBankcard/addMyBankcard.do", r -> {
			BankCard c = new BankCard();
			c.bankcardId = next();
			c.memberId = member(r.get("memberId")).memberId;
			c.bankcardType = r.get("bankcardType");
			c.bankcardBankname = r.get("bankcardBankname");
			c.bankcardUsername = r.get("bankcardUsername");
			c.bankcardAccount = r.get("bankcardAccount");
			db.bankCards.add(c);
			return null;
		});
		on("shPredepositCash/predepositCashAdd.do", r -> {
			// A withdrawal moves the amount from available to frozen until it is paid out.
			Member m = member(r.get("memberId"));
			double price = number(r.get("price"));
			if (price <= 0) {
				throw new Fail("请输入提现金额");
			}
			if (price > m.available) {
				throw new Fail("当前只能提现金额" + money(m.available) + "元");
			}
			m.available -= price;
			m.freeze += price;
			Cash c = new Cash();
			c.id = next();
			c.memberId = m.memberId;
			c.price = price;
			c.account = r.get("pdcashPaymentaccount");
			c.toName = r.get("pdcashToname");
			c.toBank = r.get("pdcashTobank");
			c.remark = r.get("pdcashMemberremark");
			c.time = now();
			db.cashes.add(c);
			db.pdLogs.add(PdLog.of(m.memberId, "cash", "0", -price, "提现申请：" + c.toBank));
			db.pdLogs.add(PdLog.of(m.memberId, "freeze", "1", price, "提现冻结"));
			db.sysMessages.add(SysMsg.of(m.memberId, "提现申请已提交", "您申请提现" + money(price) + "元至" + c.toBank + "，请等待处理"));
			return null;
		});
	}

	// ---------------------------------------------------------------- cg: suppliers, catalogue, favourites

	static Map<String, Object> supplierView(Store st) {
		return o("storeId", st.storeId, "storeName", st.storeName,
				"memberName", st.memberTruename.isEmpty() ? member(st.memberId).phone : st.memberTruename,
				"storeTel", st.storeTel, "areaInfo", st.areaInfo, "storeAddress", st.storeAddress, "storeLogo", url(st.storeLogo));
	}

	static String collected(String memberId, String goodsId) {
		return String.valueOf(db.favorites.stream().anyMatch(f -> f.memberId.equals(memberId) && f.goodsId.equals(goodsId)));
	}

	static Map<String, Object> goodsItem(Goods g, String memberId) {
		return o("goodsId", g.goodsId, "goodsName", g.goodsName, "storeId", g.storeId, "storeName", store(g.storeId).storeName,
				"price", money(price(g)), "goodsImage", image(g), "specOpen", g.specOpen, "specId", g.specs.get(0).specId,
				"gcId", g.gcId, "stcName", stcName(g.stcId), "collected", collected(memberId, g.goodsId));
	}

	/** On-shelf goods of a store for the purchasing screens, filtered and sorted by the screen's switches. */
	static List<Goods> catalogue(Req r) {
		Comparator<Goods> order = r.is("isAddTime", "1") ? Comparator.comparingLong((Goods g) -> g.addTime).reversed()
				: r.is("isSalenum", "1") || r.is("isSaleNum", "1") ? Comparator.comparingInt((Goods g) -> g.salenum).reversed()
				: r.is("isGoodsCollect", "1") ? Comparator.comparingLong((Goods g) -> db.favorites.stream().filter(f -> f.goodsId.equals(g.goodsId)).count()).reversed()
				: r.is("isPrice", "1") ? Comparator.comparingDouble(ShopServer::price)
				: r.is("isPrice", "0") ? Comparator.comparingDouble(ShopServer::price).reversed()
				: r.is("isClick", "1") ? Comparator.comparingInt((Goods g) -> g.click).reversed() : (a, b) -> 0;
		return db.goods.stream().filter(g -> visible(g) && (r.get("storeId").isEmpty() || g.storeId.equals(r.get("storeId")))
				&& (r.get("gcId").isEmpty() || inClass(g, r.get("gcId"), !r.is("gcFlag", "1"))) && g.goodsName.contains(r.get("key")))
				.sorted(order).collect(Collectors.toList());
	}

	static void catalogueRoutes() {
		on("shStore/supplierList.do", r -> member(r.get("memberId")).suppliers.stream().map(ShopServer::store)
				.map(ShopServer::supplierView).collect(Collectors.toList()));
		on("shStore/supplierBind.do", r -> {
			if (r.is("submit", "0")) {
				return List.of(supplierView(find(db.stores, s -> !s.invitationCode.isEmpty() && s.invitationCode.equals(r.get("invitationCode").trim()),
						"邀请码不存在")));
			}
			Member m = member(r.get("memberId"));
			String supplier = store(r.get("supplierId")).storeId;
			if (!m.suppliers.contains(supplier)) {
				m.suppliers.add(supplier);
			}
			return null;
		});
		on("shStore/getGoodsByStoreId.do", r -> {
			Store st = store(r.get("storeId"));
			Map<String, Object> view = storeView(st);
			view.put("gcList", db.storeClasses.stream().filter(c -> c.storeId.equals(st.storeId) && c.parentId.equals("0"))
					.map(c -> o("stcId", c.stcId, "stcName", c.stcName, "storeId", st.storeId, "goodsList", db.goods.stream()
							.filter(g -> g.storeId.equals(st.storeId) && visible(g) && inClass(g, c.stcId, true))
							.map(g -> goodsItem(g, r.get("memberId"))).collect(Collectors.toList())))
					.collect(Collectors.toList()));
			return view;
		});
		on("shGoods/getGoodsPageIndex.do", r -> page(catalogue(r), r).stream().map(g -> goodsItem(g, r.get("memberId"))).collect(Collectors.toList()));
		on("shGoods/selectByGoodsName.do", r -> catalogue(r).stream().map(g -> goodsItem(g, r.get("memberId"))).collect(Collectors.toList()));
		// Each first-level class lists itself first, named "全部分类" (the whole class), as the goods filter's right list expects.
		on("shStoreGoodsClass/getGoodsClassByStoreId.do", r -> db.storeClasses.stream()
				.filter(c -> c.storeId.equals(r.get("storeId")) && c.parentId.equals("0"))
				.map(c -> o("stcId", c.stcId, "stcName", c.stcName, "storeId", c.storeId, "childrenList", Stream.concat(Stream.of(c), db.storeClasses.stream()
						.filter(x -> x.parentId.equals(c.stcId))).map(x -> o("stcId", x.stcId, "stcName", x == c ? "全部分类" : x.stcName, "storeId", x.storeId))
						.collect(Collectors.toList())))
				.collect(Collectors.toList()));
		on("shStore/getStoreDetail.do", r -> storeView(store(r.get("storeId"))));
		on("shGoods/getGoodsDetail.do", r -> {
			Goods g = goods(r.get("goodsId"));
			Store st = store(g.storeId);
			g.click++;
			List<String> images = g.images.stream().map(ShopServer::url).collect(Collectors.toList());
			Map<String, Object> view = o("goodsId", g.goodsId, "storeId", g.storeId, "storesId", g.storeId, "goodsName", g.goodsName,
					"storeName", st.storeName, "gcId", g.gcId, "goodsImage", image(g), "goodsImageMore", String.join(",", images),
					"goodsImageMoreArray", images, "goodsState", g.state, "goodsShow", g.show, "salenum", String.valueOf(g.salenum),
					"commentnum", String.valueOf(db.reviews.stream().filter(v -> v.goodsId.equals(g.goodsId)).count()),
					"startingPrice", money(number(st.startingPrice)), "freightDiscount", st.freightDiscount,
					"collected", collected(r.get("memberId"), g.goodsId), "specOpen", g.specOpen, "specId", g.specs.get(0).specId,
					"goodsStorePrice", money(price(g)), "price", money(price(g)),
					"listGoods", db.goods.stream().filter(x -> x != g && x.storeId.equals(g.storeId) && visible(x)
							&& (x.gcId.equals(g.gcId) || !x.stcId.isEmpty() && x.stcId.equals(g.stcId))).limit(6)
							.map(x -> goodsItem(x, r.get("memberId"))).collect(Collectors.toList()));
			view.putAll(specView(g));
			return view;
		});
		on("shGoodsSpec/getSingleGoodsSpec.do", r -> specView(goods(r.get("goodsId"))));
		on("shEvaluateGoods/getEvaluatePage.do", r -> page(db.reviews.stream().filter(v -> v.goodsId.equals(r.get("goodsId"))
				&& (r.get("evaluateType").isEmpty() || reviewKind(v.scores).equals(r.get("evaluateType"))))
				.sorted(Comparator.comparingLong((Review v) -> v.time).reversed()).collect(Collectors.toList()), r).stream().map(v -> {
					Member m = member(v.memberId);
					return o("gevalId", v.gevalId, "gevalGoodsid", v.goodsId, "gevalOrderid", v.orderId, "gevalFrommemberid", m.memberId,
							"gevalFrommembername", m.phone, "gevalFrommemberimage", url(m.avatar), "gevalContent", v.content,
							"gevalShowtime", v.time, "gevalScores", v.scores);
				}).collect(Collectors.toList()));
		on("shFavorites/addFavoritesGoods.do", r -> {
			Member m = member(r.get("memberId"));
			Goods g = goods(r.get("goodsId"));
			if (collected(m.memberId, g.goodsId).equals("false")) {
				Favorite f = new Favorite();
				f.favId = next();
				f.memberId = m.memberId;
				f.goodsId = g.goodsId;
				f.storeId = g.storeId;
				f.goodsName = g.goodsName;
				f.storeName = store(g.storeId).storeName;
				f.goodsImage = image(g);
				f.time = now();
				db.favorites.add(f);
			}
			return null;
		});
		on("shFavorites/delFavoritesGoods.do", r -> {
			db.favorites.removeIf(f -> f.memberId.equals(r.get("memberId")) && f.goodsId.equals(r.get("goodsId")));
			return null;
		});
		on("shFavorites/getFavoritesList.do", r -> db.favorites.stream().filter(f -> f.memberId.equals(r.get("memberId")))
				.sorted(Comparator.comparingLong((Favorite f) -> f.time).reversed()).map(f -> {
					// Deleted or off-shelf goods stay listed, greyed out by goodsState "1".
					Goods g = db.goods.stream().filter(x -> x.goodsId.equals(f.goodsId)).findFirst().orElse(null);
					return o("favId", f.favId, "goodsId", f.goodsId, "storeId", f.storeId, "gcId", g == null ? "" : g.gcId,
							"goodsName", g == null ? f.goodsName : g.goodsName, "storeName", f.storeName,
							"goodsImage", g == null ? f.goodsImage : image(g), "goodsState", g != null && visible(g) ? "0" : "1",
							"favTime", date(f.time));
				}).collect(Collectors.toList()));
	}

	/** Review tabs as the stars show them: "1" one star = 差评 (-1), "0" three stars = 中评 (0), any other = 好评 (1). */
	static String reviewKind(String scores) {
		return scores.equals("1") ? "-1" : scores.equals("0") ? "0" : "1";
	}

	/** specInfoList: each spec with the values the goods uses; listGoodsSpec: each sku with its value keys in that order. */
	static Map<String, Object> specView(Goods g) {
		List<Map<String, Object>> info = new ArrayList<>();
		g.specName.forEach((spId, name) -> info.add(o("specName", name, "listSpecValue", g.specs.stream().flatMap(s -> s.values.stream())
				.filter(v -> v.spId.equals(spId)).map(v -> v.key).distinct()
				.map(k -> o("key", k, "value", g.specs.stream().flatMap(s -> s.values.stream()).filter(v -> v.key.equals(k)).findFirst().get().value))
				.collect(Collectors.toList()))));
		return o("goodsId", g.goodsId, "specOpen", g.specOpen, "specInfoList", info, "listGoodsSpec", g.specs.stream()
				.map(s -> o("specId", s.specId, "goodsId", g.goodsId, "specGoodsPrice", money(s.price), "specGoodsStorage", String.valueOf(s.stock),
						"specValueList", g.specName.keySet().stream().map(id -> s.values.stream().filter(v -> v.spId.equals(id))
								.map(v -> v.key).findFirst().orElse("")).collect(Collectors.toList())))
				.collect(Collectors.toList()));
	}

	// ---------------------------------------------------------------- cg: cart and orders

	static CartLine cartLine(String id) {
		return find(db.cart, c -> c.cartId.equals(id), "购物车商品不存在");
	}

	static Map<String, Object> cartLineView(CartLine c) {
		String image = db.goods.stream().filter(g -> g.goodsId.equals(c.goodsId)).findFirst().map(ShopServer::image).orElse("");
		return o("cartId", c.cartId, "goodsId", c.goodsId, "specId", c.specId, "storeId", c.storeId, "goodsName", c.goodsName,
				"goodsImages", image, "goodsImage", image, "goodsStorePrice", money(c.price), "goodsNum", c.num, "specInfo", c.specInfo);
	}

	static void cartRoutes() {
		on("shCart/addCart.do", r -> {
			// The unit price comes from the goods' spec, not from the screen's goodsStorePrice.
			Member m = member(r.get("memberId"));
			Goods g = goods(r.get("goodsId"));
			Spec s = spec(g, r.get("specId"));
			CartLine c = db.cart.stream().filter(x -> x.memberId.equals(m.memberId) && x.goodsId.equals(g.goodsId)
					&& x.specId.equals(s.specId)).findFirst().orElse(null);
			if (c == null) {
				c = new CartLine();
				c.cartId = next();
				c.memberId = m.memberId;
				c.goodsId = g.goodsId;
				c.specId = s.specId;
				c.storeId = g.storeId;
				db.cart.add(c);
			}
			c.goodsName = g.goodsName;
			c.specInfo = specInfo(g, s);
			c.price = s.price;
			c.num += Math.max(1, r.num("goodsNum", 1));
			return null;
		});
		on("shCart/getCarList.do", r -> {
			Map<String, List<CartLine>> byStore = db.cart.stream().filter(c -> c.memberId.equals(r.get("memberId"))
					&& (r.get("parmStoreId").isEmpty() || c.storeId.equals(r.get("parmStoreId"))))
					.collect(Collectors.groupingBy(c -> c.storeId, LinkedHashMap::new, Collectors.toList()));
			return byStore.entrySet().stream().map(e -> {
				Store st = store(e.getKey());
				return o("memberId", r.get("memberId"), "storeId", st.storeId, "storeName", st.storeName,
						"startingPrice", money(number(st.startingPrice)), "freightDiscount", money(number(st.freightDiscount)),
						"totalPrice", money(e.getValue().stream().mapToDouble(c -> c.price * c.num).sum()),
						"listGoods", e.getValue().stream().map(ShopServer::cartLineView).collect(Collectors.toList()));
			}).collect(Collectors.toList());
		});
		on("shCart/getCarPrice.do", r -> {
			List<CartLine> lines = db.cart.stream().filter(c -> c.memberId.equals(r.get("memberId"))
					&& (r.get("storeId").isEmpty() || c.storeId.equals(r.get("storeId")))).collect(Collectors.toList());
			return o("goodsNum", lines.stream().mapToInt(c -> c.num).sum(),
					"goodsStorePrice", money(lines.stream().mapToDouble(c -> c.price * c.num).sum()),
					"startingPrice", r.get("storeId").isEmpty() ? "0.00" : money(number(store(r.get("storeId")).startingPrice)));
		});
		on("shCart/plusAndMinus.do", r -> {
			CartLine c = cartLine(r.get("cartId"));
			c.num = r.is("flag", "1") ? c.num + 1 : Math.max(1, c.num - 1);
			return null;
		});
		on("shCart/deleteGoods.do", r -> {
			db.cart.removeAll(Arrays.stream(r.get("cartId").split(",")).map(ShopServer::cartLine).collect(Collectors.toList()));
			return null;
		});
		on("shOrder/confirmOrder.do", r -> {
			// A cash-on-delivery order (paymentId 3) starts as 50 (submitted) and waits for the seller's confirmation.
			Member buyer = member(r.get("buyerId"));
			List<CartLine> lines = Arrays.stream(r.get("cartId").split(",")).map(ShopServer::cartLine)
					.filter(c -> c.memberId.equals(buyer.memberId)).collect(Collectors.toList());
			if (lines.isEmpty()) {
				throw new Fail("购物车商品不存在");
			}
			Store st = store(r.get("storeId").isEmpty() ? lines.get(0).storeId : r.get("storeId"));
			Order x = new Order();
			x.orderId = next();
			x.orderSn = sn();
			x.storeId = st.storeId;
			x.buyerId = buyer.memberId;
			x.distance = distance(x);
			x.paymentId = r.get("paymentId").isEmpty() ? "3" : r.get("paymentId");
			x.orderMessage = r.get("orderMessage");
			x.shippingFee = number(st.freightDiscount);
			x.addTime = now();
			x.address = new Address();
			x.address.trueName = r.get("trueName");
			x.address.mobPhone = r.get("mobPhone");
			x.address.areaId = r.get("areaId");
			x.address.areaInfo = r.get("areaInfo");
			x.address.address = r.get("address");
			for (CartLine c : lines) {
				Line l = new Line();
				l.recId = next();
				l.goodsId = c.goodsId;
				l.specId = c.specId;
				l.goodsName = c.goodsName;
				l.specInfo = c.specInfo;
				l.price = c.price;
				l.num = c.num;
				db.goods.stream().filter(g -> g.goodsId.equals(c.goodsId)).findFirst().ifPresent(g -> {
					l.image = g.images.isEmpty() ? "" : g.images.get(0);
					g.salenum += c.num;
					spec(g, c.specId).stock -= c.num;
				});
				x.lines.add(l);
			}
			db.orders.add(x);
			db.cart.removeAll(lines);
			return x.orderSn;
		});
		on("shOrder/getOrderList.do", r -> page(db.orders.stream().filter(x -> x.buyerId.equals(r.get("memberId"))
				&& orderFilter(r.get("orderState")).contains(x.orderState))
				.sorted(Comparator.comparingLong((Order x) -> x.addTime).reversed()).collect(Collectors.toList()), r)
				.stream().map(ShopServer::buyerOrderView).collect(Collectors.toList()));
		on("shOrder/getOrderDetail.do", r -> buyerOrderView(order(r.get("orderId"))));
		on("shOrder/cancelOrder.do", r -> {
			Order x = order(r.get("orderId"));
			x.orderState = "0";
			for (Line l : x.lines) {
				db.goods.stream().filter(g -> g.goodsId.equals(l.goodsId)).findFirst().ifPresent(g -> spec(g, l.specId).stock += l.num);
			}
			return null;
		});
		on("shOrder/confirmReceive.do", r -> {
			// Receipt completes the order (40) and credits the seller's balance with the order amount.
			Order x = order(r.get("orderId"));
			x.orderState = "40";
			x.evaluationStatus = "0";
			x.finishTime = now();
			Member seller = member(store(x.storeId).memberId);
			seller.available += x.amount();
			db.pdLogs.add(PdLog.of(seller.memberId, "income", "0", x.amount(), "订单" + x.orderSn + "销售收入"));
			return null;
		});
		on("shEvaluateGoods/addEvaluateGoods.do", r -> {
			Order x = order(r.get("orderId"));
			Line l = find(x.lines, y -> y.recId.equals(r.get("recId")) || r.get("recId").isEmpty() && y.goodsId.equals(r.get("goodsId")), "订单商品不存在");
			l.gevalStatus = "1";
			Review v = new Review();
			v.gevalId = next();
			v.orderId = x.orderId;
			v.recId = l.recId;
			v.goodsId = l.goodsId;
			v.memberId = member(r.get("memberId")).memberId;
			v.content = r.get("content");
			v.scores = r.get("gevalScores");
			v.time = now();
			db.reviews.add(v);
			return null;
		});
		on("shEvaluateStore/addEvaluateStore.do", r -> {
			Order x = order(r.get("orderId"));
			x.scores = List.of(Score.of("1", number(r.get("fitGoodsPoint"))), Score.of("2", number(r.get("servicePoint"))),
					Score.of("3", number(r.get("speedPoint"))));
			x.evaluationStatus = "1";
			return null;
		});
	}

	static Map<String, Object> buyerOrderView(Order x) {
		Store st = store(x.storeId);
		return o("orderId", x.orderId, "orderSn", x.orderSn, "storeId", st.storeId, "storeName", st.storeName, "sellerId", st.memberId,
				"buyerId", x.buyerId, "buyerName", member(x.buyerId).phone, "paymentId", Integer.parseInt(x.paymentId),
				"paymentName", x.paymentName, "addTime", x.addTime, "goodsAmount", money(x.goodsAmount()),
				"orderAmount", money(x.amount()), "shippingFee", money(x.shippingFee), "orderState", x.orderState,
				"evaluationStatus", x.evaluationStatus, "returnState", x.returnState, "refundState", x.refundState,
				"orderMessage", x.orderMessage, "lkAddress", addressView(x.address),
				"listGoodsImg", x.lines.stream().map(l -> url(l.image)).collect(Collectors.toList()),
				"listGoods", x.lines.stream().map(l -> lineView(x, l)).collect(Collectors.toList()),
				"lkEvaluateStoreList", x.scores.stream().map(s -> o("sevalType", s.sevalType, "sevalScores", s.sevalScores))
						.collect(Collectors.toList()));
	}

	// ---------------------------------------------------------------- cg: after-sales and addresses

	static void afterSalesRoutes() {
		on("shReturn/sendReturnGoods.do", r -> {
			// goodsJson is the order's goods as the app holds them; singleGoodsnum is the quantity to return.
			Order x = order(r.get("orderId"));
			Return t = new Return();
			for (JsonElement e : JsonParser.parseString(r.get("goodsJson")).getAsJsonArray()) {
				JsonObject item = e.getAsJsonObject();
				int count = item.has("singleGoodsnum") ? item.get("singleGoodsnum").getAsInt() : 0;
				String recId = item.has("recId") ? item.get("recId").getAsString() : "";
				String goodsId = item.has("goodsId") ? item.get("goodsId").getAsString() : "";
				if (count > 0) {
					Line l = find(x.lines, y -> y.recId.equals(recId) || recId.isEmpty() && y.goodsId.equals(goodsId), "订单商品不存在").copy();
					l.returnNum = count;
					t.lines.add(l);
				}
			}
			if (t.lines.isEmpty()) {
				throw new Fail("请输入本次退货数量");
			}
			t.returnId = next();
			t.returnSn = sn();
			t.orderId = x.orderId;
			t.returnMessage = r.get("returnMessage");
			t.time = now();
			db.returns.add(t);
			x.returnState = "1";
			return null;
		});
		on("shReturn/getReturnGoodsList.do", r -> returnsOf(db.orders.stream().filter(x -> x.buyerId.equals(r.get("memberId")))
				.collect(Collectors.toList())).stream().map(t -> {
					Order x = order(t.orderId);
					return o("returnId", t.returnId, "orderId", x.orderId, "orderSn", x.orderSn, "storeName", store(x.storeId).storeName,
							"addTime", t.time, "returnState", t.returnState, "returnGoodsnum", String.valueOf(returnCount(t)));
				}).collect(Collectors.toList()));
		on("shReturn/getReturnGoodsDetail.do", r -> {
			Return t = find(db.returns, y -> y.returnId.equals(r.get("returnId")), "退货记录不存在");
			Order x = order(t.orderId);
			String buyer = member(x.buyerId).phone;
			return o("returnId", t.returnId, "orderId", x.orderId, "storeId", x.storeId, "orderSn", x.orderSn, "returnSn", t.returnSn,
					"storeName", store(x.storeId).storeName, "buyerName", buyer, "buyerMobile", buyer, "addTime", t.time,
					"returnState", t.returnState, "copmplainFlag", t.copmplainFlag, "returnGoodsnum", String.valueOf(returnCount(t)),
					"returnMessage", t.returnMessage, "listGoods", t.lines.stream().map(l -> o("goodsId", l.goodsId, "storesId", x.storeId,
							"goodsName", l.goodsName, "goodsNum", l.returnNum, "goodsPrice", money(l.price), "goodsImage", url(l.image)))
							.collect(Collectors.toList()));
		});
		on("shComplain/addComplain.do", r -> {
			Order x = order(r.get("orderId"));
			Complaint c = new Complaint();
			c.complainId = next();
			c.orderId = x.orderId;
			c.accuserId = member(r.get("memberId")).memberId;
			c.complainContent = r.get("complainContent");
			c.time = now();
			db.complaints.add(c);
			db.returns.stream().filter(t -> t.orderId.equals(x.orderId)).forEach(t -> t.copmplainFlag = "1");
			return null;
		});
		on("shAddress/getAddressList.do", r -> db.addresses.stream().filter(a -> a.memberId.equals(r.get("memberId")))
				.sorted(Comparator.comparing((Address a) -> !"1".equals(a.isDefault))).map(ShopServer::addressView).collect(Collectors.toList()));
		on("shAddress/addAddress.do", r -> {
			Address a = new Address();
			a.addressId = next();
			a.memberId = member(r.get("memberId")).memberId;
			db.addresses.add(fill(a, r));
			return null;
		});
		on("shAddress/editAddress.do", r -> {
			fill(address(r.get("addressId")), r);
			return null;
		});
		on("shAddress/deleteAddress.do", r -> {
			db.addresses.remove(address(r.get("addressId")));
			return null;
		});
		on("shAddress/setDefaultAddress.do", r -> {
			Address a = address(r.get("addressId"));
			db.addresses.stream().filter(x -> x.memberId.equals(a.memberId)).forEach(x -> x.isDefault = x == a ? "1" : "0");
			return null;
		});
		on("shArea/getAreaList.do", r -> db.areas);
	}

	static Address address(String id) {
		return find(db.addresses, a -> a.addressId.equals(id), "收货地址不存在");
	}

	static Address fill(Address a, Req r) {
		a.trueName = r.get("trueName");
		a.mobPhone = r.get("mobPhone");
		a.areaId = r.get("areaId");
		a.cityId = r.get("cityId");
		a.areaInfo = r.get("areaInfo");
		a.address = r.get("address");
		a.zipCode = r.get("zip_code");
		a.isDefault = r.is("isDefault", "1") ? "1" : "0";
		if (a.isDefault.equals("1")) {
			db.addresses.stream().filter(x -> x != a && x.memberId.equals(a.memberId)).forEach(x -> x.isDefault = "0");
		}
		return a;
	}

	// ---------------------------------------------------------------- ls: sales chart page (GET, HTML)

	/** type 0: income of received orders (by receipt day); 1: number of orders; 2: their amount (by order day); cancelled ones left out. */
	static double figure(Store st, String type, LocalDate from, LocalDate to) {
		double sum = 0;
		for (Order x : db.orders) {
			LocalDate d = day(type.equals("0") ? x.finishTime : x.addTime);
			boolean counts = type.equals("0") ? x.orderState.equals("40") : !x.orderState.equals("0");
			if (x.storeId.equals(st.storeId) && counts && !d.isBefore(from) && !d.isAfter(to)) {
				sum += type.equals("1") ? 1 : x.amount();
			}
		}
		return sum;
	}

	static void chartRoutes() {
		on("shJump/storeCount.do", r -> {
			Store st = ownStore(r.get("memberId"));
			String type = r.get("type");
			String title = type.equals("1") ? "店铺订单量" : type.equals("2") ? "店铺交易额" : "店铺收入";
			String span = r.is("time", "year") ? "本年" : r.is("time", "month") ? "本月" : "本周";
			LocalDate today = LocalDate.now(ZONE);
			int buckets = r.is("time", "year") ? 12 : r.is("time", "month") ? 30 : 7;
			List<String> labels = new ArrayList<>();
			List<Double> values = new ArrayList<>();
			for (int i = buckets - 1; i >= 0; i--) {
				LocalDate from = r.is("time", "year") ? today.withDayOfMonth(1).minusMonths(i) : today.minusDays(i);
				LocalDate to = r.is("time", "year") ? from.plusMonths(1).minusDays(1) : from;
				labels.add(r.is("time", "year") ? from.toString().substring(0, 7) : from.toString().substring(5));
				values.add(figure(st, type, from, to));
			}
			double total = values.stream().mapToDouble(Double::doubleValue).sum();
			double max = values.stream().mapToDouble(Double::doubleValue).max().orElse(0);
			StringBuilder rows = new StringBuilder();
			for (int i = 0; i < buckets; i++) {
				double v = values.get(i);
				rows.append("<tr><td>").append(labels.get(i)).append("</td><td><div style=\"background:#e4393c;height:12px;width:")
						.append(max == 0 ? 0 : (int) (v * 200 / max)).append("px\"></div></td><td>")
						.append(type.equals("1") ? String.valueOf((int) v) : money(v)).append("</td></tr>\n");
			}
			return new Html("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>\n<h3>"
					+ st.storeName + " " + title + "（" + span + "）</h3>\n<p>合计：" + (type.equals("1") ? String.valueOf((int) total) : money(total))
					+ "</p>\n<table>\n" + rows + "</table>\n</body></html>\n");
		});
	}

	// ---------------------------------------------------------------- state (seed.json has the same shape)

	static class Data {
		List<Member> members = new ArrayList<>();
		List<Store> stores = new ArrayList<>();
		List<StoreClass> storeClasses = new ArrayList<>();
		List<GoodsClass> goodsClasses = new ArrayList<>();
		List<GoodsType> types = new ArrayList<>();
		List<Brand> brands = new ArrayList<>();
		List<BaseGoods> baseGoods = new ArrayList<>();
		List<Goods> goods = new ArrayList<>();
		List<Area> areas = new ArrayList<>();
		List<Area> openAreas = new ArrayList<>();
		List<Address> addresses = new ArrayList<>();
		List<Doc> documents = new ArrayList<>();
		List<Article> helpArticles = new ArrayList<>();
		List<Article> articles = new ArrayList<>();
		List<Adv> ads = new ArrayList<>();
		List<BankCard> bankCards = new ArrayList<>();
		List<PdLog> pdLogs = new ArrayList<>();
		List<Cash> cashes = new ArrayList<>();
		List<Order> orders = new ArrayList<>();
		List<Refund> refunds = new ArrayList<>();
		List<Return> returns = new ArrayList<>();
		List<Complaint> complaints = new ArrayList<>();
		List<Review> reviews = new ArrayList<>();
		List<SysMsg> sysMessages = new ArrayList<>();
		List<CartLine> cart = new ArrayList<>();
		List<Favorite> favorites = new ArrayList<>();
		List<Map<String, Object>> feedback = new ArrayList<>();

		/** Turns the seed's relative times (daysAgo) into epoch seconds and fills order lines from their goods. */
		void prepare() {
			goods.forEach(g -> g.addTime = ago(g.daysAgo));
			helpArticles.forEach(a -> a.time = ago(a.daysAgo));
			articles.forEach(a -> a.time = ago(a.daysAgo));
			pdLogs.forEach(l -> l.time = ago(l.daysAgo));
			cashes.forEach(c -> c.time = ago(c.daysAgo));
			refunds.forEach(f -> f.time = ago(f.daysAgo));
			complaints.forEach(c -> c.time = ago(c.daysAgo));
			reviews.forEach(v -> v.time = ago(v.daysAgo));
			sysMessages.forEach(s -> s.time = ago(s.daysAgo));
			for (Order x : orders) {
				x.orderSn = DateTimeFormatter.ofPattern("yyyyMMdd").format(Instant.ofEpochSecond(ago(x.daysAgo)).atZone(ZONE))
						+ String.format("%06d", Integer.parseInt(x.orderId));
				x.addTime = ago(x.daysAgo);
				x.finishTime = x.orderState.equals("40") ? ago(x.finishedDaysAgo) : 0;
				x.shippingFee = number(store(x.storeId).freightDiscount);
				if (x.distance.isEmpty()) {
					x.distance = distance(x);
				}
				if (x.address == null) {
					x.address = GSON.fromJson(GSON.toJson(defaultAddress(x.buyerId)), Address.class);
				}
				for (Line l : x.lines) {
					Goods g = goods(l.goodsId);
					Spec s = spec(g, l.specId);
					l.goodsName = g.goodsName;
					l.specInfo = specInfo(g, s);
					l.price = s.price;
					l.image = g.images.isEmpty() ? "" : g.images.get(0);
				}
			}
			for (Refund f : refunds) {
				f.refundSn = "R" + order(f.orderId).orderSn;
			}
			for (Return t : returns) {
				Order x = order(t.orderId);
				t.returnSn = "T" + x.orderSn + t.returnId;
				t.time = ago(t.daysAgo);
				t.lines.replaceAll(l -> {
					Line copy = find(x.lines, y -> y.recId.equals(l.recId), "订单商品不存在").copy();
					copy.returnNum = l.returnNum;
					return copy;
				});
			}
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

	static class StoreClass {
		String stcId, storeId, stcName, parentId = "0";
	}

	/** Platform category: top level with subList, sub-categories name the goods type (its specs). */
	static class GoodsClass {
		String gcId, gcName, typeId;
		List<GoodsClass> subList = new ArrayList<>();
	}

	static class GoodsType {
		String typeId, typeName;
		List<TypeSpec> specs = new ArrayList<>();
	}

	static class TypeSpec {
		String spId, spName;
		List<SpecVal> values = new ArrayList<>();
	}

	static class Brand {
		String brandId, brandName, brandPic, brandClass, gcId;
	}

	/** Platform goods library entry. */
	static class BaseGoods {
		String goodsId, goodsName, gcId, brandId;
		List<String> images = new ArrayList<>();
	}

	/** Store goods. Every goods has at least one spec (sku); goods without specs have one without values. */
	static class Goods {
		String goodsId, storeId, goodsName, gcId = "", gcName = "", typeId = "", brandId = "", stcId = "", commend = "0",
				show = "1", state = "0", specOpen = "0";
		List<String> images = new ArrayList<>();
		Map<String, String> specName = new LinkedHashMap<>();
		List<Spec> specs = new ArrayList<>();
		int salenum, click;
		double daysAgo;
		long addTime;
	}

	static class Spec {
		String specId;
		double price;
		int stock;
		List<SpecVal> values = new ArrayList<>();
	}

	/** One spec value: spId the spec, key the value id (spValueId), value its text. */
	static class SpecVal {
		String spId, key, value;
	}

	/** Province > city > district, each {"areaId","areaName","childList":[...]}. */
	static class Area {
		String areaId, areaName;
		List<Area> childList = new ArrayList<>();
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

	static class Adv {
		String advPic, advPicUrl;
	}

	static class BankCard {
		String bankcardId, memberId, bankcardType, bankcardBankname, bankcardUsername, bankcardAccount;
	}

	/** Balance log: stage income | cash | freeze, type "0" available money, "1" frozen money. */
	static class PdLog {
		String memberId, stage, type, desc;
		double price, daysAgo;
		long time;

		static PdLog of(String memberId, String stage, String type, double price, String desc) {
			PdLog l = new PdLog();
			l.memberId = memberId;
			l.stage = stage;
			l.type = type;
			l.price = price;
			l.desc = desc;
			l.time = now();
			return l;
		}
	}

	/** Withdrawal: state "0" pending, "1" paid out. */
	static class Cash {
		String id, memberId, account, toName, toBank, remark, state = "0";
		double price, daysAgo;
		long time;
	}

	static class CartLine {
		String cartId, memberId, storeId, goodsId, specId, goodsName, specInfo;
		double price;
		int num;
	}

	static class Favorite {
		String favId, memberId, goodsId, storeId, goodsName, storeName, goodsImage;
		long time;
	}

	/** refundState / returnState: "0" none, "1" pending, "2" agreed, "3" refused (the seller list shows them as isRefund / isReturn). */
	static class Order {
		String orderId, orderSn, storeId, buyerId, orderState = "50", paymentId = "3", paymentName = "货到付款", orderMessage = "",
				evaluationStatus = "0", refundState = "0", returnState = "0", distance = "";
		double shippingFee, daysAgo, finishedDaysAgo;
		long addTime, finishTime;
		boolean sellerDeleted;
		Address address;
		List<Line> lines = new ArrayList<>();
		List<Score> scores = new ArrayList<>();

		double goodsAmount() {
			return lines.stream().mapToDouble(l -> l.price * l.num).sum();
		}

		double amount() {
			return goodsAmount() + shippingFee;
		}
	}

	static class Line {
		String recId, goodsId, specId, goodsName, specInfo, image = "", gevalStatus = "0";
		double price;
		int num, returnNum;

		Line copy() {
			Line l = new Line();
			l.recId = recId;
			l.goodsId = goodsId;
			l.specId = specId;
			l.goodsName = goodsName;
			l.specInfo = specInfo;
			l.image = image;
			l.price = price;
			l.num = num;
			return l;
		}
	}

	static class Score {
		String sevalType;
		double sevalScores;

		static Score of(String type, double scores) {
			Score s = new Score();
			s.sevalType = type;
			s.sevalScores = scores;
			return s;
		}
	}

	static class Refund {
		String logId, orderId, refundSn, buyerMessage, refundState = "1", refundMessage = "";
		double amount, daysAgo;
		long time;
	}

	/** copmplainFlag "0" until the buyer complains about it. */
	static class Return {
		String returnId, returnSn, orderId, returnMessage, sellerMessage = "", returnState = "1", copmplainFlag = "0";
		double daysAgo;
		long time;
		List<Line> lines = new ArrayList<>();
	}

	/** complainState 20 waiting for the seller's reply, 40 replied and waiting for arbitration. */
	static class Complaint {
		String complainId, orderId, accuserId, complainContent, complainState = "20", appealMessage = "", finalHandleMessage = "";
		double daysAgo;
		long time;
	}

	/** scores as the review list shows them: "1" one star, "0" three stars, anything else five stars. */
	static class Review {
		String gevalId, orderId = "", recId = "", goodsId, memberId, content, scores;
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
