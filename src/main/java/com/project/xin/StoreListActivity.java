/*
 * Lists every store from a Bmob query and opens StoreActivity for the tapped one. initDatas
 * fetches the StoreBean records and copies them into storeList, with their object ids in the
 * parallel ids list. It then calls initViewOper to bind MyAdapter and the click handler. The click
 * handler passes the store's fields as extras under the keys StoreActivity reads. Header buttons
 * open MyInfoActivity or MapActivity, and onBack asks before closing.
 */
package com.project.xin;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

import com.android.volley.toolbox.NetworkImageView;
import com.project.xin.base.BaseActivity;
import com.project.xin.base.BaseInterface;
import com.project.xin.bean.StoreBean;
import com.project.xin.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

/** 店铺列表 */
public class StoreListActivity extends BaseActivity implements BaseInterface {
	private ListView listView;
	private LayoutInflater inflater;
	private List<StoreBean> storeList;
	private ArrayList<String> ids;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_storelist);
		initViews();
		initDatas();
	}

	/** 点击跳转到个人信息的方法 */
	public void onMyInfo(View v) {
		startActivity(new Intent(this, MyInfoActivity.class));
	}

	/** 点击跳转到地址的方法 */
	public void onMyPlace(View v) {
		startActivity(new Intent(this, MapActivity.class));
	}

	/** 点击返回键 , 弹出框的方法 */
	public void onBack(View v) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("提示");
		dialog.setMessage("确定要退出极速外卖吗?");
		dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// With cancel off, neither the back key nor an outside tap closes the dialog, so one of
		// the two buttons must be chosen.
		dialog.setCancelable(false);
		dialog.create().show();
	}

	/** 初始化界面 */
	@Override
	public void initViews() {
		inflater = getLayoutInflater();
		listView = (ListView) findViewById(R.id.act_storelist_list);
	}

	/** 数据源 */
	@Override
	public void initDatas() {
		// No conditions are added, so every store record the service returns is listed; on error
		// the list is never bound.
		BmobQuery<StoreBean> query = new BmobQuery<StoreBean>();
		query.findObjects(new FindListener<StoreBean>() {
			@Override
			public void done(List<StoreBean> object, BmobException e) {
				if (e == null) {
					// storeList and ids are built in the same order, so a list position indexes
					// both.
					storeList = new ArrayList<StoreBean>();
					ids = new ArrayList<String>();
					for (int i = 0; i < object.size(); i++) {
						storeList.add(new StoreBean(object.get(i)
								.getStoreName(), object.get(i).getStorePicUrl(),
								object.get(i).getStoreDistance(), object.get(i)
										.getStoreAddress(), object.get(i)
										.getStoreService(), object.get(i)
										.getStorePrice(), object.get(i)
										.getStoreScore()));
						ids.add(object.get(i).getObjectId());
					}
					// Binding waits for the data because MyAdapter reads storeList, which is null
					// until this callback.
					initViewOper();
				}
			}
		});
	}

	/** 主要是绑定数据源等操作 */
	@Override
	public void initViewOper() {
		listView.setAdapter(new MyAdapter());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				Intent intent = new Intent(StoreListActivity.this,
						StoreActivity.class);
				// The object id becomes storeId, which StoreActivity uses to query that store's
				// dishes and like record.
				intent.putExtra("storeId", ids.get(position));
				intent.putExtra("storename", storeList.get(position)
						.getStoreName());
				intent.putExtra("storepicurl", storeList.get(position)
						.getStorePicUrl());
				intent.putExtra("storedistance", storeList.get(position)
						.getStoreDistance());
				intent.putExtra("storeaddress", storeList.get(position)
						.getStoreAddress());
				intent.putExtra("storeservice", storeList.get(position)
						.getStoreService());
				intent.putExtra("storeprice", storeList.get(position)
						.getStorePrice());
				intent.putExtra("storescore", storeList.get(position)
						.getStoreScore());
				startActivity(intent);
			}
		});
	}

	class MyAdapter extends BaseAdapter {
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
			ViewHolder holder;
			// Recycles convertView: a new row is inflated only when none is offered, and its
			// holder is kept in the tag.
			if (v == null) {
				v = inflater.inflate(R.layout.list_store, null);
				holder = new ViewHolder();
				holder.img = (NetworkImageView) v
						.findViewById(R.id.list_store_img);
				holder.name = (TextView) v.findViewById(R.id.list_store_name);
				holder.service = (TextView) v
						.findViewById(R.id.list_store_service);
				holder.price = (TextView) v.findViewById(R.id.list_store_price);
				holder.distance = (TextView) v
						.findViewById(R.id.list_store_distance);
				holder.address = (TextView) v
						.findViewById(R.id.list_store_address);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			// Every field is reset on each call, so a recycled row never shows the previous
			// store's text.
			StoreBean store = storeList.get(position);
			MyUtils.setPic(holder.img, store.getStorePicUrl());
			holder.name.setText(store.getStoreName());
			holder.service.setText(store.getStoreService());
			holder.price.setText(store.getStorePrice());
			holder.distance.setText(store.getStoreDistance());
			holder.address.setText(store.getStoreAddress());
			return v;
		}
	}

	/**
	 * Caches a row's child views so findViewById runs once per inflated row.
	 */
	class ViewHolder {
		NetworkImageView img;
		TextView name, service, price, distance, address;
	}
}
