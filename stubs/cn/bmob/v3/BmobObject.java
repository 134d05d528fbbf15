// Stand-in for the Bmob SDK (not served here): a row of the table named after its class.
package cn.bmob.v3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.Map;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

public class BmobObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private String objectId;

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	JsonObject toRow() {
		return Bmob.GSON.toJsonTree(this).getAsJsonObject();
	}

	Map<String, JsonObject> rows() {
		return Bmob.table(Bmob.tableOf(getClass()));
	}

	/**
	 * This stub keeps the row in a table in memory and posts the new id to the main looper,
	 * whereas the Bmob SDK stores the object on its server.
	 */
	public void save(final SaveListener<String> listener) {
		objectId = Bmob.newId();
		rows().put(objectId, toRow());
		final String id = objectId;
		Bmob.later(new Runnable() {
			@Override
			public void run() {
				listener.done(id, null);
			}
		});
	}

	/** Writes the fields that are set onto the row objectId. */
	public void update(String objectId, final UpdateListener listener) {
		JsonObject row = rows().get(objectId);
		final BmobException error = row == null ? new BmobException("object not found: " + objectId) : null;
		if (row != null) {
			for (Map.Entry<String, JsonElement> field : toRow().entrySet()) {
				if (!"objectId".equals(field.getKey())) {
					row.add(field.getKey(), field.getValue());
				}
			}
		}
		answer(listener, error);
	}

	public void delete(final UpdateListener listener) {
		answer(listener, rows().remove(objectId) == null
				? new BmobException("object not found: " + objectId) : null);
	}

	static void answer(final UpdateListener listener, final BmobException error) {
		Bmob.later(new Runnable() {
			@Override
			public void run() {
				listener.done(error);
			}
		});
	}
}
