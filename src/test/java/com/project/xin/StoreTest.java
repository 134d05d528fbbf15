/*
 * Robolectric tests of a store page reached from the store list. open taps a list row and follows
 * the started Intent into StoreActivity; dish, tap and heart then read or press views inside that
 * page. The tests cover the store header and dish list, the dish detail page, the favourite heart
 * with and without a logged-in user, and the cart's count, total and minimum-order button. They
 * also check the extras handed to OrderActivity at checkout. The expected numbers follow from the
 * seed data: store 0 sells dishes at 12, 15 and 48 and has a minimum order of 20.
 */
package com.project.xin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

import org.junit.Test;

public class StoreTest extends AppTestBase {

	/** Opens a store page by tapping its row in the store list. */
	static StoreActivity open(int row) {
		StoreListActivity list = start(StoreListActivity.class, null);
		shadowOf((ListView) list.findViewById(R.id.act_storelist_list)).performItemClick(row);
		return follow(list, StoreActivity.class);
	}

	/**
	 * getChildAt counts only the rows the ListView currently shows, so a row index is valid only
	 * while that row is on screen.
	 */
	static View dish(StoreActivity store, int row) {
		return ((ListView) store.findViewById(R.id.act_store_footlist)).getChildAt(row);
	}

	/**
	 * Clicks the given button inside a dish row, then calls idle before the caller reads the cart
	 * views.
	 */
	static void tap(StoreActivity store, int row, int button) {
		dish(store, row).findViewById(button).performClick();
		idle();
	}

