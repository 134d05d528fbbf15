/*
 * Checks the profile screens reached from the hub after account(): editing the name and phone,
 * logging out, adding an email and changing the password. Each screen first runs its refusals
 * through refuses, then takes a valid submit. Its result is handed back to the hub, and the test
 * checks what the hub and the "data" preferences show. Result code 1991 marks a saved change and
 * 1001 a logout.
 */
package com.project.xin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class ProfileTest extends AppTestBase {

	@Test
	public void profileChecksAndSavesTheNameAndPhone() {
		MyInfoActivity info = account();
		click(info, "个人信息");
		PersonInfoActivity person = follow(info, PersonInfoActivity.class);
		assertEquals("xiaoming", text(person, R.id.act_person_username));
		assertEquals("13812345678", text(person, R.id.act_person_userphone));
		int[] fields = {R.id.act_person_username, R.id.act_person_userphone};
		// 帐号不能为空 is this screen's empty-name message; 23812345678 begins with 2 and is refused as
		// malformed.
		refuses(person, fields, "修改", new String[][] {{"", "13812345678", "帐号不能为空"},
				{"xiaoli", "", "手机号不能为空"}, {"xia", "13812345678", "用户名长度应为4 ~ 8位"},
				{"xiaoli", "23812345678", "手机号码格式不正确"}});
		type(person, R.id.act_person_username, "xiaoli");
		type(person, R.id.act_person_userphone, "18012345678");
		click(person, "修改");
		assertEquals("恭喜你修改成功了", toast());
		// After the hub gets 1991, it shows the new name and the preferences hold it too.
		assertEquals(1991, shadowOf(person).getResultCode());
		returnResult(info, person);
		assertEquals("xiaoli", text(info, R.id.act_info_user));
		assertEquals("xiaoli", AccountTest.data(info).getString("user", ""));

		// Reopening the profile shows the new phone, so the change was saved and not only passed
		// back.
		click(info, "个人信息");
		person = follow(info, PersonInfoActivity.class);
		assertEquals("18012345678", text(person, R.id.act_person_userphone));
	}

	@Test
	public void profileExitLogsOut() {
		MyInfoActivity info = account();
		click(info, "个人信息");
		PersonInfoActivity person = follow(info, PersonInfoActivity.class);
		click(person, "退出");
		// Exit finishes with 1001; once the hub gets it, the hub shows 点击登录 and userId is gone
		// from the preferences.
		assertEquals(1001, shadowOf(person).getResultCode());
		returnResult(info, person);
		assertEquals("点击登录", text(info, R.id.act_info_user));
		assertFalse(AccountTest.data(info).contains("userId"));
	}

	@Test
	public void mailRefusesBadAddressesAndSavesAGoodOne() {
		MyInfoActivity info = account();
		click(info, "邮箱");
		ShowMailActivity mail = follow(info, ShowMailActivity.class);
		// With no email yet, the button reads 添加邮箱; once one is saved, it reads 修改邮箱.
		assertEquals("xiaoming|13812345678|添加邮箱", text(mail, R.id.act_mail_username) + "|"
				+ text(mail, R.id.act_mail_userphone) + "|" + text(mail, R.id.but_add_mail));
		// An address with no domain suffix and one containing a space are refused as malformed,
		// while a dot before the @ is accepted below.
		refuses(mail, new int[] {R.id.act_mail_email}, "添加邮箱", new String[][] {{"", "邮箱不能为空"},
				{"xiaoming", "邮箱格式不正确"}, {"xiaoming@qq", "邮箱格式不正确"}, {"xiao ming@qq.com", "邮箱格式不正确"}});
		type(mail, R.id.act_mail_email, "xiao.ming@qq.com");
		click(mail, "添加邮箱");
		assertEquals("恭喜你成功了", toast());

		// No result is handed back here; reopening the screen reads the saved email.
		click(info, "邮箱");
		mail = follow(info, ShowMailActivity.class);
		assertEquals("xiao.ming@qq.com", text(mail, R.id.act_mail_email));
		assertEquals("修改邮箱", text(mail, R.id.but_add_mail));
	}

	@Test
	public void passwordChecksTheOldOneAndTheChangeLogsOut() {
		MyInfoActivity info = account();
		click(info, "修改密码");
		PassWordActivity password = follow(info, PassWordActivity.class);
		int[] fields = {R.id.act_password_old, R.id.act_password_new};
		refuses(password, fields, "修改密码", new String[][] {{"", "secret2", "旧密码不能为空"},
				{"secret1", "", "新密码不能为空"}, {"short", "secret2", "密码长度应为6 ~ 15位"},
				{"secret1", "seujmd8mcyggw3qoq", "密码长度应为6 ~ 15位"}, {"secret9", "secret2", "密码修改失败"}});
		type(password, R.id.act_password_old, "secret1");
		type(password, R.id.act_password_new, "secret2");
		click(password, "修改密码");
		assertEquals("密码修改成功 , 请重新登录", toast());
		// A password change also ends with 1001, so the hub logs out and "user" is removed.
		assertEquals(1001, shadowOf(password).getResultCode());
		returnResult(info, password);
		assertEquals("点击登录", text(info, R.id.act_info_user));
		assertFalse(AccountTest.data(info).contains("user"));

		// After the change the old password fails and the new one logs in.
		assertEquals("点击登录", text(logIn("xiaoming", "secret1"), R.id.act_info_user));
		assertEquals("xiaoming", text(logIn("xiaoming", "secret2"), R.id.act_info_user));
	}
}
