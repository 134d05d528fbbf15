/*
 * Checks the delivery address screens for a logged-in user. The add form refuses each empty field
 * in turn, and a saved address appears once the list screen gets the form's result. A long press
 * asks before deleting.
 */
package com.project.xin;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.ListView;

import org.junit.Test;

public class AddressTest extends AppTestBase {

	static ListView list(AddressActivity addresses) {
		return (ListView) addresses.findViewById(R.id.act_address_list);
	}

	@Test
	public void addFormRefusesEachEmptyFieldThenSavesAndTheListReloads() {
		MyInfoActivity info = account();
		click(info, "收货地址");
		AddressActivity addresses = follow(info, AddressActivity.class);
		// A fresh account starts with no addresses.
		assertEquals(0, rows(list(addresses)).size());
		click(addresses, "添加地址");
		AddAddressActivity form = follow(addresses, AddAddressActivity.class);
		// Each row blanks one field, in the form's field order.
		refuses(form, ADDRESS_FIELDS, "提交", new String[][] {{"", "北京市", "昌平区", "回龙观西大街", "18号", "省份不能为空"},
				{"北京市", "", "昌平区", "回龙观西大街", "18号", "城市不能为空"},
				{"北京市", "北京市", "", "回龙观西大街", "18号", "城区不能为空"},
				{"北京市", "北京市", "昌平区", "", "18号", "街道不能为空"},
				{"北京市", "北京市", "昌平区", "回龙观西大街", "", "地址不能为空"}});
		// The last case left only the place empty, so filling that one field makes the form
		// complete.
		type(form, R.id.act_add_place, "18号");
		click(form, "提交");
		assertEquals("恭喜添加成功", toast());
		// Hands the form's result back so the list reloads before it is read.
		returnResult(addresses, form);
		// Row texts are joined by "|", so province, city and area share one text and street with
		// place form another.
		assertEquals("[北京市  北京市  昌平区|回龙观西大街  18号]", rows(list(addresses)).toString());
	}

	@Test
	public void longPressDeletesOnYesAndKeepsOnNo() {
		MyInfoActivity info = account();
		addAddress(info, "北京市", "北京市", "昌平区", "回龙观西大街", "18号");
		addAddress(info, "河北省", "廊坊市", "三河市", "燕郊镇", "8号");
		click(info, "收货地址");
		AddressActivity addresses = follow(info, AddressActivity.class);
		ListView list = list(addresses);
		assertEquals(2, rows(list).size());
		// Long-pressing the first row opens a confirm dialog; the negative button keeps both rows.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		answerDialog(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(2, rows(list).size());
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		answerDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals("该地址已成功删除", toast());
		// The Beijing address, first in the list, is the one removed.
		assertEquals("[河北省  廊坊市  三河市|燕郊镇  8号]", rows(list).toString());
	}
}
