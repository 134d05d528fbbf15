/*
 * Checks the account screens end to end: the my-info hub while logged out and logged in, login
 * validation, the link to sign-up, sign-up validation, the SMS code button's countdown, and the
 * refusal of a duplicate account. Each test drives screens through AppTestBase's helpers, which
 * start a screen, follow the intent it fires and hand results back. The assertions therefore read
 * what a user would see: toasts, field texts and the next screen started.
 */
package com.project.xin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;

public class AccountTest extends AppTestBase {
	/**
	 * Labels of the hub's five buttons; both hub tests index a parallel array (refusal messages,
	 * target screens) by the same position, so the orders must stay matched.
	 */
	static final String[] BUTTONS = {"个人信息", "邮箱", "修改密码", "收货地址", "收藏夹"};

	/**
	 * The app's private "data" preferences, where a login keeps the user name and id; ProfileTest
	 * and MyLikeTest read them through this helper too.
	 */
	static SharedPreferences data(Context context) {
		return context.getSharedPreferences("data", Context.MODE_PRIVATE);
	}

	@Test
	public void myInfoRefusesEachScreenWhenLoggedOut() {
		MyInfoActivity info = start(MyInfoActivity.class, null);
		assertEquals("点击登录", text(info, R.id.act_info_user));
		String[] refusals = {"查看个人信息", "查看邮箱", "修改密码", "查看收货地址", "查看收藏夹"};
		for (int i = 0; i < BUTTONS.length; i++) {
			click(info, BUTTONS[i]);
			assertEquals("您还没登录 , 无法" + refusals[i], toast());
			// A refused tap must leave no started activity behind.
			assertEquals(null, shadowOf(info).getNextStartedActivity());
		}
	}

	@Test
	public void loginIsKeptAndOpensEachScreenWithTheUserId() {
		MyInfoActivity info = account();
		// account() registers and logs in, so the login result should already be in the
		// preferences when this reads them.
		String userId = data(info).getString("userId", "");
		assertEquals("xiaoming", data(info).getString("user", ""));
		assertFalse(userId.isEmpty());
		// A new hub instance still shows the name, so the login outlives the screen that received
		// it.
		info = start(MyInfoActivity.class, null);
		assertEquals("xiaoming", text(info, R.id.act_info_user));
		Class<?>[] screens = {PersonInfoActivity.class, ShowMailActivity.class, PassWordActivity.class,
				AddressActivity.class, MyLikeActivity.class};
		for (int i = 0; i < BUTTONS.length; i++) {
			click(info, BUTTONS[i]);
			Intent next = shadowOf(info).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			// Each screen gets the stored user id as the userId extra, except the password screen,
			// which gets none.
			assertEquals(screens[i] == PassWordActivity.class ? null : userId, next.getStringExtra("userId"));
		}
	}

	@Test
	public void loginChecksItsFieldsAndThePassword() {
		register("xiaoming", "secret1", "13812345678");
		LoginActivity login = start(LoginActivity.class, null);
		click(login, "登录");
		assertEquals("用户名不能为空", toast());
		type(login, R.id.uname, "xiaoming");
		click(login, "登录");
		assertEquals("密码不能为空", toast());
		type(login, R.id.upass, "secret2");
		click(login, "登录");
		assertEquals("登录失败", toast());
		// A wrong password shows the failure and leaves the login screen open.
		assertFalse(login.isFinishing());
		type(login, R.id.upass, "secret1");
		click(login, "登录");
		// Success finishes with result code 1991 and an intent carrying the name under "user" and
		// a non-empty id under "_id".
		assertEquals(1991, shadowOf(login).getResultCode());
		assertEquals("xiaoming", shadowOf(login).getResultIntent().getStringExtra("user"));
		assertFalse(shadowOf(login).getResultIntent().getStringExtra("_id").isEmpty());
	}

	@Test
	public void registerButtonClearsTheLoginAndOpensSignUp() {
		LoginActivity login = start(LoginActivity.class, null);
		type(login, R.id.uname, "xiaoming");
		type(login, R.id.upass, "secret1");
		click(login, "注册");
		// Both fields are joined into one string, which is empty only if each field was cleared.
		assertEquals("", text(login, R.id.uname) + text(login, R.id.upass));
		follow(login, RegActivity.class);
	}

