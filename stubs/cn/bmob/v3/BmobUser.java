// Stand-in for the Bmob SDK (not served here): a row of the _User table and the logged-in user.
package cn.bmob.v3;

import com.google.gson.JsonObject;

import cn.bmob.sms.BmobSMS;
import cn.bmob.sms.listener.VerifySMSCodeListener;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

public class BmobUser extends BmobObject {

	private static final long serialVersionUID = 1L;

	/** objectId of the user that signed up or logged in last in this process */
	static String currentId;

	private String username;
	private String password;
	private String email;
	private String mobilePhoneNumber;
	private Boolean mobilePhoneNumberVerified;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobilePhoneNumber() {
		return mobilePhoneNumber;
	}

	public void setMobilePhoneNumber(String mobilePhoneNumber) {
		this.mobilePhoneNumber = mobilePhoneNumber;
	}

	public void signUp(final SaveListener<BmobUser> listener) {
		for (JsonObject row : rows().values()) {
			if (row.get("username").getAsString().equals(username)) {
				reply(listener, null, new BmobException("username '" + username + "' already taken."));
				return;
			}
		}
		setObjectId(Bmob.newId());
		rows().put(getObjectId(), toRow());
		currentId = getObjectId();
		reply(listener, this, null);
	}

	/**
	 * Checks smsCode against the code sent to this user's phone; then logs in the user who has that
	 * phone, or else signs this one up with the phone marked verified.
	 */
	public void signOrLogin(String smsCode, final SaveListener<BmobUser> listener) {
		BmobSMS.verifySmsCode(null, mobilePhoneNumber, smsCode, new VerifySMSCodeListener() {
			@Override
			public void done(cn.bmob.sms.exception.BmobException ex) {
				if (ex != null) {
					reply(listener, null, new BmobException(ex.getMessage()));
					return;
				}
				for (JsonObject row : rows().values()) {
					BmobUser user = Bmob.GSON.fromJson(row, BmobUser.class);
					if (mobilePhoneNumber.equals(user.mobilePhoneNumber)) {
						currentId = user.getObjectId();
						reply(listener, user, null);
						return;
					}
				}
				mobilePhoneNumberVerified = true;
				signUp(listener);
			}
		});
	}

	public void login(final SaveListener<BmobUser> listener) {
		for (JsonObject row : rows().values()) {
			BmobUser user = Bmob.GSON.fromJson(row, BmobUser.class);
			if (user.username.equals(username) && user.password.equals(password)) {
				currentId = user.getObjectId();
				reply(listener, user, null);
				return;
			}
		}
		reply(listener, null, new BmobException("username or password incorrect."));
	}

	/**
	 * This stub keeps the logged-in user only as a static id, which Bmob.initialize resets. The
	 * Bmob SDK keeps the login on the device so that it outlasts the process.
	 */
	public static BmobUser getCurrentUser() {
		JsonObject row = currentId == null ? null : Bmob.table("_User").get(currentId);
		return row == null ? null : Bmob.GSON.fromJson(row, BmobUser.class);
	}

	public static void updateCurrentUserPassword(String oldPassword, String newPassword,
			UpdateListener listener) {
		BmobUser user = getCurrentUser();
		if (user == null || !user.password.equals(oldPassword)) {
			answer(listener, new BmobException("old password incorrect."));
			return;
		}
		Bmob.table("_User").get(currentId).addProperty("password", newPassword);
		answer(listener, null);
	}

	private static void reply(final SaveListener<BmobUser> listener, final BmobUser user,
			final BmobException error) {
		Bmob.later(new Runnable() {
			@Override
			public void run() {
				listener.done(user, error);
			}
		});
	}
}
