/*
 * Robolectric tests of the store list screen. Each test starts StoreListActivity through the
 * AppTestBase helpers and then checks one part of it: the eight seeded rows and how a row's
 * picture goes from placeholder to error image, the Intent that a row tap builds for
 * StoreActivity, the dialog that guards leaving, and the two buttons that lead to MyInfoActivity
 * and MapActivity.
 */
package com.project.xin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;

public class StoreListTest extends AppTestBase {

	@Test
	public void launcherListsTheSeedStoresWithTheirPictures() {
		StoreListActivity list = start(StoreListActivity.class, null);
		ListView stores = (ListView) list.findViewById(R.id.act_storelist_list);
		List<String> rows = rows(stores);
		// Each row is compared as one string of its fields joined by '|': name, delivery fee,
		// minimum order, distance and address. Only the first and last of the eight seeded stores
		// are checked.
		assertEquals(8, rows.size());
		assertEquals("稻香村|¥5 配送费|¥20 起送|0.8km|北京市昌平区回龙观西大街18号", rows.get(0));
		assertEquals("杨铭宇黄焖鸡米饭|¥4 配送费|¥18 起送|2.8km|北京市昌平区西三旗桥东", rows.get(7));

		ImageView picture = (ImageView) stores.getChildAt(0).findViewById(R.id.list_store_img);
		// Right after layout, the row shows the loading drawable while the picture request is
		// still pending.
		assertEquals(R.drawable.loading, shadowOf(picture.getDrawable()).getCreatedFromResId());
		// The seed's picture URLs point at nothing here: Volley ends on the error placeholder.
		for (int i = 0; i < 50 && shadowOf(picture.getDrawable()).getCreatedFromResId() == R.drawable.loading; i++) {
			// The loop allows up to 50 steps of 100 ms of main-looper time, 5 seconds in all, and
			// stops as soon as the drawable is no longer the loading one.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals(R.drawable.no, shadowOf(picture.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void tappingAStoreOpensItsPage() {
		StoreListActivity list = start(StoreListActivity.class, null);
		// Row 1 is the second seeded store, so the extras carry store02 and that store's own name,
		// minimum order and fee.
		shadowOf((ListView) list.findViewById(R.id.act_storelist_list)).performItemClick(1);
		Intent store = shadowOf(list).getNextStartedActivity();
		assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
		assertEquals("store02", store.getStringExtra("storeId"));
		assertEquals("东来顺", store.getStringExtra("storename"));
		assertEquals("¥50 起送", store.getStringExtra("storeprice"));
		assertEquals("¥6 配送费", store.getStringExtra("storeservice"));
	}

	@Test
	public void backAsksAndLeavesOnlyOnConfirm() {
		StoreListActivity list = start(StoreListActivity.class, null);
		click(list, "返回");
		// Answering with the negative button must leave the activity running; only the positive
		// answer below finishes it.
		answerDialog(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(list.isFinishing());
		click(list, "返回");
		answerDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(list.isFinishing());
	}

	@Test
	public void buttonsOpenMyInfoAndTheMap() {
		StoreListActivity list = start(StoreListActivity.class, null);
		click(list, "我的");
		follow(list, MyInfoActivity.class);
		click(list, "地图");
		follow(list, MapActivity.class);
	}
}
