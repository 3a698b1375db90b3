/*
 * Backend stand-in, the board book's routes: an account's children, the resources shared to the public, a school, a class or kept by their owner, the
 * attachments of a resource, and the bytes of the files those name. Records: data/board.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class BoardApi {
	private BoardApi() {
	}

	static void register(final Backend b) throws IOException {
		// yxt/relation/children: the children of the token's account (result_list: id, name, class_id, school_id)
		b.on("/rest/yxt/relation/children", r -> {
			JsonObject user = b.user("token", r.param("token"));
			if (user == null) {
				return Backend.reply("-202", "token不存在");
			}
			JsonArray list = new JsonArray();
			for (JsonElement e : b.table("board_children")) {
				JsonObject c = e.getAsJsonObject();
				if (c.get("parent_user_id").getAsString().equals(user.get("user_id").getAsString())) {
					JsonObject row = c.deepCopy();
					row.remove("parent_user_id");
					list.add(row);
				}
			}
			JsonObject o = Backend.reply("0", "成功");
			o.add("result_list", list);
			return o;
		});


		// erl/list_resource: user_flag=1 gives the token account's own resources; else those of share_to
		// (3 public, 1 the school rel_id, 2 the class rel_id), narrowed to chapter_code_id when given; paged
		b.on("/rest/erl/list_resource", r -> {
			JsonObject user = b.user("token", r.param("token"));
			if (user == null) {
				return Backend.reply("-202", "token不存在");
			}
			boolean mine = "1".equals(r.param("user_flag"));
			String share = r.param("share_to");
			String rel = r.param("rel_id");
			String chapter = r.param("chapter_code_id");
			JsonArray rows = new JsonArray();
			for (JsonElement e : b.table("board_resources")) {
				JsonObject s = e.getAsJsonObject();
				boolean match = mine ? s.get("user_id").getAsString().equals(user.get("user_id").getAsString())
						: s.get("share_to").getAsString().equals(share)
								&& ("3".equals(share) || s.get("rel_id").getAsString().equals(rel))
								&& (chapter.isEmpty() || s.get("chapter_code_id").getAsString().equals(chapter));
				if (match) {
					JsonObject row = s.deepCopy();
					for (String k : new String[] { "share_to", "rel_id", "user_id", "chapter_code_id", "sync_attachments" }) {
						row.remove(k);
					}
					rows.add(row);
				}
			}
			JsonObject o = Backend.reply("0", "成功");
			o.addProperty("total", rows.size());
			o.add("result_list", Backend.page(rows, r.intParam("page_num", 1), r.intParam("page_size", 20)));
			return o;
		});

		// resource/get_sync_info: the attachments of the resource info_id (attachment_dto_list)
		b.on("/rest/resource/get_sync_info", r -> {
			if (b.user("token", r.param("token")) == null) {
				return Backend.reply("-202", "token不存在");
			}
			JsonArray list = new JsonArray();
			for (JsonElement e : b.table("board_resources")) {
				JsonObject s = e.getAsJsonObject();
				if (s.get("info_id").getAsString().equals(r.param("info_id")) && s.has("sync_attachments")) {
					list = s.getAsJsonArray("sync_attachments");
				}
			}
			JsonObject o = Backend.reply("0", "成功");
			o.add("attachment_dto_list", list);
			return o;
		});

		// the files the resources name, by host and path: a PNG drawn in the record's colour, or the record's text
		Set<String> paths = new HashSet<String>();
		String text = new String(Files.readAllBytes(new File(Backend.DATA_DIR, "board.json").toPath()), StandardCharsets.UTF_8);
		for (JsonElement e : JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("board_files")) {
			paths.add(e.getAsJsonObject().get("path").getAsString());
		}
		for (String path : paths) {
			b.on(path, r -> {
				for (JsonElement e : b.table("board_files")) {
					JsonObject f = e.getAsJsonObject();
					if (f.get("path").getAsString().equals(r.path) && r.host != null
							&& r.host.split(":")[0].equals(f.get("host").getAsString())) {
						return f.has("png") ? png(f.get("png").getAsString()) : f.get("text").getAsString().getBytes(StandardCharsets.UTF_8);
					}
				}
				return null;
			});
		}
	}

	/** A 48x32 PNG of one colour (RRGGBB). */
	private static byte[] png(String rgb) throws IOException {
		int w = 48, h = 32;
		int c = Integer.parseInt(rgb, 16);
		byte[] raw = new byte[h * (1 + w * 3)];
		for (int y = 0, i = 0; y < h; y++) {
			raw[i++] = 0;
			for (int x = 0; x < w; x++) {
				raw[i++] = (byte) (c >> 16);
				raw[i++] = (byte) (c >> 8);
				raw[i++] = (byte) c;
			}
		}
		Deflater d = new Deflater();
		d.setInput(raw);
		d.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!d.finished()) {
			z.write(buf, 0, d.deflate(buf));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", new byte[] { 0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0 });
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.write(int4(data.length));
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.write(int4((int) crc.getValue()));
	}

	private static byte[] int4(int v) {
		return new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v };
	}
}
