/*
 * Checks the favourites list. It shows the stores the user liked and skips a favourite whose store
 * lookup fails. A tap opens that store, and the list reloads after the store screen removes the
 * like.
 */
package com.project.xin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.project.xin.bean.LikeBean;

public class MyLikeTest extends AppTestBase {

	@Test
	public void favouritesOpenTheirStoreAndReloadAfterARemoval() {
		MyInfoActivity info = account();
		LikeBean gone = new LikeBean(); // a favourite whose store is gone: its lookup fails
		gone.setUserId(AccountTest.data(info).getString("userId", ""));
		gone.setStoreId("store00");
		gone.save(new SaveListener<String>() {
			@Override
			public void done(String objectId, BmobException e) {
			}
		});
		// Liking stores 1 and 0 on their own screens gives two rows; the store00 favourite adds
		// none.
		click(StoreTest.open(1), R.id.act_store_info_like);
		click(StoreTest.open(0), R.id.act_store_info_like);
		click(info, "收藏夹");
		MyLikeActivity likes = follow(info, MyLikeActivity.class);
		ListView list = (ListView) likes.findViewById(R.id.act_like_list);
		assertEquals("[东来顺, 稻香村]", rows(list).toString());

		// The first row opens 东来顺 as store02, and its heart shows the liked icon.
		shadowOf(list).performItemClick(0);
		StoreActivity store = follow(likes, StoreActivity.class);
		assertEquals("store02", store.getIntent().getStringExtra("storeId"));
		assertEquals("东来顺", text(store, R.id.act_store_info_name));
		assertEquals("¥6 配送费", text(store, R.id.act_store_info_service));
		assertEquals("¥50 起送", text(store, R.id.shopping_price));
		assertEquals(R.drawable.evaluate_yes, StoreTest.heart(store));
		// Tapping the heart again removes the like; once 返回 hands the result back, the list drops
		// that row.
		click(store, R.id.act_store_info_like);
		click(store, "返回");
		returnResult(likes, store);
		assertEquals("[稻香村]", rows((ListView) likes.findViewById(R.id.act_like_list)).toString());
	}
}
