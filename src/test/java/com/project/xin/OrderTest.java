/*
 * Checks checkout. order() logs in, adds one address, fills the first store's cart by dish index
 * and opens the order screen. The tests then read the buyer, the address choices, the dish rows
 * and the total. They also refuse a submit with no address and follow a paid order through payment
 * and receipt. savedOrders counts stored orders by querying every OrderBean record.
 */
package com.project.xin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.project.xin.bean.OrderBean;

public class OrderTest extends AppTestBase {

	/** Logs in, adds an address, fills the cart of the first store and checks out. */
	static OrderActivity order(int... dishes) {
		addAddress(account(), "北京市", "北京市", "昌平区", "回龙观西大街", "18号");
		StoreActivity store = StoreTest.open(0);
		for (int dish : dishes) {
			// Each index taps that dish's add button once, so order(0, 1, 1) carts one of dish 0
			// and two of dish 1.
			StoreTest.tap(store, dish, R.id.img_add);
		}
		click(store, R.id.shopping_price);
		return follow(store, OrderActivity.class);
	}

	static int savedOrders() {
		// A one-element array lets the anonymous listener write the count back; idle() runs the
		// answer before it is read.
		final int[] count = new int[1];
		new BmobQuery<OrderBean>().findObjects(new FindListener<OrderBean>() {
			@Override
			public void done(List<OrderBean> object, BmobException e) {
				count[0] = object.size();
			}
		});
		idle();
		return count[0];
	}

	@Test
	public void orderShowsTheBuyerTheDishesAndTheTotalWithTheFee() {
		OrderActivity order = order(0, 1, 1);
		assertEquals("xiaoming", text(order, R.id.act_order_user_name));
		assertEquals("13812345678", text(order, R.id.act_order_user_phone));
		Spinner address = (Spinner) order.findViewById(R.id.act_order_address);
		// Entry 0 is the default selection, which submit refuses as no address; entry 1 is the
		// added address with its parts joined by spaces.
		assertEquals(2, address.getCount());
		assertEquals("北京市 北京市昌平区 回龙观西大街18号", address.getItemAtPosition(1));
		List<String> rows = rows((ListView) order.findViewById(R.id.act_order_list));
		assertEquals(2, rows.size());
		assertTrue(rows.contains("牛舌饼|×1|¥12"));
		assertTrue(rows.contains("枣花酥|×2|¥15"));
		assertEquals("¥5", text(order, R.id.act_order_service));
		// One 牛舌饼 at ¥12 plus two 枣花酥 at ¥15 comes to 42, and the ¥5 fee makes 47.
		assertEquals("47", text(order, R.id.act_order_price));
	}

	@Test
	public void submitRefusesWithoutAnAddressElsePaysAndConfirmsReceipt() {
		OrderActivity order = order(1, 1);
		click(order, "提交订单");
		assertEquals("请选择收货地址", toast());
		assertEquals(0, savedOrders());
		// a tap before the address list has come
		click(Robolectric.buildActivity(OrderActivity.class, order.getIntent()).create().get(), "提交订单");
		// Neither refused tap stored an order.
		assertEquals(0, savedOrders());

		((Spinner) order.findViewById(R.id.act_order_address)).setSelection(1);
		// Selecting entry 1 picks the added address.
		idle();
		click(order, "提交订单");
		// Two of one dish make one saved record, because the cart holds one dish with a count of
		// two.
		assertEquals(1, savedOrders());
		PaymentActivity payment = follow(order, PaymentActivity.class);
		assertEquals("xiaoming", text(payment, R.id.act_payment_username));
		// Two 枣花酥 at ¥15 plus the ¥5 fee gives 35.
		assertEquals("¥ 35", text(payment, R.id.act_payment_price));

		click(payment, "确认支付");
		assertEquals("提交成功", toast());
		CollectActivity collect = follow(payment, CollectActivity.class);
		// The receipt screen shows the order id that was passed to the payment screen.
		assertEquals(payment.getIntent().getStringExtra("orderId"), text(collect, R.id.act_collect_order));
		click(collect, "确认收货");
		assertEquals("收货成功 , 交易结束", toast());
		follow(collect, StoreListActivity.class);
	}

	@Test
	public void reviewScreenShowsItsOrderNumber() {
		// The review screen toasts the orderNo extra it was started with.
		start(EvaluateActivity.class, new Intent().putExtra("orderNo", "A1001"));
		assertEquals("A1001", toast());
	}
}
