package com.project.xin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;

public class StoreListTest extends AppTestBase {

	@Test
	public void launcherListsTheSeedStores() {
		StoreListActivity list = start(StoreListActivity.class, null);
		java.util.List<String> rows = rows((ListView) list.findViewById(R.id.act_storelist_list));
		assertEquals(8, rows.size());
		assertEquals("稻香村|¥5 配送费|¥20 起送|0.8km|北京市昌平区回龙观西大街18号", rows.get(0));
	}
}
