/*
 * Backend stand-in, partner apps and the Yixin class groups: the request ids that partner apps sign
 * in with (user/get_request, yx/index/get_request), the user's details with the Yixin account
 * (weibo/private/personal/info), the Yixin group fields of each class (which ClassApi adds to yxt/class/list),
 * and the bytes of the APK files that the
 * app's download URLs name, found by host, path and query. Records: data/apps.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class AppsApi {
	/** Needs the records loaded: the APK routes are the paths of the stored download URLs. */
	static void register(Backend b) {
		b.on("/user/get_request", r -> requestId(b, r, "partner"));
		b.on("/yx/index/get_request", r -> requestId(b, r, "yixin"));
		b.on("/weibo/private/personal/info", r -> personalInfo(b, r));
		for (JsonElement e : b.table("apps_apk_files")) {
			b.on(URI.create(e.getAsJsonObject().get("url").getAsString()).getPath(), r -> apk(b, r));
		}
	}

	private static JsonObject tokenExpired() {
		return Backend.reply("-202", "token不存在或已过期");
	}

	/**
	 * A one-time request id for the token's user, kept in apps_requests. Partner sign-in closed for
	 * the user: ret_code 0 with an empty result. Yixin: only for a user with a Yixin account.
	 */
	private static Object requestId(Backend b, Backend.Request r, String kind) {
		JsonObject user = b.user("token", r.param("token"));
		if (user == null) {
			return tokenExpired();
		}
		String userId = user.get("user_id").getAsString();
		JsonObject o = Backend.reply("0", "成功");
		if ("partner".equals(kind) && contains(b.table("apps_sso_closed"), userId)) {
			o.addProperty("ret_msg", "该账号未开通第三方应用登录");
			o.addProperty("result", "");
			return o;
		}
		if ("yixin".equals(kind) && !yxAccounts(b).has(userId)) {
			return Backend.reply("-1", "该账号没有易信账号");
		}
		JsonArray issued = b.table("apps_requests");
		String id = ("yixin".equals(kind) ? "yx-" : "rq-") + userId + "-" + (issued.size() + 1);
		JsonObject row = new JsonObject();
		row.addProperty("request_id", id);
		row.addProperty("user_id", userId);
		row.addProperty("kind", kind);
		issued.add(row);
		o.addProperty("result", id);
		return o;
	}

	/**
	 * wb_user: the account's details, its user_type in the platform's own code (apps_platform_user_types
	 * maps the login server's 40/50/60), and its Yixin account (empty when it has none).
	 */
	private static Object personalInfo(Backend b, Backend.Request r) {
		JsonObject user = b.user("token", r.param("token"));
		if (user == null) {
			return tokenExpired();
		}
		String userId = user.get("user_id").getAsString();
		JsonObject yx = yxAccounts(b).getAsJsonObject(userId);
		JsonObject wb = new JsonObject();
		wb.addProperty("user_id", userId);
		wb.addProperty("nick_name", user.get("name").getAsString());
		wb.addProperty("account", user.get("account").getAsString());
		wb.add("user_type", b.db.getAsJsonObject("apps_platform_user_types").get(user.get("user_type").getAsString()));
		wb.addProperty("photograph_url", "");
		wb.addProperty("login_yx_user_code", yx == null ? "" : yx.get("code").getAsString());
		wb.addProperty("login_yx_user_pw", yx == null ? "" : yx.get("pw").getAsString());
		wb.addProperty("yx_validate", yx == null ? 0 : 1);
		JsonObject o = Backend.reply("0", "成功");
		o.add("wb_user", wb);
		return o;
	}

	/** A copy of a class row with the Yixin group fields stored for its id (apps_yx_groups) added. */
	static JsonObject withGroup(Backend b, JsonObject row) {
		JsonObject out = row.deepCopy();
		JsonObject group = b.db.getAsJsonObject("apps_yx_groups").getAsJsonObject(row.get("id").getAsString());
		if (group != null) {
			for (Map.Entry<String, JsonElement> f : group.entrySet()) {
				out.add(f.getKey(), f.getValue());
			}
		}
		return out;
	}

	/** The stored file whose URL has this host, path and query; null (404) when there is none. */
	private static Object apk(Backend b, Backend.Request r) {
		String host = r.host == null ? "" : r.host.replaceFirst(":80$", "");
		for (JsonElement e : b.table("apps_apk_files")) {
			JsonObject file = e.getAsJsonObject();
			URI url = URI.create(file.get("url").getAsString());
			if (url.getHost().equals(host) && url.getPath().equals(r.path) && queryMatches(url.getQuery(), r)) {
				return file.get("text").getAsString().getBytes(StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	private static boolean queryMatches(String query, Backend.Request r) {
		if (query == null) {
			return true;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (!r.param(pair.substring(0, eq)).equals(pair.substring(eq + 1))) {
				return false;
			}
		}
		return true;
	}

	private static JsonObject yxAccounts(Backend b) {
		return b.db.getAsJsonObject("apps_yx_accounts");
	}

	private static boolean contains(JsonArray values, String value) {
		for (JsonElement e : values) {
			if (e.getAsString().equals(value)) {
				return true;
			}
		}
		return false;
	}
}
