/*
 * Shows the user name and price passed in the intent. A tap shows a toast and opens
 * CollectActivity, passing orderId along unchanged.
 */
package com.project.xin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class PaymentActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_payment);
		initView();
		initDatas();
	}
	private TextView userName,price;
	private Intent intent;
	private String orderId;
	private void initView(){
		userName = (TextView) findViewById(R.id.act_payment_username);
		price = (TextView) findViewById(R.id.act_payment_price);
	}
	private void initDatas(){
		intent = getIntent();
		userName.setText(intent.getStringExtra("userName"));
		// The price arrives as the bare total text from OrderActivity, so the currency sign is
		// added here.
		price.setText("¥ "+intent.getStringExtra("price"));
		orderId = intent.getStringExtra("orderId");
	}
	/**
	 * No charge or network call happens here; the handler only shows a toast and moves to the next
	 * screen.
	 */
	public void onClick(View v){
		Toast.makeText(PaymentActivity.this, "提交成功",
				Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(PaymentActivity.this, CollectActivity.class);
		intent.putExtra("orderId",orderId);
		startActivity(intent);
	}
}