	@Test
	public void signUpChecksItsFieldsInOrder() {
		// Each row gives name, password, repeated password, phone and code, then the expected
		// toast. Each row breaks only its own check, and every check before it must pass. For
		// example, "xia" has three characters and "xiaoming1" nine, both outside 4 to 8. The last
		// row passes every field check, but no code was requested on this screen, so 123456 is
		// refused.
		String[][] cases = {
				{"", "secret1", "secret1", "13812345678", "123456", "用户名不能为空"},
				{"xiaoming", "", "secret1", "13812345678", "123456", "密码不能为空"},
				{"xiaoming", "secret1", "secret1", "", "123456", "手机号不能为空"},
				{"xiaoming", "secret1", "secret1", "13812345678", "", "验证码不能为空"},
				{"xia", "secret1", "secret1", "13812345678", "123456", "用户名长度应为4 ~ 8位"},
				{"xiaoming1", "secret1", "secret1", "13812345678", "123456", "用户名长度应为4 ~ 8位"},
				{"xiaoming", "short", "short", "13812345678", "123456", "密码长度应为6 ~ 15位"},
				{"xiaoming", "secret1", "secret2", "13812345678", "123456", "两次密码不一致"},
				{"xiaoming", "secret1", "secret1", "12812345678", "123456", "手机号码格式不正确"},
				{"xiaoming", "secret1", "secret1", "13812345678", "123456", "无效的验证码"}};
		RegActivity reg = start(RegActivity.class, null);
		// The field ids follow the same column order as the rows above.
		refuses(reg, new int[] {R.id.act_reg_uname, R.id.act_reg_upass1, R.id.act_reg_upass2,
				R.id.act_reg_phonenumber, R.id.act_reg_phonecode}, "注册", cases);
	}

	@Test
	public void getCodeChecksThePhoneSendsACodeAndCountsDown() {
		RegActivity reg = start(RegActivity.class, null);
		Button getCode = (Button) reg.findViewById(R.id.act_reg_getcode);
		// A ten-digit number and numbers beginning 146 and 166 are all refused as malformed, while
		// 147 below is accepted, so the check looks at more than length.
		String[][] phones = {{"", "手机号不能为空"}, {"1381234567", "手机号码格式不正确"},
				{"14612345678", "手机号码格式不正确"}, {"16612345678", "手机号码格式不正确"}};
		for (String[] phone : phones) {
			type(reg, R.id.act_reg_phonenumber, phone[0]);
			click(reg, R.id.act_reg_getcode);
			assertEquals(phone[1], toast());
		}
		type(reg, R.id.act_reg_phonenumber, "14712345678");
		click(reg, R.id.act_reg_getcode);
		assertEquals("验证码发送成功", toast());
		// The code is taken from the last "BmobSMS" log entry and must be six digits.
		assertTrue(smsCode().matches("\\d{6}"));
		assertEquals("60s", getCode.getText().toString());
		assertFalse(getCode.isClickable());
		// Advancing the main looper 61 seconds runs the whole countdown that starts at 60s; after
		// it the button is relabelled and can be tapped again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("重新获取", getCode.getText().toString());
		assertTrue(getCode.isClickable());
	}

	@Test
	public void rightCodeMakesTheAccountOnceAndClearsTheForm() {
		RegActivity reg = register("xiaoming", "secret1", "13812345678");
		assertEquals("恭喜你注册成功了 , 赶快去登录吧!", toast());
		assertEquals("", text(reg, R.id.act_reg_uname) + text(reg, R.id.act_reg_upass1) + text(reg, R.id.act_reg_upass2)
				+ text(reg, R.id.act_reg_phonenumber) + text(reg, R.id.act_reg_phonecode));
		// The same name with a different phone is refused.
		register("xiaoming", "secret2", "15012345678");
		assertEquals("注册失败了 , 请重新注册!", toast());
		// A new name with a phone already in use is refused too, and the form keeps its text on
		// failure.
		reg = register("otherwan", "secret3", "13812345678");
		assertEquals("注册失败了 , 请重新注册!", toast());
		assertEquals("otherwan", text(reg, R.id.act_reg_uname));
		// otherwan was never created, so its login fails, while the first account still logs in.
		logIn("otherwan", "secret3");
		assertEquals("登录失败", toast());
		assertEquals("xiaoming", text(logIn("xiaoming", "secret1"), R.id.act_info_user));
	}
}
