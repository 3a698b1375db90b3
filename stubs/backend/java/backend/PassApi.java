/*
 * Backend stand-in: the cn user and password calls of ResetPassActivity and ChangePassActivity
 * (user/list_school, user/password/send_code, user/password/get_by_account,
 * user/password/modify_password, user/get_user). Accounts are the shared "users" records, each
 * account's schools are in "system_user_schools", and the reset codes sent are kept per phone in
 * "system_reset_codes". A password change is stored in the user's record, so the next login takes it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Random;

public class PassApi {
	private static final Random RANDOM = new Random();

	static void register(Backend b) {
		// The account's schools; an unknown account has none.
		b.on("/user/list_school", r -> {
			JsonObject u = b.user("account", r.param("account"));
			JsonArray rows = new JsonArray();
			if (u != null) {
				for (JsonElement e : b.table("system_user_schools")) {
					JsonObject s = e.getAsJsonObject();
					if (s.get("user_id").getAsString().equals(u.get("user_id").getAsString())) {
						JsonObject row = new JsonObject();
						row.add("caller", s.get("caller"));
						row.add("school_name", s.get("school_name"));
						row.add("province_code", s.get("province_code"));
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
}
