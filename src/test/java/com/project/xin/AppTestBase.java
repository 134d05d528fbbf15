package com.project.xin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Drives the app's screens as a person would, on the Bmob stand-in's seed data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/** The add-address form's fields, in the order that its checks read them. */
	static final int[] ADDRESS_FIELDS = {R.id.act_add_province, R.id.act_add_city, R.id.act_add_area,
			R.id.act_add_street, R.id.act_add_place};

	/** Runs what is due on the main thread: the backend's answers, layout, posted clicks. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** Starts the screen that the given one asked for, after checking which it is. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return start(type, intent);
	}

	/** Hands the result that callee finished with to caller, as Android would. */
	static void returnResult(Activity caller, Activity callee) {
		Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
		shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
		idle();
	}

	static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void click(Activity activity, String text) {
		find(activity.getWindow().getDecorView(), text).performClick();
		idle();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void answerDialog(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		idle();
	}

	/** Types each case's values into the fields and taps the button, expecting the case's message. */
	static void refuses(Activity screen, int[] fields, String button, String[][] cases) {
		for (String[] c : cases) {
			for (int i = 0; i < fields.length; i++) {
				type(screen, fields[i], c[i]);
			}
			click(screen, button);
			assertEquals(c[0] + "/" + c[1], c[fields.length], toast());
			assertFalse(screen.isFinishing());
		}
	}

	/** The texts of each row of a list, row by row, joined by "|". */
	static List<String> rows(AdapterView<?> list) {
		List<String> rows = new ArrayList<String>();
		Adapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			rows.add(texts(adapter.getView(i, null, list)));
		}
		return rows;
	}

	static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder texts = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			String child = texts(((ViewGroup) view).getChildAt(i));
			if (child.length() > 0) {
				texts.append(texts.length() > 0 ? "|" : "").append(child);
			}
		}
		return texts.toString();
	}

	/** Makes an account through RegActivity, with the code that the SMS stand-in logged. */
	static RegActivity register(String name, String password, String phone) {
		RegActivity reg = start(RegActivity.class, null);
		type(reg, R.id.act_reg_uname, name);
		type(reg, R.id.act_reg_upass1, password);
		type(reg, R.id.act_reg_upass2, password);
		type(reg, R.id.act_reg_phonenumber, phone);
		click(reg, R.id.act_reg_getcode);
		type(reg, R.id.act_reg_phonecode, smsCode());
		click(reg, "注册");
		return reg;
	}

	static String smsCode() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BmobSMS");
		String sms = logs.get(logs.size() - 1).msg;
		return sms.substring(sms.length() - 6);
	}

	/** Logs in from MyInfoActivity through LoginActivity; the result lands in the "data" preferences. */
	static MyInfoActivity logIn(String name, String password) {
		MyInfoActivity info = start(MyInfoActivity.class, null);
		click(info, R.id.act_info_user);
		LoginActivity login = follow(info, LoginActivity.class);
		type(login, R.id.uname, name);
		type(login, R.id.upass, password);
		click(login, "登录");
		returnResult(info, login);
		return info;
	}

	/** Adds a delivery address through my info's address screen and its add form. */
	static void addAddress(MyInfoActivity info, String... parts) {
		click(info, "收货地址");
		AddressActivity list = follow(info, AddressActivity.class);
		click(list, "添加地址");
		AddAddressActivity form = follow(list, AddAddressActivity.class);
		for (int i = 0; i < ADDRESS_FIELDS.length; i++) {
			type(form, ADDRESS_FIELDS[i], parts[i]);
		}
		click(form, "提交");
		returnResult(list, form);
	}

	/** A new account, logged in. */
	static MyInfoActivity account() {
		register("xiaoming", "secret1", "13812345678");
		return logIn("xiaoming", "secret1");
	}
}
