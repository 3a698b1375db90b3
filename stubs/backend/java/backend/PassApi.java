/*
 * Backend stand-in: the cn user and password calls of ResetPassActivity and ChangePassActivity
 * (user/list_school, user/password/send_code, user/password/get_by_account,
 * user/password/modify_password, user/get_user). Accounts are the shared "users" records, each
 * account's schools are those of its bound classes (ClassApi), and the reset codes sent are kept per phone in
 * "system_reset_codes". A password change is stored in the user's record, so the next login takes it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

public class PassApi {
	private static final Random RANDOM = new Random();

	static void register(Backend b) {
		// The schools of the account's bound classes, once each, with the school's caller and its
		// area's province; an unknown account has none.
		b.on("/user/list_school", r -> {
			JsonObject u = b.user("account", r.param("account"));
			JsonArray rows = new JsonArray();
			Set<String> seen = new HashSet<String>();
			for (JsonElement c : u == null ? new JsonArray() : ClassApi.classesOf(b, u)) {
				for (JsonElement e : b.table("class_schools")) {
					JsonObject s = e.getAsJsonObject();
					if (s.get("school_id").equals(c.getAsJsonObject().get("school_id")) && seen.add(s.get("school_id").getAsString())) {
						JsonObject row = new JsonObject();
						row.add("caller", s.get("caller"));
						row.add("school_name", s.get("school_name"));
						row.addProperty("province_code", province(b, s.get("area_code").getAsString()));
						rows.add(row);
					}
				}
			}
			JsonObject out = Backend.reply("0", "");
			out.add("result_list", rows);
			return out;
		});
		b.on("/user/password/send_code", r -> {
			String phone = r.param("address");
			if (b.user("account", phone) == null) {
				return Backend.reply("-204", "用户不存在");
			}
			String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
			b.db.getAsJsonObject("system_reset_codes").addProperty(phone, code);
			return Backend.reply("0", "验证码已发送");
		});
		// An unknown account gets no "user".
		b.on("/user/password/get_by_account", r -> {
			JsonObject u = b.user("account", r.param("account"));
			JsonObject out = Backend.reply("0", "");
			if (u != null) {
				out.add("user", userJson(u));
			}
			return out;
		});
		// type 0: old_pass is the current password; type 1 (busi_type 4): old_pass is the reset code sent.
		b.on("/user/password/modify_password", r -> {
			JsonObject u = b.user("user_id", r.param("user_id"));
			if (u == null) {
				return Backend.reply("-204", "用户不存在");
			}
			String newPass = r.param("new_pass");
			if (newPass.isEmpty()) {
				return Backend.reply("1", "新密码为空");
			}
			if ("0".equals(r.param("type"))) {
				if (!u.get("password").getAsString().equals(r.param("old_pass"))) {
					return Backend.reply("1", "旧密码错误");
				}
			} else if ("1".equals(r.param("type")) && "4".equals(r.param("busi_type"))) {
				JsonObject codes = b.db.getAsJsonObject("system_reset_codes");
				String account = u.get("account").getAsString();
				if (!codes.has(account) || !codes.get(account).getAsString().equals(r.param("old_pass"))) {
					return Backend.reply("1", "验证码错误");
				}
				codes.remove(account);
			} else {
				return Backend.reply("1", "参数错误");
			}
			u.addProperty("password", newPass);
			return Backend.reply("0", "修改成功");
		});
	}

	private static JsonObject userJson(JsonObject u) {
		JsonObject o = new JsonObject();
		o.add("id", u.get("user_id"));
		o.add("user_account", u.get("account"));
		o.add("name", u.get("name"));
		o.add("user_type", u.get("user_type"));
		return o;
	}

	/** The province an area lies in: its ancestor whose parent is the root "1". */
	private static String province(Backend b, String areaCode) {
		for (JsonElement e : b.table("class_areas")) {
			JsonObject a = e.getAsJsonObject();
			if (a.get("area_code").getAsString().equals(areaCode) && !"1".equals(a.get("parent_code").getAsString())) {
				return province(b, a.get("parent_code").getAsString());
			}
		}
		return areaCode;
	}
}
