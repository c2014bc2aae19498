package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the app's server, which can't be had here: a small HTTP server on the port of api_url
 * (config.properties) that keeps its state in memory, loaded from stubs/data.json (or the file named
 * by the system property stub.data). Answers are {"code":0,"msg":"","data":...}, or code 1 with a msg
 * on refusal. The golden-key service answers unpaid unless a test gives a key through giveGoldenKey,
 * binding always refuses, and the purchase pages say 未支付.
 */
public class ApiServer {
	private static HttpServer server;
	private static String base;
	private static File folder;
	private static JSONObject data;
	private static final Map<String, JSONObject> keys = new HashMap<>();

	/** Starts the server once; later calls do nothing until stop(). */
	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		Properties config = new Properties();
		config.load(ApiServer.class.getClassLoader().getResourceAsStream("config.properties"));
		base = config.getProperty("api_url");
		File file = new File(System.getProperty("stub.data", "stubs/data.json"));
		folder = file.getAbsoluteFile().getParentFile();
		data = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		keys.clear();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", new URL(base).getPort()), 0);
		server.createContext("/", ApiServer::handle);
		server.start();
	}

	/** Stops the server; the next start() loads the seed data again. */
	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** What a purchase would give: a golden key for this user. Only tests call it. */
	public static void giveGoldenKey(int userId, JSONObject key) {
		keys.put(String.valueOf(userId), key);
	}

	private static void handle(HttpExchange exchange) {
		try {
			String path = exchange.getRequestURI().getPath().substring(1);
			Map<String, String> params = new LinkedHashMap<>();
			String form = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
			System.out.println("[ApiServer] " + path + " " + params);
			if (path.startsWith("files/")) {
				File file = new File(folder, path);
				if (file.isFile()) {
					reply(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
				} else {
					reply(exchange, 404, "text/plain", "not found".getBytes());
				}
				return;
			}
			if (path.startsWith("buy/")) {
				reply(exchange, 200, "text/html; charset=UTF-8", "<html><body>未支付</body></html>".getBytes("UTF-8"));
				return;
			}
			JSONObject answer = new JSONObject().put("code", 0).put("msg", "");
			synchronized (ApiServer.class) {
				try {
					answer.put("data", answer(path, params));
				} catch (Refusal e) {
					answer.put("code", 1).put("msg", e.getMessage());
				}
			}
			reply(exchange, 200, "application/json; charset=UTF-8", answer.toString().getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			exchange.close();
		}
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws Exception {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static class Refusal extends Exception {
		Refusal(String msg) {
			super(msg);
		}
	}

	private static Object answer(String path, Map<String, String> p) throws Exception {
		String userId = p.getOrDefault("user_id", "");
		switch (path) {
		case "login":
			JSONObject user = user(p.get("username"));
			if (user == null || !user.getString("password").equals(p.get("password"))) {
				throw new Refusal("用户名或密码错误");
			}
			return new JSONObject().put("id", user.getInt("id")).put("username", user.getString("username"))
					.put("coins", user.getInt("coins"));
		case "password":
			user = user(p.get("username"));
			if (user == null) {
				throw new Refusal("用户不存在");
			}
			user.put("password", p.get("password"));
			return JSONObject.NULL;
		case "goldenkey":
			if (!keys.containsKey(userId)) {
				throw new Refusal("您还没有金钥匙");
			}
			return keys.get(userId);
		case "goldenkey/bind":
		case "goldenkey/unbind":
			throw new Refusal("金钥匙服务暂不可用");
		case "coins":
			return page(newest(select("coins", "user_id", userId)), p);
		case "version":
			JSONObject version = data.getJSONObject("version");
			return new JSONObject().put("version", version.getString("version"))
					.put("url", base + version.getString("url"));
		case "questions":
			return data.getJSONArray("questions");
		case "notes":
			return new JSONArray(select("notes", "user_id", userId));
		case "upload/user":
		case "upload/course":
		case "upload/note":
			JSONArray items = new JSONArray(p.getOrDefault("data", "[]"));
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i).put("user_id", userId);
				if (path.equals("upload/note")) {
					remove("notes", "user_id", userId, "question_id", item.get("question_id"));
					data.getJSONArray("notes").put(item);
				} else {
					data.getJSONArray("uploads").put(item.put("kind", path));
				}
			}
			return items.length();
		case "comments":
			return new JSONObject().put("list", page(newest(select("comments", null, null)), p));
		case "news":
			List<JSONObject> found = new ArrayList<>();
			String tag = p.getOrDefault("tag", ""), keyword = p.getOrDefault("keyword", "");
			for (JSONObject article : select("articles", null, null)) {
				if ((tag.isEmpty() || tag.equals(article.getString("tag"))) && (keyword.isEmpty()
						|| article.getString("title").contains(keyword) || article.getString("content").contains(keyword))) {
					found.add(article);
				}
			}
			return page(newest(found), p);
		case "feedback":
			data.getJSONArray("feedback").put(new JSONObject(p));
			return JSONObject.NULL;
		default:
			throw new Refusal("未知接口:" + path);
		}
	}

	private static JSONObject user(String username) throws Exception {
		for (JSONObject user : select("users", "username", username)) {
			return user;
		}
		return null;
	}

	private static List<JSONObject> select(String table, String field, String value) throws Exception {
		List<JSONObject> rows = new ArrayList<>();
		JSONArray array = data.getJSONArray(table);
		for (int i = 0; i < array.length(); i++) {
			JSONObject row = array.getJSONObject(i);
			if (field == null || row.opt(field).toString().equals(value)) {
				rows.add(row);
			}
		}
		return rows;
	}

	private static void remove(String table, String field, String value, String field2, Object value2)
			throws Exception {
		JSONArray array = data.getJSONArray(table);
		for (int i = array.length() - 1; i >= 0; i--) {
			JSONObject row = array.getJSONObject(i);
			if (row.opt(field).toString().equals(value) && row.opt(field2).toString().equals(value2.toString())) {
				array.remove(i);
			}
		}
	}

	private static List<JSONObject> newest(List<JSONObject> rows) {
		rows.sort((a, b) -> b.optString("time").compareTo(a.optString("time")));
		return rows;
	}

	private static JSONArray page(List<JSONObject> rows, Map<String, String> p) {
		int page = Integer.parseInt(p.getOrDefault("page", "1"));
		int size = Integer.parseInt(p.getOrDefault("page_size", "20"));
		int from = Math.min(rows.size(), (page - 1) * size);
		return new JSONArray(rows.subList(from, Math.min(rows.size(), from + size)));
	}
}
