/*
 * Builds an order confirmation screen from the cart the launching intent carries: item ids with
 * counts, ids with names, names with prices, a store service string and a money total. It lists
 * the items, adds the service fee to the money and shows the total. Two Bmob queries run at the
 * same time, one filling in the user's phone and one the address list. The spinner and item list
 * are set up only when the address query returns. On submit it saves one OrderBean per item and
 * opens PaymentActivity once every save has succeeded.
 */
package com.project.xin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;

import com.project.xin.base.BaseActivity;
import com.project.xin.base.BaseInterface;
import com.project.xin.bean.AddressBean;
import com.project.xin.bean.OrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderActivity extends BaseActivity implements BaseInterface {
	private TextView userName, userPhone;
	private Spinner userAddress;
	private ListView listView;
	private LayoutInflater inflater;
	private Intent intent;
	private Bundle bundle1, bundle2, bundle3;
	private String userNm, userId, addressSelect, userPh;
	private HashMap<String, Integer> order = new HashMap<String, Integer>();
	private HashMap<String, Integer> foots = new HashMap<String, Integer>();
	private HashMap<String, String> idToName = new HashMap<String, String>();
	/**
	 * footId and footCount come from one pass over order, so index i pairs an id with its count.
	 * footName and footPrice are built from the other two maps, and the adapter and onClick read
	 * all four lists at the same index.
	 */
	private ArrayList<String> footId, footName, footPrice;
	private ArrayList<Integer> footCount;
	private TextView servicePri, price;
	// Only the prompt until the address query answers, so a failed query still gives the spinner a list.
	private String[] addressList = {"请选择收货地址"};
	private ArrayAdapter<String> spinnerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_order);
		initViews();
		initDatas();
	}

	@Override
	public void initViews() {
		userName = (TextView) findViewById(R.id.act_order_user_name);
		userPhone = (TextView) findViewById(R.id.act_order_user_phone);
		userAddress = (Spinner) findViewById(R.id.act_order_address);
		listView = (ListView) findViewById(R.id.act_order_list);
		servicePri = (TextView) findViewById(R.id.act_order_service);
		price = (TextView) findViewById(R.id.act_order_price);
		inflater = getLayoutInflater();
	}

	@Override
	public void initDatas() {
		intent = getIntent();
		userNm = intent.getStringExtra("userName");
		userName.setText(userNm);
		BmobQuery<BmobUser> ph = new BmobQuery<BmobUser>();
		ph.addWhereEqualTo("username", userNm);
		ph.findObjects(new FindListener<BmobUser>() {

			@Override
			public void done(List<BmobUser> object, BmobException e) {
				if (e == null) {
					// Takes the first user the name query returns.
					userPh = object.get(0).getMobilePhoneNumber();
					userPhone.setText(userPh);
				}
			}
		});
		userId = intent.getStringExtra("userId");
		BmobQuery<AddressBean> add = new BmobQuery<AddressBean>();
		add.addWhereEqualTo("userId", userId);
		add.findObjects(new FindListener<AddressBean>() {

			@Override
			public void done(List<AddressBean> object, BmobException e) {
				if (e == null) {
					// Holds one slot more than the result, with the prompt at index 0. For
					// example, two stored addresses give three entries.
					addressList = new String[object.size() + 1];
					addressList[0] = "请选择收货地址";
					for (int i = 0; i < object.size(); i++) {
						addressList[i + 1] = object.get(i).getProvince() + " "
								+ object.get(i).getCity()
								+ object.get(i).getArea() + " "
								+ object.get(i).getStreet()
								+ object.get(i).getPlace();
					}
				}
				// Runs whether or not the query failed, so the spinner and the item list get their
				// adapters only here. Until this callback runs, the list shows nothing.
				initViewOper();
			}
		});
		footId = new ArrayList<String>();
		footName = new ArrayList<String>();
		footCount = new ArrayList<Integer>();
		footPrice = new ArrayList<String>();
		bundle1 = getIntent().getExtras();
		// Unchecked cast of the serialized cart map. The id keys become footId and the counts
		// become footCount in the map's iteration order.
		order = (HashMap<String, Integer>) bundle1.getSerializable("order");
		for (Map.Entry<String, Integer> entry : order.entrySet()) {
			footId.add(entry.getKey());
			footCount.add(entry.getValue());
		}
		bundle3 = getIntent().getExtras();
		idToName = (HashMap<String, String>) bundle3.getSerializable("idToName");
		for (Map.Entry<String, String> entry : idToName.entrySet()) {
			footName.add(entry.getValue());
		}
		bundle2 = getIntent().getExtras();
		foots = (HashMap<String, Integer>) bundle2.getSerializable("foots");
		// Each price is looked up by item name in foots and shown with a currency sign in front.
		for (String name : footName) {
			footPrice.add("¥" + String.valueOf(foots.get(name)));
		}
		String storeService = intent.getStringExtra("storeService");
		// Needs a space in storeService and a one-character prefix before a number. For example,
		// "¥5 abc" becomes "¥5", then serPri is "5", and a money of "30" shows a total of 35.
		storeService = storeService.substring(0, storeService.indexOf(" "));
		servicePri.setText(storeService);
		String money = intent.getStringExtra("money");
		String serPri = storeService.substring(1);
		int moneyInt = Integer.valueOf(money);
		int serPriInt = Integer.valueOf(serPri);
		moneyInt = moneyInt + serPriInt;
		price.setText(moneyInt + "");
	}

	@Override
	public void initViewOper() {
		spinnerAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, addressList);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		userAddress.setAdapter(spinnerAdapter);
		userAddress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Stores the selected entry's text. Choosing index 0 stores the prompt, which
				// onClick then rejects.
				addressSelect = userAddress.getSelectedItem() + "";
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		listView.setAdapter(new MyAdapter());
		listView.setClickable(false);
	}

	/**
	 * Row count follows footId. Each row shows the name, count and price found at the same
	 * position.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return footId.size();
		}

		@Override
		public Object getItem(int position) {
			return footId.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows keep their ViewHolder in the tag, so findViewById runs only when a row
			// is first inflated.
			if (v == null) {
				v = inflater.inflate(R.layout.list_order, null);
				holder = new ViewHolder();
				holder.foot_name = (TextView) v
						.findViewById(R.id.order_foot_name);
				holder.foot_count = (TextView) v
						.findViewById(R.id.order_foot_count);
				holder.foot_price = (TextView) v
						.findViewById(R.id.order_foot_price);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			holder.foot_name.setText(footName.get(position));
			holder.foot_count.setText("×" + footCount.get(position));
			holder.foot_price.setText(footPrice.get(position));
			return v;
		}

	}

	class ViewHolder {
		TextView foot_name, foot_count, foot_price;
	}

	public void onClick(View v) {
		// addressSelect is null until the spinner has its list.
		if (addressSelect != null && !"请选择收货地址".equals(addressSelect)) {
			// A one-element array, so the anonymous listeners can increment a count they all
			// share.
			final int[] saved = {0};
			for (int i = 0; i < footId.size(); i++) {
				OrderBean order = new OrderBean();
				order.setUserId(userId);
				order.setUserName(userNm);
				order.setUserPhone(userPh);
				order.setUserAddress(addressSelect);
				order.setFootId(footId.get(i));
				order.setFootName(footName.get(i));
				order.setFootCount(footCount.get(i) + "");
				// Every row carries the whole order total shown on screen, not that item's own
				// price.
				order.setPrice(price.getText().toString().trim());
				order.save(new SaveListener<String>() {

					@Override
					public void done(String objectId, BmobException e) {
						// Payment opens once every row of the order is stored.
						if (e != null) {
							// If any save fails, the count never reaches footId.size(), so payment
							// does not open. Each failure shows its own toast.
							toastS("订单提交失败,请稍后重试");
						} else if (++saved[0] == footId.size()) {
							Intent intent = new Intent(OrderActivity.this, PaymentActivity.class);
							intent.putExtra("userName", userNm);
							intent.putExtra("price", price.getText().toString().trim());
							// The orderId extra is filled with the user id.
							intent.putExtra("orderId", userId);
							startActivity(intent);
						}
					}
				});
			}
		} else {
			toastS("请选择收货地址");
		}
	}

	public void onBack(View v) {
		finish();
	}
}
