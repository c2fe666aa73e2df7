// Stand-in for the operations behind the five MRJ_Mobile_* ESB services: catalogue from seed.json, all that users create kept in memory.
package com.sellelia.stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellelia.mrjapp.bean.respond.BeanResp4Error;
import com.sellelia.mrjapp.bean.respond.address.BeanResp4Area;
import com.sellelia.mrjapp.bean.respond.address.BeanResp4City;
import com.sellelia.mrjapp.bean.respond.address.BeanResp4Province;
import com.sellelia.mrjapp.bean.respond.beauty.BeanResp4BeautyFaceBody;
import com.sellelia.mrjapp.bean.respond.home.BeanResp4HomeAdvertisement;
import com.sellelia.mrjapp.bean.respond.home.BeanResp4HomeLimitBuy;
import com.sellelia.mrjapp.bean.respond.home.BeanResp4HomeLimitBuys;
import com.sellelia.mrjapp.bean.respond.home.BeanResp4HomeRecommend;
import com.sellelia.mrjapp.bean.respond.home.BeanResp4HomeSpecialitie;
import com.sellelia.mrjapp.bean.respond.home.BeanResp4HomeSpecialityProject;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4ExchangeTickets;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyAppoint;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyProject;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyProjectInfo;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyProjectInfoVcode;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyRedPacket;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4Order;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4Order4Project;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4Order4Redpkg;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4OrderDetail;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4RecivedAppoint;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4TicketCount;
import com.sellelia.mrjapp.bean.respond.order.BeanResp4CreateOrder;
import com.sellelia.mrjapp.bean.respond.order.BeanResp4GainPayCode;
import com.sellelia.mrjapp.bean.respond.order.BeanResp4RedPackageShare;
import com.sellelia.mrjapp.bean.respond.product.BeanResp4KProduct;
import com.sellelia.mrjapp.bean.respond.product.BeanResp4KProductInfo;
import com.sellelia.mrjapp.bean.respond.product.BeanResp4YProduct;
import com.sellelia.mrjapp.bean.respond.project.BeanResp4Project;
import com.sellelia.mrjapp.bean.respond.project.BeanResp4ProjectInfo;
import com.sellelia.mrjapp.bean.respond.science.BeanResp4BeautyNews;
import com.sellelia.mrjapp.bean.respond.science.BeanResp4BeautyNewsCategory;
import com.sellelia.mrjapp.bean.respond.science.BeanResp4BeautyNewsInfo;
import com.sellelia.mrjapp.bean.respond.skin.BeanResp4SkinRecord;
import com.sellelia.mrjapp.bean.respond.store.BeanResp4PickStore;
import com.sellelia.mrjapp.bean.respond.store.BeanResp4ProjectStore;
import com.sellelia.mrjapp.bean.respond.store.BeanResp4ShopComment;
import com.sellelia.mrjapp.bean.respond.store.BeanResp4StoreCityArea;
import com.sellelia.mrjapp.bean.respond.store.BeanResp4StoreShop;
import com.sellelia.mrjapp.bean.respond.store.BeanResp4StoreShopInfo;
import com.sellelia.mrjapp.bean.respond.store.BeanResp4StoreVerifyTicket;
import com.sellelia.mrjapp.bean.respond.upload.BeanResp4UploadFile;
import com.sellelia.mrjapp.bean.respond.upload.BeanResp4UploadFileData;
import com.sellelia.mrjapp.bean.respond.upload.BeanResp4UploadFileDataItem;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4Login;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4Opts;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4ReceiveAddress;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4SMS;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4User;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Backend {

	interface Op {
		Object run(Map<String, String> p);
	}

	/** An operation refused: goes back as {"errcode":code,"errmsg":message}. */
	static class Fail extends RuntimeException {
		final int code;

		Fail(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	private static final int BAD_REQUEST = 1, NOT_FOUND = 2, DENIED = 3, WRONG_STATE = 4;
	private static final String TIME = "yyyy-MM-dd HH:mm:ss";

	private final Map<String, Op> ops = new HashMap<>();
	private final JSONObject seed;
	private final long startTime = System.currentTimeMillis();
	private final Random random = new SecureRandom();
	private final String baseUrl;
	private int seq = 1000;

	private final List<JSONObject> users = new ArrayList<>(), addresses = new ArrayList<>(), appoints = new ArrayList<>(),
			orders = new ArrayList<>(), myProjects = new ArrayList<>(), redpkgs = new ArrayList<>(),
			tickets = new ArrayList<>(), skinTests = new ArrayList<>(), feedbacks = new ArrayList<>();
	/** Issued SMS/email codes by phone or email. */
	private final Map<String, String> codes = new HashMap<>();
	private final Map<String, String> answered = new HashMap<>();
	private final Map<String, byte[]> files = new ConcurrentHashMap<>();

	Backend(String baseUrl) throws Exception {
		this.baseUrl = baseUrl;
		try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
			seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		on("Home", "GetSpecialities", p -> list(seed.getJSONArray("specialities"), s -> bean(BeanResp4HomeSpecialitie.class, "ID", s.get("id"), "name", s.get("name"))));
		on("Home", "GetSpecialityProjects", this::specialityProjects);
		on("Home", "GetAdvertisements", p -> advertisements());
		on("Home", "GetLimitBuys", this::limitBuys);
		on("Home", "GetRecommends", this::recommends);
		on("Home", "CreateAppoint", p -> createAppoint(data(p)));
		on("Home", "GetBeautyNewsCategories", p -> list(seed.getJSONArray("news_categories"), c -> c.toJavaObject(BeanResp4BeautyNewsCategory.class)));
		on("Home", "GetBeautyNewses", this::newses);
		on("Home", "GetBeautyNews", p -> news(p.get("id")));
		on("Home", "CreateSkinTest", p -> createSkinTest(data(p)));
		on("Home", "GetSkinTests", p -> page(list(mine(skinTests, p.get("uid")), t -> t.toJavaObject(BeanResp4SkinRecord.class)), p));

		on("BeautySalon", "GetShops", this::shops);
		on("BeautySalon", "GetShop", p -> shop(p.get("id")));
		on("BeautySalon", "GetShopComments", p -> page(list(store(p.get("sid")).getJSONArray("comments"),
				c -> bean(BeanResp4ShopComment.class, "user", c.get("user"), "ulogo", img(c.getString("ulogo")), "star", c.get("star"), "content", c.get("content"))), p));
		on("BeautySalon", "GetBusinessAreas", this::businessAreas);
		on("BeautySalon", "GetShopsByUser", p -> list(staffStores(user(p.get("uid"))), s -> bean(BeanResp4StoreVerifyTicket.class, "id", s.get("id"), "name", s.get("name"))));

		on("Product", "GetKProducts", p -> page(list(products("K", p.get("key"), p.get("pid")), this::kProduct), p));
		on("Product", "GetKProduct", p -> productInfo(p.get("id")));
		on("Product", "GetYProducts", p -> page(list(products("Y", p.get("key"), null), y -> bean(BeanResp4YProduct.class,
				"id", y.get("id"), "name", y.get("name"), "logo", img(y.getString("logo")), "effect", y.get("effects"), "is_prom", y.get("is_prom"))), p));
		on("Product", "GetProjects", p -> page(list(projects(p, pr -> true), this::projectItem), p));
		on("Product", "GetProject", p -> projectInfo(p.get("id")));
		on("Product", "GetProjectList", p -> page(list(projects(p, pr -> true), this::faceBody), p));
		on("Product", "GetProjectList3", p -> page(list(projects(p, pr -> blank(p.get("key")) || pr.getString("name").contains(p.get("key"))), this::faceBody), p));
		on("Product", "GetProjectsByBS", p -> page(list(projects(p, pr -> store(p.get("bid")).getJSONArray("projects").contains(pr.getString("id"))), this::projectItem), p));

		on("Transaction", "CreateOrder", p -> createOrder(data(p)));
		on("Transaction", "CancelOrder", p -> cancelOrder(data(p)));
		on("Transaction", "GetPayCode", p -> payCode(order(p.get("oid"), p.get("uid"))));
		on("Transaction", "ApplyRefund", p -> refund(data(p)));
		on("Transaction", "CreateRedPackageShare", p -> createShare(data(p)));
		on("Transaction", "GetRedPackages", this::redPackages);
		on("Transaction", "ExchangeRedPkg", p -> exchange(user(data(p).getString("uid")), ticket(data(p).getString("ticketNo"))));
		on("Transaction", "GetExchangeTickets", p -> page(list(mine(tickets, user(p.get("uid")).getString("uid")), this::ticketBean), p));
		on("Transaction", "GetTicketCount", this::ticketCount);
		on("Transaction", "SubmitAnswers", p -> submitAnswer(data(p)));

		on("User", "GetSMSToken", p -> token(p.get("phone"), p.get("t")));
		on("User", "GetEmailToken", p -> token(p.get("email"), p.get("t")));
		on("User", "Register", p -> register(data(p), "phone"));
		on("User", "RegisterEmail", p -> register(data(p), "email"));
		on("User", "ModifyUserLogo", p -> modifyUserLogo(data(p)));
		on("User", "Login", p -> login(data(p)));
		on("User", "GetUser", p -> userInfo(user(p.get("uid"))));
		on("User", "ModifyPassword", p -> modifyPassword(data(p)));
		on("User", "GetReceiveAddress", p -> list(mine(addresses, user(p.get("uid")).getString("uid")), this::addressBean));
		on("User", "AddReceiveAddress", p -> saveAddress(data(p), new JSONObject()));
		on("User", "ModifyReceiveAddress", p -> saveAddress(data(p), address(data(p))));
		on("User", "DeleteReceiveAddress", p -> deleteAddress(data(p)));
		on("User", "Feedback", p -> feedback(data(p)));
		on("User", "GetSendedAppoints", p -> page(list(filter(mine(appoints, p.get("uid")), a -> statusIn(a, p.get("status"))), this::myAppointBean), p));
		on("User", "GetRecivedAppoints", this::receivedAppoints);
		on("User", "ConfirmAppoint", p -> confirmAppoints(data(p)));
		on("User", "GetMyProjects", this::myProjectList);
		on("User", "GetMyProject", p -> myProjectInfo(myProject(p.get("pid"), p.get("uid"))));
		on("User", "GetMyOrders", p -> page(list(mine(orders, user(p.get("uid")).getString("uid")), this::orderBean), p));
		on("User", "GetMyOrder", p -> orderDetail(byId(orders, p.get("id"), "订单")));
		on("User", "GetProvinces", p -> list(seed.getJSONArray("provinces"), pr -> bean(BeanResp4Province.class, "id", pr.get("id"), "name", pr.get("name"))));
		on("User", "GetCities", p -> list(byId(seed.getJSONArray("provinces"), p.get("id"), "省份").getJSONArray("cities"),
				c -> bean(BeanResp4City.class, "id", c.get("id"), "name", c.get("name"))));
		on("User", "GetDistricts", p -> list(city(p.get("id")).getJSONArray("districts"), d -> bean(BeanResp4Area.class, "id", d.get("id"), "name", d.get("name"))));
		on("User", "GetProjectBeautySalons", this::projectStores);
		on("User", "ClearValidateCode", p -> clearValidateCode(data(p)));
	}

	private void on(String service, String method, Op op) {
		ops.put("MRJ_Mobile_" + service + "." + method, op);
	}

	/** Runs one operation; the answer is the JSON string that the screen parses. */
	synchronized String call(String service, String method, Map<String, String> params) {
		try {
			Op op = ops.get(service + "." + method);
			if (op == null) {
				throw new Fail(NOT_FOUND, "服务不支持此操作: " + service + "." + method);
			}
			return JSON.toJSONString(op.run(params));
		} catch (Fail f) {
			BeanResp4Error e = new BeanResp4Error();
			e.setErrcode(f.code);
			e.setErrmsg(f.getMessage());
			return JSON.toJSONString(e);
		} catch (RuntimeException e) {
			e.printStackTrace();
			BeanResp4Error err = new BeanResp4Error();
			err.setErrcode(BAD_REQUEST);
			err.setErrmsg("请求数据有误: " + e);
			return JSON.toJSONString(err);
		}
	}

	// ---------------------------------------------------------------- helpers

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	/** Empty, "0" and "-1" stand for "any" in the list filters. */
	private static boolean any(String s) {
		return blank(s) || "0".equals(s) || "-1".equals(s);
	}

	private static JSONObject data(Map<String, String> p) {
		if (blank(p.get("data"))) {
			throw new Fail(BAD_REQUEST, "缺少请求数据data");
		}
		return JSON.parseObject(p.get("data"));
	}

	private static String need(JSONObject o, String key, String label) {
		String v = o.getString(key);
		if (blank(v)) {
			throw new Fail(BAD_REQUEST, label + "不能为空");
		}
		return v.trim();
	}

	private static <T> T bean(Class<T> c, Object... kv) {
		JSONObject o = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1]);
		}
		return o.toJavaObject(c);
	}

	private static <T> List<T> list(List<?> src, java.util.function.Function<JSONObject, T> f) {
		List<T> out = new ArrayList<>();
		for (Object o : src) {
			out.add(f.apply((JSONObject) o));
		}
		return out;
	}

	private static List<JSONObject> filter(List<?> src, Predicate<JSONObject> keep) {
		return src.stream().map(o -> (JSONObject) o).filter(keep).collect(Collectors.toList());
	}

	/** Page i (from 1) of s rows; an empty list past the end. */
	private static <T> List<T> page(List<T> l, Map<String, String> p) {
		int i = Math.max(1, num(p.get("i"), 1)), s = Math.max(1, num(p.get("s"), 10));
		int from = Math.min(l.size(), (i - 1) * s);
		return new ArrayList<>(l.subList(from, Math.min(l.size(), from + s)));
	}

	private static int num(String s, int dflt) {
		try {
			return blank(s) ? dflt : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	private static JSONObject byId(List<?> l, String id, String what) {
		for (Object o : l) {
			if (((JSONObject) o).getString("id").equals(id)) {
				return (JSONObject) o;
			}
		}
		throw new Fail(NOT_FOUND, what + "不存在: " + id);
	}

	/** The records of one user, newest first. */
	private static List<JSONObject> mine(List<JSONObject> l, String uid) {
		List<JSONObject> out = filter(l, o -> o.getString("uid").equals(uid));
		java.util.Collections.reverse(out);
		return out;
	}

	private String newId() {
		return String.valueOf(++seq);
	}

	private String img(String name) {
		return blank(name) ? "" : baseUrl + "/files/" + name;
	}

	private static String now() {
		return new SimpleDateFormat(TIME).format(new Date());
	}

	private static String day(int plusDays) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + plusDays * 86400000L));
	}

	private static BigDecimal money(String s) {
		return blank(s) ? BigDecimal.ZERO : new BigDecimal(s.trim());
	}

	private static String fmt(BigDecimal m) {
		return m.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
	}

	private String digits(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}

	// ---------------------------------------------------------------- users

	private JSONObject user(String uid) {
		for (JSONObject u : users) {
			if (u.getString("uid").equals(uid)) {
				return u;
			}
		}
		throw new Fail(NOT_FOUND, "用户不存在，请重新登录");
	}

	private JSONObject account(String phoneOrEmail) {
		for (JSONObject u : users) {
			if (phoneOrEmail != null && (phoneOrEmail.equals(u.getString("phone")) || phoneOrEmail.equals(u.getString("email")))) {
				return u;
			}
		}
		return null;
	}

	/** t "0": code for registering; any other t: for resetting the password of an existing account. */
	private Object token(String to, String t) {
		if (blank(to)) {
			throw new Fail(BAD_REQUEST, "手机号或邮箱不能为空");
		}
		boolean registered = account(to.trim()) != null;
		if ("0".equals(t) && registered) {
			throw new Fail(WRONG_STATE, "该账号已注册，请直接登录");
		}
		if (!"0".equals(t) && !registered) {
			throw new Fail(NOT_FOUND, "该账号尚未注册");
		}
		String code = digits(6);
		codes.put(to.trim(), code);
		return bean(BeanResp4SMS.class, "code", code);
	}

	private void useCode(String to, String code) {
		if (blank(code) || !code.equals(codes.get(to))) {
			throw new Fail(DENIED, "验证码错误");
		}
		codes.remove(to);
	}

	private static String password(JSONObject d, String key) {
		String pwd = need(d, key, "密码");
		if (pwd.length() < 6) {
			throw new Fail(BAD_REQUEST, "密码长度不能小于6位");
		}
		return pwd;
	}

	private Object register(JSONObject d, String key) {
		String to = need(d, key, "phone".equals(key) ? "手机号" : "邮箱");
		String pwd = password(d, "pwd");
		useCode(to, d.getString("code"));
		if (account(to) != null) {
			throw new Fail(WRONG_STATE, "该账号已注册，请直接登录");
		}
		JSONObject u = new JSONObject();
		u.put("uid", newId());
		u.put(key, to);
		u.put("pwd", pwd);
		u.put("uname", to);
		u.put("type", blank(d.getString("type")) ? "0" : d.getString("type"));
		u.put("logo", "");
		users.add(u);
		JSONObject pkg = grant(u.getString("uid"), seed.getJSONObject("register_redpkg"));
		return bean(BeanResp4Login.class, "uid", u.get("uid"), "uname", u.get("uname"), "type", u.get("type"),
				"redpkg_id", pkg.getIntValue("id"), "redpkg_amount", pkg.get("amount"));
	}

	private Object login(JSONObject d) {
		JSONObject u = account(need(d, "uname", "用户名"));
		if (u == null || !u.getString("pwd").equals(d.getString("pwd"))) {
			throw new Fail(DENIED, "用户名或密码错误");
		}
		return bean(BeanResp4Login.class, "uid", u.get("uid"), "uname", u.get("uname"), "type", u.get("type"), "redpkg_id", 0);
	}

	/** t "0": old password of uid; "1": phone and code; "2": email and code. */
	private Object modifyPassword(JSONObject d) {
		JSONObject u;
		String t = d.getString("t");
		if ("1".equals(t) || "2".equals(t)) {
			String to = need(d, "1".equals(t) ? "phone" : "email", "账号");
			u = account(to);
			if (u == null) {
				throw new Fail(NOT_FOUND, "该账号尚未注册");
			}
			password(d, "new_pwd");
			useCode(to, d.getString("code"));
		} else {
			u = user(d.getString("uid"));
			if (!u.getString("pwd").equals(d.getString("old_pwd"))) {
				throw new Fail(DENIED, "原密码错误");
			}
		}
		u.put("pwd", password(d, "new_pwd"));
		return bean(BeanResp4Login.class, "uid", u.get("uid"), "uname", u.get("uname"), "type", u.get("type"));
	}

	private Object userInfo(JSONObject u) {
		String uid = u.getString("uid");
		long noPay = filter(orders, o -> o.getString("uid").equals(uid) && "10".equals(o.getString("status"))).size();
		long unused = 0;
		for (JSONObject m : mine(myProjects, uid)) {
			unused += filter(m.getJSONArray("vcodes"), v -> "0".equals(v.getString("status"))).size();
		}
		return bean(BeanResp4User.class, "uname", u.get("uname"), "logo", u.get("logo"), "blcAmount", "0.00", "fznAmount", "0.00",
				"noPayCount", String.valueOf(noPay), "noExpCount", String.valueOf(unused));
	}

	private Object modifyUserLogo(JSONObject d) {
		JSONObject u = user(d.getString("uid"));
		String fileId = need(d, "fileid", "文件");
		if (!files.containsKey(fileId)) {
			throw new Fail(NOT_FOUND, "文件不存在: " + fileId);
		}
		u.put("logo", baseUrl + "/files/" + fileId);
		return userInfo(u);
	}

	private Object feedback(JSONObject d) {
		user(d.getString("uid"));
		JSONObject f = new JSONObject();
		f.put("id", newId());
		f.put("uid", d.getString("uid"));
		f.put("content", need(d, "content", "反馈内容"));
		f.put("date", now());
		feedbacks.add(f);
		return f;
	}

	// ---------------------------------------------------------------- areas and addresses

	private JSONObject city(String id) {
		for (Object p : seed.getJSONArray("provinces")) {
			for (Object c : ((JSONObject) p).getJSONArray("cities")) {
				if (((JSONObject) c).getString("id").equals(id)) {
					return (JSONObject) c;
				}
			}
		}
		throw new Fail(NOT_FOUND, "城市不存在: " + id);
	}

	/** Province, city and district names of a district id, or null if there is no such district. */
	private String[] district(String id) {
		for (Object p : seed.getJSONArray("provinces")) {
			for (Object c : ((JSONObject) p).getJSONArray("cities")) {
				for (Object d : ((JSONObject) c).getJSONArray("districts")) {
					if (((JSONObject) d).getString("id").equals(id)) {
						return new String[] { ((JSONObject) p).getString("name"), ((JSONObject) c).getString("name"), ((JSONObject) d).getString("name") };
					}
				}
			}
		}
		return null;
	}

	private String districtPath(String id) {
		String[] n = district(id);
		return n == null ? "" : n[0] + (n[1].equals(n[0]) ? "" : n[1]) + n[2];
	}

	private Object businessAreas(Map<String, String> p) {
		List<Object> out = new ArrayList<>();
		for (Object pr : seed.getJSONArray("provinces")) {
			for (JSONObject c : filter(((JSONObject) pr).getJSONArray("cities"), c -> any(p.get("cid")) || c.getString("id").equals(p.get("cid")))) {
				for (Object d : c.getJSONArray("districts")) {
					out.add(bean(BeanResp4StoreCityArea.class, "distr_id", ((JSONObject) d).get("id"), "distr_name", ((JSONObject) d).get("name")));
				}
			}
		}
		return out;
	}

	private BeanResp4ReceiveAddress addressBean(JSONObject a) {
		return bean(BeanResp4ReceiveAddress.class, "id", a.get("id"), "uname", a.get("uname"), "phone", a.get("phone"),
				"distr_addr", districtPath(a.getString("distr_id")), "addr", a.get("addr"), "postcode", a.get("postcode"), "is_def", a.get("is_def"));
	}

	private JSONObject address(JSONObject d) {
		JSONObject a = byId(addresses, d.getString("id"), "收货地址");
		if (!a.getString("uid").equals(d.getString("uid"))) {
			throw new Fail(DENIED, "不能修改他人的收货地址");
		}
		return a;
	}

	/** Adds (a new object) or updates a receive address; the one marked default (or a user's first) becomes the only default. */
	private Object saveAddress(JSONObject d, JSONObject a) {
		String uid = user(d.getString("uid")).getString("uid");
		String distr = need(d, "distr_id", "所在地区");
		if (district(distr) == null) {
			throw new Fail(NOT_FOUND, "地区不存在: " + distr);
		}
		a.put("uname", need(d, "uname", "收货人"));
		a.put("phone", need(d, "phone", "联系电话"));
		a.put("addr", need(d, "addr", "详细地址"));
		a.put("distr_id", distr);
		a.put("postcode", d.getString("postcode") == null ? "" : d.getString("postcode"));
		boolean def = Boolean.parseBoolean(d.getString("is_def")) || mine(addresses, uid).isEmpty();
		if (def) {
			mine(addresses, uid).forEach(o -> o.put("is_def", "false"));
		}
		a.put("is_def", String.valueOf(def || Boolean.parseBoolean(a.getString("is_def"))));
		if (a.get("id") == null) {
			a.put("id", newId());
			a.put("uid", uid);
			addresses.add(a);
		}
		return addressBean(a);
	}

	private Object deleteAddress(JSONObject d) {
		JSONObject a = address(d);
		addresses.remove(a);
		List<JSONObject> rest = mine(addresses, a.getString("uid"));
		if ("true".equals(a.getString("is_def")) && !rest.isEmpty()) {
			rest.get(rest.size() - 1).put("is_def", "true");
		}
		return addressBean(a);
	}

	// ---------------------------------------------------------------- stores

	private JSONObject store(String id) {
		return byId(seed.getJSONArray("stores"), id, "美容院");
	}

	private List<JSONObject> staffStores(JSONObject u) {
		return filter(seed.getJSONArray("stores"), s -> !"0".equals(u.getString("type")) && u.getString("phone") != null
				&& s.getJSONArray("staff").contains(u.getString("phone")));
	}

	/** Distance in km from "lng,lat" to a store, or -1 without a position. */
	private static double km(String position, JSONObject s) {
		if (blank(position) || !position.contains(",")) {
			return -1;
		}
		String[] p = position.split(",");
		double lat1 = Math.toRadians(Double.parseDouble(p[1])), lat2 = Math.toRadians(s.getDoubleValue("lat"));
		double dLng = Math.toRadians(s.getDoubleValue("lng") - Double.parseDouble(p[0]));
		double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}

	/** order: 1 effect, 2 environment, 3 service (best first); otherwise nearest first when a position is given. */
	private Object shops(Map<String, String> p) {
		String pos = p.get("position"), order = p.get("order");
		List<JSONObject> l = filter(seed.getJSONArray("stores"), s -> (any(p.get("cid")) || s.getString("city_id").equals(p.get("cid")))
				&& (blank(p.get("did")) || s.getString("distr_id").equals(p.get("did")))
				&& (blank(p.get("aid")) || s.getString("distr_id").equals(p.get("aid")))
				&& (blank(p.get("distance")) || km(pos, s) < 0 || km(pos, s) <= Double.parseDouble(p.get("distance"))));
		String key = "1".equals(order) ? "rsu" : "2".equals(order) ? "env" : "3".equals(order) ? "srv" : null;
		if (key != null) {
			l.sort(Comparator.comparingDouble((JSONObject s) -> s.getDoubleValue(key)).reversed());
		} else if (!blank(pos)) {
			l.sort(Comparator.comparingDouble(s -> km(pos, s)));
		}
		return page(list(l, s -> bean(BeanResp4StoreShop.class, "id", s.get("id"), "name", s.get("name"), "logo", img(s.getString("logo")),
				"spc", s.get("spc"), "dist", km(pos, s) < 0 ? "" : String.valueOf(Math.round(km(pos, s) * 1000)), "star", s.get("star"))), p);
	}

	private Object shop(String id) {
		JSONObject s = store(id);
		String[] d = district(s.getString("distr_id"));
		return bean(BeanResp4StoreShopInfo.class, "id", s.get("id"), "name", s.get("name"), "star", s.get("star"), "rsu", s.get("rsu"),
				"env", s.get("env"), "srv", s.get("srv"), "pics", imgs(s),
				"addr", s.get("addr"), "phone", s.get("phone"), "time", s.get("time"), "distr", d == null ? "" : d[2],
				"comm_count", String.valueOf(s.getJSONArray("comments").size()), "spt_pjt_count", String.valueOf(s.getJSONArray("projects").size()),
				"tlat", s.get("lat"), "tlng", s.get("lng"));
	}

	private List<String> imgs(JSONObject o) {
		return o.getJSONArray("pics").stream().map(n -> img((String) n)).collect(Collectors.toList());
	}

	/** The stores offering a project (id, or the project of the user's project pid when id is empty), in area aid if given; keys of both store list beans. */
	private Object projectStores(Map<String, String> p) {
		String pid = blank(p.get("id")) ? byId(myProjects, p.get("pid"), "我的项目").getString("pid") : p.get("id");
		project(pid);
		return page(list(filter(seed.getJSONArray("stores"), s -> s.getJSONArray("projects").contains(pid)
				&& (any(p.get("aid")) || s.getString("distr_id").equals(p.get("aid")))), s -> {
					JSONObject o = (JSONObject) JSON.toJSON(bean(BeanResp4ProjectStore.class, "id", s.get("id"), "name", s.get("name"),
							"logo", img(s.getString("logo")), "spc", s.get("spc"), "dist", "", "star", s.get("star")));
					o.putAll((JSONObject) JSON.toJSON(bean(BeanResp4PickStore.class, "id", s.get("id"), "name", s.get("name"),
							"address", s.get("addr"), "logo", img(s.getString("logo")))));
					return o;
				}), p);
	}

	// ---------------------------------------------------------------- projects and products

	private JSONObject project(String id) {
		return byId(seed.getJSONArray("projects"), id, "项目");
	}

	private JSONObject limitBuy(String pid) {
		for (Object o : seed.getJSONArray("limit_buys")) {
			if (((JSONObject) o).getString("pid").equals(pid)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** Units left at the limit-buy price: the offer's count less what open or paid orders took at that price. */
	private int limitLeft(String pid) {
		JSONObject lb = limitBuy(pid);
		if (lb == null || System.currentTimeMillis() > limitEnd(lb)) {
			return 0;
		}
		int taken = 0;
		for (JSONObject o : filter(orders, o -> "10".equals(o.getString("status")) || "20".equals(o.getString("status")))) {
			for (JSONObject it : filter(o.getJSONArray("items"), it -> it.getBooleanValue("limit") && it.getString("id").equals(pid))) {
				taken += it.getIntValue("count");
			}
		}
		return Math.max(0, lb.getIntValue("count") - taken);
	}

	private long limitEnd(JSONObject lb) {
		return startTime + lb.getIntValue("days") * 86400000L;
	}

	/** The price a project sells at now: the limit-buy price while units are left. */
	private String price(JSONObject pr) {
		return limitLeft(pr.getString("id")) > 0 ? limitBuy(pr.getString("id")).getString("price") : pr.getString("cur_price");
	}

	private String firstStoreName(String pid) {
		List<JSONObject> l = filter(seed.getJSONArray("stores"), s -> s.getJSONArray("projects").contains(pid));
		return l.isEmpty() ? "" : l.get(0).getString("name");
	}

	/** Projects of category (if given), not only pid (if given), in the order asked: 1 cheapest, 2 dearest first. */
	private List<JSONObject> projects(Map<String, String> p, Predicate<JSONObject> keep) {
		List<JSONObject> l = filter(seed.getJSONArray("projects"), pr -> keep.test(pr)
				&& (any(p.get("category")) || pr.getString("category").equals(p.get("category")))
				&& (any(p.get("pid")) || pr.getString("id").equals(p.get("pid"))));
		if ("1".equals(p.get("order"))) {
			l.sort(Comparator.comparing(pr -> money(price(pr))));
		} else if ("2".equals(p.get("order"))) {
			l.sort(Comparator.comparing((JSONObject pr) -> money(price(pr))).reversed());
		}
		return l;
	}

	private BeanResp4Project projectItem(JSONObject pr) {
		return bean(BeanResp4Project.class, "id", pr.get("id"), "name", pr.get("name"), "logo", img(pr.getString("logo")),
				"cur_price", price(pr), "effect", pr.get("effects"), "is_sptredpkg", pr.get("is_sptredpkg"));
	}

	private BeanResp4BeautyFaceBody faceBody(JSONObject pr) {
		return bean(BeanResp4BeautyFaceBody.class, "id", pr.get("id"), "name", pr.get("name"), "logo", img(pr.getString("logo")),
				"cur_price", price(pr), "effect", pr.get("effects"), "is_prom", pr.get("is_prom"), "is_sptredpkg", pr.get("is_sptredpkg"));
	}

	private Object projectInfo(String id) {
		JSONObject pr = project(id);
		return bean(BeanResp4ProjectInfo.class, "is_sptredpkg", pr.get("is_sptredpkg"), "id", pr.get("id"), "pics", imgs(pr),
				"name", pr.get("name"), "old_price", pr.get("old_price"), "cur_price", price(pr), "effects", pr.get("effects"),
				"intro", pr.get("intro"), "func", pr.get("func"), "is_prom", pr.get("is_prom"), "is_need_inviteCode", pr.get("is_need_inviteCode"),
				"limitBuyCount", String.valueOf(limitLeft(id)),
				"spt_bs_count", String.valueOf(filter(seed.getJSONArray("stores"), s -> s.getJSONArray("projects").contains(id)).size()),
				"nur_count", pr.get("nur_count"));
	}

	private List<JSONObject> products(String kind, String key, String pid) {
		return filter(seed.getJSONArray("products"), pr -> kind.equals(pr.getString("kind"))
				&& (blank(key) || pr.getString("name").contains(key.trim())) && (any(pid) || pid.equals(pr.getString("pid"))));
	}

	private BeanResp4KProduct kProduct(JSONObject k) {
		return bean(BeanResp4KProduct.class, "id", k.get("id"), "name", k.get("name"), "logo", img(k.getString("logo")),
				"cur_price", k.get("cur_price"), "effect", k.get("effects"), "is_prom", k.get("is_prom"));
	}

	private Object productInfo(String id) {
		JSONObject k = byId(seed.getJSONArray("products"), id, "产品");
		return bean(BeanResp4KProductInfo.class, "id", k.get("id"), "name", k.get("name"), "old_price", k.get("old_price"),
				"cur_price", k.get("cur_price"), "effects", k.get("effects"), "s_desc", k.get("s_desc"), "f_desc", k.get("f_desc"),
				"func", k.get("func"), "use", k.get("use"), "is_prom", k.get("is_prom"), "pics", imgs(k));
	}

	// ---------------------------------------------------------------- home

	private Object specialityProjects(Map<String, String> p) {
		return page(list(filter(seed.getJSONArray("projects"), pr -> any(p.get("spc")) || pr.getJSONArray("spc").contains(p.get("spc"))),
				pr -> bean(BeanResp4HomeSpecialityProject.class, "pid", pr.get("id"), "pname", pr.get("name"), "pic", img(pr.getString("logo")),
						"cur_price", price(pr), "fun", pr.get("func"), "is_sptredpkg", pr.get("is_sptredpkg"))), p);
	}

	private Object advertisements() {
		List<Object> out = new ArrayList<>();
		JSONArray ads = seed.getJSONArray("advertisements");
		for (int i = 0; i < ads.size(); i++) {
			JSONObject a = ads.getJSONObject(i);
			out.add(bean(BeanResp4HomeAdvertisement.class, "advid", i, "title", a.get("title"), "content", a.get("content"),
					"pic_url", img(a.getString("pic_url")), "share_pic_url", img(a.getString("share_pic_url")), "link_url", blank(a.getString("link_url")) ? "" : baseUrl + "/" + a.getString("link_url")));
		}
		return out;
	}

	/** The page at an advertisement's link (path without the leading /): its title and content; null if no advertisement links there. */
	byte[] adPage(String path) {
		for (JSONObject a : filter(seed.getJSONArray("advertisements"), a -> !blank(path) && path.equals(a.getString("link_url")))) {
			return ("<html><head><meta charset=\"utf-8\"><title>" + a.getString("title") + "</title></head><body><h1>" + a.getString("title")
					+ "</h1><p>" + a.getString("content") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
		}
		return null;
	}

	/** The running limit buys; date is when the first of them ends. */
	private Object limitBuys(Map<String, String> p) {
		List<JSONObject> running = filter(seed.getJSONArray("limit_buys"), lb -> System.currentTimeMillis() <= limitEnd(lb));
		long end = running.stream().mapToLong(this::limitEnd).min().orElse(System.currentTimeMillis());
		return bean(BeanResp4HomeLimitBuys.class, "date", new SimpleDateFormat(TIME).format(new Date(end)), "list", page(list(running, lb -> {
			JSONObject pr = project(lb.getString("pid"));
			return bean(BeanResp4HomeLimitBuy.class, "id", pr.get("id"), "name", pr.get("name"), "sname", firstStoreName(pr.getString("id")),
					"logo", img(pr.getString("logo")), "cur_price", lb.get("price"), "ori_price", pr.get("cur_price"),
					"exp_count", String.valueOf(limitLeft(pr.getString("id"))), "is_sptredpkg", pr.get("is_sptredpkg"));
		}), p));
	}

	/** Recommended projects, leaving out those the user (if given) already bought. */
	private Object recommends(Map<String, String> p) {
		List<String> bought = filter(myProjects, m -> m.getString("uid").equals(p.get("uid"))).stream().map(m -> m.getString("pid")).collect(Collectors.toList());
		return page(list(filter(seed.getJSONArray("projects"), pr -> pr.getBooleanValue("recommend") && !bought.contains(pr.getString("id"))),
				pr -> bean(BeanResp4HomeRecommend.class, "id", pr.get("id"), "name", pr.get("name"), "sname", firstStoreName(pr.getString("id")),
						"logo", img(pr.getString("logo")), "cprice", price(pr), "oprice", pr.get("old_price"), "is_sptredpkg", pr.get("is_sptredpkg"))), p);
	}

	private Object newses(Map<String, String> p) {
		return page(list(filter(seed.getJSONArray("news"), n -> any(p.get("category")) || n.getString("cgy").equals(p.get("category"))),
				n -> bean(BeanResp4BeautyNews.class, "id", n.get("id"), "cgy", n.get("cgy"), "title", n.get("title"), "scont", n.get("scont"),
						"vcount", n.get("vcount"), "cdata", n.get("cdate"), "pic", img(n.getString("pic")))), p);
	}

	/** A read counts as a view. */
	private Object news(String id) {
		JSONObject n = byId(seed.getJSONArray("news"), id, "资讯");
		n.put("vcount", n.getIntValue("vcount") + 1);
		return bean(BeanResp4BeautyNewsInfo.class, "id", n.get("id"), "cgy", n.get("cgy"), "title", n.get("title"), "scont", n.get("scont"),
				"fcont", n.get("fcont"), "vcount", n.get("vcount"), "cdate", n.get("cdate"));
	}

	private Object createSkinTest(JSONObject d) {
		String uid = user(d.getString("uid")).getString("uid");
		JSONArray parts = seed.getJSONArray("body_parts");
		int part = num(d.getString("bodyParts"), -1);
		if (part < 0 || part >= parts.size()) {
			throw new Fail(BAD_REQUEST, "检测部位不存在: " + d.getString("bodyParts"));
		}
		JSONObject t = new JSONObject();
		t.put("ID", newId());
		t.put("uid", uid);
		t.put("BodyPart", parts.getString(part));
		t.put("BodyPartID", String.valueOf(part));
		t.put("ResultValue", fmt(money(need(d, "resultValue", "检测结果"))));
		t.put("CreateTime", now());
		skinTests.add(t);
		return t.toJavaObject(BeanResp4SkinRecord.class);
	}

	// ---------------------------------------------------------------- my projects and appointments

	private JSONObject myProject(String myPid, String uid) {
		JSONObject m = byId(myProjects, myPid, "我的项目");
		if (!m.getString("uid").equals(uid)) {
			throw new Fail(DENIED, "不是您的项目");
		}
		return m;
	}

	private List<JSONObject> appointsOf(JSONObject m) {
		return filter(appoints, a -> a.getString("mypid").equals(m.getString("id")));
	}

	private static boolean active(JSONObject a) {
		return "1".equals(a.getString("status")) || "2".equals(a.getString("status"));
	}

	/** Sessions neither used nor held by a pending or accepted appointment that no verified code has consumed. */
	private int unappointed(JSONObject m) {
		int used = filter(m.getJSONArray("vcodes"), v -> "1".equals(v.getString("status"))).size();
		int held = filter(appointsOf(m), a -> active(a) && !a.getBooleanValue("used")).size();
		return m.getJSONArray("vcodes").size() - used - held;
	}

	private Object myProjectList(Map<String, String> p) {
		String uid = user(p.get("uid")).getString("uid");
		return page(list(filter(mine(myProjects, uid), m -> any(p.get("c")) || project(m.getString("pid")).getString("category").equals(p.get("c"))), m -> {
			JSONObject pr = project(m.getString("pid"));
			return bean(BeanResp4MyProject.class, "myPid", m.get("id"), "pid", pr.get("id"), "pname", pr.get("name"), "plogo", img(pr.getString("logo")),
					"sname", lastStoreName(m), "price", m.get("price"), "canAppoint", String.valueOf(unappointed(m) > 0));
		}), p);
	}

	private String lastStoreName(JSONObject m) {
		List<JSONObject> l = appointsOf(m);
		return l.isEmpty() ? "" : store(l.get(l.size() - 1).getString("sid")).getString("name");
	}

	private Object myProjectInfo(JSONObject m) {
		JSONObject pr = project(m.getString("pid"));
		List<JSONObject> as = appointsOf(m);
		String sid = as.isEmpty() ? "" : as.get(as.size() - 1).getString("sid");
		return bean(BeanResp4MyProjectInfo.class, "pid", pr.get("id"), "myPid", m.get("id"), "pname", pr.get("name"), "plogo", img(pr.getString("logo")),
				"date", m.get("date"), "sid", sid, "sname", lastStoreName(m), "count", String.valueOf(m.getJSONArray("vcodes").size()),
				"price", m.get("price"), "effects", pr.get("effects"), "intro", pr.get("intro"), "func", pr.get("func"),
				"UnAppointCount", String.valueOf(unappointed(m)), "AppointedCount", String.valueOf(filter(as, Backend::active).size()),
				"BeenUsedCount", String.valueOf(filter(m.getJSONArray("vcodes"), v -> "1".equals(v.getString("status"))).size()),
				"CanceledCount", String.valueOf(filter(as, a -> !active(a)).size()), "canAppoint", String.valueOf(unappointed(m) > 0),
				"vcodes", list(m.getJSONArray("vcodes"), v -> v.toJavaObject(BeanResp4MyProjectInfoVcode.class)));
	}

	private Date appointDate(JSONObject d) {
		try {
			Date date = new SimpleDateFormat(TIME).parse(need(d, "date", "预约时间"));
			if (date.before(new Date(System.currentTimeMillis() - 60000))) {
				throw new Fail(BAD_REQUEST, "预约时间不能早于当前时间");
			}
			return date;
		} catch (java.text.ParseException e) {
			throw new Fail(BAD_REQUEST, "预约时间格式应为" + TIME);
		}
	}

	private JSONObject offering(String sid, JSONObject m) {
		JSONObject s = store(sid);
		if (!s.getJSONArray("projects").contains(m.getString("pid"))) {
			throw new Fail(WRONG_STATE, s.getString("name") + "不提供该项目");
		}
		return s;
	}

	/** id is the user's project (myPid); one session of it is held until the appointment is refused, cancelled or used. */
	private Object createAppoint(JSONObject d) {
		JSONObject m = myProject(need(d, "id", "项目"), d.getString("uid"));
		offering(need(d, "sid", "美容院"), m);
		Date date = appointDate(d);
		if (unappointed(m) <= 0) {
			throw new Fail(WRONG_STATE, "该项目已没有可预约的次数");
		}
		JSONObject a = new JSONObject();
		a.put("id", newId());
		a.put("uid", m.getString("uid"));
		a.put("mypid", m.getString("id"));
		a.put("sid", d.getString("sid"));
		a.put("date", new SimpleDateFormat(TIME).format(date));
		a.put("type", d.getString("type"));
		a.put("status", "1");
		a.put("note", "");
		appoints.add(a);
		return myAppointBean(a);
	}

	private BeanResp4MyAppoint myAppointBean(JSONObject a) {
		JSONObject s = store(a.getString("sid"));
		return bean(BeanResp4MyAppoint.class, "id", a.get("id"), "mypid", a.get("mypid"), "sid", s.get("id"), "sname", s.get("name"),
				"sphone", s.get("phone"), "addr", s.get("addr"), "cname", project(byId(myProjects, a.getString("mypid"), "我的项目").getString("pid")).get("name"),
				"date", a.get("date"), "status", a.get("status"));
	}

	/** status "1": waiting for the store; "-1": all others; empty: all; else that status. */
	private static boolean statusIn(JSONObject a, String status) {
		return blank(status) || ("-1".equals(status) ? !"1".equals(a.getString("status")) : status.equals(a.getString("status")));
	}

	private Object receivedAppoints(Map<String, String> p) {
		List<Object> sids = staffStores(user(p.get("uid"))).stream().map(s -> s.get("id")).collect(Collectors.toList());
		List<JSONObject> l = filter(appoints, a -> sids.contains(a.getString("sid")) && statusIn(a, p.get("status")));
		java.util.Collections.reverse(l);
		return page(list(l, a -> {
			JSONObject u = user(a.getString("uid"));
			return bean(BeanResp4RecivedAppoint.class, "id", a.get("id"), "uname", u.get("uname"), "uphone", u.get("phone") == null ? u.get("email") : u.get("phone"),
					"cname", myAppointBean(a).getCname(), "sname", store(a.getString("sid")).get("name"), "date", a.get("date"), "status", a.get("status"));
		}), p);
	}

	/** The customer cancels (99) a pending or accepted appointment; the store's staff accept (2) or refuse (3, note) a pending one. */
	private Object confirmAppoints(JSONObject d) {
		JSONObject u = user(d.getString("uid"));
		List<Object> staffOf = staffStores(u).stream().map(s -> s.get("id")).collect(Collectors.toList());
		JSONArray items = d.getJSONArray("list");
		if (items == null || items.isEmpty()) {
			throw new Fail(BAD_REQUEST, "请选择预约");
		}
		List<Object> out = new ArrayList<>();
		for (Object o : items) {
			JSONObject it = (JSONObject) o;
			JSONObject a = byId(appoints, it.getString("id"), "预约");
			String to = it.getString("status");
			boolean owner = a.getString("uid").equals(u.getString("uid")) && "99".equals(to) && active(a) && !a.getBooleanValue("used");
			boolean staff = staffOf.contains(a.getString("sid")) && ("2".equals(to) || "3".equals(to)) && "1".equals(a.getString("status"));
			if (!owner && !staff) {
				throw new Fail(WRONG_STATE, "预约" + a.getString("id") + "不能改为此状态");
			}
			a.put("status", to);
			a.put("note", it.getString("note") == null ? "" : it.getString("note"));
			out.add(myAppointBean(a));
		}
		return out;
	}

	/** A store's staff take a customer's code: it must be unused and for a project of that store; it consumes that customer's oldest accepted appointment there. */
	private Object clearValidateCode(JSONObject d) {
		JSONObject u = user(d.getString("uid"));
		String bsid = need(d, "bsid", "美容院");
		if (staffStores(u).stream().noneMatch(s -> s.getString("id").equals(bsid))) {
			throw new Fail(DENIED, "您不是该美容院的店员");
		}
		String code = need(d, "vcode", "券号");
		for (JSONObject m : myProjects) {
			for (JSONObject v : filter(m.getJSONArray("vcodes"), v -> v.getString("code").equals(code))) {
				offering(bsid, m);
				if (!"0".equals(v.getString("status"))) {
					throw new Fail(WRONG_STATE, "该券已使用");
				}
				v.put("status", "1");
				filter(appointsOf(m), a -> "2".equals(a.getString("status")) && a.getString("sid").equals(bsid) && !a.getBooleanValue("used"))
						.stream().findFirst().ifPresent(a -> a.put("used", true));
				return v.toJavaObject(BeanResp4MyProjectInfoVcode.class);
			}
		}
		throw new Fail(NOT_FOUND, "券号不存在: " + code);
	}

	// ---------------------------------------------------------------- orders

	private JSONObject order(String id, String uid) {
		JSONObject o = byId(orders, id, "订单");
		if (!o.getString("uid").equals(uid)) {
			throw new Fail(DENIED, "不是您的订单");
		}
		return o;
	}

	private boolean shareable(JSONObject o) {
		return o.getJSONArray("items").stream().anyMatch(it -> "project".equals(((JSONObject) it).getString("kind"))
				&& project(((JSONObject) it).getString("id")).getBooleanValue("is_sptredpkg"));
	}

	private boolean canShare(JSONObject o) {
		return "20".equals(o.getString("status")) && !o.getBooleanValue("shared") && shareable(o);
	}

	/** Items at today's prices (limit-buy price while units last), less the red packet chosen (redpkg_id, "-1" for none). */
	private Object createOrder(JSONObject d) {
		JSONObject u = user(d.getString("uid"));
		if (!"0".equals(u.getString("type"))) {
			throw new Fail(DENIED, "您不是顾客不能提交订单");
		}
		JSONArray items = new JSONArray();
		BigDecimal total = BigDecimal.ZERO;
		for (String kind : new String[] { "project", "product" }) {
			JSONArray in = d.getJSONArray(kind + "s");
			for (Object o : in == null ? new JSONArray() : in) {
				JSONObject line = (JSONObject) o;
				int count = num(line.getString("count"), 0);
				if (count < 1) {
					throw new Fail(BAD_REQUEST, "购买数量有误");
				}
				JSONObject w = "project".equals(kind) ? project(line.getString("id")) : byId(seed.getJSONArray("products"), line.getString("id"), "产品");
				if (Boolean.parseBoolean(w.getString("is_need_inviteCode")) && (blank(line.getString("inviteCode")) || line.getString("inviteCode").trim().length() != 6)) {
					throw new Fail(BAD_REQUEST, "请输入正确的邀请码: " + w.getString("name"));
				}
				boolean limit = "project".equals(kind) && limitLeft(w.getString("id")) >= count;
				JSONObject it = new JSONObject();
				it.put("id", w.get("id"));
				it.put("kind", kind);
				it.put("name", w.get("name"));
				it.put("logo", img(w.getString("logo")));
				it.put("count", count);
				it.put("limit", limit);
				it.put("price", limit ? limitBuy(w.getString("id")).getString("price") : w.getString("cur_price"));
				items.add(it);
				total = total.add(money(it.getString("price")).multiply(BigDecimal.valueOf(count)));
			}
		}
		if (items.isEmpty()) {
			throw new Fail(BAD_REQUEST, "订单中没有商品");
		}
		BigDecimal deduct = BigDecimal.ZERO;
		String pkgId = d.getString("redpkg_id");
		JSONObject pkg = null;
		if (!any(pkgId)) {
			pkg = byId(redpkgs, pkgId, "红包");
			List<String> ids = items.stream().map(it -> ((JSONObject) it).getString("id")).collect(Collectors.toList());
			if (!pkg.getString("uid").equals(u.getString("uid")) || !usable(pkg, total, ids)) {
				throw new Fail(WRONG_STATE, "该红包不能用于此订单");
			}
			deduct = money(pkg.getString("amount")).min(total);
			pkg.put("used_dt", now());
		}
		JSONObject o = new JSONObject();
		o.put("id", newId());
		o.put("uid", u.getString("uid"));
		o.put("date", now());
		o.put("status", "10");
		o.put("items", items);
		o.put("deduct", fmt(deduct));
		o.put("pay", fmt(total.subtract(deduct)));
		o.put("redpkg_id", pkg == null ? "" : pkgId);
		orders.add(o);
		return bean(BeanResp4CreateOrder.class, "id", o.get("id"), "can_share", String.valueOf(shareable(o)));
	}

	private Object orderStatus(JSONObject o) {
		JSONObject r = new JSONObject();
		r.put("id", o.get("id"));
		r.put("status", o.get("status"));
		return r;
	}

	private List<BeanResp4Order4Project> orderItems(JSONObject o) {
		return list(o.getJSONArray("items"), it -> bean(BeanResp4Order4Project.class, "id", it.get("id"), "name", it.get("name"),
				"logo", it.get("logo"), "count", it.getString("count"), "price", it.get("price")));
	}

	/** A paid order whose red packet ticket still has packets left can be shared again (can_share) with the ticket's share content (redpkg). */
	private BeanResp4Order orderBean(JSONObject o) {
		List<JSONObject> t = filter(tickets, k -> o.getString("id").equals(k.getString("order_id")));
		return bean(BeanResp4Order.class, "id", o.get("id"), "status", o.get("status"), "date", o.get("date"),
				"can_share", String.valueOf("20".equals(o.getString("status")) && !t.isEmpty() && t.get(0).getIntValue("scount") > 0), "projects", orderItems(o), "redpkg", t.isEmpty() ? null : shareInfo(t.get(0), BeanResp4Order4Redpkg.class));
	}

	private Object orderDetail(JSONObject o) {
		return bean(BeanResp4OrderDetail.class, "id", o.get("id"), "status", o.get("status"), "date", o.get("date"),
				"deduct_amount", o.get("deduct"), "pay_amount", o.get("pay"), "projects", orderItems(o));
	}

	/** The pay code for an unpaid order; an order with nothing to pay is paid by this. */
	private Object payCode(JSONObject o) {
		if (!"10".equals(o.getString("status"))) {
			throw new Fail(WRONG_STATE, "订单" + stateName(o) + "，不能支付");
		}
		o.put("paycode", "MRJ" + o.getString("id") + digits(6));
		if (money(o.getString("pay")).signum() == 0) {
			paid(o);
		}
		return bean(BeanResp4GainPayCode.class, "code", o.get("paycode"), "money", o.get("pay"));
	}

	/** Payment done: each project line becomes one of the user's projects, count times its sessions (nur_count) verification codes. */
	private void paid(JSONObject o) {
		o.put("status", "20");
		for (JSONObject it : filter(o.getJSONArray("items"), it -> "project".equals(it.getString("kind")))) {
			JSONObject m = new JSONObject();
			m.put("id", newId());
			m.put("uid", o.getString("uid"));
			m.put("pid", it.getString("id"));
			m.put("order_id", o.getString("id"));
			m.put("date", now());
			m.put("price", it.getString("price"));
			JSONArray vcodes = new JSONArray();
			for (int i = it.getIntValue("count") * project(it.getString("id")).getIntValue("nur_count"); i > 0; i--) {
				JSONObject v = new JSONObject();
				v.put("code", digits(10));
				v.put("status", "0");
				vcodes.add(v);
			}
			m.put("vcodes", vcodes);
			myProjects.add(m);
		}
	}

	/** The payment notice (out_trade_no, trade_status) that the payment service posts to NotifyUrl4ALiPay. */
	synchronized String payNotice(String form) throws Exception {
		Map<String, String> f = new HashMap<>();
		for (String kv : form.split("&")) {
			int eq = kv.indexOf('=');
			if (eq > 0) {
				f.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
			}
		}
		String status = f.get("trade_status");
		for (JSONObject o : orders) {
			if (o.getString("paycode") != null && o.getString("paycode").equals(f.get("out_trade_no")) && "10".equals(o.getString("status"))
					&& ("TRADE_SUCCESS".equals(status) || "TRADE_FINISHED".equals(status))) {
				paid(o);
				return "success";
			}
		}
		return "fail";
	}

	/** An unpaid order is cancelled and its red packet can be used again. */
	private Object cancelOrder(JSONObject d) {
		JSONObject o = order(d.getString("order_id"), d.getString("uid"));
		if (!"10".equals(o.getString("status"))) {
			throw new Fail(WRONG_STATE, "订单" + stateName(o) + "，不能取消");
		}
		o.put("status", "40");
		if (!blank(o.getString("redpkg_id"))) {
			byId(redpkgs, o.getString("redpkg_id"), "红包").put("used_dt", "");
		}
		return orderStatus(o);
	}

	/** A paid order none of whose codes was used is closed, and its projects and their appointments go away. */
	private Object refund(JSONObject d) {
		JSONObject o = order(d.getString("oid"), d.getString("uid"));
		if (!"20".equals(o.getString("status"))) {
			throw new Fail(WRONG_STATE, "订单" + stateName(o) + "，不能退款");
		}
		List<JSONObject> mps = filter(myProjects, m -> o.getString("id").equals(m.getString("order_id")));
		for (JSONObject m : mps) {
			if (m.getJSONArray("vcodes").stream().anyMatch(v -> !"0".equals(((JSONObject) v).getString("status")))) {
				throw new Fail(WRONG_STATE, "订单中的项目已消费，不能退款");
			}
		}
		for (JSONObject m : mps) {
			myProjects.remove(m);
			appoints.removeAll(appointsOf(m));
		}
		o.put("status", "30");
		o.put("reason", need(d, "reason", "退款原因"));
		return orderStatus(o);
	}

	// ---------------------------------------------------------------- red packets and tickets

	/** A new red packet for the user, made from a template of the seed (amount, range, rule_type, meet_amount, days, note). */
	private JSONObject grant(String uid, JSONObject tpl) {
		JSONObject r = new JSONObject();
		r.put("id", newId());
		r.put("uid", uid);
		for (String k : new String[] { "amount", "range", "rule_type", "meet_amount", "note", "pjt_ids" }) {
			r.put(k, tpl.get(k));
		}
		r.put("validated_sd", day(0));
		r.put("validated_ed", day(tpl.getIntValue("days")));
		r.put("expire_dt", r.get("validated_ed"));
		r.put("used_dt", "");
		redpkgs.add(r);
		return r;
	}

	/** 1 unused, 2 used, 3 expired. */
	private static String state(JSONObject r) {
		return !blank(r.getString("used_dt")) ? "2" : r.getString("validated_ed").compareTo(day(0)) < 0 ? "3" : "1";
	}

	/** Unused, the amount reaches meet_amount for rule 1, and the order has one of its projects when it names some. */
	private static boolean usable(JSONObject r, BigDecimal amount, List<String> ids) {
		JSONArray only = r.getJSONArray("pjt_ids");
		return "1".equals(state(r)) && (r.getIntValue("rule_type") != 1 || amount.compareTo(money(r.getString("meet_amount"))) >= 0)
				&& (only == null || only.isEmpty() || ids.isEmpty() || ids.stream().anyMatch(only::contains));
	}

	private BeanResp4MyRedPacket redPacketBean(JSONObject r) {
		return bean(BeanResp4MyRedPacket.class, "id", r.get("id"), "amount", r.get("amount"), "range", r.get("range"), "rule_type", r.get("rule_type"),
				"meet_amount", r.get("meet_amount"), "validated_sd", r.get("validated_sd"), "validated_ed", r.get("validated_ed"),
				"note", r.get("note"), "used_dt", r.get("used_dt"), "expire_dt", r.get("expire_dt"));
	}

	/** By state (1, 2, 3); with an amount (and project ids such as "[3, 7]"), only those usable for that order. */
	private Object redPackages(Map<String, String> p) {
		String uid = user(p.get("uid")).getString("uid");
		List<String> ids = new ArrayList<>();
		for (String id : String.valueOf(p.get("pjtIds")).replaceAll("[\\[\\]\\s]|null", "").split(",")) {
			if (!id.isEmpty()) {
				ids.add(id);
			}
		}
		return page(list(filter(mine(redpkgs, uid), r -> (blank(p.get("status")) || state(r).equals(p.get("status")))
				&& (blank(p.get("amount")) || usable(r, money(p.get("amount")), ids))), this::redPacketBean), p);
	}

	private JSONObject ticket(String ticketNo) {
		for (JSONObject t : tickets) {
			if (t.getString("ticket_no").equals(ticketNo)) {
				return t;
			}
		}
		throw new Fail(NOT_FOUND, "券号不存在: " + ticketNo);
	}

	private <T> T shareInfo(JSONObject t, Class<T> c) {
		JSONObject tpl = seed.getJSONObject("share_redpkg");
		return bean(c, "title", tpl.get("title"), "content", tpl.get("content"), "img_url", img(tpl.getString("img_url")),
				"shared_url", baseUrl + "/share/" + t.getString("ticket_no"));
	}

	/** A paid order that may be shared gives its buyer a ticket of red packets for others, and a question whose right answer earns one more. */
	private Object createShare(JSONObject d) {
		JSONObject o = order(need(d, "orderId", "订单"), d.getString("uid"));
		if (!canShare(o)) {
			throw new Fail(WRONG_STATE, "该订单不能分享红包");
		}
		JSONObject tpl = seed.getJSONObject("share_redpkg");
		JSONObject t = new JSONObject();
		t.put("id", newId());
		t.put("uid", o.getString("uid"));
		t.put("order_id", o.getString("id"));
		t.put("rule_code", d.getString("rule_code"));
		t.put("ticket_no", digits(10));
		t.put("tcount", tpl.getIntValue("count"));
		t.put("scount", tpl.getIntValue("count"));
		t.put("takers", new JSONArray());
		t.put("validated_sd", day(0));
		t.put("validated_ed", day(tpl.getIntValue("days")));
		tickets.add(t);
		o.put("shared", true);
		JSONArray qs = seed.getJSONArray("questions");
		JSONObject q = qs.isEmpty() ? null : qs.getJSONObject(Integer.parseInt(o.getString("id")) % qs.size());
		BeanResp4RedPackageShare r = shareInfo(t, BeanResp4RedPackageShare.class);
		r.setQid(q == null ? -1 : q.getIntValue("qid"));
		r.setTitle(q == null ? tpl.getString("title") : q.getString("title"));
		r.setRedpkg_count(tpl.getIntValue("count"));
		r.setOpts(q == null ? new ArrayList<>() : list(q.getJSONArray("opts"), op -> op.toJavaObject(BeanResp4Opts.class)));
		return r;
	}

	/** One red packet of a ticket per user while any are left. */
	private Object exchange(JSONObject u, JSONObject t) {
		if (t.getString("validated_ed").compareTo(day(0)) < 0) {
			throw new Fail(WRONG_STATE, "该券已过期");
		}
		if (t.getIntValue("scount") <= 0) {
			throw new Fail(WRONG_STATE, "红包已被领完");
		}
		if (t.getJSONArray("takers").contains(u.getString("uid"))) {
			throw new Fail(WRONG_STATE, "您已领取过该红包");
		}
		t.put("scount", t.getIntValue("scount") - 1);
		t.getJSONArray("takers").add(u.getString("uid"));
		return redPacketBean(grant(u.getString("uid"), seed.getJSONObject("share_redpkg")));
	}

	private BeanResp4ExchangeTickets ticketBean(JSONObject t) {
		JSONObject tpl = seed.getJSONObject("share_redpkg");
		return bean(BeanResp4ExchangeTickets.class, "id", t.get("id"), "amount", tpl.get("amount"), "tcount", t.getString("tcount"),
				"scount", t.getString("scount"), "range", tpl.get("range"), "ticket_no", t.get("ticket_no"), "rule_type", tpl.getString("rule_type"),
				"meet_amount", tpl.get("meet_amount"), "validated_sd", t.get("validated_sd"), "validated_ed", t.get("validated_ed"),
				"note", tpl.get("note"), "used_dt", t.getIntValue("scount") == 0 ? "已领完" : "", "expire_dt", t.get("validated_ed"));
	}

	/** Tickets with packets left to send, and paid orders not yet shared. */
	private Object ticketCount(Map<String, String> p) {
		String uid = user(p.get("uid")).getString("uid");
		return bean(BeanResp4TicketCount.class, "cansend_tktcount", filter(mine(tickets, uid), t -> t.getIntValue("scount") > 0).size(),
				"canshare_tktcount", filter(mine(orders, uid), this::canShare).size());
	}

	/** The right option earns one red packet; each question can be answered once. */
	private Object submitAnswer(JSONObject d) {
		JSONObject u = user(d.getString("uid"));
		JSONObject q = null;
		for (Object o : seed.getJSONArray("questions")) {
			if (((JSONObject) o).getIntValue("qid") == d.getIntValue("qid")) {
				q = (JSONObject) o;
			}
		}
		if (q == null) {
			throw new Fail(NOT_FOUND, "题目不存在");
		}
		String key = u.getString("uid") + ":" + q.getIntValue("qid");
		if (answered.containsKey(key)) {
			throw new Fail(WRONG_STATE, "您已回答过该题");
		}
		answered.put(key, d.getString("optid"));
		if (d.getIntValue("optid") != q.getIntValue("answer")) {
			throw new Fail(WRONG_STATE, "回答错误，下次再来");
		}
		return redPacketBean(grant(u.getString("uid"), seed.getJSONObject("share_redpkg")));
	}

	// ---------------------------------------------------------------- files

	/** Multipart upload: every part with a file name is kept; the answer lists their ids. */
	synchronized byte[] upload(String contentType, byte[] body) {
		List<BeanResp4UploadFileDataItem> items = new ArrayList<>();
		int b = contentType == null ? -1 : contentType.indexOf("boundary=");
		if (b >= 0) {
			String boundary = "--" + contentType.substring(b + 9).replace("\"", "").trim();
			String all = new String(body, StandardCharsets.ISO_8859_1);
			for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
				int head = part.indexOf("\r\n\r\n");
				int name = part.indexOf("filename=\"");
				if (head < 0 || name < 0 || name > head) {
					continue;
				}
				String fileName = part.substring(name + 10, part.indexOf('"', name + 10));
				String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
				String id = "f" + newId() + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
				files.put(id, content.getBytes(StandardCharsets.ISO_8859_1));
				items.add(bean(BeanResp4UploadFileDataItem.class, "ID", id));
			}
		}
		BeanResp4UploadFileData data = new BeanResp4UploadFileData();
		data.setItems(items);
		BeanResp4UploadFile r = new BeanResp4UploadFile();
		r.setSuccess(!items.isEmpty());
		r.setMessage(items.isEmpty() ? "没有收到文件" : "上传成功");
		r.setData(data);
		return JSON.toJSONString(r).getBytes(StandardCharsets.UTF_8);
	}

	byte[] file(String id) {
		return files.get(id);
	}

	/** Order state names as the app shows them. */
	private static String stateName(JSONObject o) {
		switch (o.getString("status")) {
		case "10": return "待付款";
		case "20": return "已付款";
		case "30": return "已关闭";
		default: return "已取消";
		}
	}
}
