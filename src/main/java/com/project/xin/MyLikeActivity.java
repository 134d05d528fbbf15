/*
 * Lists the stores a user has liked, loaded from Bmob in two stages: one query finds the LikeBean
 * rows for the userId from the intent, then each row's storeId is fetched separately. Every store
 * reply rebuilds the adapter, so the list fills in as replies arrive, in reply order rather than
 * like order. storeId and storeList are parallel lists read by position when a row is clicked to
 * open StoreActivity.
 */
package com.project.xin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;

import com.project.xin.bean.LikeBean;
import com.project.xin.bean.StoreBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/***
 * lists the stores the user has liked
 */
public class MyLikeActivity extends Activity {
	private ListView list;
	private List<StoreBean> storeList;
	private LayoutInflater inflater;
	/**
	 * Parallel to storeList: index i holds the Bmob id of the store at storeList index i.
	 */
	private ArrayList<String> storeId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_like);
		initView();
	}

	private void initView() {
		// Fresh lists on every call, so a reload after returning from StoreActivity starts empty.
		storeId = new ArrayList<String>();
		storeList = new ArrayList<StoreBean>();
		inflater = getLayoutInflater();
		list = (ListView) findViewById(R.id.act_like_list);
		String userId = getIntent().getStringExtra("userId");
		BmobQuery<LikeBean> query = new BmobQuery<LikeBean>();
		// The userId extra is used as the filter value exactly as received.
		query.addWhereEqualTo("userId", userId);
		query.findObjects(new FindListener<LikeBean>() {
			
			@Override
			public void done(List<LikeBean> object, BmobException e) {
				// If the query fails, no lookups start and the list stays as it was.
				if(e == null){
					for(int i=0; i<object.size(); i++){
						initData(object.get(i).getStoreId());
					}
				}
			}
		});
	}
	
	private void initData(final String storeId) {
		BmobQuery<StoreBean> store = new BmobQuery<StoreBean>();
		store.getObject(storeId, new QueryListener<StoreBean>() {

			@Override
			public void done(StoreBean object, BmobException e) {
				// The id and the store are added together, so a failed or late lookup keeps the two
				// lists in step.
				if(e == null){
					MyLikeActivity.this.storeId.add(storeId);
					// The new StoreBean copies the seven fields used by the row and the click
					// intent.
					storeList.add(new StoreBean(object.getStoreName(),object.getStorePicUrl(),
							object.getStoreDistance(),object.getStoreAddress(),
							object.getStoreService(),object.getStorePrice(),object.getStoreScore()));
				}
				// Runs after failed lookups too, so the adapter is replaced once per reply.
				initViewOper();
			}
		});
	}

	private void initViewOper() {
		list.setAdapter(new MyAdapter());
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MyLikeActivity.this, StoreActivity.class);
				// The clicked position indexes storeId and storeList alike; request code 1006 is
				// the value onActivityResult compares with the result code.
				intent.putExtra("storeId", storeId.get(position));
				intent.putExtra("storename", storeList.get(position).getStoreName());
				intent.putExtra("storepicurl", storeList.get(position).getStorePicUrl());
				intent.putExtra("storedistance", storeList.get(position).getStoreDistance());
				intent.putExtra("storeaddress", storeList.get(position).getStoreAddress());
				intent.putExtra("storeprice", storeList.get(position).getStorePrice());
				intent.putExtra("storeservice", storeList.get(position).getStoreService());
				intent.putExtra("storescore", storeList.get(position).getStoreScore());
				startActivityForResult(intent, 1006);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only when the result code equals the request code, which here means
		// StoreActivity finished with result 1006.
		if(requestCode == resultCode){
			initView();
		}
	}
	
	public void onBack(View v){
		finish();
	}

	class MyAdapter extends BaseAdapter{
		/**
		 * Caches row views by position for this adapter's lifetime and ignores the recycled view
		 * v, so each row is inflated once and kept. Each new adapter starts with an empty cache.
		 */
		HashMap<Integer, View> lmap = new HashMap<Integer, View>();
		@Override
		public int getCount() {
			return storeList.size();
		}

		@Override
		public Object getItem(int position) {
			return storeList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			TextView storeName;
			View v1;
			if(lmap.get(position)==null){
				v1 = inflater.inflate(R.layout.list_like, null);
				storeName = (TextView) v1.findViewById(R.id.like_tv);
				
				lmap.put(position, v1);
				v1.setTag(storeName);
			}else{
				v1 = lmap.get(position);
				// The tag holds the row's TextView, so reuse skips findViewById.
				storeName = (TextView) v1.getTag();
			}
			storeName.setText(storeList.get(position).getStoreName());
			return v1;
		}
	}

}
