/*
 * Backend stand-in, teaching-aid documents: answers code/list_chapter_code from the chapter tree
 * (records "chapter_codes": stage > subject > edition > grade volume > chapter), answers
 * pub_resource_list.ashx from the documents of a chapter (records "chapter_docs"), and serves each
 * document's bytes (its "content" text) at the host and path of its file_url.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URL;
import java.nio.charset.StandardCharsets;

public class DocsApi {
	private DocsApi() {
	}

	static void register(Backend b) {
		b.on("/rest/code/list_chapter_code", r -> chapters(b, r));
		b.on("/pub_resource_list.ashx", r -> documents(b, r));
		for (JsonElement e : b.table("chapter_docs")) {
			try {
				b.on(new URL(e.getAsJsonObject().get("file_url").getAsString()).getPath(), r -> file(b, r));
			} catch (java.net.MalformedURLException ex) {
				throw new IllegalStateException(ex);
			}
		}
	}

	/** The nodes of code_type under parent_id (at any depth; "" is the root), paged. */
	private static Object chapters(Backend b, Backend.Request r) {
		if (b.user("token", r.param("token")) == null) {
			return Backend.reply("-202", "token不存在");
		}
		int type = r.intParam("code_type", 0);
		String parent = r.param("parent_id").trim();
		JsonArray rows = new JsonArray();
		for (JsonElement e : b.table("chapter_codes")) {
			JsonObject node = e.getAsJsonObject();
			if (node.get("code_type").getAsInt() == type && (parent.isEmpty() || under(b, node, parent))) {
				rows.add(node);
			}
		}
		JsonObject o = Backend.reply("0", "成功");
		o.addProperty("total", rows.size());
		o.add("result_list", Backend.page(rows, r.intParam("page_num", 1), r.intParam("page_size", 20)));
		return o;
	}

	private static boolean under(Backend b, JsonObject node, String ancestor) {
		String p = node.get("parent_id").getAsString();
		while (!"0".equals(p)) {
			if (p.equals(ancestor)) {
				return true;
			}
			JsonObject up = node(b, p);
			if (up == null) {
				return false;
			}
			p = up.get("parent_id").getAsString();
		}
		return false;
	}

	private static JsonObject node(Backend b, String codeId) {
		for (JsonElement e : b.table("chapter_codes")) {
			if (e.getAsJsonObject().get("code_id").getAsString().equals(codeId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The documents of the chapter (chapter_code, or charpt_id), paged; "0000" only when there are any. */
	private static Object documents(Backend b, Backend.Request r) {
		if (b.user("token", r.param("Token")) == null) {
			return Backend.reply("-202", "token不存在");
		}
		String chapter = r.param("chapter_code").isEmpty() ? r.param("charpt_id") : r.param("chapter_code");
		JsonArray rows = new JsonArray();
		for (JsonElement e : b.table("chapter_docs")) {
			JsonObject doc = e.getAsJsonObject();
			if (doc.get("chapter_code").getAsString().equals(chapter)) {
				JsonObject row = doc.deepCopy();
				row.remove("content");
				row.addProperty("file_size", doc.get("content").getAsString().getBytes(StandardCharsets.UTF_8).length);
				rows.add(row);
			}
		}
		if (rows.size() == 0) {
			return Backend.reply("0001", "没有相关资源");
		}
		JsonObject o = Backend.reply("0000", "成功");
		o.addProperty("total", rows.size());
		o.add("res_list", Backend.page(rows, r.intParam("page_num", 1), r.intParam("page_size", 20)));
		return o;
	}

	/** The bytes of the document whose file_url has this host and path; null (404) for none. */
	private static Object file(Backend b, Backend.Request r) throws Exception {
		for (JsonElement e : b.table("chapter_docs")) {
			JsonObject doc = e.getAsJsonObject();
			URL url = new URL(doc.get("file_url").getAsString());
			if (url.getHost().equals(r.host) && url.getPath().equals(r.path)) {
				return doc.get("content").getAsString().getBytes(StandardCharsets.UTF_8);
			}
		}
		return null;
	}
}
