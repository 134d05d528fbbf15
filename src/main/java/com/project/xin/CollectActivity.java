/*
 * Shows the order number passed in the orderId extra and, when its button is tapped, confirms
 * receipt with a toast and opens StoreListActivity.
 */
package com.project.xin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class CollectActivity extends Activity {
    private TextView orderNoTv;
    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_collect);


        orderNoTv = (TextView) findViewById(R.id.act_collect_order);
        orderNo = getIntent().getStringExtra("orderId");
        orderNoTv.setText(orderNo);
    }

    public void onClick(View v){
        // TODO 收货后修改订单状态
        Toast.makeText(this , "收货成功 , 交易结束" , Toast.LENGTH_SHORT).show();
        // The new activity is started on top; this screen is not finished, so it stays in the back
        // stack.
        startActivity(new Intent(CollectActivity.this , StoreListActivity.class));
    }
}
