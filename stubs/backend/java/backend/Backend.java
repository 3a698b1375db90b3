/*
 * Backend stand-in: a small HTTP server for the runs and tests of this project. The app names
 * its servers by fixed addresses; the JVM proxy setting (http.proxyHost/http.proxyPort) points
 * them here. It keeps its records in memory, loaded from the JSON files in stubs/backend/data,
 * and computes each answer from the request. Each *Api class registers the paths it serves.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class Backend {
	public static final String DATA_DIR = "stubs/backend/data";

	/** One request as the routes see it. */
	public static class Request {
		public String method, host, path, body;
		public final Map<String, String> params = new LinkedHashMap<String, String>();

		public String param(String name) {
			String v = params.get(name);
			return v == null ? "" : v;
		}

		public int intParam(String name, int def) {
			try {
				return Integer.parseInt(param(name).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}

	/** A route answers with a JsonElement, a String, or a byte[] (file bytes); null is a 404. */
	public interface Route {
		Object handle(Request r) throws Exception;
	}

	private static Backend instance;
	private final HttpServer server;
	private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();
	public JsonObject db;
	/** How many requests it has answered. */
	public final AtomicInteger served = new AtomicInteger();

	private Backend() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::serve);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		reset();
		SystemApi.register(this);
		PassApi.register(this);
		ClassApi.register(this);
		AppsApi.register(this);
		DocsApi.register(this);
		EduNetApi.register(this);
		BoardApi.register(this);
	}

	/** Starts the server once per JVM and points the proxy setting at it. */
	public static synchronized Backend get() throws IOException {
		if (instance == null) {
			instance = new Backend();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(instance.port()));
		return instance;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Loads the records afresh from the data files. */
	public synchronized void reset() throws IOException {
		JsonObject all = new JsonObject();
		File[] files = new File(DATA_DIR).listFiles((d, n) -> n.endsWith(".json"));
		Arrays.sort(files);
		for (File f : files) {
			JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
			for (Map.Entry<String, JsonElement> e : o.entrySet()) {
				all.add(e.getKey(), e.getValue());
			}
		}
		db = all;
	}

	/** Registers a route by the end of the URL path (e.g. "/rest/user/get_user"). */
	public void on(String pathSuffix, Route route) {
		routes.put(pathSuffix, route);
	}

	/** The route registered for this path suffix, or null. */
	public Route route(String pathSuffix) {
		return routes.get(pathSuffix);
	}

	public JsonArray table(String name) {
		return db.getAsJsonArray(name);
	}

	/** The user record whose field has this value, or null. */
	public JsonObject user(String field, String value) {
		for (JsonElement e : table("users")) {
			JsonObject u = e.getAsJsonObject();
			if (u.has(field) && u.get(field).getAsString().equals(value)) {
				return u;
			}
		}
		return null;
	}

	/** The usual reply: ret_code, ret_msg. */
	public static JsonObject reply(String code, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("ret_code", code);
		o.addProperty("ret_msg", msg);
		return o;
	}

	public static JsonArray page(JsonArray rows, int pageNum, int pageSize) {
		JsonArray out = new JsonArray();
		int from = Math.max(0, (pageNum - 1) * pageSize);
		for (int i = from; i < rows.size() && i < from + pageSize; i++) {
			out.add(rows.get(i));
		}
		return out;
	}

	private Route find(String path) {
		Route best = null;
		int len = -1;
		for (Map.Entry<String, Route> e : routes.entrySet()) {
			if (path.endsWith(e.getKey()) && e.getKey().length() > len) {
				best = e.getValue();
				len = e.getKey().length();
			}
		}
		return best;
	}

	private void serve(HttpExchange ex) throws IOException {
		Request r = new Request();
		r.method = ex.getRequestMethod();
		r.host = ex.getRequestHeaders().getFirst("Host");
		r.path = ex.getRequestURI().getPath();
		parse(ex.getRequestURI().getRawQuery(), r.params);
		r.body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.contains("x-www-form-urlencoded")) {
			parse(r.body, r.params);
		}
		byte[] out;
		int status = 200;
		String contentType = "application/json; charset=utf-8";
		try {
			Route route = find(r.path);
			Object answer;
			synchronized (this) {
				answer = route == null ? null : route.handle(r);
			}
			if (answer == null) {
				status = 404;
				out = "not found".getBytes(StandardCharsets.UTF_8);
				contentType = "text/plain";
			} else if (answer instanceof byte[]) {
				out = (byte[]) answer;
				contentType = "application/octet-stream";
			} else if (answer instanceof JsonElement) {
				out = new Gson().toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
			} else {
				out = answer.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			status = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			contentType = "text/plain";
		}
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(status, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
		served.incrementAndGet();
	}

	private static void parse(String query, Map<String, String> into) throws UnsupportedEncodingException {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			bos.write(buf, 0, n);
		}
		return bos.toByteArray();
	}
}
