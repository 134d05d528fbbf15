/*
 * Shows one store's details and dishes, lets the user like the store, and builds an order whose
 * total and checkout button follow each tap. Store fields arrive as intent extras. initDatas then
 * runs two Bmob queries, one for the user's like record and one for the store's dishes, and the
 * dish result triggers initViewOper to bind MyAdapter. The adapter's add and reduce buttons update
 * the row counts, the shared count and money views, and the order, foots and idToName maps, which
 * checkout sends to OrderActivity. onBack returns code as the activity result.
 */
package com.project.xin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.android.volley.toolbox.NetworkImageView;
import com.project.xin.base.BaseActivity;
import com.project.xin.base.BaseInterface;
import com.project.xin.bean.FootBean;
import com.project.xin.bean.LikeBean;
import com.project.xin.util.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreActivity extends BaseActivity implements BaseInterface {
	private ListView listView;
	private NetworkImageView storeImg;
	private TextView storeName, storeService, storePrice, storeDistance,
			storeAddress, storeScore;
	private LayoutInflater inflater;
	private ViewHolder holder;
	private ImageView img_like;
	/**
	 * True while the store is shown as liked; set by the initial like query and flipped by
	 * onImageChange before its server call finishes.
	 */
	private boolean flag_like = false;
	/**
	 * Object id of the like record, taken from a save result or from the lookup done before a
	 * delete.
	 */
	private String likeId;
	private SharedPreferences sp;
	private TextView shopping_price, shopping_count, shopping_money,
			shopping_service;
	private String userId, userName, storeId;
	private List<FootBean> footList;
	private ArrayList<String> ids;
	private Intent intent;
	/**
	 * Result for the caller: 1006 after a like is removed, 0 after one is saved; onBack sends it
	 * back.
	 */
	private int code = 0;
	/**
	 * Dish object id to that row's count at its last add or reduce tap; sent to OrderActivity at
	 * checkout.
	 */
	private HashMap<String, Integer> order = new HashMap<String, Integer>();
	/**
	 * Dish name to its unit price parsed from the row price text; filled on add and never reduced.
	 */
	private HashMap<String, Integer> foots = new HashMap<String, Integer>();
	/**
	 * Dish object id to dish name, so the order map's keys can be shown by name.
	 */
	private HashMap<String, String> idToName = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_store_info);
		initViews();
		initDatas();
	}

	/** 初始化界面 */
	@Override
	public void initViews() {
		storeImg = (NetworkImageView) findViewById(R.id.act_store_info_img);
		storeName = (TextView) findViewById(R.id.act_store_info_name);
		storeService = (TextView) findViewById(R.id.act_store_info_service);
		storePrice = (TextView) findViewById(R.id.act_store_info_price);
		storeDistance = (TextView) findViewById(R.id.act_store_info_distance);
		storeAddress = (TextView) findViewById(R.id.act_store_info_address);
		storeScore = (TextView) findViewById(R.id.act_store_info_score);
		listView = (ListView) findViewById(R.id.act_store_footlist);
		inflater = getLayoutInflater();
		img_like = (ImageView) findViewById(R.id.act_store_info_like);
		sp = getSharedPreferences("data", MODE_PRIVATE);
		shopping_count = (TextView) findViewById(R.id.shopping_count);
		shopping_money = (TextView) findViewById(R.id.shopping_money);
		shopping_service = (TextView) findViewById(R.id.shopping_service);
		shopping_price = (TextView) findViewById(R.id.shopping_price);
	}

	/** 初始化数据 */
	@Override
	public void initDatas() {
		// Empty strings mean nobody is logged in; onImageChange and checkout test the length of
		// userId for that.
		userId = sp.getString("userId", "");
		userName = sp.getString("user", "");
		intent = getIntent();
		storeName.setText(intent.getStringExtra("storename"));
		MyUtils.setPic(storeImg, intent.getStringExtra("storepicurl"));
		storeDistance.setText(intent.getStringExtra("storedistance"));
		storeAddress.setText(intent.getStringExtra("storeaddress"));
		storeService.setText(intent.getStringExtra("storeservice"));
		storePrice.setText(intent.getStringExtra("storeprice"));
		storeScore.setText(intent.getStringExtra("storescore"));
		storeId = intent.getStringExtra("storeId");
		shopping_service.setText(intent.getStringExtra("storeservice"));
		shopping_price.setText(intent.getStringExtra("storeprice"));

		BmobQuery<FootBean> query = new BmobQuery<FootBean>();
		BmobQuery<LikeBean> like = new BmobQuery<LikeBean>();
		// The callback treats the store as liked only when exactly one record matches this user
		// and store.
		like.addWhereEqualTo("userId", userId);
		like.addWhereEqualTo("storeId", storeId);
		like.findObjects(new FindListener<LikeBean>() {

			@Override
			public void done(List<LikeBean> object, BmobException e) {
				if (e == null && (object.size() == 1)) {
					img_like.setImageResource(R.drawable.evaluate_yes);
					// Starting from false, this turns the flag on; a tap on the heart before the
					// reply arrives would already have changed it.
					flag_like = !flag_like;
				}
			}
		});
		query.addWhereEqualTo("storeId", storeId);
		query.findObjects(new FindListener<FootBean>() {

			@Override
			public void done(List<FootBean> object, BmobException e) {
				if (e == null) {
					// footList and ids are filled in the same order, so index i in one matches
					// index i in the other; the adapter and click handler rely on that pairing.
					footList = new ArrayList<FootBean>();
					ids = new ArrayList<String>();
					for (int i = 0; i < object.size(); i++) {
						footList.add(new FootBean(object.get(i).getFootPicUrl(),
								object.get(i).getFootName(), object.get(i)
										.getFootPrice(), object.get(i)
										.getFootIngredients(), object.get(i)
										.getFootFlavor()));
						ids.add(object.get(i).getObjectId());
					}
					// The list is bound only after the dishes arrive, because MyAdapter reads
					// footList and ids directly.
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
				Intent intent = new Intent(StoreActivity.this, FootInfoActivity.class);
				// Dish fields travel as extras so FootInfoActivity can show them without another
				// query.
				intent.putExtra("footId", ids.get(position));
				intent.putExtra("footPicUrl", footList.get(position).getFootPicUrl());
				intent.putExtra("footName", footList.get(position).getFootName());
				intent.putExtra("footPrice", footList.get(position).getFootPrice());
				intent.putExtra("footIngredients", footList.get(position).getFootIngredients());
				intent.putExtra("footFlavor", footList.get(position).getFootFlavor());
				startActivity(intent);
			}
		});
	}

	/** 收藏按钮动画效果和具体功能 */
	public void onImageChange(View v) {
		// Only a logged-in user can like or unlike; otherwise userId is the empty default.
		if (userId.length() > 0) {
			if (flag_like) {
				// The heart is switched off at once; the record is looked up by user and store
				// because likeId is not set when the like came from the initial query.
				flag_like = !flag_like;
				img_like.setImageResource(R.drawable.evaluate_no);
				final LikeBean like = new LikeBean();
				BmobQuery<LikeBean> q = new BmobQuery<LikeBean>();
				q.addWhereEqualTo("userId", userId);
				q.addWhereEqualTo("storeId", storeId);
				q.findObjects(new FindListener<LikeBean>() {

					@Override
					public void done(List<LikeBean> object, BmobException e) {
						// When no single record matches, nothing further happens and the heart
						// stays off.
						if (e == null && object.size() == 1) {
							likeId = object.get(0).getObjectId();
							like.setObjectId(likeId);
							like.delete(new UpdateListener() {
								@Override
								public void done(BmobException e) {
									if (e == null) {
										toastS("收藏被取消");
										code = 1006;
									} else {
										// The record stays, so the heart shows it again.
										flag_like = true;
										img_like.setImageResource(R.drawable.evaluate_yes);
									}
								}
							});
						}
					}
				});

			} else {
				flag_like = !flag_like;
				img_like.setImageResource(R.drawable.evaluate_yes);
				// Grows the heart from 1x to 1.5x around its centre over 1500 ms; without
				// fillAfter the icon returns to normal size afterwards.
				ScaleAnimation anim = new ScaleAnimation(1.0f, 1.5f, 1.0f,
						1.5f, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				anim.setDuration(1500);
				img_like.startAnimation(anim);

				final LikeBean like = new LikeBean();
				like.setUserId(userId);
				like.setStoreId(storeId);
				// The heart stays on even if the save fails; only a success records likeId and
				// resets code to 0.
				like.save(new SaveListener<String>() {
					@Override
					public void done(String objectId, BmobException e) {
						if (e == null) {
							likeId = objectId;
							toastS("收藏成功");
							code = 0;
						}
					}
				});
			}
		} else {
			toastS("还没登录 , 请先去登录吧");
		}
	}

	public void onBack(View v) {
		// code tells the caller whether a like was removed here (1006) or not (0).
		setResult(code);
		finish();
	}

	class MyAdapter extends BaseAdapter {
		/**
		 * Keeps one inflated row per position and never reuses convertView, so each row keeps its
		 * own count and reduce button state while scrolling.
		 */
		HashMap<Integer, View> lmap = new HashMap<Integer, View>();

		@Override
		public int getCount() {
			return footList.size();
		}

		@Override
		public Object getItem(int position) {
			return footList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View v, ViewGroup parent) {
			// holder is the activity field, so after this call it points at the row bound most
			// recently; the add handler depends on that.
			holder = null;
			if (lmap.get(position) == null) {
				v = inflater.inflate(R.layout.list_foot, null);
				holder = new ViewHolder();
				holder.foot_id = (TextView) v.findViewById(R.id.list_foot_id);
				holder.foot_img = (NetworkImageView) v
						.findViewById(R.id.list_foot_img);
				holder.foot_name = (TextView) v
						.findViewById(R.id.list_foot_name);
				holder.foot_price = (TextView) v
						.findViewById(R.id.list_foot_price);
				holder.img_add = (ImageView) v.findViewById(R.id.img_add);
				lmap.put(position, v);
				v.setTag(holder);
			} else {
				v = lmap.get(position);
				holder = (ViewHolder) v.getTag();
			}
			FootBean foot = footList.get(position);
			holder.foot_id.setText(ids.get(position));
			MyUtils.setPic(holder.foot_img, foot.getFootPicUrl());
			holder.foot_name.setText(foot.getFootName());
			holder.foot_price.setText(foot.getFootPrice());
			holder.img_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int visablePosition = listView
							.getFirstVisiblePosition();
					View view = listView.getChildAt(position - visablePosition);
					// Calling getView for this position hits the cached row in lmap and resets
					// holder to this row's holder, so holder.foot_price and holder.foot_name below
					// belong to the tapped dish.
					listView.getAdapter().getView(position, view, listView);
					final TextView foot_count = (TextView) view
							.findViewById(R.id.list_foot_count);
					foot_count.setVisibility(View.VISIBLE);
					String countStr = foot_count.getText().toString().trim();
					// The count text must parse as an integer; the row layout supplies its start
					// value.
					int count = Integer.valueOf(countStr);
					count++;
					foot_count.setText(count + "");
					final ImageView reduce_img = (ImageView) view
							.findViewById(R.id.img_reduce);
					reduce_img.setVisibility(View.VISIBLE);
					// A fresh reduce listener replaces the old one on every add and captures this
					// row's count view.
					reduce_img.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							int visablePosition = listView
									.getFirstVisiblePosition();
							View view = listView.getChildAt(position
									- visablePosition);
							listView.getAdapter().getView(position, view,
									listView);
							TextView footPrice=(TextView) view.findViewById(R.id.list_foot_price);
							String count_red = foot_count.getText().toString()
									.trim();
							int i = Integer.valueOf(count_red);
							i--;
							foot_count.setText(i + "");
							// At zero the count and reduce button are hidden, so this button
							// cannot take the count below zero.
							if (i == 0) {
								foot_count.setVisibility(View.INVISIBLE);
								reduce_img.setVisibility(View.INVISIBLE);
							}
							String counts = shopping_count.getText().toString()
									.trim();
							int count = Integer.valueOf(counts);
							count--;
							// The order entry stays in the map with a count of 0 once the last
							// unit is removed.
							order.put(ids.get(position), i);
							shopping_count.setText(count + "");
							if (count == 0)
								shopping_count.setVisibility(View.INVISIBLE);
							String shopStr = shopping_money.getText()
									.toString().trim();
							int shop = Integer.valueOf(shopStr);
							// The row price is parsed from its third character on: two prefix
							// characters followed by 12 give footpir 12.
							String footPir=footPrice.getText().toString().trim().substring(2);
							int footpir=Integer.valueOf(footPir);
							shop-=footpir;
							shopping_money.setText(shop + "");
							// The header store price is used here because shopping_price may
							// already show the checkout label. The minimum lies between the first
							// character and the first space, so one prefix character, 20 and a
							// space give 20.
							String storePri = storePrice.getText().toString()
									.trim();
							int indexOf = storePri.indexOf(" ");
							int pri = Integer.valueOf(storePri.substring(1,
									indexOf));
							// Dropping below the minimum restores the price label and grey colours
							// and disables checkout; at or above it nothing changes.
							if (shop < pri) {
								shopping_price.setText(storePri);
								shopping_price.setBackgroundColor(Color
										.parseColor("#333333"));
								shopping_price.setTextColor(Color
										.parseColor("#909090"));
								shopping_price.setClickable(false);
							}
						}
					});

					// Add path: raise the total count, add the unit price to the money, then
					// record the dish in the three maps.
					shopping_count.setVisibility(View.VISIBLE);
					int shop = Integer.valueOf(shopping_count.getText()
							.toString().trim());
					shop++;
					shopping_count.setText(shop + "");
					int money = Integer.valueOf(shopping_money.getText()
							.toString().trim());
					int foot = Integer.valueOf(holder.foot_price.getText()
							.toString().trim().substring(2));
					money += foot;
					shopping_money.setText(money + "");
					// count is this row's new quantity from the increment above.
					order.put(ids.get(position), count);
					foots.put(holder.foot_name.getText().toString().trim(), foot);
					idToName.put(ids.get(position), holder.foot_name.getText().toString().trim());
					final String storePri = shopping_price.getText()
							.toString().trim();
					int store = 0;
					// Once the label reads checkout there is no minimum left to parse, so store
					// stays 0 and every later add keeps checkout enabled.
					if (!"结  算".equals(storePri)) {
						int kong = storePri.indexOf(" ");
						store = Integer.valueOf(storePri.substring(1, kong));
					}
					// Example: with a minimum of 20 and a unit price of 12, the first add gives
					// money 12 and keeps the label; the second gives 24 and switches it to
					// checkout.
					if (money >= store) {
						shopping_price.setText("结  算");
						shopping_price.setBackgroundColor(Color
								.parseColor("#468DCF"));
						shopping_price.setTextColor(Color.parseColor("#ffffff"));
						shopping_price.setClickable(true);
						shopping_price.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Checkout needs a login of its own, separate from the like check.
								if (userId.length() > 0) {
									Intent intent = new Intent();
									Bundle data1 = new Bundle();
									Bundle data2 = new Bundle();
									Bundle data3 = new Bundle();
									// Each map goes into its own Bundle, and putExtras merges all
									// three into the intent. OrderActivity also gets the user, the
									// service text and the total money.
									data1.putSerializable("order", order);
									data2.putSerializable("foots", foots);
									data3.putSerializable("idToName", idToName);
									intent.setClass(StoreActivity.this,OrderActivity.class);
									intent.putExtras(data1);
									intent.putExtras(data2);
									intent.putExtras(data3);
									intent.putExtra("userId",userId);
									intent.putExtra("userName",userName);
									intent.putExtra("storeService",storeService.getText().toString().trim());
									intent.putExtra("money",shopping_money.getText().toString().trim());
									startActivity(intent);
								}else{
									toastS("亲 , 还没登录呢 , 先去登录吧");
								}
							}
						});
					}
				}
			});
			return v;
		}
	}

	/**
	 * Row views for the dish list; foot_id shows the dish object id.
	 */
	class ViewHolder {
		TextView foot_id, foot_name, foot_price;
		NetworkImageView foot_img;
		ImageView img_add;
	}
}
