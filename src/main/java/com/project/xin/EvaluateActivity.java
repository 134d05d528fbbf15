/*
 * Shows the evaluate layout and briefly toasts the order number passed in the orderNo Intent
 * extra.
 */
package com.project.xin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class EvaluateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_evaluate);

        String no = getIntent().getStringExtra("orderNo");
        Toast.makeText(this , no , Toast.LENGTH_SHORT).show();
    }

}
