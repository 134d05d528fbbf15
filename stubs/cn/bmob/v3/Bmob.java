// Stand-in for the Bmob SDK (not served here): the backend's tables, kept in this process.
// initialize fills them from the seed data file stubs/bmob-seed.json; every answer is posted
// to the main thread, as a network reply would be.
package cn.bmob.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Bmob {
	static final Gson GSON = new Gson();
	/** table name -> objectId -> row */
	private static final Map<String, Map<String, JsonObject>> TABLES = new LinkedHashMap<String, Map<String, JsonObject>>();

	public static void initialize(Context context, String appKey) {
		TABLES.clear();
		BmobUser.currentId = null;
		try (Reader in = new InputStreamReader(Bmob.class.getResourceAsStream("/bmob-seed.json"),
				StandardCharsets.UTF_8)) {
			for (Map.Entry<String, JsonElement> table : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
				for (JsonElement row : table.getValue().getAsJsonArray()) {
					JsonObject object = row.getAsJsonObject();
					table(table.getKey()).put(object.get("objectId").getAsString(), object);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("bmob-seed.json is unreadable", e);
		}
	}

	static Map<String, JsonObject> table(String name) {
		Map<String, JsonObject> rows = TABLES.get(name);
		if (rows == null) {
			rows = new LinkedHashMap<String, JsonObject>();
			TABLES.put(name, rows);
		}
		return rows;
	}

	static String tableOf(Class<?> type) {
		return BmobUser.class.isAssignableFrom(type) ? "_User" : type.getSimpleName();
	}

	/** The bean class T of a callback written as new FindListener<T>(){...}. */
	static Class<?> typeOf(Object listener) {
		return (Class<?>) ((ParameterizedType) listener.getClass().getGenericSuperclass())
				.getActualTypeArguments()[0];
	}

	static String newId() {
		return UUID.randomUUID().toString().replace("-", "").substring(0, 10);
	}

	static void later(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