	/**
	 * Gives the resource id the heart's drawable was made from: evaluate_yes when the store is a
	 * favourite and evaluate_no otherwise, as the tests below assert.
	 */
	static int heart(StoreActivity store) {
		return shadowOf(((ImageView) store.findViewById(R.id.act_store_info_like)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void storePageShowsTheStoreAndItsDishes() {
		StoreActivity store = open(0);
		assertEquals("稻香村", text(store, R.id.act_store_info_name));
		assertEquals("¥5 配送费", text(store, R.id.act_store_info_service));
		assertEquals("¥20 起送", text(store, R.id.shopping_price));
		assertEquals("4.6", text(store, R.id.act_store_info_score));
		// The regex strips each dish id (a "foot..." field and its '|') from the row strings. What
		// is left is the name, the price and the in-cart count, which is 0 before anything is
		// added.
		assertEquals("[牛舌饼|¥ 12|0, 枣花酥|¥ 15|0, 京八件|¥ 48|0]",
				rows((ListView) store.findViewById(R.id.act_store_footlist)).toString().replaceAll("foot\\w+\\|", ""));
		assertEquals(R.drawable.evaluate_no, heart(store));
	}

	@Test
	public void dishPageShowsTheDishAndItsReviews() {
		StoreActivity store = open(0);
		shadowOf((ListView) store.findViewById(R.id.act_store_footlist)).performItemClick(0);
		FootInfoActivity foot = follow(store, FootInfoActivity.class);
		assertEquals("牛舌饼", text(foot, R.id.act_foot_name));
		assertEquals("¥ 12", text(foot, R.id.act_foot_price));
		assertEquals("咸香", text(foot, R.id.act_foot_flavor));
		assertEquals("[小明|酥软香甜 , 老味道, 吃货|配送很快]",
				rows((ListView) foot.findViewById(R.id.act_foot_evaluatelist)).toString());
	}

	@Test
	public void heartAsksToLogInWhenLoggedOut() {
		StoreActivity store = open(0);
		click(store, R.id.act_store_info_like);
		assertEquals("还没登录 , 请先去登录吧", toast());
		// Without a login, the tap only shows a toast and the heart stays empty.
		assertEquals(R.drawable.evaluate_no, heart(store));
	}

	@Test
	public void heartAddsAndRemovesThisUsersFavourite() {
		// account() supplies a logged-in user, and the favourite added below belongs to that user
		// and to store 1.
		account();
		StoreActivity store = open(1);
		click(store, R.id.act_store_info_like);
		assertEquals("收藏成功", toast());
		// Reopening store 1 shows the filled heart while store 0 stays empty, so a favourite
		// applies to one store only.
		assertEquals(R.drawable.evaluate_yes, heart(open(1)));
		assertEquals(R.drawable.evaluate_no, heart(open(0)));

		store = open(1);
		click(store, R.id.act_store_info_like);
		assertEquals("收藏被取消", toast());
		assertEquals(R.drawable.evaluate_no, heart(store));
		click(store, "返回");
		// Leaving with 返回 sets result code 1006 on the store page. Reopening store 1 then confirms
		// that the removal was kept.
		assertEquals(1006, shadowOf(store).getResultCode());
		assertEquals(R.drawable.evaluate_no, heart(open(1)));
	}

	@Test
	public void cartCountsDishesAndSwitchesAtTheMinimumOrder() {
		StoreActivity store = open(0);
		// Store 0's minimum order is 20. One 牛舌饼 at 12 keeps the button at ¥20 起送. Two 枣花酥 at 15
		// then make 3 dishes and 12 + 30 = 42, which reaches the minimum, so the button becomes 结
		// 算.
		tap(store, 0, R.id.img_add);
		assertEquals("1", text(store, R.id.shopping_count));
		assertEquals("12", text(store, R.id.shopping_money));
		assertEquals("¥20 起送", text(store, R.id.shopping_price));
		tap(store, 1, R.id.img_add);
		tap(store, 1, R.id.img_add);
		assertEquals("2", ((TextView) dish(store, 1).findViewById(R.id.list_foot_count)).getText().toString());
		assertEquals("3", text(store, R.id.shopping_count));
		assertEquals("42", text(store, R.id.shopping_money));
		assertEquals("结  算", text(store, R.id.shopping_price));

		// Removing one 枣花酥 gives 27, still at least 20, so checkout stays available. Removing the
		// second drops the total to 12: the button reverts and stops being clickable, and that
		// row's minus button hides at count 0.
		tap(store, 1, R.id.img_reduce);
		assertEquals("结  算", text(store, R.id.shopping_price));
		tap(store, 1, R.id.img_reduce);
		assertEquals("12", text(store, R.id.shopping_money));
		assertEquals("¥20 起送", text(store, R.id.shopping_price));
		assertFalse(store.findViewById(R.id.shopping_price).isClickable());
		assertEquals(View.INVISIBLE, dish(store, 1).findViewById(R.id.img_reduce).getVisibility());
		// With the cart empty, the count badge hides and the total reads 0.
		tap(store, 0, R.id.img_reduce);
		assertEquals(View.INVISIBLE, store.findViewById(R.id.shopping_count).getVisibility());
		assertEquals("0", text(store, R.id.shopping_money));
	}

	@Test
	public void checkoutAsksToLogInWhenLoggedOut() {
		StoreActivity store = open(0);
		// Two 枣花酥 make 30, above the minimum of 20, so the button is active. The refusal comes
		// only from the missing login, and no activity is started.
		tap(store, 1, R.id.img_add);
		tap(store, 1, R.id.img_add);
		click(store, R.id.shopping_price);
		assertEquals("亲 , 还没登录呢 , 先去登录吧", toast());
		assertNull(shadowOf(store).getNextStartedActivity());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void checkoutHandsTheCartToTheOrder() {
		account();
		StoreActivity store = open(0);
		// The money extra is 12 + 15 = 27. The order extra maps a dish id to its count, and foots
		// maps a dish name to its price, such as 枣花酥 to 15.
		tap(store, 0, R.id.img_add);
		tap(store, 1, R.id.img_add);
		click(store, R.id.shopping_price);
		Intent order = shadowOf(store).getNextStartedActivity();
		assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("27", order.getStringExtra("money"));
		assertEquals("xiaoming", order.getStringExtra("userName"));
		assertEquals("¥5 配送费", order.getStringExtra("storeService"));
		HashMap<String, Integer> counts = (HashMap<String, Integer>) order.getSerializableExtra("order");
		assertEquals(1, (int) counts.get("foot0101"));
		assertEquals(15, (int) ((HashMap<String, Integer>) order.getSerializableExtra("foots")).get("枣花酥"));
		// The test does not fix the user id, so it only checks that one is present.
		assertTrue(order.getStringExtra("userId").length() > 0);
	}
}
