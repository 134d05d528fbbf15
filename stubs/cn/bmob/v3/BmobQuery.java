// Stand-in for the Bmob SDK (not served here): a query on the table of the callback's bean class.
package cn.bmob.v3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;

public class BmobQuery<T> {
	private final Map<String, JsonElement> equalTo = new LinkedHashMap<String, JsonElement>();

	public BmobQuery<T> addWhereEqualTo(String column, Object value) {
		equalTo.put(column, Bmob.GSON.toJsonTree(value));
		return this;
	}

	/** Answers every row whose columns equal all the given values. */
	@SuppressWarnings("unchecked")
	public void findObjects(final FindListener<T> listener) {
		Class<T> type = (Class<T>) Bmob.typeOf(listener);
		final List<T> found = new ArrayList<T>();
		for (JsonObject row : Bmob.table(Bmob.tableOf(type)).values()) {
			boolean match = true;
			for (Map.Entry<String, JsonElement> condition : equalTo.entrySet()) {
				match &= condition.getValue().equals(row.get(condition.getKey()));
			}
			if (match) {
				found.add(Bmob.GSON.fromJson(row, type));
			}
		}
		Bmob.later(new Runnable() {
			@Override
			public void run() {
				listener.done(found, null);
			}
		});
	}

	@SuppressWarnings("unchecked")
	public void getObject(String objectId, final QueryListener<T> listener) {
		Class<T> type = (Class<T>) Bmob.typeOf(listener);
		JsonObject row = objectId == null ? null : Bmob.table(Bmob.tableOf(type)).get(objectId);
		final T object = row == null ? null : Bmob.GSON.fromJson(row, type);
		final BmobException error = row == null ? new BmobException("object not found: " + objectId) : null;
		Bmob.later(new Runnable() {
			@Override
			public void run() {
				listener.done(object, error);
			}
		});
	}
}
